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
 * This is a special case... during General Migration we will compare externally
 * defined concept of identity.
 */
public class GeneralMigrationNamingUtility extends NamingUtilityExternal
        implements NamingUtility {
    protected static Logger log_ = LogFactory
            .getLogger(GeneralMigrationNamingUtility.class);

    /**
     * Constructor which calls the super class which is set to an external
     * facility. This does not have its own specific rules
     * 
     * @param objectClassList
     * @param origin
     */
    protected GeneralMigrationNamingUtility(List objectClassList, String origin) {
        super(objectClassList, origin);
    }

    /**
     * Compute the GUID results for the specified object.
     */
    @Override
    public List computeGuidResults(ModelObject origin, HashMap dependencyMap) {

        // The inherited cache is required. Without it the method returns null rather than a list,
        // so callers must handle null as well as an empty list.
        if (cache == null) {
            log_.error(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.E.8"));
            return null;
        }
        log_.debug("Entry : computeGuids : for " + origin);

        HashMap guidMap = new HashMap();
        HashMap nameMap = new HashMap();
        HashSet traversedList = new HashSet();
        HashSet traversedChildList = new HashSet();

        HashMap sanCheck = new HashMap();
        ArrayList returnList = new ArrayList();

        if (guidMap == null || nameMap == null || traversedList == null
                || traversedChildList == null || returnList == null) {
            log_.error(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.E.9"));
            return null;
        }

        // Both arguments are required. The second log line names the missing one, and the method
        // again returns null.
        if (origin == null || dependencyMap == null) {
            log_.error(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.E.10"));
            if (origin == null)
                log_.error(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.E.11"));
            else
                log_.error(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.E.12"));

            return null;
        }

        // Determine the class of this object
        String objCls = null;
        // traverseAllRules receives the name of the object's model interface, not that of its
        // runtime class.
        objCls = InterfaceIntrospector.getModelObjectInterface(origin).getName();

        // The maps and traversed sets are created per call, so no state carries over between
        // calls. Results come back only through returnList.
        if (objCls != null) {
            // get the information for this object ...
            traverseAllRules(objCls, origin, dependencyMap, guidMap, nameMap,
                    null, traversedList, returnList, sanCheck);

        } else {
            // This failure is only logged, and an empty list is returned, unlike the null returns
            // above.
            log_.error(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.E.13"));
        }

        log_.debug("Exit : computeGuids : for " + origin);
        return returnList;
    }

}
