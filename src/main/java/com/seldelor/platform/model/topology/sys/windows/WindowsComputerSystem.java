package com.seldelor.platform.model.topology.sys.windows;

import com.seldelor.platform.model.topology.sys.ComputerSystem;

/**
 * A Windows computer system.
 */
public interface WindowsComputerSystem extends ComputerSystem
{
}
