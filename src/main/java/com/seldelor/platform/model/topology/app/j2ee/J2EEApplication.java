/*
 * Declares a model object that holds an array of WSEndpoint objects, which callers read, write and
 * test through one get, set and has triple.
 */
package com.seldelor.platform.model.topology.app.j2ee;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.soa.WSEndpoint;

/**
 * A J2EE application.
 */
public interface J2EEApplication extends ModelObject
{
    public WSEndpoint[] getSAPs() throws AttributeNotSetException;
    public void setSAPs(WSEndpoint[] x);
    public boolean hasSAPs();
}
