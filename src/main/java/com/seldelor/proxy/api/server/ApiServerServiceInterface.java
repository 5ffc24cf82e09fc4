package com.seldelor.proxy.api.server;

import com.seldelor.platform.jini.ActivatableServiceInterface;

/**
 * The API server as a service: what it serves and what every platform service has.
 */
public interface ApiServerServiceInterface extends ApiServerInterface, ActivatableServiceInterface {
}
