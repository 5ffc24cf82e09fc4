/*
 * Builds a relationship of type cdm:configuredUsing from a source managed element to a target one.
 * The constructor only hands this fixed type string and both ends to IDMLRelationship.
 */
package com.ibm.dl.schema.cdm.relationships;

import com.ibm.dl.production.IDMLRelationship;
import com.ibm.dl.production.IDMLManagedElement;

public class IDMLRelationshipConfiguredUsing extends IDMLRelationship
{
   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

   private static final String RELATIONSHIP_CONFIGURED_USING = "cdm:configuredUsing";

   /**
    * @param source
    * @param target
    */
   public IDMLRelationshipConfiguredUsing(
      final IDMLManagedElement source,
      final IDMLManagedElement target)
   {
       super(RELATIONSHIP_CONFIGURED_USING, source, target);
   }
}
