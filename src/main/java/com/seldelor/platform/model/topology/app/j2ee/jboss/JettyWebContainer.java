/*
 * Gives a Jetty web container one String name, read through a getter that declares
 * AttributeNotSetException, and also set and tested.
 */
package com.seldelor.platform.model.topology.app.j2ee.jboss;

import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.AttributeNotSetException;

/**
 * A Jetty web container in JBoss.
 */
public interface JettyWebContainer extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();
}
