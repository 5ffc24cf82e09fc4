/*
 * Writes an IdML book as XML text straight to a FileChannelBookWriter, one write per open, add or
 * close call, so only the current element's text is held in memory. The flags bookOpen, bookClosed
 * and operationSetOpen, together with the operations stack, decide which calls are allowed. Each
 * public step checks first and throws IDMLInvalidOperationException before writing anything if a
 * call comes out of order. The order is create, openBook, then for each operation set:
 * openOperationSet, an optional refresh, its create operations with their adds, closeOperation for
 * each, closeOperationSet; closeBook comes last. Tag indentation is derived from the depth of the
 * operations stack.
 */
package com.ibm.dl.production;

import com.ibm.dl.production.utils.FileChannelBookWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TimeZone;

/**
 * An IdML book as it is written: the book wraps its source (the management software system) and
 * operation sets; an operation set holds operations (a refresh, and creates, which may sit inside
 * the refresh); an operation holds managed elements and relationships. Each part is opened,
 * filled and closed in that order; anything else throws IDMLInvalidOperationException.
 */
public class IDMLBook {

    public static final String IDML_NAMESPACE = "http://www.ibm.com/xmlns/swg/idml";

    /**
     * Each nesting level adds one INDENT of two spaces.
     */
    private static final String INDENT = "  ";

    private final IDMLManagementSoftwareSystem source;
    private final Timestamp timestamp;
    private final String cdmNamespace;
    private final String cdmVersion;
    private final boolean refresh;
    private final String idmlVersion;
    /**
     * Assigned only by openBook; every other writing method is reached only after a check that
     * implies an open book.
     */
    private FileChannelBookWriter writer;
    private boolean bookOpen;
    /**
     * closeBook clears bookOpen, so this flag is what stops openBook from reopening a finished
     * book.
     */
    private boolean bookClosed;
    private boolean operationSetOpen;
    /**
     * Must be set true before openRefreshOperation; it is independent of the refresh field, which
     * only changes the file name.
     */
    private boolean usesRefreshOperation;
    /** the open operations, innermost first */
    private final LinkedList<String> operations = new LinkedList<String>();

    private IDMLBook(final IDMLManagementSoftwareSystem source, final Timestamp timestamp, final String cdmNamespace,
        final String cdmVersion, final boolean refresh, final String idmlVersion) {
        this.source = source;
        this.timestamp = timestamp;
        this.cdmNamespace = cdmNamespace;
        this.cdmVersion = cdmVersion;
        this.refresh = refresh;
        this.idmlVersion = idmlVersion;
    }

    public static IDMLBook create(final IDMLManagementSoftwareSystem source, final Timestamp timestamp, final String cdmNamespace,
        final String cdmVersion, final boolean refresh, final String idmlVersion) {
        return new IDMLBook(source, timestamp, cdmNamespace, cdmVersion, refresh, idmlVersion);
    }

    /** The book's file name: its source's id, its time and, for a refresh book, "refresh". */
    public String getBookName() {
        // The time is formatted in UTC down to the millisecond, so two books from one source get
        // different names only if their timestamps differ by at least a millisecond.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmssSSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Every character other than a letter, digit, dot, underscore or hyphen becomes an
        // underscore: a source id "a/b c" of a refresh book gives "a_b_c.<time>.refresh.xml".
        return source.getId().replaceAll("[^A-Za-z0-9._-]", "_") + "." + format.format(timestamp) + (refresh ? ".refresh" : "") + ".xml";
    }

    public void openBook(final FileChannelBookWriter bookWriter) throws IDMLInvalidOperationException, IOException {
        // A book opens once only, because bookClosed stays true after closeBook.
        check(!bookOpen && !bookClosed, "The book is already open.");
        writer = bookWriter;
        bookOpen = true;
        // Writes the root element with both namespace declarations and escaped attribute values,
        // then the source element at depth two inside idml:source.
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<idml:idml xmlns:idml=\"" + IDML_NAMESPACE + "\" xmlns:cdm=\""
            + IDMLRelationship.escape(cdmNamespace) + "\" version=\"" + IDMLRelationship.escape(idmlVersion) + "\" cdmVersion=\""
            + IDMLRelationship.escape(cdmVersion) + "\" timestamp=\"" + time(timestamp) + "\">\n" + INDENT + "<idml:source>\n"
            + element(source, INDENT + INDENT) + INDENT + "</idml:source>\n");
    }

    public void openOperationSet(final String id) throws IDMLInvalidOperationException, IOException {
        // Operation sets do not nest, and they need an open book.
        check(bookOpen && !operationSetOpen, "An operation set opens in an open book, outside other operation sets.");
        operationSetOpen = true;
        writer.write(INDENT + "<idml:operationSet opid=\"" + IDMLRelationship.escape(id) + "\">\n");
    }

    public void setUsesRefreshOperation(final boolean usesRefreshOperation) {
        this.usesRefreshOperation = usesRefreshOperation;
    }

    public void openRefreshOperation(final Timestamp time) throws IDMLInvalidOperationException, IOException {
        // Fails unless setUsesRefreshOperation(true) was called earlier.
        check(usesRefreshOperation, "The book does not use a refresh operation.");
        // A refresh sits only at the top of an operation set, never inside another operation.
        check(operationSetOpen && operations.isEmpty(), "A refresh operation opens in an operation set, outside other operations.");
        openOperation("refresh", time);
    }

    public void openCreateOperation(final Timestamp time) throws IDMLInvalidOperationException, IOException {
        // The head of operations is the innermost open operation, so a create may open at the top
        // level or directly inside a refresh, but never inside another create.
        check(operationSetOpen && (operations.isEmpty() || operations.getFirst().equals("refresh")),
            "A create operation opens in an operation set or in its refresh operation.");
        openOperation("create", time);
    }

    /** Closes the innermost open operation. */
    public void closeOperation() throws IDMLInvalidOperationException, IOException {
        check(!operations.isEmpty(), "No operation is open.");
        // The indent is taken before removeFirst, so the closing tag lines up with its opening
        // tag.
        String indent = indent();
        writer.write(indent + "</idml:" + operations.removeFirst() + ">\n");
    }

    public void closeOperationSet() throws IDMLInvalidOperationException, IOException {
        // A set closes only once all of its operations are closed.
        check(operationSetOpen && operations.isEmpty(), "An operation set closes after its operations.");
        operationSetOpen = false;
        writer.write(INDENT + "</idml:operationSet>\n");
    }

    /** Ends the book and closes its writer. */
    public void closeBook() throws IDMLInvalidOperationException, IOException {
        // No operation can still be open here, since closeOperationSet already required the stack
        // to be empty.
        check(bookOpen && !operationSetOpen, "A book closes after its operation sets.");
        bookOpen = false;
        bookClosed = true;
        writer.write("</idml:idml>\n");
        // This also closes the underlying channel, so nothing can be written to this book
        // afterwards.
        writer.close();
    }

    public void addManagedElement(final IDMLManagedElement element) throws IDMLInvalidOperationException, IOException {
        check(!operations.isEmpty(), "Managed elements are added to an open operation.");
        // Elements sit one level deeper than the innermost operation's tag.
        writer.write(element(element, indent() + INDENT));
    }

    public void addRelationship(final IDMLRelationship relationship) throws IDMLInvalidOperationException, IOException {
        check(!operations.isEmpty(), "Relationships are added to an open operation.");
        writer.write(relationship.toElement(indent() + INDENT) + "\n");
    }

    private void openOperation(final String operation, final Timestamp time) throws IOException {
        // The push comes before indent(), so the new tag counts itself: a first operation gets 4
        // spaces, below the operation set's 2.
        operations.addFirst(operation);
        writer.write(indent() + "<idml:" + operation + " timestamp=\"" + time(time) + "\">\n");
    }

    /** The indent of the innermost open operation's tags. */
    private String indent() {
        // One INDENT plus one more per open operation: with none open this gives 2 spaces, with a
        // refresh and a create open it gives 6.
        StringBuffer indent = new StringBuffer(INDENT);
        for (int i = 0; i < operations.size(); i++) {
            indent.append(INDENT);
        }
        return indent.toString();
    }

    private static void check(final boolean inOrder, final String message) throws IDMLInvalidOperationException {
        if (!inOrder) {
            throw new IDMLInvalidOperationException(message);
        }
    }

    private static String time(final Timestamp time) {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe; this
        // format keeps seconds only, and the Z is literal text after the UTC time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(time);
    }

    /** The managed element as book XML: its attributes as child elements, then its extended attributes. */
    private static String element(final IDMLManagedElement element, final String indent) {
        // Adds the cdm: prefix when it is missing, so "process.X" and "cdm:process.X" produce the
        // same tag.
        String type = element.getType().startsWith("cdm:") ? element.getType() : "cdm:" + element.getType();
        StringBuffer xml = new StringBuffer(indent).append('<').append(type);
        // The id, superior and sourceToken attributes are written only when they are non-null.
        if (element.getId() != null) {
            xml.append(" id=\"").append(IDMLRelationship.escape(element.getId())).append('"');
        }
        if (element.getSuperiorId() != null) {
            xml.append(" superior=\"").append(IDMLRelationship.escape(element.getSuperiorId())).append('"');
        }
        if (element.getSourceToken() != null) {
            xml.append(" sourceToken=\"").append(IDMLRelationship.escape(element.getSourceToken())).append('"');
        }
        xml.append(">\n");
        for (Iterator i = element.getAttributes().iterator(); i.hasNext(); ) {
            IDMLAttribute a = (IDMLAttribute) i.next();
            // Each attribute becomes a child element named by its qualified name; String.valueOf
            // turns a null value into the text "null" before escaping.
            xml.append(indent).append(INDENT).append('<').append(a.getName()).append('>')
                .append(IDMLRelationship.escape(String.valueOf(a.getValue()))).append("</").append(a.getName()).append(">\n");
        }
        Map extended = element.getExtendedAttributes();
        // The extension block is written only when there are extended attributes; its keys and
        // values are cast to String.
        if (!extended.isEmpty()) {
            xml.append(indent).append(INDENT).append("<cdm:extension>\n");
            for (Iterator i = extended.entrySet().iterator(); i.hasNext(); ) {
                Map.Entry e = (Map.Entry) i.next();
                xml.append(indent).append(INDENT).append(INDENT).append("<cdm:extattr name=\"").append(IDMLRelationship.escape((String) e.getKey()))
                    .append("\">").append(IDMLRelationship.escape((String) e.getValue())).append("</cdm:extattr>\n");
            }
            xml.append(indent).append(INDENT).append("</cdm:extension>\n");
        }
        return xml.append(indent).append("</").append(type).append(">\n").toString();
    }
}
