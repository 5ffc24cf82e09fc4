package com.seldelor.proxy.api.presentation.detail;

import java.util.Comparator;
import java.util.List;

import com.seldelor.platform.model.ModelObject;

/**
 * A row of a detail table: its columns and their values, the values to sort and act on where
 * they differ from those shown, their comparators, and the object the row stands for.
 */
public interface DetailTableData extends java.io.Serializable {

    public void addColumn(String column);

    public void addValue(Object value);

    public Object getValue(int column);

    public List getColumns();

    public List getValues();

    public void addActualValue(int column, Object value);

    public Object getActualValue(int column);

    public void addComparator(int column, Comparator comparator);

    public Comparator getComparator(int column);

    public void setModelObject(ModelObject mo);

    public ModelObject getModelObject();
}
