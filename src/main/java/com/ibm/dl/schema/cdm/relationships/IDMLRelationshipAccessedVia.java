/*
 * Relationship of type "cdm:accessedVia" that links a source managed element to a target one. Its
 * behavior comes from IDMLRelationship; this class only fixes the relationship name.
 */
package com.ibm.dl.schema.cdm.relationships;

import com.ibm.dl.production.IDMLRelationship;
import com.ibm.dl.production.IDMLManagedElement;

public class IDMLRelationshipAccessedVia extends IDMLRelationship
{
   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

   private static final String RELATIONSHIP_ACCESSED_VIA = "cdm:accessedVia";

   /**
    * @param source
    * @param target
    */
   public IDMLRelationshipAccessedVia(
      final IDMLManagedElement source,
      final IDMLManagedElement target)
   {
       // Passes the fixed name first, then source and target in that order, so swapping the
       // arguments swaps which element is the source.
       super(RELATIONSHIP_ACCESSED_VIA, source, target);
   }
}
