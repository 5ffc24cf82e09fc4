package com.seldelor.platform.ip;

import java.util.Iterator;

import com.seldelor.platform.model.topology.net.IpAddress;

/**
 * IP sets to include and IP sets to exclude. An address is in the composite set when some
 * included set holds it and no excluded set does. The text form is a scope spec that
 * ScopeFactory.create reads back to the same addresses: the included sets, then each excluded
 * set in parentheses, separated by commas.
 */
public class IpCompositeSet extends CompositeTargetSet implements IpSet {

    public boolean contains(IpAddress i) {
        return containedIn(getIncludesIterator(), i) && !containedIn(getExcludesIterator(), i);
    }

    private static boolean containedIn(Iterator sets, IpAddress i) {
        while (sets.hasNext()) {
            if (((IpSet) sets.next()).contains(i)) {
                return true;
            }
        }
        return false;
    }

    public boolean equals(Object other) {
        return other instanceof IpCompositeSet && getIncludes().equals(((IpCompositeSet) other).getIncludes())
            && getExcludes().equals(((IpCompositeSet) other).getExcludes());
    }

    public int hashCode() {
        return getIncludes().hashCode() * 31 + getExcludes().hashCode();
    }

    public String toString() {
        StringBuffer spec = new StringBuffer();
        for (Iterator i = getIncludesIterator(); i.hasNext(); ) {
            spec.append(spec.length() > 0 ? "," : "").append(i.next());
        }
        for (Iterator i = getExcludesIterator(); i.hasNext(); ) {
            spec.append(spec.length() > 0 ? "," : "").append('(').append(i.next()).append(')');
        }
        return spec.toString();
    }
}
