/*
 * Models an organization as a managed element tagged with the type cdm:process.Organization. The
 * public constructors supply that tag and delegate to the protected ones, which subclasses can
 * call with their own type instead. It adds a common-name attribute, stored and read through the
 * inherited addAttribute and getAttribute calls, and factory methods that link this organization
 * to a configuration item or a role.
 */
package com.ibm.dl.schema.cdm.process;

import com.ibm.dl.production.IDMLManagedElement;
import com.ibm.dl.schema.cdm.process.itil.IIDML_ConfigurationItem;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipAssignedTo;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipUses;

import java.util.List;

/**
 * An organizational collection of people, physical or logical assets, or functions with a common
 * purpose.
 */
public class IDML_Organization extends IDML_OrganizationalEntity
{

    private static final String COPYRIGHT = "\n" + 
                                            '\n' + "Licensed Materials - Property of Acme Software" + '\n' + 
                                            "5724-N55" + '\n' + 
                                            "(C)Copyright Acme Software 2006, 2007." + '\n' + 
                                            "All Rights Reserved." + '\n' + 
                                            "US Government Users Restricted Rights - Use, duplication " + 
                                            '\n' + 
                                            "or disclosure restricted by GSA ADP Schedule Contract with Acme Software." + 
                                            '\n' + '\n';

    /**
     * Protected so that subclasses can pass their own object type instead of the organization tag.
     */
    protected IDML_Organization(final String objectType, final String objectId) {
       super(objectType, objectId);
    }

    public IDML_Organization(final String objectId)
    {
        // Fixes the type tag; both public constructors reach the superclass by this route.
        this("cdm:process.Organization", objectId);
    }

    protected IDML_Organization(final String objectType, final String objectId,
        final List elements)
    {
        super(objectType, objectId, elements);
    }

    public IDML_Organization(final String objectId, final List elements)
    {
        this("cdm:process.Organization", objectId, elements);
    }

    public static final String ATTR_CommonName = "cdm:CommonName";

    public String getAttributeCommonName()
    {
        // The stored value is cast to String, so it must have been set as a String, for example
        // through setAttributeCommonName.
        return (String) super.getAttribute(ATTR_CommonName).getValue();
    }

    /**
     * Name the Organization will be known as.
     */
    public void setAttributeCommonName(final String val)
    {
        super.addAttribute(ATTR_CommonName,val);
    }

    /**
     * Relationship representing the uses of functionality in execution of the related activity.
     */
    public IDMLRelationshipUses createUses(final IIDML_ConfigurationItem endpoint)
    {
        // The endpoint is cast to IDMLManagedElement because the relationship is built from
        // managed elements; a configuration item that does not extend it throws ClassCastException
        // here.
        return new IDMLRelationshipUses(this, (IDMLManagedElement) endpoint);
    }

    /**
     * Relationship representing listing of an OrganizationalEntity as an Actor performing a Role.
     */
    public IDMLRelationshipAssignedTo createAssignedTo(final IDML_Role endpoint)
    {
        return new IDMLRelationshipAssignedTo(this, endpoint);
    }
}
