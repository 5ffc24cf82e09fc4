/*
 * Describes a UDP port by an int port number and the IpInterface it belongs to, each with get, set
 * and has methods.
 */
package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A UDP port.
 */
public interface UdpPort extends ModelObject
{
    public int getPortNumber() throws AttributeNotSetException;
    public void setPortNumber(int x);
    public boolean hasPortNumber();

    public IpInterface getIpInterface() throws AttributeNotSetException;
    public void setIpInterface(IpInterface x);
    public boolean hasIpInterface();
}
