package com.seldelor.platform.model.topology.sys.freebsd;

import com.seldelor.platform.model.topology.sys.UnitaryComputerSystem;

/**
 * A FreeBSD computer system.
 */
public interface FreeBSDUnitaryComputerSystem extends UnitaryComputerSystem
{
}
