/*
 * Serves the presentation API of one session by calling the API server that the session's
 * connection holds. It passes the session id and locale along, and it turns remote failures into
 * ApiException.
 */
package com.seldelor.proxy.api.client.presentation;

import java.rmi.RemoteException;

import com.seldelor.platform.model.Guid;
import com.seldelor.proxy.api.client.ApiConnectionImpl;
import com.seldelor.proxy.api.client.ApiException;
import com.seldelor.proxy.api.client.ApiSession;
import com.seldelor.proxy.api.client.ApiSessionImpl;
import com.seldelor.proxy.api.presentation.common.DetailPanelModel;

/**
 * The presentation API of one session.
 */
public class PresentationApiImpl implements PresentationApi {

    private ApiSession session_;

    /**
     * The session is kept, not read, so each call sees its current connection, id and locale.
     */
    public PresentationApiImpl(ApiSession session) {
        session_ = session;
    }

    public DetailPanelModel getDetailsPanel(Guid guid, long version) throws ApiException {
        try {
            // The casts require the connection to be an ApiConnectionImpl and the session an
            // ApiSessionImpl; another implementation throws ClassCastException.
            return ((ApiConnectionImpl) session_.getConnection()).getServerApi()
                .getDetailsPanel(session_.getSessionId(), guid, version, ((ApiSessionImpl) session_).getLocale());
        } catch (RemoteException ex) {
            // The RemoteException becomes the cause, and its text becomes the message.
            throw new ApiException(ex.toString(), ex);
        }
    }
}
