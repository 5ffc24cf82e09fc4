/*
 * Builds a table of the software fixes held by control software records linked to the parent of
 * the displayed object. getModel looks up the displayed object in detailData by id and follows its
 * parent reference to a guid. It asks getControlSoftwareList for the ControlSoftware records whose
 * parentControlSoftware_ guid matches, then adds one row per fix with product, manufacturer and
 * description columns. The topology manager is fetched lazily on the first getModel call and
 * reused afterwards, and getControlSoftwareList depends on it having been set.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.app.SoftwareFix;
import com.seldelor.platform.model.topology.sys.ControlSoftware;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.api.presentation.detail.xml.Util;
import com.seldelor.proxy.common.ModelObjectLite;
import com.seldelor.topomgr.TopologyManagerFactory;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Generates a table of SoftwareFixes topology data for the {@link ControlSoftware} records
 * of the parent of the displayed object on the topology manager.
 *
 */
public class SoftwareFixTableGenerator extends CustomTableGenerator {
    private static final long serialVersionUID = 1L;
    private static final Logger logger = LogFactory.getLogger(SoftwareFixTableGenerator.class);
    /**
     * Null until getModel first succeeds in fetching it for the current version and session; later
     * calls reuse it.
     */
    private TopologyManager topologyManager = null;

    public DetailTableModel getModel() {
        try {
            // If fetching fails the error is logged and the field stays null; the find in
            // getControlSoftwareList then fails inside its own try and no rows are produced.
            if (topologyManager == null) {
                topologyManager = TopologyManagerFactory.getDefaultFactory().getTopologyManager(version, session);           
            }
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
        List data = new ArrayList(4);
        List controlSoftwareList = null;
        ModelObjectLite function = null;
        ModelObjectLite parent   = null;
        Guid guid = null;
        
        // Each step of the chain stops on null: no object for id, no parent, or no parent guid
        // leaves controlSoftwareList null and the table empty.
        function = (ModelObjectLite) detailData.get(id);
        if (function != null ) {
            parent = (ModelObjectLite)DataExtractor.getValue(function, "parent", detailData);
        }
        if (parent != null) {
            guid = (Guid)DataExtractor.getValue(parent, "guid", detailData);
        }
        if (guid != null) {
            controlSoftwareList = getControlSoftwareList(guid);
        }

        if (controlSoftwareList != null) {
            String name = null;
            String value = null;
            SoftwareFix[] fixes = null;
            Iterator iControlSWs = controlSoftwareList.iterator();
            while (iControlSWs.hasNext()) {
                ControlSoftware cs = (ControlSoftware)iControlSWs.next();
                try {
                    // The name is only used in debug messages, so failing to read it is not an
                    // error.
                    name = cs.hasName() ? cs.getName() : null;
                } catch (Exception e) {
                    name = null;
                }

                DetailTableData tData = null;
                // The outer try covers all fixes of one control software: rows already added stay,
                // but a failure on one fix skips the rest of that record's fixes and moves on to
                // the next record.
                try {
                    try {
                        fixes = cs.getFixes();
                    } catch (AttributeNotSetException e2) {
                        fixes = null;
                    }
                    if (fixes == null) {
                        logger.debug("SoftwareFixTableGenerator did not find SoftwareFix(es) for " + name);
                    } else {
                        logger.debug("SoftwareFixSoftwareTableGenerator found " + fixes.length + " SoftwareFix(es) for "
                                + name);
                    }
                    if (fixes != null) {
                        for (int i = 0; i < fixes.length; i++) {
                            tData = new DetailTableDataImpl();
                            SoftwareFix fix = fixes[i];
                            // Rows carry the converted object from ModelFactory rather than the
                            // raw fix.
                            ModelObject convertedFix = (ModelObject)ModelFactory.newInstance(fix, 1);
                            tData.addActualValue(0, convertedFix);
                            tData.setModelObject(convertedFix);

                            // Each unset attribute becomes an empty cell, so every row has the
                            // same three columns in the same order.
                            tData.addColumn(Util.convertAttributeNameToUserFriendly("product", null));
                            try {
                                value = fix.getProductId();
                            } catch (AttributeNotSetException e) {
                                value = "";
                            }
                            tData.addValue(TextGenerator.getComponent(value));

                            tData.addColumn(Util.convertAttributeNameToUserFriendly("manufacturer", null));
                            try {
                                value = fix.getManufacturerName();
                            } catch (AttributeNotSetException e) {
                                value = "";
                            }
                            tData.addValue(TextGenerator.getComponent(value));

                            tData.addColumn(Util.convertAttributeNameToUserFriendly("description", null));
                            try {
                                value = fix.getDescription();
                            } catch (AttributeNotSetException e) {
                                value = "";
                            }
                            tData.addValue(TextGenerator.getComponent(value));
                            
                            data.add(tData);
                        }
                    }
                } catch (Exception e) {
                    logger.error(e.toString(), e);
                }
            }
        }
        // The model is returned even with no rows, titled by the localized key tbl.SoftwareFixes.
        return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("tbl.SoftwareFixes"));
    }

    /**
     * Queries ControlSoftware by parent guid and returns the distinct records in the order found;
     * on a failed or null query it returns an empty list, never null.
     */
    List getControlSoftwareList(Guid guid) {
        List controlSoftwareList = new ArrayList(4);
        // The guid goes into the query text through its string form, inside quotes.
        String queryString = "parentControlSoftware_.guid_==\"" + guid + "\"";
        logger.debug("SoftwareFixTableGenerator.getControlSoftwareList() queryString = " + queryString);
        Collection controlSWs = null;
        try {
            controlSWs = topologyManager.find(ControlSoftware.class, queryString, null, false);

            int count = 0;
            if (controlSWs != null) {
                count = controlSWs.size();
                logger.debug("SoftwareFixTableGenerator found " + count + " ControlSoftware records.");
            } else {
                logger.debug("SoftwareFixTableGenerator queried for ControlSoftware records but a null was returned.");
            }
        } catch (Exception e) {
            logger.error(e);
        }
        if (controlSWs != null) {
            Iterator i = controlSWs.iterator();
            while (i.hasNext()) {
                String name = "no name";
                ControlSoftware cs = (ControlSoftware)i.next();
                try {
                    if (cs.hasName()) {
                        name = cs.getName();
                    }
                } catch (Exception e) {
                    // do nothing here.  Just a logging message.
                }
                logger.debug("SoftwareFixTableGenerator found " + name + " as a ControlSoftware record for " + id.toString());

                // Duplicates are dropped using ControlSoftware's equals, keeping the first
                // occurrence.
                if (!controlSoftwareList.contains(cs)) {
                    controlSoftwareList.add(cs);
                }
            }
        }
        return controlSoftwareList;
    }

}
