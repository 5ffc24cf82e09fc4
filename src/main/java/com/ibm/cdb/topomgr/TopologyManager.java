package com.ibm.cdb.topomgr;

import com.ibm.cdb.topomgr.events.TopologyManagerEventListener;

/**
 * The topology manager as its clients call it: the persistence operations, transactions, and
 * the listeners of its events.
 */
public interface TopologyManager extends TopologyManagerPersistence {

    public void registerEventListener(TopologyManagerEventListener listener) throws java.rmi.RemoteException;

    /** @param filter the class whose events the listener receives */
    public void registerEventListener(TopologyManagerEventListener listener, String filter) throws java.rmi.RemoteException;

    public void deregisterEventListener(TopologyManagerEventListener listener) throws java.rmi.RemoteException;
}
