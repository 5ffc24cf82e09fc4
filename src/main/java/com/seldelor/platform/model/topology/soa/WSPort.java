/*
 * Names a web-service port by one string; WebService, WSEndpoint and WSOperation all refer to
 * ports.
 */
package com.seldelor.platform.model.topology.soa;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A web-service port.
 */
public interface WSPort extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();
}
