/*
 * Builds a table of the IP interfaces contained by the object stored in detailData under id, one
 * row per interface. getModel reads that object's guid, asks the topology manager for "contains"
 * Relationship objects whose source_ equals the guid, and keeps only the targets that are
 * IpInterface instances. Each row holds the interface's dot-notation address, sortable through
 * IpAddressComparator, and a ListGenerator cell with the address's fully qualified names. Errors
 * inside the query loop are logged rather than thrown, and whatever rows were collected are still
 * returned.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.platform.model.topology.net.Fqdn;
import com.seldelor.platform.model.topology.net.IpAddress;
import com.seldelor.platform.model.topology.net.IpInterface;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.IpAddressComparator;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.ListGenerator;
import com.seldelor.proxy.common.ModelObjectLite;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Gets the interfaces belonging to a z/OS. 
 *  
 */
public class ZOSIpInterfaceGenerator extends CustomTableGenerator
{
private static final Logger logger = LogFactory.getLogger("ZOSIpInterfaceGenerator");
    
    private static final long serialVersionUID = 1L;


    public DetailTableModel getModel()
    {
        List data = new ArrayList();
        ModelObjectLite zos = (ModelObjectLite)detailData.get(id);
        // zosGuid is dereferenced while building the query string, before the try block, so a
        // missing object or guid raises an exception to the caller instead of being logged.
        Guid zosGuid = (Guid)DataExtractor.getValue(zos, "guid", detailData);
        
        
        TopologyManager manager = getTopologyManager();

        // find the interfaces that belong to this z/OS
        Class targetClass = Relationship.class;

        List allIfcLiteData = new ArrayList(4);
        logger.debug("targetClass = " + targetClass); //$NON-NLS-1$
        Collection relationships = null;
        // for all the contains relationships of this z/OS, return one table entry per contained IP interface
        String queryString = "type_==\"contains\" && source_==\"" + zosGuid.toString() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
        logger.debug("queryString = " + queryString); //$NON-NLS-1$
        try{
            relationships = manager.find(targetClass, queryString, null, false);
            logger.debug("found " + relationships.size() + " contains relationships");
            if (relationships.size() > 0) { // if and only if there is a relationship
                for (Iterator i = relationships.iterator() ; i.hasNext();) { 
                    Relationship relationship = (Relationship)i.next();
                    // Relationships lacking either end are skipped without a row or a log entry.
                    if (relationship.hasSource() && relationship.hasTarget()) {
                        ModelObject target = relationship.getTarget();
                        // Other contained types are ignored, so the row count can be lower than
                        // the number of relationships found.
                        if (target instanceof IpInterface) {
                            IpInterface ipInterface = (IpInterface) target; 
                            IpAddress ipAddress = ipInterface.getIpAddress();

                            DetailTableData tData=new DetailTableDataImpl();
                            tData.setModelObject(ipInterface);
                            

                            String dotNotation = ipAddress.getDotNotation();
                            logger.debug("dotNotation = " + dotNotation); //$NON-NLS-1$
                            tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.ip_address")); //$NON-NLS-1$
                            tData.addValue(dotNotation);                    
                            
                            // Column 0 sorts through IpAddressComparator, with the raw
                            // dot-notation string registered as the value it compares.
                            tData.addComparator(0, new IpAddressComparator());
                            tData.addActualValue(0, dotNotation);
                            
                            
                            ArrayList list = new ArrayList(4);
                            Fqdn[] fqdns = ipAddress.getFqdns();
                            // An address with no names gives an empty list cell; the list keeps
                            // the order of the array.
                            for (int j = 0; j < fqdns.length; j++) {
                                String fqdn = fqdns[j].getFqdn();
                                logger.debug("fqdn = " + fqdn); //$NON-NLS-1$
                                list.add(fqdn);
                            }
                            ListGenerator lg = new ListGenerator();
                            lg.setValue(null, list);
                            tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.fqdns")); //$NON-NLS-1$
                            tData.addValue(lg);
                            data.add(tData);
                        } 
                    } 
                } 
            }
            
        } catch (Exception e) { // just in case!!
            logger.error(e);
        }		
        
        
        // Always reached, so this method never returns null; with no matching interfaces the table
        // is simply empty.
        return new DetailTableModelImpl(data,id, tableContent, ProxyApiLocalizedMessages.getUIString("tbl.ip_interfaces"));    //$NON-NLS-1$
    }    
}
