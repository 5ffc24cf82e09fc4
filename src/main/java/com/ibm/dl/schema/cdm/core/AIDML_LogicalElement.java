package com.ibm.dl.schema.cdm.core;

import java.util.List;

/**
 * Base of the model classes below it; it adds no attributes.
 */
public abstract class AIDML_LogicalElement extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants

    // Constructors
    protected AIDML_LogicalElement (
       final String type,
       final String id)
    {
          super(type, id);
    }

    protected AIDML_LogicalElement (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    // Getters & Setters for attributes
    // Relationships
} // end class AIDML_LogicalElement
