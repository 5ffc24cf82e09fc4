package com.ibm.cdb.api.server;

import com.seldelor.proxy.api.client.ResultMetaData;

/**
 * The attributes of a query result, as the API server sends them; numbered from 1.
 */
public class ResultMetaImpl implements ResultMetaData, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String[] names_;

    public ResultMetaImpl(String[] names) {
        names_ = names;
    }

    public int getAttrCount() {
        return names_.length;
    }

    public String getAttrName(int index) {
        return names_[index - 1];
    }
}
