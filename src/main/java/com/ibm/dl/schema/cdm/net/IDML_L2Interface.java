/*
 * Model element for the type "cdm:net.L2Interface" with no attributes of its own. Its values live
 * in the inherited attribute store.
 */
package com.ibm.dl.schema.cdm.net;

import java.util.List;

public class IDML_L2Interface extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_L2Interface (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Fixes the type string to "cdm:net.L2Interface" and delegates.
     */
    public IDML_L2Interface (
       final String id)
    {
          this("cdm:net.L2Interface", id);
    }

    /**
     * Subclasses use this form to record a different type string.
     */
    protected IDML_L2Interface (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_L2Interface (
       final String id,
       final List attributes)
    {
          this("cdm:net.L2Interface", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_L2Interface
