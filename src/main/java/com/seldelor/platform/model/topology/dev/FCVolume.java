package com.seldelor.platform.model.topology.dev;

/**
 * A Fibre Channel volume.
 */
public interface FCVolume extends StorageVolume
{
}
