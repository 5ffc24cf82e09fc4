package com.ibm.dl.core.certification.parser;

import com.ibm.dl.core.certification.CertificationProperties;
import com.ibm.dl.core.certification.Utils;
import com.ibm.dl.core.certification.naming.NamingPolicy;
import com.ibm.dl.core.certification.naming.NamingRule;
import com.ibm.dl.core.certification.naming.NamingRuleIdentifier;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses IdML books for the certification tool, against the CDM and IdML schemas when the
 * properties ask for schema validation, and reads the naming rules (in the form
 * NamingRuleGenerator writes them) that the books' elements must satisfy.
 */
public class CdmSAXParser {

    private static final String CDM_PREFIX = "cdm:";

    /** naming policies by name */
    private final Map<String, NamingPolicy> policies = new HashMap<String, NamingPolicy>();
    /** naming policy names by the name of the DL model class they name */
    private final Map<String, String> classToPolicy = new HashMap<String, String>();
    private String namingRulesVersion;

    public CdmSAXParser() {
    }

    /** Reads the naming rules file the properties name. */
    public void loadNamingRules() throws Exception {
        Element root = read(CertificationProperties.getNamingRulesFileLocation()).getDocumentElement();
        namingRulesVersion = root.getAttribute("modelVersion");
        NodeList policyElements = root.getElementsByTagName("NamingPolicy");
        for (int i = 0; i < policyElements.getLength(); i++) {
            Element p = (Element) policyElements.item(i);
            NamingPolicy policy = new NamingPolicy(p.getAttribute("name"));
            NodeList ruleElements = p.getElementsByTagName("NamingRule");
            for (int j = 0; j < ruleElements.getLength(); j++) {
                Element r = (Element) ruleElements.item(j);
                NamingRule rule = new NamingRule(r.getAttribute("name"));
                // omitted identifiers, and relationships whose far end is not known, name nothing
                NodeList ids = r.getElementsByTagName("Identifier");
                for (int k = 0; k < ids.getLength(); k++) {
                    Element id = (Element) ids.item(k);
                    String relationship = attribute(id, "relationship");
                    String source = attribute(id, "relationshipSource"), target = attribute(id, "relationshipTarget");
                    if (relationship == null || source != null || target != null) {
                        rule.getIdentifiers().add(new NamingRuleIdentifier(id.getAttribute("keyword"), relationship, source, target));
                    }
                }
                policy.getNamingRules().add(rule);
            }
            policies.put(policy.getName(), policy);
        }
        NodeList mappings = root.getElementsByTagName("Mapping");
        for (int i = 0; i < mappings.getLength(); i++) {
            Element m = (Element) mappings.item(i);
            String cls = m.getAttribute("class");
            if (cls.startsWith(CDM_PREFIX)) {
                cls = cls.substring(CDM_PREFIX.length());
            }
            classToPolicy.put(Utils.convertCdmNameToDLSchemaName(cls), m.getAttribute("policy"));
        }
    }

    /** The naming policy of exactly this class, or null. */
    public NamingPolicy getNamingPolicyForClass(Class cls) {
        String policy = classToPolicy.get(cls.getName());
        return policy == null ? null : policies.get(policy);
    }

    public String getCdmSchemaVersion() throws Exception {
        return read(CertificationProperties.getCDMSchemaFileLocation()).getDocumentElement().getAttribute("version");
    }

    public String getIdmlSchemaVersion() throws Exception {
        return read(CertificationProperties.getIDMLSchemaFileLocation()).getDocumentElement().getAttribute("version");
    }

    public String getNamingRulesVersion() {
        return namingRulesVersion;
    }

    /** Parses the book, the handler taking its content and its errors. */
    public void parseBook(InputSource book, SaxParserContentHandler handler) throws SAXException, IOException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            if (CertificationProperties.validateSchema()) {
                // the IdML schema refers to the CDM elements, so the CDM schema comes first
                factory.setSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new Source[] {
                    new StreamSource(locate(CertificationProperties.getCDMSchemaFileLocation())),
                    new StreamSource(locate(CertificationProperties.getIDMLSchemaFileLocation())) }));
            }
            factory.newSAXParser().parse(book, handler);
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }

    private static String attribute(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    /** A location on the class path, else in the file system, as a URL. */
    private static String locate(String location) throws IOException {
        URL url = CdmSAXParser.class.getResource(location);
        if (url == null) {
            File file = new File(location);
            if (!file.exists()) {
                throw new java.io.FileNotFoundException(location);
            }
            url = file.toURI().toURL();
        }
        return url.toString();
    }

    private static Document read(String location) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(locate(location));
    }
}
