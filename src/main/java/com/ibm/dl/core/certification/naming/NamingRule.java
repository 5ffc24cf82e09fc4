/*
 * Holds a rule's name and an ordered list of identifiers, which toString prints after the name.
 */
package com.ibm.dl.core.certification.naming;

import java.util.ArrayList;
import java.util.List;

/**
 * A naming rule: the identifiers that together name an element.
 */
public class NamingRule {

    private final String name;
    private final List<NamingRuleIdentifier> identifiers = new ArrayList<NamingRuleIdentifier>();

    public NamingRule(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The live list is returned, so callers add identifiers directly.
     */
    public List<NamingRuleIdentifier> getIdentifiers() {
        return identifiers;
    }

    public String toString() {
        return name + identifiers;
    }
}
