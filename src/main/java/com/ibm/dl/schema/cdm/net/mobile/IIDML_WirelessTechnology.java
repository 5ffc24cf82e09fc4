/*
 * Holds only the key string for the wireless technology type attribute.
 */
package com.ibm.dl.schema.cdm.net.mobile;

public interface IIDML_WirelessTechnology
{
    public static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants
    public static final String ATTR_WirelessTechnologyType = "cdm:WirelessTechnologyType";
} // end class IIDML_WirelessTechnology
