/*
 * Builds the rows of one detail table, either from a list that is ready or from a detail data map
 * keyed by guid. In the second case the content definition (TableContent) picks which fields of
 * the object to show and how to lay them out. The map constructor looks the object up by id and
 * reads each field through DataExtractor. It turns each value into a cell through cell(), which
 * tries the generator class named for the field and falls back to a text component. Each row is a
 * DetailTableDataImpl that carries the object it shows.
 */
package com.seldelor.proxy.api.presentation.common;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.data.Plain;
import com.seldelor.proxy.api.presentation.detail.data.TableContent;
import com.seldelor.proxy.api.presentation.detail.generator.IGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.api.presentation.detail.xml.Util;

/**
 * A table of a detail panel: its rows, the object and the content it shows, and its title.
 */
public class DetailTableModelImpl implements DetailTableModel {

    private static final long serialVersionUID = 1L;

    private List rows_;
    private Guid id_;
    private TableContent tableContent_;
    private String title_;

    public DetailTableModelImpl(List rows, Guid id, TableContent tableContent, String title) {
        rows_ = rows;
        id_ = id;
        tableContent_ = tableContent;
        title_ = title;
    }

    /**
     * The table the content's fields give for the object of the detail data: with the layout
     * singleColumn, a property and value row per field; with the layout table, a row per
     * element of the content's list attribute, a column per field.
     */
    public DetailTableModelImpl(Map detailData, Guid id, TableContent tableContent, long version, String displayName) {
        // Delegating first makes the display name the title and starts an empty row list. Each
        // early return below therefore still leaves a titled table, with no rows.
        this(new ArrayList(), id, tableContent, displayName);
        ModelObject mo = (ModelObject) detailData.get(id);
        List plains = tableContent == null ? new ArrayList() : tableContent.getPlains();
        // An id that is missing from the map, or a null content, leaves the table empty.
        if (mo == null || tableContent == null) {
            return;
        }
        String className = tableContent.getClassName();
        if ("table".equals(tableContent.getLayout())) {
            // With no attribute, the object itself is the only item. With an attribute, the value
            // has to come back as an array, as DataExtractor gives for a Guid[] it turns into
            // light copies. Any other value, or null, makes no rows.
            Object items = tableContent.getAttribute() == null ? new Object[] { mo }
                : DataExtractor.getValue(mo, tableContent.getAttribute(), detailData);
            // A list attribute that holds three guids gives three rows, each with one column per
            // field. A guid that is not in the map gives a null entry, and its row then has a null
            // object and cells built from null values.
            for (int i = 0; items != null && items.getClass().isArray() && i < Array.getLength(items); i++) {
                ModelObject item = (ModelObject) Array.get(items, i);
                DetailTableData row = new DetailTableDataImpl();
                row.setModelObject(item);
                for (Iterator it = plains.iterator(); it.hasNext();) {
                    Plain plain = (Plain) it.next();
                    // Column headings are the field names made readable without a class name, and
                    // they are repeated in every row.
                    row.addColumn(Util.convertAttributeNameToUserFriendly(plain.getFieldName(), null));
                    row.addValue(cell(plain, DataExtractor.getValue(item, plain.getFieldName(), detailData)));
                }
                rows_.add(row);
            }
            return;
        }
        // Any layout other than "table", including singleColumn or null, gives one two-column row
        // per field. The first column holds the field's readable name, made with the class name;
        // the second holds its cell.
        for (Iterator it = plains.iterator(); it.hasNext();) {
            Plain plain = (Plain) it.next();
            DetailTableData row = new DetailTableDataImpl();
            row.setModelObject(mo);
            row.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
            row.addValue(Util.convertAttributeNameToUserFriendly(plain.getFieldName(), className));
            row.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
            row.addValue(cell(plain, DataExtractor.getValue(mo, plain.getFieldName(), detailData)));
            rows_.add(row);
        }
    }

    /** The value through the field's generator, else its text. */
    private static Object cell(Plain plain, Object value) {
        if (plain.getGenerator() != null) {
            try {
                // The generator is named by its class. A new instance is made for each cell
                // through its no-argument constructor, and it gets the value as a string, or null
                // when the value is null.
                IGenerator generator = (IGenerator) Class.forName(plain.getGenerator()).newInstance();
                generator.setValue(plain, value == null ? null : String.valueOf(value));
                return generator;
            } catch (Exception e) {
                // a generator that can not be made leaves the text
            }
        }
        // A null value shows as empty text. A generator class that cannot be loaded, created or
        // cast to IGenerator also ends here, because the catch swallows the failure.
        return TextGenerator.getComponent(value == null ? "" : String.valueOf(value));
    }

    public List getRows() {
        return rows_;
    }

    public Guid getId() {
        return id_;
    }

    public TableContent getTableContent() {
        return tableContent_;
    }

    public String getTitle() {
        return title_;
    }
}
