package com.ibm.cdb.topomgr;

/**
 * The object lacks the attributes that identify it.
 */
public class MissingKeyException extends Exception {

    public MissingKeyException(String message) {
        super(message);
    }
}
