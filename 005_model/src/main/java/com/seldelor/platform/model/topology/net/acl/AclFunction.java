package com.seldelor.platform.model.topology.net.acl;

import com.seldelor.platform.model.ModelObject;

/**
 * An access-control-list function.
 */
public interface AclFunction extends ModelObject
{
}
