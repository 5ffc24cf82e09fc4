package com.seldelor.platform.model.topology.app.web.apache;

import com.seldelor.platform.model.topology.app.web.WebServer;

/**
 * An Apache web server.
 */
public interface ApacheServer extends WebServer
{
}
