/*
 * Declares the remote calls of the topology manager, reached as an RMI service: clients store,
 * read and remove model objects by object or by Guid, run finds, manage transactions, compare
 * objects and register remote event listeners. Every call declares java.rmi.RemoteException, and
 * every call except getDefaultSessionContext and the three listener methods takes a
 * TransactionContext as its last argument, the same type that beginTransaction, commitTransaction
 * and abortTransaction receive. Most operations come as families of overloads that add optional
 * flags, an attribute-name array or a TopologyRequestContext ahead of the transaction. Within each
 * family all overloads declare the same exceptions. A RemoteException does not tell the caller
 * whether the call ran on the server.
 */
package com.seldelor.topomgr.jini;

import com.ibm.cdb.topomgr.InvalidComponentException;
import com.ibm.cdb.topomgr.InvalidParameterException;
import com.ibm.cdb.topomgr.MissingKeyException;
import com.ibm.cdb.topomgr.ObjectExistsException;
import com.ibm.cdb.topomgr.ObjectNotExistsException;
import com.ibm.cdb.topomgr.TopologyException;
import com.ibm.cdb.topomgr.context.TopologyRequestContext;
import com.ibm.cdb.topomgr.context.TransactionContext;
import com.ibm.cdb.topomgr.util.ApplicationIdContext;
import com.seldelor.comparison.CompareOptions;
import com.seldelor.comparison.ObjectClassMismatchException;
import com.seldelor.platform.ip.IpSet;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.admin.AdminInfo;
import com.seldelor.platform.model.topology.app.Application;
import com.seldelor.platform.model.topology.sys.BusinessSystem;
import com.seldelor.proxy.api.presentation.common.ComparisonResult;
import com.seldelor.securitymgr.client.AuthorizationException;
import com.seldelor.securitymgr.client.SessionContext;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.jini.core.event.RemoteEventListener;

/**
 * The topology-manager service: each operation of the topology manager with the context it runs
 * in, transactions, the remote listeners of its events, and the comparison of objects.
 */
public interface TopologyManagerServiceInterface extends java.rmi.Remote {

    /**
     * The only call here that yields a SessionContext, and it takes no user name or password,
     * unlike UserManager.login, which declares AuthorizationException.
     */
    public SessionContext getDefaultSessionContext() throws java.rmi.RemoteException;

    /**
     * RemoteEventListener extends java.rmi.Remote, so an exported listener reaches the server as a
     * stub, not a copy; events is a plain int.
     */
    public void registerEventListener(RemoteEventListener listener, int events) throws java.rmi.RemoteException;

    /**
     * Adds a filter string to the registration above; deregisterEventListener takes no filter, so
     * it cannot single out one filtered registration of the same listener and events.
     */
    public void registerEventListener(RemoteEventListener listener, int events, String filter) throws java.rmi.RemoteException;

    public void deregisterEventListener(RemoteEventListener listener, int events) throws java.rmi.RemoteException;

    /**
     * Compares one object with a whole array of versions and returns one ComparisonResult for all
     * of them; no other call here declares ObjectClassMismatchException.
     */
    public ComparisonResult compare(ModelObject original, ModelObject[] versions, CompareOptions options, TransactionContext transaction)
        throws ObjectClassMismatchException, java.rmi.RemoteException;

    /**
     * Returns a long, while commitTransaction, abortTransaction and setAutoCommit return nothing;
     * all four declare TopologyException.
     */
    public long beginTransaction(TransactionContext transaction)
        throws TopologyException, java.rmi.RemoteException;

    /**
     * Work begun with beginTransaction is ended by passing the same TransactionContext here or to
     * abortTransaction.
     */
    public void commitTransaction(TransactionContext transaction)
        throws TopologyException, java.rmi.RemoteException;

    public void abortTransaction(TransactionContext transaction)
        throws TopologyException, java.rmi.RemoteException;

    /**
     * The boolean comes first and the TransactionContext last, the same order every call here
     * keeps.
     */
    public void setAutoCommit(boolean b, TransactionContext transaction)
        throws TopologyException, java.rmi.RemoteException;

    /**
     * Returns a single Guid; the cascade and TopologyRequestContext overloads below keep that
     * result, while persistObject2 returns a Map instead.
     */
    public Guid persistObject(ModelObject obj, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * Declares the same exceptions as persistObject, but the result is a raw java.util.Map, so its
     * key and value types are not fixed by the signature.
     */
    public Map persistObject2(ModelObject obj, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * The TopologyRequestContext goes just before the transaction, the same place it takes in
     * persistObject, persistObjects and the array-element calls.
     */
    public Map persistObject2(ModelObject obj, TopologyRequestContext context, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * Among the persist calls only persistObject offers a cascade flag; persistObject2 and
     * persistObjects have none.
     */
    public Guid persistObject(ModelObject obj, boolean cascade, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    public Guid persistObject(ModelObject obj, TopologyRequestContext context, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * Takes an array and returns a Guid array; if the call throws, the caller gets no Guid array
     * at all, not a partial one.
     */
    public Guid[] persistObjects(ModelObject[] modelObjects, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    public Guid[] persistObjects(ModelObject[] modelObjects, TopologyRequestContext context, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * Owner and elements are given by Guid alone and the attribute by its name as a string;
     * removeModelObjectArrayElements takes the same arguments, and neither declares
     * MissingKeyException.
     */
    public void addModelObjectArrayElements(Guid owner, String attributeName, Guid[] elements, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    public void addModelObjectArrayElements(Guid owner, String attributeName, Guid[] elements, TopologyRequestContext context, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * Both objects are given by Guid, and the declared exceptions match those of the array-element
     * calls around it.
     */
    public void markObjectShallow(Guid toMarkGuid, Guid modelObjectGuid, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    public void removeModelObjectArrayElements(Guid owner, String attributeName, Guid[] elements, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    public void removeModelObjectArrayElements(Guid owner, String attributeName, Guid[] elements, TopologyRequestContext context, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * Declares InvalidParameterException where the persist calls declare TopologyException, so a
     * catch written for persist failures does not carry over unchanged.
     */
    public void removeObject(ModelObject modelObject, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * The cascade flag sits just before the transaction; removeObject2 takes the same arguments
     * and returns a Set instead of nothing.
     */
    public void removeObject(ModelObject modelObject, boolean cascade, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * Returns a raw Set, so the element type is not stated by the signature.
     */
    public Set removeObject2(ModelObject modelObject, boolean cascade, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * Takes only a Guid and, unlike removeObject, declares no MissingKeyException.
     */
    public void removeObjectByGuid(Guid guid, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public void removeObjectByGuid(Guid guid, boolean cascade, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * Guid counterpart of removeObject2, with the same raw Set result.
     */
    public Set removeObjectByGuid2(Guid guid, boolean cascade, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * The String[] attributes parameter recurs in the getObject, getObjectByGuid,
     * getObjectsByGuids, getAllObjects, find, getApplication and getBusinessService families, each
     * with a twin that omits it.
     */
    public ModelObject getObject(ModelObject modelObject, String[] attributes, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public ModelObject getObject(ModelObject modelObject, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * In every overload that has them, includeDeleted comes before includeHistory, which comes
     * before shallowCopy, and all of them come before attributes.
     */
    public ModelObject getObject(ModelObject modelObject, boolean includeDeleted, String[] attributes, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public ModelObject getObject(ModelObject modelObject, boolean includeDeleted, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * The single-Guid reads declare ObjectNotExistsException; the matching getObjectsByGuids calls
     * do not, so a batch read cannot report an unknown Guid through that checked exception.
     */
    public ModelObject getObjectByGuid(Guid guid, String[] attributes, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * Besides RemoteException it declares only AuthorizationException and
     * InvalidParameterException, as every getObjectsByGuids overload does.
     */
    public ModelObject[] getObjectsByGuids(Guid[] guids, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public ModelObject getObjectByGuid(Guid guid, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public ModelObject[] getObjectsByGuids(Guid[] guids, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public ModelObject getObjectByGuid(Guid guid, boolean includeDeleted, String[] attributes, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public ModelObject[] getObjectsByGuids(Guid[] guids, boolean includeDeleted, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public ModelObject getObjectByGuid(Guid guid, boolean includeDeleted, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public ModelObject[] getObjectsByGuids(Guid[] guids, boolean includeDeleted, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * Adds includeHistory after includeDeleted; this and the next three overloads, with and
     * without attributes, for one Guid and for many, are the widest getObjectByGuid and
     * getObjectsByGuids forms.
     */
    public ModelObject getObjectByGuid(Guid guid, boolean includeDeleted, boolean includeHistory, String[] attributes, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public ModelObject[] getObjectsByGuids(Guid[] guids, boolean includeDeleted, boolean includeHistory, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public ModelObject getObjectByGuid(Guid guid, boolean includeDeleted, boolean includeHistory, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public ModelObject[] getObjectsByGuids(Guid[] guids, boolean includeDeleted, boolean includeHistory, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * Selects by Class rather than by Guid and returns a raw Collection; none of the getAllObjects
     * overloads declares ObjectNotExistsException.
     */
    public Collection getAllObjects(java.lang.Class type, boolean includeDeleted, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection getAllObjects(java.lang.Class type, boolean includeDeleted, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection getAllObjects(java.lang.Class type, boolean includeDeleted, boolean includeHistory, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * shallowCopy appears only in the two widest getAllObjects overloads and the two widest find
     * overloads, always right after includeHistory.
     */
    public Collection getAllObjects(Class type, boolean includeDeleted, boolean includeHistory, boolean shallowCopy, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection getAllObjects(java.lang.Class type, boolean includeDeleted, boolean includeHistory, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection getAllObjects(Class type, boolean includeDeleted, boolean includeHistory, boolean shallowCopy, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * The only reader here that takes both a Class and a Guid; it returns a raw Map.
     */
    public Map getAllObjectAttributes(Class type, Guid guid, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * Returns a raw List for one Guid and, unlike the single-object reads, declares no
     * InvalidParameterException.
     */
    public List getObjectVersionsByGuid(Guid guid, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, java.rmi.RemoteException;

    /**
     * The first find family takes one attribute name and one value, both strings, for classToFind.
     */
    public Collection find(Class classToFind, String attribute, String value, boolean includeDeleted, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection find(Class classToFind, String attribute, String value, boolean includeDeleted, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection find(Class classToFind, String attribute, String value, boolean includeDeleted, boolean includeHistory, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection find(Class classToFind, String attribute, String value, boolean includeDeleted, boolean includeHistory, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * The second find family takes whereClause, orderBy and groupBy as strings and paramValues as
     * a raw Map, all passed to the server as given.
     */
    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, boolean includeDeleted, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, boolean includeDeleted, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, boolean includeDeleted, boolean includeHistory, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, boolean includeDeleted, boolean includeHistory, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * pageData, a String placed after paramValues, appears only in the last six find overloads.
     */
    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, boolean includeHistory, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, boolean includeHistory, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, boolean includeHistory, boolean shallowCopy, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, boolean includeHistory, boolean shallowCopy, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * AdminInfo is read and written by a Guid; setAdminInfo declares TopologyException where
     * getAdminInfo declares InvalidParameterException.
     */
    public AdminInfo getAdminInfo(Guid guid, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public void setAdminInfo(Guid guid, AdminInfo adminInfoObject, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * Returns a Guid; with defineBusinessService it is one of only two calls that declare
     * ObjectExistsException and InvalidComponentException.
     */
    public Guid defineApplication(Application application, boolean updatePrimaryKeyMap, TransactionContext transaction)
        throws InvalidComponentException, ObjectExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * Removal and lookup of applications go by a String name, not by the Guid that
     * defineApplication returns.
     */
    public void removeApplication(String name, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Application getApplication(String name, String[] attributes, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public Application getApplication(String name, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * Takes the BusinessSystem together with an ApplicationIdContext array and the same
     * updatePrimaryKeyMap flag as defineApplication.
     */
    public Guid defineBusinessService(BusinessSystem businessSystem, ApplicationIdContext[] applications, boolean updatePrimaryKeyMap, TransactionContext transaction)
        throws InvalidComponentException, ObjectExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * As with applications, removal and lookup here use a String, not the Guid that
     * defineBusinessService returns.
     */
    public void removeBusinessService(String businessSystem, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public BusinessSystem getBusinessService(String businessSystem, String[] attributes, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    public BusinessSystem getBusinessService(String businessSystem, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * Takes two Guids, source then target, and returns a ModelObject rather than a Guid.
     */
    public ModelObject defineDependency(Guid source, Guid target, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * Takes a Guid array under the parameter name getIPAddresses and returns one IpSet for all of
     * them.
     */
    public IpSet resolveObjectsToIpSet(Guid[] getIPAddresses, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * Takes a single Guid, named OID, and returns an IpSet.
     */
    public IpSet getComputerSystemIPs(Guid OID, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * From here to the end every call declares only RemoteException; this one and the three
     * model-info calls take only the transaction and return the concrete ArrayList and HashMap
     * types.
     */
    public ArrayList getTopLevelClasses(TransactionContext transaction)
        throws java.rmi.RemoteException;

    public java.util.HashMap getModelMetaInfo(TransactionContext transaction)
        throws java.rmi.RemoteException;

    public java.util.HashMap getModelBlobInfo(TransactionContext transaction)
        throws java.rmi.RemoteException;

    public java.util.HashMap getModelTableInfo(TransactionContext transaction)
        throws java.rmi.RemoteException;

    /**
     * Takes a class name as a String, where the object readers above take a Class;
     * getReplacementValues adds one attribute name.
     */
    public String[] getAttributesWithReplacementValues(String className, TransactionContext transaction)
        throws java.rmi.RemoteException;

    public String[] getReplacementValues(String className, String attributeName, TransactionContext transaction)
        throws java.rmi.RemoteException;

    /**
     * Returns a raw List for one Guid and declares no ObjectNotExistsException, unlike
     * getObjectByGuid.
     */
    public List getGuidAliases(Guid guid, TransactionContext transaction)
        throws java.rmi.RemoteException;
}
