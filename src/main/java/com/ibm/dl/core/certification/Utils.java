/*
 * Static helpers for certification: formatting localized messages prefixed with their key, mapping
 * CDM names to schema class, method and field names, and using reflection to find and call
 * getters, setters and relationship methods on model objects. callSetAttributeMethod converts a
 * string value to the setter's single parameter type before invoking it, and throws a CdmException
 * with a numbered message when conversion or invocation fails. The resource bundle is loaded on
 * the first message lookup and kept in a shared static field. The class also reads book-name list
 * files and formats elapsed times as text.
 */
package com.ibm.dl.core.certification;

import com.ibm.cdb.guid.GuidFactory;
import com.ibm.cdm.tools.dl.DLEnumeration;
import com.ibm.dl.schema.cdm.AIDML_ModelObject;
import com.ibm.logging.icl.Level;
import com.ibm.logging.icl.Logger;
import com.ibm.logging.icl.LoggerFactory;
import com.ibm.logging.icl.TraceType;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.xml.sax.Attributes;

public class Utils {

    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5724-N55\n(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    private static final Class CLASS = Utils.class;

	/**
	 * The logger is named after this class's package; the trace calls below pass CLASS and the
	 * calling method's name.
	 */
	private static final Logger logger = LoggerFactory.getLogger(CLASS.getPackage().getName());

    /**
     * Null until getResourceBundle first runs, then shared by all later message lookups.
     */
    private static ResourceBundle bundle = null;

    private Utils() {

    };

    /**
     * Loads the bundle named by the Messages class's fully qualified name once and returns the
     * cached instance afterwards.
     */
    private static ResourceBundle getResourceBundle() {

        if (bundle == null) {
            bundle = ResourceBundle.getBundle(Messages.class.getName());
        }
        return bundle;
    }

    /**
     * A MissingResourceException from getBundle or getString is caught here, so a missing key or
     * bundle yields a "Message not found" text naming the key instead of an exception.
     */
    private static String getLocalizedMessage(String key) {

        String message = null;
        try {
            message = getResourceBundle().getString(key);
        } catch (MissingResourceException exception) {
            message = "Message not found: invalid key: " + key;
        }
        return message;
    }

    /**
     * The int-key overloads look up String.valueOf(key), so 1017 reads key "1017". Passing null
     * args skips MessageFormat, so braces and quotes in the text stay unchanged.
     */
    public static String getMessage(int key) {

        return getMessage(String.valueOf(key), (Object[]) null);
    }

    public static String getMessage(String key) {

        return getMessage(key, (Object[]) null);
    }

    public static String getMessage(int key, String arg0) {

        String[] args = new String[] { arg0 };
        return getMessage(String.valueOf(key), args);
    }

    public static String getMessage(int key, String arg0, String arg1) {

        String[] args = new String[] { arg0, arg1 };
        return getMessage(String.valueOf(key), args);
    }

    public static String getMessage(int key, String arg0, String arg1, String arg2) {

        String[] args = new String[] { arg0, arg1, arg2 };
        return getMessage(String.valueOf(key), args);
    }

    public static String getMessage(String key, String arg0) {

        String[] args = new String[] { arg0 };
        return getMessage(key, args);
    }

    public static String getMessage(String key, String arg0, String arg1) {

        String[] args = new String[] { arg0, arg1 };
        return getMessage(key, args);
    }

    public static String getMessage(String key, String arg0, String arg1, String arg2) {

        String[] args = new String[] { arg0, arg1, arg2 };
        return getMessage(key, args);
    }

    /**
     * When args is non-null, MessageFormat fills {0}, {1} and so on from the array. The result
     * always starts with the key and "E: ", e.g. key "1017" and text "Bad value" give "1017E: Bad
     * value"; the not-found text gets the same prefix.
     */
    public static String getMessage(String key, Object[] args) {

        String value = null;
        value = getLocalizedMessage(key);

        if (args != null) {
            MessageFormat mf = new MessageFormat(value);
            value = mf.format(args);
        }

        return key + "E" + ": " + value;
    }
    /**
     * Check if the JVM versions are supported for the utilities.
     * 
     * @return if the JVM version is higher or equals to 1.5.0
     */
    public static final boolean isJVMVersionValid()
    {
    	Boolean result = Boolean.TRUE;
        // Plain lexicographic string comparison: "1.4.2" sorts before "1.5.0", so the result is
        // false, while "1.6.0" sorts after it and passes.
        if ( "1.5.0".compareTo( System.getProperty( "java.version" ) ) > 0 )
        {
            result = Boolean.FALSE;
        }

        return result.booleanValue();       
    }
    
    /**
     * Creates an object using a given constructor and the parameters.
     * 
     * @param cons
     * @param param
     * @return Object
     */
    public static Object createObject(Constructor cons, Object[] param) {

        Object object = null;

        try {
            // Each listed failure is printed to standard output and null is returned, so callers
            // must check for null. An exception thrown by the constructor itself arrives wrapped
            // in InvocationTargetException.
            object = cons.newInstance(param);
        } catch (InstantiationException e) {
            System.out.println(e);

        } catch (IllegalAccessException e) {
            System.out.println(e);

        } catch (IllegalArgumentException e) {
            System.out.println(e);
        } catch (InvocationTargetException e) {
            System.out.println(e);
        }
        return object;
    }

    public static boolean isCdmAttribute(AIDML_ModelObject modelObject, String cdmAttrName) {

        return Utils.isCdmAttribute(modelObject.getClass(), cdmAttrName);
    }

    public static boolean isCdmAttribute(Class modelClass, String cdmAttrName) {

        // True only when the class has a public field, declared or inherited, with the converted
        // name, e.g. "cdm:label" is checked as field ATTR_label; getField does not see non-public
        // fields.
        String attrName = convertCdmAttributeNameToDLAttributeName(cdmAttrName);

        Field f = null;
        try {
            f = modelClass.getField(attrName);
        } catch (NoSuchFieldException ignore) {
        }

        return (f != null);
    }

    public static String convertCdmNameToDLSchemaName(String cdmName) {

        String fullName = null;
        // Splits at the last dot, so "net.Host" gives "com.ibm.dl.schema.cdm.net.IDML_Host". A
        // name without a dot gets lastIndexOf -1 and an empty package part: "Host" gives
        // "com.ibm.dl.schema.cdm.IDML_Host".
        int dotIndex = cdmName.lastIndexOf('.');
        String packageName = cdmName.substring(0, dotIndex + 1);
        String className = cdmName.substring(dotIndex + 1);

        fullName = "com.ibm.dl.schema.cdm." + packageName + "IDML_"
                + className;

        return fullName;
    }

    public static String convertCdmMethodNameToIdmlSchemaMethodName(String methodName) {

        // e.g. "runsOn" becomes "createRunsOn"; toUpperFirstCharacter needs a non-empty name.
        String schemaMethodName = "create" + toUpperFirstCharacter(methodName);
        return schemaMethodName;
    }

    public static String convertCdmAttributeNameToDLAttributeName(String attrName) {

    	String attr = attrName;

        // The prefix is removed only at the start, so "cdm:name" and "name" both map to
        // "ATTR_name".
        if (attrName.indexOf("cdm:") == 0) {

            attr = attrName.substring("cdm:".length());
        }

        return "ATTR_" + attr;
    }

    public static Method findGetAttributeMethod(AIDML_ModelObject aiObject, String cdmAttr) {

        // The setter finder below builds "setAttribute" + the capitalized name the same way; both
        // return null when no public method has that name.
        String mName = "getAttribute" + toUpperFirstCharacter(cdmAttr);
        Method m = findMethod(aiObject, mName);

        return m;
    }

    public static Method findSetAttributeMethod(AIDML_ModelObject aiObject, String cdmAttr) {

        String mName = "setAttribute" + toUpperFirstCharacter(cdmAttr);
        Method m = findMethod(aiObject, mName);

        return m;
    }

    public static Method findMethod(AIDML_ModelObject aiObject, String methodName) {

        Method m = null;
        // getMethods covers public methods, inherited ones included. Only the name is compared, so
        // with overloads the one that comes first in the array is returned.
        Method allMethods[] = aiObject.getClass().getMethods();

        for (int i = 0; i < allMethods.length; i++) {

            String mName = allMethods[i].getName();
            if (mName.equals(methodName)) {
                m = allMethods[i];
                break;
            }
        }

        return m;
    }

    public static void checkRelationshipMethod(AIDML_ModelObject owner, AIDML_ModelObject target, String relName)
            throws CdmException {

        boolean typeMismatch = false;
        Method relMethod = null;
        Method allMethods[] = null;
        String relMethodName = null;

        // Succeeds on the first public one-parameter method named create + relName whose parameter
        // type accepts the target's runtime class.
        relMethodName = convertCdmMethodNameToIdmlSchemaMethodName(relName);
        allMethods = owner.getClass().getMethods();

        for (int i = 0; i < allMethods.length; i++) {

            final Method m = allMethods[i];
            final String mName = m.getName();

            if (mName.equals(relMethodName)) {
                // Methods with that name but zero or several parameters are ignored and count
                // neither as a match nor as a mismatch.
                if (m.getParameterTypes().length == 1) {
                    Class paramT = m.getParameterTypes()[0];
                    if (paramT.isAssignableFrom(target.getClass())) {
                        relMethod = m;
                        break;
                    } else {
                        typeMismatch = true;
                    }
                }
            }
        }

        // 1015 means a one-parameter method with that name exists but none accepts the target's
        // type; 1014 means none was found at all.
        if (relMethod == null) {
            if (typeMismatch) {
                throw new CdmException(1015);
            } else {
                throw new CdmException(1014);
            }
        }
    }

    public static void callSetAttributeMethod(String cdmAttr, AIDML_ModelObject aiObject, Method setMethod, String value)
            throws CdmException {

        Object setMethodArgs[] = null;
        Object setMethodValue = null;

        Class paramTypes[] = setMethod.getParameterTypes();
        // A setter with zero or several parameters is skipped silently, with no invoke and no
        // exception.
        if (paramTypes.length == 1) {

            // figure out the correct type of method
            String mTypeName = paramTypes[0].getName();

            // Types are matched by exact class name, so primitive parameters such as int fall
            // through to the unsupported-type branch and raise 1021.
            if (mTypeName.equals("java.lang.String")) {
                setMethodValue = value;

            } else if (mTypeName.equals("java.lang.Integer") || mTypeName.equals("java.lang.Long")
                    || mTypeName.equals("java.lang.Float")) {
                try {

                    if (mTypeName.equals("java.lang.Integer")) {
                        // Text such as "12a" or "" throws NumberFormatException, which becomes
                        // 1017 naming the attribute and the value.
                        setMethodValue = Integer.valueOf(value);

                    } else if (mTypeName.equals("java.lang.Long")) {
                        setMethodValue = Long.valueOf(value);

                    } else if (mTypeName.equals("java.lang.Float")) {
                        setMethodValue = Float.valueOf(value);
                    }
                } catch (NumberFormatException nfe) {
                    String msg = getMessage(1017, cdmAttr, value);
                    throw new CdmException(1017, msg);
                }

            } else if (mTypeName.equals("java.lang.Boolean")) {
                // accept only true, false, 0, and 1
                if ("true".equals(value) || "false".equals(value) || "1".equals(value) || "0".equals(value)) {
                    // "1" gives TRUE and "0" gives FALSE. The check is case sensitive, so "TRUE"
                    // or "yes" is rejected with 1020.
                    setMethodValue = Boolean.valueOf("true".equals(value) || "1".equals(value));

                } else {
                    String msg = getMessage(1020, cdmAttr, value);
                    throw new CdmException(1020, msg);
                }

            } else if (mTypeName.equals("java.util.Date")) {
                try {

                    // The Z is matched as a literal and the text is read as UTC,
                    // e.g. "2006-01-31T12:00:00Z".
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    df.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // Unparseable text becomes 1018. The default lenient parser rolls out-of-range
                    // fields over, e.g. month 13 moves into the next year instead of failing.
                    setMethodValue = df.parse(value);

                } catch (ParseException pe) {
                    String msg = getMessage(1018, cdmAttr, value);
                    throw new CdmException(1018, msg);
                }

            } else if (mTypeName.equals("com.ibm.cdb.guid.Guid")) {
                try {

                    // Any exception from hex parsing, runtime ones included, is reported as 1019.
                    setMethodValue = GuidFactory.getDefaultGuidFactory().createGuidFromHex(value);

                } catch (Exception e) {
                    String msg = getMessage(1019, cdmAttr, value);
                    throw new CdmException(1019, msg);
                }

            } else if (mTypeName.indexOf("EIDML_") != -1) {

                // A parameter type whose name contains "EIDML_" is treated as an enumeration
                // class: the value is turned into a constant name by DLEnumeration.genJavaConstant
                // and that public static field is read with a null instance.
                Class enumType = (Class) paramTypes[0];
                String fieldName = DLEnumeration.genJavaConstant(value);

                try {
                    Field f = enumType.getField(fieldName);
                    try {
                        setMethodValue = f.get(null);

                    } catch (IllegalAccessException e) {
                        String methodDetails = setMethod.getName();
                        String exceptionDetails = e.getClass().getName() + ": " + e.getMessage();
                        String msg = getMessage(1024,
                                methodDetails, exceptionDetails);
                        logger.trace(TraceType.ENTER, Level.FINE, CLASS,
                                "callSetAttributeMethod", msg, e);
                        throw new CdmException(1024, msg);
                    }

                } catch (NoSuchFieldException e) {
                    // A value with no matching constant gives 1026 naming the constant and the
                    // enumeration class; an inaccessible field gives 1024 above.
                    String msg = getMessage(1026, fieldName,
                            enumType.getName());
                    logger.trace(TraceType.ENTER, Level.FINE, CLASS,
                            "callSetAttributeMethod", msg, e);
                    throw new CdmException(1026, msg);
                }
            } else {
                // Any other parameter type is unsupported and reported as 1021 with the attribute
                // and the type name.
                String msg = getMessage(1021, cdmAttr,
                        mTypeName);
                throw new CdmException(1021, msg);
            }

            // use the correct formatted attribute value
            setMethodArgs = new Object[] { setMethodValue };

            try {

                // Every invoke failure, including an exception thrown by the setter itself
                // (wrapped in InvocationTargetException), is traced at FINE and rethrown as 1024
                // with the setter's name and the exception's class and message.
                setMethod.invoke(aiObject, setMethodArgs);

            } catch (Exception e) {

                String methodDetails = setMethod.getName();
                String exceptionDetails = e.getClass().getName() + ": " + e.getMessage();
                String msg = getMessage(1024, methodDetails,
                        exceptionDetails);

                logger.trace(TraceType.ENTER, Level.FINE, CLASS,
                        "callSetAttributeMethod", msg, e);
                throw new CdmException(1024, msg);
            }
        }
    }

    public static String getModelObjectType(AIDML_ModelObject obj) {

        // Drops a leading "cdm:" from the object's type, e.g. "cdm:X" becomes "X"; other types are
        // returned as is.
        String type = obj.getType();
        if (type.indexOf("cdm:") == 0) {

            type = type.substring("cdm:".length());
        }

        return type;
    }

    public static String toUpperFirstCharacter(String inputString) {

        // Only the first character is uppercased, e.g. "label" becomes "Label". An empty string
        // makes charAt(0) throw StringIndexOutOfBoundsException.
        char firstChar = inputString.charAt(0);
        firstChar = Character.toUpperCase(firstChar);

        String rest = inputString.substring(1);
        String value = firstChar + rest;

        return value;
    }

    public static String getElementAttributesAsString(Attributes attributes) {

        // Each attribute adds "localName=value " with a trailing space; a null or empty attribute
        // list gives an empty string.
        StringBuffer attributesStr = new StringBuffer();
        if (attributes != null) {

            for (int i = 0; i < attributes.getLength(); i++) {

                String localName = attributes.getLocalName(i);
                String value = attributes.getValue(i);

                attributesStr.append(localName + "=" + value + " ");
            }
        }

        return attributesStr.toString();
    }



    public static List getBookNames(String fileName) throws FileNotFoundException, IOException {

        if (logger.isEnabled(Level.FINE)) {
            logger.trace(TraceType.ENTER, Level.FINE, CLASS, "getBookNames",
                    fileName);
        }

        List bookNames = new ArrayList();
        BufferedReader reader = null;

        try {
            // FileReader throws FileNotFoundException for a missing file; being an IOException, it
            // is also traced and rethrown by the catch below.
            reader = new BufferedReader(new FileReader(fileName));
            String aLine = null;

            while ((aLine = reader.readLine()) != null) {

                aLine = aLine.trim();
                // Lines are trimmed first, so indented comments and whitespace-only lines are
                // skipped too. The remaining lines are kept in file order, duplicates included.
                if (aLine.length() == 0 || aLine.startsWith("#")) {
                    continue;

                } else {
                    bookNames.add(aLine);
                    logger.trace(TraceType.NOTE, Level.FINER,
                            CLASS, "getBookNames", "adding book: " + aLine);
                }
            }

        } catch (IOException e) {
            logger.trace(TraceType.ENTER, Level.FINE, CLASS, "getBookNames",
                    fileName, e);
            throw e;
        } finally {
            // The reader is closed on both success and failure; an error while closing is ignored
            // so it cannot hide the original exception.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignore) {
                }
            }
        }

        if (logger.isEnabled(Level.FINE)) {
            logger.trace(TraceType.EXIT, Level.FINE, CLASS, "getBookNames",
                    "book count=" + bookNames.size());
        }

        return bookNames;
    }

    public static String convertElapsedTimeToString(long timeElapse) {

        // Example: 3723500 ms gives hour 1, remainder 123500, minute 2, remainder 3500 and 3.5
        // seconds, shown as "1 hours 2 minutes 3.5 seconds".
        int hour = (int) (timeElapse / (60 * 60 * 1000));
        int rem = (int) (timeElapse % (60 * 60 * 1000));
        int minute = rem / (60 * 1000);
        rem = rem % (60 * 1000);
        float seconds = ((float) rem) / 1000;

        DecimalFormat dformat = new DecimalFormat("#0.#");
        String secStr = dformat.format(seconds);

        StringBuffer displayStr = new StringBuffer();

        if (hour > 0) {
            displayStr.append(hour + " hours ");
        }

        // Minutes appear whenever hours do, even when zero: 3600000 ms gives "1 hours 0 minutes 0
        // seconds".
        if (hour > 0 || minute > 0) {
            displayStr.append(minute + " minutes ");
        }
        // Under an hour and a minute, a remainder that formats to "0" seconds is shown in raw
        // milliseconds, e.g. 40 ms gives "40 millisconds", while 120 ms formats as "0.1 seconds".
        if (displayStr.length() <= 0 && secStr.equals("0")) {
            displayStr.append(rem + " millisconds");
            
        } else {
            displayStr.append(secStr + " seconds");
        }

        return displayStr.toString();
    }
}
