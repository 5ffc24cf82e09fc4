package com.ibm.dl.schema.cdm.net.mobile;

import com.ibm.dl.schema.cdm.EIDML_WirelessTechnologyTypeEnum;
import com.ibm.dl.schema.cdm.core.IIDML_Version;
import com.ibm.dl.schema.cdm.phys.AIDML_PhysicalStructure;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipContains;

import java.util.List;

/**
 * A device that is the endpoint for wireless telecommunications.  It is the interface to subscriber phones, and represents the wireless network extent.  BaseStation also represents an autonomous cell site, which is the extent serviced by a single base station radio transmitter and receiver.
 */
public class IDML_BaseStation extends AIDML_PhysicalStructure  
	implements IIDML_WirelessTechnology, IIDML_Version{
	
	private static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-N55" +
		"\n(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Subclasses use this form to keep their own entity type rather than the BaseStation one.
	 */
	protected IDML_BaseStation(String entityType, String name) {
		super(entityType, name);
	}

	public IDML_BaseStation(String name) {
		this("cdm:net.mobile.BaseStation", name);
	}

	protected IDML_BaseStation(String entityType, String name,
			List children) {
		super(entityType, name, children);
	}

	public IDML_BaseStation(String name, List children) {
		this("cdm:net.mobile.BaseStation", name, children);
	}
	
	
	/*----------This is the section for IDML_BaseStation Attribute Declarations--------- */
	/** The cdm:net.mobile.BaseStationID  attribute defines the name or ID that uniquely identifies the base station with respect to the parent  BaseStationController.
	 */

	public static final String ATTR_BaseStationID = "cdm:BaseStationID";	
	/**
	 * The cdm:net.mobile.BaseStationID  attribute defines the name or ID that uniquely identifies the base station with respect to the parent  BaseStationController.
	 * 
	 * @return String - Returns the attribute CDM BaseStationID.
	 */

	
	public String getAttributeBaseStationID() {
		// The key is the short cdm:BaseStationID, and the value is cast to String.
		return (String) super.getAttribute(ATTR_BaseStationID).getValue();
	}
	
	/**
	 *  The cdm:net.mobile.BaseStationID  attribute defines the name or ID that uniquely identifies the base station with respect to the parent  BaseStationController.
	 *  
	 * @param BaseStationID - Sets the attribute CDM BaseStationID.
	 */

	public void setAttributeBaseStationID(String BaseStationID) {
		super.addAttribute(ATTR_BaseStationID, BaseStationID);
	}
	
	/**
	 * Stored under cdm:WirelessTechnologyType, while NodeB, NodeBLocalCell and
	 * RadionetworkController use cdm:Technology, so code reading technology across these types
	 * must use each class's own key.
	 */
	public EIDML_WirelessTechnologyTypeEnum getAttributeWirelessTechnologyType() {
		return (EIDML_WirelessTechnologyTypeEnum) super.getAttribute("cdm:WirelessTechnologyType").getValue();
	}
	
	public void setAttributeWirelessTechnologyType (
			EIDML_WirelessTechnologyTypeEnum WirelessTechnologyType) {
		super.addAttribute("cdm:WirelessTechnologyType", 
				WirelessTechnologyType); 
	}
	
	
	/**
	 * The version keys here are inline literals, not ATTR_ constants, so getter and setter must
	 * keep the same spelling; a typo in one reads a different key than the other writes.
	 */
	public Integer getAttributeRelease() {
		return (Integer) super.getAttribute("cdm:Release").getValue();
	}

	public void setAttributeRelease(Integer Release) {
		super.addAttribute("cdm:Release", Release);	
	}

	public String getAttributeVersionString() {
		return (String) super.getAttribute("cdm:VersionString").getValue();
	}

	public void setAttributeVersionString(String VersionString) {
		super.addAttribute("cdm:VersionString", VersionString);	
	}

	/**
	 * Release, MajorVersion, Level and Modifier hold Integer, while VersionString and BuildLevel
	 * hold String; each getter cast must match what its setter stored.
	 */
	public Integer getAttributeMajorVersion() {
		return (Integer) super.getAttribute("cdm:MajorVersion").getValue();
	}

	public void setAttributeMajorVersion(Integer MajorVersion) {
		super.addAttribute("cdm:MajorVersion", MajorVersion);	
	}

	public String getAttributeBuildLevel() {
		return (String) super.getAttribute("cdm:BuildLevel").getValue();
	}

	public void setAttributeBuildLevel(String BuildLevel) {
		super.addAttribute("cdm:BuildLevel", BuildLevel);	
	}

	public Integer getAttributeLevel() {
		return (Integer) super.getAttribute("cdm:Level").getValue();
	}

	public void setAttributeLevel(Integer Level) {
		super.addAttribute("cdm:Level", Level);	
	}

	public Integer getAttributeModifier() {
		return (Integer) super.getAttribute("cdm:Modifier").getValue();
	}

	public void setAttributeModifier(Integer Modifier) {
		super.addAttribute("cdm:Modifier", Modifier);	
	}	
	
	/**
	 * Only a GSMCell can be contained here, unlike the area classes, which accept any IDML_Cell.
	 */
	public IDMLRelationshipContains createContains(IDML_GSMCell gsmCell) {
		return new IDMLRelationshipContains(this, gsmCell);
	}
}
