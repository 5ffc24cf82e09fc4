package com.seldelor.platform.model.topology.app;

/**
 * A Java server process.
 */
public interface JavaServerProcess extends AppServer
{
}
