package com.ibm.cdm.tools;

import com.ibm.cdb.guid.GuidFactory;
import com.ibm.cdm.CDMDefs;

import java.util.Vector;
import java.util.logging.Logger;

public class CDMAttribute extends CDMEntity {
    
    /**
     * Values for implicitAssocDir. Its initial 0 is neither direction.
     */
    public static final int IMPLICIT_ASSOC_DIR_FORWARD = 1;
    
    public static final int IMPLICIT_ASSOC_DIR_REVERSE = 2;
    
    /** Id of the datatype for this attribute */
    public String datatypeId = null;
    
    /** Datatype for this attribute */
    public CDMDatatype datatype = null;

    /** Type this attribute is defined on - the owner of this attribute */
    public CDMType definingType;
    
    /** Types that inherit this attribute */
    public Vector usingTypes;

    /** True if this is an implicit attribute generated from an association. */
    public boolean implicit = false;
    
    /** If this is an implicit attribute, this is the association that generated it */
    public CDMAssociation implicitAssoc;

    /** If the attribute is implicit, forward describes an attribute constructed
        from the first end of association.  Reverse implicit attributes are referenced
        from the second end of association. */
    public int implicitAssocDir = 0;
    
    /** True if this attribute is used in an implicit attribute for a superior class or an interface used by a superior class. */
    public boolean usedForSuperior = false;
    
    /** True if this attribute is defined read only. */
    public boolean readOnly = false;
    
    /** Factory for the namespace used for CDM attributes.
        This is used to generate GUIDs for the attributes
        when they are constructed */
    public static GuidFactory factory = null;
    
    /** Make a new Attribute */
    public CDMAttribute(CDMModel dm,String name,String id,CDMType owner) {
        super(dm,name,id);
        log = Logger.getLogger("com.ibm.cdm.metadata.attribute");
        this.definingType = owner;
        this.usingTypes = new Vector();
        // Registers itself in the model by id. A later attribute with the same id replaces this
        // one in that table.
        dm.attributes.put(id,this);
	    try {
		    // The shared static factory is replaced on every construction.
		    factory = new GuidFactory(CDMDefs.ATTRNS_GUID);
		    // Owners listed in FULLNAME_GUID hash fullName(). Other owners hash the short name
		    // instead, e.g. "//model/Person.Name". Any exception, including one from a null owner,
		    // is printed and leaves guid as the superclass set it.
		    if (FULLNAME_GUID.contains(definingType.shortname())) {		        
		        guid = factory.createGuid(this.fullName());
		    } else {
			    guid = factory.createGuid("//" + definingModel.name + "/" + definingType.shortname() + "." + name);
			}
		} catch (Exception e) {
		    e.printStackTrace();
		}    
    }
    
    /** Visit this object and trace 'useful' information */
    public void trace() {
        log.fine("    Attribute-"+this.toString()+":"+datatype+"\n");
    }

    /** Produce a fully qualified name for this attribute */
    public String fullName() {
        String full = "";
        if (definingModel == null)
            full = "//" + this.qualifiedName();
        else
	        full = "//" + definingModel.name + "/" + this.qualifiedName();
        return full;
    }

    /** Get local name of the attribute, which is the simple name preceeded by
        the name of the owner type, i.e. "Person.Name" */
    public String qualifiedName() {
        // Requires definingType to be non-null.
        return definingType.name + "." + this.name;
    }
    
    /** Type name for an attribute */
    public String typeName() { return "Attribute"; }    

    public String shortTypeName() { return "A"; }

    /** Name space for exported attributes */
    public String applicableNamespace() { return "http://www.ibm.com/xmlns/swg/cdm/AttributeTypes"; }

    /** Directory into which an exported attribute should be placed */
    public String definingRootDir() {
        // Without an owner this returns "error". Any owner that is not a CDMClass is placed under
        // "interfaces".
        String dirName = "error";
        if (definingType != null) {
            if (definingType instanceof CDMClass)
                dirName = "classes";
            else
                dirName = "interfaces";
        }
        return dirName;
    }

    /** Add a user (class or interface) to this attribute if isn't already there */
    public void addUser(CDMType user) {
        // Uses equals to skip types already present, so each user is kept once, in first-added
        // order.
        int found = 0;
        for (int i=0; i<usingTypes.size(); i++)
            if (((CDMType)usingTypes.elementAt(i)).equals(user))
                found = 1;
        if (found == 0)
            usingTypes.add(user);
    }
}
