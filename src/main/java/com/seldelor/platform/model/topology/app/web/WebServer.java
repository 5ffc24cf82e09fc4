package com.seldelor.platform.model.topology.app.web;

import com.seldelor.platform.model.topology.app.AppServer;

/**
 * A web server.
 */
public interface WebServer extends AppServer
{
}
