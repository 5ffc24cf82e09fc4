package com.seldelor.platform.model.topology.sys;

/**
 * A computer system of no known kind.
 */
public interface GenericComputerSystem extends ComputerSystem
{
}
