package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A z/OS address space.
 */
public interface AddressSpace extends ModelObject
{
    public ZOS getParent() throws AttributeNotSetException;
    public void setParent(ZOS x);
    public boolean hasParent();
}
