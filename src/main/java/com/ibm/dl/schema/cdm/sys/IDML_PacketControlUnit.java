package com.ibm.dl.schema.cdm.sys;

import com.ibm.dl.schema.cdm.net.mobile.IDML_WirelessTelecommunications;

import java.util.List;

/**
 * Wireless equipment typed "cdm:sys.PacketControlUnit". It inherits the technology and version
 * attributes and adds only PCUID.
 */
public class IDML_PacketControlUnit extends IDML_WirelessTelecommunications {
	
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n5724-N55\n(C)Copyright Acme Widgets 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.\n\n"; //$NON-NLS-1$
	
	public static final String ATTR_PCUID = "cdm:PCUID"; //$NON-NLS-1$
	
	/**
	 * Protected so a subclass can keep these attributes under its own type name.
	 */
	protected IDML_PacketControlUnit( String typename, String id ) {
		super( typename, id );
	} // IDML_PacketControlUnit
	
	public IDML_PacketControlUnit( String id ) {
		this( "cdm:sys.PacketControlUnit", id ); //$NON-NLS-1$
	} // IDML_PacketControlUnit
	
	protected IDML_PacketControlUnit( String typename, String id, List attributes ) {
		super( typename, id, attributes );
	} // IDML_PacketControlUnit
	
	public IDML_PacketControlUnit( String id, List attributes ) {
		this( "cdm:sys.PacketControlUnit", id, attributes ); //$NON-NLS-1$
	} // IDML_PacketControlUnit
	
	/**
	 * Returns the PCUID attribute.
	 * @return the PCUID attribute value
	 */
	public String getAttributePCUID() {
		// The cast assumes a String under ATTR_PCUID, which the setter guarantees for values it
		// stores.
		return (String) super.getAttribute(ATTR_PCUID).getValue();
	} // getAttributePCUID
	
	/**
	 * Sets the PCUID attribute.
	 * @param attrValue the PCUID attribute value
	 */
	public void setAttributePCUID( String attrValue ) {
		super.addAttribute(ATTR_PCUID, attrValue);
	} // setAttributePCUID
	
} // IDML_PacketControlUnit
