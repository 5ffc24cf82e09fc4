package com.seldelor.proxy.api.client;

/**
 * The base of the client APIs.
 */
public interface ApiBase {
}
