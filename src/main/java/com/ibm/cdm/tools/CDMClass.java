package com.ibm.cdm.tools;

import com.ibm.cdb.guid.Guid;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

public class CDMClass extends CDMType {

    /** Interfaces that this class implements */
    public Hashtable interfaces = new Hashtable();

    /** Flag indicating whether Class is also an Association */
    public boolean isAssociationClass = false;
    
    /** If we are an association class, the relationship we derive from */
    public CDMRelationship assoc;
    
    /** Initial assocation id, resolved later */
    public String assocId;
    
    public int numattrs;
    
    public int numrelns;
    
    public int numnames;
    
    /** Make a new, empty class */
    public CDMClass(CDMModel dm,String name,String id) {
        super(dm,name,id);
        // A class named "root" is treated as a dummy.
        isDummy = ((name != null) && (name.equals("root")));
        this.numattrs = 0;
        this.numrelns = 0;
        this.numnames = 0;
        dm.classes.put(id,this);
    }
    
    /** Visit this object and display 'useful' information */
    public void trace() {
        super.trace();
        Enumeration ienum = interfaces.elements();
        while (ienum.hasMoreElements()) {
            CDMInterface impl = (CDMInterface)ienum.nextElement();
            log.fine("     - implements interface: "+impl.name+"\n");
        }
    }

/** Method to determine the set of types emulated by this class.
    This method adds the superclasses, this class and the interfaces
    it implements to the given vector. */

    public void determineEmulatedTypes(Vector output) {
        
        // Fills output in order: superclasses from the root down, then this class, then what each
        // interface adds. Nothing here removes duplicates.
        if (output != null) {
            
            if ( parent != null) 
                parent.determineEmulatedTypes(output); 
 
            output.add (this);
            
            Enumeration keys = interfaces.elements();
            while (keys.hasMoreElements()) {
                ((CDMInterface)keys.nextElement()).determineEmulatedTypes(output);
            }            
        }
        else
            log.severe("Error: CDMClass::determineEmulatedTypes() called with null argument\n");
    }

    /** Type name for a class */
    public String typeName() { return "Class"; }    

    public String shortTypeName() { return "C"; }

    /* Return whether the relationship of the given type is supported
         'as the source' for this type by this class, given the directionality */

    public boolean allowedAsRelationshipSource (Guid relguid, Guid targguid, boolean checkbi) {

        // Search order is this class's own source associations, then its interfaces, then its
        // superclasses. The first match returns true.
        log.finer ("    checking to see if relationship " + relguid.toString () + " is supported as source in class " + name + " to target " + targguid + "\n");
       
        CDMAssociation entry = null;
        CDMType target;
        Enumeration dmenum = null;
        
        dmenum = associationsAsSource.elements();
        while (dmenum.hasMoreElements ()) {
            entry = (CDMAssociation)dmenum.nextElement();
            // participant 1 is the target end
            target = (CDMType)entry.participant[1].type;
            // With checkbi set, the target must also accept the relationship back toward this
            // class. That inner call passes false, so the mutual check stops after one level
            // instead of recursing.
            if (entry.relationship != null && entry.relationship.guid != null && entry.relationship.guid.equals (relguid) &&
                target != null && (checkbi == false || target.allowedAsRelationshipTarget (relguid, this.guid, false)))
                {
                    log.finer ("    .. found relationship supported as source in class " + name + "\n");
                    return true;
                }
        }
            
        // check interfaces implemented by this class
               
        dmenum = interfaces.elements();
        while (dmenum.hasMoreElements ()) {
            if (((CDMInterface)dmenum.nextElement()).allowedAsRelationshipSource (relguid, targguid, checkbi) == true) {
                log.finer ("    .. found relationship supported as source in interface implemented by class " + name + "\n");
                return true;
            }
        }
        
        // Check superclasses for existence of relationship as source - this is data-dependent 
        // i.e. if the relationship is asserted to the superclass, that means that all subclasses
        // support it.
        
        if (parent != null) {
            log.finer (".. checking parent class " + parent.name + " to see if relationship " + relguid.toString () +
                   " is supported as source\n"); 
            // A class's parent must be a CDMClass, or this cast fails.
            if (((CDMClass)parent).allowedAsRelationshipSource (relguid, targguid, checkbi)) {
                log.finer ("    .. relationship " + relguid.toString() + " is supported in superclass as source\n");
                return true;
            }
        }
        
        log.finer ("    .. relationship " + relguid.toString () + " not supported as source in class " + name + " with entity " + targguid + "\n");
        
        return false;
    }
    
    /* Return whether the relationship of the given type is supported
         'as the target for something' by this class, given the directionality */
   
    public boolean allowedAsRelationshipTarget (Guid relguid, Guid srcguid, boolean checkbi) {
  
        // Mirror of allowedAsRelationshipSource, with participant 0 as the far end.
        log.finer ("    checking to see if relationship " + relguid + " is supported as target in class " + name + "\n");
        
        CDMAssociation entry = null;
        CDMType source;
        Enumeration dmenum = null;
            
        dmenum = associationsAsTarget.elements();
        while (dmenum.hasMoreElements ()) {
            entry = (CDMAssociation)dmenum.nextElement();
            // participant 0 is the source end
            source = (CDMType)entry.participant[0].type;
            if (entry.relationship != null && entry.relationship.guid != null && entry.relationship.guid.equals (relguid) &&
                source != null && (checkbi == false || source.allowedAsRelationshipSource (relguid, this.guid, false))) {
                log.finer ("    .. found relationship supported as target in class " + name + "\n");
                return true;
            }
        }        
        
        dmenum = interfaces.elements();
        while (dmenum.hasMoreElements ()) {
            if (((CDMInterface)dmenum.nextElement()).allowedAsRelationshipTarget (relguid, srcguid, checkbi)) {
                log.finer ("    .. found relationship supported as target in interface implemented by class " + name + "\n"); 
                return true;
            }            
        }
        
        if (parent != null) {
            log.finer ("    .. checking parent class " + parent.name + " to see if relationship " + relguid.toString () + " is supported as target\n"); 
            if (((CDMClass)parent).allowedAsRelationshipTarget (relguid, srcguid, checkbi)) { 
                log.finer ("    .. relationship " + relguid.toString() + " is supported in superclass as target\n");
                return true;
            }
        }
        
        log.finer ("    .. relationship not supported as target in class " + name + " with entity " + srcguid + "\n");
        return false;
    }    
    
    /** Return true if this class contains the given interface */
    public boolean containsInterface(Guid iguid) {
        
        // Only interfaces are tested, each through includesInterface, then superclasses. This
        // class's own guid is not compared.
        Enumeration dmenum = interfaces.elements();

        while (dmenum.hasMoreElements ()) {
            CDMInterface intf = (CDMInterface)dmenum.nextElement();
            if (intf.includesInterface (iguid) == true)
                return true;
        }
        
        if (parent != null)
            return ((CDMClass)parent).containsInterface (iguid);
        
        return false;
    }
    
    
    /** Return true if this class or any of its ancestors contains the given attribute,
         or if any supported attribute (interfaces (or their parents)) define it. */

    public boolean containsAttribute (Guid guid) {
        
        CDMAttribute entry = null;
        Enumeration elist = attributes.elements();
        
        while (elist.hasMoreElements ()) {
            entry = (CDMAttribute)elist.nextElement();
            // Every non-null attribute entry must have a guid, or equals fails.
            if (entry != null && entry.guid.equals(guid))
                return true;
        }
        
        Enumeration dmenum = interfaces.elements();
        while (dmenum.hasMoreElements ()) {
            if (((CDMInterface)dmenum.nextElement()).containsAttribute (guid))
                return true;
        }
        
        if (parent != null) {
            return ((CDMClass)parent).containsAttribute (guid);
        }
        
        return false;
    }
    
    public CDMAttribute containsAttributeByName (String name) {
        return this.containsAttributeByName (name, false);
    }

    /** Return the attribute with the given name if this class, its interfaces
         or its superclasses contain it, otherwise null. */

    public CDMAttribute containsAttributeByName (String name, boolean rootonly) {
        
        CDMAttribute entry = null;
        Enumeration elist = attributes.elements();
        
        while (elist.hasMoreElements ()) {
            entry = (CDMAttribute)elist.nextElement();
            if (entry != null && entry.name.equals(name))
                return entry;
        }
        
        Enumeration dmenum = interfaces.elements();
        while (dmenum.hasMoreElements ()) {
            entry = ((CDMInterface)dmenum.nextElement()).containsAttributeByName (name, rootonly);
			if (entry != null)
	            return entry;
        }
		
		if (parent != null)
			return ((CDMClass)parent).containsAttributeByName (name, rootonly);
        
        return null;
    }

    /** Add all interfaces implemented or inherited by this class to the given hash table; they
        are indexed by guid and include supported interfaces from superclasses */

    public void getInterfaces (Hashtable output) {

        // A null table is ignored. Keys come from the interfaces' getInterfaces, so the same
        // interface reached twice is stored once.
        if (output != null) {
            Enumeration entries = interfaces.elements ();
            while (entries.hasMoreElements())
                ((CDMInterface)entries.nextElement()).getInterfaces (output);
            if (parent != null)
	            ((CDMClass)parent).getInterfaces (output);
        }
    }
    
    /** Add all superclasses of this class to the given hash table; they
        are indexed by guid */

    public void getSuperclasses (Hashtable output) {

        if (output != null) {
            // Includes this class itself. The entry is keyed by guid, so a class reached twice is
            // stored once.
            output.put (guid,this);
            if (parent != null)
	            ((CDMClass)parent).getSuperclasses (output);
        }
    }
    
    /** Return true if this class or some superclass matches the given name */
    public boolean isSuperClassByName(String name ){
        // name must not be null. It is compared with full names such as "core/Relationship".
        CDMClass cl = this;
        while( null != cl ){
            if(  name.equals( cl.name )  ){
                return true;
            }
            
            cl = (CDMClass)cl.parent;
        }
        
        return false ;
    }
    
    /** Return true if this class is or derives from core/Relationship */
    public boolean isRalationShipClass(){
        return this.isSuperClassByName( "core/Relationship" );
    }
    
    
    /** Get the naming policy associated with this class, if any */
    public String getNamingPolicy () {
 
        // The nearest policy wins: the first non-null name found walking up the superclass chain.
        if (namingPolicyName != null)
            return namingPolicyName;
        
        if (parent != null)
	        return ((CDMClass)parent).getNamingPolicy ();
        
        return null;
    }
	
    /**
     * A null amap returns at once. members must be non-null whenever a rule qualifies. Rules are
     * taken from this class's policy, then from interfaces, then from superclasses.
     */
    public void getNamingAttributes (CDMMetadata meta, TreeMap amap, Vector members, int usagelevel) {
		
		if (amap == null) return;

		Vector naminglist;
		CDMNamingRule namingrule;
		int i, j;
		CDMNamingRule.Attribute namingmember;
		
	    if (namingPolicyName != null) {
	        // namingPolicyName is used as the key into namingPoliciesByGuid.
	        naminglist = (Vector)meta.namingPoliciesByGuid.get (namingPolicyName);
			if (naminglist != null) {
		        for (i=0; i<naminglist.size(); i++) {
		            namingrule = (CDMNamingRule)naminglist.elementAt(i);
		            // A rule qualifies only when its subordinate is set and that subordinate's
		            // approvalStatus is at least usagelevel.
		            if (namingrule.subordinate != null && namingrule.subordinate.approvalStatus >= usagelevel) {
		                members.add(meta.newCharacteristic (namingrule, this));
		                for (j=0; j<namingrule.attributes.size(); j++) {
		                    namingmember = (CDMNamingRule.Attribute)namingrule.attributes.elementAt(j);
		                    // Keyed by the attribute's guid string, so an attribute named by
		                    // several rules is stored once. members, by contrast, can repeat.
		                    amap.put (namingmember.reference.guid.toString(), namingmember.reference);
		                }
		            } 
		        }
			} else
				System.out.println ("Error: Unable to locate naming policy " + namingPolicyName);
	    }
		
	    Enumeration entries = interfaces.elements ();
	    while (entries.hasMoreElements())
	        ((CDMInterface)entries.nextElement()).getNamingAttributes (meta, amap, members, usagelevel);
		
	    if (parent != null)
		    ((CDMClass)parent).getNamingAttributes (meta, amap, members, usagelevel);
	}
	
	
	
}
