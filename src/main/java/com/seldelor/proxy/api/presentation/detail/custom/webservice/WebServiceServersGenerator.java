/*
 * Builds a table of the application servers that provide endpoints for a web service's ports, with
 * each server's product name and the J2EE applications linked to those endpoints. For each port it
 * queries WSEndpoint objects by the port guid. For each endpoint it records the provider, then
 * runs a second query on the endpoint guid for the endpoint's applications. Results are first
 * gathered in the servers_ map, which getModel resets on every call and which addServer and
 * addApplications fill. Only then are they turned into one row per distinct server display name.
 * Exceptions are logged, and rows already built are still returned.
 */
package com.seldelor.proxy.api.presentation.detail.custom.webservice;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.topology.app.AppServer;
import com.seldelor.platform.model.topology.app.j2ee.J2EEApplication;
import com.seldelor.platform.model.topology.soa.WSEndpoint;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailListener;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.ListGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.PopupGenerator;
import com.seldelor.proxy.common.ModelObjectLite;
import com.ibm.cdb.topomgr.TopologyManager;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WebServiceServersGenerator extends CustomTableGenerator
{
    private static final long serialVersionUID = 1L;

    private final static String COPYRIGHT = "\n\n" //$NON-NLS-1$
            + "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
            + "5724-M19\n" //$NON-NLS-1$
            + "(C)Copyright IBM Corporation 2006.\n" //$NON-NLS-1$
            + "All Rights Reserved.\n" //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication \n" //$NON-NLS-1$
            + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

    private static final Logger logger = LogFactory.getLogger(WebServiceServersGenerator.class);

    /**
     * Maps a server display name to an ArrayList whose element 0 is the AppServer and whose later
     * elements are distinct application display names. The row-building code in getModel depends
     * on this layout.
     */
    private HashMap servers_ = null;

    public DetailTableModel getModel()
    {
        // Reset on each call so that servers from an earlier model do not carry over.
        servers_ = new HashMap();

        List data = new ArrayList();
        Collection wsEndpointCollection = null;
        TopologyManager manager = getTopologyManager();
        Class wsEndpointClass = null;

        wsEndpointClass = WSEndpoint.class;

        try
        {
            logger.debug("Starting WebServiceServersGenerator "); //$NON-NLS-1$
            ModelObjectLite webservice = (ModelObjectLite)detailData.get(id);

            // get Ports for this Web service
            Object wsPorts = DataExtractor.getValue(webservice, "ports", detailData); //$NON-NLS-1$
            // Reads the ports array by reflection. A null value throws here, and the catch then
            // returns an empty table.
            int j = Array.getLength(wsPorts);
            logger.debug("Number of ports found of " + webservice + " is " + j); //$NON-NLS-1$ //$NON-NLS-2$

            // Find endpoints for each port
            // ****************************
            for (int n = 0; n < j; n++)
            {
                ModelObjectLite wsPortLite = (ModelObjectLite)Array.get(wsPorts, n);

                Object wsPortGuid = DataExtractor.getValue(wsPortLite, "guid", detailData); //$NON-NLS-1$

                String queryString = null;
                // Find the Endpoint for this port
                queryString = "port_.guid_==\"" + wsPortGuid + "\""; //$NON-NLS-1$ //$NON-NLS-2$
                logger.debug("queryString = " + queryString); //$NON-NLS-1$
                // Selects endpoints whose port_ has this port's guid, and each endpoint's provider
                // is taken as its server.
                wsEndpointCollection = manager.find(wsEndpointClass, queryString, null, false);

                if (wsEndpointCollection != null && wsEndpointCollection.size() > 0)
                {
                    Iterator it = wsEndpointCollection.iterator();
                    WSEndpoint wsEndpoint = null;
                    // Go through all found endpoints
                    while (it.hasNext())
                    {
                        wsEndpoint = (WSEndpoint)it.next();
                        String serverName = wsEndpoint.getProvider().getDisplayName();
                        logger.debug("Found app server = " + serverName); //$NON-NLS-1$
                        // Servers are keyed by display name, so two providers with the same name
                        // share one row, and the first one recorded is the AppServer kept for it.
                        addServer(serverName, wsEndpoint.getProvider());

                        // Get all Applications for this endpoint
                        // ****************************
                        Collection j2eeApplications = findApplications(manager, wsEndpoint);
                        // findApplications may return null or an empty collection, in which case
                        // addApplications adds nothing and the server keeps only its AppServer
                        // entry.
                        addApplications(serverName, j2eeApplications, wsEndpoint.getProvider());
                    }
                }
            }

            // Values from all endpoints added.
            // Now iterate through and display the data in the table.
            // ******************************************************
            Collection serverCollection = servers_.keySet();
            // Row order follows HashMap key iteration, not the order in which servers were found.
            Iterator i = serverCollection.iterator();
            while (i.hasNext())
            {
                String serverName = (String)i.next();
                DetailTableData tData = new DetailTableDataImpl();
                // Add name column and value
                // *************************
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.server_name")); //$NON-NLS-1$

                ArrayList appList = (ArrayList)servers_.get(serverName);
                // Element 0 is always the AppServer stored by addServer, because every list is
                // created there with the server first.
                AppServer appServer = (AppServer)appList.get(0);
                // Create pop up for Server
                // *************************
                PopupGenerator popupGenerator = new PopupGenerator(version);
                popupGenerator.setValue(null, serverName);
                DetailListener listener = new DetailListener();
                listener.setDisplayType(3);
                listener.setModelObject(appServer);
                listener.setVersion(version);
                // The popup shows the server name, and its listener holds the AppServer and the
                // same version as the popup.
                popupGenerator.addListener(listener);
                tData.addValue(popupGenerator);

                // Add server type column and value
                // ********************************
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.server_type")); //$NON-NLS-1$
                // Get if setup
                if (appServer.hasProductName())
                    tData.addValue(appServer.getProductName());
                else
                    tData.addValue(" "); //$NON-NLS-1$

                // Add applications column and value
                // ********************************
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.webservice_application")); //$NON-NLS-1$

                // The count includes the server entry. A list holding only the server gives 1 and
                // a blank cell, adding "A" gives 2 and the plain name, and adding "A" and "B"
                // gives 3 and a two-name list.
                int numApps = appList.size();
                // Is 0 or 1 then it must be is just the server name
                if (numApps < 2)
                {
                    tData.addValue(" "); //$NON-NLS-1$
                }
                // Only one application
                else if (numApps == 2)
                {
                    String appName = (String)appList.get(1);
                    tData.addValue(appName);
                }

                // Multiple applications
                else
                {
                    // Sized for the names only, since index 0 holds the server rather than a name.
                    ArrayList list = new ArrayList(numApps - 1);
                    for (int m = 1; m < numApps; m++)
                    {
                        String appName = (String)appList.get(m);
                        list.add(appName);
                    }
                    ListGenerator generator = new ListGenerator();
                    generator.setValue(null, list);
                    tData.addValue(generator);
                }

                data.add(tData);
            }

        }
        catch (Exception e)
        {
            logger.error(e.toString(), e);
        }

        // Returned even after a failure, so callers get a model holding the rows built so far.
        DetailTableModel model = new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("label.webservice_servers")); //$NON-NLS-1$
        return (model);
    }

    /**
     * Records a server with only its AppServer entry. An existing name is left unchanged, so the
     * AppServer first passed for a name is the one kept.
     */
    private void addServer(String serverName, AppServer appServer)
    {
        // Add new server
        if (!servers_.containsKey(serverName))
        {
            logger.debug("Adding server = " + serverName); //$NON-NLS-1$
            ArrayList applicationList = new ArrayList();
            applicationList.add(appServer);
            servers_.put(serverName, applicationList);
        }
        // No need to add server as it already exists
    }

    /**
     * Appends application display names to a server's list, skipping names already in it. With a
     * null or empty collection it returns before touching servers_. It adds the server itself when
     * the name is missing, so it does not depend on addServer having run first.
     */
    private void addApplications(String serverName, Collection newApplications, AppServer appServer) throws AttributeNotSetException
    {
        if (newApplications == null || newApplications.size() == 0)
            return;

        // Add any new applications
        // ************************
        if (!servers_.containsKey(serverName))
            addServer(serverName, appServer);

        ArrayList applicationList = (ArrayList)servers_.get(serverName);
        Iterator i = newApplications.iterator();
        while (i.hasNext())
        {
            J2EEApplication j2eeApp = (J2EEApplication)i.next();
            String appName = j2eeApp.getDisplayName();
            // Add application if there not already
            if (!applicationList.contains(appName))
            {
                applicationList.add(appName);
                logger.debug("Adding application = " + appName + " to server = " + serverName); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        // The list was changed in place, so this put stores the same list object under the same
        // key again.
        servers_.put(serverName, applicationList);
    }

    /**
     * Queries J2EEApplication objects whose SAPs_ collection holds an endpoint with this
     * endpoint's guid, and returns the result unchanged, which may be null.
     */
    private Collection findApplications(TopologyManager manager, WSEndpoint wsEndpoint) throws Exception
    {
        Collection j2eeApplications = null;
        Class j2eeApplicationClass = null;

        j2eeApplicationClass = J2EEApplication.class;

        Guid wsEndpointGuid = wsEndpoint.getGuid();
        // Query strings for getting J2EE applications for this Endpoint.
        String queryString = "SAPs_.contains(wsEndPoint) && wsEndPoint.guid_==\"" + wsEndpointGuid + "\""; //$NON-NLS-1$ //$NON-NLS-2$
        logger.debug("queryString = " + queryString); //$NON-NLS-1$
        j2eeApplications = manager.find(j2eeApplicationClass, queryString, null, false);

        return j2eeApplications;
    }
}
