package com.seldelor.platform.xml;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.xml.messages.PlatformXmlLocalizedMessages;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

/**
 * Provides a high level, goal-oriented facility for making edits to XML files.
 * 
 * With this class, you define a set of edits (text or element replacement),
 * then call {@link #edit() edit} to carry out the changes. 
 * 
 * The edits are actual applied as a stylesheet and can usually only affect
 * elements (from the root element onwards). Therefore it 
 * cannot be used for more generic text editing, such as adjusting whitespace.
 */
public class XmlStreamEditor {
    private File srcFile_;
    private File dstFile_;
    /**
     * Edits become templates in definition order. If two edits match the same node with equal
     * priority, an XSLT processor may report an error or use the later one.
     */
    private ArrayList edits_ = new ArrayList();
    /**
     * Identity template: copies every attribute and node unchanged. Edit templates appended after
     * it override it for the nodes they match, because path patterns outrank "@*|node()" in
     * default priority. indent="yes" re-indents the whole output.
     */
    private static final String STYLESHEET_HEADER = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + 
            "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"1.0\">" +
            "<xsl:output method=\"xml\" indent=\"yes\"/>" + 
            "<xsl:template match=\"@*|node()\">" +
            "<xsl:copy>" + 
            "<xsl:apply-templates select=\"@*|node()\"/>" +
            "</xsl:copy>" +
            "</xsl:template>";
    private static final String STYLESHEET_FOOTER = "</xsl:stylesheet>";

    /**
     * Each edit contributes one xsl:template, spliced as raw text into the stylesheet.
     */
    private interface Edit {
        public String getXslTemplate();
    }

    private static class ReplaceElementEdit implements Edit {
        private String targetXPath_;
        private String replacementElement_;

        public ReplaceElementEdit(String targetXPath, String replacementElement) {
            targetXPath_ = targetXPath;
            replacementElement_ = replacementElement;
        }

        public String getTargetXPath() {
            return targetXPath_;
        }

        public String getReplacementElement() {
            return replacementElement_;
        }

        /**
         * The matched element itself is kept; its children are dropped and replaced by the
         * replacement markup. Example: target "a/b" with "<c>x</c>" turns <b id="1"><old/></b>
         * into <b id="1"><c>x</c></b>. The replacement must be well-formed XML, and a double quote
         * in the XPath ends the match attribute.
         */
        public String getXslTemplate() {
            // Xpath1 does not allow selct to permit conatined elements 
            // (it can only refer to attributes, so we must replace the
            // element attributes, the the element appears to itself.
            return "<xsl:template match=\"" + getTargetXPath() + "\">" + 
                    "<xsl:copy>" +
                    "<xsl:apply-templates select=\"@*\"/>" +  // Needed to re-emit all original attributes
                    getReplacementElement() +
                    
                    "</xsl:copy>" +
                    "</xsl:template>";
        }
    }

    private static class ReplaceEdit implements Edit {
        private String targetXPath_;
        private String replacementText_;

        public ReplaceEdit(String targetXPath, String replacementText) {
            targetXPath_ = targetXPath;
            replacementText_ = replacementText;
        }

        public String getTargetXPath() {
            return targetXPath_;
        }

        public String getReplacementText() {
            return replacementText_;
        }

        /**
         * Same shape as ReplaceElementEdit, but the text is wrapped in xsl:text and emitted
         * literally. Because it is spliced raw, the caller must escape & and < as XML entities.
         */
        public String getXslTemplate() {
            // Xpath1 does not allow selct to permit conatined elements 
            // (it can only refer to attributes, so we must replace the
            // element attributes, the the element appears to itself.
            return "<xsl:template match=\"" + getTargetXPath() + "\">" + 
                    "<xsl:copy>" +
                    "<xsl:apply-templates select=\"@*\"/>" +  // Needed to re-emit all original attributes
                    "<xsl:text>" +
                    getReplacementText() +
                    "</xsl:text>" +
                    "</xsl:copy>" +
                    "</xsl:template>";
        }
    }

    /**
     * Logger for this class
     */
    private static final Logger LOG = LogFactory.getLogger(XmlStreamEditor.class);

    /**
     * 
     * Single file edit convenience constructor
     *  
     * @param file Source and destination file.
     */
    public XmlStreamEditor(File file) {
        // Overwriting in place works because the whole file is parsed into a DOM before the
        // destination is opened.
        this(file, file);
    }

    /**
     * 
     * Two-file constructor
     *  
     * @param srcFile Source file
     * @param dstFile Destination file for savesions
     */
    public XmlStreamEditor(File srcFile, File dstFile) {
        srcFile_ = srcFile;
        dstFile_ = dstFile;
    }

    /**
     * Load the XML file, make modifications, and write them back out again.
     */
    public void edit() {
        // Order matters: fully load, run the subclass hook, then write. Any failure is logged
        // rather than thrown, so callers cannot detect it.
        try {
            Document doc = loadSource();
            performEdit(doc);
            writeDestination(doc);
        } catch (Exception ex) {
            LOG.error(PlatformXmlLocalizedMessages.getString("PLATFORM.XML.E.0"), ex);
        }
    }

    /**
    * Define a text replacement acton. 
    * 
     * @param targetXPath The Xpath1 to the element. Note that since 
     * only XPath1 (no XPath2) is supported,
     * this can only act on element contents, not on the element itself.
     * @param replacementText The text to replace the element contents with.
     */
    public void defineReplace(String targetXPath, String replacementText) {
        edits_.add(new ReplaceEdit(targetXPath, replacementText));
    }

    /**
     * Define an element replacement edit.
     * 
     * @param targetXPath The path to the element to modify.
     * @param replacementElement The definition of the new element
     */
    public void defineReplaceElement(String targetXPath,
        String replacementElement) {
        edits_.add(new ReplaceElementEdit(targetXPath, replacementElement));
    }

    protected Document loadSource() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(false);

        DocumentBuilder builder = factory.newDocumentBuilder();

        return builder.parse(srcFile_);
    }

    /**
     * Hook for subclasses to change the DOM before the stylesheet is applied; the base class does
     * nothing.
     */
    protected void performEdit(Document doc) throws Exception {
        // This space intentionally left blank.
    }

    protected void writeDestination(Document doc) throws Exception {
        TransformerFactory factory = TransformerFactory.newInstance();

        // Generate the stylesheet
        StringBuffer stylesheet = new StringBuffer(STYLESHEET_HEADER);

        Iterator i = edits_.iterator();

        while (i.hasNext()) {
            Edit edit = (Edit) i.next();
            stylesheet.append(edit.getXslTemplate());
        }

        stylesheet.append(STYLESHEET_FOOTER);

        StreamSource styleSource = 
                new StreamSource(new StringReader(stylesheet.toString()));

        // The stylesheet is compiled on every call. A malformed XPath or replacement fails here
        // and is caught in edit().
        Transformer transformer = factory.newTransformer(styleSource);

        DOMSource source = new DOMSource(doc);
        // Writes to the destination file, replacing its contents.
        StreamResult result = new StreamResult(dstFile_);
        transformer.transform(source, result);
    }
}
