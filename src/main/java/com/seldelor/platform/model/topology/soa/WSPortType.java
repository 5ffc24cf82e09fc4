/*
 * Describes a port type by its interface name and the WSOperation objects it declares, so a caller
 * can reach each operation and, from there, its ports.
 */
package com.seldelor.platform.model.topology.soa;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A web-service port type.
 */
public interface WSPortType extends ModelObject
{
    public String getInterfaceName() throws AttributeNotSetException;
    public void setInterfaceName(String x);
    public boolean hasInterfaceName();

    public WSOperation[] getOperations() throws AttributeNotSetException;
    public void setOperations(WSOperation[] x);
    public boolean hasOperations();
}
