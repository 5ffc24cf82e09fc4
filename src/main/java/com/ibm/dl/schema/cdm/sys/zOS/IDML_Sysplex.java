/*
 * Models a managed element of type cdm:sys.zOS.Sysplex and adds no attributes or relationships of
 * its own. The public constructors fix that type and delegate to the protected ones. Those accept
 * any type, so subclasses can use them, and pass type, id and an optional attribute list to
 * AIDML_ManagedElement.
 */
package com.ibm.dl.schema.cdm.sys.zOS;

import java.util.List;

public class IDML_Sysplex extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_Sysplex (
       final String type,
       final String id)
    {
          super(type, id);
    }

    public IDML_Sysplex (
       final String id)
    {
          this("cdm:sys.zOS.Sysplex", id);
    }

    protected IDML_Sysplex (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_Sysplex (
       final String id,
       final List attributes)
    {
          this("cdm:sys.zOS.Sysplex", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_Sysplex
