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
}
