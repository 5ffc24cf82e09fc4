package com.ibm.cdm.tools;

import com.ibm.cdb.guid.Guid;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * A CDMInterface represents a UML interface class contained within a CDM model.
 *
 */
public class CDMInterface extends CDMType
{
    /** list of types using this interface */
    public Vector usingTypes;

    /** interface constructor - create new CDMInterface inside the defining Model. */
    public CDMInterface(CDMModel model, String interfaceName, String id)
    {
        super(model, interfaceName, id);
        usingTypes = new Vector();
        // Registered in the model by id, so a duplicate id replaces the earlier interface.
        model.interfaces.put(id, this);
    }

    /**
     * Ancestors are added before this interface, so the list runs from the root ancestor down to
     * this one. Nothing is de-duplicated, so a shared parent reached from two calls appears twice.
     */
    public void determineEmulatedTypes(Vector emulatedEntities)
    {
        if (emulatedEntities != null)
        {
            if (parent != null)
                parent.determineEmulatedTypes(emulatedEntities);

            emulatedEntities.add(this);
        }
        else
        {
            log.severe("Error: CDMInterface::determineEmulatedTypes() " +
                        "called with null argument\n");
        }
    }

    public String typeName() { return "Interface"; }
    public String shortTypeName() { return "I"; }

    // determine if a given interface object is included in this interface.
    public boolean includesInterface(Guid guid)
    {
        boolean result = false;

        // `guid` must be non-null. The parent chain is assumed to hold only CDMInterface
        // instances, otherwise the cast throws.
        if (guid.equals(this.guid))
            result = true;
        else if (parent != null)
            result = ((CDMInterface) parent).includesInterface(guid);

        return result;
    }

    /**
     * Determine if a relationship, and optionally relationship target type, is permitted to be
     * used by this interface as a source (logical or physical). This method is recursive
     * and will check parents of this interface.
     *
     * @param   relGuid The guid of the Relationship.
     * @param   targetGuid The guid of the target of the relationship.
     * @param   followTarget Whether the target type must also allow the relationship as target.
     * @return True if the CDMRelationship is allowed, false otherwise.
     */
    public boolean allowedAsRelationshipSource(Guid   relGuid,
                                               Guid   targetGuid,
                                               boolean followTarget)
    {
        boolean result = false;

        log.finer("    checking to see if relationship " + relGuid.toString() +
                    " is supported as source in interface " + name + "\n");

        // Each association is read with participant[0] as the source end and participant[1] as the
        // target end.
        Enumeration e = associationsAsSource.elements();

        while (e.hasMoreElements())
        {
            CDMAssociation assoc = (CDMAssociation) e.nextElement();
            CDMRelationship relationship = assoc.relationship;
            CDMType target = (CDMType) assoc.participant[1].type;

            // When followTarget is set, the target is asked once with followTarget false. This
            // stops source and target from calling each other without end.
            if ((relationship != null) && (relationship.guid != null) &&
                 relationship.guid.equals(relGuid) && (target != null) &&
                    (!followTarget ||
                     target.allowedAsRelationshipTarget(relGuid, guid, false))) {

                log.finer("    .. found relationship supported as source in interface "
                            + name + "\n");
                result = true;
                break;
            }
        }

        // The parent is tried only when no local association matched, so the search climbs the
        // chain until it reaches the root.
        if (!result && (parent != null)) {
            result = ((CDMInterface) parent)
                        .allowedAsRelationshipSource(relGuid, targetGuid, followTarget);
        }

        if (!result) {
            log.finer("    .. relationship not supported as source in interface "
                                            + name + "\n");
        }

        return result;
    }

    /** Determine if a given relationship (possibly target specific) is permitted to be
        used by this interface as a target (logical or physical) and (optionally) verify that
        the source type and relationship type are associated.  This method is recursive and
        will check parents of this interface. */
    public boolean allowedAsRelationshipTarget(Guid   relGuid,
                                               Guid   sourceGuid,
                                               boolean followSource)
    {
        boolean result = false;

        log.finer("    checking to see if relationship " + relGuid.toString() +
                    " is supported as target in interface " + name + "\n");

        Enumeration e = associationsAsTarget.elements();
        while (e.hasMoreElements())
        {
            CDMAssociation assoc = (CDMAssociation) e.nextElement();
            CDMRelationship relationship = assoc.relationship;
            CDMType source = (CDMType) assoc.participant[0].type;

            // This mirrors the source check. The source is asked with followSource false, so the
            // mutual check runs one level deep only.
            if ((relationship != null) && (relationship.guid != null) && relationship.guid.equals(relGuid) &&
                (source != null) && (!followSource || source.allowedAsRelationshipSource(relGuid, guid, false)))
            {
                log.finer("    .. found relationship supported as target in interface " + name + "\n");
                result = true;
                break;
            }
        }

        if (!result && (parent != null))
        {
            result = ((CDMInterface) parent).allowedAsRelationshipTarget(relGuid, sourceGuid, followSource);
        }

        if (!result)
        {
            log.finer("    .. relationship not supported as target in interface " + name + "\n");
        }

        return result;
    }

    /**
     * Does this interface contain a certain attribute guid?
     */
    public boolean containsAttribute(Guid attguid)
    {
        boolean result = false;
        Enumeration e;

        // check local attributes first
        e = attributes.elements();
        while (e.hasMoreElements())
        {
            CDMAttribute a = (CDMAttribute) e.nextElement();

            // Null entries are skipped, but every non-null attribute must carry a guid or equals()
            // throws here.
            if ((a != null) && (a.guid.equals(attguid)))
            {
                result = true;
                break;
            }
        }

        // if not found, recursively check all parents
        if (!result)
        {
            if (parent != null)
            {
                result = ((CDMInterface) parent).containsAttribute(attguid);
            }
        }

        return result;
    }

    /**
     * Return the attribute inside this interface whose name is specified.
     *
     * @return Attribute with the specified name in this interface, null if nonexistent.
     */
    public CDMAttribute containsAttributeByName(String name)
    {
        return containsAttributeByName(name, false);
    }

    /**
     * Return the attribute inside this interface whose name is specified.
     *
     * @return Attribute with the specified name in this interface, null if nonexistent.
     */
    public CDMAttribute containsAttributeByName(String name, boolean searchParents)
    {
        CDMAttribute result = null;
        Enumeration e;

        // check local attributes first
        e = attributes.elements();
        // The first local attribute whose name matches exactly wins. Only if none matches are the
        // ancestors consulted.
        while (e.hasMoreElements())
        {
            CDMAttribute a = (CDMAttribute) e.nextElement();

            if ((a != null) && (a.name.equals(name)))
            {
                result = a;
                break;
            }
        }

        // if not found, recursively check all parents
        if (result == null && searchParents)
        {
            if (parent != null)
            {
                result = ((CDMInterface) parent).containsAttributeByName(name, searchParents);
            }
        }

        return result;
    }

    /**
     * Put this interface and all of its parents into the passed table, keyed by guid.
     * This method is recursive and will traverse thru the parent interfaces.
     *
     * @param interfaces A hash table container of Objects of type CDMInterface.
     */
    public void getInterfaces(Hashtable interfaces)
    {
        // A null table is ignored. Entries are keyed by guid, so this interface's guid must be
        // set, since Hashtable rejects null keys.
        if (interfaces != null)
        {
            interfaces.put(guid, this);

            if (parent != null)
            {
                ((CDMInterface) parent).getInterfaces(interfaces);
            }
        }
    }

    /**
     * This takes a determination of this interface compared to the naming policy
     * package approval level and determines if any of its attributes should be
     * pulled into the class.
     *
     * @return True if this interface is approved for the specified naming policy
     *         approval level and inclusion is recommended; otherwise, false.
     */
    public boolean shouldInclude(int globalLevel)
    {
        boolean result = false;

        log.finer(">> checking for inclusion of interface " + name +
                    " approval status=" + approvalStatus + " level=" + globalLevel + "\n");

        // Inclusion is recommended if this interface or any ancestor meets the level. Example: own
        // status 1, parent status 3, level 2 gives true.
        if (approvalStatus >= globalLevel)
        {
            result = true;
        }
        else if (parent != null)
        {
            result = ((CDMInterface) parent).shouldInclude(globalLevel);
        }

        return result;
    }

    public void addUser(CDMType ref)
    {
        boolean found;

        found = false;
        // Duplicates are detected with equals() by a linear scan, so adding n users costs O(n²)
        // comparisons in total.
        for (int i = 0; i < usingTypes.size(); ++i)
        {
            if (((CDMType) usingTypes.elementAt(i)).equals(ref))
                found = true;
        }
        if (!found)
            usingTypes.add(ref);
    }

    /**
     * This method collects the naming attributes related to this interface
     * and, recursively, to all of its parent interfaces.
     *
     * @param metadata The metadata holding the naming policies.
     * @param attributes A Map container of the naming attributes that are related.
     * @param characteristics Receives a characteristic for each naming rule whose
     * subordinate meets the specified approval level.
     * @param level The specified level policy package approval level.
     */
    public void getNamingAttributes(CDMMetadata metadata, java.util.TreeMap attributes, Vector characteristics, int level)
    {
        CDMNamingRule n;
        CDMAttribute at;

        // With a null map, nothing is collected, not even from the parents.
        if (attributes == null)
            return;

        if (namingPolicyName != null)
        {
            // look for a suitable naming policy that hasn't been eliminated
            Vector rules = (Vector) metadata.namingPoliciesByGuid.get(namingPolicyName);
            for (int r = 0; r < rules.size(); ++r)
            {
                n = (CDMNamingRule) rules.elementAt(r);

                if (n.subordinate != null)
                {
                    if (n.subordinate.approvalStatus >= level)
                    {
                        // characteristics must be non-null whenever at least one rule qualifies.
                        characteristics.add(metadata.newCharacteristic(n, this));
                        for (int a = 0; a < n.attributes.size(); ++a)
                        {
                            at = ((CDMNamingRule.Attribute) n.attributes.elementAt(a)).reference;
                            // Keyed by the guid string, so an attribute named by several rules or
                            // ancestors is stored once.
                            attributes.put(at.guid.toString(), at);
                        }
                    }
                }
            }
        }
        // Parents are visited after this interface's own rules.
        if (parent != null)
            ((CDMInterface) parent).getNamingAttributes(metadata, attributes, characteristics, level);
    }
}
