/*
 * Compares an old and a new version of a parsed metadata model and writes a plain-text report of
 * what was added, deleted, modified or left unchanged. main parses two XMI files, then resolves
 * and indexes both models, then calls compareMetadata. compareMetadata walks classes, interfaces,
 * attributes, enumerations, relationships and naming rules by guid and files each guid into one of
 * four maps for its kind. Check methods return vectors of Change records, kept free of repeats by
 * NewVector, and these vectors become the values of the modified and unchanged maps. main then
 * reads the maps back and renders class changes through diffstring with the link markup removed.
 */
package com.ibm.cdm.tools;

import com.ibm.cdb.guid.Guid;
import com.ibm.cdm.CDMDefs;

import java.io.FileWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * This class implements methods to compare two versions of the
 * Common Data Model, and report the differences in a textual
 * format.
 */
public class Comparator extends Generator {
	
	// references to old and new versions of the metadata being compared
	
	public CDMMetadata oldmetadata;
	/**
	 * newmetadata and oldmetadata above are the two models under comparison, and every check
	 * method reads them. Guids found only in newmetadata count as additions and guids found only
	 * in oldmetadata count as deletions. main sets their approval level, resolves them and indexes
	 * them before compareMetadata runs.
	 */
	public CDMMetadata newmetadata;
	
	// hash tables recording differences in the metadata
	
	public HashMap classesToBeAdded;
	/**
	 * Every map below is keyed by Guid. The added and deleted maps store null values and serve
	 * only as sets. The modified maps hold the non-empty change vector returned by the matching
	 * check method, and the unchanged maps hold the empty one. compareMetadata fills them in
	 * place, so a second call on the same instance adds to whatever the first call left.
	 */
	public HashMap classesToBeDeleted;
	public HashMap classesToBeModified;
	public HashMap classesWithNoChange;
	
	public HashMap interfacesToBeAdded;
	public HashMap interfacesToBeDeleted;
	public HashMap interfacesToBeModified;
	public HashMap interfacesWithNoChange;
	
	public HashMap attributesToBeAdded;
	public HashMap attributesToBeDeleted;
	public HashMap attributesToBeModified;
	public HashMap attributesWithNoChange;
	
	public HashMap enumerationsToBeAdded;
	public HashMap enumerationsToBeDeleted;
	public HashMap enumerationsToBeModified;
	public HashMap enumerationsWithNoChange;
	
	public HashMap relationshipsToBeAdded;
	public HashMap relationshipsToBeDeleted;
	public HashMap relationshipsToBeModified;
	public HashMap relationshipsWithNoChange;
	
	public HashMap namingRulesToBeAdded;
	public HashMap namingRulesToBeDeleted;
	public HashMap namingRulesToBeModified;
	public HashMap namingRulesWithNoChange;

    /**
     * Per-change messages go to this logger at levels from finest to severe, separately from the
     * Change records that reach the report file. The logger's own configuration decides which of
     * these messages appear.
     */
    private Logger log = Logger.getLogger("com.ibm.cdm.tools.comparator");

    /**
     * These definitions are for the ID values used in globally unique identifiers
     */
    
    public final static String MODELID          = "1";
    public final static String CLASSID          = "3";
    public final static String INTERFACEID      = "4";
    public final static String RELATIONSHIPID   = "5";
    public final static String ATTRIBUTEID      = "6";
    
    /**
     * These definitions refer to the various types of changes
     * that can occur in a class
     */
    
    public static final int UNKNOWN_CHANGE = 0;
    /**
     * These are the values for Change.type. diffstring switches on them to pick its wording, and
     * NewVector compares them when deciding whether a change repeats one already held.
     */
    public static final int SUPERCLASS_CHANGE = 1;
    public static final int INTERFACE_CHANGE = 2;
    public static final int ABSTRACT_CHANGE = 3;
    public static final int NAMING_RULE_CHANGE = 4;
    public static final int ATTRIBUTE_CHANGE = 5;
    public static final int RELN_TARGET_CHANGE = 6;
    public static final int RELN_SOURCE_CHANGE = 7;
    public static final int DATATYPE_CHANGE = 8;
    public static final int UNITS_CHANGE = 9;
    public static final int MAXLENGTH_CHANGE = 10;
    public static final int MULTIVALUE_CHANGE = 11;
    public static final int ENUMVAL_CHANGE = 12;
    public static final int RELN_SOURCE_CARD_CHANGE = 13;
    public static final int RELN_TARGET_CARD_CHANGE = 14;
    public static final int APPROVAL_STATUS_CHANGE = 15;
    
    public static final int NAMING_POLICY_CHANGE = 16;
    public static final int NAMING_SUPERIOR_CHANGE = 17;
    public static final int NAMING_SUBORDINATE_CHANGE = 18;
    public static final int NAMING_ATTRIBUTE_CHANGE = 19;
    public static final int NAMING_KEYWORD_CHANGE = 20;
    public static final int NAMING_PRIORITY_CHANGE = 21;
    public static final int NAMING_AND_SUPSUB_CHANGE = 22;
    public static final int NAMING_AND_SUBSUB_CHANGE = 23;
    
    /**
     * These definitions refer to the various values
     * that can be set as a sub-type modifier for a change
     */

    public static final int MOD_NONE = 0;
    /**
     * These are the values for Change.mod, telling whether the referenced item was added, removed
     * or altered. MOD_NONE marks a change with no direction, such as a differing base type or max
     * length.
     */
    public static final int MOD_ADD = 1;
    public static final int MOD_DEL = 2;
    public static final int MOD_CHG = 3;
    
    /**
     * These are the values for Change.severity, a separate scale from the mod values even though
     * both start at zero. severity() turns them into the suffix shown after each change, and
     * MOD_ERROR and MOD_SEVERE produce the same text.
     */
    public static final int MOD_UNKNOWN = 0;
    public static final int MOD_INFO = 1;
    public static final int MOD_WARNING = 2;
    public static final int MOD_ERROR = 3;
    public static final int MOD_SEVERE = 4;
    
    /**
     * This report file name is used when no -difffile option is given. It has no directory part,
     * so the file is created relative to the working directory.
     */
    public static final String DEFAULT_COMPARISON_FILE = "CDM-Differences.txt";

    public static void main (String args[])
    {
    	String difffile = DEFAULT_COMPARISON_FILE;
    	String oldfile = null;
    	String newfile = null;
    	boolean terse = false;     // turn off reporting of entries that did not change
    	
    	/* parse command line arguments */
    	
    	for ( int i=0 ; i<args.length ; i++ ) {
    		// Arguments starting with a dash are options. -limit and -difffile take the following
    		// argument as their value and advance i past it, so that value is not also read as a
    		// file name. When such an option comes last, only a message is printed and the default
    		// stays in effect.
    		if ( args[i].startsWith("-") ) {
    			// The approval level goes to the inherited setApprovalLevel. main later copies the
    			// resulting chosenApprovalLevel into both models, and compareMetadata compares
    			// class approval status against it.
    			if ( args[i].equals("-limit") ) {
    				if ( i < args.length-1 )
    					setApprovalLevel(args[++i]);
    				else
    					System.err.println("-limit specified, but no approval level found");
    			}
    			else if ( args[i].equals("-terse") ) {
    				terse = true;
    			}
    			else if ( args[i].equals("-difffile") ) {
    				if ( i < args.length-1 )
    					difffile = args[++i];
    				else
    					System.err.println("-difffile specified, no filename given as next parameter");
    			}
    			else
    				System.err.println("Skipping unknown parameter " + args[i]);
    		}
    		else {
    			// For positional arguments, the first names the old model and each later one
    			// overwrites newfile, so the last one wins. For example, a.xml b.xml c.xml gives
    			// old a.xml and new c.xml.
    			if ( oldfile == null )
    				oldfile = args[i];
    			else
    				newfile = args[i];
    		}
    	}
    	
        // This check runs only after argument parsing. With no arguments the loop above does
        // nothing, so usage is printed and the program exits with status 0.
        if ( args == null || args.length < 1 ) {
            System.out.println ("Usage: java com.ibm.cdm.tools.Comparator <old xml> <new xml> [ <output file> ]");
            System.exit(0);
        }

        // Any Throwable from parsing, resolution, comparison or writing is caught at the end of
        // main, which prints the stack trace and returns normally, so the exit status does not
        // reflect the failure.
        try {

        	// parse the old and new files
        	
            System.out.println ("Old metadata file:  " + oldfile);
            System.out.println ("New metadata file:  " + newfile);
            System.out.println ("Comparison results: " + difffile);
            
            XMIParser oldxml = new XMIParser ();
            XMIParser newxml = new XMIParser ();
            
            // Both files must parse with a return value of 0. Because && short-circuits, the new
            // file is never parsed when the old one fails, and in that case no report file is
            // created.
            if ( oldxml.processDocument(oldfile) == 0 && newxml.processDocument(newfile) == 0 ) {
            	
                /* build the comparator from the two parsed models and resolve them */
            	
                Comparator compare = new Comparator(oldxml.getMetadata(), newxml.getMetadata());
                
                System.out.println ("");
                System.out.println ("Performing metadata resolution on old version ...");
                // The approval level is set on each model before resolve() runs on it. resolve,
                // listProblems and loadIndex each run on both models before the comparison reads
                // their guid tables.
                compare.oldmetadata.chosenApprovalLevel = chosenApprovalLevel;
                compare.newmetadata.chosenApprovalLevel = chosenApprovalLevel;
                compare.oldmetadata.resolve();
                System.out.println ("Metadata resolution complete on old version");
                System.out.println ("Performing metadata resolution on new version ...");
                compare.newmetadata.resolve();
                System.out.println ("Metadata resolution complete on new version");
                
                System.out.println ("");
                // Problems found during resolution are listed for the old model and then the new
                // one, before any comparison output appears.
                compare.oldmetadata.listProblems();
                compare.newmetadata.listProblems();
                
                compare.oldmetadata.loadIndex();
                compare.newmetadata.loadIndex();
                
                /* compare the two metadata models */
                
                System.out.println ("Comparing versions of the Common Data Model");
                // compareMetadata fills the 24 result maps. It catches its own exceptions, so a
                // failure partway through leaves the later kinds empty, and the report is still
                // written from whatever was filled.
                compare.compareMetadata();
                System.out.println ("Metadata comparison complete");
                
                // write out differences
                
                FileWriter fw = new FileWriter(difffile);
                // The finally block closes the writer even when a write throws. The exception
                // still reaches the outer catch, which leaves a partial report on disk.
                try {
                
                fw.write("======================================================================================\n");
                fw.write("                                   Old Metadata\n");
                fw.write("======================================================================================\n");
                // For each kind, the first number is the size of the id-keyed table. The number in
                // parentheses is the size of the guid-keyed list table, where entries sharing a
                // guid count once. Associations have only the first count and relationships only
                // the second.
                fw.write("  - number of models        = " + compare.oldmetadata.modelsById.size() + " (" + compare.oldmetadata.modelList.size() + " unique)\n");
                fw.write("  - number of classes       = " + compare.oldmetadata.classesById.size() + " (" + compare.oldmetadata.classList.size() + " unique)\n");
                fw.write("  - number of interfaces    = " + compare.oldmetadata.interfacesById.size() + " (" + compare.oldmetadata.interfaceList.size() + " unique)\n");
                fw.write("  - number of attributes    = " + compare.oldmetadata.attributesById.size() + " (" + compare.oldmetadata.attributeList.size() + " unique)\n");
                fw.write("  - number of associations  = " + compare.oldmetadata.associationsById.size() + "\n");
                fw.write("  - number of relationships = " + compare.oldmetadata.relationshipList.size() + " unique\n");
                fw.write("  - number of datatypes     = " + compare.oldmetadata.datatypesById.size() + " (" + compare.oldmetadata.datatypeList.size() + " unique)\n");
                fw.write("  - number of enumerations  = " + compare.oldmetadata.enumerationsById.size() + " (" + compare.oldmetadata.enumerationList.size() + " unique)\n");
                fw.write("======================================================================================\n");
                fw.write("                                   New Metadata\n");
                fw.write("======================================================================================\n");
                fw.write("  - number of models        = " + compare.newmetadata.modelsById.size() + " (" + compare.newmetadata.modelList.size() + " unique)\n");
                fw.write("  - number of classes       = " + compare.newmetadata.classesById.size() + " (" + compare.newmetadata.classList.size() + " unique)\n");
                fw.write("  - number of interfaces    = " + compare.newmetadata.interfacesById.size() + " (" + compare.newmetadata.interfaceList.size() + " unique)\n");
                fw.write("  - number of attributes    = " + compare.newmetadata.attributesById.size() + " (" + compare.newmetadata.attributeList.size() + " unique)\n");
                fw.write("  - number of associations  = " + compare.newmetadata.associationsById.size() + "\n");
                fw.write("  - number of relationships = " + compare.newmetadata.relationshipList.size() + " unique\n");
                fw.write("  - number of datatypes     = " + compare.newmetadata.datatypesById.size() + " (" + compare.newmetadata.datatypeList.size() + " unique)\n");
                fw.write("  - number of enumerations  = " + compare.newmetadata.enumerationsById.size() + " (" + compare.newmetadata.enumerationList.size() + " unique)\n");
                fw.write("======================================================================================\n");
                fw.write("                                    Comparison:\n");
                fw.write("======================================================================================\n");

                // Each section is written only when its map is non-empty. Added, modified and
                // unchanged guids are looked up in the new model, and deleted guids in the old
                // model, because a deleted guid exists only there. Each entry is printed through
                // toString of the first definition stored for the guid.
                if ( compare.classesToBeAdded.size() > 0 ) {
                	fw.write("Classes that were added:\n");
                	
                	// Keys come out in HashMap iteration order, so entries within a section are
                	// not sorted.
                	for ( Iterator it = compare.classesToBeAdded.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.classList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                if ( compare.classesToBeDeleted.size() > 0 ) {
                	fw.write("Classes that were deleted:\n");
                	for ( Iterator it = compare.classesToBeDeleted.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.oldmetadata.classList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                // Modified classes form the only section that lists individual changes. The vector
                // that compareMetadata stored for the class guid is passed to showChanges, which
                // writes one indented line per change under the class's full name.
                if ( compare.classesToBeModified.size() > 0 ) {
                	fw.write("Classes that were modified:\n");
                	for ( Iterator it = compare.classesToBeModified.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.classList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			CDMClass cls = (CDMClass)cvec.elementAt(0);
                			Vector changes = (Vector)compare.classesToBeModified.get(cls.guid);
                			fw.write("    " + cls.fullName() + "\n");
                			compare.showChanges(fw, changes);
                		}
                	}
                }
                // With -terse, the unchanged section of each kind is left out, while the added,
                // deleted and modified sections are written regardless.
                if ( !terse && compare.classesWithNoChange.size() > 0 ) {
                	fw.write("Classes that were not changed:\n");
                	for ( Iterator it = compare.classesWithNoChange.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.classList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                // Interface sections follow the class pattern, but modified interfaces are listed
                // by name only. Their change vectors stay in the map and are not printed.
                if ( compare.interfacesToBeAdded.size() > 0 ) {
                	fw.write("Interfaces that were added:\n");
                	
                	for ( Iterator it = compare.interfacesToBeAdded.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.interfaceList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                if ( compare.interfacesToBeDeleted.size() > 0 ) {
                	fw.write("Interfaces that were deleted:\n");
                	for ( Iterator it = compare.interfacesToBeDeleted.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.oldmetadata.interfaceList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                if ( compare.interfacesToBeModified.size() > 0 ) {
                	fw.write("Interfaces that were modified:\n");
                	for ( Iterator it = compare.interfacesToBeModified.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.interfaceList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                if ( !terse && compare.interfacesWithNoChange.size() > 0 ) {
                	fw.write("Interfaces that were not changed:\n");
                	for ( Iterator it = compare.interfacesWithNoChange.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.interfaceList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                // Attribute sections use the same lookup rules as classes and interfaces. As with
                // interfaces, modified attributes are listed without change details.
                if ( compare.attributesToBeAdded.size() > 0 ) {
                	fw.write("Attributes that were added:\n");
                	
                	for ( Iterator it = compare.attributesToBeAdded.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.attributeList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                if ( compare.attributesToBeDeleted.size() > 0 ) {
                	fw.write("Attributes that were deleted:\n");
                	for ( Iterator it = compare.attributesToBeDeleted.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.oldmetadata.attributeList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                if ( compare.attributesToBeModified.size() > 0 ) {
                	fw.write("Attributes that were modified:\n");
                	for ( Iterator it = compare.attributesToBeModified.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.attributeList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                if ( !terse && compare.attributesWithNoChange.size() > 0 ) {
                	fw.write("Attributes that were not changed:\n");
                	for ( Iterator it = compare.attributesWithNoChange.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.attributeList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                // Enumerations are printed by their name field rather than through toString, in
                // all four of their sections.
                if ( compare.enumerationsToBeAdded.size() > 0 ) {
                	fw.write("Enumerations that were added:\n");
                	
                	for ( Iterator it = compare.enumerationsToBeAdded.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.enumerationList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			CDMEnumeration enm = (CDMEnumeration)cvec.elementAt(0);
                			fw.write("    " + enm.name + "\n");
                		}
                	}
                }
                if ( compare.enumerationsToBeDeleted.size() > 0 ) {
                	fw.write("Enumerations that were deleted:\n");
                	for ( Iterator it = compare.enumerationsToBeDeleted.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.oldmetadata.enumerationList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			CDMEnumeration enm = (CDMEnumeration)cvec.elementAt(0);
                			fw.write("    " + enm.name + "\n");
                		}
                	}
                }
                if ( compare.enumerationsToBeModified.size() > 0 ) {
                	fw.write("Enumerations that were modified:\n");
                	for ( Iterator it = compare.enumerationsToBeModified.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.enumerationList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			CDMEnumeration enm = (CDMEnumeration)cvec.elementAt(0);
                			fw.write("    " + enm.name + "\n");
                		}
                	}
                }
                if ( !terse && compare.enumerationsWithNoChange.size() > 0 ) {
                	fw.write("Enumerations that were not changed:\n");
                	for ( Iterator it = compare.enumerationsWithNoChange.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.enumerationList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			CDMEnumeration enm = (CDMEnumeration)cvec.elementAt(0);
                			fw.write("    " + enm.name + "\n");
                		}
                	}
                }
                // Relationship headings read "to be" where the other kinds read "that were".
                // Entries print through toString of the first relationship stored for the guid.
                if ( compare.relationshipsToBeAdded.size() > 0 ) {
                	fw.write("Relationships to be added:\n");
                	
                	for ( Iterator it = compare.relationshipsToBeAdded.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.relationshipList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                if ( compare.relationshipsToBeDeleted.size() > 0 ) {
                	fw.write("Relationships to be deleted:\n");
                	
                	for ( Iterator it = compare.relationshipsToBeDeleted.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.oldmetadata.relationshipList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                if ( compare.relationshipsToBeModified.size() > 0 ) {
                	fw.write("Relationships to be modified:\n");
                	
                	for ( Iterator it = compare.relationshipsToBeModified.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.relationshipList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                if ( !terse && compare.relationshipsWithNoChange.size() > 0 ) {
                	fw.write("Relationships that were not changed:\n");
                	for ( Iterator it = compare.relationshipsWithNoChange.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.relationshipList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                // Naming rules are looked up here by guid in namingRuleList, the same table that
                // namingRuleHasChanged reads, even though compareMetadata found them through the
                // id-keyed namingRulesById.
                if ( compare.namingRulesToBeAdded.size() > 0 ) {
                	fw.write("Naming rules to be added:\n");
                	
                	for ( Iterator it = compare.namingRulesToBeAdded.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.namingRuleList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                if ( compare.namingRulesToBeDeleted.size() > 0 ) {
                	fw.write("Naming rules to be deleted:\n");
                	
                	for ( Iterator it = compare.namingRulesToBeDeleted.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.oldmetadata.namingRuleList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                if ( compare.namingRulesToBeModified.size() > 0 ) {
                	fw.write("Naming rules to be modified:\n");
                	
                	for ( Iterator it = compare.namingRulesToBeModified.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.namingRuleList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
                if ( !terse && compare.namingRulesWithNoChange.size() > 0 ) {
                	fw.write("Naming rules that were not changed:\n");
                	for ( Iterator it = compare.namingRulesWithNoChange.keySet().iterator(); it.hasNext(); ) {
                		Guid guid = (Guid)it.next();
                		Vector cvec = (Vector)compare.newmetadata.namingRuleList.get(guid);
                		if ( !cvec.isEmpty() ) {
                			fw.write("    " + cvec.elementAt(0) + "\n");
                		}
                	}
                }
            
                }
                finally {
                    fw.close();
                }
            }
            else {
            	// A parse failure in either file skips resolution, comparison and the report.
            	System.out.println ("Errors encountered during parsing ... generation aborted");
            }
        }
        catch ( Throwable e ) {
            e.printStackTrace();
        }
    }
    
    /**
     * Writes one line per change, indented under the class name. Each line comes from diffstring
     * at nesting level 0 and then passes through the inherited removeMarkup, which turns its HTML
     * anchors into plain text for this file. A null vector writes nothing. An exception stops the
     * remaining lines of that vector but not the rest of the report.
     */
    private void showChanges(FileWriter fw, Vector changes) {

    	try {
	    	if ( changes != null ) {
	    		for ( int i=0 ; i<changes.size() ; i++ ) {
	    			Change c = (Change)changes.elementAt(i);
	    			fw.write("      - " + removeMarkup(diffstring(c,0)) + "\n");
	    		}
	    	}
    	}
    	catch ( Exception e ) {
    		e.printStackTrace();
    	}
    }
    
    // constructor
    
    public Comparator (CDMMetadata oldmetadata, CDMMetadata newmetadata)
    {
        // All 24 maps are created before the models are stored, so main and compareMetadata can
        // read or fill them without null checks. The two models are kept by reference, so the
        // resolve() and loadIndex() calls that main later makes through these fields act on the
        // objects the caller passed in.
        try {
        	
        	classesToBeAdded       = new HashMap();
        	classesToBeDeleted     = new HashMap();
        	classesToBeModified    = new HashMap();
        	classesWithNoChange    = new HashMap();
        	
        	interfacesToBeAdded    = new HashMap();
        	interfacesToBeDeleted  = new HashMap();
        	interfacesToBeModified = new HashMap();
        	interfacesWithNoChange = new HashMap();
        	
        	attributesToBeAdded    = new HashMap();
        	attributesToBeDeleted  = new HashMap();
        	attributesToBeModified = new HashMap();
        	attributesWithNoChange = new HashMap();
        	
        	enumerationsToBeAdded    = new HashMap();
        	enumerationsToBeDeleted  = new HashMap();
        	enumerationsToBeModified = new HashMap();
        	enumerationsWithNoChange = new HashMap();
        	
        	relationshipsToBeAdded    = new HashMap();
        	relationshipsToBeDeleted  = new HashMap();
        	relationshipsToBeModified = new HashMap();
        	relationshipsWithNoChange = new HashMap();
        	
        	namingRulesToBeAdded    = new HashMap();
        	namingRulesToBeDeleted  = new HashMap();
        	namingRulesToBeModified = new HashMap();
        	namingRulesWithNoChange = new HashMap();
        	
        	this.oldmetadata = oldmetadata;
        	this.newmetadata = newmetadata;
        }
        catch ( Exception e ) {
        	e.printStackTrace();
        }
    }

    public void compareMetadata()
    {
    	// The whole comparison runs inside one try block, and the kinds run in a fixed order:
    	// classes, interfaces, attributes, enumerations, relationships, naming rules. An exception
    	// in one kind therefore skips every kind after it, and the catch prints the trace without
    	// rethrowing.
    	try {  		
    		
    		/* start with classes ... first process those in the newer model */
    		
    		Hashtable oldclasses = this.oldmetadata.classList;
    		Hashtable newclasses = this.newmetadata.classList;
    		
    		for ( Enumeration en = newclasses.keys(); en.hasMoreElements(); ) {
    			Guid guid = (Guid)en.nextElement();

    			Vector classes = (Vector)newclasses.get(guid);
    			
    			// Only the first definition stored for a guid is examined. A guid with a null or
    			// empty vector is skipped and lands in no map.
    			if ( classes != null && classes.size() > 0 ) {
    				CDMClass cls = (CDMClass)classes.elementAt(0);
    				
    				// Classes below chosenApprovalLevel and dummy classes are left out of all four
    				// class maps, so they count as neither added nor unchanged. The test reads the
    				// new version's status, so a class whose new status falls below the level is
    				// not compared even if its old status qualified.
    				if ( cls.approvalStatus >= chosenApprovalLevel && !cls.isDummy ) {
    					
    					// need to skip dummy/incomplete classes added to models during parse
    				
    					if ( !oldclasses.containsKey(guid) ) {
    						// A guid not seen in the old model is an addition. null is stored
    						// because only the key is used.
    						classesToBeAdded.put(guid, null);
    					}
    					else {
    				
    						// look through the old class to see if anything has changed
    						Vector changes = classHasChanged(guid);
    						// Any recorded change makes the class modified. The empty vector
    						// returned for an identical class still goes into the unchanged map.
    						if ( changes.size() > 0 ) {
    							classesToBeModified.put(guid, changes);
    						}
    						else {
    							classesWithNoChange.put(guid, changes);
    						}
    					}
    				}
    			}
    		}
    		
    		// finish by looking for classes in the older model that are not in the newer model
    		
    		for ( Enumeration en = oldclasses.keys(); en.hasMoreElements(); ) {
    			Guid guid = (Guid)en.nextElement();
    			
    			Vector classes = (Vector)oldclasses.get(guid);
    			
    			if ( classes != null && classes.size() > 0 ) {
    				// The same approval and dummy filter applies to the old definition here, so an
    				// old class below the level that vanished from the new model is not reported
    				// as deleted.
    				CDMClass cls = (CDMClass)classes.elementAt(0);

    				// dummy classes are skipped here as well
    				if ( cls.approvalStatus >= chosenApprovalLevel && !cls.isDummy && !newclasses.containsKey(guid) ) {
    					deleteClass(guid);
    				}
    			}
    		}

    		/*
    		 * next do interfaces
    		 */
    		
    		Hashtable oldinterfaces = this.oldmetadata.interfaceList;
    		Hashtable newinterfaces = this.newmetadata.interfaceList;
    		
    		// Interfaces, attributes and enumerations are compared with the same add, change and
    		// delete pattern as classes, but without the approval or dummy filter. Each guid in
    		// either model therefore lands in one of the four maps for its kind.
    		for ( Enumeration en = newinterfaces.keys(); en.hasMoreElements(); ) {
    			Guid guid = (Guid)en.nextElement();
    			if ( !oldinterfaces.containsKey(guid) ) {
    				interfacesToBeAdded.put(guid, null);
    			}
    			else {
    				// look through the old interface to see if anything has changed
    				Vector changes = interfaceHasChanged(guid);
    				if ( changes.size() > 0 ) {
    					interfacesToBeModified.put(guid, changes);
    				}
    				else {
    					interfacesWithNoChange.put(guid, changes);
    				}
    			}
    		}
    		
    		// finish by looking for interfaces in the older model that are not in the newer model
    		
    		for ( Enumeration en = oldinterfaces.keys(); en.hasMoreElements(); ) {
    			Guid guid = (Guid)en.nextElement();
    			if ( !newinterfaces.containsKey(guid) ) {
    				deleteInterface(guid);
    			}
    		}
    		
    		/*
    		 * next do attributes
    		 */
    		
    		Hashtable oldattributes = this.oldmetadata.attributeList;
    		Hashtable newattributes = this.newmetadata.attributeList;
    		
    		// Attributes are compared here as standalone definitions. Whether a class or interface
    		// still carries an attribute is checked separately, by typeAttributesHaveChanged.
    		for ( Enumeration en = newattributes.keys(); en.hasMoreElements(); ) {
    			Guid guid = (Guid)en.nextElement();
    			if ( !oldattributes.containsKey(guid) ) {
    				attributesToBeAdded.put(guid, null);
    			}
    			else {
    				// look through the old attribute to see if anything has changed
    				Vector changes = attributeHasChanged(guid);
    				if ( changes.size() > 0 ) {
    					attributesToBeModified.put(guid, changes);
    				}
    				else {
    					attributesWithNoChange.put(guid, changes);
    				}
    			}
    		}
    		
    		// finish by looking for attributes in the older model that are not in the newer model
    		
    		for ( Enumeration en = oldattributes.keys(); en.hasMoreElements(); ) {
    			Guid guid = (Guid)en.nextElement();
    			if ( !newattributes.containsKey(guid) ) {
    				deleteAttribute(guid);
    			}
    		}
    		
    		/*
    		 * next do enumerations
    		 */
    		
    		Hashtable oldenms = this.oldmetadata.enumerationList;
    		Hashtable newenms = this.newmetadata.enumerationList;
    		
    		// enumerationHasChanged compares enumeration values by position, so reordering the
    		// values makes the enumeration modified.
    		for ( Enumeration en = newenms.keys(); en.hasMoreElements(); ) {
    			Guid guid = (Guid)en.nextElement();
    			if ( !oldenms.containsKey(guid) ) {
    				enumerationsToBeAdded.put(guid, null);
    			}
    			else {
    				// look through the old enumeration to see if anything has changed
    				Vector changes = enumerationHasChanged(guid);
    				if ( changes.size() > 0 ) {
    					enumerationsToBeModified.put(guid, changes);
    				}
    				else {
    					enumerationsWithNoChange.put(guid, changes);
    				}
    			}
    		}
    		
    		// finish by looking for enumerations in the older model that are not in the newer model
    		
    		for ( Enumeration en = oldenms.keys(); en.hasMoreElements(); ) {
    			Guid guid = (Guid)en.nextElement();
    			if ( !newenms.containsKey(guid) ) {
    				deleteEnumeration(guid);
    			}
    		}
    		
    		/*
    		 * now build a list of names for relationships in the 
    		 * old and the new model
    		 */
    		
    		Hashtable oldrelns = this.oldmetadata.relationshipList;
    		// Relationships are checked in three passes. Old guids missing from the new model are
    		// recorded as deleted, and new guids missing from the old model as added. Guids
    		// present in both go to checkRelationship, which reports association differences
    		// through the log only.
    		Hashtable newrelns = this.newmetadata.relationshipList;
    		
    		/* now do an initial check of the relationships that are contained in the old version */
    		
    		for ( Enumeration en = oldrelns.keys(); en.hasMoreElements(); ) {
    			Guid guid = (Guid)en.nextElement();
    			
    			// verify that all the relationships in the old model are also in the new model
    			if ( !newrelns.containsKey(guid) ) {
    				deleteRelationship(guid);
    			}
    		}
    		
    		for ( Enumeration en = newrelns.keys(); en.hasMoreElements(); ) {
    			Guid guid = (Guid)en.nextElement();	
    			
    			// verify that all the relationships in the new model are also in the old model
    			if ( !oldrelns.containsKey(guid) ) {
    				relationshipsToBeAdded.put(guid, null);
    			}
    		}
    		
    		for ( Enumeration en = oldrelns.keys(); en.hasMoreElements(); ) {
    			Guid guid = (Guid)en.nextElement();
    			if ( newrelns.containsKey(guid) ) {
    				checkRelationship(guid);
    			}
    		}
    		
    		/*
    		 * now do naming rules
    		 */
    		
    		Hashtable oldrules = this.oldmetadata.namingRulesById;
    		Hashtable newrules = this.newmetadata.namingRulesById;
    		
    		// Naming rules are enumerated by id from namingRulesById, and presence in the other
    		// model is tested by id. The result maps, however, are keyed by the rule's guid, and
    		// namingRuleHasChanged looks the rule up by guid in namingRuleList.
    		for ( Enumeration en = newrules.keys(); en.hasMoreElements(); ) {
    			String id = (String)en.nextElement();
    			CDMNamingRule reference = (CDMNamingRule)newrules.get(id);
    			Guid guid = reference.guid;
    			if ( !oldrules.containsKey(id) ) {
    				namingRulesToBeAdded.put(guid, null);
    			}
    			else {
    				// look through the old rule to see if anything has changed
    				Vector changes = namingRuleHasChanged(guid);
    				if ( changes.size() > 0 ) {
    					namingRulesToBeModified.put(guid, changes);
    				}
    				else {
    					namingRulesWithNoChange.put(guid, changes);
    				}
    			}
    		}
    		
    		// finish by looking for naming rules in the older model that are not in the newer model
    		
    		for ( Enumeration en = oldrules.keys(); en.hasMoreElements(); ) {
    			// A rule whose id is missing from the new model is recorded as deleted under its
    			// guid.
    			String id = (String)en.nextElement();
    			CDMNamingRule reference = (CDMNamingRule)oldrules.get(id);
    			Guid guid = reference.guid;
    			if ( !newrules.containsKey(id) ) {
    				deleteNamingRule(guid);
    			}
    		}
    	}
    	catch ( Exception e ) {
    		e.printStackTrace();
    	}
    }
    
	/**
	 * Check to see if there have been any changes in a class ...
	 * @param guid Guid of the class to be checked
	 * @return Changes made to the class
	 */
    
	public Vector classHasChanged(Guid guid)
	{
		// Callers pass only guids present in both classList tables. The first definition on each
		// side is compared. An empty vector on either side is only logged and yields an empty
		// result, which puts that class in the unchanged map.
		Vector oldclasses = (Vector)this.oldmetadata.classList.get(guid);
		Vector newclasses = (Vector)this.newmetadata.classList.get(guid);
		NewVector changes = new NewVector();
		if ( !newclasses.isEmpty() ) {
			if ( !oldclasses.isEmpty() ) {
				CDMClass oldcls = (CDMClass)oldclasses.elementAt(0);
				CDMClass newcls = (CDMClass)newclasses.elementAt(0);
				log.fine("> comparing changes in old class" + oldcls.fullName() + " " + oldcls.guid.toString() + "\n");
				log.fine("> comparing changes in new class" + newcls.fullName() + " " + newcls.guid.toString() + "\n");
				// The superclass test runs only when both versions have a parent, and asks whether
				// the new class still derives from the old parent's guid. A class that gains or
				// loses its parent records nothing here, unlike interfaces.
				if ( oldcls.parent != null && newcls.parent != null ) {
					if ( !newcls.isDerivedFrom(oldcls.parent.guid) ) {
						log.severe("Class " + oldcls.name + " has a different superclass in the new version\n");
						changes.add(new Change(SUPERCLASS_CHANGE,MOD_DEL,MOD_SEVERE,newcls,oldcls.parent));
					}
				}
				// check to make sure classes all still implement the interfaces they did in the older class
				for ( Enumeration en = oldcls.interfaces.keys(); en.hasMoreElements(); ) {
					// A class's interface table is keyed by id, which is resolved through each
					// model's interfacesById and then matched by guid. An interface can therefore
					// carry a different id in the new version as long as its guid matches.
					String id = (String)en.nextElement();
					CDMInterface itf = (CDMInterface)this.oldmetadata.interfacesById.get(id);
					if ( !newcls.containsInterface(itf.guid) ) {
						log.severe("Class " + oldcls.name + " does not implement interface " + itf.name + " in the new version\n");
						changes.add(new Change(INTERFACE_CHANGE,MOD_DEL,MOD_SEVERE,newcls,itf));
					}
				}
				// look for interfaces implemented only by the new class
				for ( Enumeration en = newcls.interfaces.keys(); en.hasMoreElements(); ) {
					String id = (String)en.nextElement();
					CDMInterface itf = (CDMInterface)this.newmetadata.interfacesById.get(id);
					if ( !oldcls.containsInterface(itf.guid) ) {
						log.info("Class " + oldcls.name + " implements new interface " + itf.name + " that is not in the old version\n");
						changes.add(new Change(INTERFACE_CHANGE,MOD_ADD,MOD_INFO,newcls,itf));
					}
				}
				// verify that it didn't change to abstract
				if ( oldcls.isAbstract && !newcls.isAbstract ) {
					log.warning("Class " + oldcls.name + " was abstract in the old version, but not abstract in the new version\n");
					changes.add(new Change(ABSTRACT_CHANGE,MOD_DEL,MOD_INFO,newcls,null));
				}
				if ( !oldcls.isAbstract && newcls.isAbstract ) {
					log.severe("Class " + oldcls.name + " was not abstract in the old version, but now is in the new version\n");
					changes.add(new Change(ABSTRACT_CHANGE,MOD_ADD,MOD_SEVERE,newcls,null));
				}
				// verify that the type attributes in the new class are consistent with the older version
				typeAttributesHaveChanged(oldcls,newcls,changes);
				// verify that the relationships on the class are consistent between versions
				log.finer("  Checking relationship source characteristics for: " + oldcls.name + "\n");
				// These are the source roles of the old class. participant[0] is the source side
				// of an association and participant[1] the target side, so tc1 is the type the old
				// class pointed to. Each role must still be allowed for the new class with the
				// same relationship and target guid, or a severe deletion is recorded. Otherwise
				// the cardinalities are compared.
				for ( Enumeration en = oldcls.associationsAsSource.elements(); en.hasMoreElements(); ) {
					CDMAssociation a1 = (CDMAssociation)en.nextElement();
					if ( a1 != null ) {
						CDMType tc1 = (CDMType)a1.participant[1].type;
						CDMRelationship reln = a1.relationship;
						if ( reln != null ) {
							log.finer("      relationship: " + reln.name + "\n");
						}
						else {
							// A role without a relationship cannot be compared, so it is logged
							// and skipped.
							log.severe("During relationship checking, relationship listed as source in class " + oldcls.name + " wasn't located in old metadata!\n");
							continue;
						}
						if ( !newcls.allowedAsRelationshipSource(reln.guid,tc1.guid,true) ) {
							log.severe("    -- class " + oldcls.name + " was source in relationship " + reln.name + " but is not in the new version\n");
							changes.add(new Change(RELN_SOURCE_CHANGE,MOD_DEL,MOD_SEVERE,newcls,reln));
						}
						else {
							int oldmincard = -3;
							int oldmaxcard = -3;
							int mincard = -3;
							int maxcard = -3;
							// The same relationship is fetched from the new model and asked for
							// the association matching the old class and the old target type. That
							// association's participants supply the new cardinalities.
							Vector rns = (Vector)this.newmetadata.relationshipList.get(reln.guid);
							if ( rns != null ) {
								CDMRelationship reln2 = (CDMRelationship)rns.elementAt(0);
								if ( reln2 != null ) {
									CDMAssociation a2 = reln2.getMatchingAssociation(oldcls, tc1);
									if ( a2 != null ) {
										if ( a1.participant[0] != null && a2.participant[0] != null ) {
											// mincard and maxcard come from the old association
											// a1, while oldmincard and oldmaxcard come from the
											// new association a2. The Change stores them
											// crosswise, so c.old fields end up holding the old
											// values and c.new fields the new ones. For example,
											// old [1..1] and new [0..1] give oldminval 1,
											// oldmaxval 1, newminval 0 and newmaxval 1.
											mincard = a1.participant[0].minCardinality;
											maxcard = a1.participant[0].maxCardinality;
											oldmincard = a2.participant[0].minCardinality;
											oldmaxcard = a2.participant[0].maxCardinality;
											if ( maxcard != oldmaxcard || mincard != oldmincard ) {
												// see if we can pretty print this change
												int modseverity = MOD_ERROR;
												// When both old values equal -3, the change is an
												// addition that reports only the new cardinality. It
												// is info when the new pair is min 0, max -1, and a
												// warning otherwise. Any other difference becomes a
												// MOD_CHG warning that carries both pairs.
												if ( maxcard == -3 && mincard == -3 ) {  // special value for unspecified cardinality
													if ( oldmincard == 0 && oldmaxcard == -1 ) {
														modseverity = MOD_INFO;
													}
													else {
														modseverity = MOD_WARNING;
													}
													Change c = new Change(RELN_SOURCE_CARD_CHANGE,MOD_ADD,modseverity,newcls,reln2);
													c.newmaxval = oldmaxcard;
													c.newminval = oldmincard;
													changes.add(c);
												}
												else {
													Change c = new Change(RELN_SOURCE_CARD_CHANGE,MOD_CHG,MOD_WARNING,newcls,reln2);
													c.oldmaxval = maxcard;
													c.oldminval = mincard;
													c.newmaxval = oldmaxcard;
													c.newminval = oldmincard;
													changes.add(c);
												}
											}
										}
										else {
											log.severe("Empty source participant in old or new metadata for relationship " + reln.name + " and class " + newcls.name + "\n");
										}
										if ( a1.participant[0] != null && a2.participant[0] != null ) {
											// Target cardinalities follow the same rules using
											// participant[1]. In the MOD_CHG case the entity is
											// the target type rather than the class, so diffstring
											// names that target in its text.
											mincard = a1.participant[1].minCardinality;
											maxcard = a1.participant[1].maxCardinality;
											oldmincard = a2.participant[1].minCardinality;
											oldmaxcard = a2.participant[1].maxCardinality;
											if ( maxcard != oldmaxcard || mincard != oldmincard ) {
												// see if we can pretty print this change
												int modseverity = MOD_ERROR;
												if ( maxcard == -3 && mincard == -3 ) {  // special value for unspecified cardinality
													if ( oldmincard == 0 && oldmaxcard == -1 ) {
														modseverity = MOD_INFO;
													}
													else {
														modseverity = MOD_WARNING;
													}
													Change c = new Change(RELN_TARGET_CARD_CHANGE,MOD_ADD,modseverity,newcls,reln2);
													c.newmaxval = oldmaxcard;
													c.newminval = oldmincard;
													changes.add(c);
												}
												else {
													Change c = new Change(RELN_TARGET_CARD_CHANGE,MOD_CHG,MOD_WARNING,a1.participant[1].type,reln2);
													c.oldmaxval = maxcard;
													c.oldminval = mincard;
													c.newmaxval = oldmaxcard;
													c.newminval = oldmincard;
													changes.add(c);
												}
											}
										}
										else {
											log.severe("Empty target participant in old or new metadata for relationship " + reln.name + " and class " + newcls.name + "\n");
										}
									}
									else {
										// The new relationship has no matching association, so the
										// source role is recorded as deleted, with the old class
										// object as the entity instead of the new one.
										System.out.println("bad case ...");
										changes.add(new Change(RELN_SOURCE_CHANGE,MOD_DEL,MOD_SEVERE,oldcls,reln));
									}
								}
								else {
									log.severe("Empty vector in new metadata for relationship " + reln.name + "\n");
								}
							}
							else {
								log.severe("During relationship checking, relationship listed as source in class " + oldcls.name + " wasn't located in old metadata!\n");
							}
						}
					}
					else {
						log.severe("During relationship checking, association listed as source in class " + oldcls.name + " wasn't located in old metadata!\n");
					}
				}
				// These are the target roles of the old class. tc1 is the source type at
				// participant[0], and the new class must still be allowed as target for the same
				// relationship and source guid, or a severe deletion is recorded. Cardinalities of
				// target roles are not compared here.
				for ( Enumeration en = oldcls.associationsAsTarget.elements(); en.hasMoreElements(); ) {
					CDMAssociation a1 = (CDMAssociation)en.nextElement();
					CDMRelationship reln = a1.relationship;
					CDMType tc1 = (CDMType)a1.participant[0].type;
					if ( !newcls.allowedAsRelationshipTarget(reln.guid, tc1.guid,true) ) {
						log.severe("Class " + oldcls.name + " was target in relationship " + reln.name + " but is not in the new version\n");
						changes.add(new Change(RELN_TARGET_CHANGE,MOD_DEL,MOD_SEVERE,newcls,reln));
					}
				}
				// Source roles that the new class has but the old class did not allow are
				// info-level additions. The next loop does the same for target roles.
				for ( Enumeration en = newcls.associationsAsSource.elements(); en.hasMoreElements(); ) {
					CDMAssociation a1 = (CDMAssociation)en.nextElement();
					CDMRelationship reln = a1.relationship;
					CDMType tc1 = (CDMType)a1.participant[1].type;
					if ( !oldcls.allowedAsRelationshipSource(reln.guid,tc1.guid,true) ) {
						log.severe("Class " + newcls.name + " is now a source in relationship " + reln.name + " but was not in the old version (allowed)\n");
						changes.add(new Change(RELN_SOURCE_CHANGE,MOD_ADD,MOD_INFO,newcls,reln));
					}
				}
				for ( Enumeration en = newcls.associationsAsTarget.elements(); en.hasMoreElements(); ) {
					CDMAssociation a1 = (CDMAssociation)en.nextElement();
					CDMRelationship reln = a1.relationship;
					CDMType tc1 = (CDMType)a1.participant[0].type;
					if ( !oldcls.allowedAsRelationshipTarget(reln.guid,tc1.guid,true) ) {
						log.severe("Class " + newcls.name + " is now a target in relationship " + reln.name + " but was not in the old version (allowed)\n");
						changes.add(new Change(RELN_TARGET_CHANGE,MOD_ADD,MOD_INFO,newcls,reln));
					}
				}
				// Any difference in approval status is recorded as MOD_CHG with the old class as
				// ref. A higher new status is info and a lower one is severe.
				if ( newcls.approvalStatus != oldcls.approvalStatus ) {
					int mod = MOD_INFO;
					if ( newcls.approvalStatus > oldcls.approvalStatus ) {
						mod = MOD_INFO;
					}
					else {
						mod = MOD_SEVERE;
					}
					log.info("Class " + newcls.name + " has changed approval status from " + CDMDefs.ApprovalToString(oldcls.approvalStatus) + " to " + CDMDefs.ApprovalToString(newcls.approvalStatus) + "\n");
					changes.add(new Change(APPROVAL_STATUS_CHANGE,MOD_CHG,mod,newcls,oldcls));
				}
				// The naming policy is handled in three cases: gained is an info addition,
				// replaced by an unequal policy is a severe change, and dropped is a severe
				// deletion. Two null policies record nothing.
				if ( newcls.namingPolicy != null ) {
					if ( oldcls.namingPolicy == null ) {
						log.info("Class " + newcls.fullName() + " now has naming policy " + newcls.namingPolicyName + "\n");
						changes.add(new Change(NAMING_POLICY_CHANGE,MOD_ADD,MOD_INFO,newcls,null));
					}
					else if ( !newcls.namingPolicy.equals(oldcls.namingPolicy) ) {
						log.severe("Class " + newcls.name + " has changed naming policy from " + oldcls.namingPolicyName + " to " + newcls.namingPolicyName + "\n");
						changes.add(new Change(NAMING_POLICY_CHANGE,MOD_CHG,MOD_SEVERE,newcls,oldcls));
					}
				}
				else if ( oldcls.namingPolicy != null ) {
					log.severe("Class " + oldcls.name + " no longer has naming policy " + oldcls.namingPolicyName + "\n");
					changes.add(new Change(NAMING_POLICY_CHANGE,MOD_DEL,MOD_SEVERE,newcls,oldcls));
				}
			}
			else {
				log.severe("When comparing classes, encountered empty vector for class with guid " + guid + " in old metadata\n");
			}
		}
		else {
			log.severe("When comparing classes, encountered empty vector for class with guid " + guid + " in new metadata\n");
		}
		return changes;
	}
	
	/**
	 * Record a class of the old metadata as deleted in the new metadata
	 */
	
	private void deleteClass(Guid guid)
	{
		// Deleted classes are looked up in the old model, the only one that has them. The guid is
		// recorded with a null value after the class name is logged.
		Vector classes = (Vector)this.oldmetadata.classList.get(guid);
		CDMClass cls = (CDMClass)classes.elementAt(0);
		log.severe("Class " + cls.name + " deleted from old metadata\n");
		classesToBeDeleted.put(guid, null);
	}
	
	/**
	 * Check to see if a Common Data Model interface has changed
	 * @param guid Guid of the interface to be checked
	 * @return Changes made to the interface
	 */
	
	public Vector interfaceHasChanged(Guid guid)
	{
		// The precondition matches classHasChanged: callers pass only guids found in both
		// interface tables. An empty vector on either side is logged and returns no changes.
		Vector oldintfcs = (Vector)this.oldmetadata.interfaceList.get(guid);
		Vector newintfcs = (Vector)this.newmetadata.interfaceList.get(guid);
		NewVector changes = new NewVector();
		if ( !newintfcs.isEmpty() ) {
			if ( !oldintfcs.isEmpty() ) {
				CDMInterface oldintfc = (CDMInterface)oldintfcs.elementAt(0);
				CDMInterface newintfc = (CDMInterface)newintfcs.elementAt(0);
				// Unlike classes, every parent combination is checked. A new interface that no
				// longer derives from the old parent, or one that lost its parent, is severe. A
				// parent gained where there was none is info.
				if ( oldintfc.parent != null && newintfc.parent != null ) {
					if ( !newintfc.isDerivedFrom(oldintfc.parent.guid) ) {
						log.severe("Interface " + oldintfc.name + " has a different superclass in the new version (" + newintfc.parent.name + ") than in the old version (" + oldintfc.parent.name + ")\n");
						changes.add(new Change(SUPERCLASS_CHANGE,MOD_DEL,MOD_SEVERE,newintfc,oldintfc.parent));
					}
				}
				else if ( oldintfc.parent == null && newintfc.parent != null ) {
					log.warning("Interface " + oldintfc.name + " has a new superinterface " + newintfc.parent.name + " in the new version, but not in the old version\n");
					changes.add(new Change(SUPERCLASS_CHANGE,MOD_ADD,MOD_INFO,newintfc,newintfc.parent));
				}
				else if ( oldintfc.parent != null && newintfc.parent == null ) {
					log.warning("Interface " + oldintfc.name + " has lost its superinterface " + oldintfc.parent.name + " in the new version\n");
					changes.add(new Change(SUPERCLASS_CHANGE,MOD_DEL,MOD_SEVERE,newintfc,oldintfc.parent));
				}
				// check each attribute and make sure it is still there
				typeAttributesHaveChanged(oldintfc,newintfc,changes);
			}
			else {
				log.severe("When comparing interfaces, encountered empty vector for interface with guid " + guid + " in old metadata\n");
			}
		}
		else {
			log.severe("When comparing interfaces, encountered empty vector for interface with guid " + guid + " in new metadata\n");
		}
		return changes;
	}
	
	/**
	 * Record an interface of the old metadata as deleted in the new metadata
	 */
	
	private void deleteInterface(Guid guid)
	{
		Vector oldintfcs = (Vector)this.oldmetadata.interfaceList.get(guid);
		CDMInterface old = (CDMInterface)oldintfcs.elementAt(0);
		log.severe("Interface " + old.name + " deleted from old metadata\n");
		interfacesToBeDeleted.put(guid, null);
	}
	
	/**
	 * Compares the type attributes of a type definition between the old and new versions
	 * 
	 * @param oldtype Old (original) version of the type to be compared
	 * @param newtype New (replacement) version of the type to be compared
	 * @param changes Vector to hold the changes
	 */
	
	private boolean typeAttributesHaveChanged(CDMType oldtype, CDMType newtype, Vector changes)
	{
		// Compares the attribute membership of a class or interface in both directions. Attribute
		// tables are keyed by id, resolved through each model's attributesById and compared by
		// guid, so an attribute whose id changes while its guid stays counts as kept. Missing
		// attributes are severe deletions and new ones info additions, each with the new type as
		// entity. The result is true when any change was added; the callers here read the change
		// vector instead.
		boolean changed = false;
		if ( oldtype instanceof CDMClass )
			log.finest("Comparing attributes in class = " + oldtype.name + "\n");
		else
			log.finest("Comparing attributes in interface = " + oldtype.name + "\n");
		for ( Enumeration en = oldtype.attributes.keys(); en.hasMoreElements(); ) {
			String id = (String)en.nextElement();
			CDMAttribute old = (CDMAttribute)this.oldmetadata.attributesById.get(id);

			log.finest("    attribute = " + old.name + "[" + old.guid + "]\n");

			if ( !newtype.containsAttribute(old.guid) ) {
				if ( oldtype instanceof CDMClass )
					log.severe("Class " + oldtype.name + " does not contain attribute " + old.name + " that is in the old version\n");
				else
					log.severe("Interface " + oldtype.name + " does not contain attribute " + old.name + " that is in the old version\n");
				changes.add(new Change(ATTRIBUTE_CHANGE,MOD_DEL,MOD_SEVERE,newtype,old));
				changed = true;
			}
		}
		for ( Enumeration en = newtype.attributes.keys(); en.hasMoreElements(); ) {
			String id = (String)en.nextElement();
			CDMAttribute newattr = (CDMAttribute)this.newmetadata.attributesById.get(id);
			if ( !oldtype.containsAttribute(newattr.guid) ) {
				if ( oldtype instanceof CDMClass )
					log.info("Class " + oldtype.name + " contains a new attribute, " + newattr.name + ", that is not in the old version ... which is OK\n");
				else
					log.info("Interface " + oldtype.name + " contains a new attribute, " + newattr.name + ", that is not in the old version ... which is OK\n");
				changes.add(new Change(ATTRIBUTE_CHANGE,MOD_ADD,MOD_INFO,newtype,newattr));
				changed = true;
			}
		}
		return changed;
	}
	
	/**
	 * Compares the definition of a Common Data Model attribute between the old and new versions
	 * 
	 * @param guid Guid of the attribute to be compared
	 * @return Changes made to the attribute
	 */
	
	private Vector attributeHasChanged(Guid guid)
	{
		// Compares the datatype of one attribute between versions; nothing is compared when either
		// datatype is null. One of three cases is picked by whether each side is a CDMEnumeration.
		// Units, max length and the multi-valued setting are then checked for any pair of non-null
		// datatypes.
		Vector oldattrs = (Vector)this.oldmetadata.attributeList.get(guid);
		Vector newattrs = (Vector)this.newmetadata.attributeList.get(guid);
		NewVector changes = new NewVector();
		if ( !newattrs.isEmpty() ) {
			if ( !oldattrs.isEmpty() ) {
				CDMAttribute oldattr = (CDMAttribute)oldattrs.elementAt(0);
				CDMAttribute newattr = (CDMAttribute)newattrs.elementAt(0);
				if ( oldattr.datatype != null && newattr.datatype != null ) {
					// Two enumeration datatypes are the same only when their guids match. A
					// mismatch is recorded as a severe change with no direction.
					if ( oldattr.datatype instanceof CDMEnumeration && newattr.datatype instanceof CDMEnumeration ) {
						if ( !oldattr.datatype.guid.equals(newattr.datatype.guid) ) {
							log.warning("GUIDs for datatypes of attribute " + oldattr.name + " are different in the old and new version\n");
							changes.add(new Change(DATATYPE_CHANGE,MOD_NONE,MOD_SEVERE,newattr,null));
						}
					}
					else if ( (oldattr.datatype instanceof CDMEnumeration) || (newattr.datatype instanceof CDMEnumeration) ) {
						// Here one side is an enumeration and the other a plain type. Enumeration
						// to plain type is a severe change with the old datatype as ref. Plain
						// type to enumeration is severe unless the old base type string equals the
						// new enumeration's name: old base type Status with new enumeration Status
						// is only logged.
						if ( oldattr.datatype instanceof CDMEnumeration ) {
							log.warning("Datatype for attribute " + newattr.name + " changed from enumation to " + newattr.datatype.baseType + "\n");
							changes.add(new Change(DATATYPE_CHANGE,MOD_CHG,MOD_SEVERE,newattr,oldattr.datatype));
						}
						if ( newattr.datatype instanceof CDMEnumeration ) {
							CDMEnumeration enm = (CDMEnumeration)newattr.datatype;
							if ( !oldattr.datatype.baseType.equals(enm.name) ) {
								log.warning("Datatype for attribute " + newattr.name + " changed from " + oldattr.datatype.baseType + " to enumeration\n");
								changes.add(new Change(DATATYPE_CHANGE,MOD_CHG,MOD_SEVERE,newattr,oldattr.datatype));
							}
							else {
								log.warning("Datatype for attribute " + newattr.name + " changed from an enumeration without a definition to one with a definition\n");
							}
						}
					}
					else {
						// Here neither side is an enumeration. A null new base type is a severe
						// deletion and a null old base type a severe addition. Otherwise the base
						// type strings must be equal, or a severe change is recorded with the old
						// datatype as ref.
						if ( newattr.datatype.baseType == null ) {
							log.warning("Datatype for attribute " + oldattr.name + " is null in new metadata ... assuming something is wrong\n");
							changes.add(new Change(DATATYPE_CHANGE,MOD_DEL,MOD_SEVERE,newattr,null));
						}
						else if ( oldattr.datatype.baseType == null || newattr.datatype.baseType == null ) {
							log.warning("Datatype for attribute " + newattr.name + " is null in old metadata ... assuming something is wrong\n");
							changes.add(new Change(DATATYPE_CHANGE,MOD_ADD,MOD_SEVERE,newattr,null));
						}
						else {
							if ( !oldattr.datatype.baseType.equals(newattr.datatype.baseType) ) {
								log.severe("Base type for attribute " + oldattr.name + " has changed from " + oldattr.datatype.baseType + " to " + newattr.datatype.baseType + "\n");
								changes.add(new Change(DATATYPE_CHANGE,MOD_NONE,MOD_SEVERE,newattr,oldattr.datatype));
							}
						}
					}
					// Check the units for all the datatypes
					if ( oldattr.datatype.units != null ) {
						// Dropping units is info, changing them is severe, and adding them (the
						// branch below) is a warning. The Change keeps the old and new unit
						// strings in oldvalstr and newvalstr for diffstring.
						if ( newattr.datatype.units == null ) {
							log.warning("Units for datatype for attribute " + oldattr.name + " have been dropped in new version\n");
							Change c = new Change(UNITS_CHANGE,MOD_DEL,MOD_INFO,newattr,null);
							c.oldvalstr = oldattr.datatype.units;
							changes.add(c);
						}
						else if ( !oldattr.datatype.units.equals(newattr.datatype.units) ) {
							log.warning("Units for datatype for attribute " + oldattr.name + " have changed from " + oldattr.datatype.units + " in the old version to " + newattr.datatype.units + " in the new version\n");
							Change c = new Change(UNITS_CHANGE,MOD_CHG,MOD_SEVERE,newattr,null);
							c.oldvalstr = oldattr.datatype.units;
							c.newvalstr = newattr.datatype.units;
							changes.add(c);
						}
					}
					else if ( newattr.datatype.units != null ) {
						log.warning("Units " + newattr.datatype.units + " for datatype for attribute " + newattr.name + " have been added in the new version");
						Change c = new Change(UNITS_CHANGE,MOD_ADD,MOD_WARNING,newattr,null);
						c.newvalstr = newattr.datatype.units;
						changes.add(c);
					}
					// Max length and multi-valued differences are recorded as warnings without
					// their old or new values, so the Change carries only its type.
					if ( newattr.datatype.maxLength != oldattr.datatype.maxLength ) {
						log.warning("Max length of datatype for attribute " + oldattr.name + " has changed from " + oldattr.datatype.maxLength + " in the old version to " + newattr.datatype.maxLength + " in the new version\n");
						changes.add(new Change(MAXLENGTH_CHANGE,MOD_NONE,MOD_WARNING,newattr,null));
					}
					if ( newattr.datatype.isMultiValued != oldattr.datatype.isMultiValued ) {
						log.warning("Multi-valued setting of datatype for attribute " + oldattr.name + " has changed between version\n");
						changes.add(new Change(MULTIVALUE_CHANGE,MOD_NONE,MOD_WARNING,newattr,null));
					}
				}
			}
			else {
				log.severe("When comparing attributes, encountered empty vector for attribute with guid " + guid + " in old metadata\n");
			}
		}
		else {
			log.severe("When comparing attributes, encountered empty vector for attribute with guid " + guid + " in new metadata\n");
		}
		return changes;
	}
	
	/**
	 * Record an attribute of the old metadata as deleted in the new metadata
	 */
	
	private void deleteAttribute(Guid guid)
	{
		Vector oldattrs = (Vector)this.oldmetadata.attributeList.get(guid);
		CDMAttribute old = (CDMAttribute)oldattrs.elementAt(0);
		log.severe("Attribute " + old.name + " deleted from old metadata\n");
		attributesToBeDeleted.put(guid, null);
	}
	
	/**
	 * Compares the definition of a Common Data Model enumeration between the old and new versions
	 * 
	 * @param guid Guid of the enumeration to be checked
	 * @return Changes made to the enumeration
	 */
	
	public Vector enumerationHasChanged(Guid guid)
	{
		// Values are compared by position, index i of the old list against index i of the new one.
		// Old [A, B, C] against new [A, C] gives a severe change at index 1 from B to C and a
		// severe deletion of C at index 2, not a deletion of B. Old [A, B, C] against new [A, B,
		// C, D] gives one info addition of D at index 3.
		Vector oldenums = (Vector)this.oldmetadata.enumerationList.get(guid);
		Vector newenums = (Vector)this.newmetadata.enumerationList.get(guid);
		NewVector changes = new NewVector();
		if ( !newenums.isEmpty() ) {
			if ( !oldenums.isEmpty() ) {
				CDMEnumeration oldenm = (CDMEnumeration)oldenums.elementAt(0);
				CDMEnumeration newenm = (CDMEnumeration)newenums.elementAt(0);
				Vector vold = oldenm.values;
				Vector vnew = newenm.values;
				for ( int i=0 ; i<vold.size() ; i++ ) {
					CDMEnumeration.Value old = (CDMEnumeration.Value)vold.elementAt(i);
					if ( i < vnew.size() ) {
						CDMEnumeration.Value newval = (CDMEnumeration.Value)vnew.elementAt(i);
						// Values are compared by stringValue with equals, so any difference in
						// case or spacing counts as a change.
						if ( !old.stringValue.equals(newval.stringValue) ) {
							log.warning("Value " + i + " in enumeration " + oldenm.name + " is " + old.stringValue + " in the old version, but " + newval.stringValue + " in the new version\n");
							Change c = new Change(ENUMVAL_CHANGE,MOD_CHG,MOD_SEVERE,newenm,null);
							c.oldvalnum = i;
							c.oldvalstr = old.stringValue;
							c.newvalnum = i;
							c.newvalstr = newval.stringValue;
							changes.add(c);
						}
					}
					else {
						log.warning("Value " + i + " (" + old.stringValue + ") in enumeration " + oldenm.name + " is missing in the new version\n");
						Change c = new Change(ENUMVAL_CHANGE,MOD_DEL,MOD_SEVERE,newenm,null);
						c.oldvalnum = i;
						c.oldvalstr = old.stringValue;
						changes.add(c);
					}
				}
				// The addition loop runs only when the new list is longer, starting from the old
				// length. When the new list is shorter, the deletion branch above has already
				// reported the missing tail.
				if ( vnew.size() > vold.size() ) {
					for ( int i=vold.size() ; i<vnew.size() ; i++ ) {
						CDMEnumeration.Value newval = (CDMEnumeration.Value)vnew.elementAt(i);
						log.info("New value " + i + " (" + newval.stringValue + ") in enumeration " + oldenm.name + " added in the new version ... which is OK\n");
						Change c = new Change(ENUMVAL_CHANGE,MOD_ADD,MOD_INFO,newenm,null);
						c.newvalnum = i;
						c.newvalstr = newval.stringValue;
						changes.add(c);
					}
				}
			}
			else {
				log.severe("When comparing enumerations, encountered empty vector for enumeration with guid " + guid + " in old metadata\n");
			}
		}
		else {
			log.severe("When comparing enumerations, encountered empty vector for enumeration with guid " + guid + " in new metadata\n");
		}
		return changes;
	}
	
	/**
	 * Record an enumeration of the old metadata as deleted in the new metadata
	 */
	
	private void deleteEnumeration(Guid guid)
	{
		Vector oldenums = (Vector)this.oldmetadata.enumerationList.get(guid);
		CDMEnumeration old = (CDMEnumeration)oldenums.elementAt(0);
		log.severe("Enumeration " + old.name + " deleted from old metadata\n");
		enumerationsToBeDeleted.put(guid, null);
	}
	
	/**
	 * Compares the associations of a relationship between the old and new versions
	 * and logs those that were added or deleted
	 * 
	 * @param guid Guid of the relationship to be checked
	 * @return Changes made to the relationship (currently always empty)
	 */
	
	public Vector checkRelationship(Guid guid)
	{
		// Each association of every relationship definition stored for the guid in the old model
		// is looked for in the new model with simpleCheck, and logged when absent. The new
		// definitions are then checked against the old model the same way. compareMetadata calls
		// this only for guids present in both models.
		Vector changes = new Vector();
		Vector oldasscs = (Vector)this.oldmetadata.relationshipList.get(guid);
		Vector newasscs = (Vector)this.newmetadata.relationshipList.get(guid);
		for ( int i1=0 ; i1<oldasscs.size() ; i1++ ) {
			CDMRelationship old = (CDMRelationship)oldasscs.elementAt(i1);
			Vector associations = old.associations;
			for ( int i2=0 ; i2<associations.size() ; i2++ ) {
				CDMAssociation a1 = (CDMAssociation)associations.elementAt(i2);
				if ( !simpleCheck(this.newmetadata,a1) ) {
					log.severe("Associaton " + a1 + " deleted from new metadata version\n");
				}
			}
		}
		for ( int i1=0 ; i1<newasscs.size() ; i1++ ) {
			CDMRelationship nw = (CDMRelationship)newasscs.elementAt(i1);
			Vector associations = nw.associations;
			for ( int i2=0 ; i2<associations.size() ; i2++ ) {
				CDMAssociation a2 = (CDMAssociation)associations.elementAt(i2);
				if ( !simpleCheck(this.oldmetadata,a2) ) {
					log.severe("Association " + a2 + " added to new metadata (which is OK)\n");
				}
			}
		}
		return changes;	
	}
	
	/**
	 * 
	 * This method takes an association, and checks the given metadata to see if
	 * an association with the same id, or with the same relationship and the same
	 * source and target classes, can be located.
	 * 
	 * @param meta Metadata to be searched
	 * @param a2 Association to be located
	 * @return True if a match was found, false otherwise
	 */
	
	private boolean simpleCheck(CDMMetadata meta, CDMAssociation a2)
	{
		// tc1 and tc2 are the types in meta of the association's source and target. Each is found
		// by guid in meta's class list first and its interface list second. Only tc1's source
		// associations are scanned, so a match requires meta's source type to list the
		// association.
		boolean found = false;
		CDMInheritable ic1 = a2.participant[0].type;
		CDMInheritable ic2 = a2.participant[1].type;
		CDMType tc1 = null;
		CDMType tc2 = null;
		Vector vtc = null;
		Guid guid = ic1.guid;
		vtc = (Vector)meta.classList.get(guid);
		if ( vtc == null )
			vtc = (Vector)meta.interfaceList.get(guid);
		if ( vtc != null && vtc.size() > 0 ) {
			tc1 = (CDMType)vtc.elementAt(0);
			// If the class list holds a null first entry for the guid, the same guid is tried in
			// the interface list. A guid absent from both lists leaves tc1 or tc2 null and the
			// result false.
			if ( tc1 == null )
				tc1 = (CDMType)((Vector)meta.interfaceList.get(guid)).elementAt(0);
			// The target participant is resolved only after the source was found, using the same
			// class-then-interface lookup.
			guid = ic2.guid;
			vtc = (Vector)meta.classList.get(guid);
			if ( vtc == null )
				vtc = (Vector)meta.interfaceList.get(guid);
			if ( vtc != null && vtc.size() > 0 ) {
				tc2 = (CDMType)vtc.elementAt(0);
				if ( tc2 == null )
					tc2 = (CDMType)((Vector)meta.interfaceList.get(guid)).elementAt(0);
			}
		}
		
		if ( tc1 != null && tc2 != null ) {
			Enumeration en = tc1.associationsAsSource.elements();
			while ( en.hasMoreElements() ) {
				CDMAssociation a1 = (CDMAssociation)en.nextElement();
				// A match is the same association id or, failing that, an association of the same
				// relationship whose source and target guids equal those of tc1 and tc2. The first
				// hit ends the scan.
				if ( a2.id.equals(a1.id) ) {
					found = true;
					break;
				}
				CDMInheritable ic3 = a1.participant[0].type;
				CDMInheritable ic4 = a1.participant[1].type;
				if ( a1.relationship.guid.equals(a2.relationship.guid) && tc1.guid.equals(ic3.guid) && tc2.guid.equals(ic4.guid) ) {
					found = true;
					break;
				}
			}
		}
		return found;
	}
	
	/**
	 * Record a relationship of the old metadata as deleted in the new metadata
	 */
	
	private void deleteRelationship(Guid guid)
	{
		// Records the relationship guid as deleted after logging the name of its first old
		// definition.
		Vector oldrelns = (Vector)this.oldmetadata.relationshipList.get(guid);
		CDMRelationship old = (CDMRelationship)oldrelns.elementAt(0);
		log.severe("Relationship " + old.name + " deleted from old metadata\n");
		relationshipsToBeDeleted.put(guid, null);
	}
	
	/**
	 * Compares the definition of a Common Data Model naming rule between the old and new versions
	 * 
	 * @param guid Guid of the naming rule to be compared
	 * @return Changes made to the naming rule
	 */
	
	public Vector namingRuleHasChanged(Guid guid)
	{
		// Looks the rule up by guid on both sides, with null and empty checks. If either side is
		// missing, only a log line is written and no changes are returned, so the rule lands in
		// the unchanged map. Every Change built here uses the old rule as entity.
		Vector changes = new Vector();
		CDMNamingRule oldrule = null;
		CDMNamingRule newrule = null;
		Vector oldnrs = (Vector)this.oldmetadata.namingRuleList.get(guid);
		Vector newnrs = (Vector)this.newmetadata.namingRuleList.get(guid);
		if ( oldnrs != null && oldnrs.size() > 0 ) {
			oldrule = (CDMNamingRule)oldnrs.elementAt(0);
		}
		if ( newnrs != null && newnrs.size() > 0 ) {
			newrule = (CDMNamingRule)newnrs.elementAt(0);
		}
		if ( oldrule != null && newrule != null ) {
			// we've found the rule we're looking for ... look at values
			if ( oldrule.namingPolicyGuid != null && newrule.namingPolicyGuid != null ) {
				if ( !oldrule.namingPolicyGuid.equals(newrule.namingPolicyGuid) ) {
					Change c = new Change(NAMING_POLICY_CHANGE,MOD_CHG,MOD_SEVERE,oldrule,null);
					c.oldvalstr = oldrule.namingPolicy;
					c.newvalstr = newrule.namingPolicy;
					changes.add(c);
				}
			}
			if ( oldrule.subordinate != null && newrule.subordinate != null ) {
				if ( !oldrule.subordinate.guid.equals(newrule.subordinate.guid) ) {
					Change c = new Change(NAMING_SUBORDINATE_CHANGE,MOD_CHG,MOD_SEVERE,oldrule,newrule.subordinate);
					changes.add(c);
				}
			}
			if ( oldrule.superior != null && newrule.superior != null ) {
				if ( !oldrule.superior.guid.equals(newrule.superior.guid) ) {
					Change c = new Change(NAMING_SUPERIOR_CHANGE,MOD_CHG,MOD_SEVERE,oldrule,newrule.superior);
					changes.add(c);
				}
			}
			// A priority difference is a warning that holds the old and new numbers in oldvalnum
			// and newvalnum.
			if ( oldrule.priority != newrule.priority ) {
				Change c = new Change(NAMING_PRIORITY_CHANGE,MOD_CHG,MOD_WARNING,oldrule,null);
				c.oldvalnum = oldrule.priority;
				c.newvalnum = newrule.priority;
				changes.add(c);
			}
			// The mask has three cases, removed, added or changed, all severe, with the strings
			// kept in oldvalstr and newvalstr.
			if ( oldrule.mask != null && newrule.mask == null ) {
				Change c = new Change(NAMING_KEYWORD_CHANGE,MOD_DEL,MOD_SEVERE,oldrule,null);
				c.oldvalstr = oldrule.mask;
				changes.add(c);
			}
			else if ( oldrule.mask == null && newrule.mask != null ) {
				Change c = new Change(NAMING_KEYWORD_CHANGE,MOD_ADD,MOD_SEVERE,oldrule,null);
				c.newvalstr = newrule.mask;
				changes.add(c);
			}
			else if ( oldrule.mask != null && newrule.mask != null ) {
				if ( !oldrule.mask.equals(newrule.mask) ) {
					Change c = new Change(NAMING_KEYWORD_CHANGE,MOD_CHG,MOD_SEVERE,oldrule,null);
					c.oldvalstr = oldrule.mask;
					c.newvalstr = newrule.mask;
					changes.add(c);
				}
			}
			// The two subclass flags are compared directly. A flip in either one is a severe
			// change with no values attached.
			if ( oldrule.andSubordinateSubclasses != newrule.andSubordinateSubclasses ) {
				Change c = new Change(NAMING_AND_SUBSUB_CHANGE,MOD_CHG,MOD_SEVERE,oldrule,null);
				changes.add(c);
			}
			if ( oldrule.andSuperiorSubclasses != newrule.andSuperiorSubclasses ) {
				Change c = new Change(NAMING_AND_SUPSUB_CHANGE,MOD_CHG,MOD_SEVERE,oldrule,null);
				changes.add(c);
			}
		}
		else {
			log.severe("When comparing naming rules, rule with guid " + guid + " not found in either old or new metadata\n");
		}
		return changes;
	}
	
	/**
	 * Record a naming rule of the old metadata as deleted in the new metadata
	 */
	
	private void deleteNamingRule(Guid guid)
	{
		// Unlike the other delete methods, this one tolerates a missing or empty old vector. The
		// name is logged only when a rule is found, and the guid is recorded either way.
		Vector oldnrs = (Vector)this.oldmetadata.namingRuleList.get(guid);
		if ( oldnrs != null && oldnrs.size() > 0 ) {
			CDMNamingRule rule = (CDMNamingRule)oldnrs.elementAt(0);
			log.severe("Naming rule " + rule.name + " deleted from old metadata\n");
		}
		namingRulesToBeDeleted.put(guid, null);
	}
	
	/**
	 * Return a string that describes a change ... this method
	 * looks at the contents of the change and generates useful
	 * output depending on the particular type of change seen
	 */
	
	public String diffstring(Change change, int nestingLvl)
	{
		// Builds an HTML phrase for one change, with anchors to pages under classes/, interfaces/,
		// attributes/ and relationships/ whose paths start with dirPrefix(levels). levels defaults
		// to 2. When both entity and ref are set it becomes nestingLvl minus ref.nestingLevel plus
		// 1, so nestingLvl 3 with ref.nestingLevel 1 gives 3. showChanges passes 0 and then strips
		// the markup.
		StringBuffer sb = new StringBuffer();
		int levels = 2;
		if ( change.entity != null && change.ref != null ) {
			levels = nestingLvl - change.ref.nestingLevel + 1;
		}

		switch ( change.type ) {
		// Superclass and interface phrases use mod to choose the wording. MOD_ADD gets the gained
		// wording, and any other mod gets the lost wording.
		case SUPERCLASS_CHANGE:
			if ( change.mod == MOD_ADD )
				sb.append("is now derived from <A HREF=\"" + dirPrefix(levels) + "classes/" + change.ref.name + ".htm\">" + change.ref.name + "</A> " + severity(change.severity));
			else
				sb.append("is no longer derived from class <A HREF=\"" + dirPrefix(levels) + "classes/" + change.ref.name + ".htm\">" + change.ref.name + "</A> " + severity(change.severity));
			break;
		case INTERFACE_CHANGE:
			if ( change.mod == MOD_ADD )
				sb.append("implements a new interface <A HREF=\"" + dirPrefix(levels) + "interfaces/" + change.ref.name + ".htm\">" + change.ref.name + "</A> " + severity(change.severity));
			else
				sb.append("no longer implements interface " + change.ref.name + " " + severity(change.severity));
			break;
		case ABSTRACT_CHANGE:
			if ( change.mod == MOD_ADD )
				sb.append("is now abstract, but wasn't in the previous version " + severity(change.severity));
			else
				sb.append("is not abstract, but was in the previous version " + severity(change.severity));
			break;
		// NAMING_RULE_CHANGE adds no text, so the returned string is empty.
		case NAMING_RULE_CHANGE:
			break;
		case ATTRIBUTE_CHANGE:
			if ( change.mod == MOD_ADD )
				sb.append("includes new attribute <A HREF=\"" + dirPrefix(levels) + "attributes/" + change.ref.name + ".htm\">" + change.ref.name + "</A> " + severity(change.severity));
			else
				sb.append("no longer includes attribute " + change.ref.name + " " + severity(change.severity));
			break;
		case RELN_TARGET_CHANGE:
			if ( change.mod == MOD_ADD )
				sb.append("is now a new target of relationship <A HREF=\"" + dirPrefix(levels) + "relationships/" + change.ref.name + ".htm\">" + change.ref.name + "</A> " + severity(change.severity));
			else
				sb.append("is no longer a target of relationship <A HREF=\"" + dirPrefix(levels) + "relationships/" + change.ref.name + ".htm\">" + change.ref.name + "</A> " + severity(change.severity));
			break;
		case RELN_SOURCE_CHANGE:
			if ( change.mod == MOD_ADD )
				sb.append("is now a new source of relationship <A HREF=\"" + dirPrefix(levels) + "relationships/" + change.ref.name + ".htm\">" + change.ref.name + "</A> " + severity(change.severity));
			else
				sb.append("is no longer a source of relationship <A HREF=\"" + dirPrefix(levels) + "relationships/" + change.ref.name + ".htm\">" + change.ref.name + "</A> " + severity(change.severity));
			break;			
		// Cardinality phrases print the new range, plus the old range for MOD_CHG, both through
		// cardinality(). The target variant names change.entity, which classHasChanged sets to the
		// target type in that case.
		case RELN_SOURCE_CARD_CHANGE:
			if ( change.mod == MOD_ADD )
				sb.append("now has cardinality " + cardinality(change.newminval,change.newmaxval) + " as source of relationship <A HREF=\"" + dirPrefix(levels) + "relationships/" + change.ref.name + ".htm\">" + change.ref.name + "</A> " + severity(change.severity));
			else
				sb.append("changed its cardinality as source of relationship <A HREF=\"" + dirPrefix(levels) + "relationships/" + change.ref.name + ".htm\">" + change.ref.name + "</A> to " + cardinality(change.newminval,change.newmaxval) + " from " + cardinality(change.oldminval,change.oldmaxval) + " " + severity(change.severity));
			break;
		case RELN_TARGET_CARD_CHANGE:
			if ( change.mod == MOD_ADD )
				sb.append("now has cardinality " + cardinality(change.newminval,change.newmaxval) + " as target of relationship <A HREF=\"" + dirPrefix(levels) + "relationships/" + change.ref.name + ".htm\">" + change.ref.name + "</A> " + severity(change.severity));
			else
				sb.append("changed the cardinality of target " + change.entity.name + " in relationship <A HREF=\"" + dirPrefix(levels) + "relationships/" + change.ref.name + ".htm\">" + change.ref.name + "</A> to " + cardinality(change.newminval,change.newmaxval) + " from " + cardinality(change.oldminval,change.oldmaxval) + " " + severity(change.severity));
			break;
		case DATATYPE_CHANGE:
			// The datatype phrase shows ref's name as the old type and the attribute's current
			// datatype through its toString. Without a ref, only the unknown-type wording is used.
			CDMAttribute attr = (CDMAttribute)change.entity;
			if ( change != null && change.ref != null )
				sb.append("has changed its datatype from " + change.ref.name + " to " + attr.datatype + " " + severity(change.severity));
			else
				sb.append("has changed its datatype from an unknown type " + severity(change.severity));
				
			break;
		// Units and enumeration phrases choose by mod and read the strings and indices stored by
		// attributeHasChanged and enumerationHasChanged.
		case UNITS_CHANGE:
			switch ( change.mod ) {
			case MOD_ADD:
				sb.append("has new units specification " + change.newvalstr + " " + severity(change.severity));
				break;
			case MOD_DEL:
				sb.append("has dropped the old units specification " + change.oldvalstr + " " + severity(change.severity));
				break;
			case MOD_CHG:
				sb.append("has changed units from " + change.oldvalstr + " to " + change.newvalstr + " " + severity(change.severity));
				break;
			default:
				sb.append("has an unknown change in units specification " + severity(change.severity));
				break;
			}
			break;
		case ENUMVAL_CHANGE:
			switch ( change.mod ) {
			case MOD_NONE:
				sb.append("has unknown change in enumeration value " + severity(change.severity));
				break;
			case MOD_ADD:
				sb.append("added value (" + change.newvalnum + ") " + change.newvalstr + " " + severity(change.severity));
				break;
			case MOD_DEL:
				sb.append("deleted value (" + change.oldvalnum + ") " + change.oldvalstr + " " + severity(change.severity));
				break;
			case MOD_CHG:
				sb.append("changed value (" + change.oldvalnum + ") from " + change.oldvalstr + " to " + change.newvalstr + " " + severity(change.severity));
				break;
			default:
				sb.append("has default change in enumeration value " + severity(change.severity));
				break;
			}
			break;
		// Naming rule changes produce fixed phrases, with no old or new values and no severity
		// suffix.
		case NAMING_POLICY_CHANGE:
			sb.append("naming policy change");
			break;
		case NAMING_PRIORITY_CHANGE:
			sb.append("naming priority change");
			break;
		case NAMING_SUPERIOR_CHANGE:
			sb.append("naming superior change");
			break;
		case NAMING_SUBORDINATE_CHANGE:
			sb.append("naming subordinate change");
			break;
		case NAMING_ATTRIBUTE_CHANGE:
			sb.append("naming attribute change");
			break;
		case NAMING_KEYWORD_CHANGE:
			sb.append("naming keyword change");
			break;
		case NAMING_AND_SUPSUB_CHANGE:
			sb.append("naming and superior subclass change");
			break;
		case NAMING_AND_SUBSUB_CHANGE:
			sb.append("naming and subordinate subclass change");
			break;
		// Types without a case of their own, such as MAXLENGTH_CHANGE, MULTIVALUE_CHANGE and
		// UNKNOWN_CHANGE, get the generic wording, which names ref when there is one.
		default:
			if ( change != null && change.ref != null )
				sb.append("has an unknown change related to " + change.ref.name + " " + severity(change.severity));
			else
				sb.append("has an unknown change related to null reference " + severity(change.severity));
			break;
		}
		return sb.toString();
	}
	
	/**
	 * Maps a severity to the suffix appended to each phrase. MOD_INFO gives an empty string, so
	 * info phrases end in a trailing space. Values outside the known range keep the unknown-effect
	 * text set before the switch.
	 */
	public static String severity(int severity)
	{
		String val = "(unknown migration effect)";
		switch ( severity ) {
		case MOD_UNKNOWN:
			val = "(unknown migration effect)";
			break;
		case MOD_INFO:
			val = "";
			break;
		case MOD_WARNING:
			val = "(may cause data migration problems)";
			break;
		case MOD_ERROR:
			val = "(affects model migration)";
			break;
		case MOD_SEVERE:
			val = "(affects model migration)";
			break;
		}
		return val;
	}
	
	/**
	 * Formats a min and max pair using CDMAssociation.cardinalityValue. Equal bounds, such as (1,
	 * 1), print a single value in brackets. The pair min 0, max -1 prints only the value for the
	 * max. Any other pair, such as (0, 1), prints both values joined by two dots.
	 */
	public static String cardinality(int min, int max)
	{
		if ( min == max ) {
			return "[" + CDMAssociation.cardinalityValue(min) + "]";
		}
		else if ( min == 0 && max == -1 ) {
			return "[" + CDMAssociation.cardinalityValue(max) + "]";
		}
		else {
			return "[" + CDMAssociation.cardinalityValue(min) + ".." + CDMAssociation.cardinalityValue(max) + "]";
		}
	}
	
	/**
	 * This class implements a new version of a Vector that
	 * ignores duplicate entries
	 */
	
	public class NewVector extends Vector
	{
        private static final long serialVersionUID = 1L;

		/**
		 * NewVector and Change are inner classes, so their instances can only be created with an
		 * enclosing Comparator, as the instance methods here do.
		 */
		public NewVector()
		{
			super();
		}
		
		/**
		 * Appends a Change unless an equal one is already present, scanning the whole vector on
		 * each call. Equal means the same type, mod and severity with the very same entity and ref
		 * objects compared by ==; for an enumeration entity the value indices and strings must
		 * match too. Cardinality values are not part of the test, so of two cardinality changes
		 * for the same class and relationship only the first is kept. Objects that are not a
		 * Change are always appended. The result is true even when nothing was added.
		 */
		public boolean add(Object o)
		{
			boolean dup = false;
			if ( o instanceof Comparator.Change ) {
				Change c = (Change)o;
				for ( int i=0 ; i<this.size() ; i++ ) {
					Change c2 = (Change)this.elementAt(i);
					if ( c2.type == c.type && c2.mod == c.mod && c2.severity == c.severity && c2.entity == c.entity && c2.ref == c.ref ) {
						if ( c2.entity instanceof CDMEnumeration ) {
							if ( c2.oldvalnum == c.oldvalnum && c2.newvalnum == c.newvalnum && c2.oldvalstr.equals(c.oldvalstr) && c2.newvalstr.equals(c.newvalstr) )
								dup = true;
						}
						else {
							dup = true;
						}
					}
				}
			}
			if ( !dup ) {
				super.add(o);
			}
			return true;
		}
	}
	
	/**
	 * This class holds the information needed to describe a change
	 * that was observed when diffing two versions of the metadata
	 */
	
	public class Change
	{
		public int type;           // type of change (see definitions above)
		/**
		 * mod holds MOD_NONE, MOD_ADD, MOD_DEL or MOD_CHG, and diffstring reads it to choose its
		 * wording. Either entity or ref may be null: ABSTRACT_CHANGE, for example, carries no ref.
		 */
		public int mod;
		public CDMEntity entity;   // entity that was changed
		public CDMEntity ref;      // entity referred to in the change
		public int severity;       // modifier used to specify how badly this change may impact
		
		// values used for enumerations ... specify which enumeration value changed
		public int oldvalnum;
		public String oldvalstr;
		public int newvalnum;
		public String newvalstr;
		
		// values used for relationship cardinalities
		public int oldmaxval;
		public int oldminval;
		public int newmaxval;
		public int newminval;
		
		/**
		 * The constructor sets only the five core fields. The caller that needs the value fields
		 * fills them in afterwards.
		 */
		public Change(int t, int m, int s, CDMEntity e, CDMEntity r)
		{
			this.type = t;
			this.mod = m;
			this.severity = s;
			this.entity = e;
			this.ref = r;
		}
	}
}
