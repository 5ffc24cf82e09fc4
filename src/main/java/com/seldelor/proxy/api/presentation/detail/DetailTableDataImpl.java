/*
 * One table row, held as two parallel lists of column names and shown values that are matched by
 * index. Two maps keyed by column number hold the sort values and the comparators. Callers have to
 * add each column and its value in step, or the indexes drift apart.
 */
package com.seldelor.proxy.api.presentation.detail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.seldelor.platform.model.ModelObject;

/**
 * A row of a detail table.
 */
public class DetailTableDataImpl implements DetailTableData {

    private static final long serialVersionUID = 1L;

    private List columns_ = new ArrayList();
    private List values_ = new ArrayList();
    private Map actualValues_ = new HashMap();
    private Map comparators_ = new HashMap();
    private ModelObject modelObject_;

    public void addColumn(String column) {
        columns_.add(column);
    }

    public void addValue(Object value) {
        values_.add(value);
    }

    /**
     * A column index with no value throws IndexOutOfBoundsException.
     */
    public Object getValue(int column) {
        return values_.get(column);
    }

    public List getColumns() {
        return columns_;
    }

    public List getValues() {
        return values_;
    }

    public void addActualValue(int column, Object value) {
        actualValues_.put(Integer.valueOf(column), value);
    }

    /** The value to sort and act on: the one added for the column, else the one shown. */
    public Object getActualValue(int column) {
        // An actual value of null also falls back to the shown value, because a null entry and a
        // missing entry are treated the same.
        Object v = actualValues_.get(Integer.valueOf(column));
        return v != null ? v : getValue(column);
    }

    public void addComparator(int column, Comparator comparator) {
        comparators_.put(Integer.valueOf(column), comparator);
    }

    public Comparator getComparator(int column) {
        // Null when no comparator was added for the column.
        return (Comparator) comparators_.get(Integer.valueOf(column));
    }

    public void setModelObject(ModelObject mo) {
        modelObject_ = mo;
    }

    public ModelObject getModelObject() {
        return modelObject_;
    }

    /**
     * Prints the column list and the value list, joined by an equals sign.
     */
    public String toString() {
        return columns_ + "=" + values_;
    }
}
