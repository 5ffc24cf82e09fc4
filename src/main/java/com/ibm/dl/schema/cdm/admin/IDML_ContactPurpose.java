/*
 * Managed element of type cdm:admin.ContactPurpose, with no attributes or relationships of its
 * own. The public constructors fix that type, and the protected ones let a subclass hand its own
 * type up to AIDML_ManagedElement.
 */
package com.ibm.dl.schema.cdm.admin;

import java.util.List;

public class IDML_ContactPurpose extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_ContactPurpose (
       final String type,
       final String id)
    {
          super(type, id);
    }

    public IDML_ContactPurpose (
       final String id)
    {
          this("cdm:admin.ContactPurpose", id);
    }

    protected IDML_ContactPurpose (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_ContactPurpose (
       final String id,
       final List attributes)
    {
          // The attribute list is passed up unchanged, together with this class's fixed type.
          this("cdm:admin.ContactPurpose", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_ContactPurpose
