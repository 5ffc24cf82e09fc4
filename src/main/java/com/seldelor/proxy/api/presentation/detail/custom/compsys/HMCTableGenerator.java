/*
 * Builds the detail-pane table of HMCs linked to one computer system. The constructor gets a
 * topology manager for the model version and session, and fills the inherited guid, version and
 * table content fields. getHMCs finds HMC objects linked to that guid, maps each one to its parent
 * ComputerSystem and drops duplicates. getModel turns each parent with a non-empty name or label
 * into a single-column row holding a popup that opens its detail view, under the localized HMCs
 * title.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.platform.model.topology.sys.HMC;
import com.seldelor.platform.model.topology.sys.SystemPComputerSystem;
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
import com.seldelor.proxy.api.presentation.detail.xml.Util;
import com.seldelor.securitymgr.client.SessionContext;
import com.seldelor.topomgr.TopologyManagerFactory;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class implements the building of data model for the Table of 'HMCs'
 * on a Computer System Details window. <br>
 * <br>
 * 
 */
public class HMCTableGenerator extends CustomTableGenerator {

    private static final long serialVersionUID = 1L;

    private final static Logger logger = LogFactory.getLogger(HMCTableGenerator.class);

    /**
     * Stays null if the constructor's factory call fails; getHMCs then catches the exception
     * thrown by find and returns an empty list.
     */
    private TopologyManager topologyManager = null;

    private final static String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Corp\n"
            + "5724-M19\n"
            + "(C)Copyright Example Corp 2006.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    public HMCTableGenerator(Guid guid, long modelVersion, TableContent content, SessionContext sessionContext) {
        super();
        try {
            // A failure is only logged, so construction completes and the other fields are still
            // set.
            topologyManager = TopologyManagerFactory.getDefaultFactory().getTopologyManager(modelVersion, sessionContext);
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }

        this.session = sessionContext;
        this.id = guid;
        this.version = modelVersion;
        this.tableContent = content;
    }

    public DetailTableModel getModel() {
        List tableData = new ArrayList(4);

        List hmcs = new ArrayList(4);
        // getHMCs returns a list in every case, so addAll never receives null and the later null
        // check on hmcs passes on each call.
        List hmcList = getHMCs();

        // add hmcs that were found to the list of items
        // to get information for
        hmcs.addAll(hmcList);

        ComputerSystem computerSystem;
        DetailTableData tData = null;
        PopupGenerator popupListener = null;
        DetailListener detailListener = null;
        String name = null;
        ModelObject modelObj = null;

        if (hmcs != null) {
            Iterator dml = hmcs.iterator();
            while (dml.hasNext()) {
                computerSystem = (ComputerSystem) dml.next();
                // Each HMC has its own try block, so an exception on one system is logged and only
                // that row is lost.
                try {
                    tData = new DetailTableDataImpl();
                    // This model copy becomes the row's model object, the actual value of column
                    // 0, and the target of the popup listener.
                    modelObj = (ModelObject) ModelFactory.newInstance(computerSystem, 1);

                    tData.addActualValue(0, modelObj);
                    tData.setModelObject(modelObj);

                    /*
                     * Get the name or label, whichever is set.
                     */
                    try {
                        // The fallback order is name, then label, then the empty string; for
                        // example, an HMC with neither set gets the name "" and is dropped by the
                        // length check below.
                        name = computerSystem.getName();
                    } catch (AttributeNotSetException e1) {
                        try {
                            name = computerSystem.getLabel();
                        } catch (AttributeNotSetException e2) {
                            name = "";
                        }
                    }
                    // Only systems with some name or label produce a row, so the table can have
                    // fewer rows than getHMCs returned.
                    if (name.length() > 0) {
                        tData.addColumn(Util.convertAttributeNameToUserFriendly("name", null));
                        // The popup and its listener share the generator's version and the row's
                        // model object, so opening the popup shows this HMC's detail.
                        popupListener = new PopupGenerator(version);
                        popupListener.setValue(null, name);
                        detailListener = new DetailListener();
                        detailListener.setDisplayType(3);
                        detailListener.setModelObject(modelObj);
                        detailListener.setVersion(version);
                        popupListener.addListener(detailListener);
                        tData.addValue(popupListener);
                        tableData.add(tData);
                    }
                } catch (Exception e) {
                    logger.error(e.toString(), e);
                }
            }
        }
        // The model is returned even with no rows, giving an empty table under the localized HMCs
        // title.
        return new DetailTableModelImpl(tableData, id, tableContent, ProxyApiLocalizedMessages
                .getUIString("tbl.HMCs"));
    }

    /**
     * Routine to get a list of HMCs linked to a CDB node object, in this case
     * from a ComputerSystem
     * 
     * @return List
     */
    List getHMCs() {
        List tempList = new ArrayList(4);
        Collection columnCollection = null;
        SystemPComputerSystem[] linkChildren = null;
        // Selects HMC objects whose systemp_ collection holds an object with this generator's
        // guid; for a guid rendered as G, the query is systemp_.contains(obj) && obj.guid_=="G".
        String queryString = "systemp_.contains(obj) && obj.guid_==\"" + id.toString() + "\"";
        try {
            columnCollection = topologyManager.find(HMC.class, queryString, null, false);
            int size = 0;
            if (columnCollection != null) {
                size = columnCollection.size();
                logger.debug("HMCTableGenerator found " + size + " HMCs.");
            } else
                logger.debug("HMCTableGenerator queried for HMCs but a null was returned.");
        } catch (Exception e) {
            logger.error(e);
        }
        if (columnCollection != null) {
            ComputerSystem hmc = null;
            Iterator i = columnCollection.iterator();
            while (i.hasNext()) {
                // Each query hit is an HMC entry, and the system listed for it is its parent
                // ComputerSystem. An entry whose parent lookup throws or returns null is skipped.
                HMC hmcEntry = (HMC) i.next();
                try {
                    hmc = hmcEntry.getParent();
                } catch (Exception e) {
                    hmc = null;
                }
                if (hmc != null) {
                    // hmcName is used only in the debug log: the display name, else the label,
                    // else the placeholder. Errors while reading them are ignored.
                    String hmcName = "not found";
                    try {
                        if (hmc.hasDisplayName())
                            hmcName = hmc.getDisplayName();
                        else if (hmc.hasLabel())
                            hmcName = hmc.getLabel();
                    } catch (Exception e) {
                    }

                    logger.debug("HMCTableGenerator found " + hmcName + " as an HMC for " + id.toString());
                    // Several HMC entries can share one parent, so contains, which compares by
                    // equality, keeps each parent once in first-seen order.
                    if (!tempList.contains(hmc))
                        tempList.add(hmc);
                }

            }
        }
        return tempList;
    }

}
