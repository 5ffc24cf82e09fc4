/*
 * Model element for the type "cdm:net.IpInterface". It extends the managed-element base directly
 * and adds no attributes of its own.
 */
package com.ibm.dl.schema.cdm.net;

import java.util.List;

public class IDML_IpInterface extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_IpInterface (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Fixes the type to "cdm:net.IpInterface", so every instance built this way reports that type.
     */
    public IDML_IpInterface (
       final String id)
    {
          this("cdm:net.IpInterface", id);
    }

    /**
     * Protected so a subclass can pass its own type string.
     */
    protected IDML_IpInterface (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_IpInterface (
       final String id,
       final List attributes)
    {
          this("cdm:net.IpInterface", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_IpInterface
