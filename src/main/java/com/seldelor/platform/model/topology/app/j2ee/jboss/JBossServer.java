/*
 * Extends AppServer with a containers array typed as plain ModelObject, so it can hold any model
 * object, not only the web container interfaces.
 */
package com.seldelor.platform.model.topology.app.j2ee.jboss;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.app.AppServer;

/**
 * A JBoss server.
 */
public interface JBossServer extends AppServer
{
    public ModelObject[] getContainers() throws AttributeNotSetException;
    public void setContainers(ModelObject[] x);
    public boolean hasContainers();
}
