/*
 * Describes one kind of user data by a name and the name of a class, both strings.
 */
package com.seldelor.platform.model.topology.meta;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * The description of user data kept with model objects.
 */
public interface UserDataMeta extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    /**
     * The class is given by name, not as an ObjectClass reference, so it is matched by text.
     */
    public String getClassName() throws AttributeNotSetException;
    public void setClassName(String x);
    public boolean hasClassName();
}
