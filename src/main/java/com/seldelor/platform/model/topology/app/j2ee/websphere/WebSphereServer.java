/*
 * Extends AppServer with a name and a J2EEResource array, which can hold WebSphereJDBCDataSource,
 * JDBCConnectionPool and other resource objects together.
 */
package com.seldelor.platform.model.topology.app.j2ee.websphere;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.topology.app.AppServer;
import com.seldelor.platform.model.topology.app.j2ee.J2EEResource;

/**
 * A WebSphere server.
 */
public interface WebSphereServer extends AppServer
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    /**
     * Resources are stored as their common J2EEResource supertype, so callers test each element's
     * type before using subtype attributes.
     */
    public J2EEResource[] getResources() throws AttributeNotSetException;
    public void setResources(J2EEResource[] x);
    public boolean hasResources();
}
