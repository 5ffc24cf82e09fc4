/*
 * Describes one attribute of a model class by name and display string, optionally tied to an
 * EnumerationType that lists its allowed values.
 */
package com.seldelor.platform.model.topology.meta;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * An attribute of a model class, with the string shown for it.
 */
public interface ObjectAttribute extends ModelObject
{
    public String getDisplayString() throws AttributeNotSetException;
    public void setDisplayString(String x);
    public boolean hasDisplayString();

    /**
     * Links the attribute to an EnumerationType, whose EnumerationValue entries give display
     * strings for its values; hasEnumType tells whether a link exists.
     */
    public EnumerationType getEnumType() throws AttributeNotSetException;
    public void setEnumType(EnumerationType x);
    public boolean hasEnumType();

    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();
}
