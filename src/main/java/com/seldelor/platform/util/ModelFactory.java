package com.seldelor.platform.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.platform.model.topology.net.BindAddress;
import com.seldelor.platform.util.messages.PlatformUtilLocalizedMessages;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Factory class used to create ModelObject instances.  This class
 * will return implimentation classes for known interfaces, and
 * proxy objects for any user defined interfaces.  It uses JVM
 * dynamic proxy support.
 */
public class ModelFactory implements InvocationHandler,Serializable {
    
    private static final Logger LOG = LogFactory.getLogger(ModelFactory.class);
    static final long serialVersionUID = 94301L;
    
    /** Map implimentation classes to interface classes */
    private static HashMap implClasses_ = new HashMap();
    
    private static boolean notInitialized_ = true;
    private static boolean implementationsAvailable_ = false;
    /**
     * Sentinel for unlimited depth. Any other value is a finite depth, and this one is never
     * decremented.
     */
    public static int DEPTH_INFINITE = -7;

    /** Should we recurse from L2 interfaces into segments? Default is false */
    private static boolean recurseSegment_ = Props.getBooleanProperty("com.seldelor.platform.xml.recurseSegment", false);
    
    private static Method hashCodeMethod_;
    private static Method equalsMethod_;
    private static Method toStringMethod_;
    /** Map of objects to decide whether to ignore or not */
    private static HashMap ignoreMap_;

    /** Classes looked up lazily through loadClass. */
    static Class objectClass, customBindAddressClass, bindAddressClass, relationshipClass, serializableClass, guidClass, modelObjectClass;

    static {
        try {
            // Object always declares these methods, so the NoSuchMethodException below is not
            // expected. It is turned into an Error rather than being handled.
            hashCodeMethod_ = (objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass).getMethod("hashCode", (Class[])null);
            equalsMethod_ = (objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass).getMethod("equals", new Class[] {(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass)});
            toStringMethod_ = (objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass).getMethod("toString", (Class[])null);

            // These keys are never copied by either copy path.
            ignoreMap_ = new HashMap(3);
            ignoreMap_.put("deleted", "");
            ignoreMap_.put("version", "");
            ignoreMap_.put("cmdbSource", "");

        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(e.getMessage());
        }
    }
    
    /**
     * Use this class as the null object so it can be copied
     * into the properties Map.
     */
    private static final NullClass NULL = new NullClass();


    private static void initialize() {
        try {
            Class.forName("com.seldelor.platform.model.ModelObjectImpl");
            implementationsAvailable_ = true;
        } catch (ClassNotFoundException e) {
            LOG.info(PlatformUtilLocalizedMessages.getString("PLATFORM.UTIL.I.45"));
        }
        notInitialized_ = false;
    }


    /**
     * Get a new instance of the given interface.
     * @param modelInterface Interface to create an instance of
     * @param useProxy Should we use a Proxy?  Necessary when editing in software.
     * @return ModelObject instance
     */
    public static Object newInstance(Class modelInterface, boolean useProxy) {
        // CustomBindAddress is never instantiated itself. A BindAddress with port 0 is returned
        // instead.
        if (modelInterface == (customBindAddressClass == null ? (customBindAddressClass = loadClass("com.seldelor.platform.model.topology.net.CustomBindAddress")) : customBindAddressClass)) {
            BindAddress ba = (BindAddress) newInstance1((bindAddressClass == null ? (bindAddressClass = loadClass("com.seldelor.platform.model.topology.net.BindAddress")) : bindAddressClass), useProxy);
            ba.setPortNumber(0);  // custom BA
            return ba;
        } else if (modelInterface == (bindAddressClass == null ? (bindAddressClass = loadClass("com.seldelor.platform.model.topology.net.BindAddress")) : bindAddressClass)) {
            BindAddress ba = (BindAddress) newInstance1((bindAddressClass == null ? (bindAddressClass = loadClass("com.seldelor.platform.model.topology.net.BindAddress")) : bindAddressClass), useProxy);
            // A plain BindAddress starts with path "(none)".
            ba.setPath("(none)");
            return ba;
        } else {
            Object instance = newInstance1(modelInterface, useProxy);
            // A Relationship's type is the full interface name, e.g. com.x.Uses gives
            // "com.x.Uses".
            if ((relationshipClass == null ? (relationshipClass = loadClass("com.seldelor.platform.model.topology.core.Relationship")) : relationshipClass).isAssignableFrom(modelInterface)) {
                ((Relationship) instance).setType(modelInterface.getName());
            }
            return instance;
        }
    }

    private static Object newInstance1(Class modelInterface, boolean useProxy) {

        if (useProxy == false) {
            // The implementation probe runs once. If ModelObjectImpl cannot be loaded, every
            // non-proxy request falls back to a proxy.
            if (notInitialized_) {
                initialize();
            }
            
            if (implementationsAvailable_) {
                try {
                    Class impl = (Class)implClasses_.get(modelInterface);
                    if (impl == null) {
                        // Implementations are found by naming convention: com.x.Foo maps to
                        // com.x.FooImpl. The result is cached per interface, and any failure is
                        // logged and falls through to a proxy.
                        String implName = modelInterface.getName() + "Impl";
                        impl = Class.forName(implName);
                        implClasses_.put(modelInterface, impl); // cache the class
                    }
                    return impl.newInstance();
                } catch (ClassNotFoundException e) {
                    LOG.warning(PlatformUtilLocalizedMessages.getFormattedString("PLATFORM.UTIL.W.46", new Object[] {modelInterface}));
                } catch (InstantiationException e) {
                    LOG.warning(PlatformUtilLocalizedMessages.getFormattedString("PLATFORM.UTIL.W.47", new Object[] {modelInterface}));
                } catch (IllegalAccessException e) {
                    LOG.warning(PlatformUtilLocalizedMessages.getFormattedString("PLATFORM.UTIL.W.48", new Object[] {modelInterface}));
                }
            }
        }
        // The proxy also implements Serializable, and the handler is Serializable, so a proxy can
        // be serialized together with its property map.
        return Proxy.newProxyInstance(modelInterface.getClassLoader(),
                  new Class[] {modelInterface, (serializableClass == null ? (serializableClass = loadClass("java.io.Serializable")) : serializableClass)},
                  new ModelFactory());
    }

    /**
     * Get a new instance of the given interface.  Only use this method when
     * creating objects to be added to the DB.  For reading an editing objects
     * in software, use the newInstance(class, true) method.
     *
     * @param modelInterface Interface to create an instance of
     *
     * @return ModelObject instance
     */
    public static Object newInstance(Class modelInterface) {
        return newInstance(modelInterface, false);
    }

    /**
     * @param modelObject The object to be cloned
     *
     * @return Clone of the ModelObject
     */
    public static Object newInstance(Object modelObject) {
        // This makes an unlimited-depth clone with fresh tracking maps and no attribute filter.
        return newInstance(modelObject, DEPTH_INFINITE /*depth*/, null /*guidMap*/, null /*depthMap*/, null /*attribs*/);
    }

    /**
     * @param modelObject The object to be cloned
     *
     * @param depth The depth to clone ModelObjects
     * @param attributeList Attributes to clone
     *
     * @return Clone of the ModelObject
     */
    public static Object newInstance(Object modelObject, int depth, HashMap attributeList) {
        return newInstance(modelObject, depth, null, null, attributeList);
    }

    /**
     * @param modelObject The object to be cloned
     *
     * @param depth The depth to clone ModelObjects
     *
     * @return Clone of the ModelObject
     */
    public static Object newInstance(Object modelObject, int depth) {
        return newInstance(modelObject, depth, null, null, null);
    }

    /**
     * @param modelObject The object to be cloned
     * @param depth The depth to clone ModelObjects
     *
     * @return Clone of the ModelObject
     */
    private static Object newInstance(Object modelObject, int depth, HashMap guidMap, HashMap depthMap, HashMap attribs) {

        /* make one of these for every object - if the object is already in the
         * hashmap, and its recorded depth is greater than or equal to the requested
         * depth then there is no work to do.
         */

        /*
         * Just some info on the logic here.
         * 1. depth is infinite or positive.
         * 1a. if the object is in the hashmap, and the depth in the hashmap is
         * less than the requested depth, keep working, otherwise, return the one from the hashmap.
         * 1b. else continue working
         * 2. depth is zero or negative
         * 2a. if attribute list contains guid, and object instanceof ModelObject
         * attempt to copy just the guid.
         */
        Class modelInterface = InterfaceIntrospector.getModelObjectInterface(modelObject);
        // Objects with no model interface are returned as the same instance, not cloned.
        if (modelInterface == null) {
            LOG.error(PlatformUtilLocalizedMessages.getString("PLATFORM.UTIL.E.49"));
            return modelObject;
        }

        // Fresh maps are made per top-level call and then shared down the whole recursion, so
        // every object reached is cloned once per call.
        if (guidMap == null) {
            guidMap = new HashMap(1000);
        }

        if (depthMap == null) {
            depthMap = new HashMap(1000);
        }

        /* the source object itself is the key */
        Object key = modelObject;

        // The same source already cloned at an equal or greater depth is reused. A shallower
        // earlier clone is rebuilt, and its entries are overwritten.
        if (guidMap.containsKey(key)) {
            /* If depth exists and is greater/equal, then return that.
             * if not, it will get overwritten with the new depth.
             */
            if (((Integer)depthMap.get(key)).intValue() == DEPTH_INFINITE
                    || (depth != DEPTH_INFINITE && ((Integer)depthMap.get(key)).intValue() >= depth)) {
                return guidMap.get(key);
            }
        }

        // This yields an implementation class when one is available, which the field-writing copy
        // path needs.
        Object clonedObject = newInstance(modelInterface);
        // The clone is registered before its attributes are copied, so a cycle back to this source
        // (A refers to B, B refers to A) finds the half-built clone in guidMap instead of
        // recursing forever. Child calls pass a lower depth or DEPTH_INFINITE again, so the
        // recorded depth is always >= the requested one and the lookup succeeds.
        guidMap.put(key, clonedObject);
        depthMap.put(key, new Integer(depth));

        copyModelObjectAttributes(modelObject, clonedObject, depth, guidMap, depthMap, attribs);

        LOG.debug("Created clone for " + modelInterface.getName());

        return clonedObject;
    }
    
    /**
     * Get a new instance of the given interface.
     * @param modelInterface Interface to create an instance of
     * @param attrValueMap Map of attribute name-value pairs
     * @return ModelObject instance
     */
    public static Object newInstance(Class modelInterface, Map attrValueMap)
                                            throws Exception {
        /* use proxies by default */
        if (notInitialized_) {
            initialize();
        }

        // Objects built from an attribute map are always proxies, backed by that map.
        return Proxy.newProxyInstance(modelInterface.getClassLoader(),
                  new Class[] {modelInterface, serializableClass == null ? serializableClass = loadClass("java.io.Serializable") : serializableClass},
                 new ModelFactory(attrValueMap));
    }
    
    /** map of attribute name-values pairs */
    private Map properties_ = new HashMap();

    public ModelFactory() {
        // empty
    }
    
    public ModelFactory(Map attrValueMap) {
        if (attrValueMap != null) {
            // The caller's map is used as the backing store itself. Setters write into it, and
            // later changes to it show through the getters.
            properties_ = attrValueMap;
        }
    }
    
    public Object invoke(Object obj, Method method, Object[] args) throws Throwable {
        // make sure we don't catch any Object methods
        if (method.getDeclaringClass() == (objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass)) {
            
            Class declaringClass = method.getDeclaringClass();
            if (declaringClass == (objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass)) {
                 if (method.equals(hashCodeMethod_)) {
                    return proxyHashCode(obj);
                 } else if (method.equals(equalsMethod_)) {
                     return proxyEquals(obj, args[0]);
                 } else if (method.equals(toStringMethod_)) {
                     return propertiesToString();
                 } else {
                     return method.invoke(this, args);
                 }
            }
        }
        
        // not an Object method, so do something with it!
        String methodName = method.getName();
        // This must be tested before the "get" prefix branch, or the call would be looked up as a
        // property named "allAttributes" and throw AttributeNotSetException.
        if (methodName.equals("getAllAttributes")) {
            // filter out any nulls
            return stripNullValues(properties_);
        } else if (methodName.startsWith("get")) {
            String propertyName = toLowerFirst(methodName.substring(3));
            Object returnVal = properties_.get(propertyName);
            // A key that was never set gives null from the map and throws. A key set to null holds
            // the NULL placeholder and returns null. This is how a proxy tells "unset" apart from
            // "set to null".
            if (returnVal == null) {
                throw new AttributeNotSetException(
                    obj.getClass().getName() + "." + methodName);
            } else if (NULL.equals(returnVal)) {
                // the value is actually null
                return null;
            }
            return returnVal;
        } else if (methodName.startsWith("set")) {
            String propertyName = toLowerFirst(methodName.substring(3));
            // Null is stored as NULL so that a later has call returns true and a get call returns
            // null instead of throwing.
            if (args[0] == null) {
                // store the null object
                properties_.put(propertyName, NULL);
            } else {
                properties_.put(propertyName, args[0]);
            }
            // set methods have no return value
            return null;
        } else if (methodName.startsWith("has")) {
            String propertyName = toLowerFirst(methodName.substring(3));
            // This is true for attributes explicitly set to null, because they hold the non-null
            // NULL placeholder.
            return properties_.get(propertyName) != null;
        }

        return method.invoke(this, args);
    }

    
    private String propertiesToString() {
        // The output looks like "{name=foo;portNumber=80}". Key order follows the HashMap and is
        // not fixed. Model values print as their interface, and arrays of them print as that
        // interface with "[]" appended.
        StringBuffer str = new StringBuffer("{");
        Set keys = properties_.keySet();
        Iterator kIter = keys.iterator();
        boolean separator = false;
        while (kIter.hasNext()) {
            String name = (String)kIter.next();
            Object val = properties_.get(name);

            if (separator) {
                str.append(";");
            } else {
                separator = true;
            }

            str.append(name);
            str.append("=");

            // For arrays, the component type is printed rather than the elements.
            if (val.getClass().isArray()) {
                str.append(InterfaceIntrospector.getModelObjectInterface(val.getClass().getComponentType()));
                str.append("[]");
            } else if (val instanceof ModelObject) {
                str.append(InterfaceIntrospector.getModelObjectInterface(val.getClass()));
            } else {
                str.append(val.toString());
            }
        }
        str.append("}");
        return str.toString();
    }
    
    /**
     * Strip the NULL placeholder values from the map.
     */
    Map stripNullValues(Map m) {
        Map newMap = new HashMap(13);
        Iterator iter = m.keySet().iterator();
        while (iter.hasNext()) {
            Object k = iter.next();            
            // This builds a new map, so changes to the result do not reach properties_. The values
            // themselves are shared.
            if (NULL.equals(m.get(k)) == false) {
                newMap.put(k, m.get(k));
            }
        }

        return newMap;
    }

    private Integer proxyHashCode(Object proxy) {
        return new Integer(System.identityHashCode(proxy));
    }

    private Boolean proxyEquals(Object proxy, Object other) {
        return (proxy == other ? Boolean.TRUE : Boolean.FALSE);
    }
    
    /**
     * Convenience method to get an interface property with the first character lowercase.
     */
    private static String toLowerFirst(String s) {
        // The name must have at least two characters, or substring(1,2) throws. The first letter
        // is lowered only when the second is lowercase: "Guid" becomes "guid", while "IPAddress"
        // stays "IPAddress".
        char[] testkc = s.toString().substring(1,2).toCharArray();
        if (Character.isLowerCase(testkc[0])) {
            s = s.substring(0,1).toLowerCase(Locale.ENGLISH) + s.substring(1);
        }

        return s;
    }

    private static void copyModelObjectAttributes(Object from, Object to, int depth, HashMap guidMap, HashMap depthMap, HashMap attribs) {
        /**
         * Leaf object
         * 1. if attribs list is null or contains guid then just attempt to copy the guid
         * 2. otherwise copy nothing
         */

        if ((depth <= 0) && (depth != DEPTH_INFINITE) && (from instanceof ModelObject)) {
            if (attribs == null || attribs.containsKey("guid")) {
            } else {
                /* This attribute list doesn't include guid so don't do anything */
                return;
            }

            /* depth is zero or less */
            try { 
                Method getmeth = from.getClass().getMethod("getGuid");
                Object value = getmeth.invoke((Object)from, (Object[])null);

                Method setmeth = to.getClass().getMethod("setGuid", new Class[]{guidClass == null ? guidClass = loadClass("com.seldelor.platform.model.Guid") : guidClass});
                setmeth.invoke((Object)to, value);

            } catch (Exception e) {
                LOG.debug("Skipping guid attribute: " + e);
            }
            return;
        }

        Map map = null;

        /* Not a leaf - copy the allAtributes map to the new object. */
        try {
            // The attribute map is read only for unfiltered copies. When attribs is given, copying
            // always goes through oldAttributeCopy, which honours the filter.
            if (attribs==null) {
                map = ((ModelObject)from).getAllAttributes();
            }
        } catch (Exception e) {
            LOG.debug("didn't get all attribs for: " + from, e);
        }

        /* Not empty */
        if ((map != null) && (map.keySet().size() > 1) && (to instanceof Proxy == false)) {

            if (depth != DEPTH_INFINITE) {
                depth--;
            }

            Iterator iter = map.keySet().iterator();
            /* Map containing only the attribs successfully copied */
            HashMap newAllAttribs = new HashMap(map.keySet().size());

            while (iter.hasNext()) {
                String key = (String)iter.next();
                Object value = map.get(key);

                try {
                    /*
                     * Ignore certain attributes
                     */
                    if (ignoreMap_.containsKey(key) == true) {
                        continue;
                    }

                    /* Copy each attribute by hand rather than the allAttributes
                     * map itself, setting the _ field and the Defined_ flag.
                     */

                    /* Unless recurseSegment_ is set, Segments beneath
                     * L2 interfaces are cloned with depth 0 only.
                     */
                    String fromClassName = "";
                    if (from instanceof ModelObject) {
                        fromClassName = InterfaceIntrospector.getModelObjectInterface(from).getName();
                    }

                    if (value instanceof ModelObject) {
                        ModelObject mo = (ModelObject)value;
                        String valClassName = InterfaceIntrospector.getModelObjectInterface(mo).getName();

                        // Unless recurseSegment_ is set, a Segment reached from an L2Interface is
                        // cloned at depth 0. That gives it only its guid, which stops the walk
                        // from spreading through the whole segment.
                        if ((recurseSegment_ == false) &&
                             (fromClassName.equals("com.seldelor.platform.model.topology.net.L2Interface") &&
                              valClassName.equals("com.seldelor.platform.model.topology.net.Segment"))) {
                            value = newInstance(value, 0 /*depth*/, guidMap, depthMap, null);
                        } else {
                            value = newInstance(value, depth, guidMap, depthMap, null);
                        }
                    }

                    // if array of ModelObjects, then copy each object
                    if (value != null && value.getClass().isArray() &&
                        (modelObjectClass == null ? modelObjectClass = loadClass("com.seldelor.platform.model.ModelObject") : modelObjectClass).isAssignableFrom(value.getClass().getComponentType())) {

                        int length = Array.getLength(value);
                        Object newvalue = Array.newInstance(value.getClass().getComponentType(), length);
                        Object clone = null;
                        for (int m = 0; m < length; m++) {
                            Object innerValue = Array.get(value, m);
                            if (innerValue instanceof ModelObject) {
                                ModelObject mo = (ModelObject)innerValue;
                                String valClassName = InterfaceIntrospector.getModelObjectInterface(mo).getName();
                                // This applies the same L2Interface/Segment cut-off to each array
                                // element. fromClassName is "" when the source is not a
                                // ModelObject, so the cut-off never applies then.
                                if ((recurseSegment_ == false) &&
                                    (fromClassName.equals("com.seldelor.platform.model.topology.net.L2Interface") &&
                                     valClassName.equals("com.seldelor.platform.model.topology.net.Segment"))) {
                                    clone = newInstance(Array.get(value, m), 0 /*depth*/, guidMap, depthMap, null);
                                } else {
                                    clone = newInstance(Array.get(value, m), depth, guidMap, depthMap, null);
                                }
                            } else {
                                clone = newInstance(Array.get(value, m), depth, guidMap, depthMap, null);
                            }
                            Array.set(newvalue, m, clone);
                        }
                        value = newvalue;
                    }


                    String attr1 = key + "_"; /* Attribute key */

                    /*
                     .. and the {key}Defined_ property
                     */

                    String attr2 = key + "Defined_"; /* Defined property*/
                    Field f = null;

                    /* set the {key/}_ attribute (value) */
                    f = to.getClass().getDeclaredField(attr1);
                    f.setAccessible(true);
                    f.set(to, value);

                    /* set the {key}Defined_ attribute (boolean) */
                    f = to.getClass().getDeclaredField(attr2);
                    f.setAccessible(true);
                    f.set(to, Boolean.TRUE);

                    // newAllAttribs holds the cloned values, so the copy's allAttributes_ does not
                    // point at the source's nested objects.
                    newAllAttribs.put(key, value);

                } catch (Exception e) {
                    LOG.debug("Skipping attribute " + key + ", " + e);
                    if (e.getCause() != null) {
                        LOG.debug("Skipping attribute cause: " + e.getCause());
                    }
                }
            }

            /* now check for
             * - getDisplayName
             * - getCreatedBy
             * - getLastModifiedBy
             * - getLastModifiedTime
             */
            String[] extraFields = new String[] {"DisplayName", "CreatedBy", "LastModifiedBy", "LastModifiedTime"};
            Method[] meths = new Method[extraFields.length];
            for (int i=0; i<extraFields.length; i++) {
                try {
                    String attr1 = "get" + extraFields[i];
                    meths[i] = from.getClass().getMethod(attr1, (Class[])null);
                } catch (Exception e) {
                    /* The method doesn't exist, and since the copy is based on the
                     * get method, it's ok to just log and move on.
                     */
                    LOG.debug("field missing: get" + extraFields[i] + ", " + e, e);
                }
            }

            /* Rely on running through the standard methods */
            oldAttributeCopy(from, to, meths, (depth == DEPTH_INFINITE) ? depth : depth + 1, guidMap, depthMap, attribs);


            /* Set the allAttributes to the modified map */
            if (newAllAttribs.size() > 0) {
                // allAttributes_ is replaced only if at least one attribute was copied. Otherwise
                // the new object keeps whatever its constructor set.
                try {
                    Field f = to.getClass().getDeclaredField("allAttributes_");
                    f.setAccessible(true);
                    f.set(to, newAllAttribs);
                } catch (Exception e) {
                    LOG.debug("unable to set allAttributes: " + e, e);
                }
            }

            return;
        }

        // Without an attribute map, every public method of the source is scanned for getters.
        Method[] methods = from.getClass().getMethods();
        oldAttributeCopy(from, to, methods, depth, guidMap, depthMap, attribs);
    }

    /** Copy attributes from one implementation object to another */
    private static void oldAttributeCopy(Object from, Object to, Method[] methods, int depth, HashMap guidMap, HashMap depthMap, HashMap attribs) {

        /**
         * Leaf object: just attempt to copy the guid
         */

        if ((depth <= 0) && (depth != DEPTH_INFINITE) && (from instanceof ModelObject)) {
            /* depth is zero or less */

            try { 
                Method getmeth = from.getClass().getMethod("getGuid");
                Object value = getmeth.invoke((Object)from, (Object[])null);

                Method setmeth = to.getClass().getMethod("setGuid", new Class[]{guidClass == null ? guidClass = loadClass("com.seldelor.platform.model.Guid") : guidClass});
                setmeth.invoke((Object)to, value);

            } catch (Exception e) {
                LOG.debug("Skipping guid attribute: " + e);
            }
            return;
        }

        /* Depth > zero */
        if (depth != DEPTH_INFINITE) {
            depth--;
        }

        for (int i = 0; i < methods.length; i++) {
            if (methods[i] == null) {
                continue;
            }
            if ((methods[i].getName().startsWith("get")) &&
                ((modelObjectClass == null ? modelObjectClass = loadClass("com.seldelor.platform.model.ModelObject") : modelObjectClass).isAssignableFrom(methods[i].getDeclaringClass()) == false)) {
                /* A getXXX method that isn't from the ModelObject interface */

            }

            // Only getters declared on a ModelObject type are copied. Getters inherited from
            // Object or other types, such as getClass, are ignored.
            if ((methods[i].getName().startsWith("get")) &&
                ((modelObjectClass == null ? modelObjectClass = loadClass("com.seldelor.platform.model.ModelObject") : modelObjectClass).isAssignableFrom(methods[i].getDeclaringClass()) == true)) {
                // a getXXX method that is from the ModelObject interface

                String attribute = methods[i].getName().substring(3);
                String setter = "set" + attribute;
                String hasser = "has" + attribute;
                String key = toLowerFirst(attribute);

                /*
                 * Skip ignored attributes.
                 */
                if (ignoreMap_.containsKey(key)) {
                    continue;
                }

                try {
                    // If the attribs list is not empty, then only copy things on the list
                    if (attribs == null || attribs.containsKey(key)) {
                        // skip if the attribute has a has method and it's 'false'
                        try {
                            // An attribute whose boolean has method returns false is skipped. A
                            // missing or non-boolean has method does not block the copy.
                            Method hasMeth = from.getClass().getMethod(hasser, (Class[])null);
                            if (hasMeth.getReturnType() == boolean.class) {
                                if ((Boolean)hasMeth.invoke((Object)from, (Object[])null)) {
                                    // copy attribute
                                } else {
                                    continue; // next method
                                }
                            }
                        } catch (Exception skip) {}


                        Method getMeth = methods[i];
                        Method setMeth = null;
                        // The setter is matched on the getter's exact return type. If there is no
                        // match, setMeth stays null and the field-writing fallback is used.
                        try {setMeth = to.getClass().getMethod(setter, new Class[] {getMeth.getReturnType()});} catch (Exception skip) { /* method may not exist? */ }

                        Object value = getMeth.invoke((Object)from, (Object[])null);

                        /**
                         * If this value is a clonable object then clone it.
                         */
                        if (value instanceof ModelObject) {
                            value = newInstance(value, depth, guidMap, depthMap, null);
                        }

                        // if array of ModelObjects, then copy each object
                        if (value != null && value.getClass().isArray() &&
                            (modelObjectClass == null ? modelObjectClass = loadClass("com.seldelor.platform.model.ModelObject") : modelObjectClass).isAssignableFrom(value.getClass().getComponentType())) {

                            int length = Array.getLength(value);
                            Object newvalue = Array.newInstance(value.getClass().getComponentType(), length);
                            for (int m = 0; m < length; m++) {
                                Object clone = newInstance(Array.get(value, m), depth, guidMap, depthMap, null);
                                Array.set(newvalue, m, clone);
                            }
                            value = newvalue;
                        }

                        if (setMeth != null) {
                            // there was a set method
                            setMeth.invoke((Object)to, new Object[] {value});
                        } else if (attribute.indexOf("AllAttributes") != -1) {
                            // don't bother
                        } else {
                            // no set method, attempt to set the private fields directly
                            Field[] fields = to.getClass().getDeclaredFields();
                            /* Attribute key */
                            String attr1 = key + "_";
                            /* .. and the {key}Defined_ property */
                            String attr2 = key + "Defined_"; /* Defined property*/

                            int setCount = 0;

                            // walk the declared fields backwards until both are set
                            for (int ii = fields.length - 1; ii >= 0 && setCount < 2; ii--) {
                                if (fields[ii].getName().equals(attr1)) {
                                    fields[ii].setAccessible(true);
                                    fields[ii].set(to, value);
                                    setCount++;
                                }

                                if (fields[ii].getName().equals(attr2)) {
                                    fields[ii].setAccessible(true);
                                    fields[ii].set(to, Boolean.TRUE);
                                    setCount++;
                                }
                            }

                            if (setCount != 2) {
                                // did not find all the fields directly
                                LOG.debug("Unable to set attribute: " + attr1);
                            }
                        }
                    }
                } catch (Exception e) {
                    // log the failure unless the attribute simply wasn't set
                    if (e.getCause() != null && (e.getCause() instanceof AttributeNotSetException == false)) {
                        LOG.debug("Skipping attribute: " + e);
                        LOG.debug("Skipping attribute cause: " + e.getCause());
                    }
                }
            }
        }
    }

    /**
     * Loads the named class, turning a ClassNotFoundException into a NoClassDefFoundError.
     */
    static Class loadClass(String className) throws NoClassDefFoundError {
        // A missing class becomes a NoClassDefFoundError, with the original exception kept as the
        // cause.
        try { return Class.forName (className); }
        catch (ClassNotFoundException e) { throw (NoClassDefFoundError) (new NoClassDefFoundError().initCause (e)); }
    }

    private static class NullClass implements Serializable {
        /**
         * Equality is by type, not identity, so a NULL placeholder that has been serialized and
         * read back still counts as the null marker, even though it is then a different object
         * from the static NULL.
         */
        public boolean equals(Object obj) {
            return obj instanceof NullClass;
        }
    }
}
