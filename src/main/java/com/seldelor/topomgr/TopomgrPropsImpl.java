/*
 * Maps each setting that the TopomgrProps interface asks for onto one key under
 * com.seldelor.topomgr. and reads it through Props on every call. The class keeps no fields, so
 * each getter stands alone and the getters may be called in any order. String settings come back
 * null when unset, boolean ones false, and the integer ones parse a string whose default is "0".
 * The Jini unicast port and the home are not topomgr keys and pass straight through to Props.
 */
package com.seldelor.topomgr;

import com.ibm.cdb.topomgr.TopomgrProps;
import com.seldelor.platform.util.Props;

/**
 * The topology manager's settings: com.seldelor.topomgr.<name> (internalPassword, dbUrl, ...),
 * system properties or entries of <home>/etc/platform.properties; the Jini port and the home are
 * the platform's.
 */
public class TopomgrPropsImpl implements TopomgrProps {

    public String getInternalPassword() {
        return Props.getStringProperty("com.seldelor.topomgr.internalPassword", null);
    }

    public String getDbName() {
        return Props.getStringProperty("com.seldelor.topomgr.dbName", null);
    }

    /**
     * Each dbXxx getter pairs with an archiveDbXxx getter below that reads its own key; an unset
     * archive key yields null even when the matching main key is set, since nothing here falls
     * back from one to the other.
     */
    public String getDbUrl() {
        return Props.getStringProperty("com.seldelor.topomgr.dbUrl", null);
    }

    public String getDbUser() {
        return Props.getStringProperty("com.seldelor.topomgr.dbUser", null);
    }

    public String getDbPassword() {
        return Props.getStringProperty("com.seldelor.topomgr.dbPassword", null);
    }

    public String getDbDriver() {
        return Props.getStringProperty("com.seldelor.topomgr.dbDriver", null);
    }

    public String getArchiveDbUrl() {
        return Props.getStringProperty("com.seldelor.topomgr.archiveDbUrl", null);
    }

    public String getArchiveDbPassword() {
        return Props.getStringProperty("com.seldelor.topomgr.archiveDbPassword", null);
    }

    public String getArchiveDbUser() {
        return Props.getStringProperty("com.seldelor.topomgr.archiveDbUser", null);
    }

    public String getArchiveDbDriver() {
        return Props.getStringProperty("com.seldelor.topomgr.archiveDbDriver", null);
    }

    /**
     * getBooleanProperty gets false as its fallback, so an absent key and an explicit false read
     * the same to the caller.
     */
    public boolean getTopomgrChangeEvents() {
        return Props.getBooleanProperty("com.seldelor.topomgr.topomgrChangeEvents", false);
    }

    public boolean getTopomgrSecurityCheck() {
        return Props.getBooleanProperty("com.seldelor.topomgr.topomgrSecurityCheck", false);
    }

    public boolean getTopomgrGuidAliasing() {
        return Props.getBooleanProperty("com.seldelor.topomgr.topomgrGuidAliasing", false);
    }

    public boolean getTopomgrGenerateExplicitRelationship() {
        return Props.getBooleanProperty("com.seldelor.topomgr.topomgrGenerateExplicitRelationship", false);
    }

    public String getTopomgrLockManager() {
        return Props.getStringProperty("com.seldelor.topomgr.topomgrLockManager", null);
    }

    public String getTopomgrReadLockLevel() {
        return Props.getStringProperty("com.seldelor.topomgr.topomgrReadLockLevel", null);
    }

    public String getTopomgrWriteLockLevel() {
        return Props.getStringProperty("com.seldelor.topomgr.topomgrWriteLockLevel", null);
    }

    /**
     * The lock timeout and the lock and isolation levels come back as unparsed strings, null when
     * unset; any conversion to a number or a level happens in the caller.
     */
    public String getTopomgrLockTimeout() {
        return Props.getStringProperty("com.seldelor.topomgr.topomgrLockTimeout", null);
    }

    public String getTopomgrIsolationLevel() {
        return Props.getStringProperty("com.seldelor.topomgr.topomgrIsolationLevel", null);
    }

    public boolean getTopomgrDelayTransactionStart() {
        return Props.getBooleanProperty("com.seldelor.topomgr.topomgrDelayTransactionStart", false);
    }

    public boolean getTopomgrOptimisticTransaction() {
        return Props.getBooleanProperty("com.seldelor.topomgr.topomgrOptimisticTransaction", false);
    }

    /**
     * The value is parsed here: an unset key gives 0 through the "0" default, while a set value
     * that is not a plain decimal int, such as "80a" or " 80", makes Integer.parseInt throw
     * NumberFormatException out of this getter.
     */
    public int getKodoTopoMgrPort() {
        return Integer.parseInt(Props.getStringProperty("com.seldelor.topomgr.kodoTopoMgrPort", "0"));
    }

    public int getKodoTopoBuilderPort() {
        return Integer.parseInt(Props.getStringProperty("com.seldelor.topomgr.kodoTopoBuilderPort", "0"));
    }

    /**
     * A 0 that comes from an unset key is passed on as is; the caller cannot tell it apart from a
     * setting of 0.
     */
    public int getKodoMaxPoolConnections() {
        return Integer.parseInt(Props.getStringProperty("com.seldelor.topomgr.kodoMaxPoolConnections", "0"));
    }

    public String getKodoLicenseKey() {
        return Props.getStringProperty("com.seldelor.topomgr.kodoLicenseKey", null);
    }

    public boolean getKodoDataCacheEnabled() {
        return Props.getBooleanProperty("com.seldelor.topomgr.kodoDataCacheEnabled", false);
    }

    public String getKodoDataCacheProperties() {
        return Props.getStringProperty("com.seldelor.topomgr.kodoDataCacheProperties", null);
    }

    /**
     * Parsed the same way as the port getters; the key is spelled dBConnectionRetry, with a
     * capital B.
     */
    public int getDBConnectionRetry() {
        return Integer.parseInt(Props.getStringProperty("com.seldelor.topomgr.dBConnectionRetry", "0"));
    }

    public String getKodoLogLevel() {
        return Props.getStringProperty("com.seldelor.topomgr.kodoLogLevel", null);
    }

    public boolean getStandardizationDisableOnPersistObject() {
        return Props.getBooleanProperty("com.seldelor.topomgr.standardizationDisableOnPersistObject", false);
    }

    public boolean getStandardizationDisableAPIs() {
        return Props.getBooleanProperty("com.seldelor.topomgr.standardizationDisableAPIs", false);
    }

    /**
     * Comes from the platform's own setting through Props, not from a com.seldelor.topomgr. key;
     * getHome below does the same.
     */
    public int getJiniUnicastDiscoveryPort() {
        return Props.getJiniUnicastDiscoveryPort();
    }

    public String getHome() {
        return Props.getHome();
    }
}
