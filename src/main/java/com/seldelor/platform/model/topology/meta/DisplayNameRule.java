package com.seldelor.platform.model.topology.meta;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * The attributes that make the display name of an object.
 */
public interface DisplayNameRule extends ModelObject
{
    public ObjectAttribute[] getNameAttributes() throws AttributeNotSetException;
    public void setNameAttributes(ObjectAttribute[] x);
    public boolean hasNameAttributes();
}
