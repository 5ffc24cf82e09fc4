package com.ibm.cdb.api;

/**
 * Work an application runs after its API calls; ApiFactory.postProcess calls the bean of this name.
 */
public interface PostProcess {

    public void postProcess() throws com.seldelor.proxy.api.client.ApiException;
}
