/*
 * Builds a relationship of type cdm:contains from a source managed element to a target one. The
 * constructor only passes this fixed type and both ends to IDMLRelationship.
 */
package com.ibm.dl.schema.cdm.relationships;

import com.ibm.dl.production.IDMLRelationship;
import com.ibm.dl.production.IDMLManagedElement;

public class IDMLRelationshipContains extends IDMLRelationship
{
   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

   private static final String RELATIONSHIP_CONTAINS = "cdm:contains";

   /**
    * @param source
    * @param target
    */
   public IDMLRelationshipContains(
      final IDMLManagedElement source,
      final IDMLManagedElement target)
   {
       super(RELATIONSHIP_CONTAINS, source, target);
   }
}
