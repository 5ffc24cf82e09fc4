/*
 * Describes a system controller by its name, an int role code, its parent ComputerSystem and a
 * second ComputerSystem reference for the system it serves.
 */
package com.seldelor.platform.model.topology.sys.sun;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.sys.ComputerSystem;

/**
 * A Sun system controller, and the system it controls.
 */
public interface SystemController extends ModelObject
{
    public ComputerSystem getParent() throws AttributeNotSetException;
    public void setParent(ComputerSystem x);
    public boolean hasParent();

    /**
     * The role is an int whose values are given no meaning here; hasControllerRole tells an unset
     * role from a stored 0.
     */
    public int getControllerRole() throws AttributeNotSetException;
    public void setControllerRole(int x);
    public boolean hasControllerRole();

    /**
     * This reference is separate from the parent, so the system a controller sits on and the one
     * it serves can be different objects.
     */
    public ComputerSystem getSunfireComputerSystem() throws AttributeNotSetException;
    public void setSunfireComputerSystem(ComputerSystem x);
    public boolean hasSunfireComputerSystem();

    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();
}
