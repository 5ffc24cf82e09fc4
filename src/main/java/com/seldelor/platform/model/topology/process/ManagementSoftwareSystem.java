/*
 * Describes a reporting program by four string attributes: its name, the host it runs on, and the
 * manufacturer and product names. MSSObjectLink points to it, and each attribute has get, set and
 * has methods whose getter declares AttributeNotSetException.
 */
package com.seldelor.platform.model.topology.process;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A management software system: a program that reports topology objects.
 */
public interface ManagementSoftwareSystem extends ModelObject
{
    public String getMSSName() throws AttributeNotSetException;
    public void setMSSName(String x);
    public boolean hasMSSName();

    public String getHostname() throws AttributeNotSetException;
    public void setHostname(String x);
    public boolean hasHostname();

    public String getManufacturerName() throws AttributeNotSetException;
    public void setManufacturerName(String x);
    public boolean hasManufacturerName();

    public String getProductName() throws AttributeNotSetException;
    public void setProductName(String x);
    public boolean hasProductName();
}
