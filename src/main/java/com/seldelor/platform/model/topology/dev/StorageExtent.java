/*
 * Models a storage extent as sizes plus links: BasedOnExtent relationships to the extents under
 * it, one RealizesExtent relationship to its device, and a ComputerSystem parent.
 */
package com.seldelor.platform.model.topology.dev;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.sys.ComputerSystem;

/**
 * A storage extent.
 */
public interface StorageExtent extends ModelObject
{
    /**
     * Size is held as a block count and a block size, both long, with no byte total stored; a
     * caller forms it by multiplying, e.g. 2048 × 512 = 1048576.
     */
    public long getNumOfBlocks() throws AttributeNotSetException;
    public void setNumOfBlocks(long x);
    public boolean hasNumOfBlocks();

    public long getBlockSize() throws AttributeNotSetException;
    public void setBlockSize(long x);
    public boolean hasBlockSize();

    /**
     * An extent may rest on several others, each link a BasedOnExtent carrying its own starting
     * address, while only one RealizesExtent link is held.
     */
    public BasedOnExtent[] getBasedOn() throws AttributeNotSetException;
    public void setBasedOn(BasedOnExtent[] x);
    public boolean hasBasedOn();

    public RealizesExtent getRealizedBy() throws AttributeNotSetException;
    public void setRealizedBy(RealizesExtent x);
    public boolean hasRealizedBy();

    public ComputerSystem getParent() throws AttributeNotSetException;
    public void setParent(ComputerSystem x);
    public boolean hasParent();
}
