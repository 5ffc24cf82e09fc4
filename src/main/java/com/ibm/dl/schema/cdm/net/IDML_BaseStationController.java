package com.ibm.dl.schema.cdm.net;

import com.ibm.dl.schema.cdm.net.mobile.IDML_WirelessTelecommunications;

import java.util.List;

/**
 * This Object represents a Base Station Controller (BSC). 
The Base Station Controller manages the base stations and works as a switching authority. For every cell site, there is a base station. This object represents the controller.
 */
public class IDML_BaseStationController extends
		IDML_WirelessTelecommunications {
	
	private static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-N55" +
		"\n(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Subclasses use this form to keep their own entity type instead of the BaseStationController
	 * one.
	 */
	protected IDML_BaseStationController(String entityType, String name) {
		super(entityType, name);
	}

	public IDML_BaseStationController(String name) {
		this("cdm:net.BaseStationController", name);
	}

	protected IDML_BaseStationController(String entityType, String name,
			List children) {
		super(entityType, name, children);
	}

	public IDML_BaseStationController(String name, List children) {
		this("cdm:net.BaseStationController", name, children);
	}
	
	
	
	
	/*----------This is the section for IDML_BaseStationController Attribute Declarations--------- */
	/** The cdm:net.BaseStationControllerID attribute defines the name or the ID to identify this base station controller (BSC). 
	 */

	public static final String ATTR_BaseStationControllerID = "cdm:BaseStationControllerID";	 

	/**
	 * The cdm:net.BaseStationControllerID attribute defines the name or the ID to identify this base station controller (BSC). 
	 * 
	 * @return String - Returns the attribute CDM BaseStationControllerID.
	 */

	public String getAttributeBaseStationControllerID() {
		// The key is the short cdm:BaseStationControllerID, not the net-qualified name in the
		// comment. A non-String value under that key makes this cast throw ClassCastException.
		return (String) super.getAttribute(ATTR_BaseStationControllerID).getValue();
	}

	/**
	 *  The cdm:net.BaseStationControllerID attribute defines the name or the ID to identify this base station controller (BSC). 
	 *  
	 * @param baseStationControllerID - Sets the attribute CDM BaseStationControllerID.
	 */

	public void setAttributeBaseStationControllerID(
			String baseStationControllerID) {
		// Writes the same constant the getter reads, so renaming the key changes both together.
		super.addAttribute(ATTR_BaseStationControllerID, baseStationControllerID);	
	}		
}
