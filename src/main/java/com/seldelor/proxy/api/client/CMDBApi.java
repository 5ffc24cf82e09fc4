package com.seldelor.proxy.api.client;

/**
 * The data and the control API in one.
 */
public interface CMDBApi extends DataApi, ControlApi {
}
