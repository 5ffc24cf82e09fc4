package com.seldelor.platform.model.topology.app.j2ee.weblogic;

/**
 * A WebLogic administration server.
 */
public interface WebLogicAdminServer extends WebLogicServer
{
}
