package com.seldelor.platform.model.topology.sys;

/**
 * A System p computer system.
 */
public interface SystemPComputerSystem extends ComputerSystem
{
}
