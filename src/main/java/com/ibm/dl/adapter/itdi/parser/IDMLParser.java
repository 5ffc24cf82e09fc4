/*
 * Reads a whole XML book in one parse on the first readEntry call. IdMLSaxParser forwards elements
 * to an IDMLValidator, which collects the managed elements (CIs) and the relationships. readEntry
 * then returns one Entry per call: every CI first, then every relationship, then null. The
 * initialized flag and the two iterators are the shared state, and both iterators stay unset until
 * initializeParser has run. writeEntry does nothing.
 */
package com.ibm.dl.adapter.itdi.parser;

import com.ibm.di.entry.Entry;
import com.ibm.di.parser.ParserImpl;
import com.ibm.dl.core.certification.CdmManagedElement;
import com.ibm.dl.core.certification.CertificationProperties;
import com.ibm.dl.core.certification.parser.CdmSAXParser;
import com.ibm.dl.core.certification.parser.SaxParserContentHandler;
import com.ibm.dl.production.IDMLRelationship;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class IDMLParser extends ParserImpl
{    
   
    /**
     * True once validation is done and we are ready to return the first entry.
     */
    private boolean initialized;

    /**
     * Walks the CIs the validator collected during the parse.
     */
    private Iterator<CdmManagedElement> ciIterator;
    
    private Iterator<IDMLRelationship> relnIterator;

    /**
     * Parse the whole book from the reader and collect its CIs and relationships.
     * 
     * @throws ParserConfigurationException
     */
    private void initializeParser() throws ParserConfigurationException, IOException, SAXException {
        BufferedReader br = getReader();
        InputSource source = new InputSource(br);
        
        // Certification properties are loaded before the SAX parser is built.
        CertificationProperties.loadProperties();       
        CdmSAXParser cdmParser = new CdmSAXParser();
        // The validator is given this parser so it can log errors through logmsg.
        IDMLValidator cdmValidator = new IDMLValidator(this);
        SaxParserContentHandler handler = new IdMLSaxParser(cdmValidator, this);
        // The whole reader is consumed here, and the iterators are created only after parseBook
        // returns.
        cdmParser.parseBook(source, handler);
        ciIterator = cdmValidator.list().iterator();
        relnIterator = cdmValidator.reln();
        // Set last, so if parsing throws, initialized stays false and the next readEntry attempts
        // the parse again.
        initialized = true;
    }

   
    /**
     * Returns the next parsed CI as an Entry, then the relationships, and null once both are exhausted.
     */
    public Entry readEntry() throws IOException, ParserConfigurationException, SAXException {

        
        if (initialized == false) {
            initializeParser();
        }
        if(ciIterator.hasNext()){
            return nextCI();
        }
        if(relnIterator.hasNext()){
            return nextReln();
        }        
       
        // After both iterators are exhausted, this and every later call return null, because
        // initialized stays true.
        return null;
    }

 
    private Entry nextCI() {
        CdmManagedElement ci = ciIterator.next();
        Entry entry = new Entry();
        entry.addAttributeValue("localName", ci.getLocalName());
        entry.addAttributeValue("qualifiedName", ci.getQName());
        Attributes attributes = ci.getAttributes();
        int length = attributes.getLength();
        for(int i = 0; i < length; i++)
            entry.addAttributeValue(attributes.getLocalName(i), attributes.getValue(i));
        Iterator attrIterator = ci.getCdmAttributes().iterator();
        while(attrIterator.hasNext()){
            String attribute = (String) attrIterator.next();
            // The split is at the first '=' only, so "url=a=b" gives key "url" and value "a=b".
            // With limit 2, "name=" still yields an empty second value.
            String[] values = attribute.split("=", 2);
            entry.addAttributeValue(values[0], values[1]);        
        }
        return entry;
    }

    
    private Entry nextReln() {
        IDMLRelationship r = relnIterator.next();
        Entry entry = new Entry();
        // A relationship entry carries only its type, source and target.
        entry.addAttributeValue("relationshipType", r.getType());
        entry.addAttributeValue("source", r.getSource());
        entry.addAttributeValue("target", r.getTarget());
        return entry;
    }


    /*
     * (non-Javadoc)
     * @see com.ibm.di.parser.ParserImpl#writeEntry(com.ibm.di.entry.Entry)
     */
    public void writeEntry(Entry entry) throws Exception {
        //not supported
    }
    
    /**
     * @return current version
     */
    public String getVersion() {
        return "TADDMv5.1.1.3-TDIv6.1.1 2007/12/20";
    }
       
}
