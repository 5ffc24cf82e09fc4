package com.ibm.cdb.topomgr;

/**
 * The object to create exists already.
 */
public class ObjectExistsException extends Exception {

    public ObjectExistsException(String message) {
        super(message);
    }
}
