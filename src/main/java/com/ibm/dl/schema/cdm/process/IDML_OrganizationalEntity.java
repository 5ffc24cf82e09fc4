package com.ibm.dl.schema.cdm.process;

import com.ibm.dl.production.IDMLManagedElement;
import com.ibm.dl.schema.cdm.EIDML_ContactTypeEnum;
import com.ibm.dl.schema.cdm.admin.IDML_ContactPurpose;
import com.ibm.dl.schema.cdm.app.IDML_Probe;
import com.ibm.dl.schema.cdm.app.j2ee.IDML_J2EEDomain;
import com.ibm.dl.schema.cdm.core.AIDML_ManagedElement;
import com.ibm.dl.schema.cdm.core.IDML_Collection;
import com.ibm.dl.schema.cdm.meta.IDML_Template;
import com.ibm.dl.schema.cdm.process.itil.IIDML_ConfigurationItem;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipAssignedTo;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipFederates;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipManages;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipOwns;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipSupports;
import com.ibm.dl.schema.cdm.sys.zOS.IDML_Sysplex;
import com.ibm.dl.schema.cdm.sys.zOS.IDML_ZOS;

import java.util.List;

/**
 * The model building block from which organizational elements inherit basic
 * properties. It is used as a parent model class for other artifacts that have
 * similar behavior.
 */
public class IDML_OrganizationalEntity extends AIDML_ManagedElement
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

    protected IDML_OrganizationalEntity(final String objectType, final String objectId) {
       super(objectType, objectId);
    }

    public IDML_OrganizationalEntity(final String objectId)
    {
        this("cdm:process.OrganizationalEntity", objectId);
    }

    protected IDML_OrganizationalEntity(final String objectType, final String objectId,
            final List elements)
    {
        super(objectType, objectId, elements);
    }

    public IDML_OrganizationalEntity(final String objectId, final List elements)
    {
        this("cdm:process.OrganizationalEntity", objectId, elements);
    }

    public static final String ATTR_MobilePhone = "cdm:MobilePhone";

    public String getAttributeMobilePhone()
    {
        return (String) super.getAttribute(ATTR_MobilePhone).getValue();
    }

    /**
     * Organization mobile phone
     */
    public void setAttributeMobilePhone(final String val)
    {
        super.addAttribute(ATTR_MobilePhone,val);
    }

    public static final String ATTR_DUNSNumber = "cdm:DUNSNumber";

    public String getAttributeDUNSNumber()
    {
        return (String) super.getAttribute(ATTR_DUNSNumber).getValue();
    }

    /**
     * Data Universal Numbering System for organization entity.
     */
    public void setAttributeDUNSNumber(final String val)
    {
        super.addAttribute(ATTR_DUNSNumber,val);
    }

    public static final String ATTR_Type = "cdm:Type";

    public EIDML_ContactTypeEnum getAttributeType()
    {
        return (EIDML_ContactTypeEnum) super.getAttribute(ATTR_Type).getValue();
    }

    /**
     * Type of organizational entity contact.
     */
    public void setAttributeType(final EIDML_ContactTypeEnum val)
    {
        super.addAttribute(ATTR_Type,val);
    }

    public static final String ATTR_NAICSCode = "cdm:NAICSCode";

    public String getAttributeNAICSCode()
    {
        return (String) super.getAttribute(ATTR_NAICSCode).getValue();
    }

    /**
     * North American Industry Classification code for an organization entity.
     */
    public void setAttributeNAICSCode(final String val)
    {
        super.addAttribute(ATTR_NAICSCode,val);
    }

    public static final String ATTR_ISICCode = "cdm:ISICCode";

    public String getAttributeISICCode()
    {
        return (String) super.getAttribute(ATTR_ISICCode).getValue();
    }

    /**
     * International Standard Industrial Classification code for an organization entity.
     */
    public void setAttributeISICCode(final String val)
    {
        super.addAttribute(ATTR_ISICCode,val);
    }

    public static final String ATTR_GlobalName = "cdm:GlobalName";

    public String getAttributeGlobalName()
    {
        return (String) super.getAttribute(ATTR_GlobalName).getValue();
    }

    /**
     * Globally unique name of the organization entity.
     */
    public void setAttributeGlobalName(final String val)
    {
        super.addAttribute(ATTR_GlobalName,val);
    }

    public static final String ATTR_CAGECode = "cdm:CAGECode";

    public String getAttributeCAGECode()
    {
        return (String) super.getAttribute(ATTR_CAGECode).getValue();
    }

    /**
     * Commercial and Government Entity code.
     */
    public void setAttributeCAGECode(final String val)
    {
        super.addAttribute(ATTR_CAGECode,val);
    }

    public static final String ATTR_Title = "cdm:Title";

    public String getAttributeTitle()
    {
        return (String) super.getAttribute(ATTR_Title).getValue();
    }

    /**
     * Organization person title e.g. "Manager", "Doctor", "President"
     */
    public void setAttributeTitle(final String val)
    {
        super.addAttribute(ATTR_Title,val);
    }

    public static final String ATTR_Email = "cdm:Email";

    public String getAttributeEmail()
    {
        return (String) super.getAttribute(ATTR_Email).getValue();
    }

    /**
     * Organization email address
     */
    public void setAttributeEmail(final String val)
    {
        super.addAttribute(ATTR_Email,val);
    }

    public static final String ATTR_Fax = "cdm:Fax";

    public String getAttributeFax()
    {
        return (String) super.getAttribute(ATTR_Fax).getValue();
    }

    /**
     * Organization entity fax phone number
     */
    public void setAttributeFax(final String val)
    {
        super.addAttribute(ATTR_Fax,val);
    }

    public static final String ATTR_WorkPhone = "cdm:WorkPhone";

    public String getAttributeWorkPhone()
    {
        return (String) super.getAttribute(ATTR_WorkPhone).getValue();
    }

    /**
     * Work/business phone number of organization entity unit
     */
    public void setAttributeWorkPhone(final String val)
    {
        super.addAttribute(ATTR_WorkPhone,val);
    }

    public static final String ATTR_NAPCSCode = "cdm:NAPCSCode";

    public String getAttributeNAPCSCode()
    {
        return (String) super.getAttribute(ATTR_NAPCSCode).getValue();
    }

    /**
     * North American Product Classification System code for an organization entity.
     */
    public void setAttributeNAPCSCode(final String val)
    {
        super.addAttribute(ATTR_NAPCSCode,val);
    }

    public static final String ATTR_Note = "cdm:Note";

    public String getAttributeNote()
    {
        return (String) super.getAttribute(ATTR_Note).getValue();
    }

    /**
     * An informational note about the organizational entity.
     */
    public void setAttributeNote(final String val)
    {
        super.addAttribute(ATTR_Note,val);
    }

    public static final String ATTR_Pager = "cdm:Pager";

    public String getAttributePager()
    {
        return (String) super.getAttribute(ATTR_Pager).getValue();
    }

    /**
     * Organization entity pager phone number
     */
    public void setAttributePager(final String val)
    {
        super.addAttribute(ATTR_Pager,val);
    }

    public static final String ATTR_Name = "cdm:Name";

    public String getAttributeName()
    {
        return (String) super.getAttribute(ATTR_Name).getValue();
    }

    /**
     * Primary label of the organizational entity.
     */
    public void setAttributeName(final String val)
    {
        super.addAttribute(ATTR_Name,val);
    }

    public static final String ATTR_SICCode = "cdm:SICCode";

    public String getAttributeSICCode()
    {
        return (String) super.getAttribute(ATTR_SICCode).getValue();
    }

    /**
     * Standard Industrial Classification code for organization entity location.
     */
    public void setAttributeSICCode(final String val)
    {
        super.addAttribute(ATTR_SICCode,val);
    }

    public static final String ATTR_URL = "cdm:URL";

    public String getAttributeURL()
    {
        return (String) super.getAttribute(ATTR_URL).getValue();
    }

    /**
     * URL corresponding to the organization entity's home page or equivalent
     */
    public void setAttributeURL(final String val)
    {
        super.addAttribute(ATTR_URL,val);
    }

    public static final String ATTR_EntityName = "cdm:EntityName";

    public String getAttributeEntityName()
    {
        return (String) super.getAttribute(ATTR_EntityName).getValue();
    }

    /**
     * Organization entity name.
     */
    public void setAttributeEntityName(final String val)
    {
        super.addAttribute(ATTR_EntityName,val);
    }

    public static final String ATTR_BusinessCategory = "cdm:BusinessCategory";

    public String getAttributeBusinessCategory()
    {
        return (String) super.getAttribute(ATTR_BusinessCategory).getValue();
    }

    /**
     * Business category of the organizational entity.
     */
    public void setAttributeBusinessCategory(final String val)
    {
        super.addAttribute(ATTR_BusinessCategory,val);
    }

    /**
     * Relationship representing relationship between an organizational entity and a business
     * schedule e.g. a work schedule.
     */
    public IDMLRelationshipManages createManages(final IDML_BusinessSchedule endpoint)
    {
        return new IDMLRelationshipManages(this, endpoint);
    }

    /**
     * Relationship representing ownership relationship between organizational entity and sysplex.
     */
    public IDMLRelationshipOwns createOwns(final IDML_Sysplex endpoint)
    {
        return new IDMLRelationshipOwns(this, endpoint);
    }

    /**
     * Relationship representing listing of a ContactPurpose as being assigned for purposes of this
     * OrganizationalEntity.
     */
    public IDMLRelationshipAssignedTo createAssignedTo(final IDML_ContactPurpose endpoint)
    {
        return new IDMLRelationshipAssignedTo(this, endpoint);
    }

    /**
     * Relationship representing ownership relationship between organizational entity and contact
     * purpose.
     */
    public IDMLRelationshipOwns createOwns(final IDML_ContactPurpose endpoint)
    {
        return new IDMLRelationshipOwns(this, endpoint);
    }

    /**
     * Relationship representing that a contact purpose is supported by an
     * OrganizationalEntity.
     */
    public IDMLRelationshipSupports createSupports(final IDML_ContactPurpose endpoint)
    {
        return new IDMLRelationshipSupports(this, endpoint);
    }

    /**
     * Relationship representing that a collection is supported by an
     * OrganizationalEntity.
     */
    public IDMLRelationshipSupports createSupports(final IDML_Collection endpoint)
    {
        return new IDMLRelationshipSupports(this, endpoint);
    }

    /**
     * Relationship representing that an OrganizationalEntity manages another
     * OrganizationalEntity.
     */
    public IDMLRelationshipManages createManages(final IDML_OrganizationalEntity endpoint)
    {
        return new IDMLRelationshipManages(this, endpoint);
    }

    /**
     * Relationship representing that an OrganizationalEntity federates another
     * OrganizationalEntity.
     */
    public IDMLRelationshipFederates createFederates(final IDML_OrganizationalEntity endpoint)
    {
        return new IDMLRelationshipFederates(this, endpoint);
    }

    /**
     * Relationship representing ownership relationship between organizational entity and purpose.
     */
    public IDMLRelationshipOwns createOwns(final IDML_Purpose endpoint)
    {
        return new IDMLRelationshipOwns(this, endpoint);
    }

    /**
     * Relationship representing ownership relationship between organizational entity and activity.
     */
    public IDMLRelationshipOwns createOwns(final IDML_Activity endpoint)
    {
        return new IDMLRelationshipOwns(this, endpoint);
    }

    /**
     * Relationship representing ownership relationship between organizational entity and J2EE
     * domain.
     */
    public IDMLRelationshipOwns createOwns(final IDML_J2EEDomain endpoint)
    {
        return new IDMLRelationshipOwns(this, endpoint);
    }

    /**
     * Relationship representing ownership relationship between organizational entity and
     * configuration item.
     */
    public IDMLRelationshipOwns createOwns(final IIDML_ConfigurationItem endpoint)
    {
        return new IDMLRelationshipOwns(this, (IDMLManagedElement) endpoint);
    }

    /**
     * Relationship representing ownership relationship between organizational entity and probe.
     */
    public IDMLRelationshipOwns createOwns(final IDML_Probe endpoint)
    {
        return new IDMLRelationshipOwns(this, endpoint);
    }

    /**
     * Relationship representing ownership relationship between organizational entity and z/OS
     * system.
     */
    public IDMLRelationshipOwns createOwns(final IDML_ZOS endpoint)
    {
        return new IDMLRelationshipOwns(this, endpoint);
    }

    /**
     * Relationship representing ownership relationship between organizational entity and template.
     */
    public IDMLRelationshipOwns createOwns(final IDML_Template endpoint)
    {
        return new IDMLRelationshipOwns(this, endpoint);
    }
}
