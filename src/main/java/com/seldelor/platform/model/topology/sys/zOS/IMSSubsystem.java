/*
 * Describes an IMS subsystem by its z/OS, name, command prefix, version, IRLM, CQS and IMSplex
 * group names, an int subsystem type, its address spaces, a sysplex group and a bind address. It
 * repeats the shared attributes of DB2Subsystem and MQSubsystem without a common supertype. A
 * change to that common shape therefore has to be made in each of the three interfaces.
 */
package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.core.Collection;
import com.seldelor.platform.model.topology.net.BindAddress;

/**
 * An IMS subsystem of a z/OS.
 */
public interface IMSSubsystem extends ModelObject
{
    public ZOS getZos() throws AttributeNotSetException;
    public void setZos(ZOS x);
    public boolean hasZos();

    public String getVersionString() throws AttributeNotSetException;
    public void setVersionString(String x);
    public boolean hasVersionString();

    public ZOS getHost() throws AttributeNotSetException;
    public void setHost(ZOS x);
    public boolean hasHost();

    public String getSubsystemName() throws AttributeNotSetException;
    public void setSubsystemName(String x);
    public boolean hasSubsystemName();

    public String getCommandPrefixName() throws AttributeNotSetException;
    public void setCommandPrefixName(String x);
    public boolean hasCommandPrefixName();

    public String getControllingAddressSpace() throws AttributeNotSetException;
    public void setControllingAddressSpace(String x);
    public boolean hasControllingAddressSpace();

    public String getIRLMGroupName() throws AttributeNotSetException;
    public void setIRLMGroupName(String x);
    public boolean hasIRLMGroupName();

    public String getCQSGroupName() throws AttributeNotSetException;
    public void setCQSGroupName(String x);
    public boolean hasCQSGroupName();

    public String getIMSPlexGroupName() throws AttributeNotSetException;
    public void setIMSPlexGroupName(String x);
    public boolean hasIMSPlexGroupName();

    /**
     * The type is an int code whose values are not defined here; hasIMSSubsysType tells an unset
     * type from a stored 0.
     */
    public int getIMSSubsysType() throws AttributeNotSetException;
    public void setIMSSubsysType(int x);
    public boolean hasIMSSubsysType();

    /**
     * This single address space is kept apart from the array below, and nothing here requires it
     * to be one of the array's members.
     */
    public AddressSpace getAddressSpace() throws AttributeNotSetException;
    public void setAddressSpace(AddressSpace x);
    public boolean hasAddressSpace();

    public AddressSpace[] getAddressSpaces() throws AttributeNotSetException;
    public void setAddressSpaces(AddressSpace[] x);
    public boolean hasAddressSpaces();

    /**
     * The sysplex group is a generic Collection, so this interface does not type its members.
     */
    public Collection getSysplexGroup() throws AttributeNotSetException;
    public void setSysplexGroup(Collection x);
    public boolean hasSysplexGroup();

    public BindAddress getBindAddress() throws AttributeNotSetException;
    public void setBindAddress(BindAddress x);
    public boolean hasBindAddress();
}
