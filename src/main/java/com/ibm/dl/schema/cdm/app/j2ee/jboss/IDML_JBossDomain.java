/*
 * Model element for the type "cdm:app.j2ee.jboss.JBossDomain". It extends the managed-element base
 * directly and adds no attributes beyond the inherited Description.
 */
package com.ibm.dl.schema.cdm.app.j2ee.jboss;

import java.util.List;

public class IDML_JBossDomain extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_JBossDomain (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Fixes the type to "cdm:app.j2ee.jboss.JBossDomain" and hands off to the protected
     * constructor, which passes both values to the base.
     */
    public IDML_JBossDomain (
       final String id)
    {
          this("cdm:app.j2ee.jboss.JBossDomain", id);
    }

    protected IDML_JBossDomain (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    /**
     * Same fixed type as the id-only form, with an initial attribute list handed up the chain
     * unchanged.
     */
    public IDML_JBossDomain (
       final String id,
       final List attributes)
    {
          this("cdm:app.j2ee.jboss.JBossDomain", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_JBossDomain
