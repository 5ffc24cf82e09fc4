package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.ModelObject;

/**
 * A router.
 */
public interface Router extends ModelObject
{
}
