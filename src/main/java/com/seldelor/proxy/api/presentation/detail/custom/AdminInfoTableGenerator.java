/*
 * Reads an object's administrative information from the topology manager of one version and turns
 * each attribute into a two-column row, property name then value. getModel is the only entry
 * point; it wraps the rows, sorted by attribute name, in a table model titled with the localized
 * admin-info label.
 */
package com.seldelor.proxy.api.presentation.detail.custom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.ibm.cdb.topomgr.TopologyManager;
import com.ibm.cdb.topomgr.TopologyManagerFactory;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.topology.admin.AdminInfo;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.data.TableContent;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.api.presentation.detail.xml.Util;

/**
 * The administrative information of an object, a property and value row per attribute.
 */
public class AdminInfoTableGenerator {

    private Guid id;
    private long version;
    private TableContent tableContent;

    public AdminInfoTableGenerator(Guid id, long version, TableContent tableContent) {
        this.id = id;
        this.version = version;
        this.tableContent = tableContent;
    }

    public DetailTableModel getModel() {
        List rows = new ArrayList();
        try {
            // Uses the version alone, with no session; any failure here or below jumps to the
            // catch and keeps whatever rows were already built.
            TopologyManager tm = TopologyManagerFactory.getDefaultFactory().getTopologyManager(version);
            AdminInfo info = tm.getAdminInfo(id);
            Map attributes = info == null ? null : info.getAllAttributes();
            // Copying into a TreeMap orders the rows by attribute name, so keys hostname and
            // contact give contact first; a null info or a null attribute map gives an empty
            // iterator and so an empty table.
            for (Iterator it = attributes == null ? new TreeMap().entrySet().iterator() : new TreeMap(attributes).entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                DetailTableDataImpl row = new DetailTableDataImpl();
                row.setModelObject(info);
                row.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
                // The key is cast to String, so a non-String key throws and ends the loop through
                // the catch.
                row.addValue(Util.convertAttributeNameToUserFriendly((String) e.getKey(), null));
                row.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
                row.addValue(TextGenerator.getComponent(String.valueOf(e.getValue())));
                rows.add(row);
            }
        } catch (Exception e) {
            // no administrative information gives an empty table
        }
        return new DetailTableModelImpl(rows, id, tableContent, ProxyApiLocalizedMessages.getUIString("detailPanel.admin_info"));
    }
}
