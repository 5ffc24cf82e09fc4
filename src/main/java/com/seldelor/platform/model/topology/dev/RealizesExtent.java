package com.seldelor.platform.model.topology.dev;

import com.seldelor.platform.model.topology.core.Relationship;

/**
 * The device that realizes a storage extent.
 */
public interface RealizesExtent extends Relationship
{
}
