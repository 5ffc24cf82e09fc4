package com.ibm.cdb.topomgr;

/**
 * A parameter of a topology-manager call is not valid, such as a filter that can not be read.
 */
public class InvalidParameterException extends Exception {

    public InvalidParameterException(String message) {
        super(message);
    }
}
