package com.seldelor.proxy.api.server;

import com.seldelor.platform.jini.ActivatableServiceInterface;

import java.lang.reflect.Method;
import java.rmi.server.RemoteStub;

// RMI client stub for the API server.
// Holds the cached reflective Method handles for the remote operations.
public final class ApiServer_Stub
    extends RemoteStub
    implements ApiServerServiceInterface, ActivatableServiceInterface {

    /**
     * Stub instances cross the wire by Java serialization. A receiver whose class carries a
     * different value rejects the stream with InvalidClassException, so change this only together
     * with every peer that deserializes the stub.
     */
    private static final long serialVersionUID = 2L;
    /**
     * One handle per remote operation, kept static so every stub instance shares the same set. The
     * trailing number runs from 0 to 139 in alphabetical order of operation name and keeps each
     * field name unique, even where two operations share a name.
     */
    private static Method $method_abortDiscovery_0;
    private static Method $method_add_1;
    private static Method $method_addAccess_2;
    /**
     * addAccess has two handles because the interface overloads it. A Method object stands for
     * exactly one parameter list, so each overload needs its own field.
     */
    private static Method $method_addAccess_3;
    private static Method $method_addArrayElements_4;
    private static Method $method_addDataPermissionToRole_5;
    private static Method $method_addLookupAttributes_6;
    private static Method $method_addLookupGroups_7;
    private static Method $method_addLookupLocators_8;
    private static Method $method_addRemoteListener_9;
    private static Method $method_addRuntimeAccess_10;
    private static Method $method_addRuntimePermissionToRole_11;
    private static Method $method_assignPersonInRoleToAccessCollection_12;
    private static Method $method_beginTransaction_13;
    private static Method $method_clearTopology_14;
    private static Method $method_closeCursor_15;
    private static Method $method_commitTransaction_16;
    /**
     * Same rule as addAccess: compare has two signatures, so it gets indices 17 and 18.
     */
    private static Method $method_compare_17;
    private static Method $method_compare_18;
    private static Method $method_createEmptyVersion_19;
    private static Method $method_createVersion_20;
    private static Method $method_cursorSize_21;
    private static Method $method_defineExtendedAttributeMeta_22;
    private static Method $method_deleteAccess_23;
    private static Method $method_deleteById_24;
    private static Method $method_deleteMssObjLink_25;
    private static Method $method_deletePermission_26;
    private static Method $method_deletePermissionFromRole_27;
    private static Method $method_deleteRole_28;
    private static Method $method_deleteRuntimeAccess_29;
    private static Method $method_deleteVersion_30;
    private static Method $method_disableDiscovery_31;
    private static Method $method_enableDiscovery_32;
    private static Method $method_endBulkload_33;
    private static Method $method_evaluateGuids_34;
    private static Method $method_find_35;
    private static Method $method_findChangeInit_36;
    private static Method $method_findChanges_37;
    private static Method $method_findImpactedBusinessApplications_38;
    private static Method $method_findImpactedBusinessServices_39;
    private static Method $method_findInitCursor_40;
    private static Method $method_findInitData_41;
    private static Method $method_findInitXML_42;
    private static Method $method_findXML_43;
    private static Method $method_generateExplicitRelationships_44;
    private static Method $method_getAccessDecisions_45;
    private static Method $method_getAdmin_46;
    private static Method $method_getAllMeta_47;
    private static Method $method_getAllVersions_48;
    private static Method $method_getAnchorHosts_49;
    private static Method $method_getAnchorPort_50;
    private static Method $method_getAttributesWithReplacementValues_51;
    private static Method $method_getAuthMap_52;
    private static Method $method_getAvailableProcessors_53;
    private static Method $method_getBlobInfo_54;
    private static Method $method_getChangeHistory_55;
    /**
     * getChangeHistory comes in three overloads (55 to 57), and getChangeHistoryInJava comes in
     * three more (58 to 60).
     */
    private static Method $method_getChangeHistory_56;
    private static Method $method_getChangeHistory_57;
    private static Method $method_getChangeHistoryInJava_58;
    private static Method $method_getChangeHistoryInJava_59;
    private static Method $method_getChangeHistoryInJava_60;
    private static Method $method_getChangedClasses_61;
    private static Method $method_getClassNames_62;
    private static Method $method_getDataPermissions_63;
    private static Method $method_getDetailsPanel_64;
    /**
     * getDetailsPanel has two overloads, 64 and 65.
     */
    private static Method $method_getDetailsPanel_65;
    private static Method $method_getEDM_66;
    private static Method $method_getEntitlements_67;
    private static Method $method_getEntitlementsForRole_68;
    private static Method $method_getExtendedAttributeMeta_69;
    private static Method $method_getExtendedAttributes_70;
    private static Method $method_getFreeMemory_71;
    private static Method $method_getGraphView_72;
    private static Method $method_getGraphViewImage_73;
    private static Method $method_getGuidAliases_74;
    private static Method $method_getInventorySummary_75;
    private static Method $method_getLookupAttributes_76;
    private static Method $method_getLookupGroups_77;
    private static Method $method_getLookupLocators_78;
    private static Method $method_getMaxMemory_79;
    private static Method $method_getMetaData_80;
    private static Method $method_getMetaInfo_81;
    private static Method $method_getPropagatedChanges_82;
    private static Method $method_getPropagatedChangesInJava_83;
    private static Method $method_getReplacementValues_84;
    private static Method $method_getResultMetaData_85;
    /**
     * getResultMetaData has two overloads, 85 and 86.
     */
    private static Method $method_getResultMetaData_86;
    private static Method $method_getRmiPort_87;
    private static Method $method_getRoles_88;
    private static Method $method_getRuntimeAccess_89;
    private static Method $method_getRuntimeAccessDecisions_90;
    private static Method $method_getTopLevelClasses_91;
    private static Method $method_getTotalMemory_92;
    private static Method $method_getTreeView_93;
    private static Method $method_getUser_94;
    private static Method $method_getWebPort_95;
    private static Method $method_getWebSslPort_96;
    private static Method $method_insert_97;
    private static Method $method_isECMDB_98;
    /**
     * login has three overloads, and 99, 100 and 101 each stand for a different parameter list.
     */
    private static Method $method_login_99;
    private static Method $method_login_100;
    private static Method $method_login_101;
    private static Method $method_logout_102;
    private static Method $method_modifyLookupAttributes_103;
    private static Method $method_nextDataCursor_104;
    private static Method $method_nextDataResult_105;
    private static Method $method_nextXML_106;
    private static Method $method_ping_107;
    private static Method $method_processChanges_108;
    private static Method $method_rebuildTopology_109;
    private static Method $method_registerLocale_110;
    private static Method $method_removeArrayElements_111;
    private static Method $method_removeExtendedAttributeMeta_112;
    private static Method $method_removeLookupGroups_113;
    private static Method $method_removeLookupLocators_114;
    private static Method $method_removePersonInRoleToAccessCollection_115;
    private static Method $method_removeRemoteListener_116;
    private static Method $method_restart_117;
    private static Method $method_rollback_118;
    private static Method $method_setAnchorHosts_119;
    private static Method $method_setAnchorPort_120;
    private static Method $method_setAuthMap_121;
    private static Method $method_setExtendedAttributes_122;
    private static Method $method_setLookupGroups_123;
    private static Method $method_setLookupLocators_124;
    private static Method $method_shutdown_125;
    private static Method $method_startBulkload_126;
    /**
     * startDiscovery likewise has three overloads, 127 to 129.
     */
    private static Method $method_startDiscovery_127;
    private static Method $method_startDiscovery_128;
    private static Method $method_startDiscovery_129;
    private static Method $method_startExport_130;
    private static Method $method_startImport_131;
    private static Method $method_status_132;
    private static Method $method_stopExport_133;
    private static Method $method_stopImport_134;
    private static Method $method_synchScopes_135;
    private static Method $method_unregisterLocale_136;
    private static Method $method_update_137;
    private static Method $method_updateDomainPorts_138;
    private static Method $method_updateMerge_139;

}
