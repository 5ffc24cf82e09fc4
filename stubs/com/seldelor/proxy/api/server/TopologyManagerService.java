/*
 * Stand-in for the topology-manager service, which is not part of this repository: it answers the
 * calls the topology-manager client's proxies send, on the stand-in API server's in-memory store,
 * with transactions per TransactionContext and remote events to the registered listeners. The
 * find filters are the forms the detail-panel builders send, parsed and evaluated on each object.
 * Operations no client job calls yet throw RemoteException.
 */
package com.seldelor.proxy.api.server;

import java.lang.reflect.Method;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jini.core.event.RemoteEvent;
import net.jini.core.event.RemoteEventListener;

import com.ibm.cdb.topomgr.InvalidComponentException;
import com.ibm.cdb.topomgr.InvalidParameterException;
import com.ibm.cdb.topomgr.MissingKeyException;
import com.ibm.cdb.topomgr.ObjectExistsException;
import com.ibm.cdb.topomgr.ObjectNotExistsException;
import com.ibm.cdb.topomgr.TopologyException;
import com.ibm.cdb.topomgr.context.TopologyRequestContext;
import com.ibm.cdb.topomgr.context.TransactionContext;
import com.ibm.cdb.topomgr.events.ObjectCreatedEvent;
import com.ibm.cdb.topomgr.events.ObjectModifiedEvent;
import com.ibm.cdb.topomgr.events.ObjectRemovedEvent;
import com.ibm.cdb.topomgr.util.ApplicationIdContext;
import com.seldelor.comparison.CompareOptions;
import com.seldelor.comparison.ObjectClassMismatchException;
import com.seldelor.platform.ip.IpSet;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.admin.AdminInfo;
import com.seldelor.platform.model.topology.app.Application;
import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.platform.model.topology.sys.BusinessSystem;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.platform.util.Props;
import com.seldelor.proxy.api.presentation.common.ComparisonResult;
import com.seldelor.securitymgr.client.AuthorizationException;
import com.seldelor.securitymgr.client.SessionContext;
import com.seldelor.topomgr.jini.TopologyManagerServiceInterface;

public class TopologyManagerService extends UnicastRemoteObject implements TopologyManagerServiceInterface {

    private static final long serialVersionUID = 1L;

    /** field_=="value", field_.guid_=="value", field_.startsWith("value"), field_.contains(v), v.guid_=="value". */
    private static final Pattern EQUALS = Pattern.compile("(\\w+)_\\s*==\\s*\"([^\"]*)\"");
    private static final Pattern REF_GUID = Pattern.compile("(\\w+)_\\.guid_\\s*==\\s*\"([^\"]*)\"");
    private static final Pattern STARTS_WITH = Pattern.compile("(\\w+)_\\.startsWith\\(\\s*\"([^\"]*)\"\\s*\\)");
    private static final Pattern CONTAINS = Pattern.compile("(\\w+)_\\.contains\\(\\s*(\\w+)\\s*\\)");
    private static final Pattern VAR_GUID = Pattern.compile("(\\w+)\\.guid_\\s*==\\s*\"([^\"]*)\"");

    private final ApiServer server_;
    private final SignIn signIn_;
    /** Open transactions by id: their pending changes. */
    private final Map transactions_ = new HashMap();
    private long lastTransaction_ = 0;
    /** Registered listeners, with the class (or null) whose events each receives. */
    private final Map listeners_ = new HashMap();
    private long sequence_ = 0;
    /** Guid of an object to the administrative information set for it. */
    private final Map adminInfo_ = new HashMap();

    TopologyManagerService(ApiServer server, SignIn signIn) throws RemoteException {
        super(0, null, new ApiServer.LoopbackSockets());
        server_ = server;
        signIn_ = signIn;
    }

    /** The session the call runs in: a transaction's, or one that commits by itself. */
    private ApiServer.Session session(TransactionContext context) throws AuthorizationException, InvalidParameterException {
        if (context != null && context.getSessionContext() != null && !signIn_.knows(context.getSessionContext())) {
            throw new AuthorizationException("The session is not known.");
        }
        if (context == null || context.getTransactionId() == 0) {
            return new ApiServer.Session();
        }
        ApiServer.Session s = (ApiServer.Session) transactions_.get(Long.valueOf(context.getTransactionId()));
        if (s == null) {
            throw new InvalidParameterException("No transaction " + context.getTransactionId() + " is open.");
        }
        return s;
    }

    /** The session, for the calls that report a failure as a TopologyException. */
    private ApiServer.Session transaction(TransactionContext context) throws TopologyException {
        try {
            return session(context);
        } catch (Exception e) {
            throw new TopologyException(e.getMessage());
        }
    }

    /** A session of the internal user. */
    public SessionContext getDefaultSessionContext() throws RemoteException {
        try {
            return signIn_.login(SignIn.INTERNAL_USER, Props.getStringProperty("com.seldelor.topomgr.internalPassword", null))
                .getSession();
        } catch (AuthorizationException e) {
            throw new RemoteException("The internal user can not sign in: " + e.getMessage(), e);
        }
    }

    // ---- transactions --

    public long beginTransaction(TransactionContext context) throws TopologyException, RemoteException {
        synchronized (server_) {
            transaction(context);
            ApiServer.Session s = new ApiServer.Session();
            s.pending = new ArrayList();
            transactions_.put(Long.valueOf(++lastTransaction_), s);
            return lastTransaction_;
        }
    }

    public void commitTransaction(TransactionContext context) throws TopologyException, RemoteException {
        synchronized (server_) {
            List pending = transaction(context).pending;
            transactions_.remove(Long.valueOf(context.getTransactionId()));
            for (int i = 0; pending != null && i < pending.size(); i++) {
                ((Runnable) pending.get(i)).run();
            }
        }
    }

    public void abortTransaction(TransactionContext context) throws TopologyException, RemoteException {
        synchronized (server_) {
            transaction(context);
            transactions_.remove(Long.valueOf(context.getTransactionId()));
        }
    }

    // ---- events --

    public void registerEventListener(RemoteEventListener listener, int events) throws RemoteException {
        registerEventListener(listener, events, null);
    }

    /** @param filter the class whose events the listener receives, null for all */
    public void registerEventListener(RemoteEventListener listener, int events, String filter) throws RemoteException {
        synchronized (server_) {
            listeners_.put(listener, filter);
        }
    }

    /** A listener that is not registered (or null) is ignored. */
    public void deregisterEventListener(RemoteEventListener listener, int events) throws RemoteException {
        synchronized (server_) {
            if (listener != null) {
                listeners_.remove(listener);
            }
        }
    }

    /**
     * Sends the change to the listeners of its class: a modification as one event per attribute
     * whose value changed. A listener that can not be reached is dropped.
     */
    void notifyListeners(ApiServer.Change change) {
        Class cls = InterfaceIntrospector.getModelObjectInterface(change.object);
        String name = change.object.hasLabel() ? valueOf(change.object, "Label") : null;
        List events = new ArrayList();
        if (change.type == 0) {
            events.add(new ObjectCreatedEvent(change.guid, name, cls.getName(), null, 0));
        } else if (change.type == 2) {
            events.add(new ObjectRemovedEvent(change.guid, name, cls.getName(), null, 0));
        } else {
            Map before = new HashMap();
            for (int i = server_.changes_.size() - 1; i >= 0; i--) {
                ApiServer.Change c = (ApiServer.Change) server_.changes_.get(i);
                if (c != change && c.guid.equals(change.guid)) {
                    before = ApiServer.values(c.object);
                    break;
                }
            }
            Map after = ApiServer.values(change.object);
            java.util.TreeSet names = new java.util.TreeSet(before.keySet());
            names.addAll(after.keySet());
            for (Iterator it = names.iterator(); it.hasNext();) {
                String attribute = (String) it.next();
                if (!String.valueOf(before.get(attribute)).equals(String.valueOf(after.get(attribute)))) {
                    events.add(new ObjectModifiedEvent(change.guid, name, cls.getName(), null, attribute, before.get(attribute),
                        after.get(attribute), 0));
                }
            }
        }
        for (Iterator it = new HashMap(listeners_).entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            try {
                if (e.getValue() == null || ApiServer.modelClass((String) e.getValue()).isAssignableFrom(cls)) {
                    for (int i = 0; i < events.size(); i++) {
                        ((RemoteEventListener) e.getKey()).notify(new RemoteEvent(UnicastRemoteObject.toStub(this), change.type,
                            ++sequence_, new MarshalledObject(events.get(i))));
                    }
                }
            } catch (Exception ex) {
                listeners_.remove(e.getKey());
            }
        }
    }

    // ---- objects --

    private static String valueOf(ModelObject mo, String attribute) {
        return ApiServer.valueOf(mo, attribute);
    }

    /** A copy of the stored object with all its attributes, its display name and the time of its last change too. */
    private ModelObject copy(Object mo) {
        try {
            return (ModelObject) ModelFactory.newInstance(InterfaceIntrospector.getModelObjectInterface(mo),
                server_.timedAttributes((ModelObject) mo));
        } catch (Exception e) {
            return (ModelObject) ModelFactory.newInstance(mo);
        }
    }

    public Guid persistObject(ModelObject object, TransactionContext context) throws TopologyException, RemoteException {
        return persistObjects(new ModelObject[] { object }, context)[0];
    }

    public Guid[] persistObjects(ModelObject[] objects, TransactionContext context) throws TopologyException, RemoteException {
        synchronized (server_) {
            return server_.save(transaction(context), objects, null);
        }
    }

    public void removeObjectByGuid(final Guid guid, TransactionContext context) throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, RemoteException {
        synchronized (server_) {
            ApiServer.Session s = session(context);
            if (!server_.objects_.containsKey(guid)) {
                throw new ObjectNotExistsException("No object has the guid " + guid);
            }
            ApiServer.change(s, new Runnable() {
                public void run() {
                    ModelObject mo = (ModelObject) server_.objects_.remove(guid);
                    if (mo != null) {
                        server_.record(2, guid, mo);
                    }
                }
            });
        }
    }

    public void removeObject(ModelObject object, TransactionContext context) throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, RemoteException {
        removeObjectByGuid(ApiServer.guidOf(object), context);
    }

    public ModelObject getObjectByGuid(Guid guid, TransactionContext context) throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, RemoteException {
        synchronized (server_) {
            session(context);
            Object mo = server_.objects_.get(guid);
            if (mo == null) {
                throw new ObjectNotExistsException("No object has the guid " + guid);
            }
            return copy(mo);
        }
    }

    public ModelObject[] getObjectsByGuids(Guid[] guids, TransactionContext context) throws AuthorizationException, InvalidParameterException, RemoteException {
        synchronized (server_) {
            session(context);
            List list = new ArrayList();
            for (int i = 0; i < guids.length; i++) {
                Object mo = server_.objects_.get(guids[i]);
                if (mo != null) {
                    list.add(copy(mo));
                }
            }
            return (ModelObject[]) list.toArray(new ModelObject[list.size()]);
        }
    }

    public ModelObject getObject(ModelObject object, TransactionContext context) throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, RemoteException {
        return getObjectByGuid(ApiServer.guidOf(object), context);
    }

    public Collection getAllObjects(Class type, boolean includeDeleted, TransactionContext context) throws AuthorizationException, InvalidParameterException, RemoteException {
        return getAllObjects(type, includeDeleted, false, context);
    }

    /**
     * The stored objects of the type; with includeDeleted also the removed ones, as they were
     * last; with includeHistory also each earlier state of them.
     */
    public Collection getAllObjects(Class type, boolean includeDeleted, boolean includeHistory, TransactionContext context)
        throws AuthorizationException, InvalidParameterException, RemoteException {
        synchronized (server_) {
            session(context);
            List list = new ArrayList();
            for (Iterator it = server_.objects_.values().iterator(); it.hasNext();) {
                Object mo = it.next();
                if (type.isInstance(mo)) {
                    list.add(copy(mo));
                }
            }
            for (int i = 0; i < server_.changes_.size(); i++) {
                ApiServer.Change c = (ApiServer.Change) server_.changes_.get(i);
                if (!type.isInstance(c.object)) {
                    continue;
                }
                boolean removed = c.type == 2 && !server_.objects_.containsKey(c.guid);
                boolean earlier = c.type != 2 && server_.objects_.get(c.guid) != c.object;
                if ((includeDeleted && removed) || (includeHistory && earlier)) {
                    list.add(copy(c.object));
                }
            }
            return list;
        }
    }

    /**
     * The objects of the class whose attribute has the value; with a null value, the attribute
     * is a filter of the forms field_=="v", field_.guid_=="v", field_.startsWith("v"),
     * field_.contains(x) && x.guid_=="v", joined by &&.
     */
    public Collection find(Class classToFind, String attribute, String value, boolean includeDeleted, TransactionContext context)
        throws AuthorizationException, InvalidParameterException, RemoteException {
        synchronized (server_) {
            session(context);
            List terms = new ArrayList();
            if (value != null) {
                terms.add(new String[] { "=", attribute, value });
            } else {
                String[] parts = attribute.split("\\s*&&\\s*");
                for (int i = 0; i < parts.length; i++) {
                    terms.add(term(parts[i].trim(), attribute));
                }
            }
            List result = new ArrayList();
            for (Iterator it = server_.candidates(classToFind).iterator(); it.hasNext();) {
                ModelObject mo = (ModelObject) it.next();
                if (holds(mo, terms)) {
                    result.add(copy(mo));
                }
            }
            return result;
        }
    }

    private static String[] term(String part, String filter) throws InvalidParameterException {
        Matcher m;
        if ((m = REF_GUID.matcher(part)).matches()) {
            return new String[] { "=", m.group(1), m.group(2) };
        }
        if ((m = EQUALS.matcher(part)).matches()) {
            return new String[] { "=", m.group(1), m.group(2) };
        }
        if ((m = STARTS_WITH.matcher(part)).matches()) {
            return new String[] { "startsWith", m.group(1), m.group(2) };
        }
        if ((m = CONTAINS.matcher(part)).matches()) {
            return new String[] { "contains", m.group(1), m.group(2) };
        }
        if ((m = VAR_GUID.matcher(part)).matches()) {
            return new String[] { "var", m.group(1), m.group(2) };
        }
        throw new InvalidParameterException("The filter can not be read: " + filter);
    }

    private static boolean holds(ModelObject mo, List terms) {
        Map variables = new HashMap();
        for (int i = 0; i < terms.size(); i++) {
            String[] t = (String[]) terms.get(i);
            if (t[0].equals("var")) {
                variables.put(t[1], t[2]);
            }
        }
        for (int i = 0; i < terms.size(); i++) {
            String[] t = (String[]) terms.get(i);
            Object value = field(mo, t[1]);
            if (t[0].equals("=")) {
                String text = value instanceof ModelObject ? String.valueOf(ApiServer.guidOf((ModelObject) value))
                    : value == null ? null : value.toString();
                if (text == null || !(text.equalsIgnoreCase(t[2]) || (t[1].equals("type") && text.toLowerCase().endsWith("." + t[2].toLowerCase())))) {
                    return false;
                }
            } else if (t[0].equals("startsWith")) {
                String text = value instanceof ModelObject ? String.valueOf(ApiServer.guidOf((ModelObject) value)) : String.valueOf(value);
                if (value == null || !text.startsWith(t[2])) {
                    return false;
                }
            } else if (t[0].equals("contains")) {
                Object[] items = value instanceof Object[] ? (Object[]) value : new Object[0];
                String wanted = (String) variables.get(t[2]);
                boolean found = false;
                for (int j = 0; j < items.length && !found; j++) {
                    found = items[j] instanceof ModelObject && String.valueOf(ApiServer.guidOf((ModelObject) items[j])).equals(wanted);
                }
                if (!found) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The value of a persistent field: parent<Class> is the attribute Parent, guid the guid,
     * any other the attribute of that name in any case.
     */
    private static Object field(ModelObject mo, String field) {
        if (field.equals("guid")) {
            return ApiServer.guidOf(mo);
        }
        String attribute = field.startsWith("parent") && field.length() > 6 ? "parent" : field;
        Method[] methods = InterfaceIntrospector.getModelObjectInterface(mo).getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equalsIgnoreCase("get" + attribute) && methods[i].getParameterTypes().length == 0) {
                try {
                    return methods[i].invoke(mo, new Object[0]);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** For each version, the attributes whose values differ from the original's. */
    public ComparisonResult compare(ModelObject original, ModelObject[] versions, CompareOptions options, TransactionContext context)
        throws ObjectClassMismatchException, RemoteException {
        Class cls = InterfaceIntrospector.getModelObjectInterface(original);
        Map before = ApiServer.values(original);
        List differences = new ArrayList();
        for (int i = 0; i < versions.length; i++) {
            if (InterfaceIntrospector.getModelObjectInterface(versions[i]) != cls) {
                throw new ObjectClassMismatchException(InterfaceIntrospector.getModelObjectInterface(versions[i]).getName()
                    + " is not " + cls.getName());
            }
            Map after = ApiServer.values(versions[i]);
            java.util.TreeSet names = new java.util.TreeSet(before.keySet());
            names.addAll(after.keySet());
            List differing = new ArrayList();
            for (Iterator it = names.iterator(); it.hasNext();) {
                Object name = it.next();
                if (!String.valueOf(before.get(name)).equals(String.valueOf(after.get(name)))) {
                    differing.add(name);
                }
            }
            differences.add(differing);
        }
        return new ComparisonResult(differences);
    }

    /** The administrative information set for the object; null when none is. */
    public AdminInfo getAdminInfo(Guid guid, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        synchronized (server_) {
            session(transaction);
            if (!server_.objects_.containsKey(guid)) {
                throw new ObjectNotExistsException("No object has the guid " + guid);
            }
            Object info = adminInfo_.get(guid);
            return info == null ? null : (AdminInfo) copy(info);
        }
    }

    public void setAdminInfo(final Guid guid, AdminInfo adminInfoObject, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException {
        synchronized (server_) {
            ApiServer.Session s = transaction(transaction);
            if (!server_.objects_.containsKey(guid)) {
                throw new ObjectNotExistsException("No object has the guid " + guid);
            }
            final ModelObject info = copy(adminInfoObject);
            ApiServer.change(s, new Runnable() {
                public void run() {
                    adminInfo_.put(guid, info);
                }
            });
        }
    }

    /**
     * The real topology-manager service carries out the calls declared below. In this stub each of
     * them only throws this RemoteException, so a client job that calls one of them fails here
     * with the operation's name in the message.
     */
    private static RemoteException unsupported(String operation) {
        return new RemoteException("The stand-in topology manager does not support " + operation);
    }

    // ---- operations no client job calls yet --

    public void setAutoCommit(boolean b, TransactionContext transaction)
        throws TopologyException, java.rmi.RemoteException {
        // Auto-commit cannot be switched here: this call always throws. Calls made without a
        // transaction id still commit at once, through the new Session that session() returns.
        throw unsupported("setAutoCommit");
    }

    public Map persistObject2(ModelObject obj, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException {
        throw unsupported("persistObject2");
    }

    public Map persistObject2(ModelObject obj, TopologyRequestContext context, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException {
        throw unsupported("persistObject2");
    }

    public Guid persistObject(ModelObject obj, boolean cascade, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException {
        throw unsupported("persistObject");
    }

    public Guid persistObject(ModelObject obj, TopologyRequestContext context, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException {
        throw unsupported("persistObject");
    }

    public Guid[] persistObjects(ModelObject[] modelObjects, TopologyRequestContext context, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException {
        throw unsupported("persistObjects");
    }

    public void addModelObjectArrayElements(Guid owner, String attributeName, Guid[] elements, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException {
        throw unsupported("addModelObjectArrayElements");
    }

    public void addModelObjectArrayElements(Guid owner, String attributeName, Guid[] elements, TopologyRequestContext context, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException {
        throw unsupported("addModelObjectArrayElements");
    }

    public void markObjectShallow(Guid toMarkGuid, Guid modelObjectGuid, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException {
        throw unsupported("markObjectShallow");
    }

    public void removeModelObjectArrayElements(Guid owner, String attributeName, Guid[] elements, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException {
        throw unsupported("removeModelObjectArrayElements");
    }

    public void removeModelObjectArrayElements(Guid owner, String attributeName, Guid[] elements, TopologyRequestContext context, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException {
        throw unsupported("removeModelObjectArrayElements");
    }

    public void removeObject(ModelObject modelObject, boolean cascade, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("removeObject");
    }

    public Set removeObject2(ModelObject modelObject, boolean cascade, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("removeObject2");
    }

    public void removeObjectByGuid(Guid guid, boolean cascade, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("removeObjectByGuid");
    }

    public Set removeObjectByGuid2(Guid guid, boolean cascade, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("removeObjectByGuid2");
    }

    public ModelObject getObject(ModelObject modelObject, String[] attributes, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getObject");
    }

    public ModelObject getObject(ModelObject modelObject, boolean includeDeleted, String[] attributes, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getObject");
    }

    public ModelObject getObject(ModelObject modelObject, boolean includeDeleted, TransactionContext transaction)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getObject");
    }

    public ModelObject getObjectByGuid(Guid guid, String[] attributes, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getObjectByGuid");
    }

    public ModelObject[] getObjectsByGuids(Guid[] guids, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getObjectsByGuids");
    }

    public ModelObject getObjectByGuid(Guid guid, boolean includeDeleted, String[] attributes, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getObjectByGuid");
    }

    public ModelObject[] getObjectsByGuids(Guid[] guids, boolean includeDeleted, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getObjectsByGuids");
    }

    public ModelObject getObjectByGuid(Guid guid, boolean includeDeleted, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getObjectByGuid");
    }

    public ModelObject[] getObjectsByGuids(Guid[] guids, boolean includeDeleted, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getObjectsByGuids");
    }

    public ModelObject getObjectByGuid(Guid guid, boolean includeDeleted, boolean includeHistory, String[] attributes, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getObjectByGuid");
    }

    public ModelObject[] getObjectsByGuids(Guid[] guids, boolean includeDeleted, boolean includeHistory, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getObjectsByGuids");
    }

    public ModelObject getObjectByGuid(Guid guid, boolean includeDeleted, boolean includeHistory, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getObjectByGuid");
    }

    public ModelObject[] getObjectsByGuids(Guid[] guids, boolean includeDeleted, boolean includeHistory, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getObjectsByGuids");
    }

    public Collection getAllObjects(java.lang.Class type, boolean includeDeleted, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getAllObjects");
    }

    public Collection getAllObjects(java.lang.Class type, boolean includeDeleted, boolean includeHistory, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getAllObjects");
    }

    public Collection getAllObjects(Class type, boolean includeDeleted, boolean includeHistory, boolean shallowCopy, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getAllObjects");
    }

    public Collection getAllObjects(Class type, boolean includeDeleted, boolean includeHistory, boolean shallowCopy, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getAllObjects");
    }

    public Map getAllObjectAttributes(Class type, Guid guid, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getAllObjectAttributes");
    }

    public List getObjectVersionsByGuid(Guid guid, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, java.rmi.RemoteException {
        throw unsupported("getObjectVersionsByGuid");
    }

    public Collection find(Class classToFind, String attribute, String value, boolean includeDeleted, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("find");
    }

    public Collection find(Class classToFind, String attribute, String value, boolean includeDeleted, boolean includeHistory, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("find");
    }

    public Collection find(Class classToFind, String attribute, String value, boolean includeDeleted, boolean includeHistory, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("find");
    }

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, boolean includeDeleted, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("find");
    }

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, boolean includeDeleted, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("find");
    }

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, boolean includeDeleted, boolean includeHistory, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("find");
    }

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, boolean includeDeleted, boolean includeHistory, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("find");
    }

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("find");
    }

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("find");
    }

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, boolean includeHistory, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("find");
    }

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, boolean includeHistory, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("find");
    }

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, boolean includeHistory, boolean shallowCopy, String[] attributes, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("find");
    }

    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, boolean includeHistory, boolean shallowCopy, TransactionContext transaction)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("find");
    }

    public Guid defineApplication(Application application, boolean updatePrimaryKeyMap, TransactionContext transaction)
        throws InvalidComponentException, ObjectExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException {
        throw unsupported("defineApplication");
    }

    public void removeApplication(String name, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("removeApplication");
    }

    public Application getApplication(String name, String[] attributes, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getApplication");
    }

    public Application getApplication(String name, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getApplication");
    }

    public Guid defineBusinessService(BusinessSystem businessSystem, ApplicationIdContext[] applications, boolean updatePrimaryKeyMap, TransactionContext transaction)
        throws InvalidComponentException, ObjectExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException {
        throw unsupported("defineBusinessService");
    }

    public void removeBusinessService(String businessSystem, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("removeBusinessService");
    }

    public BusinessSystem getBusinessService(String businessSystem, String[] attributes, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getBusinessService");
    }

    public BusinessSystem getBusinessService(String businessSystem, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getBusinessService");
    }

    public ModelObject defineDependency(Guid source, Guid target, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException {
        throw unsupported("defineDependency");
    }

    public IpSet resolveObjectsToIpSet(Guid[] getIPAddresses, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("resolveObjectsToIpSet");
    }

    public IpSet getComputerSystemIPs(Guid OID, TransactionContext transaction)
        throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, java.rmi.RemoteException {
        throw unsupported("getComputerSystemIPs");
    }

    public ArrayList getTopLevelClasses(TransactionContext transaction)
        throws java.rmi.RemoteException {
        throw unsupported("getTopLevelClasses");
    }

    public java.util.HashMap getModelMetaInfo(TransactionContext transaction)
        throws java.rmi.RemoteException {
        throw unsupported("getModelMetaInfo");
    }

    public java.util.HashMap getModelBlobInfo(TransactionContext transaction)
        throws java.rmi.RemoteException {
        throw unsupported("getModelBlobInfo");
    }

    public java.util.HashMap getModelTableInfo(TransactionContext transaction)
        throws java.rmi.RemoteException {
        throw unsupported("getModelTableInfo");
    }

    public String[] getAttributesWithReplacementValues(String className, TransactionContext transaction)
        throws java.rmi.RemoteException {
        throw unsupported("getAttributesWithReplacementValues");
    }

    public String[] getReplacementValues(String className, String attributeName, TransactionContext transaction)
        throws java.rmi.RemoteException {
        throw unsupported("getReplacementValues");
    }

    public List getGuidAliases(Guid guid, TransactionContext transaction)
        throws java.rmi.RemoteException {
        throw unsupported("getGuidAliases");
    }
}
