/*
 * Declares the remote calls for reading query results from the API server: starting a query,
 * sizing and paging through a cursor, and closing it. Each call extends java.rmi.Remote's
 * contract, so it can fail with RemoteException.
 */
package com.ibm.cdb.api.server;

import com.ibm.cdb.topomgr.ObjectNotExistsException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.proxy.api.client.ApiException;
import com.seldelor.proxy.api.client.ResultMetaData;
import java.rmi.RemoteException;

/**
 * The cursor and result operations of the API server that query results are read through.
 */
public interface DataServerInterface extends java.rmi.Remote {

    /**
     * Unlike the other cursor calls, this one declares no ApiException.
     */
    public void closeCursor(String sessionId, String cursorId)
        throws RemoteException;

    public int cursorSize(String sessionId, String cursorId)
        throws ApiException, RemoteException;

    public String findInitCursor(String sessionId, String query, Guid mss, String[] permissions)
        throws ApiException, ObjectNotExistsException, RemoteException;

    public void findInitData(String sessionId, String query, Guid[] guids, String jdoFilter, String jdoVarDecl, Guid mss, String[] permissions)
        throws ObjectNotExistsException, RemoteException;

    public ResultMetaData getResultMetaData(String string1, String string2)
        throws ApiException, RemoteException;

    /**
     * Fetches count model objects from the cursor, starting at position.
     */
    public ModelObject[] nextDataCursor(String sessionId, String cursorId, int position, int count, int depth)
        throws ApiException, com.ibm.cdb.topomgr.ObjectNotExistsException, RemoteException;

    /**
     * Pages by start and count without a cursor id, so it reads the session's own result.
     */
    public ModelObject[] nextDataResult(String sessionId, int start, int count, int depth)
        throws ApiException, com.ibm.cdb.topomgr.ObjectNotExistsException, RemoteException;
}
