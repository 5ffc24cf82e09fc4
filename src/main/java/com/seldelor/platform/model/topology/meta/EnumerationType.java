/*
 * Holds an enumeration as an array of EnumerationValue objects, each giving the display string for
 * one value.
 */
package com.seldelor.platform.model.topology.meta;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * An enumeration and its values.
 */
public interface EnumerationType extends ModelObject
{
    public EnumerationValue[] getValues() throws AttributeNotSetException;
    public void setValues(EnumerationValue[] x);
    public boolean hasValues();
}
