package com.seldelor.platform.model.topology.dev.veritas;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A Veritas volume-manager disk.
 */
public interface VeritasVMDisk extends ModelObject
{
    public VeritasDiskGroup getDiskGroup() throws AttributeNotSetException;
    public void setDiskGroup(VeritasDiskGroup x);
    public boolean hasDiskGroup();
}
