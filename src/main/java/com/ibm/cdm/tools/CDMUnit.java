package com.ibm.cdm.tools;

import com.ibm.cdb.guid.GuidFactory;
import com.ibm.cdm.CDMDefs;

/**
 *
 * This class represents an unit or unit prefix.
 *
 *******************************************/

public class CDMUnit extends CDMEntity
{
public String base;                 // unit this unit is based upon
public String abbreviation;         // measure abbreviation
public String category;             // category like "DataRate"
public double factor;               // conversion factor to base unit

public static GuidFactory factory = null;

public CDMUnit(CDMModel m, String unitName,  String baseUnitName, double factor, String category, String measureAbbreviation, String label)
{
    super(m,unitName,null);
    this.base = baseUnitName;
    this.category = category;
    this.factor = factor;
    this.abbreviation = measureAbbreviation;
    this.shortLabel = measureAbbreviation;
    this.label = label;
    // 999 is the value translateApproval gives for "Final".
    this.approvalStatus = CDMDefs.APPROVAL_FINAL;        // set as final
    this.comment = "";

    // need to attach a guid
    try {
        // Every construction replaces the shared static factory with a fresh one on the unit
        // namespace. If creation fails, the error is only printed and guid is not assigned here.
        factory = new GuidFactory(CDMDefs.UNITSNS_GUID);
        this.guid = factory.createGuid(fullName());
    } catch (Exception ex)
    {
            ex.printStackTrace();
    }
}

}
