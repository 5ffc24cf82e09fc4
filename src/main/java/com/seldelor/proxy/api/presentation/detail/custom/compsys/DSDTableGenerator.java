/*
 * Builds the detail-pane table of Dynamic System Domains hosted by one computer system. The
 * constructor gets a topology manager for the given model version and session, and stores the
 * guid, version and table content in inherited fields. getModel calls getDSDs, which asks the
 * topology manager for ComputerSystem objects whose host system has that guid and drops
 * duplicates. getModel then turns each result into one row of three columns and wraps all rows in
 * a DetailTableModelImpl titled with the localized DSD label.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DetailListener;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.data.TableContent;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.PopupGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.api.presentation.detail.xml.Util;
import com.seldelor.securitymgr.client.SessionContext;
import com.seldelor.topomgr.TopologyManagerFactory;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class handles building Table data for DSD Table on computer system detail panes.
 * It extends the base CustomTableGenerator class. 
 * It implements methods getModel() and getDSDs().
 * 
 * @see com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator
 */

public class DSDTableGenerator extends CustomTableGenerator {
    private static final long serialVersionUID = 1L;

    private static final Logger logger = LogFactory.getLogger(DSDTableGenerator.class);
    /**
     * Set once in the constructor and stays null if the factory call fails. In that case getDSDs
     * catches the exception thrown by find, and the table comes out empty.
     */
    private TopologyManager topologyManager = null;

    private final static String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Corp\n"
            + "5724-M19\n"
            + "(C)Copyright Example Corp 2006.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    
    /**
     * Overloaded constructor.
     * 
     * @param guid
     * @param modelVersion
     * @param content
     * @param sessionContext
     */
    public DSDTableGenerator(Guid guid, long modelVersion, TableContent content, SessionContext sessionContext) {
        super();
        try {
            // A failure here is only logged, so the generator is still constructed and the
            // remaining fields are assigned regardless.
            topologyManager = TopologyManagerFactory.getDefaultFactory().getTopologyManager(modelVersion, sessionContext);
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }

        this.session = sessionContext;
        this.id = guid;
        this.version = modelVersion;
        this.tableContent = content;
    }
    
    
    /**
     * Getter method for model.
     * @return Implemented DetailTableModel.
     * 
     * Overrides getModel() method in CustomTableGenerator.
     * 
     * @see com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator#getModel()
     */
    public DetailTableModel getModel() {
        // Holds the rows for the model. A row is added only after all three of its columns are
        // filled, so a row that throws part way through is left out entirely.
        List tableData = new ArrayList();
        // getDSDs returns a list in every case, empty when the query fails or finds nothing, so
        // the null check below passes on each call.
        List dsds = getDSDs();
        if (dsds != null) {
            ComputerSystem computerSystem;
            DetailTableData tData = null;
            PopupGenerator popupListener = null;
            DetailListener detailListener = null;
            String name = null;
            String type = null;
            ModelObject modelObj = null;
            Iterator dml = dsds.iterator();
            while (dml.hasNext()) {
                computerSystem = (ComputerSystem) dml.next();
                // Each DSD has its own try block, so one failing system is logged and skipped
                // while the others still produce rows.
                try {
                    tData = new DetailTableDataImpl();
                    // This copy serves three roles: the row's model object, the actual value of
                    // column 0, and the target of the popup's detail listener.
                    modelObj = (ModelObject) ModelFactory.newInstance(computerSystem, 1);
                    tData.addActualValue(0, modelObj);
                    tData.setModelObject(modelObj);

                    // The first column holds the DSD identifier, taken from the VMID and shown as
                    // a popup that opens the detail view of this system.
                    tData.addColumn(Util.convertAttributeNameToUserFriendly("DSDID", null));
                    /*
                     * Get the VMID, or a default message when it is not set.
                     */
                    try {
                        // A missing VMID is replaced by a localized default text instead of
                        // failing the row.
                        name = computerSystem.getVMID();
                    } catch (AttributeNotSetException e) {
                        name = ProxyApiLocalizedMessages.getString("VirtualSystemsTableGenerator.I.42");
                    }

                    // The popup is built with the generator's model version, and its listener
                    // carries the same version and model object, so the detail it opens matches
                    // this row.
                    popupListener = new PopupGenerator(version);
                    popupListener.setValue(null, name);
                    detailListener = new DetailListener();
                    detailListener.setDisplayType(3);
                    detailListener.setModelObject(modelObj);
                    detailListener.setVersion(version);
                    popupListener.addListener(detailListener);
                    tData.addValue(popupListener);

                    tData.addColumn(Util.convertAttributeNameToUserFriendly("Name", null));
                    /*
                     * Get the name or label, whichever is set.
                     */
                    try {
                        // The fallback order is name, then label, then the empty string; for
                        // example, a system with only a label set shows its label.
                        name = computerSystem.getName();
                    } catch (AttributeNotSetException e1) {
                        try {
                            name = computerSystem.getLabel();
                        } catch (AttributeNotSetException e2) {
                            name = "";
                        }
                    }
                    /*
                     * Add the generated component to the table.
                     */
                    tData.addValue(TextGenerator.getComponent(name));

                    tData.addColumn(Util.convertAttributeNameToUserFriendly("Type", null));
                    try {
                        // A missing type gives an empty cell, so every row keeps three columns.
                        type = computerSystem.getType();
                    } catch (AttributeNotSetException e3) {
                        type = "";
                    }
                    tData.addValue(TextGenerator.getComponent(type));

                    tableData.add(tData);
                } catch (Exception e) {
                    logger.error(e.toString(), e);
                }
            }
        }

        // The model is returned even when no rows were built, giving an empty table with the
        // localized DSD title.
        return new DetailTableModelImpl(tableData, id, tableContent, ProxyApiLocalizedMessages.getUIString("tbl.DSD"));

    }

    /**
     * This Java method gets a list of all the Dynamic System Domains (DSDs)
     * whose host system is this computer system.
     * 
     * @return List 
     */
    List getDSDs() {
        List dsdList = new ArrayList();
        // Matches ComputerSystem objects whose hostSystem_ guid equals this generator's guid; for
        // a guid rendered as G, the query text is hostSystem_.guid_=="G".
        String queryString = "hostSystem_.guid_==\"" + id.toString() + "\"";
        logger.debug("DSDTableGenerator.getDSDs() queryString = " + queryString);
        Collection columnCollection = null;

        try {
            // A null topology manager or a failing query lands in the catch block, which leaves
            // columnCollection null and the returned list empty.
            columnCollection = topologyManager.find(ComputerSystem.class, queryString, null, false);

            int size = 0;
            if (columnCollection != null) {
                size = columnCollection.size();
                logger.debug("DSDTableGenerator found " + size + " computer systems.");
            } else
                logger.debug("DSDTableGenerator queried for dsds but a null was returned.");
        } catch (Exception e) {
            logger.error(e);
        }
        if (columnCollection != null) {
            ComputerSystem dsd = null;
            Iterator i = columnCollection.iterator();
            while (i.hasNext()) {
                // dsdName is used only in the debug log line: the display name if present, else
                // the label, else the placeholder text. Errors while reading them are ignored.
                String dsdName = "not found";
                dsd = (ComputerSystem) i.next();
                try {
                    if (dsd.hasDisplayName())
                        dsdName = dsd.getDisplayName();
                    else
                        if (dsd.hasLabel())
                            dsdName = dsd.getLabel();
                } catch (Exception e) {
                }

                logger.debug("DSDTableGenerator found " + dsdName + " as an dsd for " + id.toString());
                // contains relies on ComputerSystem equality, so a system the query returns more
                // than once is listed once, in first-seen order.
                if (!dsdList.contains(dsd))
                    dsdList.add(dsd);
            }
        }
        return dsdList;
    }

}
