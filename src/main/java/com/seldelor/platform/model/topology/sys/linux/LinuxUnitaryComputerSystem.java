package com.seldelor.platform.model.topology.sys.linux;

import com.seldelor.platform.model.topology.sys.UnitaryComputerSystem;

/**
 * A Linux computer system.
 */
public interface LinuxUnitaryComputerSystem extends UnitaryComputerSystem
{
}
