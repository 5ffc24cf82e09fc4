/*
 * Builds the detail table for a web service, with one row per port showing the port's name, a port
 * type's interface name and the names of the port's operations. For each port read from the web
 * service's "ports" value, it first queries the topology for WSOperation objects bound to that
 * port. It then queries for the WSPortType that lists one of those operations. Rows go into a
 * DetailTableModelImpl under the web service detail label. Any exception is logged and ends the
 * loop, so the model holds only the rows finished before it.
 */
package com.seldelor.proxy.api.presentation.detail.custom.webservice;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.topology.soa.WSOperation;
import com.seldelor.platform.model.topology.soa.WSPortType;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.ListGenerator;
import com.seldelor.proxy.common.ModelObjectLite;
import com.ibm.cdb.topomgr.TopologyManager;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Fills in getModel from CustomTableGenerator, reading the inherited detailData, id and
 * tableContent.
 */
public class WebServiceDetailGenerator extends CustomTableGenerator {

    private static final long serialVersionUID = 1L;
    private final static String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
            + "5724-M19\n" //$NON-NLS-1$
            + "(C)Copyright IBM Corporation 2006.\n" //$NON-NLS-1$
            + "All Rights Reserved.\n" //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication \n" //$NON-NLS-1$
            + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

    private static final Logger logger = LogFactory.getLogger(WebServiceDetailGenerator.class);

    /*
     * (non-Javadoc)
     * 
     * @see com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator#getModel()
     */
    public DetailTableModel getModel() {
        // Collects one DetailTableData per port, and stays empty when there are no ports or the
        // first port fails.
        List data = new ArrayList();
        TopologyManager manager = getTopologyManager();
        Collection operationCollection = null;
        Collection portTypeCollection = null;
        Class wsOperationClass = null;
        Class wsPortTypeClass = null;

        wsOperationClass = WSOperation.class;
        wsPortTypeClass = WSPortType.class;
        try {

            logger.debug("Starting WebServiceDetailGenerator "); //$NON-NLS-1$
            // The detailData entry stored under id is the web service whose ports are listed.
            ModelObjectLite webservice = (ModelObjectLite) detailData.get(id);

            // get Ports for this Web service
            Object wsPorts = DataExtractor.getValue(webservice, "ports", detailData); //$NON-NLS-1$
            // Ports come back as an array object of unknown component type, so
            // java.lang.reflect.Array reads its length and elements. A null value makes getLength
            // throw, and the catch then leaves the table empty.
            int j = Array.getLength(wsPorts);
            logger.debug("Number of ports found of " + webservice + " is " + j); //$NON-NLS-1$ //$NON-NLS-2$

            // *************************
            // Build table
            // *************************

            for (int n = 0; n < j; n++) {
                ModelObjectLite wsPortLite = (ModelObjectLite) Array.get(wsPorts, n);
                DetailTableData tData = new DetailTableDataImpl();

                // Add name column and value
                // *************************
                addPrimitiveVariable(tData, ProxyApiLocalizedMessages.getUIString("tbl.wsport_name"), wsPortLite, "name"); //$NON-NLS-1$ //$NON-NLS-2$

               
                // The port guid is put into the query string as a quoted literal.
                Object wsPortGuid = DataExtractor.getValue(wsPortLite, "guid", detailData); //$NON-NLS-1$

                String queryString = null;
                int numOps = 0;

                // Find the Operations for this port
                queryString = "SAPs_.contains(wsPort) && wsPort.guid_==\"" + wsPortGuid + "\""; //$NON-NLS-1$ //$NON-NLS-2$
                logger.debug("queryString = " + queryString); //$NON-NLS-1$
                // Selects WSOperation objects whose SAPs_ collection holds a port with this guid.
                operationCollection = manager.find(wsOperationClass, queryString, null, false);

                // Null and empty results both give a row with blank port type and operations
                // cells, so every row keeps the same three columns.
                if (  operationCollection == null  ||  operationCollection.size() <= 0) {
                    // No Operations for this Port
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.wsporttype_name")); //$NON-NLS-1$
                    tData.addValue(" "); //$NON-NLS-1$
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.operations")); //$NON-NLS-1$
                    tData.addValue(" "); //$NON-NLS-1$

                } else {

                    // Build a list of Operations for this port
                    Iterator it = operationCollection.iterator();
                    // Declared outside the loop so that, after iteration, it still refers to the
                    // last operation returned, which the port type lookup below relies on.
                    WSOperation wsOperation = null;
                    ArrayList list = new ArrayList(operationCollection.size());
                    while (it.hasNext()) {
                        // build list of Operations names for this port
                        wsOperation = (WSOperation) it.next();
                        list.add(wsOperation.getActivityName());
                        logger.debug("found operation = " + wsOperation.getActivityName()); //$NON-NLS-1$
                        // Counts the names added, so numOps equals the list size.
                        numOps++; // Increase operation count
                    }

                    // Get the PortTypes for a Operation

                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.wsporttype_name")); //$NON-NLS-1$
                    if (numOps > 0) {
                        // Only the last operation seen is used. If the iterator returns operations
                        // X then Y, the port type is found through Y, and the first port type in
                        // that result supplies the interface name.
                        Guid wsOperationGuid = wsOperation.getGuid();

                        queryString = "operations_.contains(wsOperation) && wsOperation.guid_==\"" + wsOperationGuid + "\"";
                        logger.debug("queryString = " + queryString); //$NON-NLS-1$
                        portTypeCollection = manager.find(wsPortTypeClass, queryString, null, false);

                        if (portTypeCollection != null && portTypeCollection.size() > 0) {
                            logger.debug("Number of port types found is " + portTypeCollection.size()); //$NON-NLS-1$
                            WSPortType wsPortType = (WSPortType) portTypeCollection.iterator().next();
                            tData.addValue(wsPortType.getInterfaceName());
                        } else {
                            // An empty or null port type result still fills the cell with a blank,
                            // so the column count stays aligned.
                            tData.addValue(" "); //$NON-NLS-1$
                        }
                    } else {
                        tData.addValue(" "); //$NON-NLS-1$
                    }

                    // Add operations column and value
                    // ***********************************
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.operations")); //$NON-NLS-1$
                    if (numOps == 0) {
                        tData.addValue(" "); //$NON-NLS-1$
                    } else {
                        // The operation names go into a ListGenerator that holds the whole list as
                        // one cell value, while the other cells hold plain strings.
                        ListGenerator generator = new ListGenerator();
                        generator.setValue(null, list);
                        tData.addValue(generator);
                    }

                }

                // A row is added only after all its columns are set, so a row under construction
                // when an exception occurs is dropped.
                data.add(tData);

            }

        } catch (Exception e) {
            logger.error(e.toString(), e);
        }

        // Built even after a failure, so the caller always receives a model.
        return (new DetailTableModelImpl(data, id, tableContent,
                ProxyApiLocalizedMessages.getUIString("label.webservice_detail"))); //$NON-NLS-1$
    }
}
