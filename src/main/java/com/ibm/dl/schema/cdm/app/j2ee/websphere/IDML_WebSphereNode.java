/*
 * Model element for the type "cdm:app.j2ee.websphere.WebSphereNode". It declares no attributes and
 * relies on the inherited store for Description and any other values.
 */
package com.ibm.dl.schema.cdm.app.j2ee.websphere;

import java.util.List;

public class IDML_WebSphereNode extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_WebSphereNode (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Fixes the type to "cdm:app.j2ee.websphere.WebSphereNode", so an instance built here always
     * reports that type.
     */
    public IDML_WebSphereNode (
       final String id)
    {
          this("cdm:app.j2ee.websphere.WebSphereNode", id);
    }

    /**
     * Protected so a subclass can keep this class in its chain and still name a different type
     * string.
     */
    protected IDML_WebSphereNode (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_WebSphereNode (
       final String id,
       final List attributes)
    {
          this("cdm:app.j2ee.websphere.WebSphereNode", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_WebSphereNode
