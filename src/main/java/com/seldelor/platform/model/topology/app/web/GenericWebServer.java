package com.seldelor.platform.model.topology.app.web;

/**
 * A web server of no known kind.
 */
public interface GenericWebServer extends WebServer
{
}
