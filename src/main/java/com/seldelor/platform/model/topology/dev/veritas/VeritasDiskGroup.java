/*
 * Holds a disk group's name and its VeritasVMDisk members; each disk points back through its own
 * disk group attribute, so both sides are set separately.
 */
package com.seldelor.platform.model.topology.dev.veritas;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A Veritas disk group.
 */
public interface VeritasDiskGroup extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    public VeritasVMDisk[] getDisks() throws AttributeNotSetException;
    public void setDisks(VeritasVMDisk[] x);
    public boolean hasDisks();
}
