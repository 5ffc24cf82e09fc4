package com.seldelor.proxy.api.client.presentation;

/**
 * The presentation API of a session: the views and panels the API server builds.
 */
public interface PresentationApi {
}
