package com.seldelor.proxy.api.client;

import com.seldelor.platform.jini.ServiceAccessor;
import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.util.Props;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.server.ApiServerInterface;
import com.seldelor.proxy.api.server.ApiServerServiceInterface;

/**
 * A connection to the API server, found through the Jini lookup service at jini://host:port.
 */
public class ApiConnectionImpl implements ApiConnection {

    private static final Logger logger = LogFactory.getLogger(ApiConnectionImpl.class);

    /** How long to wait for the API server to be found, in milliseconds. */
    private static final int LOOKUP_TIMEOUT = 10000;

    /** The API server; the sessions read it here. */
    ApiServerInterface api_ = null;

    private ServiceAccessor accessor_ = null;

    public ApiConnectionImpl() {
    }

    /**
     * Finds the API server in the lookup service at the host and port; port -1 is the platform's
     * Jini unicast discovery port.
     */
    public void connect(String host, int port) throws ApiException {
        if (port == -1) {
            port = Props.getJiniUnicastDiscoveryPort();
        }
        logger.debug("Looking up the API server at jini://" + host + ":" + port);
        accessor_ = new ServiceAccessor(ApiServerServiceInterface.class, host, port);
        try {
            api_ = (ApiServerInterface) accessor_.getService(LOOKUP_TIMEOUT);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (api_ == null) {
            close();
            throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiConnection.E.0",
                    new Object[] { host, String.valueOf(port) }));
        }
    }

    public ApiServerInterface getServerApi() {
        return api_;
    }

    /** Stops looking the server up; may be called more than once. */
    public void close() throws ApiException {
        if (accessor_ != null) {
            accessor_.terminate();
            accessor_ = null;
        }
        api_ = null;
    }

    /** Nothing is held for the connection beyond the server's proxy; may be called more than once. */
    public void release() throws ApiException {
    }
}
