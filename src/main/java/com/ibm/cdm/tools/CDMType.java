package com.ibm.cdm.tools;

import com.ibm.cdb.guid.Guid;
import com.ibm.cdb.guid.GuidFactory;
import com.ibm.cdm.CDMDefs;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Root of the class hierarchy for CDM types.
 */

public class CDMType extends CDMInheritable
{
// attributes specific to types
public Hashtable attributes;                    // hash of CDMAttributes
public Hashtable associationsAsSource;          // if we're a source in a rel, add Association HERE
public Hashtable associationsAsTarget;
public Guid namingPolicy = null;                // guid of naming policy
public String namingPolicyName = null;          // allow space for generator to put name of naming policy
public Hashtable namingRulesAsSuperior;         // naming rules which refer to this class as superior
public Hashtable namingRulesAsSubordinate;      // naming rules which refer to this class as subordinate
public static GuidFactory factory = null;

public CDMType(CDMModel model, String name, String oid)
{
    super(model, name, oid);
    // This runs after the superclass constructor, so any package set there is discarded.
    pkg = null;  // assume no default package initially

    attributes = new Hashtable();
    associationsAsSource = new Hashtable();
    associationsAsTarget = new Hashtable();
    namingRulesAsSuperior = new Hashtable();
    namingRulesAsSubordinate = new Hashtable();

    String shortname = shortname();
    // - for classes listed in FULLNAME_GUID, build the guid from the full name
    // - otherwise, build it from the model and the short class name
    if (FULLNAME_GUID.contains(shortname))
    {
        this.guid = makeGuid(fullName());
    }
    else
    {
        // For a model named core and a short name Server, the guid is made from "//core/Server".
        // definingModel must already be set by the superclass constructor, or this line throws.
        this.guid = makeGuid("//" + definingModel.name + "/" + shortname);
    }
}

/**
 * All CDMType guids come from one static factory, built on first use with the class namespace
 * constant. Any failure is only printed and null is returned, so a type's guid can be null.
 */
public static Guid makeGuid(String fullClassName)
{
    Guid g = null;
    try {
        if (factory == null)
        {
            factory = new GuidFactory(CDMDefs.CLASSNS_GUID);
        }
        g = factory.createGuid(fullClassName);
    } catch (Exception ex)
    {
            ex.printStackTrace();
    }
    return g;
}

public void trace()
{
    super.trace();
    Enumeration e = attributes.elements();
    while (e.hasMoreElements())
    {
        CDMAttribute atr = (CDMAttribute)(e.nextElement());
        log.fine("     - includes attribute: " + atr.name + "\n");
    }
    // trace the outgoing relationships
    Enumeration r = associationsAsSource.elements();
    while (r.hasMoreElements())
    {
        CDMAssociation a = (CDMAssociation)(r.nextElement());
        CDMRelationship rl = a.relationship;

        if (a != null)
        {
            // When this type is the source, participant[1] is the other end. A missing
            // participant, or one without a type, is logged as <unknown>.
            if (a.participant[1] == null)
            {
                log.fine("     - source in relationship: " + rl.name + " to <unknown>\n");
            }
            else if (a.participant[1].type == null)
            {
                log.fine("     - source in relationship: " + rl.name + " to <unknown>\n");
            }
            else
            {
                log.fine("     - source in relationship: " + rl.name + " to " +   a.participant[1].type.name + "\n");
            }
        }
        else
        {
            log.fine("     - source in relationship: " + rl.name + " to <unknown>\n");
        }
    }

    // trace the incoming relationships
    r = associationsAsTarget.elements();
    while (r.hasMoreElements())
    {
        CDMAssociation a = (CDMAssociation)(r.nextElement());
        CDMRelationship rl = a.relationship;

        if (a != null)
        {
            // When this type is the target, the other end is participant[0].
            if (a.participant[0] == null)
            {
                log.fine("     - target in relationship: " + rl.name + " from <unknown>\n");
            }
            else if (a.participant[0].type == null)
            {
                log.fine("     - target in relationship: " + rl.name + " from <unknown>\n");
            }
            else
            {
                log.fine("     - target in relationship: " + rl.name + " from " +   a.participant[0].type.name + "\n");
            }
        }
        else
        {
            log.fine("     - target in relationship: " + rl.name + " from <unknown>\n");
        }
    }
}

/**
 * Subclasses must override this. The base version only logs a warning and changes nothing.
 */
public void determineEmulatedTypes(Vector root)
{
    // subclasses must override this method
    log.warning("Warning: determineEmulatedTypes() called in CDMType should never happen ... it should resolve to a subclass\n");
}

/**
* Returns the name used for this kind of entity within the Generator classes.
**/
public String typeName() { return "Type"; }
public String shortTypeName() { return "T"; }
/** Returns the namespace in which this kind of entity is used. */
public String applicableNamespace() { return "http://www.ibm.com/xmlns/swg/cdm/ClassTypes"; }

/**
* Return a boolean indicating whether objects of this type
* may take part in a relationship with the given roles.
*******************************************/
  public boolean allowedAsRelationshipSource(Guid role1Guid, Guid role2Guid, boolean strictConformance)
  { return false; }  // CDMType implementation just refuses everything ... override for actual work
  public boolean allowedAsRelationshipTarget(Guid role1Guid, Guid role2Guid, boolean strictConformance)
  { return false; }  // CDMType implementation just refuses everything ... override for actual work

/**
* Returns true if this type's attribute table holds an attribute with the given guid.
* Returns false if not.
*/

public boolean containsAttribute(Guid guid)
{
    log.finest("    checking for attribute with guid = " + guid + " in class " + name + "\n");
    // This is a linear scan that matches by guid, not by table key. Every stored attribute must
    // have a non-null guid, or the equals call throws.
    Enumeration e = attributes.elements();
    while (e.hasMoreElements())
    {
        CDMAttribute ca = (CDMAttribute)(e.nextElement());
        log.finest("    comparing against attribute " + ca.name + "[" + ca.guid + "]\n");
        if (ca.guid.equals(guid))
        {
            log.finest("    guids match, returning true\n");
            return true;
        }
    }
    log.finest("    checked all attributes, not found\n");
    return false;
}

/**
* Looks for an attribute with the given name and returns it.
* This base implementation always returns null.
* You should always check the return value for null.
*******************************************/
public CDMAttribute containsAttributeByName(String tag)
{
    CDMAttribute na = null;
    return na;
}

/**
 * Subclasses must override this. The base version only logs, and leaves sequence and
 * zoneAttributeStack untouched.
 */
public void getNamingAttributes(CDMMetadata m, TreeMap sequence, Vector zoneAttributeStack, int flattenSet)
{  log.severe("Error: getNamingAttributes() called in CDMType ... should be called in subclass\n"); }

/************************************************
* Method: dumpAssociations
* Logs the associations of this type, as source and as target.
***************************/
public void dumpAssociations()
{
    // Each association is printed through its own string form.
    log.fine("Associations for " + name + " [XDE-" + id + "]\n");
    log.fine("  as source:\n");
    Enumeration r = associationsAsSource.elements();
    while (r.hasMoreElements())
    {
        CDMAssociation a = (CDMAssociation)(r.nextElement());
        log.fine("    " + a + "\n");
    }
    log.fine("  as target:\n");
    r = associationsAsTarget.elements();
    while (r.hasMoreElements())
    {
        CDMAssociation a = (CDMAssociation)(r.nextElement());
        log.fine("    " + a + "\n");
    }
}
}
