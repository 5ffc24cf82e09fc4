package com.seldelor.proxy.api.util;

import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.platform.xml.TransformationException;
import com.seldelor.platform.xml.XMLException;
import com.seldelor.platform.xml.XMLUtils;
import com.seldelor.proxy.api.client.ApiException;

/**
 * Model objects for the API client: new ones, their model interface, and their XML.
 */
public class ModelObjectFactory {

    public static final int DEPTH_INFINITE = ModelFactory.DEPTH_INFINITE;

    /** A new, serializable object of the model interface. */
    public static Object newInstance(Class modelInterface) {
        return ModelFactory.newInstance(modelInterface);
    }

    /** A copy of the object, with the objects it refers to copied down to the depth. */
    public static Object newInstance(Object modelObject, int depth) {
        return ModelFactory.newInstance(modelObject, depth);
    }

    public static Class getModelObjectInterface(ModelObject mo) {
        return InterfaceIntrospector.getModelObjectInterface(mo);
    }

    /** The objects as one XML document whose root element is the title. */
    public static String toXML(ModelObject[] mos, String title, int indent, int depth) throws TransformationException {
        try {
            XMLUtils xml = new XMLUtils(mos, title, depth, -1, null, null);
            xml.setIndent(indent);
            return xml.toXml();
        } catch (XMLException e) {
            throw new TransformationException(e.getMessage(), e);
        }
    }

    /** The objects, with the objects they refer to by guid, as an api-results document. */
    public static String toXML(ModelObject[] mos) throws ApiException {
        try {
            return toXML(mos, "api-results", 4, 1);
        } catch (TransformationException e) {
            throw new ApiException(e.getMessage(), e);
        }
    }
}
