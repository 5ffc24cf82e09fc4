package com.seldelor.platform.model.topology.net.vip;

import com.seldelor.platform.model.ModelObject;

/**
 * A load balancer.
 */
public interface LoadBalancer extends ModelObject
{
}
