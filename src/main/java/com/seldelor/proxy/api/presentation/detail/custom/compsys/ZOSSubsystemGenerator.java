/*
 * Builds a detail table of the IMS, DB2, CICS and MQ subsystems and WebSphere servers that belong
 * to one selected z/OS object. getModel looks up the selected object in detailData by id and takes
 * its GUID as the match key. It asks the topology manager for all objects of each subsystem class
 * and keeps those whose z/OS link has that GUID. Next it finds the AddressSpace objects tied to
 * the id and follows their "realizes" relationships to WebSphereServer targets. Each match becomes
 * one row with name, version and type columns, grouped in that order of kinds. Model classes are
 * loaded by name on first use and cached in static fields that all instances share.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.app.j2ee.websphere.WebSphereServer;
import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.platform.model.topology.sys.zOS.AddressSpace;
import com.seldelor.platform.model.topology.sys.zOS.CICSRegion;
import com.seldelor.platform.model.topology.sys.zOS.DB2Subsystem;
import com.seldelor.platform.model.topology.sys.zOS.IMSSubsystem;
import com.seldelor.platform.model.topology.sys.zOS.MQSubsystem;
import com.seldelor.platform.model.topology.sys.zOS.ZOS;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.common.ModelObjectLite;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Builds its table from detailData, id and tableContent, which it takes from CustomTableGenerator.
 */
public class ZOSSubsystemGenerator extends CustomTableGenerator {
  
  private static final long serialVersionUID = 1L;

  private static final Logger logger = LogFactory
      .getLogger("ZOSSubsystemGenerator");
  
  private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n" +
  "5724-M19\n" +
  "(C)Copyright Acme 2006.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication \n" +
  "or disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

  /**
   * Gathers rows from five lookups into one list and wraps them in a DetailTableModelImpl. If any
   * step throws an Exception, it logs it and returns null, so rows collected before the failure
   * are dropped.
   */
  public DetailTableModel getModel() {
    // The selected entry is cast to ModelObjectLite, and only its GUID is used after this point.
    ModelObjectLite zos = (ModelObjectLite)this.detailData.get(this.id);
    
    logger.debug("zos = " + zos + " id = " + id);
    
    // Holds one DetailTableData per matching object, in the order the sections below add them.
    List data = new ArrayList();
    
    Collection coll;
    try {    
       Guid zosGuid = zos.getGuid();
       
       TopologyManager manager = getTopologyManager();
       
       // The conditional stores the loaded class in the static cache on the first call and reuses
       // it on later calls. The other lookups use the same pattern.
       coll = manager.getAllObjects(imsSubsystemClass == null ? imsSubsystemClass = loadClass("com.seldelor.platform.model.topology.sys.zOS.IMSSubsystem") : imsSubsystemClass , false, false);
       
       logger.debug("IMSSubsystem coll.size = " + coll.size());
       
       if(coll != null && coll.size() > 0)
       {
    	   for(Iterator it = coll.iterator(); it.hasNext();) {
    		   IMSSubsystem imsSubsystem = (IMSSubsystem)it.next();
    		   // Null entries and subsystems with no z/OS link are skipped, so getZos is only
    		   // called when the link is set.
    		   if(imsSubsystem != null && imsSubsystem.hasZos())
    		   {
    			   ZOS imsZOS = imsSubsystem.getZos();
    			   
    			   // Matching uses Guid.equals against the selected object's GUID, so a subsystem
    			   // on any other z/OS object adds no row.
    			   if(imsZOS.getGuid().equals(zosGuid)){
    				   String imsLabel = imsSubsystem.getLabel();
    				   logger.debug("adding imsLabel = " + imsLabel);
    				   DetailTableData tData = new DetailTableDataImpl();
    				   // addPopup builds the name cell for the subsystem, and only the first value
    				   // of its result is placed in the row.
    				   DetailTableData nameData = addPopup(imsSubsystem, ProxyApiLocalizedMessages.getUIString("label.label"), imsLabel);
                       tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.name"));
                       tData.addValue(nameData.getValue(0));
                       
                       String versionString = null;
                       // An unset version does not fail the row: the AttributeNotSetException is
                       // caught and the cell gets a single space instead.
                       try {
                    	   versionString = imsSubsystem.getVersionString();				
                       }catch(AttributeNotSetException ae) {
                    	   logger.debug("caught AttributeNotSetException for ims versionString");
                    	   versionString = " ";
                       }				
                       tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.version"));
                       String orderedVal = TextGenerator.getComponent(versionString);
                       tData.addValue(orderedVal);
                       
                       // The type cell holds the same localized IMS label for every row in this
                       // section, which tells these rows apart from the other kinds.
                       tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.type"));
                       String ims = ProxyApiLocalizedMessages.getUIString("label.ims_subsystem");
                       tData.addValue(TextGenerator.getComponent(ims));
                       
                       // The row is added only after all three columns are set, so every row has
                       // name, version and type in that order.
                       data.add(tData);
    			   }
    		   }
    	   }
       }
       
       //now get the DB2 subsystems
       coll = manager.getAllObjects(db2SubsystemClass == null ? db2SubsystemClass = loadClass("com.seldelor.platform.model.topology.sys.zOS.DB2Subsystem") : db2SubsystemClass , false, false);
       
       logger.debug("DB2 Subsystem coll.size = " + coll.size());
       
       if(coll != null && coll.size() > 0)
       {
    	   for(Iterator it = coll.iterator(); it.hasNext();) {
    		   DB2Subsystem db2Subsystem = (DB2Subsystem)it.next();
    		   // Uses the same zos check and GUID match as the IMS section, with the DB2 label in
    		   // the type cell.
    		   if(db2Subsystem != null && db2Subsystem.hasZos())
    		   {
    			   ZOS db2ZOS = db2Subsystem.getZos();
    			   
    			   if(db2ZOS.getGuid().equals(zosGuid)){
    				   String db2Label = db2Subsystem.getLabel();
    				   logger.debug("adding db2Label = " + db2Label);
    				   DetailTableData tData = new DetailTableDataImpl();
    				   DetailTableData nameData = addPopup(db2Subsystem, ProxyApiLocalizedMessages.getUIString("label.label"), db2Label);
                       tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.name"));
                       tData.addValue(nameData.getValue(0));
                       
                       String versionString = null;
                       try {
                    	   versionString = db2Subsystem.getVersionString();				
                       }catch(AttributeNotSetException ae) {
                    	   logger.debug("caught AttributeNotSetException for db2 versionString");
                    	   versionString = " ";
                       }				
                       tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.version"));
                       String orderedVal = TextGenerator.getComponent(versionString);
                       tData.addValue(orderedVal);
                       
                       tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.type"));
                       String db2 = ProxyApiLocalizedMessages.getUIString("label.db2_subsystem");
                       tData.addValue(TextGenerator.getComponent(db2));
                       
                       data.add(tData);
    			   }
    		   }
    	   }
       }
       
       //now get the CICS Regions
       coll = manager.getAllObjects(cicsRegionClass == null ? cicsRegionClass = loadClass("com.seldelor.platform.model.topology.sys.zOS.CICSRegion") : cicsRegionClass , false, false);
       
       logger.debug("CICSRegion Subsystem coll.size = " + coll.size());
       
       if(coll != null && coll.size() > 0)
       {
    	   for(Iterator it = coll.iterator(); it.hasNext();) {
    		   CICSRegion cicsRegion = (CICSRegion)it.next();
    		   // CICS regions link to their z/OS object through getParent rather than getZos.
    		   if(cicsRegion != null)
    		   {
    			   ZOS cicsZOS = null;
    			   // A region with no parent reaches continue, so no row is built for it.
    			   if(cicsRegion.hasParent())
    				   cicsZOS = cicsRegion.getParent();
    			   else
    				   continue;
    			   
    			   if(cicsZOS.getGuid().equals(zosGuid)){
    				   String cicsLabel = cicsRegion.getLabel();
    				   logger.debug("adding cicsLabel = " + cicsLabel);
    				   DetailTableData tData = new DetailTableDataImpl();
    				   DetailTableData nameData = addPopup(cicsRegion, ProxyApiLocalizedMessages.getUIString("label.label"), cicsLabel);
                       tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.name"));
                       tData.addValue(nameData.getValue(0));
                       
                       String versionString = null;
                       try {
                    	   versionString = cicsRegion.getVersionString();				
                       }catch(AttributeNotSetException ae) {
                    	   // Uses the same single-space fallback as the other sections when the
                    	   // version attribute is unset.
                    	   versionString = " ";
                       }				
                       tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.version"));
                       String orderedVal = TextGenerator.getComponent(versionString);
                       tData.addValue(orderedVal);
                       
                       tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.type"));
                       String cics = ProxyApiLocalizedMessages.getUIString("label.cics_region");
                       tData.addValue(TextGenerator.getComponent(cics));
                       
                       data.add(tData);
    			   }
    		   }
    	   }
       }
       
       //now get the MQ subsystems
       coll = manager.getAllObjects(mqSubsystemClass == null ? mqSubsystemClass = loadClass("com.seldelor.platform.model.topology.sys.zOS.MQSubsystem") : mqSubsystemClass , false, false);
       
       logger.debug("MQ Subsystem coll.size = " + coll.size());
       
       if(coll != null && coll.size() > 0)
       {
    	   for(Iterator it = coll.iterator(); it.hasNext();) {
    		   MQSubsystem mqSubsystem = (MQSubsystem)it.next();
    		   // Uses the same zos check and GUID match as the IMS section, with the MQ label in
    		   // the type cell.
    		   if(mqSubsystem != null && mqSubsystem.hasZos())
    		   {
    			   ZOS mqZOS = mqSubsystem.getZos();
    			   if(mqZOS.getGuid().equals(zosGuid)){
    				   String mqLabel = mqSubsystem.getLabel();
    				   logger.debug("adding mqLabel = " + mqLabel);
    				   DetailTableData tData = new DetailTableDataImpl();
    				   DetailTableData nameData = addPopup(mqSubsystem, ProxyApiLocalizedMessages.getUIString("label.label"), mqLabel);
                       tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.name"));
                       tData.addValue(nameData.getValue(0));
                       
                       String versionString = null;
                       try {
                    	   versionString = mqSubsystem.getVersionString();				
                       }catch(AttributeNotSetException ae) {
                    	   logger.debug("caught AttributeNotSetException for mq versionString");
                    	   versionString = " ";
                       }				
                       tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.version"));
                       String orderedVal = TextGenerator.getComponent(versionString);
                       tData.addValue(orderedVal);
                       
                       tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.type"));
                       String mq = ProxyApiLocalizedMessages.getUIString("label.mq_subsystem");
                       tData.addValue(TextGenerator.getComponent(mq));
                       
                       data.add(tData);
    			   }
    		   }
    	   }
       }
       
       // Selects address spaces by prefix match on their ZOS_ attribute. For example, an id whose
       // text is "Z1" gives ZOS_.startsWith("Z1").
       String queryString = "ZOS_.startsWith(\"" + id.toString() + "\")";
       logger.debug("queryString = " + queryString);
       // Unlike the subsystem sections, this lookup filters in the query, so no GUID comparison is
       // done in the loop.
       coll = manager.find(addressSpaceClass == null ? addressSpaceClass = loadClass("com.seldelor.platform.model.topology.sys.zOS.AddressSpace") : addressSpaceClass, queryString,null,false);
       
       logger.debug("AddressSpace collection size returned = " + coll.size());
       
       //look up the WebSphere servers that each address space realizes
       if(coll != null && coll.size() > 0)
       {
           for(Iterator it = coll.iterator(); it.hasNext();) {
        	   AddressSpace addressSpace = (AddressSpace)it.next();
               Guid addressSpaceGuid = addressSpace.getGuid();
               String addressSpaceName = addressSpace.getDisplayName();
               logger.debug("addressSpace = " + addressSpace);
               
               // Only address spaces that have a parent are searched for relationships. The others
               // add no rows.
               if(addressSpace.hasParent()) {
                   Class targetClass = relationshipClass == null ? relationshipClass = loadClass("com.seldelor.platform.model.topology.core.Relationship") : relationshipClass;
                   
                   new ArrayList(4);
                   
                   logger.debug("targetClass = " + targetClass);
                   
                   // Selects realizes relationships whose source is this address space. A GUID G
                   // gives type_=="realizes" && source_=="G".
                   String aQueryString = "type_==\"realizes\" && source_==\"" + addressSpaceGuid.toString() + "\"";
                   logger.debug("aQueryString = " + aQueryString);
                   
                   Collection relationships = null;
                   // If this lookup fails, the error is logged and relationships stays null. That
                   // address space then adds no rows, and the loop goes on to the next one.
                   try {
                       relationships = manager.find(targetClass, aQueryString, null, false);
                   }catch(Exception e) {
                	   logger.debug("caught exception e" + e);
                       logger.error(e.toString(), e);
                   }
                   
                   // iterate through the results
                   if (relationships != null) {
                       logger.debug("found " + relationships.size() + " realizes relationships");
                       
                       if(relationships.size() > 0){
                           for (Iterator i = relationships.iterator(); i.hasNext();) {
                               Relationship relationship = (Relationship)i.next();
                               
                               ModelObject target = relationship.getTarget();
                               
                               // Only WebSphereServer targets become rows. Realized objects of any
                               // other type are passed over.
                               if(target instanceof WebSphereServer) {
                                   WebSphereServer webSphereServer = (WebSphereServer)target;
                                   DetailTableData tData = new DetailTableDataImpl();
                                   // These rows are also tied to their server through
                                   // setModelObject, which the subsystem rows are not.
                                   tData.setModelObject(webSphereServer);
                                   Object name = DataExtractor.getValue(webSphereServer, "name", this.detailData);
                                   logger.debug("WAS address space name = " + name);
                                   DetailTableData nameData = addPopup(webSphereServer, ProxyApiLocalizedMessages.getUIString("label.label"), webSphereServer.getName());
                                   tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.name"));
                                   tData.addValue(nameData.getValue(0));
    
                                   // Server rows always show a single space as their version.
                                   String versionString = " ";
                                   tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.version"));
                                   String orderedVal = TextGenerator.getComponent(versionString);
                                   tData.addValue(orderedVal);
                                   
                                   tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.type"));
                                   String wasAs = ProxyApiLocalizedMessages.getUIString("label.was_application_server");
                                   tData.addValue(TextGenerator.getComponent(wasAs));
                                   
                                   data.add(tData);
                               }
                           }
                       }
                   }
               }
           }
       }
       // The table title comes from the address-space label, whatever mix of row kinds was found.
       return new DetailTableModelImpl(data, this.id, tableContent, ProxyApiLocalizedMessages.getUIString("label.was_address_space"));
    } catch(Exception e) {
    	logger.debug("caught exception e");
        logger.error(e.toString(), e);
    }
    return null;
  }
  // lazily loaded model classes
  static Class imsSubsystemClass;
  static Class db2SubsystemClass;
  static Class cicsRegionClass;
  static Class mqSubsystemClass;
  static Class addressSpaceClass;
  static Class relationshipClass;
  /**
   * Turns ClassNotFoundException into a NoClassDefFoundError with the original exception as its
   * cause. Because that is an Error, the catch (Exception) in getModel does not catch it, so it
   * reaches the caller.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
