/*
 * Extends StorageExtent with a partition type and subtype as free strings and a primary flag, and
 * inherits block counts, base extents and parent system.
 */
package com.seldelor.platform.model.topology.dev;

import com.seldelor.platform.model.AttributeNotSetException;

/**
 * A disk partition.
 */
public interface DiskPartition extends StorageExtent
{
    public String getPartitionType() throws AttributeNotSetException;
    public void setPartitionType(String x);
    public boolean hasPartitionType();

    public String getPartitionSubType() throws AttributeNotSetException;
    public void setPartitionSubType(String x);
    public boolean hasPartitionSubType();

    /**
     * A primitive boolean has no null state, so whether the flag was ever given is asked through
     * hasPrimaryPartition, not read from the value.
     */
    public boolean getPrimaryPartition() throws AttributeNotSetException;
    public void setPrimaryPartition(boolean x);
    public boolean hasPrimaryPartition();
}
