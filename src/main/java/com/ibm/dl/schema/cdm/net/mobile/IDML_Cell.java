/*
 * Model element for the type "cdm:net.mobile.Cell" with no attributes of its own. Its chain passes
 * through AIDML_WirelessTelecommunicationsResource.
 */
package com.ibm.dl.schema.cdm.net.mobile;

import java.util.List;

public class IDML_Cell extends com.ibm.dl.schema.cdm.net.mobile.AIDML_WirelessTelecommunicationsResource
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_Cell (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Fixes the type to "cdm:net.mobile.Cell", so instances made here always report it.
     */
    public IDML_Cell (
       final String id)
    {
          this("cdm:net.mobile.Cell", id);
    }

    /**
     * Lets a subclass pass its own type string.
     */
    protected IDML_Cell (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_Cell (
       final String id,
       final List attributes)
    {
          this("cdm:net.mobile.Cell", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_Cell
