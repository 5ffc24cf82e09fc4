/*
 * Describes a volume-manager disk by name, state, block size and free space, linked up to its
 * VeritasDiskGroup and down to the MediaAccessDevice under it.
 */
package com.seldelor.platform.model.topology.dev.veritas;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.dev.MediaAccessDevice;

/**
 * A Veritas volume-manager disk.
 */
public interface VeritasVMDisk extends ModelObject
{
    /**
     * Back link to the group; the group's disks array holds the forward link, and setting one does
     * not set the other here.
     */
    public VeritasDiskGroup getDiskGroup() throws AttributeNotSetException;
    public void setDiskGroup(VeritasDiskGroup x);
    public boolean hasDiskGroup();

    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    /**
     * State is a free String, not an enumeration constant, so callers compare it as text.
     */
    public String getState() throws AttributeNotSetException;
    public void setState(String x);
    public boolean hasState();

    public long getBlockSize() throws AttributeNotSetException;
    public void setBlockSize(long x);
    public boolean hasBlockSize();

    /**
     * Block size and free space are separate long values; no unit is declared for free space.
     */
    public long getFreeSpace() throws AttributeNotSetException;
    public void setFreeSpace(long x);
    public boolean hasFreeSpace();

    public MediaAccessDevice getMediaDevice() throws AttributeNotSetException;
    public void setMediaDevice(MediaAccessDevice x);
    public boolean hasMediaDevice();
}
