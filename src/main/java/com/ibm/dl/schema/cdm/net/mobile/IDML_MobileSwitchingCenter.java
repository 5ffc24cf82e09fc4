package com.ibm.dl.schema.cdm.net.mobile;

import com.ibm.dl.schema.cdm.EIDML_MobileSwitchingCenterTypeEnum;

import java.util.List;

/**
 * Provides switching functionality and coordinates the setup of calls to and from mobile phone users.
 */

public class IDML_MobileSwitchingCenter extends IDML_WirelessTelecommunications {

	private static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-N55" +
		"\n(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	/**
	 * Subclasses use this form to keep their own entity type rather than the MobileSwitchingCenter
	 * one.
	 */
	protected IDML_MobileSwitchingCenter(String entityType, String name) {
		super(entityType, name);
	}

	public IDML_MobileSwitchingCenter(String name) {
		this("cdm:net.mobile.MobileSwitchingCenter", name);
	}

	protected IDML_MobileSwitchingCenter(String entityType, String name,
			List children) {
		super(entityType, name, children);
	}

	public IDML_MobileSwitchingCenter(String name, List children) {
		this("cdm:net.mobile.MobileSwitchingCenter", name, children);
	}
	
	
	
	/*----------This is the section for IDML_MobileSwitchingCenter Attribute Declarations--------- */
	/** The cdm:net.mobile.MSCID  attribute defines the ID for the MSC (Mobile Switching Center).
	 */

	public static final String ATTR_MSCID = "cdm:MSCID";	 

	/**
	 * The cdm:net.mobile.MSCID  attribute defines the ID for the MSC (Mobile Switching Center).
	 * 
	 * @return String - Returns the attribute CDM MSCID.
	 */



	public String getAttributeMSCID() {
		// The key is the short cdm:MSCID, and the value is cast to String.
		return (String) super.getAttribute(ATTR_MSCID).getValue();
	}

	/**
	 * The cdm:net.mobile.MSCID  attribute defines the ID for the MSC (Mobile Switching Center).
	 *  
	 * @param mscid - Sets the attribute CDM MSCID.
	 */

	public void setAttributeMSCID(String mscid) {
		super.addAttribute(ATTR_MSCID, mscid);		
	}


	/** The cdm:net.mobile.MSCType  attribute defines the type of this mobile switching center (MSC).
	 */

	
	public static final String ATTR_MSCType = "cdm:MSCType";	 

	/**
	 * The cdm:net.mobile.MSCType  attribute defines the type of this mobile switching center (MSC).
	 * 
	 * @return EIDML_MobileSwitchingCenterTypeEnum - Returns the attribute CDM MSCType.
	 */


	public EIDML_MobileSwitchingCenterTypeEnum getAttributeMSCType() {
		// The cast fails with ClassCastException if anything other than this enum was stored under
		// cdm:MSCType, for example the type's name as a String.
		return (EIDML_MobileSwitchingCenterTypeEnum) super.getAttribute(ATTR_MSCType).getValue();
	}

	/**
	 * The cdm:net.mobile.MSCType  attribute defines the type of this mobile switching center (MSC).
	 *  
	 * @param mscType - Sets the attribute CDM MSCType.
	 */

	public void setAttributeMSCType(EIDML_MobileSwitchingCenterTypeEnum mscType) {
		// Taking the enum type here means values set through this path always match the getter's
		// cast.
		super.addAttribute(ATTR_MSCType, mscType);		
	}

}
