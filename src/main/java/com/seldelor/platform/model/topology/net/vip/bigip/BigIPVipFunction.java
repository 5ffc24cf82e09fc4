package com.seldelor.platform.model.topology.net.vip.bigip;

import com.seldelor.platform.model.topology.net.vip.VipFunction;

/**
 * A BIG-IP virtual IP function.
 */
public interface BigIPVipFunction extends VipFunction
{
}
