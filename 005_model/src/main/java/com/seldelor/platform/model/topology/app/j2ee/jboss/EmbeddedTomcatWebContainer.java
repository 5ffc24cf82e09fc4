package com.seldelor.platform.model.topology.app.j2ee.jboss;

import com.seldelor.platform.model.ModelObject;

/**
 * A Tomcat web container embedded in JBoss.
 */
public interface EmbeddedTomcatWebContainer extends ModelObject
{
}
