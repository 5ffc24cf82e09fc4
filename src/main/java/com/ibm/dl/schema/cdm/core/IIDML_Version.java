/*
 * Shared key strings for version attributes, each prefixed "cdm:" like the other attribute keys.
 * The interface declares no methods, so it only supplies constants.
 */
package com.ibm.dl.schema.cdm.core;

public interface IIDML_Version
{
    public static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants
    public static final String ATTR_Release = "cdm:Release";
    /**
     * These are plain keys; nothing here limits the format of the values stored under them.
     */
    public static final String ATTR_VersionString = "cdm:VersionString";
    public static final String ATTR_MajorVersion = "cdm:MajorVersion";
    public static final String ATTR_BuildLevel = "cdm:BuildLevel";
    public static final String ATTR_Level = "cdm:Level";
    public static final String ATTR_Modifier = "cdm:Modifier";
} // end class IIDML_Version
