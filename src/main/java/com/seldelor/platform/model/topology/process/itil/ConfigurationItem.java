package com.seldelor.platform.model.topology.process.itil;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.topology.process.OrganizationalEntity;

/**
 * A configuration item (CI).
 */
public interface ConfigurationItem {

    /**
     * Fields declared in an interface are implicitly public, static and final, so this notice text
     * is a compile-time constant that every implementing class inherits under the same name. None
     * of the accessors below read it. Each attribute below is a get, set and has trio, and every
     * getter declares AttributeNotSetException. For the long and int attributes (audit and
     * lifecycle times, audit and lifecycle states), a primitive has no null to mark "unset", so
     * the matching has method is the only way to tell an unset value from zero. A new attribute
     * should follow the same trio pattern.
     */
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n"+
    "5724-N55\n"+
    "(C) Copyright IBM Corp.  2003, 2007\n"+
    "All Rights Reserved\n"+
    "US Government Users Restricted Rights -Use, duplication or \n"+
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Get the config item last update time
	 * @throws AttributeNotSetException
	 */
	abstract public String getConfigLastUpdate() throws AttributeNotSetException;

	/**
	 * Set the config last update time
	 * @param configLastUpdate the timestamp as a string
	 */
	abstract public void setConfigLastUpdate(String configLastUpdate);
	
	/**
	 * Returns true if the configLastUpdate attribute has been set
	 */
	abstract public boolean hasConfigLastUpdate();
	
	/**
	 * Get the configuration item category.
	 * @throws AttributeNotSetException
	 */
	abstract public String getCICategory() throws AttributeNotSetException;

	/**
	 * Set the configuration item category.
	 * @param ciCategory
	 */
	abstract public void setCICategory(String ciCategory);
	
	/**
	 * Returns true if the ciCategory attribute has been set
	 */
	abstract public boolean hasCICategory();
	
	/**
	 * Get the lastAuditTime
	 * @throws AttributeNotSetException
	 */
	abstract public long getLastAuditTime() throws AttributeNotSetException;

	/**
	 * Set the lastAuditTime attribute
	 * @param lastAuditTime
	 */
	abstract public void setLastAuditTime(long lastAuditTime);
	
	/**
	 * Returns true if the lastAuditTime attribute has been set
	 */
	abstract public boolean hasLastAuditTime();
	
	/**
	 * Get the lastLifecycleStateTime
	 * @throws AttributeNotSetException
	 */
	abstract public long getLastLifecycleStateTime() throws AttributeNotSetException;

	/**
	 * Set the lastLifecycleStateTime
	 * @param lastLifecycleStateTime
	 */
	abstract public void setLastLifecycleStateTime(long lastLifecycleStateTime);
	
	/**
	 * Returns true if the lastLifecycleStateTime has been set
	 */
	abstract public boolean hasLastLifecycleStateTime();
	
	/**
	 * Get the primaryOwner
	 * @throws AttributeNotSetException
	 */
	abstract public OrganizationalEntity getPrimaryOwner() throws AttributeNotSetException;

	/**
	 * Set the primaryOwner attribute
	 * @param primaryOwner
	 */
	abstract public void setPrimaryOwner(OrganizationalEntity primaryOwner); 
	
	/**
	 * Returns true if the primaryOwner has been set
	 */
	abstract public boolean hasPrimaryOwner();	

	/**
	 * Get the lastAuditState
	 * @throws AttributeNotSetException
	 */
	abstract public int getLastAuditState() throws AttributeNotSetException;

	/**
	 * Set the lastAuditState
	 * @param lastAuditState
	 */
	abstract public void setLastAuditState(int lastAuditState);
	
	/**
	 * Returns true if the lastAuditState has been set
	 */
	abstract public boolean hasLastAuditState();
	
	/**
	 * Get the assetTag
	 * @throws AttributeNotSetException
	 */
	abstract public String getAssetTag() throws AttributeNotSetException;

	/**
	 * Set the assetTag
	 * @param assetTag
	 */
	abstract public void setAssetTag(String assetTag);
	
	/**
	 * Returns true if the assetTag has been set
	 */
	abstract public boolean hasAssetTag();
	
	/**
	 * Get the LifecycleState
	 * @throws AttributeNotSetException
	 */
	abstract public int getLifecycleState() throws AttributeNotSetException;

	/**
	 * Set the LifecycleState
	 * @param lifecycleState
	 */
	abstract public void setLifecycleState(int lifecycleState);
	
	/**
	 * Returns true if the LifecycleState has been set
	 */
	abstract public boolean hasLifecycleState();
	
	/**
	 * Get the asset id
	 * @throws AttributeNotSetException
	 */
	abstract public String getAssetID() throws AttributeNotSetException;

	/**
	 * Set the asset id
	 * @param assetID
	 */
	abstract public void setAssetID(String assetID);
	
	/**
	 * Returns true if the asset ID has been set
	 */
	abstract public boolean hasAssetID();
	
}
