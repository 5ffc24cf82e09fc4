package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A DB2 data sharing group, and the DB2 subsystem it federates.
 */
public interface DB2DataSharingGroup extends ModelObject
{
    public DB2Subsystem getDB2Subsystem() throws AttributeNotSetException;
    public void setDB2Subsystem(DB2Subsystem x);
    public boolean hasDB2Subsystem();
}
