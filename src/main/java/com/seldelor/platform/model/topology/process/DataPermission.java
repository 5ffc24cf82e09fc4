package com.seldelor.platform.model.topology.process;

/**
 * A permission on data.
 */
public interface DataPermission extends Permission
{
}
