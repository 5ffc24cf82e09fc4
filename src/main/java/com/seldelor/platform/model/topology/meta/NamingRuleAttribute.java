/*
 * Wraps one ObjectAttribute for use inside a NamingRule, reached through getAttributeMeta.
 */
package com.seldelor.platform.model.topology.meta;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * An attribute of a naming rule.
 */
public interface NamingRuleAttribute extends ModelObject
{
    public ObjectAttribute getAttributeMeta() throws AttributeNotSetException;
    public void setAttributeMeta(ObjectAttribute x);
    public boolean hasAttributeMeta();
}
