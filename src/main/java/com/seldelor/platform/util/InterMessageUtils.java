package com.seldelor.platform.util;

import java.util.Locale;

/**
 * InterMessageUtils provides methods to convert java class keys to
 * key, and other methods for working with InterMessage objects.
 * <p>
 * InterMessages objects are used for messages which need to be
 * processed in multiple clients, such as server-side messages which get
 * processed in the client. Using InterMessages the client code
 * only has to display them in the java.util.Locale of the receiver.
 *
 * @see InterMessage
 * @see MultilingualException
 */
public class InterMessageUtils {

    // separates multilingual messages in strings
    protected static final String MESSAGE_SEPARATOR = "!MSG!";

    /**
     * These prefixes follow MESSAGE_SEPARATOR, e.g. "!MSG!!CLS!com.x.Foo!IDM!key". IDM marks a
     * message id and IDR a UI resource id.
     */
    protected static final String CLASS_NAME_PREFIX = "!CLS!";
    protected static final String MESSAGE_ID_PREFIX = "!IDM!";
    protected static final String RESOURCE_ID_PREFIX = "!IDR!";

    /**
     * All three prefixes are five characters long, so KEY_PREFIX_LENGTH fits RESOURCE_ID_PREFIX as
     * well.
     */
    protected static final int CLASS_PREFIX_LENGTH = CLASS_NAME_PREFIX
            .length();
    protected static final int KEY_PREFIX_LENGTH = MESSAGE_ID_PREFIX.length();


    /**
     * Constructor
     */
    private InterMessageUtils() {
    }

    /**
     * Get a marker String which allows looking up <code>key</code> as a message id in <code>messageClass</code>.
     * If <code>messageClass</code> is null, <code>key</code> itself is returned.
     *
     * @param messageClass the class to look up the key in
     * @param key          the key of the String in the class to use
     * @return a marker string to look up <code>key</code> in <code>messageClass</code>
     * @see MultilingualException
     * @see InterMessage
     */
    public static String getString(Class messageClass, String key) {
        // A null class gives the bare key with no markers.
        if (messageClass != null) {
            return MESSAGE_SEPARATOR + CLASS_NAME_PREFIX + messageClass.getName() + MESSAGE_ID_PREFIX + key;
        } else {
            return key;
        }
    }

    /**
     * Builds the same marker as getString, but with RESOURCE_ID_PREFIX so the key is resolved as a
     * UI resource.
     */
    public static String getUIString(Class messageClass, String key) {
        if (messageClass != null) {
            return MESSAGE_SEPARATOR + CLASS_NAME_PREFIX + messageClass.getName() + RESOURCE_ID_PREFIX + key;
        } else {
            return key;
        }
    }


    /**
     * This method returns a string representing a string resource
     * combined with additional String arguments to be passed to a message
     * formatter.
     * <p>
     * The string can be reverted using InterMessage.getLocalizedMessage(Locale), which will
     * return the String resource in the receiving context/machine.
     * <p>
     * If the last argument is an empty string, a trailing space is appended
     * so that it is not lost in the receiver.
     *
     * @param messageClass the PropertyResourceBundle to look up the key in
     * @param key          the key to look up in PropertyResourceBundle
     * @param parms        array of parameters
     * @return a formatted String resource which can be localized at the receiving end,
     *         or an empty string if there are no parameters
     */
    public static String getFormattedString(Class messageClass, String key,
                                            Object[] parms) {
        // With no parameters the result is empty rather than the bare marker. A null array throws
        // NullPointerException.
        if (parms.length == 0) {
            return "";
        }

        StringBuffer buf = new StringBuffer();
        buf.append(getString(messageClass, key));
        for (int i = 0; i < parms.length; i++) {
            // A null parameter is sent as the text "null".
            String parm = parms[i] == null ? "null" : parms[i].toString();
            // A parameter that already starts with the separator is itself a marker message. Its
            // own separator is kept instead of being doubled, so it nests inside this one.
            if (!parm.startsWith(MESSAGE_SEPARATOR)) {
                buf.append(MESSAGE_SEPARATOR);
            }
            buf.append(parm);
        }

        // Only an empty String matches here, not null. For example, parms {"a", ""} ends in
        // "!MSG!a!MSG! ", so the empty last part is still present at the receiver.
        if ("".equals(parms[parms.length - 1])) {
            buf.append(" ");
        }

        return buf.toString();
    }

    /**
     * Same as getFormattedString, but the key is looked up as a UI resource id.
     *
     * @param messageClass PropertyResourceBundle to look up the key in
     * @param key          key to look up in PropertyResourceBundle
     * @param parms        array of parameters
     * @return a formatted String resource which can be localized at the receiving end,
     *         or an empty string if there are no parameters
     */
    public static String getFormattedUIString(Class messageClass, String key,
                                              Object[] parms) {
        if (parms.length == 0) {
            return "";
        }

        StringBuffer buf = new StringBuffer();
        buf.append(getUIString(messageClass, key));
        for (int i = 0; i < parms.length; i++) {
            String parm = parms[i] == null ? "null" : parms[i].toString();
            if (!parm.startsWith(MESSAGE_SEPARATOR)) {
                buf.append(MESSAGE_SEPARATOR);
            }
            buf.append(parm);
        }

        if ("".equals(parms[parms.length - 1])) {
            buf.append(" ");
        }

        return buf.toString();
    }

    /**
     * Return the default Localized version of a string which may be a
     * multilingual string or just a regular string.
     *
     * @see InterMessage#getLocalizedMessage(Locale)
     */
    public static String getMessage(String str) {
        return getMessage(str, (Locale) null);
    }

    /**
     * Return the localized version of a string which may be a
     * multilingual string or just a regular string.
     *
     * @see InterMessage#getLocalizedMessage(Locale)
     */
    public static String getMessage(String str, Locale locale) {
        try {
            // InterMessageException means str is not a marker string, so it is returned as given.
            InterMessage interMessage = new InterMessage(str);
            return new String(interMessage.getLocalizedMessage(locale));
        } catch (InterMessageException e) {
            // Regular String, nothing to translate
            return str;
        }
    }

    /**
     * Return the intact message of the exception: for a MultilingualException its
     * intact message, otherwise the exception's <code>getMessage()</code>.
     *
     * @see MultilingualException
     */
    public static String getIntactMessage(Throwable e) {
        String message;
        if (e instanceof MultilingualException) {
            message = ((MultilingualException) e).getIntactMessage();
        } else {
            message = e.getMessage();
        }
        return message;
    }

    /*
    * Formats the parameters with the key InterMessageMessages chooses for them
    */
    public static String getFormattedString(Object[] parms) {
        if (interMessageMessagesClass == null) {
            // The class is loaded lazily and cached in a static field. Concurrent first calls may
            // both load it, which only repeats the lookup.
            interMessageMessagesClass = InterMessageUtils.loadClass("com.seldelor.platform.util.InterMessageMessages");
        }
        return getFormattedString(interMessageMessagesClass, InterMessageMessages.getKey(parms), parms);
    }

    /*
    * Cached InterMessageMessages class used by getFormattedString(Object[])
    */
    static Class interMessageMessagesClass = null;

    /*
    * Loads a class by name; a missing class is rethrown as NoClassDefFoundError.
    */
    static Class loadClass(String classname) {
        try {
            Class theClass = null;
            try {
                theClass = Class.forName(classname);
            } catch (ClassNotFoundException e) {
                // A missing class surfaces as NoClassDefFoundError with the ClassNotFoundException
                // kept as its cause.
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
            }

            return theClass;
        }

        catch (Throwable t) {
            // invokeThrow never returns. The "throw" only tells the compiler that this path ends.
            throw invokeThrow(t);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is rethrown unchanged without
     * being declared or wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException invokeThrow
            (Throwable exception)
            throws T {
        throw (T) exception;
    }
}
