package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * An MQ subsystem of a z/OS.
 */
public interface MQSubsystem extends ModelObject
{
    public ZOS getZos() throws AttributeNotSetException;
    public void setZos(ZOS x);
    public boolean hasZos();

    public String getVersionString() throws AttributeNotSetException;
    public void setVersionString(String x);
    public boolean hasVersionString();
}
