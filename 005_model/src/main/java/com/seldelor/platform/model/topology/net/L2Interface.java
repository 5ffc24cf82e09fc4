package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A layer 2 network interface.
 */
public interface L2Interface extends ModelObject
{
    public int getEncapsulation() throws AttributeNotSetException;
    public void setEncapsulation(int x);
    public boolean hasEncapsulation();

    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();
}
