package com.seldelor.platform.model.topology.net.vip;

import com.seldelor.platform.model.ModelObject;

/**
 * A virtual IP function.
 */
public interface VipFunction extends ModelObject
{
}
