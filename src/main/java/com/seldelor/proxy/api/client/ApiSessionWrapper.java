package com.seldelor.proxy.api.client;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.ibm.cdb.api.ApiFactory;

import java.security.Principal;

/**
 * A class that wraps up the information necessary to create an
 * API session.  Used to store session related information
 * in an API session pool.
 */
public class ApiSessionWrapper {
    private ApiConnection connection;
    private String user;
    private long version;
	private java.security.Principal principal;
    private String password;
	/**
	 * Decides which login path createSession takes. Set whenever the wrapper carries a user login.
	 */
	private boolean userSet = false;

    private static final Logger logger = LogFactory.getLogger(ApiSessionWrapper.class);

    /**
     * Constructor.
     * @param   connection  the connection to use when creating the session
     * @param   user        the user login
     * @param   version     the api version
     * @param   password    the user password
     */
    public ApiSessionWrapper(ApiConnection connection, String user, long version, String password) {
        this.connection = connection;
        this.user = user;
        this.version = version;
        this.password = password;
        this.userSet = true;
    }
    
    /**
     * Constructor.
     * @param   connection  the connection to use when creating the session
     * @param   version     the api version
     * @param   principal   the login user
     */
    public ApiSessionWrapper(ApiConnection connection, long version, java.security.Principal principal) {
        this.connection = connection;
        this.version = version;
        this.principal = principal;
        this.userSet = false;
    }    
    /**
     * Constructor
     * @param   session The api session to extract the key from.
     * @throws ApiException
     */
    public ApiSessionWrapper(ApiSession session) throws ApiException {
        this.connection = session.getConnection();
        this.version = session.getVersion();
        if (session.getUser() != null) {
        	this.user = session.getUser();
        	this.userSet = true;
        	this.password = (session instanceof ApiSessionImpl) ? ((ApiSessionImpl) session).pass_ : null;
        }
        else {
        	// A session without a user name is keyed by its principal, so it matches the wrapper
        	// used to look it up in the pool.
        	this.principal = session.getPrincipal();
        } 
    }

    public ApiConnection getConnection() {
        return this.connection;
    }

    public String getUser() {
        return this.user;
    }

    public long getVersion() {
        return this.version;
    }
    
    public java.security.Principal getPrincipal() {      	  
    	return this.principal;
    }

    public String getPassword() {
        return this.password;
    }

    /**
     * Principal wrappers hash by principal so equal principals find the same pool entry. Others
     * use the identity hash and match only themselves.
     */
    public int hashCode() {
    	if (getPrincipal() != null) {
			logger.info("***** This is a principal based login, calling hashcode on the principal");
    		int i = getPrincipal().hashCode();
			logger.info("****** hashcode returned is " + i);
    		return i;
    	}
    	else {        
			logger.info("***** Principal is null returning super");
    		int i = super.hashCode();
			logger.info("****** super: " + i);
    		return i;
    	}   	
    }

    /**
     * Equality follows the principal only when both wrappers carry one. Otherwise it falls back to
     * identity, so two user/password wrappers with the same values are never equal.
     */
    public boolean equals(Object obj) {
		logger.info("***** equals called ");
        if(obj instanceof ApiSessionWrapper) {
            ApiSessionWrapper that = (ApiSessionWrapper) obj;
            if ((this.getPrincipal() != null) && (that.getPrincipal() != null ) ){
    			logger.info("***** This is a principal based login, calling equals on the principal");
    			boolean b = this.getPrincipal().equals(that.getPrincipal());
    			logger.info("***** principal equals returned " + b);
    			return b;    	                     
            }
        }
    	boolean b1 = super.equals(obj);
		logger.info("****** super " + b1);
    	return b1;                               
    }

    public ApiSession createSession() throws ApiException {
		// Both paths go through ApiFactory rather than ApiSessionImpl directly, so the factory
		// chooses the session implementation.
		if(userSet) {
                ApiSession session = ApiFactory.getInstance().getSession(this.connection, this.user, this.password, this.version);
                return session;
		}
		else {
                ApiSession session = ApiFactory.getInstance().getSession(this.connection, this.principal, this.version);
                return session;
		}
    }

}
