package com.seldelor.platform.model.util;

import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;

import java.io.Serializable;
import java.util.List;

/**
 * This object is used to associate an object with the Returned GUID values
 * following computing of results.
 */

public class GuidResult implements Serializable{
    /**
     * The fields are not transient, so serializing a result also serializes the held object and
     * the Guid list.
     */
    private ModelObject object;
    private List guidList;
    private boolean master;

    /**
     * Constructor
     */
    public GuidResult() {
        setObject(null);
        setGuidList(null);
        setMaster(false);
    }

    /**
     * Constructor
     * 
     * @param obj
     * @param results
     * @param master
     */
    public GuidResult(ModelObject obj, List results, boolean master) {
        setObject(obj);
        setGuidList(results);
        setMaster(master);
    }

    public void setObject(ModelObject obj) {
        object = obj;
    }

    public ModelObject getObject() {
        return object;
    }

    public void setGuidList(List guidList) {
        this.guidList = guidList;
    }

    public List getGuidList() {
        return guidList;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public boolean getMaster() {
        return this.master;
    }
    
    /**
     * Hashes on the held object alone; a result with no object hashes to 0.
     */
    public int hashCode(){
        return getObject() == null ? 0 : getObject().hashCode();
    }


    /**
     * This method is used to check if the object on one GuidResult is equal to
     * another or if the Guid of one is equal to the other. If either the object
     * or the Guid are equal this method return a true
     * 
     * @param check
     * @return true if the objects or their Guids match
     */
    public boolean equals(Object check) {
        // Check to see that the input object is not null...
        if (check == null)
            return false;

        // A subclass instance also passes this check, so different subclasses can compare equal.
        if (!(check instanceof GuidResult))
            return false;

        GuidResult gr = (GuidResult) check;

        // Do a presence check ...
        if (getObject() == null || gr.getObject() == null)
            return false;

        Guid grGuid, objGuid;

        // Guids are compared only when both objects report one. Any exception from hasGuid,
        // getGuid or Guid.equals is swallowed so the reference check below still runs. That check
        // uses ==, so distinct model objects match only through equal Guids.
        try {
            // Check the Guid of both the input and of this object ...
            if (gr.getObject().hasGuid() && this.getObject().hasGuid()) {
                // Point to the Guids ..
                grGuid = gr.getObject().getGuid();
                objGuid = getObject().getGuid();

                // If the Guids match return a true
                if (grGuid.equals(objGuid))
                    return true;

                // Else go on to do the next test

            }
        } catch (Exception ex) {
            // Do nothing.. allow to drop through
        }

        // Check for identical objects
        if (gr.getObject() == getObject())
            return true;

        // Else return false
        return false;
    }

}
