/*
 * Declares server-wide controls of a session. These cover starting and aborting discovery;
 * rebuilding, collecting and clearing the topology; the anchor hosts and port; topology versions;
 * switching discovery and events off and on; bulk loads; and the locale. Every method declares
 * ApiException, and startBulkload also declares ResourceInUseException.
 */
package com.seldelor.proxy.api.client;

import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.discovery.profile.RunDefinition;
import com.seldelor.semaphore.ResourceInUseException;
import com.seldelor.topomgr.TopologyVersion;
import java.util.Locale;

/**
 * Control of the API server: discovery, topology, versions and bulk loads.
 */
public interface ControlApi {

    /**
     * Discovery starts from a scope of strings, a RunDefinition or a list of guids, and each form
     * also takes a run name.
     */
    public void startDiscovery(String[] scope, String runName) throws ApiException;

    public void startDiscovery(RunDefinition runDef, String runName) throws ApiException;

    public void startDiscovery(Guid[] guidList, String runName) throws ApiException;

    public void abortDiscovery() throws ApiException;

    public String getStatus() throws ApiException;

    public void rebuildTopology() throws ApiException;

    public void gcTopology() throws ApiException;

    public void clearTopology() throws ApiException;

    public void synchScopes() throws ApiException;

    public void setAnchorHosts(String[] hosts) throws ApiException;

    public void setAnchorPort(int port) throws ApiException;

    public String[] getAnchorHosts() throws ApiException;

    public int getAnchorPort() throws ApiException;

    /**
     * createVersion and createEmptyVersion return a long, the type deleteVersion takes as
     * versionID.
     */
    public long createVersion(String name, String description) throws ApiException;

    public long createEmptyVersion(String name, String description) throws ApiException;

    public void deleteVersion(long versionID) throws ApiException;

    public TopologyVersion[] getAllVersions() throws ApiException;

    public void disableDiscovery() throws ApiException;

    public void disableEvents() throws ApiException;

    public void enableDiscovery() throws ApiException;

    public void enableEvents() throws ApiException;

    public void processChanges() throws ApiException;

    /**
     * The returned long has the type endBulkload takes as transactionId. Callers must also handle
     * ResourceInUseException here.
     */
    public long startBulkload(long timeoutInSeconds) throws ApiException, ResourceInUseException;

    public void endBulkload(long transactionId) throws ApiException;

    /**
     * registerLocale takes a Locale, while unregisterLocale takes none.
     */
    public void registerLocale(Locale locale) throws ApiException;

    public void unregisterLocale() throws ApiException;
}
