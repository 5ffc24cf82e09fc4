/*
 * Declares a signed-in session with the API server. The three init overloads each take a version
 * and an ApiConnection, and then either an existing session id, a user name and password, or a
 * Principal. The create methods hand out the client APIs that work through the session.
 * PresentationApiImpl, for example, reads getConnection and getSessionId to reach the server.
 */
package com.seldelor.proxy.api.client;

import com.seldelor.proxy.api.client.presentation.PresentationApi;
import com.seldelor.proxy.api.edm.EDMInterface;
import java.security.Principal;

/**
 * A signed-in session with the API server; it creates the client APIs.
 */
public interface ApiSession {

    public void init(long version, ApiConnection conn, long sessionId) throws ApiException;

    public void init(long version, ApiConnection conn, String user, String password) throws ApiException;

    public void init(long version, ApiConnection conn, java.security.Principal p) throws ApiException;

    public ApiSession copy(long version) throws ApiException;

    public void close() throws ApiException;

    public void release() throws ApiException;

    public String getSessionId();

    public ApiConnection getConnection();

    /**
     * Each create method declares ApiException, as do init, copy, close, release and getVersion.
     */
    public DataApi createDataApi() throws ApiException;

    public PresentationApi createPresentationApi() throws ApiException;

    public CMDBApi createCMDBApi() throws ApiException;

    public ControlApi createControlApi() throws ApiException;

    public NamingUtilityApi createNamingApi() throws ApiException;

    public CompatibilityApi createCompatibilityApi() throws ApiException;

    public EDMInterface createEDM() throws ApiException;

    public AuthorizationManagerApi createAuthorizationManagerApi() throws ApiException;

    public long getVersion() throws ApiException;

    public String getUser();

    /**
     * ApiPrincipal's equals and hashCode defer to the principal it wraps.
     */
    public ApiPrincipal getPrincipal();

    public long getFingerPrint();

    /**
     * The server is held as Object, so a caller casts it to the type it expects.
     */
    public void setApiServer(Object apiServer);

    public Object getApiServer();
}
