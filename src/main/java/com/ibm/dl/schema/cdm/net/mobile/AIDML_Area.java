package com.ibm.dl.schema.cdm.net.mobile;

import java.util.List;

/**
 * Base for areas addressed by MCC, MNC and LAC; LocationArea and RoutingArea inherit these three
 * keys.
 */
public abstract class AIDML_Area extends AIDML_WirelessTelecommunicationsResource{
	
	private static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-N55" +
		"\n(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	protected AIDML_Area(String entityType, String name) {
		super(entityType, name);
	}

	/**
	 * The class is abstract, so this only runs through a subclass's super call, and then the type
	 * is the generic Area one. The subclasses shown here use the protected form to keep their own
	 * type.
	 */
	public AIDML_Area(String name) {
		this("cdm:net.mobile.Area", name);
	}

	protected AIDML_Area(String entityType, String name,
			List children) {
		super(entityType, name, children);
	}

	public AIDML_Area(String name, List children) {
		this("cdm:net.mobile.Area", name, children);
	}
	
	
	/*----------This is the section for AIDML_Area Attribute Declarations--------- */
	
	/** The cdm:net.mobile.MNC  attribute defines the Mobile Network Code portion of the address of the area.
	 */
	
	public static final String ATTR_MNC = "cdm:MNC"; 	
	
	/**
	 * The cdm:net.mobile.MNC  attribute defines the Mobile Network Code portion of the address of the area.
	 * 
	 * @return String -  Returns the attribute CDM MNC.
	 */
	
	public String getAttributeMNC() {
		// Codes are kept as Strings, so an MNC written as "01" stays "01"; an Integer would turn
		// it into 1. The stored key is cdm:MNC, without the net.mobile part.
		return (String) super.getAttribute(ATTR_MNC).getValue();
	}
	
	
	/**
	 * The cdm:net.mobile.MNC  attribute defines the Mobile Network Code portion of the address of the area.
	 *  
	 * @param MNC -  Sets the attribute CDM MNC.
	 */
	
	public void setAttributeMNC(String MNC) {
		super.addAttribute(ATTR_MNC, MNC);
	}		

	/** The cdm:net.mobile.MCC  attribute defines the Mobile Country Code portion of the address of the area.
	* 
	*/
	public static final String ATTR_MCC = "cdm:MCC"; 
	/**
	 * The cdm:net.mobile.MCC  attribute defines the Mobile Country Code portion of the address of the area.
	 * 
	 * @return String -  Returns the attribute CDM MCC.
	 */
	public String getAttributeMCC() {
		// Same rule as MNC: String value, short key cdm:MCC, and ClassCastException if another
		// type was stored.
		return (String) super.getAttribute(ATTR_MCC).getValue();
	}
	
	/**
	 * The cdm:net.mobile.MCC  attribute defines the Mobile Country Code portion of the address of the area.
	 * 
	 * @param MCC - Sets the attribute CDM MCC.
	 */
	public void setAttributeMCC(String MCC) {
		super.addAttribute(ATTR_MCC, MCC);
	}	

	/** The cdm:net.mobile.LAC  attribute defines the Location Area Code portion of the address of the area.
	* 
	*/
	
	public static final String ATTR_LAC = "cdm:LAC"; 
	/**
	 * The cdm:net.mobile.LAC  attribute defines the Location Area Code portion of the address of the area.
	 * 
	 * @return String -  Returns the attribute CDM LAC.
	 */
	
	public String getAttributeLAC() {
		// LAC follows the same pattern; RoutingArea adds RAC alongside these three.
		return (String) super.getAttribute(ATTR_LAC).getValue();
	}
	
	
	/**
	 * The cdm:net.mobile.LAC  attribute defines the Location Area Code portion of the address of the area.
	 * 
	 * @param LAC - Sets the attribute CDM LAC.
	 */
	public void setAttributeLAC(String LAC) {
		super.addAttribute(ATTR_LAC, LAC);
	}	
}
