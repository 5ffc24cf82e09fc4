package com.seldelor.platform.util;

import com.seldelor.platform.model.ModelObject;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Provides a way of generating a textual listing of the contents of an object.
 */
public class ObjectDumper {

    public ObjectDumper() {
        // ModelObject and its subclasses are always expanded property by property; other classes
        // must be added through addDumpable.
        dumpable_.add(ModelObject.class);
    }

    /**
     * Adds a class to the set of classes that will be examined in detail.
     *
     * @param dumpable the Class to add to the list of classes that will be
     * examined.
     */
    public void addDumpable(Class dumpable) {
        dumpable_.add(dumpable);
    }

    /**
     * Generates a textual listing of the contents of the object.
     *
     * @param object the object to dump
     */
    public String dump(Object object) {
        // A fresh visited set per call, so objects seen in an earlier dump are printed in full
        // again.
        visited_ = new HashSet();
        return objectDump(object, 0);
    }

    /**
     * Generates a textual listing of the contents of the object.
     *
     * @param object the object to dump
     * @param indentLevel the base level to indent the first level.
     */
    public String dump(Object object, int indentLevel) {
        visited_ = new HashSet();
        return objectDump(object, indentLevel);
    }

    /**
     * This routine really does all the work of dumping, catching exceptions and
     * recursing down object hierarchies.
     */
    protected String objectDump(Object object, int level) {
        String retval;
        if (object == null) {
            return "";
        }
        // A repeated or cyclic reference is printed by its toString followed by "..." instead of
        // being expanded again, which stops endless recursion.
        if (visited_.contains(object)) {
            return indent(level) + object + "...\n";
        }
        else {
            visited_.add(object);
        }
        // Byte arrays skip element-by-element listing and fall through to be printed on one line.
        if (object.getClass().isArray() && ! (object instanceof byte[])) {
            retval = "";
            for (int i = 0; i < Array.getLength(object); i++) {
                // Each element gets an index header and then its contents one level deeper; at
                // level 1 this gives "    [#0]".
                retval += indent(level) + "[#" + i + "]\n";
                retval += objectDump(Array.get(object, i), level+1);
            }
            return retval;
        }
        else if (object instanceof Collection) {
            retval = "";
            Iterator i = ((Collection)object).iterator();
            int count = 0;
            while (i.hasNext()) {
                retval += indent(level) + "[# " + (count++) + "]\n";
                retval += objectDump(i.next(), level+1);
            }
            return retval;
        }
        else if (! isDumpable(object)) {
            // Leaf values leave the visited set, so equal strings or numbers that occur several
            // times are each printed rather than shown with "...".
            visited_.remove(object);
            if (object instanceof String) {
                // Multi-line strings are split so every line carries the indent; blank lines are
                // dropped because StringTokenizer skips runs of delimiters.
                StringTokenizer tok = new StringTokenizer((String)object, "\n\r");
                String val = "";
                while (tok.hasMoreTokens()) {
                    val += indent(level) + tok.nextToken() + "\n";
                }
                return val;
            }
            return indent(level) + object + "\n";
        }
        try {
            // Using Object as the stop class keeps getClass out of the listed properties.
            BeanInfo info = Introspector.getBeanInfo(object.getClass(), Object.class);
            PropertyDescriptor attribs[] = info.getPropertyDescriptors();

            retval = "";
            for (int i = 0; i < attribs.length; i++) {
                PropertyDescriptor attrib = attribs[i];
                Method read = attrib.getReadMethod();
                // A property whose getter throws, or that has no read method, is skipped without
                // output.
                try {
                    Object res = read.invoke(object, (Object[]) null);
                    retval += indent(level) + "["
                            + attrib.getName() + "]" + "\n";
                    retval += objectDump(res, level+1);
                } catch (Exception ex) {
                    // Next
                }
            }

            return retval;
        } catch ( Exception ex ) {
            // The whole cause chain is printed, not only the outer exception.
            Throwable th = ex;
            while (th != null) {
                th.printStackTrace();
                th = th.getCause();
            }
            return indent(level) + ex.getMessage() + "\n";
        }
    }

    /**
     * Determines if a given object has been marked for dumping.
     * @param object the object to check for dumping
     */
    public boolean isDumpable(Object object) {
        Iterator it = dumpable_.iterator();
        Class c;
        while (it.hasNext()) {
            c = (Class) it.next();
            // Matches subclasses and implementations as well as the exact class.
            if (c.isAssignableFrom(object.getClass())) {
                return true;
            }
        }
        return false;
    }

    /** Generates a set of spaces to indent the object at the given level.
     *
     * @param level the indent level
     */
    protected static String indent(int level) {
        StringBuffer buf = new StringBuffer();
        // Four spaces per level; level 2 gives eight spaces.
        for (int i = 0; i < level; i++) {
            buf.append("    ");
        }
        return buf.toString();
    }

    /** The set of objects that are visited.  Can be used to prevent
     * loops. */
    private Set visited_ = new HashSet();

    /** The classes to be treated as dumpable elements. */
    private Set dumpable_ = new HashSet();

}
