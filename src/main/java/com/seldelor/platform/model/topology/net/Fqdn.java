/*
 * Holds a fully qualified domain name as one String; its getter has the same name as the type.
 */
package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A fully qualified domain name.
 */
public interface Fqdn extends ModelObject
{
    public String getFqdn() throws AttributeNotSetException;
    public void setFqdn(String x);
    public boolean hasFqdn();
}
