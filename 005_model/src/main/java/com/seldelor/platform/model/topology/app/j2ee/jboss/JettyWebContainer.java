package com.seldelor.platform.model.topology.app.j2ee.jboss;

import com.seldelor.platform.model.ModelObject;

/**
 * A Jetty web container in JBoss.
 */
public interface JettyWebContainer extends ModelObject
{
}
