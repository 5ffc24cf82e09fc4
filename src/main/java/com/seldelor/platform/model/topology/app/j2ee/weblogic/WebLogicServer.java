package com.seldelor.platform.model.topology.app.j2ee.weblogic;

import com.seldelor.platform.model.topology.app.j2ee.J2EEServer;

/**
 * A WebLogic server.
 */
public interface WebLogicServer extends J2EEServer
{
}
