package com.ibm.cdb.api;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.util.Props;
import com.seldelor.proxy.api.client.ApiConnection;
import com.seldelor.proxy.api.client.ApiException;
import com.seldelor.proxy.api.client.ApiLoginException;
import com.seldelor.proxy.api.client.ApiSession;
import com.ibm.cdb.api.client.ApiConnectionFactory;
import com.ibm.cdb.api.client.ApiSessionFactory;

import java.io.File;
import java.security.Principal;

import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;

public class ApiFactory {
    /** The logger for this factory */
    private static final Logger logger = LogFactory.getLogger(
            ApiFactory.class);
            

    /**
     * beanFactory for getting the bean definitions
     */
    protected static XmlBeanFactory  beanFactory = null;

	/** 
	 * The instance of the factory
	 */
    private static ApiFactory self =null;
    
    /** 
     * Underlying SessionFactory.
     */
    private ApiSessionFactory sessionFactory = null;

    /** 
     * Underlying ConnectionFactory.
     */
    private ApiConnectionFactory connectionFactory = null;
    
    /**
     * CDB (TADDM) Mode of the factory
     * 
     * @see #ApiFactory(int)
     */
    public static final int TADDM = 1;

    /**
     * OAL Mode of the factory
     * 
     * @see #ApiFactory(int)
     */
    public static final int OAL = 2;
    
    /** 
     * Constructor for the ApiFactory class
     */
    public ApiFactory(int mode) {
        if (mode == TADDM) {
            sessionFactory = new ApiSessionFactory("com.seldelor.proxy.api.client.ApiSessionImpl", ""); 

            connectionFactory = new ApiConnectionFactory("com.seldelor.proxy.api.client.ApiConnectionImpl"); 
        } else if (mode == OAL) {
	        logger.debug("Creating beanfactory from file");

	        String collationHome = System.getProperty("com.seldelor.home");
			String file = collationHome + "/etc/api-setup.xml";
	        if (!loadFromFile(file)) {
	        	loadFromClassLoader();
	        }
		}
    } //ApiFactory

	private boolean loadFromFile(String file) {
		File f = new File(file);
		
		if (f.exists()) {
	        logger.debug("Trying to load " + file);
	        
			beanFactory = new XmlBeanFactory(new FileSystemResource(file));
			logger.debug("Found BeanFactory = " + beanFactory);
			
			sessionFactory = (ApiSessionFactory) beanFactory.getBean("ApiSessionFactory");
			connectionFactory = (ApiConnectionFactory) beanFactory.getBean("ApiConnectionFactory");
			
			return true;
		} else {
			logger.debug("File does not exist");
			return false;
		}
	}

    /** 
     * Gets the singleton of the api factory.
     */
    public static synchronized ApiFactory getInstance() {
        
        if (self == null) {
            self = new ApiFactory();
         }
        return self;
            
    } //getInstance

    /** 
     * Creates the factory, loading the bean definitions from the home
     * directory if present, otherwise from the classloader.
     */
    private ApiFactory() {
        logger.debug("Creating BeanFactory from file");

		String home = Props.getHome();
		boolean loaded = false;
		
		if ( home != null ) {
			String fileName = home + File.separator + "etc" + File.separator + "api-setup.xml";
			File file = new File(fileName);
			
			if ( file.exists()) {
				try {
					logger.debug ("Loading the beanfactory from " + fileName);
					loadFromFile(fileName);
					loaded = true;
				} catch (Exception e) {
					logger.error(e.toString(), e);
					//will now try loading from classloader
				}
			} else {
				logger.debug("File does not exist, loading from classloader");
				loadFromClassLoader();
				loaded = true;
			}
			
		} else {
			logger.debug("Home is not set, loading from classloader");
			loadFromClassLoader();
			loaded = true;
		}
		
		if ( !loaded ) {
			logger.debug ("For some reason, factories are not loaded yet.  Trying classloader one last time");
			loadFromClassLoader();
		}
			
    } //ApiFactory

	/**
	 * Loads the bean definitions from api-setup.xml on the classpath.
	 */
	private void loadFromClassLoader() {
		beanFactory = new XmlBeanFactory(new ClassPathResource("/api-setup.xml"));
		
		logger.debug("Found BeanFactory = " + beanFactory);
		
		sessionFactory = (ApiSessionFactory) beanFactory.getBean("ApiSessionFactory");
		connectionFactory = (ApiConnectionFactory) beanFactory.getBean("ApiConnectionFactory");
	}


    /** 
     * Helper method to access sessionFactory
     */ 
    private ApiSessionFactory getSessionFactory() {
        return sessionFactory;
    }
    
    /** 
     * Helper method to access connectionFactory
     */ 
    private ApiConnectionFactory getConnectionFactory() {
        return connectionFactory;   
    }
    
    /** 
     * Gets an ApiConnection instance to a given host, port, using a given trustStore.
     */
    public ApiConnection getApiConnection(String host, int port, String trustStoreLocation, boolean useSSL) 
        throws ApiException {
        logger.info("Truststore is " + trustStoreLocation); 
        return getConnectionFactory().getApiConnection(host, port, trustStoreLocation, useSSL);
    } //getApiConnection
    
    /** 
     * Gets an ApiConnection instance to a default host, default port, using a default trustStore.
     */
    public ApiConnection getApiConnection() {
        return getConnectionFactory().getApiConnection();
    } //getApiConnection

    /** 
     * Creates a session by logging into a collation directory server.
     * A client can use this method to login. If the login was successful
     * an session is created and returned. A client should hold on to the
     * sessionID if he wants to name the session for creating a fast mode
     * connection, such that the connection can be attached that session
     * when it is recreated because of failure.
     * @param user the login of user
     * @param password the password of the user
     * @param view  the view which the client wants to connect to.
     * @return ApiSession The session thus created
     * @throws ApiException if the operation failed
     */
    public ApiSession getSession(ApiConnection conn, String user, String password, long view)
        throws ApiException
    {
        try {
            return getSessionFactory().getSession(conn, user, password, view);
        } catch (ApiLoginException ale) {
            logger.error(ale.toString(), ale);
            throw ale;
        } catch (Throwable t) {
            logger.error(t.toString(), t);
            throw new ApiException(t.getMessage(), t);
        }
    } //getSession
    
    /** 
     * This method attaches to an existing session or creates a new session if the session
     * does not exist.
     * A client can use this method to login. 
     * @param view the view which the client wants to connect to.
     * @param sessionId The ID number of the session that the client intends to tempt to attach
     * @return the session, a new session is created if no session was found or could not 
     * be found
     * @throws ApiException if the operation failed
     * @see getSession(ApiConnection conn, Principal principal, long view)
     */
    public ApiSession getSession(ApiConnection conn, long sessionId, long view)
        throws ApiException
    {
        try {
            return getSessionFactory().getSession(conn, sessionId, view);
        } catch (Throwable t) {
            logger.error(t.toString(), t);
            throw new ApiException(t.getMessage(), t);
        }
    } //getSession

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
     * @param principal The Subject that authenticates the client 
     * asks the formation session to behave with in a <code> Subject.doAs() </code> block.
     * This would allow the client to take advantage of the collation pluggable authentication
     * method. 
     * @return the session that represents the View and Principal that authenticated.
     */
    public ApiSession getSession(ApiConnection conn, Principal principal, long view)
        throws ApiException
    {
        try {
            return getSessionFactory().getSession(conn, principal, view);
        } catch (Throwable t) {
            logger.error(t.toString(), t);
            throw new ApiException(t.getMessage(), t);
        }
    } //getSession

	public void postProcess() throws ApiException {
		PostProcess postProcessor = getPostProcessor();
		if ( postProcessor != null) {
			logger.debug("Calling post processor");
			postProcessor.postProcess();
		} else {
			logger.debug("Nothing to post process");				
		}
		
	}

	/**
	 * @return the post processor bean, or null if no bean factory is loaded or it has none
	 */
	private PostProcess getPostProcessor() {
		if ( beanFactory != null && beanFactory.containsBean("PostProcess") ) {
			PostProcess postProcess = (PostProcess) beanFactory.getBean("PostProcess");
			return postProcess;
		} else {
			return null;
		}
	}
}
