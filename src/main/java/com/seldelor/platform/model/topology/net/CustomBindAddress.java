package com.seldelor.platform.model.topology.net;

/**
 * A bind address that is not a port; ModelFactory makes it a BindAddress with port 0.
 */
public interface CustomBindAddress extends BindAddress
{
}
