package com.seldelor.platform.model.topology.dev;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.topology.core.Relationship;

/**
 * A storage extent based on another, and where it starts.
 */
public interface BasedOnExtent extends Relationship
{
    public long getStartingAddress() throws AttributeNotSetException;
    public void setStartingAddress(long x);
    public boolean hasStartingAddress();
}
