/*
 * Model element for the type "cdm:phys.physpkg.PhysicalPackage". It extends the managed-element
 * base directly and adds no attributes of its own.
 */
package com.ibm.dl.schema.cdm.phys.physpkg;

import java.util.List;

public class IDML_PhysicalPackage extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_PhysicalPackage (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Fixes the type to "cdm:phys.physpkg.PhysicalPackage" and delegates, so every instance built
     * here shares that type.
     */
    public IDML_PhysicalPackage (
       final String id)
    {
          this("cdm:phys.physpkg.PhysicalPackage", id);
    }

    /**
     * Protected so a subclass can record its own type string.
     */
    protected IDML_PhysicalPackage (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_PhysicalPackage (
       final String id,
       final List attributes)
    {
          this("cdm:phys.physpkg.PhysicalPackage", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_PhysicalPackage
