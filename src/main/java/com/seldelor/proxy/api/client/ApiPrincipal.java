package com.seldelor.proxy.api.client;

import java.io.Serializable;
import java.security.Principal;

/**
 * The principal of a session, as sent to the API server. It equals the principal it wraps, so
 * either finds the same session in the pool.
 */
public class ApiPrincipal implements Principal, Serializable {

    private static final long serialVersionUID = 1L;

    private Principal principal_;

    public ApiPrincipal(Principal principal) {
        principal_ = principal instanceof ApiPrincipal ? ((ApiPrincipal) principal).principal_ : principal;
    }

    public String getName() {
        return principal_.getName();
    }

    public boolean equals(Object obj) {
        if (obj instanceof ApiPrincipal) {
            obj = ((ApiPrincipal) obj).principal_;
        }
        return principal_.equals(obj);
    }

    public int hashCode() {
        return principal_.hashCode();
    }
}
