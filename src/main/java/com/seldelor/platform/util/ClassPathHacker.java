/*
 * Adds a jar or directory to the running JVM's system class path, so its classes can be loaded
 * without a restart. Both addFile overloads convert their argument to a URL and pass it to addURL.
 * addURL skips a URL the system loader already lists and otherwise calls URLClassLoader.addURL
 * reflectively.
 */
package com.seldelor.platform.util;

import com.seldelor.platform.util.messages.PlatformUtilLocalizedMessages;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

public class ClassPathHacker {

    /**
     * Parameter types for the reflective lookup of addURL(URL).
     */
    private static final Class[] PARAMETERS = new Class[]{URL.class};

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     * @param   name  String
     * @return Class
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }


    static Class urlClassLoaderClass;

    public static void addFile(String s) throws IOException {
        File f = new File(s);
        addFile(f);
    }

    public static void addFile(File f) throws IOException {
        addURL(f.toURL());
    }

    public  static void addURL(URL u) throws IOException {
        URLClassLoader sysloader = (URLClassLoader) ClassLoader.getSystemClassLoader();
        // Checking first makes adding the same path twice a no-op rather than a duplicate class
        // path entry.
        if (containsURL(sysloader.getURLs(), u)) {
            return;
        }

        Class sysclass = urlClassLoaderClass == null ? (urlClassLoaderClass = classForName("java.net.URLClassLoader")) : urlClassLoaderClass;
        try {
            // addURL is protected, so it is invoked reflectively
            Method method = sysclass.getDeclaredMethod("addURL", PARAMETERS);
            method.setAccessible(true);
            method.invoke(sysloader, new Object[]{u});
        } catch (Throwable t) {
            // Any reflective failure, including denied access, is reported as an IOException, and
            // the cause is not attached.
            throw new IOException(PlatformUtilLocalizedMessages.getString("PLATFORM.UTIL.E.29"));
        }
    }

    private static boolean containsURL(URL[] set, URL u) {
        for (int i = 0; i < set.length; i++) {
            if (set[i].equals(u))  return true;
        }
        return false;
    }
}
