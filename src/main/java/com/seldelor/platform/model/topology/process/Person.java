/*
 * Describes a person by one entity-name string, read, written and tested through getEntityName,
 * setEntityName and hasEntityName.
 */
package com.seldelor.platform.model.topology.process;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A person.
 */
public interface Person extends ModelObject
{
    public String getEntityName() throws AttributeNotSetException;
    public void setEntityName(String x);
    public boolean hasEntityName();
}
