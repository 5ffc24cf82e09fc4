/*
 * Describes a DB2 subsystem by its z/OS, name, command prefix, version, sharing-group names, the
 * address space it runs in and a bind address. DB2DataSharingGroup points to a subsystem of this
 * type.
 */
package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.net.BindAddress;

/**
 * A DB2 subsystem of a z/OS.
 */
public interface DB2Subsystem extends ModelObject
{
    public ZOS getZos() throws AttributeNotSetException;
    public void setZos(ZOS x);
    public boolean hasZos();

    public String getVersionString() throws AttributeNotSetException;
    public void setVersionString(String x);
    public boolean hasVersionString();

    /**
     * Host is a second ZOS attribute beside getZos; the two are stored apart, and nothing here
     * keeps them equal.
     */
    public ZOS getHost() throws AttributeNotSetException;
    public void setHost(ZOS x);
    public boolean hasHost();

    public String getSubsystemName() throws AttributeNotSetException;
    public void setSubsystemName(String x);
    public boolean hasSubsystemName();

    public String getCommandPrefixName() throws AttributeNotSetException;
    public void setCommandPrefixName(String x);
    public boolean hasCommandPrefixName();

    /**
     * The controlling address space is kept as a string, while getAddressSpace holds an
     * AddressSpace object. This interface does not link the two.
     */
    public String getControllingAddressSpace() throws AttributeNotSetException;
    public void setControllingAddressSpace(String x);
    public boolean hasControllingAddressSpace();

    /**
     * The data-sharing group is named by a string here, while DB2DataSharingGroup holds the object
     * reference in the other direction.
     */
    public String getDataSharingGroupName() throws AttributeNotSetException;
    public void setDataSharingGroupName(String x);
    public boolean hasDataSharingGroupName();

    public String getGroupAttachName() throws AttributeNotSetException;
    public void setGroupAttachName(String x);
    public boolean hasGroupAttachName();

    public AddressSpace getAddressSpace() throws AttributeNotSetException;
    public void setAddressSpace(AddressSpace x);
    public boolean hasAddressSpace();

    public BindAddress getBindAddress() throws AttributeNotSetException;
    public void setBindAddress(BindAddress x);
    public boolean hasBindAddress();
}
