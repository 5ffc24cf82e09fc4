package com.seldelor.proxy.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.cdb.api.ApiFactory;
import com.seldelor.platform.jini.ServiceAccessor;
import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.topology.process.MSSObjectLink;
import com.seldelor.proxy.api.server.ApiServer;
import com.seldelor.proxy.api.server.ApiServerServiceInterface;

/** Each ApiCLI subcommand, run through ApiCLI's own parsing against the stand-in API server on loopback. */
public class ApiCliServerTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static ApiServer server;
    private static int port;

    private static final String CS = "com.seldelor.platform.model.topology.sys.ComputerSystem";
    private static final String MSS = "com.seldelor.platform.model.topology.process.ManagementSoftwareSystem";

    @BeforeClass
    public static void startServer() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("com.seldelor.api.users", "admin:secret");
        server = ApiServer.start(port);
        // main sets the logger up before it parses
        Field log = ApiCLI.class.getDeclaredField("LOG");
        log.setAccessible(true);
        log.set(null, LogFactory.getLogger(ApiCLI.class));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** ApiCLI as admin: whether it succeeded, what it printed, what it reported. */
    private static String[] cli(String... args) {
        String[] all = new String[args.length + 6];
        System.arraycopy(new String[] { "-u", "admin", "-p", "secret", "-P", String.valueOf(port) }, 0, all, 0, 6);
        System.arraycopy(args, 0, all, 6, args.length);
        return raw(all);
    }

    private static String[] raw(String... args) {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
        System.setOut(new PrintStream(o, true));
        System.setErr(new PrintStream(e, true));
        try {
            boolean ok = ApiCLI.parse(args);
            return new String[] { String.valueOf(ok), o.toString(), e.toString() };
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
    }

    private static String object(String cls, String guid, String body) {
        return "    <" + cls + " guid=\"" + guid + "\">\n" + body + "    </" + cls + ">\n";
    }

    /** A file of the form import reads, holding the objects. */
    private static File file(String... objects) throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<results>\n" + String.join("", objects) + "</results>\n").getBytes("UTF-8"));
        return f;
    }

    private static String system(String guid, String fqdn) {
        return object(CS, guid, "        <Fqdn>" + fqdn + "</Fqdn>\n");
    }

    private static void assertOk(String[] r) {
        assertEquals(r[2], "true", r[0]);
    }

    private static String aMinuteAgo() {
        return new SimpleDateFormat("MM/dd/yy hh:mm:ss a", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 60000));
    }

    @Test
    public void importedFilesAndDirectoriesAreFound() throws Exception {
        assertOk(cli("import", file(system("1a000000000000000000000000000001", "one.example.com")).toURI().toString()));
        File dir = tmp.newFolder();
        Files.write(new File(dir, "two.xml").toPath(), Files.readAllBytes(file(system("1a000000000000000000000000000002", "two.example.com")).toPath()));
        String[] r = cli("import", dir.toURI().toString());
        assertOk(r);
        assertTrue(r[1], r[1].contains("The import is done."));
        String found = cli("find", "ComputerSystem")[1];
        assertTrue(found, found.contains("<Fqdn>one.example.com</Fqdn>") && found.contains("<Fqdn>two.example.com</Fqdn>"));
        assertTrue(found, found.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<results ") && found.trim().endsWith("</results>"));
    }

    @Test
    public void findTakesAGuidAnMssAndAnOutputFile() throws Exception {
        assertOk(cli("import", file(object(MSS, "1b0000000000000000000000000000ff", "        <MSSName>scanner-b</MSSName>\n")).toURI().toString()));
        assertOk(cli("import", "--", "-n", "scanner-b", file(system("1b000000000000000000000000000001", "reported.example.com")).toURI().toString()));
        assertOk(cli("import", file(system("1b000000000000000000000000000002", "other.example.com")).toURI().toString()));
        String one = cli("find", "--", "-g", "1b000000000000000000000000000002")[1];
        assertTrue(one, one.contains("<Fqdn>other.example.com</Fqdn>") && !one.contains("reported.example.com"));
        String byMss = cli("find", "--", "-n", "scanner-b", "ComputerSystem")[1];
        assertTrue(byMss, byMss.contains("reported.example.com") && !byMss.contains("other.example.com"));
        File out = new File(tmp.getRoot(), "found.xml");
        String[] toFile = cli("find", "--", "-o", out.getPath(), "ComputerSystem");
        assertOk(toFile);
        assertEquals("", toFile[1]);
        assertTrue(new String(Files.readAllBytes(out.toPath()), "UTF-8").contains("<Fqdn>reported.example.com</Fqdn>"));
    }

    @Test
    public void findListsTheChangedObjectsAndChangesTheHistory() throws Exception {
        String from = aMinuteAgo();
        assertOk(cli("import", file(system("1c000000000000000000000000000001", "changed.example.com")).toURI().toString()));
        assertOk(cli("import", file(system("1c000000000000000000000000000001", "changed-again.example.com")).toURI().toString()));
        String changed = cli("find", "--", "-c", "1", "-f", from, "ComputerSystem")[1];
        assertTrue(changed, changed.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<api-results>") && changed.contains("changed-again.example.com"));
        String history = cli("changes", "1c000000000000000000000000000001", from)[1];
        assertTrue(history, history.contains("<change type=\"created\"") && history.contains("<change type=\"updated\""));
    }

    @Test
    public void exportWritesAFilePerClassThatImportReadsBack() throws Exception {
        assertOk(cli("import", file(system("1d000000000000000000000000000001", "exported.example.com")).toURI().toString()));
        File dir = new File(tmp.getRoot(), "export");
        assertOk(cli("export", dir.getPath()));
        File systems = new File(dir, CS + ".xml");
        assertTrue(systems.isFile());
        assertOk(cli("delete", "1d000000000000000000000000000001"));
        assertOk(cli("import", systems.toURI().toString()));
        assertTrue(cli("find", "--", "-g", "1d000000000000000000000000000001")[1].contains("exported.example.com"));
    }

    @Test
    public void aDeletedObjectIsGone() throws Exception {
        assertOk(cli("import", file(system("1e000000000000000000000000000001", "deleted.example.com")).toURI().toString()));
        String[] r = cli("delete", "1e000000000000000000000000000001");
        assertOk(r);
        assertTrue(r[1], r[1].contains("The object 1e000000000000000000000000000001 was deleted."));
        String[] gone = cli("find", "--", "-g", "1e000000000000000000000000000001");
        assertEquals("false", gone[0]);
        assertTrue(gone[2], gone[2].contains("No object has the guid 1e000000000000000000000000000001"));
    }

    @Test
    public void versionsAreCreatedListedAndDeleted() throws Exception {
        String[] created = cli("version", "--", "-c", "release-7", "the seventh");
        assertOk(created);
        String id = created[1].replaceAll("(?s).*Version (\\d+) was created.*", "$1");
        assertTrue(cli("version", "getall")[1].contains(id + "\t release-7"));
        assertOk(cli("version", "--", "-d", id));
        assertFalse(cli("version", "getall")[1].contains("release-7"));
    }

    @Test
    public void topologyIsClearedAndRebuilt() throws Exception {
        assertOk(cli("import", file(system("1f000000000000000000000000000001", "cleared.example.com")).toURI().toString()));
        assertTrue(cli("topology", "clear")[1].contains("The topology was cleared."));
        assertEquals("<results/>", cli("find", "ComputerSystem")[1].trim());
        assertTrue(cli("topology", "rebuild")[1].contains("The topology was rebuilt."));
    }

    @Test
    public void aDiscoveryRunIsStartedReportedAndAborted() throws Exception {
        assertTrue(cli("discover", "start", "10.0.0.0/255.255.255.0")[1].contains("The discovery run was started."));
        assertTrue(cli("discover", "status")[1].contains("10.0.0.0"));
        assertEquals("false", cli("discover", "start", "10.1.0.1")[0]);
        assertTrue(cli("discover", "abort")[1].contains("The discovery run was aborted."));
        assertTrue(cli("discover", "status")[1].contains("No discovery run is in progress."));
    }

    @Test
    public void wrongPasswordsUnknownGuidsAndBadDatesAreReported() throws Exception {
        String[] login = raw("-u", "admin", "-p", "wrong", "-P", String.valueOf(port), "version", "getall");
        assertEquals("false", login[0]);
        assertTrue(login[2], login[2].contains("ApiLoginException") && login[2].contains("The user name or the password is wrong."));
        assertEquals("false", cli("delete", "1e0000000000000000000000000000ff")[0]);
        String[] date = cli("changes", "1c000000000000000000000000000001", "yesterday");
        assertEquals("false", date[0]);
        assertTrue(date[2], date[2].contains("A date could not be read: Unparseable date: \"yesterday\""));
        String[] unknown = cli("frobnicate");
        assertEquals("false", unknown[0]);
        assertTrue(unknown[2], unknown[2].contains("Unknown subcommand."));
    }

    @Test
    public void theLookupServiceHandsOutTheServerAndFactorySessionsReachIt() throws Exception {
        ServiceAccessor accessor = new ServiceAccessor(ApiServerServiceInterface.class, "127.0.0.1", port);
        try {
            assertNotNull(accessor.getService(5000));
        } finally {
            accessor.terminate();
        }
        ApiConnection conn = ApiFactory.getInstance().getApiConnection("127.0.0.1", port, null, false);
        ApiSession session = ApiFactory.getInstance().getSession(conn, "admin", "secret", 0L);
        CMDBApi api = session.createCMDBApi();
        long id = api.createVersion("from-factory", "made through ApiFactory");
        assertEquals(id, api.getAllVersions()[api.getAllVersions().length - 1].getVersion());
        api.close();
    }

    /** The cursor stands after the last row once next() has passed it, and previous() goes back to that row (G16). */
    @Test
    public void theCursorEndsAfterTheLastRow() throws Exception {
        assertOk(cli("import", file(object(CS, "2a000000000000000000000000000001", "        <Name>cursor</Name>\n        <Fqdn>c1</Fqdn>\n"),
            object(CS, "2a000000000000000000000000000002", "        <Name>cursor</Name>\n        <Fqdn>c2</Fqdn>\n")).toURI().toString()));
        ApiSession session = ApiFactory.getInstance().getSession(
            ApiFactory.getInstance().getApiConnection("127.0.0.1", port, null, false), "admin", "secret", 0L);
        DataResultSet rs = session.createDataApi().executeQuery("SELECT * FROM ComputerSystem WHERE name == 'cursor'", null, null);
        assertTrue(rs.next());
        assertTrue(rs.next());
        assertFalse(rs.next());
        assertTrue(rs.isAfterLast());
        assertFalse(rs.isLast());
        assertTrue(rs.previous());
        assertTrue(rs.isLast());
        assertEquals("c2", rs.getString("Fqdn"));
        session.close();
    }

    /** The link query of an object and a management software system reaches the server whole (G17). */
    @Test
    public void theLinksOfAnObjectToAnMssAreFound() throws Exception {
        Guid mss = new Guid("3a0000000000000000000000000000ff");
        assertOk(cli("import", file(object(MSS, mss.toString(), "        <MSSName>scanner-l</MSSName>\n")).toURI().toString()));
        assertOk(cli("import", "--", "-m", mss.toString(), file(system("3a000000000000000000000000000001", "linked.example.com")).toURI().toString()));
        ApiSession session = ApiFactory.getInstance().getSession(
            ApiFactory.getInstance().getApiConnection("127.0.0.1", port, null, false), "admin", "secret", 0L);
        MSSObjectLink[] links = session.createCompatibilityApi().getManagementSoftwareSystemLinks(
            new Guid("3a000000000000000000000000000001"), mss, null);
        assertEquals(1, links.length);
        assertEquals(mss, links[0].getMss().getGuid());
        session.close();
    }
}
