package com.seldelor.platform.model.topology.meta;

import com.seldelor.platform.model.ModelObject;

/**
 * The description of user data kept with model objects.
 */
public interface UserDataMeta extends ModelObject
{
}
