package com.seldelor.proxy.api.client;

import com.seldelor.authorizationmgr.client.AccessDecision;
import com.seldelor.authorizationmgr.client.AccessDefinition;
import com.seldelor.authorizationmgr.client.Resource;
import com.seldelor.authorizationmgr.client.RuntimeAccessDecision;
import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.topology.process.AccessCollection;
import com.seldelor.platform.model.topology.process.DataPermission;
import com.seldelor.platform.model.topology.process.Permission;
import com.seldelor.platform.model.topology.process.Person;
import com.seldelor.platform.model.topology.process.Role;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.server.DataServerInterface;
import com.seldelor.securitymgr.client.User;

import java.rmi.RemoteException;
import java.security.Principal;
import java.util.ArrayList;

/**
 * Implementation of an API service that manages system authorization services
 */
public class AuthorizationManagerApiImpl implements AuthorizationManagerApi {
	/**
	 * Logger to be used by this class
	 */
	private static final Logger LOG = LogFactory.getLogger(AuthorizationManagerApiImpl.class);

	ApiSession sess_;
	ApiConnectionImpl conn_ = null;
	String session_id_ = null;
	DataServerInterface api_ = null;

	/**
	 * Contructor
	 * 
	 * @param sess The session this service works on
	 */
	public AuthorizationManagerApiImpl(ApiSession sess) {
		// The session id and server API are captured once here. Every later server call uses these
		// cached values.
		sess_ = sess;
		conn_ = (ApiConnectionImpl) sess.getConnection();
		api_ = conn_.getServerApi();
		session_id_ = sess_.getSessionId();
	}

	/**
	 * Get the DatApi Session
	 * 
	 */
	public ApiSession getSession() {
		return sess_;
	}

	/**
	 * Grant permissions to a resource
	 * 
	 * @param user
	 * @param resource
	 * @param role
	 * @param permissions
	 */
	public void addAccess(Principal user, Resource resource, String role, String[] permissions) throws ApiException {
		try {
			// The caller must hold the Admin runtime permission. The check throws ApiException
			// before anything on the server changes.
			checkPermission("Admin", "addAccess", true);
			// Only the principal's name is passed on, rewrapped as a UserPrincipal. A null user
			// throws NullPointerException, which this catch does not handle.
			api_.addAccess(session_id_, new com.seldelor.authorizationmgr.auth.UserPrincipal(user.getName()), resource,
					role, permissions);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.addAccess", e);
			throw new ApiException(e.getMessage(), e);
		}

	}

	/**
	 * Grant access to resources as described by access definitions.
	 * 
	 * @param user
	 * @param accessDefinition (An array of <code>AccessDefinition</code> objects.)
	 */
	public void addAccess(Principal user, AccessDefinition[] accessDefinition) throws ApiException {
		try {
			checkPermission("Admin", "addAccess", true);
			api_.addAccess(session_id_, new com.seldelor.authorizationmgr.auth.UserPrincipal(user.getName()),
					accessDefinition);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.addAccess", e);
			throw new ApiException(e.getMessage(), e);
		}

	}

	/**
	 * Remove permissions to a resource
	 * 
	 * @param user
	 * @param resource
	 * @param role
	 * @param permissions
	 */
	public void deleteAccess(Principal user, Resource resource, String role, String[] permissions) throws ApiException {
		try {
			checkPermission("Admin", "deleteAccess", true);
			api_.deleteAccess(session_id_, new com.seldelor.authorizationmgr.auth.UserPrincipal(user.getName()),
					resource, role, permissions);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.deleteAccess", e);
			throw new ApiException(e.getMessage(), e);
		}

	}

	/**
	 * This method will return an array of resource objects to which a user is
	 * entitled, given an array of permissions.
	 * 
	 * @param user        The user making the request
	 * @param permissions The permissions being accessed
	 * @return Array of Resources
	 */
	public Resource[] getEntitlements(Principal user, String[] permissions) throws ApiException {
		try {
			// Read calls run no Admin check. The server decides what the session may see.
			return api_.getEntitlements(session_id_, new com.seldelor.authorizationmgr.auth.UserPrincipal(user.getName()),
					permissions);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.getEntitlements", e);
			throw new ApiException(e.getMessage(), e);
		}
	}

	/**
	 * This method will return an array of resource objects to which a user is
	 * entitled, given an role name.
	 * 
	 * @param user
	 * @param role
	 * @return Array of Resources
	 */
	public Resource[] getEntitlementsForRole(Principal user, String role) throws ApiException {
		try {
			return api_.getEntitlementsForRole(session_id_, new com.seldelor.authorizationmgr.auth.UserPrincipal(user.getName()),
					role);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.getEntitlementsForRole", e);
			throw new ApiException(e.getMessage(), e);
		}
	}

	/**
	 * This method will return an array of Access Decisions for multiple resources,
	 * given an array of permissions.
	 * 
	 * @param user
	 * @param resources
	 * @param permissions
	 * @return Array of AccessDecisions
	 */
	public AccessDecision[] getAccessDecisions(Principal user, Resource[] resources, String[] permissions)
			throws ApiException {
		try {
			return api_.getAccessDecisions(session_id_, new com.seldelor.authorizationmgr.auth.UserPrincipal(user.getName()),
					resources, permissions);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.getAccessDecisions", e);
			throw new ApiException(e.getMessage(), e);
		}
	}

	/**
	 * This method will return an array of permissions are allowed on an entitled
	 * resource
	 * 
	 * @param user
	 * @param resource
	 * @return Array of Permissions
	 */
	public String[] getDataPermissions(Principal user, Resource[] resource) throws ApiException {
		try {
			return api_.getDataPermissions(session_id_, new com.seldelor.authorizationmgr.auth.UserPrincipal(user.getName()),
					resource);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.getDataPermissions", e);
			throw new ApiException(e.getMessage(), e);
		}
	}

	/**
	 * Grant runtime permission to a user
	 * 
	 * @param user
	 * @param role
	 * @param permissions
	 */
	public void addRuntimeAccess(Principal user, String role, String[] permissions) throws ApiException {
		try {
			checkPermission("Admin", "addRuntimeAccess", true);
			api_.addRuntimeAccess(session_id_, new com.seldelor.authorizationmgr.auth.UserPrincipal(user.getName()),
					role, permissions);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.addRuntimeAccess", e);
			throw new ApiException(e.getMessage(), e);
		}

	}

	/**
	 * Revoke runtime permissions from a user
	 * 
	 * @param user
	 * @param role
	 * @param permissions
	 */
	public void deleteRuntimeAccess(Principal user, String role, String[] permissions) throws ApiException {
		try {
			checkPermission("Admin", "deleteRuntimeAccess", true);
			api_.deleteRuntimeAccess(session_id_, new com.seldelor.authorizationmgr.auth.UserPrincipal(user.getName()),
					role, permissions);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.deleteRuntimeAccess", e);
			throw new ApiException(e.getMessage(), e);
		}

	}

	/**
	 * Get runtime permissions for a user
	 * 
	 * @param user
	 * @return Array of Permissions
	 */
	public String[] getRuntimeAccess(Principal user) throws ApiException {
		try {
			return api_.getRuntimeAccess(session_id_, new com.seldelor.authorizationmgr.auth.UserPrincipal(user.getName()));
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.getRuntimeAccess", e);
			throw new ApiException(e.getMessage(), e);
		}
	}

	/**
	 * Check a users runtime access permissions
	 * 
	 * @param user
	 * @param permissions
	 * @return Array of RuntimeAccessDecisions
	 */
	public RuntimeAccessDecision[] getRuntimeAccessDecisions(Principal user, String[] permissions) throws ApiException {
		try {
			return api_.getRuntimeAccessDecisions(session_id_, new com.seldelor.authorizationmgr.auth.UserPrincipal(user.getName()),
					permissions);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.getRuntimeAccessDecisions", e);
			throw new ApiException(e.getMessage(), e);
		}
	}

	/**
	 * Returns the roles of a user
	 * 
	 * @param user
	 * @return Array of role names
	 */
	public String[] getRoles(Principal user) throws ApiException {
		try {
			return api_.getRoles(session_id_, new com.seldelor.authorizationmgr.auth.UserPrincipal(user.getName()));
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.getRoles", e);
			throw new ApiException(e.getMessage(), e);
		}
	}

	/**
	 * Grants a role to a user on an access collection group
	 *
	 * @param user
	 * @param role
	 * @param accessCollectionId
	 */
	public void assignPersonInRoleToAccessCollection(Person user, Role role, Guid[] accessCollectionId,
			long[] versionId) throws ApiException {
		String methodName = "AuthorizationManagerApi.assignPersonInRoleToAccessCollection";
		try {
			LOG.debug("Checking for Guid = 0");
			// When the first id compares equal to the Guid made of sixteen zero bytes, only the
			// fixed "DefaultAccessCollection" resource is granted. The method then returns without
			// using versionId or the other ids. That is why the versionId check comes after this
			// branch.
			if (accessCollectionId != null && accessCollectionId.length > 0 && accessCollectionId[0]
					.compareTo(new Guid(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 })) == 0) {
				LOG.debug("Getting permissions from role");
				// Only DataPermission names are granted on this path. Runtime permissions of the
				// role are not applied here.
				Permission[] perms = role.getPermissions();
				String[] permNames = null;
				if (perms != null) {
					ArrayList permNamesAr = new ArrayList();
					for (int j = 0; j < perms.length; j++) {
						if (perms[j] != null) {
							LOG.debug("Creating array of permission names");
							Permission perm = perms[j];
							if (perms[j] instanceof DataPermission) {
								permNamesAr.add(perm.getPermissionName());
							}
						}
					}
					if (permNamesAr.size() > 0)
						permNames = (String[]) permNamesAr.toArray(new String[permNamesAr.size()]);
				}
				LOG.debug("Creating user and resource");
				Principal theUser = new User(user.getEntityName());
				Resource resource = new Resource("DefaultAccessCollection",
						"DefaultAccessCollection");
				// A role with no data permissions makes this path a no-op that still returns
				// normally.
				if (permNames != null && permNames.length > 0) {
					LOG.debug("Adding access");
					addAccess(theUser, resource, role.getRoleName(), permNames);
				}
				return;
			}
		} catch (Exception aeF) {
			LogException(methodName, aeF);
			throw new ApiException(aeF.getMessage(), aeF);
		}

		// With no versions, the error is only logged and the caller gets no exception.
		if (versionId == null || versionId.length == 0) {
			LogException(methodName,
					new ApiException(ProxyApiLocalizedMessages.getString("AuthorizationManagerApiImpl.E.1000")));
			return;
		}

		processPersonRoleToAccessCollection(user, role, accessCollectionId, versionId, methodName, true);
	}

	private void processPersonRoleToAccessCollection(Person user, Role role, Guid[] accessCollectionId,
			long[] versionId, String methodFromName, boolean assignAccess) throws ApiException {
		String methodName = "processPersonRoleToAccessCollection from " + methodFromName;
		ApiSession[] sessions;
		try {
			// The access-manager entries are written before any version is touched. If any later
			// step fails, the outer catch reverses them with the opposite flag. Collections are
			// looked up only in versionId[0].
			setAccess(user, role, accessCollectionId, versionId[0], assignAccess);
		} catch (AttributeNotSetException e) {
			// The exception from setAccess is not chained as the cause. Only the localized message
			// reaches the caller.
			e.printStackTrace();
			throw new ApiException(ProxyApiLocalizedMessages.getString("AuthorizationManagerApiImpl.E.1001"));
		}
		LOG.debug(methodName + "number of versions = " + versionId.length);
		// One session copy per version, in the same order as versionId. All of them are closed in
		// the finally block.
		sessions = new ApiSession[versionId.length];
		try {
			LOG.debug("Creating connections");
			for (int i = 0; i < versionId.length; i++) {
				sessions[i] = sess_.copy(versionId[i]);
			}
			LOG.debug("Ready to call ApiServer: number of sessions = " + sessions.length);

			// i is declared outside the loop so the catch knows where the loop stopped. Sessions
			// up to and including index i are rolled back, so the one whose call failed after its
			// transaction began is rolled back too.
			int i = 0;
			try {
				for (i = 0; i < sessions.length; i++) {
					LOG.debug("Before to call ApiServer: session# = " + i);
					String sessionId = sessions[i].getSessionId();
					LOG.debug("Before to call ApiServer: session# = " + i);
					// Every version gets its own open transaction. None is committed until all of
					// them have accepted the change.
					api_.beginTransaction(sessionId, 600);
					if (assignAccess)
						api_.assignPersonInRoleToAccessCollection(sessionId, user, role, accessCollectionId);
					else
						api_.removePersonInRoleToAccessCollection(sessionId, user, role, accessCollectionId);
					LOG.debug("Back from assigning in the Server for session #" + i);
				}
			} catch (Exception ae) {
				LogException(methodName, ae);
				// A rollback failure is logged and swallowed so the remaining sessions are still
				// rolled back. The original exception is then rethrown.
				for (int j = 0; j <= i; j++)
					try {
						api_.rollback(sessions[j].getSessionId());
					} catch (ApiException apierror) {
						LogException(ProxyApiLocalizedMessages.getFormattedString("AuthorizationManagerApiImpl.E.1002",
								new Object[] { methodName }), apierror);
					}
				// Rethrowing lands in the outer catch, which also reverses setAccess and logs the
				// exception a second time.
				throw ae;
			}

			try {
				for (i = 0; i < sessions.length; i++)
					api_.commitTransaction(sessions[i].getSessionId());
			} catch (Exception ae) {
				// Committed transactions cannot be rolled back, so the sessions before the failing
				// commit get the opposite operation applied instead. A failure there is logged and
				// the next session is still tried.
				LogException(methodName, ae);
				// Undo the change on the sessions that were already committed
				for (int j = 0; j < i; j++)
					try {
						String sessionId = sessions[j].getSessionId();
						if (assignAccess)
							api_.removePersonInRoleToAccessCollection(sessionId, user, role, accessCollectionId);
						else
							api_.assignPersonInRoleToAccessCollection(sessionId, user, role, accessCollectionId);
					} catch (Exception aee) {
						LogException(ProxyApiLocalizedMessages.getFormattedString("AuthorizationManagerApiImpl.E.1003",
								new Object[] { methodName }), aee);
					}
				throw ae;
			}
		} catch (Exception ex) {
			LogException(methodName, ex);
			try {
				setAccess(user, role, accessCollectionId, versionId[0], !assignAccess);
			} catch (AttributeNotSetException e) {
				e.printStackTrace();
				throw new ApiException(ProxyApiLocalizedMessages.getString("AuthorizationManagerApiImpl.E.1001"));
			}
			throw new ApiException(ex.getMessage(), ex);
		} finally {
			if (sessions != null) {
				for (int i = 0; i < sessions.length; i++) {
					if (sessions[i] != null)
						sessions[i].close();
				}
			}
		}
	}

	/**
	 * Splits the role's permissions into data and runtime names, then applies them for each access
	 * collection found in the given version. A role whose permission array is null is rejected
	 * with AttributeNotSetException.
	 */
	private void setAccess(Person user, Role role, Guid[] accessCollectionId, long version, boolean assign)
			throws AttributeNotSetException, ApiException {
		String methodName = "AuthorizationManagerApi.setAccess";
		// Setting user permissions on AC
		Principal theUser = new User(user.getEntityName());
		Permission[] perms = role.getPermissions();
		String[] permNames = null;
		String[] permRTNames = null;
		if (perms != null) {
			ArrayList permNamesAr = new ArrayList();
			ArrayList permRTNamesAr = new ArrayList();
			for (int j = 0; j < perms.length; j++) {
				if (perms[j] != null) {
					Permission perm = (Permission) perms[j];
					LOG.debug("Permission: " + perm.getPermissionName());
					if (perms[j] instanceof DataPermission) {
						LOG.debug("Adding to the array Data permission: " + perm.getPermissionName());
						permNamesAr.add(perm.getPermissionName());
					} else if ((perms[j] instanceof com.seldelor.authorizationmgr.client.RuntimePermission) ||
							(perms[j].getClass().getName().indexOf("RuntimePermission") >= 0)) {
						LOG.debug("Adding to the array Runtime permission: " + perm.getPermissionName());
						permRTNamesAr.add(perm.getPermissionName());
					} else {
						LOG.debug("The object Java type is " + perm.getClass().getName() + " " + perm.toString());
						LOG.debug("The object in array Java type is " + perms[j].getClass().getName() + " "
								+ perms[j].toString());
					}

				}
			}
			if (permNamesAr.size() > 0)
				permNames = (String[]) permNamesAr.toArray(new String[permNamesAr.size()]);
			if (permRTNamesAr.size() > 0)
				permRTNames = (String[]) permRTNamesAr.toArray(new String[permRTNamesAr.size()]);

			// The data API works on a copy of the session at this version and is released in the
			// finally block even if a grant fails.
			DataApi dataApiDef = sess_.copy(version).createDataApi();
			try {
				ArrayList resourceList = new ArrayList();
				for (int i = 0; i < accessCollectionId.length; i++) {
					LOG.debug("Looking for AccessCollections");
					AccessCollection ac1 = (AccessCollection) dataApiDef.find(accessCollectionId[i],
							1, null);
					// Ids that do not resolve to an AccessCollection are skipped without error.
					if (ac1 != null) {
						// The resource uses the collection's name and the string form of its Guid.
						Resource resource = new Resource(ac1.getName(), String.valueOf(accessCollectionId[i]));
						if (assign) {
							if (permNames != null && permNames.length > 0) {
								resourceList.add(resource);
								LOG.debug("Added resource " + resource.getName() + " to list");
							}
							// Runtime access does not depend on the collection, so this same call
							// repeats once for each collection found.
							if (permRTNames != null && permRTNames.length > 0) {
								addRuntimeAccess(theUser, role.getRoleName(), permRTNames);
								LOG.debug("Returned from addRuntimeAccess");
							}
						} else {
							// On removal, permNames or permRTNames is passed as is. It is null
							// when the role has no permission of that kind.
							deleteAccess(theUser, resource, role.getRoleName(), permNames);
							LOG.debug("Returned from deleteAccess");
							deleteRuntimeAccess(theUser, role.getRoleName(), permRTNames);
							LOG.debug("Returned from dleteRuntimeAccess");
						}
					}
				}
				// On assignment, data permissions for all found collections are granted in one
				// call, as a single definition that shares the role and the permission names.
				if (!resourceList.isEmpty()) {
					Resource[] resources = (Resource[]) resourceList.toArray(new Resource[0]);
					AccessDefinition[] accessDefinitions = new AccessDefinition[1];
					accessDefinitions[0] = new AccessDefinition(role.getRoleName(), resources, permNames);
					addAccess(theUser, accessDefinitions);
					LOG.debug("Returned from addAccess");
				}
			} finally {
				dataApiDef.release();
			}
		} else {
			// The data API is never opened when the permission array is null.
			LOG.error(ProxyApiLocalizedMessages.getString("AuthorizationManagerApiImpl.E.1004"));
			throw new AttributeNotSetException(ProxyApiLocalizedMessages
					.getFormattedString("AuthorizationManagerApiImpl.E.1005", new Object[] { methodName }));
		}
	}

	/**
	 * Revokes a role to a user on an access collection group
	 *
	 * @param user
	 * @param role
	 * @param accessCollectionId
	 */
	public void removePersonInRoleToAccessCollection(Person user, Role role, Guid[] accessCollectionId,
			long[] versionId) throws ApiException {
		String methodName = "AuthorizationManagerApi.removePersonInRoleToAccessCollection";
		try {
			LOG.debug("Checking for Guid = 0");
			// Same zero-Guid path as in assignPersonInRoleToAccessCollection, but it deletes the
			// data permissions from the default resource.
			if (accessCollectionId != null && accessCollectionId.length >= 1 && accessCollectionId[0]
					.compareTo(new Guid(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 })) == 0) {
				LOG.debug("Getting permissions from role");
				Permission[] perms = role.getPermissions();
				String[] permNames = null;
				if (perms != null) {
					ArrayList permNamesAr = new ArrayList();
					for (int j = 0; j < perms.length; j++) {
						if (perms[j] != null) {
							LOG.debug("Creating array of permission names");
							Permission perm = (Permission) perms[j];
							if (perms[j] instanceof DataPermission) {
								permNamesAr.add(perm.getPermissionName());
							}
						}
					}
					if (permNamesAr.size() > 0)
						permNames = (String[]) permNamesAr.toArray(new String[permNamesAr.size()]);
				}
				LOG.debug("Creating user and resource");
				Principal theUser = new User(user.getEntityName());
				Resource resource = new Resource("DefaultAccessCollection",
						"DefaultAccessCollection");
				if (permNames != null && permNames.length > 0) {
					LOG.debug("Deleting access");
					deleteAccess(theUser, resource, role.getRoleName(), permNames);
				}
				return;
			}
		} catch (Exception aeF) {
			LogException(methodName, aeF);
			throw new ApiException(aeF.getMessage(), aeF);
		}

		// With no versions, the error is only logged and the caller gets no exception.
		if (versionId == null || versionId.length == 0) {
			LogException(methodName,
					new ApiException(ProxyApiLocalizedMessages.getString("AuthorizationManagerApiImpl.E.1006")));
			return;
		}

		processPersonRoleToAccessCollection(user, role, accessCollectionId, versionId, methodName, false);

	}

	/**
	 * Log the Exception
	 *
	 */
	protected void LogException(String functionName, Exception apiException) {
		LOG.error("************************************************************************");
		LOG.error(ProxyApiLocalizedMessages.getFormattedString("AuthorizationManagerApiImpl.E.1007",
				new Object[] { functionName }));
		LOG.error(apiException);
		LOG.error(ProxyApiLocalizedMessages.getString("AuthorizationManagerApiImpl.E.1008"));
		// The cause may be null when the exception was built without one, as at 323.
		LOG.error(apiException.getCause());
		LOG.error("************************************************************************");
	}

	/**
	 * delete a Role from the system
	 *
	 * @param role The name of the Role to be deleted
	 */
	public void deleteRole(String role) throws ApiException {
		try {
			checkPermission("Admin", "deleteRole", true);
			api_.deleteRole(session_id_, role);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.deleteRole", e);
			throw new ApiException(e.getMessage(), e);
		}

	}

	/**
	 * delete a Permission from the system
	 *
	 * @param permission The name of the Permission to be deleted
	 */
	public void deletePermission(String permission) throws ApiException {
		try {
			checkPermission("Admin", "deletePermission", true);
			api_.deletePermission(session_id_, permission);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.deletePermission", e);
			throw new ApiException(e.getMessage(), e);
		}

	}

	/**
	 * delete a Permission from a Role
	 *
	 * @param role       The name of the Role
	 * @param permission The name of the Permission to be removed from the Role
	 */
	public void deletePermissionFromRole(String role, String permission) throws ApiException {
		try {
			checkPermission("Admin", "deletePermissionFromRole", true);
			api_.deletePermissionFromRole(session_id_, role, permission);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.deletePermissionFromRole", e);
			throw new ApiException(e.getMessage(), e);
		}

	}

	/**
	 * Add a data permission definition
	 * 
	 * @param role       The role the permission is added to
	 * @param permission The permission being added
	 */
	public void addDataPermissionToRole(String role, String permission) throws ApiException {
		try {
			checkPermission("Admin", "addDataPermissionToRole", true);
			api_.addDataPermissionToRole(session_id_, role, permission);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.addDataPermissionToRole", e);
			throw new ApiException(e.getMessage(), e);
		}

	}

	/**
	 * Add a runtime permission definition
	 * 
	 * @param role       The role the permission is added to
	 * @param permission The permission being added
	 */
	public void addRuntimePermissionToRole(String role, String permission) throws ApiException {
		try {
			checkPermission("Admin", "addRuntimePermissionToRole", true);
			api_.addRuntimePermissionToRole(session_id_, role, permission);
		} catch (RemoteException e) {
			LogException("AuthorizationManagerApiImpl.addRuntimePermissionToRole", e);
			throw new ApiException(e.getMessage(), e);
		}

	}

	/*
	 * This method will check the permission of the session's user.
	 */
	private void checkPermission(String permission, String methodName, boolean hasPerm)
			throws ApiException, RemoteException {
		Principal p = sess_.getPrincipal();
		String user = null;
		// The principal's name is preferred. The session's user string is used only when there is
		// no principal.
		if (p != null)
			user = p.getName();
		else
			user = sess_.getUser();
		LOG.debug("Checking for " + permission + " permission required to call " + methodName + " for user: " + user);
		// This is a server call, so a RemoteException here reaches the caller's catch and is
		// wrapped like one from the main call.
		RuntimeAccessDecision[] rad = api_.getRuntimeAccessDecisions(session_id_, new com.seldelor.authorizationmgr.auth.UserPrincipal(user),
				new String[] { permission });
		// The following statement will check for the access decisions and its value
		// should be the same as hasPerm
		if (rad.length == 0 || rad[0].getRuntimeAccessDecision() != hasPerm) {
			throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("AuthorizationManagerApiImpl.E.1009",
					new Object[] { methodName }));
		}
	}

}
