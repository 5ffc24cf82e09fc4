/*
 * Lists the web services reachable from the model object whose guid is id. The topology manager is
 * queried for endpoints whose provider_ guid equals id; for each endpoint, its port is used to
 * query web services whose ports_ contain that port. One row is emitted per endpoint and web
 * service pair, holding the name, namespace, defining document label and the applications found
 * for that endpoint. The queried classes and the logger's class are loaded on first use and cached
 * in static fields. Any exception ends the scan, is logged, and the rows gathered so far are
 * returned.
 */
package com.seldelor.proxy.api.presentation.detail.custom.websphere;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.topology.app.j2ee.websphere.WebSphereJ2EEApplication;
import com.seldelor.platform.model.topology.process.Document;
import com.seldelor.platform.model.topology.soa.WSEndpoint;
import com.seldelor.platform.model.topology.soa.WSPort;
import com.seldelor.platform.model.topology.soa.WebService;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.ListGenerator;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class WebSphereWebServicesGenerator extends CustomTableGenerator
{
    private static final long serialVersionUID = 1L;
    
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5724-M19\n"  +
            "(C)Copyright Examplesoft Corporation 2006.\n"                               +
            "All Rights Reserved.\n"                                             +
            "US Government Users Restricted Rights - Use, duplication \n"        +
            "or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
      
    /**
     * Runs during class initialization, so the logger's class is loaded through loadClass before
     * any instance exists; a load failure here surfaces as NoClassDefFoundError.
     */
    private static final Logger logger = LogFactory.getLogger(WebSphereWebServicesGenerator.webSphereWebServicesGeneratorClass == null ? WebSphereWebServicesGenerator.webSphereWebServicesGeneratorClass = loadClass("com.seldelor.proxy.api.presentation.detail.custom.websphere.WebSphereWebServicesGenerator") : WebSphereWebServicesGenerator.webSphereWebServicesGeneratorClass);
    
    public DetailTableModel getModel()
    {
        List data= new java.util.ArrayList();
        // Called outside the try, so an exception thrown while obtaining the manager reaches the
        // caller instead of being logged.
        TopologyManager manager = getTopologyManager();
    	
        try 
        {
            // First find all WSEndpoint objects connected to this object via provider_ field        
            Class wsEndpointClass = (wsEndpointType == null ? wsEndpointType = loadClass("com.seldelor.platform.model.topology.soa.WSEndpoint") : wsEndpointType);
	    
            // The guid text is wrapped in double quotes; for example, an id printing as abc gives
            // provider_.guid_=="abc".
            String queryString = "provider_.guid_==\""+ id + "\"";
            logger.debug("queryString = " + queryString);
            
            Collection wsEndpoints = manager.find(wsEndpointClass, queryString, null /*params*/, false);
            // A null result is treated the same as no endpoints and yields an empty table.
            if (wsEndpoints != null)
            {
                Guid endpointGuid;
                logger.debug("# of endpoints returned = " + wsEndpoints.size());
                WSEndpoint endpoint = null;
        	for (Iterator i = wsEndpoints.iterator(); i.hasNext();)
        	{
                    endpoint = (WSEndpoint)(i.next());
                    logger.debug("WSEndpoint = " + endpoint );
                    // Null entries are skipped without adding a row.
                    if (endpoint != null)
                    {
                        endpointGuid = endpoint.getGuid();
                        // If the port is null, findWebServices fails on wsPort.getGuid(), and the
                        // outer catch ends the whole table, not just this endpoint.
                        WSPort wsPort = endpoint.getPort();
                        logger.debug("WSPort = " + wsPort);
                        
                        // find all web services connected to this wsPort			
        	        Collection webservices = findWebServices(wsPort, manager);
                        logger.debug("# of webservices returned = " + (webservices != null ? String.valueOf(webservices.size()) : "null"));
                        
                        if (webservices != null)
                        {
                	    // Rows come per endpoint, so a web service reached through two endpoints
                	    // appears twice, each time with that endpoint's applications.
                	    for (Iterator j = webservices.iterator(); j.hasNext();)        	
                	    {
                	        WebService webservice = (WebService)(j.next());
                	        
                            	DetailTableData tData = new DetailTableDataImpl();
                                tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.webservice_name"));
                                tData.addValue(webservice.getName()); 
                            	                                                
                                tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.webservice_namespace")); 
                                tData.addValue(webservice.getNamespace());                            
                                
                                // Only the first defining document is used: its label if
                                // non-empty, otherwise its URI. For example, label "" and URI
                                // "a.wsdl" gives "a.wsdl". With no documents the cell is "".
                                Document[] docs = webservice.getDefiningDocs();
                                String documentLabel = "";
                                if (docs != null && docs.length > 0)
                                {
                                    String label = docs[0].getLabel();
                                    if (label == null || label.length() <= 0)
                                        documentLabel = docs[0].getURI();
                                    else
                                    documentLabel = label;
                                }                            
                                tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.webservice_wsdl_name"));
                                tData.addValue(documentLabel); 
                                
                                tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.webservice_application"));
                                // Adds exactly one value in every branch, which keeps this column
                                // aligned with its header.
                                addApplications(endpointGuid, manager, tData);     
                            
                            	data.add(tData);
                            	logger.debug("added webservice: " + webservice.getName());
                            }
                        }
        	    }
        	}
            }
	} 
	catch (Exception e) 
	{
            logger.error(e.toString(), e);
	}
	
    return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("label.webservices"));
    }
    
    private Collection findWebServices(WSPort wsPort, TopologyManager manager)
        throws Exception
    {
	// find all web services connected to this wsPort			
    	Class webServiceClass = (webServiceType == null ? webServiceType = loadClass("com.seldelor.platform.model.topology.soa.WebService") : webServiceType);
        // Declares wsPort as a query variable over ports_ and matches services holding a port with
        // this port's guid.
        String queryString = "ports_.contains(wsPort) && wsPort.guid_==\""+ wsPort.getGuid() + "\"";
        logger.debug("queryString = " + queryString);
        
        Collection webservices = manager.find(webServiceClass, queryString, null /*params*/, false);	        
        return webservices;	    
    }  
    
    private void addApplications(Guid endpointGuid, TopologyManager manager, DetailTableData tData)
        throws Exception
    {
        // find the applications
        Class webSphereAppClass = (webSphereJ2EEApplicationType == null ? webSphereJ2EEApplicationType = loadClass("com.seldelor.platform.model.topology.app.j2ee.websphere.WebSphereJ2EEApplication") : webSphereJ2EEApplicationType);
        // Matches applications whose SAPs_ include an endpoint with this endpoint's guid.
        String queryString = "SAPs_.contains(wsEndpoint) && wsEndpoint.guid_==\""+ endpointGuid + "\"";
        logger.debug("queryString = " + queryString);
            
        Collection webSphereApps = manager.find(webSphereAppClass, queryString, null /*params*/, false);
        if (webSphereApps != null)
        {
            StringBuffer applicationNames = new StringBuffer(); 
            
            WebSphereJ2EEApplication webSphereApp = null;
            // The count decides the cell form; webSphereApp keeps the last element, which is the
            // only one when the count is 1.
            int numApps = 0;
            ArrayList appNames = new ArrayList(webSphereApps.size());
            for (Iterator i = webSphereApps.iterator(); i.hasNext();)
            {
                webSphereApp = (WebSphereJ2EEApplication)(i.next());
                appNames.add(webSphereApp.getName());
                logger.debug("found application = " + webSphereApp.getName());
                numApps += 1;
            }
            
            if (numApps == 0)
            {
                // A single space stands for no applications, as in the null-collection branch
                // below.
                tData.addValue(" ");
            }
            else if (numApps == 1)
            {
                tData.addValue(webSphereApp.getName());
            }
            else
            {
                // Two or more names are passed as a list component instead of joined text; the
                // first argument is null.
                ListGenerator generator = new ListGenerator();
                generator.setValue(null, appNames);
                tData.addValue(generator);
            }
        }
        else
        {
            // A null query result gets the same single-space cell as an empty one.
            tData.addValue(" ");
        }
    }
    
    // Loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class loadClass(String className)
    {
        try
        {
            // Uses the loader of this class; initCause keeps the ClassNotFoundException as the
            // cause of the thrown Error.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    /**
     * Set during static initialization by the logger field above.
     */
    static Class webSphereWebServicesGeneratorClass;
    /**
     * Query-class caches stay null until their first query and are reused by every later call.
     */
    static Class wsEndpointType;
    static Class webServiceType;
    static Class webSphereJ2EEApplicationType;
}
