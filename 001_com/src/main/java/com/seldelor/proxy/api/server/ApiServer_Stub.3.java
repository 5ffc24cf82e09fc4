package com.seldelor.proxy.api.server;

import com.seldelor.authorizationmgr.client.AccessDecision;
import com.seldelor.authorizationmgr.client.Resource;
import com.seldelor.platform.jini.ActivatableServiceInterface;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.app.Application;
import com.seldelor.platform.model.topology.meta.ObjectClass;
import com.seldelor.platform.model.topology.sys.BusinessSystem;
import com.seldelor.platform.security.auth.AuthMap;
import com.seldelor.proxy.api.client.ApiException;
import com.seldelor.proxy.api.presentation.common.DetailPanelModel;
import com.seldelor.reports.data.ChangeHistory;
import com.seldelor.topomgr.TopologyVersion;
import com.ibm.cdb.topomgr.ObjectNotExistsException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteStub;
import java.security.Principal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Client-side RMI stub for the API server. Each method packs its arguments into an Object array
 * and forwards them through the inherited remote reference. Every remote method has the same
 * shape: box the primitives, invoke, cast the result, and sort the exceptions so callers see only
 * what the interface declares.
 */
public final class ApiServer_Stub
    extends RemoteStub
    implements ApiServerServiceInterface, ActivatableServiceInterface
{
    /**
     * One reflective Method per remote operation. Overloads such as getChangeHistory and
     * getDetailsPanel each need their own field, because the parameter types and the operation
     * hash differ for each signature.
     */
    private static Method $method_getAnchorHosts_49;
    private static Method $method_getAnchorPort_50;
    private static Method $method_getDetailsPanel_64;
    private static Method $method_getDetailsPanel_65;
    private static Method $method_getAttributesWithReplacementValues_51;
    private static Method $method_getClassNames_62;
    private static Method $method_getBlobInfo_54;
    private static Method $method_getChangeHistory_55;
    private static Method $method_getChangeHistory_56;
    private static Method $method_getChangeHistory_57;
    private static Method $method_getChangeHistoryInJava_58;
    private static Method $method_getChangeHistoryInJava_59;
    private static Method $method_getChangeHistoryInJava_60;
    private static Method $method_getChangedClasses_61;
    private static Method $method_getAuthMap_52;
    private static Method $method_getAvailableProcessors_53;
    private static Method $method_getAdmin_46;
    private static Method $method_evaluateGuids_34;
    private static Method $method_getAllMeta_47;
    private static Method $method_generateExplicitRelationships_44;
    private static Method $method_getAccessDecisions_45;
    private static Method $method_getDataPermissions_63;
    private static Method $method_findXML_43;
    private static Method $method_find_35;
    private static Method $method_findInitXML_42;
    private static Method $method_findInitData_41;
    private static Method $method_findInitCursor_40;
    private static Method $method_findImpactedBusinessApplications_38;
    private static Method $method_findImpactedBusinessServices_39;
    private static Method $method_findChanges_37;
    private static Method $method_findChangeInit_36;
    private static Method $method_getAllVersions_48;

    public List evaluateGuids(String sessionToken, ModelObject changesTemplate)
        throws RemoteException
    {
        try {
            // The long passed last is the hash that picks the remote method on the receiving side;
            // the server does not match by name. It must agree with the signature declared in
            // ApiServerServiceInterface. If a parameter is added, removed or retyped without a new
            // hash, the call no longer reaches the intended method.
            Object __result = ref.invoke
                (this, $method_evaluateGuids_34,
                 new Object[] { sessionToken, changesTemplate },
                 7008687658779656422L);
            // The cast is unchecked until run time. A result of another type raises
            // ClassCastException, which is a RuntimeException and so reaches the caller as is.
            return (List) __result;
        }
        catch (RuntimeException e) {
            // Unchecked exceptions are rethrown unchanged. This clause comes first so that the
            // final catch of Exception does not wrap them in UnexpectedException.
            throw e;
        }
        catch (RemoteException e) {
            // RemoteException covers transport failures and exceptions already marked unexpected
            // by the remote layer, and is passed through as declared.
            throw e;
        }
        catch (Exception e) {
            // Any checked exception this method does not declare is wrapped, since the signature
            // allows only RemoteException. UnexpectedException is itself a RemoteException, so a
            // caller that handles RemoteException also sees these.
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    /**
     * Fetches model objects through the remote call. Besides RemoteException, ApiException and
     * ObjectNotExistsException come back to the caller as thrown by the server; other checked
     * exceptions arrive wrapped.
     */
    public ModelObject[] find(String sessionToken, Guid[] guids, String className, int limit, String filterClause, String orderByString, Guid projationRoot, String[] pristineGuids)
        throws ApiException, ObjectNotExistsException, RemoteException
    {
        try {
            // The argument array holds only objects, so limit is boxed. Its position in the array
            // must follow the declared parameter order, because the server unpacks by position.
            Object __result = ref.invoke
                (this, $method_find_35,
                 new Object[] { sessionToken, guids, className, new Integer(limit), filterClause, orderByString, projationRoot, pristineGuids },
                 -2846605975784415729L);
            return (ModelObject[]) __result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            // Declared checked exceptions get their own pass-through clauses ahead of the catch of
            // Exception. Without them, the caller would receive them wrapped and could no longer
            // catch them by type.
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
     * Void remote call. The result of invoke is ignored, so only exceptions report failure. Each
     * of the seven arguments, primitives boxed, keeps its place in the declared order.
     */
    public void findChangeInit(String sessionToken, String changeId, int limit, long fromVersion, long toVersion, int maxDepth, int envId)
        throws RemoteException
    {
        try {
            // The three long and int values are boxed separately. A Long must stay a Long:
            // fromVersion and toVersion are long parameters, and an Integer in their place would
            // not match the declared type.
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

    public ModelObject[] findChanges(String sessionToken, String changeId, int limit, long fromVersion, long toVersion, int maxdepth)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_findChanges_37,
                 new Object[] { sessionToken, changeId, new Integer(limit), new Long(fromVersion), new Long(toVersion), new Integer(maxdepth) },
                 6977206680685199936L);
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
     * Takes the component guids and a timestamp, boxed as a Long, and returns the applications
     * found by the server. A result of another array type fails at the cast.
     */
    public Application[] findImpactedBusinessApplications(String sessionToken, Guid[] componentGuids, long timeStamp)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_findImpactedBusinessApplications_38,
                 new Object[] { sessionToken, componentGuids, new Long(timeStamp) },
                 5014702326662850551L);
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

    public BusinessSystem[] findImpactedBusinessServices(String sessionToken, Guid[] componentGuids, long timeStamp)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_findImpactedBusinessServices_39,
                 new Object[] { sessionToken, componentGuids, new Long(timeStamp) },
                 -5910080145429176696L);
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

    public String findInitCursor(String sessionToken, String name, Guid projationRoot, String[] policyTypeRootGuids)
        throws ApiException, ObjectNotExistsException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_findInitCursor_40,
                 new Object[] { sessionToken, name, projationRoot, policyTypeRootGuids },
                 551795687633842265L);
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
     * Only ObjectNotExistsException is declared here besides RemoteException. An ApiException
     * raised for this call therefore arrives wrapped in UnexpectedException, unlike in
     * findInitCursor and findInitXML.
     */
    public void findInitData(String sessionToken, String name, Guid[] guids, String filterClause, String orderByString, Guid projationRoot, String[] policyTypeRootGuids)
        throws ObjectNotExistsException, RemoteException
    {
        try {
            ref.invoke
                (this, $method_findInitData_41,
                 new Object[] { sessionToken, name, guids, filterClause, orderByString, projationRoot, policyTypeRootGuids },
                 -6944511186657607469L);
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

    public void findInitXML(String sessionToken, String name, Guid[] guids, int limit, int depth, int filtered, String filterClause, String orderByString, Guid projationRoot, String[] policyTypeRootGuids, String collectorName)
        throws ApiException, ObjectNotExistsException, RemoteException
    {
        try {
            ref.invoke
                (this, $method_findInitXML_42,
                 new Object[] { sessionToken, name, guids, new Integer(limit), new Integer(depth), new Integer(filtered), filterClause, orderByString, projationRoot, policyTypeRootGuids, collectorName },
                 7404492272510783490L);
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

    public String findXML(String sessionToken, Guid projectionRoot, int limit, int depth, Guid projectionParentSeed, String[] policyTypeRootGuids)
        throws ApiException, ObjectNotExistsException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_findXML_43,
                 new Object[] { sessionToken, projectionRoot, new Integer(limit), new Integer(depth), projectionParentSeed, policyTypeRootGuids },
                 3652791281172583445L);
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
     * No-argument remote call. null stands for the empty argument list, and the server still
     * selects the method by the hash alone.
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

    public AccessDecision[] getAccessDecisions(String sessionToken, Principal subject, Resource[] resources, String[] actions)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getAccessDecisions_45,
                 new Object[] { sessionToken, subject, resources, actions },
                 7440225962963237645L);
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
     * Returns the server's result untyped, with no cast. What the object is depends entirely on
     * the remote side, and callers must check its type themselves.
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
     * The boolean flag is boxed as a Boolean so it can travel in the argument array.
     */
    public ObjectClass[] getAllMeta(boolean includeHistorySupportingClasses)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getAllMeta_47,
                 new Object[] { new Boolean(includeHistorySupportingClasses) },
                 -4367790962796200092L);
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

    public TopologyVersion[] getAllVersions(String sessionToken)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke(this, $method_getAllVersions_48,
                                         new Object[] { sessionToken },
                                         -3083839304616697081L);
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

    public int getAnchorPort(String sessionToken)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke(this, $method_getAnchorPort_50,
                                         new Object[] { sessionToken },
                                         -1932351535299094602L);
            // The result is cast to Integer and then auto-unboxed to int. A null result would
            // throw NullPointerException here, which the first catch rethrows unchanged.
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

    public AuthMap getAuthMap(String sessionToken)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke(this, $method_getAuthMap_52,
                                         new Object[] { sessionToken },
                                         3452754194484137071L);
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
     * Takes no arguments, so null is passed as the argument list. The Integer result is unboxed to
     * int in the same way as getAnchorPort.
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
     * The result is cast to HashMap, so a remote result of any other Map type fails with
     * ClassCastException.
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
     * First of three getChangeHistory overloads: a single Guid, no limit. Java picks the overload
     * at compile time, and each one travels under its own Method and hash. This overload never
     * reaches the array-based versions on the server.
     */
    public String getChangeHistory(String sessionToken, Guid guid, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getChangeHistory_55,
                 new Object[] { sessionToken, guid, new Long(startVersion), new Long(endVersion), new Boolean(allVersions) },
                 -1778657501956798664L);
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
     * Overload for several guids with a limit. The int limit sits between endVersion and
     * allVersions in the array, matching the declared parameter order.
     */
    public String getChangeHistory(String sessionToken, Guid[] guids, long startVersion, long endVersion, int limit, boolean allVersions)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getChangeHistory_56,
                 new Object[] { sessionToken, guids, new Long(startVersion), new Long(endVersion), new Integer(limit), new Boolean(allVersions) },
                 3995108261381150534L);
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
     * Overload for several guids without a limit. It differs from the previous one only by the
     * missing int, which is enough to give it a separate hash.
     */
    public String getChangeHistory(String sessionToken, Guid[] guids, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getChangeHistory_57,
                 new Object[] { sessionToken, guids, new Long(startVersion), new Long(endVersion), new Boolean(allVersions) },
                 -8886162965738454765L);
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
     * Same three signatures as getChangeHistory, but returning ChangeHistory objects instead of a
     * String. Each overload again has its own Method and hash.
     */
    public ChangeHistory[] getChangeHistoryInJava(String sessionToken, Guid guid, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getChangeHistoryInJava_58,
                 new Object[] { sessionToken, guid, new Long(startVersion), new Long(endVersion), new Boolean(allVersions) },
                 3839206421034640918L);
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

    public ChangeHistory[] getChangeHistoryInJava(String sessionToken, Guid[] guids, long startVersion, long endVersion, int limit, boolean allVersions)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getChangeHistoryInJava_59,
                 new Object[] { sessionToken, guids, new Long(startVersion), new Long(endVersion), new Integer(limit), new Boolean(allVersions) },
                 1745472190052892029L);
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

    public ChangeHistory[] getChangeHistoryInJava(String sessionToken, Guid[] guids, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getChangeHistoryInJava_60,
                 new Object[] { sessionToken, guids, new Long(startVersion), new Long(endVersion), new Boolean(allVersions) },
                 3961579562191148126L);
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
     * The only range query here that takes no session token. The argument array holds just the two
     * versions and the limit, in that order.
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
     * Unlike getAccessDecisions, this takes no actions array. It returns the server's result cast
     * to String[].
     */
    public String[] getDataPermissions(String sessionToken, Principal subject, Resource[] resources)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getDataPermissions_63,
                 new Object[] { sessionToken, subject, resources },
                 8025154826083291333L);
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
     * Details panel without a locale. The version is boxed as a Long.
     */
    public DetailPanelModel getDetailsPanel(String sessionToken, Guid guid, long version)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getDetailsPanel_64,
                 new Object[] { sessionToken, guid, new Long(version) },
                 -5098233055051046247L);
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
     * Locale overload of getDetailsPanel. The Locale travels as the fourth array element. This
     * call is distinct from the three-argument form on the wire and is not a default-filling
     * wrapper around it.
     */
    public DetailPanelModel getDetailsPanel(String sessionToken, Guid guid, long version, Locale locale)
        throws ApiException, RemoteException
    {
        try {
            Object __result = ref.invoke
                (this, $method_getDetailsPanel_65,
                 new Object[] { sessionToken, guid, new Long(version), locale },
                 1442543339733189776L);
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

}
