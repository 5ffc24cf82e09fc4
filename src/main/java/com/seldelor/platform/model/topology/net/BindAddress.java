package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * The address a service listens on: a port, or a path for a custom binding.
 */
public interface BindAddress extends ModelObject
{
    public int getPortNumber() throws AttributeNotSetException;
    public void setPortNumber(int x);
    public boolean hasPortNumber();

    public String getPath() throws AttributeNotSetException;
    public void setPath(String x);
    public boolean hasPath();
}
