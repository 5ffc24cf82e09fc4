/*
 * Model element for the type "cdm:app.sharepoint.SharePointWebApplication". It extends the
 * managed-element base directly and carries only inherited attributes such as Description.
 */
package com.ibm.dl.schema.cdm.app.sharepoint;

import java.util.List;

public class IDML_SharePointWebApplication extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_SharePointWebApplication (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Callers give just the id; the type is fixed to "cdm:app.sharepoint.SharePointWebApplication"
     * for every instance made this way.
     */
    public IDML_SharePointWebApplication (
       final String id)
    {
          this("cdm:app.sharepoint.SharePointWebApplication", id);
    }

    /**
     * Protected so a subclass can supply a different type string while the attribute list still
     * reaches the base unchanged.
     */
    protected IDML_SharePointWebApplication (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_SharePointWebApplication (
       final String id,
       final List attributes)
    {
          this("cdm:app.sharepoint.SharePointWebApplication", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_SharePointWebApplication
