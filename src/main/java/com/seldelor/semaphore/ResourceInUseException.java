package com.seldelor.semaphore;

/**
 * The resource asked for (such as the bulk load lock) is held by another caller.
 */
public class ResourceInUseException extends Exception {

    public ResourceInUseException(String message) {
        super(message);
    }
}
