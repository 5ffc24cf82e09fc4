package com.seldelor.platform.model.discovery.agent;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * One entry of a discovery agent's class path.
 */
public interface ClassPathEntry extends ModelObject
{
    public String getEntry() throws AttributeNotSetException;
    public void setEntry(String x);
    public boolean hasEntry();
}
