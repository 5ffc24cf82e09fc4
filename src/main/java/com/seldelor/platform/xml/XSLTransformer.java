package com.seldelor.platform.xml;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.xml.messages.PlatformXmlLocalizedMessages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Wrapper for the JAXP interface for applying XSL templates.
 * 
 * <p>This is a fairly heavy weight class because a template must
 *  be defined at construction time.
 * 
 * <p>This class must be instantiated with a template (file or string). You
 *  can then use the transform methods to apply the template to XML docuements
 * and fragemnts.
 */
public class XSLTransformer {
    /**
     * Logger for this class
     */
    private static final Logger LOG = LogFactory.getLogger(
        XSLTransformer.class);

    /**
     * Compiled once per instance and reused by every transform; parameters set on it persist
     * across later transforms. A JAXP Transformer must not be used by several threads at once.
     */
    private Transformer xformer_;

    /**
    * Creates a transformer based on the supplied template
    * 
    * @param templateFile XSL template file
    */
    public XSLTransformer(File templateFile) throws TransformationException {
        TransformerFactory factory = TransformerFactory.newInstance();

        FileInputStream in = null;
        try {
            in = new FileInputStream(templateFile);
            Templates template = factory.newTemplates(new StreamSource(in));
            xformer_ = template.newTransformer();
        } catch (TransformerConfigurationException e) {
            LOG.error(e);
            throw new TransformationException(
                PlatformXmlLocalizedMessages.getString("PLATFORM.XML.E.33"), e);
        } catch (FileNotFoundException e) {
            LOG.error(e);

            Object[] params = { templateFile };
            throw new TransformationException(
                PlatformXmlLocalizedMessages.getFormattedString(
                    "PLATFORM.XML.E.34", params));
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LOG.error(e);
                }
            }
        }
    }

    /**
    * Creates a transformer based on the supplied template
    * 
     * @param templateString XSL template
     */
    public XSLTransformer(String templateString)
        throws TransformationException {
        // Only stylesheet compilation errors can occur here; there is no file to be missing.
        TransformerFactory factory = TransformerFactory.newInstance();

        try {
            Templates template = factory.newTemplates(new StreamSource(
                        new StringReader(templateString)));
            xformer_ = template.newTransformer();
        } catch (TransformerConfigurationException e) {
            LOG.error(e);
            throw new TransformationException(
                PlatformXmlLocalizedMessages.getString("PLATFORM.XML.E.35"), e);
        }
    }

    /**
     * Apply strcuture to the specified XML.
     * 
     * @param xml XML to modify.
     * @return Modified XML.
     */
    public String transform(String xml) throws TransformationException {
        // Give the xml to the engine
        Source source = new StreamSource(new StringReader(xml));

        // Prepare the output buffer
        StringWriter writer = new StringWriter();
        Result result = new StreamResult(writer);

        // The whole result is collected in memory before being returned.
        try {
            // Do the transformation
            xformer_.transform(source, result);
        } catch (TransformerException e) {
            LOG.error(e);
            throw new TransformationException(PlatformXmlLocalizedMessages.getString("PLATFORM.XML.E.36"), e);
        }

        // Return the string representation of the resultant 
        return writer.getBuffer().toString();
    }
    
    /**
     * Define or override a paramter that the transformer might use.
     * 
     * 
     * @param paramName Name of the parameter within the stylesheet.
     * @param paramValue Values of the parameter. Must be of known type
     */
    public void setParameter(String paramName, Object paramValue) throws TransformationException {
        try {
            // Any failure is wrapped using the same message key as a failed transform. The value
            // stays set for all later transform calls.
            xformer_.setParameter(paramName, paramValue);
        } catch (Exception e) {
            throw new TransformationException(PlatformXmlLocalizedMessages.getString("PLATFORM.XML.E.36"), e);
        }        
    }
}
