/*
 * Gives an access-control-list function one String name, handled through a getter, a setter and a
 * has test.
 */
package com.seldelor.platform.model.topology.net.acl;

import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.AttributeNotSetException;

/**
 * An access-control-list function.
 */
public interface AclFunction extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();
}
