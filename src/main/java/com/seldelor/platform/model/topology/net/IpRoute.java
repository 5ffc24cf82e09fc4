/*
 * Describes a route: a destination and mask, both IpAddress objects, a next-hop IpAddress, an int
 * protocol, and the L2Interface the traffic leaves by.
 */
package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A route: destination and mask, reached through a next hop and an interface.
 */
public interface IpRoute extends ModelObject
{
    public IpAddress getDestination() throws AttributeNotSetException;
    public void setDestination(IpAddress x);
    public boolean hasDestination();

    public IpAddress getMask() throws AttributeNotSetException;
    public void setMask(IpAddress x);
    public boolean hasMask();

    public IpAddress getNextHop() throws AttributeNotSetException;
    public void setNextHop(IpAddress x);
    public boolean hasNextHop();

    /**
     * The protocol is a bare int, with no enumeration tied to it in this interface.
     */
    public int getProtocol() throws AttributeNotSetException;
    public void setProtocol(int x);
    public boolean hasProtocol();

    public L2Interface getInterface() throws AttributeNotSetException;
    public void setInterface(L2Interface x);
    public boolean hasInterface();
}
