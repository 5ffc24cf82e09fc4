/*
 * Managed element of type cdm:app.Probe, with no attributes or relationships of its own. The
 * public constructors fix that type, and the protected ones let a subclass supply a different
 * type.
 */
package com.ibm.dl.schema.cdm.app;

import java.util.List;

public class IDML_Probe extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_Probe (
       final String type,
       final String id)
    {
          super(type, id);
    }

    public IDML_Probe (
       final String id)
    {
          this("cdm:app.Probe", id);
    }

    protected IDML_Probe (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_Probe (
       final String id,
       final List attributes)
    {
          // The attribute list is passed up unchanged with the fixed type.
          this("cdm:app.Probe", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_Probe
