package com.ibm.cdb.topomgr;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.GuidFormatException;

/**
 * A topology Persistent Object archives persistence related attributes of the object.
 */

public interface PersistentObject extends VersionedObject
{

    /**
     * Getter for deleted
     *
     * @return true if the PersistentObject has been deleted, false otherwise
     * @throws AttributeNotSetException If not set
     */
    public boolean getDeleted()
        throws AttributeNotSetException;

    /**
     * Getter for CMDBSource
     *
     * @return the source of the PersistentObject
     * @throws GuidFormatException If the Guid is not legal
     */
    Guid getCmdbSource()
        throws GuidFormatException;
}
