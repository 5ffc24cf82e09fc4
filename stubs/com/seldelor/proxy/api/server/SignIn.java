/*
 * Stand-in for the security manager's sign-in service, which is not part of this repository: it
 * checks users and passwords against the setting the stand-in API server reads
 * (com.seldelor.api.users), and the topology manager's internal user _topomgr against the
 * setting com.seldelor.topomgr.internalPassword, and hands out SessionContexts it then knows.
 */
package com.seldelor.proxy.api.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.seldelor.platform.util.Props;
import com.seldelor.securitymgr.client.AuthorizationException;
import com.seldelor.securitymgr.client.LoginProfile;
import com.seldelor.securitymgr.client.SessionContext;
import com.seldelor.securitymgr.jini.SecurityManagerServiceInterface;

public class SignIn extends UnicastRemoteObject implements SecurityManagerServiceInterface {

    private static final long serialVersionUID = 1L;

    /** The user the topology-manager factory signs in as. */
    static final String INTERNAL_USER = "_topomgr";

    private final Map users_;
    private final Set tokens_ = new HashSet();

    SignIn(Map users) throws RemoteException {
        super(0, null, new ApiServer.LoopbackSockets());
        users_ = users;
    }

    public boolean ping() {
        return true;
    }

    public synchronized LoginProfile login(String user, String password) throws AuthorizationException {
        String known = INTERNAL_USER.equals(user) ? Props.getStringProperty("com.seldelor.topomgr.internalPassword", null)
            : (String) users_.get(user);
        if (known == null || !known.equals(password)) {
            throw new AuthorizationException("The user name or the password is wrong.");
        }
        return new LoginProfile(sessionFor(user));
    }

    /** A session for a user the API server has signed in. */
    synchronized SessionContext sessionFor(String user) {
        String token = UUID.randomUUID().toString();
        tokens_.add(token);
        return new SessionContext(user, token);
    }

    /** Whether the session is one this service handed out. */
    synchronized boolean knows(SessionContext session) {
        return session != null && tokens_.contains(session.getToken());
    }
}
