/*
 * Keeps one factory per host and port, each of which connects by unicast to a Jini lookup
 * registrar at that address and keeps the registrar it obtains. getDiscoveryManagement builds the
 * locator and fetches the registrar on the first call, or after disconnect or a failure, and then
 * wraps that locator in a fresh LookupLocatorDiscovery on each call. getRegistrar returns whatever
 * registrar the last connect stored, which may be null.
 */
package com.seldelor.platform.jini;

import com.seldelor.platform.util.Props;
import com.seldelor.platform.jini.messages.PlatformJiniLocalizedMessages;
import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;

import java.net.MalformedURLException;
import java.util.HashMap;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.lookup.ServiceRegistrar;
import net.jini.discovery.DiscoveryManagement;
import net.jini.discovery.LookupLocatorDiscovery;

public class RegistrarFactory {
    private static final Logger LOG = LogFactory.getLogger(RegistrarFactory.class);
    private static HashMap factories_ = new HashMap();
    
    private LookupLocator lookupLocator_ = null;
    private String host_;
    private int port_;
    private volatile ServiceRegistrar registrar_;

    public static synchronized RegistrarFactory newInstance(String host, int port) {
	RegistrarFactory factory;
	// Host "hostA" with port 4160 gives the key "hostA:4160", so callers asking for the same
	// address share one instance.
	String key = host+":"+port;
	factory = (RegistrarFactory)factories_.get(key);
	if (factory==null) {
	    factory = new RegistrarFactory(host,port);
	    factories_.put(key, factory);
	}
	return factory;
    }

    public static RegistrarFactory newInstance() {
	// Default - unicast to local host
	return newInstance("localhost", Props.getJiniUnicastDiscoveryPort());
    }

    /**
     * Factories already handed out keep working; only later newInstance calls build new ones.
     */
    public static synchronized void clear() {
	factories_.clear();
    }

    private RegistrarFactory(String host, int port) {
	host_ = host;
	port_ = port;
    }    

    public synchronized DiscoveryManagement getDiscoveryManagement() {
	LOG.debug("getDiscoveryManagement called");

	if (lookupLocator_==null) {
	    // Unicast
	    String url = "jini://"+host_+":"+port_+"/";
	    
	    // Obtain the registrar through a new lookupLocator; the
	    // registrar is cached in the RegistrarFactory instance.
	    try {
		LOG.debug("Setting up unicast connect to reggie at: "+url);
		lookupLocator_ = new LookupLocator(url);
		// Waits up to 10000 ms for unicast discovery; a null result is kept and only logged.
		registrar_ = lookupLocator_.getRegistrar(10000);
		if (registrar_ == null) {
		    LOG.debug("Did not obtain registrar");
		}
		LOG.debug("Obtained unicast connection to "+url);
	    }
	    catch (MalformedURLException e) {
		LOG.fatal(PlatformJiniLocalizedMessages.getString("PLATFORM.JINI.E.37"));
		lookupLocator_ = null;
		return null;
	    }
	    catch (Exception e) {
		// Clearing the locator makes the next call retry the whole connect.
		lookupLocator_ = null;
		LOG.warning(PlatformJiniLocalizedMessages.getFormattedString("PLATFORM.JINI.E.38", new Object[] {url}));
		return null;
	    }
	} 

	// The global locator variable was initialized above
	try {
	    LookupLocator[] locators = {lookupLocator_};
	    LookupLocatorDiscovery discovery = new LookupLocatorDiscovery(locators);
	    
	    return discovery;
	}
	catch (Exception ex) {
	    lookupLocator_ = null;
	    LOG.warning(PlatformJiniLocalizedMessages.getString("PLATFORM.JINI.E.39"));
	    return null;
	}
    }
    
    public synchronized void disconnect() {
	LOG.debug("Disconnecting from registrar at "+host_+":"+port_);
	// Only the locator is dropped, so getRegistrar still returns the previous registrar until a
	// new connect replaces it.
	lookupLocator_ = null;
    }

    public ServiceRegistrar getRegistrar() {
	return registrar_;
    }    

}
