/*
 * Exercises the platform utility classes, each on input the test builds itself, and checks their
 * results directly. Covered are locale and encoding listing, JDBC URL splitting, a streaming XML
 * element rewrite, an XSLT over strings, a shell command's exit code and streams, regex group
 * walking, firewall configuration tokens, localized file lookup, the license generator run in a
 * child JVM, and message lookup. The tests share no state except the temporary folder rule, which
 * gives each test its own directory, so they can run in any order.
 */
package com.seldelor.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.seldelor.platform.util.messages.PlatformUtilLocalizedMessages;
import com.seldelor.platform.util.nls.NLSParser;
import com.seldelor.platform.util.parser.CiscoPIXConfigParser;
import com.seldelor.platform.xml.XSLTransformer;
import com.seldelor.platform.xml.XmlStreamEditor;

/** The platform utilities' jobs, each on input made here. */
public class PlatformJobsTest {

    /**
     * Gives each test a fresh directory. newFile throws if the name already exists in it, so each
     * file name is used only once per test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void nlsParserListsTheShippedLocales() {
        NLSParser parser = new NLSParser();
        // Compared as ordered lists, so the same locales returned in another order still fail the
        // test.
        assertEquals(Arrays.asList("en", "en_US", "de", "de_DE", "de_DE_EURO", "ja"), Arrays.asList(parser.getLocales()));
        assertEquals(Arrays.asList("UTF-8", "Cp1252"), Arrays.asList(parser.getEncodings("en_US")));
        // a country without encodings of its own takes the language's
        assertEquals(Arrays.asList("UTF-8", "ISO-8859-15"), Arrays.asList(parser.getEncodings("de_DE")));
    }

    @Test
    public void jdbcUrlsAreSplit() throws Exception {
        // Oracle thin URLs put host, port and SID after the '@', separated by colons. The three
        // getters are compared as one list, so a failure shows all three values at once.
        JDBCDriverURLParser oracle = new JDBCDriverURLParser("jdbc:oracle:thin:@dbhost:1521:ORCL");
        assertEquals(Arrays.asList("dbhost", "1521", "ORCL"), Arrays.asList(oracle.getHost(), oracle.getPort(), oracle.getSID()));
        assertTrue(oracle.isOracle());
        JDBCDriverURLParser db2 = new JDBCDriverURLParser("jdbc:db2://dbhost:50001/SAMPLE");
        assertEquals("50001", db2.getPort());
        assertTrue(db2.isDB2());
        assertTrue(new JDBCDriverURLParser("jdbc:sybase:Tds:dbhost:5000/pubs").isSybase());
        // Here the database follows as a ';'-separated property, so the host must end at the
        // port's colon and not run on to the property.
        JDBCDriverURLParser sql = new JDBCDriverURLParser("jdbc:microsoft:sqlserver://dbhost:1433;DatabaseName=cmdb");
        assertEquals("dbhost", sql.getHost());
        assertTrue(sql.isSqlServer());
        assertEquals("postgresql", new JDBCDriverURLParser("jdbc:postgresql://dbhost:5432/topo").getType());
        // each template takes its driver's URLs with a port and without one (the driver's default)
        String[][] templates = { { "jdbc:hsqldb:hsql://dbhost%s", "9001" }, { "jdbc:postgresql://dbhost%s/topo", "5432" } };
        // Each row pairs a URL template with the port the parser should report when the URL gives
        // none. Its %s takes either ':1701' or nothing.
        for (String[] t : templates) {
            assertEquals("1701", new JDBCDriverURLParser(String.format(t[0], ":1701")).getPort());
            JDBCDriverURLParser noPort = new JDBCDriverURLParser(String.format(t[0], ""));
            assertEquals(Arrays.asList("dbhost", t[1]), Arrays.asList(noPort.getHost(), noPort.getPort()));
        }
        // the pointdatabase template takes its port from the template, not from the URL
        JDBCDriverURLParser point = new JDBCDriverURLParser("jdbc:pointdatabase:server://localhost:9093/cajun");
        // Host and SID still come from the URL. Only the port ignores it, so 9093 must not appear
        // in the result.
        assertEquals(Arrays.asList("localhost", "5432", "cajun"), Arrays.asList(point.getHost(), point.getPort(), point.getSID()));
        // A string that is not a JDBC URL and a JDBC URL of an unknown type must both throw
        // InvalidURLException. fail(bad) names the input that was wrongly accepted.
        for (String bad : new String[] { "nonsense", "jdbc:unknown://x" }) {
            try {
                new JDBCDriverURLParser(bad);
                fail(bad);
            } catch (InvalidURLException expected) {
            }
        }
    }

    @Test
    public void xmlStreamEditorRewritesAnElement() throws Exception {
        // dst is only a path and is not created here, so the editor itself has to create the
        // output file.
        File src = tmp.newFile("in.xml"), dst = new File(tmp.getRoot(), "out.xml");
        Files.write(src.toPath(), "<setup><shared_vm><enabled a=\"1\">true</enabled></shared_vm><other>x</other></setup>".getBytes("UTF-8"));
        XmlStreamEditor editor = new XmlStreamEditor(src, dst);
        // The path is the element names from the root, separated by slashes. Only the text content
        // of the matched element is replaced.
        editor.defineReplace("setup/shared_vm/enabled", "maybe");
        editor.edit();
        String out = new String(Files.readAllBytes(dst.toPath()), "UTF-8");
        // The attribute of the edited element and the sibling outside the path must pass through
        // unchanged. The whole output is the assertion message, so a failure shows the document.
        assertTrue(out, out.contains("<enabled a=\"1\">maybe</enabled>"));
        assertTrue(out, out.contains("<other>x</other>"));
    }

    @Test
    public void xslTransformerTransformsAString() throws Exception {
        // The text output method keeps an XML declaration out of the result. The template joins
        // the parameter, a literal space and the text of child b.
        XSLTransformer xslt = new XSLTransformer("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
            + "<xsl:output method=\"text\"/><xsl:param name=\"who\"/>"
            + "<xsl:template match=\"/a\">Hello <xsl:value-of select=\"$who\"/><xsl:text> </xsl:text><xsl:value-of select=\"b\"/></xsl:template></xsl:stylesheet>");
        // Set before transform. An xsl:param that is never given a value is the empty string,
        // which would give "Hello  reader" instead.
        xslt.setParameter("who", "dear");
        assertEquals("Hello dear reader", xslt.transform("<a><b>reader</b></a>"));
    }

    @Test
    public void osCommandGivesExitCodeAndOutput() throws Exception {
        // The command uses ';', '>&2' and exit, so the test needs it run through a shell, with
        // stdout and stderr captured separately.
        OsCommand command = new OsCommand("echo hello; echo oops >&2; exit 3");
        assertEquals(3, command.execute());
        // trim drops the newline that echo appends.
        assertEquals("hello", command.getOutput().trim());
        assertEquals("oops", command.getError().trim());
    }

    @Test
    public void patternParserCountsGroups() throws Exception {
        // The pattern has one group. The input holds 'answer=yes' once, while 'no=this' lacks the
        // 'answer=' prefix and does not match.
        PatternParser p = new PatternParser("answer=(yes|no)", "This is your answer=yes or this is no=this.");
        assertTrue(p.hasNext());
        assertEquals("answer=yes", p.getGroup(0));
        // next yields group 1 of the current match, the alternation, not the whole match.
        assertEquals("yes", p.next());
        // Two is groups 0 and 1 of the single match, since the input holds only one 'answer='
        // match.
        assertEquals(2, p.numMatches());
    }

    @Test
    public void ciscoPixTokensMayHoldSlashes() {
        // The lines end in both \r\n and \n, and both must split. The first token is the key, and
        // the rest of the line, slashes and spaces included, is its value.
        CiscoPIXConfigParser parser = new CiscoPIXConfigParser("interface Ethernet0/1 auto\r\ninterface Ethernet0/2 100full\nhostname pix\n");
        // Sorted through a TreeSet so the check does not depend on the order in which getNode
        // returns the values.
        assertEquals(Arrays.asList("Ethernet0/1 auto", "Ethernet0/2 100full"), new java.util.TreeSet(parser.getNode("interface")).stream().toList());
        assertEquals(Arrays.asList("pix"), parser.getNode("hostname"));
    }

    @Test
    public void localeUtilsFindsTheLocalizedVariant() throws Exception {
        File plain = tmp.newFile("help.html");
        File german = tmp.newFile("help_de.html");
        // Only help_de.html exists, so a de_DE request must resolve to that language-only name.
        assertEquals(german, LocaleUtils.getLocalizedFile(plain.getPath(), Locale.GERMANY));
        // No Japanese variant exists, so the base path itself comes back.
        assertEquals(plain, LocaleUtils.getLocalizedFile(plain.getPath(), Locale.JAPAN));
    }

    @Test
    public void generateLicenseRefusesAndWritesNoKey() throws Exception {
        File key = new File(tmp.getRoot(), "license.key");
        // Runs the generator in a separate JVM on this test's classpath, as from a command line.
        // Merging stderr into stdout lets one read collect both.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "com.seldelor.platform.util.GenerateLicense", "--days=unlimited", "--module=discovery:a,b", "--hostid=h1",
            "--company=Acme", "--email=a@b", "--contactname=Ann", "--build=1", "--filename=" + key.getPath())
            .redirectErrorStream(true).start();
        // Reads to end of stream before waitFor, so a full pipe buffer cannot stall the child
        // while the test waits on it.
        String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
        p.waitFor();
        assertTrue(out, out.contains("expiry:unlimited"));
        assertTrue(out, out.contains("licence cipher is not available"));
        // The message alone is not enough: no key file may be written when the cipher is
        // unavailable.
        assertFalse(key.exists());
    }

    @Test
    public void messagesGiveTheTextOrTheKey() {
        assertEquals("The JDBC URL is null.", PlatformUtilLocalizedMessages.getString("PLATFORM.UTIL.E.42"));
        // The single argument fills the placeholder of the UI string.
        assertEquals("Days: 30", PlatformUtilLocalizedMessages.getFormattedUIString("sysout_days_colon", new Object[] { "30" }));
        // An unknown key does not throw; it comes back wrapped in '!' marks.
        assertEquals("!no.such.key!", PlatformUtilLocalizedMessages.getString("no.such.key"));
    }
}
