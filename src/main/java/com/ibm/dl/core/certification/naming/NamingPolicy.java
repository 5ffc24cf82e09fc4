package com.ibm.dl.core.certification.naming;

import java.util.ArrayList;
import java.util.List;

/**
 * A naming policy: its naming rules in priority order. An element satisfies the policy when it
 * satisfies one of them.
 */
public class NamingPolicy {

    private final String name;
    private final List<NamingRule> namingRules = new ArrayList<NamingRule>();

    public NamingPolicy(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<NamingRule> getNamingRules() {
        return namingRules;
    }

    public String toString() {
        return "NamingPolicy " + name + ": " + namingRules;
    }
}
