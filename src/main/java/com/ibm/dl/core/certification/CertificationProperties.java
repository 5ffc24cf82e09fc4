package com.ibm.dl.core.certification;

import com.ibm.logging.icl.Level;
import com.ibm.logging.icl.Logger;
import com.ibm.logging.icl.LoggerFactory;
import com.ibm.logging.icl.TraceType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

/**
 * Static class to hold all of the Certification Utility properties.
 * 
 */
public class CertificationProperties
{
  /**
   * Copyright statement
   */
  private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5724-N55\n(C)Copyright Example Vendor 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  private static final Class CLASS = com.ibm.dl.core.certification.CertificationProperties.class;
  private static final Logger logger = LoggerFactory.getLogger(CLASS.getPackage().getName());

  /**
   * The name of the configuration file with the validation utility's default
   * properties
   */
  public static final String PROP_FILENAME = "defaultCertification.properties";

  /**
   * The location of the configuration file with the validation utility's
   * default properties
   */
  public static final String DEFAULT_PROP_LOCATION = "/com/ibm/dl/core/certification/config/";
  
  /**
   * Property name which defines the location and file spec of the CDM schema file
   */
  public static final String PROP_CDM_XSD_LOCATION = "com.ibm.dl.core.certification.cdmSchemaLocation";

  /**
   * Property name which defines the location and file spec of the IdML schema file
   */
  public static final String PROP_IDML_XSD_LOCATION = "com.ibm.dl.core.certification.idmlSchemaLocation";
  
  /**
   * Property name which defines the location and file spec of the naming rules file
   */
  public static final String PROP_NAMING_RULES_LOCATION = "com.ibm.dl.core.certification.namingRulesLocation";
  
  /**
   * Property name which defines if the certification utility should verify that the
   * value of the data-contained-by attribute is one of the many-to-one collections
   * where the value of the Collection-contained-by attribute
   */
  public static final String PROP_CHECK_SUPERIOR = "com.ibm.dl.core.certification.checkSuperior";
  
  /**
   * Property name which defines if the certification utility will allow the use of the
   * managed-system-name attribute.
   */
  public static final String PROP_ALLOW_MANAGEDSYSTEMNAME = "com.ibm.dl.core.certification.allowUseOfManagedSystemNameAttr";

  /**
   * Property name which defines if the validation utility should enforce the flat name rules
   */
  public static final String PROP_VALIDATE_NAMINGRULES = "com.ibm.dl.core.certification.validateNamingRules";
  
  /**
   * Property name which defines if the certification utility should validate the 
   * IdML files against their schema
   */
  public static final String PROP_VALIDATE_SCHEMA = "com.ibm.dl.core.certification.validateSchema";
  
  /**
   * Property name which defines if the certification utility should validate smart attributes
   * using regular expressions.
   */
  public static final String PROP_VALIDATE_ATTRS_USING_REGEX = "com.ibm.dl.core.certification.attrValidationUsingRegex";

  /**
   * Property name which defines the maximum number of errors to report at one time
   */
  public static final String PROP_MAX_ERRORS = "com.ibm.dl.core.certification.maxErrors";

  /**
   * Property name which defines the name the book list file containing the names of
   * the IdML books to check.
   */
  public static final String PROP_BOOK_LIST_FILENAME = "com.ibm.dl.core.certification.bookListFilename";
  
  /**
   * Property name prefix which defines a regular expression to use to validate an 
   * smart attribute's data.  This prefix is followed by the smart attribute's 
   * fully-qualified name.
   */
  public static final String REGEX_PROP_NAME_PREFIX = "com.ibm.dl.core.certification.regex.";
  
  /**
   * Property name for the class name of the JDBC driver needed to connect the target DB2 database.
   */
  public static final String PROP_JDBC_DRIVER_CLASSNAME = "com.ibm.dl.core.certification.collectCDMData.JDBCDriverClassName";

  /**
   * Property name for the URL of the target DB2 database.
   */
  public static final String PROP_DATABASE_URL = "com.ibm.dl.core.certification.collectCDMData.databaseURL";

  /**
   * Property name for the User ID for connection to the target DB2 database.
   */
  public static final String PROP_DATABASE_USERID = "com.ibm.dl.core.certification.collectCDMData.databaseUser";

  /**
   * Property name for the password for connection to the target DB2 database.
   */
  public static final String PROP_DATABASE_PASSWORD = "com.ibm.dl.core.certification.collectCDMData.databasePassword";
  
  /**
   * The default value for the PROP_MAX_ERRORS property
   */
  public static final int DEFAULT_MAX_ERRORS = 100;

  /*
   * The Properties object which will contain all of the validation utility's property values
   */
  private static Properties properties_ = null;

  /**
   * Limit class visibility to prevent unwanted instantiations. 
   */
  private CertificationProperties() {}
  
  /**
   * Load the properties. It first load the default properties, which are
   * all of the valid properties, from the default property file. It then load the
   * properties from the user's property file, overriding all valid properties with
   * the same name in the default property file.  It also allows the user to define
   * each smart attribute's regular expression.
   * 
   * @throws IOException if there are problems loading the default properties 
   */
  public static void loadProperties()throws IOException
  {
    // Defaults must load first, because the user pass below only accepts keys already present in
    // properties_, plus regex keys. An IOException from the default file propagates to the caller.
    // Failures on the user file are reported and swallowed, so the defaults stay in force. Calling
    // this again rebuilds everything and discards values set through setProperty().
    if (logger.isEnabled(Level.FINE))
      logger.trace(TraceType.ENTER, Level.FINE, CLASS, "loadProperties", null);
    
    // first load the default properties //////////////////////////////////////////////////////////
    
    properties_ = loadProperties(getDefaultPropertyFileName());
    
    // print the default set of properties for debugging
    
    for (Iterator iter = properties_.keySet().iterator(); iter.hasNext(); /**/)
    {
      // These NOTE traces are not guarded by isEnabled(), so the key=value strings are built on
      // every load.
      String key = (String)(iter.next());
      String value = key + "=" + properties_.get(key);
      logger.trace(TraceType.NOTE, Level.FINE, CLASS, "loadProperties", value);
    }
    
    // next load the user-defined properties //////////////////////////////////////////////////////
    
    String propertyFilename = getPropertyFileName();
    // null means no -p argument was given; see getPropertyFileName().
    if (propertyFilename != null)
    {
      try
      {
        logger.trace(TraceType.NOTE, Level.FINE, CLASS, "loadProperties", "user properties", propertyFilename);
        
        // read the property file
        Properties userProperties = loadProperties(propertyFilename);
        
        // go through each property in the file
        for (Iterator iter = userProperties.keySet().iterator(); iter.hasNext(); /**/)
        {
          String key = (String)iter.next();
          String newValue = userProperties.getProperty(key);
          String oldValue = properties_.getProperty(key);
          // A key missing from the defaults is accepted only under REGEX_PROP_NAME_PREFIX. Any
          // other unknown name is traced and dropped, so a misspelled key in the user file leaves
          // the default in effect.
          if (oldValue == null)  // each of these must a smart attributes' regex or an invalid property name
          {
            // If this is a smart attribute's regular expression, add it.
            if (key.startsWith(REGEX_PROP_NAME_PREFIX))
              loadRegexProperty(key, newValue);
            else
              logger.trace(TraceType.NOTE, Level.FINE, CLASS, "loadProperties", "invalid property name", key);
          }
          else if ( (newValue == null) || (newValue.length() == 0) )
          {
            // An empty user value does not blank out a default; the default stays.
            logger.trace(TraceType.NOTE, Level.FINE, CLASS, "loadProperties", "empty property value", key);
          }
          else
          {
            // Equal values are skipped only to avoid an "update property" trace; the resulting
            // properties are the same either way.
            if (!oldValue.equals(newValue))  // only add if this value differs from the default value
            {
              properties_.setProperty(key, newValue);
              String value = key + "=" + newValue;
              logger.trace(TraceType.NOTE, Level.FINE, CLASS, "loadProperties", "update property", value);
            }
          }
        }
      }
      catch (FileNotFoundException e)
      {
        // A missing user file is not fatal: the message is printed and the defaults remain.
        String errMsg = Utils.getMessage(4001, propertyFilename);
        logger.trace(TraceType.ENTER, Level.FINE, CLASS, "loadProperties", errMsg, e);
        System.out.println(); System.out.println(errMsg); System.out.println();
      }
      catch (IOException e)
      {
        // The failure happens while reading the file, before the merge loop, so no user value has
        // been applied.
        String errMsg = Utils.getMessage(4002, propertyFilename);
        logger.trace(TraceType.ENTER, Level.FINE, CLASS, "loadProperties", errMsg, e);
        System.out.println(); System.out.println(errMsg); System.out.println();
      	e.printStackTrace();
      }
    }    
    
    if (logger.isEnabled(Level.FINE))
      logger.trace(TraceType.EXIT, Level.FINE, CLASS, "loadProperties", null);
  }
  
  /**
   * @return the properties holder
   */
  private static Properties getProperties()
  {
    return(properties_);
  }

  /**
   * Utility method to allow other classes to change various property values
   * @param key     the name of the property to change
   * @param value   the new property value
   */
  public static void setProperty(String key, String value)
  {
    if (logger.isEnabled(Level.FINE))
      logger.trace(TraceType.ENTER, Level.FINE, CLASS, "setProperty", "key=" + key, "value=" + value);

    // Requires loadProperties() to have run, since properties_ is null until then. Unlike the
    // user-file merge, this accepts any key, including names absent from the defaults. A null
    // value throws NullPointerException from Properties.
    String oldValue = properties_.getProperty(key);

    String str = "curret value=" + oldValue;
    // The previous value is only traced, never returned.
    logger.trace(TraceType.NOTE, Level.FINER, CLASS, "setProperty", str);

    // set this property's new value
    properties_.setProperty(key, value);    
    
    if (logger.isEnabled(Level.FINE))
      logger.trace(TraceType.EXIT, Level.FINE, CLASS, "setProperty", null);
  }

  
  /*-------------------------------------------------------------------------------------------
   * Utility methods to return the values for specific properties
   *-------------------------------------------------------------------------------------------*/
  
  /**
   * @return the name of file containing the list of IdML-formatted books
   */
  public static String getBookListFilename()
  {
    String propName = PROP_BOOK_LIST_FILENAME;
    String propValue = getProperties().getProperty(propName);
    return propValue;
  }
  
  /**
   * @return true if checking the value of the attribute data-contained-by must 
   * be one of the many-to-one collections where the value of the Collection-contained-by
   * attribute
   */
  public static boolean isSuperiorTestEnabled()
  {
    String propName = PROP_CHECK_SUPERIOR;
    String propValue = getProperties().getProperty(propName);
    // Only the exact lowercase "true" enables this; "TRUE" or "yes" count as false. The key must
    // be defined, normally by the default file, or equals() throws NullPointerException.
    return propValue.equals("true");
  }

  /**
   * @return true if the validation utility will allow the use of the managed-system-name attr
   */
  public static boolean allowManagedSystemNameAttr()
  {
    String propName = PROP_ALLOW_MANAGEDSYSTEMNAME;
    String propValue = getProperties().getProperty(propName);
    // Same rule as isSuperiorTestEnabled(): exact "true" only, and the key must be defined.
    return propValue.equals("true");
  }

  /**
   * @return true if the validation utility should enforce the flat name rules
   */
  public static boolean validateNamingRules()
  {
    String propName = PROP_VALIDATE_NAMINGRULES;
    String propValue = getProperties().getProperty(propName);
    // Same rule as isSuperiorTestEnabled(): exact "true" only, and the key must be defined.
    return propValue.equals("true");
  }

  /**
   * @return true if the validation utility should ensure that the content files
   * conform to their schema.
   */
  public static boolean validateSchema()
  {
    String propName = PROP_VALIDATE_SCHEMA;
    String propValue = getProperties().getProperty(propName);
    // Same rule as isSuperiorTestEnabled(): exact "true" only, and the key must be defined.
    return propValue.equals("true");
  }
  
  /**
   * @return true if the validation utility should validate smart attributes
   * data using regular expressions
   */
  public static boolean validateAttrsUsingRegex()
  {
    String propName = PROP_VALIDATE_ATTRS_USING_REGEX;
    String propValue = getProperties().getProperty(propName);
    // Same rule as isSuperiorTestEnabled(): exact "true" only, and the key must be defined.
    return propValue.equals("true");
  }

  /**
   * @return the location of the CDM schema file
   */
  public static String getCDMSchemaFileLocation()
  {
    String propName = PROP_CDM_XSD_LOCATION;
    String propValue = getProperties().getProperty(propName);
    return propValue;
  }

  /**
   * @return the location of the IdML XML schema file
   */
  public static String getIDMLSchemaFileLocation()
  {
    String propName = PROP_IDML_XSD_LOCATION;
    String propValue = getProperties().getProperty(propName);
    return propValue;
  }

  /**
   * @return the location of the IdML naming rules file
   */
  public static String getNamingRulesFileLocation()
  {
    String propName = PROP_NAMING_RULES_LOCATION;
    String propValue = getProperties().getProperty(propName);
    return propValue;
  }

  /**
   * @return the maximum number of errors to display at one time.
   */
  public static int getMaxErrors()
  {
    String propName = PROP_MAX_ERRORS;
    String maxErrorsStr = getProperties().getProperty(propName);
    
    int result = 0;
    
    try
    {
      // "25" gives 25, and "-5" gives -5 because there is no range check. "abc", "25 " with a
      // trailing space, or a missing key all fall back to DEFAULT_MAX_ERRORS, 100, since
      // valueOf(null) also throws NumberFormatException.
      result = Integer.valueOf(maxErrorsStr);
    }
    catch (NumberFormatException ex)
    {
      String str = "Invalid value: " + PROP_MAX_ERRORS;
      logger.trace(TraceType.NOTE, Level.FINE, CLASS, "getMaxErrors", str, maxErrorsStr);
      result = DEFAULT_MAX_ERRORS;
    }
    
    return(result);
  }
  
  /**
   * @return all of the smart attribute's regular expression values
   */
  public static Properties getRegexProperties()
  {
    // This builds a new Properties, so changes to it do not alter the stored values. Keys keep the
    // full REGEX_PROP_NAME_PREFIX followed by the attribute name.
    Properties regexProperties = new Properties();
    for (Iterator iter = getProperties().keySet().iterator(); iter.hasNext(); /**/)
    {
      String key = (String)iter.next();
      if (key.startsWith(REGEX_PROP_NAME_PREFIX))
        regexProperties.setProperty(key, getProperties().getProperty(key));
    }
    return(regexProperties);
  }

  /**
   * @return the class name of the JDBC driver
   */
  public static String getJDBCDriverClassName()
  {
    String propName = PROP_JDBC_DRIVER_CLASSNAME;
    String propValue = getProperties().getProperty(propName);
    return propValue;
  }

  /**
   * @return the location of the database to update
   */
  public static String getDatabaseURL()
  {
    String propName = PROP_DATABASE_URL;
    String propValue = getProperties().getProperty(propName);
    return propValue;
  }

  /**
   * @return the user with access to the database being updated
   */
  public static String getDatabaseUserId()
  {
    String propName = PROP_DATABASE_USERID;
    String propValue = getProperties().getProperty(propName);
    return propValue;
  }

  /**
   * @return the password with access to the database being updated
   */
  public static String getDatabasePassword()
  {
    String propName = PROP_DATABASE_PASSWORD;
    String propValue = getProperties().getProperty(propName);
    return propValue;
  }

  
  /**
   * Load a smart attribute's regular expression 
   * @param propertyName the smart attribute's fully-qualified name
   * @param propertyValue the smart attribute's regular expression
   */
  private static void loadRegexProperty(String propertyName, String propertyValue)
  {
    // empty values are ignored
    if (propertyValue.length() == 0)
    {
      // This is reached only for regex keys absent from the defaults. A regex key already present
      // in the defaults goes through the normal override path instead. An empty value creates no
      // entry.
      logger.trace(TraceType.NOTE, Level.FINE, CLASS, "loadRegexProperty", "empty property value", propertyName);
    }
    else
    {
      properties_.setProperty(propertyName, propertyValue);
      String value = propertyName + "=" + propertyValue;
      logger.trace(TraceType.NOTE, Level.FINE, CLASS, "loadRegexProperty", "create property", value);
    }
  }

  /**
   * Get the default property file name.
   * 
   * @return String containing the default property file path and name
   */
  private static String getDefaultPropertyFileName()
  {
    return(DEFAULT_PROP_LOCATION + PROP_FILENAME);
  }
  
  /**
   * Get the property file name. In this case it is taken from the command line.
   * 
   * @return String containing the property file path and name
   */
  private static String getPropertyFileName()
  {
    // ARG_PROP_FILE defaults to "", so a missing -p option and an empty -p value both map to null,
    // meaning no user file. Touching CmdLineArgHelper runs its static initializer, so the field is
    // non-null even before processArgs().
    String result = CmdLineArgHelper.ARG_PROP_FILE.getValue();
    if (result.length() == 0)
      result = null;
    return(result);
  }

  /**
   * Loads properties from a given file.
   * 
   * @param propertyFilename the name of the properties' filename
   * @return a Properties object containing all of the properties from this file
   */
  private static Properties loadProperties(String propertyFilename) throws IOException
  {
    if (logger.isEnabled(Level.FINE))
      logger.trace(TraceType.ENTER, Level.FINE, CLASS, "loadProperties", propertyFilename);
    
    Properties props = null;
    
    // first try to load the properties from the classpath /////////////////////////////////

    props = new Properties();
    // A name without a leading '/' is resolved relative to this class's package. A plain user file
    // name is therefore first looked up under com/ibm/dl/core/certification on the classpath, and
    // only then on the file system. The default name starts with '/', so it is absolute on the
    // classpath.
    InputStream inputStream = CLASS.getResourceAsStream(propertyFilename);

    // if properties file not found on the classpath, try loading from the file system //////
    if (inputStream == null)
    {
      // FileInputStream throws FileNotFoundException when the file cannot be opened; for the user
      // file the caller reports that as message 4001.
      inputStream = new FileInputStream(new File(propertyFilename));
      if (inputStream == null)
      {
        throw new FileNotFoundException(propertyFilename);
      }
    }
    
    try
    {
      props.load(inputStream);
    }
    finally
    {
      inputStream.close();
    }
    
    if (logger.isEnabled(Level.FINE))
      logger.trace(TraceType.EXIT, Level.FINE, CLASS, "loadProperties", "", props);

    return props;
  }

}
