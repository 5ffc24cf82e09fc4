/*
 * Model element for the type "cdm:process.BusinessSchedule". It declares no attributes and relies
 * on the inherited store for Description.
 */
package com.ibm.dl.schema.cdm.process;

import java.util.List;

public class IDML_BusinessSchedule extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected IDML_BusinessSchedule (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Fixes the type to "cdm:process.BusinessSchedule" and hands off to the protected constructor.
     */
    public IDML_BusinessSchedule (
       final String id)
    {
          this("cdm:process.BusinessSchedule", id);
    }

    /**
     * Protected so a subclass can pass a different type string along with an initial attribute
     * list.
     */
    protected IDML_BusinessSchedule (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_BusinessSchedule (
       final String id,
       final List attributes)
    {
          this("cdm:process.BusinessSchedule", id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class IDML_BusinessSchedule
