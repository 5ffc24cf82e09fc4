/*
 * Declares SoftwareFix as a model object with two text attributes, a product identifier and a
 * manufacturer name, each with a getter, a setter and a has check.
 */
package com.seldelor.platform.model.topology.app;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A fix installed on software.
 */
public interface SoftwareFix extends ModelObject
{
    public String getProductId() throws AttributeNotSetException;
    public void setProductId(String x);
    public boolean hasProductId();

    public String getManufacturerName() throws AttributeNotSetException;
    public void setManufacturerName(String x);
    public boolean hasManufacturerName();
}
