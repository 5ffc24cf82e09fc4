package com.seldelor.proxy.api.client;

import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.util.GuidResult;

/**
 * The GUIDs the naming rules give a model object, and the aliases of a GUID.
 */
public interface NamingUtilityApi {

    public GuidResult[] evaluateGuids(ModelObject mo) throws ApiException;

    public Guid[] getGuidAliases(Guid guid) throws ApiException;
}
