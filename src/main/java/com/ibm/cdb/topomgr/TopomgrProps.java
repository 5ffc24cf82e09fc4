/*
 * Declares read-only accessors for topology manager settings: main and archive database
 * connections, locking and transaction behaviour, ports and feature switches.
 * TopologyManagerFactory loads an implementation by reflection when none is set, and uses its
 * internal password to log in its internal user.
 */
package com.ibm.cdb.topomgr;

/**
 * Interface for TopomgrProps.
 * Implemented by TopomgrPropsImpl.
 */

public interface TopomgrProps
{

    /**
     * Read by TopologyManagerFactory.getTopologyManager(long, boolean) as the login password for
     * the _topomgr user.
     */
    public String getInternalPassword();

    public String getDbName();

    public String getDbUrl();

    public String getDbUser();

    public String getDbPassword();

    public String getDbDriver();

    public String getArchiveDbUrl();

    public String getArchiveDbPassword();

    public String getArchiveDbUser();

    public String getArchiveDbDriver();

    public boolean getTopomgrChangeEvents();

    public boolean getTopomgrSecurityCheck();

    public boolean getTopomgrGuidAliasing();

    public boolean getTopomgrGenerateExplicitRelationship();

    /**
     * Lock and isolation settings come back as strings, so any parsing falls to the caller.
     */
    public String getTopomgrLockManager();

    public String getTopomgrReadLockLevel();

    public String getTopomgrWriteLockLevel();

    public String getTopomgrLockTimeout();

    public String getTopomgrIsolationLevel();

    public boolean getTopomgrDelayTransactionStart();

    public boolean getTopomgrOptimisticTransaction();

    public int getKodoTopoMgrPort();

    public int getKodoTopoBuilderPort();

    public int getKodoMaxPoolConnections();
    
    public String getKodoLicenseKey();
    
    public boolean getKodoDataCacheEnabled();
    
    public String getKodoDataCacheProperties();
    
    public int getDBConnectionRetry();
    
    public String getKodoLogLevel();

    public boolean getStandardizationDisableOnPersistObject();
    
    public boolean getStandardizationDisableAPIs();
    
    public int getJiniUnicastDiscoveryPort();
    
    public String getHome();

}
