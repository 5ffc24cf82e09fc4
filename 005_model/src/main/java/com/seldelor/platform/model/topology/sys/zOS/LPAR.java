package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.topology.sys.ComputerSystem;

/**
 * A logical partition of a computer system.
 */
public interface LPAR extends ComputerSystem
{
}
