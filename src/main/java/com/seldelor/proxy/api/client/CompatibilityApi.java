/*
 * Extends DataApi with calls tied to a management software system. They register, update and
 * delete one, list an object's links and systems, find objects and relationships, and edit
 * collection membership. Most lookups take a permissions array besides the guids. register and
 * update both return a Guid, the type that the delete and lookup calls take for the system.
 */
package com.seldelor.proxy.api.client;

import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.core.Collection;
import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.platform.model.topology.meta.RelationshipType;
import com.seldelor.platform.model.topology.process.MSSObjectLink;
import com.seldelor.platform.model.topology.process.ManagementSoftwareSystem;

/**
 * Management software systems, relationships and collections.
 */
public interface CompatibilityApi extends DataApi {

    public Guid registerManagementSoftwareSystem(ManagementSoftwareSystem mss) throws ApiException;

    public Guid updateManagementSoftwareSystem(ManagementSoftwareSystem mss) throws ApiException;

    public void deleteManagementSoftwareSystem(Guid mssGuid) throws ApiException;

    public MSSObjectLink[] getManagementSoftwareSystemLinks(Guid guid, Guid mss, String[] permissions) throws ApiException;

    public ManagementSoftwareSystem[] getManagementSoftwareSystems( Guid objectGuid, String[] permissions) throws ApiException;

    public ModelObject find(Guid guid, int depth, Guid mss, String[] permissions) throws ApiException;

    /**
     * Returns a Guid array for the relationships added under the given system.
     */
    public Guid[] addRelationships(Relationship[] relationships, Guid mss) throws ApiException;

    public void deleteRelationships(Guid[] guids, Guid mss) throws ApiException;

    /**
     * This form picks relationships by type, source and target instead of by their own guids.
     */
    public void deleteRelationships(String type, Guid source, Guid target, Guid mssGuid) throws ApiException;

    public Relationship[] findRelationships(Guid managedElementGuid, int direction, String type, int scope, String[] permissions) throws ApiException;

    public void deleteStale(Guid mss, long timestamp) throws ApiException;

    public void addCollectionMembers(Guid collectionGuid, Guid[] guids) throws ApiException;

    public void removeCollectionMembers(Guid collectionGuid, Guid[] guids) throws ApiException;

    public Collection[] findCollections(Guid guid, String[] permissions) throws ApiException;

    /**
     * Takes class names as strings and declares ClassNotFoundException as well as ApiException.
     */
    public RelationshipType[] getValidRelationshipTypes(String sourceClass, String targetClass) throws ClassNotFoundException, ApiException;
}
