/*
 * Validates attribute values against regular expressions supplied as properties. createInstance
 * parses the properties once into a cache keyed by attribute name, where each entry is a set of
 * compiled patterns optionally tied to a DL-Schema class. It stores the result as the shared
 * instance that getInstance returns. checkAttrValue picks the most specific pattern for a value's
 * class and throws CdmException when the value fails it. Malformed properties are reported and
 * skipped, and loading goes on.
 */
package com.ibm.dl.core.certification;

import com.ibm.logging.icl.Level;
import com.ibm.logging.icl.Logger;
import com.ibm.logging.icl.LoggerFactory;
import com.ibm.logging.icl.TraceType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RegexHandler {
  private final static String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Software\n"
      + "5724-N55\n"
      + "(C)Copyright Northwind Software 2006, 2007.\n"
      + "All Rights Reserved.\n"
      + "US Government Users Restricted Rights - Use, duplication \n"
      + "or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.\n\n";

  /**
   * regexHandlerClass is declared below with no initializer, so it is still null here; the class
   * is loaded by name and cached in it.
   */
  private static final Class CLASS = (RegexHandler.regexHandlerClass == null
    ? (RegexHandler.regexHandlerClass = RegexHandler.classForName("com.ibm.dl.core.certification.RegexHandler"))
    : RegexHandler.regexHandlerClass);

  private static final Logger logger = LoggerFactory.getLogger(CLASS.getPackage().getName());

  private static RegexHandler self = null;

  /**
   * Maps an attribute name to a Set of RegexWrapper, holding the qualified and unqualified rules
   * for that name together.
   */
  private Map regexCache_ = null;

  public static RegexHandler getInstance() {
    // createInstance must run first; before that this throws NullPointerException.
    if (self == null) {
      throw new NullPointerException("RegexHandler: instance is null.");
    }
    return self;
  }

  public static RegexHandler createInstance(Properties cProperties) {
    // Each call replaces the shared handler, so rules from earlier properties are dropped.
    RegexHandler.self = new RegexHandler(cProperties);
    return RegexHandler.self;
  }

  private RegexHandler(Properties cProperties) {
    super();
    regexCache_ = new HashMap();
    loadProperties(cProperties);
  }

  public void checkAttrValue(Class cdmClass, String attrName, String attrValue) throws CdmException {
    // Lookup is by attribute name alone, so a name with no rule accepts any value.
    Set regexSet = (Set)regexCache_.get(attrName);
    if (regexSet != null) {
      RegexWrapper regex = findRegex(cdmClass, regexSet);
      // no regex applies to this class: nothing to check
      if (regex != null && !regex.matches(attrValue)) {
        String msg = Utils.getMessage(IConstants.ME_ATTRIBUTE_VALUE_INVALID_REGEX, attrName, attrValue, regex.getRegex());
        throw new CdmException(IConstants.ME_ATTRIBUTE_VALUE_INVALID_REGEX, msg);
      }
    }
  }

  /**
   * Returns the most specific applicable rule. A qualified rule whose class is assignable from
   * cdmClass beats an unqualified one, and between two applicable classes the subclass wins. For
   * example, with rules for no class, A and B, where B extends A and cdmClass extends B, the
   * result is B in any iteration order. Unrelated applicable classes, or two rules for one class,
   * are settled by HashSet order, which is unspecified.
   */
  private RegexWrapper findRegex(Class cdmClass, Set regexSet) {
    RegexWrapper key = null;
    if (regexSet != null) {
      for (Iterator regexIterator = regexSet.iterator(); regexIterator.hasNext();) {
        RegexWrapper wrapper = (RegexWrapper)regexIterator.next();
        if (wrapper.getDLSchemaClass() == null) {
          // An unqualified rule is only a fallback, kept until an applicable qualified rule
          // appears.
          if (key == null) {
            key = wrapper;
          } // else not most specific - skip it
        } else if (wrapper.getDLSchemaClass().isAssignableFrom(cdmClass)) {
          if (key == null) {
            key = wrapper;
          } else if (key.getDLSchemaClass() != null) {
            if (key.getDLSchemaClass().isAssignableFrom(wrapper.getDLSchemaClass())) {
              key = wrapper;
            } // else not most specific - skip it
          } else {
            key = wrapper;
          }
        } // else not applicable to this class - skip it
      }
    }

    return key;
  }

  private void loadProperties(Properties cProperties) {
    // Every key is assumed to start with the regex prefix: only its length is cut off and the text
    // is not compared. A key shorter than the prefix throws StringIndexOutOfBoundsException.
    Iterator iterator = cProperties.keySet().iterator();
    while (iterator.hasNext()) {
      String propName = (String)iterator.next();
      String regex = cProperties.getProperty(propName);
      String attrFQName = propName.substring("com.ibm.dl.core.certification.regex.".length());
      if (attrFQName.length() == 0) {
        // property name has nothing after the prefix: missing attribute name: skip it
        String errMsg = Utils.getMessage(IConstants.REGEX_PROP_MISSING_ATTR_NAME,
                                         propName + "=" + regex);
        IdMLCertification.reportError(errMsg);
        logger.trace(TraceType.NOTE, Level.FINE, CLASS, "loadProperties",
          errMsg);
        continue;
      }

      // From the property name extract the attributeName and, if fully qualified,
      // the cdm class name converted to the matching DL-Schema class name
      String attrName = "";

      Class dlClass = null;
      Class cdmClass = null;


      // Find the last . [dot] in the string as that will signal the start of the attribute name!
      int lastIndex = attrFQName.lastIndexOf('.');
      if (lastIndex == -1) {
        // contains attribute name only - we're done...
        attrName = attrFQName;
      } else {
        attrName = attrFQName.substring(lastIndex + 1);
        if (attrName.length() == 0) {
        // property line ends with '.' char: missing attribute name: skip it
        String errMsg = Utils.getMessage(IConstants.REGEX_PROP_MISSING_ATTR_NAME,
                                         propName + "=" + regex);
        IdMLCertification.reportError(errMsg);
        logger.trace(TraceType.NOTE, Level.FINE, CLASS, "loadProperties",
          errMsg);
        continue;
        }
        if (lastIndex > 0) {
          String cdmName = attrFQName.substring(0, lastIndex);
        
          // convert this cdmClassName to its matching DLSchemaClassName
          String className = Utils.convertCdmNameToDLSchemaName(cdmName);
          try {
            // The converted name must load through Class.forName and have the attribute per
            // Utils.isCdmAttribute; otherwise the property is reported and skipped.
            dlClass = Class.forName(className);
        
            // verify that this dl class has the specified attribute name
            if (!(Utils.isCdmAttribute(dlClass, attrName))) {
              // specified attribute name is not valid for this dl class: skip it
              String errMsg = Utils.getMessage(IConstants.REGEX_PROP_INVALID_ATTR_NAME,
                                               propName + "=" + regex, attrName);
              IdMLCertification.reportError(errMsg);
              logger.trace(TraceType.NOTE, Level.FINE, CLASS, "loadProperties",
                errMsg);
              continue;
            }

          } catch (ClassNotFoundException ex) {
            // skip this property since the specified class is not found
            String errMsg = Utils.getMessage(IConstants.REGEX_PROP_INVALID_CLASS_NAME,
                                             propName + "=" + regex, cdmName);
            IdMLCertification.reportError(errMsg);
            logger.trace(TraceType.NOTE, Level.FINE, CLASS, "loadProperties",
              errMsg);
            continue;
          }
        }
      }


      try {
        // The constructor compiles the pattern, so a bad one throws PatternSyntaxException before
        // anything enters the cache.
        RegexWrapper wrapper = new RegexWrapper(dlClass, regex);
        Set regexSet = (Set)regexCache_.get(attrName);
        if (regexSet == null) {
          regexSet = new HashSet();
          regexCache_.put(attrName, regexSet);
        }
        // An exact duplicate, with the same class and regex text, collapses into one set entry.
        regexSet.add(wrapper);
      } catch (PatternSyntaxException ex) {
        String errMsg = Utils.getMessage(IConstants.REGEX_PROP_INVALID_REGEX_PATTERN,
                                         propName + "=" + regex, ex.getMessage());
        IdMLCertification.reportError(errMsg);
        logger.trace(TraceType.NOTE, Level.FINE, CLASS, "loadProperties",
          errMsg);
        continue;
      }
    }
  }

  /**
   * Inner class pairing an optional DL-Schema class with its regex text and compiled Pattern. The
   * class and regex are set only in the constructor, which keeps the cached hash valid.
   */
  private class RegexWrapper {
    private Class dlSchemaClass_;
    private String regex_;
    private Pattern pattern_;

    private int hashcode = 0;

    private RegexWrapper(Class dlSchemaClass, String regex) throws PatternSyntaxException {
      dlSchemaClass_ = dlSchemaClass;
      regex_ = regex;
      pattern_ = Pattern.compile(regex_);
    }

    public Class getDLSchemaClass() {
      return dlSchemaClass_;
    }

    public String getRegex() {
      return regex_;
    }

    public boolean matches(String attrValue) {
      Matcher matcher = pattern_.matcher(attrValue);
      // find accepts a match anywhere in the value, so "[0-9]+" passes "abc1"; a pattern needs ^
      // and $ to constrain the whole value. A null value throws NullPointerException from matcher.
      return matcher.find();
    }

    public boolean equals(Object o) {
      if (!(o instanceof RegexWrapper)) {
        return false;
      }
      RegexWrapper wrapper = (RegexWrapper)o;
      // The class comparison tolerates null on both sides; the regex text, not the compiled
      // pattern, decides equality.
      boolean equal = (dlSchemaClass_ == wrapper.dlSchemaClass_) ||
                      ((dlSchemaClass_ != null) && dlSchemaClass_.equals(wrapper.dlSchemaClass_));
      if (!equal) {
        return false;
      }
      return regex_.equals(wrapper.regex_);
    }

    public int hashCode() {
      // Computed lazily, with 0 meaning not yet computed. For example, no class and regex text
      // with hash h give 37*17 + 0 = 629, then 37*629 + h = 23273 + h.
      if (hashcode == 0) {
        int result = 17;
        result = 37 * result + ((dlSchemaClass_ == null) ? 0 : dlSchemaClass_.hashCode());
        result = 37 * result + regex_.hashCode();
        hashcode = result;
      }
      return hashcode;
    }

    public String toString() {
      String clazzName = (dlSchemaClass_ != null) ? dlSchemaClass_.getName() : null;
      StringBuffer buff = new StringBuffer();
      buff.append(clazzName).append(":").append(regex_);
      return buff.toString();
    }
  }




//--------------------
// Static Routines
//--------------------

  static Class regexHandlerClass;

  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }


} // End class RegexHandler
