package com.seldelor.proxy.api.client;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.util.LocaleCoordinator;
import com.seldelor.platform.util.Props;
import com.seldelor.proxy.api.client.presentation.PresentationApi;
import com.seldelor.proxy.api.client.presentation.PresentationApiImpl;
import com.seldelor.proxy.api.edm.EDMInterface;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.security.Principal;
import java.util.Locale;

/**
 * An <code>ApiSessionImpl</code> is a concrete implementation of the ApiSession interface, providing
 * authentication, persistency support and 'container' access to Data Api implementation objects (CMDBApi, DataApi, ControlApi). 
 *
 * <p>An <code>ApiSession</code> is a client proxy to a Scope Information object implemented by 
 * the Data API. The Scope Information object is instantiated from the parameters passed into an <code>ApiSession</code> 
 * object on construction.</p>
 *
 * <p>An <code>ApiSession</code> is invalidated upon logout, session timeout, dropped 
 * connection or server failure.</p>
 */
public class ApiSessionImpl implements ApiSession {

    /** API implementation API backplane. */
    private ApiConnectionImpl conn_;

    /** Session id of this scope information instance */
    protected String session_id_ = null;

    /** user name for this scope information instance */
    protected String user_ = null;

    /** password for this scope information instance */
    protected String pass_ = null;

    /** principal for this Login user **/
    protected ApiPrincipal principal_ = null;

    /** version of CDB API specified when this scope information instance was created */
    private long version_ = 0;

    /**
     * Stays -1 until an init runs, then holds a value taken from the millisecond clock, bumped
     * when needed so that every session initialised in this JVM gets its own value. equals and
     * hashCode rely on it alone.
     */
    private long fingerPrint_ = -1;

    /** Last fingerprint handed out by nextFingerPrint. */
    private static long lastFingerPrint_ = -1;

    private static synchronized long nextFingerPrint() {
        long now = System.currentTimeMillis();
        lastFingerPrint_ = (now > lastFingerPrint_) ? now : lastFingerPrint_ + 1;
        return lastFingerPrint_;
    }

    protected Locale locale_ = null;

    private static final Logger logger = LogFactory.getLogger(ApiSession.class);
    
    /**
     * Read once when the class loads. With the default "apiclient", every principal-based request
     * is rejected unless the property is set to "ejbclient".
     */
    private static String clientType_ = Props.getStringProperty("com.ibm.client.type", "apiclient");
    private static final String EJB_CLIENT = "ejbclient";

    /**
     * Open a stateful session to the server using a user name and password
     * @param conn an already connected API connection
     * @param user the Data API user, with which the caller wishes to authenticate
     * @param password the password for user
     * @param version represents the client's expected version of CDB
     * @return session the result of the login: the session.
     */
    public static ApiSession getSession(ApiConnection conn, String user, String password,
                                        long version)
            throws ApiException {
        logger.info("Creating a new session with passed in user/password");
        return create(version, conn, user, password);
    }

    public static ApiSession getSession(ApiConnection conn, long sessionId, long version)
            throws ApiException {
        logger.info("Creating a new session and seeding it with sessionId");
        ApiSession sess = createNewSession();
        sess.init(version, conn, sessionId);
        return sess;
    }

    public void init(long version, ApiConnection conn, long sessionId)
            throws ApiException {
        String id = null;
        try {
            version_ = version;
            // The connection must be an ApiConnectionImpl; any other implementation fails this
            // cast.
            conn_ = (ApiConnectionImpl) conn;
            // The fingerprint is set before the login call, so it is already set if the login
            // throws.
            fingerPrint_ = nextFingerPrint();
            // The locale is captured only after a successful login in this variant.
            id = conn_.api_.login(sessionId, version_);
            session_id_ = id;
            locale_ = LocaleCoordinator.getCurrentLocale();
        } catch (RemoteException e) {
            throw new ApiException(ProxyApiLocalizedMessages.getString("ApiSession.E.0"), e);
        }        
    }
    
    protected static ApiSession createNewSession() {
    	ApiSession sess = new ApiSessionImpl();
    	return sess;
    }


    /**
     * Open a stateful session to the server. Passes user and password
     * directly to data API for authentication.
     * @param conn an already connected API connection
     * @param user the Data API user, with which the caller wishes to authenticate
     * @param password the password for user, passed through unchanged
     * @param version represents the client's expected version of CDB
     */
    protected static ApiSession create(long version, ApiConnection conn, String user,
                                       String password)
            throws ApiException {
    	ApiSession sess = createNewSession();
    	sess.init(version, conn, user, password);
    	return sess;
    }
    
    public void init (long version, ApiConnection conn, String user, String password)
	throws ApiException {
	    version_ = version;
        conn_ = (ApiConnectionImpl) conn;
        user_ = user;
        // User name and password are kept so copy() can log in again with the same credentials.
        pass_ = password;
        fingerPrint_ = nextFingerPrint();
        locale_ = LocaleCoordinator.getCurrentLocale();
        String id = null;
        // getIP never throws; the address is informational and falls back to "unknown".
        String clientIP = getIP();
        try {
            id = conn_.api_.login(user, password, clientIP, version_);
            session_id_ = id;
        } catch (RemoteException ex) {
            // Unlike the other init variants, a remote failure here surfaces as an
            // ApiLoginException.
            throw new ApiLoginException(ex);
        }
    }
    
    private static String getIP() {
        String clientIP = "unknown";
        try {
        	clientIP = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
        	//ignore, its for informational purposes only
        }
        return clientIP;
    } 
    /**
     * Return a stateful session to the server using the Login User in EJB mode.
     * @param conn an already connected API connection
     * @param p the Login User, with which the caller wishes to authenticate
     * @param version represents the client's expected version of CDB
     * @return session the result of the login: the session.
     */
    public static ApiSession getSession(ApiConnection conn, java.security.Principal p, long version)
            throws ApiException {
    	
    	// Principal based sessions are only supported for EJB clients
    	if ( !clientType_.equals( EJB_CLIENT ) ) { 
            throw new ApiException(ProxyApiLocalizedMessages.getString("ApiSession.E.1" ));
    	}
    	
		logger.info("User asking for principal based session, hitting session pool");
    	// The pool keys on this wrapper, whose equality follows the principal. Callers with equal
    	// principals can therefore be handed the same pooled session.
    	ApiSessionWrapper apiSessionWrapper = new ApiSessionWrapper(conn, version, p);
    	ApiSession session = ApiPool.getSessionPool().getSession(apiSessionWrapper);
		logger.info("Got session from pool");
		return session;
    }

    /**
     * Open a stateful session to the server using the Login User in EJB mode.
     * @param conn an already connected API connection
     * @param p the Login User, with which the caller wishes to authenticate
     * @param version represents the client's expected version of CDB
     * @return session the result of the login: the session.
     */
    protected static ApiSession create(long version, ApiConnection conn, java.security.Principal p)
            throws ApiException {
    	ApiSession sess = createNewSession();
    	sess.init(version, conn, p);
    	return sess;
    }
    
    public void init(long version, ApiConnection conn, java.security.Principal p) throws ApiException {
        version_ = version;
        conn_ = (ApiConnectionImpl) conn;
        principal_ = new ApiPrincipal(p);
        fingerPrint_ = nextFingerPrint();
		logger.info("***** fingerPrint_ is " + fingerPrint_);
        locale_ = LocaleCoordinator.getCurrentLocale();
        String id = null;
        String clientIP = getIP();
        try {
        	// Principal based sessions are only supported for EJB clients
        	if ( !clientType_.equals( EJB_CLIENT ) ) {
                throw new ApiException(ProxyApiLocalizedMessages.getString("ApiSession.E.1" ));
        	}
        	
			id = conn_.api_.login(principal_, clientIP, version_);
            session_id_ = id;
        } catch (RemoteException ex) {
            throw new ApiException(ProxyApiLocalizedMessages.getString("ApiSession.E.0" ), ex);
        }
    }

    /**
     * Recreate a session for the copy methods on data objects
     */
    public ApiSession copy(long version) throws ApiException {
        ApiSession sess = null;
        // A principal session is obtained through the pool, so the copy may be an existing pooled
        // session rather than a fresh login.
        if (principal_ != null) {
        	sess = getSession(conn_, principal_, version);
        } else {
        	sess = getSession(conn_, user_, pass_, version);
        }
        return sess;
    }


    /**
    *  Closes one session. For a principal based session the user is logged
    *  out on the server and the session is removed from the pool; other
    *  sessions are left untouched.
    */
    public void close() throws ApiException {
        logger.info( ProxyApiLocalizedMessages.getString( "ApiSession.I.1000" ));
        // Only principal sessions are logged out and removed. Other sessions keep their server
        // login after close.
        if( principal_ != null ) {
			logger.info("This is a principal based session.  Logging out the user and removing it from the pool.");
			logoutUser();
			ApiPool.getSessionPool().removeSession(this);
        } else {
			logger.info("This is not a principal based session.  NOT logging out nor removing it from the pool.");
        }
    }
  
    /**
    *  Release the session; a principal based session is returned to the pool
    *  @throws ApiException if there is a failure
    */
    public void release() throws ApiException {
        logger.info( ProxyApiLocalizedMessages.getString( "ApiSession.I.1001" ));
        // Releasing returns the session to the pool without logging out, so the server login stays
        // open for reuse.
        if( principal_ != null ) {
			logger.info("This is a principal based session.  Releasing the session back to pool");
			ApiPool.getSessionPool().releaseSession(this);
        } else {
			logger.info("This is not a principal based session.  Not releasing it back to pool");
        }
    }
    
	/**
	 * Logout failures are logged and not thrown, so close() still removes the session from the
	 * pool.
	 */
	private void logoutUser() {
	    if( conn_ != null && conn_.getServerApi() != null ) {
	        logger.debug( "ApiSessionImpl.logoutUser - logout" );
	        try {
	            conn_.getServerApi().logout( getSessionId() );
	        } catch( RemoteException re ) {
	            logger.error( "ApiSessionImpl.logoutUser - logout error: " + re.toString(), re );
	        }
	    }
	}
    /**
     * Only logs a message; there is no logged in user association whose
     * sessions could be closed.
     * @throws ApiException if there is a failure
     */
    public static void closeAll() throws ApiException {
        logger.info( ProxyApiLocalizedMessages.getString( "ApiSession.I.1002" ));
    }

    // # Getters and Setters
    public String getSessionId() {
        return session_id_;
    }

    public ApiConnection getConnection() {
        return conn_;
    }


    /**
     * Not supported; the value is ignored.
     * @param seconds number of seconds idle before logging out
     */
    public void setSessionTimeout(int seconds) throws ApiException {
    
    }

    /**
     * Not supported.
     * @return always 0
     */
    public int getSessionTimeout() throws ApiException {
        return 0;
    }

    public DataApi createDataApi() throws ApiException {
        return new DataApiImpl(this);
    }

    public PresentationApi createPresentationApi() throws ApiException {
        return new PresentationApiImpl(this);
    }

    
    public CMDBApi createCMDBApi() throws ApiException {
        return new CMDBApiImpl(this);
    }

    public ControlApi createControlApi() throws ApiException {
        return new ControlApiImpl(this);
    }

    public NamingUtilityApi createNamingApi() throws ApiException {
        return new NamingUtilityApiImpl(this);
    }

    public CompatibilityApi createCompatibilityApi() throws ApiException {
        return new CompatibilityApiImpl(this);
    }

    public EDMInterface createEDM() throws ApiException {
        return new DataApiImpl(this).getEDM();
    }

    public AuthorizationManagerApi createAuthorizationManagerApi() throws ApiException {
        return new AuthorizationManagerApiImpl(this);
    }
    
    /* (non-Javadoc)
     * @see com.seldelor.proxy.api.client.ApiSession#getVersion()
     */
    public long getVersion() throws ApiException {
    	return version_;
    }

	public String toString() {
		return "session id: " + session_id_;
	}

    /**
     * The hash comes from the fingerprint so it agrees with equals. Before init the fingerprint -1
     * hashes to 0, because Long.hashCode XORs the two 32-bit halves.
     */
    public int hashCode() {
        try {
            Long l = new Long(fingerPrint_);
            int h = l.hashCode();
			logger.info("Returning super hashcode " + h);
            return h;
        } catch(Exception e) {
            logger.error(e.toString(), e);
            return super.hashCode();
        }
    }
    
    public boolean equals(Object obj) {
		logger.info("***** equals called ");
        if(obj instanceof ApiSession) {
            ApiSession that = (ApiSession) obj;
			logger.info("this.getFingerPrint " + this.getFingerPrint());
			logger.info("that.getFingerPrint " + that.getFingerPrint());
            // Any ApiSession implementation with the same fingerprint compares equal, not only
            // ApiSessionImpl instances.
            return (this.getFingerPrint() == that.getFingerPrint());
        } else {
            return false;
        }
    }

    public String getUser() {
    	return user_;
    }
    
    public ApiPrincipal getPrincipal() {
    	return principal_;
    }
    
    public long getFingerPrint() {
    	return fingerPrint_;
    }

    public void setLocale(Locale locale){
        locale_ = locale;
    }

    public Locale getLocale(){
        return locale_;
    }
    
    /**
      * @see com.seldelor.proxy.api.client.ApiSession#setApiServer(Object)
      */
     public void setApiServer(Object apiServer) {
     	// The EJB implementation ignores this
     }

     /**
      * @see com.seldelor.proxy.api.client.ApiSession#getApiServer()
      */
     public Object getApiServer() {
     	// The EJB implementation ignores this
     	return null;
     }

}
