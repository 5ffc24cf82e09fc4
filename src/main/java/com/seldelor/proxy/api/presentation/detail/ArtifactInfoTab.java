/*
 * Fills a tab with one property and value table that tells where a topology object comes from and
 * when it last changed. fillIn has to be called after construction. It reads the object by guid
 * from the topology manager for the version and session, adds a row for the name of its model
 * interface, and then adds a row for each of six fixed attributes that has a value. The session
 * field is transient, so it is null after deserialization. Rows gathered before a failure stay in
 * the table.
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
import com.seldelor.proxy.api.presentation.detail.generator.DateGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.api.presentation.detail.xml.Util;
import com.seldelor.proxy.api.presentation.detail.BaseHelper;
import com.seldelor.securitymgr.client.SessionContext;

/**
 * Where the object comes from and when it last changed: its guid, class, source and times.
 */
public class ArtifactInfoTab extends DetailPanelTabImpl {

    private static final long serialVersionUID = 1L;

    private Guid guid;
    private Layout layout;
    private long version;
    private transient SessionContext session;

    public ArtifactInfoTab(Tab tab, Layout layout, Guid guid, long version, SessionContext session) {
        super(tab);
        this.layout = layout;
        this.guid = guid;
        this.version = version;
        this.session = session;
    }

    public void fillIn() {
        TableContent content = new TableContent();
        // The layout's name stands as the class name. The rows are built here and passed in as a
        // ready list, not built by DetailTableModelImpl from a detail data map.
        content.setClassName(layout.getName());
        content.setLayout("singleColumn");
        content.setName(getTabType().getName());
        List rows = new ArrayList();
        try {
            TopologyManager tm = BaseHelper.getTopologyManager(version, session);
            ModelObject mo = tm.getObjectByGuid(guid);
            // These attributes are read with no detail data. On a full model object, each is found
            // through a getter named "get" plus the attribute, in any case. A getter that is
            // missing, or one that throws, gives null, and that attribute gets no row.
            String[] attributes = { "Guid", "ObjectType", "CDMSource", "CreatedBy", "LastModifiedBy", "LastModifiedTime" };
            rows.add(row(mo, Util.convertAttributeNameToUserFriendly("Class", null),
                com.seldelor.platform.model.InterfaceIntrospector.getModelObjectInterface(mo).getName()));
            for (int i = 0; i < attributes.length; i++) {
                Object value = DataExtractor.getValue(mo, attributes[i], null);
                if (value != null) {
                    // Only LastModifiedTime goes through DateGenerator, which gets the value's
                    // string form; every other value shows as text.
                    value = attributes[i].equals("LastModifiedTime") ? DateGenerator.getDate(String.valueOf(value)) : value;
                    rows.add(row(mo, Util.convertAttributeNameToUserFriendly(attributes[i], null), value));
                }
            }
        } catch (Exception e) {
            // an object that can not be read gives an empty table
        }
        // The table is added even when it has no rows, with the localized artifact-info label as
        // its title.
        addTable(new DetailTableModelImpl(rows, guid, content, ProxyApiLocalizedMessages.getUIString("detailPanel.artifact_info")));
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
