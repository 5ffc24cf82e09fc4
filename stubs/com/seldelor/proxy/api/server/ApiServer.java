/*
 * Stand-in for the API server, a separate server program that discovers and stores the topology
 * of other machines and is not part of this repository. It keeps model objects in memory, keyed by
 * guid, with a change record per object, the links to management software systems, the versions
 * and the state of a discovery run (which reaches no network), and answers the operations the
 * client calls on that data. It starts the real Jini lookup service (reggie) on 127.0.0.1 and
 * registers there; its class name makes the JDK hand clients the given ApiServer_Stub. Users and
 * passwords come from the setting com.seldelor.api.users ("user:password,user:password").
 * Operations that no client job calls yet throw RemoteException.
 */
package com.seldelor.proxy.api.server;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.security.Principal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jini.config.Configuration;
import net.jini.config.ConfigurationFile;
import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lease.Lease;
import net.jini.core.lookup.ServiceItem;
import net.jini.core.lookup.ServiceRegistrar;

import com.ibm.cdb.api.server.ApiLookup;
import com.ibm.cdb.api.server.ResultMetaImpl;
import com.ibm.cdb.topomgr.ObjectNotExistsException;
import com.seldelor.authorizationmgr.client.AccessDecision;
import com.seldelor.authorizationmgr.client.AccessDefinition;
import com.seldelor.authorizationmgr.client.Resource;
import com.seldelor.authorizationmgr.client.RuntimeAccessDecision;
import com.seldelor.comparison.CompareOptions;
import com.seldelor.comparison.ObjectClassMismatchException;
import com.seldelor.discover.manager.DiscoveryInProgressException;
import com.seldelor.platform.ip.ScopeException;
import com.seldelor.platform.ip.ScopeFactory;
import com.seldelor.platform.ip.ScopeToIpSet;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.ObjectRef;
import com.seldelor.platform.model.discovery.profile.RunDefinition;
import com.seldelor.platform.model.topology.app.Application;
import com.seldelor.platform.model.topology.meta.ObjectClass;
import com.seldelor.platform.model.topology.meta.UserDataMeta;
import com.seldelor.platform.model.topology.process.MSSObjectLink;
import com.seldelor.platform.model.topology.process.ManagementSoftwareSystem;
import com.seldelor.platform.model.topology.process.Person;
import com.seldelor.platform.model.topology.process.Role;
import com.seldelor.platform.model.topology.sys.BusinessSystem;
import com.seldelor.platform.security.auth.AuthMap;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.platform.util.Props;
import com.seldelor.platform.xml.XMLException;
import com.seldelor.platform.xml.XMLUtils;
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
import com.seldelor.semaphore.ResourceInUseException;
import com.seldelor.topomgr.TopologyVersion;

public class ApiServer extends UnicastRemoteObject implements ApiServerServiceInterface {

    private static final long serialVersionUID = 1L;

    /** The root of the documents the server sends; the client joins them on this form. */
    private static final String RESULTS_ROOT =
        "<results xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"results.xsd\">";

    private static final int CREATED = 0, UPDATED = 1, DELETED = 2, UPDATECREATE = 3, ANYCHANGE = 4;
    private static final String[] CHANGE_NAMES = { "created", "updated", "deleted" };

    private static final Pattern QUERY = Pattern.compile(
        "\\s*SELECT\\s+(\\*|\\w+)\\s+FROM\\s+([\\w.]+)(?:\\s+WHERE\\s+(.+?))?\\s*");
    private static final Pattern CONDITION = Pattern.compile("(\\w+)\\s*==\\s*'([^']*)'");

    /** One change of an object: when, what kind, and the object as it was after it. */
    private static class Change {
        long time;
        int type;
        Guid guid;
        ModelObject object;
    }

    /** What a signed-in client has asked for: its result list, its documents, its cursors. */
    private static class Session {
        String user;
        List results = new ArrayList();
        XMLUtils documents;
        Map cursors = new HashMap();
    }

    private final Map objects_ = new LinkedHashMap();
    private final List changes_ = new ArrayList();
    /** Guid of an object to the guids of the management software systems that reported it. */
    private final Map mssLinks_ = new HashMap();
    private final List versions_ = new ArrayList();
    private final Map versionDescriptions_ = new HashMap();
    private long lastVersion_ = 0;
    private String discovery_ = null;
    private long bulkload_ = 0;
    private long lastTransaction_ = 0;
    private final Map users_ = new HashMap();
    private final Map sessions_ = new HashMap();
    private final SecureRandom random_ = new SecureRandom();

    private LookupService lookup_;

    /** The Jini lookup service, in this process. */
    private static class LookupService extends com.sun.jini.reggie.TransientRegistrarImpl {
        LookupService(Configuration config) throws Exception {
            super(config, null);
        }
    }

    /** Accepts connections on the loopback address only. */
    private static class LoopbackSockets implements RMIServerSocketFactory {
        public ServerSocket createServerSocket(int port) throws IOException {
            return new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        }

        public boolean equals(Object o) {
            return o instanceof LoopbackSockets;
        }

        public int hashCode() {
            return LoopbackSockets.class.hashCode();
        }
    }

    public ApiServer() throws RemoteException {
        super(0, null, new LoopbackSockets());
        String users = Props.getStringProperty("com.seldelor.api.users", "");
        String[] pairs = users.split(",");
        for (int i = 0; i < pairs.length; i++) {
            int colon = pairs[i].indexOf(':');
            if (colon > 0) {
                users_.put(pairs[i].substring(0, colon).trim(), pairs[i].substring(colon + 1).trim());
            }
        }
    }

    /**
     * Starts the lookup service on 127.0.0.1 at the port, and the API server, registered there.
     */
    public static ApiServer start(int port) throws Exception {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        String config = "com.sun.jini.reggie {\n"
            + "  initialUnicastDiscoveryPort = " + port + ";\n"
            + "  unicastDiscoveryHost = \"127.0.0.1\";\n"
            + "  initialMemberGroups = new String[] {};\n"
            + "  initialLookupGroups = new String[] {};\n"
            + "  multicastInterfaces = new java.net.NetworkInterface[] {};\n"
            + "  minMaxServiceLease = 31536000000000L;\n"
            + "  serverExporter = new net.jini.jeri.BasicJeriExporter("
            + "net.jini.jeri.tcp.TcpServerEndpoint.getInstance(\"127.0.0.1\", 0), new net.jini.jeri.BasicILFactory());\n"
            + "}\n"
            + "net.jini.discovery.LookupDiscovery {\n"
            + "  multicastInterfaces = new java.net.NetworkInterface[] {};\n"
            + "}\n";
        ApiServer server = new ApiServer();
        server.lookup_ = new LookupService(new ConfigurationFile(new StringReader(config), null));
        ServiceRegistrar registrar = (ServiceRegistrar) server.lookup_.getServiceProxy();
        registrar.register(new ServiceItem(null, UnicastRemoteObject.toStub(server), new Entry[0]), Lease.FOREVER);
        return server;
    }

    /** Stops the API server and its lookup service. */
    public void stop() throws RemoteException {
        UnicastRemoteObject.unexportObject(this, true);
        lookup_.destroy();
    }

    /** The server main started: held here, since RMI does not keep an exported object alive. */
    private static ApiServer running_;

    public static void main(String[] args) throws Exception {
        int port = Props.getJiniUnicastDiscoveryPort();
        running_ = start(port);
        System.out.println("API server stand-in ready at jini://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    // ---- the store --

    private static RemoteException unsupported(String operation) {
        return new RemoteException("The stand-in API server does not support " + operation);
    }

    private synchronized Session session(String sessionId) throws RemoteException {
        Session s = (Session) sessions_.get(sessionId);
        if (s == null) {
            throw new RemoteException("Not signed in: " + sessionId);
        }
        return s;
    }

    private Guid newGuid() {
        byte[] b = new byte[16];
        random_.nextBytes(b);
        return new Guid(b);
    }

    private static Guid guidOf(ModelObject mo) {
        try {
            return mo.hasGuid() ? mo.getGuid() : null;
        } catch (AttributeNotSetException e) {
            return null;
        }
    }

    private static Class modelClass(String name) throws ObjectNotExistsException {
        try {
            return ApiLookup.lookup(name);
        } catch (ClassNotFoundException e) {
            throw new ObjectNotExistsException("No class " + name);
        }
    }

    private void record(int type, Guid guid, ModelObject object) {
        Change c = new Change();
        c.time = System.currentTimeMillis();
        c.type = type;
        c.guid = guid;
        c.object = object;
        changes_.add(c);
    }

    /** The objects of the query (a class, and attribute == 'value' conditions joined by AND). */
    private List select(String query, Guid mss) throws ObjectNotExistsException, RemoteException {
        Matcher m = QUERY.matcher(query);
        if (!m.matches()) {
            throw new RemoteException("The query can not be read: " + query);
        }
        Class cls = modelClass(m.group(2));
        List conditions = new ArrayList();
        if (m.group(3) != null) {
            String[] parts = m.group(3).split("\\s+AND\\s+");
            for (int i = 0; i < parts.length; i++) {
                Matcher c = CONDITION.matcher(parts[i].trim());
                if (!c.matches()) {
                    throw new RemoteException("The condition can not be read: " + parts[i]);
                }
                conditions.add(new String[] { c.group(1), c.group(2) });
            }
        }
        List result = new ArrayList();
        for (Iterator it = candidates(cls).iterator(); it.hasNext();) {
            ModelObject mo = (ModelObject) it.next();
            if (matches(mo, conditions) && linked(mo, mss)) {
                result.add(mo);
            }
        }
        return result;
    }

    /** The objects of the class; for MSSObjectLink, one per link. */
    private List candidates(Class cls) {
        List list = new ArrayList();
        if (cls == MSSObjectLink.class) {
            for (Iterator it = mssLinks_.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                for (Iterator m = ((Set) e.getValue()).iterator(); m.hasNext();) {
                    MSSObjectLink link = (MSSObjectLink) ModelFactory.newInstance(MSSObjectLink.class);
                    link.setObj((ModelObject) objects_.get(e.getKey()));
                    link.setMss((ManagementSoftwareSystem) objects_.get(m.next()));
                    list.add(link);
                }
            }
            return list;
        }
        for (Iterator it = objects_.values().iterator(); it.hasNext();) {
            Object mo = it.next();
            if (cls.isInstance(mo)) {
                list.add(mo);
            }
        }
        return list;
    }

    private static boolean matches(ModelObject mo, List conditions) {
        for (int i = 0; i < conditions.size(); i++) {
            String[] c = (String[]) conditions.get(i);
            Object value;
            try {
                value = new XMLUtils().getObjectValue(mo, InterfaceIntrospector.getModelObjectInterface(mo), c[0],
                    mo.getAllAttributes());
            } catch (Exception e) {
                return false;
            }
            if (value instanceof ModelObject) {
                value = guidOf((ModelObject) value);
            }
            if (value == null || !value.toString().equals(c[1])) {
                return false;
            }
        }
        return true;
    }

    private boolean linked(ModelObject mo, Guid mss) {
        if (mss == null) {
            return true;
        }
        Set links = (Set) mssLinks_.get(guidOf(mo));
        return links != null && links.contains(mss);
    }

    private static ModelObject[] copies(List objects, int from, int count, int depth) {
        List page = new ArrayList();
        for (int i = Math.max(0, from); i < objects.size() && page.size() < count; i++) {
            page.add(ModelFactory.newInstance(objects.get(i), depth < 0 ? ModelFactory.DEPTH_INFINITE : depth + 1));
        }
        return (ModelObject[]) page.toArray(new ModelObject[page.size()]);
    }

    /** The objects as documents of the server's form, chunk objects each. */
    private static XMLUtils documents(List objects, int depth, int chunk, int indent, String suppressList)
        throws RemoteException {
        HashMap suppress = null;
        if (suppressList != null) {
            suppress = new HashMap();
            String[] names = suppressList.split(",");
            for (int i = 0; i < names.length; i++) {
                suppress.put(names[i].trim(), Boolean.TRUE);
            }
        }
        try {
            XMLUtils xml = new XMLUtils((ModelObject[]) objects.toArray(new ModelObject[objects.size()]), "results",
                depth < 0 ? ModelFactory.DEPTH_INFINITE : depth + 1, chunk, null, null, suppress);
            xml.setIndent(indent);
            return xml;
        } catch (XMLException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    private static String serverForm(String document) {
        return document.replaceFirst("<results>", RESULTS_ROOT);
    }

    /** Stores the object and the objects it holds; each gets a guid when it has none. */
    private void store(ModelObject mo, Guid mss, Set seen) {
        if (!seen.add(mo)) {
            return;
        }
        Guid guid = guidOf(mo);
        if (guid == null) {
            guid = newGuid();
            mo.setGuid(guid);
        }
        boolean known = objects_.containsKey(guid);
        objects_.put(guid, mo);
        record(known ? UPDATED : CREATED, guid, mo);
        if (mss != null && !guid.equals(mss)) {
            Set links = (Set) mssLinks_.get(guid);
            if (links == null) {
                mssLinks_.put(guid, links = new HashSet());
            }
            links.add(mss);
        }
        Method[] methods = InterfaceIntrospector.getModelObjectInterface(mo).getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method g = methods[i];
            if (!g.getName().startsWith("get") || g.getParameterTypes().length > 0) {
                continue;
            }
            Class type = g.getReturnType().isArray() ? g.getReturnType().getComponentType() : g.getReturnType();
            if (!ModelObject.class.isAssignableFrom(type)) {
                continue;
            }
            Object value;
            try {
                value = g.invoke(mo, new Object[0]);
            } catch (Exception e) {
                continue;
            }
            Object[] held = value == null ? new Object[0] : value.getClass().isArray() ? (Object[]) value : new Object[] { value };
            for (int j = 0; j < held.length; j++) {
                if (held[j] != null) {
                    store((ModelObject) held[j], mss, seen);
                }
            }
        }
    }

    private static String xmlEscape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- the operations --

    public synchronized String login(String user, String password, String clientIP, long version) throws RemoteException {
        if (user == null || password == null || !password.equals(users_.get(user))) {
            throw new RemoteException("The user name or the password is wrong.");
        }
        Session s = new Session();
        s.user = user;
        String id = newGuid().toString();
        sessions_.put(id, s);
        return id;
    }

    public synchronized void logout(String sessionId) throws RemoteException {
        sessions_.remove(sessionId);
    }

    public synchronized void findInitData(String sessionId, String query, Guid[] guids, String jdoFilter,
        String jdoVarDecl, Guid mss, String[] permissions) throws ObjectNotExistsException, RemoteException {
        Session s = session(sessionId);
        List result;
        if (query != null) {
            result = select(query, mss);
            if (guids != null) {
                result.retainAll(Arrays.asList(guidsToObjects(guids)));
            }
        } else {
            result = new ArrayList(Arrays.asList(guidsToObjects(guids)));
        }
        if (jdoFilter != null) {
            result = filter(result, jdoFilter);
        }
        s.results = result;
    }

    private Object[] guidsToObjects(Guid[] guids) {
        List list = new ArrayList();
        for (int i = 0; i < guids.length; i++) {
            if (objects_.containsKey(guids[i])) {
                list.add(objects_.get(guids[i]));
            }
        }
        return list.toArray();
    }

    /** A JDO filter of the form attribute == 'value' [&& ...]. */
    private static List filter(List objects, String jdoFilter) throws RemoteException {
        List conditions = new ArrayList();
        String[] parts = jdoFilter.split("\\s*&&\\s*");
        for (int i = 0; i < parts.length; i++) {
            Matcher c = CONDITION.matcher(parts[i].trim());
            if (!c.matches()) {
                throw new RemoteException("The JDO filter can not be read: " + jdoFilter);
            }
            conditions.add(new String[] { c.group(1), c.group(2) });
        }
        List result = new ArrayList();
        for (int i = 0; i < objects.size(); i++) {
            if (matches((ModelObject) objects.get(i), conditions)) {
                result.add(objects.get(i));
            }
        }
        return result;
    }

    public synchronized ModelObject[] nextDataResult(String sessionId, int start, int count, int depth)
        throws ApiException, ObjectNotExistsException, RemoteException {
        return copies(session(sessionId).results, start, count, depth);
    }

    public synchronized void findInitXML(String sessionId, String className, Guid[] guids, int depth, int chunkSize,
        int indent, String jdoFilter, String jdoVarDecl, Guid mss, String[] permissions, String suppressList)
        throws ApiException, ObjectNotExistsException, RemoteException {
        Session s = session(sessionId);
        List objects = candidates(modelClass(className));
        List result = new ArrayList();
        for (int i = 0; i < objects.size(); i++) {
            ModelObject mo = (ModelObject) objects.get(i);
            if (linked(mo, mss) && (guids == null || Arrays.asList(guids).contains(guidOf(mo)))) {
                result.add(mo);
            }
        }
        if (jdoFilter != null) {
            result = filter(result, jdoFilter);
        }
        s.documents = result.isEmpty() ? null : documents(result, depth, chunkSize, indent, suppressList);
    }

    public synchronized String nextXML(String sessionId) throws ApiException, RemoteException {
        Session s = session(sessionId);
        try {
            if (s.documents == null || !s.documents.next()) {
                s.documents = null;
                return null;
            }
            return serverForm(s.documents.toXml());
        } catch (XMLException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public synchronized String findXML(String sessionId, Guid guid, int depth, int indent, Guid projectionParentSeed,
        String[] permissions) throws ApiException, ObjectNotExistsException, RemoteException {
        session(sessionId);
        Object mo = objects_.get(guid);
        if (mo == null) {
            throw new ObjectNotExistsException("No object has the guid " + guid);
        }
        try {
            return serverForm(documents(Collections.singletonList(mo), depth, -1, indent, null).toXml());
        } catch (XMLException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public synchronized ModelObject[] findChanges(String sessionId, String className, int depth, long from, long to,
        int changeType) throws ApiException, RemoteException {
        session(sessionId);
        Class cls;
        try {
            cls = modelClass(className);
        } catch (ObjectNotExistsException e) {
            throw new ApiException(e.getMessage());
        }
        // the last change of each object in the time, when it is of the kind asked for
        LinkedHashMap last = new LinkedHashMap();
        for (int i = 0; i < changes_.size(); i++) {
            Change c = (Change) changes_.get(i);
            if (c.time >= from && c.time <= to && cls.isInstance(c.object)) {
                last.remove(c.guid);
                last.put(c.guid, c);
            }
        }
        List result = new ArrayList();
        for (Iterator it = last.values().iterator(); it.hasNext();) {
            Change c = (Change) it.next();
            if (changeType == ANYCHANGE || c.type == changeType
                || (changeType == UPDATECREATE && (c.type == CREATED || c.type == UPDATED))) {
                result.add(c.object);
            }
        }
        return copies(result, 0, result.size(), depth);
    }

    public synchronized String getChangeHistory(String sessionId, Guid guid, long from, long to, boolean allVersions)
        throws RemoteException {
        session(sessionId);
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < changes_.size(); i++) {
            Change c = (Change) changes_.get(i);
            if (c.guid.equals(guid) && c.time >= from && c.time <= to) {
                buf.append("  <change type=\"").append(CHANGE_NAMES[c.type]).append("\" time=\"").append(c.time)
                    .append("\" date=\"").append(xmlEscape(new Date(c.time).toString())).append("\" class=\"")
                    .append(InterfaceIntrospector.getModelObjectInterface(c.object).getName()).append("\"/>\n");
            }
        }
        if (buf.length() == 0) {
            return "<results/>";
        }
        return "<results guid=\"" + guid + "\">\n" + buf + "</results>";
    }

    public synchronized ArrayList getTopLevelClasses(String sessionId) throws RemoteException {
        session(sessionId);
        TreeSet names = new TreeSet();
        for (Iterator it = objects_.values().iterator(); it.hasNext();) {
            names.add(InterfaceIntrospector.getModelObjectInterface((ModelObject) it.next()).getName());
        }
        return new ArrayList(names);
    }

    public synchronized Guid[] insert(String sessionId, String xml, boolean flag, Guid mss) throws RemoteException {
        session(sessionId);
        if (mss != null && !(objects_.get(mss) instanceof ManagementSoftwareSystem)) {
            throw new RemoteException("No management software system has the guid " + mss);
        }
        ModelObject[] read;
        try {
            read = new XMLUtils(xml).toModel(null, null);
        } catch (XMLException e) {
            throw new RemoteException("The XML can not be read: " + e.getMessage(), e);
        }
        Set seen = new HashSet();
        Guid[] guids = new Guid[read.length];
        for (int i = 0; i < read.length; i++) {
            store(read[i], mss, seen);
            guids[i] = guidOf(read[i]);
        }
        return guids;
    }

    public synchronized int deleteById(String sessionId, Guid guid, Guid mss) throws RemoteException {
        session(sessionId);
        ModelObject mo = (ModelObject) objects_.remove(guid);
        if (mo == null) {
            return 0;
        }
        mssLinks_.remove(guid);
        record(DELETED, guid, mo);
        return 1;
    }

    public synchronized long startBulkload(long minutes) throws ApiException, ResourceInUseException, RemoteException {
        if (bulkload_ != 0) {
            throw new ResourceInUseException("Bulk load " + bulkload_ + " is running.");
        }
        return bulkload_ = ++lastTransaction_;
    }

    public synchronized void endBulkload(long transaction) throws ApiException, RemoteException {
        if (transaction != bulkload_) {
            throw new ApiException("No bulk load " + transaction + " is running.");
        }
        bulkload_ = 0;
    }

    /** The topology is the store itself, so there is nothing to build again. */
    public void rebuildTopology() throws ApiException, RemoteException {
    }

    public synchronized void clearTopology(String sessionId) throws DiscoveryInProgressException, RemoteException {
        session(sessionId);
        if (discovery_ != null) {
            throw new DiscoveryInProgressException(discovery_);
        }
        objects_.clear();
        mssLinks_.clear();
        changes_.clear();
    }

    private synchronized void startRun(String sessionId, String runName, String scope)
        throws DiscoveryInProgressException, RemoteException {
        session(sessionId);
        if (discovery_ != null) {
            throw new DiscoveryInProgressException(discovery_);
        }
        discovery_ = "Discovery run " + (runName == null ? "" : runName + " ") + "of " + scope + " running since "
            + new Date();
    }

    public void startDiscovery(String sessionId, String[] scope, String runName)
        throws DiscoveryInProgressException, RemoteException {
        try {
            startRun(sessionId, runName, ScopeToIpSet.convert(ScopeFactory.create(runName, scope)).toString());
        } catch (ScopeException e) {
            throw new RemoteException("The scope can not be read: " + e.getMessage(), e);
        }
    }

    public void startDiscovery(String sessionId, RunDefinition def, String runName)
        throws DiscoveryInProgressException, RemoteException {
        try {
            startRun(sessionId, runName, ScopeToIpSet.convert(def.getScope()) + " with profile "
                + (def.getProfile().hasLabel() ? def.getProfile().getLabel() : String.valueOf(guidOf(def.getProfile()))));
        } catch (AttributeNotSetException e) {
            throw new RemoteException("The run definition is not complete: " + e.getMessage(), e);
        } catch (ScopeException e) {
            throw new RemoteException("The scope can not be read: " + e.getMessage(), e);
        }
    }

    public synchronized void abortDiscovery(String sessionId) throws DiscoveryInProgressException, RemoteException {
        session(sessionId);
        discovery_ = null;
    }

    public synchronized String status(String sessionId) throws RemoteException {
        session(sessionId);
        return discovery_ == null ? "No discovery run is in progress." : discovery_;
    }

    public synchronized long createVersion(String name, String description, String sessionId) throws RemoteException {
        session(sessionId);
        TopologyVersion v = new TopologyVersion(++lastVersion_, name);
        versions_.add(v);
        versionDescriptions_.put(Long.valueOf(v.getVersion()), description);
        return v.getVersion();
    }

    public long createEmptyVersion(String name, String description, String sessionId) throws RemoteException {
        return createVersion(name, description, sessionId);
    }

    public synchronized void deleteVersion(long versionId, String sessionId) throws RemoteException {
        session(sessionId);
        for (Iterator it = versions_.iterator(); it.hasNext();) {
            if (((TopologyVersion) it.next()).getVersion() == versionId) {
                it.remove();
                versionDescriptions_.remove(Long.valueOf(versionId));
                return;
            }
        }
        throw new RemoteException("No version " + versionId);
    }

    public synchronized TopologyVersion[] getAllVersions(String sessionId) throws RemoteException {
        session(sessionId);
        return (TopologyVersion[]) versions_.toArray(new TopologyVersion[versions_.size()]);
    }

    public synchronized String findInitCursor(String sessionId, String query, Guid mss, String[] permissions)
        throws ApiException, ObjectNotExistsException, RemoteException {
        Session s = session(sessionId);
        String id = newGuid().toString();
        s.cursors.put(id, select(query, mss));
        return id;
    }

    private List cursor(String sessionId, String cursorId) throws RemoteException {
        List list = (List) session(sessionId).cursors.get(cursorId);
        if (list == null) {
            throw new RemoteException("No cursor " + cursorId);
        }
        return list;
    }

    public synchronized int cursorSize(String sessionId, String cursorId) throws ApiException, RemoteException {
        return cursor(sessionId, cursorId).size();
    }

    public synchronized ModelObject[] nextDataCursor(String sessionId, String cursorId, int position, int count, int depth)
        throws ApiException, ObjectNotExistsException, RemoteException {
        return copies(cursor(sessionId, cursorId), position, count, depth);
    }

    public synchronized void closeCursor(String sessionId, String cursorId) throws RemoteException {
        session(sessionId).cursors.remove(cursorId);
    }

    /** The attributes of the class of the query, by their getters. */
    public synchronized ResultMetaData getResultMetaData(String sessionId, String query) throws ApiException, RemoteException {
        session(sessionId);
        Matcher m = QUERY.matcher(query);
        if (!m.matches()) {
            throw new ApiException("The query can not be read: " + query);
        }
        Class cls;
        try {
            cls = modelClass(m.group(2));
        } catch (ObjectNotExistsException e) {
            throw new ApiException(e.getMessage());
        }
        TreeSet names = new TreeSet();
        Method[] methods = cls.getMethods();
        for (int i = 0; i < methods.length; i++) {
            String n = methods[i].getName();
            if (n.startsWith("has") && n.length() > 3 && methods[i].getParameterTypes().length == 0) {
                names.add(n.substring(3));
            }
        }
        return new ResultMetaImpl((String[]) names.toArray(new String[names.size()]));
    }

    // ---- operations no client job calls yet --

    public void addAccess(String token, Principal userId, Resource resourceOwnerObj, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException {
        throw unsupported("addAccess");
    }

    public void addAccess(String token, Principal userId, AccessDefinition[] accessDefinitions)
        throws ApiException, RemoteException {
        throw unsupported("addAccess");
    }

    public void addDataPermissionToRole(String token, String permission, String grantTo)
        throws ApiException, RemoteException {
        throw unsupported("addDataPermissionToRole");
    }

    public void addRuntimeAccess(String token, Principal userId, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException {
        throw unsupported("addRuntimeAccess");
    }

    public void addRuntimePermissionToRole(String token, String permission, String grantTo)
        throws ApiException, RemoteException {
        throw unsupported("addRuntimePermissionToRole");
    }

    public void assignPersonInRoleToAccessCollection(String token, Person person, Role role, Guid[] accessCollectionIds)
        throws ApiException, RemoteException {
        throw unsupported("assignPersonInRoleToAccessCollection");
    }

    public void beginTransaction(String tableName, int versionId)
        throws ApiException, RemoteException {
        throw unsupported("beginTransaction");
    }

    public void commitTransaction(String id)
        throws ApiException, RemoteException {
        throw unsupported("commitTransaction");
    }

    public void deleteAccess(String token, Principal userId, Resource resourceOwnerObj, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException {
        throw unsupported("deleteAccess");
    }

    public void deletePermission(String token, String permission)
        throws ApiException, RemoteException {
        throw unsupported("deletePermission");
    }

    public void deletePermissionFromRole(String token, String permission, String grantTo)
        throws ApiException, RemoteException {
        throw unsupported("deletePermissionFromRole");
    }

    public void deleteRole(String token, String permission)
        throws ApiException, RemoteException {
        throw unsupported("deleteRole");
    }

    public void deleteRuntimeAccess(String token, Principal userId, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException {
        throw unsupported("deleteRuntimeAccess");
    }

    public AccessDecision[] getAccessDecisions(String sessionToken, Principal subject, Resource[] resources, String[] actions)
        throws ApiException, RemoteException {
        throw unsupported("getAccessDecisions");
    }

    public String[] getDataPermissions(String sessionToken, Principal subject, Resource[] resources)
        throws ApiException, RemoteException {
        throw unsupported("getDataPermissions");
    }

    public Resource[] getEntitlements(String string1, Principal principal, String[] strings)
        throws ApiException, RemoteException {
        throw unsupported("getEntitlements");
    }

    public Resource[] getEntitlementsForRole(String string1, Principal principal, String string2)
        throws ApiException, RemoteException {
        throw unsupported("getEntitlementsForRole");
    }

    public String[] getRoles(String string1, Principal principal)
        throws ApiException, RemoteException {
        throw unsupported("getRoles");
    }

    public String[] getRuntimeAccess(String string1, Principal principal)
        throws ApiException, RemoteException {
        throw unsupported("getRuntimeAccess");
    }

    public RuntimeAccessDecision[] getRuntimeAccessDecisions(String string1, Principal principal, String[] strings)
        throws ApiException, RemoteException {
        throw unsupported("getRuntimeAccessDecisions");
    }

    public void removePersonInRoleToAccessCollection(String apiKey, com.seldelor.platform.model.topology.process.Person person, com.seldelor.platform.model.topology.process.Role role, Guid[] accessedCollection)
        throws ApiException, RemoteException {
        throw unsupported("removePersonInRoleToAccessCollection");
    }

    public void rollback(String apiKey)
        throws ApiException, RemoteException {
        throw unsupported("rollback");
    }

    public void addLookupAttributes(Entry[] attributes)
        throws RemoteException {
        throw unsupported("addLookupAttributes");
    }

    public void addLookupGroups(String[] groups)
        throws RemoteException {
        throw unsupported("addLookupGroups");
    }

    public void addLookupLocators(LookupLocator[] locs)
        throws RemoteException {
        throw unsupported("addLookupLocators");
    }

    public EventRegistration addRemoteListener(RemoteEventListener listener)
        throws RemoteException {
        throw unsupported("addRemoteListener");
    }

    public Object getAdmin()
        throws RemoteException {
        throw unsupported("getAdmin");
    }

    public int getAvailableProcessors()
        throws RemoteException {
        throw unsupported("getAvailableProcessors");
    }

    public long getFreeMemory()
        throws RemoteException {
        throw unsupported("getFreeMemory");
    }

    public Entry[] getLookupAttributes()
        throws RemoteException {
        throw unsupported("getLookupAttributes");
    }

    public String[] getLookupGroups()
        throws RemoteException {
        throw unsupported("getLookupGroups");
    }

    public LookupLocator[] getLookupLocators()
        throws RemoteException {
        throw unsupported("getLookupLocators");
    }

    public long getMaxMemory()
        throws RemoteException {
        throw unsupported("getMaxMemory");
    }

    public int getRmiPort()
        throws RemoteException {
        throw unsupported("getRmiPort");
    }

    public long getTotalMemory()
        throws RemoteException {
        throw unsupported("getTotalMemory");
    }

    public int getWebPort()
        throws RemoteException {
        throw unsupported("getWebPort");
    }

    public int getWebSslPort()
        throws RemoteException {
        throw unsupported("getWebSslPort");
    }

    public void modifyLookupAttributes(Entry[] _old, Entry[] _new)
        throws RemoteException {
        throw unsupported("modifyLookupAttributes");
    }

    public boolean ping()
        throws RemoteException {
        throw unsupported("ping");
    }

    public void removeLookupGroups(String[] groups)
        throws RemoteException {
        throw unsupported("removeLookupGroups");
    }

    public void removeLookupLocators(LookupLocator[] locs)
        throws RemoteException {
        throw unsupported("removeLookupLocators");
    }

    public void removeRemoteListener(RemoteEventListener proxy)
        throws RemoteException {
        throw unsupported("removeRemoteListener");
    }

    public void restart()
        throws RemoteException {
        throw unsupported("restart");
    }

    public void setLookupGroups(String[] groups)
        throws RemoteException {
        throw unsupported("setLookupGroups");
    }

    public void setLookupLocators(LookupLocator[] locs)
        throws RemoteException {
        throw unsupported("setLookupLocators");
    }

    public void shutdown()
        throws RemoteException {
        throw unsupported("shutdown");
    }

    public Guid[] add(String token, ModelObject[] objects, Guid ownerId)
        throws ApiException, RemoteException {
        throw unsupported("add");
    }

    public void addArrayElements(String token, Guid propertyId, String arrayName, Guid[] ids, Guid ownerId)
        throws RemoteException {
        throw unsupported("addArrayElements");
    }

    public ComparisonResult compare(String token, ModelObject originalObj, ModelObject[] versionObjs, CompareOptions options)
        throws ObjectClassMismatchException, ApiException, RemoteException {
        throw unsupported("compare");
    }

    public ComparisonResult compare(String token, ObjectRef originalObjRef, ObjectRef[] versionObjRefs, CompareOptions options)
        throws ObjectClassMismatchException, ApiException, RemoteException {
        throw unsupported("compare");
    }

    public void defineExtendedAttributeMeta(long ticket, UserDataMeta userData)
        throws ApiException, RemoteException {
        throw unsupported("defineExtendedAttributeMeta");
    }

    public void deleteMssObjLink(String errorInstruction, Guid id, Guid mssId)
        throws RemoteException {
        throw unsupported("deleteMssObjLink");
    }

    public void disableDiscovery()
        throws ApiException, RemoteException {
        throw unsupported("disableDiscovery");
    }

    public void enableDiscovery()
        throws ApiException, RemoteException {
        throw unsupported("enableDiscovery");
    }

    public List evaluateGuids(String sessionToken, ModelObject changesTemplate)
        throws RemoteException {
        throw unsupported("evaluateGuids");
    }

    public ModelObject[] find(String sessionToken, Guid[] guids, String className, int limit, String filterClause, String orderByString, Guid projationRoot, String[] pristineGuids)
        throws ApiException, ObjectNotExistsException, RemoteException {
        throw unsupported("find");
    }

    public void findChangeInit(String sessionToken, String changeId, int limit, long fromVersion, long toVersion, int maxDepth, int envId)
        throws RemoteException {
        throw unsupported("findChangeInit");
    }

    public Application[] findImpactedBusinessApplications(String sessionToken, Guid[] componentGuids, long timeStamp)
        throws ApiException, RemoteException {
        throw unsupported("findImpactedBusinessApplications");
    }

    public BusinessSystem[] findImpactedBusinessServices(String sessionToken, Guid[] componentGuids, long timeStamp)
        throws ApiException, RemoteException {
        throw unsupported("findImpactedBusinessServices");
    }

    public void generateExplicitRelationships()
        throws RemoteException {
        throw unsupported("generateExplicitRelationships");
    }

    public ObjectClass[] getAllMeta(boolean includeHistorySupportingClasses)
        throws ApiException, RemoteException {
        throw unsupported("getAllMeta");
    }

    public String[] getAnchorHosts(String sessionToken)
        throws RemoteException {
        throw unsupported("getAnchorHosts");
    }

    public int getAnchorPort(String sessionToken)
        throws RemoteException {
        throw unsupported("getAnchorPort");
    }

    public String[] getAttributesWithReplacementValues(String sessionToken, String className)
        throws ApiException, RemoteException {
        throw unsupported("getAttributesWithReplacementValues");
    }

    public AuthMap getAuthMap(String sessionToken)
        throws RemoteException {
        throw unsupported("getAuthMap");
    }

    public HashMap getBlobInfo(String sessionToken)
        throws RemoteException {
        throw unsupported("getBlobInfo");
    }

    public String getChangeHistory(String sessionToken, Guid[] guids, long startVersion, long endVersion, int limit, boolean allVersions)
        throws RemoteException {
        throw unsupported("getChangeHistory");
    }

    public String getChangeHistory(String sessionToken, Guid[] guids, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException {
        throw unsupported("getChangeHistory");
    }

    public ChangeHistory[] getChangeHistoryInJava(String sessionToken, Guid guid, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException {
        throw unsupported("getChangeHistoryInJava");
    }

    public ChangeHistory[] getChangeHistoryInJava(String sessionToken, Guid[] guids, long startVersion, long endVersion, int limit, boolean allVersions)
        throws RemoteException {
        throw unsupported("getChangeHistoryInJava");
    }

    public ChangeHistory[] getChangeHistoryInJava(String sessionToken, Guid[] guids, long startVersion, long endVersion, boolean allVersions)
        throws RemoteException {
        throw unsupported("getChangeHistoryInJava");
    }

    public String[] getChangedClasses(long startVersion, long endVersion, int limit)
        throws RemoteException {
        throw unsupported("getChangedClasses");
    }

    public String[] getClassNames(String sessionToken)
        throws RemoteException {
        throw unsupported("getClassNames");
    }

    public DetailPanelModel getDetailsPanel(String sessionToken, Guid guid, long version)
        throws ApiException, RemoteException {
        throw unsupported("getDetailsPanel");
    }

    public DetailPanelModel getDetailsPanel(String sessionToken, Guid guid, long version, Locale locale)
        throws ApiException, RemoteException {
        throw unsupported("getDetailsPanel");
    }

    public EDMInterface getEDM(String string1)
        throws RemoteException {
        throw unsupported("getEDM");
    }

    public UserDataMeta[] getExtendedAttributeMeta(long l, String string1)
        throws ApiException, RemoteException {
        throw unsupported("getExtendedAttributeMeta");
    }

    public AttrNameValue[] getExtendedAttributes(String string1, long l, Guid guid)
        throws ApiException, RemoteException {
        throw unsupported("getExtendedAttributes");
    }

    public TopologyGraphModel getGraphView(String string1, ViewDefiner viewdefiner)
        throws ApiException, RemoteException {
        throw unsupported("getGraphView");
    }

    public ImageStream getGraphViewImage(String string1, ViewDefiner viewdefiner)
        throws ApiException, RemoteException {
        throw unsupported("getGraphViewImage");
    }

    public List getGuidAliases(String string1, Guid guid)
        throws RemoteException {
        throw unsupported("getGuidAliases");
    }

    public String getInventorySummary(boolean flag, String string1)
        throws RemoteException {
        throw unsupported("getInventorySummary");
    }

    public ObjectClass getMetaData(String string1, boolean flag)
        throws ApiException, RemoteException {
        throw unsupported("getMetaData");
    }

    public HashMap getMetaInfo(String string1)
        throws RemoteException {
        throw unsupported("getMetaInfo");
    }

    public String getPropagatedChanges(String string1, long l)
        throws RemoteException {
        throw unsupported("getPropagatedChanges");
    }

    public ChangeHistory[] getPropagatedChangesInJava(String string1, long l)
        throws RemoteException {
        throw unsupported("getPropagatedChangesInJava");
    }

    public String[] getReplacementValues(String string1, String string2, String string3)
        throws ApiException, RemoteException {
        throw unsupported("getReplacementValues");
    }

    public ResultMetaData getResultMetaData(String string1, String string2, LinkedHashMap linkedhashmap)
        throws ApiException, RemoteException {
        throw unsupported("getResultMetaData");
    }

    public TopologyTreeModel getTreeView(String string1, ViewDefiner viewdefiner)
        throws ApiException, RemoteException {
        throw unsupported("getTreeView");
    }

    public String getUser(String string1)
        throws RemoteException {
        throw unsupported("getUser");
    }

    public boolean isECMDB(String string1)
        throws ApiException, RemoteException {
        throw unsupported("isECMDB");
    }

    public String login(long l, long l2)
        throws RemoteException {
        throw unsupported("login");
    }

    public String login(ApiPrincipal apiprincipal, String string1, long l)
        throws RemoteException {
        throw unsupported("login");
    }

    public void processChanges()
        throws ApiException, RemoteException {
        throw unsupported("processChanges");
    }

    public void registerLocale(String apiKey, Locale locale)
        throws RemoteException {
        throw unsupported("registerLocale");
    }

    public void removeArrayElements(String sessionId, Guid arrayId, String fieldName, Guid[] relations, Guid childClass)
        throws RemoteException {
        throw unsupported("removeArrayElements");
    }

    public void removeExtendedAttributeMeta(String sessionId, long masterVersion, String className, Guid attrMetaId)
        throws ApiException, RemoteException {
        throw unsupported("removeExtendedAttributeMeta");
    }

    public void setAnchorHosts(String apiKey, String[] anchorHosts)
        throws RemoteException {
        throw unsupported("setAnchorHosts");
    }

    public void setAnchorPort(String apiKey, int anchorPort)
        throws RemoteException {
        throw unsupported("setAnchorPort");
    }

    public void setAuthMap(String apiKey, com.seldelor.platform.security.auth.AuthMap authMap)
        throws RemoteException {
        throw unsupported("setAuthMap");
    }

    public void setExtendedAttributes(String sessionId, long masterVersion, Guid modelId, com.seldelor.proxy.api.common.AttrNameValue[] attrArray)
        throws ApiException, RemoteException {
        throw unsupported("setExtendedAttributes");
    }

    public void startDiscovery(String sessionId, Guid[] ids, String credId)
        throws com.seldelor.discover.manager.DiscoveryInProgressException, RemoteException {
        throw unsupported("startDiscovery");
    }

    public void startExport(String apiKey, String destinationPath)
        throws RemoteException {
        throw unsupported("startExport");
    }

    public void startImport(String sourceFile)
        throws RemoteException {
        throw unsupported("startImport");
    }

    public void stopExport(String apiKey)
        throws RemoteException {
        throw unsupported("stopExport");
    }

    public void stopImport(String sourceFile, boolean zap)
        throws RemoteException {
        throw unsupported("stopImport");
    }

    public void synchScopes(String sessionId)
        throws com.seldelor.discover.manager.DiscoveryInProgressException, RemoteException {
        throw unsupported("synchScopes");
    }

    public void unregisterLocale(String apiKey)
        throws RemoteException {
        throw unsupported("unregisterLocale");
    }

    public Guid[] update(String sessionId, ModelObject[] objects, Guid updateTenantId)
        throws RemoteException {
        throw unsupported("update");
    }

    public com.seldelor.platform.model.domain.CMDBDomain updateDomainPorts(com.seldelor.platform.model.domain.CMDBDomain domain)
        throws RemoteException {
        throw unsupported("updateDomainPorts");
    }

    public Map updateMerge(String sessionId, ModelObject[] objects, Guid updateTenantId)
        throws RemoteException {
        throw unsupported("updateMerge");
    }
}
