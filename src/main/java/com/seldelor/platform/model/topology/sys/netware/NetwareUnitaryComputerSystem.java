package com.seldelor.platform.model.topology.sys.netware;

import com.seldelor.platform.model.topology.sys.UnitaryComputerSystem;

/**
 * A NetWare computer system.
 */
public interface NetwareUnitaryComputerSystem extends UnitaryComputerSystem
{
}
