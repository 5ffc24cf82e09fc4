/*
 * Declares the web, secure web and RMI ports of a server's domain as model attributes.
 */
package com.seldelor.platform.model.domain;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * The domain of a server, with its ports.
 */
public interface CMDBDomain extends ModelObject
{
    /**
     * Ports are primitive ints, so an unset port has no sentinel value: the getter throws
     * AttributeNotSetException, and hasWebPort tells beforehand.
     */
    public int getWebPort() throws AttributeNotSetException;
    public void setWebPort(int x);
    public boolean hasWebPort();

    public int getWebsslPort() throws AttributeNotSetException;
    public void setWebsslPort(int x);
    public boolean hasWebsslPort();

    public int getRmiPort() throws AttributeNotSetException;
    public void setRmiPort(int x);
    public boolean hasRmiPort();
}
