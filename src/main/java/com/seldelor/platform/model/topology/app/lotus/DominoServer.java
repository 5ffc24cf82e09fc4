package com.seldelor.platform.model.topology.app.lotus;

import com.seldelor.platform.model.topology.app.AppServer;

/**
 * A Domino server.
 */
public interface DominoServer extends AppServer
{
}
