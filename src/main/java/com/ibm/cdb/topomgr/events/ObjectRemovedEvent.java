/*
 * Marks the removal of a topology object; it carries no extra state and forwards every argument
 * unchanged to ObjectUpdateEvent, where removedBy is stored as the updating user.
 */
package com.ibm.cdb.topomgr.events;

import com.seldelor.platform.model.Guid;

import java.util.List;

public class ObjectRemovedEvent extends ObjectUpdateEvent {

    private static final String COPYRIGHT =
	"\n\nLicensed Materials - Property of IBM\n5724-M19\n" +
	"(C)Copyright IBM Corporation 2006.\nAll Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication \n" +
	"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    public ObjectRemovedEvent(Guid guid, String objName, String clsName, String removedBy,
    		long runId) {
        super(guid, objName, clsName, removedBy, runId);
    }

    /**
     * Stores the given parent chain; with the first constructor it stays null unless
     * setParentChain is called later.
     */
    public ObjectRemovedEvent(Guid guid, String objName, String clsName, String removedBy, 
        List parentChain, long runId) {
        super(guid, objName, clsName, removedBy, parentChain, runId);
    }


}
