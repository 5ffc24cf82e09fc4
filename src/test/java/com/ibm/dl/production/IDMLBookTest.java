/*
 * Checks IDMLBook's ordering rules while it writes a small book through a FileChannelBookWriter.
 * Calls must nest as book, operation set, operation, then elements, and each call made out of
 * place throws IDMLInvalidOperationException. Because the correct call right after each refused
 * one still succeeds, a refusal leaves the book's state as it was. The file is then read to check
 * the create element and the closing tags.
 */
package com.ibm.dl.production;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.Timestamp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.dl.production.utils.FileChannelBookWriter;

public class IDMLBookTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A Runnable that may throw, so the lambdas below can call methods with checked exceptions.
     */
    private interface Step {
        void run() throws Exception;
    }

    /**
     * Passes only when the step throws IDMLInvalidOperationException; a normal return reaches
     * fail(), and any other exception propagates and fails the test.
     */
    private static void refused(Step step) throws Exception {
        try {
            step.run();
            fail();
        } catch (IDMLInvalidOperationException expected) {
        }
    }

    @Test
    public void partsOpenAndCloseInOrder() throws Exception {
        // Timestamp(0) is the epoch, which the asserts below expect as the create operation's
        // timestamp.
        Timestamp now = new Timestamp(0);
        final IDMLBook book = IDMLBook.create(new IDMLManagementSoftwareSystem("mss"), now, "http://www.ibm.com/xmlns/swg/cdm", "1.0.0", false, "0.8");
        final IDMLManagedElement cs = new IDMLManagedElement("cdm:sys.ComputerSystem", "cs1");
        File file = new File(tmp.getRoot(), book.getBookName());
        refused(() -> book.openOperationSet("1"));
        book.openBook(FileChannelBookWriter.create(new FileOutputStream(file).getChannel()));
        refused(() -> book.addManagedElement(cs));
        book.openOperationSet("1");
        refused(() -> book.openRefreshOperation(now));
        book.openCreateOperation(now);
        refused(() -> book.openCreateOperation(now));
        book.addManagedElement(cs);
        refused(() -> book.closeOperationSet());
        book.closeOperation();
        refused(() -> book.closeOperation());
        book.closeOperationSet();
        book.closeBook();
        // A closed book can not be opened again; the null writer is never reached because the
        // state check comes first.
        refused(() -> book.openBook(null));
        String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(xml, xml.contains("<idml:create timestamp=\"1970-01-01T00:00:00Z\">\n      <cdm:sys.ComputerSystem id=\"cs1\">"));
        assertTrue(xml, xml.endsWith("</idml:operationSet>\n</idml:idml>\n"));
    }
}
