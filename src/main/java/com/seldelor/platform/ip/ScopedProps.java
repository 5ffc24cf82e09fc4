package com.seldelor.platform.ip;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.discovery.scope.Scope;
import com.seldelor.platform.util.Props;

/**
 * The settings of the discovery scopes: the home the stored scopes live under, and the stored
 * scopes by name.
 */
public class ScopedProps {

    public static String getHome() {
        return Props.getHome();
    }

    /** The stored scope with this name, or null when there is none. */
    public static Scope getScopeByName(String name) {
        Scope[] scopes = ScopeMap.readScopes();
        for (int i = 0; i < scopes.length; i++) {
            try {
                if (scopes[i].hasName() && scopes[i].getName().equals(name)) {
                    return scopes[i];
                }
            } catch (AttributeNotSetException e) {
                // a scope without a name cannot be asked for
            }
        }
        return null;
    }
}
