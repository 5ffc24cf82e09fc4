/*
 * Describes a WebSphere data source as a J2EEResource with three String attributes and one object
 * reference, each kept through a get, set and has triple.
 */
package com.seldelor.platform.model.topology.app.j2ee.websphere;

import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.app.j2ee.J2EEResource;
import com.seldelor.platform.model.AttributeNotSetException;

/**
 * A WebSphere JDBC data source.
 */
public interface WebSphereJDBCDataSource extends J2EEResource
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    public String getJNDIName() throws AttributeNotSetException;
    public void setJNDIName(String x);
    public boolean hasJNDIName();

    public String getCategory() throws AttributeNotSetException;
    public void setCategory(String x);
    public boolean hasCategory();

    /**
     * Typed as plain ModelObject, so any model object can be stored here, and a caller that needs
     * a narrower type must cast.
     */
    public ModelObject getProvider() throws AttributeNotSetException;
    public void setProvider(ModelObject x);
    public boolean hasProvider();
}
