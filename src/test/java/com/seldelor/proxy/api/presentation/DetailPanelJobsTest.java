/*
 * Tests detail panels through the full client path, from stored model objects to the server's
 * panel model, end to end. Each test builds objects with mo, stores them through the shared
 * topology manager, then asks a fresh presentation session for a panel by guid. The assertions
 * then navigate the result with names, tab, table and rows, which turn the panel into tab names
 * and string rows. The server is started once for the class, so objects stored by earlier tests
 * stay in the same store for later ones.
 */
package com.seldelor.proxy.api.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.cdb.api.ApiFactory;
import com.ibm.cdb.topomgr.TopologyManager;
import com.ibm.cdb.topomgr.TopologyManagerFactory;
import com.ibm.cdb.topomgr.proxy.UserManagerProxyFactory;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.admin.AdminInfo;
import com.seldelor.platform.model.topology.app.AppServer;
import com.seldelor.platform.model.topology.app.SoftwareFix;
import com.seldelor.platform.model.topology.app.j2ee.J2EEApplication;
import com.seldelor.platform.model.topology.app.j2ee.websphere.WebSphereServer;
import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.platform.model.topology.dev.DiskPartition;
import com.seldelor.platform.model.topology.dev.StorageVolume;
import com.seldelor.platform.model.topology.net.IpAddress;
import com.seldelor.platform.model.topology.net.IpInterface;
import com.seldelor.platform.model.topology.net.IpNetwork;
import com.seldelor.platform.model.topology.net.IpRoute;
import com.seldelor.platform.model.topology.net.L2Interface;
import com.seldelor.platform.model.topology.net.UdpPort;
import com.seldelor.platform.model.topology.phys.physconn.Slot;
import com.seldelor.platform.model.topology.phys.physpkg.Board;
import com.seldelor.platform.model.topology.process.Document;
import com.seldelor.platform.model.topology.soa.WSEndpoint;
import com.seldelor.platform.model.topology.soa.WSPort;
import com.seldelor.platform.model.topology.soa.WebService;
import com.seldelor.platform.model.topology.storage.StorageSubSystem;
import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.platform.model.topology.sys.ControlSoftware;
import com.seldelor.platform.model.topology.sys.HMC;
import com.seldelor.platform.model.topology.sys.OperatingSystem;
import com.seldelor.platform.model.topology.sys.SystemPComputerSystem;
import com.seldelor.platform.model.topology.sys.linux.LinuxUnitaryComputerSystem;
import com.seldelor.platform.model.topology.sys.sun.DynamicSystemDomain;
import com.seldelor.platform.model.topology.sys.sun.SunSPARCUnitaryComputerSystem;
import com.seldelor.platform.model.topology.sys.sun.SystemController;
import com.seldelor.platform.model.topology.sys.zOS.AddressSpace;
import com.seldelor.platform.model.topology.sys.zOS.DB2DataSharingGroup;
import com.seldelor.platform.model.topology.sys.zOS.DB2Subsystem;
import com.seldelor.platform.model.topology.sys.zOS.LPAR;
import com.seldelor.platform.model.topology.sys.zOS.MQSubsystem;
import com.seldelor.platform.model.topology.sys.zOS.ZOS;
import com.seldelor.platform.model.topology.sys.zOS.ZSeriesComputerSystem;
import com.seldelor.platform.model.topology.sys.zOS.ZVM;
import com.seldelor.platform.model.topology.sys.zOS.ZVMGuest;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.proxy.api.client.ApiException;
import com.seldelor.proxy.api.client.presentation.PresentationApi;
import com.seldelor.proxy.api.presentation.common.DetailPanelModel;
import com.seldelor.proxy.api.presentation.common.DetailPanelTab;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.IpAddressComparator;
import com.seldelor.securitymgr.client.SessionContext;
import com.seldelor.securitymgr.client.UserManager;
import com.seldelor.topomgr.TopologyManagerJobsTest;

/** Detail panels of stored objects, asked for through the client's PresentationApi. */
public class DetailPanelJobsTest {

    /**
     * Unicast discovery port read once the server has started; every later panel call connects to
     * this port on the local host.
     */
    private static int port;
    /**
     * Topology manager signed in as admin, shared by all tests to store objects, remove them and
     * set administrative information.
     */
    private static TopologyManager tm;

    /** Starts the stand-in server as the topology manager's tests do, and signs in to its topology manager. */
    @BeforeClass
    public static void startServer() throws Exception {
        TopologyManagerJobsTest.startServer();
        // Integer.getInteger returns null when the property is absent, so intValue would throw
        // here and the class would fail before any test.
        port = Integer.getInteger("com.seldelor.jini.unicastDiscoveryPort").intValue();
        TopologyManagerFactory factory = TopologyManagerFactory.getDefaultFactory();
        SessionContext ctx = ((UserManager) UserManagerProxyFactory.newInstance()).login("admin", "secret").getSession();
        tm = factory.getTopologyManager(0, ctx);
    }

    /**
     * Stops the server started in startServer after the last test of the class.
     */
    @AfterClass
    public static void stopServer() throws Exception {
        TopologyManagerJobsTest.stopServer();
    }

    /** A model object with the guid, the display name the server would have given it, and the attributes. */
    private static ModelObject mo(Class c, String guid, String displayName, Object... attributes) throws Exception {
        // Attributes come as name/value pairs, so an odd number of them throws
        // ArrayIndexOutOfBoundsException when reading attributes[i + 1].
        Map map = new HashMap();
        // Put before the pairs, so a pair named displayName replaces this value.
        map.put("displayName", displayName);
        for (int i = 0; i < attributes.length; i += 2) {
            map.put(attributes[i], attributes[i + 1]);
        }
        ModelObject mo = (ModelObject) ModelFactory.newInstance(c, map);
        // The guid is set after construction, so the object is stored and later looked up under
        // exactly this guid.
        mo.setGuid(new Guid(guid));
        return mo;
    }

    /**
     * Opens a new connection and session on each call, so a panel always reflects what was stored
     * up to that moment; the admin information check relies on this when it asks again after
     * setAdminInfo.
     */
    private static DetailPanelModel panel(String guid) throws Exception {
        PresentationApi api = ApiFactory.getInstance().getSession(
            ApiFactory.getInstance().getApiConnection("127.0.0.1", port, null, false), "admin", "secret", 0L).createPresentationApi();
        return api.getDetailsPanel(new Guid(guid), 0);
    }

    /**
     * Tab type names in the panel's order, duplicates kept, so tests can compare the whole tab
     * sequence with one assertEquals.
     */
    private static List<String> names(List tabs) {
        List<String> names = new ArrayList<>();
        for (Iterator it = tabs.iterator(); it.hasNext();) {
            names.add(((DetailPanelTab) it.next()).getTabType().getName());
        }
        return names;
    }

    /**
     * Takes the first tab with that name; with no such tab indexOf gives -1 and get throws
     * IndexOutOfBoundsException, which fails the test.
     */
    private static DetailPanelTab tab(DetailPanelModel model, String name) {
        return (DetailPanelTab) model.getTabs().get(names(model.getTabs()).indexOf(name));
    }

    /**
     * Returns the first table with the title and skips null entries in the tab's table list; an
     * absent title fails the test with an AssertionError that names it.
     */
    private static DetailTableModel table(DetailPanelTab tab, String title) {
        for (Iterator it = tab.getTables().iterator(); it.hasNext();) {
            DetailTableModel table = (DetailTableModel) it.next();
            if (table != null && title.equals(table.getTitle())) {
                return table;
            }
        }
        throw new AssertionError("no table " + title);
    }

    /** The rows of the table, as the text of their values. */
    private static List<List<String>> rows(DetailTableModel table) {
        List<List<String>> rows = new ArrayList<>();
        for (Iterator it = table.getRows().iterator(); it.hasNext();) {
            List<String> row = new ArrayList<>();
            for (Iterator v = ((DetailTableData) it.next()).getValues().iterator(); v.hasNext();) {
                row.add(String.valueOf(v.next()));
            }
            rows.add(row);
        }
        return rows;
    }

    @Test
    public void aComputerSystemsPanelHoldsItsValuesInTheLayoutsOrder() throws Exception {
        // A host with its running operating system and one interface whose address, network, host
        // name and port list feed the Network tab.
        ComputerSystem cs = (ComputerSystem) mo(ComputerSystem.class, "d1000000000000000000000000000001", "web1",
            "name", "web1", "OSRunning", mo(OperatingSystem.class, "d1000000000000000000000000000002", "Linux 5.14"),
            "ipInterfaces", new IpInterface[] { (IpInterface) mo(IpInterface.class, "d1000000000000000000000000000005", "eth0",
                "ipAddress", mo(IpAddress.class, "d1000000000000000000000000000003", "10.0.0.7", "dotNotation", "10.0.0.7"),
                "ipNetwork", mo(IpNetwork.class, "d1000000000000000000000000000004", "10.0.0.0", "subnetAddress", "10.0.0.0",
                    "netmask", "255.255.255.0"), "fqdn", "web1.example.com", "portList", "22,80") });
        // Points at the host through host, which the Dependencies tab is expected to show under
        // Hosted Software Servers.
        ModelObject app = mo(AppServer.class, "d1000000000000000000000000000006", "Tomcat on web1", "productName", "Tomcat",
            "versionString", "9.0.1", "host", cs);
        // Refers to the host through hostSystem, which puts it in the host's Virtual Systems tab.
        ModelObject vm = mo(LinuxUnitaryComputerSystem.class, "d1000000000000000000000000000007", "vm1", "hostSystem", cs,
            "fqdn", "vm1.example.com", "VMID", "42", "memorySize", Long.valueOf(4096));
        // Its parent is the virtual system, and its OSName is expected to appear in that system's
        // row on the host's panel.
        ModelObject vmOs = mo(OperatingSystem.class, "d1000000000000000000000000000008", "vm os", "parent", vm, "OSName", "Ubuntu");
        tm.persistObjects(new ModelObject[] { cs, app, vm, vmOs });

        DetailPanelModel model = panel("d1000000000000000000000000000001");
        // The tab list is compared in full, so any tab added, removed or reordered in the layout
        // breaks this assertion.
        assertEquals(Arrays.asList("General", "Network", "Virtual Systems", "Storage", "Dependencies",
            "Administrative Information", "Management Software Systems", "Artifact Information", "Extended Attributes"),
            names(model.getTabs()));
        List<List<String>> general = rows(table(tab(model, "General"), "General"));
        assertTrue(general.toString(), general.contains(Arrays.asList("Name", "web1")));
        assertTrue(general.toString(), general.contains(Arrays.asList("Operating System Running", "Linux 5.14")));
        // The Network tab's first table has one row per interface, with columns in the order
        // address, subnet, netmask, host name, port list.
        assertEquals(Arrays.asList(Arrays.asList("10.0.0.7", "10.0.0.0", "255.255.255.0", "web1.example.com", "22,80")),
            rows((DetailTableModel) tab(model, "Network").getTables().get(0)));
        List<String> guest = rows(table(tab(model, "Virtual Systems"), "Virtual Systems")).get(0);
        // The memorySize of 4096 is expected to appear as the text "4 GB", so the panel formats
        // this value instead of printing it raw.
        assertTrue(guest.toString(), guest.containsAll(Arrays.asList("42", "vm1.example.com", "Ubuntu", "4 GB")));
        // each dependency table carries its own content, and the host's servers their own table
        DetailPanelTab dependencies = tab(model, "Dependencies");
        List<String> titles = new ArrayList<>();
        for (Iterator it = dependencies.getTables().iterator(); it.hasNext();) {
            titles.add(((DetailTableModel) it.next()).getTitle());
        }
        assertEquals(Arrays.asList("Application Dependencies", "Business Service Dependencies", "Component Dependencies",
            "Hosted Software Servers"), titles);
        // The host appears only in this table's single row, under its display name.
        assertEquals(Arrays.asList(Arrays.asList("Tomcat on web1")), rows(table(dependencies, "Hosted Software Servers")));
        // Nothing was stored with a component dependency on the host, so this table has no rows.
        assertEquals(0, rows(table(dependencies, "Component Dependencies")).size());
        // administrative information set through the topology manager
        assertEquals(null, tm.getAdminInfo(cs.getGuid()));
        Map info = new HashMap();
        info.put("alertToTicketServer", "att.example.com");
        tm.setAdminInfo(cs.getGuid(), (AdminInfo) ModelFactory.newInstance(AdminInfo.class, info));
        assertEquals("att.example.com", tm.getAdminInfo(cs.getGuid()).getAllAttributes().get("alertToTicketServer"));
        // Asks for a new panel because the one above was built before the information was set.
        List<List<String>> admin = rows((DetailTableModel) tab(panel("d1000000000000000000000000000001"), "Administrative Information")
            .getTables().get(0));
        assertEquals(1, admin.size());
        assertTrue(admin.toString(), admin.get(0).contains("att.example.com"));
    }

    @Test
    public void aZosPanelListsItsOwnCurrentSubsystemsAndFindsItsZSeriesPastOtherGuests() throws Exception {
        // Both label and name are given, and the General table is expected to show Name and
        // Version from them.
        ZOS zos = (ZOS) mo(ZOS.class, "d2000000000000000000000000000001", "SYSA", "label", "SYSA", "OSName", "z/OS", "SMFID", "SYSA",
            "name", "SYSA", "versionString", "2.5");
        ModelObject space = mo(AddressSpace.class, "d2000000000000000000000000000002", "CICSPROD", "label", "CICSPROD",
            "jobName", "CICSPROD", "ZOS", zos);
        ModelObject db2 = mo(DB2Subsystem.class, "d2000000000000000000000000000003", "DB2A", "label", "DB2A", "zos", zos,
            "host", zos, "versionString", "12.1");
        // Has no zos link, so it must not show among this system's subsystems.
        ModelObject orphan = mo(DB2Subsystem.class, "d2000000000000000000000000000004", "ORPHAN", "label", "ORPHAN");
        // Linked to the system but removed after storing, so the panel must leave it out.
        ModelObject gone = mo(DB2Subsystem.class, "d2000000000000000000000000000005", "GONE", "label", "GONE", "zos", zos);
        ModelObject guest = mo(ZVMGuest.class, "d2000000000000000000000000000007", "guest",
            "OSRunning", mo(OperatingSystem.class, "d2000000000000000000000000000008", "guest os"));
        // The system is reached only through the second LPAR, whose running OS is the ZOS object;
        // the first LPAR runs a ZVM and holds a guest, so the lookup has to pass it.
        ModelObject zseries = mo(ZSeriesComputerSystem.class, "d2000000000000000000000000000006", "ZS1", "label", "ZS1",
            "childSystem", new ComputerSystem[] {
                (ComputerSystem) mo(LPAR.class, "d2000000000000000000000000000009", "LPAR1",
                    "OSRunning", mo(ZVM.class, "d200000000000000000000000000000b", "VM1"), "childSystem", new ComputerSystem[] {
                    (ComputerSystem) guest }),
                (ComputerSystem) mo(LPAR.class, "d200000000000000000000000000000a", "LPAR2", "OSRunning", zos,
                    "childSystem", new ComputerSystem[0]) });
        // Linked only through host and not through zos, yet expected in its own MQ Subsystem
        // table.
        ModelObject mq = mo(MQSubsystem.class, "d200000000000000000000000000000c", "MQ1", "label", "MQ1", "host", zos);
        tm.persistObjects(new ModelObject[] { zos, space, db2, orphan, gone, zseries, mq });
        // Removed before the panel is asked for, which leaves DB2A as the only current DB2
        // subsystem of this system.
        tm.removeObjectByGuid(gone.getGuid());

        DetailPanelModel model = panel("d2000000000000000000000000000001");
        assertEquals(Arrays.asList("General", "Address Spaces", "Subsystems", "Network"), names(model.getTabs()));
        List<List<String>> general = rows(table(tab(model, "General"), "General"));
        assertTrue(general.toString(), general.contains(Arrays.asList("Type", "z/OS")));
        // The zSeries found through the LPAR is named in the General table by its display name.
        assertTrue(general.toString(), general.contains(Arrays.asList("zSeries Computer System", "ZS1")));
        assertTrue(general.toString(), general.containsAll(Arrays.asList(Arrays.asList("Name", "SYSA"), Arrays.asList("Version", "2.5"))));
        // the date of its last change
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        assertTrue(general.toString(), general.stream().anyMatch(r -> r.get(0).equals("Date") && r.get(1).contains(year)));
        assertEquals("CICSPROD", rows(table(tab(model, "Address Spaces"), "Address Space")).get(0).get(1));
        DetailPanelTab subsystems = tab(model, "Subsystems");
        // The first table of the Subsystems tab is the DB2 one, with one row of name, version and
        // type.
        assertEquals(Arrays.asList(Arrays.asList("DB2A", "12.1", "DB2 Subsystem")),
            rows((DetailTableModel) subsystems.getTables().get(0)));
        DetailTableData row = (DetailTableData) table(subsystems, "DB2 Subsystem").getRows().get(0);
        assertEquals("DB2A", String.valueOf(row.getValues().get(0)));
        // The row carries a Last Modified Time column whose value is not checked here.
        assertTrue(row.getColumns().toString(), row.getColumns().contains("Last Modified Time"));
        assertEquals("MQ1", rows(table(subsystems, "MQ Subsystem")).get(0).get(0));
        // the zSeries lists the systems its LPARs run: the z/VM, its guest's and the z/OS
        List<List<String>> guests = rows(table(tab(panel("d2000000000000000000000000000006"), "VM Guests"), "VM Guests"));
        assertEquals(3, guests.size());
        // The ZOS row is found by its name in the second column, so the row order among the three
        // is left unchecked.
        assertTrue(guests.toString(), guests.stream().anyMatch(r -> r.get(1).equals("SYSA")));
    }

    @Test
    public void aSystemPListsTheHmcsThatManageIt() throws Exception {
        // Not passed to persistObjects itself; it reaches the store only through the systemp
        // arrays of the two HMCs.
        SystemPComputerSystem p = (SystemPComputerSystem) mo(SystemPComputerSystem.class, "d8000000000000000000000000000001", "p570");
        ModelObject first = mo(HMC.class, "d8000000000000000000000000000002", "hmc1", "systemp", new SystemPComputerSystem[] { p },
            "parent", mo(ComputerSystem.class, "d8000000000000000000000000000003", "console1", "name", "console1"));
        ModelObject second = mo(HMC.class, "d8000000000000000000000000000004", "hmc2", "systemp", new SystemPComputerSystem[] { p },
            "parent", mo(ComputerSystem.class, "d8000000000000000000000000000005", "console2", "name", "console2"));
        tm.persistObjects(new ModelObject[] { first, second });

        // One row per managing HMC, each showing the name of that HMC's parent system, in the
        // order console1 then console2.
        assertEquals(Arrays.asList(Arrays.asList("console1"), Arrays.asList("console2")),
            rows(table(tab(panel("d8000000000000000000000000000001"), "HMCs"), "HMCs")));
    }

    @Test
    public void anAddressSpacesUdpPortsSortTheirAddressColumnAsAddresses() throws Exception {
        ModelObject space = mo(AddressSpace.class, "d4000000000000000000000000000001", "TCPIP", "label", "TCPIP");
        ModelObject udp = mo(UdpPort.class, "d4000000000000000000000000000002", "53", "portNumber", Integer.valueOf(53),
            "ipInterface", mo(IpInterface.class, "d4000000000000000000000000000003", "if", "ipAddress",
                mo(IpAddress.class, "d4000000000000000000000000000004", "10.1.1.1", "dotNotation", "10.1.1.1")));
        // The relationship of type accessedVia, from the address space to the port, is what puts
        // the port in the space's Network tab.
        Relationship via = (Relationship) mo(Relationship.class, "d4000000000000000000000000000005", "via", "type", "accessedVia",
            "source", space, "target", udp);
        tm.persistObjects(new ModelObject[] { space, udp, via });

        DetailTableData row = (DetailTableData) table(tab(panel("d4000000000000000000000000000001"), "Network"), "UDP Ports")
            .getRows().get(0);
        // Cells 0 and 1 of the row hold the port number and the address of its interface.
        assertEquals(Arrays.asList("53", "10.1.1.1"), Arrays.asList(String.valueOf(row.getValue(0)), String.valueOf(row.getValue(1))));
        // Column 1 sorts through IpAddressComparator, while column 0 has no comparator set.
        assertTrue(row.getComparator(1) instanceof IpAddressComparator);
        assertEquals(null, row.getComparator(0));
    }

    @Test
    public void aWebServicesPanelListsItsPortsAndServersAndAWebSphereServerItsWebServices() throws Exception {
        WSPort port = (WSPort) mo(WSPort.class, "d3000000000000000000000000000002", "QuotePort", "name", "QuotePort");
        ModelObject ws = mo(WebService.class, "d3000000000000000000000000000001", "QuoteService", "name", "QuoteService",
            "namespace", "urn:quotes", "ports", new WSPort[] { port },
            "definingDocs", new Document[] { (Document) mo(Document.class, "d3000000000000000000000000000005", "quotes.wsdl",
                "label", "quotes.wsdl") });
        ModelObject was = mo(WebSphereServer.class, "d3000000000000000000000000000004", "server1", "productName", "WebSphere");
        // Ties the port to the server through the endpoint, which lets both panels reach each
        // other.
        ModelObject endpoint = mo(WSEndpoint.class, "d3000000000000000000000000000003", "endpoint", "port", port, "provider", was);
        tm.persistObjects(new ModelObject[] { ws, was, endpoint });

        DetailPanelModel model = panel("d3000000000000000000000000000001");
        // A web service panel has just these two tabs.
        assertEquals(Arrays.asList("General", "Servers"), names(model.getTabs()));
        assertEquals("QuotePort", rows(table(tab(model, "General"), "Web Service Detail")).get(0).get(0));
        // Only the first two cells, server name and product name, are checked; any further cells
        // in the row are not.
        assertEquals(Arrays.asList("server1", "WebSphere"),
            rows(table(tab(model, "Servers"), "Web Service Servers")).get(0).subList(0, 2));
        // a web service with no application still fills the applications column
        DetailTableModel services = null;
        // The outer loop stops after the tab that holds the table, but the inner loop still reads
        // the rest of that tab, so within it the last matching table wins.
        for (Iterator it = panel("d3000000000000000000000000000004").getTabs().iterator(); it.hasNext() && services == null;) {
            for (Iterator t = ((DetailPanelTab) it.next()).getTables().iterator(); t.hasNext();) {
                DetailTableModel table = (DetailTableModel) t.next();
                if (table != null && "Web Services".equals(table.getTitle())) {
                    services = table;
                }
            }
        }
        assertNotNull(services);
        DetailTableData row = (DetailTableData) services.getRows().get(0);
        // No application points at the service, and the last column holds a single space, not an
        // empty string.
        assertEquals(Arrays.asList("QuoteService", "urn:quotes", "quotes.wsdl", " "), rows(services).get(0));
        // Every column has a value, so the missing application does not shorten the row.
        assertEquals(row.getColumns().size(), row.getValues().size());
    }

    @Test
    public void aSunSystemsTabsComeAfterItsFirstAndItsControllersAreListedOnceEach() throws Exception {
        ModelObject host = mo(ComputerSystem.class, "d5000000000000000000000000000001", "sc-host", "label", "sc-host");
        ModelObject sun = mo(SunSPARCUnitaryComputerSystem.class, "d5000000000000000000000000000002", "sun1");
        // Both controllers have the same host but different controllerRole values; the SCs table
        // is expected to hold a single row.
        ModelObject sc1 = mo(SystemController.class, "d5000000000000000000000000000003", "sc1", "parent", host,
            "sunfireComputerSystem", sun, "controllerRole", Integer.valueOf(2));
        ModelObject sc2 = mo(SystemController.class, "d5000000000000000000000000000004", "sc2", "parent", host,
            "sunfireComputerSystem", sun, "controllerRole", Integer.valueOf(3));
        // The host is not passed here; it is stored through the parent links of the two
        // controllers.
        tm.persistObjects(new ModelObject[] { sun, sc1, sc2 });

        DetailPanelModel model = panel("d5000000000000000000000000000002");
        // General comes first and the system's own tabs follow it in this order.
        assertEquals(Arrays.asList("General", "SCs", "DSDs", "Network", "Dependencies"),
            names(model.getTabs()));
        // The single row pairs the shared host's label with the text "main".
        assertEquals(Arrays.asList(Arrays.asList("sc-host", "main")), rows(table(tab(model, "SCs"), "SC")));
    }

    @Test
    public void aDomainListsItsBoardsWithTheirSlotsStateAndABoardItself() throws Exception {
        // Given a name and a boardType, while the second board has only a label.
        Board sb0 = (Board) mo(Board.class, "d9000000000000000000000000000002", "SB0", "name", "SB0", "boardType", Integer.valueOf(3));
        Board ib6 = (Board) mo(Board.class, "d9000000000000000000000000000003", "IB6", "label", "IB6");
        ModelObject dsd = mo(DynamicSystemDomain.class, "d9000000000000000000000000000001", "domainA", "board", new Board[] { sb0, ib6 });
        // A slot whose physicalFrame is board SB0 supplies the slot name and state in that board's
        // row.
        ModelObject slot = mo(Slot.class, "d9000000000000000000000000000004", "sb0", "name", "sb0", "slotState", Integer.valueOf(3),
            "physicalFrame", sb0);
        tm.persistObjects(new ModelObject[] { dsd, slot });

        List<List<String>> boards = rows(table(tab(panel("d9000000000000000000000000000001"), "Boards"), "Boards"));
        // The cell that reads "null" is a null value turned to text by rows; the other texts are
        // what the server renders for the board's and slot's values.
        assertEquals(Arrays.asList("SB0", "unknown", "null", "system", "connected"), boards.get(0));
        // Rows follow the order of the domain's board array.
        assertEquals("IB6", boards.get(1).get(0));
        // A board's own panel has a Boards (General) tab whose General table starts with the
        // board's name.
        assertEquals("SB0", rows(table(tab(panel("d9000000000000000000000000000002"), "Boards (General)"), "General")).get(0).get(0));
    }

    @Test
    public void aDataSharingGroupFederatesItsSubsystemAndAStorageSubsystemContainsItsMembers() throws Exception {
        ModelObject db2 = mo(DB2Subsystem.class, "da000000000000000000000000000002", "DB2A", "label", "DB2A");
        ModelObject group = mo(DB2DataSharingGroup.class, "da000000000000000000000000000001", "DSGA", "label", "DSGA", "DB2Subsystem", db2);
        ModelObject subsystem = mo(StorageSubSystem.class, "da000000000000000000000000000003", "DS1", "label", "DS1",
            "members", new StorageVolume[] { (StorageVolume) mo(StorageVolume.class, "da000000000000000000000000000004", "vol1", "label", "vol1"),
                (StorageVolume) mo(StorageVolume.class, "da000000000000000000000000000005", "vol2", "label", "vol2") });
        tm.persistObjects(new ModelObject[] { group, subsystem });

        // A Related row reads source type, source label, relation, target type and target label.
        assertEquals(Arrays.asList(Arrays.asList("DB2 Data Sharing Group", "DSGA", "Federates", "DB2 Subsystem", "DB2A")),
            rows((DetailTableModel) tab(panel("da000000000000000000000000000001"), "Related").getTables().get(0)));
        // One Contains row per member volume, in the order of the members array.
        assertEquals(Arrays.asList(Arrays.asList("Storage Subsystem", "DS1", "Contains", "Storage Volume", "vol1"),
            Arrays.asList("Storage Subsystem", "DS1", "Contains", "Storage Volume", "vol2")),
            rows((DetailTableModel) tab(panel("da000000000000000000000000000003"), "Related").getTables().get(0)));
    }

    @Test
    public void routesStorageAndTheApplicationsOfAnEndpointAreListed() throws Exception {
        // Destination, next hop and interface come from separate objects and become the cells of
        // one routing table row.
        IpRoute route = (IpRoute) mo(IpRoute.class, "d6000000000000000000000000000002", "route",
            "destination", mo(IpAddress.class, "d6000000000000000000000000000003", "10.2.0.0", "dotNotation", "10.2.0.0"),
            "nextHop", mo(IpAddress.class, "d6000000000000000000000000000004", "10.0.0.1", "dotNotation", "10.0.0.1"),
            "interface", mo(L2Interface.class, "d6000000000000000000000000000005", "eth0", "name", "eth0"));
        // The volume and partition below refer to this system as parent and so fill its Storage
        // tab.
        ModelObject cs = mo(ComputerSystem.class, "d6000000000000000000000000000001", "router1", "routingTable", new IpRoute[] { route });
        ModelObject volume = mo(StorageVolume.class, "d6000000000000000000000000000006", "vol0", "parent", cs);
        ModelObject partition = mo(DiskPartition.class, "d6000000000000000000000000000007", "sda1", "parent", cs);
        WSPort port = (WSPort) mo(WSPort.class, "d6000000000000000000000000000009", "OrderPort", "name", "OrderPort");
        ModelObject ws = mo(WebService.class, "d6000000000000000000000000000008", "OrderService", "name", "OrderService", "ports", new WSPort[] { port });
        ModelObject was = mo(WebSphereServer.class, "d600000000000000000000000000000a", "server2", "productName", "WebSphere");
        WSEndpoint endpoint = (WSEndpoint) mo(WSEndpoint.class, "d600000000000000000000000000000b", "endpoint", "port", port, "provider", was);
        // The application reaches the web service only through its endpoint, the endpoint's port
        // and the service's ports array.
        ModelObject app = mo(J2EEApplication.class, "d600000000000000000000000000000c", "orders.ear", "SAPs", new WSEndpoint[] { endpoint });
        tm.persistObjects(new ModelObject[] { cs, volume, partition, ws, endpoint, app });

        DetailPanelModel model = panel("d6000000000000000000000000000001");
        // The third cell is expected as an empty string, which differs from the single space used
        // in the web services table above.
        assertEquals(Arrays.asList(Arrays.asList("10.2.0.0", "10.0.0.1", "", "eth0")), rows(table(tab(model, "Network"), "Routing Table")));
        // the partitions' table is titled as the volumes' one
        List storage = tab(model, "Storage").getTables();
        assertEquals("vol0", rows((DetailTableModel) storage.get(0)).get(0).get(0));
        assertEquals("sda1", rows((DetailTableModel) storage.get(1)).get(0).get(0));
        // The service's Servers table names the application reached through the endpoint.
        List<String> server = rows(table(tab(panel("d6000000000000000000000000000008"), "Servers"), "Web Service Servers")).get(0);
        assertTrue(server.toString(), server.contains("orders.ear"));
    }

    @Test
    public void anHmcListsTheControlSoftwareAndFixesOfItsParent() throws Exception {
        ModelObject frame = mo(ComputerSystem.class, "d7000000000000000000000000000001", "frame1");
        ModelObject hmc = mo(HMC.class, "d7000000000000000000000000000002", "hmc1", "parent", frame);
        // Control software and its fixes belong to the HMC's parent, not to the HMC, yet the HMC's
        // Software tab shows them.
        ModelObject software = mo(ControlSoftware.class, "d7000000000000000000000000000003", "HMC code", "parent", frame,
            "versionString", "V7R3", "buildLevel", "20081114.1", "fixes", new SoftwareFix[] {
                (SoftwareFix) mo(SoftwareFix.class, "d7000000000000000000000000000004", "fix", "productId", "MH01152") });
        tm.persistObjects(new ModelObject[] { hmc, software });

        DetailPanelTab tab = tab(panel("d7000000000000000000000000000002"), "Software");
        List<List<String>> control = rows(table(tab, "Control Software"));
        // The version is in the first row and the build level in the second, so this table gives
        // one attribute per row.
        assertTrue(control.toString(), control.get(0).contains("V7R3") && control.get(1).contains("20081114.1"));
        assertEquals("MH01152", rows(table(tab, "Software Fixes")).get(0).get(0));
    }

    @Test
    public void aSystemWithSeveralFunctionsKeepsTheTabsOfEach() throws Exception {
        // The two functions give the system the tabs of an HMC and of a system controller besides
        // its own.
        ModelObject hmc = mo(HMC.class, "da000000000000000000000000000002", "hmc", "name", "HMC");
        ModelObject sc = mo(SystemController.class, "da000000000000000000000000000003", "sc", "name", "SC");
        tm.persistObjects(new ModelObject[] { mo(ComputerSystem.class, "da000000000000000000000000000001", "both",
            "functions", new ModelObject[] { hmc, sc }) });

        // Three General tabs are kept side by side, not merged, and Software comes in with them.
        assertEquals(Arrays.asList("General", "General", "General", "Software", "Dependencies", "Administrative Information",
            "Management Software Systems", "Artifact Information", "Extended Attributes"), names(panel("da000000000000000000000000000001").getTabs()));
    }

    @Test
    public void anUnknownGuidIsReported() throws Exception {
        // No object with this guid was stored, and the call has to end with an ApiException.
        try {
            panel("ee000000000000000000000000000001");
            fail();
        } catch (ApiException expected) {
            // The message names the missing guid, so only its text is checked, not the exception's
            // cause.
            assertTrue(expected.getMessage(), expected.getMessage().contains("No object ee000000000000000000000000000001"));
        }
    }
}
