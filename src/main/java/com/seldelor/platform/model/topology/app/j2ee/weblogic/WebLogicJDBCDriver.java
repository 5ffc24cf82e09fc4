package com.seldelor.platform.model.topology.app.j2ee.weblogic;

import com.seldelor.platform.model.ModelObject;

/**
 * A JDBC driver of a WebLogic server.
 */
public interface WebLogicJDBCDriver extends ModelObject
{
}
