/*
 * Describes a hardware management console by its name, the ComputerSystem it runs on as its
 * parent, and an array of SystemPComputerSystem objects it refers to.
 */
package com.seldelor.platform.model.topology.sys;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A hardware management console, and the system it runs on.
 */
public interface HMC extends ModelObject
{
    public ComputerSystem getParent() throws AttributeNotSetException;
    public void setParent(ComputerSystem x);
    public boolean hasParent();

    /**
     * Only SystemPComputerSystem elements fit this array, a narrower type than the ComputerSystem
     * used for the parent.
     */
    public SystemPComputerSystem[] getSystemp() throws AttributeNotSetException;
    public void setSystemp(SystemPComputerSystem[] x);
    public boolean hasSystemp();

    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();
}
