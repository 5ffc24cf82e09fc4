package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * An IP interface: an address on a network.
 */
public interface IpInterface extends ModelObject
{
    public IpAddress getIpAddress() throws AttributeNotSetException;
    public void setIpAddress(IpAddress x);
    public boolean hasIpAddress();

    public IpNetwork getIpNetwork() throws AttributeNotSetException;
    public void setIpNetwork(IpNetwork x);
    public boolean hasIpNetwork();
}
