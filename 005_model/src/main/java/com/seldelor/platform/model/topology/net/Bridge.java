package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.ModelObject;

/**
 * A bridge.
 */
public interface Bridge extends ModelObject
{
}
