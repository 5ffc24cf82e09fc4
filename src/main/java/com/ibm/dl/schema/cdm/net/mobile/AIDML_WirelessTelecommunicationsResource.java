/*
 * Abstract base for mobile-network resources that only passes construction up to
 * AIDML_LogicalElement. Protected constructors take the entity type from subclasses, while public
 * ones fill in the default type string, each with or without a children list.
 */
package com.ibm.dl.schema.cdm.net.mobile;

import com.ibm.dl.schema.cdm.core.AIDML_LogicalElement;

import java.util.List;

public abstract class AIDML_WirelessTelecommunicationsResource extends AIDML_LogicalElement{
	
	private static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-N55" +
		"\n(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Subclasses such as AIDML_Area and IDML_NodeB call this to record their own cdm type string
	 * in place of the default.
	 */
	protected AIDML_WirelessTelecommunicationsResource(String entityType, String name) {
		super(entityType, name);
	}

	public AIDML_WirelessTelecommunicationsResource(String name) {
		this("cdm:net.mobile.WirelessTelecommunicationsResource", name);
	}

	protected AIDML_WirelessTelecommunicationsResource(String entityType, String name, List children) {
		super(entityType, name, children);
	}

	public AIDML_WirelessTelecommunicationsResource(String name, List children) {
		this("cdm:net.mobile.WirelessTelecommunicationsResource", name, children);
	}
}
