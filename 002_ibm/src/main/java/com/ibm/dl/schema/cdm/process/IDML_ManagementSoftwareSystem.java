package com.ibm.dl.schema.cdm.process;

import java.util.List;

public class IDML_ManagementSoftwareSystem extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants
    public static final String ATTR_MSSName = "cdm:MSSName";
    public static final String ATTR_Hostname = "cdm:Hostname";
    public static final String ATTR_ManufacturerName = "cdm:ManufacturerName";
    public static final String ATTR_ProductName = "cdm:ProductName";
    public static final String ATTR_Label = "cdm:Label";

    // Constructors
    protected IDML_ManagementSoftwareSystem (
       final String type,
       final String id)
    {
          super(type, id);
    }

    public IDML_ManagementSoftwareSystem (
       final String id)
    {
          this("cdm:process.ManagementSoftwareSystem", id);
    }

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
    public String getAttributeMSSName()
    {
         return (String)super.getAttribute(ATTR_MSSName).getValue();
    }

    public void setAttributeMSSName(final String mSSName)
    {
        super.addAttribute(ATTR_MSSName, mSSName);
    }

    public String getAttributeHostname()
    {
         return (String)super.getAttribute(ATTR_Hostname).getValue();
    }

    public void setAttributeHostname(final String hostname)
    {
        super.addAttribute(ATTR_Hostname, hostname);
    }

    public String getAttributeManufacturerName()
    {
         return (String)super.getAttribute(ATTR_ManufacturerName).getValue();
    }

    public void setAttributeManufacturerName(final String manufacturerName)
    {
        super.addAttribute(ATTR_ManufacturerName, manufacturerName);
    }

    public String getAttributeProductName()
    {
         return (String)super.getAttribute(ATTR_ProductName).getValue();
    }

    public void setAttributeProductName(final String productName)
    {
        super.addAttribute(ATTR_ProductName, productName);
    }

    public String getAttributeLabel()
    {
         return (String)super.getAttribute(ATTR_Label).getValue();
    }

    public void setAttributeLabel(final String label)
    {
        super.addAttribute(ATTR_Label, label);
    }

    // Relationships
} // end class IDML_ManagementSoftwareSystem
