/*
 * Adds a String type to StorageExtent; FCVolume and SCSIVolume both extend this interface without
 * adding anything of their own.
 */
package com.seldelor.platform.model.topology.dev;

import com.seldelor.platform.model.AttributeNotSetException;

/**
 * A storage volume.
 */
public interface StorageVolume extends StorageExtent
{
    public String getType() throws AttributeNotSetException;
    public void setType(String x);
    public boolean hasType();
}
