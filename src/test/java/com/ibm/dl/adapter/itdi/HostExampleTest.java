/*
 * Drives the book writer the way a host program would, then reads the result back with IDMLParser.
 * OpenIDML starts a book under a book name, IDMLConfigurationItem and IDMLReln steps add elements
 * and relationships under that same name, and CloseIDML ends it. The shared book name "lab" is
 * what ties these separately initialized steps to one book, so open must run first and close must
 * run before the parser reads the file. The second test hands the parser inline XML to check
 * elements that carry no prefix.
 */
package com.ibm.dl.adapter.itdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.di.entry.Entry;
import com.ibm.dl.adapter.itdi.idml.CloseIDML;
import com.ibm.dl.adapter.itdi.idml.OpenIDML;
import com.ibm.dl.adapter.itdi.idml.ci.IDMLConfigurationItem;
import com.ibm.dl.adapter.itdi.idml.reln.IDMLReln;
import com.ibm.dl.adapter.itdi.parser.IDMLParser;

/** The README's example: a test playing the host program's part, writing a book and reading it back. */
public class HostExampleTest {

    /**
     * A fresh folder for each test, so the file count checked at the end of the first test starts
     * from zero.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments come in name, value pairs; an odd count makes the last name index one past the end
     * and throws ArrayIndexOutOfBoundsException.
     */
    private static Entry entry(String... namesAndValues) {
        Entry e = new Entry();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            e.addAttributeValue(namesAndValues[i], namesAndValues[i + 1]);
        }
        return e;
    }

    /** Writes a book named lab into dir as the host would, and returns its file. */
    static File writeBook(File dir, String validate) throws Exception {
        OpenIDML open = new OpenIDML();
        open.setParam("appCode", "inventory");
        open.setParam("hostName", "scan01.example.com");
        open.setParam("manufacturerName", "Example Corp");
        open.setParam("productName", "Inventory Scanner");
        open.setParam("dirName", dir.getPath());
        open.setParam("bookName", "lab");
        open.setParam("validate", validate);
        open.initialize(null);
        // The open step's perform answers with an entry whose idml.bookName attribute holds the
        // file name it chose inside dirName; joined with dir at the end, that is the File
        // returned.
        String bookFile = ((Entry) open.perform(new Entry())).getString("idml.bookName");

        IDMLConfigurationItem ci = new IDMLConfigurationItem();
        ci.setParam("classType", "cdm:sys.ComputerSystem");
        ci.setParam("bookName", "lab");
        ci.initialize(null);
        // The cs entries take the step's classType, while org1 carries its own classType
        // attribute; the first test later reads org1's CommonName back as the fourth entry.
        ci.putEntry(entry("id", "cs1", "cdm:Fqdn", "host1.example.com", "cdm:MemorySize", "4096"));
        ci.putEntry(entry("id", "cs2", "cdm:Fqdn", "vm1.example.com", "extattr:rack", "B4"));
        ci.putEntry(entry("id", "org1", "classType", "cdm:process.Organization", "cdm:CommonName", "R&D"));

        IDMLReln reln = new IDMLReln();
        reln.setParam("relnClassType", "virtualizes");
        reln.setParam("bookName", "lab");
        reln.initialize(null);
        // This relationship takes the step's relnClassType "virtualizes", while the next one
        // overrides it with relnType "owns"; entries 4 and 5 of the read-back book check both.
        reln.putEntry(entry("source", "cs1", "target", "cs2"));
        reln.putEntry(entry("source", "org1", "target", "cs1", "relnType", "owns"));

        CloseIDML close = new CloseIDML();
        close.setParam("bookName", "lab");
        close.initialize(null);
        // Closing writes out the book; with validate "true" the certification result is printed to
        // System.out, which the first test captures.
        close.perform(new Entry());
        open.terminate();
        return new File(dir, bookFile);
    }

    /**
     * Calls readEntry until it returns null, so a book with no operations gives an empty list.
     */
    static List<Entry> readBook(BufferedReader reader) throws Exception {
        IDMLParser parser = new IDMLParser();
        parser.setReader(reader);
        List<Entry> entries = new ArrayList<Entry>();
        for (Entry e = parser.readEntry(); e != null; e = parser.readEntry()) {
            entries.add(e);
        }
        return entries;
    }

    @Test
    public void bookIsWrittenCertifiedAndReadBack() throws Exception {
        File dir = tmp.newFolder();
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The buffer replaces System.out with autoflush on so the certification message can be
        // searched; the finally block restores the real stream even if writing the book throws.
        System.setOut(new PrintStream(out, true));
        File book;
        try {
            book = writeBook(dir, "true");
        } finally {
            System.setOut(old);
        }
        assertTrue(book.isFile());
        assertTrue(out.toString(), out.toString().contains("Book passed all certification tests"));

        List<Entry> entries = readBook(new BufferedReader(new FileReader(book)));
        // Six entries in write order: the source system from the open parameters, the three
        // configuration items and the two relationships.
        assertEquals(6, entries.size());
        assertEquals("process.ManagementSoftwareSystem", entries.get(0).getString("localName"));
        // The name is built from the hostName, manufacturerName and productName parameters given
        // to the open step.
        assertEquals("ibm-cdm:///CDMMSS/Hostname=scan01.example.com+ManufacturerName=Example Corp+ProductName=Inventory Scanner",
            entries.get(0).getString("cdm:MSSName"));
        assertEquals("4096", entries.get(1).getString("cdm:MemorySize"));
        assertEquals("R&D", entries.get(3).getString("cdm:CommonName"));
        assertEquals("virtualizes cs1 cs2", entries.get(4).getString("relationshipType") + " " + entries.get(4).getString("source") + " "
            + entries.get(4).getString("target"));
        assertEquals("owns", entries.get(5).getString("relationshipType"));

        // the next run under the same book name writes a new book
        Thread.sleep(5);
        // Validation is off this time; the asserts only need a second, distinct file beside the
        // first rather than an overwrite of it.
        File second = writeBook(dir, "false");
        assertNotEquals(book, second);
        assertEquals(2, dir.list().length);
    }

    @Test
    public void elementsWithoutPrefixKeepTheirWholeText() throws Exception {
        // The created element uses a default namespace instead of a prefix, so its child names
        // reach the entry as written; &amp; must come out decoded and the empty note element as an
        // empty string.
        List<Entry> entries = readBook(new BufferedReader(new StringReader("<idml:idml xmlns:idml='http://www.ibm.com/xmlns/swg/idml' "
            + "xmlns:cdm='http://www.ibm.com/xmlns/swg/cdm' version='0.8'><idml:operationSet opid='1'><idml:create>"
            + "<host xmlns='urn:x'><name>a &amp; b</name><note/></host></idml:create></idml:operationSet></idml:idml>")));
        assertEquals(1, entries.size());
        assertEquals("a & b", entries.get(0).getString("name"));
        assertEquals("", entries.get(0).getString("note"));
    }
}
