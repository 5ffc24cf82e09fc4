/*
 * Declares a software server as a model object with a product name, a version string and the
 * ComputerSystem it runs on.
 */
package com.seldelor.platform.model.topology.app;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A software server.
 */
public interface AppServer extends ModelObject
{
    public String getProductName() throws AttributeNotSetException;
    public void setProductName(String x);
    public boolean hasProductName();

    /**
     * The host is itself a model object, named by its fully qualified type; reading it throws
     * AttributeNotSetException while it is unset, so check hasHost first.
     */
    public com.seldelor.platform.model.topology.sys.ComputerSystem getHost() throws AttributeNotSetException;
    public void setHost(com.seldelor.platform.model.topology.sys.ComputerSystem x);
    public boolean hasHost();

    public String getVersionString() throws AttributeNotSetException;
    public void setVersionString(String x);
    public boolean hasVersionString();
}
