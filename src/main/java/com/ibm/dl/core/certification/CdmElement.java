/*
 * Holds the namespace URI, local and qualified names and an attribute snapshot of a SAX
 * start-element event, plus the model object that a caller links to it later through
 * setModelObject. Subclasses add data for particular kinds of element, and the error handler reads
 * the model object's id to group errors.
 */
package com.ibm.dl.core.certification;

import com.ibm.dl.schema.cdm.AIDML_ModelObject;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class CdmElement
	{
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Contoso Ltd\n5724-N55\n(C)Copyright Contoso Ltd 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd.\n\n";

	private String uri_;

	private String localName_;

	private String qName_;

	private Attributes attrs_;

	/**
	 * Null until setModelObject is called; CertificationErrorHandler.cacheError dereferences it,
	 * so it must be set before an element error is saved.
	 */
	private AIDML_ModelObject modelObject_;

	/**
	 * The no-argument form leaves every field null, including the attributes.
	 */
	public CdmElement()
		{
		}

	public CdmElement(String uri, String localName, String qName, Attributes attributes)
		{
		this.uri_ = uri;
		this.localName_ = localName;
		this.qName_ = qName;
		// Copies the attributes because a SAX parser may reuse its Attributes object after
		// startElement returns.
		this.attrs_ = new AttributesImpl(attributes);
		}

	/**
	 * @return the attrs
	 */
	public Attributes getAttributes()
		{
		return this.attrs_;
		}

	/**
	 * @return the localName
	 */
	public String getLocalName()
		{
		return this.localName_;
		}

	/**
	 * @return the qName
	 */
	public String getQName()
		{
		return this.qName_;
		}

	/**
	 * @return the uri
	 */
	public String getUri()
		{
		return this.uri_;
		}

	/**
	 * @return the modelObject
	 */
	public AIDML_ModelObject getModelObject()
		{
		return this.modelObject_;
		}

	/**
	 * @param modelObject the modelObject to set
	 */
	public void setModelObject(AIDML_ModelObject modelObject)
		{
		this.modelObject_ = modelObject;
		}
	}
