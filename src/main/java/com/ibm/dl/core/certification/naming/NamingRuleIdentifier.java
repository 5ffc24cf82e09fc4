package com.ibm.dl.core.certification.naming;

/**
 * One identifier of a naming rule: the attribute (keyword) that names an element, or the
 * relationship that joins it to the element it is named within, with the CDM name (without cdm:)
 * of that element's class at the relationship's source or target end.
 */
public class NamingRuleIdentifier {

    private final String keyword;
    private final String relationship;
    private final String relationshipSource;
    private final String relationshipTarget;

    public NamingRuleIdentifier(String keyword, String relationship, String relationshipSource, String relationshipTarget) {
        this.keyword = keyword;
        this.relationship = relationship;
        this.relationshipSource = relationshipSource;
        this.relationshipTarget = relationshipTarget;
    }

    public String getKeyword() {
        return keyword;
    }

    /** @return the relationship type, or null for an attribute identifier */
    public String getRelationship() {
        return relationship;
    }

    public String getRelationshipSource() {
        return relationshipSource;
    }

    public String getRelationshipTarget() {
        return relationshipTarget;
    }

    public String toString() {
        return relationship == null ? keyword : keyword + " (" + relationship + ")";
    }
}
