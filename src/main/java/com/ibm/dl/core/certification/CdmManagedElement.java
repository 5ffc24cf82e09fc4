/*
 * Element that records, in the order added, the names of attributes found under it.
 */
package com.ibm.dl.core.certification;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class CdmManagedElement extends CdmElement
	{
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Contoso Ltd\n5724-N55\n(C)Copyright Contoso Ltd 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd.\n\n";

	/**
	 * Duplicates are kept, and getCdmAttributes returns this same list, so changes a caller makes
	 * to it show up here.
	 */
	private List cdmAttributes_ = new ArrayList();

	public CdmManagedElement(String uri, String local, String qName, Attributes attributes)
		{
		super(uri, local, qName, attributes);
		}

	public void addCdmAttribute(String name)
		{
		this.cdmAttributes_.add(name);
		}

	public List getCdmAttributes()
		{
		return this.cdmAttributes_;
		}
	}
