package com.ibm.dl.core.certification;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Data Access Object for the DLA database.
 */
public class DLADataAccessObject
{
  /**
   * SQLCODE reported when an insert would duplicate a unique key. Such rows are counted, not
   * treated as errors.
   */
  private static final int DUP_KEY_SQLCODE = -803;
    
  // Properties
  private static String jdbcDriver = CertificationProperties.getJDBCDriverClassName();
  /**
   * These are read once, when this class is initialized. CertificationProperties.loadProperties()
   * must already have run, and later setProperty() changes to these keys are not seen.
   */
  private static String databaseURL = CertificationProperties.getDatabaseURL();
  private static String databaseUser = CertificationProperties.getDatabaseUserId();
  private static String databasePassword = CertificationProperties.getDatabasePassword();
  
  // Connection and statistics
  private Connection connection_;
  /**
   * These counters accumulate across updateDLADatabase() calls on the same instance and are never
   * reset.
   */
  private int countInsertedClasses_;
  private int countDupClasses_;
  private int countInsertedRelationships_;
  private int countDupRelationships_;
  
  // Regular expression parsing stuff
  private static String regex = "^([\\w]+)\\(([\\w,\\.]+), ([\\w,\\.]+)\\)$";
  /**
   * "contains(a.B, c.D)" yields name "contains", source "a.B" and target "c.D". Exactly one space
   * must follow the separating comma. Characters such as ':' or '-' in a name prevent a match.
   */
  private Pattern pattern_ = Pattern.compile(regex);
  private class RelationshipData
  {
    public String relationshipName;
    public String sourceClassName;
    public String targetClassName;
  }
  
  
  /**
   * Load the JDBC driver and connection to the server.
   */
  private void connect()
    throws Exception
  {
    try
    {
      // A missing driver class throws ClassNotFoundException, which propagates as a plain
      // Exception.
      Class.forName(jdbcDriver);

      connection_ = DriverManager.getConnection(databaseURL, databaseUser, databasePassword);
    }
    
    catch (SQLException ex)
    {
      // The printed diagnostics omit the password.
      System.out.println("Error establishing a DB2 connection");
      System.out.println("   Database URL: " + databaseURL);
      System.out.println("   Database user: " + databaseUser);
      
      throw(ex);
    }
  }

  /**
   * Disconnect from the server.
   */
  private void disconnect()
  {
    try
    {
      if (connection_ != null)
      {
        connection_.close();
        // The field is cleared only after a successful close.
        connection_ = null;
      }
    }
    catch (SQLException ex)
    {
      System.out.println("Error closing database connection");
      System.out.println("*** SQL State = " + ex.getSQLState() + "    SQL Code  = " + ex.getErrorCode());
    } 
  }
  
  /**
   * This method returns a standardized/simplified omp name
   * that should be used universally: the text following
   * "ProductName=" up to the next '+', or the whole name
   * if it contains no "ProductName=".
   * 
   * @param ompName the OMP name
   * @return the standardized OMP name
   */
  public String standardizeOmpName(String ompName)
  {
    String result = null;
    int index = ompName.indexOf("ProductName=");
    if (index != -1)
    {
      // "ProductName=Foo+Version=2" gives "Foo", and "Foo" alone is returned unchanged. A null
      // name throws NullPointerException.
      result = ompName.substring(index + "ProductName=".length());
      int index2 = result.indexOf('+');
      if (index2 != -1)
        result = result.substring(0, index2);
    }
    
    if (result == null)
      result = ompName;
    
    return result;
  }

  /**
   * Add a class. Duplicate keys are counted rather than reported.
   * 
   * @param ompName
   * @param className
   * @throws Exception
   */
  private void addClass(String ompName, String className)
    throws Exception
  {
    PreparedStatement stmt = null;
    try
    {
      String sql = "INSERT INTO DLA.CLASSES(CLS_MP_NM, CLS_CLASS_NM) VALUES(?, ?)";

      // Each insert prepares its own statement. Under JDBC's default auto-commit each row is
      // committed on its own, so a later failure leaves earlier rows in place.
      stmt = connection_.prepareStatement(sql);

      stmt.setString(1, standardizeOmpName(ompName));
      stmt.setString(2, className);
      
      stmt.executeUpdate();
      stmt.close();
      
      ++countInsertedClasses_;
    }
    
    catch (SQLException ex)
    {
      if (ex.getErrorCode() == DUP_KEY_SQLCODE)
      {
        ++countDupClasses_;
      }
      else
      {
        System.out.println("Error inserting '" + className + "' into table DLA.CLASSES");
        throw(ex);
      }
    }
    
    finally
    {
      if (stmt != null)
        stmt.close();
    }
  }
  
  /**
   * Add a relationship. Duplicate keys are counted rather than reported.
   * 
   * @param ompName
   * @param sourceName
   * @param targetName
   * @param relationshipName
   * @throws Exception
   */
  private void addRelationship(String ompName, String sourceName, String targetName, String relationshipName)
    throws Exception
  {
    PreparedStatement stmt = null;
    try
    {
      String sql = "INSERT INTO DLA.RELATIONSHIPS(REL_MP_NM, REL_SOURCE, REL_TARGET, REL_RELATIONSHIP) VALUES(?, ?, ?, ?)";

      stmt = connection_.prepareStatement(sql);

      stmt.setString(1, standardizeOmpName(ompName));
      stmt.setString(2, sourceName);
      stmt.setString(3, targetName);
      stmt.setString(4, relationshipName);
      
      stmt.executeUpdate();
      stmt.close();
      
      ++countInsertedRelationships_;
    }
    
    catch (SQLException ex)
    {
      if (ex.getErrorCode() == DUP_KEY_SQLCODE)
      {
        ++countDupRelationships_;
      }
      else
      {
        System.out.println("Error inserting '" + relationshipName + "' into table DLA.RELATIONSHIPS");
        throw(ex);
      }
    }
    
    finally
    {
      if (stmt != null)
        stmt.close();
    }
  }

  /**
   * Parse the formatted relationship string into its component parts.
   * The formatted relationship string looks like "RelationshipName(SourceClassFQName, TargetClassFQName)".
   * 
   * @param formattedRelationshipName
   * @return The parsed relationship data or null if it cannot be parsed
   */
  private RelationshipData parseFormattedRelationshipName(String formattedRelationshipName)
  {
    RelationshipData rd = null;
    
    try
    {
      Matcher m = pattern_.matcher(formattedRelationshipName);
      
      // If the string does not match, group() throws IllegalStateException, which is caught below
      // and turned into a null result.
      m.find();
      
      rd = new RelationshipData();
      rd.relationshipName = m.group(1);
      rd.sourceClassName = m.group(2);
      rd.targetClassName = m.group(3);
    }
    
    catch (Exception ex)
    {
      rd = null;
    }
    
    return(rd);
  }
  
  /**
   * Update the DLA database with class and relationship usage data.
   * 
   * @param ompName
   * @param classNames
   * @param relationshipNames
   */
  public void updateDLADatabase(String ompName, Set classNames, Set relationshipNames)
  {
    System.out.println("");
    System.out.println("Updating DLA database with class and relationship usage data");
    // Failures are printed, not thrown, so the caller cannot tell a partial update from a full
    // one. The first non-duplicate insert error stops all remaining inserts.
    try
    {
      // Connect
      connect();

      // Update class table
      Iterator it = classNames.iterator();
      while (it.hasNext())
      {
        String className = (String)it.next();
        
        addClass(ompName, className);
      }
      
      // Update relationship table
      it = relationshipNames.iterator();
      while (it.hasNext())
      {
        String formattedRelationshipName = (String)it.next();
        RelationshipData rd = parseFormattedRelationshipName(formattedRelationshipName);
        // Unparseable entries are reported and skipped; they are not counted.
        if (rd == null)
        {
          System.out.println("Error parsing relationship: " + formattedRelationshipName);
        }
        else
        {
          addRelationship(ompName, rd.sourceClassName, rd.targetClassName, rd.relationshipName);
        }
      }
      

      // Successful completion
      System.out.println("DLA database update complete");
      System.out.println("   Inserted " + countInsertedClasses_ + " classes");
      if (countDupClasses_ > 0)
        System.out.println("   Found " + countDupClasses_ + " duplicate classes");
      System.out.println("   Inserted " + countInsertedRelationships_ + " relationships");
      if (countDupRelationships_ > 0)
        System.out.println("   Found " + countDupRelationships_ + " duplicate relationships");
      System.out.println("");      
    }
    
    catch (SQLException ex)
    {
      System.out.println(ex.getMessage());
      System.out.println("*** SQL State = " + ex.getSQLState() + "    SQL Code  = " + ex.getErrorCode());
      ex.printStackTrace(System.out);
    } 

    catch (Exception ex)
    {
      ex.printStackTrace(System.out);
    } 

    finally
    {
      // This runs even when connect() failed; disconnect() skips a null connection.
      disconnect();
    }
  }
  
}
