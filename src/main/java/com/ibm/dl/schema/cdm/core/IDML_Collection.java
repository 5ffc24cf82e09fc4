/*
 * Model element for the type "cdm:core.Collection" that declares no attributes of its own. Its
 * values, such as Description, live in the inherited attribute store.
 */
package com.ibm.dl.schema.cdm.core;

import java.util.List;

public class IDML_Collection extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_Collection (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Fixes the type to "cdm:core.Collection" and delegates, so every instance built here reports
     * that type.
     */
    public IDML_Collection (
       final String id)
    {
          this("cdm:core.Collection", id);
    }

    /**
     * Protected so subclasses can substitute their own type string.
     */
    protected IDML_Collection (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_Collection (
       final String id,
       final List attributes)
    {
          this("cdm:core.Collection", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_Collection
