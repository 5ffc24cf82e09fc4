/*
 * Declares a discovery run as two model attributes, a discovery profile and a scope, each read
 * through a getter that throws AttributeNotSetException while unset; the has methods tell which
 * ones are present.
 */
package com.seldelor.platform.model.discovery.profile;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * What a discovery run does: its profile and its scope.
 */
public interface RunDefinition extends ModelObject
{
    public DiscoveryProfile getProfile() throws AttributeNotSetException;
    public void setProfile(DiscoveryProfile x);
    public boolean hasProfile();

    public com.seldelor.platform.model.discovery.scope.Scope getScope() throws AttributeNotSetException;
    public void setScope(com.seldelor.platform.model.discovery.scope.Scope x);
    public boolean hasScope();
}
