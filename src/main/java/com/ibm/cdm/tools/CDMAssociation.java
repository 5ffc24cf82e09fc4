package com.ibm.cdm.tools;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

/** Association metadata in the CDM workbench.  All cardinalities are
  *   noted as an integer, where you should use (1) to specify
  *   one, (0) to specify zero, and (-1) to specify many.
  * 
  *  Type identifiers:  
  *  - inheritance (from superclass to subclass)
  *  - implements (from subclass to implemented interface)
  *  - aggregation
  *  - composition
  *  - naming rule
  * 
  */

public class CDMAssociation extends CDMInheritable {
    /**
     * Codes stored in type. UNKNOWNTYPE (-1) is the only negative one, and the class never sets
     * type itself.
     */
    public static final int UNKNOWNTYPE = -1;
    public static final int INHERITANCE = 1;
    public static final int IMPLEMENTS = 2;
    public static final int AGGREGATION = 3;
    public static final int COMPOSITION = 4;
    public static final int OTHER = 5;
    public static final int NAMINGRULE = 6;

    /**
     * Cardinality codes. MANY is -1 and stands for "*". UNKNOWN is -3 and marks a bound that was
     * never given; cardinalityValue prints it as "?".
     */
    public static final int ONE = 1;
    public static final int ZERO = 0;
    public static final int MANY = -1;    
    public static final int UNKNOWN = -3;
    
    /** Type of association */
    public int type;

    /** Two Association ends */
    public End[] participant;  // ends      
    
    // Relationship to which this association belongs,
    // if any.
    
    public CDMRelationship relationship;
	
	/**
	 * Starts at -1 in the constructor and is carried over by makeCopy.
	 */
	public int directionality;
    
    /** Make a new Association with the given name and id and type.
      * @param name Local name of association (not used)
      * @param id Id of the association
      * @param type Type of association
      */
    public CDMAssociation(CDMModel dm,String name,String id,int type) {
        // The name argument never reaches the superclass. The entity name is built from the id,
        // e.g. id "A12" gives "Association:A12".
        super(dm,"Association:" + id,id);
        log = Logger.getLogger("com.ibm.cdm.metadata.association");
        // Both ends always exist after construction, so participant[0] and participant[1] can be
        // read without null checks. Their fields may still be null.
        participant = new End[2];
        participant[0] = new End();
        participant[1] = new End();
        this.type = type;
        this.relationship=null;
		this.directionality=-1;
    }

	public int getDirectionality ()
	{
		return directionality;
	}
	
    public int getType() { return type; }

    /**
     * Maps "0", "1" and "*" to ZERO, ONE and MANY. Other numeric text keeps its value, e.g. "5"
     * gives 5. Null or non-numeric text gives UNKNOWN.
     */
    public static int parseCardinality(String card) {
        int value = CDMAssociation.UNKNOWN;
        if (card != null) {
            if (card.equals("0"))
                value = CDMAssociation.ZERO;
            else if (card.equals("1"))
                value = CDMAssociation.ONE;
            else if (card.equals("*"))
                value = CDMAssociation.MANY;
            else {
                value = CDMAssociation.UNKNOWN;
                try { value = Integer.parseInt(card); } catch (NumberFormatException ignore) {
                } catch (Exception nfe) { nfe.printStackTrace(); }
            }
        }
        return value;
    }
    
    /** Cardinality of the specified end */
    public String cardinalityToString(int i) {
        String str = "";
        // An end with both bounds UNKNOWN prints as "". Equal bounds print once, e.g. min=max=ONE
        // gives "[1]", while ZERO..MANY gives "[0..*]".
        if ((participant[i].minCardinality != UNKNOWN) || (participant[i].maxCardinality != UNKNOWN)) {
            if (participant[i].minCardinality != participant[i].maxCardinality)
                str = "[" + cardinalityValue(participant[i].minCardinality) + ".." + cardinalityValue(participant[i].maxCardinality) + "]";
            else
                str = "[" + cardinalityValue(participant[i].minCardinality) + "]";
        }
        return str;
    }

    /** Get printable value of the given cardinality */
    public static String cardinalityValue(int cardinality) {
        String value = "";
        switch(cardinality) {
            case UNKNOWN: value = "?"; break;
            case ZERO: value = "0"; break;
            case ONE: value = "1"; break;
            case MANY: value = "*"; break;
            // Counts that are not named codes print as plain numbers, e.g. 5 gives "5".
            default: value = "" + cardinality; break;
        }
        return value;
    }

    /** Get name of type of association */
    public String typeName() { return "Association"; }
    
    /** Printable form of the association */
    public String toString() {
        String info = "";
        String class1 = "(unknown-class)";
        String class2 = "(unknown-class)";
        String class1End = "(unknownend)";
        String class2End = "(unknownend)";
        if (participant[0].type != null)
            class1 = participant[0].type.name;
        if (participant[1].type != null)
            class2 = participant[1].type.name;
        if (participant[0].name != null)
            class1End = "("+participant[0].name+")";
        if (participant[1].name != null)
            class2End = "("+participant[1].name+")";
        // Produces text such as "A12 (owns: Computer(host)[1] to Disk(disks)[0..*])".
        info += id + " (" + relationshipName() + ": " + class1 +  class1End + cardinalityToString(0) + " to " + class2 + class2End + cardinalityToString(1) + ")";
        return info;
    }

    public String relationshipName() {
        String relname = "(unknown-relationship)";
        if (this.relationship != null)
            relname = this.relationship.name;
        return relname;
    }

    /** Make a copy of this Association but with a different name */
    public CDMAssociation makeCopy(String name) {
		// The copy's name and id are both the given name. Its ends are the fresh empty ones made
		// by the constructor, not the original's ends.
		CDMAssociation newassoc = null;
        Enumeration keys, elems;
        Object key, elem;

        // Make new object
        
        newassoc = new CDMAssociation (definingModel, name, name, this.type);
	
		// Copy all structural data over
				
        newassoc.relationship=this.relationship;
        newassoc.directionality=this.directionality;

        newassoc.parent = this.parent;
        newassoc.children = new Hashtable ();
        newassoc.comment = this.comment;
        newassoc.label = this.label;
        newassoc.shortLabel = this.shortLabel;
        newassoc.approvalStatus = this.approvalStatus;
        newassoc.externalStatus = this.externalStatus;
        newassoc.guid = this.guid;
        // The copy is always marked not generated, whatever the source says.
        newassoc.generated = false;
        newassoc.link = this.link;
        newassoc.nestingLevel = this.nestingLevel;
        newassoc.pkg = this.pkg;

        // The children table is new but holds the same child objects. Adding or removing entries
        // later on one side does not change the other.
        keys = children.keys ();
        while (keys.hasMoreElements ()) {
            key = keys.nextElement ();
            elem = children.get (key);
            newassoc.children.put (key, elem);
        }

        // The copy joins the original's relationship, so that relationship then lists both
        // associations.
        if (this.relationship != null)
            this.relationship.associations.addElement (newassoc);
		
		return newassoc;
    }

    /** Each association end has a name, a type, and a cardinality */
    public class End {
        /**
         * The defaults leave cardinalityToString returning "" until a bound is set.
         */
        public String name = "";
        public String id = null;
        public String assocendid = null;
        public CDMInheritable type = null;
        public int minCardinality = UNKNOWN;
        public int maxCardinality = UNKNOWN;
    }

}
