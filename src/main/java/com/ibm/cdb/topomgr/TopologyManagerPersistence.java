package com.ibm.cdb.topomgr;

import com.seldelor.platform.ip.IpSet;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.admin.AdminInfo;
import com.seldelor.platform.model.topology.app.Application;
import com.seldelor.platform.model.topology.sys.BusinessSystem;
import com.seldelor.securitymgr.client.AuthorizationException;
import com.ibm.cdb.topomgr.context.TopologyRequestContext;
import com.ibm.cdb.topomgr.util.ApplicationIdContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Core persistence contract for topology objects. Every method declares java.rmi.RemoteException,
 * so an implementation can sit behind a remote call, and any call can fail in transport as well as
 * in the store. The overloads follow a fixed pattern. An attributes array limits which attributes
 * are fetched; includeDeleted admits logically deleted entities; includeHistory admits historical
 * versions; shallowCopy chooses between a shallow and a deep copy. Several writes also take a
 * TopologyRequestContext. Removals set the deleted property to true, which is why the reads offer
 * includeDeleted. Most reads apply only to FullyReconciled entities. When Guid aliasing is on, the
 * persist methods return the alias, so a returned Guid may differ from the one held on the object
 * passed in.
 */
public interface TopologyManagerPersistence {

    /**
    * Begins a transaction.
    */
    public long beginTransaction()
        throws TopologyException, java.rmi.RemoteException;

    /**
     * Pairs with beginTransaction(). Begin, commit and abort each declare TopologyException, so
     * each step must be handled as able to fail on its own.
     */
    public void commitTransaction()
        throws TopologyException, java.rmi.RemoteException;

    /**
     * The counterpart to commitTransaction() on the failure path of a begin and commit pair.
     */
    public void abortTransaction()
        throws TopologyException, java.rmi.RemoteException;

    /**
     * Sets the auto-commit mode used alongside the explicit begin, commit and abort calls. It
     * declares the same exceptions as those calls.
     */
    public void setAutoCommit(boolean b)
        throws TopologyException, java.rmi.RemoteException;

    /**
     * If the provided object contains at least the required keys,
     * either inserts it as a new object, or updates its most recent
     * revision (creates a new revision for it).
     * This function should be use to add at least one object for the
     * first time to the object model (except for Guid aliases).
     * Note:  When Aliases are turned on, the returned Guid is the alias.
     *
     * @param obj The key filled object
     * @return com.seldelor.platform.model.Guid
     * @exception AuthorizationException Security violation
     */
    public Guid persistObject(ModelObject obj)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * Variant of persistObject(ModelObject) that returns a Map instead of a single Guid, with the
     * same exceptions. This interface does not fix the keys of the map.
     */
    public Map persistObject2(ModelObject obj)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * Same as persistObject2(ModelObject), but it carries a TopologyRequestContext, matching
     * persistObject(ModelObject, TopologyRequestContext).
     */
    public Map persistObject2(ModelObject obj, TopologyRequestContext context)
         throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
    * If the provided object contains at least the required keys,
    * either inserts it as a new object (and at least one entity,
    * if cascade is true, and at least one of its objects not
    * provided) or updates its most recent revision.
    * This function should be use to add at least one object for the
    * first time to the object model (except for Guid aliases).
    * Note:  When Aliases are turned on, the returned Guid is the alias.
    *
    * @param obj The key filled object
    * @param cascade makes updates to all objects reachable through the obj.
    * @return com.seldelor.platform.model.Guid
    * @exception AuthorizationException Security violation
    */
    public Guid persistObject(ModelObject obj, boolean cascade)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * If the provided object contains at least the required keys,
     * either inserts it as a new object (and at least one entity,
     * if cascade is true, and at least one of its objects not
     * provided) or updates its most recent revision.
     * This function should be use to add at least one object for the
     * first time to the object model (except for Guid aliases).
     * Note:  When Aliases are turned on, the returned Guid is the alias.
     *
     * @param obj The key filled object
     * @param context the request context
     * @return com.seldelor.platform.model.Guid
     * @exception AuthorizationException Security violation
     */
     public Guid persistObject(ModelObject obj, TopologyRequestContext context)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * If a provided object contains at least the required keys,
     * either inserts it as a new object (and at least one entity,
     * if cascade is true, and at least one of its objects not
     * provided) or updates its most recent revision
     * (creates a new revision for it).
     *
     * This function should be use to add at least one object for the
     * first time to the object model (except for Guid aliases).
     * Note:  When Aliases are turned on, the returned Guid is the alias.
     *
     * Cascading happens only on new objects.
     *
     * @param modelObjects An array of ModelObject elements.
     * @return guid
     * @exception AuthorizationException Security violation
     */
    public Guid[] persistObjects(ModelObject[] modelObjects)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * If a provided object contains at least the required keys,
     * either inserts it as a new object (and at least one entity,
     * if cascade is true, and at least one of its objects not
     * provided) or updates its most recent revision
     * (creates a new revision for it).
     *
     * This function should be use to add at least one object for the
     * first time to the object model (except for Guid aliases).
     * Note:  When Aliases are turned on, the returned Guid is the alias.
     *
     * Cascading happens only on new objects.
     *
     * @param modelObjects An array of ModelObject elements.
     * @param context the request context
     * @return guid
     * @exception AuthorizationException Security violation
     */
    public Guid[] persistObjects(ModelObject[] modelObjects, TopologyRequestContext context)
        throws ObjectNotExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
    * Adds elements to an array field of a ModelObject.
    * For example, to add a database to many applications.
    *
    * @param owner The GUID of the ModelObject containing the array to be updated.
    * @param attributeName The name of the ModelObject's array attribute.
    * @param elements The array of ModelObject elements that will be added to the array.
    * @exception AuthorizationException Security violation
    */
    public void addModelObjectArrayElements(Guid owner, String attributeName, Guid[] elements)
        throws ObjectNotExistsException,  AuthorizationException, TopologyException, java.rmi.RemoteException;

     /**
     * Adds elements to an array field of a ModelObject.
     * For example, to add a database to many applications.
     *
     * @param owner The GUID of the ModelObject containing the array to be updated.
     * @param attributeName The name of the ModelObject's array attribute.
     * @param elements The array of ModelObject elements that will be added to the array.
     * @param context the request context
     * @exception AuthorizationException Security violation
     */
    public void addModelObjectArrayElements(Guid owner, String attributeName, Guid[] elements, TopologyRequestContext context)
        throws ObjectNotExistsException,  AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
    * Marks an object as shallow
    *
    * @param toMarkGuid #1 guid to manipulate
    * @param modelObjectGuid #2 guid
    */
    public void markObjectShallow(Guid toMarkGuid, Guid modelObjectGuid )
        throws ObjectNotExistsException,  AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * Removes elements from an array field of a ModelObject.
     * For example, to remove a database from many applications.
     *
     * @param owner The GUID of the ModelObject containing the array to be updated.
     * @param attributeName The name of the ModelObject's array attribute.
     * @param elements The array of ModelObject elements that will be removed from the array.
     * @exception AuthorizationException Security violation
     */
    public void removeModelObjectArrayElements(Guid owner, String attributeName, Guid[] elements)
        throws ObjectNotExistsException,  AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * Removes elements from an array field of a ModelObject.
     * For example, to remove a database from many applications.
     *
     * @param owner The GUID of the ModelObject containing the array to be updated.
     * @param attributeName The name of the ModelObject's array attribute.
     * @param elements The array of ModelObject elements that will be removed from the array.
     * @param context the request context
     * @exception AuthorizationException Security violation
     */
    public void removeModelObjectArrayElements(Guid owner, String attributeName, Guid[] elements, TopologyRequestContext context)
        throws ObjectNotExistsException,  AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
    * Removes the latest stored object specified in the given object. The
    * object deleted property will be set to true for the specified object.
    *
    * This method does not cascade the delete.
    *
    * @param modelObject object that will be deleted.
    * @exception AuthorizationException Security violation
    */
    public void removeObject(ModelObject modelObject)
        throws ObjectNotExistsException,
               MissingKeyException,
               AuthorizationException,
               InvalidParameterException,
               java.rmi.RemoteException;

    /**
    * Removes the latest stored object specified in the given object. The
    * object deleted property will be set to true for the specified object.
    *
    * This method cascades the delete.
    *
    * @param modelObject object that will be deleted.
    * @param cascade when true will cascade the delete
    * @exception AuthorizationException Security violation
    */
    public void removeObject(ModelObject modelObject, boolean cascade)
        throws ObjectNotExistsException,
               MissingKeyException,
               AuthorizationException,
               InvalidParameterException,
               java.rmi.RemoteException;

    /**
     * Removes the latest stored object specified in the given object. The
     * object deleted property will be set to true for the specified object.
     *
     * This method cascades the delete.
     *
     * @param modelObject object that will be deleted.
     * @param cascade when true will cascade the delete
     * @exception AuthorizationException Security violation
     * @return Set set of guids
     */
     public Set removeObject2(ModelObject modelObject, boolean cascade)
         throws ObjectNotExistsException,
                MissingKeyException,
                AuthorizationException,
                InvalidParameterException,
                java.rmi.RemoteException;

    /**
     * Removes the latest stored object specified by unique identifier. The
     * object deleted property will be set to true for the specified object.
     *
     * This method does not cascade the delete.
     *
     * @param guid unique identifier of the object to be deleted.
     * @exception ObjectNotExistsException guid doesn't reference an existing object
     * @exception AuthorizationException Security violation
     */
    public void removeObjectByGuid(Guid guid)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException,
               java.rmi.RemoteException;

    /**
    * Removes the latest stored object specified by unique identifier. The
    * entire entity will be deleted - not just this latest revision.
    * The entity deleted property will be set to true for the specified object.
    *
    * This method cascades the delete.
    *
    * @param guid unique identifier of the object to be deleted.
    * @param cascade should not have any effect.
    * @exception ObjectNotExistsException guid doesn't reference an existing object
    * @exception AuthorizationException Security violation
    */
    public void removeObjectByGuid(Guid guid, boolean cascade)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException,
               java.rmi.RemoteException;

    /**
     * Removes the latest stored object specified by unique identifier. The
     * object deleted property will be set to true for the specified object.
     *
     * This method cascades the delete.
     *
     * @param guid unique identifier of the object to be deleted.
     * @param cascade should not have any effect.
     * @exception ObjectNotExistsException guid doesn't reference an existing object
     * @exception AuthorizationException Security violation
     * @return Set a set of guids
     */
      public Set removeObjectByGuid2(Guid guid, boolean cascade)
          throws ObjectNotExistsException,
                 AuthorizationException,
                 InvalidParameterException,
                 java.rmi.RemoteException;

    /**
     * A variant of the getObject method that provides an array of attribute names
     * for the purpose of selecting which attributes to retrieve. Providing an
     * array of attribute names results in better performance when only a small
     * portion of a ModelObject's attributes are needed.
     *
     * Note: this api only applies to entities that are FullyReconciled.
     *
     * @param modelObject object that will be retrieved.
     * @param attributes names of the attributes to retrieve from the modelObject
     * @exception AuthorizationException Security violation
     * @return com.seldelor.platform.model.ModelObject
     * @exception ObjectNotExistsException Object requested does not exist
     */
    public ModelObject getObject(ModelObject modelObject, String[] attributes)
        throws ObjectNotExistsException,
               MissingKeyException,
               AuthorizationException,
               InvalidParameterException,
               java.rmi.RemoteException;

    /**
    * Returns the latest stored object specified in the given object.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param modelObject object that will be retrieved.
    * @exception AuthorizationException Security violation
    * @return com.seldelor.platform.model.ModelObject
    * @exception ObjectNotExistsException Object requested does not exist
    */
    public ModelObject getObject(ModelObject modelObject)
        throws ObjectNotExistsException,
               MissingKeyException,
               AuthorizationException,
               InvalidParameterException,
               java.rmi.RemoteException;

     /**
     * A variant of the getObject method that provides an array of attribute names
     * for the purpose of selecting which attributes to retrieve. Providing an
     * array of attribute names results in better performance when only a small
     * portion of a ModelObject's attributes are needed.
     *
     * The includeDeleted parameter defines if it is permitted to retrieve an
     * entity if the entity has been logically deleted.
     *
     * Note: this api only applies to entities that are FullyReconciled.
     *
     * @param modelObject object that will be retrieved.
     * @param includeDeleted shall we include deleted objects.
     * @param attributes names of the attributes to retrieve from the modelObject
     * @exception AuthorizationException Security violation
     * @return com.seldelor.platform.model.ModelObject
     * @exception ObjectNotExistsException Object requested does not exist
     */
    public ModelObject getObject(ModelObject modelObject, boolean includeDeleted, String[] attributes)
        throws ObjectNotExistsException,
               MissingKeyException,
               AuthorizationException,
               InvalidParameterException,
               java.rmi.RemoteException;

    /**
     * Returns the latest stored object specified in the given object.
     *
     * The includeDeleted parameter defines if it is permitted to retrieve an
     * entity if the entity has been logically deleted.
     *
     * Note: this api only applies to entities that are FullyReconciled.
     *
     * @param modelObject object that will be retrieved.
     * @param includeDeleted shall we include deleted objects.
     * @exception AuthorizationException Security violation
     * @return com.seldelor.platform.model.ModelObject
     * @exception ObjectNotExistsException Object requested does not exist
     */
    public ModelObject getObject(ModelObject modelObject, boolean includeDeleted)
        throws ObjectNotExistsException,
               MissingKeyException,
               AuthorizationException,
               InvalidParameterException,
               java.rmi.RemoteException;

    /**
    * Returns the latest stored object reference by the given guid.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param guid unique identifier of the object to be retrieved.
    * @param attributes names of the attributes to retrieve from the object
    * @return com.seldelor.platform.model.ModelObject
    * @exception ObjectNotExistsException Object does not exist
    * @exception AuthorizationException Security violation
    */
    public ModelObject getObjectByGuid(Guid guid, String[] attributes)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
    * Returns the latest stored objects reference by the given guids.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param guids unique identifiers of the objects to be retrieved.
    * @param attributes names of the attributes to retrieve from the object
    * @return com.seldelor.platform.model.ModelObject[]
    * @exception AuthorizationException Security violation
    */
    public ModelObject[] getObjectsByGuids(Guid[] guids, String[] attributes)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
    * Returns the latest stored object reference by the given guid.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param guid unique identifier of the object to be retrieved.
    * @return com.seldelor.platform.model.ModelObject
    * @exception ObjectNotExistsException Object does not exist
    * @exception AuthorizationException Security violation
    */
    public ModelObject getObjectByGuid(Guid guid)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
    * Returns the latest stored objects reference by the given guids.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param guids unique identifiers of the objects to be retrieved.
    * @return com.seldelor.platform.model.ModelObject[]
    * @exception AuthorizationException Security violation
    */
    public ModelObject[] getObjectsByGuids(Guid[] guids)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * A variant of the getObject method that provides an array of attribute names
     * for the purpose of selecting the attributes to retrieve and an
     * includeDeleted parameter that defines if it is permitted to retrieve an
     * entity if the entity has been logically deleted.
     * Note: this api only applies to entities that are FullyReconciled.
     *
     * @param guid unique identifier of the object to be retrieved.
     * @param includeDeleted shall we include deleted objects.
     * @param attributes names of the attributes to retrieve.
     * @return com.seldelor.platform.model.ModelObject
     * @exception ObjectNotExistsException Object does not exist
     * @exception AuthorizationException Security violation
     */
    public ModelObject getObjectByGuid(Guid guid, boolean includeDeleted, String[] attributes)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * A variant of the getObjectsByGuid method that provides an array of attribute names
     * for the purpose of selecting the attributes to retrieve and an
     * includeDeleted parameter that defines if it is permitted to retrieve an
     * entity if the entity has been logically deleted.
     * Note: this api only applies to entities that are FullyReconciled.
     *
     * @param guids unique identifiers of the objects to be retrieved.
     * @param includeDeleted shall we include deleted objects.
     * @param attributes names of the attributes to retrieve.
     * @return com.seldelor.platform.model.ModelObject[]
     * @exception AuthorizationException Security violation
     */
    public ModelObject[] getObjectsByGuids(Guid[] guids, boolean includeDeleted, String[] attributes)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * Returns the latest stored object reference by the given guid.
     * Note: this api only applies to entities that are FullyReconciled.
     *
     * @param guid unique identifier of the object to be retrieved.
     * @param includeDeleted shall we include deleted objects.
     * @return com.seldelor.platform.model.ModelObject
     * @exception ObjectNotExistsException Object does not exist
     * @exception AuthorizationException Security violation
     */
    public ModelObject getObjectByGuid(Guid guid, boolean includeDeleted)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * Returns the latest stored objects reference by the given guids.
     * Note: this api only applies to entities that are FullyReconciled.
     *
     * @param guids unique identifiers of the objects to be retrieved.
     * @param includeDeleted shall we include deleted objects.
     * @return com.seldelor.platform.model.ModelObject[]
     * @exception AuthorizationException Security violation
     */
    public ModelObject[] getObjectsByGuids(Guid[] guids, boolean includeDeleted)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * Returns the latest stored object reference by the given guid.
     *
     * includeDeleted - shall we include deleted objects.
     * includeHistory - shall we include historical versions.
     *
     * Note: this api only applies to entities that are FullyReconciled.
     *
     * @param guid unique identifier of the object to be retrieved.
     * @param includeDeleted shall we include deleted objects.
     * @param includeHistory shall we include historical versions.
     * @param attributes names of the attributes to retrieve.
     * @return com.seldelor.platform.model.ModelObject
     * @exception ObjectNotExistsException Object does not exist
     * @exception AuthorizationException Security violation
     */
     public ModelObject getObjectByGuid(Guid guid, boolean includeDeleted, boolean includeHistory, String[] attributes)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
    * Returns the latest stored objects reference by the given guids.
    *
    * includeDeleted - shall we include deleted objects.
    * includeHistory - shall we include historical versions.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param guids unique identifiers of the objects to be retrieved.
    * @param includeDeleted shall we include deleted objects.
    * @param includeHistory shall we include historical versions.
    * @param attributes names of the attributes to retrieve.
    * @return com.seldelor.platform.model.ModelObject[]
    * @exception AuthorizationException Security violation
    */
    public ModelObject[] getObjectsByGuids(Guid[] guids, boolean includeDeleted, boolean includeHistory, String[] attributes)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
    * Returns the latest stored object reference by the given guid.
    *
    * includeDeleted - shall we include deleted objects.
    * includeHistory - shall we include historical versions.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param guid unique identifier of the object to be retrieved.
    * @param includeDeleted shall we include deleted objects.
    * @param includeHistory shall we include historical versions.
    * @return com.seldelor.platform.model.ModelObject
    * @exception ObjectNotExistsException Object does not exist
    * @exception AuthorizationException Security violation
    */
    public ModelObject getObjectByGuid(Guid guid, boolean includeDeleted, boolean includeHistory)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
    * Returns the latest stored objects reference by the given guids.
    *
    * includeDeleted - shall we include deleted objects.
    * includeHistory - shall we include historical versions.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param guids unique identifiers of the objects to be retrieved.
    * @param includeDeleted shall we include deleted objects.
    * @param includeHistory shall we include historical versions.
    * @return com.seldelor.platform.model.ModelObject[]
    * @exception AuthorizationException Security violation
    */
    public ModelObject[] getObjectsByGuids(Guid[] guids, boolean includeDeleted, boolean includeHistory)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
    * Returns a collection of all the stored objects of the class referenced by type.
    * This is a shallow copy.
    *
    * includeDeleted - shall we include deleted objects.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param type The ModelObject class of the objects to be returned
    * @param includeDeleted shall we include deleted objects.
    * @param attributes names of the attributes to retrieve.
    * @exception AuthorizationException Security violation
    * @return Collection, or null
    */
    public Collection getAllObjects(java.lang.Class type, boolean includeDeleted, String[] attributes)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * Returns a collection of all the stored objects of the class referenced by type.
     * This is a deep copy.
     *
     * includeDeleted - shall we include deleted objects.
     *
     * Note: this api only applies to entities that are FullyReconciled.
     *
     * @param type The ModelObject class of the objects to be returned
     * @param includeDeleted shall we include deleted objects.
     * @exception AuthorizationException Security violation
     * @return Collection, or null
     */
    public Collection getAllObjects(java.lang.Class type, boolean includeDeleted)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * Returns a collection of all the stored objects of the class referenced by type.
     * This is a shallow copy.
     *
     * includeDeleted - shall we include deleted objects.
     * includeHistory - shall we include historical versions.
     *
     * Note: this api only applies to entities that are FullyReconciled.
     *
     * @param type The ModelObject class of the objects to be returned
     * @param includeDeleted shall we include deleted objects.
     * @param includeHistory shall we include historical versions.
     * @param attributes names of the attributes to retrieve.
     * @exception AuthorizationException Security violation
     * @return Collection, or null
     */
    public Collection getAllObjects(java.lang.Class type, boolean includeDeleted, boolean includeHistory, String[] attributes)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

     /**
     * Returns a collection of all the stored objects of the class referenced by type.
     * Same as above except that the consumer can specify whether they want a deep copy
     * or a shallow copy.
     *
     * @param type The ModelObject class of the objects to be returned
     * @param includeDeleted shall we include deleted objects.
     * @param includeHistory shall we include historical versions.
     * @param shallowCopy shall we return a shallow copy of the data
     * @param attributes names of the attributes to retrieve.
     * @exception AuthorizationException Security violation
     * @return Collection, or null
     */
     public Collection getAllObjects(Class type, boolean includeDeleted, boolean includeHistory, boolean shallowCopy, String[] attributes)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
    * Returns a collection of all the stored objects of the class referenced by type.
    * This is a deep copy.
    *
    * includeDeleted - shall we include deleted objects.
    * includeHistory - shall we include historical versions.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param type The ModelObject class of the objects to be returned
    * @param includeDeleted shall we include deleted objects.
    * @param includeHistory shall we include historical versions.
    * @exception AuthorizationException Security violation
    * @return Collection, or null
    */
    public Collection getAllObjects(java.lang.Class type, boolean includeDeleted, boolean includeHistory)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * Returns a collection of all the stored objects of the class referenced by type.
     * Same as above except that the consumer can specify whether they want a deep copy
     * or a shallow copy.
     *
     * @param type The ModelObject class of the objects to be returned
     * @param includeDeleted shall we include deleted objects.
     * @param includeHistory shall we include historical versions.
     * @param shallowCopy shall we return a shallow copy of the data
     * @exception AuthorizationException Security violation
     * @return Collection, or null
     */
    public Collection getAllObjects(Class type, boolean includeDeleted, boolean includeHistory, boolean shallowCopy)
        throws AuthorizationException, InvalidParameterException, java.rmi.RemoteException;

    /**
    * Returns a HashMap containing all the latest attributes associated with the
    * object reference specified by the unique identifier. The object type
    * is determined by paramenter type. If the object doesn't of a type
    * specifed by type exist, a exception will be thrown. The Map elements
    * are limited to scalar and String elements.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param type class of the object
    * @param guid unique identifier of the object to be retrieved.
    * @return java.util.Map
    * @exception ObjectNotExistsException Object does not exist.
    * @exception AuthorizationException Security violation.
    */
    public Map getAllObjectAttributes(Class type, Guid guid)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
    * Returns a list of TimeDomain objects for all versions of the entity
    * associated with Guid ordered from oldest to newest based on valid
    * start date.
    *
    * Only Guids from objects that are FullyReconciled, or previously where FullyReconciled can be used.
    *
    * API is similar to getAllObjects().
    *
    * @param guid Guid of an Entity that has previously been FullyReconciled (current, or a survivor)
    * @return List of time-domain objects.
    * @exception ObjectNotExistsException Internal error.
    * @exception AuthorizationException Insufficient privilege.
    */
    public List getObjectVersionsByGuid(Guid guid)
        throws ObjectNotExistsException,
               AuthorizationException, java.rmi.RemoteException;

     /**
    * Performs a basic search for objects.
    *
    * All input string values will support wild cards.
    *
    * ModelObjects.root may be used for classToFind.
    *
    * @param classToFind Data class of the ModelObject to search.
    * @param attribute name of the attribute to match.
    * @param value value the attribute must match.
    * @param includeDeleted shall we include logically deleted objects.
    * @param attributes names of the attributes to retrieve.
    * @return The objects found meeting the criteria.
    * @exception AuthorizationException Insufficient privilege.
    */
    public Collection find(Class classToFind, String attribute, String value, boolean includeDeleted, String[] attributes)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * Same as  find(Class, String, String, boolean, String[]),
     * except all retrieved attributes included in returned objects.
     * This may have performance implications.
     *
     * @see #find(Class, String, String, boolean, String[])
     */
    public Collection find(Class classToFind, String attribute, String value, boolean includeDeleted)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

     /**
      * Basic find with includeHistory added. Here the two strings are an attribute name and a
      * value to match, not a where clause, and both accept wild cards as in find(Class, String,
      * String, boolean, String[]). The attributes array limits what is fetched.
      */
     public Collection find(Class classToFind, String attribute, String value, boolean includeDeleted, boolean includeHistory, String[] attributes)
         throws AuthorizationException,
                InvalidParameterException, java.rmi.RemoteException;

    /**
     * Same as  find(Class, String, String, boolean, boolean, String[]),
     * except all retrieved attributes included in returned objects.
     * This may have performance implications.
     *
     * @see #find(Class, String, String, boolean, boolean, String[])
     */
     public Collection find(Class classToFind, String attribute, String value, boolean includeDeleted, boolean includeHistory)
         throws AuthorizationException,
                InvalidParameterException, java.rmi.RemoteException;

     /**
      * Performs a custom search for objects.
      *
      *        SELECT * FROM ${table} WHERE query ORDER BY orderBy
      *
      * All input string values will support wild cards.
      *
      * ModelObjects.root may be used for classToFind.
      *
      * @param classToFind Data class of the ModelObject to search.
      * @param whereClause A string containing the where clause of the query (do not include the "WHERE")
      * @param orderBy A string containing the ORDER BY clause of the query (do not include the "ORDER BY")
      * @param groupBy A string containing the GROUP BY clause of the query (do not include the "GROUP BY")
      * @param paramValues a Map containing values replacing paramters in the whereClause, (NULL allowed)
      * @param includeDeleted shall we include logically deleted objects.
      * @param attributes names of the attributes to retrieve.
      * @return The objects found meeting the criteria.
      * @exception AuthorizationException Insufficient privilege.
     */
     public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, boolean includeDeleted, String[] attributes)
         throws AuthorizationException,
                InvalidParameterException, java.rmi.RemoteException;

     /**
      * Same as  find(Class, String, String, String, Map, boolean, String[]),
      * except all attributes included in returned objects
      *
      * @see #find(Class, String, String, String, Map, boolean, String[])
      */
    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, boolean includeDeleted)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * Same as  find(Class, String, String, String, Map, boolean, String[]),
     * except includeHistory parameter is included.
     *
     * @see #find(Class, String, String, String, Map, boolean, String[])
     */
    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, boolean includeDeleted, boolean includeHistory, String[] attributes)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * Same as  find(Class, String, String, String, Map, boolean, String[]),
     * except includeHistory parameter and all attribute included in returned objects.
     *
     * @see #find(Class, String, String, String, Map, boolean, String[])
     */
    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, boolean includeDeleted, boolean includeHistory)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * Same as  find(Class, String, String, String, Map, boolean, String[]),
     * except that the pageData argument is included.
     *
     * @see #find(Class, String, String, String, Map, boolean, String[])
     *
     * @param classToFind Data class of the ModelObject to search.
     * @param whereClause A string containing the where clause of the query (do not include the "WHERE")
     * @param orderBy A string containing the ORDER BY clause of the query (do not include the "ORDER BY")
     * @param groupBy A string containing the GROUP BY clause of the query (do not include the "GROUP BY")
     * @param paramValues a Map containing values replacing paramters in the whereClause, (NULL allowed)
     * @param pageData  A string that should be either 'start,count' or ','+query_alias
     * @param includeDeleted shall we include logically deleted objects.
     * @param attributes names of the attributes to retrieve.
     * @return The objects found meeting the criteria.
     * @exception AuthorizationException Insufficient privilege.
    */
    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, String[] attributes)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

     /**
      * Paged find that returns all attributes. pageData is either "start,count" or a leading comma
      * followed by a query alias: "100,50" asks for 50 objects starting at 100, while ",q1" names
      * alias q1. paramValues may be null. whereClause, orderBy and groupBy are given without their
      * WHERE, ORDER BY and GROUP BY keywords.
      */
     public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted)
          throws AuthorizationException,
                 InvalidParameterException, java.rmi.RemoteException;

    /**
     * Same as  find(Class, String, String, String, Map, String, boolean, String[]),
     * except includeHistory parameter is included.
     *
     * @see #find(Class, String, String, String, Map, String, boolean, String[])
     *
     * @param classToFind Data class of the ModelObject to search.
     * @param whereClause A string containing the where clause of the query (do not include the "WHERE")
     * @param orderBy A string containing the ORDER BY clause of the query (do not include the "ORDER BY")
     * @param groupBy A string containing the GROUP BY clause of the query (do not include the "GROUP BY")
     * @param paramValues a Map containing values replacing paramters in the whereClause, (NULL allowed)
     * @param pageData  A string that should be either 'start,count' or ','+query_alias
     * @param includeDeleted shall we include logically deleted objects.
     * @param includeHistory shall we include historical versions.
     * @param attributes names of the attributes to retrieve.
     * @return The objects found meeting the criteria.
     * @exception AuthorizationException Insufficient privilege.
    */
    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, boolean includeHistory, String[] attributes)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * Same as the paged find above, with includeHistory added. Every attribute is returned, which
     * may cost more than naming the attributes.
     */
    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, boolean includeHistory)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
    * Same as  find(Class, String, String, String, Map, boolean, String[]),
    * except that the pageData, includeHistory and shallowCopy arguments are included.
    *
    * @see #find(Class, String, String, String, Map, boolean, String[])
    *
    * @param classToFind Data class of the ModelObject to search.
    * @param whereClause A string containing the where clause of the query (do not include the "WHERE")
    * @param orderBy A string containing the ORDER BY clause of the query (do not include the "ORDER BY")
    * @param groupBy A string containing the GROUP BY clause of the query (do not include the "GROUP BY")
    * @param paramValues a Map containing values replacing paramters in the whereClause, (NULL allowed)
    * @param pageData  A string that should be either 'start,count' or ','+query_alias
    * @param includeDeleted shall we include logically deleted objects.
    * @param includeHistory shall we include historical versions.
    * @param shallowCopy shall we return a shallow copy of the data
    * @param attributes names of the attributes to retrieve.
    * @return The objects found meeting the criteria.
    * @exception AuthorizationException Insufficient privilege.
    */
    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, boolean includeHistory, boolean shallowCopy, String[] attributes)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * The widest find without an attribute list. pageData, includeDeleted, includeHistory and
     * shallowCopy are all explicit, and every attribute is returned.
     */
    public Collection find(Class classToFind, String whereClause, String orderBy, String groupBy, Map paramValues, String pageData, boolean includeDeleted, boolean includeHistory, boolean shallowCopy)
        throws AuthorizationException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
    * Performs a search for an object.
    *
    * See below for a list the information that is retrieved.
    *
    *        com.seldelor.model.topology.admin.AdminInfo
    *        -- modelObjectKey - primary key of the ModelObject the AdminInfo details were found
    *                            for. If no model object was provided in the admin info properties, 
    *                            this will not be available.
    *        -- ChgMgrCIKey - key of change manager CI
    *        -- ChgMgrCINaturalKey - natural key of change manager CI
    *        -- AssetMgrCIKey - key of asset manager CI
    *        -- AssetMgrCINaturalKey - natural key of asset manager CI
    *        -- SoftwareDistMgrCIKey - key of software change manager
    *        -- SoftwareDistMgrNaturalKey - natural key of software change manager
    *        -- SystemClass - ModelObject class of the determine object.
    *        -- System - name of the determined object.
    *        -- Severity/Manager/KeyNum for Severity1
    *        -- Severity/Manager/KeyNum for Severity2
    *        -- ... etc
    *        -- Severity/Manager/KeyNum for Severity5
    *        -- AlertToTicketServer - hostname of the AlertToTicket server
    *        -- AlertToTicketKey - key used to route events to an AlertToTicket server.
    *        -- MonitoringServer - hostname of the EventManager server
    *        -- MMServer - hostname of the Mainenance Mode server
    *        -- MMKey - key used to route MM information to a Mainenance Mode server.
    *        -- FirstClassProperties - comma delimited ist of input ModelObject attributes that this call handles.
    *                                  If installation properties exist defining any of these attributes, a
    *                                  ModelObject passed in to this routine by the caller will not be queried
    *                                  or have its properties overridden.
    *
    * For objects determined to not-support admin info, all of the above will be set to ''.
    *
    * ChgMgr is not yet supported, so values for ChgMgr* attributes will be returned as ''.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param guid guid unique identifier of the object to
    * @return model object that consists of found AdminInfo details
    * @exception  AuthorizationException Insufficient privilege.
    */
    public AdminInfo getAdminInfo(Guid guid)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException,
               java.rmi.RemoteException;

    /**
     * Stores AdminInfo for the object named by guid, as the counterpart of getAdminInfo(Guid).
     * Unlike that read, it declares TopologyException in place of InvalidParameterException.
     */
    public void setAdminInfo(Guid guid, AdminInfo adminInfoObject)
        throws ObjectNotExistsException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
    * Performs standardization on an application object that is being defined.
    * Persists the application to the topology database.
    * The following happens as part of the standardization prcoess:
    * 1) Name is checked against webSpare name and serverList name dictionary.
    * 2) The EntityCode is compared to the current application list.
    * 3) If no key is presnet, getResolvedHint  in  NameMatchManager is called.
    * 4) Any new CI's are added to the model.
    *
    * @param application The application to processs
    * @return The Guid of the stored application.
    * @exception AuthorizationException Insufficient privilege.
    * @exception InvalidComponentException The input component was invalid and the reason is found in the detail string
    * @exception ObjectExistsException Object already exists
    * @exception MissingKeyException A required key was missing from a mapping type
    * @exception TopologyException A general topology exception occured
    * @see  com.seldelor.securitymgr.util.Permission
    */
    public Guid defineApplication(Application application, boolean updatePrimaryKeyMap)
        throws InvalidComponentException, ObjectExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

     /**
     * Removes the latest stored object specified by key. The
     * object deleted property will be set to true for the specified object.
     *
     * This method cascades the delete.
     *
     * @param name The business key.
     * @exception ObjectNotExistsException key doesn't reference an existing object
     * @exception AuthorizationException Security violation
     */
    public void removeApplication(String name)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException,
               java.rmi.RemoteException;

    /**
    * Returns the latest stored object reference by the given business key.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param name The business key.
    * @param attributes names of the attributes to retrieve.
    * @return com.seldelor.platform.model.topology.app.Application
    * @exception ObjectNotExistsException Object does not exist
    * @exception AuthorizationException Security violation
    */
    public Application getApplication(String name, String[] attributes)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException,
               java.rmi.RemoteException;

    /**
    * Returns the latest stored object reference by the given business key.
    *
    * The same as getApplication(String name, String[] attributes), except
    * that all attribute data is returned for the object.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param name The business key.
    * @return com.seldelor.platform.model.topology.app.Application
    * @exception ObjectNotExistsException Object does not exist
    * @exception AuthorizationException Security violation
    */
    public Application getApplication(String name)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException,
               java.rmi.RemoteException;

    /**
     * Performs standardization on an businessService object that is being defined.
     * Persists the businessService to the topology database.
     *
     * The following happens as part of the standardization prcoess:
     * 1) Name is checked against webSpare name and serverList name dictionary.
     *
     * @param businessSystem The businessService to processs
     * @return The Guid of the stored businessService.
     * @exception AuthorizationException Insufficient privilege.
     * @exception InvalidComponentException The input component was invalid and the reason is found in the detail string
     * @exception ObjectExistsException Object already exists
     * @exception MissingKeyException A required key was missing from a mapping type
     * @exception TopologyException A general topology exception occured
     * @see  com.seldelor.securitymgr.util.Permission
     */
     public Guid defineBusinessService(BusinessSystem businessSystem,
             ApplicationIdContext[] applications,
             boolean updatePrimaryKeyMap)
         throws InvalidComponentException, ObjectExistsException, MissingKeyException, AuthorizationException, TopologyException, java.rmi.RemoteException;

    /**
     * Removes the latest stored object specified by businessService key. The
     * object deleted property will be set to true for the specified object.
     *
     * This method cascades the delete.
     *
     * @param businessSystem The business key.
     * @exception ObjectNotExistsException key doesn't reference an existing object
     * @exception AuthorizationException Security violation
     */
     public void removeBusinessService(String businessSystem)
         throws ObjectNotExistsException,
                AuthorizationException,
                InvalidParameterException,
                java.rmi.RemoteException;

    /**
    * Returns the latest stored object reference by the given business key.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param businessSystem The business key.
    * @param attributes names of the attributes to retrieve.
    * @return com.seldelor.platform.model.topology.sys.BusinessSystem
    * @exception ObjectNotExistsException Object does not exist
    * @exception AuthorizationException Security violation
    */
    public BusinessSystem getBusinessService(String businessSystem, String[] attributes)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException,
               java.rmi.RemoteException;

    /**
    * Returns the latest stored object reference by the given business key.
    *
    * The same as getBusinessService(String businessSystem, String[] attributes), except
    * that all attribute data is returned for the object.
    *
    * Note: this api only applies to entities that are FullyReconciled.
    *
    * @param businessSystem The business key.
    * @return com.seldelor.platform.model.topology.sys.BusinessSystem
    * @exception ObjectNotExistsException Object does not exist
    * @exception AuthorizationException Security violation
    */
    public BusinessSystem getBusinessService(String businessSystem)
        throws ObjectNotExistsException,
               AuthorizationException,
               InvalidParameterException,
               java.rmi.RemoteException;

     /**
     * Establishes the relationship between a source (architectural) model object
     * and a target model object. It is currently only used in the case where
     * the target object is known. The method will look up the relationship class
     * given the target and source classess, if they are not found it will throw an
     * exception. The relationship dictionary should be updated if the exception is
     * thrown.
     *
     * @param source the guid of the source model object entity to which a relationship will be defined.
     * @param target the guid of the target model object entity to which a relationship will be defined.
     * @exception ObjectNotExistsException Object does not exist
     * @exception AuthorizationException Security violation
     */
    public ModelObject defineDependency(Guid source,
                                        Guid target)
        throws ObjectNotExistsException,
               AuthorizationException,
               TopologyException,
               java.rmi.RemoteException;
     /**
     * Returns IPSet of IP addresses corresponding to input array of guids.
     *
     * @exception AuthorizationException Security violation
     */
     public IpSet resolveObjectsToIpSet(Guid[] getIPAddresses)
           throws ObjectNotExistsException,
                  AuthorizationException,
                  InvalidParameterException,
                  java.rmi.RemoteException;

     /*
     * Get IP set for a model object
    */
    public IpSet getComputerSystemIPs(Guid OID)
           throws ObjectNotExistsException,
                  AuthorizationException,
                  InvalidParameterException,
                  java.rmi.RemoteException;

     /**
     * Returns an array that contains the list of top level classes that are 
     * actually stored in the topology DB schema.
     */
     public ArrayList getTopLevelClasses() throws java.rmi.RemoteException;
     
     /**
      * Returns the list of all table and attribute column names from the model.
      */
      public java.util.HashMap getModelMetaInfo() throws java.rmi.RemoteException;
      
      /**
       * Returns the list of all the table and attribute names that have blob data type.
       *
       * @throws java.rmi.RemoteException
       */
       public java.util.HashMap getModelBlobInfo() throws java.rmi.RemoteException;

       /**
        * Returns the list of all the table names and their corresponding type names.
        *
        * @throws java.rmi.RemoteException
        */
        public java.util.HashMap getModelTableInfo() throws java.rmi.RemoteException;

        /**
         * Returns an array that contains the list of attributes with replacement values.
         *
         * @throws java.rmi.RemoteException
        */
        public String[] getAttributesWithReplacementValues(String className) throws java.rmi.RemoteException;

        /**
         * Returns an array that contains the list of replacement values for the input
         * attribute.
         *
         * @throws java.rmi.RemoteException
        */
        public String[] getReplacementValues(String className, String attributeName) throws java.rmi.RemoteException;

    /**
     * Lists the aliases recorded for guid. It declares only RemoteException, so a guid without
     * aliases is not signalled by an exception.
     */
    public List getGuidAliases(Guid guid) throws java.rmi.RemoteException;
}
