/*
 * Models a cell as a set of named attributes. The type name and id go to the superclass when the
 * object is built. The local cell ID is read and written through the inherited attribute store
 * under one fixed key. createMapsTo builds a maps-to relationship from this cell to a node-local
 * cell.
 */
package com.ibm.dl.schema.cdm.net.mobile;

import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipMapsTo;

import java.util.List;

public class IDML_UTRANCell extends IDML_Cell {

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n5724-N55\n(C)Copyright Acme Widgets 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.\n\n"; //$NON-NLS-1$

    public static final String ATTR_LocalCellID = "cdm:LocalCellID"; //$NON-NLS-1$

    /**
     * Protected so a subclass can pass its own type name up; the public constructors fix it to the
     * UTRAN cell type.
     */
    protected IDML_UTRANCell( String typename, String id ) {
		super( typename, id );
	} // IDML_UTRANCell

    public IDML_UTRANCell( String id ) {
		this( "cdm:net.mobile.UTRANCell", id ); //$NON-NLS-1$
	} // IDML_UTRANCell
		
   	protected IDML_UTRANCell( String typename, String id, List attributes ) {
		super( typename, id, attributes );
	} // IDML_UTRANCell

    public IDML_UTRANCell( String id, List attributes ) {
		this( "cdm:net.mobile.UTRANCell", id, attributes ); //$NON-NLS-1$
	} // IDML_UTRANCell
		
	public String getAttributeLocalCellID() {
		// The cast works only if the value stored under this key is a String.
		return (String) super.getAttribute(ATTR_LocalCellID).getValue();
	} // getAttributeLocalCellID
	
	public void setAttributeLocalCellID( String attrValue ) {
		super.addAttribute(ATTR_LocalCellID, attrValue);
	} // setAttributeLocalCellID

	// Mapping
	public IDMLRelationshipMapsTo createMapsTo(IDML_NodeBLocalCell target) {
		return new IDMLRelationshipMapsTo(this, target);
	}
	
} // IDML_UTRANCell
