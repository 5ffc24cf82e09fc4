package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.ModelObject;

/**
 * A VLAN.
 */
public interface Vlan extends ModelObject
{
}
