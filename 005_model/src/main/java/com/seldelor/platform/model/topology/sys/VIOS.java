package com.seldelor.platform.model.topology.sys;

import com.seldelor.platform.model.ModelObject;

/**
 * A virtual I/O server.
 */
public interface VIOS extends ModelObject
{
}
