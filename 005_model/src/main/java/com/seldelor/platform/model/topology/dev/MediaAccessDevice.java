package com.seldelor.platform.model.topology.dev;

import com.seldelor.platform.model.ModelObject;

/**
 * A device that reads and writes media.
 */
public interface MediaAccessDevice extends ModelObject
{
}
