package com.ibm.dl.production;

/**
 * Thrown when a book is written out of order, such as an element added to a closed operation.
 */
public class IDMLInvalidOperationException extends Exception {

    public IDMLInvalidOperationException(final String message) {
        super(message);
    }
}
