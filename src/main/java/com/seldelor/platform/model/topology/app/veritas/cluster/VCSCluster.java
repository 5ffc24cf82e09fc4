package com.seldelor.platform.model.topology.app.veritas.cluster;

import com.seldelor.platform.model.topology.app.AppServerCluster;

/**
 * A Veritas cluster.
 */
public interface VCSCluster extends AppServerCluster
{
}
