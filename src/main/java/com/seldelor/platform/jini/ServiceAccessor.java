package com.seldelor.platform.jini;

import com.seldelor.platform.jini.messages.PlatformJiniLocalizedMessages;
import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.util.Props;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceItem;
import net.jini.core.lookup.ServiceMatches;
import net.jini.core.lookup.ServiceRegistrar;
import net.jini.core.lookup.ServiceTemplate;
import net.jini.discovery.DiscoveryManagement;
import net.jini.lookup.LookupCache;
import net.jini.lookup.ServiceDiscoveryEvent;
import net.jini.lookup.ServiceDiscoveryListener;
import net.jini.lookup.ServiceDiscoveryManager;
import net.jini.lookup.entry.Name;

/**
 * Tracks one service that implements all of interfaces_, optionally restricted by a Name entry.
 * The service is found through a lookup cache on the registrar at host:port. A background thread
 * polls until the cache holds a match, and listeners are told of adds, removals and changes.
 */
public class ServiceAccessor implements ServiceDiscoveryListener {
    private static final Logger LOG = LogFactory.getLogger(ServiceAccessor.class);
    /**
     * The background thread polls at this interval, and getService() waits this long between tries
     * when no cache exists.
     */
    private static final int LOOKUPLOOP_TIMEOUT = 5000;
    private static String unicastHost_ = "localhost";
    /**
     * The defaults are read once. The setters below affect only accessors constructed afterwards.
     */
    private static int unicastPort_ = Props.getJiniUnicastDiscoveryPort();
    
    private RegistrarFactory registrarFactory_;
    private DiscoveryManagement dm_;
    private ServiceDiscoveryManager sdm_;
    private LookupCache cache_;
    private ArrayList listeners_ = new ArrayList();

    /**
     * Static and shared by every accessor. It is keyed by interface, and only interfaces_[0] is
     * ever consulted. ConcurrentHashMap rejects null keys and values, so putLocalServiceImpl with
     * a null argument throws NullPointerException.
     */
    private static ConcurrentHashMap localServiceMap_ = new ConcurrentHashMap();

    private Class[] interfaces_;
    private String name_;
    private Object currentService_;
    private Thread connector_;
    
    public ServiceAccessor(ServiceAccessListener listener, Class[] interfaces, String name, String reggieHost, int reggiePort) {
	// Accessors with the same host and port share this factory, so disconnectFromRegistrar on one
	// drops the locator for all of them.
	registrarFactory_ = RegistrarFactory.newInstance(reggieHost, reggiePort);

	interfaces_ = interfaces;
	name_ = name;
	
	// Add the listener if it has been specified
	if (listener != null) {
	    // Added before the lookup thread starts, so the listener is present when the cache's first
	    // events arrive.
	    addListener(listener);
	}
	
	// Start lookup thread - try loop until it finds a service.
	connector_ = new Thread(new Runnable() {
		public void run() {
		    try {
			// Passing false consults the cache only. The loop ends once the cache holds a match,
			// on interrupt, or on a RuntimeException.
			while (lookupServiceItem(false) == null && ! Thread.interrupted()) {
			    try {
				Thread.sleep(LOOKUPLOOP_TIMEOUT);
			    }
			    catch (InterruptedException ex) { break; }
			}
		    }
		    catch (RuntimeException e) {
			// Stop looking up on unexpected errors
		    }
		    LOG.debug("Done");
		}
	    }, "ServiceLookupThread");
	// A daemon thread, so polling does not keep the JVM alive.
	connector_.setDaemon(true);
	connector_.start();
    }

    public ServiceAccessor(ServiceAccessListener listener, Class[] interfaces, String name) {
	this(listener, interfaces, name, unicastHost_, unicastPort_);
    }

    public ServiceAccessor(ServiceAccessListener listener, Class[] interfaces) {
	this(listener, interfaces, null);
    }

    public ServiceAccessor(Class intf) {
	this(null, new Class[] { intf }, null);	    
    }

    public ServiceAccessor(Class intf, String host, int port) {
	this(null, new Class[] { intf }, null, host, port);	    
    }

    public ServiceAccessor(Class intf, String name) {
	this(null, new Class[] { intf }, name);	    
    }

    public synchronized static void putLocalServiceImpl(Class interface_, Object service) {
	LOG.debug("putLocalServiceImpl - The size of the hashmap is: "+localServiceMap_.size());
	
	Iterator iter = localServiceMap_.keySet().iterator();
	while(iter.hasNext())
	    LOG.debug(" The interface in this Map is: "+iter.next());

	localServiceMap_.put(interface_, service);

	LOG.debug(interface_ + " has been added to the hashmap. ^^^^^^^^^^^");
    }

    public boolean isLocalServiceImpl() {
	if (localServiceMap_.containsKey(interfaces_[ 0 ]) ) {
	    if (localServiceMap_.get(interfaces_[ 0 ]) != null) {
		LOG.debug(interfaces_[ 0 ] + " &&&&&&&&has a local implementation available");
		return true;
	    } else {
		LOG.debug(interfaces_[ 0 ] + " &&&&&&&&&&doesnt have a local implementation. ");
		return false;
	    }
	} else {
	    LOG.debug(interfaces_[ 0 ] + " &&&&&&&&doesnt have a local implementation. ");
	    return false;
	}
    }
    
    /**
       This is just a helper method.
       It will set the javaProperty "java.rmi.server.logCalls" to the given value
       so that RMI calls can be logged. 
     */
    public static void setDebugEnabled (boolean enable) {
	// The system property is JVM-wide and affects every RMI call, not just this accessor.
	if (enable)
	    System.setProperty("java.rmi.server.logCalls" ,"true");
	else {
	    System.setProperty("java.rmi.server.logCalls" ,"false");
	}	
    }
    
    /**
       You must use this method to set the host where the reggie/registrar is running.
       If the registrar is the localhost, you don't have to do anything.  You can
       simply call the appropriate constructor.
       @param host - name of the machine where the registrar is running.
    */
    public synchronized static void setDefaultUnicastHost(String host) {
	if (host==null) {
	    LOG.fatal(PlatformJiniLocalizedMessages.getString("PLATFORM.JINI.E.51"));
	    throw new IllegalArgumentException(PlatformJiniLocalizedMessages.getString("PLATFORM.JINI.E.51"));
	}
	unicastHost_ = host;
    }

       
    /**
       You must use this method to set the port where the reggie/registrar is running.
       If the registrar is listening to the default port, you don't have to do anything.  
       You can simply call the appropriate constructor.
       @param port - The port on which the registrar is running.
    */
    
    public synchronized static void setDefaultUnicastPort(int port) {
	unicastPort_ = port;
    }

    public void addListener(ServiceAccessListener l) {
	synchronized (listeners_) {
	    listeners_.add(l);
	}
    }

    private ArrayList snapshotListeners() {
	synchronized (listeners_) {
	    return new ArrayList(listeners_);
	}
    }

    /**
     * If the service is not yet available, we block until it is.
     */
    public synchronized Object getService() throws InterruptedException {
	try {
	    while (true) {
		ServiceItem item = lookupServiceItem(true);
		if (item != null) {
		    return item.service;
		}
		// wait() releases this monitor so the synchronized service* callbacks can run. Their
		// notifyAll ends the wait.
		if (cache_!=null) {
		    // If we've been notified of removal but not addition, wait
		    // until we get some change event.  
		    this.wait();
		} else {
		    // No registrar yet.  Just wait an amount of time and try again
		    this.wait(LOOKUPLOOP_TIMEOUT);
		}
	    }		
	}
	catch (InterruptedException ex) {
	    LOG.debug("getService interrupted");
	    throw ex;
	}
	catch (Exception ex) {
	    // lookupServiceItem can throw Exception
	    LOG.error(PlatformJiniLocalizedMessages.getString("PLATFORM.JINI.E.7"), ex);
	    return null;
	}
    }

    /**
     * If the service is not yet available, we block until it is or until
     * the timeout has passed.
     * @param timeout The number of milliseconds to wait.
     * If it doesn't return within the timeout period we will return null. 
     */
    public synchronized Object getService(int timeout) throws InterruptedException {
	try {
	    // Each round waits only the time left before expiration. With timeout 0, a single lookup
	    // is tried and null is returned if it finds nothing.
	    long expiration = System.currentTimeMillis() + timeout;
	    while (true) {
		ServiceItem item = lookupServiceItem(true);
		if (item != null) {
		    return item.service;
		}
		long remaining = expiration - System.currentTimeMillis();
		if (remaining <= 0) {
		    return null;
		}
		this.wait(remaining);
	    }
	}
	catch (InterruptedException ex) {
	    // wait() throws InterruptedException
	    throw ex;
	}
	catch (Exception ex) {
	    // lookupServiceItem can throw Exception
	    LOG.error(PlatformJiniLocalizedMessages.getString("PLATFORM.JINI.E.7"), ex);
	    return null;
	}
    }

    /**
       This method disconnects from the Registrar and discards the lookup
       cache and the discovery managers.
    */
    public synchronized void disconnectFromRegistrar() {
	// Stop discovery in RegistrarFactory
	registrarFactory_.disconnect();
	// Destroy cache
	if (cache_!=null) {
	    cache_.terminate();
	    cache_=null;
	}
	// Destroy ServiceDiscoveryManager
	if (sdm_!=null) {
	    sdm_.terminate();
	    sdm_=null;
	}
	// Null the DiscoveryManager
	dm_=null;
    }

    /** 
       This returns the local version of an interface if it was loaded by
       putLocalServiceImpl otherwise, it returns looks up a remote instance.
    */
    public synchronized Object getService (boolean useLocal, int timeout) throws InterruptedException {
	Object service=null;
	try {
	    LOG.debug("In getService() - The size of the map is: "+localServiceMap_.size());
	    
	    Iterator iter = localServiceMap_.keySet().iterator();
	    while(iter.hasNext())
		LOG.debug(" The interface in this Map is: "+iter.next());
	    
	    // With useLocal false, a registered local implementation is ignored.
	    if (!useLocal) {
		service = getService(timeout);
		return service;
	    } else { 
		service = localServiceMap_.get(interfaces_[ 0 ]);
		if (service != null) {
		    LOG.debug(interfaces_[ 0 ] + " returning a local implemention. ");
		    return service;
		} else {
		    return getService(timeout);
		}
	    }
	} catch (InterruptedException ex) {
	    throw ex;
	} catch (Exception ex) {
	    LOG.error(ex);
	    return null;
	}
    }


    /**
       This returns the local version of an interface if it was loaded by
       putLocalServiceImpl otherwise, it returns looks up a remote instance.
    */
    public synchronized Object getService (boolean useLocal) throws InterruptedException {
	Object service=null;
	try {
	    if (!useLocal) {
		service = getService();
		return service;
	    } else { 
		service = localServiceMap_.get(interfaces_[ 0 ]);
		if (service != null) {
		    return service;
		} else {
		    return getService();
		}
	    }
	} catch (InterruptedException ex) {
	    throw ex;
	} catch (Exception ex) {
	    LOG.error(ex);
	    return null;
	}
	
    }

    protected synchronized ServiceItem lookupServiceItem(boolean useDirect) {
	try {
	    // A null dm_ means no registrar yet or a failed previous pass. The discovery manager and
	    // cache are then rebuilt.
	    if (dm_ == null) {
		dm_ = registrarFactory_.getDiscoveryManagement();
		if (dm_ == null) {
		    // No registrar
		    return null;
		}
		if (cache_ != null) {
		    cache_.terminate();
		    cache_ = null;
		}
		if (sdm_ != null) {
		    sdm_.terminate();
		    sdm_ = null;
		}
		sdm_ = new ServiceDiscoveryManager(dm_, null);
		cache_ = createCache(interfaces_, name_);
	    }
	    if (cache_ == null) {
		LOG.warning(PlatformJiniLocalizedMessages.getString("PLATFORM.JINI.W.8"));
		// Resetting dm_ makes the next pass rediscover the registrar and rebuild the cache.
		dm_ = null; // try get a new registrar/cache on next pass.
		if (useDirect) {
		    return directLookup(interfaces_, name_);
		} else {
		    return null;
		}
	    }
	    ServiceItem item = cache_.lookup(null);
	    // The background thread takes the cache result, even null. Blocking callers fall back to
	    // querying the registrar directly when the cache is empty.
	    if ( (! useDirect) || item != null )
		return item;
	    return directLookup(interfaces_, name_); 
	}
	catch (IOException ex_e) {
	    // We null dm_ to force rediscovery next time around.
	    dm_ = null;
	    return null;
	}
    }

    protected LookupCache createCache(Class[] intf, String name) throws RemoteException { 
	Entry[] entries = null;
	if (name != null)
	    entries = new Entry[] { new Name(name) };
	// A null service ID matches any service. Every interface in intf must be implemented.
	ServiceTemplate template = new ServiceTemplate(null, intf, entries);
	// Passing this means cache events arrive at serviceAdded, serviceRemoved and serviceChanged.
	return sdm_.createLookupCache(template, null, this);
    }

    protected ServiceItem directLookup(Class[] intf, String name) throws RemoteException {
	Entry[] entries = null;
	if (name != null)
	    entries = new Entry[] { new Name(name) };
	ServiceTemplate template = new ServiceTemplate(null, intf, entries);

	ServiceRegistrar reggie = registrarFactory_.getRegistrar();
	if ( reggie == null) {
	    LOG.debug("No ServiceRegistrars found");
	    return null;
	}
	// Asks for at most one match.
	ServiceMatches matches =  reggie.lookup(template,1);
	if ( matches.items.length > 0) {
	    LOG.debug("Direct lookup returned: "+matches.items[0]);
	    return matches.items[0];
	} else {
	    return null;
	}
    }

    public synchronized void serviceChanged(ServiceDiscoveryEvent e) {
	// Next getService call does the lookup 
	this.notifyAll();
	fireChanged(e.getPreEventServiceItem().service,e.getPostEventServiceItem().service);
	LOG.debug("serviceChanged() called for "+interfaces_[0]+",this = "+this);
    }

    public synchronized void serviceRemoved(ServiceDiscoveryEvent e) {
	// Next getService call does the lookup 
	this.notifyAll();
	fireRemoved( e.getPreEventServiceItem().service );
	if (currentService_==null) {
	    LOG.debug("serviceRemoved() called service that is not active "+interfaces_[0]+",this = "+this);
	}
	else {
	    // Clearing this lets a later add of the same service notify listeners again.
	    currentService_=null;
	}
	LOG.debug("serviceRemoved() called for "+interfaces_[0]+",this = "+this);
    }
    
    public synchronized void serviceAdded(ServiceDiscoveryEvent e) {
	// Next getService call does the lookup 
	this.notifyAll();
	Object service;
	service = e.getPostEventServiceItem().service;
	if (service==null) {
	    LOG.error(PlatformJiniLocalizedMessages.getString("PLATFORM.JINI.E.9"));
	    return;
	}
	// The cache can report the same service twice. Only the first add reaches listeners until a
	// removal clears currentService_.
	if (service.equals(currentService_)) {
	    LOG.debug("Surpressing callback: serviceAdded() called twice for "+interfaces_[0]+",this = "+this+",service="+service);
	    return;
	}
	
	LOG.debug("serviceAdded() called once for "+interfaces_[0]+",this = "+this+",service="+service);
	fireAdded(e.getPostEventServiceItem().service);
	currentService_ = service;
    }

    /**
     * Each event gets its own thread outside this lock, so listeners can see added, removed and
     * changed out of order.
     */
    protected void fireAdded(final Object service) {
	Thread t = new Thread(new Runnable() {
		public void run() {
		    Iterator i = snapshotListeners().iterator();
		    while (i.hasNext())  
			((ServiceAccessListener)i.next()).added(service);
		}
	    }, "FireAdded");

	t.start();
    }
    
    protected void fireRemoved(final Object service) {
	Thread t = new Thread(new Runnable() {
		public void run() {
		    Iterator i = snapshotListeners().iterator();
		    while (i.hasNext())  
			((ServiceAccessListener)i.next()).removed(service);
		}
	    }, "FireRemoved");
	
	t.start();
    }

    protected void fireChanged(final Object oldService, final Object newService) {
	Thread t = new Thread(new Runnable() {
		public void run() {
		    Iterator i = snapshotListeners().iterator();
		    while (i.hasNext())  
			((ServiceAccessListener)i.next()).changed(oldService,newService);
		}
	    }, "FireChanged");

	t.start();
    }
	   
    public synchronized void terminate() {
	// Stops the polling thread. The shared RegistrarFactory keeps its locator.
	connector_.interrupt();
	// Cache and discovery manager only exist once a registrar was found
	if (cache_ != null)
	    cache_.terminate();
	if (sdm_ != null)
	    sdm_.terminate();
    }

    public interface ServiceAccessListener {
	void added(Object service);
	void removed(Object service);
	void changed(Object oldService, Object newService);
    }

}
