package com.seldelor.platform.model.topology.sys;

import com.seldelor.platform.model.ModelObject;

/**
 * A service a system provides.
 */
public interface Service extends ModelObject
{
}
