package com.seldelor.platform.model.topology.sys;

/**
 * A computer system that is not partitioned.
 */
public interface UnitaryComputerSystem extends ComputerSystem
{
}
