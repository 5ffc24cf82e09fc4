/*
 * Runs the API client against an ApiServer started in this JVM on a free loopback port, and checks
 * both ApiCLI's subcommands and the client APIs. ApiCLI.parse is called directly, with System.out
 * and System.err swapped for buffers. The CMDB, compatibility, authorization and naming APIs are
 * reached through ApiFactory sessions. The server starts once for the class with two users read
 * from system properties, one of them an administrator, and every test works on its one shared
 * store. Each test keeps to its own guid prefix and object names, so objects left by other tests
 * do not change its counts. Helpers build import files, computer systems and relationships.
 */
package com.seldelor.proxy.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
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
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.domain.CMDBDomain;
import com.seldelor.authorizationmgr.client.AccessDecision;
import com.seldelor.authorizationmgr.client.Resource;
import com.seldelor.authorizationmgr.client.RuntimePermission;
import com.seldelor.platform.model.topology.core.Collection;
import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.platform.model.topology.meta.ObjectAttribute;
import com.seldelor.platform.model.topology.meta.RelationshipType;
import com.seldelor.platform.model.topology.process.AccessCollection;
import com.seldelor.platform.model.topology.process.DataPermission;
import com.seldelor.platform.model.topology.process.ManagementSoftwareSystem;
import com.seldelor.platform.model.topology.process.Permission;
import com.seldelor.platform.model.topology.process.Person;
import com.seldelor.platform.model.topology.process.Role;
import com.seldelor.platform.model.topology.relation.Contains;
import com.seldelor.securitymgr.client.User;
import com.seldelor.platform.model.topology.meta.ObjectClass;
import com.seldelor.platform.model.topology.meta.UserDataMeta;
import com.seldelor.platform.model.topology.process.MSSObjectLink;
import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.platform.model.topology.sys.OperatingSystem;
import com.seldelor.platform.model.util.GuidResult;
import com.seldelor.platform.model.util.NamingUtilityFactory;
import com.seldelor.proxy.api.common.AttrNameValue;
import com.seldelor.proxy.api.util.ModelObjectFactory;
import com.seldelor.reports.data.ChangeHistory;
import com.seldelor.proxy.api.server.ApiServer;
import com.seldelor.proxy.api.server.ApiServerServiceInterface;

/** The API client against the stand-in API server on loopback: each ApiCLI subcommand through ApiCLI's own parsing, and the client APIs. */
public class ApiServerJobsTest {

    /**
     * A class rule, so one folder serves all tests. newFile and newFolder pick unique names, so
     * tests do not overwrite each other's files.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set once in startServer and used by every test; stopped in stopServer.
     */
    private static ApiServer server;
    private static int port;

    private static final String CS = "com.seldelor.platform.model.topology.sys.ComputerSystem";
    private static final String MSS = "com.seldelor.platform.model.topology.process.ManagementSoftwareSystem";

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port. The socket is closed before ApiServer binds
        // the same number.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Users are name:password pairs separated by commas. They are set before start so the
        // server has them.
        System.setProperty("com.seldelor.api.users", "admin:secret,guest:guest");
        // Only admin is an administrator. guest serves where a user without that right is needed.
        System.setProperty("com.seldelor.api.admins", "admin");
        server = ApiServer.start(port);
        // main sets the logger up before it parses
        Field log = ApiCLI.class.getDeclaredField("LOG");
        log.setAccessible(true);
        log.set(null, LogFactory.getLogger(ApiCLI.class));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Stops the shared server once, after every test of the class.
        server.stop();
    }

    /** ApiCLI as admin: whether it succeeded, what it printed, what it reported. */
    private static String[] cli(String... args) {
        // The first six slots hold user, password and port options for admin, and the test's own
        // arguments follow them.
        String[] all = new String[args.length + 6];
        System.arraycopy(new String[] { "-u", "admin", "-p", "secret", "-P", String.valueOf(port) }, 0, all, 0, 6);
        System.arraycopy(args, 0, all, 6, args.length);
        return raw(all);
    }

    private static String[] raw(String... args) {
        // The real streams are kept and restored in finally, even if parse throws, so later tests
        // print normally again.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
        // Autoflush is on, so everything printed is in the buffers when they are turned into
        // strings.
        System.setOut(new PrintStream(o, true));
        System.setErr(new PrintStream(e, true));
        try {
            boolean ok = ApiCLI.parse(args);
            // Result is {"true" or "false" from parse, stdout, stderr}.
            return new String[] { String.valueOf(ok), o.toString(), e.toString() };
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
    }

    private static String object(String cls, String guid, String body) {
        // Opening and closing elements indented as import files are read, with the guid as an
        // attribute and the body between them.
        return "    <" + cls + " guid=\"" + guid + "\">\n" + body + "    </" + cls + ">\n";
    }

    /** A file of the form import reads, holding the objects. */
    private static File file(String... objects) throws Exception {
        File f = tmp.newFile();
        // A results root under an XML declaration, in UTF-8. newFile gives a unique name on each
        // call.
        Files.write(f.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<results>\n" + String.join("", objects) + "</results>\n").getBytes("UTF-8"));
        return f;
    }

    private static String system(String guid, String fqdn) {
        // Only the Fqdn element is set on the imported system.
        return object(CS, guid, "        <Fqdn>" + fqdn + "</Fqdn>\n");
    }

    private static void assertOk(String[] r) {
        // stderr is the message, so a failed subcommand shows what it reported.
        assertEquals(r[2], "true", r[0]);
    }

    private static String aMinuteAgo() {
        // Month/day/two-digit year with a 12-hour clock and AM/PM, in English, set one minute
        // back. Changes made right after this call fall inside the window.
        return new SimpleDateFormat("MM/dd/yy hh:mm:ss a", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 60000));
    }

    @Test
    public void importedFilesAndDirectoriesAreFound() throws Exception {
        // import takes a URI, here a file URI.
        assertOk(cli("import", file(system("1a000000000000000000000000000001", "one.example.com")).toURI().toString()));
        File dir = tmp.newFolder();
        // A copy named two.xml is placed in a directory of its own, so the directory import below
        // has exactly one file to read.
        Files.write(new File(dir, "two.xml").toPath(), Files.readAllBytes(file(system("1a000000000000000000000000000002", "two.example.com")).toPath()));
        String[] r = cli("import", dir.toURI().toString());
        assertOk(r);
        assertTrue(r[1], r[1].contains("The import is done."));
        String found = cli("find", "ComputerSystem")[1];
        assertTrue(found, found.contains("<Fqdn>one.example.com</Fqdn>") && found.contains("<Fqdn>two.example.com</Fqdn>"));
        // The results element carries attributes, hence '<results ' with a space. The trim allows
        // a trailing newline after the root.
        assertTrue(found, found.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<results ") && found.trim().endsWith("</results>"));
    }

    @Test
    public void findTakesAGuidAnMssAndAnOutputFile() throws Exception {
        assertOk(cli("import", file(object(MSS, "1b0000000000000000000000000000ff", "        <MSSName>scanner-b</MSSName>\n")).toURI().toString()));
        // '--' ends ApiCLI's own options, so -n goes to the import subcommand. It names the
        // management software system the objects are reported under, which is imported first.
        assertOk(cli("import", "--", "-n", "scanner-b", file(system("1b000000000000000000000000000001", "reported.example.com")).toURI().toString()));
        assertOk(cli("import", file(system("1b000000000000000000000000000002", "other.example.com")).toURI().toString()));
        // -g selects one object by its guid, so the other system must not be printed.
        String one = cli("find", "--", "-g", "1b000000000000000000000000000002")[1];
        assertTrue(one, one.contains("<Fqdn>other.example.com</Fqdn>") && !one.contains("reported.example.com"));
        // With -n only systems reported under scanner-b come back.
        String byMss = cli("find", "--", "-n", "scanner-b", "ComputerSystem")[1];
        assertTrue(byMss, byMss.contains("reported.example.com") && !byMss.contains("other.example.com"));
        File out = new File(tmp.getRoot(), "found.xml");
        // With -o the result goes to the file, so stdout stays empty.
        String[] toFile = cli("find", "--", "-o", out.getPath(), "ComputerSystem");
        assertOk(toFile);
        assertEquals("", toFile[1]);
        assertTrue(new String(Files.readAllBytes(out.toPath()), "UTF-8").contains("<Fqdn>reported.example.com</Fqdn>"));
    }

    @Test
    public void findListsTheChangedObjectsAndChangesTheHistory() throws Exception {
        // Taken before both imports, so both changes lie after the start time.
        String from = aMinuteAgo();
        assertOk(cli("import", file(system("1c000000000000000000000000000001", "changed.example.com")).toURI().toString()));
        // The same guid a second time: this import updates the object created by the first.
        assertOk(cli("import", file(system("1c000000000000000000000000000001", "changed-again.example.com")).toURI().toString()));
        // -c picks the change kind and -f the start time. The list comes under an api-results root
        // and shows the object's current fqdn.
        String changed = cli("find", "--", "-c", "1", "-f", from, "ComputerSystem")[1];
        assertTrue(changed, changed.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<api-results>") && changed.contains("changed-again.example.com"));
        // created in the time, and updated after that
        assertTrue(cli("find", "--", "-c", "0", "-f", from, "ComputerSystem")[1].contains("changed-again.example.com"));
        // changes takes a guid and a start date and lists each change with a type attribute. Here
        // that is one creation and one update.
        String history = cli("changes", "1c000000000000000000000000000001", from)[1];
        assertTrue(history, history.contains("type=\"created\"") && history.contains("type=\"updated\""));
    }

    @Test
    public void exportWritesAFilePerClassThatImportReadsBack() throws Exception {
        assertOk(cli("import", file(system("1d000000000000000000000000000001", "exported.example.com")).toURI().toString()));
        File dir = new File(tmp.getRoot(), "export");
        // The export directory does not exist beforehand. Export writes one file per class, named
        // after the class's full name plus .xml.
        assertOk(cli("export", dir.getPath()));
        File systems = new File(dir, CS + ".xml");
        assertTrue(systems.isFile());
        // Deleted first, so the object found afterwards can only come from the re-import of the
        // exported file.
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
        // find fails for a guid no object has, and reports it on stderr.
        assertEquals("false", gone[0]);
        assertTrue(gone[2], gone[2].contains("No object has the guid 1e000000000000000000000000000001"));
    }

    @Test
    public void versionsAreCreatedListedAndDeleted() throws Exception {
        // -c names the version, and the last argument is its description.
        String[] created = cli("version", "--", "-c", "release-7", "the seventh");
        assertOk(created);
        // Pulls N out of "Version N was created". If the text does not match, replaceAll returns
        // the whole output and the next check fails.
        String id = created[1].replaceAll("(?s).*Version (\\d+) was created.*", "$1");
        // getall prints each version as id, a tab, a space, then the name.
        assertTrue(cli("version", "getall")[1].contains(id + "\t release-7"));
        assertOk(cli("version", "--", "-d", id));
        assertFalse(cli("version", "getall")[1].contains("release-7"));
    }

    @Test
    public void topologyIsClearedAndRebuilt() throws Exception {
        assertOk(cli("import", file(system("1f000000000000000000000000000001", "cleared.example.com")).toURI().toString()));
        assertTrue(cli("topology", "clear")[1].contains("The topology was cleared."));
        // After clear, find prints an empty results element.
        assertEquals("<results/>", cli("find", "ComputerSystem")[1].trim());
        assertTrue(cli("topology", "rebuild")[1].contains("The topology was rebuilt."));
    }

    @Test
    public void aDiscoveryRunIsStartedReportedAndAborted() throws Exception {
        // The scope is given as an address and a netmask.
        assertTrue(cli("discover", "start", "10.0.0.0/255.255.255.0")[1].contains("The discovery run was started."));
        assertTrue(cli("discover", "status")[1].contains("10.0.0.0"));
        // A second start fails while the first run is still in progress.
        assertEquals("false", cli("discover", "start", "10.1.0.1")[0]);
        assertTrue(cli("discover", "abort")[1].contains("The discovery run was aborted."));
        // After abort, status reports that no run is in progress.
        assertTrue(cli("discover", "status")[1].contains("No discovery run is in progress."));
        // Imports a discovery profile named level2 so the next start can name it with -p.
        assertOk(cli("import", file(object("com.seldelor.platform.model.discovery.profile.DiscoveryProfile",
            "4a000000000000000000000000000001", "        <Name>level2</Name>\n")).toURI().toString()));
        assertOk(cli("discover", "start", "--", "-p", "level2", "10.3.0.1-10.3.0.9"));
        // The scope is given as an address range, and status names it together with its profile.
        assertTrue(cli("discover", "status")[1].contains("10.3.0.1-10.3.0.9 with profile level2"));
        assertOk(cli("discover", "abort"));
    }

    @Test
    public void wrongPasswordsUnknownGuidsAndBadDatesAreReported() throws Exception {
        // raw, not cli, so the wrong password is the only login offered. The client reports the
        // login exception's class and its text.
        String[] login = raw("-u", "admin", "-p", "wrong", "-P", String.valueOf(port), "version", "getall");
        assertEquals("false", login[0]);
        assertTrue(login[2], login[2].contains("ApiLoginException") && login[2].contains("The user name or the password is wrong."));
        // The guid belongs to no object, so the delete fails.
        assertEquals("false", cli("delete", "1e0000000000000000000000000000ff")[0]);
        String[] date = cli("changes", "1c000000000000000000000000000001", "yesterday");
        assertEquals("false", date[0]);
        // Dates are read in the form aMinuteAgo writes. Free text is reported with the parser's
        // own message.
        assertTrue(date[2], date[2].contains("A date could not be read: Unparseable date: \"yesterday\""));
        String[] unknown = cli("frobnicate");
        assertEquals("false", unknown[0]);
        assertTrue(unknown[2], unknown[2].contains("Unknown subcommand."));
    }

    @Test
    public void theLookupServiceHandsOutTheServerAndFactorySessionsReachIt() throws Exception {
        // Asks the lookup service on the server's port for the server. terminate sits in finally
        // so the accessor is released even if getService fails.
        ServiceAccessor accessor = new ServiceAccessor(ApiServerServiceInterface.class, "127.0.0.1", port);
        try {
            assertNotNull(accessor.getService(5000));
        } finally {
            accessor.terminate();
        }
        // Connects through ApiFactory on loopback and signs in as admin.
        ApiConnection conn = ApiFactory.getInstance().getApiConnection("127.0.0.1", port, null, false);
        ApiSession session = ApiFactory.getInstance().getSession(conn, "admin", "secret", 0L);
        CMDBApi api = session.createCMDBApi();
        long id = api.createVersion("from-factory", "made through ApiFactory");
        // A freshly created version is the last entry of getAllVersions.
        assertEquals(id, api.getAllVersions()[api.getAllVersions().length - 1].getVersion());
        // a session handed back to the pool signs in again as its user
        assertEquals("admin", new ApiSessionWrapper(session).createSession().getUser());
        api.close();
    }

    private static CMDBApi api() throws Exception {
        // A fresh admin CMDBApi on each call, which the calling test closes.
        return ApiFactory.getInstance().getSession(
            ApiFactory.getInstance().getApiConnection("127.0.0.1", port, null, false), "admin", "secret", 0L).createCMDBApi();
    }

    private static ComputerSystem computer(String guid, String name, String fqdn) throws Exception {
        // Made through the factory, with guid, name and fqdn set. The name lets a test's queries
        // pick out only its own objects.
        ComputerSystem cs = (ComputerSystem) ModelObjectFactory.newInstance(ComputerSystem.class);
        cs.setGuid(new Guid(guid));
        cs.setName(name);
        cs.setFqdn(fqdn);
        return cs;
    }

    /**
     * A cursor walks forward and back over three objects and reads values by name; it stands
     * after the last row once next() has passed it, and previous() goes back to that row.
     */
    @Test
    public void aQueryCursorWalksTheResult() throws Exception {
        CMDBApi api = api();
        // Three systems share the name 'cursor', so the query returns just these, read as c1, c2,
        // c3.
        api.update(new ModelObject[] { computer("2a000000000000000000000000000001", "cursor", "c1"),
            computer("2a000000000000000000000000000002", "cursor", "c2"), computer("2a000000000000000000000000000003", "cursor", "c3") }, null);
        // The query compares with == and quotes strings in single quotes.
        DataResultSet rs = api.executeQuery("SELECT * FROM ComputerSystem WHERE name == 'cursor'", null, null);
        assertTrue(rs.next());
        assertEquals("c1", rs.getString("Fqdn"));
        // Rows 2 and 3. The following next passes the end and returns false.
        assertTrue(rs.next() && rs.next());
        assertFalse(rs.next());
        assertTrue(rs.isAfterLast());
        // Past the last row the cursor is on no row, so isLast is false while isAfterLast is true.
        assertFalse(rs.isLast());
        assertTrue(rs.previous());
        assertTrue(rs.isLast());
        assertEquals("c3", rs.getString("Fqdn"));
        assertTrue(rs.first());
        assertEquals("c1", rs.getString("Fqdn"));
        // previous() from the first row leaves the cursor before the first row, on no row
        assertFalse(rs.previous());
        assertTrue(rs.isBeforeFirst());
        // absolute counts from 1, so row 2 is c2.
        assertTrue(rs.absolute(2));
        assertEquals("c2", rs.getString("Fqdn"));
        try {
            // Column 999 does not exist. The ApiException's message must name the index.
            rs.getString(999);
            fail();
        } catch (ApiException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("999"));
        }
        api.close();
    }

    @Test
    public void objectsAreFoundByQueryGuidAndFilter() throws Exception {
        CMDBApi api = api();
        api.update(new ModelObject[] { computer("2b000000000000000000000000000001", "finder", "f1.example.com"),
            computer("2b000000000000000000000000000002", "finder", "f2.example.com") }, null);
        // The query finds both 'finder' systems and returns them as an array.
        assertEquals(2, api.find("SELECT * FROM ComputerSystem WHERE name == 'finder'", 1, null, null).length);
        // Lookup by guid returns the single object, not an array.
        assertEquals("f2.example.com", ((ComputerSystem) api.find(new Guid("2b000000000000000000000000000002"), 1, null)).getFqdn());
        // The JDO form takes a class name and a filter on the field fqdn, written in lower case.
        ModelObject[] jdo = api.findJDO("ComputerSystem", "fqdn == 'f1.example.com'", null, 1, null, null);
        assertEquals(1, jdo.length);
        // XML can be fetched by guid or by class, and both carry the Fqdn element.
        assertTrue(api.findXML(new Guid("2b000000000000000000000000000001"), 4, 1, null).contains("<Fqdn>f1.example.com</Fqdn>"));
        assertTrue(api.findXML("ComputerSystem", 1, 4, null, null).contains("<Fqdn>f2.example.com</Fqdn>"));
        api.close();
    }

    @Test
    public void metadataComesFromTheModelInterfaces() throws Exception {
        CMDBApi api = api();
        // The display string comes from the model in the locale asked for.
        ObjectClass cs = api.getMetaData("ComputerSystem", Locale.ENGLISH);
        assertEquals(ComputerSystem.class.getName(), cs.getName());
        assertEquals("Computer System", cs.getDisplayString());
        List<String> names = new ArrayList<>();
        for (ObjectAttribute a : cs.getObjectAttributes()) {
            names.add(a.getName());
        }
        // Plain metadata leaves Guid out, while the overload with true in the next line includes
        // it.
        assertTrue(names.toString(), names.contains("Fqdn") && names.contains("MemorySize") && !names.contains("Guid"));
        assertTrue(names(api.getMetaData("ComputerSystem", true).getObjectAttributes()).contains("Guid"));
        assertTrue(Arrays.asList(api.getClassNames()).contains(ComputerSystem.class.getName()));
        // One metadata entry per class name.
        assertTrue(api.getAllMetaData().length == api.getClassNames().length);
        try {
            // An unknown class throws ApiException rather than returning null.
            api.getMetaData("NoSuchClass");
            fail();
        } catch (ApiException expected) {
        }
        api.close();
    }

    private static List<String> names(ObjectAttribute[] attributes) throws Exception {
        List<String> names = new ArrayList<>();
        for (ObjectAttribute a : attributes) {
            names.add(a.getName());
        }
        return names;
    }

    @Test
    public void changesAreSeenByALaterFindAndARollbackLeavesNoTrace() throws Exception {
        CMDBApi api = api();
        Guid host = new Guid("2c000000000000000000000000000001"), vm = new Guid("2c000000000000000000000000000002");
        // add creates new objects only. The same call with an existing guid fails further down.
        api.add(new ModelObject[] { computer(host.toString(), "host", "host.example.com"), computer(vm.toString(), "vm", "vm.example.com") }, null);
        ComputerSystem changed = computer(host.toString(), "host", "renamed.example.com");
        // update replaces the stored object by guid, so the host's fqdn becomes
        // renamed.example.com.
        api.update(changed, null);
        // Adds the vm's guid to the host's childSystem array by attribute name. A find at depth 2
        // then returns the child in full, fqdn included.
        api.addArrayElements(host, "childSystem", new Guid[] { vm }, null);
        ComputerSystem found = (ComputerSystem) api.find(host, 2, null);
        assertEquals("renamed.example.com", found.getFqdn());
        assertEquals("vm.example.com", found.getChildSystem()[0].getFqdn());
        api.removeArrayElements(host, "childSystem", new Guid[] { vm }, null);
        // After the removal the array is empty rather than null.
        assertEquals(0, ((ComputerSystem) api.find(host, 2, null)).getChildSystem().length);
        // Only guid and memory size are set. updateMerge keeps the stored fqdn, as the next checks
        // show.
        ComputerSystem merged = (ComputerSystem) ModelObjectFactory.newInstance(ComputerSystem.class);
        merged.setGuid(host);
        merged.setMemorySize(2048);
        api.updateMerge(new ModelObject[] { merged }, null);
        found = (ComputerSystem) api.find(host, 1, null);
        assertEquals("renamed.example.com", found.getFqdn());
        assertEquals(2048, found.getMemorySize());
        try {
            // A guid already stored makes add throw.
            api.add(new ModelObject[] { computer(host.toString(), "again", "again.example.com") }, null);
            fail();
        } catch (ApiException expected) {
        }
        // Both the update and the delete inside the transaction are undone by rollback.
        api.beginTransaction();
        api.update(computer(host.toString(), "host", "rolled-back.example.com"), null);
        api.delete(new Guid[] { vm }, null);
        api.rollback();
        assertEquals("renamed.example.com", ((ComputerSystem) api.find(host, 1, null)).getFqdn());
        // One hit for the vm's guid means the rolled-back delete left it in place.
        assertEquals(1, api.find("SELECT * FROM ComputerSystem WHERE guid == '" + vm + "'", 1, null, null).length);
        api.beginTransaction();
        api.delete(new Guid[] { vm }, null);
        // Committed, the delete takes effect, so the vm's guid finds nothing.
        api.commitTransaction();
        assertEquals(0, api.find("SELECT * FROM ComputerSystem WHERE guid == '" + vm + "'", 1, null, null).length);
        api.close();
    }

    @Test
    public void historyListsTheChangesInOrder() throws Exception {
        CMDBApi api = api();
        // start and end enclose every change of this test, so the history windows catch them all.
        long start = System.currentTimeMillis();
        Guid host = new Guid("2d000000000000000000000000000001"), vm = new Guid("2d000000000000000000000000000002");
        ComputerSystem h = computer(host.toString(), "history", "h1.example.com");
        // The child is stored in the same update as the host, so both are created by one call.
        h.setChildSystem(new ComputerSystem[] { computer(vm.toString(), "history-vm", "vm1.example.com") });
        api.update(h, null);
        api.update(computer(vm.toString(), "history-vm", "vm2.example.com"), null);
        api.delete(new Guid[] { vm }, null);
        long end = System.currentTimeMillis();
        // The flat history holds only the host's own changes: its creation.
        ChangeHistory[] flat = api.getChangeHistoryFlat(host, start, end);
        assertEquals(1, flat.length);
        assertEquals(DataApi.CREATED, flat[0].getChangeType());
        // The full history also lists changes to the objects the host holds.
        ChangeHistory[] withHeld = api.getChangeHistory(host, start, end);
        List<String> kinds = new ArrayList<>();
        for (ChangeHistory c : withHeld) {
            // The last two guid characters plus the change type: '02:1' is the vm's second change,
            // after its creation '02:0'.
            kinds.add(c.getGuid().toString().substring(30) + ":" + c.getChangeType());
        }
        assertEquals(Arrays.asList("01:0", "02:0", "02:1", "02:2"), kinds);
        // Filtered to deletions, the host's history still counts the vm's deletion.
        assertEquals(1, api.getChangeHistory(new Guid[] { host }, start, end, DataApi.DELETED).length);
        assertTrue(api.getChangeHistoryInXML(vm, start, end).contains("type=\"deleted\""));
        // withHeld[2] is the vm's update, and the host is the object it propagated to.
        assertEquals(host, api.getPropagatedChanges(withHeld[2].getId())[0].getGuid());
        assertEquals(1, api.findChanges("ComputerSystem", 1, start, end, DataApi.DELETED).length);
        assertTrue(api.findChangesInXml("ComputerSystem", 1, start, end, DataApi.CREATED).contains("h1.example.com"));
        // Within this window only ComputerSystem objects changed.
        assertEquals(Arrays.asList(ComputerSystem.class.getName()), Arrays.asList(api.getChangedClasses(start, end, DataApi.ANYCHANGE)));
        api.close();
    }

    @Test
    public void exportAndImportRoundTripRollingOverAtTheSize() throws Exception {
        CMDBApi api = api();
        api.update(new ModelObject[] { computer("2e000000000000000000000000000001", "export", "e1.example.com"),
            computer("2e000000000000000000000000000002", "export", "e2.example.com") }, null);
        File dir = tmp.newFolder();
        // Files roll over at the size 100. The two systems overflow the first file, so a second
        // file with the suffix .1 appears.
        api.exportData(dir, 100, null);
        File first = new File(dir, ComputerSystem.class.getName() + ".xml");
        assertTrue(first.isFile() && new File(dir, ComputerSystem.class.getName() + ".xml.1").isFile());
        // Deleted so the count after the import can only come from the exported files.
        api.delete(new Guid[] { new Guid("2e000000000000000000000000000001"), new Guid("2e000000000000000000000000000002") }, null);
        // The directory URI imports every file in it, the rolled-over one included.
        api.importData(dir.toURI(), false, null);
        assertEquals(2, api.find("SELECT * FROM ComputerSystem WHERE name == 'export'", 1, null, null).length);
        api.close();
    }

    @Test
    public void extendedAttributesAreDefinedSetAndRead() throws Exception {
        CMDBApi api = api();
        Guid host = new Guid("2f000000000000000000000000000001");
        api.update(computer(host.toString(), "extended", "x.example.com"), null);
        // Defines an extended attribute named rack for ComputerSystem.
        UserDataMeta rack = (UserDataMeta) ModelObjectFactory.newInstance(UserDataMeta.class);
        rack.setName("rack");
        rack.setClassName("ComputerSystem");
        api.defineExtendedAttributeMeta(rack);
        UserDataMeta[] defined = api.getExtendedAttributeMeta("ComputerSystem");
        assertEquals("rack", defined[0].getName());
        api.setExtendedAttributes(host, new AttrNameValue[] { new AttrNameValue("rack", "R12") });
        assertEquals("R12", api.getExtendedAttributes(host)[0].getValue());
        try {
            // shelf was never defined, so setting it fails.
            api.setExtendedAttributes(host, new AttrNameValue[] { new AttrNameValue("shelf", "3") });
            fail();
        } catch (ApiException expected) {
        }
        // Removing the definition also removes the value stored on the object.
        api.removeExtendedAttributeMeta("ComputerSystem", defined[0].getGuid());
        assertEquals(0, api.getExtendedAttributeMeta("ComputerSystem").length);
        assertEquals(0, api.getExtendedAttributes(host).length);
        api.close();
    }

    @Test
    public void theDomainAndTheServerDescribeThemselves() throws Exception {
        CMDBApi api = api();
        CMDBDomain domain = (CMDBDomain) ModelObjectFactory.newInstance(CMDBDomain.class);
        domain.setGuid(new Guid("3b0000000000000000000000000000dd"));
        ComputerSystem member = computer("3b000000000000000000000000000001", "member", "member.example.com");
        // The member names the domain's guid as its source, and getDomain follows that to the
        // domain.
        member.setCDMSource(domain.getGuid().toString());
        // The operating system gives generateExplicitRelationships one relationship from the
        // member to make.
        member.setOSRunning((OperatingSystem) ModelObjectFactory.newInstance(OperatingSystem.class));
        api.update(new ModelObject[] { domain, member }, null);
        CMDBDomain found = api.getDomain(member.getGuid());
        assertEquals(domain.getGuid(), found.getGuid());
        // The domain reports a positive RMI port.
        assertTrue(found.getRmiPort() > 0);
        assertFalse(api.isECMDB());
        api.getEDM();
        assertEquals("master", api.getVersion().getName());
        // Replacement values are the stored values of an attribute, so the member's fqdn is among
        // them.
        assertTrue(Arrays.asList(api.getReplacementValues("ComputerSystem", "Fqdn")).contains("member.example.com"));
        assertTrue(Arrays.asList(api.getAttributesWithReplacementValues("ComputerSystem")).contains("Fqdn"));
        // Each inventory line is a class name, a tab, the count and a newline.
        assertTrue(api.getInventorySummary(false, null).contains(CMDBDomain.class.getName() + "\t1\n"));
        api.generateExplicitRelationships();
        // Relationships whose source is the member: exactly the one that was generated.
        ModelObject[] relations = api.find("SELECT * FROM Relationship WHERE source == '" + member.getGuid() + "'", 1, null, null);
        assertEquals(1, relations.length);
        api.close();
    }

    @Test
    public void theControlApiRunsDiscoveryVersionsBulkLoadsAndLocales() throws Exception {
        CMDBApi api = api();
        // While discovery is disabled, start throws.
        api.disableDiscovery();
        try {
            api.startDiscovery(new String[] { "10.2.0.1" }, "off");
            fail();
        } catch (ApiException expected) {
        }
        api.enableDiscovery();
        // Started by guid, so the status names that guid.
        api.startDiscovery(new Guid[] { new Guid("3c000000000000000000000000000001") }, "again");
        assertTrue(api.getStatus().contains("3c000000000000000000000000000001"));
        api.abortDiscovery();
        api.synchScopes();
        // synchScopes records its run in the status text.
        assertTrue(api.getStatus().contains("Scopes synchronized"));
        long v = api.createEmptyVersion("empty", "nothing in it");
        api.deleteVersion(v);
        // A bulk load holds a lock. A second start throws ResourceInUseException until endBulkload
        // is called with the returned id.
        long tx = api.startBulkload(60);
        try {
            api.startBulkload(60);
            fail();
        } catch (com.seldelor.semaphore.ResourceInUseException expected) {
        }
        api.endBulkload(tx);
        // a bulk import that fails is not ended, but its time (2 s: no whole minute) is up
        assertEquals("false", cli("import", "--", "-o", "2", new File(tmp.getRoot(), "missing.xml").toURI().toString())[0]);
        assertOk(cli("import", "--", "-o", "2", file(system("3c000000000000000000000000000003", "bulk.example.com")).toURI().toString()));
        long start = System.currentTimeMillis();
        Guid g = new Guid("3c000000000000000000000000000002");
        api.update(computer(g.toString(), "locale", "l.example.com"), null);
        // With German registered, the history XML writes its dates with German month names.
        api.registerLocale(Locale.GERMAN);
        // The German name of the current month, as the change's date should show it.
        String month = new java.text.DateFormatSymbols(Locale.GERMAN).getMonths()[java.util.Calendar.getInstance().get(java.util.Calendar.MONTH)];
        assertTrue(api.getChangeHistoryInXML(g, start, System.currentTimeMillis()).contains(month));
        // Returns the session to the default locale.
        api.unregisterLocale();
        api.close();
    }

    /** A host only referred to by its guest keeps its creation alone, so it goes stale. */
    @Test
    public void anObjectThatDidNotChangeGetsNoChangeRecord() throws Exception {
        // Updates through CompatibilityApi take the guid of the management software system that
        // reports the object.
        CompatibilityApi api = compatibility("admin", "secret");
        ManagementSoftwareSystem mss = (ManagementSoftwareSystem) ModelObjectFactory.newInstance(ManagementSoftwareSystem.class);
        mss.setMSSName("stale-scanner");
        Guid mssGuid = api.updateManagementSoftwareSystem(mss);
        long start = System.currentTimeMillis();
        Guid host = api.update(computer("3d000000000000000000000000000001", "stale-host", "stale.example.com"), mssGuid);
        // The sleeps put timestamp strictly after the host's update and before the guest's, even
        // on a clock that ticks in milliseconds.
        Thread.sleep(5);
        long timestamp = System.currentTimeMillis();
        Thread.sleep(5);
        ComputerSystem reference = (ComputerSystem) ModelObjectFactory.newInstance(ComputerSystem.class);
        reference.setGuid(host);
        ComputerSystem guest = computer("3d000000000000000000000000000002", "fresh-guest", "fresh.example.com");
        // The reference holds only the host's guid, so storing the guest records no change on the
        // host.
        guest.setHostSystem(reference);
        api.update(guest, mssGuid);
        ChangeHistory[] history = api.getChangeHistoryFlat(host, start, System.currentTimeMillis());
        assertEquals(1, history.length);
        assertEquals(DataApi.CREATED, history[0].getChangeType());
        // Deletes this system's objects with no change since timestamp: the host goes, the guest
        // stays.
        api.deleteStale(mssGuid, timestamp);
        assertEquals(0, api.find("SELECT * FROM ComputerSystem WHERE guid == '" + host + "'", 1, null, null).length);
        assertEquals(1, api.find("SELECT * FROM ComputerSystem WHERE guid == '" + guest.getGuid() + "'", 1, null, null).length);
        api.close();
    }

    private static CompatibilityApi compatibility(String user, String password) throws Exception {
        return ApiFactory.getInstance().getSession(
            ApiFactory.getInstance().getApiConnection("127.0.0.1", port, null, false), user, password, 0L).createCompatibilityApi();
    }

    @Test
    public void anMssIsRegisteredFromItsNameLinkedListedAndDeleted() throws Exception {
        CompatibilityApi api = compatibility("admin", "secret");
        ManagementSoftwareSystem mss = (ManagementSoftwareSystem) ModelObjectFactory.newInstance(ManagementSoftwareSystem.class);
        // Hostname, manufacturer name and product name are read from this form of the name.
        mss.setMSSName("ibm-cdm:///CDMMSS/Hostname=scan02.example.com,ManufacturerName=Example+ProductName=Scanner");
        Guid mssGuid = api.updateManagementSoftwareSystem(mss);
        ManagementSoftwareSystem stored = (ManagementSoftwareSystem) api.find(mssGuid, 1, null);
        assertEquals(Arrays.asList("scan02.example.com", "Example", "Scanner"),
            Arrays.asList(stored.getHostname(), stored.getManufacturerName(), stored.getProductName()));
        Guid object = api.update(computer("5a000000000000000000000000000001", "mss-object", "o.example.com"), mssGuid);
        // The object's links to management software systems carry the object itself in getObj.
        assertEquals(object, api.getManagementSoftwareSystemLinks(object, null, null)[0].getObj().getGuid());
        assertEquals(mssGuid, api.getManagementSoftwareSystems(object, null)[0].getGuid());
        // find can be limited to the objects one management software system reports.
        assertEquals("o.example.com", ((ComputerSystem) api.find(object, 1, mssGuid, null)).getFqdn());
        // Deleting the system also deletes the objects it reported, and it no longer appears in
        // the list.
        api.deleteManagementSoftwareSystem(mssGuid);
        assertEquals(0, api.find("SELECT * FROM ComputerSystem WHERE name == 'mss-object'", 1, null, null).length);
        // guid() turns a failing getGuid into null, which never equals mssGuid.
        assertFalse(Arrays.stream(api.getManagementSoftwareSystems(null, null)).anyMatch(m -> mssGuid.equals(guid(m))));
        // a name in no known form registers the system without the parts it would give
        ManagementSoftwareSystem plain = (ManagementSoftwareSystem) ModelObjectFactory.newInstance(ManagementSoftwareSystem.class);
        plain.setMSSName("just-a-scanner");
        // A name in no known form stores the system without a hostname.
        assertFalse(((ManagementSoftwareSystem) api.find(api.updateManagementSoftwareSystem(plain), 1, null)).hasHostname());
        api.close();
    }

    /**
     * Returns null instead of throwing, for use inside the stream above.
     */
    private static Guid guid(ModelObject mo) {
        try {
            return mo.getGuid();
        } catch (Exception e) {
            return null;
        }
    }

    private static Relationship contains(ModelObject source, ModelObject target) {
        // A Contains relationship from source to target, built but not stored.
        Relationship r = (Relationship) ModelObjectFactory.newInstance(Contains.class);
        r.setSource(source);
        r.setTarget(target);
        return r;
    }

    @Test
    public void relationshipsAreAddedWalkedAndDeleted() throws Exception {
        CompatibilityApi api = compatibility("admin", "secret");
        ManagementSoftwareSystem mss = (ManagementSoftwareSystem) ModelObjectFactory.newInstance(ManagementSoftwareSystem.class);
        mss.setMSSName("relations");
        Guid mssGuid = api.registerManagementSoftwareSystem(mss);
        ComputerSystem a = computer("5b000000000000000000000000000001", "a", "a"), b = computer("5b000000000000000000000000000002", "b", "b"),
            c = computer("5b000000000000000000000000000003", "c", "c");
        api.update(new ModelObject[] { a, b, c }, mssGuid);
        Guid[] added = api.addRelationships(new Relationship[] { contains(a, b), contains(b, c) }, mssGuid);
        assertEquals(2, added.length);
        // With 0 both a→b and b→c come back; with 1 only one does.
        Relationship[] walk = api.findRelationships(a.getGuid(), 1, null, 0, null);
        assertEquals(2, walk.length);
        assertEquals(1, api.findRelationships(a.getGuid(), 1, null, 1, null).length);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // printRelationship writes to System.out, captured here and restored in finally.
            CompatibilityApiImpl.printRelationship("walk", walk);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("2 relationships") && printed.toString().contains("target guid: " + c.getGuid()));
        // Deletes by class, source and target: b→c goes, leaving a→b.
        api.deleteRelationships(Contains.class.getName(), b.getGuid(), c.getGuid(), mssGuid);
        assertEquals(1, api.findRelationships(a.getGuid(), 1, null, 0, null).length);
        // Deletes by the guid returned when the relationship was added.
        api.deleteRelationships(new Guid[] { added[0] }, mssGuid);
        assertEquals(0, api.findRelationships(a.getGuid(), 1, null, 0, null).length);
        // a relationship to an object the server does not hold is refused
        ComputerSystem unknown = (ComputerSystem) ModelObjectFactory.newInstance(ComputerSystem.class);
        unknown.setGuid(new Guid("5b0000000000000000000000000000ff"));
        try {
            api.addRelationships(new Relationship[] { contains(a, unknown) }, mssGuid);
            fail();
        } catch (ApiException expected) {
            // The refusal names the guid of the missing target.
            assertTrue(expected.getMessage(), expected.getMessage().contains("5b0000000000000000000000000000ff"));
        }
        // objects of the system not changed since a time are stale
        long now = System.currentTimeMillis();
        // The sleep puts a's update strictly after now, while b was last changed before it.
        Thread.sleep(5);
        api.update(computer(a.getGuid().toString(), "a", "a-changed"), mssGuid);
        api.deleteStale(mssGuid, now);
        // a changed after now and stays; b did not and is gone.
        assertEquals(1, api.find("SELECT * FROM ComputerSystem WHERE guid == '" + a.getGuid() + "'", 1, null, null).length);
        assertEquals(0, api.find("SELECT * FROM ComputerSystem WHERE guid == '" + b.getGuid() + "'", 1, null, null).length);
        api.close();
    }

    @Test
    public void collectionMembersAreAddedFoundAndRemoved() throws Exception {
        CompatibilityApi api = compatibility("admin", "secret");
        Collection group = (Collection) ModelObjectFactory.newInstance(Collection.class);
        group.setGuid(new Guid("5c0000000000000000000000000000cc"));
        ComputerSystem member = computer("5c000000000000000000000000000001", "member", "m");
        api.update(new ModelObject[] { group, member }, null);
        // Membership is set and removed by guid.
        api.addCollectionMembers(group.getGuid(), new Guid[] { member.getGuid() });
        assertEquals(group.getGuid(), api.findCollections(member.getGuid(), null)[0].getGuid());
        api.removeCollectionMembers(group.getGuid(), new Guid[] { member.getGuid() });
        assertEquals(0, api.findCollections(member.getGuid(), null).length);
        api.close();
    }

    @Test
    public void theValidRelationshipTypesComeFromTheModel() throws Exception {
        CompatibilityApi api = compatibility("admin", "secret");
        List<String> names = new ArrayList<>();
        // Every valid type between two computer systems names ComputerSystem as the target of its
        // first association.
        for (RelationshipType t : api.getValidRelationshipTypes("ComputerSystem", "ComputerSystem")) {
            names.add(t.getName());
            assertEquals(ComputerSystem.class.getName(), t.getValidAssociations()[0].getTargetClass());
        }
        // Sorted so the check does not depend on the order the types come back in.
        java.util.Collections.sort(names);
        assertEquals(Arrays.asList(Contains.class.getName(), "com.seldelor.platform.model.topology.relation.Virtualizes"), names);
        api.close();
    }

    @Test
    public void accessFollowsRolesAndAssignmentsAndNeedsAdmin() throws Exception {
        ApiSession session = ApiFactory.getInstance().getSession(
            ApiFactory.getInstance().getApiConnection("127.0.0.1", port, null, false), "admin", "secret", 0L);
        AccessCollection lab = (AccessCollection) ModelObjectFactory.newInstance(AccessCollection.class);
        lab.setGuid(new Guid("5d0000000000000000000000000000ac"));
        lab.setName("lab-systems");
        // The access collection is stored first, so the assignment below can name its guid.
        session.createDataApi().update(lab, null);
        AuthorizationManagerApi auth = session.createAuthorizationManagerApi();
        // Gives the role operator the data permission read and the runtime permission Discover.
        auth.addDataPermissionToRole("operator", "read");
        auth.addRuntimePermissionToRole("operator", "Discover");
        DataPermission read = (DataPermission) ModelObjectFactory.newInstance(DataPermission.class);
        read.setPermissionName("read");
        RuntimePermission discover = (RuntimePermission) ModelObjectFactory.newInstance(RuntimePermission.class);
        discover.setPermissionName("Discover");
        Role operator = (Role) ModelObjectFactory.newInstance(Role.class);
        operator.setRoleName("operator");
        operator.setPermissions(new Permission[] { read, discover });
        Person ann = (Person) ModelObjectFactory.newInstance(Person.class);
        ann.setEntityName("ann");
        // Assigns the person in the role to the collection. The long array holds one value for the
        // single collection guid.
        auth.assignPersonInRoleToAccessCollection(ann, operator, new Guid[] { lab.getGuid() }, new long[] { 0 });
        User annUser = new User("ann");
        Resource[] entitled = auth.getEntitlements(annUser, new String[] { "read" });
        assertEquals("lab-systems", entitled[0].getName());
        // Decisions come back in the order the permissions were asked for: read granted, write
        // refused.
        AccessDecision[] decisions = auth.getAccessDecisions(annUser, entitled, new String[] { "read", "write" });
        assertTrue(decisions[0].getAccessDecision());
        assertFalse(decisions[1].getAccessDecision());
        assertEquals(Arrays.asList("Discover"), Arrays.asList(auth.getRuntimeAccess(annUser)));
        assertTrue(auth.getRuntimeAccessDecisions(annUser, new String[] { "Discover" })[0].getRuntimeAccessDecision());
        assertEquals(Arrays.asList("operator"), Arrays.asList(auth.getRoles(annUser)));
        assertEquals(Arrays.asList("read"), Arrays.asList(auth.getDataPermissions(annUser, entitled)));
        // Removing the assignment takes away both the data entitlement and the runtime access.
        auth.removePersonInRoleToAccessCollection(ann, operator, new Guid[] { lab.getGuid() }, new long[] { 0 });
        assertEquals(0, auth.getEntitlements(annUser, new String[] { "read" }).length);
        assertEquals(0, auth.getRuntimeAccess(annUser).length);
        // Deletes the role and its permissions so they do not stay in the shared server.
        auth.deletePermissionFromRole("operator", "read");
        auth.deletePermission("Discover");
        auth.deleteRole("operator");
        session.close();
        // a user without Admin may not administer access
        AuthorizationManagerApi guest = ApiFactory.getInstance().getSession(
            ApiFactory.getInstance().getApiConnection("127.0.0.1", port, null, false), "guest", "guest", 0L).createAuthorizationManagerApi();
        try {
            guest.addDataPermissionToRole("operator", "write");
            fail();
        } catch (ApiException expected) {
            // The refusal names the method that was denied.
            assertTrue(expected.getMessage(), expected.getMessage().contains("addDataPermissionToRole"));
        }
    }

    @Test
    public void theServerNamesObjectsAgainstItsStore() throws Exception {
        ApiSession session = ApiFactory.getInstance().getSession(
            ApiFactory.getInstance().getApiConnection("127.0.0.1", port, null, false), "admin", "secret", 0L);
        DataApi data = session.createDataApi();
        Guid stored = new Guid("6a000000000000000000000000000001");
        // Two stored systems share twin.example.com, so naming finds two masters for that fqdn.
        data.update(new ModelObject[] { computer(stored.toString(), "named", "named.example.com"),
            computer("6a000000000000000000000000000002", "twin", "twin.example.com"),
            computer("6a000000000000000000000000000003", "twin", "twin.example.com") }, null);
        NamingUtilityApi naming = session.createNamingApi();
        ComputerSystem known = (ComputerSystem) ModelObjectFactory.newInstance(ComputerSystem.class);
        known.setFqdn("named.example.com");
        // A stored system with the same fqdn is the master, and its guid comes first.
        GuidResult match = naming.evaluateGuids(known)[0];
        assertTrue(match.getMaster());
        assertEquals(stored, match.getGuidList().get(0));
        ComputerSystem fresh = (ComputerSystem) ModelObjectFactory.newInstance(ComputerSystem.class);
        fresh.setFqdn("nobody.example.com");
        GuidResult none = naming.evaluateGuids(fresh)[0];
        assertFalse(none.getMaster());
        // Without a stored match there is no master and one computed guid.
        assertEquals(1, none.getGuidList().size());
        // without a data source the rules give the same GUIDs
        GuidResult alone = (GuidResult) NamingUtilityFactory.newGeneralMigrationNamingUtility(
            Arrays.asList(data.getAllMetaData()), "client").computeGuidResults(fresh, new java.util.HashMap()).get(0);
        // Equal lists show that the server's naming and the naming built from the metadata agree.
        assertEquals(none.getGuidList(), alone.getGuidList());
        ComputerSystem twin = (ComputerSystem) ModelObjectFactory.newInstance(ComputerSystem.class);
        twin.setFqdn("twin.example.com");
        GuidResult twins = naming.evaluateGuids(twin)[0];
        assertTrue(twins.getMultipleMasters());
        assertEquals(2, twins.getMasterGuidList().size());
        // an operating system is named by its parent and its name
        OperatingSystem os = (OperatingSystem) ModelObjectFactory.newInstance(OperatingSystem.class);
        os.setParent(known);
        os.setOSName("Linux");
        // The parent also gets a result, so the operating system's result is picked out by type.
        assertEquals(1, ((GuidResult) Arrays.stream(naming.evaluateGuids(os)).filter(r -> r.getObject() instanceof OperatingSystem).findFirst().get())
            .getGuidList().size());
        // once stored on the system, that operating system is the master of the one named alike
        OperatingSystem storedOs = (OperatingSystem) ModelObjectFactory.newInstance(OperatingSystem.class);
        storedOs.setGuid(new Guid("6a0000000000000000000000000000c1"));
        storedOs.setParent(computer(stored.toString(), "named", "named.example.com"));
        storedOs.setOSName("Linux");
        data.update(new ModelObject[] { storedOs }, null);
        GuidResult osMaster = (GuidResult) Arrays.stream(naming.evaluateGuids(os)).filter(r -> r.getObject() instanceof OperatingSystem)
            .findFirst().get();
        assertTrue(osMaster.getMaster());
        assertEquals(storedOs.getGuid(), osMaster.getGuidList().get(0));
        // a class without naming rules gives no GUIDs
        GuidResult unnamed = naming.evaluateGuids((ModelObject) ModelObjectFactory.newInstance(Collection.class))[0];
        assertFalse(unnamed.getMaster());
        assertTrue(unnamed.getGuidList().isEmpty());
        // an object merged into a stored one by its naming GUID is one of its aliases
        Guid other = new Guid("6a0000000000000000000000000000ee");
        ComputerSystem same = computer(other.toString(), "named", "named.example.com");
        // updateMerge returns a map from each given guid to the stored guid it merged into.
        assertEquals(stored, data.updateMerge(new ModelObject[] { same }, null).get(other));
        data.updateMerge(new ModelObject[] { same }, null);
        // Merged twice, yet the alias is listed once.
        assertEquals(Arrays.asList(other), Arrays.asList(naming.getGuidAliases(stored)));
        // objects of one call that each match the stored object all go into it
        ComputerSystem typed = computer("6a0000000000000000000000000000e2", "named", "named.example.com");
        typed.setType("blade");
        ComputerSystem sized = computer("6a0000000000000000000000000000e3", "named", "named.example.com");
        sized.setMemorySize(512);
        data.updateMerge(new ModelObject[] { typed, sized }, null);
        ComputerSystem kept = (ComputerSystem) data.find("SELECT * FROM ComputerSystem WHERE fqdn == 'named.example.com'", 1, null, null)[0];
        // Both objects went into the stored one, which took the type from one and the memory size
        // from the other.
        assertEquals("blade 512", kept.getType() + " " + kept.getMemorySize());
        // an object earlier in the same call is merged into as a stored one
        Guid first = new Guid("6a0000000000000000000000000000f1"), second = new Guid("6a0000000000000000000000000000f2");
        java.util.Map merged = data.updateMerge(new ModelObject[] { computer(first.toString(), "batch", "batch.example.com"),
            computer(second.toString(), "batch", "batch.example.com") }, null);
        // The second object merged into the first, although both came in the same call.
        assertEquals(first, merged.get(second));
        assertEquals(1, data.find("SELECT * FROM ComputerSystem WHERE fqdn == 'batch.example.com'", 1, null, null).length);
        assertEquals(Arrays.asList(second), Arrays.asList(naming.getGuidAliases(first)));
        session.close();
    }

    /** The link query of an object and a management software system reaches the server whole. */
    @Test
    public void theLinksOfAnObjectToAnMssAreFound() throws Exception {
        Guid mss = new Guid("3a0000000000000000000000000000ff");
        assertOk(cli("import", file(object(MSS, mss.toString(), "        <MSSName>scanner-l</MSSName>\n")).toURI().toString()));
        // -m gives the management software system by guid rather than by name.
        assertOk(cli("import", "--", "-m", mss.toString(), file(system("3a000000000000000000000000000001", "linked.example.com")).toURI().toString()));
        ApiSession session = ApiFactory.getInstance().getSession(
            ApiFactory.getInstance().getApiConnection("127.0.0.1", port, null, false), "admin", "secret", 0L);
        // The query names both the object and the system, and both must reach the server.
        MSSObjectLink[] links = session.createCompatibilityApi().getManagementSoftwareSystemLinks(
            new Guid("3a000000000000000000000000000001"), mss, null);
        assertEquals(1, links.length);
        assertEquals(mss, links[0].getMss().getGuid());
        session.close();
    }
}
