package com.seldelor.platform.model.topology.phys.physpkg;

import com.seldelor.platform.model.ModelObject;

/**
 * A physical package.
 */
public interface PhysicalPackage extends ModelObject
{
}
