/*
 * Gives a virtual IP function one String name, handled through a getter, a setter and a has test.
 */
package com.seldelor.platform.model.topology.net.vip;

import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.AttributeNotSetException;

/**
 * A virtual IP function.
 */
public interface VipFunction extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();
}
