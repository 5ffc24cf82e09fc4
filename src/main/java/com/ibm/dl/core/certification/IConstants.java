package com.ibm.dl.core.certification;

/**
 * Shared constants. Each error code doubles as a key in Messages through its decimal string, so a
 * new code needs a matching message entry, and codes must stay unique across all groups.
 */
public interface IConstants {
  String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Software\n" +
    "5724-N55\n" +
    "(C)Copyright Northwind Software 2006, 2007.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.\n\n";

  /**
   * Version strings are plain text, not parsed here.
   */
  String CERT_TOOL_VERSION = "2.4.4";
  /**
   * The INVALID_JVM_VERSION message hard-codes "1.5", so keep that text in step with this value.
   */
  String MIN_JVM_VERION = "1.5.0";

  /**
   * property to turn on "verbose" mode...
   */
  String PROP_VERBOSE = "com.ibm.dl.core.certification.verbose";

  /**
   * Each prefix already ends in " - ", so text can be appended directly.
   */
  String PASS_STRING = "[PASS] - ";
  String FAIL_STRING = "[FAIL] - ";
  String WARN_STRING = "[WARN] - ";


  /**
   * Names carry the "cdm:" prefix, so comparisons need the prefixed form.
   */
  String[] DISALLOWED_CDM_ATTRS = {
    "cdm:CDMSource", 
    "cdm:ContextIp", 
    "cdm:ObjectType", 
    "cdm:CreatedBy", 
    "cdm:DisplayName"
  };

  String[] RESTRICTED_CDM_ATTRS = {
    "cdm:ManagedSystemName"
  };


  // Id, superior, source and target errors
  /**
   * Error code for 'id' attribute value being null
   */
  int ID_ATTR_VALUE_NULL                     = 1001;
  /**
   * Error code for 'id' attribute value being empty
   */
  int ID_ATTR_VALUE_EMPTY                    = 1002;
  /**
   * Error code for 'id' attribute value that already exists
   */
  int ID_ATTR_VALUE_ALREADY_EXISTS           = 1003;
  /**
   * Error code for 'superior' attribute value being empty
   */
  int SUPERIORID_ATTR_VALUE_EMPTY            = 1004;
  /**
   * Error code for 'superior' attribute value that doesn't exist
   */
  int SUPERIORID_ATTR_VALUE_DOES_NOT_EXIST   = 1005;
  /**
   * Error code for 'superior' attribute being the same as the 'id' attribute
   */
  int SUPERIORID_ATTR_VALUE_SAME_AS_ID       = 1006;
  /**
   * Error code for 'source' attribute not existing
   */
  int SOURCEID_ATTR_VALUE_NULL               = 1007;
  /**
   * Error code for 'source' attribute value being empty
   */
  int SOURCEID_ATTR_VALUE_EMPTY              = 1008;
  /**
   * Error code for 'source' attribute that does not exist
   */
  int SOURCEID_ATTR_VALUE_DOES_NOT_EXIST     = 1009;
  /**
   * Error code for 'target' attribute not existing
   */
  int TARGETID_ATTR_VALUE_NULL               = 1010;
  /**
   * Error code for 'target' attribute value being empty
   */
  int TARGETID_ATTR_VALUE_EMPTY              = 1011;
  /**
   * Error code for 'target' attribute that does not exist
   */
  int TARGETID_ATTR_VALUE_DOES_NOT_EXIST     = 1012;
  /**
   * Error code for 'source' and 'target' attributes with same values
   */
  int SOURCEID_SAME_AS_TARGETID              = 1013;
  /**
   * Error code for relationship method name not found
   */
  int REL_METHOD_NOT_FOUND                  = 1014;
  /**
   * Error code for invalid relationship target
   */
  int REL_METHOD_TARGET_NOT_FOUND           = 1015;



  // ManagedElement errors
  /**
   * Error code for ManagedElement invalid attribute value with invalid numeric value
   */
  int ME_ATTRIBUTE_VALUE_INVALID_NUMBER = 1017;
  /**
   * Error code for ManagedElement invalid attribute value with invalid date value
   */
  int ME_ATTRIBUTE_VALUE_INVALID_DATE = 1018;
  /**
   * Error code for ManagedElement invalid attribute value with invalid guid value
   */
  int ME_ATTRIBUTE_VALUE_INVALID_GUID = 1019;
  /**
   * Error code for ManagedElement invalid attribute value with invalid boolean value
   */
  int ME_ATTRIBUTE_VALUE_INVALID_BOOL = 1020;
  /**
   * Error code for ManagedElement invalid attribute value with invalid parameter type value
   */
  int ME_ATTRIBUTE_VALUE_INVALID_TYPE = 1021;
  /**
   * Error code for ManagedElement attribute not allowed
   */
  int ME_ATTRIBUTE_NOT_ALLOWED = 1022;
  /**
   * Error code for ManagedElement restricted attribute
   */
  int ME_ATTRIBUTE_RESTRICTED = 1023;
  /**
   * Error code for ManagedElement access error
   */
  int ME_ATTRIBUTE_ACCESS_ERROR = 1024;
  /**
   * Error code for ManagedElement set attribute method not found
   */
  int ME_SETATTRIBUTE_METHOD_NOT_FOUND = 1025;
  /**
   * Error code for ManagedElement schema class field not found
   */
  int ME_FIELD_NOT_FOUND = 1026;
  /**
   * Error code for ManagedElement attribute with no value element
   */
  int ME_ATTRIBUTE_NO_VALUE = 1027;
  /**
   * Error code for ManagedElement invalid attribute with incorrect
   * spelling or incorrect case
   */
  int ME_INVALID_ATTRIBUTE = 1028;
  /**
   * Error code for ManagedElement attribute list is empty
   */
  int ME_NO_ATTRIBUTES = 1029;
  /**
   * Error code for ManagedElement attribute value fails RegEx test
   */
  int ME_ATTRIBUTE_VALUE_INVALID_REGEX = 1030;

  /**
   * Error code for a resource instance without a valid naming rule
   */
  int ME_NAMING_RULE_NOT_FOUND = 1600;

  /**
   * Error Code for class not allowed
   */
  int ME_CLASS_NOT_ALLOWED = 1700;

  // CommandLine errors
  /**
   * Error code for exceeding the error limit
   */
  int ERROR_LIMIT_EXCEEDED        = 4000;
  /**
   * Error code for property file not found
   */
  int USER_PROPERTY_FILE_NOT_FOUND = 4001;
  /**
   * Message takes the load error detail as {0}.
   */
  int USER_PROPERTY_FILE_LOAD_ERROR = 4002;
  /**
   * Message takes the booklist file as {0}.
   */
  int BOOKLIST_FILE_NOT_FOUND = 4003;
  int BOOKLIST_IO_ERROR = 4004;
  /**
   * Message takes the property as {0}.
   */
  int PROP_BOOKLIST_FILE_NOT_FOUND = 4005;
  /**
   * Error code for no book file arguments given
   */
  int BOOK_ARG_NOT_FOUND = 4006;
  /**
   * Error code for book file not found errors
   */
  int BOOK_FILE_NOT_FOUND = 4007;
  /**
   * Message text names 1.5 directly rather than MIN_JVM_VERION.
   */
  int INVALID_JVM_VERSION = 4008;

  // Regex processing errors
  int REGEX_PROP_MISSING_ATTR_NAME = 4101;
  /**
   * The 410x codes are raised by RegexHandler.loadProperties. Their {0} is "propertyName=pattern",
   * and {1} is the offending name or the pattern syntax error.
   */
  int REGEX_PROP_INVALID_ATTR_NAME = 4102;
  int REGEX_PROP_INVALID_CLASS_NAME = 4103;
  int REGEX_PROP_INVALID_REGEX_PATTERN = 4104;
}
