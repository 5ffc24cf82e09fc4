package com.seldelor.platform.model.topology.app.j2ee.oracleapp;

import com.seldelor.platform.model.topology.app.j2ee.J2EEResource;

/**
 * A JMS destination of an Oracle application server.
 */
public interface OracleAppJMSDestination extends J2EEResource
{
}
