package com.seldelor.platform.model.topology.sys.darwin;

import com.seldelor.platform.model.topology.sys.UnitaryComputerSystem;

/**
 * A Darwin computer system.
 */
public interface DarwinUnitaryComputerSystem extends UnitaryComputerSystem
{
}
