/*
 * Groups arbitrary model objects under one members array, read, written and tested with get, set
 * and has, with no restriction on member type.
 */
package com.seldelor.platform.model.topology.core;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A collection of objects.
 */
public interface Collection extends ModelObject
{
    public ModelObject[] getMembers() throws AttributeNotSetException;
    public void setMembers(ModelObject[] x);
    public boolean hasMembers();
}
