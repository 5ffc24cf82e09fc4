/*
 * Groups storage volumes as the members of a subsystem. Its only attribute is the StorageVolume
 * array, which is set, read and tested with setMembers, getMembers and hasMembers.
 */
package com.seldelor.platform.model.topology.storage;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.dev.StorageVolume;

/**
 * A storage subsystem, and the volumes it contains.
 */
public interface StorageSubSystem extends ModelObject
{
    public StorageVolume[] getMembers() throws AttributeNotSetException;
    public void setMembers(StorageVolume[] x);
    public boolean hasMembers();
}
