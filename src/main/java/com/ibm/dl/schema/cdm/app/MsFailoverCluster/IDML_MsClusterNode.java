/*
 * Managed element of type cdm:app.MsFailoverCluster.MsClusterNode, with no attributes or
 * relationships of its own. The public constructors fix that type, and the protected ones let a
 * subclass supply a different type.
 */
package com.ibm.dl.schema.cdm.app.MsFailoverCluster;

import java.util.List;

public class IDML_MsClusterNode extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_MsClusterNode (
       final String type,
       final String id)
    {
          super(type, id);
    }

    public IDML_MsClusterNode (
       final String id)
    {
          this("cdm:app.MsFailoverCluster.MsClusterNode", id);
    }

    protected IDML_MsClusterNode (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_MsClusterNode (
       final String id,
       final List attributes)
    {
          // The attribute list goes up to AIDML_ManagedElement unchanged, together with the fixed
          // type.
          this("cdm:app.MsFailoverCluster.MsClusterNode", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_MsClusterNode
