package com.seldelor.proxy.viewmgr.data;

/**
 * A graph view of the topology.
 */
public class TopologyGraphModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
