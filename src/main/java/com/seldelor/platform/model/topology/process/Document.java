/*
 * Describes a document by one URI string with get, set and has methods; WebService refers to
 * documents as its defining documents.
 */
package com.seldelor.platform.model.topology.process;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A document.
 */
public interface Document extends ModelObject
{
    public String getURI() throws AttributeNotSetException;
    public void setURI(String x);
    public boolean hasURI();
}
