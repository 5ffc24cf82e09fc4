package com.seldelor.platform.model.topology.app;

import com.seldelor.platform.model.ModelObject;

/**
 * A cluster of software servers.
 */
public interface AppServerCluster extends ModelObject
{
}
