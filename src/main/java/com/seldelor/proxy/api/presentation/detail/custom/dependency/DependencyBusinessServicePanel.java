/*
 * Lists the business systems that reference the object or any of its applications, a popup row
 * each. The applications come from setApplications, which needs a list of model objects such as
 * DependencyApplicationPanel.getApplications after that panel's getModel has run. Without that
 * list, only the object itself is matched.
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
 * The business services that hold the applications of the object (or, for a host, the object
 * itself), a row each.
 */
public class DependencyBusinessServicePanel extends CustomTableGenerator {

    private static final long serialVersionUID = 1L;

    private boolean isHost;
    private List applications;

    public DependencyBusinessServicePanel(Guid id, long version, TableContent tableContent, boolean isHost) {
        this.id = id;
        this.version = version;
        this.tableContent = tableContent;
        this.isHost = isHost;
    }

    public void setApplications(List applications) {
        this.applications = applications;
    }

    public DetailTableModel getModel() {
        List guids = new ArrayList();
        // The object's own guid is always wanted, whatever the applications.
        guids.add(id);
        for (Iterator it = applications == null ? new ArrayList().iterator() : applications.iterator(); it.hasNext();) {
            // Each application contributes its guid as read by DataExtractor; an element that is
            // not a model object throws a ClassCastException here.
            guids.add(DataExtractor.getValue((ModelObject) it.next(), "guid", null));
        }
        List rows = new ArrayList();
        // holders accepts the whole list, so one scan matches every guid and adds each business
        // system once.
        List services = DependencyApplicationPanel.holders(getTopologyManager(), "com.seldelor.platform.model.topology.sys.BusinessSystem", guids);
        for (Iterator it = services.iterator(); it.hasNext();) {
            rows.add(addPopup((ModelObject) it.next(), tableContent.getName()));
        }
        return new DetailTableModelImpl(rows, id, tableContent, tableContent.getName());
    }
}
