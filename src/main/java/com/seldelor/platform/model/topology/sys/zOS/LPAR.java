/*
 * Extends ComputerSystem with one LPAR ID string, so a partition keeps every computer-system
 * attribute plus that identifier.
 */
package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.platform.model.AttributeNotSetException;

/**
 * A logical partition of a computer system.
 */
public interface LPAR extends ComputerSystem
{
    public String getLPARID() throws AttributeNotSetException;
    public void setLPARID(String x);
    public boolean hasLPARID();
}
