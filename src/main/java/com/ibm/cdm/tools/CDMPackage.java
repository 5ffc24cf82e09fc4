package com.ibm.cdm.tools;

import java.util.Hashtable;

/**
 * A CDMPackage represents a UML package within a model.  Note that there is always
 * a base package for every model.
 *
 */
public class CDMPackage extends CDMEntity
{
    /** content elements in the package */
    public Hashtable contents;

    /** diagrams defined inside the package */
    public Hashtable diagrams;

    public CDMPackage(CDMModel model, String name, String id)
    {
        super(model, name, id);
        contents = new Hashtable();
        diagrams = new Hashtable();
        // Registered by id. The base package uses the model's id as its key.
        model.packages.put(id, this);
    }

    public String typeName() { return "Package"; }
    public String shortTypeName() { return "P"; }

    public void add(CDMEntity e)
    {
        // Entries are keyed by simple name, so an equally named entity replaces an earlier one.
        // The entity's pkg is reset to this package.
        if ((e != null) && (e.name != null) && (e.name.length() > 0))
        {
            contents.put(e.name, e);
            e.pkg = this;
        }
        else
            log.severe("Unable to add entity " + e + " to package " + name + " because the entity was null or has no name.\n");
    }
}
