package com.seldelor.platform.model.topology.app.j2ee;

import com.seldelor.platform.model.topology.app.AppServer;

/**
 * A J2EE server.
 */
public interface J2EEServer extends AppServer
{
}
