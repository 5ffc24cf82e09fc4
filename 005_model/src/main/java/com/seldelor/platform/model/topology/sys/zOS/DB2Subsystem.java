package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A DB2 subsystem of a z/OS.
 */
public interface DB2Subsystem extends ModelObject
{
    public ZOS getZos() throws AttributeNotSetException;
    public void setZos(ZOS x);
    public boolean hasZos();

    public String getVersionString() throws AttributeNotSetException;
    public void setVersionString(String x);
    public boolean hasVersionString();

    public ZOS getHost() throws AttributeNotSetException;
    public void setHost(ZOS x);
    public boolean hasHost();
}
