/*
 * Models a managed element of type cdm:sys.CPU and adds no attributes or relationships. The public
 * constructors fix that type and delegate to the protected ones. Those accept any type, so
 * subclasses can use them, and pass type, id and an optional attribute list to
 * AIDML_ManagedElement.
 */
package com.ibm.dl.schema.cdm.sys;

import java.util.List;

public class IDML_CPU extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_CPU (
       final String type,
       final String id)
    {
          super(type, id);
    }

    public IDML_CPU (
       final String id)
    {
          this("cdm:sys.CPU", id);
    }

    protected IDML_CPU (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_CPU (
       final String id,
       final List attributes)
    {
          this("cdm:sys.CPU", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_CPU
