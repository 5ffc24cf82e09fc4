/*
 * Forwards calls on the API server's remote interface to the server over Java RMI. Each public
 * method packs its arguments into an Object array, boxing primitive values into wrapper objects,
 * and hands that array to the shared RemoteRef together with a cached reflective Method and a
 * fixed operation hash. The static initializer looks up the Method handles once, and after that
 * they are only read, so the class either loads with every handle resolved or fails to load at
 * all. The reply comes back as a plain Object, which each method casts to its declared type or,
 * for primitive results, unboxes. Exceptions are sorted in one order: unchecked exceptions and
 * RemoteException are rethrown as they are, exceptions named in a method's own catch clauses pass
 * unchanged, and any other checked exception is wrapped in UnexpectedException. Apart from the
 * static table, the only state is the reference given to the constructor.
 */
package com.seldelor.proxy.api.server;

import com.ibm.cdb.topomgr.ObjectNotExistsException;
import com.seldelor.authorizationmgr.client.AccessDecision;
import com.seldelor.authorizationmgr.client.AccessDefinition;
import com.seldelor.authorizationmgr.client.Resource;
import com.seldelor.authorizationmgr.client.RuntimeAccessDecision;
import com.seldelor.comparison.CompareOptions;
import com.seldelor.comparison.ObjectClassMismatchException;
import com.seldelor.discover.manager.DiscoveryInProgressException;
import com.seldelor.platform.jini.ActivatableServiceInterface;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.ObjectRef;
import com.seldelor.platform.model.topology.app.Application;
import com.seldelor.platform.model.topology.meta.ObjectClass;
import com.seldelor.platform.model.topology.meta.UserDataMeta;
import com.seldelor.platform.model.topology.process.Person;
import com.seldelor.platform.model.topology.process.Role;
import com.seldelor.platform.model.topology.sys.BusinessSystem;
import com.seldelor.platform.security.auth.AuthMap;
import com.seldelor.proxy.api.client.ApiException;
import com.seldelor.proxy.api.client.ApiPrincipal;
import com.seldelor.proxy.api.client.ResultMetaData;
import com.seldelor.proxy.api.common.AttrNameValue;
import com.seldelor.proxy.api.edm.EDMInterface;
import com.seldelor.proxy.api.presentation.common.ComparisonResult;
import com.seldelor.proxy.api.presentation.common.DetailPanelModel;
import com.seldelor.proxy.api.presentation.common.ImageStream;
import com.seldelor.proxy.api.presentation.common.ViewDefiner;
import com.seldelor.proxy.viewmgr.data.TopologyGraphModel;
import com.seldelor.proxy.viewmgr.data.TopologyTreeModel;
import com.seldelor.reports.data.ChangeHistory;
import com.seldelor.topomgr.TopologyVersion;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;

// RMI client stub for the API server.
// Holds the cached reflective Method handles for the remote operations.
public final class ApiServer_Stub
    extends RemoteStub
    implements ApiServerServiceInterface, ActivatableServiceInterface {

    /**
     * Fixed serialization version for the stub class. RMI stubs are serialized when they are
     * passed between virtual machines, and the receiving side must load a class with the same
     * value, otherwise deserialization fails with InvalidClassException.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Cached reflective handles, one per remote operation, written by the static initializer and
     * only read afterwards. Each invoke call passes one of them so the reference knows which
     * parameter and return types to marshal. The numeric suffix follows ascending order of method
     * name, and overloads take consecutive numbers with a separate field each.
     */
    private static Method $method_abortDiscovery_0;
    private static Method $method_add_1;
    /**
     * The two addAccess overloads have separate handles: _2 is the form with one Resource plus
     * permission strings, and _3 is the form with an AccessDefinition array. The Java overload the
     * caller picks decides which handle and hash are sent.
     */
    private static Method $method_addAccess_2;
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
     * The compare overloads differ only in whether they carry ModelObject values or ObjectRef
     * values. Each needs its own handle because the server tells them apart by signature.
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
    /**
     * Three getChangeHistory handles: a single Guid, a Guid array with an int limit, and a Guid
     * array without a limit. The three getChangeHistoryInJava handles after them repeat the same
     * three shapes.
     */
    private static Method $method_getChangeHistory_55;
    private static Method $method_getChangeHistory_56;
    private static Method $method_getChangeHistory_57;
    private static Method $method_getChangeHistoryInJava_58;
    private static Method $method_getChangeHistoryInJava_59;
    private static Method $method_getChangeHistoryInJava_60;
    private static Method $method_getChangedClasses_61;
    private static Method $method_getClassNames_62;
    private static Method $method_getDataPermissions_63;
    private static Method $method_getDetailsPanel_64;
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
     * Three login overloads, distinguished only by their parameter lists. Mixing up these handles
     * would send arguments that the server unmarshals against the wrong signature.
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
     * Three startDiscovery handles whose middle parameter differs: a RunDefinition, a Guid array
     * or a String array.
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

    /**
     * Looks up, once, the method of the remote interface that each field stands for.
     */
    static {
        // One try block covers every lookup, so the first signature that cannot be found stops the
        // rest and fails class initialization as a whole. No handle can be left null and later
        // passed to invoke.
        try {
            // getMethod matches the method name plus the exact parameter classes in order, so each
            // Class array must mirror the interface declaration. abortDiscovery, for example,
            // resolves only as a method with one String parameter.
            $method_abortDiscovery_0 = ApiServerServiceInterface.class.getMethod("abortDiscovery", new Class[] {String.class});
            // Array parameters are looked up by their array class, so ModelObject[].class is
            // needed here. ModelObject.class would not match the add signature.
            $method_add_1 = ApiServerServiceInterface.class.getMethod("add", new Class[] {String.class, ModelObject[].class, Guid.class});
            $method_addAccess_2 = ApiServerServiceInterface.class.getMethod("addAccess", new Class[] {String.class, Principal.class, Resource.class, String.class, String[].class});
            $method_addAccess_3 = ApiServerServiceInterface.class.getMethod("addAccess", new Class[] {String.class, Principal.class, AccessDefinition[].class});
            $method_addArrayElements_4 = ApiServerServiceInterface.class.getMethod("addArrayElements", new Class[] {String.class, Guid.class, String.class, Guid[].class, Guid.class});
            $method_addDataPermissionToRole_5 = ApiServerServiceInterface.class.getMethod("addDataPermissionToRole", new Class[] {String.class, String.class, String.class});
            $method_addLookupAttributes_6 = ApiServerServiceInterface.class.getMethod("addLookupAttributes", new Class[] {Entry[].class});
            $method_addLookupGroups_7 = ApiServerServiceInterface.class.getMethod("addLookupGroups", new Class[] {String[].class});
            $method_addLookupLocators_8 = ApiServerServiceInterface.class.getMethod("addLookupLocators", new Class[] {LookupLocator[].class});
            $method_addRemoteListener_9 = ApiServerServiceInterface.class.getMethod("addRemoteListener", new Class[] {RemoteEventListener.class});
            $method_addRuntimeAccess_10 = ApiServerServiceInterface.class.getMethod("addRuntimeAccess", new Class[] {String.class, Principal.class, String.class, String[].class});
            $method_addRuntimePermissionToRole_11 = ApiServerServiceInterface.class.getMethod("addRuntimePermissionToRole", new Class[] {String.class, String.class, String.class});
            $method_assignPersonInRoleToAccessCollection_12 = ApiServerServiceInterface.class.getMethod("assignPersonInRoleToAccessCollection", new Class[] {String.class, Person.class, Role.class, Guid[].class});
            // The interface declares primitive parameters, so the lookup uses int.class rather
            // than Integer.class. The stub method later boxes the value into the wrapper that
            // matches this primitive.
            $method_beginTransaction_13 = ApiServerServiceInterface.class.getMethod("beginTransaction", new Class[] {String.class, int.class});
            $method_clearTopology_14 = ApiServerServiceInterface.class.getMethod("clearTopology", new Class[] {String.class});
            $method_closeCursor_15 = ApiServerServiceInterface.class.getMethod("closeCursor", new Class[] {String.class, String.class});
            $method_commitTransaction_16 = ApiServerServiceInterface.class.getMethod("commitTransaction", new Class[] {String.class});
            $method_compare_17 = ApiServerServiceInterface.class.getMethod("compare", new Class[] {String.class, ModelObject.class, ModelObject[].class, CompareOptions.class});
            $method_compare_18 = ApiServerServiceInterface.class.getMethod("compare", new Class[] {String.class, ObjectRef.class, ObjectRef[].class, CompareOptions.class});
            $method_createEmptyVersion_19 = ApiServerServiceInterface.class.getMethod("createEmptyVersion", new Class[] {String.class, String.class, String.class});
            $method_createVersion_20 = ApiServerServiceInterface.class.getMethod("createVersion", new Class[] {String.class, String.class, String.class});
            $method_cursorSize_21 = ApiServerServiceInterface.class.getMethod("cursorSize", new Class[] {String.class, String.class});
            // long.class in the first position matches the long ticket that
            // defineExtendedAttributeMeta later boxes as Long before sending.
            $method_defineExtendedAttributeMeta_22 = ApiServerServiceInterface.class.getMethod("defineExtendedAttributeMeta", new Class[] {long.class, UserDataMeta.class});
            $method_deleteAccess_23 = ApiServerServiceInterface.class.getMethod("deleteAccess", new Class[] {String.class, Principal.class, Resource.class, String.class, String[].class});
            $method_deleteById_24 = ApiServerServiceInterface.class.getMethod("deleteById", new Class[] {String.class, Guid.class, Guid.class});
            $method_deleteMssObjLink_25 = ApiServerServiceInterface.class.getMethod("deleteMssObjLink", new Class[] {String.class, Guid.class, Guid.class});
            $method_deletePermission_26 = ApiServerServiceInterface.class.getMethod("deletePermission", new Class[] {String.class, String.class});
            $method_deletePermissionFromRole_27 = ApiServerServiceInterface.class.getMethod("deletePermissionFromRole", new Class[] {String.class, String.class, String.class});
            $method_deleteRole_28 = ApiServerServiceInterface.class.getMethod("deleteRole", new Class[] {String.class, String.class});
            $method_deleteRuntimeAccess_29 = ApiServerServiceInterface.class.getMethod("deleteRuntimeAccess", new Class[] {String.class, Principal.class, String.class, String[].class});
            $method_deleteVersion_30 = ApiServerServiceInterface.class.getMethod("deleteVersion", new Class[] {long.class, String.class});
            // An empty Class array selects the form with no arguments. Operations looked up this
            // way are invoked below with null in place of an argument array.
            $method_disableDiscovery_31 = ApiServerServiceInterface.class.getMethod("disableDiscovery", new Class[] {});
            $method_enableDiscovery_32 = ApiServerServiceInterface.class.getMethod("enableDiscovery", new Class[] {});
            $method_endBulkload_33 = ApiServerServiceInterface.class.getMethod("endBulkload", new Class[] {long.class});
            $method_evaluateGuids_34 = ApiServerServiceInterface.class.getMethod("evaluateGuids", new Class[] {String.class, ModelObject.class});
            // The eight classes here must stay in step with the Object array that find builds,
            // because each argument is marshalled against the type at the same position.
            $method_find_35 = ApiServerServiceInterface.class.getMethod("find", new Class[] {String.class, Guid[].class, String.class, int.class, String.class, String.class, Guid.class, String[].class});
            $method_findChangeInit_36 = ApiServerServiceInterface.class.getMethod("findChangeInit", new Class[] {String.class, String.class, int.class, long.class, long.class, int.class, int.class});
            $method_findChanges_37 = ApiServerServiceInterface.class.getMethod("findChanges", new Class[] {String.class, String.class, int.class, long.class, long.class, int.class});
            $method_findImpactedBusinessApplications_38 = ApiServerServiceInterface.class.getMethod("findImpactedBusinessApplications", new Class[] {String.class, Guid[].class, long.class});
            $method_findImpactedBusinessServices_39 = ApiServerServiceInterface.class.getMethod("findImpactedBusinessServices", new Class[] {String.class, Guid[].class, long.class});
            $method_findInitCursor_40 = ApiServerServiceInterface.class.getMethod("findInitCursor", new Class[] {String.class, String.class, Guid.class, String[].class});
            $method_findInitData_41 = ApiServerServiceInterface.class.getMethod("findInitData", new Class[] {String.class, String.class, Guid[].class, String.class, String.class, Guid.class, String[].class});
            // The longest signature in the table, with eleven parameters; the three int.class
            // entries at positions four to six line up with the three Integer wrappers that
            // findInitXML creates.
            $method_findInitXML_42 = ApiServerServiceInterface.class.getMethod("findInitXML", new Class[] {String.class, String.class, Guid[].class, int.class, int.class, int.class, String.class, String.class, Guid.class, String[].class, String.class});
            $method_findXML_43 = ApiServerServiceInterface.class.getMethod("findXML", new Class[] {String.class, Guid.class, int.class, int.class, Guid.class, String[].class});
            $method_generateExplicitRelationships_44 = ApiServerServiceInterface.class.getMethod("generateExplicitRelationships", new Class[] {});
            $method_getAccessDecisions_45 = ApiServerServiceInterface.class.getMethod("getAccessDecisions", new Class[] {String.class, Principal.class, Resource[].class, String[].class});
            $method_getAdmin_46 = ApiServerServiceInterface.class.getMethod("getAdmin", new Class[] {});
            $method_getAllMeta_47 = ApiServerServiceInterface.class.getMethod("getAllMeta", new Class[] {boolean.class});
            $method_getAllVersions_48 = ApiServerServiceInterface.class.getMethod("getAllVersions", new Class[] {String.class});
            $method_getAnchorHosts_49 = ApiServerServiceInterface.class.getMethod("getAnchorHosts", new Class[] {String.class});
            $method_getAnchorPort_50 = ApiServerServiceInterface.class.getMethod("getAnchorPort", new Class[] {String.class});
            $method_getAttributesWithReplacementValues_51 = ApiServerServiceInterface.class.getMethod("getAttributesWithReplacementValues", new Class[] {String.class, String.class});
            $method_getAuthMap_52 = ApiServerServiceInterface.class.getMethod("getAuthMap", new Class[] {String.class});
            $method_getAvailableProcessors_53 = ApiServerServiceInterface.class.getMethod("getAvailableProcessors", new Class[] {});
            $method_getBlobInfo_54 = ApiServerServiceInterface.class.getMethod("getBlobInfo", new Class[] {String.class});
            $method_getChangeHistory_55 = ApiServerServiceInterface.class.getMethod("getChangeHistory", new Class[] {String.class, Guid.class, long.class, long.class, boolean.class});
            // This is the only getChangeHistory overload with an int between the version range and
            // the boolean flag, and that int is what separates it from handle _57.
            $method_getChangeHistory_56 = ApiServerServiceInterface.class.getMethod("getChangeHistory", new Class[] {String.class, Guid[].class, long.class, long.class, int.class, boolean.class});
            $method_getChangeHistory_57 = ApiServerServiceInterface.class.getMethod("getChangeHistory", new Class[] {String.class, Guid[].class, long.class, long.class, boolean.class});
            $method_getChangeHistoryInJava_58 = ApiServerServiceInterface.class.getMethod("getChangeHistoryInJava", new Class[] {String.class, Guid.class, long.class, long.class, boolean.class});
            $method_getChangeHistoryInJava_59 = ApiServerServiceInterface.class.getMethod("getChangeHistoryInJava", new Class[] {String.class, Guid[].class, long.class, long.class, int.class, boolean.class});
            $method_getChangeHistoryInJava_60 = ApiServerServiceInterface.class.getMethod("getChangeHistoryInJava", new Class[] {String.class, Guid[].class, long.class, long.class, boolean.class});
            $method_getChangedClasses_61 = ApiServerServiceInterface.class.getMethod("getChangedClasses", new Class[] {long.class, long.class, int.class});
            $method_getClassNames_62 = ApiServerServiceInterface.class.getMethod("getClassNames", new Class[] {String.class});
            $method_getDataPermissions_63 = ApiServerServiceInterface.class.getMethod("getDataPermissions", new Class[] {String.class, Principal.class, Resource[].class});
            $method_getDetailsPanel_64 = ApiServerServiceInterface.class.getMethod("getDetailsPanel", new Class[] {String.class, Guid.class, long.class});
            $method_getDetailsPanel_65 = ApiServerServiceInterface.class.getMethod("getDetailsPanel", new Class[] {String.class, Guid.class, long.class, Locale.class});
            $method_getEDM_66 = ApiServerServiceInterface.class.getMethod("getEDM", new Class[] {String.class});
            $method_getEntitlements_67 = ApiServerServiceInterface.class.getMethod("getEntitlements", new Class[] {String.class, Principal.class, String[].class});
            $method_getEntitlementsForRole_68 = ApiServerServiceInterface.class.getMethod("getEntitlementsForRole", new Class[] {String.class, Principal.class, String.class});
            $method_getExtendedAttributeMeta_69 = ApiServerServiceInterface.class.getMethod("getExtendedAttributeMeta", new Class[] {long.class, String.class});
            $method_getExtendedAttributes_70 = ApiServerServiceInterface.class.getMethod("getExtendedAttributes", new Class[] {String.class, long.class, Guid.class});
            $method_getFreeMemory_71 = ApiServerServiceInterface.class.getMethod("getFreeMemory", new Class[] {});
            $method_getGraphView_72 = ApiServerServiceInterface.class.getMethod("getGraphView", new Class[] {String.class, ViewDefiner.class});
            $method_getGraphViewImage_73 = ApiServerServiceInterface.class.getMethod("getGraphViewImage", new Class[] {String.class, ViewDefiner.class});
            $method_getGuidAliases_74 = ApiServerServiceInterface.class.getMethod("getGuidAliases", new Class[] {String.class, Guid.class});
            $method_getInventorySummary_75 = ApiServerServiceInterface.class.getMethod("getInventorySummary", new Class[] {boolean.class, String.class});
            $method_getLookupAttributes_76 = ApiServerServiceInterface.class.getMethod("getLookupAttributes", new Class[] {});
            $method_getLookupGroups_77 = ApiServerServiceInterface.class.getMethod("getLookupGroups", new Class[] {});
            $method_getLookupLocators_78 = ApiServerServiceInterface.class.getMethod("getLookupLocators", new Class[] {});
            $method_getMaxMemory_79 = ApiServerServiceInterface.class.getMethod("getMaxMemory", new Class[] {});
            $method_getMetaData_80 = ApiServerServiceInterface.class.getMethod("getMetaData", new Class[] {String.class, boolean.class});
            $method_getMetaInfo_81 = ApiServerServiceInterface.class.getMethod("getMetaInfo", new Class[] {String.class});
            $method_getPropagatedChanges_82 = ApiServerServiceInterface.class.getMethod("getPropagatedChanges", new Class[] {String.class, long.class});
            $method_getPropagatedChangesInJava_83 = ApiServerServiceInterface.class.getMethod("getPropagatedChangesInJava", new Class[] {String.class, long.class});
            $method_getReplacementValues_84 = ApiServerServiceInterface.class.getMethod("getReplacementValues", new Class[] {String.class, String.class, String.class});
            $method_getResultMetaData_85 = ApiServerServiceInterface.class.getMethod("getResultMetaData", new Class[] {String.class, String.class});
            // LinkedHashMap.class has to be given exactly: getMethod does not match a supertype
            // such as Map or HashMap, so this lookup resolves only while the interface declares a
            // LinkedHashMap parameter.
            $method_getResultMetaData_86 = ApiServerServiceInterface.class.getMethod("getResultMetaData", new Class[] {String.class, String.class, LinkedHashMap.class});
            $method_getRmiPort_87 = ApiServerServiceInterface.class.getMethod("getRmiPort", new Class[] {});
            $method_getRoles_88 = ApiServerServiceInterface.class.getMethod("getRoles", new Class[] {String.class, Principal.class});
            $method_getRuntimeAccess_89 = ApiServerServiceInterface.class.getMethod("getRuntimeAccess", new Class[] {String.class, Principal.class});
            $method_getRuntimeAccessDecisions_90 = ApiServerServiceInterface.class.getMethod("getRuntimeAccessDecisions", new Class[] {String.class, Principal.class, String[].class});
            $method_getTopLevelClasses_91 = ApiServerServiceInterface.class.getMethod("getTopLevelClasses", new Class[] {String.class});
            $method_getTotalMemory_92 = ApiServerServiceInterface.class.getMethod("getTotalMemory", new Class[] {});
            $method_getTreeView_93 = ApiServerServiceInterface.class.getMethod("getTreeView", new Class[] {String.class, ViewDefiner.class});
            $method_getUser_94 = ApiServerServiceInterface.class.getMethod("getUser", new Class[] {String.class});
            $method_getWebPort_95 = ApiServerServiceInterface.class.getMethod("getWebPort", new Class[] {});
            $method_getWebSslPort_96 = ApiServerServiceInterface.class.getMethod("getWebSslPort", new Class[] {});
            $method_insert_97 = ApiServerServiceInterface.class.getMethod("insert", new Class[] {String.class, String.class, boolean.class, Guid.class});
            $method_isECMDB_98 = ApiServerServiceInterface.class.getMethod("isECMDB", new Class[] {String.class});
            // login with two long parameters. Its sibling overloads below take an ApiPrincipal or
            // three Strings ahead of their trailing long.
            $method_login_99 = ApiServerServiceInterface.class.getMethod("login", new Class[] {long.class, long.class});
            $method_login_100 = ApiServerServiceInterface.class.getMethod("login", new Class[] {ApiPrincipal.class, String.class, long.class});
            $method_login_101 = ApiServerServiceInterface.class.getMethod("login", new Class[] {String.class, String.class, String.class, long.class});
            // From here on the types are written with full package names. They resolve to the same
            // classes as the imported short names, so the lookups behave the same.
            $method_logout_102 = ApiServerServiceInterface.class.getMethod("logout", new Class[] {java.lang.String.class});
            $method_modifyLookupAttributes_103 = ApiServerServiceInterface.class.getMethod("modifyLookupAttributes", new Class[] {net.jini.core.entry.Entry[].class, net.jini.core.entry.Entry[].class});
            $method_nextDataCursor_104 = ApiServerServiceInterface.class.getMethod("nextDataCursor", new Class[] {java.lang.String.class, java.lang.String.class, int.class, int.class, int.class});
            $method_nextDataResult_105 = ApiServerServiceInterface.class.getMethod("nextDataResult", new Class[] {java.lang.String.class, int.class, int.class, int.class});
            $method_nextXML_106 = ApiServerServiceInterface.class.getMethod("nextXML", new Class[] {java.lang.String.class});
            $method_ping_107 = ApiServerServiceInterface.class.getMethod("ping", new Class[] {});
            $method_processChanges_108 = ApiServerServiceInterface.class.getMethod("processChanges", new Class[] {});
            $method_rebuildTopology_109 = ApiServerServiceInterface.class.getMethod("rebuildTopology", new Class[] {});
            $method_registerLocale_110 = ApiServerServiceInterface.class.getMethod("registerLocale", new Class[] {java.lang.String.class, java.util.Locale.class});
            $method_removeArrayElements_111 = ApiServerServiceInterface.class.getMethod("removeArrayElements", new Class[] {java.lang.String.class, com.seldelor.platform.model.Guid.class, java.lang.String.class, com.seldelor.platform.model.Guid[].class, com.seldelor.platform.model.Guid.class});
            $method_removeExtendedAttributeMeta_112 = ApiServerServiceInterface.class.getMethod("removeExtendedAttributeMeta", new Class[] {java.lang.String.class, long.class, java.lang.String.class, com.seldelor.platform.model.Guid.class});
            $method_removeLookupGroups_113 = ApiServerServiceInterface.class.getMethod("removeLookupGroups", new Class[] {java.lang.String[].class});
            $method_removeLookupLocators_114 = ApiServerServiceInterface.class.getMethod("removeLookupLocators", new Class[] {net.jini.core.discovery.LookupLocator[].class});
            $method_removePersonInRoleToAccessCollection_115 = ApiServerServiceInterface.class.getMethod("removePersonInRoleToAccessCollection", new Class[] {java.lang.String.class, com.seldelor.platform.model.topology.process.Person.class, com.seldelor.platform.model.topology.process.Role.class, com.seldelor.platform.model.Guid[].class});
            $method_removeRemoteListener_116 = ApiServerServiceInterface.class.getMethod("removeRemoteListener", new Class[] {net.jini.core.event.RemoteEventListener.class});
            $method_restart_117 = ApiServerServiceInterface.class.getMethod("restart", new Class[] {});
            $method_rollback_118 = ApiServerServiceInterface.class.getMethod("rollback", new Class[] {java.lang.String.class});
            $method_setAnchorHosts_119 = ApiServerServiceInterface.class.getMethod("setAnchorHosts", new Class[] {java.lang.String.class, java.lang.String[].class});
            $method_setAnchorPort_120 = ApiServerServiceInterface.class.getMethod("setAnchorPort", new Class[] {java.lang.String.class, int.class});
            $method_setAuthMap_121 = ApiServerServiceInterface.class.getMethod("setAuthMap", new Class[] {java.lang.String.class, com.seldelor.platform.security.auth.AuthMap.class});
            $method_setExtendedAttributes_122 = ApiServerServiceInterface.class.getMethod("setExtendedAttributes", new Class[] {java.lang.String.class, long.class, com.seldelor.platform.model.Guid.class, com.seldelor.proxy.api.common.AttrNameValue[].class});
            $method_setLookupGroups_123 = ApiServerServiceInterface.class.getMethod("setLookupGroups", new Class[] {java.lang.String[].class});
            $method_setLookupLocators_124 = ApiServerServiceInterface.class.getMethod("setLookupLocators", new Class[] {net.jini.core.discovery.LookupLocator[].class});
            $method_shutdown_125 = ApiServerServiceInterface.class.getMethod("shutdown", new Class[] {});
            $method_startBulkload_126 = ApiServerServiceInterface.class.getMethod("startBulkload", new Class[] {long.class});
            // RunDefinition is named with its full package because it is not imported. This
            // overload and the next two differ only in the type of the middle parameter.
            $method_startDiscovery_127 = ApiServerServiceInterface.class.getMethod("startDiscovery", new Class[] {java.lang.String.class, com.seldelor.platform.model.discovery.profile.RunDefinition.class, java.lang.String.class});
            $method_startDiscovery_128 = ApiServerServiceInterface.class.getMethod("startDiscovery", new Class[] {java.lang.String.class, com.seldelor.platform.model.Guid[].class, java.lang.String.class});
            $method_startDiscovery_129 = ApiServerServiceInterface.class.getMethod("startDiscovery", new Class[] {java.lang.String.class, java.lang.String[].class, java.lang.String.class});
            $method_startExport_130 = ApiServerServiceInterface.class.getMethod("startExport", new Class[] {java.lang.String.class, java.lang.String.class});
            $method_startImport_131 = ApiServerServiceInterface.class.getMethod("startImport", new Class[] {java.lang.String.class});
            $method_status_132 = ApiServerServiceInterface.class.getMethod("status", new Class[] {java.lang.String.class});
            $method_stopExport_133 = ApiServerServiceInterface.class.getMethod("stopExport", new Class[] {java.lang.String.class});
            $method_stopImport_134 = ApiServerServiceInterface.class.getMethod("stopImport", new Class[] {java.lang.String.class, boolean.class});
            $method_synchScopes_135 = ApiServerServiceInterface.class.getMethod("synchScopes", new Class[] {java.lang.String.class});
            $method_unregisterLocale_136 = ApiServerServiceInterface.class.getMethod("unregisterLocale", new Class[] {java.lang.String.class});
            $method_update_137 = ApiServerServiceInterface.class.getMethod("update", new Class[] {java.lang.String.class, com.seldelor.platform.model.ModelObject[].class, com.seldelor.platform.model.Guid.class});
            // updateDomainPorts is looked up with its CMDBDomain parameter, and the stub method
            // later casts its reply to the same class.
            $method_updateDomainPorts_138 = ApiServerServiceInterface.class.getMethod("updateDomainPorts", new Class[] {com.seldelor.platform.model.domain.CMDBDomain.class});
            $method_updateMerge_139 = ApiServerServiceInterface.class.getMethod("updateMerge", new Class[] {java.lang.String.class, com.seldelor.platform.model.ModelObject[].class, com.seldelor.platform.model.Guid.class});
        } catch (NoSuchMethodException e) {
            // A missing signature becomes a NoSuchMethodError thrown from static initialization.
            // The JVM then marks the class as failed, and any later attempt to use it raises
            // NoClassDefFoundError, so no stub can be created against an interface that lacks one
            // of these methods.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * Builds a stub around the given remote reference. Every forwarding method calls through this
     * reference, and the stub keeps no other instance state.
     */
    public ApiServer_Stub(RemoteRef ref)
    {
        // RemoteStub passes the reference up to RemoteObject, which stores it in the protected
        // field ref. The methods below read that field, and RemoteObject uses it for equals,
        // hashCode and serialization of the stub.
        super(ref);
    }

    
    /**
     * Sends the discovery id as the only argument. The operation returns void, so whatever invoke
     * hands back is ignored.
     */
    public void abortDiscovery(String discoveryId)
        throws DiscoveryInProgressException, RemoteException {
        try {
            // The long after the argument array is the operation hash that RemoteRef.invoke sends
            // to identify this method signature to the server. It belongs to this exact signature,
            // like the Method handle beside it.
            ref.invoke(this, $method_abortDiscovery_0, new Object[] {discoveryId}, -7805715388348863238L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Forwards the token, the objects to add and the owner id, and returns the Guid array the
     * server answers with. A null reply is returned as null because casting null succeeds. A reply
     * of another type raises ClassCastException, which leaves through the RuntimeException clause.
     */
    public Guid[] add(String token, ModelObject[] objects, Guid ownerId)
        throws ApiException, RemoteException {
        try {
            // invoke blocks until the server replies. It marshals the three arguments against the
            // parameter types of the cached Method and returns the unmarshalled reply as a plain
            // Object.
            Object $result = ref.invoke(this, $method_add_1, new Object[] {token, objects, ownerId}, -585956105382742925L);
            return ((Guid[]) $result);
        }
        catch (RuntimeException e) {
            // Unchecked exceptions, including those the server threw and the reference raises
            // again on this side, are caught first so the generic Exception clause below cannot
            // wrap them.
            throw e;
        }
        catch (RemoteException e) {
            // Communication failures and other RemoteException subclasses propagate unchanged.
            // This clause has to stay ahead of the Exception clause, or they would be wrapped too.
            throw e;
        }
        catch (ApiException e) {
            // add declares ApiException, so one raised by the server reaches the caller as the
            // same exception type rather than a wrapper.
            throw e;
        }
        catch (Exception e) {
            // Any checked exception left at this point is not declared by add. Wrapping it in
            // UnexpectedException, itself a RemoteException, keeps the throws clause valid and
            // keeps the original available as the cause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Sends five arguments for the single-resource form: token, principal, resource, permission
     * definition id and the permission strings. All are objects, so nothing needs boxing, and an
     * ApiException from the server passes through unchanged.
     */
    public void addAccess(String token, Principal userId, Resource resourceOwnerObj, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_addAccess_2, new Object[] {token, userId, resourceOwnerObj, permissionDefinitionId, permissionsToCheck}, -3468988462400717413L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Array form of addAccess: the whole AccessDefinition array travels as the third argument. The
     * server selects this form from the handle and hash, not from the argument values.
     */
    public void addAccess(String token, Principal userId, AccessDefinition[] accessDefinitions)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_addAccess_3, new Object[] {token, userId, accessDefinitions}, -3704851236079304587L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Forwards a token, a property id, an array name, the Guids to add and an owner id, and
     * returns nothing. Only RemoteException is declared, so any other checked exception from the
     * call arrives as UnexpectedException.
     */
    public void addArrayElements(String token, Guid propertyId, String arrayName, Guid[] ids, Guid ownerId)
        throws RemoteException {
        try {
            ref.invoke(this, $method_addArrayElements_4, new Object[] {token, propertyId, arrayName, ids, ownerId}, 7820857762849389578L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Passes token, permission and grantTo in that order. All three are Strings, so swapping two
     * of them would still marshal without error, and only their position ties each value to its
     * parameter.
     */
    public void addDataPermissionToRole(String token, String permission, String grantTo)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_addDataPermissionToRole_5, new Object[] {token, permission, grantTo}, -581857903373097797L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Sends the Jini Entry array as one argument, with no session token beside it, and returns
     * nothing. Jini entries are serializable, which is what lets the reference marshal them.
     */
    public void addLookupAttributes(Entry[] attributes)
        throws RemoteException {
        try {
            ref.invoke(this, $method_addLookupAttributes_6, new Object[] {attributes}, 495230068873959748L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * The String array is wrapped as the single element of a new argument array, so the server
     * receives one array parameter rather than each group name as a separate argument.
     */
    public void addLookupGroups(String[] groups)
        throws RemoteException {
        try {
            ref.invoke(this, $method_addLookupGroups_7, new Object[] {groups}, -8033838016655335476L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Sends the LookupLocator array as the only argument. A null array is marshalled as a null
     * argument and is not rejected here.
     */
    public void addLookupLocators(LookupLocator[] locs)
        throws RemoteException {
        try {
            ref.invoke(this, $method_addLookupLocators_8, new Object[] {locs}, 5285081001827630511L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Sends the listener and returns the EventRegistration cast from the reply.
     * RemoteEventListener extends Remote, so an exported listener is marshalled as its own stub,
     * which is what lets the server call back into the caller.
     */
    public EventRegistration addRemoteListener(RemoteEventListener listener)
        throws RemoteException {
        try {
            Object $result = ref.invoke(this, $method_addRemoteListener_9, new Object[] {listener}, 8684813543884800827L);
            return ((EventRegistration) $result);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Like the first addAccess form without the Resource: token, principal, permission definition
     * id and permission strings. ApiException raised remotely is rethrown unchanged.
     */
    public void addRuntimeAccess(String token, Principal userId, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_addRuntimeAccess_10, new Object[] {token, userId, permissionDefinitionId, permissionsToCheck}, 1927072775667575948L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Same three-String layout as addDataPermissionToRole, but with its own handle and hash, so
     * the server treats it as a different operation even though the arguments look identical.
     */
    public void addRuntimePermissionToRole(String token, String permission, String grantTo)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_addRuntimePermissionToRole_11, new Object[] {token, permission, grantTo}, -3080852910974994190L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Sends the token, a Person, a Role and an array of collection Guids as four arguments and
     * returns nothing. An ApiException from the server is rethrown unchanged.
     */
    public void assignPersonInRoleToAccessCollection(String token, Person person, Role role, Guid[] accessCollectionIds)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_assignPersonInRoleToAccessCollection_12, new Object[] {token, person, role, accessCollectionIds}, -1263901993722508269L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Sends a table name and an int version id. The reply is void, and ApiException passes
     * through.
     */
    public void beginTransaction(String tableName, int versionId)
        throws ApiException, RemoteException {
        try {
            // new Integer matches the int.class registered for this position in the static lookup;
            // the reference converts it back to a primitive int when it marshals the call.
            ref.invoke(this, $method_beginTransaction_13, new Object[] {tableName, new Integer(versionId)}, -2799932070367701317L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    static Class class$(String cname) {
        try {
            return Class.forName(cname);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    
    /**
     * Sends the discovery id as the only argument and returns once the server has replied.
     */
    public void clearTopology(String discoveryId)
        throws DiscoveryInProgressException, RemoteException {
        try {
            ref.invoke(this, $method_clearTopology_14, new Object[] {discoveryId}, 7081538139746727179L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Takes the cursor id first and the token second, the reverse of the token-first order most
     * other calls use, so callers must not swap them. Nothing is returned.
     */
    public void closeCursor(String id, String token)
        throws RemoteException {
        try {
            ref.invoke(this, $method_closeCursor_15, new Object[] {id, token}, 74662265885448115L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Forwards a single id string and returns nothing. An ApiException raised by the server
     * reaches the caller unchanged.
     */
    public void commitTransaction(String id)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_commitTransaction_16, new Object[] {id}, -1661452848144258840L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Sends the original object, the objects to compare it with and the options, and returns the
     * ComparisonResult cast from the reply. Two declared exceptions are caught; both clauses
     * rethrow unchanged, so their order does not alter the outcome.
     */
    public ComparisonResult compare(String token, ModelObject originalObj, ModelObject[] versionObjs, CompareOptions options)
        throws ObjectClassMismatchException, ApiException, RemoteException {
        try {
            Object $result = ref.invoke(this, $method_compare_17, new Object[] {token, originalObj, versionObjs, options}, 5625921467773057917L);
            return ((ComparisonResult) $result);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ObjectClassMismatchException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * ObjectRef form of compare. The flow is the same, but the handle and hash are those of the
     * ObjectRef signature, so sending references instead of full objects reaches a different
     * server method.
     */
    public ComparisonResult compare(String token, ObjectRef originalObjRef, ObjectRef[] versionObjRefs, CompareOptions options)
        throws ObjectClassMismatchException, ApiException, RemoteException {
        try {
            Object $result = ref.invoke(this, $method_compare_18, new Object[] {token, originalObjRef, versionObjRefs, options}, -983596321065306449L);
            return ((ComparisonResult) $result);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ObjectClassMismatchException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Returns the new version number by unboxing the Long from the reply. A null reply would make
     * longValue throw NullPointerException, which the RuntimeException clause passes on unchanged.
     */
    public long createEmptyVersion(String token, String id, String description)
        throws RemoteException {
        try {
            Object $result = ref.invoke(this, $method_createEmptyVersion_19, new Object[] {token, id, description}, 7215100859606451415L);
            return ((Long) $result).longValue();
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Same shape as createEmptyVersion with a model string in the second slot. The Long reply is
     * unboxed the same way, and only unchecked exceptions and RemoteException leave unwrapped.
     */
    public long createVersion(String token, String model, String description)
        throws RemoteException {
        try {
            Object $result = ref.invoke(this, $method_createVersion_20, new Object[] {token, model, description}, 7215263938449034024L);
            return ((Long) $result).longValue();
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Returns an int unboxed from the Integer reply. Like closeCursor it takes the cursor id
     * before the token, and it lets ApiException through unchanged.
     */
    public int cursorSize(String id, String token)
        throws ApiException, RemoteException {
        try {
            Object $result = ref.invoke(this, $method_cursorSize_21, new Object[] {id, token}, -3285195753483533981L);
            return ((Integer) $result).intValue();
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * The long ticket goes first, boxed as Long, and the UserDataMeta second; no session token is
     * sent. ApiException from the server passes unchanged.
     */
    public void defineExtendedAttributeMeta(long ticket, UserDataMeta userData)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_defineExtendedAttributeMeta_22, new Object[] {new Long(ticket), userData}, -3414744229957620827L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Takes the same arguments as the first addAccess form, in the same order, but is bound to its
     * own handle and hash so the server runs a different method.
     */
    public void deleteAccess(String token, Principal userId, Resource resourceOwnerObj, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_deleteAccess_23, new Object[] {token, userId, resourceOwnerObj, permissionDefinitionId, permissionsToCheck}, 5686670029435760600L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Sends the token, the object id and a user id, and returns the int from the reply unboxed
     * from Integer. A null reply would surface as NullPointerException.
     */
    public int deleteById(String token, Guid id, Guid userId)
        throws RemoteException {
        try {
            Object $result = ref.invoke(this, $method_deleteById_24, new Object[] {token, id, userId}, -7313031843963027150L);
            return ((Integer) $result).intValue();
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Sends errorInstruction followed by the two Guids in signature order and returns nothing.
     * Only RemoteException is declared.
     */
    public void deleteMssObjLink(String errorInstruction, Guid id, Guid mssId)
        throws RemoteException {
        try {
            ref.invoke(this, $method_deleteMssObjLink_25, new Object[] {errorInstruction, id, mssId}, -3195244491175203691L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Sends the token and one permission string. ApiException raised by the server reaches the
     * caller unchanged.
     */
    public void deletePermission(String token, String permission)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_deletePermission_26, new Object[] {token, permission}, -3280959922220957853L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Argument layout matches addDataPermissionToRole exactly. Only the handle and hash tell the
     * two operations apart at the server.
     */
    public void deletePermissionFromRole(String token, String permission, String grantTo)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_deletePermissionFromRole_27, new Object[] {token, permission, grantTo}, -1361757488329846024L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Sends the token and the second String, which this method names permission, as its two
     * arguments. Nothing comes back, and ApiException passes through.
     */
    public void deleteRole(String token, String permission)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_deleteRole_28, new Object[] {token, permission}, -504805570172641754L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Argument list matches addRuntimeAccess position for position. The call returns nothing and
     * rethrows ApiException unchanged.
     */
    public void deleteRuntimeAccess(String token, Principal userId, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_deleteRuntimeAccess_29, new Object[] {token, userId, permissionDefinitionId, permissionsToCheck}, 6280637041012766941L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Boxes the ticket as Long ahead of the name. No ApiException is declared, so any checked
     * exception other than RemoteException is wrapped in UnexpectedException.
     */
    public void deleteVersion(long ticket, String name)
        throws RemoteException {
        try {
            ref.invoke(this, $method_deleteVersion_30, new Object[] {new Long(ticket), name}, -3592828276745920903L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * No-argument operation. invoke receives null in place of an argument array because the cached
     * Method has no parameters to marshal.
     */
    public void disableDiscovery()
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_disableDiscovery_31, null, 5939023827975033905L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Also sends no arguments; only the handle and hash differ from disableDiscovery. ApiException
     * raised remotely passes through.
     */
    public void enableDiscovery()
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_enableDiscovery_32, null, -6470950800566919803L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * Sends the ticket boxed as Long and returns nothing. ApiException is rethrown unchanged.
     */
    public void endBulkload(long ticket)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_endBulkload_33, new Object[] {new Long(ticket)}, -3585633554243255542L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the session token and a template object and returns the raw List from the reply. Its
     * element types are not checked here, and a null reply is returned as null.
     */
    public List evaluateGuids(String sessionToken, ModelObject changesTemplate)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_evaluateGuids_34,
                 new Object[] { sessionToken, changesTemplate },
                 -6109482107749374347L);
            return (List) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Sends eight arguments, of which only the limit needs boxing, and returns the ModelObject
     * array. ApiException and ObjectNotExistsException each get a clause ahead of the generic one,
     * so neither is wrapped.
     */
    public ModelObject[] find(String sessionToken, Guid[] guids, String className, int limit, String filterClause, String orderByString, Guid projationRoot, String[] pristineGuids)
        throws ApiException, ObjectNotExistsException, RemoteException
    {
        try {
            // Arguments follow the parameter list exactly; the limit is the fourth element, boxed
            // as Integer to match int.class in the lookup.
            Object __result = ref.invoke
                (this, $method_find_35,
                 new Object[] { sessionToken, guids, className, new Integer(limit), filterClause, orderByString, projationRoot, pristineGuids },
                 9010725965657055863L);
            return (ModelObject[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (ObjectNotExistsException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Boxes limit, maxDepth and envId as Integer and the two versions as Long, in signature order,
     * and returns nothing. Each wrapper must match the primitive type at its position in the
     * cached Method.
     */
    public void findChangeInit(String sessionToken, String changeId, int limit, long fromVersion, long toVersion, int maxDepth, int envId)
        throws RemoteException
    {
        try {
            ref.invoke
                (this, $method_findChangeInit_36,
                 new Object[] { sessionToken, changeId, new Integer(limit), new Long(fromVersion), new Long(toVersion), new Integer(maxDepth), new Integer(envId) },
                 -4332430357697206789L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Same leading arguments as findChangeInit without envId. Returns the ModelObject array from
     * the reply, and ApiException passes through unchanged.
     */
    public ModelObject[] findChanges(String sessionToken, String changeId, int limit, long fromVersion, long toVersion, int maxdepth)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_findChanges_37,
                 new Object[] { sessionToken, changeId, new Integer(limit), new Long(fromVersion), new Long(toVersion), new Integer(maxdepth) },
                 1599196724743269508L);
            return (ModelObject[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Sends the token, component Guids and a timestamp boxed as Long. The reply is cast to
     * Application[], so a reply typed as another array class would raise ClassCastException.
     */
    public Application[] findImpactedBusinessApplications(String sessionToken, Guid[] componentGuids, long timeStamp)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_findImpactedBusinessApplications_38,
                 new Object[] { sessionToken, componentGuids, new Long(timeStamp) },
                 6136888424485187048L);
            return (Application[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Same arguments as findImpactedBusinessApplications, but it uses its own hash and casts the
     * reply to BusinessSystem[].
     */
    public BusinessSystem[] findImpactedBusinessServices(String sessionToken, Guid[] componentGuids, long timeStamp)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_findImpactedBusinessServices_39,
                 new Object[] { sessionToken, componentGuids, new Long(timeStamp) },
                 1028687666908146302L);
            return (BusinessSystem[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Returns the String reply cast directly. The four arguments carry the projationRoot Guid and
     * the policyTypeRootGuids array, and both declared application exceptions pass through.
     */
    public String findInitCursor(String sessionToken, String name, Guid projationRoot, String[] policyTypeRootGuids)
        throws ApiException, ObjectNotExistsException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_findInitCursor_40,
                 new Object[] { sessionToken, name, projationRoot, policyTypeRootGuids },
                 -3824380816594249876L);
            return (String) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (ObjectNotExistsException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Sends seven arguments in signature order and returns nothing. ObjectNotExistsException is
     * rethrown unchanged.
     */
    public void findInitData(String sessionToken, String name, Guid[] guids, String filterClause, String orderByString, Guid projationRoot, String[] policyTypeRootGuids)
        throws ObjectNotExistsException, RemoteException
    {
        try {
            ref.invoke
                (this, $method_findInitData_41,
                 new Object[] { sessionToken, name, guids, filterClause, orderByString, projationRoot, policyTypeRootGuids },
                 -2770946449516204657L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ObjectNotExistsException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * The widest call in the class: eleven arguments, with limit, depth and filtered boxed as
     * Integer in positions four to six and the remaining objects around them. Nothing is returned.
     */
    public void findInitXML(String sessionToken, String name, Guid[] guids, int limit, int depth, int filtered, String filterClause, String orderByString, Guid projationRoot, String[] policyTypeRootGuids, String collectorName)
        throws ApiException, ObjectNotExistsException, RemoteException
    {
        try {
            ref.invoke
                (this, $method_findInitXML_42,
                 new Object[] { sessionToken, name, guids, new Integer(limit), new Integer(depth), new Integer(filtered), filterClause, orderByString, projationRoot, policyTypeRootGuids, collectorName },
                 -501990045162444393L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (ObjectNotExistsException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Returns the String reply. limit and depth are boxed between the two Guids exactly as the
     * signature orders them.
     */
    public String findXML(String sessionToken, Guid projectionRoot, int limit, int depth, Guid projectionParentSeed, String[] policyTypeRootGuids)
        throws ApiException, ObjectNotExistsException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_findXML_43,
                 new Object[] { sessionToken, projectionRoot, new Integer(limit), new Integer(depth), projectionParentSeed, policyTypeRootGuids },
                 3026372832888381511L);
            return (String) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (ObjectNotExistsException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * No arguments and no result. The null argument array and the void return leave only the
     * exception sorting to do.
     */
    public void generateExplicitRelationships()
        throws RemoteException
    {
        try {
            ref.invoke
                (this, $method_generateExplicitRelationships_44, null,
                 -6136516317021472957L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Sends a subject together with arrays of resources and actions and returns the AccessDecision
     * array cast from the reply.
     */
    public AccessDecision[] getAccessDecisions(String sessionToken, Principal subject, Resource[] resources, String[] actions)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getAccessDecisions_45,
                 new Object[] { sessionToken, subject, resources, actions },
                 -5111146241714524557L);
            return (AccessDecision[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Returns the reply without any cast because the declared return type is Object, so no
     * ClassCastException can come from this stub.
     */
    public Object getAdmin()
        throws RemoteException
    {
        try {
            Object __result = ref.invoke(this, $method_getAdmin_46, null,
                                         -3932229466367774995L);
            return __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * The boolean is boxed as Boolean to match boolean.class in the lookup. The reply is cast to
     * an ObjectClass array.
     */
    public ObjectClass[] getAllMeta(boolean includeHistorySupportingClasses)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getAllMeta_47,
                 new Object[] { new Boolean(includeHistorySupportingClasses) },
                 4247579308571192124L);
            return (ObjectClass[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Takes only the session token and returns the TopologyVersion array from the reply.
     */
    public TopologyVersion[] getAllVersions(String sessionToken)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke(this, $method_getAllVersions_48,
                                         new Object[] { sessionToken },
                                         -5635055767054533007L);
            return (TopologyVersion[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Sends the token and returns the reply as a String array. setAnchorHosts sends an array of
     * the same type the other way.
     */
    public String[] getAnchorHosts(String sessionToken)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke(this, $method_getAnchorHosts_49,
                                         new Object[] { sessionToken },
                                         8020863375645051263L);
            return (String[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Returns an int by auto-unboxing the cast Integer. The conversion is implicit here, unlike
     * the explicit intValue calls elsewhere, but a null reply still throws NullPointerException.
     */
    public int getAnchorPort(String sessionToken)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke(this, $method_getAnchorPort_50,
                                         new Object[] { sessionToken },
                                         -1932351535299094602L);
            return (Integer) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Sends the token and a class name and returns the String array. ApiException is rethrown
     * unchanged.
     */
    public String[] getAttributesWithReplacementValues(String sessionToken, String className)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getAttributesWithReplacementValues_51,
                 new Object[] { sessionToken, className },
                 65546585506876192L);
            return (String[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Returns the AuthMap object the server sends for this token.
     */
    public AuthMap getAuthMap(String sessionToken)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke(this, $method_getAuthMap_52,
                                         new Object[] { sessionToken },
                                         -8815149612627970020L);
            return (AuthMap) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * No arguments. The Integer reply is unboxed implicitly into the int return value.
     */
    public int getAvailableProcessors()
        throws RemoteException
    {
        try {
            Object __result = ref.invoke(this, $method_getAvailableProcessors_53,
                                         null, 8453657700029335606L);
            return (Integer) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * The declared return type is the concrete HashMap, so a reply of any other Map class would
     * fail this cast with ClassCastException.
     */
    public HashMap getBlobInfo(String sessionToken)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke(this, $method_getBlobInfo_54,
                                         new Object[] { sessionToken },
                                         -3278753662062914151L);
            return (HashMap) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Single-Guid form: boxes the two version numbers as Long and allVersions as Boolean, and
     * returns the String reply.
     */
    public String getChangeHistory(String sessionToken, Guid guid, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getChangeHistory_55,
                 new Object[] { sessionToken, guid, new Long(startVersion), new Long(endVersion), new Boolean(allVersions) },
                 5531251326480181582L);
            return (String) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Array form with a limit. The extra int sits between the version range and the flag and is
     * boxed as Integer.
     */
    public String getChangeHistory(String sessionToken, Guid[] guids, long startVersion, long endVersion, int limit, boolean allVersions)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getChangeHistory_56,
                 new Object[] { sessionToken, guids, new Long(startVersion), new Long(endVersion), new Integer(limit), new Boolean(allVersions) },
                 -6328940431646243627L);
            return (String) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Array form without a limit. Apart from the Guid[] argument, only the handle and hash
     * distinguish it from the single-Guid form.
     */
    public String getChangeHistory(String sessionToken, Guid[] guids, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getChangeHistory_57,
                 new Object[] { sessionToken, guids, new Long(startVersion), new Long(endVersion), new Boolean(allVersions) },
                 926919513878230401L);
            return (String) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Same arguments as the single-Guid getChangeHistory, but the reply is cast to a ChangeHistory
     * array instead of a String.
     */
    public ChangeHistory[] getChangeHistoryInJava(String sessionToken, Guid guid, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getChangeHistoryInJava_58,
                 new Object[] { sessionToken, guid, new Long(startVersion), new Long(endVersion), new Boolean(allVersions) },
                 -8468517412071983893L);
            return (ChangeHistory[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Matches the limited getChangeHistory argument for argument, with the limit boxed as Integer.
     * The reply is a ChangeHistory array.
     */
    public ChangeHistory[] getChangeHistoryInJava(String sessionToken, Guid[] guids, long startVersion, long endVersion, int limit, boolean allVersions)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getChangeHistoryInJava_59,
                 new Object[] { sessionToken, guids, new Long(startVersion), new Long(endVersion), new Integer(limit), new Boolean(allVersions) },
                 262269031128059129L);
            return (ChangeHistory[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Guid-array form without a limit. It returns ChangeHistory objects where the matching
     * getChangeHistory overload returns a String.
     */
    public ChangeHistory[] getChangeHistoryInJava(String sessionToken, Guid[] guids, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getChangeHistoryInJava_60,
                 new Object[] { sessionToken, guids, new Long(startVersion), new Long(endVersion), new Boolean(allVersions) },
                 -7908613656788055985L);
            return (ChangeHistory[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Sends no session token: the version range as two Longs and the limit as an Integer. Returns
     * a String array.
     */
    public String[] getChangedClasses(long startVersion, long endVersion, int limit)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getChangedClasses_61,
                 new Object[] { new Long(startVersion), new Long(endVersion), new Integer(limit) },
                 17935962019292723L);
            return (String[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Takes the token alone and returns the String array cast from the reply.
     */
    public String[] getClassNames(String sessionToken)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke(this, $method_getClassNames_62,
                                         new Object[] { sessionToken },
                                         -2080298565577575295L);
            return (String[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Sends the subject and a Resource array with the token and returns a String array.
     * ApiException passes through.
     */
    public String[] getDataPermissions(String sessionToken, Principal subject, Resource[] resources)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getDataPermissions_63,
                 new Object[] { sessionToken, subject, resources },
                 7617315699116448621L);
            return (String[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * The version is boxed as Long. This overload carries no Locale, while the next one adds it as
     * a fourth argument under a separate hash.
     */
    public DetailPanelModel getDetailsPanel(String sessionToken, Guid guid, long version)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getDetailsPanel_64,
                 new Object[] { sessionToken, guid, new Long(version) },
                 -5933356190134025187L);
            return (DetailPanelModel) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Locale form of getDetailsPanel. The Locale is serializable and goes as an object argument
     * after the boxed version.
     */
    public DetailPanelModel getDetailsPanel(String sessionToken, Guid guid, long version, Locale locale)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getDetailsPanel_65,
                 new Object[] { sessionToken, guid, new Long(version), locale },
                 -3502566808527170916L);
            return (DetailPanelModel) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Sends the single string and returns the reply cast to EDMInterface. This is the only
     * interface-typed result apart from the Jini and collection types.
     */
    public EDMInterface getEDM(String string1) throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getEDM_66,
					    (new Object[]
					     { string1 }),
					    -8234728766429249093L);
	    return (EDMInterface) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends the token, a principal and a String array and returns a Resource array. ApiException
     * is rethrown unchanged.
     */
    public Resource[] getEntitlements(String string1, Principal principal,
				      String[] strings)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getEntitlements_67,
					    (new Object[]
					     { string1, principal,
					       strings }),
					    4271638597902361821L);
	    return (Resource[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Like getEntitlements, but with a single String in place of the array. It has its own hash
     * and also returns Resource[].
     */
    public Resource[] getEntitlementsForRole(String string1,
					     Principal principal,
					     String string2)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getEntitlementsForRole_68,
					    (new Object[]
					     { string1, principal,
					       string2 }),
					    -8577981992745571092L);
	    return (Resource[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The long comes first, boxed as Long, followed by the string. The reply is a UserDataMeta
     * array.
     */
    public UserDataMeta[] getExtendedAttributeMeta
	(long l, String string1)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getExtendedAttributeMeta_69,
					    (new Object[]
					     { new Long(l), string1 }),
					    -6762964081179742124L);
	    return (UserDataMeta[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Here the long sits in the middle, between the string and the Guid. Its Long wrapper fills
     * the second slot to match long.class there.
     */
    public AttrNameValue[] getExtendedAttributes
	(String string1, long l, Guid guid)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getExtendedAttributes_70,
					    (new Object[]
					     { string1, new Long(l),
					       guid }),
					    -8387871600855089015L);
	    return (AttrNameValue[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No arguments. Returns the Long reply unboxed, and a null reply would throw
     * NullPointerException.
     */
    public long getFreeMemory() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getFreeMemory_71, null,
					    6800923536074245862L);
	    return ((Long) result).longValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends the string and the ViewDefiner and returns a TopologyGraphModel. ApiException passes
     * through.
     */
    public TopologyGraphModel getGraphView(String string1,
					   ViewDefiner viewdefiner)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getGraphView_72,
					    (new Object[]
					     { string1, viewdefiner }),
					    -1175333709175427914L);
	    return (TopologyGraphModel) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Same arguments as getGraphView but with its own hash, and the reply is cast to ImageStream
     * instead.
     */
    public ImageStream getGraphViewImage(String string1,
					 ViewDefiner viewdefiner)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getGraphViewImage_73,
					    (new Object[]
					     { string1, viewdefiner }),
					    -9103680637757716448L);
	    return (ImageStream) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends the string and a Guid and returns the raw List from the reply, with no check of its
     * elements.
     */
    public List getGuidAliases(String string1, Guid guid)
	throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getGuidAliases_74,
					    new Object[] { string1, guid },
					    1547814416167225694L);
	    return (List) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The boolean comes first, boxed as Boolean, and the string second, the reverse of the usual
     * token-first order. Returns the String reply.
     */
    public String getInventorySummary(boolean flag, String string1)
	throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getInventorySummary_75,
					    (new Object[]
					     { new Boolean(flag),
					       string1 }),
					    -4167922710742247820L);
	    return (String) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No arguments. Returns the Jini Entry array cast from the reply; addLookupAttributes and
     * modifyLookupAttributes send the same type to the server.
     */
    public Entry[] getLookupAttributes() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getLookupAttributes_76,
					    null, -3066153955492126058L);
	    return (Entry[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No arguments. Returns the String array of groups from the reply.
     */
    public String[] getLookupGroups() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getLookupGroups_77, null,
					    251476207564230156L);
	    return (String[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No arguments. Returns the LookupLocator array from the reply.
     */
    public LookupLocator[] getLookupLocators() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getLookupLocators_78, null,
					    -34252160162550728L);
	    return (LookupLocator[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Same shape as getFreeMemory: no arguments and a Long reply unboxed to long.
     */
    public long getMaxMemory() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getMaxMemory_79, null,
					    6172588065592396844L);
	    return ((Long) result).longValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends the string and a boxed Boolean and returns a single ObjectClass. getAllMeta returns an
     * array of the same type.
     */
    public ObjectClass getMetaData(String string1, boolean flag)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getMetaData_80,
					    (new Object[]
					     { string1,
					       new Boolean(flag) }),
					    -987235948783472664L);
	    return (ObjectClass) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Returns the reply as a HashMap. As with getBlobInfo, any other Map class would fail the
     * cast.
     */
    public HashMap getMetaInfo(String string1) throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getMetaInfo_81,
					    (new Object[] { string1 }),
					    3952550476916908001L);
	    return (HashMap) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends the string and a long boxed as Long and returns the String reply.
     */
    public String getPropagatedChanges(String string1, long l)
	throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getPropagatedChanges_82,
					    (new Object[]
					     { string1, new Long(l) }),
					    2227576344430275417L);
	    return (String) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Same arguments as getPropagatedChanges, but the reply is cast to a ChangeHistory array.
     */
    public ChangeHistory[] getPropagatedChangesInJava
	(String string1, long l)
	throws RemoteException {
	try {
	    Object result = this.ref
				.invoke(this, $method_getPropagatedChangesInJava_83,
					(new Object[]
					 { string1, new Long(l) }),
					2943412216169551414L);
	    return (ChangeHistory[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends three strings in order and returns a String array. ApiException passes through
     * unchanged.
     */
    public String[] getReplacementValues(String string1,
					 String string2, String string3)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getReplacementValues_84,
					    (new Object[]
					     { string1, string2,
					       string3 }),
					    -1317006237614070005L);
	    return (String[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Two-string form. The next overload adds a LinkedHashMap as a third argument under its own
     * hash.
     */
    public ResultMetaData getResultMetaData(String string1,
					    String string2)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getResultMetaData_85,
					    (new Object[]
					     { string1, string2 }),
					    3990783207756514997L);
	    return (ResultMetaData) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The LinkedHashMap goes as a plain object argument; its static type has to match the
     * LinkedHashMap.class used in the lookup.
     */
    public ResultMetaData getResultMetaData(String string1,
					    String string2,
					    LinkedHashMap linkedhashmap)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getResultMetaData_86,
					    (new Object[]
					     { string1, string2,
					       linkedhashmap }),
					    8038114211401466117L);
	    return (ResultMetaData) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No arguments. The Integer reply is unboxed with intValue.
     */
    public int getRmiPort() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getRmiPort_87, null,
					    6295518630765273122L);
	    return ((Integer) result).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends the token and a principal and returns a String array. ApiException is rethrown
     * unchanged.
     */
    public String[] getRoles(String string1, Principal principal)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getRoles_88,
					    (new Object[]
					     { string1, principal }),
					    6947495424512459225L);
	    return (String[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Same arguments as getRoles with its own hash. It also returns a String array.
     */
    public String[] getRuntimeAccess(String string1, Principal principal)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getRuntimeAccess_89,
					    (new Object[]
					     { string1, principal }),
					    -7608135509002489946L);
	    return (String[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends the token, a principal and a String array and returns the RuntimeAccessDecision array.
     */
    public RuntimeAccessDecision[] getRuntimeAccessDecisions
	(String string1, Principal principal, String[] strings)
	throws ApiException, RemoteException {
	try {
	    Object result
		= this.ref.invoke(this, $method_getRuntimeAccessDecisions_90,
				  (new Object[]
				   { string1, principal, strings }),
				  4793413506307422562L);
	    return (RuntimeAccessDecision[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Returns the reply cast to the concrete ArrayList. A reply of another List class would raise
     * ClassCastException.
     */
    public ArrayList getTopLevelClasses(String string1)
	throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getTopLevelClasses_91,
					    (new Object[] { string1 }),
					    3983076812520635022L);
	    return (ArrayList) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No arguments. A Long reply unboxed like the other memory figures.
     */
    public long getTotalMemory() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getTotalMemory_92, null,
					    -2682207689535903956L);
	    return ((Long) result).longValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Same arguments as getGraphView, but the reply is cast to TopologyTreeModel.
     */
    public TopologyTreeModel getTreeView(String string1,
					 ViewDefiner viewdefiner)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getTreeView_93,
					    (new Object[]
					     { string1, viewdefiner }),
					    -6380624927816157102L);
	    return (TopologyTreeModel) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends one string and returns the String reply unchanged.
     */
    public String getUser(String string1) throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getUser_94,
					    (new Object[] { string1 }),
					    960567649316075708L);
	    return (String) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No arguments. The Integer reply is unboxed with intValue.
     */
    public int getWebPort() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getWebPort_95, null,
					    6526244683725586613L);
	    return ((Integer) result).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Same shape as getWebPort with its own hash.
     */
    public int getWebSslPort() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getWebSslPort_96, null,
					    -1198287178676815301L);
	    return ((Integer) result).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The boolean goes third, boxed as Boolean, between the two strings and the Guid. Returns a
     * Guid array.
     */
    public Guid[] insert(String string1, String string2,
			 boolean flag, Guid guid)
	throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_insert_97,
					    (new Object[]
					     { string1, string2,
					       new Boolean(flag), guid }),
					    -230221879296067045L);
	    return (Guid[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Returns the Boolean reply unboxed. A null reply would throw NullPointerException, and
     * ApiException passes through.
     */
    public boolean isECMDB(String string1)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_isECMDB_98,
					    (new Object[] { string1 }),
					    -2588587785019933899L);
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends two longs boxed as Long and returns the String reply. Only RemoteException is
     * declared.
     */
    public String login(long l, long l2) throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_login_99,
					    (new Object[]
					     { new Long(l),
					       new Long(l2) }),
					    1069470657290979712L);
	    return (String) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends the ApiPrincipal, a string and a boxed long, and returns a String.
     */
    public String login(ApiPrincipal apiprincipal, String string1,
			long l)
	throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_login_100,
					    (new Object[]
					     { apiprincipal, string1,
					       new Long(l) }),
					    -912033753628571789L);
	    return (String) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Three strings followed by a boxed long; this is the four-argument login overload. Returns
     * the String reply.
     */
    public String login(String string1, String string2,
			String string3, long l)
	throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_login_101,
					    (new Object[]
					     { string1, string2,
					       string3, new Long(l) }),
					    -2936824630595523511L);
	    return (String) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }

  /**
   * Sends the session id and returns nothing.
   */
  public void logout(java.lang.String sessionId) throws java.rmi.RemoteException {
    try { 
      ref.invoke(this, $method_logout_102, new java.lang.Object[] { sessionId},
				 1391806347845084822L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The old and new Entry arrays go as two separate arguments in that order, each wrapped as one
   * element of the argument array.
   */
  public void modifyLookupAttributes(net.jini.core.entry.Entry[] _old, net.jini.core.entry.Entry[] _new) throws java.rmi.RemoteException {
    try {
      ref.invoke(this, $method_modifyLookupAttributes_103, new java.lang.Object[] { _old, _new},
				 2468085044107373363L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the key, the collection name and three ints boxed as Integer, and returns the
   * ModelObject array. Both declared application exceptions pass through unchanged.
   */
  public com.seldelor.platform.model.ModelObject[] nextDataCursor(java.lang.String apiKey, java.lang.String collectionName, int cursorId, int numObjects, int offset) throws com.seldelor.proxy.api.client.ApiException, com.ibm.cdb.topomgr.ObjectNotExistsException, java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_nextDataCursor_104, new java.lang.Object[] { apiKey, collectionName, new java.lang.Integer(cursorId), new java.lang.Integer(numObjects), new java.lang.Integer(offset)},
				 1811199348628963738L);
    return ((com.seldelor.platform.model.ModelObject[]) $result);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (com.ibm.cdb.topomgr.ObjectNotExistsException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Like nextDataCursor without the collection name: the three ints follow the key directly.
   */
  public com.seldelor.platform.model.ModelObject[] nextDataResult(java.lang.String apiKey, int cursorId, int numObjects, int offset) throws com.seldelor.proxy.api.client.ApiException, com.ibm.cdb.topomgr.ObjectNotExistsException, java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_nextDataResult_105, new java.lang.Object[] { apiKey, new java.lang.Integer(cursorId), new java.lang.Integer(numObjects), new java.lang.Integer(offset)},
				 908264982453621689L);
    return ((com.seldelor.platform.model.ModelObject[]) $result);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (com.ibm.cdb.topomgr.ObjectNotExistsException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the key and returns the String reply. ApiException is rethrown unchanged.
   */
  public java.lang.String nextXML(java.lang.String apiKey) throws com.seldelor.proxy.api.client.ApiException, java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_nextXML_106, new java.lang.Object[] { apiKey},
				 -1650828238185177191L);
    return ((java.lang.String) $result);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Returns the Boolean reply unboxed. Failing to reach the server surfaces as RemoteException
   * rather than as false.
   */
  public boolean ping() throws java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_ping_107, null, 587447140426392889L);
    return ((java.lang.Boolean) $result).booleanValue();
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * No arguments and no result. ApiException raised remotely passes through.
   */
  public void processChanges() throws com.seldelor.proxy.api.client.ApiException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_processChanges_108, null, -4326942509725240905L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Same shape as processChanges with its own hash.
   */
  public void rebuildTopology() throws com.seldelor.proxy.api.client.ApiException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_rebuildTopology_109, null, -3383379824150572390L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the key and the Locale and returns nothing. unregisterLocale takes only the key.
   */
  public void registerLocale(java.lang.String apiKey, java.util.Locale locale) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_registerLocale_110, new java.lang.Object[] { apiKey, locale},
				 3851181382670724865L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Argument order matches addArrayElements: session id, array id, field name, Guid array and a
   * final Guid. Nothing is returned.
   */
  public void removeArrayElements(java.lang.String sessionId, com.seldelor.platform.model.Guid arrayId, java.lang.String fieldName, com.seldelor.platform.model.Guid[] relations, com.seldelor.platform.model.Guid childClass) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_removeArrayElements_111, new java.lang.Object[] { sessionId, arrayId, fieldName, relations, childClass},
				 8752747726384217208L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The long version is boxed in the second slot, between the session id and the class name.
   * ApiException passes through.
   */
  public void removeExtendedAttributeMeta(java.lang.String sessionId, long masterVersion, java.lang.String className, com.seldelor.platform.model.Guid attrMetaId) throws com.seldelor.proxy.api.client.ApiException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_removeExtendedAttributeMeta_112, new java.lang.Object[] { sessionId, new java.lang.Long(masterVersion), className, attrMetaId},
				 -7870546230964109552L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The String array travels as the single argument, wrapped as in addLookupGroups.
   */
  public void removeLookupGroups(java.lang.String[] groups) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_removeLookupGroups_113, new java.lang.Object[] { groups},
				 838483172169936249L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the LookupLocator array as its single argument and returns nothing.
   */
  public void removeLookupLocators(net.jini.core.discovery.LookupLocator[] locs) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_removeLookupLocators_114, new java.lang.Object[] { locs},
				 -4444041175166262018L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Same four-argument layout as assignPersonInRoleToAccessCollection, bound to its own handle and
   * hash.
   */
  public void removePersonInRoleToAccessCollection(java.lang.String apiKey, com.seldelor.platform.model.topology.process.Person person, com.seldelor.platform.model.topology.process.Role role, com.seldelor.platform.model.Guid[] accessedCollection) throws com.seldelor.proxy.api.client.ApiException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_removePersonInRoleToAccessCollection_115, new java.lang.Object[] { apiKey, person, role, accessedCollection},
				 7495006512209680291L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the listener that was registered earlier. It is marshalled the same way as in
   * addRemoteListener, and nothing is returned.
   */
  public void removeRemoteListener(net.jini.core.event.RemoteEventListener proxy) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_removeRemoteListener_116, new java.lang.Object[] { proxy},
				 8225669905164818411L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * No arguments and no result.
   */
  public void restart() throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_restart_117, null, -2563244869731757367L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the key and returns nothing. ApiException is rethrown unchanged.
   */
  public void rollback(java.lang.String apiKey) throws com.seldelor.proxy.api.client.ApiException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_rollback_118, new java.lang.Object[] { apiKey},
				 5718199897086415831L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the key and the host array as two arguments. getAnchorHosts returns an array of the same
   * type.
   */
  public void setAnchorHosts(java.lang.String apiKey, java.lang.String[] anchorHosts) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_setAnchorHosts_119, new java.lang.Object[] { apiKey, anchorHosts},
				 1935549619253545596L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The port is boxed as Integer to match int.class for the second parameter.
   */
  public void setAnchorPort(java.lang.String apiKey, int anchorPort) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_setAnchorPort_120, new java.lang.Object[] { apiKey, new java.lang.Integer(anchorPort)},
				 -3493654973043147783L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the key and an AuthMap, the same type getAuthMap returns.
   */
  public void setAuthMap(java.lang.String apiKey, com.seldelor.platform.security.auth.AuthMap authMap) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_setAuthMap_121, new java.lang.Object[] { apiKey, authMap},
				 -8951370262470624908L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The long version is boxed in the second slot, then the Guid and the AttrNameValue array
   * follow. ApiException passes through.
   */
  public void setExtendedAttributes(java.lang.String sessionId, long masterVersion, com.seldelor.platform.model.Guid modelId, com.seldelor.proxy.api.common.AttrNameValue[] attrArray) throws com.seldelor.proxy.api.client.ApiException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_setExtendedAttributes_122, new java.lang.Object[] { sessionId, new java.lang.Long(masterVersion), modelId, attrArray},
				 8452779537376548586L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the String array as one argument and returns nothing.
   */
  public void setLookupGroups(java.lang.String[] groups) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_setLookupGroups_123, new java.lang.Object[] { groups},
				 4773486190817653271L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the LookupLocator array as one argument and returns nothing.
   */
  public void setLookupLocators(net.jini.core.discovery.LookupLocator[] locs) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_setLookupLocators_124, new java.lang.Object[] { locs},
				 -435475758538673208L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * No arguments and no result; only RemoteException is declared.
   */
  public void shutdown() throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_shutdown_125, null, -7207851917985848402L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends a long boxed as Long and returns the long reply unboxed. ApiException and
   * ResourceInUseException each get a clause of their own, so neither is wrapped.
   */
  public long startBulkload(long seconds) throws com.seldelor.proxy.api.client.ApiException, com.seldelor.semaphore.ResourceInUseException, java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_startBulkload_126, new java.lang.Object[] { new java.lang.Long(seconds)},
				 1983643847030863110L);
    return ((java.lang.Long) $result).longValue();
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (com.seldelor.semaphore.ResourceInUseException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * RunDefinition form: session id, the definition and credId, in that order.
   */
  public void startDiscovery(java.lang.String sessionId, com.seldelor.platform.model.discovery.profile.RunDefinition def, java.lang.String credId) throws com.seldelor.discover.manager.DiscoveryInProgressException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_startDiscovery_127, new java.lang.Object[] { sessionId, def, credId},
				 -6737072807432486436L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Guid-array form. Only the middle argument's type, and with it the handle and hash, differs
   * from the other two forms.
   */
  public void startDiscovery(java.lang.String sessionId, com.seldelor.platform.model.Guid[] ids, java.lang.String credId) throws com.seldelor.discover.manager.DiscoveryInProgressException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_startDiscovery_128, new java.lang.Object[] { sessionId, ids, credId},
				 3236180571544328003L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * String-array form, using the third startDiscovery handle and its hash.
   */
  public void startDiscovery(java.lang.String sessionId, java.lang.String[] addresses, java.lang.String credId) throws com.seldelor.discover.manager.DiscoveryInProgressException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_startDiscovery_129, new java.lang.Object[] { sessionId, addresses, credId},
				 -6800405780877708882L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the key and a destination path and returns nothing.
   */
  public void startExport(java.lang.String apiKey, java.lang.String destinationPath) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_startExport_130, new java.lang.Object[] { apiKey, destinationPath},
				 8665410836018234120L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends one string and returns nothing. Unlike startExport, no key is passed.
   */
  public void startImport(java.lang.String sourceFile) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_startImport_131, new java.lang.Object[] { sourceFile},
				 -6488162113317024973L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the session id and returns the String reply cast directly.
   */
  public java.lang.String status(java.lang.String sessionId) throws java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_status_132, new java.lang.Object[] { sessionId},
				 1923796253558461115L);
    return ((java.lang.String) $result);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the key alone and returns nothing.
   */
  public void stopExport(java.lang.String apiKey) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_stopExport_133, new java.lang.Object[] { apiKey},
				 -9178504668661815567L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The boolean zap is boxed as Boolean in the second slot after the source file string.
   */
  public void stopImport(java.lang.String sourceFile, boolean zap) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_stopImport_134, new java.lang.Object[] { sourceFile, new java.lang.Boolean(zap)},
				 6117647637433844186L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the session id as the only argument and returns nothing.
   */
  public void synchScopes(java.lang.String sessionId) throws com.seldelor.discover.manager.DiscoveryInProgressException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_synchScopes_135, new java.lang.Object[] { sessionId},
				 7142664848431258123L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends the key and returns nothing.
   */
  public void unregisterLocale(java.lang.String apiKey) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_unregisterLocale_136, new java.lang.Object[] { apiKey},
				 -5036703131718977402L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Same arguments as add and updateMerge, but with its own hash. Returns a Guid array.
   */
  public com.seldelor.platform.model.Guid[] update(java.lang.String sessionId, com.seldelor.platform.model.ModelObject[] objects, com.seldelor.platform.model.Guid updateTenantId) throws java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_update_137, new java.lang.Object[] { sessionId, objects, updateTenantId},
				 -4839348834939884324L);
    return ((com.seldelor.platform.model.Guid[]) $result);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Sends a CMDBDomain and returns the CMDBDomain cast from the reply. The object returned is the
   * one unmarshalled from the reply, not the argument.
   */
  public com.seldelor.platform.model.domain.CMDBDomain updateDomainPorts(com.seldelor.platform.model.domain.CMDBDomain domain) throws java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_updateDomainPorts_138, new java.lang.Object[] { domain},
				 1751043020411045036L);
    return ((com.seldelor.platform.model.domain.CMDBDomain) $result);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Same arguments as update, but the reply is cast to a Map rather than a Guid array.
   */
  public java.util.Map updateMerge(java.lang.String sessionId, com.seldelor.platform.model.ModelObject[] objects, com.seldelor.platform.model.Guid updateTenantId) throws java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_updateMerge_139, new java.lang.Object[] { sessionId, objects, updateTenantId},
				 1655846701235654044L);
    return ((java.util.Map) $result);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }
}
