/*
 * Computes the GUID results for one model object by resolving the object's model interface name
 * and handing it to the inherited rule traversal. Each call builds fresh working maps and sets, so
 * nothing carries over between calls. The result is the list the traversal fills, or null when the
 * cache, the object or the dependency map is missing.
 */
package com.seldelor.platform.model.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.messages.PlatformModelLocalizedMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * {@link com.seldelor.platform.model.util.NamingUtility} used for general migration.
 * Computes the list of {@link GuidResult} objects for a <code>ModelObject</code>.
 */
 
public class GeneralMigrationNamingUtility extends NamingUtilityExternal implements NamingUtility
{
    // Static Members.
    protected static Logger log_ = LogFactory.getLogger(GeneralMigrationNamingUtility.class);

    protected GeneralMigrationNamingUtility(List objectClassList, String name)
    {
        super(objectClassList, name);
    }

    public List computeGuidResults(ModelObject mo, HashMap dependencyMap)
    {
    	// The cache field comes from the superclass. When it is unset, the method logs and returns
    	// null instead of a list, so callers must treat null differently from an empty result.
    	if (cache == null)
    	{
    		log_.error(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.E.8"));
    		return null;
    	}
        log_.debug("Entry : computeGuids : for " + mo);
        // These collections are the traversal's scratch state, and traverseAllRules fills them in
        // place. Only returnList leaves the method.
        HashMap guidMap = new HashMap();
        HashMap nameMap = new HashMap();
        HashSet traversedList=new HashSet();
		HashSet traversedChildList=new HashSet();
		HashMap sanCheck=new HashMap();
		ArrayList returnList = new ArrayList();
        
        String objCls = null;
		if (guidMap != null && nameMap != null && traversedList != null && traversedChildList != null && returnList != null)
		{

			if (mo != null && dependencyMap != null)
			{
                objCls = InterfaceIntrospector.getModelObjectInterface(mo).getName();
				// The traversal starts with no parent object and a starting value of 0.
				if (objCls != null)
					traverseAllRules(objCls, mo, dependencyMap, guidMap, nameMap, null, traversedList, returnList,sanCheck,0);
				else
					log_.error(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.E.13"));
               log_.debug("Exit : computeGuids : for " + mo);
				// If the interface name was null, no traversal ran, so the caller gets an empty
				// list rather than null.
				return returnList;
			}
			else
			{
        		// A null object or a null dependency map gives null, after a second message saying
        		// which input was missing.
        		log_.error(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.E.10"));
				if (mo == null)
        			log_.error(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.E.11"));
				else
        			log_.error(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.E.12"));
				
				return null;
			}
		}
		else
		{
        	log_.error(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.E.9"));		            
            
            return null;
		}    	
    }
}
