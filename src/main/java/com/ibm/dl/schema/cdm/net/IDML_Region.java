/*
 * Model element for the type "cdm:net.Region". It declares no attributes beyond the inherited
 * Description.
 */
package com.ibm.dl.schema.cdm.net;

import java.util.List;

public class IDML_Region extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_Region (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Callers give only the id; the type "cdm:net.Region" is fixed here.
     */
    public IDML_Region (
       final String id)
    {
          this("cdm:net.Region", id);
    }

    /**
     * Protected so subclasses can supply their own type.
     */
    protected IDML_Region (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_Region (
       final String id,
       final List attributes)
    {
          this("cdm:net.Region", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_Region
