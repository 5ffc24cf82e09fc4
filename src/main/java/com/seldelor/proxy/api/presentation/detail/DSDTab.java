/*
 * A detail-panel tab for DSD data of one object, keeping the layout, object id, topology version
 * and session from its constructor. fillIn names a table "DSD" with a "table" layout and the
 * layout's name as class name, passes it to a DSD table generator, and adds the generated model to
 * the tab.
 */
package com.seldelor.proxy.api.presentation.detail;

import com.seldelor.platform.model.Guid;
import com.seldelor.proxy.api.presentation.common.DetailPanelTabImpl;
import com.seldelor.proxy.api.presentation.common.Tab;
import com.seldelor.proxy.api.presentation.detail.custom.compsys.DSDTableGenerator;
import com.seldelor.proxy.api.presentation.detail.data.Layout;
import com.seldelor.proxy.api.presentation.detail.data.TableContent;
import com.seldelor.securitymgr.client.SessionContext;

public class DSDTab extends DetailPanelTabImpl{
 
	private static final long serialVersionUID = 1L;

	private static final String COPYRIGHT =
        "\n\n" +
        "Licensed Materials - Property of Northwind Systems\n" +
        "5724-M19\n" +
        "(C)Copyright Northwind Systems 2006.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n" +
        "\n";

    private Guid guid = null;
    private Layout layout = null;
    /**
     * Holds -1 only until the constructor assigns the caller's version.
     */
    private long version = -1;
    private SessionContext session = null;

    /**
     * Creates a new instance of DSDTab
     */
    public DSDTab(Tab tab, Layout layout, Guid guid, long version, SessionContext session) {
        super(tab);
        this.layout = layout;
        this.guid = guid;
        this.version = version;
        this.session = session;
    }

    public void fillIn() {

        TableContent dsdTableContent = new TableContent();
        dsdTableContent.setClassName(layout.getName());
        dsdTableContent.setLayout("table");
        dsdTableContent.setName("DSD");

        DSDTableGenerator dsdTableGenerator
                = new DSDTableGenerator(guid, version, dsdTableContent, session);

        // Each call builds a fresh generator, so repeated calls add repeated tables; layout must
        // be non-null before this runs.
        addTable(dsdTableGenerator.getModel());
    }

}
