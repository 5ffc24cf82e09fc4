package com.ibm.cdm.tools;

import com.ibm.cdb.guid.GuidFactory;
import com.ibm.cdm.CDMDefs;

import java.util.Vector;

/**
 * An CDMRelationship represents a UML relationship contained within a CDM model.  A guid is
 * generated for each relationship, based upon its full name within the containing model.
 *
 */
public class CDMRelationship extends CDMInheritable
{
    public CDMClass   relatedClass;
    /** vector of CDMAssociations participated in by this relationship (see CDMClass association) */
    public Vector     associations;

    /**
     * A GUID factory for CDMRelationships. This should be configured for this Class Type.
     */
    public static GuidFactory factory = null;
    
    public CDMRelationship(CDMModel model, String name, String id)
    {
        super(model, name, id);
        relatedClass = null;
        associations = new Vector();

        try
        {
            // The static factory is rebuilt on every construction. Relationship guids are derived
            // from fullName(), so equal model and relationship names yield equal guids.
            factory = new GuidFactory(CDMDefs.RELNNS_GUID);
            guid = factory.createGuid(fullName());
            // Keyed by guid, not id. This put happens only when the guid was created.
            definingModel.relationships.put( guid, this );
        }
        catch (Exception p)
        {
            p.printStackTrace();
        }

        // This repeats the put with the same key and value, leaving one entry. If guid creation
        // failed, the null key throws NullPointerException here.
        model.relationships.put(guid, this);
    }

    /**
     * Return the directionality of the CDMRelationship by checking the directionality of associated
     * CDMAssociations.
     *
     * @return The directionality value of the CDMRelationship, or -1 if the directionalities differ.
     */
    public int getDirectionality()
    {
        // A relationship with no associations returns -1. Example: directions [1, 1] give 1, and
        // [1, 2] give -1 with a warning. Because -1 also means "not yet set", [-1, 2] gives 2.
        int result = -1;
        int a;
        CDMAssociation ca;
        int dir;

        log.finest("Calculating directionality for relationship: " + name);

        for (a = 0; a < associations.size(); ++a)
        {
            ca = (CDMAssociation) associations.elementAt(a);
            dir = ca.getDirectionality();
            log.finest("    association " + ca.id + ": " + dir);
            if (result == -1)
                result = dir;
            else if (result != dir)
            {
                log.warning("Warning: Relationship " + name + " has different directionalities");
                result = -1;
                break;
            }
        }

        return result;
    }

    /**
     * Return the type of the CDMRelationship by checking the types of associated
     * CDMAssociations.
     *
     * @return The type value of the CDMRelationship, or -1 if the types differ.
     */
    public int getType()
    {
        // This uses the same rule as getDirectionality(): no associations, or differing types,
        // give -1. A leading -1 is replaced by the next value.
        int result = -1;
        int a;
        CDMAssociation ca;
        int type;

        for (a = 0; a < associations.size(); ++a)
        {
            ca = (CDMAssociation) associations.elementAt(a);
            type = ca.getType();
            if (result == -1)
                result = type;
            else if (result != type)
            {
                log.warning("Warning: Relationship " + name + " has different type specification");
                result = -1;
                break;
            }
        }

        return result;
    }

    /**
     * Get the association that matches the source and target classes.
     *
     * @param src The source class or interface.
     * @param tar The target class or interface.
     * @return Either the CDMAssociation object or null.
     */
    public CDMAssociation getMatchingAssociation(CDMType src, CDMType tar)
    {
        CDMAssociation result = null;

        if (src != null && tar != null)
        {
            CDMAssociation tmp;
            CDMAssociation.End tend;
            CDMAssociation.End hend;

            // The first association in vector order whose end types have exactly these guids is
            // returned. Subtypes do not match, and each end's type must carry a guid.
            for (int a = 0; a < associations.size(); ++a)
            {
                tmp = (CDMAssociation) associations.elementAt(a);
                tend = tmp.participant[0];
                hend = tmp.participant[1];

                // compare source and target class guids
                if ((tend != null) && (hend != null))
                {
                    if (  tend.type.guid.equals(src.guid)
                       && hend.type.guid.equals(tar.guid))
                    {
                        result = tmp;
                        break;
                    }
                }
            }
        }

        return result;
    }

    public void trace()
    {
        log.fine("    Relationship-" + this);
    }

    public String typeName() { return "Relationship"; }
    public String shortTypeName() { return "R"; }

    public String applicableNamespace()
    {
        return "http://www.ibm.com/xmlns/swg/cdm/RelationshipTypes";
    }

    /**
     * Return a string description of this relationship.
     *
     * @return the string description of this relationship.
     */
    public String toString()
    {
        CDMAssociation a;
        String           result = name;

        // if there are any associations, make the name more specific
        if (associations != null && associations.size() > 0)
        {
            CDMType src;
            CDMType tar;

            // Only the first association is used to describe the endpoints.
            a = (CDMAssociation) associations.elementAt(0);

            if (a.participant[0] != null && a.participant[1] != null)
            {
                src = (CDMType) a.participant[0].type;
                tar = (CDMType) a.participant[1].type;

                if (src != null && tar != null)
                    result = name + "(between " + src + " and " + tar + ")";
            }
        }

        // A null name with no usable endpoints falls back to the id.
        if (result == null)
            result = id;

        return result;
    }
}
