package com.seldelor.platform.model.util;

import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;

import java.util.List;

/**
 * The stored objects a naming utility resolves GUIDs against.
 */
public interface NamingUtilityDataSource
{
    /** The stored object with the guid, or null. */
    public ModelObject getObjectByGuid(Guid guid);

    /** The guids of the stored objects known under any of the guids, in the version. */
    public List getMasterGuids(List guids, long version);
}
