/*
 * Managed element of type cdm:admin.SiteInfo, with no attributes or relationships of its own. The
 * public constructors fix that type, and the protected ones let a subclass supply a different
 * type.
 */
package com.ibm.dl.schema.cdm.admin;

import java.util.List;

public class IDML_SiteInfo extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_SiteInfo (
       final String type,
       final String id)
    {
          super(type, id);
    }

    public IDML_SiteInfo (
       final String id)
    {
          this("cdm:admin.SiteInfo", id);
    }

    protected IDML_SiteInfo (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_SiteInfo (
       final String id,
       final List attributes)
    {
          // The attribute list goes up to AIDML_ManagedElement together with the fixed type.
          this("cdm:admin.SiteInfo", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_SiteInfo
