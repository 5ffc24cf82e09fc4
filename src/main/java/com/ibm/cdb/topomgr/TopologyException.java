package com.ibm.cdb.topomgr;

/**
 * A topology-manager call that failed, such as a transaction begun twice.
 */
public class TopologyException extends Exception {

    public TopologyException(String message) {
        super(message);
    }
}
