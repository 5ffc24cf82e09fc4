package com.seldelor.securitymgr.jini;

import com.seldelor.securitymgr.client.AuthorizationException;
import com.seldelor.securitymgr.client.LoginProfile;

/**
 * The security-manager service: it answers ping, and signs users in.
 */
public interface SecurityManagerServiceInterface extends java.rmi.Remote {

    public boolean ping() throws java.rmi.RemoteException;

    public LoginProfile login(String user, String password) throws AuthorizationException, java.rmi.RemoteException;
}
