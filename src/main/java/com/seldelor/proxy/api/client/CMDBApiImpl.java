package com.seldelor.proxy.api.client;

/**
 * The data and the control API of one session in one object.
 */
public class CMDBApiImpl extends ControlApiImpl implements CMDBApi {

    public CMDBApiImpl(ApiSession session) {
        super(session);
    }
}
