package com.seldelor.platform.model.topology.app.j2ee.websphere;

import com.seldelor.platform.model.ModelObject;

/**
 * A WebSphere cell.
 */
public interface WebSphereCell extends ModelObject
{
}
