/*
 * Gives a router one String name, handled through a getter, a setter and a has test.
 */
package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.AttributeNotSetException;

/**
 * A router.
 */
public interface Router extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();
}
