package com.seldelor.platform.model.topology.meta;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A relationship type and the associations it allows.
 */
public interface RelationshipType extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    public Association[] getValidAssociations() throws AttributeNotSetException;
    public void setValidAssociations(Association[] x);
    public boolean hasValidAssociations();
}
