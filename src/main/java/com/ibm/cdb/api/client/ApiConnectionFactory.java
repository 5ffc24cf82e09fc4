package com.ibm.cdb.api.client;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.proxy.api.client.ApiConnection;
import com.seldelor.proxy.api.client.ApiConnectionImpl;
import com.seldelor.proxy.api.client.ApiException;

/**
 * Makes connections to the API server, of the class api-setup.xml names.
 */
public class ApiConnectionFactory {

    private static final Logger logger = LogFactory.getLogger(ApiConnectionFactory.class);

    private static final String DEFAULT_HOST = "localhost";

    private String cls = null;

    public ApiConnectionFactory(String connectionClass) {
        this.cls = connectionClass;
    }

    /**
     * A connection to the API server at the host and port (-1: the default port). With useSSL,
     * the trust store is the one given.
     */
    public ApiConnection getApiConnection(String host, int port, String trustStoreLocation, boolean useSSL)
            throws ApiException {
        if (useSSL && trustStoreLocation != null) {
            System.setProperty("javax.net.ssl.trustStore", trustStoreLocation);
        }
        ApiConnectionImpl conn;
        try {
            conn = (ApiConnectionImpl) Class.forName(cls).newInstance();
        } catch (Exception e) {
            logger.error(e.toString(), e);
            throw new ApiException(e.toString(), e);
        }
        conn.connect(host, port);
        return conn;
    }

    /** A connection to the API server on this host at the default port. */
    public ApiConnection getApiConnection() {
        try {
            return getApiConnection(DEFAULT_HOST, -1, null, false);
        } catch (ApiException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
