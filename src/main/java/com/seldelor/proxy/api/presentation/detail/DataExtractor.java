package com.seldelor.proxy.api.presentation.detail;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.proxy.common.ModelObjectLite;

/**
 * Reads an attribute of an object of the detail data, whatever the case of its name: of a light
 * copy, the value it holds, an object it refers to (by guid) as that object's light copy from the
 * detail data; of a full model object, its getter. Null when the object is null or the attribute
 * is not set.
 */
public class DataExtractor {

    public static Object getValue(ModelObject mo, String attribute, Map detailData) {
        if (mo == null) {
            return null;
        }
        if (mo instanceof ModelObjectLite) {
            ModelObjectLite lite = (ModelObjectLite) mo;
            if (attribute.equals("guid")) {
                return lite.hasGuid() ? lite.get("guid") != null ? lite.get("guid") : guidOf(lite) : null;
            }
            Object value = lite.get(attribute);
            if (value == null && lite.getAllAttributes() != null) {
                // as a full object's getter, the attribute is found whatever the case of its name
                for (Iterator it = lite.getAllAttributes().keySet().iterator(); it.hasNext();) {
                    String name = (String) it.next();
                    if (name.equalsIgnoreCase(attribute)) {
                        value = lite.get(name);
                    }
                }
            }
            if (value instanceof Guid) {
                return detailData == null ? null : detailData.get(value);
            }
            if (value instanceof Guid[]) {
                Guid[] guids = (Guid[]) value;
                ModelObjectLite[] lites = new ModelObjectLite[guids.length];
                for (int i = 0; i < guids.length; i++) {
                    lites[i] = detailData == null ? null : (ModelObjectLite) detailData.get(guids[i]);
                }
                return lites;
            }
            return value;
        }
        Method[] methods = InterfaceIntrospector.getModelObjectInterface(mo).getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equalsIgnoreCase("get" + attribute) && methods[i].getParameterTypes().length == 0) {
                try {
                    return methods[i].invoke(mo, new Object[0]);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static Guid guidOf(ModelObjectLite lite) {
        try {
            return lite.getGuid();
        } catch (Exception e) {
            return null;
        }
    }
}
