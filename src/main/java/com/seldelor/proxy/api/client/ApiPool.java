package com.seldelor.proxy.api.client;

import java.util.HashMap;

/**
 * The pool of principal sessions: one session per principal, kept until it is removed.
 */
public class ApiPool {

    private static final ApiPool sessionPool_ = new ApiPool();

    /** ApiSessionWrapper (keyed by its principal) to ApiSession. */
    private HashMap sessions_ = new HashMap();

    public static ApiPool getSessionPool() {
        return sessionPool_;
    }

    /** The pooled session of the wrapper's principal; a new one when there is none. */
    public synchronized ApiSession getSession(ApiSessionWrapper key) throws ApiException {
        ApiSession session = (ApiSession) sessions_.get(key);
        if (session == null) {
            session = key.createSession();
            sessions_.put(key, session);
        }
        return session;
    }

    public synchronized void removeSession(ApiSession session) throws ApiException {
        sessions_.remove(new ApiSessionWrapper(session));
    }

    /** The session stays in the pool for the next caller with its principal. */
    public synchronized void releaseSession(ApiSession session) throws ApiException {
    }
}
