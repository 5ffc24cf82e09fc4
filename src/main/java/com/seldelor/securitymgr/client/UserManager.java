/*
 * Declares a single call, login, that turns a user name and password into a LoginProfile.
 */
package com.seldelor.securitymgr.client;

/**
 * Signs users in.
 */
public interface UserManager {

    public LoginProfile login(String user, String password) throws AuthorizationException, java.rmi.RemoteException;
}
