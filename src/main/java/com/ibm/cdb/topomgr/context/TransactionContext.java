package com.ibm.cdb.topomgr.context;

import com.seldelor.securitymgr.client.SessionContext;

/**
 * What a call to the topology-manager service runs in: the version, the session, and the
 * transaction (0: none, the call commits by itself).
 */
public class TransactionContext extends TopologyManagerContext {

    private static final long serialVersionUID = 1L;

    private long version_;
    private SessionContext session_;
    private long transactionId_;

    public TransactionContext(long version, SessionContext session) {
        this(version, session, 0);
    }

    public TransactionContext(long version, SessionContext session, long transactionId) {
        version_ = version;
        session_ = session;
        transactionId_ = transactionId;
    }

    public long getVersion() {
        return version_;
    }

    public SessionContext getSessionContext() {
        return session_;
    }

    public long getTransactionId() {
        return transactionId_;
    }
}
