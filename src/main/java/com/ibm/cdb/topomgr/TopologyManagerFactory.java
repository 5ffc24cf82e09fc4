package com.ibm.cdb.topomgr;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.securitymgr.client.LoginProfile;
import com.seldelor.securitymgr.client.SessionContext;
import com.seldelor.securitymgr.client.UserManager;
import com.ibm.cdb.topomgr.proxy.SecurityManagerProxyFactory;
import com.ibm.cdb.topomgr.proxy.UserManagerProxyFactory;

import java.io.Serializable;

/**
 * The abstract TopologyManagerFactory class is used to obtain
 * TopologyManager objects.
 */
public abstract class TopologyManagerFactory
    implements Serializable
{

    /**
     * Fixed at 30 so serialized forms stay compatible. Changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 30;
    /**
     * Shared by every caller in the class loader. It stays null until getDefaultFactory() loads
     * the default or setDefaultFactory() installs one.
     */
    private static TopologyManagerFactory factory_ = null;
    /**
     * getTopologyManager(long, boolean) reads this directly, so getProps(), setProps() or
     * getDefaultFactory() must have run before that call.
     */
    private static TopomgrProps props_ = null;

    /**
     * These defaults are loaded by name through reflection, so a rename is not caught at compile
     * time. Each class needs a public no-argument constructor for newInstance() to succeed.
     */
    private static final String DEFAULT_FACTORY_CLASS =
        "com.seldelor.topomgr.TopologyManagerFactory";
    private static final String DEFAULT_PROPS_CLASS =
        "com.seldelor.topomgr.TopomgrPropsImpl";
    private static final String DEFAULT_SECMGR_CLASS =
        "com.seldelor.topomgr.proxy.SecurityManagerJiniProxyFactory";
    private static final String DEFAULT_USRMGR_CLASS =
        "com.seldelor.topomgr.proxy.UserManagerJiniProxyFactory";

    private static final Logger logger = LogFactory.getLogger(TopologyManagerFactory.class);

    /**
     * Gets the topomgr properties, loading the default implementation on first use.
     * @return Returns the props, or null if the default implementation is not available.
     */
    public static synchronized TopomgrProps getProps()
    {
        // A failed load leaves props_ null, so the next call tries again.
        if (props_ == null)
        {
            try
            {
                // A missing class is silent. Any other failure, such as a class that is not a
                // TopomgrProps, is printed, and null is still returned.
                Class cls = Class.forName(DEFAULT_PROPS_CLASS);
                props_ = (TopomgrProps) cls.newInstance();
            }
            catch (ClassNotFoundException e)
            {
                // default implementation not present; props stay unset
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return props_;
    }

    /**
     * Sets the topomgr props.
     * @param props The props to set.
     */
    public static void setProps(TopomgrProps props)
    {
        // Replaces any loaded props, and getProps() will not reload while this is non-null.
        // Passing null lets getProps() load the default again.
        props_ = props;
    }

    /**
     * Sets the default factory to use for TopologyManager objects
     * If you make your own TopologyManagerFactory implementation,
     * you must set it using this method in order for it to be returned
     * from getDefaultFactory()
     *
     * @param factory The factory to use.
     */
    public static void setDefaultFactory(TopologyManagerFactory factory)
    {
        // A factory installed here skips the proxy class setup done in getDefaultFactory().
        // Passing null makes the next getDefaultFactory() load the default class.
        factory_ = factory;
    }

    /**
     * Returns the default TopologyManagerFactory to create TopologyManager objects.
     *
     * @return The default factory
     */
    public static synchronized TopologyManagerFactory getDefaultFactory()
    {
        // Loads props first, because getTopologyManager(long, boolean) reads props_ without
        // calling getProps().
        getProps();   // makes sure the properties are loaded
        if (factory_ == null)
        {
            try
            {
                logger.debug("factory is null");
                Class cls = Class.forName(DEFAULT_FACTORY_CLASS);
                factory_ = (TopologyManagerFactory) cls.newInstance();
                // The proxy classes are set only when the default factory is created here. If
                // either call throws, factory_ is already assigned and is still returned.
                SecurityManagerProxyFactory.setProxyClass(DEFAULT_SECMGR_CLASS);
                UserManagerProxyFactory.setProxyClass(DEFAULT_USRMGR_CLASS);
            }
            catch (Exception ex)
            {
                // Errors are logged, not thrown. The method then returns null, and the next call
                // retries the load.
                logger.error(ex.toString(), ex);
            }
        }
        if (factory_ != null)
        {
            logger.info("Returning factory of class " + factory_.getClass().getName());
        }
        else
        {
            logger.error("Returning NULL factory");
        }
        // Can be null, so callers must check it before use.
        return factory_;
    }

    /**
    * Returns a TopologyManager object.
    * Cache is not enabled for the TopologyManager.
    *
    * @param sessionCtx CD server session context
    * @return TopologyManager object
    * @exception Exception Failure creating the TopologyManager
    */
    public TopologyManager getTopologyManager(SessionContext sessionCtx)
        throws Exception
    {
        return getTopologyManager(sessionCtx, false);
    }
    
    /**
     * Returns a TopologyManager object.
     *
     * @param sessionCtx CD server session context
     * @param enableCache whether the TopologyManager uses a cache
     * @return TopologyManager object
     * @exception Exception Failure creating the TopologyManager
     */
    public TopologyManager getTopologyManager(SessionContext sessionCtx, boolean enableCache)
        throws Exception
    {
        // Version 0L is used whenever no version is given.
        return getTopologyManager(0L, sessionCtx, enableCache);
    }

    /**
    * Returns a TopologyManager object.
    * Cache is not enabled for the TopologyManager.
    *
    * @return TopologyManager object
    * @exception Exception Failure creating the TopologyManager
    */
    public TopologyManager getTopologyManager()
        throws Exception
    {
        return getTopologyManager(false);
    }
    
    /**
     * Returns a TopologyManager object.
     *
     * @param enableCache whether the TopologyManager uses a cache
     * @return TopologyManager object
     * @exception Exception Failure creating the TopologyManager
     */
    public TopologyManager getTopologyManager(boolean enableCache)
        throws Exception
    {
        return getTopologyManager(0L, enableCache);
    }

    /**
     * Returns a TopologyManager object for a particular domain version.
     * Cache is not enabled for the TopologyManager.
     *
     * @param version The domain version
     * @param sessionCtx CD server session context
     * @return TopologyManager object
     * @exception Exception Failure creating the TopologyManager
     */
    public TopologyManager getTopologyManager(long version, SessionContext sessionCtx)
            throws Exception
    {
        return getTopologyManager(version, sessionCtx, false);
    }

    /**
     * Returns a TopologyManager object for a particular domain version.
     * Cache is not enabled for the TopologyManager.
     *
     * @param version The domain version
     * @return TopologyManager object
     * @exception Exception Failure creating the TopologyManager
     */
    public TopologyManager getTopologyManager(long version)
            throws Exception
    {
        return getTopologyManager(version,false);
    }

    /**
     * Returns a TopologyManager object for a particular domain version,
     * logging in with the internal topomgr user.
     *
     * @param version The domain version
     * @param enableCache whether the TopologyManager uses a cache
     * @return TopologyManager object, or null if the login fails
     * @exception Exception Failure creating the TopologyManager
     */
    public TopologyManager getTopologyManager(long version, boolean enableCache)
            throws Exception
    {
        // Any login failure, including props_ still being null, returns null instead of throwing.
        // Only failures from newInstance propagate.
        SessionContext sessionCtx;
        try {
            UserManager um = (UserManager)UserManagerProxyFactory.newInstance();
            LoginProfile profile = um.login("_topomgr", props_.getInternalPassword());
            sessionCtx = profile.getSession();
        }
        catch (Exception e) {
            return null;
        }
        return getTopologyManager(version, sessionCtx, enableCache);
    }

    /**
     * Returns a TopologyManager object for a particular domain version.
     *
     * @param version The domain version
     * @param sessionCtx CD server session context
     * @param enableCache whether the TopologyManager uses a cache
     * @return TopologyManager object
     * @exception Exception Failure creating the TopologyManager
     */
    public TopologyManager getTopologyManager(long version, SessionContext sessionCtx, boolean enableCache)
            throws Exception
    {
        // Every session-based overload ends here, and the subclass decides how version and
        // enableCache are used.
        return newInstance(version, sessionCtx, enableCache);
    }

    /**
     * Skips the login and the session entirely, and passes hostname and port to the
     * connection-based newInstance.
     */
    public TopologyManager getDomainTopologyManager(long version, boolean enableCache, String hostname, int port)
            throws Exception
    {
       return newInstance(version, enableCache, hostname,port );
    }

    /**
     * Creates a new TopologyManager object.
     *
     * @param version TopologyDB domain version the TopologyManager will interact with
     * @param sessionCtx CD server session context
     * @return new TopologyManager object
     * @exception Exception Internal error
     */
    protected abstract TopologyManager newInstance(long version, SessionContext sessionCtx, boolean enableCache)
        throws Exception;

    /**
     * Creates a new (Local)TopologyManager object connected to topology db server.
     *
     * @param version TopologyDB domain version the TopologyManager will interact with
     * @return new TopologyManager object
     * @exception Exception Internal error
     */
    protected abstract TopologyManager newInstance(long version, boolean enableCache, String hostname , int port )
             throws Exception;
}
