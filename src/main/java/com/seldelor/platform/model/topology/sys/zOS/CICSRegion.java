/*
 * Extends AddressSpace with a version string and an ACB name, so a region also carries all the
 * address-space job, program and volume attributes.
 */
package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.AttributeNotSetException;

/**
 * A CICS region.
 */
public interface CICSRegion extends AddressSpace
{
    public String getVersionString() throws AttributeNotSetException;
    public void setVersionString(String x);
    public boolean hasVersionString();

    public String getACBName() throws AttributeNotSetException;
    public void setACBName(String x);
    public boolean hasACBName();
}
