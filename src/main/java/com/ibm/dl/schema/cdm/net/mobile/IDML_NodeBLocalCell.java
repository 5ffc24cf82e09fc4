package com.ibm.dl.schema.cdm.net.mobile;

import com.ibm.dl.schema.cdm.EIDML_WirelessTechnologyTypeEnum;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipRoutes;

import java.util.List;

/**
 * A cell local to one NodeB, told apart from that NodeB's other cells by LocalCellID.
 */
public class IDML_NodeBLocalCell extends AIDML_WirelessTelecommunicationsResource {

	private static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-N55" +
		"\n(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	protected IDML_NodeBLocalCell(String entityType, String name) {
		super(entityType, name);
	}

	public IDML_NodeBLocalCell(String name) {
		this("cdm:net.mobile.NodeBLocalCell", name);
	}

	protected IDML_NodeBLocalCell(String entityType, String name,
			List children) {
		super(entityType, name, children);
	}

	public IDML_NodeBLocalCell(String name, List children) {
		this("cdm:net.mobile.NodeBLocalCell", name, children);
	}

	/** The cdm:net.mobile.LocalCellID   attribute defines the ID that distinguishes this NodeBLocalCell from other NodeBLocalCell in the NodeB.
	 * 
	 */

	public static final String ATTR_LocalCellID = "cdm:LocalCellID";	 


	/**
	 * The cdm:net.mobile.LocalCellID   attribute defines the ID that distinguishes this NodeBLocalCell from other NodeBLocalCell in the NodeB.
	 * 
	 * @return String - Returns the attribute CDM LocalCellID.
	 */


	public String getAttributeLocalCellID() {
		// The key is the short cdm:LocalCellID, and the value is cast to String.
		return (String) super.getAttribute(ATTR_LocalCellID).getValue();
	}

	/**
	 * The cdm:net.mobile.LocalCellID   attribute defines the ID that distinguishes this NodeBLocalCell from other NodeBLocalCell in the NodeB.
	 *  
	 * @param localCellID - Sets the attribute CDM LocalCellID.
	 */

	public void setAttributeLocalCellID(String localCellID) {
		super.addAttribute(ATTR_LocalCellID, localCellID);		
	}	
	
	
	/** The cdm:net.mobile.Technology  attribute defines the technology used by this NodeBLocalCell.
	 */

	public static final String ATTR_Technology = "cdm:Technology";	 


	/**
	 * The cdm:net.mobile.Technology  attribute defines the technology used by this NodeBLocalCell.
	 * 
	 * @return EIDML_WirelessTechnologyTypeEnum - Returns the attribute CDM Technology.
	 */

	public EIDML_WirelessTechnologyTypeEnum getAttributeTechnology() {
		// Uses the same cdm:Technology key as NodeB, held as the wireless technology enum.
		return (EIDML_WirelessTechnologyTypeEnum) super.getAttribute(ATTR_Technology).getValue();
	}

	/**
	 * The cdm:net.mobile.Technology  attribute defines the technology used by this NodeBLocalCell.
	 *  
	 * @param technology - Sets the attribute CDM Technology.
	 */

	public void setAttributeTechnology(EIDML_WirelessTechnologyTypeEnum technology) {
		super.addAttribute(ATTR_Technology, technology);		
	}
	
	/**
	 * Here the local cell is passed first and the NodeB second, the reverse of
	 * NodeB.createContains.
	 */
	public IDMLRelationshipRoutes createRoutes(IDML_NodeB NodeB)  {
		return new IDMLRelationshipRoutes(this, NodeB);
	}
}
