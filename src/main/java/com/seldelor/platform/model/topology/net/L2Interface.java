/*
 * Describes a layer 2 interface by ten attributes: encapsulation, duplex, MTU and index as int,
 * speed as long, three boolean flags, and name and hardware address as strings.
 */
package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A layer 2 network interface.
 */
public interface L2Interface extends ModelObject
{
    /**
     * Encapsulation and duplex are int codes, with no enumeration tied to them in this interface.
     */
    public int getEncapsulation() throws AttributeNotSetException;
    public void setEncapsulation(int x);
    public boolean hasEncapsulation();

    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    public int getIndex() throws AttributeNotSetException;
    public void setIndex(int x);
    public boolean hasIndex();

    public String getHwAddress() throws AttributeNotSetException;
    public void setHwAddress(String x);
    public boolean hasHwAddress();

    /**
     * Speed is a long, leaving room above the int limit of 2147483647.
     */
    public long getSpeed() throws AttributeNotSetException;
    public void setSpeed(long x);
    public boolean hasSpeed();

    public int getDuplex() throws AttributeNotSetException;
    public void setDuplex(int x);
    public boolean hasDuplex();

    /**
     * The three flags are primitive booleans with no null state, so hasAutoNegotiation,
     * hasBroadcast and hasPromiscuous tell whether each was set at all.
     */
    public boolean getAutoNegotiation() throws AttributeNotSetException;
    public void setAutoNegotiation(boolean x);
    public boolean hasAutoNegotiation();

    public int getMtu() throws AttributeNotSetException;
    public void setMtu(int x);
    public boolean hasMtu();

    public boolean getBroadcast() throws AttributeNotSetException;
    public void setBroadcast(boolean x);
    public boolean hasBroadcast();

    public boolean getPromiscuous() throws AttributeNotSetException;
    public void setPromiscuous(boolean x);
    public boolean hasPromiscuous();
}
