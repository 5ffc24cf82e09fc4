package com.ibm.dl.schema.cdm.net.mobile;

import java.util.List;

/**
 * There are two kinds of cell - wireless cells and UTRAN cells. A wireless cell is an area serviced by a radio transceiver for the GSM-enabled device. UTRAN cells are non-GSM. 
 */
public class IDML_GSMCell extends IDML_Cell {

	private static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-N55" +
		"\n(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Subclasses use this form to keep their own entity type rather than the GSMCell one.
	 */
	protected IDML_GSMCell(String entityType, String name) {
		super(entityType, name);
	}

	/**
	 * A GSMCell is also an IDML_Cell, so the area createContains(IDML_Cell) methods accept it.
	 */
	public IDML_GSMCell(String name) {
		this("cdm:net.mobile.GSMCell", name);
	}

	protected IDML_GSMCell(String entityType, String name,
			List children) {
		super(entityType, name, children);
	}

	public IDML_GSMCell(String name, List children) {
		this("cdm:net.mobile.GSMCell", name, children);
	}
}
