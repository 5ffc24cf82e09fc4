/*
 * Declares the authorization manager calls of a session. They grant and withdraw a principal's
 * access to resources under a role and permissions, and ask which resources or decisions a
 * principal gets. They do the same for runtime access, which names no Resource, and they manage
 * roles and permissions themselves. getSession leads back to the ApiSession the API belongs to.
 * Every call reports failure as ApiException.
 */
package com.seldelor.proxy.api.client;

import com.seldelor.authorizationmgr.client.AccessDecision;
import com.seldelor.authorizationmgr.client.AccessDefinition;
import com.seldelor.authorizationmgr.client.Resource;
import com.seldelor.authorizationmgr.client.RuntimeAccessDecision;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.topology.process.Person;
import com.seldelor.platform.model.topology.process.Role;
import java.security.Principal;

/**
 * Access, roles and permissions of the authorization manager.
 */
public interface AuthorizationManagerApi {

    public ApiSession getSession();

    /**
     * There are two addAccess forms: one role and permission list on a single Resource, or a batch
     * of AccessDefinition values for the same user.
     */
    public void addAccess(Principal user, Resource resource, String role, String[] permissions) throws ApiException;

    public void addAccess(Principal user, AccessDefinition[] accessDefinition) throws ApiException;

    public void deleteAccess(Principal user, Resource resource, String role, String[] permissions) throws ApiException;

    /**
     * getEntitlements and getEntitlementsForRole both go from a principal to a Resource array,
     * filtered by permissions or by one role.
     */
    public Resource[] getEntitlements(Principal user, String[] permissions) throws ApiException;

    public Resource[] getEntitlementsForRole(Principal user, String role) throws ApiException;

    /**
     * Takes arrays of resources and permissions and returns AccessDecision values.
     */
    public AccessDecision[] getAccessDecisions(Principal user, Resource[] resources, String[] permissions) throws ApiException;

    public String[] getDataPermissions(Principal user, Resource[] resource) throws ApiException;

    /**
     * The runtime methods carry a role and permissions but no Resource, and they return
     * RuntimeAccessDecision rather than AccessDecision.
     */
    public void addRuntimeAccess(Principal user, String role, String[] permissions) throws ApiException;

    public void deleteRuntimeAccess(Principal user, String role, String[] permissions) throws ApiException;

    public String[] getRuntimeAccess(Principal user) throws ApiException;

    public RuntimeAccessDecision[] getRuntimeAccessDecisions(Principal user, String[] permissions) throws ApiException;

    public String[] getRoles(Principal user) throws ApiException;

    /**
     * These two take Person and Role model objects instead of a Principal and a role name, with
     * collections given by Guid and versions by long.
     */
    public void assignPersonInRoleToAccessCollection(Person user, Role role, Guid[] accessCollectionId, long[] versionId) throws ApiException;

    public void removePersonInRoleToAccessCollection(Person user, Role role, Guid[] accessCollectionId, long[] versionId) throws ApiException;

    /**
     * The role and permission methods from here on name roles and permissions by string and take
     * no principal.
     */
    public void deleteRole(String role) throws ApiException;

    public void deletePermission(String permission) throws ApiException;

    public void deletePermissionFromRole(String role, String permission) throws ApiException;

    public void addDataPermissionToRole(String role, String permission) throws ApiException;

    public void addRuntimePermissionToRole(String role, String permission) throws ApiException;
}
