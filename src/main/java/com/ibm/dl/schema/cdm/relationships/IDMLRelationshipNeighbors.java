/*
 * Represents a neighbors relationship between two managed elements. It passes a fixed relationship
 * name and both endpoints to the base relationship constructor, in the order given.
 */
package com.ibm.dl.schema.cdm.relationships;

import com.ibm.dl.production.IDMLManagedElement;
import com.ibm.dl.production.IDMLRelationship;

public class IDMLRelationshipNeighbors extends IDMLRelationship {

    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n5724-N55\n(C)Copyright Acme Widgets 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.\n\n";
    private static final String RELATIONSHIP_NEIGHBORS = "cdm:neighbors";

    public IDMLRelationshipNeighbors(IDMLManagedElement source, IDMLManagedElement target) {
        super(RELATIONSHIP_NEIGHBORS, source, target);
    }

}
