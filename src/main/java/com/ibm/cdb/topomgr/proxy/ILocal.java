package com.ibm.cdb.topomgr.proxy;

/**
 * A model object held by the topology manager's local side; a detail cell keeps a copy of it.
 */
public interface ILocal {

    public void setLocalMode();
}
