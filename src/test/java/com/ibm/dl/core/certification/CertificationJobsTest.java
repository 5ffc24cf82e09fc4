/*
 * Runs the certification tool end to end, mostly in a separate JVM per call, and checks what it
 * prints. run starts java from the current java.home with the test class path and returns stdout
 * and stderr merged into one string. Books come either from test resources through book or from
 * temporary files written by written, and properties files from properties. The checks cover
 * per-test PASS and FAIL lines, error codes, element counts, the verbose report, usage text and,
 * with an embedded Derby database built from a DDL resource, the rows the -c option collects;
 * validate is also called in process.
 */
package com.ibm.dl.core.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The certification tool run from its start on the books in src/test/resources/books. */
public class CertificationJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Resolving through a URI turns an escaped resource URL into a plain path; a missing resource
     * makes getResource return null and this call throw.
     */
    static String book(String name) throws Exception {
        return new File(CertificationJobsTest.class.getResource("/books/" + name).toURI()).getPath();
    }

    /** Runs a main in a JVM of its own, as a user would, and returns what it prints. */
    static String run(String mainClass, String... args) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), mainClass));
        command.addAll(Arrays.asList(args));
        // Merging the error stream means warnings and stack traces land in the same string the
        // tests search, in the order printed.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waitFor, so the child never stalls on a full pipe while this
        // thread waits for it to exit.
        String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
        p.waitFor();
        return out;
    }

    static String certify(String... args) throws Exception {
        return run(IdMLCertification.class.getName(), args);
    }

    private File properties(String text) throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    @Test
    public void goodBookPassesAndBadBookFailsOnTheRightTests() throws Exception {
        String out = certify(book("good-book.xml"), book("bad-book.xml"));
        // Splits the report at the first mention of bad-book.xml, which relies on the books being
        // reported in command-line order; if that name is absent, indexOf gives -1 and substring
        // throws.
        String good = out.substring(0, out.indexOf("bad-book.xml")), bad = out.substring(out.indexOf("bad-book.xml"));
        assertTrue(good, good.contains("Book passed all certification tests"));
        // Each expected line must appear somewhere in the bad book's part of the report: the pass
        // or fail mark of every test, the error messages for the broken values and references, and
        // the final verdict.
        for (String line : new String[] { "[PASS] - TEST 00", "[FAIL] - TEST 01", "[FAIL] - TEST 02", "[FAIL] - TEST 03",
            "[PASS] - TEST 04", "[FAIL] - TEST 05", "[FAIL] - TEST 06",
            "1017E: Attribute 'cdm:MemorySize' has an invalid numeric value 'lots'", "1005E: The 'superior' attribute value does not exist",
            "1001E: The 'id' attribute is missing", "Type: owns source=org1 target=cs9", "1012E: The 'target' does not exist",
            "Book failed one or more certification tests" }) {
            assertTrue(line, bad.contains(line));
        }
    }

    @Test
    public void listFileAndSchemaValidationFromAPropertiesFile() throws Exception {
        // The list file mixes a comment line and a blank line with the two book paths.
        File list = properties("# books\n" + book("good-book.xml") + "\n\n" + book("bad-book.xml") + "\n");
        // With validateSchema on, TEST 00 becomes a schema check, so the bad book's 'lots' memory
        // size now fails it as a non-integer.
        File props = properties("com.ibm.dl.core.certification.validateSchema=true\n");
        String out = certify("-f", list.getPath(), "-p", props.getPath());
        String good = out.substring(0, out.indexOf("bad-book.xml")), bad = out.substring(out.indexOf("bad-book.xml"));
        assertTrue(good, good.contains("[PASS] - TEST 00") && good.contains("Book passed all certification tests"));
        assertTrue(bad, bad.contains("[FAIL] - TEST 00") && bad.contains("'lots' is not a valid value for 'integer'"));
    }

    /** A book of the computer system cs1, with its own content and what follows it. */
    private String written(String content, String following) throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), ("<idml:idml xmlns:idml=\"http://www.ibm.com/xmlns/swg/idml\" xmlns:cdm=\"http://www.ibm.com/xmlns/swg/cdm\""
            + " version=\"0.8\" cdmVersion=\"1.0.0\" timestamp=\"2026-12-01T10:00:00Z\"><idml:source><cdm:process.ManagementSoftwareSystem>"
            + "<cdm:MSSName>scanner</cdm:MSSName></cdm:process.ManagementSoftwareSystem></idml:source><idml:operationSet opid=\"1\">"
            + "<idml:create timestamp=\"2026-12-01T10:00:00Z\"><cdm:sys.ComputerSystem id=\"cs1\"><cdm:Fqdn>h.example.com</cdm:Fqdn>"
            + content + "</cdm:sys.ComputerSystem>" + following + "</idml:create></idml:operationSet></idml:idml>").getBytes("UTF-8"));
        return f.getPath();
    }

    @Test
    public void aComputerSystemsPrimaryAddressIsRefusedByTheSchema() throws Exception {
        String out = certify("-p", properties("com.ibm.dl.core.certification.validateSchema=true\n").getPath(),
            written("<cdm:PrimaryAddress>10.0.0.1</cdm:PrimaryAddress>", ""));
        // The schema rejects a PrimaryAddress child in a computer system, and the report quotes
        // the element with its namespace.
        assertTrue(out, out.contains("[FAIL] - TEST 00") && out.contains("Invalid content was found starting with element '{\"http://www.ibm.com/xmlns/swg/cdm\":PrimaryAddress}'"));
    }

    @Test
    public void anOperatingSystemInstalledOnItsComputerSystemPasses() throws Exception {
        String out = certify("-p", properties("com.ibm.dl.core.certification.validateSchema=true\n").getPath(), written("",
            "<cdm:sys.OperatingSystem id=\"os1\"><cdm:OSName>Linux</cdm:OSName></cdm:sys.OperatingSystem><cdm:installedOn source=\"os1\" target=\"cs1\"/>"));
        // Three managed elements are the source system, cs1 and os1; installedOn is the single
        // relationship, and both the element and the relationship pass.
        assertTrue(out, out.contains("3 Managed elements\n  1 Relationships") && out.contains("Book passed all certification tests"));
    }

    @Test
    public void verboseReportsVersionsAndEachBooksOwnTypes() throws Exception {
        String out = certify("-verbose", book("good-book.xml"), book("bad-book.xml"));
        // Verbose output starts with the versions of the two schemas, the naming rules file and
        // the model.
        assertTrue(out, out.contains("CDM.xsd version=1.0.0\nidml.xsd version=0.8\nNamingRules.xml version=1.0.0\nDL model version=2.10.10"));
        String bad = out.substring(out.indexOf("bad-book.xml"));
        // each book counts its own elements only
        assertTrue(bad, bad.contains("   sys.ComputerSystem (2)\n"));
        assertTrue(bad, bad.contains("Processed 2 books in:"));
    }

    @Test
    public void versionUsageAndUnknownOptions() throws Exception {
        // -v prints exactly these two lines and nothing more.
        assertEquals("IBM Discovery Library Certification Tool\nVersion 2.4.4\n", certify("-v"));
        assertTrue(certify("-?").contains("-f       < file> Read the names of the files to validate from < file>"));
        assertTrue(certify("-z", book("good-book.xml")).contains("Invalid command line argument:\n-z"));
        assertTrue(certify().contains("Usage:"));
    }

    @Test
    public void usageIsCollectedInTheDatabase() throws Exception {
        // An embedded Derby database in a directory under the temporary root; create=true below
        // makes it on first connect.
        String url = "jdbc:derby:" + new File(tmp.getRoot(), "dla").getPath();
        try (Connection c = DriverManager.getConnection(url + ";create=true"); Statement s = c.createStatement()) {
            String ddl = new String(CertificationJobsTest.class.getResourceAsStream("/com/ibm/dl/core/certification/config/dla.ddl").readAllBytes(), "UTF-8");
            // Comments from -- to the end of each line are dropped, the rest is split on
            // semicolons, and each non-blank piece runs as one statement, so a semicolon inside a
            // statement would split it.
            for (String table : ddl.replaceAll("--[^\n]*\n", "").split(";")) {
                if (table.trim().length() > 0) {
                    s.execute(table);
                }
            }
        }
        try {
            // Shutting the database down releases it so the tool's own JVM can open the same
            // directory, since embedded Derby lets only one JVM use a database at a time.
            DriverManager.getConnection(url + ";shutdown=true");
        } catch (java.sql.SQLException expected) {
            // Derby answers a shutdown with an exception
        }
        // The properties file points the tool's collection step at the embedded driver and the
        // database just built.
        File props = properties("com.ibm.dl.core.certification.collectCDMData.JDBCDriverClassName=org.apache.derby.jdbc.EmbeddedDriver\n"
            + "com.ibm.dl.core.certification.collectCDMData.databaseURL=" + url + "\n");
        String out = certify("-c", "-p", props.getPath(), book("good-book.xml"));
        assertTrue(out, out.contains("Updating DLA database"));
        List<String> rows = new ArrayList<String>();
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            ResultSet r = s.executeQuery("SELECT CLS_MP_NM, CLS_CLASS_NM FROM DLA.CLASSES ORDER BY CLS_CLASS_NM");
            while (r.next()) rows.add(r.getString(1) + " " + r.getString(2));
            r = s.executeQuery("SELECT REL_RELATIONSHIP, REL_SOURCE, REL_TARGET FROM DLA.RELATIONSHIPS ORDER BY REL_RELATIONSHIP");
            while (r.next()) rows.add(r.getString(1) + " " + r.getString(2) + " " + r.getString(3));
        }
        // Five rows in all: the three classes sorted by class name, then the two relationships
        // sorted by name, each with its source and target class.
        assertEquals(Arrays.asList("inventory-scanner process.ManagementSoftwareSystem", "inventory-scanner process.Organization",
            "inventory-scanner sys.ComputerSystem", "owns process.Organization sys.ComputerSystem",
            "virtualizes sys.ComputerSystem sys.ComputerSystem"), rows);
    }

    @Test
    public void validateAnswersForEachBook() throws Exception {
        // validate answers per book in process: true for the good book, false for the bad one.
        IdMLCertification certification = new IdMLCertification();
        assertTrue(certification.validate(book("good-book.xml")));
        assertFalse(certification.validate(book("bad-book.xml")));
    }

    @Test
    public void testAidMainsPrint() throws Exception {
        assertEquals("2.10.10\n", run("com.ibm.dl.schema.cdm.Version"));
        // IhsNumeric echoes its argument and prints it in decimal and lowercase hex: 0x1F is 31.
        assertEquals("args[0]=0x1F, dec=31, hex=0x1f\n", run("com.ibm.dl.reuse.args.IhsNumeric", "0x1F"));
        assertTrue(run(CmdLineArgHelper.class.getName(), "-verbose", "a.xml").contains("a.xml"));
    }
}
