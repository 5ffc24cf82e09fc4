/*
 * Model element for the type "cdm:process.Purpose" with no attributes of its own. Its values live
 * in the inherited store.
 */
package com.ibm.dl.schema.cdm.process;

import java.util.List;

public class IDML_Purpose extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_Purpose (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Fixes the type to "cdm:process.Purpose" and delegates.
     */
    public IDML_Purpose (
       final String id)
    {
          this("cdm:process.Purpose", id);
    }

    /**
     * Lets a subclass pass its own type string.
     */
    protected IDML_Purpose (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_Purpose (
       final String id,
       final List attributes)
    {
          this("cdm:process.Purpose", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_Purpose
