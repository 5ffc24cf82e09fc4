package com.seldelor.platform.model.discovery.scope;

import com.seldelor.platform.model.AttributeNotSetException;

/**
 * A scope element of the IP addresses of a network, given by an address and a dotted subnet mask.
 */
public interface IpNetworkScope extends ScopeElement
{
    public String getIpAddress() throws AttributeNotSetException;
    public void setIpAddress(String x);
    public boolean hasIpAddress();

    public String getSubnetMask() throws AttributeNotSetException;
    public void setSubnetMask(String x);
    public boolean hasSubnetMask();
}
