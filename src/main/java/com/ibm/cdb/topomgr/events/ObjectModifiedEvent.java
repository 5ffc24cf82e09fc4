/*
 * Records a change to one attribute of a topology object. The object's identity, the user, the
 * optional parent chain and the run id go to ObjectUpdateEvent, and this class keeps the attribute
 * name with its value before and after the change.
 */
package com.ibm.cdb.topomgr.events;

import com.seldelor.platform.model.Guid;

import java.util.List;

public class ObjectModifiedEvent extends ObjectUpdateEvent {

    private static final String COPYRIGHT =
	"\n\nLicensed Materials - Property of IBM\n5724-M19\n" +
	"(C)Copyright IBM Corporation 2006.\nAll Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication \n" +
	"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    String attrName_;
    /**
     * Both values are held as plain Object references exactly as passed, so either may be null and
     * they are never compared.
     */
    Object oldVal_;
    Object newVal_;

    public ObjectModifiedEvent(Guid guid, String objName, String clsName, String updatedBy, 
        String attrName, Object oldVal, Object newVal, long runId) {
        super(guid, objName, clsName, updatedBy, runId);
        attrName_ = attrName;
        oldVal_ = oldVal;   
        newVal_ = newVal;
    }

  /**
   * Same as the first constructor, except that the parent chain is stored instead of being left
   * null.
   */
  public ObjectModifiedEvent(Guid guid, String objName, String clsName, String updatedBy,
      String attrName, Object oldVal, Object newVal, List parentChain, long runId)
  {
     super(guid, objName, clsName, updatedBy, parentChain, runId);
     attrName_ = attrName;
     oldVal_ = oldVal;
     newVal_ = newVal;
  }

	/**
	 * @return the attribute name
	 */
	public String getAttrName() {
		return attrName_;
	}

	/**
	 * @return the old value
	 */
	public Object getOldVal() {
		return oldVal_;
	}

	/**
	 * @return the new value
	 */
	public Object getNewVal() {
		return newVal_;
	}
}
