package com.seldelor.platform.model.topology.sys.dos;

import com.seldelor.platform.model.topology.sys.UnitaryComputerSystem;

/**
 * A DOS computer system.
 */
public interface DosUnitaryComputerSystem extends UnitaryComputerSystem
{
}
