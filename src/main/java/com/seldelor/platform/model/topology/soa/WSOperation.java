/*
 * Describes an operation by its activity name and the WSPort array it is reached through;
 * WSPortType groups operations in an array of its own.
 */
package com.seldelor.platform.model.topology.soa;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A web-service operation.
 */
public interface WSOperation extends ModelObject
{
    public String getActivityName() throws AttributeNotSetException;
    public void setActivityName(String x);
    public boolean hasActivityName();

    public WSPort[] getSAPs() throws AttributeNotSetException;
    public void setSAPs(WSPort[] x);
    public boolean hasSAPs();
}
