package com.seldelor.platform.model.util;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.topology.meta.NamingRule;
import com.seldelor.platform.model.topology.meta.ObjectClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The model classes a naming utility names by, with their naming rules, by class name.
 */
public class NamingUtilityCache
{
    private HashMap classes_ = new HashMap();

    public NamingUtilityCache(List objectClassList)
    {
        for (int i = 0; i < objectClassList.size(); i++) {
            ObjectClass oc = (ObjectClass) objectClassList.get(i);
            try {
                classes_.put(oc.getName(), oc);
            } catch (AttributeNotSetException e) {
                // a class without a name names nothing
            }
        }
    }

    /** The naming rules of the class and of its base classes, the class's own first. */
    public List getNamingRules(String className)
    {
        List rules = new ArrayList();
        ObjectClass oc = (ObjectClass) classes_.get(className);
        while (oc != null) {
            try {
                if (oc.hasNamingRules()) {
                    NamingRule[] own = oc.getNamingRules();
                    for (int i = 0; i < own.length; i++) {
                        rules.add(own[i]);
                    }
                }
                oc = oc.hasBaseClass() ? (ObjectClass) classes_.get(oc.getBaseClass()) : null;
            } catch (AttributeNotSetException e) {
                oc = null;
            }
        }
        return rules;
    }
}
