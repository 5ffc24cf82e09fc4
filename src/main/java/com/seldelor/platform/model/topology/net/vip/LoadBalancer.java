/*
 * Gives a load balancer one String name, handled through a getter, a setter and a has test.
 */
package com.seldelor.platform.model.topology.net.vip;

import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.AttributeNotSetException;

/**
 * A load balancer.
 */
public interface LoadBalancer extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();
}
