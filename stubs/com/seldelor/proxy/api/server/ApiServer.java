/*
 * Stand-in for the API server, a separate server program that discovers and stores the topology
 * of other machines and is not part of this repository. It keeps model objects in memory, keyed by
 * guid, with a change record per object, the links to management software systems, the versions
 * and the state of a discovery run (which reaches no network), and answers the operations the
 * client calls on that data. It starts the real Jini lookup service (reggie) on 127.0.0.1 and
 * registers there; its class name makes the JDK hand clients the given ApiServer_Stub. Users and
 * passwords come from the setting com.seldelor.api.users ("user:password,user:password").
 * It also serves the topology manager (TopologyManagerService) and the sign-in (SignIn) over the
 * same store. Operations that no client job calls yet throw RemoteException.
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
import com.ibm.cdm.tools.CDMAssociation;
import com.ibm.cdm.tools.CDMMetadata;
import com.ibm.cdm.tools.CDMNamingRule;
import com.ibm.cdm.tools.CDMRelationship;
import com.ibm.cdm.tools.XMIParser;
import com.ibm.cdb.api.server.ResultMetaImpl;
import com.ibm.cdb.topomgr.ObjectNotExistsException;
import com.ibm.cdb.topomgr.TopologyManagerFactory;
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
import com.seldelor.platform.model.domain.CMDBDomain;
import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.platform.model.topology.meta.Association;
import com.seldelor.platform.model.topology.meta.NamingRule;
import com.seldelor.platform.model.topology.meta.NamingRuleAttribute;
import com.seldelor.platform.model.topology.meta.ObjectAttribute;
import com.seldelor.platform.model.topology.meta.ObjectClass;
import com.seldelor.platform.model.topology.meta.RelationshipType;
import com.seldelor.platform.model.topology.meta.UserDataMeta;
import com.seldelor.platform.model.topology.process.MSSObjectLink;
import com.seldelor.platform.model.util.GuidResult;
import com.seldelor.platform.model.util.NamingUtilityDataSource;
import com.seldelor.platform.model.util.NamingUtilityFactory;
import com.seldelor.platform.model.topology.process.ManagementSoftwareSystem;
import com.seldelor.platform.model.topology.process.Person;
import com.seldelor.platform.model.topology.process.Role;
import com.seldelor.platform.model.topology.sys.BusinessSystem;
import com.seldelor.platform.security.auth.AuthMap;
import com.seldelor.platform.util.LocaleCoordinator;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.platform.util.Props;
import com.seldelor.platform.xml.XMLException;
import com.seldelor.securitymgr.client.SessionContext;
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
import com.seldelor.proxy.api.presentation.detail.DetailTableHelper;
import com.seldelor.proxy.api.presentation.detail.data.Layout;
import com.seldelor.proxy.api.presentation.detail.generator.DetailPanelModelGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TypeGenerator;
import com.seldelor.proxy.api.presentation.detail.xml.ScreenContentParser;
import com.seldelor.proxy.api.presentation.detail.xml.ScreenLayoutParser;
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
        "\\s*(?:SELECT\\s+(\\S+)\\s+FROM\\s+)?([\\w.]+(?:\\s*,\\s*[\\w.]+)*)(?:\\s+WHERE\\s+(.+?))?\\s*",
        Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /** [Class.]attribute == 'value' | [Class.]attribute, or EXISTS(attribute.attribute == 'value'). */
    private static final Pattern TERM = Pattern.compile(
        "(?:EXISTS\\s*\\(\\s*(\\w+)\\.(\\w+)\\s*==\\s*'([^']*)'\\s*\\))|(?:([\\w.]+)\\s*==\\s*(?:'([^']*)'|([\\w.]+)))",
        Pattern.CASE_INSENSITIVE);
    /** attribute == 'value', or attribute == variable.attribute, in a JDO filter. */
    private static final Pattern JDO_CONDITION = Pattern.compile("([\\w.]+)\\s*(==|!=|<=|>=|<|>)\\s*(?:'([^']*)'|(-?\\d+)|([\\w.]+))");

    /** One change of an object: when, what kind, and the object as it was after it. */
    static class Change {
        long id;
        long time;
        int type;
        Guid guid;
        ModelObject object;
    }

    /** What a signed-in client has asked for: its result list, its documents, its cursors. */
    static class Session {
        String user;
        long version;
        List results = new ArrayList();
        XMLUtils documents;
        Map cursors = new HashMap();
        /** The changes of the open transaction, made at its commit; null when none is open. */
        List pending;
        Locale locale = Locale.getDefault();
    }

    final Map objects_ = new LinkedHashMap();
    final List changes_ = new ArrayList();
    /** Guid of an object to the guids of the management software systems that reported it. */
    private final Map mssLinks_ = new HashMap();
    private final List versions_ = new ArrayList();
    private final Map versionDescriptions_ = new HashMap();
    private long lastVersion_ = 0;
    private String discovery_ = null;
    private long bulkload_ = 0;
    /** When the running bulk load times out. */
    private long bulkloadEnds_ = 0;
    private long lastTransaction_ = 0;
    private long lastChange_ = 0;
    private boolean discoveryEnabled_ = true;
    private Date scopesSynchronized_ = null;
    private final LoopbackSockets sockets_;
    private EDM edm_ = null;
    private String inventorySummary_ = null;
    /** Version to the extended attribute definitions (UserDataMeta) made in it. */
    private final Map extendedMeta_ = new HashMap();
    /** Version and guid to the extended attribute values (name to value) of that object. */
    private final Map extendedValues_ = new HashMap();
    /** Guid of an object to the guids of the objects merged into it. */
    private final Map aliases_ = new HashMap();
    private final Map users_ = new HashMap();
    private final Map sessions_ = new HashMap();
    private final SecureRandom random_ = new SecureRandom();

    private LookupService lookup_;

    /** The topology-manager service over this store, and the sign-in service. */
    private TopologyManagerService topology_;
    private SignIn signIn_;

    /** The Jini lookup service, in this process. */
    private static class LookupService extends com.sun.jini.reggie.TransientRegistrarImpl {
        LookupService(Configuration config) throws Exception {
            super(config, null);
        }
    }

    /** Accepts connections on the loopback address only. */
    static class LoopbackSockets implements RMIServerSocketFactory {
        /** The port of the last socket made: the one the server listens on. */
        int port;

        public ServerSocket createServerSocket(int port) throws IOException {
            ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            this.port = socket.getLocalPort();
            return socket;
        }

        public boolean equals(Object o) {
            return o instanceof LoopbackSockets;
        }

        public int hashCode() {
            return LoopbackSockets.class.hashCode();
        }
    }

    public ApiServer() throws RemoteException {
        this(new LoopbackSockets());
    }

    private ApiServer(LoopbackSockets sockets) throws RemoteException {
        super(0, null, sockets);
        sockets_ = sockets;
        versions_.add(new TopologyVersion(0, "master"));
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
        server.signIn_ = new SignIn(server.users_);
        server.topology_ = new TopologyManagerService(server, server.signIn_);
        registrar.register(new ServiceItem(null, UnicastRemoteObject.toStub(server.signIn_), new Entry[0]), Lease.FOREVER);
        registrar.register(new ServiceItem(null, UnicastRemoteObject.toStub(server.topology_), new Entry[0]), Lease.FOREVER);
        return server;
    }

    /** Stops the API server and its lookup service. */
    public void stop() throws RemoteException {
        UnicastRemoteObject.unexportObject(topology_, true);
        UnicastRemoteObject.unexportObject(signIn_, true);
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

    synchronized Session session(String sessionId) throws RemoteException {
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

    static Guid guidOf(ModelObject mo) {
        try {
            return mo.hasGuid() ? mo.getGuid() : null;
        } catch (AttributeNotSetException e) {
            return null;
        }
    }

    static Class modelClass(String name) throws ObjectNotExistsException {
        try {
            return ApiLookup.lookup(name);
        } catch (ClassNotFoundException e) {
            throw new ObjectNotExistsException("No class " + name);
        }
    }

    void record(int type, Guid guid, ModelObject object) {
        Change c = new Change();
        c.id = ++lastChange_;
        c.time = System.currentTimeMillis();
        c.type = type;
        c.guid = guid;
        c.object = object;
        changes_.add(c);
        if (topology_ != null) {
            topology_.notifyListeners(c);
        }
    }

    /**
     * The objects of the query: SELECT * (or Class.*) FROM one class, or two joined, WHERE terms
     * joined by AND, and those by OR; a bare class name selects all of the class.
     */
    private List select(String query, Guid mss) throws ObjectNotExistsException, RemoteException {
        Matcher m = QUERY.matcher(query);
        if (!m.matches()) {
            throw new RemoteException("The query can not be read: " + query);
        }
        final String[] tables = m.group(2).split("\\s*,\\s*");
        List[] candidates = new List[tables.length];
        for (int i = 0; i < tables.length; i++) {
            candidates[i] = candidates(modelClass(tables[i]));
        }
        int selected = 0;
        if (m.group(1) != null && m.group(1).endsWith(".*")) {
            selected = Arrays.asList(tables).indexOf(m.group(1).substring(0, m.group(1).length() - 2));
        }
        List disjuncts = new ArrayList();
        String[] ors = m.group(3) == null ? new String[0] : m.group(3).trim().split("(?i)\\s+OR\\s+");
        for (int i = 0; i < ors.length; i++) {
            List terms = new ArrayList();
            String[] ands = ors[i].split("(?i)\\s+AND\\s+");
            for (int j = 0; j < ands.length; j++) {
                Matcher t = TERM.matcher(ands[j].trim());
                if (!t.matches()) {
                    throw new RemoteException("The condition can not be read: " + ands[j]);
                }
                terms.add(t.toMatchResult());
            }
            disjuncts.add(terms);
        }
        List result = new ArrayList();
        ModelObject[] row = new ModelObject[tables.length];
        collect(tables, candidates, 0, row, disjuncts, selected < 0 ? 0 : selected, mss, result);
        return result;
    }

    /** Walks the rows of the tables (one object of each) and keeps the selected object of each that holds. */
    private void collect(String[] tables, List[] candidates, int table, ModelObject[] row, List disjuncts, int selected,
        Guid mss, List result) {
        if (table < tables.length) {
            for (int i = 0; i < candidates[table].size(); i++) {
                row[table] = (ModelObject) candidates[table].get(i);
                collect(tables, candidates, table + 1, row, disjuncts, selected, mss, result);
            }
            return;
        }
        boolean holds = disjuncts.isEmpty();
        for (int i = 0; i < disjuncts.size() && !holds; i++) {
            List terms = (List) disjuncts.get(i);
            holds = true;
            for (int j = 0; j < terms.size() && holds; j++) {
                holds = term((java.util.regex.MatchResult) terms.get(j), tables, row);
            }
        }
        if (holds && linked(row[selected], mss) && !result.contains(row[selected])) {
            result.add(row[selected]);
        }
    }

    private static boolean term(java.util.regex.MatchResult t, String[] tables, ModelObject[] row) {
        if (t.group(1) != null) {
            // EXISTS(array.attribute == 'value'): one element of the array attribute has the value
            try {
                Object items = new XMLUtils().getObjectValue(row[0], InterfaceIntrospector.getModelObjectInterface(row[0]),
                    t.group(1), row[0].getAllAttributes());
                Object[] array = items instanceof Object[] ? (Object[]) items : new Object[] { items };
                for (int i = 0; i < array.length; i++) {
                    if (array[i] instanceof ModelObject && t.group(3).equals(valueOf((ModelObject) array[i], t.group(2)))) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // an array that is not set holds nothing
            }
            return false;
        }
        String left = operand(t.group(4), tables, row);
        String right = t.group(5) != null ? t.group(5) : operand(t.group(6), tables, row);
        return left != null && left.equals(right);
    }

    /** The value of [Class.]attribute in the row: of the class named, else of the first class. */
    private static String operand(String name, String[] tables, ModelObject[] row) {
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            int table = Arrays.asList(tables).indexOf(name.substring(0, dot));
            if (table >= 0) {
                return valueOf(row[table], name.substring(dot + 1));
            }
        }
        return valueOf(row[0], name);
    }

    /** The objects of the class; for MSSObjectLink, one per link. */
    List candidates(Class cls) {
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

    /** The value of an attribute as text: a model object by its guid; null when it is not set. */
    static String valueOf(ModelObject mo, String attribute) {
        Object value;
        try {
            value = new XMLUtils().getObjectValue(mo, InterfaceIntrospector.getModelObjectInterface(mo), attribute,
                mo.getAllAttributes());
        } catch (Exception e) {
            return null;
        }
        if (value instanceof ModelObject) {
            value = guidOf((ModelObject) value);
        }
        return value == null ? null : value.toString();
    }

    private boolean linked(ModelObject mo, Guid mss) {
        if (mss == null) {
            return true;
        }
        Set links = (Set) mssLinks_.get(guidOf(mo));
        return links != null && links.contains(mss);
    }

    private ModelObject[] copies(List objects, int from, int count, int depth) {
        List page = new ArrayList();
        for (int i = Math.max(0, from); i < objects.size() && page.size() < count; i++) {
            ModelObject copy = (ModelObject) ModelFactory.newInstance(objects.get(i), depth < 0 ? ModelFactory.DEPTH_INFINITE : depth + 1);
            try {
                copy = (ModelObject) ModelFactory.newInstance(InterfaceIntrospector.getModelObjectInterface(copy), timedAttributes(copy));
            } catch (Exception e) {
                // the copy without its time
            }
            page.add(copy);
        }
        return (ModelObject[]) page.toArray(new ModelObject[page.size()]);
    }

    /** The attributes of the object, with the time of its last change as its lastModifiedTime. */
    Map timedAttributes(ModelObject mo) {
        Map attributes = new HashMap(mo.getAllAttributes());
        String time = lastModified(guidOf(mo));
        if (time != null) {
            attributes.put("lastModifiedTime", Long.valueOf(time));
        }
        return attributes;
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

    /** The object and the model objects its attributes hold, down through them. */
    private static void held(ModelObject mo, Set seen) {
        if (!seen.add(mo)) {
            return;
        }
        Object[] values = references(mo);
        for (int i = 0; i < values.length; i++) {
            held((ModelObject) values[i], seen);
        }
    }

    /** Whether the object is only a reference: nothing but its guid is set. */
    private static boolean isReference(ModelObject mo) {
        Map attributes = mo.getAllAttributes();
        return attributes != null && attributes.size() == 1 && attributes.containsKey("guid");
    }

    /** Points the references of the object that the store holds whole at the stored objects. */
    private void resolve(ModelObject mo) {
        Class intf = InterfaceIntrospector.getModelObjectInterface(mo);
        Method[] methods = intf.getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method g = methods[i];
            Class type = g.getReturnType();
            if (!g.getName().startsWith("get") || g.getParameterTypes().length > 0
                || !ModelObject.class.isAssignableFrom(type.isArray() ? type.getComponentType() : type)) {
                continue;
            }
            try {
                Object value = g.invoke(mo, new Object[0]);
                Object[] items = type.isArray() ? (Object[]) value : new Object[] { value };
                boolean changed = false;
                for (int j = 0; items != null && j < items.length; j++) {
                    ModelObject item = (ModelObject) items[j];
                    Object stored = item == null ? null : objects_.get(guidOf(item));
                    if (stored != null && stored != item && isReference(item)) {
                        items[j] = stored;
                        changed = true;
                    }
                }
                if (changed) {
                    intf.getMethod("set" + g.getName().substring(3), new Class[] { type })
                        .invoke(mo, new Object[] { type.isArray() ? value : items[0] });
                }
            } catch (Exception e) {
                // an attribute that is not set holds nothing to point
            }
        }
    }

    /** The model objects the attributes of the object hold. */
    static Object[] references(ModelObject mo) {
        List list = new ArrayList();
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
                    list.add(held[j]);
                }
            }
        }
        return list.toArray();
    }

    /** The attributes of the object, the objects it refers to named by their guids. */
    static Map values(ModelObject mo) {
        Map values = new HashMap();
        for (Iterator it = mo.getAllAttributes().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Object v = e.getValue();
            if (e.getKey().equals("lastModifiedTime")) {
                continue; // the time the object was answered with
            } else if (v instanceof ModelObject) {
                v = guidOf((ModelObject) v);
            } else if (v instanceof Object[]) {
                List items = new ArrayList(Arrays.asList((Object[]) v));
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof ModelObject) {
                        items.set(i, guidOf((ModelObject) items.get(i)));
                    }
                }
                v = items.toString();
            }
            values.put(e.getKey(), v);
        }
        return values;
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
        ModelObject old = (ModelObject) objects_.get(guid);
        if (old != null && isReference(mo)) {
            return;
        }
        resolve(mo);
        if (old == null || !values(old).equals(values(mo))) {
            objects_.put(guid, mo);
            record(old != null ? UPDATED : CREATED, guid, mo);
        }
        if (mss != null && !guid.equals(mss)) {
            Set links = (Set) mssLinks_.get(guid);
            if (links == null) {
                mssLinks_.put(guid, links = new HashSet());
            }
            links.add(mss);
        }
        Object[] values = references(mo);
        for (int i = 0; i < values.length; i++) {
            store((ModelObject) values[i], mss, seen);
        }
    }

    private static String xmlEscape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- the operations --

    public synchronized String login(String user, String password, String clientIP, long version) throws RemoteException {
        // Passwords are compared as plain text with the pairs read from com.seldelor.api.users in
        // the constructor, and clientIP is not used. With admin:secret, only ("admin", "secret")
        // gives a session id; any other pair throws RemoteException.
        if (user == null || password == null || !password.equals(users_.get(user))) {
            throw new RemoteException("The user name or the password is wrong.");
        }
        Session s = new Session();
        s.user = user;
        s.version = version;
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
            result = filter(result, jdoFilter, jdoVarDecl);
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

    /**
     * The objects a JDO filter keeps: conditions joined by &&, each attribute compared (==, !=,
     * <=, >=, <, >) to a 'value', a number, or variable.attribute, where the variable (declared
     * "Class name") ranges over the stored objects. A persistent field name ends in _ (guid_,
     * cmdbSource_, lastModifiedTime_, the time of the object's last change).
     */
    private List filter(List objects, String jdoFilter, String jdoVarDecl) throws RemoteException {
        String variable = jdoVarDecl == null ? null : jdoVarDecl.trim().replaceAll(".*\\s", "") + ".";
        List conditions = new ArrayList();
        String[] parts = jdoFilter.split("\\s*&&\\s*");
        for (int i = 0; i < parts.length; i++) {
            Matcher c = JDO_CONDITION.matcher(parts[i].trim());
            if (!c.matches()) {
                throw new RemoteException("The JDO filter can not be read: " + jdoFilter);
            }
            conditions.add(new String[] { c.group(1), c.group(2), c.group(3) != null ? c.group(3) : c.group(4), c.group(5) });
        }
        List result = new ArrayList();
        for (int i = 0; i < objects.size(); i++) {
            ModelObject mo = (ModelObject) objects.get(i);
            Iterator vars = variable == null ? Collections.singletonList(null).iterator() : objects_.values().iterator();
            while (vars.hasNext()) {
                if (holds(conditions, mo, (ModelObject) vars.next(), variable)) {
                    result.add(mo);
                    break;
                }
            }
        }
        return result;
    }

    private boolean holds(List conditions, ModelObject mo, ModelObject var, String variable) {
        for (int i = 0; i < conditions.size(); i++) {
            String[] c = (String[]) conditions.get(i);
            String left = field(c[0], mo, var, variable);
            String right = c[2] != null ? c[2] : field(c[3], mo, var, variable);
            if (left == null || right == null) {
                return false;
            }
            int order;
            try {
                order = Long.valueOf(left).compareTo(Long.valueOf(right));
            } catch (NumberFormatException e) {
                order = left.compareTo(right);
            }
            String op = c[1];
            if (!(op.equals("==") ? order == 0 : op.equals("!=") ? order != 0 : op.equals("<=") ? order <= 0
                : op.equals(">=") ? order >= 0 : op.equals("<") ? order < 0 : order > 0)) {
                return false;
            }
        }
        return true;
    }

    private String field(String name, ModelObject mo, ModelObject var, String variable) {
        ModelObject of = mo;
        if (variable != null && name.startsWith(variable)) {
            of = var;
            name = name.substring(variable.length());
        }
        if (of == null) {
            return null;
        }
        if (name.endsWith("_")) {
            name = name.substring(0, name.length() - 1);
            if (name.equals("lastModifiedTime")) {
                return lastModified(guidOf(of));
            }
            name = name.equals("cmdbSource") ? "CDMSource" : name;
        }
        return valueOf(of, name);
    }

    /** The time of the last change of the object, from the change records. */
    private String lastModified(Guid guid) {
        for (int i = changes_.size() - 1; i >= 0; i--) {
            Change c = (Change) changes_.get(i);
            if (c.guid.equals(guid)) {
                return String.valueOf(c.time);
            }
        }
        return null;
    }

    public synchronized ModelObject[] nextDataResult(String sessionId, int start, int count, int depth)
        throws ApiException, ObjectNotExistsException, RemoteException {
        return copies(session(sessionId).results, start, count, depth);
    }

    /**
     * permissions is not used here either: the documents hold every object of the class that
     * passes the mss, guid and filter checks.
     */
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
            result = filter(result, jdoFilter, jdoVarDecl);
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

    /**
     * projectionParentSeed and permissions are not used; the only check is that the session is
     * signed in.
     */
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
        // each object with a change of the kind asked for in the time, as its last change there left it
        LinkedHashMap last = new LinkedHashMap();
        Set kind = new HashSet();
        for (int i = 0; i < changes_.size(); i++) {
            Change c = (Change) changes_.get(i);
            if (c.time >= from && c.time <= to && cls.isInstance(c.object)) {
                last.remove(c.guid);
                last.put(c.guid, c);
                if (changeType == ANYCHANGE || c.type == changeType
                    || (changeType == UPDATECREATE && (c.type == CREATED || c.type == UPDATED))) {
                    kind.add(c.guid);
                }
            }
        }
        List result = new ArrayList();
        for (Iterator it = last.values().iterator(); it.hasNext();) {
            Change c = (Change) it.next();
            if (kind.contains(c.guid)) {
                result.add(c.object);
            }
        }
        return copies(result, 0, result.size(), depth);
    }

    /**
     * The changes of the objects in the time, in the order they were made; of one kind when type
     * is not ANYCHANGE; with those of the objects they hold when withHeld.
     */
    private List history(Guid[] guids, long from, long to, int type, boolean withHeld) {
        Set wanted = new HashSet(Arrays.asList(guids));
        if (withHeld) {
            for (int i = 0; i < guids.length; i++) {
                Object mo = objects_.get(guids[i]);
                if (mo != null) {
                    Set seen = new HashSet();
                    held((ModelObject) mo, seen);
                    for (Iterator it = seen.iterator(); it.hasNext();) {
                        wanted.add(guidOf((ModelObject) it.next()));
                    }
                }
            }
        }
        List list = new ArrayList();
        for (int i = 0; i < changes_.size(); i++) {
            Change c = (Change) changes_.get(i);
            if (wanted.contains(c.guid) && c.time >= from && c.time <= to && (type == ANYCHANGE || c.type == type
                || (type == UPDATECREATE && c.type != DELETED))) {
                list.add(c);
            }
        }
        return list;
    }

    private static ChangeHistory[] inJava(List changes) {
        ChangeHistory[] result = new ChangeHistory[changes.size()];
        for (int i = 0; i < result.length; i++) {
            Change c = (Change) changes.get(i);
            result[i] = new ChangeHistory(c.id, c.guid, InterfaceIntrospector.getModelObjectInterface(c.object).getName(),
                c.type, c.time);
        }
        return result;
    }

    /** The changes as XML, their dates in the session's locale; an empty results element when none. */
    private static String inXML(List changes, Locale locale) {
        if (changes.isEmpty()) {
            return "<results/>";
        }
        java.text.DateFormat format = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.LONG,
            java.text.DateFormat.LONG, locale);
        StringBuffer buf = new StringBuffer("<results>\n");
        for (int i = 0; i < changes.size(); i++) {
            Change c = (Change) changes.get(i);
            buf.append("  <change id=\"").append(c.id).append("\" guid=\"").append(c.guid).append("\" type=\"")
                .append(CHANGE_NAMES[c.type]).append("\" time=\"").append(c.time).append("\" date=\"")
                .append(xmlEscape(format.format(new Date(c.time)))).append("\" class=\"")
                .append(InterfaceIntrospector.getModelObjectInterface(c.object).getName()).append("\"/>\n");
        }
        return buf.append("</results>").toString();
    }

    public synchronized String getChangeHistory(String sessionId, Guid guid, long from, long to, boolean withHeld)
        throws RemoteException {
        return inXML(history(new Guid[] { guid }, from, to, ANYCHANGE, withHeld), session(sessionId).locale);
    }

    public synchronized String getChangeHistory(String sessionId, Guid[] guids, long from, long to, boolean withHeld)
        throws RemoteException {
        return inXML(history(guids, from, to, ANYCHANGE, withHeld), session(sessionId).locale);
    }

    public synchronized String getChangeHistory(String sessionId, Guid[] guids, long from, long to, int changeType,
        boolean withHeld) throws RemoteException {
        return inXML(history(guids, from, to, changeType, withHeld), session(sessionId).locale);
    }

    public synchronized ChangeHistory[] getChangeHistoryInJava(String sessionId, Guid guid, long from, long to,
        boolean withHeld) throws RemoteException {
        session(sessionId);
        return inJava(history(new Guid[] { guid }, from, to, ANYCHANGE, withHeld));
    }

    public synchronized ChangeHistory[] getChangeHistoryInJava(String sessionId, Guid[] guids, long from, long to,
        boolean withHeld) throws RemoteException {
        session(sessionId);
        return inJava(history(guids, from, to, ANYCHANGE, withHeld));
    }

    public synchronized ChangeHistory[] getChangeHistoryInJava(String sessionId, Guid[] guids, long from, long to,
        int changeType, boolean withHeld) throws RemoteException {
        session(sessionId);
        return inJava(history(guids, from, to, changeType, withHeld));
    }

    /**
     * A change propagates to the stored objects that hold the changed object: one update of each,
     * at the time of the change.
     */
    private List propagated(long id) throws RemoteException {
        Change change = null;
        for (int i = 0; i < changes_.size(); i++) {
            if (((Change) changes_.get(i)).id == id) {
                change = (Change) changes_.get(i);
            }
        }
        if (change == null) {
            throw new RemoteException("No change " + id);
        }
        List list = new ArrayList();
        for (Iterator it = objects_.values().iterator(); it.hasNext();) {
            ModelObject mo = (ModelObject) it.next();
            Set seen = new HashSet();
            held(mo, seen);
            seen.remove(mo);
            for (Iterator h = seen.iterator(); h.hasNext();) {
                if (change.guid.equals(guidOf((ModelObject) h.next()))) {
                    Change c = new Change();
                    c.id = change.id;
                    c.time = change.time;
                    c.type = UPDATED;
                    c.guid = guidOf(mo);
                    c.object = mo;
                    list.add(c);
                    break;
                }
            }
        }
        return list;
    }

    public synchronized String getPropagatedChanges(String sessionId, long id) throws RemoteException {
        return inXML(propagated(id), session(sessionId).locale);
    }

    public synchronized ChangeHistory[] getPropagatedChangesInJava(String sessionId, long id) throws RemoteException {
        session(sessionId);
        return inJava(propagated(id));
    }

    public synchronized String[] getChangedClasses(long from, long to, int changeType) throws RemoteException {
        TreeSet names = new TreeSet();
        for (int i = 0; i < changes_.size(); i++) {
            Change c = (Change) changes_.get(i);
            if (c.time >= from && c.time <= to && (changeType == ANYCHANGE || c.type == changeType
                || (changeType == UPDATECREATE && c.type != DELETED))) {
                names.add(InterfaceIntrospector.getModelObjectInterface(c.object).getName());
            }
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    public synchronized ArrayList getTopLevelClasses(String sessionId) throws RemoteException {
        session(sessionId);
        TreeSet names = new TreeSet();
        for (Iterator it = objects_.values().iterator(); it.hasNext();) {
            names.add(InterfaceIntrospector.getModelObjectInterface((ModelObject) it.next()).getName());
        }
        return new ArrayList(names);
    }

    /** Makes the change now, or at the commit of the session's open transaction. */
    static void change(Session s, Runnable op) {
        if (s.pending != null) {
            s.pending.add(op);
        } else {
            op.run();
        }
    }

    /** Stores the objects (created or replaced), now or at the commit; their guids. */
    Guid[] save(Session s, final ModelObject[] objects, final Guid mss) throws RemoteException {
        if (mss != null && !(objects_.get(mss) instanceof ManagementSoftwareSystem)) {
            throw new RemoteException("No management software system has the guid " + mss);
        }
        Set saved = new HashSet();
        for (int i = 0; i < objects.length; i++) {
            held(objects[i], saved);
        }
        for (Iterator it = saved.iterator(); it.hasNext();) {
            Object mo = it.next();
            if (mo instanceof Relationship) {
                endsKnown((Relationship) mo, saved);
            }
        }
        Guid[] guids = new Guid[objects.length];
        for (int i = 0; i < objects.length; i++) {
            if (guidOf(objects[i]) == null) {
                objects[i].setGuid(newGuid());
            }
            guids[i] = guidOf(objects[i]);
        }
        change(s, new Runnable() {
            public void run() {
                Set seen = new HashSet();
                for (int i = 0; i < objects.length; i++) {
                    store(objects[i], mss, seen);
                }
            }
        });
        return guids;
    }

    /** A relationship joins objects that are stored, or saved with it whole. */
    private void endsKnown(Relationship r, Set saved) throws RemoteException {
        try {
            ModelObject[] ends = { r.getSource(), r.getTarget() };
            for (int i = 0; i < ends.length; i++) {
                if (isReference(ends[i]) && !objects_.containsKey(guidOf(ends[i]))) {
                    throw new RemoteException("No object has the guid " + guidOf(ends[i]));
                }
            }
        } catch (AttributeNotSetException e) {
            throw new RemoteException("A relationship needs its source and its target.");
        }
    }

    public synchronized Guid[] insert(String sessionId, String xml, boolean flag, Guid mss) throws RemoteException {
        Session s = session(sessionId);
        try {
            return save(s, new XMLUtils(xml).toModel(null, null), mss);
        } catch (XMLException e) {
            throw new RemoteException("The XML can not be read: " + e.getMessage(), e);
        }
    }

    /**
     * mss is not used here: the object goes with all of its links to management software systems,
     * whichever system asks. The objects it holds stay stored.
     */
    public synchronized int deleteById(String sessionId, final Guid guid, Guid mss) throws RemoteException {
        Session s = session(sessionId);
        if (!objects_.containsKey(guid)) {
            return 0;
        }
        change(s, new Runnable() {
            public void run() {
                ModelObject mo = (ModelObject) objects_.remove(guid);
                if (mo != null) {
                    mssLinks_.remove(guid);
                    record(DELETED, guid, mo);
                }
            }
        });
        return 1;
    }

    /**
     * A bulk load here is only a number and an end time. Storing never checks it, so other
     * sessions keep writing during a load. Example: startBulkload(10) at time t ends at t + 600000
     * ms; a second call before then throws ResourceInUseException, and a later call replaces the
     * number.
     */
    public synchronized long startBulkload(long minutes) throws ApiException, ResourceInUseException, RemoteException {
        if (bulkload_ != 0 && System.currentTimeMillis() < bulkloadEnds_) {
            throw new ResourceInUseException("Bulk load " + bulkload_ + " is running.");
        }
        bulkloadEnds_ = System.currentTimeMillis() + minutes * 60000;
        return bulkload_ = ++lastTransaction_;
    }

    /**
     * The end time is not checked here, so the last number handed out can be ended even after its
     * minutes have passed.
     */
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

    /**
     * No discovery is performed: a run leaves only this status text, unlike the server stood in
     * for, which discovers other machines. Nothing ends a run but abortDiscovery, so until then
     * clearTopology, synchScopes and any new start throw DiscoveryInProgressException.
     */
    private synchronized void startRun(String sessionId, String runName, String scope)
        throws DiscoveryInProgressException, RemoteException {
        session(sessionId);
        if (discovery_ != null) {
            throw new DiscoveryInProgressException(discovery_);
        }
        if (!discoveryEnabled_) {
            throw new RemoteException("Discovery is disabled.");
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
                + def.getProfile().getName());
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
        return (discovery_ == null ? "No discovery run is in progress." : discovery_)
            + (scopesSynchronized_ == null ? "" : "\nScopes synchronized at " + scopesSynchronized_ + ".");
    }

    /**
     * A version here is only a number and a name. No objects are copied into it, and deleteVersion
     * removes only the entry, so every version reads the one store.
     */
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
        if (versionId == 0) {
            throw new RemoteException("The master version can not be deleted.");
        }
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

    // ---- changes --

    public synchronized Guid[] update(String sessionId, ModelObject[] objects, Guid mss) throws RemoteException {
        return save(session(sessionId), objects, mss);
    }

    public synchronized Guid[] add(String sessionId, ModelObject[] objects, Guid mss) throws ApiException, RemoteException {
        for (int i = 0; i < objects.length; i++) {
            if (guidOf(objects[i]) != null && objects_.containsKey(guidOf(objects[i]))) {
                throw new ApiException("The object " + guidOf(objects[i]) + " exists already.");
            }
        }
        return save(session(sessionId), objects, mss);
    }

    /**
     * Sets the attributes that are set in each object on the stored object it is: the one of its
     * guid, else the one its naming rules give the same GUID; its own guid then becomes an alias
     * of that one. An object that matches none is created. The guid given (or made) of each object,
     * to the guid of the object it went into.
     */
    public synchronized Map updateMerge(String sessionId, final ModelObject[] objects, Guid mss) throws RemoteException {
        Session s = session(sessionId);
        ModelObject[] merged = new ModelObject[objects.length];
        Map result = new HashMap();
        for (int i = 0; i < objects.length; i++) {
            if (guidOf(objects[i]) == null) {
                objects[i].setGuid(newGuid());
            }
            Guid given = guidOf(objects[i]);
            ModelObject stored = (ModelObject) objects_.get(given);
            if (stored == null) {
                List masters = new Store().getMasterGuids(namingGuids(objects[i]), 0);
                stored = masters.isEmpty() ? null : (ModelObject) objects_.get(masters.get(0));
            }
            // an object earlier in this call is merged into as a stored one is, and holds what the
            // earlier ones put into a stored one
            for (int j = 0; j < i; j++) {
                if (merged[j] != null && (stored != null ? guidOf(merged[j]).equals(guidOf(stored))
                    : !Collections.disjoint(namingGuids(merged[j]), namingGuids(objects[i])))) {
                    stored = merged[j];
                    merged[j] = null;
                }
            }
            merged[i] = stored == null ? objects[i] : merge(stored, objects[i]);
            if (stored != null && !guidOf(stored).equals(given)) {
                merged[i].setGuid(guidOf(stored));
                final Guid master = guidOf(stored), alias = given;
                change(s, new Runnable() {
                    public void run() {
                        if (!aliases_.containsKey(master)) {
                            aliases_.put(master, new ArrayList());
                        }
                        if (!((List) aliases_.get(master)).contains(alias)) {
                            ((List) aliases_.get(master)).add(alias);
                        }
                    }
                });
            }
            result.put(given, guidOf(merged[i]));
        }
        List batch = new ArrayList(Arrays.asList(merged));
        batch.removeAll(Collections.singleton(null));
        save(s, (ModelObject[]) batch.toArray(new ModelObject[batch.size()]), mss);
        return result;
    }

    /** A copy of the stored object with the attributes the other has set. */
    private static ModelObject merge(ModelObject stored, ModelObject other) {
        ModelObject copy = (ModelObject) ModelFactory.newInstance(stored, 1);
        Class intf = InterfaceIntrospector.getModelObjectInterface(other);
        Method[] methods = intf.getMethods();
        for (int i = 0; i < methods.length; i++) {
            String name = methods[i].getName();
            if (!name.startsWith("get") || methods[i].getParameterTypes().length > 0) {
                continue;
            }
            try {
                Object value = methods[i].invoke(other, new Object[0]);
                intf.getMethod("set" + name.substring(3), new Class[] { methods[i].getReturnType() }).invoke(copy,
                    new Object[] { value });
            } catch (Exception e) {
                // not set in the other, or not settable: the stored value stays
            }
        }
        return copy;
    }

    /** The stored object's copy with the array attribute changed, saved now or at the commit. */
    private void changeArray(String sessionId, Guid guid, String attribute, Guid[] ids, boolean add) throws RemoteException {
        Session s = session(sessionId);
        ModelObject stored = (ModelObject) objects_.get(guid);
        if (stored == null) {
            throw new RemoteException("No object has the guid " + guid);
        }
        Class intf = InterfaceIntrospector.getModelObjectInterface(stored);
        String name = Character.toUpperCase(attribute.charAt(0)) + attribute.substring(1);
        try {
            Method getter = intf.getMethod("get" + name, new Class[0]);
            Class type = getter.getReturnType();
            if (!type.isArray()) {
                throw new RemoteException(attribute + " of " + intf.getName() + " is not an array");
            }
            List items = new ArrayList();
            if (((Boolean) intf.getMethod("has" + name, new Class[0]).invoke(stored, new Object[0])).booleanValue()) {
                items.addAll(Arrays.asList((Object[]) getter.invoke(stored, new Object[0])));
            }
            List given = Arrays.asList(ids);
            for (Iterator it = items.iterator(); it.hasNext();) {
                if (given.contains(guidOf((ModelObject) it.next()))) {
                    it.remove();
                }
            }
            for (int i = 0; add && i < ids.length; i++) {
                Object item = objects_.get(ids[i]);
                if (!type.getComponentType().isInstance(item)) {
                    throw new RemoteException("No " + type.getComponentType().getName() + " has the guid " + ids[i]);
                }
                items.add(item);
            }
            ModelObject copy = (ModelObject) ModelFactory.newInstance(stored, 1);
            intf.getMethod("set" + name, new Class[] { type }).invoke(copy,
                new Object[] { items.toArray((Object[]) java.lang.reflect.Array.newInstance(type.getComponentType(), 0)) });
            save(s, new ModelObject[] { copy }, null);
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new RemoteException(intf.getName() + " has no array attribute " + attribute, e);
        }
    }

    /**
     * mss is not used: changeArray saves the copy with no management software system, so the
     * change records no link.
     */
    public synchronized void addArrayElements(String sessionId, Guid guid, String attribute, Guid[] ids, Guid mss)
        throws RemoteException {
        changeArray(sessionId, guid, attribute, ids, true);
    }

    public synchronized void removeArrayElements(String sessionId, Guid guid, String attribute, Guid[] ids, Guid mss)
        throws RemoteException {
        changeArray(sessionId, guid, attribute, ids, false);
    }

    public synchronized void deleteMssObjLink(String sessionId, Guid guid, Guid mss) throws RemoteException {
        Session s = session(sessionId);
        final Set links = (Set) mssLinks_.get(guid);
        final Guid from = mss;
        if (links != null) {
            change(s, new Runnable() {
                public void run() {
                    links.remove(from);
                }
            });
        }
    }

    /**
     * timeout is not used: the changes wait in pending until commitTransaction or rollback,
     * however long that takes.
     */
    public synchronized void beginTransaction(String sessionId, int timeout) throws ApiException, RemoteException {
        Session s = session(sessionId);
        if (s.pending != null) {
            throw new ApiException("A transaction is open already.");
        }
        s.pending = new ArrayList();
    }

    public synchronized void commitTransaction(String sessionId) throws ApiException, RemoteException {
        Session s = session(sessionId);
        if (s.pending == null) {
            throw new ApiException("No transaction is open.");
        }
        List pending = s.pending;
        s.pending = null;
        for (int i = 0; i < pending.size(); i++) {
            ((Runnable) pending.get(i)).run();
        }
    }

    public synchronized void rollback(String sessionId) throws ApiException, RemoteException {
        Session s = session(sessionId);
        if (s.pending == null) {
            throw new ApiException("No transaction is open.");
        }
        s.pending = null;
    }

    // ---- metadata: from the model interfaces --

    /** The model classes the program has, of the names the lookup table knows. */
    private static List modelClasses() {
        TreeSet names = new TreeSet(ApiLookup.getMap().values());
        List list = new ArrayList();
        for (Iterator it = names.iterator(); it.hasNext();) {
            try {
                list.add(Class.forName((String) it.next()));
            } catch (Throwable e) {
                // not in this program
            }
        }
        return list;
    }

    private static String shortName(Class cls) {
        return cls.getName().substring(cls.getName().lastIndexOf('.') + 1);
    }

    /** The class, its base model interface, and its attributes (with flatten, the inherited ones too). */
    private static ObjectClass meta(Class cls, boolean flatten) {
        boolean relation = Relationship.class.isAssignableFrom(cls) && cls != Relationship.class;
        ObjectClass oc = (ObjectClass) ModelFactory.newInstance(relation ? RelationshipType.class : ObjectClass.class);
        if (relation) {
            ((RelationshipType) oc).setValidAssociations(validAssociations(cls));
        }
        oc.setName(cls.getName());
        oc.setDisplayString("displaystring_" + shortName(cls).toLowerCase());
        Class[] bases = cls.getInterfaces();
        for (int i = 0; i < bases.length; i++) {
            if (ModelObject.class.isAssignableFrom(bases[i])) {
                oc.setBaseClass(bases[i].getName());
                break;
            }
        }
        TreeSet names = new TreeSet();
        Method[] methods = flatten ? cls.getMethods() : cls.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            String n = methods[i].getName();
            if (n.startsWith("has") && n.length() > 3 && methods[i].getParameterTypes().length == 0) {
                names.add(n.substring(3));
            }
        }
        List attributes = new ArrayList();
        for (Iterator it = names.iterator(); it.hasNext();) {
            String name = (String) it.next();
            ObjectAttribute oa = (ObjectAttribute) ModelFactory.newInstance(ObjectAttribute.class);
            oa.setName(name);
            oa.setDisplayString("displaystring_" + shortName(cls).toLowerCase() + "_" + name.toLowerCase());
            attributes.add(oa);
        }
        oc.setObjectAttributes((ObjectAttribute[]) attributes.toArray(new ObjectAttribute[attributes.size()]));
        NamingRule[] rules = namingRules(cls);
        if (rules.length > 0) {
            oc.setNamingRules(rules);
        }
        return oc;
    }

    public ObjectClass getMetaData(String className, boolean flatten) throws ApiException, RemoteException {
        try {
            return meta(modelClass(className), flatten);
        } catch (ObjectNotExistsException e) {
            throw new ApiException(e.getMessage());
        }
    }

    public ObjectClass[] getAllMeta(boolean flatten) throws ApiException, RemoteException {
        List classes = modelClasses();
        ObjectClass[] result = new ObjectClass[classes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = meta((Class) classes.get(i), flatten);
        }
        return result;
    }

    public String[] getClassNames(String sessionId) throws RemoteException {
        session(sessionId);
        List classes = modelClasses();
        String[] names = new String[classes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((Class) classes.get(i)).getName();
        }
        return names;
    }

    public synchronized ResultMetaData getResultMetaData(String sessionId, String className, LinkedHashMap attributes)
        throws ApiException, RemoteException {
        if (attributes == null) {
            return getResultMetaData(sessionId, className);
        }
        session(sessionId);
        return new ResultMetaImpl((String[]) attributes.keySet().toArray(new String[attributes.size()]));
    }

    // ---- extended attributes, per version --

    private List definitions(long version) {
        Long key = Long.valueOf(version);
        if (!extendedMeta_.containsKey(key)) {
            extendedMeta_.put(key, new ArrayList());
        }
        return (List) extendedMeta_.get(key);
    }

    public synchronized void defineExtendedAttributeMeta(long version, UserDataMeta meta) throws ApiException, RemoteException {
        try {
            modelClass(meta.getClassName());
            for (Iterator it = definitions(version).iterator(); it.hasNext();) {
                UserDataMeta d = (UserDataMeta) it.next();
                if (d.getClassName().equals(meta.getClassName()) && d.getName().equals(meta.getName())) {
                    throw new ApiException("The extended attribute " + meta.getName() + " is defined already.");
                }
            }
        } catch (AttributeNotSetException e) {
            throw new ApiException("An extended attribute needs a name and a class: " + e.getMessage());
        } catch (ObjectNotExistsException e) {
            throw new ApiException(e.getMessage());
        }
        if (guidOf(meta) == null) {
            meta.setGuid(newGuid());
        }
        definitions(version).add(meta);
    }

    /** The extended attributes defined for the class or a class it extends. */
    public synchronized UserDataMeta[] getExtendedAttributeMeta(long version, String className) throws ApiException, RemoteException {
        Class cls;
        try {
            cls = modelClass(className);
        } catch (ObjectNotExistsException e) {
            throw new ApiException(e.getMessage());
        }
        List result = new ArrayList();
        for (Iterator it = definitions(version).iterator(); it.hasNext();) {
            UserDataMeta d = (UserDataMeta) it.next();
            try {
                if (modelClass(d.getClassName()).isAssignableFrom(cls)) {
                    result.add(d);
                }
            } catch (Exception e) {
                // a definition of a class no longer known
            }
        }
        return (UserDataMeta[]) result.toArray(new UserDataMeta[result.size()]);
    }

    public synchronized void setExtendedAttributes(String sessionId, long version, Guid guid, AttrNameValue[] values)
        throws ApiException, RemoteException {
        session(sessionId);
        ModelObject mo = (ModelObject) objects_.get(guid);
        if (mo == null) {
            throw new ApiException("No object has the guid " + guid);
        }
        UserDataMeta[] defined = getExtendedAttributeMeta(version, InterfaceIntrospector.getModelObjectInterface(mo).getName());
        Set names = new HashSet();
        for (int i = 0; i < defined.length; i++) {
            try {
                names.add(defined[i].getName());
            } catch (AttributeNotSetException e) {
                // every definition has a name
            }
        }
        String key = version + "/" + guid;
        Map stored = (Map) extendedValues_.get(key);
        if (stored == null) {
            extendedValues_.put(key, stored = new LinkedHashMap());
        }
        for (int i = 0; i < values.length; i++) {
            if (!names.contains(values[i].getName())) {
                throw new ApiException("No extended attribute " + values[i].getName() + " is defined for " + guid);
            }
        }
        for (int i = 0; i < values.length; i++) {
            stored.put(values[i].getName(), values[i].getValue());
        }
    }

    public synchronized AttrNameValue[] getExtendedAttributes(String sessionId, long version, Guid guid)
        throws ApiException, RemoteException {
        session(sessionId);
        Map stored = (Map) extendedValues_.get(version + "/" + guid);
        List result = new ArrayList();
        for (Iterator it = stored == null ? Collections.emptyIterator() : stored.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            result.add(new AttrNameValue((String) e.getKey(), (String) e.getValue()));
        }
        return (AttrNameValue[]) result.toArray(new AttrNameValue[result.size()]);
    }

    /** Removes the definition and the values set for it. */
    public synchronized void removeExtendedAttributeMeta(String sessionId, long version, String className, Guid metaId)
        throws ApiException, RemoteException {
        session(sessionId);
        for (Iterator it = definitions(version).iterator(); it.hasNext();) {
            UserDataMeta d = (UserDataMeta) it.next();
            try {
                if (metaId.equals(guidOf(d)) && d.getClassName().equals(className)) {
                    it.remove();
                    for (Iterator v = extendedValues_.entrySet().iterator(); v.hasNext();) {
                        Map.Entry e = (Map.Entry) v.next();
                        if (((String) e.getKey()).startsWith(version + "/")) {
                            ((Map) e.getValue()).remove(d.getName());
                        }
                    }
                    return;
                }
            } catch (AttributeNotSetException e) {
                // every definition has a class and a name
            }
        }
        throw new ApiException("No extended attribute " + metaId + " is defined for " + className);
    }

    // ---- the domain and the rest --

    /** Sets the port the server listens on; it has no web server, so no web ports are set. */
    public CMDBDomain updateDomainPorts(CMDBDomain domain) throws RemoteException {
        domain.setRmiPort(sockets_.port);
        return domain;
    }

    public int getRmiPort() throws RemoteException {
        return sockets_.port;
    }

    /** Whether this server stands for an enterprise CMDB: the setting com.seldelor.api.ecmdb. */
    public boolean isECMDB(String sessionId) throws ApiException, RemoteException {
        session(sessionId);
        return Props.getBooleanProperty("com.seldelor.api.ecmdb", false);
    }

    /** The enterprise data manager of this server; it answers ping. */
    private static class EDM extends UnicastRemoteObject implements EDMInterface {
        private static final long serialVersionUID = 1L;

        EDM() throws RemoteException {
            super(0, null, new LoopbackSockets());
        }

        public boolean ping() {
            return true;
        }
    }

    public synchronized EDMInterface getEDM(String sessionId) throws RemoteException {
        session(sessionId);
        if (edm_ == null) {
            edm_ = new EDM();
        }
        return (EDMInterface) UnicastRemoteObject.toStub(edm_);
    }

    /** The attributes of the class that stored objects of it hold values of. */
    public synchronized String[] getAttributesWithReplacementValues(String sessionId, String className)
        throws ApiException, RemoteException {
        session(sessionId);
        ObjectClass oc = getMetaData(className, true);
        TreeSet names = new TreeSet();
        try {
            ObjectAttribute[] attributes = oc.getObjectAttributes();
            for (int i = 0; i < attributes.length; i++) {
                if (getReplacementValues(sessionId, className, attributes[i].getName()).length > 0) {
                    names.add(attributes[i].getName());
                }
            }
        } catch (AttributeNotSetException e) {
            throw new ApiException(e.getMessage());
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    /** The values the stored objects of the class hold for the attribute, each once, in order. */
    public synchronized String[] getReplacementValues(String sessionId, String className, String attribute)
        throws ApiException, RemoteException {
        session(sessionId);
        List objects;
        try {
            objects = candidates(modelClass(className));
        } catch (ObjectNotExistsException e) {
            throw new ApiException(e.getMessage());
        }
        TreeSet values = new TreeSet();
        for (int i = 0; i < objects.size(); i++) {
            String value = valueOf((ModelObject) objects.get(i), attribute);
            if (value != null) {
                values.add(value);
            }
        }
        return (String[]) values.toArray(new String[values.size()]);
    }

    /**
     * The number of stored objects of each class, a line each; kept until the next call that is
     * not cached, and written into the file when one is named.
     */
    public synchronized String getInventorySummary(boolean cached, String fileName) throws RemoteException {
        if (!cached || inventorySummary_ == null) {
            Map counts = new java.util.TreeMap();
            for (Iterator it = objects_.values().iterator(); it.hasNext();) {
                String name = InterfaceIntrospector.getModelObjectInterface((ModelObject) it.next()).getName();
                counts.put(name, Integer.valueOf(counts.containsKey(name) ? ((Integer) counts.get(name)).intValue() + 1 : 1));
            }
            StringBuffer buf = new StringBuffer();
            for (Iterator it = counts.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                buf.append(e.getKey()).append('\t').append(e.getValue()).append('\n');
            }
            inventorySummary_ = buf.toString();
        }
        if (fileName != null) {
            try {
                java.nio.file.Files.write(new java.io.File(fileName).toPath(), inventorySummary_.getBytes("UTF-8"));
            } catch (IOException e) {
                throw new RemoteException("The summary can not be written to " + fileName, e);
            }
        }
        return inventorySummary_;
    }

    /**
     * Makes a relationship object for each reference of a stored object to another, of the
     * relationship class the attribute names where the model has one, else core.Relationship.
     */
    public synchronized void generateExplicitRelationships() throws RemoteException {
        Set known = new HashSet();
        List objects = new ArrayList(objects_.values());
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i) instanceof Relationship) {
                Relationship r = (Relationship) objects.get(i);
                try {
                    known.add(guidOf(r.getSource()) + " " + guidOf(r.getTarget()));
                } catch (AttributeNotSetException e) {
                    // a relationship without ends joins nothing
                }
            }
        }
        for (int i = 0; i < objects.size(); i++) {
            ModelObject source = (ModelObject) objects.get(i);
            if (source instanceof Relationship) {
                continue;
            }
            Object[] targets = references(source);
            for (int j = 0; j < targets.length; j++) {
                ModelObject target = (ModelObject) targets[j];
                if (known.add(guidOf(source) + " " + guidOf(target))) {
                    Relationship r = (Relationship) ModelFactory.newInstance(Relationship.class);
                    r.setSource(source);
                    r.setTarget(target);
                    Set seen = new HashSet();
                    store(r, null, seen);
                }
            }
        }
    }

    // ---- control --

    public void startDiscovery(String sessionId, Guid[] guids, String runName)
        throws DiscoveryInProgressException, RemoteException {
        startRun(sessionId, runName, "the objects " + Arrays.asList(guids));
    }

    /**
     * Only sets the flag that startRun checks; since no run does any work, enabling or disabling
     * changes nothing but whether a start is refused.
     */
    public synchronized void enableDiscovery() throws ApiException, RemoteException {
        discoveryEnabled_ = true;
    }

    public synchronized void disableDiscovery() throws ApiException, RemoteException {
        discoveryEnabled_ = false;
    }

    /** The stand-in has no discovery proxies: the time of the synchronization is recorded. */
    public synchronized void synchScopes(String sessionId) throws DiscoveryInProgressException, RemoteException {
        session(sessionId);
        if (discovery_ != null) {
            throw new DiscoveryInProgressException(discovery_);
        }
        scopesSynchronized_ = new Date();
    }

    /** Changes are applied when they are made (or committed), so none are waiting. */
    public void processChanges() throws ApiException, RemoteException {
    }

    /** The locale of the texts the session is sent, such as the dates of its change history. */
    public synchronized void registerLocale(String sessionId, Locale locale) throws RemoteException {
        session(sessionId).locale = locale;
    }

    public synchronized void unregisterLocale(String sessionId) throws RemoteException {
        session(sessionId).locale = Locale.getDefault();
    }

    // ---- relationship types: the relation interfaces, with their associations from the model --

    /** Relation class to the [source, target] class names of its valid associations. */
    private static Map associations_;
    /** Model class to its naming rules from the model file: [rule name, attribute names...]. */
    private static Map namingRules_;

    /**
     * Read once from the model file the setting com.seldelor.api.model names, else the shipped
     * models/CDM.xmi, as JavaGenerator reads them for the relation interfaces.
     */
    private static synchronized Map associations() {
        if (associations_ == null) {
            associations_ = new HashMap();
            namingRules_ = new HashMap();
            String path = Props.getStringProperty("com.seldelor.api.model", null);
            java.net.URL shipped = ApiServer.class.getResource("/models/CDM.xmi");
            if (path == null && shipped != null && "file".equals(shipped.getProtocol())) {
                path = new java.io.File(java.net.URI.create(shipped.toString())).getPath();
            }
            if (path != null) {
                XMIParser parser = new XMIParser();
                CDMMetadata metadata = parser.processDocument(path) == 0 ? parser.getMetadata() : null;
                if (metadata != null) {
                    metadata.resolve();
                }
                for (java.util.Enumeration e = metadata == null ? new java.util.Vector().elements()
                    : metadata.relationshipsByGuid.elements(); e.hasMoreElements();) {
                    CDMRelationship r = (CDMRelationship) e.nextElement();
                    List list = new ArrayList();
                    for (int i = 0; i < r.associations.size(); i++) {
                        CDMAssociation a = (CDMAssociation) r.associations.elementAt(i);
                        list.add(new String[] { "com.seldelor.platform.model.topology." + a.participant[0].type.name.replace('/', '.'),
                            "com.seldelor.platform.model.topology." + a.participant[1].type.name.replace('/', '.') });
                    }
                    associations_.put("com.seldelor.platform.model.topology.relation."
                        + Character.toUpperCase(r.shortname().charAt(0)) + r.shortname().substring(1), list);
                }
                for (java.util.Enumeration e = metadata == null ? new java.util.Vector().elements()
                    : metadata.namingRulesByGuid.elements(); e.hasMoreElements();) {
                    CDMNamingRule r = (CDMNamingRule) e.nextElement();
                    if (r.subordinate == null) {
                        continue;
                    }
                    List rule = new ArrayList();
                    rule.add(r.getName());
                    if (r.nrRoleName != null) {
                        rule.add(Character.toUpperCase(r.nrRoleName.charAt(0)) + r.nrRoleName.substring(1));
                    }
                    for (int i = 0; i < r.attributes.size(); i++) {
                        String name = ((CDMNamingRule.Attribute) r.attributes.elementAt(i)).name;
                        rule.add(Character.toUpperCase(name.charAt(0)) + name.substring(1));
                    }
                    String cls = "com.seldelor.platform.model.topology." + r.subordinate.name.replace('/', '.');
                    if (!namingRules_.containsKey(cls)) {
                        namingRules_.put(cls, new ArrayList());
                    }
                    ((List) namingRules_.get(cls)).add(rule.toArray(new String[rule.size()]));
                }
            }
        }
        return associations_;
    }

    private static Association[] validAssociations(Class relation) {
        List pairs = (List) associations().get(relation.getName());
        List result = new ArrayList();
        for (int i = 0; pairs != null && i < pairs.size(); i++) {
            String[] pair = (String[]) pairs.get(i);
            Association a = (Association) ModelFactory.newInstance(Association.class);
            a.setSourceClass(pair[0]);
            a.setTargetClass(pair[1]);
            result.add(a);
        }
        return (Association[]) result.toArray(new Association[result.size()]);
    }

    // ---- authorization: per version --

    /** The roles, grants and assignments of one version. */
    private static class Authorization {
        /** Role to its data and its runtime permission names. */
        Map dataPermissions = new HashMap();
        Map runtimePermissions = new HashMap();
        /** User to its data grants: [role, resource id, resource name, permission]. */
        Map dataAccess = new HashMap();
        /** User to its runtime grants: [role, permission]. */
        Map runtimeAccess = new HashMap();
        /** [person, role, access collection guid]. */
        Set assignments = new HashSet();
    }

    private final Map authorizations_ = new HashMap();

    private synchronized Authorization authorization(String sessionId) throws RemoteException {
        Long version = Long.valueOf(session(sessionId).version);
        Authorization a = (Authorization) authorizations_.get(version);
        if (a == null) {
            authorizations_.put(version, a = new Authorization());
        }
        return a;
    }

    private static Set grants(Map access, Principal user) {
        Set set = (Set) access.get(user.getName());
        if (set == null) {
            access.put(user.getName(), set = new HashSet());
        }
        return set;
    }

    private static Set permissionsOf(Map roles, String role) {
        Set set = (Set) roles.get(role);
        if (set == null) {
            roles.put(role, set = new HashSet());
        }
        return set;
    }

    /** Whether the user holds the runtime permission: granted, or Admin by the setting com.seldelor.api.admins. */
    private boolean holdsRuntime(Authorization a, String user, String permission) {
        if (permission.equals("Admin")
            && Arrays.asList(Props.getStringProperty("com.seldelor.api.admins", "").split("\\s*,\\s*")).contains(user)) {
            return true;
        }
        Set set = (Set) a.runtimeAccess.get(user);
        for (Iterator it = set == null ? Collections.emptyIterator() : set.iterator(); it.hasNext();) {
            if (((List) it.next()).get(1).equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /** The caller of an administration call must hold Admin. */
    private void admin(String sessionId) throws RemoteException {
        if (!holdsRuntime(authorization(sessionId), session(sessionId).user, "Admin")) {
            throw new RemoteException("The user " + session(sessionId).user + " may not administer access.");
        }
    }

    public synchronized void addAccess(String sessionId, Principal user, Resource resource, String role, String[] permissions)
        throws ApiException, RemoteException {
        admin(sessionId);
        Set grants = grants(authorization(sessionId).dataAccess, user);
        for (int i = 0; permissions != null && i < permissions.length; i++) {
            grants.add(Arrays.asList(new String[] { role, resource.getId(), resource.getName(), permissions[i] }));
        }
    }

    public synchronized void addAccess(String sessionId, Principal user, AccessDefinition[] definitions)
        throws ApiException, RemoteException {
        for (int i = 0; i < definitions.length; i++) {
            Resource[] resources = definitions[i].getResources();
            for (int j = 0; j < resources.length; j++) {
                addAccess(sessionId, user, resources[j], definitions[i].getRole(), definitions[i].getPermissions());
            }
        }
    }

    /** Takes back the permissions (all of the role, when none are named) on the resource. */
    public synchronized void deleteAccess(String sessionId, Principal user, Resource resource, String role, String[] permissions)
        throws ApiException, RemoteException {
        admin(sessionId);
        List named = permissions == null ? null : Arrays.asList(permissions);
        for (Iterator it = grants(authorization(sessionId).dataAccess, user).iterator(); it.hasNext();) {
            List g = (List) it.next();
            if (g.get(0).equals(role) && g.get(1).equals(resource.getId()) && (named == null || named.contains(g.get(3)))) {
                it.remove();
            }
        }
    }

    /** The resources on which the user holds every one of the permissions (any, when none are named). */
    public synchronized Resource[] getEntitlements(String sessionId, Principal user, String[] permissions)
        throws ApiException, RemoteException {
        Map held = new LinkedHashMap();
        for (Iterator it = grants(authorization(sessionId).dataAccess, user).iterator(); it.hasNext();) {
            List g = (List) it.next();
            Set perms = (Set) held.get(g.get(1));
            if (perms == null) {
                held.put(g.get(1), perms = new HashSet());
            }
            perms.add(g.get(3));
            perms.add("#" + g.get(2));
        }
        List result = new ArrayList();
        for (Iterator it = held.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Set perms = (Set) e.getValue();
            if (permissions == null || perms.containsAll(Arrays.asList(permissions))) {
                String name = null;
                for (Iterator p = perms.iterator(); p.hasNext();) {
                    String s = (String) p.next();
                    name = s.startsWith("#") ? s.substring(1) : name;
                }
                result.add(new Resource(name, (String) e.getKey()));
            }
        }
        return (Resource[]) result.toArray(new Resource[result.size()]);
    }

    public synchronized Resource[] getEntitlementsForRole(String sessionId, Principal user, String role)
        throws ApiException, RemoteException {
        Map result = new LinkedHashMap();
        for (Iterator it = grants(authorization(sessionId).dataAccess, user).iterator(); it.hasNext();) {
            List g = (List) it.next();
            if (g.get(0).equals(role)) {
                result.put(g.get(1), new Resource((String) g.get(2), (String) g.get(1)));
            }
        }
        return (Resource[]) result.values().toArray(new Resource[result.size()]);
    }

    private boolean holdsData(Authorization a, Principal user, Resource resource, String permission) {
        for (Iterator it = grants(a.dataAccess, user).iterator(); it.hasNext();) {
            List g = (List) it.next();
            if (g.get(1).equals(resource.getId()) && g.get(3).equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /** A decision for each resource and permission, resource by resource. */
    public synchronized AccessDecision[] getAccessDecisions(String sessionId, Principal user, Resource[] resources,
        String[] permissions) throws ApiException, RemoteException {
        Authorization a = authorization(sessionId);
        List result = new ArrayList();
        for (int i = 0; i < resources.length; i++) {
            for (int j = 0; j < permissions.length; j++) {
                result.add(new AccessDecision(resources[i], permissions[j], holdsData(a, user, resources[i], permissions[j])));
            }
        }
        return (AccessDecision[]) result.toArray(new AccessDecision[result.size()]);
    }

    public synchronized String[] getDataPermissions(String sessionId, Principal user, Resource[] resources)
        throws ApiException, RemoteException {
        TreeSet names = new TreeSet();
        List ids = new ArrayList();
        for (int i = 0; i < resources.length; i++) {
            ids.add(resources[i].getId());
        }
        for (Iterator it = grants(authorization(sessionId).dataAccess, user).iterator(); it.hasNext();) {
            List g = (List) it.next();
            if (ids.contains(g.get(1))) {
                names.add(g.get(3));
            }
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    public synchronized void addRuntimeAccess(String sessionId, Principal user, String role, String[] permissions)
        throws ApiException, RemoteException {
        admin(sessionId);
        Set grants = grants(authorization(sessionId).runtimeAccess, user);
        for (int i = 0; permissions != null && i < permissions.length; i++) {
            grants.add(Arrays.asList(new String[] { role, permissions[i] }));
        }
    }

    public synchronized void deleteRuntimeAccess(String sessionId, Principal user, String role, String[] permissions)
        throws ApiException, RemoteException {
        admin(sessionId);
        List named = permissions == null ? null : Arrays.asList(permissions);
        for (Iterator it = grants(authorization(sessionId).runtimeAccess, user).iterator(); it.hasNext();) {
            List g = (List) it.next();
            if (g.get(0).equals(role) && (named == null || named.contains(g.get(1)))) {
                it.remove();
            }
        }
    }

    public synchronized String[] getRuntimeAccess(String sessionId, Principal user) throws ApiException, RemoteException {
        TreeSet names = new TreeSet();
        for (Iterator it = grants(authorization(sessionId).runtimeAccess, user).iterator(); it.hasNext();) {
            names.add(((List) it.next()).get(1));
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    public synchronized RuntimeAccessDecision[] getRuntimeAccessDecisions(String sessionId, Principal user, String[] permissions)
        throws ApiException, RemoteException {
        Authorization a = authorization(sessionId);
        RuntimeAccessDecision[] result = new RuntimeAccessDecision[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            result[i] = new RuntimeAccessDecision(holdsRuntime(a, user.getName(), permissions[i]));
        }
        return result;
    }

    /** The roles the user holds a data or a runtime grant by. */
    public synchronized String[] getRoles(String sessionId, Principal user) throws ApiException, RemoteException {
        Authorization a = authorization(sessionId);
        TreeSet roles = new TreeSet();
        for (Iterator it = grants(a.dataAccess, user).iterator(); it.hasNext();) {
            roles.add(((List) it.next()).get(0));
        }
        for (Iterator it = grants(a.runtimeAccess, user).iterator(); it.hasNext();) {
            roles.add(((List) it.next()).get(0));
        }
        return (String[]) roles.toArray(new String[roles.size()]);
    }

    private void assignment(String sessionId, final Person person, final Role role, final Guid[] collections,
        final boolean assign) throws ApiException, RemoteException {
        final Authorization a = authorization(sessionId);
        final String personName, roleName;
        try {
            personName = person.getEntityName();
            roleName = role.getRoleName();
        } catch (AttributeNotSetException e) {
            throw new ApiException("The person and the role need their names: " + e.getMessage());
        }
        change(session(sessionId), new Runnable() {
            public void run() {
                for (int i = 0; i < collections.length; i++) {
                    List entry = Arrays.asList(new Object[] { personName, roleName, collections[i] });
                    if (assign) {
                        a.assignments.add(entry);
                    } else {
                        a.assignments.remove(entry);
                    }
                }
            }
        });
    }

    public synchronized void assignPersonInRoleToAccessCollection(String sessionId, Person person, Role role, Guid[] collections)
        throws ApiException, RemoteException {
        assignment(sessionId, person, role, collections, true);
    }

    public synchronized void removePersonInRoleToAccessCollection(String sessionId, Person person, Role role, Guid[] collections)
        throws ApiException, RemoteException {
        assignment(sessionId, person, role, collections, false);
    }

    public synchronized void addDataPermissionToRole(String sessionId, String role, String permission)
        throws ApiException, RemoteException {
        admin(sessionId);
        permissionsOf(authorization(sessionId).dataPermissions, role).add(permission);
    }

    public synchronized void addRuntimePermissionToRole(String sessionId, String role, String permission)
        throws ApiException, RemoteException {
        admin(sessionId);
        permissionsOf(authorization(sessionId).runtimePermissions, role).add(permission);
    }

    /** Takes the permission from the role, and back from the grants made by the role. */
    public synchronized void deletePermissionFromRole(String sessionId, String role, String permission)
        throws ApiException, RemoteException {
        admin(sessionId);
        Authorization a = authorization(sessionId);
        permissionsOf(a.dataPermissions, role).remove(permission);
        permissionsOf(a.runtimePermissions, role).remove(permission);
        revoke(a, role, permission);
    }

    /** Takes the permission from every role and grant. */
    public synchronized void deletePermission(String sessionId, String permission) throws ApiException, RemoteException {
        admin(sessionId);
        Authorization a = authorization(sessionId);
        for (Iterator it = a.dataPermissions.values().iterator(); it.hasNext();) {
            ((Set) it.next()).remove(permission);
        }
        for (Iterator it = a.runtimePermissions.values().iterator(); it.hasNext();) {
            ((Set) it.next()).remove(permission);
        }
        revoke(a, null, permission);
    }

    /** Takes the role, its grants and its assignments away. */
    public synchronized void deleteRole(String sessionId, String role) throws ApiException, RemoteException {
        admin(sessionId);
        Authorization a = authorization(sessionId);
        a.dataPermissions.remove(role);
        a.runtimePermissions.remove(role);
        revoke(a, role, null);
        for (Iterator it = a.assignments.iterator(); it.hasNext();) {
            if (((List) it.next()).get(1).equals(role)) {
                it.remove();
            }
        }
    }

    /** Removes the grants of the role (any, when null) of the permission (any, when null). */
    private static void revoke(Authorization a, String role, String permission) {
        Map[] accesses = { a.dataAccess, a.runtimeAccess };
        for (int k = 0; k < accesses.length; k++) {
            for (Iterator users = accesses[k].values().iterator(); users.hasNext();) {
                for (Iterator it = ((Set) users.next()).iterator(); it.hasNext();) {
                    List g = (List) it.next();
                    if ((role == null || g.get(0).equals(role)) && (permission == null || g.get(g.size() - 1).equals(permission))) {
                        it.remove();
                    }
                }
            }
        }
    }

    // ---- naming: GUIDs by the naming rules of the model --

    private static List namingClasses_;

    /** The model classes with their naming rules, as the naming utilities take them; made once. */
    private static synchronized List namingClasses() {
        if (namingClasses_ == null) {
            List classes = modelClasses();
            namingClasses_ = new ArrayList();
            for (int i = 0; i < classes.size(); i++) {
                namingClasses_.add(meta((Class) classes.get(i), false));
            }
        }
        return namingClasses_;
    }

    /** The naming rules of the model file for the class: [rule name, attribute names...]. */
    private static NamingRule[] namingRules(Class cls) {
        associations();
        List rules = (List) namingRules_.get(cls.getName());
        List result = new ArrayList();
        for (int i = 0; rules != null && i < rules.size(); i++) {
            String[] rule = (String[]) rules.get(i);
            NamingRule nr = (NamingRule) ModelFactory.newInstance(NamingRule.class);
            nr.setName(rule[0]);
            NamingRuleAttribute[] attributes = new NamingRuleAttribute[rule.length - 1];
            for (int j = 1; j < rule.length; j++) {
                ObjectAttribute oa = (ObjectAttribute) ModelFactory.newInstance(ObjectAttribute.class);
                oa.setName(rule[j]);
                oa.setDisplayString("displaystring_" + shortName(cls).toLowerCase() + "_" + rule[j].toLowerCase());
                attributes[j - 1] = (NamingRuleAttribute) ModelFactory.newInstance(NamingRuleAttribute.class);
                attributes[j - 1].setAttributeMeta(oa);
            }
            nr.setNamingRuleAttributes(attributes);
            result.add(nr);
        }
        return (NamingRule[]) result.toArray(new NamingRule[result.size()]);
    }

    /**
     * The GUIDs the naming rules give the object, as evaluateGuids gives them: an object it refers
     * to is named by the guid of the stored object that it is.
     */
    private List namingGuids(ModelObject mo) {
        List results = NamingUtilityFactory.newNamingUtilityInternal(namingClasses(), "stand-in", new Store()).computeGuidResults(mo,
            new HashMap(objects_));
        for (int i = 0; results != null && i < results.size(); i++) {
            GuidResult r = (GuidResult) results.get(i);
            if (r.getObject() == mo) {
                return r.getGuidList();
            }
        }
        return Collections.emptyList();
    }

    /** Set while the naming GUIDs of stored objects are computed. */
    private boolean naming_ = false;

    /** The stored objects, as the naming utility sees them: copies by guid, masters by their GUIDs. */
    private class Store implements NamingUtilityDataSource {
        public ModelObject getObjectByGuid(Guid guid) {
            Object mo = objects_.get(guid);
            return mo == null ? null : (ModelObject) ModelFactory.newInstance(mo);
        }

        /**
         * The stored objects whose guid, merged guids or naming GUIDs are among the guids; while
         * the naming GUIDs of stored objects are computed, by their guid and merged guids only.
         */
        public List getMasterGuids(List guids, long version) {
            // version is not used: masters are looked up in the one store whatever version the
            // naming utility asks for.
            List masters = new ArrayList();
            boolean nested = naming_;
            naming_ = true;
            try {
                for (Iterator it = objects_.values().iterator(); it.hasNext();) {
                    ModelObject mo = (ModelObject) it.next();
                    Guid guid = guidOf(mo);
                    Set known = nested ? new HashSet() : new HashSet(namingGuids(mo));
                    known.add(guid);
                    known.addAll(aliases(guid));
                    known.retainAll(guids);
                    if (!known.isEmpty()) {
                        masters.add(guid);
                    }
                }
            } finally {
                naming_ = nested;
            }
            return masters;
        }
    }

    /** The guids merged into the object. */
    private List aliases(Guid guid) {
        List list = (List) aliases_.get(guid);
        return list == null ? Collections.emptyList() : list;
    }

    public synchronized List evaluateGuids(String sessionId, ModelObject object) throws RemoteException {
        session(sessionId);
        return NamingUtilityFactory.newNamingUtilityInternal(namingClasses(), "stand-in", new Store()).computeGuidResults(object,
            new HashMap(objects_));
    }

    public synchronized List getGuidAliases(String sessionId, Guid guid) throws RemoteException {
        session(sessionId);
        return new ArrayList(aliases(guid));
    }

    // ---- detail panels --

    private static boolean screensLoaded_ = false;

    /** Loads the shipped screen layouts and contents once. */
    private static synchronized void loadScreens() throws Exception {
        if (!screensLoaded_) {
            ScreenLayoutParser.initWithResource("ScreenLayout.xml", ScreenLayoutParser.class);
            ScreenContentParser.initWithResource("ScreenContent.xml", ScreenContentParser.class);
            screensLoaded_ = true;
        }
    }

    public DetailPanelModel getDetailsPanel(String sessionId, Guid guid, long version) throws ApiException, RemoteException {
        return getDetailsPanel(sessionId, guid, version, LocaleCoordinator.getCurrentLocale());
    }

    /**
     * The detail panel of the object: read through the topology manager as the session's user,
     * laid out by the layout of its interface and subtype (else of its interface alone).
     */
    public DetailPanelModel getDetailsPanel(String sessionId, Guid guid, long version, Locale locale)
        throws ApiException, RemoteException {
        SessionContext ctx = signIn_.sessionFor(session(sessionId).user);
        ModelObject mo;
        Layout layout;
        try {
            loadScreens();
            mo = TopologyManagerFactory.getDefaultFactory().getTopologyManager(version, ctx).getObjectByGuid(guid);
            String name = InterfaceIntrospector.getModelObjectInterface(mo).getName();
            ScreenLayoutParser parser = ScreenLayoutParser.getInstance(locale);
            String subType = TypeGenerator.getSubType(mo);
            layout = parser.getLayout(name, "".equals(subType) ? null : subType);
            if (layout == null) {
                layout = parser.getLayout(name);
            }
        } catch (ObjectNotExistsException e) {
            throw new ApiException("No object " + guid + " in version " + version);
        } catch (Exception e) {
            throw new ApiException(e.toString(), e);
        }
        if (layout == null) {
            throw new ApiException("No screen layout for " + InterfaceIntrospector.getModelObjectInterface(mo).getName());
        }
        Map data = new DetailTableHelper().getDetailData(version, mo, layout);
        return new DetailPanelModelGenerator(version, ctx).getDetailPanelModel(layout, data, guid);
    }

    // ---- operations no client job calls yet --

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

    public String[] getAnchorHosts(String sessionId)
        throws RemoteException {
        throw unsupported("getAnchorHosts");
    }

    public int getAnchorPort(String sessionId)
        throws RemoteException {
        throw unsupported("getAnchorPort");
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

    public void setAnchorHosts(String sessionId, String[] hosts)
        throws RemoteException {
        throw unsupported("setAnchorHosts");
    }

    public void setAnchorPort(String sessionId, int port)
        throws RemoteException {
        throw unsupported("setAnchorPort");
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

    public ComparisonResult compare(String token, ModelObject originalObj, ModelObject[] versionObjs, CompareOptions options)
        throws ObjectClassMismatchException, ApiException, RemoteException {
        throw unsupported("compare");
    }

    public ComparisonResult compare(String token, ObjectRef originalObjRef, ObjectRef[] versionObjRefs, CompareOptions options)
        throws ObjectClassMismatchException, ApiException, RemoteException {
        throw unsupported("compare");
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

    public AuthMap getAuthMap(String sessionToken)
        throws RemoteException {
        throw unsupported("getAuthMap");
    }

    public HashMap getBlobInfo(String sessionToken)
        throws RemoteException {
        throw unsupported("getBlobInfo");
    }

    public TopologyGraphModel getGraphView(String string1, ViewDefiner viewdefiner)
        throws ApiException, RemoteException {
        throw unsupported("getGraphView");
    }

    public ImageStream getGraphViewImage(String string1, ViewDefiner viewdefiner)
        throws ApiException, RemoteException {
        throw unsupported("getGraphViewImage");
    }

    public HashMap getMetaInfo(String string1)
        throws RemoteException {
        throw unsupported("getMetaInfo");
    }

    public TopologyTreeModel getTreeView(String string1, ViewDefiner viewdefiner)
        throws ApiException, RemoteException {
        throw unsupported("getTreeView");
    }

    public String getUser(String string1)
        throws RemoteException {
        throw unsupported("getUser");
    }

    public String login(long l, long l2)
        throws RemoteException {
        throw unsupported("login");
    }

    public String login(ApiPrincipal apiprincipal, String string1, long l)
        throws RemoteException {
        throw unsupported("login");
    }

    public void setAuthMap(String apiKey, com.seldelor.platform.security.auth.AuthMap authMap)
        throws RemoteException {
        throw unsupported("setAuthMap");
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
}
