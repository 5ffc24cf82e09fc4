/*
 * Provides a user manager whose login looks up the security-manager service through
 * SecurityManagerJiniProxyFactory, then passes the user and password on to that service.
 */
package com.seldelor.topomgr.proxy;

import com.seldelor.securitymgr.client.AuthorizationException;
import com.seldelor.securitymgr.client.LoginProfile;
import com.seldelor.securitymgr.client.UserManager;
import com.seldelor.securitymgr.jini.SecurityManagerServiceInterface;

import java.rmi.RemoteException;

/**
 * A user manager that signs in at the security-manager service found through Jini.
 */
public class UserManagerJiniProxyFactory {

    public static Object newInstance() {
        return new UserManager() {
            public LoginProfile login(String user, String password) throws AuthorizationException, RemoteException {
                SecurityManagerServiceInterface service;
                try {
                    // The lookup is made again on each login, so a service that was not found
                    // before can still be found later.
                    service = (SecurityManagerServiceInterface) SecurityManagerJiniProxyFactory.newInstance();
                } catch (InterruptedException e) {
                    // An interrupted lookup is rethrown as a RemoteException because login may
                    // only throw that exception or an AuthorizationException.
                    throw new RemoteException(e.getMessage(), e);
                }
                // A null service means no service was found before the lookup timed out.
                if (service == null) {
                    throw new RemoteException("No security-manager service was found.");
                }
                return service.login(user, password);
            }
        };
    }
}
