/*
 * Model element for the type "cdm:process.Activity" with no attributes of its own. It keeps
 * Description in the inherited store.
 */
package com.ibm.dl.schema.cdm.process;

import java.util.List;

public class IDML_Activity extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_Activity (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Callers supply only the id; the type "cdm:process.Activity" is fixed here.
     */
    public IDML_Activity (
       final String id)
    {
          this("cdm:process.Activity", id);
    }

    /**
     * Lets subclasses substitute their own type string.
     */
    protected IDML_Activity (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_Activity (
       final String id,
       final List attributes)
    {
          this("cdm:process.Activity", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_Activity
