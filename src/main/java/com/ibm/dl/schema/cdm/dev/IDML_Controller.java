/*
 * Model element for the type "cdm:dev.Controller" with no attributes of its own. It uses the
 * inherited attribute store for Description.
 */
package com.ibm.dl.schema.cdm.dev;

import java.util.List;

public class IDML_Controller extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_Controller (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Fixes the type to "cdm:dev.Controller" and delegates, so every instance made this way shares
     * that type.
     */
    public IDML_Controller (
       final String id)
    {
          this("cdm:dev.Controller", id);
    }

    /**
     * Protected so a subclass can pass its own type string.
     */
    protected IDML_Controller (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_Controller (
       final String id,
       final List attributes)
    {
          this("cdm:dev.Controller", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_Controller
