/*
 * Model element for the type "cdm:net.Telecommunications". Its chain runs through
 * AIDML_LogicalElement, which adds no attributes, so it still carries only the managed-element
 * Description.
 */
package com.ibm.dl.schema.cdm.net;

import java.util.List;

public class IDML_Telecommunications extends com.ibm.dl.schema.cdm.core.AIDML_LogicalElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_Telecommunications (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Fixes the type to "cdm:net.Telecommunications" and hands off to the protected constructor.
     */
    public IDML_Telecommunications (
       final String id)
    {
          this("cdm:net.Telecommunications", id);
    }

    /**
     * Passes type, id and attributes up through AIDML_LogicalElement unchanged.
     */
    protected IDML_Telecommunications (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_Telecommunications (
       final String id,
       final List attributes)
    {
          this("cdm:net.Telecommunications", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_Telecommunications
