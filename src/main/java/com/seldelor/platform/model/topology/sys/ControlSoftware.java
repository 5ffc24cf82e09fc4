/*
 * Describes control software by its name, version and build-level strings, the SoftwareFix objects
 * applied to it and a parent object.
 */
package com.seldelor.platform.model.topology.sys;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.app.SoftwareFix;

/**
 * The control software (firmware) of a system, and its fixes.
 */
public interface ControlSoftware extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    public String getVersionString() throws AttributeNotSetException;
    public void setVersionString(String x);
    public boolean hasVersionString();

    public String getBuildLevel() throws AttributeNotSetException;
    public void setBuildLevel(String x);
    public boolean hasBuildLevel();

    public SoftwareFix[] getFixes() throws AttributeNotSetException;
    public void setFixes(SoftwareFix[] x);
    public boolean hasFixes();

    /**
     * The parent is typed as ModelObject rather than ComputerSystem, so any model object can own
     * the control software. Callers must check the parent's type before using it as a system.
     */
    public ModelObject getParent() throws AttributeNotSetException;
    public void setParent(ModelObject x);
    public boolean hasParent();
}
