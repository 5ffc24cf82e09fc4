/*
 * Ties an IpAddress to the IpNetwork it sits on, and also keeps a domain name as a plain String
 * and a port list as one String.
 */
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

    public String getFqdn() throws AttributeNotSetException;
    public void setFqdn(String x);
    public boolean hasFqdn();

    /**
     * Ports are kept in a single String rather than as UdpPort objects, so their format is
     * whatever the writer used.
     */
    public String getPortList() throws AttributeNotSetException;
    public void setPortList(String x);
    public boolean hasPortList();
}
