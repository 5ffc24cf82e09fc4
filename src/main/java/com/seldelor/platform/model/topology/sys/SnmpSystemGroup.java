package com.seldelor.platform.model.topology.sys;

import com.seldelor.platform.model.ModelObject;

/**
 * The SNMP system group of a device.
 */
public interface SnmpSystemGroup extends ModelObject
{
}
