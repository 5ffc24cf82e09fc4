package com.seldelor.platform.model.topology.app.db;

import com.seldelor.platform.model.ModelObject;

/**
 * A database server.
 */
public interface DatabaseServer extends ModelObject
{
}
