package com.seldelor.platform.model.discovery.scope;

import com.seldelor.platform.model.AttributeNotSetException;

/**
 * A scope element of the IP addresses from start to end.
 */
public interface IpRangeScope extends ScopeElement
{
    public String getStart() throws AttributeNotSetException;
    public void setStart(String x);
    public boolean hasStart();

    public String getEnd() throws AttributeNotSetException;
    public void setEnd(String x);
    public boolean hasEnd();
}
