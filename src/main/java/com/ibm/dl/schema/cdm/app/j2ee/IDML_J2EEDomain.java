/*
 * Model element for the type "cdm:app.j2ee.J2EEDomain" that adds no attributes of its own. It
 * keeps its data in the inherited managed-element attribute store, including Description.
 */
package com.ibm.dl.schema.cdm.app.j2ee;

import java.util.List;

public class IDML_J2EEDomain extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_J2EEDomain (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Fixes the type string and delegates, so every instance built through this constructor
     * reports "cdm:app.j2ee.J2EEDomain".
     */
    public IDML_J2EEDomain (
       final String id)
    {
          this("cdm:app.j2ee.J2EEDomain", id);
    }

    /**
     * Protected so a subclass can pass its own type string and still reuse the attribute-list
     * setup.
     */
    protected IDML_J2EEDomain (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_J2EEDomain (
       final String id,
       final List attributes)
    {
          this("cdm:app.j2ee.J2EEDomain", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_J2EEDomain
