package com.seldelor.proxy.api.client;

/**
 * The attributes a query result has; numbered from 1.
 */
public interface ResultMetaData {

    public int getAttrCount();

    public String getAttrName(int index);
}
