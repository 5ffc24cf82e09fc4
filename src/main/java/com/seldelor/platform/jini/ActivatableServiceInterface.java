/*
 * Declares the remote operations of a platform service: its Jini lookup registration (groups,
 * locators and attribute entries), its remote event listeners, its processors, memory and ports,
 * and ping, restart and shutdown. Because it extends java.rmi.Remote, every method declares
 * RemoteException, and a caller must expect that exception on any call when the service cannot be
 * reached.
 */
package com.seldelor.platform.jini;

import java.rmi.RemoteException;
import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;

/**
 * The operations every service of the platform has: state, memory, ports, listeners and its lookup registration.
 */
public interface ActivatableServiceInterface extends java.rmi.Remote {

    public void addLookupAttributes(Entry[] attributes)
        throws RemoteException;

    public void addLookupGroups(String[] groups)
        throws RemoteException;

    public void addLookupLocators(LookupLocator[] locs)
        throws RemoteException;

    /**
     * Returns a Jini EventRegistration, while removeRemoteListener takes a listener rather than
     * that registration.
     */
    public EventRegistration addRemoteListener(RemoteEventListener listener)
        throws RemoteException;

    /**
     * The admin comes back as Object, so a caller must cast it to the type it expects.
     */
    public Object getAdmin()
        throws RemoteException;

    public int getAvailableProcessors()
        throws RemoteException;

    public long getFreeMemory()
        throws RemoteException;

    public Entry[] getLookupAttributes()
        throws RemoteException;

    public String[] getLookupGroups()
        throws RemoteException;

    public LookupLocator[] getLookupLocators()
        throws RemoteException;

    public long getMaxMemory()
        throws RemoteException;

    public int getRmiPort()
        throws RemoteException;

    public long getTotalMemory()
        throws RemoteException;

    public int getWebPort()
        throws RemoteException;

    public int getWebSslPort()
        throws RemoteException;

    /**
     * Takes two Entry arrays, the old entries first and the new ones second; both have the same
     * type, so swapping them is not caught at compile time.
     */
    public void modifyLookupAttributes(Entry[] _old, Entry[] _new)
        throws RemoteException;

    public boolean ping()
        throws RemoteException;

    public void removeLookupGroups(String[] groups)
        throws RemoteException;

    public void removeLookupLocators(LookupLocator[] locs)
        throws RemoteException;

    public void removeRemoteListener(RemoteEventListener proxy)
        throws RemoteException;

    public void restart()
        throws RemoteException;

    public void setLookupGroups(String[] groups)
        throws RemoteException;

    public void setLookupLocators(LookupLocator[] locs)
        throws RemoteException;

    public void shutdown()
        throws RemoteException;
}
