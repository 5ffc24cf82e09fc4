/*
 * Abstract base that the model element classes extend, directly or through intermediate abstract
 * classes; it builds on AIDML_ModelObject. It defines the Description attribute that every
 * subclass inherits. Reads and writes go through the inherited attribute store, keyed by
 * ATTR_Description.
 */
package com.ibm.dl.schema.cdm.core;

import java.util.List;

public abstract class AIDML_ManagedElement 
    extends com.ibm.dl.schema.cdm.AIDML_ModelObject
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants
    public static final String ATTR_Description = "cdm:Description";

    // Constructors
    protected AIDML_ManagedElement (
       final String type,
       final String id)
    {
          super(type, id);
    }

    public AIDML_ManagedElement (
       final String id)
    {
          // Defaults the type to "cdm:core.ManagedElement". Subclasses call the protected
          // constructors instead, so the type string they pass is the one recorded.
          this("cdm:core.ManagedElement", id);
    }

    protected AIDML_ManagedElement (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public AIDML_ManagedElement (
       final String id,
       final List attributes)
    {
          this("cdm:core.ManagedElement", id, attributes);
    }

    // Getters & Setters for attributes
    public String getAttributeDescription()
    {
         // Looks up the entry under "cdm:Description" and casts its value to String. A non-String
         // value stored under that key makes the cast throw ClassCastException.
         return (String)super.getAttribute(ATTR_Description).getValue();
    }
    public void setAttributeDescription(final String _description)
    {
        // Stores the value through addAttribute under the same key the getter reads, so the pair
        // stays consistent only while both use ATTR_Description.
        super.addAttribute(ATTR_Description, _description);
    }


    // Relationships
    // ** No Relationships Defined
} // end class AIDML_ManagedElement
