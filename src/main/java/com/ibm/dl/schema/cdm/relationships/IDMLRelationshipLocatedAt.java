/*
 * Builds a relationship of type cdm:locatedAt from a source managed element to a target one. The
 * constructor only passes this fixed type and both ends to IDMLRelationship.
 */
package com.ibm.dl.schema.cdm.relationships;

import com.ibm.dl.production.IDMLRelationship;
import com.ibm.dl.production.IDMLManagedElement;

public class IDMLRelationshipLocatedAt extends IDMLRelationship
{
   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

   private static final String RELATIONSHIP_LOCATED_AT = "cdm:locatedAt";

   /**
    * @param source
    * @param target
    */
   public IDMLRelationshipLocatedAt(
      final IDMLManagedElement source,
      final IDMLManagedElement target)
   {
       super(RELATIONSHIP_LOCATED_AT, source, target);
   }
}
