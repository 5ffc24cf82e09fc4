/*
 * A detail-panel tab that shows board data for one object: it keeps the layout, object id,
 * topology version and session passed to its constructor and, when filled in, describes a table,
 * hands that description to a board table generator and adds the generated model to the tab.
 * fillIn builds a multi-row "Boards" table, while fillInGeneral builds a single-column "Board"
 * view from the generator's general model.
 */
package com.seldelor.proxy.api.presentation.detail;

import com.seldelor.platform.model.Guid;
import com.seldelor.proxy.api.presentation.common.DetailPanelTabImpl;
import com.seldelor.proxy.api.presentation.common.Tab;
import com.seldelor.proxy.api.presentation.detail.custom.compsys.BoardTableGenerator;
import com.seldelor.proxy.api.presentation.detail.data.Layout;
import com.seldelor.proxy.api.presentation.detail.data.TableContent;
import com.seldelor.securitymgr.client.SessionContext;

public class BoardTab extends DetailPanelTabImpl {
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

    /**
     * Handed unchanged to each generator; version is -1 and the others null only until the
     * constructor assigns them.
     */
    private Guid guid = null;
    private Layout layout = null;
    private long version = -1;
    private SessionContext session = null;

    /**
     * Creates a new instance of BoardTab
     */
    public BoardTab(Tab tab, Layout layout, Guid guid, long version, SessionContext session) {
        super(tab);
        this.layout = layout;
        this.guid = guid;
        this.version = version;
        this.session = session;
    }

    public void fillIn() {

        TableContent boardTableContent = new TableContent();
        // The layout's name becomes the table's class name, so layout must be non-null before
        // either fill method runs.
        boardTableContent.setClassName(layout.getName());
        boardTableContent.setLayout("table");
        boardTableContent.setName("Boards");

        BoardTableGenerator boardTableGenerator
                = new BoardTableGenerator(guid, version, boardTableContent, session);

        // A new generator is built on every call, so calling fillIn twice adds two tables.
        addTable(boardTableGenerator.getModel());
    }

    public void fillInGeneral() {

        TableContent boardTableContent = new TableContent();
        boardTableContent.setClassName(layout.getName());
        boardTableContent.setLayout("singleColumn");
        boardTableContent.setName("Board");

        BoardTableGenerator boardTableGenerator
                = new BoardTableGenerator(guid, version, boardTableContent, session);

        addTable(boardTableGenerator.getModelGeneral());
    }
}
