package com.seldelor.platform.model.topology.app;

/**
 * A cluster of software servers of no known kind.
 */
public interface GenericAppServerCluster extends AppServerCluster
{
}
