package com.seldelor.platform.model.topology.process;

import com.seldelor.platform.model.ModelObject;

/**
 * An organization or a part of one.
 */
public interface OrganizationalEntity extends ModelObject
{
}
