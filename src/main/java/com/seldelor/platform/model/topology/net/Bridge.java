/*
 * Describes a bridge by a name and the L2Interface objects it joins, each attribute with get, set
 * and has methods.
 */
package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.AttributeNotSetException;

/**
 * A bridge.
 */
public interface Bridge extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    public L2Interface[] getInterfaces() throws AttributeNotSetException;
    public void setInterfaces(L2Interface[] x);
    public boolean hasInterfaces();
}
