package com.seldelor.proxy.api.server;
import com.seldelor.authorizationmgr.client.AccessDefinition;
import com.seldelor.authorizationmgr.client.Resource;
import com.seldelor.comparison.CompareOptions;
import com.seldelor.comparison.ObjectClassMismatchException;
import com.seldelor.discover.manager.DiscoveryInProgressException;
import com.seldelor.platform.jini.ActivatableServiceInterface;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.ObjectRef;
import com.seldelor.platform.model.topology.meta.UserDataMeta;
import com.seldelor.platform.model.topology.process.Person;
import com.seldelor.platform.model.topology.process.Role;
import com.seldelor.proxy.api.client.ApiException;
import com.seldelor.proxy.api.presentation.common.ComparisonResult;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.security.Principal;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;

/**
 * Client-side stub for the API server service. Each remote method wrapper forwards
 * its call through the remote reference and maps the failures it can receive.
 */
public final class ApiServer_Stub
    extends RemoteStub
    implements ApiServerServiceInterface, ActivatableServiceInterface
{
    /**
     * One Method handle per remote operation, passed with every call that uses it. The numeric
     * suffix keeps overloads such as the two addAccess and two compare methods in separate fields.
     */
    private static Method $method_abortDiscovery_0;
    private static Method $method_add_1;
    private static Method $method_addAccess_2;
    private static Method $method_addAccess_3;
    private static Method $method_addArrayElements_4;
    private static Method $method_addDataPermissionToRole_5;
    private static Method $method_addLookupAttributes_6;
    private static Method $method_addLookupGroups_7;
    private static Method $method_addLookupLocators_8;
    private static Method $method_addRemoteListener_9;
    private static Method $method_addRuntimeAccess_10;
    private static Method $method_addRuntimePermissionToRole_11;
    private static Method $method_assignPersonInRoleToAccessCollection_12;
    private static Method $method_beginTransaction_13;
    private static Method $method_clearTopology_14;
    private static Method $method_closeCursor_15;
    private static Method $method_commitTransaction_16;
    private static Method $method_compare_17;
    private static Method $method_compare_18;
    private static Method $method_createEmptyVersion_19;
    private static Method $method_createVersion_20;
    private static Method $method_cursorSize_21;
    private static Method $method_defineExtendedAttributeMeta_22;
    private static Method $method_deleteAccess_23;
    private static Method $method_deleteById_24;
    private static Method $method_deleteMssObjLink_25;
    private static Method $method_deletePermission_26;
    private static Method $method_deletePermissionFromRole_27;
    private static Method $method_deleteRole_28;
    private static Method $method_deleteRuntimeAccess_29;
    private static Method $method_deleteVersion_30;
    private static Method $method_disableDiscovery_31;
    private static Method $method_enableDiscovery_32;
    private static Method $method_endBulkload_33;

    /**
     * All calls go through this remote reference, which RemoteStub keeps in its ref field. Every
     * wrapper below depends on it being the reference to the API server service.
     */
    public ApiServer_Stub(RemoteRef ref)
    {
        super(ref);
    }

    
    /**
     * Each wrapper follows the same pattern. It packs the arguments into an Object array, calls
     * invoke, and sorts the resulting failures into rethrown or wrapped.
     */
    public void abortDiscovery(String discoveryId)
        throws DiscoveryInProgressException, RemoteException {
        try {
            // The long argument is the RMI method hash the server uses to find the operation. It
            // must match the server's signature for this exact method, so changing a parameter
            // list without changing the hash breaks the call.
            ref.invoke(this, $method_abortDiscovery_0, new Object[] {discoveryId}, -7805715388348863238L);
        }
        catch (RuntimeException e) {
            // Unchecked failures come through as they are. This includes a ClassCastException or
            // NullPointerException raised while converting a result, because that conversion
            // happens inside the try.
            throw e;
        }
        catch (RemoteException e) {
            // RemoteException is checked and not a RuntimeException, so it needs its own catch to
            // reach the caller unwrapped.
            throw e;
        }
        catch (Exception e) {
            // Any other checked exception is not allowed by this method's throws clause. It is
            // wrapped in UnexpectedException, which is a RemoteException, so callers only ever see
            // the declared types.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public Guid[] add(String token, ModelObject[] objects, Guid ownerId)
        throws ApiException, RemoteException {
        try {
            // Argument order in the array must follow the parameter order of the Method. The
            // values are matched by position, not by name.
            Object $result = ref.invoke(this, $method_add_1, new Object[] {token, objects, ownerId}, -7048325763759736552L);
            // The cast fails with ClassCastException if the server returns anything other than a
            // Guid array. A null result passes the cast and is returned as null.
            return ((Guid[]) $result);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            // Each declared checked exception gets its own rethrowing catch, placed before the
            // Exception catch. Without it the exception would be caught by that last clause and
            // reach the caller wrapped in UnexpectedException.
            throw e;
        }
        catch (Exception e) {
            // The catch for Exception must stay last. Java rejects a catch for a subclass after a
            // catch for its superclass as unreachable.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * This overload checks a single resource and permission definition. It has its own Method
     * field and hash so the server can tell it apart from the AccessDefinition array form.
     */
    public void addAccess(String token, Principal userId, Resource resourceOwnerObj, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_addAccess_2, new Object[] {token, userId, resourceOwnerObj, permissionDefinitionId, permissionsToCheck}, -5162149791885957612L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * This overload takes several access definitions at once. The Method and hash differ from the
     * five-argument form even though the name is the same.
     */
    public void addAccess(String token, Principal userId, AccessDefinition[] accessDefinitions)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_addAccess_3, new Object[] {token, userId, accessDefinitions}, 3185844410761504437L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void addArrayElements(String token, Guid propertyId, String arrayName, Guid[] ids, Guid ownerId)
        throws RemoteException {
        try {
            ref.invoke(this, $method_addArrayElements_4, new Object[] {token, propertyId, arrayName, ids, ownerId}, 2823191906926923886L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void addDataPermissionToRole(String token, String permission, String grantTo)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_addDataPermissionToRole_5, new Object[] {token, permission, grantTo}, -581857903373097797L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void addLookupAttributes(Entry[] attributes)
        throws RemoteException {
        try {
            ref.invoke(this, $method_addLookupAttributes_6, new Object[] {attributes}, 495230068873959748L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void addLookupGroups(String[] groups)
        throws RemoteException {
        try {
            ref.invoke(this, $method_addLookupGroups_7, new Object[] {groups}, -8033838016655335476L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void addLookupLocators(LookupLocator[] locs)
        throws RemoteException {
        try {
            ref.invoke(this, $method_addLookupLocators_8, new Object[] {locs}, 5285081001827630511L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * The EventRegistration returned here comes from the remote side. A wrong result type surfaces
     * as ClassCastException through the RuntimeException catch.
     */
    public EventRegistration addRemoteListener(RemoteEventListener listener)
        throws RemoteException {
        try {
            Object $result = ref.invoke(this, $method_addRemoteListener_9, new Object[] {listener}, 8684813543884800827L);
            return ((EventRegistration) $result);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void addRuntimeAccess(String token, Principal userId, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_addRuntimeAccess_10, new Object[] {token, userId, permissionDefinitionId, permissionsToCheck}, 1927072775667575948L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void addRuntimePermissionToRole(String token, String permission, String grantTo)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_addRuntimePermissionToRole_11, new Object[] {token, permission, grantTo}, -3080852910974994190L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void assignPersonInRoleToAccessCollection(String token, Person person, Role role, Guid[] accessCollectionIds)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_assignPersonInRoleToAccessCollection_12, new Object[] {token, person, role, accessCollectionIds}, 6233729515236830875L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void beginTransaction(String tableName, int versionId)
        throws ApiException, RemoteException {
        try {
            // The argument array holds only objects, so the int version id is boxed. It arrives at
            // the server as an Integer matching the int parameter.
            ref.invoke(this, $method_beginTransaction_13, new Object[] {tableName, new Integer(versionId)}, -2799932070367701317L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This resolves a class by name. A missing class becomes NoClassDefFoundError, an Error, so
     * callers need no checked-exception handling. The message of the original exception is kept,
     * but the exception itself is not attached as the cause.
     */
    static Class class$(String cname) {
        try {
            return Class.forName(cname);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    
    public void clearTopology(String discoveryId)
        throws DiscoveryInProgressException, RemoteException {
        try {
            ref.invoke(this, $method_clearTopology_14, new Object[] {discoveryId}, 7081538139746727179L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void closeCursor(String id, String token)
        throws RemoteException {
        try {
            ref.invoke(this, $method_closeCursor_15, new Object[] {id, token}, 74662265885448115L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void commitTransaction(String id)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_commitTransaction_16, new Object[] {id}, -1661452848144258840L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * This form compares objects passed in full. The ObjectRef overload below carries its own
     * Method and hash.
     */
    public ComparisonResult compare(String token, ModelObject originalObj, ModelObject[] versionObjs, CompareOptions options)
        throws ObjectClassMismatchException, ApiException, RemoteException {
        try {
            Object $result = ref.invoke(this, $method_compare_17, new Object[] {token, originalObj, versionObjs, options}, 8388011144849925997L);
            return ((ComparisonResult) $result);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ObjectClassMismatchException e) {
            // ObjectClassMismatchException is declared by the interface, so it is rethrown as
            // itself rather than wrapped.
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    /**
     * This form compares objects passed as references instead of full model objects. The server
     * picks it by its own hash, not by the name compare.
     */
    public ComparisonResult compare(String token, ObjectRef originalObjRef, ObjectRef[] versionObjRefs, CompareOptions options)
        throws ObjectClassMismatchException, ApiException, RemoteException {
        try {
            Object $result = ref.invoke(this, $method_compare_18, new Object[] {token, originalObjRef, versionObjRefs, options}, 1678078860018579510L);
            return ((ComparisonResult) $result);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ObjectClassMismatchException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public long createEmptyVersion(String token, String id, String description)
        throws RemoteException {
        try {
            Object $result = ref.invoke(this, $method_createEmptyVersion_19, new Object[] {token, id, description}, 7215100859606451415L);
            // The result comes back as a Long and is unboxed. A null result throws
            // NullPointerException, which leaves through the RuntimeException catch.
            return ((Long) $result).longValue();
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public long createVersion(String token, String model, String description)
        throws RemoteException {
        try {
            Object $result = ref.invoke(this, $method_createVersion_20, new Object[] {token, model, description}, 7215263938449034024L);
            return ((Long) $result).longValue();
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public int cursorSize(String id, String token)
        throws ApiException, RemoteException {
        try {
            Object $result = ref.invoke(this, $method_cursorSize_21, new Object[] {id, token}, -3285195753483533981L);
            // The count comes back boxed as an Integer. A null result fails at intValue with
            // NullPointerException.
            return ((Integer) $result).intValue();
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void defineExtendedAttributeMeta(long ticket, UserDataMeta userData)
        throws ApiException, RemoteException {
        try {
            // The long ticket is boxed to Long because every argument must be an object.
            ref.invoke(this, $method_defineExtendedAttributeMeta_22, new Object[] {new Long(ticket), userData}, -715227163173281173L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void deleteAccess(String token, Principal userId, Resource resourceOwnerObj, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_deleteAccess_23, new Object[] {token, userId, resourceOwnerObj, permissionDefinitionId, permissionsToCheck}, 4243887026549993314L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public int deleteById(String token, Guid id, Guid userId)
        throws RemoteException {
        try {
            Object $result = ref.invoke(this, $method_deleteById_24, new Object[] {token, id, userId}, -7351107186387759723L);
            // A null or non-Integer result fails here as an unchecked exception and is not
            // wrapped.
            return ((Integer) $result).intValue();
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void deleteMssObjLink(String errorInstruction, Guid id, Guid mssId)
        throws RemoteException {
        try {
            ref.invoke(this, $method_deleteMssObjLink_25, new Object[] {errorInstruction, id, mssId}, -6725928539387328688L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void deletePermission(String token, String permission)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_deletePermission_26, new Object[] {token, permission}, -3280959922220957853L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void deletePermissionFromRole(String token, String permission, String grantTo)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_deletePermissionFromRole_27, new Object[] {token, permission, grantTo}, -1361757488329846024L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void deleteRole(String token, String permission)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_deleteRole_28, new Object[] {token, permission}, -504805570172641754L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void deleteRuntimeAccess(String token, Principal userId, String permissionDefinitionId, String[] permissionsToCheck)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_deleteRuntimeAccess_29, new Object[] {token, userId, permissionDefinitionId, permissionsToCheck}, 6280637041012766941L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void deleteVersion(long ticket, String name)
        throws RemoteException {
        try {
            ref.invoke(this, $method_deleteVersion_30, new Object[] {new Long(ticket), name}, -3592828276745920903L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void disableDiscovery()
        throws ApiException, RemoteException {
        try {
            // This operation takes no arguments, so null is passed instead of an argument array.
            ref.invoke(this, $method_disableDiscovery_31, null, 5939023827975033905L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void enableDiscovery()
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_enableDiscovery_32, null, -6470950800566919803L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    
    public void endBulkload(long ticket)
        throws ApiException, RemoteException {
        try {
            ref.invoke(this, $method_endBulkload_33, new Object[] {new Long(ticket)}, -3585633554243255542L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (ApiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

}
