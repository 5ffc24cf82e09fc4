package com.seldelor.platform.model.topology.sys.mac;

import com.seldelor.platform.model.topology.sys.OperatingSystem;

/**
 * Mac OS.
 */
public interface MacOS extends OperatingSystem
{
}
