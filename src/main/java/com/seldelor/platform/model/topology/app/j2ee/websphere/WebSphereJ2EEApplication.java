/*
 * Adds a String name to J2EEApplication, alongside the endpoint array it inherits, following the
 * same get, set and has pattern.
 */
package com.seldelor.platform.model.topology.app.j2ee.websphere;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.topology.app.j2ee.J2EEApplication;

/**
 * A J2EE application deployed on WebSphere.
 */
public interface WebSphereJ2EEApplication extends J2EEApplication
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();
}
