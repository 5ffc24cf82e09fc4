/*
 * Declares the API server's remote operations on top of DataServerInterface, each able to throw
 * RemoteException. ApiServerServiceInterface joins this with ActivatableServiceInterface, and
 * ApiServer_Stub implements that joined type. At class load the stub looks up one Method per
 * signature by name and parameter types, throwing NoSuchMethodError if one is absent. It then
 * sends each call with a fixed hash and the arguments in parameter order, so a changed parameter
 * list needs the stub's lookup, its hash and the server to change together.
 */
package com.seldelor.proxy.api.server;

import com.ibm.cdb.topomgr.ObjectNotExistsException;
import com.seldelor.comparison.CompareOptions;
import com.seldelor.comparison.ObjectClassMismatchException;
import com.seldelor.discover.manager.DiscoveryInProgressException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.ObjectRef;
import com.seldelor.platform.model.topology.app.Application;
import com.seldelor.platform.model.topology.meta.ObjectClass;
import com.seldelor.platform.model.topology.meta.UserDataMeta;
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
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The API server: sign-in, data, changes, metadata, discovery, topology and versions.
 */
public interface ApiServerInterface extends DataServerInterface {

    public void abortDiscovery(String discoveryId)
        throws DiscoveryInProgressException, RemoteException;

    /**
     * ApiException reaches the caller as thrown. A null Guid array from the server is returned as
     * null.
     */
    public Guid[] add(String token, ModelObject[] objects, Guid ownerId)
        throws ApiException, RemoteException;

    /**
     * Only RemoteException is declared, so through the stub any other checked exception from the
     * server, ApiException included, arrives wrapped in UnexpectedException.
     */
    public void addArrayElements(String token, Guid propertyId, String arrayName, Guid[] ids, Guid ownerId)
        throws RemoteException;

    public void clearTopology(String discoveryId)
        throws DiscoveryInProgressException, RemoteException;

    /**
     * The two compare overloads differ only in ModelObject versus ObjectRef arguments, so
     * compare(token, null, null, options) does not compile because both fit.
     */
    public ComparisonResult compare(String token, ModelObject originalObj, ModelObject[] versionObjs, CompareOptions options)
        throws ObjectClassMismatchException, ApiException, RemoteException;

    public ComparisonResult compare(String token, ObjectRef originalObjRef, ObjectRef[] versionObjRefs, CompareOptions options)
        throws ObjectClassMismatchException, ApiException, RemoteException;

    /**
     * The long result travels as a Long and the stub unboxes it, so a null reply surfaces as
     * NullPointerException rather than zero. createVersion has the same shape.
     */
    public long createEmptyVersion(String name, String description, String sessionId)
        throws RemoteException;

    public long createVersion(String name, String description, String sessionId)
        throws RemoteException;

    /**
     * Takes a long instead of a session string as its first argument, the same shape as
     * endBulkload.
     */
    public void defineExtendedAttributeMeta(long ticket, UserDataMeta userData)
        throws ApiException, RemoteException;

    public int deleteById(String token, Guid id, Guid userId)
        throws RemoteException;

    public void deleteMssObjLink(String errorInstruction, Guid id, Guid mssId)
        throws RemoteException;

    public void deleteVersion(long versionId, String sessionId)
        throws RemoteException;

    /**
     * Takes no arguments. The stub sends null in place of an argument array, and the hash alone
     * selects the operation.
     */
    public void disableDiscovery()
        throws ApiException, RemoteException;

    public void enableDiscovery()
        throws ApiException, RemoteException;

    public void endBulkload(long ticket)
        throws ApiException, RemoteException;

    /**
     * Returns a raw List, so element types go unchecked until the caller casts them.
     */
    public List evaluateGuids(String sessionToken, ModelObject changesTemplate)
        throws RemoteException;

    /**
     * The int limit is boxed as an Integer and keeps its fourth place in the argument array.
     * ApiException and ObjectNotExistsException both pass through unwrapped.
     */
    public ModelObject[] find(String sessionToken, Guid[] guids, String className, int limit, String filterClause, String orderByString, Guid projationRoot, String[] pristineGuids)
        throws ApiException, ObjectNotExistsException, RemoteException;

    /**
     * Returns nothing, so only an exception reports failure. The two versions must travel as Long
     * and the three ints as Integer to match this signature.
     */
    public void findChangeInit(String sessionToken, String changeId, int limit, long fromVersion, long toVersion, int maxDepth, int envId)
        throws RemoteException;

    /**
     * Takes the same first six parameters as findChangeInit without envId, but returns objects and
     * also declares ApiException.
     */
    public ModelObject[] findChanges(String sessionToken, String changeId, int limit, long fromVersion, long toVersion, int maxdepth)
        throws ApiException, RemoteException;

    public Application[] findImpactedBusinessApplications(String sessionToken, Guid[] componentGuids, long timeStamp)
        throws ApiException, RemoteException;

    public BusinessSystem[] findImpactedBusinessServices(String sessionToken, Guid[] componentGuids, long timeStamp)
        throws ApiException, RemoteException;

    /**
     * Eleven parameters, of which the fourth to sixth are ints boxed in order. The call returns
     * nothing.
     */
    public void findInitXML(String sessionId, String className, Guid[] guids, int depth, int chunkSize, int indent, String jdoFilter, String jdoVarDecl, Guid mss, String[] permissions, String suppressList)
        throws ApiException, ObjectNotExistsException, RemoteException;

    public String findXML(String sessionId, Guid guid, int depth, int indent, Guid projectionParentSeed, String[] permissions)
        throws ApiException, ObjectNotExistsException, RemoteException;

    public void generateExplicitRelationships()
        throws RemoteException;

    /**
     * Takes no session token. The boolean travels boxed as a Boolean.
     */
    public ObjectClass[] getAllMeta(boolean includeHistorySupportingClasses)
        throws ApiException, RemoteException;

    public TopologyVersion[] getAllVersions(String sessionToken)
        throws RemoteException;

    public String[] getAnchorHosts(String sessionToken)
        throws RemoteException;

    public int getAnchorPort(String sessionToken)
        throws RemoteException;

    public String[] getAttributesWithReplacementValues(String sessionToken, String className)
        throws ApiException, RemoteException;

    public AuthMap getAuthMap(String sessionToken)
        throws RemoteException;

    /**
     * Declared as HashMap, so a reply of any other Map type fails the stub's cast.
     */
    public HashMap getBlobInfo(String sessionToken)
        throws RemoteException;

    /**
     * The three overloads differ by a single Guid versus an array and by an optional int limit. A
     * bare null as the second argument makes the two five-argument forms ambiguous, so it must be
     * cast to Guid or Guid[].
     */
    public String getChangeHistory(String sessionToken, Guid guid, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException;

    public String getChangeHistory(String sessionToken, Guid[] guids, long startVersion, long endVersion, int limit, boolean allVersions)
        throws RemoteException;

    public String getChangeHistory(String sessionToken, Guid[] guids, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException;

    /**
     * Mirrors the three getChangeHistory signatures but returns ChangeHistory objects instead of a
     * String. Each is a separate operation with its own hash.
     */
    public ChangeHistory[] getChangeHistoryInJava(String sessionToken, Guid guid, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException;

    public ChangeHistory[] getChangeHistoryInJava(String sessionToken, Guid[] guids, long startVersion, long endVersion, int limit, boolean allVersions)
        throws RemoteException;

    public ChangeHistory[] getChangeHistoryInJava(String sessionToken, Guid[] guids, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException;

    /**
     * Takes no session token. The two versions and the limit are sent in that order.
     */
    public String[] getChangedClasses(long startVersion, long endVersion, int limit)
        throws RemoteException;

    public String[] getClassNames(String sessionToken)
        throws RemoteException;

    public DetailPanelModel getDetailsPanel(String sessionToken, Guid guid, long version)
        throws ApiException, RemoteException;

    /**
     * A distinct operation from the three-argument form, not a wrapper that fills in a locale. The
     * Locale is sent as the fourth argument.
     */
    public DetailPanelModel getDetailsPanel(String sessionToken, Guid guid, long version, Locale locale)
        throws ApiException, RemoteException;

    public EDMInterface getEDM(String string1)
        throws RemoteException;

    public UserDataMeta[] getExtendedAttributeMeta(long l, String string1)
        throws ApiException, RemoteException;

    public AttrNameValue[] getExtendedAttributes(String string1, long l, Guid guid)
        throws ApiException, RemoteException;

    public TopologyGraphModel getGraphView(String string1, ViewDefiner viewdefiner)
        throws ApiException, RemoteException;

    public ImageStream getGraphViewImage(String string1, ViewDefiner viewdefiner)
        throws ApiException, RemoteException;

    public List getGuidAliases(String string1, Guid guid)
        throws RemoteException;

    public String getInventorySummary(boolean flag, String string1)
        throws RemoteException;

    public ObjectClass getMetaData(String string1, boolean flag)
        throws ApiException, RemoteException;

    public HashMap getMetaInfo(String string1)
        throws RemoteException;

    public String getPropagatedChanges(String string1, long l)
        throws RemoteException;

    public ChangeHistory[] getPropagatedChangesInJava(String string1, long l)
        throws RemoteException;

    public String[] getReplacementValues(String string1, String string2, String string3)
        throws ApiException, RemoteException;

    /**
     * The parameter is declared as LinkedHashMap, so the signature the stub looks up accepts only
     * that type and a plain HashMap does not compile.
     */
    public ResultMetaData getResultMetaData(String string1, String string2, LinkedHashMap linkedhashmap)
        throws ApiException, RemoteException;

    /**
     * Declared as ArrayList, so a reply of any other List type fails the stub's cast with
     * ClassCastException.
     */
    public ArrayList getTopLevelClasses(String string1)
        throws RemoteException;

    public TopologyTreeModel getTreeView(String string1, ViewDefiner viewdefiner)
        throws ApiException, RemoteException;

    public String getUser(String string1)
        throws RemoteException;

    /**
     * ApiException is not declared here, so it would reach the caller wrapped in
     * UnexpectedException.
     */
    public Guid[] insert(String string1, String string2, boolean flag, Guid guid)
        throws RemoteException;

    /**
     * A null reply throws NullPointerException on unboxing instead of returning false.
     */
    public boolean isECMDB(String string1)
        throws ApiException, RemoteException;

    /**
     * The three login overloads differ only by parameter types and map to separate stub handles
     * and hashes. This one takes two longs and no session string.
     */
    public String login(long l, long l2)
        throws RemoteException;

    /**
     * The ApiPrincipal is serialized as the first argument, so its class must be serializable and
     * loadable on the server.
     */
    public String login(ApiPrincipal apiprincipal, String string1, long l)
        throws RemoteException;

    public String login(String string1, String string2, String string3, long l)
        throws RemoteException;

    public void logout(String sessionId)
        throws RemoteException;

    public String nextXML(String apiKey)
        throws ApiException, RemoteException;

    public void processChanges()
        throws ApiException, RemoteException;

    public void rebuildTopology()
        throws ApiException, RemoteException;

    public void registerLocale(String apiKey, Locale locale)
        throws RemoteException;

    public void removeArrayElements(String sessionId, Guid arrayId, String fieldName, Guid[] relations, Guid childClass)
        throws RemoteException;

    public void removeExtendedAttributeMeta(String sessionId, long masterVersion, String className, Guid attrMetaId)
        throws ApiException, RemoteException;

    public void setAnchorHosts(String apiKey, String[] anchorHosts)
        throws RemoteException;

    /**
     * The port is boxed as an Integer, and any int value is sent as given.
     */
    public void setAnchorPort(String apiKey, int anchorPort)
        throws RemoteException;

    public void setAuthMap(String apiKey, com.seldelor.platform.security.auth.AuthMap authMap)
        throws RemoteException;

    public void setExtendedAttributes(String sessionId, long masterVersion, Guid modelId, com.seldelor.proxy.api.common.AttrNameValue[] attrArray)
        throws ApiException, RemoteException;

    /**
     * ResourceInUseException is declared, and the stub rethrows it unwrapped. The long result is
     * unboxed, so a null reply becomes NullPointerException.
     */
    public long startBulkload(long seconds)
        throws ApiException, com.seldelor.semaphore.ResourceInUseException, RemoteException;

    /**
     * The three startDiscovery overloads differ in the second argument: RunDefinition, Guid[] or
     * String[]. A bare null there matches all three and does not compile.
     */
    public void startDiscovery(String sessionId, com.seldelor.platform.model.discovery.profile.RunDefinition def, String credId)
        throws com.seldelor.discover.manager.DiscoveryInProgressException, RemoteException;

    public void startDiscovery(String sessionId, Guid[] ids, String credId)
        throws com.seldelor.discover.manager.DiscoveryInProgressException, RemoteException;

    public void startDiscovery(String sessionId, String[] addresses, String credId)
        throws com.seldelor.discover.manager.DiscoveryInProgressException, RemoteException;

    public void startExport(String apiKey, String destinationPath)
        throws RemoteException;

    public void startImport(String sourceFile)
        throws RemoteException;

    public String status(String sessionId)
        throws RemoteException;

    public void stopExport(String apiKey)
        throws RemoteException;

    public void stopImport(String sourceFile, boolean zap)
        throws RemoteException;

    public void synchScopes(String sessionId)
        throws com.seldelor.discover.manager.DiscoveryInProgressException, RemoteException;

    public void unregisterLocale(String apiKey)
        throws RemoteException;

    /**
     * Takes the same parameters as updateMerge, but returns a Guid array where updateMerge returns
     * a raw Map.
     */
    public Guid[] update(String sessionId, ModelObject[] objects, Guid updateTenantId)
        throws RemoteException;

    /**
     * The domain is serialized out and a separate object is read back, so any change shows only in
     * the returned CMDBDomain.
     */
    public com.seldelor.platform.model.domain.CMDBDomain updateDomainPorts(com.seldelor.platform.model.domain.CMDBDomain domain)
        throws RemoteException;

    public Map updateMerge(String sessionId, ModelObject[] objects, Guid updateTenantId)
        throws RemoteException;
}
