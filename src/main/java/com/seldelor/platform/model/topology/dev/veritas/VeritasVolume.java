/*
 * Describes a volume by name, state, kernel state and capacity, all strings, plus the plexes that
 * make it up, each listing subdisks on VM disks.
 */
package com.seldelor.platform.model.topology.dev.veritas;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A Veritas volume.
 */
public interface VeritasVolume extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    public String getState() throws AttributeNotSetException;
    public void setState(String x);
    public boolean hasState();

    public String getKernelState() throws AttributeNotSetException;
    public void setKernelState(String x);
    public boolean hasKernelState();

    /**
     * Capacity is a String, unlike StorageExtent's long sizes, so it must be parsed before any
     * arithmetic.
     */
    public String getCapacity() throws AttributeNotSetException;
    public void setCapacity(String x);
    public boolean hasCapacity();

    public VeritasPlex[] getPlexes() throws AttributeNotSetException;
    public void setPlexes(VeritasPlex[] x);
    public boolean hasPlexes();
}
