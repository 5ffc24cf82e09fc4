/*
 * Describes a server's attributes as get, set and has triples and extends DatabaseServer. Every
 * attribute is a String except the port, which is an int. Each getter declares
 * AttributeNotSetException and sits beside a has method for the same attribute.
 */
package com.seldelor.platform.model.topology.app.db.db2;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.topology.app.db.DatabaseServer;

/**
 * <p>This interface represents a DB2 server.</p>
 */
public interface Db2Server extends DatabaseServer
{
   /**
    * Fields in an interface are implicitly public, static and final, so this text is a
    * compile-time constant shared by all implementations and reachable without an instance.
    */
   String IBM_COPYRIGHT =
         "Licensed Materials - Property of Acme Software\n5724-N55\n(C) Copyright Acme Software  2003, 2007\nAll Rights Reserved\n"+
   	     "US Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.";
   /**
    * AttributeNotSetException is declared on each getter, so any caller must catch or rethrow it.
    */
   String getNodeName() throws AttributeNotSetException;
   void setNodeName(String aNodeName);
   boolean hasNodeName();
   String getType() throws AttributeNotSetException;
   void setType(String aType);
   boolean hasType();
   String getProtocol() throws AttributeNotSetException;
   void setProtocol(String aProtocol);
   boolean hasProtocol();
   String getProtocolParams() throws AttributeNotSetException;
   void setProtocolParams(String aProtocolParams);
   boolean hasProtocolParams();
   String getComment() throws AttributeNotSetException;
   void setComment(String aComment);
   boolean hasComment();
   String getProductId() throws AttributeNotSetException;
   void setProductId(String aProductId);
   boolean hasProductId();
   String getLevelId() throws AttributeNotSetException;
   void setLevelId(String aLevelId);
   boolean hasLevelId();
   String getLevel() throws AttributeNotSetException;
   void setLevel(String aLevel);
   boolean hasLevel();
   String getBuildLevel() throws AttributeNotSetException;
   void setBuildLevel(String aBuildLevel);
   boolean hasBuildLevel();
   String getPTF() throws AttributeNotSetException;
   void setPTF(String aPTF);
   boolean hasPTF();
   /**
    * The port is a primitive int and has no null to mark absence, so hasPort is the interface's
    * only way to tell whether it was set.
    */
   int getPort() throws AttributeNotSetException;
   void setPort(int aPort);
   boolean hasPort();
}
