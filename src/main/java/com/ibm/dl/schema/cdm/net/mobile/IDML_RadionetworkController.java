package com.ibm.dl.schema.cdm.net.mobile;

import com.ibm.dl.schema.cdm.EIDML_WirelessTechnologyTypeEnum;
import com.ibm.dl.schema.cdm.net.IDML_Region;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipFederates;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipManages;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipMemberOf;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipNeighbors;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipRoutes;
import com.ibm.dl.schema.cdm.sys.IDML_ServicingGPRSSupportNode;

import java.util.List;

/**
 * WCDMA network controller for Radio Networks. Carries out Radio Resource Management.  Manages and provides basic network control functions for several Mobile Telecommunications Cells  and NodeBs.
 */

public class IDML_RadionetworkController extends
		AIDML_WirelessTelecommunicationsResource {
	
	private static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-N55" +
		"\n(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Subclasses use this form to keep their own entity type rather than the
	 * RadionetworkController one.
	 */
	protected IDML_RadionetworkController(String entityType, String name) {
		super(entityType, name);
	}

	public IDML_RadionetworkController(String name) {
		this("cdm:net.mobile.RadionetworkController", name);
	}

	protected IDML_RadionetworkController(String entityType, String name,
			List children) {
		super(entityType, name, children);
	}

	public IDML_RadionetworkController(String name, List children) {
		this("cdm:net.mobile.RadionetworkController", name, children);
	}
	
	
	
	
	/*----------This is the section for IDML_RadionetworkController Attribute Declarations--------- */
	/** The cdm:net.mobile.Technology  attribute defines the technology used by this RadioNetworkController.
	 * 
	 */



	public static final String ATTR_Technology = "cdm:Technology";	 
	
	/**
	 * The cdm:net.mobile.Technology  attribute defines the technology used by this RadioNetworkController.
	 * 
	 * @return EIDML_WirelessTechnologyTypeEnum - Returns the attribute CDM Technology.
	 */
	
	public EIDML_WirelessTechnologyTypeEnum getAttributeTechnology() {
		// Uses the shared cdm:Technology key, unlike BaseStation's cdm:WirelessTechnologyType.
		return (EIDML_WirelessTechnologyTypeEnum) super.getAttribute(ATTR_Technology).getValue();
	}
	
	/**
	 * The cdm:net.mobile.Technology  attribute defines the technology used by this RadioNetworkController.
	 *  
	 * @param technology - Sets the attribute CDM Technology.
	 */
	
	public void setAttributeTechnology(EIDML_WirelessTechnologyTypeEnum technology) {
		super.addAttribute(ATTR_Technology, technology);		
	}

	/** The cdm:net.mobile.RncID  attribute defines the name used to identify this RadioNetworkController.
	 *
	 */

	
	public static final String ATTR_RncID = "cdm:RncID";	 
	 
	/**
	 * The cdm:net.mobile.RncID  attribute defines the name used to identify this RadioNetworkController.
	 * 
	 * @return String - Returns the attribute CDM RncID.
	 */
	
	public String getAttributeRncID() {
		// The key is the short cdm:RncID, and the value is cast to String.
		return (String) super.getAttribute(ATTR_RncID).getValue();
	}
	
	/**
	 * The cdm:net.mobile.RncID  attribute defines the name used to identify this RadioNetworkController.
	 *  
	 * @param rncID - Sets the attribute CDM RncID.
	 */
	
	public void setAttributeRncID(String rncID) {
		super.addAttribute(ATTR_RncID, rncID);		
	}		

	/**
	 * Manages has two overloads, for UTRAN cells and for NodeBs. A NodeB can also be linked
	 * through createFederates, which gives a different relationship type for the same pair.
	 */
	public IDMLRelationshipManages createManages(IDML_UTRANCell utranCell) {
		return new IDMLRelationshipManages(this, utranCell);
	}
	
	public IDMLRelationshipManages createManages(IDML_NodeB nodeB) {
		return new IDMLRelationshipManages(this, nodeB);
	}
	
	/**
	 * Pairs this controller, passed first, with another controller of the same class.
	 */
	public IDMLRelationshipNeighbors createNeighbors(IDML_RadionetworkController radionetworkController) {
		return new IDMLRelationshipNeighbors(this, radionetworkController);
	}
	
	public IDMLRelationshipFederates createFederates(IDML_NodeB nodeB) {
		return new IDMLRelationshipFederates(this, nodeB);
	}
	
	/**
	 * Routes goes either to an MSC or to a serving GPRS support node; the argument's static type
	 * picks the overload at compile time.
	 */
	public IDMLRelationshipRoutes createRoutes(IDML_MobileSwitchingCenter mobileSwitchingCenter)  {
		return new IDMLRelationshipRoutes(this, mobileSwitchingCenter);
	}
	
	public IDMLRelationshipRoutes createRoutes(IDML_ServicingGPRSSupportNode servicingGPRSSupportNode)  {
		return new IDMLRelationshipRoutes(this, servicingGPRSSupportNode);
	}

	/**
	 * MemberOf links to an IDML_Region from the net package, not to a mobile area.
	 */
	public IDMLRelationshipMemberOf createMemberOf(IDML_Region region) {
		return new IDMLRelationshipMemberOf(this, region);
	}
	
	
}
