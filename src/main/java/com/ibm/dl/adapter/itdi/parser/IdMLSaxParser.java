package com.ibm.dl.adapter.itdi.parser;

import com.ibm.di.parser.ParserImpl;
import com.ibm.dl.core.certification.CdmManagedElement;
import com.ibm.dl.core.certification.parser.SaxParserContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Content handler. Prefixed elements go to the base handler. An outermost unprefixed element
 * becomes a managed element, and its child elements become name=value attributes.
 */
public class IdMLSaxParser extends SaxParserContentHandler
{
    private IDMLValidator validator;
    
    private CdmManagedElement currentElement;

    public IdMLSaxParser(IDMLValidator validator, ParserImpl parser){
        super(validator);
        this.validator = validator;
    }

    /**
     * Tells whether the element name carries the cdm or idml prefix.
     */
    private boolean isCdm(String elemName){
        return 
           elemName.startsWith("cdm:")  
        || elemName.startsWith("idml:") ;
    }
    
    /**
     * Nesting depth of unprefixed elements: 1 is the element itself, deeper levels are attributes.
     */
    private int counter = 0;
    
    private String attrName;
    
    private String content;
 

    /**
     * This method may be called whenever the parser encounters any element that is <b>not</b> a managed CDM element.
     * We need to distinguish attributes from model element types. 
     *
     *
     */
    public void startElement(String namespace, String localName, String elemName, Attributes attributes) 
    throws SAXException{
        if(isCdm(elemName)){
            super.startElement(namespace, localName, elemName, attributes);
        } else {
            // The depth is counted even inside a managed element, so every start still matches its
            // end.
            counter++;
            if( !validator.insideManagedElement() ){
                if(counter == 1){
                    currentElement = new CdmManagedElement(namespace, localName, elemName, attributes);
                }else {
                    attrName = elemName;
                    content = "";
                }
            }
        }
    }

    /**
     * This method may be called whenever the parser encounters any element that is <b>not</b> a managed CDM element.
     * We need to distinguish attributes from model element types.  
     *
     */
    public void endElement(String uri, String localName, String elemName) 
    throws SAXException
    {
        if(isCdm(elemName)){
            super.endElement(uri, localName, elemName);
        }else {
            counter--;
            if( !validator.insideManagedElement() ){
                if(counter == 0){
                    // The element goes straight into the validator's list, so endManagedElement is
                    // not called for it.
                    validator.list().add(currentElement);
                } else {
                    // Text is gathered from every characters call of the child, so
                    // <host><name>web1</name></host> yields "name=web1". A child with no text
                    // gives an empty value.
                    String attrNameAndValue = attrName + "=" + content;
                    currentElement.addCdmAttribute(attrNameAndValue);
                }
            }
        }
    }

   
    public  void characters(char[] ch, int start, int length)
    throws SAXException
    {
        // Text below depth 1 is kept as attribute content. Other text is passed to the base
        // handler.
        if( counter > 1){
            content += String.valueOf(ch, start, length);
        } else {
            super.characters(ch, start, length);
        }
    }
    

    
    public void getAddAttribute(){

    }

}
