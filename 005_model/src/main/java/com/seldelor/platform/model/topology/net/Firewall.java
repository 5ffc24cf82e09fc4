package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.ModelObject;

/**
 * A firewall.
 */
public interface Firewall extends ModelObject
{
}
