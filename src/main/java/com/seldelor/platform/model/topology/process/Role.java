/*
 * Describes a role by a name string and an array of Permission objects.
 */
package com.seldelor.platform.model.topology.process;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A role that persons have, with its permissions.
 */
public interface Role extends ModelObject
{
    public String getRoleName() throws AttributeNotSetException;
    public void setRoleName(String x);
    public boolean hasRoleName();

    /**
     * The array may also hold DataPermission objects, since that type extends Permission.
     */
    public Permission[] getPermissions() throws AttributeNotSetException;
    public void setPermissions(Permission[] x);
    public boolean hasPermissions();
}
