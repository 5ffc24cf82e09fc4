/*
 * Describes wireless telecommunications equipment through an attribute store held by the
 * superclass. Each getter reads the value stored under a cdm-prefixed key and casts it, and each
 * setter adds a value under the same key. Constructors come in pairs: the public form fixes the
 * type name, and the protected form lets a subclass supply its own. Subclasses such as the packet
 * control unit and the GPRS support node in the sys package reuse these accessors this way.
 */
package com.ibm.dl.schema.cdm.net.mobile;

import com.ibm.dl.schema.cdm.EIDML_WirelessTechnologyTypeEnum;
import com.ibm.dl.schema.cdm.core.IIDML_Version;
import com.ibm.dl.schema.cdm.net.IDML_Telecommunications;

import java.util.List;

public class IDML_WirelessTelecommunications extends IDML_Telecommunications
    implements IIDML_WirelessTechnology, IIDML_Version {

    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n5724-N55\n(C)Copyright Acme Widgets 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.\n\n"; //$NON-NLS-1$

    protected IDML_WirelessTelecommunications(String typename, String id) {
        super(typename, id);
    }

    public IDML_WirelessTelecommunications(String id) {
        this("cdm:net.mobile.WirelessTelecommunications", id); //$NON-NLS-1$
    }

    /**
     * The attributes list goes to the superclass as it is; it is a raw List, so its element types
     * are not checked here.
     */
    protected IDML_WirelessTelecommunications(String typename, String id, List attributes) {
        super(typename, id, attributes);
    }

    public IDML_WirelessTelecommunications(String id, List attributes) {
        this("cdm:net.mobile.WirelessTelecommunications", id, attributes); //$NON-NLS-1$
    }

    public EIDML_WirelessTechnologyTypeEnum getAttributeWirelessTechnologyType() {
        // Keys are written here as literals rather than constants, so a getter and its setter
        // match only while both literals are spelled the same.
        return (EIDML_WirelessTechnologyTypeEnum) super.getAttribute("cdm:WirelessTechnologyType").getValue(); //$NON-NLS-1$
    }

    public void setAttributeWirelessTechnologyType(EIDML_WirelessTechnologyTypeEnum value) {
        super.addAttribute("cdm:WirelessTechnologyType", value); //$NON-NLS-1$
    }

    public Integer getAttributeRelease() {
        // Numeric attributes are stored as Integer objects; a value of another type stored under
        // this key would make the cast throw ClassCastException.
        return (Integer) super.getAttribute("cdm:Release").getValue(); //$NON-NLS-1$
    }

    public void setAttributeRelease( Integer value ) {
        super.addAttribute("cdm:Release", value); //$NON-NLS-1$
    }

    public String getAttributeVersionString() {
        return (String) super.getAttribute("cdm:VersionString").getValue(); //$NON-NLS-1$
    }

    public void setAttributeVersionString( String value ) {
        super.addAttribute("cdm:VersionString", value); //$NON-NLS-1$
    }

    public Integer getAttributeMajorVersion() {
        return (Integer) super.getAttribute("cdm:MajorVersion").getValue(); //$NON-NLS-1$
    }

    public void setAttributeMajorVersion( Integer value ) {
        super.addAttribute("cdm:MajorVersion", value); //$NON-NLS-1$
    }

    public String getAttributeBuildLevel() {
        return (String) super.getAttribute("cdm:BuildLevel").getValue(); //$NON-NLS-1$
    }

    public void setAttributeBuildLevel( String value ) {
        super.addAttribute("cdm:BuildLevel", value); //$NON-NLS-1$
    }

    public Integer getAttributeLevel() {
        return (Integer) super.getAttribute("cdm:Level").getValue(); //$NON-NLS-1$
    }

    public void setAttributeLevel( Integer value ) {
        super.addAttribute("cdm:Level", value); //$NON-NLS-1$
    }

    public Integer getAttributeModifier() {
        return (Integer) super.getAttribute("cdm:Modifier").getValue(); //$NON-NLS-1$
    }

    public void setAttributeModifier( Integer value ) {
        super.addAttribute("cdm:Modifier", value); //$NON-NLS-1$
    }

} // IDML_WirelessTelecommunications
