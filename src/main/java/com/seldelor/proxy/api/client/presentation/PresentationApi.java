package com.seldelor.proxy.api.client.presentation;

import com.seldelor.platform.model.Guid;
import com.seldelor.proxy.api.client.ApiException;
import com.seldelor.proxy.api.presentation.common.DetailPanelModel;

/**
 * The presentation API of a session: the views and panels the API server builds.
 */
public interface PresentationApi {

    /** The detail panel of the object in the version, built in the session's locale. */
    public DetailPanelModel getDetailsPanel(Guid guid, long version) throws ApiException;
}
