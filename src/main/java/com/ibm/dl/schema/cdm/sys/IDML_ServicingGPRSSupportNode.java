/*
 * Adds an SGSN identifier, kept under a fixed key, to the wireless telecommunications attributes.
 * It also lets the node build a containment relationship to a routing area. Its constructors pass
 * its own type name up through the parent's protected constructors, so the inherited version and
 * technology accessors apply to it unchanged.
 */
package com.ibm.dl.schema.cdm.sys;

import com.ibm.dl.schema.cdm.net.mobile.IDML_RoutingArea;
import com.ibm.dl.schema.cdm.net.mobile.IDML_WirelessTelecommunications;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipContains;

import java.util.List;

public class IDML_ServicingGPRSSupportNode extends IDML_WirelessTelecommunications {

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n5724-N55\n(C)Copyright Acme Widgets 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.\n\n"; //$NON-NLS-1$

	public static final String ATTR_SGSNID = "cdm:SGSNID"; //$NON-NLS-1$
	
	/**
	 * Protected so a subclass can record its own type name while reusing this class's accessors.
	 */
	protected IDML_ServicingGPRSSupportNode( String typename, String id ) {
		super( typename, id );
	} // IDML_ServicingGPRSSupportNode
	
	public IDML_ServicingGPRSSupportNode( String id ) {
		this( "cdm:sys.ServicingGPRSSupportNode", id ); //$NON-NLS-1$
	} // IDML_ServicingGPRSSupportNode

	protected IDML_ServicingGPRSSupportNode( String typename, String id, List attributes ) {
		super( typename, id, attributes );
	} // IDML_ServicingGPRSSupportNode
	
	public IDML_ServicingGPRSSupportNode( String id, List attributes ) {
		this( "cdm:sys.ServicingGPRSSupportNode", id, attributes ); //$NON-NLS-1$
	} // IDML_ServicingGPRSSupportNode

	/**
	 * Returns the SGSNID attribute.
	 * @return the SGSNID attribute value
	 */
	public String getAttributeSGSNID() {
		// Reads the key that setAttributeSGSNID writes; the cast needs that value to be a String.
		return (String) super.getAttribute(ATTR_SGSNID).getValue();
	} // getAttributeSGSNID
	
	/**
	 * Sets the SGSNID attribute.
	 * @param attrValue the SGSNID attribute value
	 */
	public void setAttributeSGSNID( String attrValue ) {
		super.addAttribute(ATTR_SGSNID, attrValue);
	} // setAttributeSGSNID

	// Containment relationship
	public IDMLRelationshipContains createContains(IDML_RoutingArea target) {
		// This node is passed as the source and the routing area as the target, so the
		// relationship reads as the node containing the area.
		return new IDMLRelationshipContains(this, target);
	}

	
} // IDML_ServicingGPRSSupportNode
