package com.seldelor.platform.model.topology.soa;

import com.seldelor.platform.model.ModelObject;

/**
 * A web-service port.
 */
public interface WSPort extends ModelObject
{
}
