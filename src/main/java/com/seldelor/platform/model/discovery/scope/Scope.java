/*
 * Declares a discovery scope as a name and an array of scope elements, model attributes whose
 * getters throw AttributeNotSetException while unset, so check hasName or hasElements first.
 */
package com.seldelor.platform.model.discovery.scope;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A discovery scope: a named list of scope elements.
 */
public interface Scope extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    public ScopeElement[] getElements() throws AttributeNotSetException;
    public void setElements(ScopeElement[] x);
    public boolean hasElements();
}
