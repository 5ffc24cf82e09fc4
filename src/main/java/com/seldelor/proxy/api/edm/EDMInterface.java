package com.seldelor.proxy.api.edm;

/**
 * The API server's enterprise data manager.
 */
public interface EDMInterface extends java.rmi.Remote {

    public boolean ping() throws java.rmi.RemoteException;
}
