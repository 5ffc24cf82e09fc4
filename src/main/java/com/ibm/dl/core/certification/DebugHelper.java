/*
 * Console-dump helpers for debugging: they print SAX attributes, a class's public fields and
 * methods found by reflection, the lines of an input stream, naming policies and class-to-policy
 * maps to standard output, and join strings with spaces. Every method is static and keeps no state
 * between calls.
 */
package com.ibm.dl.core.certification;

import com.ibm.dl.core.certification.naming.NamingPolicy;
import com.ibm.dl.schema.cdm.AIDML_ModelObject;
import com.ibm.logging.icl.Logger;
import com.ibm.logging.icl.LoggerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

public class DebugHelper {
  private final static String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Software\n"
      + "5724-N55\n"
      + "(C)Copyright Northwind Software 2006, 2007.\n"
      + "All Rights Reserved.\n"
      + "US Government Users Restricted Rights - Use, duplication \n"
      + "or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.\n\n";

  /**
   * debugHelperClass is declared further down with no initializer, so it is still null when this
   * runs. classForName therefore loads the class and the assignment caches it, and a failure
   * surfaces as NoClassDefFoundError during class initialization.
   */
  private static final Class CLASS = (DebugHelper.debugHelperClass == null
    ? (DebugHelper.debugHelperClass = DebugHelper.classForName("com.ibm.dl.core.certification.DebugHelper"))
    : DebugHelper.debugHelperClass);

  private static final Logger logger = LoggerFactory.getLogger(CLASS.getPackage().getName());

//--------------------
// Constructor
//--------------------
  private DebugHelper() {
    super();
  }
  
//--------------------
// Dump Routines
//--------------------
  public static void dumpAttributes(Attributes atts) {
    // A null or empty list prints nothing; otherwise each attribute prints five lines.
    if (atts != null && atts.getLength() > 0) {
      int limit = atts.getLength();

      for (int i = 0; i < limit; i++) {
        System.out.println("Attribute[" + i + "] localName=" + atts.getLocalName(i));
        System.out.println("Attribute[" + i + "] qName=" + atts.getQName(i));
        System.out.println("Attribute[" + i + "] type=" + atts.getType(i));
        System.out.println("Attribute[" + i + "] uri=" + atts.getURI(i));
        System.out.println("Attribute[" + i + "] value=" + atts.getValue(i));
      }
    }
  }


  public static void dumpFields(AIDML_ModelObject type) {
    dumpFields(type.getClass());
  }

  public static void dumpFields(Class type) {
    System.out.println("DumpFields for class: " + type.getName());
    // getFields lists public fields only, inherited ones included.
    Field[] fields = type.getFields();

    for (int i = 0; i < fields.length; i++) {
      String name = fields[i].getName();
      String fType = fields[i].getType().getName();
      System.out.println("Name: " + name + ", Type: " + fType);
    }
  }

  public static void dumpMethods(Object o) {
    // getMethods covers public methods, inherited ones included; a null argument throws
    // NullPointerException here.
    Method[] methods = o.getClass().getMethods();

    for (int i =0; i < methods.length; i++) {
      String name = methods[i].getName();
      System.out.println("Name: " + name);
      String retType = methods[i].getReturnType().getName();
      System.out.println("   Return Type: " + retType);
      Class[] pTypes = methods[i].getParameterTypes(); 
      // Parameter type names share one line; with no parameters only the label prints before the
      // newline.
      System.out.print("   Parameter Types:");

      for (int ii = 0; ii < pTypes.length; ii++) {
        String tName = pTypes[ii].getName();
        System.out.print(" " + tName);
      }

      System.out.println();
    }
  }

  public static void dumpIS(InputStream is) {
    InputStreamReader isReader = new InputStreamReader(is);
    BufferedReader in = new BufferedReader(isReader);

    try {
      // Reading stops at end of stream or on an IOException, whose stack trace is printed; the
      // stream is left open for the caller.
      String line = in.readLine();

      while (line != null) {
        System.out.println(line);
        line = in.readLine();
      }

    } catch (IOException ex) {
      ex.printStackTrace();
    } 
  }

  public static void dumpNamingPolicies(Collection policies) {
    StringBuffer sBuff = new StringBuffer();

    for(Iterator itr = policies.iterator(); itr.hasNext();) {
      // A non-NamingPolicy element throws ClassCastException; each policy is rendered by its
      // toString after two newlines.
      NamingPolicy policy = (NamingPolicy)itr.next();

      sBuff.append("\n\n" + policy);
    }

    System.out.print(sBuff.toString());
  }


  public static void dumpClassToNamingPolicyMap(Map classToPoliciesMap) {
    StringBuffer sBuff = new StringBuffer();

    System.out.println("\nClass to policyName mapping:");
    for(Iterator itr = classToPoliciesMap.keySet().iterator(); itr.hasNext();) {
      // Keys and values must be Strings; pairs print tab-separated in the map's iteration order.
      String className = (String)itr.next();
      String policyName = (String)classToPoliciesMap.get(className);

      sBuff.append("\n" + className + "\t" + policyName);
    }

    System.out.print(sBuff.toString());
  }

  public static String convertStingArrayToString(String[] name) {
    StringBuffer sBuff = new StringBuffer();

    if (name != null) {
      for (int i = 0; i < name.length; i++) {
        // Each element, even the last, gets a trailing space, so {"a", "b"} gives "a b "; a null
        // array gives an empty string.
        sBuff.append(name[i]).append(' ');
      }
    }

    return sBuff.toString();
  }

  public static String convertStringListToString(List nameList) {
    String [] nameArray = new String[0];
    // The empty array lets toArray allocate one of the list's size; a non-String element throws
    // ArrayStoreException.
    nameArray = (String[])nameList.toArray(nameArray);
    return convertStingArrayToString(nameArray);
  }

  // method to get a Class object
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // Wraps the checked exception in an unchecked error that keeps it as the cause, so the
      // static initializer of CLASS can call this.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }


  static Class debugHelperClass;



}
