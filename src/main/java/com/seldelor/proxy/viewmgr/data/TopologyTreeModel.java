package com.seldelor.proxy.viewmgr.data;

/**
 * A tree view of the topology.
 */
public class TopologyTreeModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
