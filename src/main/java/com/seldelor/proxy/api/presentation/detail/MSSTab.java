/*
 * Fills a tab with one property and value table that has a row for each link between the object
 * and a management software system. fillIn, called after construction, asks the topology manager
 * of the version and session for MSSObjectLink objects whose obj_.guid_ equals the object's guid.
 * For each link it adds a row with the readable MSSName label and the system's name. Each row's
 * model object is the linked system, not the tab's object. Rows made before a failure stay in the
 * table.
 */
package com.seldelor.proxy.api.presentation.detail;

import java.util.ArrayList;
import java.util.List;

import com.ibm.cdb.topomgr.TopologyManager;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailPanelTabImpl;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.common.Tab;
import com.seldelor.proxy.api.presentation.detail.data.Layout;
import com.seldelor.proxy.api.presentation.detail.data.TableContent;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.api.presentation.detail.xml.Util;
import com.seldelor.proxy.api.presentation.detail.BaseHelper;
import com.seldelor.securitymgr.client.SessionContext;

/**
 * The management software systems that report the object, a row each.
 */
public class MSSTab extends DetailPanelTabImpl {

    private static final long serialVersionUID = 1L;

    private Guid guid;
    private Layout layout;
    private long version;
    private transient SessionContext session;

    public MSSTab(Tab tab, Layout layout, Guid guid, long version, SessionContext session) {
        super(tab);
        this.layout = layout;
        this.guid = guid;
        this.version = version;
        this.session = session;
    }

    public void fillIn() {
        TableContent content = new TableContent();
        content.setClassName(layout.getName());
        content.setLayout("singleColumn");
        content.setName(getTabType().getName());
        List rows = new ArrayList();
        try {
            TopologyManager tm = BaseHelper.getTopologyManager(version, session);
            // For guid G the query is obj_.guid_=="G", built from the guid's string form.
            java.util.Collection links = tm.find(com.seldelor.platform.model.topology.process.MSSObjectLink.class,
                "obj_.guid_==\"" + guid + "\"", null, false);
            for (java.util.Iterator it = links.iterator(); it.hasNext();) {
                com.seldelor.platform.model.topology.process.MSSObjectLink link =
                    (com.seldelor.platform.model.topology.process.MSSObjectLink) it.next();
                // getMss() is called twice. A link that has no system throws here, and the outer
                // catch then ends the loop.
                rows.add(row(link.getMss(), Util.convertAttributeNameToUserFriendly("MSSName", null), link.getMss().getMSSName()));
            }
        } catch (Exception e) {
            // an object that can not be read gives an empty table
        }
        // The table is added even when it has no rows, titled with the localized MSS-info label.
        addTable(new DetailTableModelImpl(rows, guid, content, ProxyApiLocalizedMessages.getUIString("detailPanel.mss_info")));
    }

    /** A property and value row. */
    static DetailTableDataImpl row(ModelObject mo, String property, Object value) {
        DetailTableDataImpl row = new DetailTableDataImpl();
        row.setModelObject(mo);
        row.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
        row.addValue(property);
        row.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
        row.addValue(TextGenerator.getComponent(value == null ? "" : String.valueOf(value)));
        return row;
    }
}
