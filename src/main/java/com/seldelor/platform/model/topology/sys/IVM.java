/*
 * Names an Integrated Virtualization Manager by one string, with getName declaring
 * AttributeNotSetException and hasName as its test.
 */
package com.seldelor.platform.model.topology.sys;

import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.AttributeNotSetException;

/**
 * An IBM Integrated Virtualization Manager.
 */
public interface IVM extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();
}
