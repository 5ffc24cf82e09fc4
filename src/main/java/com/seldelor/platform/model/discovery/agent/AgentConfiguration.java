/*
 * Declares the model attributes of a discovery agent's configuration in the ModelObject pattern: a
 * getter that throws AttributeNotSetException while the attribute is unset, a setter, and a has
 * check to call first.
 */
package com.seldelor.platform.model.discovery.agent;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * The configuration of a discovery agent.
 */
public interface AgentConfiguration extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    public String getFamilyName() throws AttributeNotSetException;
    public void setFamilyName(String x);
    public boolean hasFamilyName();

    /**
     * getEnabled returns a primitive boolean, so an unset value cannot show as false; call
     * hasEnabled before reading it.
     */
    public boolean getEnabled() throws AttributeNotSetException;
    public void setEnabled(boolean x);
    public boolean hasEnabled();

    public String getSeedClassName() throws AttributeNotSetException;
    public void setSeedClassName(String x);
    public boolean hasSeedClassName();

    public ClassPathEntry[] getClassPath() throws AttributeNotSetException;
    public void setClassPath(ClassPathEntry[] x);
    public boolean hasClassPath();
}
