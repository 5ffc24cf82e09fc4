/*
 * Turns parsed and resolved CDM metadata into a SQL load script for the CDB tables, and can also
 * write a separate naming-rule XML file. The script covers models, naming policies, classes,
 * interfaces, attributes, their linkages, relationships and naming rules. main parses the XMI
 * input, resolves it, and only when no problems are listed calls generateMetadata. That method
 * fixes the dialect strings, runs generateModel for each model, and appends a commented GUID
 * index. Each section either inserts straight into CDB tables or fills a session temporary table
 * row by row and copies it across with one insert-select. The sections share the open script
 * writer, the dialect strings, per-entity generated flags and the approval threshold that filters
 * almost every row.
 */
package com.ibm.cdm.tools;

import com.ibm.cdb.guid.Guid;
import com.ibm.cdb.guid.GuidFactory;
import com.ibm.cdm.CDMDefs;

import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Tool to generate the CMDB-RR metadata for the CDM metamodel.  It generates:
 * 1) The metadata required for the CMDB-RR as a DML load script
 * 2) Optionally (-nrfile), a naming rule definition xml file
 */
public class RRGenerator
extends Generator
{
	/**
	 * Read by generateMetadata to choose the dialect strings and by formatGUID for every GUID
	 * literal. Values outside 1 to 3 fall into the default branch of both switches, which gives
	 * unknown dialect markers and the x'...' literal form. main sets it after construction and
	 * before generateMetadata, so the constructor itself never depends on it.
	 */
	public int target = 1;                // target database (1 = DB2, 2 = Oracle, 3 = Cloudscape)
	/**
	 * When true, each section declares a session temporary table, inserts rows into it, then
	 * copies them into the CDB table with one insert-select that adds the timestamp. When false,
	 * every row is a direct insert into the CDB table with its own timestamp. generateMetadata
	 * forces it to false for targets 2 and 3 whatever the caller set, so only target 1 and unknown
	 * targets keep the caller's value.
	 */
	public boolean useTemporaryTables = true;
	/**
	 * Opened in the constructor and closed at the end of generateMetadata. Every generate method
	 * except generateNamingRuleFile writes here, so they can only be called between those two
	 * points.
	 */
	public  FileWriter sqlloadscript; // Output file of SQL loadscript statements
	public Logger log = Logger.getLogger("com.ibm.cdm.tools.sqlgenerator");
	/**
	 * Keys are strings of the form policyName_classFullName. The mapping loop in
	 * generateNamingRuleFile and generateNamingRuleMapping both use it, so a policy/class pair
	 * reached directly and again through subclass recursion gives only one Mapping element per
	 * run.
	 */
	private Hashtable generatedPolicyClassPairs = null;
	/**
	 * Becomes true after the first model that reaches the naming-rule step. Naming policies and
	 * rules are drawn from the whole metadata rather than from one model, so this keeps them from
	 * being written once per model.
	 */
	private boolean namingGenerated = false;
	/**
	 * Both CURRTIME and GUIDTYPE are null until generateMetadata sets them from target. String
	 * concatenation of a null writes the text null, so generate methods must not run before
	 * generateMetadata has chosen the dialect.
	 */
	public  String    CURRTIME;
	public  String    GUIDTYPE;
	/**
	 * Both factories are seeded with namespace GUIDs from CDMDefs. writeNamingRule uses
	 * classFactory for class GUIDs and ruleFactory for rule GUIDs, each from a key with a //CDM/
	 * prefix, and the constructor derives nsGuid from ruleFactory.
	 */
	public  GuidFactory classFactory;
	public  GuidFactory ruleFactory;
	/**
	 * Formatted into the namespace GUID column of each non-abstract class row, next to the literal
	 * 'ibm-cdm:' namespace name written in generateClass.
	 */
	public  Guid      nsGuid; // ibm-cdm: name space guid

	/**
	 * These ids go into the from/to type columns of CDB.METADATA_ASSN rows. CLASSID and
	 * INTERFACEID also mark the endpoint types of CDB.VALID_REL_TYPE rows, while RELATIONSHIPID is
	 * used only in the model-to-relationship linkage.
	 */
	public  static final String MODELID          = "1";// FK to MA_TYPEXID of METADATA ASSOCIATION for Models
	public  static final String CLASSID          = "3";// FK to MA_TYPEXID of METADATA ASSOCIATION for Class
	public  static final String INTERFACEID      = "4";// FK to MA_TYPEXID of METADATA ASSOCIATION for Interface
	public  static final String RELATIONSHIPID   = "5";// FK to MA_TYPEXID of METADATA ASSOCIATION for Relationship
	public  static final String ATTRIBUTEID      = "6";// FK to MA_TYPEXID of METADATA ASSOCIATION for Attribute

	public  static final String DEFAULT_SQLLOADSCRIPT_FILE = "CDM-Metadata.dml";
    /**
     * An unquoted SQL NULL followed by spaces. The trailing blanks sit outside any token, so the
     * database reads a plain NULL wherever a GUID is absent: abstract-class namespace, class
     * without naming policy, or rule without superior.
     */
    public  static final String NULL_GUID_STRING  = "NULL                               ";

	/**
	 * Main entry point for stand-alone execution.
	 */
	public static void main(String args[])
	{
		// Defaults: no input file yet, the script goes to CDM-Metadata.dml, no naming-rule XML
		// file, temporary tables on, and target 1.
		String inputfile = "";
		String outputfile = DEFAULT_SQLLOADSCRIPT_FILE;
        String namingrulesfile = "";
		boolean foundInput = false;
		boolean debug = true;
		int targetDB = 1;

		// Arguments starting with a dash are options. The first other argument is the input file,
		// and each later one replaces the output file, so for a.xmi b.dml c.dml the script goes to
		// c.dml. -limit and -nrfile take the following argument. When that argument is missing
		// they print a message, and the ++i then simply ends the loop.
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].startsWith("-"))
			{
				if (args[i].equals("-limit"))
				{
					if (i < (args.length-1))
					{
						// setApprovalLevel comes from the base class. Its effect is read back
						// below through chosenApprovalLevel, which is printed and copied into the
						// metadata before resolution.
						setApprovalLevel(args[i+1]);
					}
					else
					{
						System.err.println("-limit specified, but no approval level found");
					}
					++i;
				}
				else if (args[i].equals("-oracle"))
				{
				    targetDB = 2;
				}
				else if (args[i].equals("-db2"))
				{
				    targetDB = 1;
				}
				else if (args[i].equals("-cloudscape"))
				{
				    targetDB = 3;
				}
				else if (args[i].equals("-debug"))
				{
				    // -debug turns temporary tables off. The flag is copied into
				    // useTemporaryTables below, so the script gets direct inserts into the CDB
				    // tables.
				    debug = false;
				}
                else if (args[i].equals("-nrfile"))
                {
                    if (i < (args.length-1))
                    {
                        namingrulesfile = args[i+1];
                    }
                    else
                    {
                        System.err.println("-nrfile specified, no filename given as next parameter");
                    }
                    ++i;
                }
				else
				{
					// Unknown options are reported and ignored rather than stopping the run.
					System.err.println("Skipping unknown parameter " + args[i]);
				}
			}
			else
			{
				if (!foundInput)
				{
					inputfile = args[i];
					foundInput = true;
				}
				else
				{
					/* must be outputfile name */
					outputfile = args[i];
				}
			}
		}
        // This usage check runs after the parsing loop. With no arguments the loop body never ran,
        // and the program exits with status 0 after printing usage.
        if (args == null || args.length < 1)
        {
            System.out.println("Usage: java com.ibm.cdm.tools.RRGenerator <input file> [ <output file> ]");
            System.exit(0);
        }

        // Options alone, with no file name, end with status -1 before any parsing is attempted.
        if (foundInput == false)
        {
            System.err.println("No input file specified ... generator exiting");
            System.exit(-1);
        }
		System.out.println("Input  file: " + inputfile);
		System.out.println("Output file: " + outputfile);
		System.out.println("Approval Filtering Limit: " + CDMDefs.ApprovalToString(chosenApprovalLevel));
		try
		{
		    XMIParser parser = new XMIParser();
		    // Steps run in this order: parse, copy the threshold into the metadata, resolve, count
		    // problems, loadIndex, write the SQL script, then the optional XML file. A non-zero
		    // parse result or any listed problem stops generation with a message. No file is
		    // produced in those cases, although the constructor has already opened, and so
		    // created, the output script.
		    int code = parser.processDocument(inputfile);
		    if (code == 0)
		    {
		        RRGenerator sqlgenerator = new RRGenerator(outputfile, parser.getMetadata());
		        sqlgenerator.target = targetDB;
		        // The -debug choice lands here. generateMetadata can still override it for Oracle
		        // and Cloudscape targets.
		        sqlgenerator.useTemporaryTables = debug;
				System.out.println("Performing metadata resolution");
				sqlgenerator.metadata.chosenApprovalLevel = chosenApprovalLevel;
		        sqlgenerator.metadata.resolve();
		        System.out.println("Metadata resolution complete");
		        if (sqlgenerator.metadata.listProblems() == 0)
		        {
					sqlgenerator.metadata.loadIndex();
		        	System.out.println("Generating metadata for CMDB-RR");
		            sqlgenerator.generateMetadata();
		            System.out.println("Metadata generation complete");
                    // An empty namingrulesfile, the default, makes this call return without
                    // writing anything.
                    sqlgenerator.generateNamingRuleFile(namingrulesfile);
		        }
		        else
		        {
		        	System.out.println("Errors encountered during metadata resolution ... generation aborted");
		        }
		    }
		    else
		    {
		    	System.out.println("Errors encountered during parsing ... generation aborted");
		    }
		}
		catch (Throwable t)
		{
			// Any error or exception, including ones from resolution or generation, is only
			// printed, and main then returns normally.
			t.printStackTrace();
		}
	}

	/**
	 * Constructor
	 */
	public RRGenerator(String outputfile, CDMMetadata md)
	{
	    super();

	    // Failures here are printed and swallowed, so the object can exist with a null writer or
	    // null factories. Later writes would then fail inside the generate methods. The pair table
	    // below is created in either case.
	    try
		{
			this.metadata = md;
			this.sqlloadscript = new FileWriter(outputfile);
			classFactory = new GuidFactory(CDMDefs.CLASSNS_GUID);
			ruleFactory = new GuidFactory(CDMDefs.NAMERULENS_GUID);
			nsGuid = ruleFactory.createGuid("ibm-cdm:");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		/* keep data on generated class and policy pairs for processing mapping */
		generatedPolicyClassPairs = new Hashtable();
	}

	/**
	 * Generate the metadata load script
	 */
	public void generateMetadata()
	{
		String dbname = "DB2";
		// The long date/time format of the local default locale is printed into the script header.
		String myTime = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(new Date());

	    // DB2 (1) keeps the caller's temporary-table choice, uses CHAR(16) GUID columns and
	    // subtracts the current timezone from the timestamp. Oracle (2) and Cloudscape (3) switch
	    // temporary tables off, so Oracle's GUIDTYPE placeholder never reaches a declare
	    // statement. Any other target keeps the caller's choice and gets unknown markers.
	    switch (this.target)
	    {
			case 1:
			    dbname = "DB2";
			    CURRTIME = "current timestamp - current timezone";
			    GUIDTYPE = "CHAR(16)";
			    break;
			case 2:
			    dbname = "Oracle";
			    CURRTIME = "SYSTIMESTAMP";
				GUIDTYPE = "<unknown>";
				useTemporaryTables = false;
			    break;
		    case 3:
			    dbname = "Cloudscape";
			    CURRTIME = "current timestamp";
			    GUIDTYPE = "BIT(128)";
				useTemporaryTables = false;
			    break;
		    default:
		        dbname = "unknown";
		        CURRTIME = "<unknown>";
		    	GUIDTYPE = "<unknown>";
		        break;
	    }

		try
		{
			sqlloadscript.write( "--==========================================================================================================\n");
			sqlloadscript.write( "-- CMDB-RR Common Data Model Metadata Intialization Script\n");
			sqlloadscript.write( "-- Generated by CDM RR Generation Tool V1.0.0 for " + dbname + " databases\n");
			sqlloadscript.write( "-- Copyright 2003, 2007 - Example Corp\n");
			sqlloadscript.write( "-- " + myTime +"\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			if (this.target == 2)
			{
			    // For Oracle the session time zone is set to zero offset before any insert that
			    // uses SYSTIMESTAMP.
			    sqlloadscript.write( "ALTER SESSION SET TIME_ZONE = '-0:0';\n")/* GMT */;
			}
			sqlloadscript.write( "\n");

            // Generate each model
            CDMModel model = null;
            // Models are visited in Hashtable enumeration order, which is unspecified. Naming
            // policies and rules are emitted with whichever model comes first, so their position
            // in the script follows that order. A single commit follows all models.
            for (Enumeration e = metadata.modelsById.elements(); e.hasMoreElements(); )
            {
                model = (CDMModel)e.nextElement();
                generateModel(model);
            }
		    sqlloadscript.write( "commit work;\n");

			//-----------------------------------------------------------------------
			// Output what model object each GUID corresponds to
			//-----------------------------------------------------------------------
			generateIndex();

			// After this close nothing more can go into the script, so generateNamingRuleFile,
			// called afterwards by main, opens its own writer.
			sqlloadscript.close();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}

	/**
	 * Generate model
	 *
	 * Note:  Within a model we have to deal with elements that may have forward references, so
	 * we resort to some pretty heavy weight recursion/processing ...
	 */
	public void generateModel(CDMModel model)
	{
	    // A model with a link is a duplicate and contributes nothing. The order of the sections
	    // below matters. Policies come before classes because class rows carry a naming-policy
	    // GUID. Naming rules come after the types they refer to. Model/entity linkage comes last,
	    // once every entity it points at has a row.
	    if (model.link == null)
	    {
	        try
	        {
	            log.fine("+----------------+\n");
	            log.fine("| Generating DDL |\n");
	            log.fine("+----------------+\n");

	            String modelGuid;
	            modelGuid = formatGUID(model.guid.toString());
	            // A null comment becomes an empty SQL string. Otherwise removeMarkupSQL cleans the
	            // comment before it is quoted.
	            String modelDescription = "''";
	            if (model.comment != null)
	            {
	                modelDescription = "'" + removeMarkupSQL(model.comment) + "'";
	            }
	            sqlloadscript.write( "--==========================================================================================================\n");
	            sqlloadscript.write( "-- Definitions for Models\n");
	            sqlloadscript.write( "--==========================================================================================================\n");
	            // The model row has version 1 and release numbers 0 and 0, with the model name
	            // inserted between quotes as it stands.
	            sqlloadscript.write( "insert into CDB.MODEL (MOD_GUID, MOD_VERSION_NUM, MOD_MAJ_REL_NUM, MOD_MIN_REL_NUM, MOD_CREATE_TS, MOD_NM, MOD_DESC) values (" + modelGuid + ", 1, 0, 0, " + CURRTIME + ", '" + model.name + "', " + modelDescription + ");\n");
	            sqlloadscript.write( "\n");

				// Naming Policies
				if (!namingGenerated)
				{
					generateNamingPolicies(model);
				}

				// Classes and super/subclass relationships
				generateClasses(model);

	            // Interfaces
	            generateInterfaces(model);

	            // Attributes
	            generateAttributes(model);

				// Matrix definitions for relationships between classes and attributes
				generateClassAttributeLinkage(model);

	            // Matrix definitions for relationships between classes and interfaces
	            generateClassInterfaceLinkage(model);

	            // Generate relationships
	            generateRelationships(model);

				// These should come after all other types to ensure prior types are available
				if (!namingGenerated)
				{
					generateNamingRules(model);
					namingGenerated = true;
				}

	            // Model to entity linkage
	            generateModelEntityLinkage(model);
	        }
	        catch (IOException ioe)
	        {
	            ioe.printStackTrace();
	        }
	    }
	}

	/**
	 * Generate instantiation classes
	 */
	public void generateClasses(CDMModel model)
	{
		try
		{
			log.fine("Starting generation of SQL statements for classes ...\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			sqlloadscript.write( "-- Definitions for Classes\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			// The temporary table is declared with replace, so rerunning the script in the same
			// session starts from an empty table. The final copy skips GUIDs already present in
			// CDB.CLASS_TYPE, leaving existing classes untouched.
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "declare global temporary table classtype\n");
				sqlloadscript.write( "(\n");
				sqlloadscript.write( "    GUID           " + GUIDTYPE + "     NOT NULL,\n");
				sqlloadscript.write( "    PARENT         " + GUIDTYPE + "     NOT NULL,\n");
				sqlloadscript.write( "    NAMESPACE      VARCHAR(250),\n");
				sqlloadscript.write( "    NAMESPACE_GUID " + GUIDTYPE + ",\n");
				sqlloadscript.write( "    NAME_POLICY    " + GUIDTYPE + ",\n");
				sqlloadscript.write( "    NAME           VARCHAR(250) NOT NULL,\n");
				sqlloadscript.write( "    DESCRIPTION    VARCHAR(2000),\n");
				sqlloadscript.write( "    EMULATION      VARCHAR(3000)\n");
				sqlloadscript.write( ")\n");
				sqlloadscript.write( "with replace on commit preserve rows not logged;\n");
				sqlloadscript.write( "\n");
				sqlloadscript.write( "--                                                  CLASSGUID                         SUPERCLASSGUID             NAMESPACE              NAMESPACEGUID                          NAMEPOLICY                                                    CLASS NAME/DESC/EMULATION\n");
			}
			// Classes are written by walking the inheritance tree down from model.root rather than
			// iterating model.classes, so a parent's row always precedes its children's rows in
			// the script. A null root only prints an error and yields an empty class section.
			generateClass(model, model.root);
		    sqlloadscript.write( "\n");
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "insert into CDB.CLASS_TYPE\n");
			    sqlloadscript.write( "    (CLS_GUID, CLS_PARENT_GUID, CLS_CREATE_TS, CLS_NM, CLS_NAMESPACE_NM, CLS_NAMESPACE_GUID, NP_GUID, CLS_EMUL_TYPE_TXT, CLS_DESC)\n");
				sqlloadscript.write( "    (select GUID, PARENT, " + CURRTIME + ", NAME, NAMESPACE, NAMESPACE_GUID, NAME_POLICY, EMULATION, DESCRIPTION\n");
				sqlloadscript.write( "    from session.classtype s\n");
				sqlloadscript.write( "    where not exists (select 1 from CDB.CLASS_TYPE t where t.CLS_GUID = s.GUID));\n");
				sqlloadscript.write( "\n");
			}
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}

	/**
	 * generateClass
	 */
	public void generateClass( CDMModel model, CDMClass cdmc )
	{
		int i;
		Vector types;
		String classGuid, superClassGuid, namingPolicyGuid, myDescription, myNamespace, myNamespaceGuid;

		myDescription = "";
		StringBuffer myEmulationBuffer = null;

		if (cdmc != null)
		{
			// Linked (duplicate) and dummy classes are skipped together with their whole subtree,
			// because the recursion into children is inside the else branch.
			if (cdmc.link != null || cdmc.isDummy)
			{
				System.out.println("Ignoring duplicate class: " + cdmc);
			}
			else
			{
				//-----------------------------------------------------------------------
				// Prepare output data for processing
				//-----------------------------------------------------------------------
				myEmulationBuffer = new StringBuffer();
				// The emulation text lists the GUIDs of the types that determineEmulatedTypes
				// collects, separated by blanks. Dummy types and types below the approval
				// threshold contribute no GUID. The text fills the EMULATION or CLS_EMUL_TYPE_TXT
				// column.
				types = new Vector();
				cdmc.determineEmulatedTypes( types );
				for (i = 0; i < types.size(); i++)
				{
					if (i > 0)
					{
						myEmulationBuffer.append(" ");
					}
					CDMType type = (CDMType)types.get(i);
					if (type.approvalStatus < chosenApprovalLevel || type.isDummy)
					{
						continue;
					}
					myEmulationBuffer.append(type.guid.toString());
				}

				classGuid = formatGUID(cdmc.guid.toString());
				// A root class is recorded as its own superclass, because the PARENT column of the
				// class row is declared NOT NULL.
				if (cdmc.parent == null)
				{
					superClassGuid = formatGUID(cdmc.guid.toString());
				}
				else
				{
					CDMInheritable parent = cdmc.parent;
					// With spliceInheritance, unapproved ancestors are passed over, but the walk
					// never goes past the root even when the root itself is unapproved. Example: C
					// -> P (unapproved) -> R gives R as C's superclass. If P were approved, or
					// splicing were off, it would stay P.
					if (this.spliceInheritance)
					{
						while (parent.parent != null && parent.approvalStatus < chosenApprovalLevel)
						{
							parent = parent.parent;
						}
					}
					superClassGuid = formatGUID(parent.guid.toString());
				}

				// Abstract classes get a NULL namespace name and GUID. Every other class is placed
				// in the ibm-cdm: namespace with nsGuid.
				if (cdmc.isAbstract)
				{
					myNamespace = "NULL      ,";
					myNamespaceGuid = NULL_GUID_STRING + ",";
				}
				else
				{
					myNamespace = "'ibm-cdm:',";
					myNamespaceGuid = formatGUID(nsGuid.toString()) + ",";
				}

				if (cdmc.namingPolicy == null)
				{
					namingPolicyGuid = NULL_GUID_STRING;
				}
				else
				{
					namingPolicyGuid = formatGUID(cdmc.namingPolicy.toString());
				}

				// An empty or null comment leaves the description as an empty string between the
				// quotes of the insert.
				if (cdmc.comment != null && cdmc.comment.length() > 0)
				{
					myDescription = removeMarkupSQL(cdmc.comment);
				}

				//-----------------------------------------------------------------------
				// Generate the output statements (approved classes not yet generated)
				//-----------------------------------------------------------------------
				if (cdmc.approvalStatus >= chosenApprovalLevel)
				{
					try
					{
						if (!cdmc.generated)
						{
							log.fine("  Generating class - " + cdmc.name + " [" + classGuid + "]\n");
							// Temporary-table rows list the columns in declaration order. The
							// direct insert names its columns and adds the timestamp expression.
							if (this.useTemporaryTables == true)
							{
								sqlloadscript.write("insert into session.classtype values (" + classGuid + ", " + superClassGuid + ", " + myNamespace + " " + myNamespaceGuid + " " + namingPolicyGuid + ", '" + cdmc.name + "', '" + myDescription + "', '" + myEmulationBuffer.toString() + "');\n" );
							}
							else
							{
								sqlloadscript.write("insert into CDB.CLASS_TYPE (CLS_GUID, CLS_PARENT_GUID, CLS_CREATE_TS, CLS_NAMESPACE_NM, CLS_NAMESPACE_GUID, NP_GUID, CLS_NM, CLS_DESC, CLS_EMUL_TYPE_TXT) values (" + classGuid + ", " + superClassGuid + ", " + CURRTIME + ", " + myNamespace + " " + myNamespaceGuid + " " + namingPolicyGuid + ", '" + cdmc.name + "', '" + myDescription + "', '" + myEmulationBuffer.toString() + "');\n" );
							}
							cdmc.generated = true;
						}
					}
					catch (IOException ioe)
					{
						ioe.printStackTrace();
					}
				}

				//-----------------------------------------------------------------------
				// Recurse tree of subclasses
				//-----------------------------------------------------------------------
				for (Enumeration e = cdmc.children.elements(); e.hasMoreElements(); )
				{
					// Depth-first recursion over the children keeps every subclass row after its
					// superclass row.
					generateClass(model, (CDMClass)e.nextElement());
				}
			}
		}
		else
		{
		    System.err.println("Error: Null class pointer passed to generateClass()!");
		}
	}

	/**
	 * generateInterfaces
	 */
	public void generateInterfaces(CDMModel model)
	{
	    try
	    {
			sqlloadscript.write( "--==========================================================================================================\n");
			sqlloadscript.write( "-- Definitions for Interfaces\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "declare global temporary table interfacetype\n");
				sqlloadscript.write( "(\n");
				sqlloadscript.write( "    GUID        " + GUIDTYPE + "     NOT NULL,\n");
				sqlloadscript.write( "    PARENT      " + GUIDTYPE + "     NOT NULL,\n");
				sqlloadscript.write( "    NAME        VARCHAR(250) NOT NULL,\n");
				sqlloadscript.write( "    DESCRIPTION VARCHAR(2000)\n");
				sqlloadscript.write( ")\n");
				sqlloadscript.write( "with replace on commit preserve rows not logged;\n");
				sqlloadscript.write( "\n");
				sqlloadscript.write( "--                                                   INTERFACEGUID                        SUPERTYPEGUID                          INTERFACE NAME/DESC\n");
			}
		    // Interfaces are taken in the model's enumeration order, which may put a subtype
		    // before its supertype. generateInterface therefore puts supertypes first itself.
		    for (Enumeration e = model.interfaces.elements(); e.hasMoreElements(); )
		    {
		        generateInterface(model, (CDMInterface)e.nextElement());
		    }
		    sqlloadscript.write( "\n");

			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "insert into CDB.INTERFACE_TYPE\n");
			    sqlloadscript.write( "    (IT_GUID, IT_PARENT_GUID, IT_CREATE_TS, IT_NM, IT_DESC)\n");
				sqlloadscript.write( "    (select GUID, PARENT, " + CURRTIME + ", NAME, DESCRIPTION\n");
				sqlloadscript.write( "    from session.interfacetype s\n");
				sqlloadscript.write( "    where not exists (select 1 from CDB.INTERFACE_TYPE t where t.IT_GUID = s.GUID));\n");
				sqlloadscript.write( "\n");
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Handles generation of interface (ensures supertype exists)
	 */
	public void generateInterface(CDMModel model, CDMInterface cdmInterface)
	{
		// Duplicates (link set) are only reported, and unapproved interfaces only logged. Neither
		// produces a row.
		if (cdmInterface.link != null)
		{
			System.out.println("Ignoring duplicate interface: " + cdmInterface);
		}
		else
		{
			if (cdmInterface.approvalStatus < chosenApprovalLevel)
			{
				log.fine("Skipping interface " + cdmInterface.name + " ... not high enough approval level = " + cdmInterface.approvalStatus + "\n");
			}
			else
			{
		        String interfaceGuid = formatGUID(cdmInterface.guid.toString());
				log.fine("Beginning to process interface " + cdmInterface.name + "\n");
				CDMInheritable parentInterface = cdmInterface.parent;
				// For interfaces the splice walk runs until it finds an approved ancestor or runs
				// out of ancestors. Unlike classes, an interface whose every ancestor is
				// unapproved ends with no parent and becomes its own supertype.
				if (this.spliceInheritance)
				{
					while (parentInterface != null && parentInterface.approvalStatus < chosenApprovalLevel)
					{
						parentInterface = parentInterface.parent;
					}
				}
				if (parentInterface != null)
				{
					log.fine("  Interface supertype is " + parentInterface.name + "\n");
				}
		        String supertypeGuid;
		        if (parentInterface == null)
		        {
		            // With no parent, the interface's own GUID fills the NOT NULL PARENT column,
		            // the same convention as root classes.
		            supertypeGuid = formatGUID(cdmInterface.guid.toString());
		        }
		        else
		        {
		            supertypeGuid = formatGUID(parentInterface.guid.toString());
		        }

		        try
		        {
		            if (cdmInterface.generated == false)
		            {
		                log.fine("  Interface " + cdmInterface.name + " not already generated ...\n");
		                /* first need to ensure any parent interface has been processed (recursion) */
		                if (parentInterface != null)
		                {
		                    // Recursing on the parent before writing this row puts supertype rows
		                    // first. The parent's own generated flag turns the call into a log
		                    // message when it was already written. Without splicing, an unapproved
		                    // parent is only logged by that call, while its GUID still becomes
		                    // this row's supertype.
		                    generateInterface(model, (CDMInterface)parentInterface);
		                }

		        		log.fine("  Writing SQL statements for " + cdmInterface.name + "\n");
			            if (this.useTemporaryTables == true)
			            {
			                sqlloadscript.write("insert into session.interfacetype values (" + interfaceGuid + ", " + supertypeGuid + ", '" + cdmInterface.name + "', '" + removeMarkupSQL(cdmInterface.comment) + "');\n" );
			            }
						else
			            {
							sqlloadscript.write("insert into CDB.INTERFACE_TYPE (IT_GUID, IT_PARENT_GUID, IT_CREATE_TS, IT_NM, IT_DESC) values (" + interfaceGuid + ", " + supertypeGuid + ", " + CURRTIME + ", '" + cdmInterface.name + "', '" + removeMarkupSQL(cdmInterface.comment) + "');\n" );
			            }
			            // The flag is set after a successful write. It makes later calls for the
			            // same interface, whether from the model loop or from a subtype's
			            // recursion, write nothing.
			            cdmInterface.generated = true;
		            }
		            else
		            {
		            	log.fine("  Interface " + cdmInterface.name + " already generated\n");
		            }
			    }
			    catch (IOException ioe)
			    {
			        ioe.printStackTrace();
			    }
		        log.fine("Finished processing interface " + cdmInterface.name + "\n");
		    }
		}
	}

	/**
	 * generateAttributes
	 */
	public void generateAttributes(CDMModel model)
	{
	    CDMAttribute cdma;
	    try
	    {
			sqlloadscript.write( "--==========================================================================================================\n");
			sqlloadscript.write( "-- Definitions for Attributes\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "declare global temporary table attrtype\n");
				sqlloadscript.write( "(\n");
				sqlloadscript.write( "    GUID        " + GUIDTYPE + "     NOT NULL,\n");
				sqlloadscript.write( "    DATATYPE    CHAR(18)     NOT NULL,\n");
				sqlloadscript.write( "    MAXLENGTH   SMALLINT,\n");
				sqlloadscript.write( "    UNIT        VARCHAR(64),\n");
				sqlloadscript.write( "    NAME        VARCHAR(250) NOT NULL,\n");
				sqlloadscript.write( "    DESCRIPTION VARCHAR(2000)\n");
				sqlloadscript.write( ")\n");
				sqlloadscript.write( "with replace on commit preserve rows not logged;\n");
				sqlloadscript.write( "\n");
				sqlloadscript.write( "--                                                 ATTRGUID                 TYPE     LEN        UNITS                  ATTR NAME/DESC\n");
			}
		    for (Enumeration e = model.attributes.elements(); e.hasMoreElements(); )
		    {
		        cdma = (CDMAttribute)e.nextElement();
		        generateAttribute(model, cdma);
		    }

		    sqlloadscript.write( "\n");

			// As for classes and interfaces, the copy skips attributes whose GUID is already in
			// CDB.ATTRIBUTE_TYPE.
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "insert into CDB.ATTRIBUTE_TYPE\n");
			    sqlloadscript.write( "    (AT_GUID, AT_DATATYPE_NM, AT_LENGTH_NUM, AT_CREATE_TS, AT_UNIT_TXT, AT_NM, AT_DESC)\n");
				sqlloadscript.write( "    (select GUID, DATATYPE, MAXLENGTH, " + CURRTIME + ", UNIT, NAME, DESCRIPTION\n");
				sqlloadscript.write( "    from session.attrtype s\n");
				sqlloadscript.write( "    where not exists (select 1 from CDB.ATTRIBUTE_TYPE t where t.AT_GUID = s.GUID));\n");
				sqlloadscript.write( "\n");
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * generateAttribute
	 */
	public void generateAttribute(CDMModel model, CDMAttribute cdma)
	{
	    // Only non-duplicate, approved attributes are written. Without a datatype the row has an
	    // empty type name, length 0 and empty units.
	    if (cdma.link == null && cdma.approvalStatus >= chosenApprovalLevel)
	    {
	        try
	        {
	            String attrGuid = formatGUID(cdma.guid.toString());
	            String units = "'',            ";
	            String type = "'',        ";
	            String length =      "0,  ";
	            // Type and units are quoted and padded to widths 11 and 15, and the length to 4.
	            // For a maxLength of 64 the length text is "64, ". A maxLength of 0 or less keeps
	            // the 0 default.
	            if (cdma.datatype != null)
	            {
	                type = "'" + cdma.datatype.baseType + "',";
	                type = pad(type, 11);
	                if (cdma.datatype.units != null)
	                {
	                    units = "'" + cdma.datatype.units + "',";
	                    units = pad(units, 15);
	                }
	                if (cdma.datatype.maxLength > 0)
	                {
	                    length = new Integer(cdma.datatype.maxLength).toString() + ", ";
	                    length = pad(length, 4);
	                }
	            }
	            if (this.useTemporaryTables)
	            {
	                sqlloadscript.write("insert into session.attrtype values (" + attrGuid + ", " + type + " " + length + " " + units + " '" + cdma.name + "', '" + removeMarkupSQL(cdma.comment) + "');\n" );
	            }
	            else
	            {
	                sqlloadscript.write("insert into CDB.ATTRIBUTE_TYPE (AT_GUID, AT_DATATYPE_NM, AT_LENGTH_NUM, AT_CREATE_TS, AT_UNIT_TXT, AT_NM, AT_DESC) values (" + attrGuid + ", " + type + " " + length + " " + CURRTIME + ", " + units + " '" + cdma.name + "', '" + removeMarkupSQL(cdma.comment) + "');\n" );
	            }
	        }
	        catch (IOException ioe)
	        {
	            ioe.printStackTrace();
	        }
	    }
	}

	/**
	 * generateClassAttributeLinkage
	 *
	 * Generates the class/attribute and interface/attribute pairs.
	 */
	public void generateClassAttributeLinkage(CDMModel model)
	{
	    CDMClass		cdmc;

	    CDMAttribute	   cAttr;
	    String			   attr_guid;
	    try
	    {
			//----------------------------------------------------------------------------
	        // Process all classes individually: Class/Attr linkage
	        //----------------------------------------------------------------------------
			sqlloadscript.write( "--==========================================================================================================\n");
			sqlloadscript.write( "-- Definitions showing which Attributes are included in which Classes\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "declare global temporary table classattr\n");
				sqlloadscript.write( "(\n");
				sqlloadscript.write( "    MODEL_GUID  " + GUIDTYPE + " NOT NULL,\n");
				sqlloadscript.write( "    CLASS_GUID  " + GUIDTYPE + " NOT NULL,\n");
				sqlloadscript.write( "    ATTR_GUID   " + GUIDTYPE + " NOT NULL\n");
				sqlloadscript.write( ")\n");
				sqlloadscript.write( "with replace on commit preserve rows not logged;\n");
				sqlloadscript.write( "\n");
				sqlloadscript.write( "--                                                 MODELGUID                            CLASSGUID                             ATTRGUID\n");
			}
			String model_guid;
			model_guid = formatGUID(model.guid.toString());
		    // Unlike generateClass, this iterates model.classes directly. It skips duplicate and
		    // unapproved classes, and each approved attribute of an approved class gives exactly
		    // one association row.
		    for (Enumeration e = model.classes.elements(); e.hasMoreElements(); )
		    {
		        cdmc = (CDMClass)e.nextElement();

				if (cdmc.link != null || cdmc.approvalStatus < chosenApprovalLevel)
				{
					// link is set on duplicate objects, which are ignored
				}
				else
				{
		        	String class_guid = formatGUID(cdmc.guid.toString());
		        	/*
		        	 * Now process all attributes of this class ...
		        	 */
		        	for (Enumeration f = cdmc.attributes.elements(); f.hasMoreElements(); )
		        	{
		        		cAttr = (CDMAttribute)f.nextElement();
		        		attr_guid = formatGUID(cAttr.guid.toString());

		        		if (cAttr.approvalStatus < chosenApprovalLevel)
		        		{
		        			/* skip due to approval level */
		        		}
		        		else
		        		{
		        			// In temporary-table mode the row also carries the model GUID. The
		        			// direct insert instead writes the fixed CLASSID and ATTRIBUTEID type
		        			// ids.
		        			if (this.useTemporaryTables)
		        			{
		        				sqlloadscript.write( "insert into session.classattr values (" + model_guid + ", " + class_guid + ", " + attr_guid + ");\n");
		        			}
		        			else
		        			{
		        				sqlloadscript.write("insert into CDB.METADATA_ASSN (MA_FROM_TYPE_ID, MA_FROM_GUID, MA_TO_TYPE_ID, MA_TO_GUID, MA_CREATE_TS) values (" + CLASSID + ", " + class_guid + ", " + ATTRIBUTEID + ", " + attr_guid + ", " + CURRTIME + ");\n" );
		        			}
		        		}
		        	}
				}
			}
			sqlloadscript.write( "\n");

			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "insert into CDB.METADATA_ASSN\n");
				sqlloadscript.write( "    (MA_FROM_TYPE_ID, MA_FROM_GUID, MA_TO_TYPE_ID, MA_TO_GUID, MA_CREATE_TS)\n");
				// The copy has no not-exists filter, unlike the type tables, so every temporary
				// row becomes a new METADATA_ASSN row.
				sqlloadscript.write( "    (select " + CLASSID + ", CLASS_GUID, " + ATTRIBUTEID + ", ATTR_GUID, " + CURRTIME + "\n");
				sqlloadscript.write( "    from session.classattr );\n");
				sqlloadscript.write( "\n");
			}
			//----------------------------------------------------------------------------
	        // Process all interfaces individually: Interface/Attr linkage
	        //----------------------------------------------------------------------------
			sqlloadscript.write( "--==========================================================================================================\n");
			sqlloadscript.write( "-- Definitions showing which Attributes are included in which Interfaces\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "declare global temporary table interfaceattr\n");
				sqlloadscript.write( "(\n");
				sqlloadscript.write( "    MODEL_GUID     " + GUIDTYPE + " NOT NULL,\n");
				sqlloadscript.write( "    INTERFACE_GUID " + GUIDTYPE + " NOT NULL,\n");
				sqlloadscript.write( "    ATTR_GUID      " + GUIDTYPE + " NOT NULL\n");
				sqlloadscript.write( ")\n");
				sqlloadscript.write( "with replace on commit preserve rows not logged;\n");
				sqlloadscript.write( "\n");
				sqlloadscript.write( "--                                                     MODELGUID                          INTERFACEGUID                           ATTRGUID\n");
			}
			CDMInterface cdmInterface;
		    // Same rules as the class pass: duplicate and unapproved interfaces are skipped, and
		    // each approved attribute gives one interface/attribute row.
		    for (Enumeration e = model.interfaces.elements(); e.hasMoreElements(); )
		    {
		        cdmInterface = (CDMInterface)e.nextElement();
		        if (cdmInterface.link != null || (cdmInterface.approvalStatus < chosenApprovalLevel))
				{
					// ignorable duplicate or unapproved entity
				}
				else
				{
		        	String interface_guid = formatGUID(cdmInterface.guid.toString());
		        	/*
		        	 * Now process all attributes of this interface ...
		        	 */
		        	for (Enumeration f = cdmInterface.attributes.elements(); f.hasMoreElements(); )
		        	{
		        		cAttr = (CDMAttribute)f.nextElement();
		        		attr_guid = formatGUID(cAttr.guid.toString());

		        		if (cAttr.approvalStatus < chosenApprovalLevel)
		        		{
		        			/* skip due to approval level */
		        		}
		        		else
		        		{
		        			if (this.useTemporaryTables)
		        			{
		        				sqlloadscript.write( "insert into session.interfaceattr values (" + model_guid + ", " + interface_guid + ", " + attr_guid + ");\n");
		        			}
		        			else
		        			{
		        				sqlloadscript.write("insert into CDB.METADATA_ASSN (MA_FROM_TYPE_ID, MA_FROM_GUID, MA_TO_TYPE_ID, MA_TO_GUID, MA_CREATE_TS) values (" + INTERFACEID + ", " + interface_guid + ", " + ATTRIBUTEID + ", " + attr_guid + ", " + CURRTIME + ");\n" );
		        			}
		        		}
		        	}
				}
			}
			sqlloadscript.write( "\n");

			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "insert into CDB.METADATA_ASSN\n");
				sqlloadscript.write( "    (MA_FROM_TYPE_ID, MA_FROM_GUID, MA_TO_TYPE_ID, MA_TO_GUID, MA_CREATE_TS)\n");
				sqlloadscript.write( "    (select " + INTERFACEID + ", INTERFACE_GUID, " + ATTRIBUTEID + ", ATTR_GUID, " + CURRTIME + "\n");
				sqlloadscript.write( "    from session.interfaceattr );\n");
				sqlloadscript.write( "\n");
			}
		}
		catch (IOException e)
		{
		    e.printStackTrace();
		}
	}

	/**
	 * generateClassInterfaceLinkage
	 *
	 * This code iterates through all the class objects in the model and determines
	 * which interfaces they have. Interfaces of unapproved superclasses are also
	 * attributed to the class.
	 */
	public void generateClassInterfaceLinkage(CDMModel model)
	{
		CDMClass cdmc;
	    CDMInterface cdmInterface;
		String classGuid;
		String interfaceGuid;
	    try
	    {
			sqlloadscript.write( "--==========================================================================================================\n");
			sqlloadscript.write( "-- Definitions showing which Interfaces are implemented by which Classes\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "declare global temporary table classinterface\n");
				sqlloadscript.write( "(\n");
				sqlloadscript.write( "    MODEL_GUID     " + GUIDTYPE + " NOT NULL,\n");
				sqlloadscript.write( "    CLASS_GUID     " + GUIDTYPE + " NOT NULL,\n");
				sqlloadscript.write( "    INTERFACE_GUID " + GUIDTYPE + " NOT NULL\n");
				sqlloadscript.write( ")\n");
				sqlloadscript.write( "with replace on commit preserve rows not logged;\n");
				sqlloadscript.write( "\n");
				sqlloadscript.write( "--                                                      MODELGUID                            CLASSGUID                          INTERFACEGUID\n");
			}
			String model_guid;
			model_guid = formatGUID(model.guid.toString());
		    // The direct loop below writes one row for each approved interface listed on an
		    // approved, non-duplicate class. Inherited interfaces are handled by the hierarchy
		    // walk after it.
		    for (Enumeration e = model.classes.elements(); e.hasMoreElements(); )
		    {
		        cdmc = (CDMClass)e.nextElement();
				if (cdmc.link != null || (cdmc.approvalStatus < chosenApprovalLevel))
				{
					// ignorable duplicate or unapproved entity
				}
				else
				{
					classGuid = formatGUID(cdmc.guid.toString());

					/*
					 * Now process all interfaces for this class ...
					 */
					for (Enumeration f = cdmc.interfaces.elements(); f.hasMoreElements(); )
					{
						cdmInterface = (CDMInterface)f.nextElement();
						interfaceGuid = formatGUID(cdmInterface.guid.toString());

						if (cdmInterface.approvalStatus < chosenApprovalLevel)
						{
							/* skip due to approval level */
						}
						else
						{
							if (this.useTemporaryTables)
							{
								sqlloadscript.write( "insert into session.classinterface values (" + model_guid + ", " + classGuid + ", " + interfaceGuid + ");\n");
							}
							else
							{
								sqlloadscript.write("insert into CDB.METADATA_ASSN (MA_FROM_TYPE_ID, MA_FROM_GUID, MA_TO_TYPE_ID, MA_TO_GUID, MA_CREATE_TS) values (" + CLASSID + ", " + classGuid + ", " + INTERFACEID + ", " + interfaceGuid + ", " + CURRTIME + ");\n" );
							}
						}
					}
					// walk up the hierarchy (excluding the root) for unapproved classes whose interfaces are inherited
					for (CDMClass mc = cdmc; mc.parent != null; mc = (CDMClass)mc.parent)
					{
						if (mc.approvalStatus < chosenApprovalLevel )
						{
							for (Enumeration f = mc.interfaces.elements(); f.hasMoreElements(); )
							{
								cdmInterface = (CDMInterface)f.nextElement();
								interfaceGuid = formatGUID(cdmInterface.guid.toString());

								if (cdmInterface.approvalStatus < chosenApprovalLevel)
								{
									/* skip due to approval level */
								}
								else
								{
									if (this.useTemporaryTables)
									{
										sqlloadscript.write( "insert into session.classinterface values (" + model_guid + ", " + classGuid + ", " + interfaceGuid + ");\n");
									}
									else
									{
										sqlloadscript.write("insert into CDB.METADATA_ASSN (MA_FROM_TYPE_ID, MA_FROM_GUID, MA_TO_TYPE_ID, MA_TO_GUID, MA_CREATE_TS) values (" + CLASSID + ", " + classGuid + ", " + INTERFACEID + ", " + interfaceGuid + ", " + CURRTIME + ");\n" );
									}
								}
							}
						}
					}
				}
		    }
			sqlloadscript.write( "\n");

			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "insert into CDB.METADATA_ASSN\n");
				sqlloadscript.write( "    (MA_FROM_TYPE_ID, MA_FROM_GUID, MA_TO_TYPE_ID, MA_TO_GUID, MA_CREATE_TS)\n");
				sqlloadscript.write( "    (select " + CLASSID + ", CLASS_GUID, " + INTERFACEID + ", INTERFACE_GUID, " + CURRTIME + "\n");
				sqlloadscript.write( "    from session.classinterface );\n");
				sqlloadscript.write( "\n");
			}
		}
		catch (IOException e)
		{
		    e.printStackTrace();
		}
	}

	/**
	 * generateRelationship(s)
	 */
	public void generateRelationships(CDMModel model)
	{
	    CDMRelationship cdmr;
	    Hashtable relationshipsByGuid = new Hashtable();

	    try
	    {
	        log.fine("Starting generation of SQL statements for relationships ...\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			sqlloadscript.write( "-- Definitions for Relationships\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "declare global temporary table relntype\n");
				sqlloadscript.write( "(\n");
				sqlloadscript.write( "    GUID           " + GUIDTYPE + " NOT NULL,\n");
				sqlloadscript.write( "    PARENT         " + GUIDTYPE + ",\n");
				sqlloadscript.write( "    DIRECTION      SMALLINT,\n");
				sqlloadscript.write( "    NAME           VARCHAR(250) NOT NULL,\n");
				sqlloadscript.write( "    DESCRIPTION    VARCHAR(2000)\n");
				sqlloadscript.write( ")\n");
				sqlloadscript.write( "with replace on commit preserve rows not logged;\n");
				sqlloadscript.write( "\n");
				sqlloadscript.write( "--                                                  RELNGUID                          SUPERTYPEGUID            DIR                               RELN NAME/DESC\n");
			}
		    for (Enumeration e = model.relationships.elements(); e.hasMoreElements(); )
		    {
		        cdmr = (CDMRelationship)e.nextElement();

				// inherits and implements relationships get no type row. Linked relationships get
				// no row of their own either, because their associations are written against the
				// linked relationship's GUID in the second loop.
				if (cdmr.link != null || cdmr.name.equals("inherits") || cdmr.name.equals("implements"))
				{
					// dont bother generating pointers here
				}
				else
				{
		            generateRelationship(model, cdmr);
					// Keep set of generated relationships which can be keyed against the
					// relationship linkage generated into the same SQL loadscript
					// to ensure that all referenced relationships are also defined.
					relationshipsByGuid.put(formatGUID(cdmr.guid.toString()), cdmr);
				}
			}
		    sqlloadscript.write( "\n");

			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "insert into CDB.RELATIONSHIP_TYPE\n");
			    sqlloadscript.write( "    (RT_GUID, RT_PARENT_GUID, RT_CREATE_TS, RT_DIRECTION_IND, RT_NM, RT_DESC)\n");
				// No not-exists filter here, so every relationship row in the temporary table is
				// copied.
				sqlloadscript.write( "    (select GUID, PARENT, " + CURRTIME + ", DIRECTION, NAME, DESCRIPTION\n");
				sqlloadscript.write( "    from session.relntype );\n");
				sqlloadscript.write( "\n");
			}

			/*
			 * Each relationship type must be linked to the classes and interfaces that it is used with.
			 * So we need to work through the relationships again, and identify the GUIDs and cardinalities
			 */
			CDMAssociation association;
			CDMAssociation.End end0;
			CDMAssociation.End end1;
			String sourceGuid, targetGuid;
			String sourceType, targetType;
			String relationshipGuid = null;

			sqlloadscript.write( "--==========================================================================================================\n");
			sqlloadscript.write( "-- Definitions showing which Classes and Interfaces are involved in which Relationships\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "declare global temporary table relntargets\n");
				sqlloadscript.write( "(\n");
				sqlloadscript.write( "    RELN_GUID          " + GUIDTYPE + " NOT NULL,\n");
				sqlloadscript.write( "    SOURCE_GUID        " + GUIDTYPE + " NOT NULL,\n");
				sqlloadscript.write( "    TARGET_GUID        " + GUIDTYPE + " NOT NULL,\n");
				sqlloadscript.write( "    SOURCE_TYPE        SMALLINT NOT NULL,\n");
				sqlloadscript.write( "    TARGET_TYPE        SMALLINT NOT NULL,\n");
				sqlloadscript.write( "    SOURCE_CARDINALITY SMALLINT,\n");
				sqlloadscript.write( "    TARGET_CARDINALITY SMALLINT\n");
				sqlloadscript.write( ")\n");
				sqlloadscript.write( "with replace on commit preserve rows not logged;\n");
				sqlloadscript.write( "\n");
				sqlloadscript.write( "--                                                                                                                                                    SRC TGT SRC TGT\n");
				sqlloadscript.write( "--                                                    RELNGUID                            SOURCEGUID                           TARGETGUID             TYP TYP CRD CRD\n");
			}
			for (Enumeration e = model.relationships.elements(); e.hasMoreElements(); )
			{
				cdmr = (CDMRelationship)e.nextElement();

				// The second loop also visits linked relationships, which the first loop skipped,
				// so their associations are still written.
				if (cdmr.name.equals("inherits") || cdmr.name.equals("implements"))
				{
					// no end points specified
				}
				else
				{
					// Generate a target relationship record for each association defined for this relationship
					for (int i = 0; i < cdmr.associations.size(); i++)
					{
						// Each approved association yields at most one CDB.VALID_REL_TYPE row.
						// Unapproved associations are skipped before their ends are examined.
						association = (CDMAssociation)cdmr.associations.elementAt(i);
						if (association.approvalStatus < chosenApprovalLevel)
						{
							continue;
						}
						end0 = association.participant[0];
						end1 = association.participant[1];
						// A linked relationship's associations use the GUID of the relationship it
						// links to, so endpoint rows refer to the master relationship type.
						if (cdmr.link == null)
						{
							relationshipGuid = formatGUID(cdmr.guid.toString());
						}
						else
						{
							relationshipGuid = formatGUID(cdmr.link.guid.toString());
						}

						// Both ends must resolve to an approved type. Otherwise the association is
						// dropped without a message.
						if (end0.type == null || end1.type == null
							|| end0.type.approvalStatus < chosenApprovalLevel
							|| end1.type.approvalStatus < chosenApprovalLevel)
						{
							// entity is dependent on missing or unapproved information
						}
						else
						{
							sourceGuid = formatGUID(end0.type.guid.toString());
							targetGuid = formatGUID(end1.type.guid.toString());

							// type id of each end point (class or interface)
							sourceType = (end0.type instanceof CDMClass) ? CLASSID : INTERFACEID;
							targetType = (end1.type instanceof CDMClass) ? CLASSID : INTERFACEID;

							log.fine("  Generating relationship linkage - " + end0.type.name + " " + cdmr.name + " " + end1.type.name + "\n");
							if (this.useTemporaryTables)
							{
								// Each end's cardinality is turned into a database code by
								// cardinality(). Example: an end with min 0 and max unbounded (-1)
								// gives 3, and min 1 with max 1 gives 0.
								sqlloadscript.write( "insert into session.relntargets values (" + relationshipGuid + ", " + sourceGuid + ", " + targetGuid + ", " + sourceType + ",  " + targetType + ",  " + cardinality(end0.minCardinality, end0.maxCardinality) + ",  " + cardinality(end1.minCardinality, end1.maxCardinality) + ");\n" );
							}
							else
							{
								sqlloadscript.write( "insert into CDB.VALID_REL_TYPE (RT_GUID, VRT_FROM_GUID, VRT_TO_GUID, VRT_FROM_TYPE_ID, VRT_TO_TYPE_ID, VRT_FROM_CARD_NUM, VRT_TO_CARD_NUM, VRT_CREATE_TS) values (" + relationshipGuid + ", " + sourceGuid + ", " + targetGuid + ", " + sourceType + ", " + targetType + ", " + cardinality(end0.minCardinality, end0.maxCardinality) + ", " + cardinality(end1.minCardinality, end1.maxCardinality) + ", " + CURRTIME + ");\n" );
							}
							// look for unmatched relationship endpoint
							if (relationshipsByGuid.get(relationshipGuid) == null)
							{
								System.out.println("Error: Unresolved database foreign key reference to " + relationshipGuid + " in relationship " + cdmr.fullName());
							}
						}
					}
				}
			}
		    sqlloadscript.write( "\n");

			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "insert into CDB.VALID_REL_TYPE\n");
			    sqlloadscript.write( "    (RT_GUID, VRT_FROM_GUID, VRT_TO_GUID, VRT_FROM_TYPE_ID, VRT_TO_TYPE_ID, VRT_FROM_CARD_NUM, VRT_TO_CARD_NUM, VRT_CREATE_TS)\n");
				sqlloadscript.write( "    (select RELN_GUID, SOURCE_GUID, TARGET_GUID, SOURCE_TYPE, TARGET_TYPE, SOURCE_CARDINALITY, TARGET_CARDINALITY, " + CURRTIME + "\n");
				sqlloadscript.write( "    from session.relntargets );\n");
			}
		}
		catch (IOException e)
		{
		    e.printStackTrace();
		}
	}

	/**
	 * generateRelationship
	 */
	public void generateRelationship(CDMModel model, CDMRelationship cdmr)
	{
		try
		{
			// Unapproved relationships are skipped. When a parent is unapproved, the recursive
			// call writes nothing for it, yet this row still names the parent's GUID as its
			// parent.
			if (cdmr.approvalStatus < chosenApprovalLevel)
			{
			/* skip due to approval level */
			}
			else
			{
				// Recursing on the parent first puts parent relationship rows before their
				// children. The generated flag keeps a parent reached from several children, or
				// later from the model loop, from being written again.
				if (cdmr.parent != null)
				{
					/* ensure superclass is processed first ! */
					generateRelationship(model, (CDMRelationship)cdmr.parent);
				}

				// Then process this relationship (if not processed as part of previous section)
				if (cdmr.generated == false)
				{
		            String relationshipTypeGuid = formatGUID(cdmr.guid.toString());
					int rawDirectionality = cdmr.getDirectionality();
		            // A relationship without a parent is recorded as its own parent, the same
		            // convention used for root classes and interfaces.
		            String parentRelnTypeGuid = relationshipTypeGuid;

		            if (cdmr.parent != null)
		            {
		                CDMRelationship parentReln;

		                parentReln = (CDMRelationship)cdmr.parent;
		                parentRelnTypeGuid = formatGUID(parentReln.guid.toString());
		                log.fine("  Generating relationship type - " + cdmr.name + "(" + parentReln.name + ") [" + relationshipTypeGuid + "]\n");
		            }
		            else
		            {
		                log.fine("  Generating relationship type - " + cdmr.name + " [" + relationshipTypeGuid + "]\n");
		            }

					// A raw directionality of -1 gets no row and only a severe log entry. A raw
					// value of 1 is stored as 0, and any other value is stored as 1. Example: raw
					// 2 is stored as 1.
					if (rawDirectionality != -1)
					{
						int directionality;
						if (rawDirectionality == 1)
						{
							directionality = 0;
						}
						else
						{
							directionality = 1;
						}

			            if (this.useTemporaryTables == true)
			            {
			                sqlloadscript.write("insert into session.relntype  values (" + relationshipTypeGuid + ", " + parentRelnTypeGuid + ", " + directionality + ", '" + cdmr.name + "', '" + removeMarkupSQL(cdmr.comment) + "');\n" );
			            }
						else
			            {
							sqlloadscript.write("insert into CDB.RELATIONSHIP_TYPE (RT_GUID, RT_PARENT_GUID, RT_CREATE_TS, RT_DIRECTION_IND, RT_NM, RT_DESC) values (" + relationshipTypeGuid + ", " + parentRelnTypeGuid + ", " + CURRTIME + ", " + directionality + ", '" + cdmr.name + "', '" + removeMarkupSQL(cdmr.comment) + "');\n" );
			            }
					}
					else
					{
						log.severe("Error: Relationship " + cdmr.name + " does not have a consistent direction specified\n");
					}
					// The relationship is marked generated even when the direction check failed. A
					// later visit, for instance as another relationship's parent, therefore
					// neither writes a row nor logs the error again.
					cdmr.generated = true;
				}
			}
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}

	/**
	 *  generateModelEntityLinkage
	 */
	public void generateModelEntityLinkage(CDMModel model)
	{
	    try
	    {
		    sqlloadscript.write( "\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			sqlloadscript.write( "-- Linkage between Models and the Entities defined within them\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			// All four passes below share one temporary table, and a single copy at the end moves
			// its rows.
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "declare global temporary table modelentity\n");
				sqlloadscript.write( "(\n");
				sqlloadscript.write( "    FROMTYPE       SMALLINT,\n");
				sqlloadscript.write( "    FROMGUID       " + GUIDTYPE + " NOT NULL,\n");
				sqlloadscript.write( "    TOTYPE         SMALLINT,\n");
				sqlloadscript.write( "    TOGUID         " + GUIDTYPE + " NOT NULL\n");
				sqlloadscript.write( ")\n");
				sqlloadscript.write( "with replace on commit preserve rows not logged;\n");
				sqlloadscript.write( "\n");
			}
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "-- Classes:                           FROM              MODELGUID              TO               CLASSGUID\n");
			}
		    // Four passes link the model to its classes, interfaces, attributes and relationships,
		    // each skipping duplicates and unapproved entities. Unlike generateRelationships, the
		    // relationship pass does not exclude inherits and implements relationships.
		    for (Enumeration e = model.classes.elements(); e.hasMoreElements(); )
		    {
		        CDMEntity ent = (CDMEntity)e.nextElement();
				if (ent.link != null || ent.approvalStatus < chosenApprovalLevel)
				{
					// Deliberately ignore duplicate entities and low approval entities
				}
				else
				{
					if (this.useTemporaryTables)
					{
						sqlloadscript.write( "insert into session.modelentity values (" + MODELID + ", " + formatGUID(model.guid.toString()) + ", " + CLASSID + ", " + formatGUID(ent.guid.toString()) + ");\n" );
					}
					else
					{
						sqlloadscript.write("insert into CDB.METADATA_ASSN (MA_FROM_TYPE_ID, MA_FROM_GUID, MA_TO_TYPE_ID, MA_TO_GUID, MA_CREATE_TS) values (" + MODELID + ", " + formatGUID(model.guid.toString()) + ", " + CLASSID + ", " + formatGUID(ent.guid.toString()) + ", " + CURRTIME + ");\n" );
					}
				}
			}
			sqlloadscript.write( "\n");

			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "-- Interfaces:                        FROM              MODELGUID              TO             INTERFACEGUID\n");
			}
		    for (Enumeration e = model.interfaces.elements(); e.hasMoreElements(); )
		    {
		        CDMEntity ent = (CDMEntity)e.nextElement();
				if (ent.link != null || ent.approvalStatus < chosenApprovalLevel)
				{
					// Deliberately ignore duplicate entities, ignore low approval stuff
				}
				else
				{
					if (this.useTemporaryTables)
					{
						sqlloadscript.write( "insert into session.modelentity values (" + MODELID + ", " + formatGUID(model.guid.toString()) + ", " + INTERFACEID + ", " + formatGUID(ent.guid.toString()) + ");\n" );
					}
					else
					{
						sqlloadscript.write("insert into CDB.METADATA_ASSN (MA_FROM_TYPE_ID, MA_FROM_GUID, MA_TO_TYPE_ID, MA_TO_GUID, MA_CREATE_TS) values (" + MODELID + ", " + formatGUID(model.guid.toString()) + ", " + INTERFACEID + ", " + formatGUID(ent.guid.toString()) + ", " + CURRTIME + ");\n" );
					}
				}
			}
			sqlloadscript.write( "\n");

			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "-- Attributes:                        FROM              MODELGUID              TO                ATTRGUID\n");
			}
		    for (Enumeration e = model.attributes.elements(); e.hasMoreElements(); )
		    {
		        CDMEntity ent = (CDMEntity)e.nextElement();
				if (ent.link != null || ent.approvalStatus < chosenApprovalLevel)
				{
					// Ignore duplicate entities
				}
				else
				{
					if (this.useTemporaryTables)
					{
						sqlloadscript.write( "insert into session.modelentity values (" + MODELID + ", " + formatGUID(model.guid.toString()) + ", " + ATTRIBUTEID + ", " + formatGUID(ent.guid.toString()) + ");\n" );
					}
					else
					{
						sqlloadscript.write("insert into CDB.METADATA_ASSN (MA_FROM_TYPE_ID, MA_FROM_GUID, MA_TO_TYPE_ID, MA_TO_GUID, MA_CREATE_TS) values (" + MODELID + ", " + formatGUID(model.guid.toString()) + ", " + ATTRIBUTEID + ", " + formatGUID(ent.guid.toString()) + ", " + CURRTIME + ");\n" );
					}
				}
			}
			sqlloadscript.write( "\n");

			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "-- Relationships:                     FROM              MODELGUID              TO                RELNGUID\n");
			}
			CDMRelationship cdmr;
		    for (Enumeration e = model.relationships.elements(); e.hasMoreElements(); )
		    {
		        cdmr = (CDMRelationship)e.nextElement();
				if (cdmr.link != null || cdmr.approvalStatus < chosenApprovalLevel)
				{
					// Ignore duplicate entities
				}
				else
				{
					// Only the master relationships are generated; all others have a link to their target
					if (this.useTemporaryTables)
					{
						sqlloadscript.write( "insert into session.modelentity values (" + MODELID + ", " + formatGUID(model.guid.toString()) + ", " + RELATIONSHIPID + ", " + formatGUID(cdmr.guid.toString()) + ");\n" );
					}
					else
					{
						sqlloadscript.write("insert into CDB.METADATA_ASSN (MA_FROM_TYPE_ID, MA_FROM_GUID, MA_TO_TYPE_ID, MA_TO_GUID, MA_CREATE_TS) values (" + MODELID + ", " + formatGUID(model.guid.toString()) + ", " + RELATIONSHIPID + ", " + formatGUID(cdmr.guid.toString()) + ", " + CURRTIME + ");\n" );
					}
				}
			}
			sqlloadscript.write( "\n");

			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "insert into CDB.METADATA_ASSN\n");
			    sqlloadscript.write( "    (MA_FROM_TYPE_ID, MA_FROM_GUID, MA_TO_TYPE_ID, MA_TO_GUID, MA_CREATE_TS)\n");
				sqlloadscript.write( "    (select FROMTYPE, FROMGUID, TOTYPE, TOGUID, " + CURRTIME + "\n");
				sqlloadscript.write( "    from session.modelentity );\n");
				sqlloadscript.write( "\n");
			}
	    }
	    catch (IOException ioe)
	    {
	        ioe.printStackTrace();
	    }
	}


	/**
	 * generateNamingPolicies
	 *
	 * Generates the unique naming policies referenced by the naming rules.
	 */
	public void generateNamingPolicies(CDMModel model)
	{

	    log.fine("Generating naming policies ...\n");
		CDMNamingRule namingRule;
		Guid policyGuid;
		/* first we must get the list of unique NamingPolicyGuid values across all naming rules */
		log.fine("  Determining unique naming policies ...\n");
		Hashtable uniquePolicies = new Hashtable();
		// Rules come from the whole metadata, not from the given model, so the policy set is
		// written once, with the first generated model. Keying by policy GUID collapses duplicates; for a shared GUID, the name
		// of the last rule seen wins.
		for (Enumeration ne = metadata.namingRulesById.elements(); ne.hasMoreElements(); )
		{
			namingRule = (CDMNamingRule)ne.nextElement();
			if (namingRule.namingPolicy != null)
			{
				uniquePolicies.put(namingRule.namingPolicyGuid, namingRule.namingPolicy);
				log.finer("    Adding naming policy: " + namingRule.namingPolicy + " [" + namingRule.namingPolicyGuid + "]\n");
			}
		}
		log.fine("  Number of unique naming policies = " + uniquePolicies.size() + "\n");

		try
		{
		    sqlloadscript.write( "\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			sqlloadscript.write( "-- Naming Policies\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "declare global temporary table namingpolicies\n");
				sqlloadscript.write( "(\n");
				sqlloadscript.write( "    GUID             " + GUIDTYPE + "     NOT NULL,\n");
				sqlloadscript.write( "    NAME             VARCHAR(250) NOT NULL\n");
				sqlloadscript.write( ")\n");
				sqlloadscript.write( "with replace on commit preserve rows not logged;\n");
				sqlloadscript.write( "\n");
				sqlloadscript.write( "--                                                      POLICYGUID                   POLICYNAME\n");
			}
			// Policy rows follow Hashtable key order. This loop applies no approval filter, so a
			// policy is written even when none of its rules passes the checks in
			// generateNamingRules.
			for (Enumeration e = uniquePolicies.keys(); e.hasMoreElements(); )
			{
				policyGuid = (Guid)e.nextElement();
				String policyName = (String)uniquePolicies.get(policyGuid);
				String guidStr = policyGuid.toString();
				if (this.useTemporaryTables)
				{
					sqlloadscript.write("insert into session.namingpolicies values (" + formatGUID(guidStr) + ", '" + policyName + "');\n");
				}
				else
				{
					sqlloadscript.write("insert into CDB.NAMING_POLICY (NP_GUID, NP_CREATE_TS, NP_MODIFY_TS, NP_NM)  values (" + formatGUID(guidStr) + ", " + CURRTIME + ", " + CURRTIME + ", '" + policyName + "');\n");
				}
			}
		    sqlloadscript.write( "\n");

			if (this.useTemporaryTables)
			{
				// Creation and modification timestamps are both set to the same current-time
				// expression.
				sqlloadscript.write( "insert into CDB.NAMING_POLICY\n");
				sqlloadscript.write( "    (NP_GUID, NP_CREATE_TS, NP_MODIFY_TS, NP_NM)\n");
				sqlloadscript.write( "    (select GUID, " + CURRTIME + ", " + CURRTIME + ", NAME\n");
				sqlloadscript.write( "    from session.namingpolicies );\n");
				sqlloadscript.write( "\n");
			}
		}
		catch (IOException ioe)
		{
		    ioe.printStackTrace();
		}
	}

	/**
	 * generateNamingRules
	 *
	 * Generates the naming rules and their identifying attributes.
	 */
	public void generateNamingRules(CDMModel model)
	{
		log.fine("Generating naming rules ...\n");
		CDMNamingRule namingRule;
		try
		{
			sqlloadscript.write( "\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			sqlloadscript.write( "-- Naming Rules\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "declare global temporary table namingrules\n");
				sqlloadscript.write( "(\n");
				sqlloadscript.write( "    GUID             " + GUIDTYPE + "     NOT NULL,\n");
				sqlloadscript.write( "    POLICY           " + GUIDTYPE + "     NOT NULL,\n");
				sqlloadscript.write( "    SUPERIOR_GUID    " + GUIDTYPE + ",\n");
				sqlloadscript.write( "    SUPERIOR_REQ     SMALLINT,\n");
				sqlloadscript.write( "    PRIORITY         SMALLINT,\n");
				sqlloadscript.write( "    NAME             VARCHAR(250) NOT NULL,\n");
				sqlloadscript.write( "    DESC             VARCHAR(2000)\n");
				sqlloadscript.write( ")\n");
				sqlloadscript.write( "with replace on commit preserve rows not logged;\n");
				sqlloadscript.write( "declare global temporary table namingattrs\n");
				sqlloadscript.write( "(\n");
				sqlloadscript.write( "    GUID             " + GUIDTYPE + "     NOT NULL,\n");
				sqlloadscript.write( "    RULE             " + GUIDTYPE + "     NOT NULL,\n");
				sqlloadscript.write( "    ORDER            SMALLINT,\n");
				sqlloadscript.write( "    REQUIRED         SMALLINT,\n");
				sqlloadscript.write( "    NAME             VARCHAR(250) NOT NULL\n");
				sqlloadscript.write( ")\n");
				sqlloadscript.write( "with replace on commit preserve rows not logged;\n");
				sqlloadscript.write( "\n");
			}

			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "--                                                    RULEGUID                            POLICYGUID                          SUPERIORGUID             REQ  PRI                    NAME/DESC\n");
			}
			for (Enumeration ne = metadata.namingRulesById.elements(); ne.hasMoreElements(); )
			{
				namingRule = (CDMNamingRule)ne.nextElement();

				// A rule is written only when it is not a duplicate and has an approved
				// subordinate class. Rules without a subordinate are dropped here.
				if (namingRule.link != null || namingRule.subordinate == null || namingRule.subordinate.approvalStatus < chosenApprovalLevel)
				{
					// deliberately ignore duplicate, no subordinate
				}
				else
				{
					String name, ruleGuid, policyGuid, superiorGuid, superiorReq, priority, description;

					name = namingRule.getName();
					ruleGuid = formatGUID(namingRule.guid.toString());
					policyGuid = formatGUID(namingRule.namingPolicyGuid.toString());
					// Default values: no superior (NULL GUID, required 0) and an empty
					// description. A dummy superior is treated the same as no superior.
					superiorGuid = NULL_GUID_STRING;
					superiorReq = "0";
					priority = new Integer(namingRule.priority).toString();
					description = "''";
					if (namingRule.superior != null)
					{
						if (namingRule.superior.isDummy)
						{
							// deliberately skip
						}
						else
						{
							// A real superior gives its GUID and sets the superior-required flag
							// to 1.
							superiorGuid = formatGUID(namingRule.superior.guid.toString());
							superiorReq = "1";
						}
					}
					if (namingRule.comment != null && namingRule.comment.length() > 0)
					{
						description = "'" + removeMarkupSQL(namingRule.comment) + "'";
					}
					if (this.useTemporaryTables)
					{
						sqlloadscript.write( "insert into session.namingrules values (" + ruleGuid + ", " + policyGuid + ", " + superiorGuid + ",  " + superiorReq + ",   " + priority + ",  '" + name + "', " + description + ");\n" );
					}
					else
					{
						sqlloadscript.write( "insert into CDB.NAMING_RULE (NR_GUID, NP_GUID, NR_CREATE_TS, NR_MODIFY_TS, NR_SUPR_CLS_GUID, NR_SUPR_REQUIRED, NR_NAME_RULE_PRTY, NR_NAME_RULE_NM, NR_DESC)  values (" + ruleGuid + ", " + policyGuid + ", " + CURRTIME + ", " + CURRTIME + ", " + superiorGuid + ", " + superiorReq + ", " + priority + ", '" + name + "', " + description + ");\n" );
					}
				}
			}
		    sqlloadscript.write( "\n");

			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "insert into CDB.NAMING_RULE\n");
				sqlloadscript.write( "    (NR_GUID, NP_GUID, NR_CREATE_TS, NR_MODIFY_TS, NR_SUPR_CLS_GUID, NR_SUPR_REQUIRED, NR_NAME_RULE_PRTY, NR_NAME_RULE_NM, NR_DESC)\n");
				sqlloadscript.write( "    (select GUID, POLICY, " + CURRTIME + ", " + CURRTIME + ", SUPERIOR_GUID, SUPERIOR_REQ, PRIORITY, NAME, DESC\n");
				sqlloadscript.write( "    from session.namingrules );\n");
				sqlloadscript.write( "\n");
			}
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "--                                                    ATTRGUID                             RULEGUID               SEQ  REQ      NAME\n");
			}
			// The second pass repeats the same filter, so identifiers are written exactly for the
			// rules inserted by the first pass.
			for (Enumeration ne = metadata.namingRulesById.elements(); ne.hasMoreElements(); )
			{
				namingRule = (CDMNamingRule)ne.nextElement();

				if (namingRule.link != null || namingRule.subordinate == null || namingRule.subordinate.approvalStatus < chosenApprovalLevel)
				{
					// deliberately ignore duplicate, no subordinate objects to process
				}
				else
				{
					// The position i of the attribute within the rule becomes its order value.
					// Optional attributes get required 0 and others 1, and a keyword, when
					// present, replaces the attribute name. Example: attribute 2 'serial' with
					// keyword 'SN', not optional, gives order 2, required 1, name 'SN'.
					for (int i = 0; i < namingRule.attributes.size(); i++)
					{
						CDMNamingRule.Attribute attr = (CDMNamingRule.Attribute)namingRule.attributes.elementAt(i);
						String defaultValue, name, required;
						required = attr.optional ?"0":"1";
						String attrGuid = formatGUID(attr.guid.toString());
						String ruleGuid = formatGUID(namingRule.guid.toString());
						defaultValue = "NULL";
						name = attr.name;
						if (attr.keyword != null)
						{
						    name = attr.keyword;
						}
						if (this.useTemporaryTables)
						{
							sqlloadscript.write("insert into session.namingattrs values (" + attrGuid + ", " + ruleGuid + ",  " + i + ",   " + required + ",  '" + name + "');\n");
						}
						else
						{
							sqlloadscript.write("insert into CDB.NAMING_IDENTIFIER (NI_ATTR_NM, NI_ATTR_GUID, NR_GUID, NI_ATTR_ORDER, NI_ATTR_REQUIRED, NI_CREATE_TS, NI_MODIFY_TS)  values ('" + name + "', " + attrGuid + ", " + ruleGuid + ", " + i + ", " + required + ", " + CURRTIME + ", " + CURRTIME + ");\n");
						}
					}
				}
			}
		    sqlloadscript.write( "\n");
			if (this.useTemporaryTables)
			{
				sqlloadscript.write( "insert into CDB.NAMING_IDENTIFIER\n");
				sqlloadscript.write( "    (NI_ATTR_NM, NI_ATTR_GUID, NR_GUID, NI_ATTR_ORDER, NI_ATTR_REQUIRED, NI_CREATE_TS, NI_MODIFY_TS)\n");
				sqlloadscript.write( "    (select NAME, GUID, RULE, ORDER, REQUIRED, " + CURRTIME + ", " + CURRTIME + "\n");
				sqlloadscript.write( "    from session.namingattrs );\n");
				sqlloadscript.write( "\n");
			}
			writeNamingRule("", "", "", "");
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}

	/**
	 * Writes a class naming rule, provided the referenced classes exist and are approved.
	 */
	private void writeNamingRule(String ruleKey, String keyvalue, String key, String namingGuid)
	{
			// GUIDs are derived from the //CDM/ prefixed keys through the two factories. A null
			// argument leaves its placeholder as the text NULL and skips the GUID it would derive.
			try
			{
				Guid key2 = null;
				Guid value = null;
				String guidstr = "NULL";
				String ruleGuid = "NULL";
				String description = "NULL";
				if (ruleKey != null)
				{
					ruleGuid = formatGUID(ruleFactory.createGuid("//CDM/" + ruleKey).toString());
				}
				if (keyvalue != null)
				{
					key2 = classFactory.createGuid("//CDM/" + keyvalue);
					guidstr = formatGUID(key2.toString());
				}
				if (key != null)
				{
					value = classFactory.createGuid("//CDM/" + key);
					description = formatGUID(value.toString());
				}

				// With a superior key (keyvalue), both classes must be found in classList and both
				// must be approved. Only the first class in each GUID's vector is checked. The
				// superior class GUID is then not written by this branch; the row carries the
				// class GUID from key.
				if (key2 != null)
				{
					Vector classes = (Vector)metadata.classList.get(key2);
					if (classes != null)
					{
						CDMClass cdmc = (CDMClass)classes.elementAt(0);
						Vector classes2 = (Vector)metadata.classList.get(value);
	                    if (classes2 != null)
	                    {
	                        CDMClass cdmc2 = (CDMClass)classes2.elementAt(0);
	                        if (cdmc != null && cdmc2 != null
	                        	&& cdmc.approvalStatus >= chosenApprovalLevel
	                        	&& cdmc2.approvalStatus >= chosenApprovalLevel)
							{
								if (this.useTemporaryTables)
								{
									this.sqlloadscript.write("insert into session.namingrules values ('" + ruleKey + "', " + ruleGuid + ", " + guidstr + ", " + description + ", '" + namingGuid + "');\n" );
								}
								else
								{
									this.sqlloadscript.write("insert into CDB.CLASS_NAMINGRULE (CN_GUID, CLS_GUID, CN_CREATE_TS, CN_NAMINGRULE_NM, CN_NAMINGRULE_DESC)  values (" + ruleGuid + ", " + description + ", " + CURRTIME + ", '" + ruleKey + "', '" + namingGuid + "');\n" );
								}
							}
	                    }
					}
				}
				else
				{
					// Without a superior key, only the class from key is checked. classList is a
					// Hashtable, so a null key throws NullPointerException, which the catch below
					// prints.
					Vector classes2 = (Vector)metadata.classList.get(value);
                    if (classes2 != null && classes2.size() > 0)
                    {
                        CDMClass cdmc2 = (CDMClass)classes2.elementAt(0);
                        if (cdmc2 != null && cdmc2.approvalStatus >= chosenApprovalLevel)
						{
							if (this.useTemporaryTables)
							{
								this.sqlloadscript.write("insert into session.namingrules values ('" + ruleKey + "', " + ruleGuid + ", NULL, " + description + ", '" + namingGuid + "');\n" );
							}
							else
							{
								this.sqlloadscript.write("insert into CDB.CLASS_NAMINGRULE (CN_GUID, CLS_GUID, CN_CREATE_TS, CN_NAMINGRULE_NM, CN_NAMINGRULE_DESC)  values (" + ruleGuid + ", " + description + ", " + CURRTIME + ", '" + ruleKey + "', '" + namingGuid + "');\n" );
							}
						}
					}
				}
			}
			catch (Exception e)
			{
			    e.printStackTrace();
			}
	}

	/**
	 * formatGUID (hex literal for the target database)
	 */
	public String formatGUID(String guid)
	{
	    String value;
	    // Every GUID in the script passes through here, so target must be set before any
	    // generation. Oracle gets HEXTORAW('...') and every other target an x'...' literal, each
	    // wrapped around the result of compressGUID.
	    switch (this.target)
	    {
	        case 2:
				value = "HEXTORAW('" + compressGUID(guid) + "')";
	            break;
			default:
				value = "x'" + compressGUID(guid) + "'";
				break;
	    }
	    return value;
	}

	/**
	 * Maps a min/max cardinality pair to the database cardinality code
	 */
	public int cardinality(int minCardinality, int maxCardinality)
	{
		// A -3 at either end gives -1. For min 0: max -1 gives 3, max 1 gives 1, max 0 gives -1,
		// and any other max gives 5. For min 1: max -1 gives 2, max 1 gives 0, max 0 gives -1, and
		// any other max gives 4. Example: (1, 5) gives 4.
		int cardinality = -1;

		if (minCardinality == -3 || maxCardinality == -3)
		{
			cardinality = -1;
		}
		else if (minCardinality == 0)
		{
			switch (maxCardinality)
			{
				case -3:
					cardinality = -1;
					break;
				case -1:
					// there can be an infinite number of these relationships
					cardinality = 3;
					break;
				case 0:
					cardinality = -1;
					break;
				case 1:
					cardinality = 1;
					break;
				default:
					cardinality = 5;
					break;
			}
		}
		else if (minCardinality == 1)
		{
			switch (maxCardinality)
			{
				case -3:
					cardinality = -1;
					break;
				case -1:
					// there can be an infinite number of these relationships
					cardinality = 2;
					break;
				case 0:
					cardinality = -1;
					break;
				case 1:
					cardinality = 0;
					break;
				default:
					cardinality = 4;
					break;
			}
		}
		else
		{
			// Any minimum other than 0 or 1, unless one side is -3, is reported and returns the
			// initial -1.
			System.err.println("Calculating illegal cardinality: min=" + minCardinality + ", max=" + maxCardinality);
		}
		return cardinality;
	}

	/**
	 * generateIndex
	 */
	public void generateIndex()
	{
		// Both listings cast keys to String and values to CDMEntity, and skip entities below the
		// approval threshold. The GUID listing goes into the script as SQL comments only, so
		// loading the script ignores it.
		Set guid_keys = this.metadata.guid_index.keySet();
		Set id_keys   = this.metadata.id_index.keySet();
		Iterator iterator_guid = guid_keys.iterator();
		Iterator iterator_id = id_keys.iterator();
		String key;
		CDMEntity cdmrc;

		try
		{
			sqlloadscript.write( "\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			sqlloadscript.write( "-- Mapping of GUID to Entity Type and Name (just for reference purposes ... not loaded into database)\n");
			sqlloadscript.write( "--==========================================================================================================\n");
			sqlloadscript.write( "--\n");
			sqlloadscript.write( "--                                      Entity\n");
			sqlloadscript.write( "--                 GUID                  Type                          Full Name\n");
			sqlloadscript.write( "-- ------------------------------------ ------ -------------------------------------------------------------\n");
			while (iterator_guid.hasNext())
			{
				key = (String)iterator_guid.next();
				cdmrc = (CDMEntity)this.metadata.guid_index.get(key);
				if (cdmrc.approvalStatus < chosenApprovalLevel)
				{
					// skip based on approval level
				}
				else
				{
					sqlloadscript.write("-- " + key + "    " + cdmrc.shortTypeName() + "   " + cdmrc.fullName() + "\n");
				}
			}

			// XDEIdentifiers.txt is created in the working directory and, as FileWriter does by
			// default, replaces any earlier file of that name on each run.
			FileWriter xdeIdentifierFile = new FileWriter("XDEIdentifiers.txt");
			xdeIdentifierFile.write( "\n");
			xdeIdentifierFile.write( "--==========================================================================================================\n");
			xdeIdentifierFile.write( "-- Listing of Rational XDE identifiers for Entities\n");
			xdeIdentifierFile.write( "--==========================================================================================================\n");
			xdeIdentifierFile.write( "--\n");
			while (iterator_id.hasNext())
			{
				key = (String)iterator_id.next();
				cdmrc = (CDMEntity)this.metadata.id_index.get(key);
				if (cdmrc.approvalStatus < chosenApprovalLevel)
				{
					// skip based on approval level
				}
				else
				{
					xdeIdentifierFile.write("-- " + key + "    " + cdmrc.fullName() + "\n");
				}
			}
			xdeIdentifierFile.close();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}

  /**
   * Writes the naming policies with their rules, the class to naming policy mapping
   * and the class emulation hierarchy into a separate xml file.
   */
  public void generateNamingRuleFile(String namingrulesfile)
  {
    FileWriter fw = null;
    CDMNamingRule namingRule;

    // A null or empty file name produces no file and no message.
    if (namingrulesfile != null && namingrulesfile.length() > 0)
    {
      System.out.println("Generating naming rules into " + namingrulesfile);
      try
      {
        fw = new FileWriter(namingrulesfile);
        fw.write("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
        fw.write("<NamingRules>\n");

        // Keys of namingPoliciesByGuid are used directly as policy names, and each maps to a
        // Vector of rules.
        for (Enumeration ne = this.metadata.namingPoliciesByGuid.keys(); ne.hasMoreElements(); )
        {
          String policyName = (String)ne.nextElement();
          Vector policyElements = (Vector)this.metadata.namingPoliciesByGuid.get(policyName);

          // first stays true until a rule passes all three checks. A policy without such a rule
          // therefore writes neither its opening nor its closing tag.
          boolean first = true;
          for (int i = 0; i < policyElements.size(); i++)
          {
            namingRule = (CDMNamingRule)policyElements.elementAt(i);

            if (namingRule.approvalStatus < chosenApprovalLevel)
            {
              // ignore low approval naming rule
            }
            else if (namingRule.subordinate == null)
            {
              // no subordinate class
            }
            else if (namingRule.subordinate.approvalStatus < chosenApprovalLevel)
            {
              // ignore low approval class
            }
            else
            {
              if (first)
              {
                // Before opening the policy element, a comment is written for each class that uses
                // the policy. That means every rule's subordinate and its subclasses, including
                // subordinates of rules that failed the checks above. Sharing ht across the rules
                // means each class is listed once per policy.
                Hashtable ht = new Hashtable();
                for (int j = 0; j < policyElements.size(); j++)
                {
                    CDMNamingRule userRule = (CDMNamingRule)policyElements.elementAt(j);
                    if (userRule.subordinate != null)
                    {
                        listUsersOfPolicy(userRule, userRule.subordinate, ht, fw, false);
                    }
                }

                fw.write("    <NamingPolicy name=\"" + policyName + "\">\n");
              }

              String required;
              fw.write("        <NamingRule name=\"" + namingRule.name + "\" priority=\"" + namingRule.priority + "\">\n");

              /* generate identifiers */
              for (int k = 0; k < namingRule.attributes.size(); k++)
              {
                CDMNamingRule.Attribute attr = (CDMNamingRule.Attribute)namingRule.attributes.elementAt(k);
                /* include keyword if present */
                required = "true";
                if (attr.optional)
                {
                  required = "false";
                }
                // With a keyword, the keyword and the attribute name are kept apart. Without one,
                // the name fills both the keyword and value attributes.
                if (attr.keyword != null)
                {
                  fw.write("            <Identifier keyword=\"" + attr.keyword + "\" value=\"" + attr.name + "\" required=\"" + required + "\"/>\n");
                }
                else
                {
                  fw.write("            <Identifier keyword=\"" + attr.name + "\" value=\"" + attr.name + "\" required=\"" + required + "\"/>\n");
                }
              }

              /* generate naming superior if specified */
              if (namingRule.superior != null)
              {
                if (namingRule.superior.isDummy)
                {
                    // deliberately skip
                }
                else
                {
                    fw.write("            <NameSuperior name=\"" + namingRule.superior.name + "\" required=\"true\"/>\n");
                }
              }

              fw.write("        </NamingRule>\n");
              first = false;
            }
          }
          // A blank line separates closing tags from the next policy. The last policy's closing
          // tag has none.
          if (!first)
          {
            if (ne.hasMoreElements())
            {
                fw.write("    </NamingPolicy>\n\n");
            }
            else
            {
                fw.write("    </NamingPolicy>\n");
            }
          }
        }

		fw.write("\n");

		/**********************************
		 * Generate class to policy mapping
		 **********************************/
		fw.write("    <!-- Class to Naming Policy mapping -->\n");
		for (Enumeration ne = this.metadata.namingPoliciesByGuid.keys(); ne.hasMoreElements(); )
		{
			String policyName = (String)ne.nextElement();
			Vector policyElements = (Vector)this.metadata.namingPoliciesByGuid.get(policyName);

			for (int i = 0; i < policyElements.size(); i++)
			{
				namingRule = (CDMNamingRule)policyElements.elementAt(i);

				CDMClass cdmc = namingRule.subordinate;

				if (cdmc == null)
				{
					// no subordinate class
				}
				else if (cdmc.approvalStatus < chosenApprovalLevel)
				{
					// ignore low approval class
				}
				else if (cdmc.isDummy)
				{
					// Ignore the dummy class
				}
				else
				{
					// Pairs are keyed by policy name and class full name. A class already mapped
					// to this policy, whether by an earlier rule or by subclass recursion, is
					// written only once.
					String lookup = new String(policyName + "_" + cdmc.fullName());
					if (this.generatedPolicyClassPairs.get(lookup) != null)
					{
						// already defined
					}
					else
					{
						fw.write("    <Mapping policy=\"" + policyName + "\" class=\"" + cdmc.fullName() + "\"/>\n");
						this.generatedPolicyClassPairs.put(lookup, lookup);
					}
				}
                // Subclass mapping runs even when the subordinate itself was skipped as unapproved
                // or dummy. generateNamingRuleMapping applies its own checks to each class, and
                // passes over the subordinate if its pair was just written.
                if (namingRule.andSubordinateSubclasses == true && cdmc != null)
                {
                    /* generate same rule mapping for all subclasses of the subordinate class */
                    generateNamingRuleMapping(fw, policyName, cdmc);
                }
            }
        }

		fw.write("\n\n");
		fw.write("    <!-- Class Emulation Hierarchy -->\n");
		CDMClass cdmc;
		// Every class GUID gets an Emulation element, with no approval filter. Only the first
		// class in classList for each GUID is used, and collected types that are neither classes
		// nor interfaces are left out.
		for (Enumeration ne = this.metadata.classesByGuid.keys(); ne.hasMoreElements(); )
		{
		  Vector cdmClassList = (Vector)this.metadata.classList.get((Guid)ne.nextElement());
		  cdmc = (CDMClass)cdmClassList.get(0);
		  if (cdmc != null)
		  {
		    fw.write("\n");
		    fw.write("    <Emulation name=\"" + cdmc.fullName() + "\">");
		    fw.write("\n");
		    Vector types = new Vector();
		    cdmc.determineEmulatedTypes(types);
		    CDMType type;
		    for (Enumeration ne2 = types.elements(); ne2.hasMoreElements(); )
		    {
		      type = (CDMType)ne2.nextElement();
		      if (type instanceof CDMClass)
		      {
		        fw.write("        <Class name=\"" + type.fullName() + "\"/>");
		        fw.write("\n");
		      }
		      else if (type instanceof CDMInterface)
		      {
		        fw.write("        <Interface name=\"" + type.fullName() + "\"/>");
		        fw.write("\n");
		      }
		    }
		    fw.write("    </Emulation>");
		    fw.write("\n");
		  }
		}

        fw.write("\n</NamingRules>\n");
        // The finally block also closes fw, so the writer is closed even when a write fails
        // partway and the IOException is only printed.
        fw.close();
      }
      catch (IOException ioe)
      {
        ioe.printStackTrace();
      }
      finally
      {
        if (fw != null)
        {
          try
          {
            fw.close();
          }
          catch (IOException ioe)
          {
            ioe.printStackTrace();
          }
        }
      }
      System.out.println("Completed generating naming rules XML file");
    }
  }

  /**
   * Writes one XML comment naming a class that uses the policy, then recurses into its subclasses,
   * marking those as inherited. An unapproved class ends the walk, so its subclasses are not
   * listed even when approved. ht is keyed by full name, so a class already listed, from this rule
   * or another rule of the same policy, is neither written again nor descended into.
   */
  private void listUsersOfPolicy(CDMNamingRule namingRule, CDMClass cdmc, Hashtable ht, FileWriter fw, boolean inherited)
  {
	if (cdmc.approvalStatus < chosenApprovalLevel)
	{
		return;
	}
	if (ht.get(cdmc.fullName()) != null)
	{
		return;
	}

    try
    {
        if (inherited == false)
        {
            fw.write("    <!--  Used by " + cdmc.fullName() + "  -->\n");
        }
        else
        {
            fw.write("    <!--  Used by " + cdmc.fullName() + " (inherited) -->\n");
        }

        ht.put(cdmc.fullName(), cdmc);

        for (Enumeration ne = cdmc.children.elements(); ne.hasMoreElements(); )
        {
          listUsersOfPolicy(namingRule, (CDMClass)ne.nextElement(), ht, fw, true);
        }
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
    }
  }

  /**
   * generateNamingRuleMapping
   */
  private void generateNamingRuleMapping(FileWriter fw, String policyName, CDMClass cdmc)
  {
	// Writes a Mapping element for this class unless it is unapproved, a dummy, or already paired
	// with the policy in generatedPolicyClassPairs.
	if (cdmc.approvalStatus < chosenApprovalLevel)
	{
		// ignore low approval class
	}
	else if (cdmc.isDummy)
	{
		// Deliberately ignore
	}
	else
	{
		// Now check if we have already generated this class/policy name pair
		String lookup = new String(policyName + "_" + cdmc.fullName());
		if (this.generatedPolicyClassPairs.get(lookup) != null)
		{
			// skip already identified class/policy pair
		}
		else
		{
			try
			{
				// ok, it's a new class/policy pair, generate now
				fw.write("    <Mapping policy=\"" + policyName + "\" class=\"" + cdmc.fullName() + "\"/>\n");
				this.generatedPolicyClassPairs.put(lookup, lookup);
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
	}

	// Recursion into children happens for every class, including unapproved or dummy ones, so
	// approved descendants still get their mapping.
	if (cdmc.children != null)
	{
		/* recurse this subtree */
		for (Enumeration ne = cdmc.children.elements(); ne.hasMoreElements(); )
		{
			generateNamingRuleMapping(fw, policyName, (CDMClass)ne.nextElement());
		}
	}
  }
}
