package com.seldelor.platform.model.topology.dev;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A storage volume.
 */
public interface StorageVolume extends ModelObject
{
    public String getType() throws AttributeNotSetException;
    public void setType(String x);
    public boolean hasType();
}
