/*
 * Models a managed element of type cdm:sys.vmware.VMWareDataStore and adds no attributes or
 * relationships of its own. The public constructors fix that type and delegate to the protected
 * ones. Those accept any type string, so subclasses can use them, and pass type, id and an
 * optional attribute list on to AIDML_ManagedElement.
 */
package com.ibm.dl.schema.cdm.sys.vmware;

import java.util.List;

public class IDML_VMWareDataStore extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_VMWareDataStore (
       final String type,
       final String id)
    {
          super(type, id);
    }

    public IDML_VMWareDataStore (
       final String id)
    {
          this("cdm:sys.vmware.VMWareDataStore", id);
    }

    protected IDML_VMWareDataStore (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_VMWareDataStore (
       final String id,
       final List attributes)
    {
          this("cdm:sys.vmware.VMWareDataStore", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_VMWareDataStore
