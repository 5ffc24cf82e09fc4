package com.ibm.dl.adapter.itdi.parser;

import com.ibm.di.parser.ParserImpl;
import com.ibm.dl.core.certification.CdmAttributeElement;
import com.ibm.dl.core.certification.CdmElement;
import com.ibm.dl.core.certification.CdmException;
import com.ibm.dl.core.certification.CdmManagedElement;
import com.ibm.dl.core.certification.IValidator;
import com.ibm.dl.production.IDMLRelationship;
import com.ibm.dl.schema.cdm.AIDML_ModelObject;

import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Collects managed elements and relationships while the book is parsed. It applies no checks of
 * its own.
 */
public class IDMLValidator implements  IValidator {
    
    private ArrayList<CdmManagedElement> list;
    
    private ArrayList<IDMLRelationship> relnList;
    
    //A reference to the parser, used to log error conditions
    //during the execution of the parser.
    private ParserImpl parser;
    
    private boolean insideManagedElement;
    
    IDMLValidator(ParserImpl parser){
        super();
        list = new ArrayList<CdmManagedElement>();
        relnList = new ArrayList<IDMLRelationship>();
        this.parser = parser;        
    }    
    
    /**
     * Attribute elements are ignored here. Unprefixed attributes are gathered by IdMLSaxParser
     * instead.
     */
    public void processAttribute(CdmAttributeElement elem) {
        
        
    }

    public void endManagedElement(CdmManagedElement mElement) {
        list.add(mElement);      
        // IdMLSaxParser reads this flag to ignore unprefixed elements nested inside a managed
        // element.
        insideManagedElement = false;
    }

    public void processRelationship(IDMLRelationship reln) {
        relnList.add(reln);

    }
    
    public void startManagedElement(CdmManagedElement mElement) {
        insideManagedElement = true;

    }

    public AIDML_ModelObject getModelObject(String name) {
        // Returns null for every name.
        return null;
    }

    
    /**
     * The handler will recognize  an error during document parsing. Afterward we will log the
     * qualified name of the element to the parser. 
     * 
     *   @param exception     An instance of a SAXParseException representing the details of the error condition
     */
    public void error (CdmElement elem, SAXParseException exception) throws SAXException
    {
        //
        // Send a standard message to the logging interface
        //
        if (elem != null) {
            // Only the element's qualified name is logged, not the exception text. If elem is
            // null, nothing is logged.
            parser.logmsg(elem.getQName());
        }
     
    }

    
    /**
     * The handler will recognize  an error during document parsing. Afterward we will log this error
     * to the parser. 
     *   @param exception     An instance of a CdmException representing the details of the error condition
     */
    public void error (CdmElement elem, CdmException exception) 
    {
        // A null elem shows as "null" in the message.
        parser.logmsg("error2: " + elem + " " + exception);
    }

    /**
     * The handler will recognize a fatal error. It is ignored.
     * @param exception An instance of a SAXParseException representing the details of the error condition
     */
    public void fatalError(CdmElement elem, SAXParseException exception) throws SAXException
    {
    }

    /**
     * The handler will recognize a non-fatal warning. It is ignored.
      * @param exception    An instance of a SAXParseException representing the details of the error condition
     */
    public void warning(CdmElement elem, SAXParseException exception) throws SAXException 
    {
    }

    
    /**
     * Returns the live list, not a copy. IdMLSaxParser appends to it directly.
     */
    public ArrayList<CdmManagedElement> list(){
        return list;
    }
    
    
    public boolean insideManagedElement(){
            return insideManagedElement;
    }
    
    /**
     * Each call gives a fresh iterator over the current list.
     */
    public Iterator<IDMLRelationship> reln(){
        return relnList.iterator();
    }
    
}
