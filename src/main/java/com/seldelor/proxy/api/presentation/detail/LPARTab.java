/*
 * Fills a tab with one table whose model comes from LPARTableGenerator. The generator is given the
 * object's guid, the version, the session and a table-layout content named "LPAR" whose class name
 * is the layout's name. Nothing is added until fillIn is called. The session field is transient,
 * so it is null after deserialization.
 */
package com.seldelor.proxy.api.presentation.detail;

import com.seldelor.platform.model.Guid;
import com.seldelor.proxy.api.presentation.common.DetailPanelTabImpl;
import com.seldelor.proxy.api.presentation.common.Tab;
import com.seldelor.proxy.api.presentation.detail.custom.compsys.LPARTableGenerator;
import com.seldelor.proxy.api.presentation.detail.data.Layout;
import com.seldelor.proxy.api.presentation.detail.data.TableContent;
import com.seldelor.securitymgr.client.SessionContext;

/**
 * An LPAR tab: the logical partitions of the system.
 */
public class LPARTab extends DetailPanelTabImpl {

    private static final long serialVersionUID = 1L;

    private Guid guid;
    private Layout layout;
    private long version;
    private transient SessionContext session;

    public LPARTab(Tab tab, Layout layout, Guid guid, long version, SessionContext session) {
        super(tab);
        this.layout = layout;
        this.guid = guid;
        this.version = version;
        this.session = session;
    }

    public void fillIn() {
        TableContent content = new TableContent();
        content.setClassName(layout.getName());
        content.setLayout("table");
        content.setName("LPAR");
        // The generator's model is added as it is returned, so its rows and title are the
        // generator's own.
        addTable(new LPARTableGenerator(guid, version, content, session).getModel());
    }
}
