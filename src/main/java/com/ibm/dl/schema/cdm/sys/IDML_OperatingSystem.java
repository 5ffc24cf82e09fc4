/*
 * Models an operating system as a managed element of type cdm:sys.OperatingSystem. It has four
 * string attributes stored under the cdm: keys below, and two factory methods that build
 * relationships with this element as the source. The public constructors fix the type and chain to
 * the protected ones, which pass type, id and an optional attribute list to AIDML_ManagedElement.
 */
package com.ibm.dl.schema.cdm.sys;

import java.util.List;

public class IDML_OperatingSystem 
    extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement
{

   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants
    public static final String ATTR_VersionString = "cdm:VersionString";
    /**
     * Each key is read by exactly one getter and written by its setter, so renaming a key changes
     * both sides at once.
     */
    public static final String ATTR_Name = "cdm:Name";
    public static final String ATTR_OSVersion = "cdm:OSVersion";
    public static final String ATTR_OSName = "cdm:OSName";

    // Constructors
    protected IDML_OperatingSystem (
       final String type,
       final String id)
    {
          super(type, id);
    }

    public IDML_OperatingSystem (
       final String id)
    {
          this("cdm:sys.OperatingSystem", id);
    }

    protected IDML_OperatingSystem (
       final String type,
       final String id,
       final List attributes)
    {
          super(type, id, attributes);
    }

    public IDML_OperatingSystem (
       final String id,
       final List attributes)
    {
          this("cdm:sys.OperatingSystem", id, attributes);
    }

    // Getters & Setters for attributes
    public String getAttributeVersionString()
    {
         // The value is cast to String, so a non-String value stored under this key, for example
         // one from the constructor's attribute list, throws ClassCastException here.
         return (String)super.getAttribute(ATTR_VersionString).getValue();
    }
    public void setAttributeVersionString(final String _versionString)
    {
        super.addAttribute(ATTR_VersionString, _versionString);
    }

    public String getAttributeName()
    {
         return (String)super.getAttribute(ATTR_Name).getValue();
    }
    public void setAttributeName(final String _name)
    {
        super.addAttribute(ATTR_Name, _name);
    }

    public String getAttributeOSVersion()
    {
         return (String)super.getAttribute(ATTR_OSVersion).getValue();
    }
    public void setAttributeOSVersion(final String _oSVersion)
    {
        super.addAttribute(ATTR_OSVersion, _oSVersion);
    }

    public String getAttributeOSName()
    {
         return (String)super.getAttribute(ATTR_OSName).getValue();
    }
    public void setAttributeOSName(final String _oSName)
    {
        super.addAttribute(ATTR_OSName, _oSName);
    }


    // Relationships
    public com.ibm.dl.schema.cdm.relationships.IDMLRelationshipUses createUses(final com.ibm.dl.schema.cdm.core.IIDML_Addressable _addressable)
    {
         // The cast throws ClassCastException when the addressable does not also implement
         // IDMLManagedElement.
         return new com.ibm.dl.schema.cdm.relationships.IDMLRelationshipUses(this, (com.ibm.dl.production.IDMLManagedElement)_addressable);
    }

    public com.ibm.dl.schema.cdm.relationships.IDMLRelationshipInstalledOn createInstalledOn(final com.ibm.dl.schema.cdm.sys.IDML_ComputerSystem _computerSystem)
    {
         // The computer system is passed straight through as the target, with no cast.
         return new com.ibm.dl.schema.cdm.relationships.IDMLRelationshipInstalledOn(this, _computerSystem);
    }

} // end class IDML_OperatingSystem
