package com.seldelor.platform.model.util;

import com.seldelor.platform.model.ModelObject;

import java.util.HashMap;
import java.util.List;

/**
 * Computes the GUIDs the naming rules give a model object and the objects it depends on.
 */
public interface NamingUtility
{
    /**
     * @param dependencyMap the objects to use for the objects the attributes refer to (a
     *            referred object, or its guid, to the object that stands for it)
     * @return one GuidResult per object named
     */
    public List computeGuidResults(ModelObject mo, HashMap dependencyMap);
}
