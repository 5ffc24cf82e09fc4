/*
 * Builds a relationship of type cdm:installedOn from a source managed element to a target one. The
 * constructor only passes this fixed type and both of its ends to IDMLRelationship.
 */
package com.ibm.dl.schema.cdm.relationships;

import com.ibm.dl.production.IDMLRelationship;
import com.ibm.dl.production.IDMLManagedElement;

public class IDMLRelationshipInstalledOn extends IDMLRelationship
{
   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

   private static final String RELATIONSHIP_INSTALLEDON = "cdm:installedOn";

   /**
    * @param source
    * @param target
    */
   public IDMLRelationshipInstalledOn(
      final IDMLManagedElement source,
      final IDMLManagedElement target)
   {
       super(RELATIONSHIP_INSTALLEDON, source, target);
   }
}
