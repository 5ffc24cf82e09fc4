package com.ibm.dl.schema.cdm.core;

public interface IIDML_Addressable 
{
    public static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants
    public static final String ATTR_PrimaryAddress = "cdm:PrimaryAddress";

    // Getters & Setters for attributes
    String getAttributePrimaryAddress();
    void setAttributePrimaryAddress(final String _primaryAddress);


    // Relationships
    // ** No Relationships Defined

} // end class IIDML_Addressable