package com.ibm.dl.schema.cdm.net.mobile;

import com.ibm.dl.schema.cdm.EIDML_WirelessTechnologyTypeEnum;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipContains;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipRoutes;

import java.util.List;

/**
 * Wireless base station that connects cells with the RadioNetworkController.
 */
public class IDML_NodeB extends AIDML_WirelessTelecommunicationsResource {

	private static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-N55" +
		"\n(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	protected IDML_NodeB(String entityType, String name) {
		super(entityType, name);
	}

	public IDML_NodeB(String name) {
		this("cdm:net.mobile.NodeB", name);
	}

	protected IDML_NodeB(String entityType, String name, List children) {
		super(entityType, name, children);
	}

	public IDML_NodeB(String name, List children) {
		this("cdm:net.mobile.NodeB", name, children);
	}

	/** The cdm:net.mobile.Technology  attribute defines the technology used by this NodeB.
	 */

	public static final String ATTR_Technology = "cdm:Technology";	 


	/**
	 * The cdm:net.mobile.Technology  attribute defines the technology used by this NodeB.
	 * 
	 * @return EIDML_WirelessTechnologyTypeEnum - Returns the attribute CDM Technology.
	 */

	public EIDML_WirelessTechnologyTypeEnum getAttributeTechnology() {
		// Stored under cdm:Technology, the same literal NodeBLocalCell and RadionetworkController
		// use. Each class declares its own constant, so editing one does not change the others.
		return (EIDML_WirelessTechnologyTypeEnum) super.getAttribute(ATTR_Technology).getValue();
	}

	/**
	 * The cdm:net.mobile.Technology  attribute defines the technology used by this NodeB.
	 *  
	 * @param technology - Sets the attribute CDM Technology.
	 */

	public void setAttributeTechnology(EIDML_WirelessTechnologyTypeEnum technology) {
		super.addAttribute(ATTR_Technology, technology);		
	}	
	
	
	
	
	
	/** The cdm:net.mobile.NodeBID  attribute defines the ID of this NodeB.
	 * 
	 */

	public static final String ATTR_NodeBID = "cdm:NodeBID";	 


	/**
	 * The cdm:net.mobile.NodeBID  attribute defines the ID of this NodeB.
	 * 
	 * @return String - Returns the attribute CDM NodeBID.
	 */


	public String getAttributeNodeBID() {
		// The key is the short cdm:NodeBID, and the value is cast to String.
		return (String) super.getAttribute(ATTR_NodeBID).getValue();
	}

	/**
	 * The cdm:net.mobile.NodeBID  attribute defines the ID of this NodeB.
	 *  
	 * @param nodeBID - Sets the attribute CDM NodeBID.
	 */

	public void setAttributeNodeBID(String nodeBID) {
		super.addAttribute(ATTR_NodeBID, nodeBID);		
	}
	
	
	/**
	 * This NodeB contains the local cell; IDML_NodeBLocalCell.createRoutes builds the link the
	 * other way, and each direction must be created separately.
	 */
	public IDMLRelationshipContains createContains(IDML_NodeBLocalCell nodeBLocalCell) {
		return new IDMLRelationshipContains(this, nodeBLocalCell);
	}
	
	/**
	 * This NodeB is passed first and the controller second; the controller's own createManages and
	 * createFederates put the controller first.
	 */
	public IDMLRelationshipRoutes createRoutes(IDML_RadionetworkController radionetworkController) {
		return new IDMLRelationshipRoutes(this, radionetworkController);
	}
}
