package com.seldelor.platform.model.topology.core;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A relationship between two model objects; its type is the name of its interface.
 */
public interface Relationship extends ModelObject
{
    public ModelObject getSource() throws AttributeNotSetException;
    public void setSource(ModelObject x);
    public boolean hasSource();

    public ModelObject getTarget() throws AttributeNotSetException;
    public void setTarget(ModelObject x);
    public boolean hasTarget();

    public String getType() throws AttributeNotSetException;
    public void setType(String x);
    public boolean hasType();
}
