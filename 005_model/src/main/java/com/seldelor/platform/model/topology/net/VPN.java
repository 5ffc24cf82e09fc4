package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.ModelObject;

/**
 * A VPN.
 */
public interface VPN extends ModelObject
{
}
