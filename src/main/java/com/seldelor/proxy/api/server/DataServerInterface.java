/*
 * Declares the remote operations of the API server for granting, removing and querying access,
 * permissions and roles, and for controlling transactions, on top of the operations it inherits
 * from the parent interface of the same simple name, which the extends clause must therefore name
 * in full. Every method may throw the java.rmi RemoteException as well as ApiException. Most
 * methods take a token string as their first argument, but the three transaction methods take a
 * table name with a version id, or a single string.
 */
package com.seldelor.proxy.api.server;

import com.seldelor.authorizationmgr.client.AccessDecision;
import com.seldelor.authorizationmgr.client.AccessDefinition;
import com.seldelor.authorizationmgr.client.Resource;
import com.seldelor.authorizationmgr.client.RuntimeAccessDecision;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.topology.process.Person;
import com.seldelor.platform.model.topology.process.Role;
import com.seldelor.proxy.api.client.ApiException;
import java.rmi.RemoteException;
import java.security.Principal;

/**
 * The access, role and transaction operations of the API server.
 */
public interface DataServerInterface extends com.ibm.cdb.api.server.DataServerInterface {

    /**
     * Takes one resource with one permission definition id and its permissions; the overload below
     * takes an array of AccessDefinition objects in place of these separate values.
     */
    public void addAccess(String token, Principal userId, Resource resourceOwnerObj, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException;

    public void addAccess(String token, Principal userId, AccessDefinition[] accessDefinitions)
        throws ApiException, RemoteException;

    public void addDataPermissionToRole(String token, String permission, String grantTo)
        throws ApiException, RemoteException;

    /**
     * Unlike addAccess, the runtime variant names no Resource, only the subject, a permission
     * definition id and the permissions.
     */
    public void addRuntimeAccess(String token, Principal userId, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException;

    public void addRuntimePermissionToRole(String token, String permission, String grantTo)
        throws ApiException, RemoteException;

    public void assignPersonInRoleToAccessCollection(String token, Person person, Role role, Guid[] accessCollectionIds)
        throws ApiException, RemoteException;

    /**
     * Returns nothing, so the string later passed to commitTransaction is not obtained from this
     * call.
     */
    public void beginTransaction(String tableName, int versionId)
        throws ApiException, RemoteException;

    public void commitTransaction(String id)
        throws ApiException, RemoteException;

    /**
     * Has the same parameters as the first addAccess overload; no form taking an AccessDefinition
     * array is declared for removal.
     */
    public void deleteAccess(String token, Principal userId, Resource resourceOwnerObj, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException;

    public void deletePermission(String token, String permission)
        throws ApiException, RemoteException;

    public void deletePermissionFromRole(String token, String permission, String grantTo)
        throws ApiException, RemoteException;

    public void deleteRole(String token, String permission)
        throws ApiException, RemoteException;

    /**
     * Mirrors addRuntimeAccess parameter for parameter.
     */
    public void deleteRuntimeAccess(String token, Principal userId, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException;

    public AccessDecision[] getAccessDecisions(String sessionToken, Principal subject, Resource[] resources, String[] actions)
        throws ApiException, RemoteException;

    public String[] getDataPermissions(String sessionToken, Principal subject, Resource[] resources)
        throws ApiException, RemoteException;

    public Resource[] getEntitlements(String string1, Principal principal, String[] strings)
        throws ApiException, RemoteException;

    public Resource[] getEntitlementsForRole(String string1, Principal principal, String string2)
        throws ApiException, RemoteException;

    public String[] getRoles(String string1, Principal principal)
        throws ApiException, RemoteException;

    public String[] getRuntimeAccess(String string1, Principal principal)
        throws ApiException, RemoteException;

    public RuntimeAccessDecision[] getRuntimeAccessDecisions(String string1, Principal principal, String[] strings)
        throws ApiException, RemoteException;

    /**
     * Takes the same parameter types as assignPersonInRoleToAccessCollection, since the fully
     * qualified Person and Role are the imported classes.
     */
    public void removePersonInRoleToAccessCollection(String apiKey, com.seldelor.platform.model.topology.process.Person person, com.seldelor.platform.model.topology.process.Role role, Guid[] accessedCollection)
        throws ApiException, RemoteException;

    public void rollback(String apiKey)
        throws ApiException, RemoteException;
}
