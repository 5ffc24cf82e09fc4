package com.ibm.cdm.tools;

import com.ibm.cdb.guid.Guid;
import com.ibm.cdb.guid.GuidFactory;
import com.ibm.cdm.CDMDefs;

import java.util.Vector;
import java.util.logging.Logger;

/**
 * An CDMNamingRule represents a naming rule of a naming policy contained within a CDM model.
 * Guids are generated for the naming rule and for its naming policy, based upon their full names.
 *
 */
public class CDMNamingRule extends CDMInheritable
{
    /** superior */
    public CDMType superior;
    public String superiorId;

    /** subordinate */
    public CDMClass subordinate;
    public String subordinateId;

    /** naming policy name */
    public String namingPolicy;
    public Guid namingPolicyGuid;

    /** mapped attributes (CDMNamingRule.Attribute) */
    public Vector attributes;

    /** instance id rule */
    public String rule;

    /** optional mask */
    public String mask;

    /** rule priority */
    public int priority;

    /** naming rule role name */
    public String nrRoleName;

    public boolean andSuperiorSubclasses;

    public boolean andSubordinateSubclasses;

    /**
     * A GUID factory for CDMNamingRules. This should be configured for this Class Type.
     */
    public static GuidFactory factory = null;
    
    /** superiorAttribute (ptr to CDMAttribute) */
    public CDMAttribute superiorAttribute;

    /** constructor */
    public CDMNamingRule(CDMModel model,
                         String namingPolicy,
                         String name,
                         String id,
                         CDMPackage pkg)
    {
        super(model, name, id);
        // pkg must be assigned before the guids below, because policyName() reads it.
        this.pkg = pkg;
        attributes = new Vector();
        mask = null;
        // This overrides the base default of "", so label can be null for naming rules.
        label = null;
        this.namingPolicy = namingPolicy;
        // This replaces the logger inherited from the model with a dedicated one.
        log = Logger.getLogger("com.ibm.cdm.metadata.namingrule");
        andSuperiorSubclasses = true;
        andSubordinateSubclasses = true;
        superiorAttribute = null;

        try
        {
            factory = new GuidFactory(CDMDefs.NAMERULENS_GUID);

            // Example: model "M", package "p", policy "P" and rule "r" give rule name "//M/p/P_r"
            // and policy name "//M/p/P". Both guids come from the same factory namespace. If an
            // exception occurs, only a stack trace is printed, leaving guid or namingPolicyGuid
            // null.
            guid = factory.createGuid(fullName());
            log.finest("--> creating guid for naming rule: " + fullName() + " = " + guid.toString() + "\n");
            namingPolicyGuid = factory.createGuid(policyFullName());
            log.finest("..> creating guid for naming policy: " + policyFullName() + " = " + namingPolicyGuid.toString() + "\n");
        }
        catch (Exception p)
        {
            p.printStackTrace();
        }
    }

    public String typeName() { return "NamingRule"; }
    public String shortTypeName() { return "N"; }

    public String toString()
    {
        // The superior and subordinate may still be unresolved; "(unknown)" marks either one that
        // is null.
        String result = "XDE-" + id;
        String spname = "(unknown)";
        String sbname = "(unknown)";

        if (superior != null)
            spname = superior.name;
        if (subordinate != null)
            sbname = subordinate.name;

        result += " (" + name + ": " + spname + " to " + sbname + ")";

        return result;
    }

    public String policyFullName()
    {
        String result = "";

        if (definingModel == null)
        {
            result = "//" + policyName();
        }
        else
        {
            result = "//" + definingModel.name + "/" + policyName();
        }

        return result;
    }

    /**
     * Return the path name for the policy.
     * @return The name of the policy.
     */
    public String policyName()
    {
        // Without a package the bare policy name is returned, so "P" stays "P" and with package
        // "p" becomes "p/P".
        String result = namingPolicy;

        if (pkg != null)
        {
            result = pkg.name + "/" + namingPolicy;
        }

        return result;
    }

    /**
     * Return the name of the naming rule.
     */
    public String getName()
    {
        // Example: "p/P_r". Unlike fullName(), this omits the model prefix.
        return policyName() + "_" + name;
    }

    public String fullName()
    {
        return policyFullName() + "_" + name;
    }

    public String shortname()
    {
        // This omits the package, so rules of equally named policies in different packages share a
        // short name.
        return namingPolicy + "_" + name;
    }

    public String applicableNamespace()
    {
        return "http://www.ibm.com/xmlns/swg/cdm/NamingRules";
    }

    public Attribute createAttribute()
    {
        // Attributes are kept in creation order, and the caller fills in the returned instance.
        Attribute a = new Attribute();

        attributes.add(a);
        return a;
    }

    /**
     * Sub-class to hold information about the attributes within a naming rule.
     */
    public class Attribute
    {
        public String name;         // name of attribute
        public Guid guid;           // guid of attribute in global space
        public boolean optional;    // true if attribute is optional
        public CDMAttribute reference;  // referenced attribute
        public String keyword;      // prefix (keyword) applied to attribute

        /** negative flag */
        public boolean negative;

        public Attribute()
        {
            name = "";
            guid = null;
            optional = false;
            reference = null;
            keyword = null;
            negative = false;
        }
    }
}
