package com.seldelor.platform.model.topology.admin;

import com.seldelor.platform.model.ModelObject;

/**
 * The administrative information kept with an object.
 */
public interface AdminInfo extends ModelObject
{
}
