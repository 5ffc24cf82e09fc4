package com.seldelor.platform.model.topology.app.j2ee;

import com.seldelor.platform.model.ModelObject;

/**
 * A J2EE application.
 */
public interface J2EEApplication extends ModelObject
{
}
