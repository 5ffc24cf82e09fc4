package com.seldelor.platform.model.discovery.scope;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;

/**
 * One element of a discovery scope: an address, a range or a network, with what it excludes.
 */
public interface ScopeElement extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    public ScopeElement[] getExcludes() throws AttributeNotSetException;
    public void setExcludes(ScopeElement[] x);
    public boolean hasExcludes();

    public Guid getKeyGuid() throws AttributeNotSetException;
    public void setKeyGuid(Guid x);
    public boolean hasKeyGuid();
}
