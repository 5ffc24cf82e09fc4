/*
 * Base topology event for a change to one object. It holds the object's Guid, name and class name,
 * the user who made the change, an optional parent chain and a run id. The create, modify and
 * remove subclasses pass their arguments straight to one of the two constructors. After
 * construction only the parent chain and the run id can be changed, through their setters.
 */
package com.ibm.cdb.topomgr.events;

import com.seldelor.platform.model.Guid;

import java.util.List;

public class ObjectUpdateEvent extends TopologyEvent {

    private static final String COPYRIGHT =
	"\n\nLicensed Materials - Property of IBM\n5724-M19\n" +
	"(C)Copyright IBM Corporation 2006.\nAll Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication \n" +
	"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    Guid objGuid_;
    String objName_;
    String clsName_;
    String updatedBy_;
    /**
     * The raw List is kept by reference, and getParentChain returns this same object, so edits
     * made through it show in the event.
     */
    List parentChain_;
    /**
     * The 0L initializer is always overwritten, because both constructors assign runId.
     */
    long runId_ = 0L;

    public ObjectUpdateEvent(Guid guid, String objName, String clsName, String updatedBy,
        long runId) {
        objGuid_ =  guid;
        objName_ = objName;
        clsName_ = clsName;
        updatedBy_ = updatedBy;
        runId_ = runId;
    }

    public ObjectUpdateEvent(Guid guid, String objName, String clsName, String updatedBy, 
        List parentChain, long runId) {
        objGuid_ =  guid;
        objName_ = objName;
        clsName_ = clsName;
        updatedBy_ = updatedBy;
        parentChain_ = parentChain;
        runId_ = runId;
    }

    /**
	 * @return the guid
	 */
	public Guid getObjectGuid() {
		return objGuid_;
	}

	/**
	 * @return the object name
	 */
	public String getObjectName() {
		return objName_;
	}

	/**
	 * @return the class name
	 */
	public String getClassName() {
		return clsName_;
	}

	/**
	 * @return userName which updated this object
	 */
	public String getUpdatedBy() {
		return updatedBy_;
	}

	/**
	 * @return parentChain
	 */
	public List getParentChain() {
		return parentChain_;
	}
    
	/**
	 * @param c the parent chain
	 */
	public void setParentChain(List c) {
		parentChain_ = c;
	}
    
    /**
     * @return runId
     */
    public long getRunId() {
      return runId_;
    }
    
    /**
     * @param id the run id
     */
    public void setRunId(long id) {
      runId_ = id;
    }
}
