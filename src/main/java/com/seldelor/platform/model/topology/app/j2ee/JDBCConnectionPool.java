package com.seldelor.platform.model.topology.app.j2ee;

/**
 * A JDBC connection pool of a J2EE server.
 */
public interface JDBCConnectionPool extends J2EEResource
{
}
