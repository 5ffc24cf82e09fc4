package com.seldelor.proxy.api.client.presentation;

import com.seldelor.proxy.api.client.ApiSession;

/**
 * The presentation API of one session.
 */
public class PresentationApiImpl implements PresentationApi {

    private ApiSession session_;

    public PresentationApiImpl(ApiSession session) {
        session_ = session;
    }
}
