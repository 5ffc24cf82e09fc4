/*
 * Gives a media access device one String name, handled through a getter, a setter and a has test.
 */
package com.seldelor.platform.model.topology.dev;

import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.AttributeNotSetException;

/**
 * A device that reads and writes media.
 */
public interface MediaAccessDevice extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();
}
