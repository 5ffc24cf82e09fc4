package com.seldelor.topomgr.jini;

import com.seldelor.platform.jini.ServiceAccessor;

import java.util.HashMap;

/**
 * The topology-manager service, found through the Jini lookup service: on this host at the
 * platform's unicast port, or at a domain's host and port.
 */
public class TopologyManagerServiceFactory {

    /** How long to wait for the service to be found, in milliseconds. */
    private static final int LOOKUP_TIMEOUT = 10000;

    private static ServiceAccessor accessor_;
    private static HashMap domainAccessors_ = new HashMap();

    public static synchronized TopologyManagerServiceInterface getService() {
        if (accessor_ == null) {
            accessor_ = new ServiceAccessor(TopologyManagerServiceInterface.class);
        }
        return lookup(accessor_);
    }

    public static synchronized TopologyManagerServiceInterface getDomainService(String hostname, int port) {
        String key = hostname + ":" + port;
        if (!domainAccessors_.containsKey(key)) {
            domainAccessors_.put(key, new ServiceAccessor(TopologyManagerServiceInterface.class, hostname, port));
        }
        return lookup((ServiceAccessor) domainAccessors_.get(key));
    }

    private static TopologyManagerServiceInterface lookup(ServiceAccessor accessor) {
        try {
            return (TopologyManagerServiceInterface) accessor.getService(LOOKUP_TIMEOUT);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
