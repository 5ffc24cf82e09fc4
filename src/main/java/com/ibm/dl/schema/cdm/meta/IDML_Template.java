/*
 * Model element for the type "cdm:meta.Template". It declares no attributes and uses the inherited
 * store for Description.
 */
package com.ibm.dl.schema.cdm.meta;

import java.util.List;

public class IDML_Template extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_Template (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Callers supply only the id; the type "cdm:meta.Template" is fixed here.
     */
    public IDML_Template (
       final String id)
    {
          this("cdm:meta.Template", id);
    }

    /**
     * Lets a subclass substitute its own type string.
     */
    protected IDML_Template (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_Template (
       final String id,
       final List attributes)
    {
          this("cdm:meta.Template", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_Template
