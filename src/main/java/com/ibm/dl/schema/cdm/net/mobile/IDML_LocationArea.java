package com.ibm.dl.schema.cdm.net.mobile;

import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipContains;

import java.util.List;

/**
 * A LocationArea is a GSM device notion: it is a collection of Cells for message and paging broadcasting.  
 * Given the important impact of Location Area on network management functions, the operators must face the trade-off between having smaller areas with many paging messages and less signaling for Location Updating, or  vice-versa.
 */
public class IDML_LocationArea extends AIDML_Area{
	
	private static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-N55" +
		"\n(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	protected IDML_LocationArea(String entityType, String name) {
		super(entityType, name);
	}

	public IDML_LocationArea(String name) {
		this("cdm:net.mobile.LocationArea", name);
	}

	protected IDML_LocationArea(String entityType, String name,
			List children) {
		super(entityType, name, children);
	}

	public IDML_LocationArea(String name, List children) {
		this("cdm:net.mobile.LocationArea", name, children);
	}
	
	/**
	 * The overload is chosen at compile time from the argument's static type: a RoutingArea comes
	 * here, and any IDML_Cell, IDML_GSMCell included, goes to the next method.
	 */
	public IDMLRelationshipContains createContains(IDML_RoutingArea routingArea)  {
		return new IDMLRelationshipContains(this, routingArea);
	}

	/**
	 * This area is passed first and the contained cell second, the same order as the RoutingArea
	 * version.
	 */
	public IDMLRelationshipContains createContains(IDML_Cell cell)  {
		return new IDMLRelationshipContains(this, cell);
	}
}
