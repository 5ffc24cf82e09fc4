/*
 * Describes the attributes of a ZOS operating-system model object, which is also a SysplexNode
 * through its second parent interface. Every attribute is exposed as a triple: a getter that
 * declares the checked AttributeNotSetException, a setter, and a has method reporting whether the
 * value is present. Callers either test the has method first or handle the exception, since each
 * getter declares the exception rather than returning a default. Most attributes are plain
 * Strings, with a few numeric values and references to the OrganizationalEntity and StorageVolume
 * model types.
 */
package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.topology.dev.StorageVolume;
import com.seldelor.platform.model.topology.process.OrganizationalEntity;
import com.seldelor.platform.model.topology.sys.OperatingSystem;

public interface ZOS extends OperatingSystem, SysplexNode {
    final public static String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-N54\n(C) Copyright Example Vendor Corp.  2003, 2004, 2005\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * IPLParmDataset starts a group with IPLParmVolume, IPLParmMember and IPLParmDevice. The
     * interface ties them together in no way, so a caller must test each has method on its own
     * rather than infer one attribute's presence from another's.
     */
    public String getIPLParmDataset() throws AttributeNotSetException;

    public void setIPLParmDataset(String iplParmDataset);

    public boolean hasIPLParmDataset();

    /**
     * IPLTime is a primitive long, so it can never be null; hasIPLTime is the only way this
     * interface offers to tell an unset time from a stored value of zero.
     */
    public long getIPLTime() throws AttributeNotSetException;

    public void setIPLTime(long iplTime);

    public boolean hasIPLTime();

    /**
     * JESNode and the later PrimaryJES are independent String attributes; nothing here requires
     * one to be present when the other is.
     */
    public String getJESNode() throws AttributeNotSetException;

    public void setJESNode(String jesNode);

    public boolean hasJESNode();

    /**
     * NetidSSCP is a separate attribute from both NetID and SSCP declared later, so code needing
     * any of these values must check the matching has method rather than assume the three agree.
     */
    public String getNetidSSCP() throws AttributeNotSetException;

    public void setNetidSSCP(String netidSSCP);

    public boolean hasNetidSSCP();

    public String getSMFID() throws AttributeNotSetException;

    public void setSMFID(String smfid);

    public boolean hasSMFID();

    public String getPrimaryJES() throws AttributeNotSetException;

    public void setPrimaryJES(String primaryJES);

    public boolean hasPrimaryJES();

    public String getSysResVolume() throws AttributeNotSetException;

    public void setSysResVolume(String sysResVolume);

    public boolean hasSysResVolume();

    /**
     * ProcessingCapacity is a float, while ProcessCapacityUnits is an int held in its own
     * attribute. The interface does not link them, so a capacity read alone carries no unit and
     * both has methods need checking.
     */
    public float getProcessingCapacity() throws AttributeNotSetException;

    public void setProcessingCapacity(float processingCapacity);

    public boolean hasProcessingCapacity();

    public int getProcessCapacityUnits() throws AttributeNotSetException;

    public void setProcessCapacityUnits(int processCapacityUnits);

    public boolean hasProcessCapacityUnits();

    /**
     * Owner is the only attribute typed as an OrganizationalEntity, so it refers to another model
     * object instead of holding a text value.
     */
    public OrganizationalEntity getOwner() throws AttributeNotSetException;

    public void setOwner(OrganizationalEntity owner);

    public boolean hasOwner();

    /**
     * From here on, most attributes named Parmlib plus a suffix are plain Strings, each with its
     * own get, set and has method and no shared container.
     */
    public String getParmlibSCHED() throws AttributeNotSetException;

    public void setParmlibSCHED(String parmlibSCHED);

    public boolean hasParmlibSCHED();

    public String getParmlibCEEPRM() throws AttributeNotSetException;

    public void setParmlibCEEPRM(String parmlibCEEPRM);

    public boolean hasParmlibCEEPRM();

    public String getDynamicEXIT() throws AttributeNotSetException;

    public void setDynamicEXIT(String dynamicEXIT);

    public boolean hasDynamicEXIT();

    public String getParmlibIKJTSO() throws AttributeNotSetException;

    public void setParmlibIKJTSO(String parmlibIKJTSO);

    public boolean hasParmlibIKJTSO();

    public String getParmlibMSTJCL() throws AttributeNotSetException;

    public void setParmlibMSTJCL(String parmlibMSTJCL);

    public boolean hasParmlibMSTJCL();

    /**
     * DynamicAPF sits beside ParmlibIEAAPF, as DynamicEXIT sits beside ParmlibEXIT. The dynamic
     * and parmlib variants are distinct attributes, read and tested separately.
     */
    public String getDynamicAPF() throws AttributeNotSetException;

    public void setDynamicAPF(String dynamicAPF);

    public boolean hasDynamicAPF();

    public String getNetID() throws AttributeNotSetException;

    public void setNetID(String netID);

    public boolean hasNetID();

    public String getParmlibIFAPRD() throws AttributeNotSetException;

    public void setParmlibIFAPRD(String parmlibIFAPRD);

    public boolean hasParmlibIFAPRD();

    public String getParmlibIEAOPT() throws AttributeNotSetException;

    public void setParmlibIEAOPT(String parmlibIEAOPT);

    public boolean hasParmlibIEAOPT();

    public String getParmlibCOMMND() throws AttributeNotSetException;

    public void setParmlibCOMMND(String parmlibCOMMND);

    public boolean hasParmlibCOMMND();

    public String getIPLParmVolume() throws AttributeNotSetException;

    public void setIPLParmVolume(String iplParmVolume);

    public boolean hasIPLParmVolume();

    /**
     * SecurityPackage is held as an int rather than a String, and its values are not defined in
     * this interface. Because it is a primitive, its unset state shows only through
     * hasSecurityPackage.
     */
    public int getSecurityPackage() throws AttributeNotSetException;

    public void setSecurityPackage(int securityPackage);

    public boolean hasSecurityPackage();

    public String getParmlibIEAPAK() throws AttributeNotSetException;

    public void setParmlibIEAPAK(String parmlibIEAPAK);

    public boolean hasParmlibIEAPAK();

    public String getParmlibCSVRTL() throws AttributeNotSetException;

    public void setParmlibCSVRTL(String parmlibCSVRTL);

    public boolean hasParmlibCSVRTL();

    public String getParmlibSMFPRM() throws AttributeNotSetException;

    public void setParmlibSMFPRM(String parmlibSMFPRM);

    public boolean hasParmlibSMFPRM();

    public String getParmlibIEASYM() throws AttributeNotSetException;

    public void setParmlibIEASYM(String parmlibIEASYM);

    public boolean hasParmlibIEASYM();

    public String getParmlibCLOCK() throws AttributeNotSetException;

    public void setParmlibCLOCK(String parmlibCLOCK);

    public boolean hasParmlibCLOCK();

    /**
     * IODFVolume, IODFEDT and IODFDataset are Strings while IODFTime is a long. The group
     * therefore mixes text and numeric attributes, and each needs its own presence check.
     */
    public String getIODFVolume() throws AttributeNotSetException;

    public void setIODFVolume(String iodfVolume);

    public boolean hasIODFVolume();

    public String getParmlibLNKLST() throws AttributeNotSetException;

    public void setParmlibLNKLST(String parmlibLNKLST);

    public boolean hasParmlibLNKLST();

    public String getParmlibIEALPA() throws AttributeNotSetException;

    public void setParmlibIEALPA(String parmlibIEALPA);

    public boolean hasParmlibIEALPA();

    public String getParmlibDEVSUP() throws AttributeNotSetException;

    public void setParmlibDEVSUP(String parmlibDEVSUP);

    public boolean hasParmlibDEVSUP();

    public String getParmlibIEASYS() throws AttributeNotSetException;

    public void setParmlibIEASYS(String parmlibIEASYS);

    public boolean hasParmlibIEASYS();

    public String getParmlibIEAAPF() throws AttributeNotSetException;

    public void setParmlibIEAAPF(String parmlibIEAAPF);

    public boolean hasParmlibIEAAPF();

    public String getParmlibCOUPLE() throws AttributeNotSetException;

    public void setParmlibCOUPLE(String parmlibCOUPLE);

    public boolean hasParmlibCOUPLE();

    public String getParmlibGRSRNL() throws AttributeNotSetException;

    public void setParmlibGRSRNL(String parmlibGRSRNL);

    public boolean hasParmlibGRSRNL();

    public String getParmlibSPXPRM() throws AttributeNotSetException;

    public void setParmlibSPXPRM(String parmlibSPXPRM);

    public boolean hasParmlibSPXPRM();

    public String getParmlibVATLST() throws AttributeNotSetException;

    public void setParmlibVATLST(String parmlibVATLST);

    public boolean hasParmlibVATLST();

    public String getFmid() throws AttributeNotSetException;

    public void setFmid(String fmid);

    public boolean hasFmid();

    /**
     * MasterCatalogVolume pairs by name with MasterCatalogDataset further down, but they are
     * independent attributes with separate has methods.
     */
    public String getMasterCatalogVolume() throws AttributeNotSetException;

    public void setMasterCatalogVolume(String masterCatalogVolume);

    public boolean hasMasterCatalogVolume();

    public String getDynamicLNKLST() throws AttributeNotSetException;

    public void setDynamicLNKLST(String dynamicLNKLST);

    public boolean hasDynamicLNKLST();

    /**
     * IODFTime is a primitive long like IPLTime, so hasIODFTime is needed to tell an unset value
     * from zero.
     */
    public long getIODFTime() throws AttributeNotSetException;

    public void setIODFTime(long iodfTime);

    public boolean hasIODFTime();

    public String getParmlibIEAFIX() throws AttributeNotSetException;

    public void setParmlibIEAFIX(String parmlibIEAFIX);

    public boolean hasParmlibIEAFIX();

    /**
     * ParmlibMembers and the later Parmlibs are single String attributes alongside the individual
     * Parmlib-suffixed attributes; the interface derives neither from the others.
     */
    public String getParmlibMembers() throws AttributeNotSetException;

    public void setParmlibMembers(String parmlibMembers);

    public boolean hasParmlibMembers();

    public String getParmlibLOAD() throws AttributeNotSetException;

    public void setParmlibLOAD(String parmlibLOAD);

    public boolean hasParmlibLOAD();

    public String getIODFEDT() throws AttributeNotSetException;

    public void setIODFEDT(String iodfedt);

    public boolean hasIODFEDT();

    public String getParmlibCUNUNI() throws AttributeNotSetException;

    public void setParmlibCUNUNI(String parmlibCUNUNI);

    public boolean hasParmlibCUNUNI();

    public String getIPLParmMember() throws AttributeNotSetException;

    public void setIPLParmMember(String iplParmMember);

    public boolean hasIPLParmMember();

    public String getParmlibs() throws AttributeNotSetException;

    public void setParmlibs(String parmlibs);

    public boolean hasParmlibs();

    public String getParmlibDIAG() throws AttributeNotSetException;

    public void setParmlibDIAG(String parmlibDIAG);

    public boolean hasParmlibDIAG();

    public String getIPLParmDevice() throws AttributeNotSetException;

    public void setIPLParmDevice(String iplParmDevice);

    public boolean hasIPLParmDevice();

    public String getParmlibCONSOL() throws AttributeNotSetException;

    public void setParmlibCONSOL(String parmlibCONSOL);

    public boolean hasParmlibCONSOL();

    public String getParmlibLPALST() throws AttributeNotSetException;

    public void setParmlibLPALST(String parmlibLPALST);

    public boolean hasParmlibLPALST();

    public String getParmlibIEFSSN() throws AttributeNotSetException;

    public void setParmlibIEFSSN(String parmlibIEFSSN);

    public boolean hasParmlibIEFSSN();

    public String getParmlibGRSCNF() throws AttributeNotSetException;

    public void setParmlibGRSCNF(String parmlibGRSCNF);

    public boolean hasParmlibGRSCNF();

    public String getParmlibIGDSMS() throws AttributeNotSetException;

    public void setParmlibIGDSMS(String parmlibIGDSMS);

    public boolean hasParmlibIGDSMS();

    public String getParmlibEXIT() throws AttributeNotSetException;

    public void setParmlibEXIT(String parmlibEXIT);

    public boolean hasParmlibEXIT();

    public String getParmlibIEASVC() throws AttributeNotSetException;

    public void setParmlibIEASVC(String parmlibIEASVC);

    public boolean hasParmlibIEASVC();

    /**
     * DynamicLNKLSTName is a separate String from both DynamicLNKLST and ParmlibLNKLST, so three
     * attributes carry LNKLST in their names and each is tested on its own.
     */
    public String getDynamicLNKLSTName() throws AttributeNotSetException;

    public void setDynamicLNKLSTName(String dynamicLNKLSTName);

    public boolean hasDynamicLNKLSTName();

    public String getParmlibPROG() throws AttributeNotSetException;

    public void setParmlibPROG(String parmlibPROG);

    public boolean hasParmlibPROG();

    public String getParmlibALLOC() throws AttributeNotSetException;

    public void setParmlibALLOC(String parmlibALLOC);

    public boolean hasParmlibALLOC();

    public String getMasterCatalogDataset() throws AttributeNotSetException;

    public void setMasterCatalogDataset(String masterCatalogDataset);

    public boolean hasMasterCatalogDataset();

    public String getIODFDataset() throws AttributeNotSetException;

    public void setIODFDataset(String iodfDataset);

    public boolean hasIODFDataset();

    public String getSSCP() throws AttributeNotSetException;

    public void setSSCP(String sscp);

    public boolean hasSSCP();

    public String getParmlibIECIOS() throws AttributeNotSetException;

    public void setParmlibIECIOS(String parmlibIECIOS);

    public boolean hasParmlibIECIOS();

    public String getParmlibBPXPRM() throws AttributeNotSetException;

    public void setParmlibBPXPRM(String parmlibBPXPRM);

    public boolean hasParmlibBPXPRM();

    /**
     * StorageVolume is the only array-valued attribute. It is read and written as a whole array,
     * with no method here to add or remove a single volume.
     */
    public StorageVolume[] getStorageVolume() throws AttributeNotSetException;

    public void setStorageVolume(StorageVolume[] storageVolume);

    public boolean hasStorageVolume();

}
