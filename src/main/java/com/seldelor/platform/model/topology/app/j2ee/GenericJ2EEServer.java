package com.seldelor.platform.model.topology.app.j2ee;

/**
 * A J2EE server of no known kind.
 */
public interface GenericJ2EEServer extends J2EEServer
{
}
