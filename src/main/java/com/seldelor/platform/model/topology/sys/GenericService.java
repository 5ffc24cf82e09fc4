package com.seldelor.platform.model.topology.sys;

/**
 * A service of no known kind.
 */
public interface GenericService extends Service
{
}
