package com.seldelor.comparison;

/**
 * The objects to compare are not of the same class.
 */
public class ObjectClassMismatchException extends Exception {

    public ObjectClassMismatchException(String message) {
        super(message);
    }
}
