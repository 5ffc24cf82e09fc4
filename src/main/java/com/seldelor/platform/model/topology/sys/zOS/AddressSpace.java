/*
 * Describes a z/OS address space through the ZOS it belongs to, its job and step strings, the
 * program and its parameter string, and the storage volumes it uses. CICSRegion extends this type,
 * and the DB2, IMS and MQ subsystem interfaces each point to an address space. Every attribute is
 * a get, set and has triple.
 */
package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.dev.StorageVolume;

/**
 * A z/OS address space.
 */
public interface AddressSpace extends ModelObject
{
    /**
     * Parent and ZOS are two distinct attributes of the same type. Nothing declared here makes
     * them agree, so code that sets one must decide whether the other has to match.
     */
    public ZOS getParent() throws AttributeNotSetException;
    public void setParent(ZOS x);
    public boolean hasParent();

    public ZOS getZOS() throws AttributeNotSetException;
    public void setZOS(ZOS x);
    public boolean hasZOS();

    public String getJobName() throws AttributeNotSetException;
    public void setJobName(String x);
    public boolean hasJobName();

    public String getJobUserid() throws AttributeNotSetException;
    public void setJobUserid(String x);
    public boolean hasJobUserid();

    public String getJobType() throws AttributeNotSetException;
    public void setJobType(String x);
    public boolean hasJobType();

    public String getJobFunction() throws AttributeNotSetException;
    public void setJobFunction(String x);
    public boolean hasJobFunction();

    public String getProcStep() throws AttributeNotSetException;
    public void setProcStep(String x);
    public boolean hasProcStep();

    public String getStepName() throws AttributeNotSetException;
    public void setStepName(String x);
    public boolean hasStepName();

    public String getPgm() throws AttributeNotSetException;
    public void setPgm(String x);
    public boolean hasPgm();

    public String getPgmParm() throws AttributeNotSetException;
    public void setPgmParm(String x);
    public boolean hasPgmParm();

    public StorageVolume[] getStorageVolume() throws AttributeNotSetException;
    public void setStorageVolume(StorageVolume[] x);
    public boolean hasStorageVolume();
}
