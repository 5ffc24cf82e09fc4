/*
 * Model element for the type "cdm:process.Role". It declares no attributes beyond the inherited
 * Description.
 */
package com.ibm.dl.schema.cdm.process;

import java.util.List;

public class IDML_Role extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_Role (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Callers give only the id; the type "cdm:process.Role" is fixed here.
     */
    public IDML_Role (
       final String id)
    {
          this("cdm:process.Role", id);
    }

    /**
     * Protected so subclasses can substitute their type.
     */
    protected IDML_Role (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_Role (
       final String id,
       final List attributes)
    {
          this("cdm:process.Role", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_Role
