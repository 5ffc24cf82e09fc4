package com.seldelor.platform.model.topology.core;

import com.seldelor.platform.model.ModelObject;

/**
 * A collection of objects.
 */
public interface Collection extends ModelObject
{
}
