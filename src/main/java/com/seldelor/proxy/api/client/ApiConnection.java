package com.seldelor.proxy.api.client;

/**
 * A connection of the client to the API server.
 */
public interface ApiConnection {

    public void close() throws ApiException;

    public void release() throws ApiException;
}
