/*
 * Joins one reported model object to the management software system that reported it, and adds a
 * source-token string. Both ends are single references, so each link names exactly one object and
 * one system.
 */
package com.seldelor.platform.model.topology.process;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * The link between a management software system and an object it reported.
 */
public interface MSSObjectLink extends ModelObject
{
    public ModelObject getObj() throws AttributeNotSetException;
    public void setObj(ModelObject x);
    public boolean hasObj();

    public ManagementSoftwareSystem getMss() throws AttributeNotSetException;
    public void setMss(ManagementSoftwareSystem x);
    public boolean hasMss();

    public String getMssSourceToken() throws AttributeNotSetException;
    public void setMssSourceToken(String x);
    public boolean hasMssSourceToken();
}
