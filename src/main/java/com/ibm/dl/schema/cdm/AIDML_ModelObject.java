/*
 * Base of the generated CDM element classes: by default it writes the type cdm:ModelObject, and it
 * gives typed access to the cdm:DisplayName attribute. Subclasses pass their own type through the
 * protected constructors.
 */
package com.ibm.dl.schema.cdm;

import java.util.List;

public abstract class AIDML_ModelObject 
    extends com.ibm.dl.production.IDMLManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants
    public static final String ATTR_DisplayName = "cdm:DisplayName";

    // Constructors
    protected AIDML_ModelObject (
       final String type,
       final String id)
    {
          super(type, id);
    }

    public AIDML_ModelObject (
       final String id)
    {
          this("cdm:ModelObject", id);
    }

    protected AIDML_ModelObject (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public AIDML_ModelObject (
       final String id,
       final List attributes)
    {
          this("cdm:ModelObject", id, attributes);
    }

    // Getters & Setters for attributes
    public String getAttributeDisplayName()
    {
         // getAttribute returns null when DisplayName was never set, so this call then throws
         // NullPointerException; it also expects the stored value to be a String.
         return (String)super.getAttribute(ATTR_DisplayName).getValue();
    }
    public void setAttributeDisplayName(final String _displayName)
    {
        // Setting the name again replaces the earlier value and keeps its original position among
        // the attributes.
        super.addAttribute(ATTR_DisplayName, _displayName);
    }


    // Relationships
    // ** No Relationships Defined
} // end class AIDML_ModelObject
