/*
 * Represents a parsed element whose text arrives in pieces and is accumulated here, paired with a
 * reflective setter Method that a caller can later invoke with the collected text. Names, URI and
 * attributes come from CdmElement.
 */
package com.ibm.dl.core.certification;

import java.lang.reflect.Method;

import org.xml.sax.Attributes;

public class CdmAttributeElement extends CdmElement
	{
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Contoso Ltd\n5724-N55\n(C)Copyright Contoso Ltd 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd.\n\n";

	private Method setAttributeMethod_;

	/**
	 * Stays null until the first append, so getElementContent returns null, not an empty string,
	 * for an element that received no content.
	 */
	private StringBuffer elementContent_;

	public CdmAttributeElement(String uri, String local, String qName, Attributes attributes)
		{
		super(uri, local, qName, attributes);
		}

	public Method getSetAttributeMethod()
		{
		return this.setAttributeMethod_;
		}

	public void setSetAttributeMethod(Method setAttributeMethod)
		{
		this.setAttributeMethod_ = setAttributeMethod;
		}

	public String getElementContent()
		{
		return (this.elementContent_ != null) ? this.elementContent_.toString() : null;
		}

	public void appendElementContent(String value)
		{
		if (this.elementContent_ == null)
			this.elementContent_ = new StringBuffer(value.length());

		this.elementContent_.append(value);
		}
	}
