package com.ibm.cdb.topomgr.events;

/**
 * Receives the changes of the topology.
 */
public interface TopologyManagerEventListener {

    public void onObjectCreated(ObjectCreatedEvent event);

    public void onObjectModified(ObjectModifiedEvent event);

    public void onObjectRemoved(ObjectRemovedEvent event);
}
