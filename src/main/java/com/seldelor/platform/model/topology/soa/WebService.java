/*
 * Describes a web service by its name and namespace strings, the Document objects that define it
 * and the WSPort objects it offers.
 */
package com.seldelor.platform.model.topology.soa;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.process.Document;

/**
 * A web service.
 */
public interface WebService extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    public String getNamespace() throws AttributeNotSetException;
    public void setNamespace(String x);
    public boolean hasNamespace();

    /**
     * Each defining document carries its location in its URI attribute, so a caller follows this
     * array to Document.getURI to find the service's definitions.
     */
    public Document[] getDefiningDocs() throws AttributeNotSetException;
    public void setDefiningDocs(Document[] x);
    public boolean hasDefiningDocs();

    public WSPort[] getPorts() throws AttributeNotSetException;
    public void setPorts(WSPort[] x);
    public boolean hasPorts();
}
