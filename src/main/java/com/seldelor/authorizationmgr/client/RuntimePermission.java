package com.seldelor.authorizationmgr.client;

import com.seldelor.platform.model.topology.process.Permission;

/**
 * A permission to run an operation, rather than to see data.
 */
public interface RuntimePermission extends Permission {
}
