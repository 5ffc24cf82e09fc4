/*
 * Parses a datatype name into a base type, an optional maximum length, a multi-valued flag and
 * units, then gives the datatype a GUID made from its full name. The constructor finds the '(' ')'
 * '[' and '-' markers, and the earliest marker it finds ends the base type. toString and trace
 * report the parsed parts.
 */
package com.ibm.cdm.tools;

import com.ibm.cdb.guid.GuidFactory;
import com.ibm.cdm.CDMDefs;

import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CDMDatatype extends CDMEntity {
    
    /** Basetype of this datatype - excludes length and units*/
    public String baseType;

    /** Units for this datatype */
    public String units;
    
    /** Array subscript - applies only to datatypes with form Base[] */
    public boolean isMultiValued;
    
    /** MaxLength for this datatype */
    public int maxLength;
    
    /** Attributes using this datatype */
    public TreeMap usingAttributes;
    
    /** Factory for the namespace used for CDM datatypes.
        This is used to generate GUIDs for the datatypes
        when they are constructed */
    public static GuidFactory factory = null;
    
    /** Make a new Datatype */
    public CDMDatatype(CDMModel dm,String name,String id) {
        super(dm,name,id);
        log = Logger.getLogger("com.ibm.cdm.metadata.datatype");
        this.usingAttributes = new TreeMap();
        this.isMultiValued = false;

        // stop starts at the name length and shrinks to the earliest marker found, so baseType is
        // the text before every marker.
        int lengthstart,lengthend,multistart,multiend,unitstart,stop;

        lengthstart=name.indexOf('(');
        lengthend=name.indexOf(')');
        multistart=name.indexOf('[');
        multiend=name.indexOf(']');
        unitstart=name.indexOf('-');
        stop=name.length();

        // Only a marker at an index above zero counts, so a marker at index 0 is ignored. For
        // example, "String(32)" gives lengthstart 6, lengthend 9, maxLength 32 and stop 6.
        if (lengthstart>0) {
            log.finest("Length found on datatype "+name+"...\n");
            log.finest("   length start   = "+lengthstart+"\n");
            log.finest("   length end     = "+lengthend+"\n");
            String maxlength = name.substring(lengthstart+1,lengthend).trim();
            try {
                // If the text in the parentheses is not a number, maxLength keeps its default of 0
                // and a warning is logged.
                this.maxLength=Integer.parseInt(maxlength);
            } catch (NumberFormatException e) {
                log.log(Level.WARNING,"Invalid length spec on datatype "+name,e);
            }
            if (lengthstart<stop) stop=lengthstart;
        }

        if (multistart>0) {
            log.finest("Array spec found on datatype "+name+"...\n");
            log.finest("   array start   = "+multistart+"\n");
            log.finest("   array end     = "+multiend+"\n");
            this.isMultiValued=true;
            if (multistart<stop) stop=multistart;
            log.finest("   base end      = "+stop+"\n");
        }

        // Units take all text after the first '-' to the end of the name. For example,
        // "Integer-ms" gives units "ms", stop 7 and baseType "Integer".
        if (unitstart>0) {
            log.finest("Units found on datatype "+name+"...\n");
            log.finest("   unitstart    = "+unitstart+"\n");
            log.finest("   base end     = "+stop+"\n");
            this.units=name.substring(unitstart+1).trim();
            if (unitstart<stop) stop=unitstart;
            log.finest("   new base end = "+stop+"\n");
            log.finest("   original     = <"+name+">\n");
            log.finest("   unit substr  = <"+name.substring(unitstart+1)+">\n");
            log.finest("   remain       = <"+name.substring(0,stop)+">\n");
            log.finest("   trimmed      = <"+name.substring(0,stop).trim()+">\n");
            log.finest("   units        = <"+this.units+">\n");
        } 

        // For example, "String(10)[]" gives lengthstart 6 and multistart 10, so stop is 6,
        // baseType is "String", maxLength is 10 and isMultiValued is true.
        baseType = name.substring(0,stop).trim();
        log.finest("   basetype     = <"+baseType+">\n");
        log.finest("   id           = <"+id+">\n");
        // A length on a type other than String only logs a warning; the parsed maxLength is still
        // kept.
        if (lengthstart>0 && !baseType.equals("String")) {
            log.warning("Warning: Length specification made on data type other than String\n");
        }

        try {
             // The static factory is replaced on each construction. If GUID creation fails, the
             // stack trace is printed and guid is not assigned here.
             factory = new GuidFactory(CDMDefs.DTYPENS_GUID);
            this.guid = factory.createGuid(fullName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        log.finest("   datatype     = <"+this.toString()+">\n");
    }
    
    /**
     * With units, the output adds the identity hash in brackets, as in "Integer-ms[12345]";
     * without units only the base type is shown, with no length or array marker.
     */
    public String toString() {
        if (units!=null && units.length()>0) {
            return baseType+"-"+units+"[" + hashCode() + "]";
        }
        return baseType;
    }
    
    /** Visit this object and display 'useful' information */
    public void trace() {
        log.fine("Datatype: <"+this.name+">\n");
        log.fine("  - base: <"+baseType+">\n");
        log.fine("  - length: <"+maxLength+">\n");
        log.fine("  - multi-valued: <"+isMultiValued+">\n");
        log.fine("  - units: <"+units+">\n");
    }
    
    public String typeName() { return "Datatype"; }    

    public String shortTypeName() { return "D"; }

    public String applicableNamespace() { return "http://www.ibm.com/xmlns/swg/cdm/DataTypes"; }
}
