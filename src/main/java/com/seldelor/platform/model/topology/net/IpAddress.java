/*
 * Declares an IP address model object whose two attributes each come as a getter, a setter and a
 * has-check.
 */
package com.seldelor.platform.model.topology.net;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * An IP address in dotted notation.
 */
public interface IpAddress extends ModelObject
{
    public String getDotNotation() throws AttributeNotSetException;
    public void setDotNotation(String x);
    public boolean hasDotNotation();

    /**
     * The getter declares AttributeNotSetException, so call hasFqdns before reading an array that
     * may be unset.
     */
    public Fqdn[] getFqdns() throws AttributeNotSetException;
    public void setFqdns(Fqdn[] x);
    public boolean hasFqdns();
}
