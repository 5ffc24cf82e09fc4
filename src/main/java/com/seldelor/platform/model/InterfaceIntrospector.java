package com.seldelor.platform.model;

/**
 * Finds the model interface of a model object: the interface, extending ModelObject, that a
 * proxy or an implementation class implements.
 */
public class InterfaceIntrospector
{
    /** The model interface of the object, or null when it has none. */
    public static Class getModelObjectInterface(Object object)
    {
        return object == null ? null : getModelObjectInterface(object.getClass());
    }

    public static Class getModelObjectInterface(ModelObject object)
    {
        return getModelObjectInterface((Object) object);
    }

    /**
     * The model interface of a class: the class itself when it is a model interface, else the
     * first model interface it or a superclass implements; null when there is none.
     */
    public static Class getModelObjectInterface(Class cls)
    {
        if (cls == null)
            return null;
        if (cls.isInterface() && ModelObject.class.isAssignableFrom(cls))
            return cls;
        for (Class c = cls; c != null; c = c.getSuperclass())
        {
            Class[] interfaces = c.getInterfaces();
            for (int i = 0; i < interfaces.length; i++)
                if (ModelObject.class.isAssignableFrom(interfaces[i]))
                    return interfaces[i];
        }
        return null;
    }

    /**
     * The subtype of the object within its class: what its getSubType gives where it has one
     * (the light copies of the detail panels do), else none ("").
     */
    public static String getCollationSubtype(ModelObject object)
    {
        try {
            Object subType = object.getClass().getMethod("getSubType", new Class[0]).invoke(object, new Object[0]);
            return subType == null ? "" : subType.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
