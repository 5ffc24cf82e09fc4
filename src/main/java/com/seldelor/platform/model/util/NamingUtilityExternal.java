package com.seldelor.platform.model.util;

import com.ibm.cdb.guid.GuidFactory;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.meta.NamingRule;
import com.seldelor.platform.model.topology.meta.NamingRuleAttribute;
import com.seldelor.platform.model.topology.meta.ObjectAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Names model objects by the naming rules of their classes. A rule whose attributes the object
 * all has gives one GUID: the name-based GUID (GuidFactory.createGuid) of the rule's name and its
 * values, as NamingRule.toString lists a rule's identifiers. An attribute that refers to another
 * object takes the first GUID of that object, named first.
 */
public class NamingUtilityExternal
{
    /** The model classes and their naming rules; null leaves nothing to name by. */
    protected NamingUtilityCache cache;

    protected String name;

    protected NamingUtilityExternal(List objectClassList, String name)
    {
        this.cache = objectClassList == null ? null : new NamingUtilityCache(objectClassList);
        this.name = name;
    }

    public List computeGuidResults(ModelObject mo, HashMap dependencyMap)
    {
        ArrayList returnList = new ArrayList();
        traverseAllRules(InterfaceIntrospector.getModelObjectInterface(mo).getName(), mo, dependencyMap, new HashMap(),
            new HashMap(), null, new HashSet(), returnList, new HashMap(), 0);
        return returnList;
    }

    /**
     * Fills guidMap[mo] with the GUIDs of the rules mo fills and nameMap[mo] with their names,
     * after naming the objects those rules refer to; adds a GuidResult for mo to returnList and
     * sets sanCheck[mo] to "false" (no master is known here).
     */
    protected void traverseAllRules(String objCls, ModelObject mo, HashMap dependencyMap, HashMap guidMap, HashMap nameMap,
        ModelObject parent, HashSet traversedList, ArrayList returnList, HashMap sanCheck, long version)
    {
        if (!traversedList.add(mo)) {
            return;
        }
        ArrayList guids = new ArrayList();
        ArrayList names = new ArrayList();
        List rules = cache == null ? new ArrayList() : cache.getNamingRules(objCls);
        for (int i = 0; i < rules.size(); i++) {
            String ruleName = ruleName(objCls, mo, dependencyMap, guidMap, nameMap, traversedList, returnList, sanCheck,
                version, (NamingRule) rules.get(i));
            if (ruleName != null) {
                names.add(ruleName);
                guids.add(guidOf(ruleName));
            }
        }
        guidMap.put(mo, guids);
        nameMap.put(mo, names);
        returnList.add(new GuidResult(mo, guids, false));
        sanCheck.put(mo, "false");
    }

    /** The rule's name and the object's values for it, or null when it lacks one. */
    private String ruleName(String objCls, ModelObject mo, HashMap dependencyMap, HashMap guidMap, HashMap nameMap,
        HashSet traversedList, ArrayList returnList, HashMap sanCheck, long version, NamingRule rule)
    {
        try {
            List attributes = new ArrayList();
            if (rule.hasNamingRuleAttributes()) {
                NamingRuleAttribute[] ruleAttributes = rule.getNamingRuleAttributes();
                for (int i = 0; i < ruleAttributes.length; i++) {
                    attributes.add(ruleAttributes[i].getAttributeMeta());
                }
            } else if (rule.hasNameAttributes()) {
                ObjectAttribute[] nameAttributes = rule.getNameAttributes();
                for (int i = 0; i < nameAttributes.length; i++) {
                    attributes.add(nameAttributes[i]);
                }
            }
            if (attributes.isEmpty()) {
                return null;
            }
            List values = new ArrayList();
            for (int i = 0; i < attributes.size(); i++) {
                String attribute = ((ObjectAttribute) attributes.get(i)).getName();
                Object value = Class.forName(objCls).getMethod("get" + attribute, new Class[0]).invoke(mo, new Object[0]);
                if (value instanceof ModelObject) {
                    value = dependency((ModelObject) value, dependencyMap, mo, guidMap, nameMap, traversedList, returnList,
                        sanCheck, version);
                }
                if (value == null) {
                    return null;
                }
                values.add(attribute + "=" + value);
            }
            return rule.getName() + values;
        } catch (Exception e) {
            // an attribute that is not set (or not of the class) leaves the rule unfilled
            return null;
        }
    }

    /** The first GUID of the object an attribute refers to (or of the one standing for it), named first. */
    private Object dependency(ModelObject ref, HashMap dependencyMap, ModelObject parent, HashMap guidMap, HashMap nameMap,
        HashSet traversedList, ArrayList returnList, HashMap sanCheck, long version) throws AttributeNotSetException
    {
        ModelObject dep = ref;
        if (dependencyMap != null && dependencyMap.get(ref) != null) {
            dep = (ModelObject) dependencyMap.get(ref);
        } else if (dependencyMap != null && ref.hasGuid() && dependencyMap.get(ref.getGuid()) != null) {
            dep = (ModelObject) dependencyMap.get(ref.getGuid());
        }
        traverseAllRules(InterfaceIntrospector.getModelObjectInterface(dep).getName(), dep, dependencyMap, guidMap, nameMap,
            parent, traversedList, returnList, sanCheck, version);
        List depGuids = (List) guidMap.get(dep);
        return depGuids == null || depGuids.isEmpty() ? null : depGuids.get(0);
    }

    private static Guid guidOf(String ruleName)
    {
        try {
            return new Guid(GuidFactory.getDefaultGuidFactory().createGuid(ruleName).toByteArray());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
