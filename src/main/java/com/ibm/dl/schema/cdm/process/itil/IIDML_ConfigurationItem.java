/*
 * Key strings for configuration-item attributes, each prefixed "cdm:" like the other attribute
 * keys in the model. The interface declares no methods, so it only shares these constants.
 */
package com.ibm.dl.schema.cdm.process.itil;

public interface IIDML_ConfigurationItem
{
    public static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

    // Attribute Constants
    public static final String ATTR_ConfigLastUpdate = "cdm:ConfigLastUpdate";
    public static final String ATTR_CIRole = "cdm:CIRole";
    public static final String ATTR_CICategory = "cdm:CICategory";
    /**
     * Time and state keys are plain strings here; nothing in this interface fixes the format of
     * the values stored under them.
     */
    public static final String ATTR_LastAuditTime = "cdm:LastAuditTime";
    public static final String ATTR_GeneralCIRole = "cdm:GeneralCIRole";
    public static final String ATTR_LastLifecycleStateTime = "cdm:LastLifecycleStateTime";
    public static final String ATTR_LastAuditState = "cdm:LastAuditState";
    public static final String ATTR_AssetTag = "cdm:AssetTag";
    public static final String ATTR_LifecycleState = "cdm:LifecycleState";
    public static final String ATTR_AssetID = "cdm:AssetID";
} // end class IIDML_ConfigurationItem
