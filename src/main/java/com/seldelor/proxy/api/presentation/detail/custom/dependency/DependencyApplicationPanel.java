/*
 * Finds the applications that reference an object and shows each as a popup row. getModel stores
 * that list so getApplications can hand it on, and the static holders search is shared with the
 * business-service and dependency tables. Before getModel runs, getApplications returns an empty
 * list.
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

/**
 * The applications an object is a part of (that hold it in an attribute), a row each.
 */
public class DependencyApplicationPanel extends CustomTableGenerator {

    private static final long serialVersionUID = 1L;

    private boolean isHost;
    private List applications = new ArrayList();

    public DependencyApplicationPanel(Guid id, long version, TableContent tableContent, boolean isHost) {
        this.id = id;
        this.version = version;
        this.tableContent = tableContent;
        this.isHost = isHost;
    }

    public DetailTableModel getModel() {
        List rows = new ArrayList();
        // Replaces the list rather than adding to it, so each call reflects the store at that
        // moment.
        applications = holders(getTopologyManager(), "com.seldelor.platform.model.topology.app.Application", id);
        for (Iterator it = applications.iterator(); it.hasNext();) {
            rows.add(addPopup((ModelObject) it.next(), tableContent.getName()));
        }
        return new DetailTableModelImpl(rows, id, tableContent, tableContent.getName());
    }

    public List getApplications() {
        return applications;
    }

    /** The stored objects of the class that hold one of the guids in an attribute. */
    static List holders(TopologyManager tm, String className, Object guids) {
        // Scans every stored object of the class and looks at each attribute value, treating an
        // array as its elements and anything else as one item. It keeps the object when an item is
        // a model object whose guid is wanted.
        List result = new ArrayList();
        // Accepts either one guid or a list of guids, so a caller can match several in one scan.
        List wanted = guids instanceof List ? (List) guids : java.util.Collections.singletonList(guids);
        try {
            for (Iterator it = tm.getAllObjects(Class.forName(className), false, false).iterator(); it.hasNext();) {
                ModelObject mo = (ModelObject) it.next();
                java.util.Map attributes = mo.getAllAttributes();
                for (Iterator v = attributes.values().iterator(); v.hasNext();) {
                    Object value = v.next();
                    Object[] items = value instanceof Object[] ? (Object[]) value : new Object[] { value };
                    for (int i = 0; i < items.length; i++) {
                        if (items[i] instanceof ModelObject && wanted.contains(DataExtractor.getValue((ModelObject) items[i], "guid", null))
                            && !result.contains(mo)) {
                            result.add(mo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // no topology manager, or a class this program lacks: nothing holds the object
        }
        // A failure part way, including a null topology manager or an unknown class name, returns
        // the objects matched before it.
        return result;
    }
}
