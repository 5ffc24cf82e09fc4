/*
 * Builds a relationship of type cdm:givesDetails from a source managed element to a target one.
 * The constructor only passes this fixed type and both of its ends to IDMLRelationship.
 */
package com.ibm.dl.schema.cdm.relationships;

import com.ibm.dl.production.IDMLRelationship;
import com.ibm.dl.production.IDMLManagedElement;

public class IDMLRelationshipGivesDetails extends IDMLRelationship
{
   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

   private static final String RELATIONSHIP_GIVES_DETAILS = "cdm:givesDetails";

   /**
    * @param source
    * @param target
    */
   public IDMLRelationshipGivesDetails(
      final IDMLManagedElement source,
      final IDMLManagedElement target)
   {
       super(RELATIONSHIP_GIVES_DETAILS, source, target);
   }
}
