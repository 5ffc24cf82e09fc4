/*
 * Declares the contract for a modeled JMS server resource of an Oracle application server,
 * extending the generic J2EE resource type. Each attribute comes as a trio: a getter declared to
 * throw AttributeNotSetException, a setter, and a boolean has-check. Callers can test the
 * has-method first so reading an attribute need not rely on catching the exception. Destinations
 * are held as an array of OracleAppJMSDestination.
 */
package com.seldelor.platform.model.topology.app.j2ee.oracleapp;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.topology.app.j2ee.J2EEResource;
import com.seldelor.platform.model.topology.net.BindAddress;

/**
 * Represents an Oracle application server JMS server.
 * 
 */
public interface OracleAppJMSServer extends J2EEResource {
    /**
     * Interface fields are implicitly public, static and final, so every implementing class
     * inherits this string unchanged.
     */
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme\n" +
    "5724-N54\n" + 
    "(C) Copyright Acme Corp.  2003, 2004, 2005\n" + 
    "All Rights Reserved\n" + 
    "US Government Users Restricted Rights -Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * @return the primarySAP attribute for OracleAppJMSServer
     */
    BindAddress getPrimarySAP() throws AttributeNotSetException;
    
    /**
     * Counterpart of getPrimarySAP; whether hasPrimarySAP then reports true is left to the
     * implementing class.
     */
    void setPrimarySAP( BindAddress ba );
    
    boolean hasPrimarySAP();
    
    /**
     * @return the gathered OracleJMS destinations in this Oracle JMS server
     */
    OracleAppJMSDestination[] getDestinations() throws AttributeNotSetException;
    
    /**
     * Replaces the destination array as a whole, since this contract offers no per-destination add
     * or remove.
     */
    void setDestinations(OracleAppJMSDestination[] oons);
    
    boolean hasDestinations();
    
    boolean getEnabled() throws AttributeNotSetException;
    
    void setEnabled(boolean savedEnabled);
    
    boolean hasEnabled();
    
    /**
     * The paging threshold is the only double-valued attribute; primitive setters cannot express
     * unset, so the has-method carries that state.
     */
    double getPagingThreshold() throws AttributeNotSetException;
    
    void setPagingThreshold(double savedPagingThreshold);
    
    boolean hasPagingThreshold();
    
    long getServerPoll() throws AttributeNotSetException;
    
    void setServerPoll(long savedServerPoll);
    
    boolean hasServerPoll();
    
    boolean getPrintStackTrace() throws AttributeNotSetException;
    
    void setPrintStackTrace(boolean savedPrintStackTrace);
    
    boolean hasPrintStackTrace();
    
    boolean getSaveAllExpired() throws AttributeNotSetException;
    
    void setSaveAllExpired(boolean savedSaveAllExpired);
    
    boolean hasSaveAllExpired();
    
    boolean getNoDms() throws AttributeNotSetException;
    
    void setNoDms(boolean savedNoDms);
    
    boolean hasNoDms();
    
    /**
     * Listener attempts and max open files are int, so values above Integer.MAX_VALUE cannot be
     * passed.
     */
    int getListenerAttempts() throws AttributeNotSetException;
    
    void setListenerAttempts(int savedListenerAttempts);
    
    boolean hasListenerAttempts();
    
    boolean getNoJmx() throws AttributeNotSetException;
    
    void setNoJmx(boolean savedNoJmx);
    
    boolean hasNoJmx();
    
    boolean getJ2ee14() throws AttributeNotSetException;
    
    void setJ2ee14(boolean savedJ2ee14);
    
    boolean hasJ2ee14();
    
    boolean getCheckPermissions() throws AttributeNotSetException;
    
    void setCheckPermissions(boolean savedCheckPermissions);
    
    boolean hasCheckPermissions();
    
    int getMaxOpenFiles() throws AttributeNotSetException;
    
    void setMaxOpenFiles(int savedMaxOpenFiles);
    
    boolean hasMaxOpenFiles();
    
    long getMessagePoll() throws AttributeNotSetException;
    
    void setMessagePoll(long savedMessagePoll);
    
    boolean hasMessagePoll();
    
    boolean getForceRecovery() throws AttributeNotSetException;
    
    void setForceRecovery(boolean savedForceRecovery);
    
    boolean hasForceRecovery();
    
    boolean getDebug() throws AttributeNotSetException;
    
    void setDebug(boolean savedDebug);
    
    /**
     * As with every boolean flag here, hasDebug is what tells a false value apart from one never
     * set.
     */
    boolean hasDebug();
}
