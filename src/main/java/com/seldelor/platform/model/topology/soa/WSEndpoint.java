/*
 * Ties a web-service endpoint to one WSPort and to the AppServer that provides it. Both are single
 * references with get, set and has methods.
 */
package com.seldelor.platform.model.topology.soa;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.app.AppServer;

/**
 * A web-service endpoint, and the server that provides it.
 */
public interface WSEndpoint extends ModelObject
{
    public WSPort getPort() throws AttributeNotSetException;
    public void setPort(WSPort x);
    public boolean hasPort();

    public AppServer getProvider() throws AttributeNotSetException;
    public void setProvider(AppServer x);
    public boolean hasProvider();
}
