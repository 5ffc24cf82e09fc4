package com.ibm.cdb.api.client;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.proxy.api.client.ApiConnection;
import com.seldelor.proxy.api.client.ApiException;
import com.seldelor.proxy.api.client.ApiSession;

import java.security.Principal;

/**
 * This class creates and initializes session instances.
 */
public class ApiSessionFactory {

    /** the log for the class */
    private static final Logger logger = LogFactory.getLogger(ApiSessionFactory.class);

    private Object apiServer = null;
    private String cls = null;
    
    public Object getApiServer() {
        return apiServer;
    }

    public void setApiServer(Object apiServer) {
        this.apiServer = apiServer;
    }

    /** 
     * Creates a factory for sessions of the given class, bound to the
     * given api server.
     */ 
    public ApiSessionFactory(String sessionClass, Object apiServer) {
        try {
            this.apiServer = apiServer;
            this.cls = sessionClass;
            logger.debug("ApiSessionFactory: Api server is " + apiServer);
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
    }

    /** 
     * Creates a session by logging into a collation server.
     * @param user the login of user
     * @param password the password of the user
     * @param view  The view to which the client is connected.
     * @return ApiSession The session thus created
     * @throws ApiException if the session could not be created
     */
    public ApiSession getSession(ApiConnection conn, String user, String password, long view)
			throws ApiException {
        try {
            ApiSession s = (ApiSession)Class.forName(cls).newInstance();
            logger.debug("ApiSessionFactory:Setting api server to the session");
            s.setApiServer(this.apiServer);        
			s.init(view, conn , user, password);
			return s;
        } catch (Exception e) {
            logger.error(e.toString(), e);
            throw new ApiException(e.toString(), e);
        }
    }
    
    /** 
     * Creates a session by logging into a collation server
     * without using normal authentication.
     * A client can use this method to login. If the login was successful
     * an session is created and returned. A client should hold on to the
     * sessionId if he wants to name the session for creating a fast mode
     * connection, such that the connection can be attached that session
     * when it is recreated because of failure.
     * @param sessionID (long) the formation session id that the client wants to 
     * attempt to attach.
     * @param view (long) the view which the client wants to connect to.
     * @return the session thus created
     * @throws ApiException if the session could not be created
     */
    public ApiSession getSession(ApiConnection conn, long sessionID, long view)
			throws ApiException {
        try {
            ApiSession s = (ApiSession)Class.forName(cls).newInstance();
			s.init(view, conn , sessionID );
			logger.debug("ApiSessionFactory:Setting api server to the session");
			s.setApiServer(this.apiServer);
			return s;
        } catch (Exception e) {
            logger.error(e.toString(), e);
            throw new ApiException(e.toString(), e);
        }
    }

	/** 
	 * This will override the internal login mechanism. You can use this
	 * to provide your own JAAS Login Module dynamically.
	 *		&nbsp;<code> CallbackHandler cbh = new SampleCallbackHandler();<br>
	 *		&nbsp; &nbsp; &nbsp; LoginContext lc = new LoginContext("Sample", cbh);<br>
	 *		&nbsp; &nbsp; &nbsp; lc.login();<br>
	 *		&nbsp;  client = (SampleClient)Subject.doAs(lc.getSubject(),<br>
	 *		&nbsp; &nbsp; &nbsp; new PrivilegedAction() {
	 *		&nbsp; &nbsp; &nbsp;  public Object run() {<br>
	 *    &nbsp;&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;&nbsp;     return new ApiFactory().<br>
	 *		&nbsp; &nbsp; &nbsp; getSession(cdidesession, je.getPrincipal(), viewID);
	 * @param principal of the logged on user 
	 * asks the formation session to behave with in a <code> Subject.doAs() </code> block.
	 * This would allow the client to take advantage of the collation pluggable authentication
	 * method. 
	 * @param view (long) the view to which the client wants to connect.
	 * @return ApiSession The session thus created.
	 * @throws ApiException if the session could not be created
	 */
	public ApiSession getSession(ApiConnection conn, Principal principal, long view)
			throws ApiException {
        try {
            ApiSession s = (ApiSession)Class.forName(cls).newInstance();
			s.init(view, conn , principal);
			logger.debug("ApiSessionFactory:Setting api server to the session");
            s.setApiServer(this.apiServer);        
			return s;
        } catch (Exception e) {
            logger.error(e.toString(), e);
            throw new ApiException(e.toString(), e);
        }
    }

	/** 
	 * Creates a session without logging in; only the api server is set on it.
	 * @return  A session bound to the api server.
	 * @throws ApiException if the session could not be created
	 */
    public ApiSession getSession()
			throws ApiException {
        try {
            ApiSession s = (ApiSession)Class.forName(cls).newInstance();
			logger.debug("ApiSessionFactory:Setting api server to the session");
            s.setApiServer(this.apiServer);        
			
			return s;
        } catch (Exception e) {
            logger.error(e.toString(), e);
            throw new ApiException(e.toString(), e);
        }
    }
    
}
