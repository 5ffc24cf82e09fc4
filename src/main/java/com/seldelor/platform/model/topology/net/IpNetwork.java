/*
 * Declares an IP network model object with three string attributes, each read by a getter that
 * declares AttributeNotSetException and tested by its has-method.
 */
package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * An IP network: its address and netmask.
 */
public interface IpNetwork extends ModelObject
{
    public String getSubnetAddress() throws AttributeNotSetException;
    public void setSubnetAddress(String x);
    public boolean hasSubnetAddress();

    /**
     * The netmask is held as a string, like the subnet address, not parsed.
     */
    public String getNetmask() throws AttributeNotSetException;
    public void setNetmask(String x);
    public boolean hasNetmask();

    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();
}
