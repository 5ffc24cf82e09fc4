package com.seldelor.proxy.api.presentation.detail.generator;

import java.util.Map;

import com.ibm.cdb.topomgr.TopologyManager;
import com.ibm.cdb.topomgr.TopologyManagerFactory;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.Tab;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailListener;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.data.TabData;
import com.seldelor.proxy.api.presentation.detail.data.TableContent;
import com.seldelor.proxy.common.ModelObjectLite;
import com.seldelor.securitymgr.client.SessionContext;

/**
 * A builder of one detail table, named by the screen content: it is given the detail data, the
 * object, the table content, the version, the tab and the session, and builds the table.
 */
public abstract class CustomTableGenerator implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    protected Map detailData;
    protected Guid id;
    protected TableContent tableContent;
    protected long version;
    protected Tab tab;
    protected TabData tabData;
    protected transient SessionContext session;

    public void setValues(Map detailData, Guid id, TableContent tableContent, long version, Tab tab, TabData tabData,
        SessionContext session) {
        this.detailData = detailData;
        this.id = id;
        this.tableContent = tableContent;
        this.version = version;
        this.tab = tab;
        this.tabData = tabData;
        this.session = session;
    }

    public abstract DetailTableModel getModel();

    /** The topology manager of the version and session; null when there is none. */
    protected TopologyManager getTopologyManager() {
        try {
            return TopologyManagerFactory.getDefaultFactory().getTopologyManager(version, session);
        } catch (Exception e) {
            return null;
        }
    }

    /** A one-column row whose cell shows the text and opens the object. */
    protected DetailTableData addPopup(ModelObject mo, String column, String text) {
        DetailTableData row = new DetailTableDataImpl();
        row.setModelObject(mo);
        row.addColumn(column);
        PopupGenerator popup = new PopupGenerator(version);
        popup.setValue(null, text);
        DetailListener listener = new DetailListener();
        listener.setDisplayType(3);
        listener.setModelObject(mo);
        listener.setVersion(version);
        popup.addListener(listener);
        row.addValue(popup);
        return row;
    }

    /** The same, showing the object's display name (else its label). */
    protected DetailTableData addPopup(ModelObject mo, String column) {
        String text = "";
        try {
            text = mo.hasDisplayName() ? mo.getDisplayName() : mo.getLabel();
        } catch (AttributeNotSetException e) {
            // an object without a name shows no text
        }
        return addPopup(mo, column, text);
    }

    protected String getNonNullString(String s) {
        return s == null ? "" : s;
    }

    /** Adds the column with the attribute's value of the object as text. */
    protected void addPrimitiveVariable(DetailTableData row, String column, ModelObjectLite lite, String attribute) {
        row.addColumn(column);
        Object value = DataExtractor.getValue(lite, attribute, detailData);
        row.addValue(TextGenerator.getComponent(value == null ? "" : String.valueOf(value)));
    }
}
