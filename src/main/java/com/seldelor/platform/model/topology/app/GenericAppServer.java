package com.seldelor.platform.model.topology.app;

/**
 * A software server of no known kind.
 */
public interface GenericAppServer extends AppServer
{
}
