/*
 * Names a permission by a single string; DataPermission extends it, and Role holds an array of
 * permissions.
 */
package com.seldelor.platform.model.topology.process;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A permission.
 */
public interface Permission extends ModelObject
{
    public String getPermissionName() throws AttributeNotSetException;
    public void setPermissionName(String x);
    public boolean hasPermissionName();
}
