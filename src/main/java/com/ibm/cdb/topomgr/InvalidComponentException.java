package com.ibm.cdb.topomgr;

/**
 * The object is not one the topology manager can keep.
 */
public class InvalidComponentException extends Exception {

    public InvalidComponentException(String message) {
        super(message);
    }
}
