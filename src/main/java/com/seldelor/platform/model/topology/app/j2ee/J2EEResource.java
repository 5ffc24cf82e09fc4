package com.seldelor.platform.model.topology.app.j2ee;

import com.seldelor.platform.model.ModelObject;

/**
 * A resource of a J2EE server.
 */
public interface J2EEResource extends ModelObject
{
}
