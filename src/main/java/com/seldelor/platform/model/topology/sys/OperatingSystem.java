/*
 * Describes an operating system by name and version strings and the ComputerSystem it belongs to
 * as its parent. ComputerSystem points back through its OS-running attribute, and MacOS and Tru64
 * extend this type.
 */
package com.seldelor.platform.model.topology.sys;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * An operating system.
 */
public interface OperatingSystem extends ModelObject
{
    /**
     * OSName and OSVersion sit beside the general name and version-string attributes as separate
     * values. Nothing declared here links the two pairs.
     */
    public String getOSName() throws AttributeNotSetException;
    public void setOSName(String x);
    public boolean hasOSName();

    public String getOSVersion() throws AttributeNotSetException;
    public void setOSVersion(String x);
    public boolean hasOSVersion();

    public ComputerSystem getParent() throws AttributeNotSetException;
    public void setParent(ComputerSystem x);
    public boolean hasParent();

    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    public String getVersionString() throws AttributeNotSetException;
    public void setVersionString(String x);
    public boolean hasVersionString();
}
