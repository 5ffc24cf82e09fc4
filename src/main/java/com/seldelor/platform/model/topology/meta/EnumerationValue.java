package com.seldelor.platform.model.topology.meta;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A value of an enumeration, with the string shown for it.
 */
public interface EnumerationValue extends ModelObject
{
    public String getDisplayString() throws AttributeNotSetException;
    public void setDisplayString(String x);
    public boolean hasDisplayString();
}
