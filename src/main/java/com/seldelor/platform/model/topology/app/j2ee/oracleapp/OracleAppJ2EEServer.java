package com.seldelor.platform.model.topology.app.j2ee.oracleapp;

import com.seldelor.platform.model.topology.app.j2ee.J2EEServer;

/**
 * An Oracle application server.
 */
public interface OracleAppJ2EEServer extends J2EEServer
{
}
