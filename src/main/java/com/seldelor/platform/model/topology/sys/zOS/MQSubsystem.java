/*
 * Describes an MQ subsystem by its z/OS, name, command prefix, version, controlling address-space
 * string, AddressSpace object and bind address. The same attributes appear in DB2Subsystem and
 * IMSSubsystem, which add group names of their own.
 */
package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.net.BindAddress;

/**
 * An MQ subsystem of a z/OS.
 */
public interface MQSubsystem extends ModelObject
{
    public ZOS getZos() throws AttributeNotSetException;
    public void setZos(ZOS x);
    public boolean hasZos();

    public String getVersionString() throws AttributeNotSetException;
    public void setVersionString(String x);
    public boolean hasVersionString();

    /**
     * Host and Zos are both ZOS references stored apart, so a caller reading one cannot assume the
     * other is set.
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
     * This is a string name, not the AddressSpace object below, and the two are set separately.
     */
    public String getControllingAddressSpace() throws AttributeNotSetException;
    public void setControllingAddressSpace(String x);
    public boolean hasControllingAddressSpace();

    public AddressSpace getAddressSpace() throws AttributeNotSetException;
    public void setAddressSpace(AddressSpace x);
    public boolean hasAddressSpace();

    public BindAddress getBindAddress() throws AttributeNotSetException;
    public void setBindAddress(BindAddress x);
    public boolean hasBindAddress();
}
