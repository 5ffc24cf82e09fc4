/*
 * Model element for the type "cdm:process.ManagementSoftwareSystem" that adds five String
 * attributes: Label, ProductName, ManufacturerName, Hostname and MSSName. These sit on top of the
 * inherited Description. Each getter and setter pair reads and writes the inherited attribute
 * store under its matching ATTR_ key. Changing a constant's value therefore changes the key under
 * which that attribute is stored and looked up.
 */
package com.ibm.dl.schema.cdm.process;

import java.util.List;

public class IDML_ManagementSoftwareSystem 
    extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants
    public static final String ATTR_Label = "cdm:Label";
    /**
     * The accessors below pass these exact key strings to the inherited store. Two constants with
     * the same value would make two attributes share one entry.
     */
    public static final String ATTR_ProductName = "cdm:ProductName";
    public static final String ATTR_ManufacturerName = "cdm:ManufacturerName";
    public static final String ATTR_Hostname = "cdm:Hostname";
    public static final String ATTR_MSSName = "cdm:MSSName";

    // Constructors
    protected IDML_ManagementSoftwareSystem (
       final String type,
       final String id)
    {
          super(type, id);
    }

    /**
     * Fixes the type to "cdm:process.ManagementSoftwareSystem" for callers that give only an id.
     */
    public IDML_ManagementSoftwareSystem (
       final String id)
    {
          this("cdm:process.ManagementSoftwareSystem", id);
    }

    /**
     * Protected so subclasses can supply their own type string and keep these attributes.
     */
    protected IDML_ManagementSoftwareSystem (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_ManagementSoftwareSystem (
       final String id,
       final List attributes)
    {
          this("cdm:process.ManagementSoftwareSystem", id, attributes);
    }

    // Getters & Setters for attributes
    public String getAttributeLabel()
    {
         // Looks up the Label entry and casts its value to String. A non-String value stored under
         // "cdm:Label" makes the cast throw ClassCastException.
         return (String)super.getAttribute(ATTR_Label).getValue();
    }
    public void setAttributeLabel(final String _label)
    {
        // Writes through addAttribute under ATTR_Label, the same key the getter reads.
        super.addAttribute(ATTR_Label, _label);
    }

    public String getAttributeProductName()
    {
         // Reads the ProductName entry the same way, casting its value to String.
         return (String)super.getAttribute(ATTR_ProductName).getValue();
    }
    public void setAttributeProductName(final String _productName)
    {
        super.addAttribute(ATTR_ProductName, _productName);
    }

    public String getAttributeManufacturerName()
    {
         // Reads under "cdm:ManufacturerName" and casts to String, like the other getters.
         return (String)super.getAttribute(ATTR_ManufacturerName).getValue();
    }
    public void setAttributeManufacturerName(final String _manufacturerName)
    {
        super.addAttribute(ATTR_ManufacturerName, _manufacturerName);
    }

    public String getAttributeHostname()
    {
         // Reads the Hostname entry; its value must be a String for the cast to succeed.
         return (String)super.getAttribute(ATTR_Hostname).getValue();
    }
    public void setAttributeHostname(final String _hostname)
    {
        super.addAttribute(ATTR_Hostname, _hostname);
    }

    public String getAttributeMSSName()
    {
         // Follows the same pattern with key "cdm:MSSName", casting the stored value to String.
         return (String)super.getAttribute(ATTR_MSSName).getValue();
    }
    public void setAttributeMSSName(final String _mSSName)
    {
        // Stores under ATTR_MSSName so that getAttributeMSSName reads back the value set here.
        super.addAttribute(ATTR_MSSName, _mSSName);
    }


    // Relationships
    // ** No Relationships Defined
} // end class IDML_ManagementSoftwareSystem
