/*
 * Describes one naming rule of a class: its name and the attributes that identify its objects,
 * given in two parallel forms.
 */
package com.seldelor.platform.model.topology.meta;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A naming rule of a model class: the attributes that name its objects.
 */
public interface NamingRule extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    /**
     * Direct ObjectAttribute references, whereas getNamingRuleAttributes gives NamingRuleAttribute
     * wrappers that each reach an ObjectAttribute through getAttributeMeta.
     */
    public ObjectAttribute[] getNameAttributes() throws AttributeNotSetException;
    public void setNameAttributes(ObjectAttribute[] x);
    public boolean hasNameAttributes();

    public NamingRuleAttribute[] getNamingRuleAttributes() throws AttributeNotSetException;
    public void setNamingRuleAttributes(NamingRuleAttribute[] x);
    public boolean hasNamingRuleAttributes();
}
