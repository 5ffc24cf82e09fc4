/*
 * Runs the topology-manager client end to end against an ApiServer started on a free loopback
 * port. The tests cover finding objects by guid, by class and by filter, transactions, event
 * listeners, the comparison server and sign-in. Each test gets its manager through manager(),
 * which signs in as admin with the user list that startServer sets, so startServer must run first.
 * All tests share one server and its store, so each test that stores objects uses its own guid
 * prefix (7a, 7b, 7c, 7d) and the tests do not see each other's objects.
 */
package com.seldelor.topomgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.cdb.topomgr.TopologyManager;
import com.ibm.cdb.topomgr.TopologyManagerFactory;
import com.ibm.cdb.topomgr.events.ObjectCreatedEvent;
import com.ibm.cdb.topomgr.events.ObjectModifiedEvent;
import com.ibm.cdb.topomgr.events.ObjectRemovedEvent;
import com.ibm.cdb.topomgr.events.TopologyManagerEventListener;
import com.ibm.cdb.topomgr.proxy.UserManagerProxyFactory;
import com.seldelor.comparison.ComparisonServerFactory;
import com.seldelor.comparison.CompareOptions;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.platform.model.topology.relation.Contains;
import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.platform.model.topology.sys.OperatingSystem;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.proxy.api.server.ApiServer;
import com.seldelor.securitymgr.client.AuthorizationException;
import com.seldelor.securitymgr.client.SessionContext;
import com.seldelor.securitymgr.client.UserManager;

/** The topology-manager client, through its factories, against the stand-in services on loopback. */
public class TopologyManagerJobsTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port. The socket is closed at once so the
        // lookup service can take that same port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The same port goes into this setting and into ApiServer.start, which sets up the lookup
        // service's unicast discovery on it.
        System.setProperty("com.seldelor.jini.unicastDiscoveryPort", String.valueOf(port));
        // The ApiServer constructor reads its user list under this name, so the setting is made
        // before start. "admin:secret" gives the single user admin with password secret, the pair
        // that manager() and the wrong-password test rely on.
        System.setProperty("com.seldelor.api.users", "admin:secret");
        System.setProperty("com.seldelor.topomgr.internalPassword", "internal");
        server = ApiServer.start(port);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Unexports the RMI objects and destroys the lookup service that startServer created.
        server.stop();
    }

    private static TopologyManager manager() throws Exception {
        TopologyManagerFactory factory = TopologyManagerFactory.getDefaultFactory();
        // Each call signs in anew and returns a manager of its own, so no test reuses another
        // test's manager.
        SessionContext ctx = ((UserManager) UserManagerProxyFactory.newInstance()).login("admin", "secret").getSession();
        // Version 0 is the one the ApiServer constructor creates under the name master.
        return factory.getTopologyManager(0, ctx);
    }

    private static ComputerSystem computer(String guid, String fqdn) throws Exception {
        ComputerSystem cs = (ComputerSystem) ModelFactory.newInstance(ComputerSystem.class);
        cs.setGuid(new Guid(guid));
        cs.setFqdn(fqdn);
        return cs;
    }

    @Test
    public void objectsAreFoundByGuidByClassAndByTheBuildersFilters() throws Exception {
        TopologyManager tm = manager();
        OperatingSystem os = (OperatingSystem) ModelFactory.newInstance(OperatingSystem.class);
        os.setGuid(new Guid("7a0000000000000000000000000000f0"));
        os.setOSName("Linux");
        ComputerSystem vm = computer("7a000000000000000000000000000002", "vm.example.com");
        ComputerSystem host = computer("7a000000000000000000000000000001", "host.example.com");
        host.setOSRunning(os);
        host.setChildSystem(new ComputerSystem[] { vm });
        Relationship contains = (Relationship) ModelFactory.newInstance(Contains.class);
        contains.setSource(host);
        contains.setTarget(vm);
        // Only host and the relationship are passed. vm and os have to reach the store through
        // host's childSystem and oSRunning references, which the getAllObjects check below relies
        // on.
        tm.persistObjects(new ModelObject[] { host, contains });
        assertEquals("host.example.com", ((ComputerSystem) tm.getObjectByGuid(host.getGuid())).getFqdn());
        List<Guid> all = new ArrayList<>();
        for (Object mo : tm.getAllObjects(ComputerSystem.class, false, false)) {
            all.add(((ModelObject) mo).getGuid());
        }
        assertTrue(all.toString(), all.containsAll(Arrays.asList(host.getGuid(), vm.getGuid())));
        // Each filter must select exactly host, and only() checks that. vm has no oSRunning, so
        // the filters through that reference can not match vm.
        assertEquals(host.getGuid(), only(tm.find(ComputerSystem.class, "guid_==\"" + host.getGuid() + "\"", null, false)));
        assertEquals(host.getGuid(), only(tm.find(ComputerSystem.class, "oSRunning_.guid_==\"" + os.getGuid() + "\"", null, false)));
        assertEquals(host.getGuid(), only(tm.find(ComputerSystem.class, "oSRunning_.startsWith(\"7a0000\")", null, false)));
        // v ranges over the childSystem array, so the filter holds for host because one of its
        // child systems has vm's guid.
        assertEquals(host.getGuid(), only(tm.find(ComputerSystem.class,
            "childSystem_.contains(v) && v.guid_==\"" + vm.getGuid() + "\"", null, false)));
        // Selects relationships by type and source guid; the Contains made above is the only
        // match.
        assertEquals(1, tm.find(Relationship.class, "type_==\"contains\" && source_==\"" + host.getGuid() + "\"", null, false).size());
        // In this form the second and third arguments are an attribute name and its value rather
        // than a filter.
        assertEquals(vm.getGuid(), only(tm.find(ComputerSystem.class, "fqdn", "vm.example.com", false)));
        try {
            // Comparing fqdn with a number must be refused with InvalidParameterException; fail()
            // catches the case where the filter is accepted.
            tm.find(ComputerSystem.class, "fqdn > 3", null, false);
            fail();
        } catch (com.ibm.cdb.topomgr.InvalidParameterException expected) {
        }
    }

    private static Guid only(Collection found) throws Exception {
        // Fails the test unless exactly one object was found, then gives that object's guid.
        assertEquals(1, found.size());
        return ((ModelObject) found.iterator().next()).getGuid();
    }

    @Test
    public void aChangeInATransactionIsKeptAtCommitAndNotAtAbort() throws Exception {
        TopologyManager tm = manager();
        // Auto-commit is switched off before the transaction begins, so persisted objects wait for
        // the commit.
        tm.setAutoCommit(false);
        tm.beginTransaction();
        tm.persistObject(computer("7b000000000000000000000000000001", "committed.example.com"));
        // Until the commit, the new computer is not visible even to the manager that persisted it.
        assertEquals(0, tm.find(ComputerSystem.class, "fqdn", "committed.example.com", false).size());
        tm.commitTransaction();
        assertEquals(1, tm.find(ComputerSystem.class, "fqdn", "committed.example.com", false).size());
        tm.beginTransaction();
        tm.persistObject(computer("7b000000000000000000000000000002", "aborted.example.com"));
        // Aborting drops the second computer, so of the two only the committed fqdn is ever found.
        tm.abortTransaction();
        assertEquals(0, tm.find(ComputerSystem.class, "fqdn", "aborted.example.com", false).size());
    }

    /** Records the events it receives. */
    static class Recorder implements TopologyManagerEventListener {
        /**
         * Events in the order received, as "kind guid" strings, compared whole by the listener
         * test.
         */
        final List<String> events = new ArrayList<>();

        public void onObjectCreated(ObjectCreatedEvent e) {
            events.add("created " + e.getObjectGuid());
        }

        public void onObjectModified(ObjectModifiedEvent e) {
            events.add("modified " + e.getObjectGuid());
        }

        public void onObjectRemoved(ObjectRemovedEvent e) {
            events.add("removed " + e.getObjectGuid());
        }
    }

    @Test
    public void aListenerHearsTheChangesUntilItIsRemoved() throws Exception {
        TopologyManager tm = manager();
        Recorder recorder = new Recorder();
        tm.registerEventListener(recorder);
        Guid g = new Guid("7c000000000000000000000000000001");
        tm.persistObject(computer(g.toString(), "heard.example.com"));
        // Same guid with a different fqdn, so this persist counts as a modification and not as a
        // second creation.
        tm.persistObject(computer(g.toString(), "changed.example.com"));
        tm.removeObjectByGuid(g);
        // The order is part of the check: one created, one modified and one removed event, in that
        // sequence.
        assertEquals(Arrays.asList("created " + g, "modified " + g, "removed " + g), recorder.events);
        tm.deregisterEventListener(recorder);
        tm.persistObject(computer("7c000000000000000000000000000002", "unheard.example.com"));
        // The computer persisted after deregistering adds no event, so the count stays at three.
        assertEquals(3, recorder.events.size());
        // removing a listener that was never registered does nothing
        tm.deregisterEventListener(new Recorder());
    }

    @Test
    public void theComparisonServerNamesTheChangedAttribute() throws Exception {
        ComputerSystem original = computer("7d000000000000000000000000000001", "before.example.com");
        // Both sides carry the same guid, so the comparison lines them up and only fqdn differs.
        ComputerSystem changed = computer("7d000000000000000000000000000001", "after.example.com");
        List<?> differences = ComparisonServerFactory.getComparisonServer()
            .compare(original, new ModelObject[] { changed }, new CompareOptions()).getDifferences();
        // The first entry of the differences is the list of changed attribute names, here fqdn
        // alone.
        assertEquals(Arrays.asList("fqdn"), differences.get(0));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        TopologyManagerFactory.getDefaultFactory();
        try {
            ((UserManager) UserManagerProxyFactory.newInstance()).login("admin", "wrong");
            fail();
        } catch (AuthorizationException expected) {
        }
        // the factory signs in as its internal user
        TopologyManagerFactory.getDefaultFactory().getTopologyManager(0);
    }
}
