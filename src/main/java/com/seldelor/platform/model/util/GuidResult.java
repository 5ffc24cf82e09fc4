package com.seldelor.platform.model.util;

import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;

import java.io.Serializable;
import java.util.List;

/**
* Class used to store information about a <code>ModelObject</code>.
* This class is a helper for {@link com.seldelor.platform.model.util.NamingUtility}.
*
* It is used to save the Guid list, master Guid list and a boolean variable regarding whether master Guid is found.
*
*/
public class GuidResult implements Serializable
{
    /**
    * Variable to store the original <code>ModelObject </code>.
    *
	* @serial
	*/
	private ModelObject object = null;

    /**
    * Variable to store the guid list of the object.
    *
	* @serial
	*/
	private List guidList=null;

    /**
    * Variable to store master flag
    *
	* @serial
	*/
	private boolean master=false;

    /**
    * Variable to store flag indicating it is multiple masters
    *
    * Default value is false
    *
	* @serial
	*/
	private boolean multipleMasters=false;

    /**
    * Variable to store master guid list
    *
    * Default value is null
    *
	* @serial
	*/
	private List masterGuidList=null;

    /**
    * Default Constructor
    * Set all flags to false, and default values to null.
    *
    */
  	public GuidResult()
  	{
    	// The object stays null until setObject is called, and hashCode cannot be used before
    	// then.
    	setObject(null);
        setGuidList(null);
        setMaster(false);
        setMultipleMasters(false);
        setMasterGuidList(null);
  	}

    /**
    * Constructor and set all mandatory parameters
    *
    * @param object The original <code>ModelObject</code>
    * @param guidList Guid List
    * @param master Flag to indicate if master found
    *
    */
  	public GuidResult(ModelObject object, List guidList, boolean master)
  	{
    	this.setObject(object);
        this.setGuidList(guidList);
        this.setMaster(master);
        // The three-argument form always clears the master list and the multiple-masters flag.
        this.setMasterGuidList(null);
        this.setMultipleMasters(false);
  	}

    /**
    * Method to get Guid list.
    *
    * @return List of Guid of <code>ModelObject</code>
    */
    public List getGuidList()
    {
        return this.guidList;
    }

    /**
    * Method to set Guid list.
    *
    * @param guidList List of <code>Guid</code>
    */
    public void setGuidList(List guidList)
    {
        this.guidList =guidList;
    }


    /**
    * Method to get Master Flag
    * If <code>True</code>, it indicates that a master guid was found
    *
    * @return boolean value
    */
	public boolean getMaster()
	{
		return this.master;
	}

    /**
    * Method to set Master Flag
    *
    * @param master
    */
	public void setMaster(boolean master)
	{
		this.master = master;
	}

    /**
    * Method to get Master Guid List
    *
    * @return Master Guid list
    */
	public List getMasterGuidList()
	{
		return this.masterGuidList;
	}

    /**
    * Method to set Master Guid List
    *
    * @param masterGuidList <code>Guid</code> list of Master Objects
    */
	public void setMasterGuidList(List masterGuidList)
	{
		this.masterGuidList= masterGuidList;
	}

    /**
    * Method to get MultipleMasters Flag
    * Returns <code>true</code> if multiple master objects exist.
    *
    * @return boolean values
    */
	public boolean getMultipleMasters()
	{
		return this.multipleMasters;
	}

    /**
    * Method to set MultipleMasters Flag
    *
    * @param multipleMasters
    */
	public void setMultipleMasters(boolean multipleMasters)
	{
		this.multipleMasters= multipleMasters;
	}

    /**
    * Method to get the original <code>ModelObject</code>
    *
    * @return returns the original <code>ModelObject</code>
    */
	public ModelObject getObject ()
    {
        return this.object;
    }

    /**
    * Method to set the original <code>ModelObject</code>
    *
    * @param object <code>ModelObject</code>
    */
	public void setObject(ModelObject object)
	{
    	this.object = object;
	}

    /**
    * Constructor for setting all the parameters, including the master guid list
    *
    * @param object The original <code>ModelObject</code>
    * @param guidList Guid list
    * @param master Flag to indicate if master found
    * @param multipleMaster Flag to indicate if there are multiple masters
    * @param masterGuidList Guid list of the master objects
    *
    */
  	public GuidResult(ModelObject object, List guidList, boolean master, boolean multipleMaster, List masterGuidList)
  	{
    	// This chains to the three-argument constructor first. The two assignments below must stay
    	// after it, or they would be reset to null and false.
    	this(object, guidList, master);
    	this.multipleMasters = multipleMaster;
    	this.masterGuidList= masterGuidList;
  	}
    
    /**
    * Hash code of the contained <code>ModelObject</code>.
    *
    * @return hash code depending on <code>ModelObject</code>
    */
    public int hashCode()
    {
		// A result with no object hashes to 0.
		return object == null ? 0 : object.hashCode();
    }
    
    /**
    * Override to compare guid in the GuidResult object with
    * the guids of the ModelObject in this GuidResult object.
    * If the guids are same, or the objects are the same reference, then condition returns true
    *
    * @param o input GuidResult object
    * @return boolean flag depending on <code>ModelObject</code>
    */
    public boolean equals(Object o)
    {
        // Only the contained objects are compared, never guidList or the flags. A probe such as
        // new GuidResult(mo, null, false) therefore matches a stored result for the same object.
        if (o == null)
        	return false;
        if (!(o instanceof GuidResult))
        	return false;
        GuidResult gr = (GuidResult)o;
		
		//The boolean equals informs whether the guids of both objects are the same
		//or whether the references are the same
		if (object != null && gr.object != null)
		{
			try
			{
				// Guids are compared only when both objects report one. An exception from hasGuid
				// or getGuid is swallowed.
				if (gr.object.hasGuid() && object.hasGuid())
				{
					Guid grGuid = gr.object.getGuid();
					Guid objGuid = object.getGuid();
					
					if (grGuid.equals(objGuid))
        				return true;
				}
			}
			catch(Exception ex)
			{
				// fall back to reference comparison
			}
			// Objects whose guids differ, or that lack one, are equal only when they are the same
			// instance.
			if (gr.object == object)
				return true;
			else
				return false;
        }
        // A null object on either side never compares equal, even against the same result.
        return false;
    }
}
