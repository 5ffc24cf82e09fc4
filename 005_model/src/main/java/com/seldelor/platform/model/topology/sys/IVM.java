package com.seldelor.platform.model.topology.sys;

import com.seldelor.platform.model.ModelObject;

/**
 * An IBM Integrated Virtualization Manager.
 */
public interface IVM extends ModelObject
{
}
