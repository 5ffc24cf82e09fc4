package com.ibm.dl.core.certification.parser;

import com.ibm.dl.core.certification.CdmAttributeElement;
import com.ibm.dl.core.certification.CdmElement;
import com.ibm.dl.core.certification.CdmException;
import com.ibm.dl.core.certification.CdmManagedElement;
import com.ibm.dl.core.certification.IValidator;
import com.ibm.dl.core.certification.Utils;
import com.ibm.dl.production.IDMLRelationship;
import com.ibm.dl.schema.cdm.AIDML_ModelObject;
import com.ibm.logging.icl.Level;
import com.ibm.logging.icl.Logger;
import com.ibm.logging.icl.LoggerFactory;
import com.ibm.logging.icl.TraceType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.EmptyStackException;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An implementation of SAX parser handler that processes the cdm file and 
 * creates Elements to be validated.  
 */
public class SaxParserContentHandler extends DefaultHandler {

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5724-N55\n(C)Copyright Examplesoft Corporation 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";

	/**
	 * The logger is named after the package, so every class in this package shares one logger
	 * while CLASS tags each trace entry.
	 */
	private static final Class CLASS = SaxParserContentHandler.class;
	private static final Logger logger = LoggerFactory.getLogger(CLASS.getPackage().getName());
	
	/**
	 * Holds one entry per open XML element, on top of the root entry pushed in startDocument. Each
	 * startElement pushes exactly one entry and each endElement pops one, so the stack stays
	 * paired even for ignored, failed or relationship elements.
	 */
	private Stack elementStack = new Stack();
	private IValidator validator_ = null; // reference to the validator to be called.
		
	/**
	 * Constructor for the handler.
	 * 
	 * @param validator the validator to pass the created Elements to.
	 */
	public SaxParserContentHandler(IValidator validator) {
		// Every callback goes to this validator without a null check, so a null validator fails on
		// the first document callback.
		validator_ = validator;
	}
	
	/**
	 * Creates a root element
	 */
	public void startDocument () throws SAXException {
		if (logger.isEnabled(Level.FINE)) {
			logger.trace(TraceType.ENTER, Level.FINE, CLASS, "startDocument", null);
		}
		// Root entry with no element data. endDocument expects it to be the last entry left,
		// recognised by a null local name. Top-level elements see it as their parent and so are
		// tried as relationships.
		pushElement(new CdmElement());
		if (logger.isEnabled(Level.FINE)) {
			logger.trace(TraceType.EXIT, Level.FINE, CLASS, "startDocument", null);
		}
	}
	
	/**
	 * Ends a root element
	 */
	public void endDocument () throws SAXException {
		if (logger.isEnabled(Level.FINE)) {
			logger.trace(TraceType.ENTER, Level.FINE, CLASS, "endDocument", null);
		}
		// this should be the only remaining element on the stack
		if (popElement().getLocalName() != null){
			// The last entry popped was a real element, so start and end events did not pair up.
			throw new SAXException("endDocument() bad root node");
		}
		if (logger.isEnabled(Level.FINE)) {
			logger.trace(TraceType.EXIT, Level.FINE, CLASS, "endDocument", null);
		}
	}
	
	/**
	 * Handles the start of the element - if namespace is valid it creates a model object,
	 * if not and the element is cdm attribute, it creates element attribute.
	 */
	public void startElement (String uri, String localName, 
			String qName, Attributes atts)
	throws SAXException
	{
		if (logger.isEnabled(Level.FINE)) {
			logger.trace(TraceType.ENTER, Level.FINE, CLASS, "startElement", qName, atts);
		}
		
		// Default entry, so a push happens even when the element yields no model object, attribute
		// or relationship.
		CdmElement element = new CdmElement(uri, localName, qName, atts); // default element to be added to the stack
		
		// create a model object
		AIDML_ModelObject obj = createModelObject(uri, localName, qName, atts);
		
		// Set only for elements in the cdm namespace whose name maps to a loadable class with a
		// public String constructor.
		if (obj != null) { // model object created
			CdmManagedElement el = new CdmManagedElement(uri, localName, qName, atts); 
			el.setModelObject(obj);
			
			// notify listener
			validator_.startManagedElement(el);
			
			// The validator has already been told about the start, before any child element or
			// text is parsed.
			element = el;  // push model object element to the stack 
		}
		else { // there is no model object
			// check if we have an attribute
			CdmElement parent = peekElement();
			// Children of a managed element are read as its attributes. Children of a plain
			// element, including the root entry, are tried as relationships.
			if (parent != null && parent instanceof CdmManagedElement) {
				// we have an attribute
				CdmAttributeElement a = new CdmAttributeElement(uri, localName, qName, atts);
				// The attribute shares the parent's model object so the setter found below can be
				// applied to it.
				a.setModelObject(parent.getModelObject()); 
				// validate the attribute
				if (Utils.isCdmAttribute(a.getModelObject(), localName)) { // cdm attribute
					// get setAttribute method for the attribute
					Method method = Utils.findSetAttributeMethod(parent.getModelObject(), localName);
					// Without a setter the plain default element is pushed instead, so its text is
					// not collected and endElement reports nothing for it.
					if (method != null) {
						a.setSetAttributeMethod(method);
						element = a; // push attribute to the stack
					}
					else {
						// there is no valid method to set the attribute
						String msg = Utils.getMessage(1025, localName);
						logger.trace(TraceType.NOTE, Level.FINE, CLASS, "startElement", msg); 
						CdmException ex = new CdmException(1025, msg);
						validator_.error(a, ex);
					}
				} else { // attribute but not a cdm one
					// Extension elements are pushed as plain entries. Their text is dropped and
					// their children are tried as relationships.
					if (localName.equals("extension")) {
						logger.trace(TraceType.NOTE, Level.FINE, CLASS, "startElement", "Ignoring cdm:extension element");
					}
					else {
						// not valid attribute of the model object
						String msg = Utils.getMessage(1028, qName);
						CdmException ex = new CdmException(1028, msg);
						validator_.error(a, ex);
					}
				}	
			} else { // relationship probably
				// try to create a relationship
				IDMLRelationship relationship = createRelationship(uri, localName, qName, atts);
				// The relationship is reported at start only. The plain entry pushed for it
				// produces no callback at end.
				if (relationship != null) {
					validator_.processRelationship(relationship);
				}
			}
		}
		
		pushElement(element);
		if (logger.isEnabled(Level.FINE)) {
			logger.trace(TraceType.EXIT, Level.FINE, CLASS, "StartElement", null);
		}
	}
	
	/**
	 * Pops the element from the stack and passes it to the validator.
	 */
	public void endElement (String uri, String localName, String qName)
	throws SAXException
	{
		if (logger.isEnabled(Level.FINE)) {
			logger.trace(TraceType.ENTER, Level.FINE, CLASS, "endElement", qName);
		}
		// Removes the entry pushed by the matching startElement.
		CdmElement element = this.popElement();
		if (element != null) {
			if (element instanceof CdmManagedElement) { // model object
				// notify listener for modelObject
				validator_.endManagedElement((CdmManagedElement)element);	
			}		
			else if (element instanceof CdmAttributeElement) { // attribute
				CdmAttributeElement a = (CdmAttributeElement)element;
				// After the pop, the top entry is the element that encloses this attribute.
				CdmElement parent = peekElement();
				// add the attribute to the model object
				if (parent != null && parent instanceof CdmManagedElement) {
					// Stored as "qName=content", e.g. "cdm:Name" with text "host1" gives
					// "cdm:Name=host1".
					StringBuffer buf = new StringBuffer();
					buf.append(a.getQName());
					buf.append("=");
					buf.append(a.getElementContent());
					((CdmManagedElement)parent).addCdmAttribute(buf.toString());
				}
				
				// notify listener for the attribute
				this.validator_.processAttribute(a);

			}
		}
		if (logger.isEnabled(Level.FINE)) {
			logger.trace(TraceType.EXIT, Level.FINE, CLASS, "endElement", null);
		}

	}
	
	/**
	 * Gets a new string from the character array and appends it to the
	 * content of the current attribute element.
	 */
	public void characters (char ch[], int start, int length)
	throws SAXException
	{
		// SAX may split one text node across several calls, so text is appended, not replaced:
		// "ho" then "st1" gives "host1".
		String content = String.valueOf(ch, start, length);
		if (logger.isEnabled(Level.FINE)) {
			logger.trace(TraceType.ENTER, Level.FINE, CLASS, "characters", content);
		}
		CdmElement element = peekElement();
		// Text is kept only for attribute entries. Whitespace between child elements of a managed
		// element is dropped.
		if (element != null && element instanceof CdmAttributeElement) {
			((CdmAttributeElement)element).appendElementContent(content);
		}
		if (logger.isEnabled(Level.FINE)) {
			logger.trace(TraceType.EXIT, Level.FINE, CLASS, "characters", null);
		}
	}
	
	/**
	 * Passes warning to the validator.
	 */
	public void warning(SAXParseException exception)
	throws SAXException
	{
		// The innermost open element gives context and is null if the stack is empty.
		validator_.warning(peekElement(), exception);
	}
	
	/**
	 * Passes error to the validator.
	 */
	public void error(SAXParseException exception)
	throws SAXException
	{
		validator_.error(peekElement(), exception);
	}
	
	/**
	 * Throws exception meaning unparseable document.
	 */
	public void fatalError(SAXParseException exception)
	throws SAXException
	{
		validator_.fatalError(peekElement(), exception);
		// Rethrowing stops the parse after the validator has been told.
		throw exception;
	}
	
	private void pushElement(CdmElement element) {
		elementStack.push(element);
	}
	
	/**
	 * Returns null on an empty stack instead of throwing, so every caller checks for null.
	 */
	private CdmElement peekElement() {
		CdmElement el = null;
		try {
			el = (CdmElement)elementStack.peek();
		} catch (EmptyStackException e) { 
			logger.trace(TraceType.ENTER, Level.FINE, CLASS, "peekElement", "", e);
		}
		return el;
	}

	/**
	 * Like peekElement, returns null rather than throwing when the stack is empty.
	 */
	private CdmElement popElement() {
		CdmElement el = null;
		try {
			el = (CdmElement)elementStack.pop();
		} catch (EmptyStackException e) { 
			logger.trace(TraceType.ENTER, Level.FINE, CLASS, "popElement", "", e);
		}
		return el;
	}

	/**
	 * Creates a model object with the given parameters using java reflection.
	 */
	private AIDML_ModelObject createModelObject(String uri, String localName, 
			String qName, Attributes atts)
	{
		AIDML_ModelObject obj = null;
		// check if we have a model object to create
		if (uri.equals("http://www.ibm.com/xmlns/swg/cdm")) { // cdm namespace
			// convert the cdm name to the schema class name
			String className = Utils.convertCdmNameToDLSchemaName(localName);
			// load the model class
			try {
				// A missing class only means the element is not a model object, and null is
				// returned.
				Class c = Class.forName(className);	
				// get id from attributes				
				String mObjId = atts.getValue("id");
				// get the constructor 
				Class[] cArgs = { String.class };
				Constructor cons = null;
				try {
					// Needs a public constructor taking one String, the "id" attribute.
					// Attributes.getValue returns null when the attribute is absent.
					cons = c.getConstructor(cArgs);
					//create a model object
					Object[] args = { mObjId };
					obj =  (AIDML_ModelObject)Utils.createObject(cons, args);
					// The "superior" attribute is null when absent.
					obj.setSuperiorId(atts.getValue("superior"));
				} catch (NoSuchMethodException e) {
					String msg = className + 
						": contructor method not found";
					logger.trace(TraceType.ENTER, Level.FINE, CLASS, "createModelObject", msg, e); 	    	   
					validator_.error(new CdmElement(uri, localName, qName, atts), new CdmException(0, msg));
				}
				
			} catch (ClassNotFoundException e) {
				// no model object created for the given data
			}			
		}

		return obj;
	}
	
	private IDMLRelationship createRelationship(String uri, String localName, 
			String qName, Attributes atts)
	{
		IDMLRelationship rel = null;
		// check if we have a relationship to create
		if (uri.equals("http://www.ibm.com/xmlns/swg/cdm")) { // cdm namespace
			String source = null;
			String target = null;
			Method method = null;
			// 1) see if have a "source" and "target" attributes for the new relationship
			if (atts != null) {
				source = atts.getValue("source");
				target = atts.getValue("target");
			}
			// 2) try to see if method is applicable to the model object				
			if (source != null) {
				// The source id is resolved through the validator's model objects.
				AIDML_ModelObject obj = validator_.getModelObject(source);
				if (obj != null) { // try to find the method
					method = Utils.findMethod(obj, localName);
				}
			}
			// 3) if any of 1) or 2) works do the relationship
			// 4) if no methods, info for the relationship -> ignore
			if (method != null || source != null || target != null) {
				// A method is only looked up when source is set, so in practice a relationship
				// needs a source or a target. The element's local name is its type.
				rel = new IDMLRelationship(localName, source, target);
			}
		}
		return rel;
	}
}
