package com.seldelor.platform.model.topology.meta;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * The attributes that make two objects of a class similar.
 */
public interface SimilarRule extends ModelObject
{
    public ObjectAttribute[] getNameAttributes() throws AttributeNotSetException;
    public void setNameAttributes(ObjectAttribute[] x);
    public boolean hasNameAttributes();
}
