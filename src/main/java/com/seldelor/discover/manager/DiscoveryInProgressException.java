package com.seldelor.discover.manager;

/**
 * A discovery run is in progress, so the server can not start, abort or change what the call asks.
 */
public class DiscoveryInProgressException extends java.rmi.RemoteException {

    public DiscoveryInProgressException(String message) {
        super(message);
    }
}
