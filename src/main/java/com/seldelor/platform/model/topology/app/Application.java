package com.seldelor.platform.model.topology.app;

import com.seldelor.platform.model.ModelObject;

/**
 * An application.
 */
public interface Application extends ModelObject
{
}
