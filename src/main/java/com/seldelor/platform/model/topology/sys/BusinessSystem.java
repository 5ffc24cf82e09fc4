package com.seldelor.platform.model.topology.sys;

import com.seldelor.platform.model.ModelObject;

/**
 * A business system.
 */
public interface BusinessSystem extends ModelObject
{
}
