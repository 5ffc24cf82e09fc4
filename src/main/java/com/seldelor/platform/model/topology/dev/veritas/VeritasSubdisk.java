/*
 * Links a subdisk to the one VeritasVMDisk that holds it, through a getter, a setter and a has
 * test.
 */
package com.seldelor.platform.model.topology.dev.veritas;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A Veritas subdisk.
 */
public interface VeritasSubdisk extends ModelObject
{
    public VeritasVMDisk getVmDisk() throws AttributeNotSetException;
    public void setVmDisk(VeritasVMDisk x);
    public boolean hasVmDisk();
}
