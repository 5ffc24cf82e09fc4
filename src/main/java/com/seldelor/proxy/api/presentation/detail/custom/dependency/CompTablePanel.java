/*
 * Builds the dependency table of one object as popup rows, one per related object. With hosted
 * set, it lists the application servers that hold the object's guid in an attribute, found by
 * DependencyApplicationPanel.holders. Otherwise it queries the relationships that have the object
 * at either end and shows the object at the other end.
 */
package com.seldelor.proxy.api.presentation.detail.custom.dependency;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ibm.cdb.topomgr.TopologyManager;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.BaseHelper;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.data.TableContent;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import java.util.Map;

import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.securitymgr.client.SessionContext;

/**
 * The dependencies of an object: the relationships that join it to others, or, for the hosted
 * table, the software servers on the host; a row each.
 */
public class CompTablePanel extends CustomTableGenerator {

    private static final long serialVersionUID = 1L;

    private boolean hosted;

    public CompTablePanel(Guid id, long version, TableContent tableContent, boolean hosted, SessionContext session, Map map) {
        this.id = id;
        this.version = version;
        this.tableContent = tableContent;
        this.hosted = hosted;
        this.session = session;
        this.detailData = map;
    }

    public DetailTableModel getModel() {
        List rows = new ArrayList();
        TopologyManager tm = getTopologyManager();
        if (hosted) {
            for (Iterator it = DependencyApplicationPanel.holders(tm, "com.seldelor.platform.model.topology.app.AppServer", id).iterator(); it.hasNext();) {
                rows.add(addPopup((ModelObject) it.next(), tableContent.getName()));
            }
        } else {
            try {
                // The first pass finds relationships whose source is the object and shows their
                // targets; the second finds those whose target it is and shows their sources. For
                // a guid printing as G, the first query is source_=="G".
                String[] ends = { "source", "target" };
                for (int e = 0; e < ends.length; e++) {
                    for (Iterator it = tm.find(Relationship.class, ends[e] + "_==\"" + id + "\"", null, false).iterator(); it.hasNext();) {
                        Relationship r = (Relationship) it.next();
                        // Rows are not merged, so an object joined by two relationships, or in
                        // both directions, appears twice; a failure keeps the rows built so far.
                        rows.add(addPopup(e == 0 ? r.getTarget() : r.getSource(), tableContent.getName()));
                    }
                }
            } catch (Exception ex) {
                // no topology manager gives an empty table
            }
        }
        return new DetailTableModelImpl(rows, id, tableContent, tableContent.getName());
    }
}
