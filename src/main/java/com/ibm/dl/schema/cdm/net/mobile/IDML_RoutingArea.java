package com.ibm.dl.schema.cdm.net.mobile;

import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipContains;

import java.util.List;

/**
 *  A RoutingArea, as defined by the General Packet Radio Service (GPRS), is a collection of Mobile Telecommunications Cells.     RoutingArea is analogous to LocationArea, the GSM device equivalent.
 *  
  RoutingArea is a subset of a LocationArea, but a LocationArea may span more than one RoutingArea.
 */
public class IDML_RoutingArea extends AIDML_Area {
	
	private static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-N55" +
		"\n(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Subclasses use this form to keep their own entity type rather than the RoutingArea one.
	 */
	protected IDML_RoutingArea(String entityType, String name) {
		super(entityType, name);
	}

	public IDML_RoutingArea(String name) {
		this("cdm:net.mobile.RoutingArea", name);
	}

	protected IDML_RoutingArea(String entityType, String name,
			List children) {
		super(entityType, name, children);
	}

	public IDML_RoutingArea(String name, List children) {
		this("cdm:net.mobile.RoutingArea", name, children);
	}

	
	/*----------This is the section for IDML_RoutingArea Attribute Declarations--------- */
	/** The cdm:net.mobile.RAC attribute defines the Routing Area Code portion of the address of the routing area.
	 * 
	 */

	public static final String ATTR_RAC = "cdm:RAC"; 
	/**
	 * The cdm:net.mobile.RAC attribute defines the Routing Area Code portion of the address of the routing area.
	 * 
	 * @return String - Returns the attribute CDM RAC.
	 */
	public String getAttributeRAC() {
		// RAC sits next to the inherited MCC, MNC and LAC. It is kept as a String, so a code
		// written as "05" keeps that form instead of becoming 5.
		return (String) super.getAttribute(ATTR_RAC).getValue();
	}
	/**
	 * The cdm:net.mobile.RAC attribute defines the Routing Area Code portion of the address of the routing area.
	 * 
	 * @param RAC - Sets the attribute CDM RAC.
	 */
	public void setAttributeRAC(String RAC) {
		super.addAttribute(ATTR_RAC, RAC);
	}	
		
	/**
	 * Only cells can be contained here; a RoutingArea itself goes into a LocationArea through
	 * IDML_LocationArea.createContains, not the other way round.
	 */
	public IDMLRelationshipContains createContains(IDML_Cell cell)  {
		return new IDMLRelationshipContains(this, cell);
	}
	

}
