/*
 * Declares a scrollable cursor over the rows of a query result. next, previous, absolute,
 * relative, first and last move it, and getPosition and the is methods report where it stands. The
 * getters read attributes by index or by name as strings, longs, booleans, XML or model objects.
 * close ends the cursor, and the fetch size is set and read separately.
 */
package com.seldelor.proxy.api.client;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.meta.ObjectClass;

/**
 * A cursor over the result of a query, row by row.
 */
public interface DataResultSet {

    /**
     * The depth-only getXML and getModelObject name no attribute, while their index and name forms
     * read one attribute.
     */
    public String getXML(int depth) throws ApiException, AttributeNotSetException;

    public String getXML(int attributeIndex, int depth) throws ApiException, AttributeNotSetException;

    public String getXML(String attributeName, int depth) throws ApiException, AttributeNotSetException;

    public String getString(int attributeIndex) throws ApiException, AttributeNotSetException;

    public String getString(String attributeName) throws ApiException, AttributeNotSetException;

    public long getLong(int attributeIndex) throws ApiException, AttributeNotSetException;

    public long getLong(String attributeName) throws ApiException, AttributeNotSetException;

    public boolean getBoolean(int attributeIndex) throws ApiException, AttributeNotSetException;

    public boolean getBoolean(String attributeName) throws ApiException, AttributeNotSetException;

    /**
     * Unlike the other getters, this depth-only form declares only ApiException.
     */
    public ModelObject getModelObject(int depth) throws ApiException;

    public ModelObject getModelObject(int attributeIndex, int depth) throws ApiException, AttributeNotSetException;

    public ModelObject getModelObject(String attributeName, int depth) throws ApiException, AttributeNotSetException;

    public ObjectClass getMetaData() throws ApiException;

    /**
     * hasAttribute declares only ApiException, so it can be asked before a getter that declares
     * AttributeNotSetException.
     */
    public boolean hasAttribute(int attributeIndex) throws ApiException;

    public boolean hasAttribute(String attributeName) throws ApiException;

    public ResultMetaData getResultMetaData() throws ApiException;

    public boolean next() throws ApiException;

    public void close() throws ApiException;

    /**
     * The fetch size methods declare no exception, unlike every other method of the cursor.
     */
    public void setFetchSize(int rows);

    public int getFetchSize();

    /**
     * absolute and relative take an int index, and each movement method returns a boolean.
     */
    public boolean absolute(int index) throws ApiException;

    public boolean first() throws ApiException;

    public boolean last() throws ApiException;

    public int getPosition() throws ApiException;

    public boolean relative(int index) throws ApiException;

    public boolean previous() throws ApiException;

    public boolean isFirst() throws ApiException;

    public boolean isLast() throws ApiException;

    public boolean isBeforeFirst() throws ApiException;

    public boolean isAfterLast() throws ApiException;
}
