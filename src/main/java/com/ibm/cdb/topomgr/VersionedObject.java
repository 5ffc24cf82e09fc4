package com.ibm.cdb.topomgr;

/**
 * An object the topology manager keeps in versions.
 */
public interface VersionedObject {
}
