package com.ibm.cdm.tools;

import com.ibm.cdb.guid.GuidFactory;
import com.ibm.cdm.CDMDefs;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * An CDMModel represents a UML model. It holds the classes, interfaces, attributes,
 * relationships, enumerations, packages and primitive types defined in it, and its guid
 * is derived from its full name.
 *
 */
public class CDMModel extends CDMEntity
{
    /** root class */
    public CDMClass root;

    /** container of significant elements */
    public Hashtable classes;
    public Hashtable interfaces;
    public Hashtable attributes;
    public Hashtable relationships;
    public Hashtable enumerations;
    public Hashtable packages;
    public Hashtable primitiveTypes;

    /** base package */
    public CDMPackage basePackage;

    /** major version */
    public int majorVersion;

    /** minor version */
    public int minorVersion;

    /** release level */
    public int releaseLevel;

    /**
     * A GUID factory for CDMModels. This should be configured for this Class Type.
     */
    public static GuidFactory factory = null;
    
    public CDMModel(Logger logger, String namespace, String id)
    {
        // a model has no defining model
        super(null, namespace, id);
        // Set here because the base constructor gets no model and so leaves log null.
        log = logger;

        root = null;
        classes = new Hashtable();
        interfaces = new Hashtable();
        attributes = new Hashtable();
        relationships = new Hashtable();
        enumerations = new Hashtable();
        packages = new Hashtable();
        primitiveTypes = new Hashtable();
        majorVersion = 0;
        minorVersion = 0;
        releaseLevel = 0;
        
        // create a base package for all appropriate contained outside an explicit package
        basePackage = new CDMPackage(this, "<base>", id);
        try
        {
            // The static factory is rebuilt on every model construction. The guid comes from
            // fullName(), which with no defining model is "//" + namespace. If creation fails,
            // only a stack trace is printed and guid stays null.
            factory = new GuidFactory(CDMDefs.MODELNS_GUID);
            guid = factory.createGuid(fullName());
        }
        catch (Exception p)
        {
            p.printStackTrace();
        }
    }

    public void trace()
    {
        log.fine("Model-" + this);

        Enumeration e;

        // Hashtable enumeration order is unspecified, so the trace order can vary between runs.
        e = classes.elements();
        while (e.hasMoreElements())
            ((CDMClass) e.nextElement()).trace();

        e = interfaces.elements();
        while (e.hasMoreElements())
            ((CDMInterface) e.nextElement()).trace();

        e = attributes.elements();
        while (e.hasMoreElements())
            ((CDMAttribute) e.nextElement()).trace();

        e = relationships.elements();
        while (e.hasMoreElements())
            ((CDMRelationship) e.nextElement()).trace();

        e = enumerations.elements();
        while (e.hasMoreElements())
            ((CDMEnumeration) e.nextElement()).trace();
    }

    public String typeName() { return "Model"; }
    public String shortTypeName() { return "M"; }

    public String applicableNamespace()
    {
        return "http://www.ibm.com/xmlns/swg/cdm/Models";
    }

    public String versionString()
    {
        // Example: versions 1, 2 and 0 give "1.2.0".
        return majorVersion + "." + minorVersion + "." + releaseLevel;
    }
}
