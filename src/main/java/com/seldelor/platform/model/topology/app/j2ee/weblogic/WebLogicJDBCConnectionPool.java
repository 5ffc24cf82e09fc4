/*
 * Declares the WebLogic-specific attribute contract for a JDBC connection pool in the topology
 * model, on top of the generic JDBCConnectionPool it extends. Every attribute comes as a triple: a
 * getter declared to throw AttributeNotSetException, a setter taking the new value, and a boolean
 * has-method for the same attribute. The interface fixes only names and types; storage and any
 * checks between values belong to implementations.
 */
package com.seldelor.platform.model.topology.app.j2ee.weblogic;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.topology.app.j2ee.JDBCConnectionPool;

public interface WebLogicJDBCConnectionPool extends JDBCConnectionPool{

  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-N54\n(C) Copyright IBM Corp.  2003, 2004, 2005\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";



  /**
   * String getters could return null, yet this one still declares AttributeNotSetException, so
   * callers must handle it as well as any null.
   */
  public String getJNDIName() throws AttributeNotSetException;

  public void setJNDIName(String newValue);

  public boolean hasJNDIName();


  /**
   * A primitive int getter cannot return null, so the declared exception is the only way it can
   * report an absent value.
   */
  public int getCapacityIncrement() throws AttributeNotSetException;

  public void setCapacityIncrement(int newValue);

  public boolean hasCapacityIncrement();


  /**
   * The driver is an object reference to another model type, WebLogicJDBCDriver, rather than a
   * primitive setting.
   */
  public WebLogicJDBCDriver getDriver() throws AttributeNotSetException;

  public void setDriver(WebLogicJDBCDriver newValue);

  public boolean hasDriver();


  /**
   * No relation between initial and maximum capacity is expressed here; ordering of the two values
   * is left to implementations.
   */
  public int getInitialCapacity() throws AttributeNotSetException;

  public void setInitialCapacity(int newValue);

  public boolean hasInitialCapacity();


  public int getLoginDelaySeconds() throws AttributeNotSetException;

  public void setLoginDelaySeconds(int newValue);

  public boolean hasLoginDelaySeconds();


  public int getMaxCapacity() throws AttributeNotSetException;

  public void setMaxCapacity(int newValue);

  public boolean hasMaxCapacity();


  public int getPreparedStatementCacheSize() throws AttributeNotSetException;

  public void setPreparedStatementCacheSize(int newValue);

  public boolean hasPreparedStatementCacheSize();


  public int getRefreshMinutes() throws AttributeNotSetException;

  public void setRefreshMinutes(int newValue);

  public boolean hasRefreshMinutes();


  public int getShrinkPeriodMinutes() throws AttributeNotSetException;

  public void setShrinkPeriodMinutes(int newValue);

  public boolean hasShrinkPeriodMinutes();


  /**
   * Boolean getters share the int getters' limit: false is a real value, so absence can surface
   * only through the exception.
   */
  public boolean getSupportsLocalTransaction() throws AttributeNotSetException;

  public void setSupportsLocalTransaction(boolean newValue);

  public boolean hasSupportsLocalTransaction();


  public boolean getTestConnectionsOnRelease() throws AttributeNotSetException;

  public void setTestConnectionsOnRelease(boolean newValue);

  public boolean hasTestConnectionsOnRelease();


  public boolean getTestConnectionsOnReserve() throws AttributeNotSetException;

  public void setTestConnectionsOnReserve(boolean newValue);

  public boolean hasTestConnectionsOnReserve();


  public String getTestTableName() throws AttributeNotSetException;

  public void setTestTableName(String newValue);

  public boolean hasTestTableName();


  public String getURL() throws AttributeNotSetException;

  public void setURL(String newValue);

  public boolean hasURL();


  public boolean getConnLeakProfilingEnabled() throws AttributeNotSetException;

  public void setConnLeakProfilingEnabled(boolean newValue);

  public boolean hasConnLeakProfilingEnabled();


  /**
   * The shrinking flag and shrink period are separate attributes with separate has-methods, so
   * either can be set alone.
   */
  public boolean getShrinkingEnabled() throws AttributeNotSetException;

  public void setShrinkingEnabled(boolean newValue);

  public boolean hasShrinkingEnabled();

}
