/*
 * Builds a relationship of type cdm:routes from a source managed element to a target. The
 * constructor only passes this fixed type and both ends to IDMLRelationship.
 */
package com.ibm.dl.schema.cdm.relationships;

import com.ibm.dl.production.IDMLRelationship;
import com.ibm.dl.production.IDMLManagedElement;

public class IDMLRelationshipRoutes extends IDMLRelationship
{
   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

   private static final String RELATIONSHIP_ROUTES = "cdm:routes";

   /**
    * @param source
    * @param target
    */
   public IDMLRelationshipRoutes(
      final IDMLManagedElement source,
      final IDMLManagedElement target)
   {
       super(RELATIONSHIP_ROUTES, source, target);
   }
}
