/*
 * Builds the detail data map for one object. add() walks the getters of the object's model
 * interface by reflection and stores one ModelObjectLite per guid. In each copy, a referenced
 * model object is replaced by its guid, and add() recurses into it. getDetailData then handles
 * each dependency of the layout. It asks the topology manager of the version for relationships of
 * that type that have the object at the source or target end, and it adds the objects at the other
 * end. Their guids are stored on the root's light copy under the dependency's name, and
 * DataExtractor resolves them back to light copies from this map.
 */
package com.seldelor.proxy.api.presentation.detail;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.ibm.cdb.topomgr.TopologyManager;
import com.ibm.cdb.topomgr.TopologyManagerFactory;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.proxy.api.presentation.detail.data.Dependency;
import com.seldelor.proxy.api.presentation.detail.data.Layout;
import com.seldelor.proxy.api.presentation.detail.generator.TypeGenerator;
import com.seldelor.proxy.common.ModelObjectLite;

/**
 * The detail data of an object: a light copy (ModelObjectLite) of it and of every object it
 * refers to, down through them, by guid; and, for each dependency of its layout, the objects the
 * relationship joins it to, kept under the dependency's name.
 */
public class DetailTableHelper {

    public Map getDetailData(long version, ModelObject mo, Layout layout) {
        Map map = new HashMap();
        // The root is added first so that the dependency step can find its light copy. A null
        // object, or one without a guid, leaves the map empty, and the map is returned as it is.
        Guid guid = add(mo, map);
        ModelObjectLite lite = (ModelObjectLite) map.get(guid);
        if (layout == null || layout.getDependencyList().isEmpty() || lite == null) {
            return map;
        }
        TopologyManager tm = null;
        try {
            // A topology manager that cannot be obtained leaves the map with the attribute copies
            // only, and no dependency results.
            tm = TopologyManagerFactory.getDefaultFactory().getTopologyManager(version);
        } catch (Exception e) {
            return map;
        }
        for (Iterator it = layout.getDependencyList().iterator(); it.hasNext();) {
            Dependency d = (Dependency) it.next();
            try {
                String end = d.isSource() ? "source" : "target";
                // For relationship "contains", isSource true and guid G, the query is
                // type_=="contains" && source_=="G".
                Collection relations = tm.find(Relationship.class, "type_==\"" + d.getRelationship() + "\" && " + end + "_==\""
                    + guid + "\"", null, false);
                List related = new ArrayList();
                for (Iterator r = relations.iterator(); r.hasNext();) {
                    Relationship rel = (Relationship) r.next();
                    // When the object is the source, the other end is the target, and the other
                    // way round.
                    ModelObject other = d.isSource() ? rel.getTarget() : rel.getSource();
                    // The target class is given by its fully qualified name. A name that cannot be
                    // loaded throws, and the catch then drops the whole dependency.
                    if (d.getTargetClass() == null || Class.forName(d.getTargetClass()).isInstance(other)) {
                        // The other end is fetched again by guid so that add walks a full object.
                        // An object already in the map is not copied again, but its guid still
                        // goes into the list.
                        related.add(add(tm.getObjectByGuid(other.getGuid()), map));
                    }
                }
                // The result is stored under the dependency's name among the root's attributes. A
                // dependency with no matching relationships stores an empty Guid array.
                lite.getAllAttributes().put(d.getName(), related.toArray(new Guid[related.size()]));
            } catch (Exception e) {
                // a dependency that can not be read leaves its name unset
            }
        }
        return map;
    }

    /** Adds the light copies of the object and of those it refers to; the object's guid. */
    private static Guid add(ModelObject mo, Map map) {
        Guid guid = guidOf(mo);
        if (mo == null || guid == null || map.containsKey(guid)) {
            return guid;
        }
        Class intf = InterfaceIntrospector.getModelObjectInterface(mo);
        Map attributes = new HashMap();
        // The short type name drops the leading model package, so
        // com.seldelor.platform.model.topology.core.Relationship becomes
        // topology.core.Relationship.
        ModelObjectLite lite = new ModelObjectLite(displayName(mo), intf.getName(), attributes, guid, type(mo),
            intf.getName().replaceFirst("^com\\.seldelor\\.platform\\.model\\.", ""), TypeGenerator.getSubTypeFromOs(mo),
            lastModified(mo));
        map.put(guid, lite);
        Method[] methods = intf.getMethods();
        for (int i = 0; i < methods.length; i++) {
            String name = methods[i].getName();
            // Skips a bare "get", any getter that takes parameters, and getAllAttributes.
            if (!name.startsWith("get") || name.length() < 4 || methods[i].getParameterTypes().length > 0
                || name.equals("getAllAttributes")) {
                continue;
            }
            Object value;
            try {
                value = methods[i].invoke(mo, new Object[0]);
            } catch (Exception e) {
                // A getter that throws leaves its attribute out.
                continue;
            }
            // A single reference becomes a guid, and an array becomes a Guid array. A null entry,
            // or an entry without a guid, becomes null in that array.
            if (value instanceof ModelObject) {
                value = add((ModelObject) value, map);
            } else if (value instanceof ModelObject[]) {
                ModelObject[] items = (ModelObject[]) value;
                Guid[] guids = new Guid[items.length];
                for (int j = 0; j < items.length; j++) {
                    guids[j] = add(items[j], map);
                }
                value = guids;
            }
            // Null values, including a reference without a guid, are not stored.
            if (value != null) {
                attributes.put(attributeName(name.substring(3)), value);
            }
        }
        return guid;
    }

    /** As ModelFactory names attributes: the first letter lowered when the second is lower case. */
    private static String attributeName(String s) {
        // For example, "Name" becomes "name". "IPAddress" stays as it is because its second letter
        // is upper case, and "X" stays as it is because it is one letter.
        return s.length() < 2 || !Character.isLowerCase(s.charAt(1)) ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    private static Guid guidOf(ModelObject mo) {
        try {
            // AttributeNotSetException gives null; any other exception propagates to the caller.
            return mo != null && mo.hasGuid() ? mo.getGuid() : null;
        } catch (AttributeNotSetException e) {
            return null;
        }
    }

    private static String displayName(ModelObject mo) {
        try {
            if (mo.hasDisplayName()) {
                return mo.getDisplayName();
            }
            if (mo.hasLabel()) {
                return mo.getLabel();
            }
        } catch (AttributeNotSetException e) {
            // no name
        }
        // When there is neither a display name nor a label, the name attribute is read through its
        // getter, and null is returned if it has none.
        Object name = DataExtractor.getValue(mo, "name", null);
        return name == null ? null : name.toString();
    }

    private static String type(ModelObject mo) {
        Object type = DataExtractor.getValue(mo, "type", null);
        return type == null ? null : type.toString();
    }

    private static long lastModified(ModelObject mo) {
        try {
            return mo.getLastModifiedTime();
        } catch (Exception e) {
            // -1 marks a modification time that could not be read.
            return -1;
        }
    }
}
