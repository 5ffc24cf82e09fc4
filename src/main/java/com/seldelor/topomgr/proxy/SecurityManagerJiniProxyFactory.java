package com.seldelor.topomgr.proxy;

import com.seldelor.platform.jini.ServiceAccessor;
import com.seldelor.securitymgr.jini.SecurityManagerServiceInterface;

/**
 * The security-manager service, found through the Jini lookup service (UserManagerProxyFactory
 * and SecurityManagerProxyFactory load this class by name).
 */
public class SecurityManagerJiniProxyFactory {

    /** How long to wait for the service to be found, in milliseconds. */
    private static final int LOOKUP_TIMEOUT = 10000;

    private static ServiceAccessor accessor_;

    public static synchronized Object newInstance() throws InterruptedException {
        if (accessor_ == null) {
            accessor_ = new ServiceAccessor(SecurityManagerServiceInterface.class);
        }
        return accessor_.getService(LOOKUP_TIMEOUT);
    }
}
