/*
 * Builds a detail table of the UDP ports reached from one selected address space. getModel reads
 * the selected object's GUID and finds "accessedVia" relationships with that GUID as source. It
 * adds a row for each relationship that has both ends set and a UdpPort target. Each row holds the
 * port number and, when one is set, the port's IP address in dot notation. The relationship class
 * is loaded by name once and cached in a static field. Failures are logged, and the model is still
 * returned with the rows gathered before the failure.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.platform.model.topology.net.IpAddress;
import com.seldelor.platform.model.topology.net.IpInterface;
import com.seldelor.platform.model.topology.net.UdpPort;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.IpAddressComparator;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.common.ModelObjectLite;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ZOSUDPPortGenerator extends CustomTableGenerator {
  
  private static final long serialVersionUID = 1L;

  private static final Logger logger = LogFactory
      .getLogger("ZOSUDPPortGenerator");
  private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n" +
  "5724-M19\n" +
  "(C)Copyright Acme 2006.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication \n" +
  "or disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";
    
    /**
     * Unlike the subsystem table, this method returns an empty or partial model, never null, when
     * a lookup throws.
     */
    public DetailTableModel getModel() {
        List data = new ArrayList();
        TopologyManager manager =  getTopologyManager();

        int udpPortCount = 0;
        
        ModelObjectLite addressSpace = (ModelObjectLite)this.detailData.get(this.id);
        
        logger.debug("addressSpace = " + addressSpace + " id = " + id);
        
        // The GUID is read by attribute name through DataExtractor. If it comes back null,
        // asGuid.toString() throws inside the try, and the result is an empty table.
        Guid asGuid = (Guid) DataExtractor.getValue(addressSpace, "guid", this.detailData);
            
        //find the accessedVia relationships of this address space
        try {    
        	Class relTargetClass = relationshipClass == null ? relationshipClass = loadClass("com.seldelor.platform.model.topology.core.Relationship") : relationshipClass;
        	
        	// A GUID G gives type_=="accessedVia" && source_=="G", which selects only
        	// relationships that start at this address space.
        	String queryString = "type_==\"accessedVia\" && source_==\"" + asGuid.toString() + "\"";
        	logger.debug("queryString = " + queryString);
        	
        	Collection relationships = manager.find(relTargetClass, queryString, null, false);
        	
        	if (relationships != null) {
                logger.debug("# of relationships returned = " + relationships.size());
           
                // iterate through the results
                for (Iterator i = relationships.iterator(); i.hasNext(); ) {
                    Relationship relationship = (Relationship) i.next();
                    
                    // Relationships missing either end are skipped, so getTarget is only called
                    // when a target is set.
                    if(relationship.hasSource() && relationship.hasTarget()) {
                        ModelObject target = relationship.getTarget();
                        if(target instanceof UdpPort) {
                            UdpPort udpPort = (UdpPort)target;
                            int portNumber = udpPort.getPortNumber();
                            
                            logger.debug("portNumber = " + portNumber);
                            
                            DetailTableData tData = new DetailTableDataImpl();
                            tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.port_number"));
                            // The int port number is turned into text for the cell. For example,
                            // 53 becomes "53".
                            String component = TextGenerator.getComponent(String.valueOf(portNumber));
                            tData.addValue(component);
                            
                            // The IP column depends on what is set. With no interface, or an
                            // interface but no address, the column holds a single space.
                            IpInterface ipInterface = udpPort.getIpInterface();
                            
                            if(ipInterface != null) {
                                IpAddress ipAddress = ipInterface.getIpAddress();
                                
                                if(ipAddress != null) {
                                    String dotNotation = ipAddress.getDotNotation();
                                    
                                    logger.debug("dotNotation = " + dotNotation);
                                    
                                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.ip_address"));
                                    // String.valueOf turns a null dotNotation into the text "null"
                                    // rather than failing.
                                    component = TextGenerator.getComponent(String.valueOf(dotNotation));
                                    tData.addValue(component);
                                    
                                    // Index 1 is the IP column, the second after port number. Only
                                    // rows with an address get IpAddressComparator and an actual
                                    // value for sorting.
                                    tData.addComparator(1, new IpAddressComparator());
                                    tData.addActualValue(1, component); 
                                } else {
                                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.ip_address"));
                                    // The fallback keeps every row at two columns, so the IP
                                    // column lines up even when nothing is set.
                                    component = " ";
                                    tData.addValue(component);
                                }
                            } else {
                                tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.ip_address"));
                                component = " ";
                                tData.addValue(component);
                            }
                            
                            data.add(tData);
                        }

                    }
                }
            }
        } catch (Exception e) {
            // The error is logged and printed, and the method goes on to return the rows added
            // before the failure.
            logger.error("catch exception" + e);
        	e.printStackTrace();
            logger.error(e.toString(), e);
        }

        // The model is built even after an exception, with the title taken from the UDP ports
        // label.
        return new DetailTableModelImpl(data, this.id, tableContent, ProxyApiLocalizedMessages.getUIString("label.udp_ports"));
    }
// lazily loaded model class
static Class relationshipClass;
/**
 * Wraps ClassNotFoundException in a NoClassDefFoundError, which the catch (Exception) in getModel
 * does not catch.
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
