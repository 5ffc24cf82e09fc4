package com.seldelor.platform.model.topology.sys.tru64;

import com.seldelor.platform.model.topology.sys.OperatingSystem;

/**
 * Tru64 UNIX.
 */
public interface Tru64 extends OperatingSystem
{
}
