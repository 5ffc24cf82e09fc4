/*
 * Holds a plex as an array of VeritasSubdisk objects, each naming the VeritasVMDisk it lies on,
 * which links a volume down to its disks.
 */
package com.seldelor.platform.model.topology.dev.veritas;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A Veritas plex.
 */
public interface VeritasPlex extends ModelObject
{
    public VeritasSubdisk[] getSubdisks() throws AttributeNotSetException;
    public void setSubdisks(VeritasSubdisk[] x);
    public boolean hasSubdisks();
}
