package com.ibm.cdb.topomgr;

/**
 * No object of the class or guid asked for exists.
 */
public class ObjectNotExistsException extends Exception {

    public ObjectNotExistsException(String message) {
        super(message);
    }
}
