package com.ibm.cdb.topomgr.events;

/**
 * An event of the topology manager, sent to the registered listeners.
 */
public class TopologyEvent implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
