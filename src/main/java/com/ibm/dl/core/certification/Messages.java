/*
 * Message catalogue for certification errors: a ListResourceBundle mapping each IConstants error
 * code, in decimal string form, to its message text. Appending an empty string turns a code such
 * as 1030 into the key "1030", so lookups must use that string form. Messages that take arguments
 * use {0}, {1}, {2} placeholders with doubled apostrophes around quoted values. For the regex
 * message the arguments are the attribute name, the value and the pattern, in that order.
 */
package com.ibm.dl.core.certification;

import java.util.ListResourceBundle;

/**
 * Implementing IConstants makes the codes visible unqualified, though the table still names them
 * through the interface. Adding a message means adding a code to IConstants and a row here. If two
 * rows share a code, the later one wins in the lookup. A null key or value makes
 * ListResourceBundle throw NullPointerException when the bundle is first used.
 */
public class Messages extends ListResourceBundle implements IConstants {
  private final static String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Software\n"
      + "5724-N55\n"
      + "(C)Copyright Northwind Software 2006, 2007.\n"
      + "All Rights Reserved.\n"
      + "US Government Users Restricted Rights - Use, duplication \n"
      + "or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.\n\n";
        
  /**
   * Message contents
   */
  private Object[][] contents = {
    // Id, superior, source and target errors
    {IConstants.ID_ATTR_VALUE_NULL+"",
              "The 'id' attribute is missing"},
    {IConstants.ID_ATTR_VALUE_EMPTY+"",
              "The 'id' attribute value is empty"},
    {IConstants.ID_ATTR_VALUE_ALREADY_EXISTS+"",
              "The 'id' attribute value already exists"},
    {IConstants.SUPERIORID_ATTR_VALUE_EMPTY+"",
              "The 'superior' attribute value is empty"},
    {IConstants.SUPERIORID_ATTR_VALUE_DOES_NOT_EXIST+"",
              "The 'superior' attribute value does not exist"},
    {IConstants.SUPERIORID_ATTR_VALUE_SAME_AS_ID+"",
              "The 'superior' attribute is the same as the 'id' attribute"},
    {IConstants.SOURCEID_ATTR_VALUE_NULL+"",
              "The 'source' attribute is missing"},
    {IConstants.SOURCEID_ATTR_VALUE_EMPTY+"",
              "The 'source' attribute value is empty"},
    {IConstants.SOURCEID_ATTR_VALUE_DOES_NOT_EXIST+"",
              "The 'source' does not exist"},
    {IConstants.TARGETID_ATTR_VALUE_NULL+"",
              "The 'target' attribute is missing"},
    {IConstants.TARGETID_ATTR_VALUE_EMPTY+"",
              "The 'target' attribute value is empty"},
    {IConstants.TARGETID_ATTR_VALUE_DOES_NOT_EXIST+"",
              "The 'target' does not exist"},
    {IConstants.SOURCEID_SAME_AS_TARGETID+"",
              "The source and target are the same"},
    {IConstants.REL_METHOD_NOT_FOUND+"",
              "Invalid relationship name"},
    {IConstants.REL_METHOD_TARGET_NOT_FOUND+"",
              "The relationship target is invalid"},

    // ManagedElement errors
    {IConstants.ME_ATTRIBUTE_VALUE_INVALID_NUMBER+"",
              "Attribute ''{0}'' has an invalid numeric value ''{1}''"},
    {IConstants.ME_ATTRIBUTE_VALUE_INVALID_DATE+"",
              "Attribute ''{0}'' has an invalid date ''{1}''"},
    {IConstants.ME_ATTRIBUTE_VALUE_INVALID_GUID+"",
              "Attribute ''{0}'' has an invalid guid ''{1}''"},
    {IConstants.ME_ATTRIBUTE_VALUE_INVALID_BOOL+"",
              "Attribute ''{0}'' has an invalid boolean value ''{1}''"},
    {IConstants.ME_ATTRIBUTE_VALUE_INVALID_TYPE+"",
              "Attribute ''{0}'' has an unsupported parameter type ''{1}''"},
    {IConstants.ME_ATTRIBUTE_NOT_ALLOWED+"",
              "The use of attribute ''{0}'' is not allowed"},
    {IConstants.ME_ATTRIBUTE_RESTRICTED+"",
              "The use of attribute ''{0}'' is restricted"},
    {IConstants.ME_ATTRIBUTE_ACCESS_ERROR+"",
              "Method access error for ''{0}''. Reason: {1}"}, 
    {IConstants.ME_SETATTRIBUTE_METHOD_NOT_FOUND+"",
              "SetAttribute method not found for attribute ''{0}''"},
    {IConstants.ME_FIELD_NOT_FOUND+"",
              "Field ''{0}'' not found in class {1}"},
    {IConstants.ME_ATTRIBUTE_NO_VALUE+"",
              "The ''{0}'' attribute has no value"},
    {IConstants.ME_INVALID_ATTRIBUTE+"",
              "The ''{0}'' attribute is not a valid attribute type (incorrect case?)"},
    {IConstants.ME_NO_ATTRIBUTES+"",
              "There are no attributes"},
    {IConstants.ME_ATTRIBUTE_VALUE_INVALID_REGEX + "",
      "Attribute ''{0}'' has an invalid value ''{1}''.\n          The value does not match the regular expression pattern: {2}"},


    // Naming errors
    {IConstants.ME_NAMING_RULE_NOT_FOUND+"",
              "The resource instance does not use a valid naming rule"},

    // Class errors
    {IConstants.ME_CLASS_NOT_ALLOWED+"",
              "The use of class ''{0}'' is not allowed"},

    // Command Line Exceptions
    {IConstants.ERROR_LIMIT_EXCEEDED+"",
              "{0} errors found. Error limit exceeded"},
    {IConstants.USER_PROPERTY_FILE_NOT_FOUND+"",
              "Property file ''{0}'' not found"},
    {IConstants.USER_PROPERTY_FILE_LOAD_ERROR+"",
              "Error loading property file: {0}"},
    {IConstants.BOOKLIST_FILE_NOT_FOUND+"",
              "Booklist file not found: {0}"},
    {IConstants.BOOKLIST_IO_ERROR+"",
              "Error reading booklist file: {0}"},
    {IConstants.PROP_BOOKLIST_FILE_NOT_FOUND+"",
              "BookList file not found for property: {0}"},
    {IConstants.BOOK_ARG_NOT_FOUND+"",
              "An IdML book was not specified"},
    {IConstants.BOOK_FILE_NOT_FOUND+"",
              "File not found: {0}"},
    {IConstants.INVALID_JVM_VERSION+"",
              "JVM version 1.5 or higher is required"},
    {IConstants.REGEX_PROP_MISSING_ATTR_NAME+"",
              "The regex property ''{0}'' is missing the attribute name"},
    {IConstants.REGEX_PROP_INVALID_ATTR_NAME+"",
              "The regex property ''{0}'' has an invalid attribute name ''{1}''"},
    {IConstants.REGEX_PROP_INVALID_CLASS_NAME+"",
              "The regex property ''{0}'' has an invalid class name ''{1}''"},
    {IConstants.REGEX_PROP_INVALID_REGEX_PATTERN+"",
              "The regex property ''{0}'' has an invalid regex pattern.\n{1}"},
  };

  /**
   * This method returns the Message contents...
   * @return message contents
   */
  public Object[][] getContents() {
    // Returns the table itself, not a copy. ListResourceBundle reads it once, on first lookup, to
    // build its key map, so later changes to the array are not seen. For example,
    // getString("1030") yields the regex-mismatch text with three placeholders.
    return contents;
  }
}
