/*
 * Turns resolved CDM metadata into a SQL data-manipulation script. The script loads naming
 * policies, classes, interfaces, attributes, class and interface linkages, relationships, naming
 * rules and enumerations into catalog tables, then ends with a commented GUID index; a separate
 * identifier listing goes to another file. main parses an XMI file and resolves it, and builds a
 * generator only when parsing and resolution report no problems. generate then fixes the dialect
 * strings, walks every model in a fixed section order and closes the script. Each section either
 * stages rows in declared session temporary tables and copies them into the catalog with one
 * insert-select, or writes direct inserts stamped with the current time, depending on
 * useTemporaryTables. Rows are written only for entities whose approval status reaches
 * chosenApprovalLevel, and the generated flags plus the associations set keep an entity from being
 * written twice.
 */
package com.ibm.cdm.tools;

import com.ibm.cdb.guid.Guid;
import com.ibm.cdb.guid.GuidFactory;
import com.ibm.cdm.CDMDefs;

import java.io.FileWriter;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

/**
 * SQLGenerator - used to generate an SQL load script for the Common Data
 * Model meta model.
 */
public class SQLGenerator extends Generator {
	// Private members
	private static final java.util.Set<String> EXCLUDED_CLASSES;
	/**
	 * Relationship names for which writeAssociation writes no linkage; these are matched by exact
	 * name, unlike EXCLUDED_CLASSES, whose entries shouldIgnore matches as name prefixes.
	 */
	private static final java.util.Set<String> EXCLUDED_RELATIONSHIPS;
	static {
		// Both sets are filled once here and then wrapped as unmodifiable, so adding an exclusion
		// means adding a line to this block.
		java.util.Set<String> excludedClasses = new java.util.HashSet<String>();
		excludedClasses.add("//CDM/app/dependencies/ApplicationToApplicationDependency");
		excludedClasses.add("//CDM/app/dependencies/Connection");
		excludedClasses.add("//CDM/app/dependencies/IpDependency");
		excludedClasses.add("//CDM/app/dependencies/ServiceDependency");
		excludedClasses.add("//CDM/app/dependencies/SwitchToDevice");
		excludedClasses.add("//CDM/app/dependencies/SystemDependency");
		excludedClasses.add("//CDM/app/dependencies/TransactionalDependency");
		excludedClasses.add("//CDM/core/ObjectID");
		excludedClasses.add("//CDM/core/Relationship");
		excludedClasses.add("//CDM/dev/BasedOnExtent");
		excludedClasses.add("//CDM/dev/ControlledBy");
		excludedClasses.add("//CDM/dev/RealizesExtent");
		excludedClasses.add("//CDM/core/Dependency");
		excludedClasses.add("//CDM/meta/Association");
		excludedClasses.add("//CDM/meta/ClassObject");
		excludedClasses.add("//CDM/meta/CmdbMeta");
		excludedClasses.add("//CDM/meta/DisplayNameRule");
		excludedClasses.add("//CDM/meta/Enumeration");
		excludedClasses.add("//CDM/meta/EnumerationType");
		excludedClasses.add("//CDM/meta/EnumerationValue");
		excludedClasses.add("//CDM/meta/NamingRule");
		excludedClasses.add("//CDM/meta/NamingRuleAttribute");
		excludedClasses.add("//CDM/meta/ObjectAttribute");
		excludedClasses.add("//CDM/meta/ObjectClass");
		excludedClasses.add("//CDM/meta/RelationshipType");
		excludedClasses.add("//CDM/meta/SimilarRule");
		excludedClasses.add("//CDM/meta/UserDataAttributeMeta");
		excludedClasses.add("//CDM/meta/UserDataMeta");
		// Entries are prefixes, so this one excludes every full name that begins with these
		// characters, including names that continue with further letters after relation.
		excludedClasses.add("//CDM/relation");
		EXCLUDED_CLASSES = Collections.unmodifiableSet(excludedClasses);
		java.util.Set<String> excludedRelationships = new HashSet<String>();
		excludedRelationships.add("relates");
		EXCLUDED_RELATIONSHIPS = Collections.unmodifiableSet(excludedRelationships);
	}
	/**
	 * Returns true when the full name starts with any excluded entry, scanning the whole set.
	 * Example: //CDM/meta/EnumerationValueX starts with //CDM/meta/Enumeration and is ignored, and
	 * //CDM/core/ObjectIDs is ignored through //CDM/core/ObjectID.
	 */
	private static boolean shouldIgnore(String fullname) {
		for (String excludepattern: EXCLUDED_CLASSES) {
			if (fullname.startsWith(excludepattern)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Open for the whole life of the instance: the constructor creates it and generate() closes it
	 * at the end, so one instance writes one script.
	 */
	private FileWriter sqlloadscript;
	/**
	 * Selects the SQL dialect in generate() and formatGUID(): 1 is DB2, 2 Oracle and 3 Cloudscape;
	 * the field starts at 1.
	 */
	private int target = 1;
	/**
	 * When true, each section stages rows in a session temporary table; generate() forces it to
	 * false for the Oracle and Cloudscape targets.
	 */
	private boolean useTemporaryTables = true;
	/**
	 * Dialect snippets set by generate() before any section is written and concatenated verbatim
	 * into the SQL; CURRTIME is a timestamp expression and GUIDTYPE a column type used in
	 * temporary-table declarations.
	 */
	private String CURRTIME;
	private String GUIDTYPE;
	private GuidFactory classFactory;
	private GuidFactory ruleFactory;
	private Guid nsGuid;
	private final Logger log;
	// Constants
	public static final String MODELID      = "1";
	/**
	 * Type codes written into the METADATA_ASSN and VALID_REL_TYPES type columns: a class end uses
	 * 3, an interface end 4 and an attribute 6.
	 */
	public static final String CLASSID      = "3";
	public static final String INTERFACEID  = "4";
	public static final String RELATIONSHIPID = "5";
	public static final String ATTRIBUTEID = "6";

	public static final String DEFAULT_SQLLOADSCRIPT_FILE = "CDM-Metadata.dml";
	/**
	 * Written in place of a formatted GUID when a class has no naming policy: it is the SQL
	 * keyword NULL padded with spaces so that the values keep the same width as formatted GUIDs in
	 * the script.
	 */
	public static final String NULL_GUID_STRING = "NULL                               ";
	// Private members
	private int stmtCount;
	/**
	 * Link names already written for the current model; writeAssociation skips any name already
	 * present, and generateRelationships clears the set before and after each model.
	 */
	private final java.util.Set<String> associations = new java.util.HashSet<String>();
	/**
	 * Reads and resolves the model and, when it has no problems, writes the SQL load script.
	 * Usage: java com.ibm.cdm.tools.SQLGenerator [ -limit <approvallevel> ] <input file> [ <output file> ]
	 */
	public static void main(String[] args) throws Exception {
		// With no output argument, the script goes to CDM-Metadata.dml in the working directory.
		String inputFile = null;
		String outputFile = DEFAULT_SQLLOADSCRIPT_FILE;
		for (int i = 0; i < args.length; i++) {
			// A -limit followed by a value sets the approval level and consumes that value. The
			// first other argument is the input file and each later one replaces the output file,
			// so the last wins. A trailing -limit with nothing after it is taken as a file name.
			if (args[i].equals("-limit") && i < args.length - 1) setApprovalLevel(args[++i]);
			else if (inputFile == null) inputFile = args[i];
			else outputFile = args[i];
		}
		if (inputFile == null) {
			System.out.println("Usage: java com.ibm.cdm.tools.SQLGenerator [ -limit <approvallevel> ] <input file> [ <output file> ]");
			// Exits with status 0 even when no input file was given.
			System.exit(0);
		}
		XMIParser parser = new XMIParser();
		// A return of 0 from processDocument is treated as a parse without errors; any other value
		// stops before the script file is created.
		if (parser.processDocument(inputFile) == 0) {
			CDMMetadata metadata = parser.getMetadata();
			// The command-line level is copied into the metadata before resolve(), so resolution
			// uses the same threshold the generator filters on.
			metadata.chosenApprovalLevel = chosenApprovalLevel;
			metadata.resolve();
			// Generation runs only when listProblems() returns a count of 0.
			if (metadata.listProblems() == 0) {
				// loadIndex() runs before generation, whose last step reads metadata.guid_index
				// and metadata.id_index.
				metadata.loadIndex();
				// Temporary-table mode is requested here; with the default target of 1 it stays
				// on, so the script stages rows in session tables.
				new SQLGenerator(Logger.getLogger(SQLGenerator.class.getName()), outputFile, true, metadata).generate();
				System.out.println("SQL load script written to " + outputFile);
			}
			else System.out.println("Errors encountered during metadata resolution ... generation aborted");
		}
		else System.out.println("Errors encountered during parsing ... generation aborted");
	}

	/**
	 * SQLGenerator() - creates a instance of this class ready for use to
	 * create SQL DML tables statements.
	 * @param log The java Logger to output diagnostic info to. Cannot be null.
	 * @param fileName The Name of SQl load script file name to use.
	 * @param useTemporaryTables true to use temporary tables to perform the
	 * load of data into the CDM catalog, false otherwise.
	 * @param metadata The metadata instance that will be used to fill in the
	 * CDM database. Cannot be null.
	 * @throws IOException if the script file cannot be opened.
	 * @throws NoSuchAlgorithmException if an underlying exception occurs.
	 */
	public SQLGenerator(Logger log, String fileName, boolean useTemporaryTables, CDMMetadata metadata) throws IOException, NoSuchAlgorithmException {
		super();
		this.log = log;
		this.useTemporaryTables = useTemporaryTables;
		// metadata is not declared in this class, so the inherited field is set here; every
		// generation step reads it.
		this.metadata = metadata;
		// FileWriter creates or truncates the file at once, so the named file is emptied even if
		// generate() is never called.
		sqlloadscript = new FileWriter(fileName);
		classFactory = new GuidFactory(CDMDefs.CLASSNS_GUID);
		ruleFactory = new GuidFactory(CDMDefs.NAMERULENS_GUID);
		nsGuid = ruleFactory.createGuid("ibm-cdm:");
	}
	/**
	 * generate() - generates the SQL load script for the models collected
	 * in the referenced metadata instance and closes it. Uses the log.
	 * @throws IOException If an underlying I/O exception occurs.
	 * @throws NoSuchAlgorithmException If an underlying algorithm exception occurs.
	 */
	public void generate() throws IOException, NoSuchAlgorithmException {
		// Generate SQL Load Script
		String tStamp = DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG).format(new Date());
		String targetname = "DB2";
		// Fixes the dialect strings before any section is written. Every later insert concatenates
		// CURRTIME or GUIDTYPE, which are null until this switch has run.
		switch(target) {
		case 1: targetname = "DB2";
			    CURRTIME = "current timestamp - current timezone";
		        GUIDTYPE = "CHAR(16) FOR BIT DATA";
		        break;
		case 2: targetname = "Oracle";
		        CURRTIME = "SYSTIMESTAMP";
		        GUIDTYPE = "<unknown>";
		        // Temporary tables are turned off for this target, overriding the constructor
		        // argument; the declarations written otherwise use DB2's declare global temporary
		        // table syntax.
		        useTemporaryTables = false;
		        break;
		case 3: targetname = "Cloudscape";
		        CURRTIME = "current timestamp";
		        GUIDTYPE = "BIT(128)";
		        useTemporaryTables = false;
		        break;
		// Any other target leaves placeholder text in both snippets, and the header names the
		// target as unknown.
		default: targetname = "unknown";
	             CURRTIME = "<unknown>";
	             GUIDTYPE = "<unknown>";
		}
		sqlloadscript.write("--==========================================================================================================\n");
		sqlloadscript.write("-- Common Data Model Metadata Intialization Script\n");
		sqlloadscript.write("-- Generated by CDM SQL Generation Tool V1.0.0 for "+targetname+" databases\n");
		sqlloadscript.write("-- Copyright 2003, 2009 - IBM\n");
		sqlloadscript.write("-- "+tStamp+"\n");
		sqlloadscript.write("--==========================================================================================================\n");
		// For Oracle the session time zone is set to a zero offset; this matches the DB2
		// expression, which subtracts the current timezone so that stored timestamps are in UTC.
		if (target == 2) {
			sqlloadscript.write("ALTER SESSION SET TIME_ZONE = '-0:0';\n");
		}
		sqlloadscript.write("\n");
		// Models are processed in the order that the modelsById table enumerates them;
		// generateModel skips linked ones.
		java.util.Enumeration<CDMModel> models = metadata.modelsById.elements();
		while (models.hasMoreElements()) {
			CDMModel model = models.nextElement();
			generateModel(model);
		}
		// One commit closes the inserts of all models, apart from the periodic commits that
		// writeAssociation adds. The GUID index that follows consists only of SQL comment lines.
		sqlloadscript.write("commit work;\n");
		generateIndex();
		// Closing flushes the writer; after this the instance cannot write again.
		sqlloadscript.close();
	}
	private void generateModel(CDMModel model) throws IOException, NoSuchAlgorithmException {
		// Models that link to another model are skipped entirely, so only a model's own definition
		// produces rows.
		if (model.link == null) {
			log.fine("+----------------+\n");
			log.fine("| Generating DDL |\n");
			log.fine("+----------------+\n");
			String modelGUID   = formatGUID(model.guid.toString());
			String modelName   = "''";
			// Generate Model record
			int major = model.majorVersion;
			int minor = model.minorVersion;
			int relnum = model.releaseLevel;
			String comment = "null";
			if (model.comment != null) {
				comment = "'"+removeMarkupSQL(model.comment)+"'";
			}
			sqlloadscript.write("--==========================================================================================================\n");
			sqlloadscript.write("-- Definitions for Models\n");
			sqlloadscript.write("--==========================================================================================================\n");
			// Each model adds one CDM_VERSION row with its major, minor and release numbers.
			sqlloadscript.write("insert into CDM_VERSION (CV_VERSION, CV_RELEASE, CV_MODIFIER, CV_CREATE_TS) values ("+major+", "+minor+", "+relnum+", "+CURRTIME+");\n");
			sqlloadscript.write("\n");
			// The section order matters. Naming policies come before the classes whose NP_GUID
			// refers to them, and classes, interfaces and attributes come before the linkage
			// sections that pair their GUIDs.
			generateNamingPolicies(model);
			generateClasses(model);
			generateInterfaces(model);
			generateAttributes(model);
			generateClassAttributeLinkage(model);
			generateClassInterfaceLinkage(model);
			generateRelationships(model);
			generateNamingRules(model);
			generateEnumerations(model);
		}
	}
	private void generateClasses(CDMModel model) throws IOException {
		log.fine("Starting generation of SQL statements for classes ...\n");
		sqlloadscript.write("--==========================================================================================================\n");
		sqlloadscript.write("-- Definitions for Classes\n");
		sqlloadscript.write("--==========================================================================================================\n");
		// The session table is declared with replace, so rows staged for a previous model are
		// discarded. Preserve rows keeps the staged rows across the commits in the script.
		if (useTemporaryTables) {
			sqlloadscript.write("declare global temporary table classtype\n");
			sqlloadscript.write("(\n");
			sqlloadscript.write("    GUID           "+GUIDTYPE+ " NOT NULL,\n");
			sqlloadscript.write("    PARENT         "+GUIDTYPE+ " NOT NULL,\n");
			sqlloadscript.write("    NAME_POLICY    "+GUIDTYPE+ ",\n");
			sqlloadscript.write("    STATE          SMALLINT NOT NULL WITH DEFAULT 1,\n");
			sqlloadscript.write("    NAMESPACE      VARCHAR(250) NOT NULL WITH DEFAULT 'ibm-cdm:',\n");
			sqlloadscript.write("    NAME           VARCHAR(250) NOT NULL,\n");
			sqlloadscript.write("    DESCRIPTION    VARCHAR(2000)\n");
			sqlloadscript.write(")\n");
			sqlloadscript.write("with replace on commit preserve rows not logged;\n");
			sqlloadscript.write("\n");
			sqlloadscript.write("--                                                  CLASSGUID                         SUPERCLASSGUID             NAMEPOLICY                                                    STATE              NAMESPACE              CLASS NAME/DESC\n");
		}
		// Walks the whole class tree from the model root, depth first with parents before
		// children, so each class row follows its superclass row.
		generateClass(model, model.root);
		sqlloadscript.write("\n");
		if (useTemporaryTables) {
			sqlloadscript.write("insert into CLASS_TYPES\n");
			sqlloadscript.write("    (CLS_GUID, CLS_PARENT_GUID, NP_GUID, CLS_CREATE_TS, CLS_STATE, CLS_NAMESPACE, CLS_NAME, CLS_DESC)\n");
			sqlloadscript.write("    (select GUID, PARENT, NAME_POLICY, "+CURRTIME+", STATE, NAMESPACE, NAME, DESCRIPTION\n");
			sqlloadscript.write("    from session.classtype s\n");
			// The not-exists filter copies only classes whose GUID is not yet in CLASS_TYPES, so a
			// GUID already in the catalog is not inserted again.
			sqlloadscript.write("    where not exists (select 1 from CLASS_TYPES t where t.CLS_GUID = s.GUID));\n");
			sqlloadscript.write("\n");
		}
	}
	private void generateClass(CDMModel model, CDMClass cdmc) throws IOException {
		int approvalstatus = 0;
		String description = "";
		String namingpolicyGUID = "";
		if (cdmc != null) {
			// Linked and dummy classes are skipped together with their whole subtree. An excluded
			// class, by contrast, suppresses only its own row, and its children are still visited.
			if (cdmc.link == null && !cdmc.isDummy) {
				if (!shouldIgnore(cdmc.fullName())) {
					String classGUID  = formatGUID(cdmc.guid.toString());
					String parentGUID;
					// The root has no parent, so its own GUID fills the NOT NULL parent column.
					if (cdmc.parent == null) {
						parentGUID  = formatGUID(cdmc.guid.toString());
					} else {
						CDMInheritable parent = cdmc.parent;
						// With splicing on, ancestors below the approval level are skipped, so the
						// class points to its nearest approved ancestor. The walk stops at the
						// root even if the root itself is below the level. Example: C under B,
						// where B is below the level, under root A gives A's GUID as C's parent.
						if (spliceInheritance) {
							while((parent.parent != null) && (parent.approvalStatus < chosenApprovalLevel)) {
								parent = parent.parent;
							}
						}
						parentGUID = formatGUID(parent.guid.toString());
					}
					String namespace = "ibm-cdm:";
					// A class without a naming policy gets the padded NULL literal instead of a
					// GUID.
					if (cdmc.namingPolicy == null) {
						namingpolicyGUID = NULL_GUID_STRING;
					} else {
						namingpolicyGUID = formatGUID(cdmc.namingPolicy.toString());
					}
					// The description stays empty for a null or empty comment; otherwise
					// removeMarkupSQL turns the comment into the text placed inside the quoted
					// literal.
					if (cdmc.comment != null && cdmc.comment.length() > 0) {
						description = removeMarkupSQL(cdmc.comment);
					}
					approvalstatus = cdmc.approvalStatus;
					// Only classes at or above the chosen level are written, and the generated
					// flag stops a class reached twice from producing a second row. The children
					// of a class below the level are still visited further down.
					if ((approvalstatus >= chosenApprovalLevel) && !cdmc.generated) {
						log.fine("  Generating class - "+cdmc.name+" ["+classGUID+"]\n");
						if (useTemporaryTables) {
							sqlloadscript.write("insert into session.classtype values ("+classGUID+", "+parentGUID+", "+namingpolicyGUID+", "+fixedApprovalStatus(approvalstatus)+", '"+namespace+"', '"+cdmc.name+"', '"+description+"');\n");
						} else {
							sqlloadscript.write("insert into CLASS_TYPES (CLS_GUID, CLS_PARENT_GUID, NP_GUID, CLS_CREATE_TS, CLS_STATE, CLS_NAME, CLS_DESC, CLS_NAMESPACE) values ("+classGUID+", "+parentGUID+", "+namingpolicyGUID+", "+CURRTIME+", "+fixedApprovalStatus(approvalstatus)+", '"+cdmc.name+"', '"+description+"', '"+namespace+"');\n");
						}
	                    cdmc.generated = true;
					}
				} else {
					log.info("Explicity ignoring class: " + cdmc);
				}
				// Generate Child Classes
				java.util.Enumeration<CDMInheritable> children = cdmc.children.elements();
				while (children.hasMoreElements()) {
					CDMInheritable child = children.nextElement();
					// Each child is cast to CDMClass, so the children of a class are expected to
					// be classes.
					generateClass(model, (CDMClass)child);
				}
			} else {
				log.info("Ignoring duplicate class: " + cdmc);
			}
		} else {
			log.warning("Error: Null class pointer passed to generateClass()!");
		}
	}
	private void generateInterfaces(CDMModel model) throws IOException {
		java.util.Enumeration<CDMInterface> interfaces;
		CDMInterface cdmi;
		// Generate Interface Records
		sqlloadscript.write("--==========================================================================================================\n");
		sqlloadscript.write("-- Definitions for Interfaces\n");
		sqlloadscript.write("--==========================================================================================================\n");
		if (useTemporaryTables) {
			sqlloadscript.write("declare global temporary table interfacetype\n");
			sqlloadscript.write("(\n");
			sqlloadscript.write("    GUID        "+GUIDTYPE+"     NOT NULL,\n");
			sqlloadscript.write("    PARENT      "+GUIDTYPE+"     NOT NULL,\n");
			sqlloadscript.write("    STATE       SMALLINT WITH DEFAULT 1,\n");
			sqlloadscript.write("    NAMESPACE   VARCHAR(250) NOT NULL WITH DEFAULT 'ibm-cdm:',\n");
			sqlloadscript.write("    NAME        VARCHAR(250) NOT NULL,\n");
			sqlloadscript.write("    DESCRIPTION VARCHAR(2000)\n");
			sqlloadscript.write(")\n");
			sqlloadscript.write("with replace on commit preserve rows not logged;\n");
			sqlloadscript.write("\n");
			sqlloadscript.write("--                                                   INTERFACEGUID                        SUPERTYPEGUID                          STATE             NAMESPACE              INTERFACE NAME/DESC\n");
		}
		// Generate records for interfaces that are children of the current model
		interfaces = model.interfaces.elements();
		while (interfaces.hasMoreElements()) {
			cdmi = interfaces.nextElement();
			generateInterface(model, cdmi);
		}
		sqlloadscript.write("\n");
		if (useTemporaryTables) {
			sqlloadscript.write("insert into INTERFACE_TYPES\n");
			sqlloadscript.write("    (IT_GUID, IT_PARENT_GUID, IT_CREATE_TS, IT_STATE, IT_NAMESPACE, IT_NAME, IT_DESC)\n");
			sqlloadscript.write("    (select GUID, PARENT, "+CURRTIME+", STATE, NAMESPACE, NAME, DESCRIPTION\n");
			sqlloadscript.write("    from session.interfacetype s\n");
			sqlloadscript.write("    where not exists (select 1 from INTERFACE_TYPES t where t.IT_GUID = s.GUID));\n");
			sqlloadscript.write("\n");
		}
	}
	private void generateInterface(CDMModel model, CDMInterface cdmi) throws IOException {
		String interfaceGUID;
		String parentGUID;
		String namespace;
		// Linked interfaces and interfaces below the level produce nothing, and their parents are
		// not followed from them.
		if (cdmi.link == null) {
			if (cdmi.approvalStatus >= chosenApprovalLevel) {
				interfaceGUID = formatGUID(cdmi.guid.toString());
				log.fine("Beginning to process interface "+cdmi.name+"\n");
				// Look for immediate parent interface
				CDMInheritable parent = cdmi.parent;
				// Unlike the class walk, this loop can go past the root. When no approved ancestor
				// exists, parent becomes null and the interface names itself as its parent.
				if (spliceInheritance) {
					while((parent != null) && (parent.approvalStatus < chosenApprovalLevel)) {
						parent = parent.parent;
					}
				}
				if (parent != null) {
					log.fine("  Interface supertype is "+parent.name+"\n");
				}
				// Generate Interface record
				if (parent == null) {
					// An interface without a usable parent refers to itself, which fills the NOT
					// NULL PARENT column.
					parentGUID = formatGUID(cdmi.guid.toString());
				} else {
					parentGUID = formatGUID(parent.guid.toString());
				}
				namespace = "ibm-cdm:";
				// The generated flag lets several subtypes share a supertype without that
				// supertype being written twice.
				if (!cdmi.generated) {
					log.fine("  Interface "+cdmi.name+" not already generated ...\n");
					if (parent != null) {
					    // Recursing first makes the supertype row come before this one. The
					    // recursion stops at a parent that is already generated, linked or below
					    // the level, or one that has no parent of its own.
					    generateInterface(model, (CDMInterface)parent); // First generate superclass, if any
					}
					// Now we can safely generate the interface record
						log.fine("  Writing SQL statements for "+cdmi.name+"\n");
						if (useTemporaryTables) {
							sqlloadscript.write("insert into session.interfacetype values ("+interfaceGUID+", "+parentGUID+", "+fixedApprovalStatus(cdmi.approvalStatus)+", '"+namespace+"', '"+cdmi.name+"', '"+removeMarkupSQL(cdmi.comment)+"');\n");
						} else {
							sqlloadscript.write("insert into INTERFACE_TYPES (IT_GUID, IT_PARENT_GUID, IT_CREATE_TS, IT_STATE, IT_NAMESPACE, IT_NAME, IT_DESC) values ("+interfaceGUID+", "+parentGUID+", "+CURRTIME+", "+fixedApprovalStatus(cdmi.approvalStatus)+", '"+namespace+"', '"+cdmi.name+"', '"+removeMarkupSQL(cdmi.comment)+"');\n");
						}
						cdmi.generated = true;
				} else {
					log.fine("  Interface "+cdmi.name+" already generated\n");
				}
				log.fine("Finished processing interface "+cdmi.name+"\n");
			} else {
				log.fine("Skipping interface "+cdmi.name+" ... not high enough approval level = "+cdmi.approvalStatus+"\n");
			}
		} else {
			log.info("Ignoring duplicate interface: " + cdmi);
		}
	}
	private void generateAttributes(CDMModel model) throws IOException {
		java.util.Enumeration<CDMAttribute> attributes;
		CDMAttribute cdma;
		sqlloadscript.write("--==========================================================================================================\n");
		sqlloadscript.write("-- Definitions for Attributes\n");
		sqlloadscript.write("--==========================================================================================================\n");
		if (useTemporaryTables) {
			sqlloadscript.write("declare global temporary table attrtype\n");
			sqlloadscript.write("(\n");
			sqlloadscript.write("    GUID        "+GUIDTYPE+" NOT NULL,\n");
			sqlloadscript.write("    STATE       SMALLINT WITH DEFAULT 1,\n");
			sqlloadscript.write("    DATATYPE    VARCHAR(250) NOT NULL,\n");
			sqlloadscript.write("    MAXLENGTH   SMALLINT WITH DEFAULT ,\n");
			sqlloadscript.write("    UNIT        VARCHAR(64) WITH DEFAULT NULL,\n");
			sqlloadscript.write("    NAMESPACE   VARCHAR(250) NOT NULL WITH DEFAULT 'ibm-cdm:',\n");
			sqlloadscript.write("    NAME        VARCHAR(250) NOT NULL,\n");
			sqlloadscript.write("    DESCRIPTION VARCHAR(2000)\n");
			sqlloadscript.write(")\n");
			sqlloadscript.write("with replace on commit preserve rows not logged;\n");
			sqlloadscript.write("\n");
			sqlloadscript.write("--                                                 ATTRGUID                 STATE             DIS_ATTRIBUTE            TYPE     LEN        UNITS                  ATTR NAME/DESC\n");
		}
		// Only attributes held directly by the model are written here; their ties to classes and
		// interfaces are written in generateClassAttributeLinkage.
		attributes = model.attributes.elements();
		while (attributes.hasMoreElements()) {
			cdma = attributes.nextElement();
			generateAttribute(model,cdma);
		}
		sqlloadscript.write("\n");
		if (useTemporaryTables) {
			sqlloadscript.write("insert into ATTRIBUTE_TYPES\n");
			sqlloadscript.write("    (AT_GUID, AT_CREATE_TS, AT_STATE, AT_DATATYPE, AT_LENGTH, AT_UNIT, AT_NAMESPACE, AT_NAME, AT_DESC)\n");
			sqlloadscript.write("    (select GUID, "+CURRTIME+", STATE, DATATYPE, MAXLENGTH, UNIT, NAMESPACE, NAME, DESCRIPTION\n");
			sqlloadscript.write("    from session.attrtype s\n");
			sqlloadscript.write("    where not exists (select 1 from ATTRIBUTE_TYPES t where t.AT_GUID = s.GUID));\n");
			sqlloadscript.write("\n");
		}
	}
	/**
	 * Generate a single attribute
	 * @param cdma The attribute to generate
	 * @throws IOException On any underlying I/O error
	 */
	private void generateAttribute(CDMModel model, CDMAttribute cdma) throws IOException {
		String attributeGUID;
		// Defaults for an attribute with no datatype: an empty quoted type, a null length and
		// empty units. Each piece carries its own trailing comma and padding, so the values list
		// can be built by plain concatenation.
		String dataType = "'',        ";
		String length = "null,  ";
		String units = "'',            ";
		// An attribute is skipped when it is linked, below the level, or typed by a datatype whose
		// base type is Class; an attribute with no datatype is kept with the defaults.
		if (cdma.link == null && (cdma.approvalStatus >= chosenApprovalLevel) && (cdma.datatype == null || !cdma.datatype.baseType.equals("Class"))) {
		    attributeGUID = formatGUID(cdma.guid.toString());
			if (cdma.datatype != null) {
				// An enumeration-typed attribute records the enumeration's name as its datatype;
				// any other type records its base type name.
				if (cdma.datatype instanceof CDMEnumeration) {
					dataType = pad("'"+cdma.datatype.name+"',",11);
				} else {
					dataType = pad("'"+cdma.datatype.baseType+"',",11);
				}
				if (cdma.datatype.units != null) {
					units = pad("'"+cdma.datatype.units+"',",15);
				}
				// A positive maxLength is written as a number; 0 or a negative value leaves the
				// length null. Example: maxLength 64 becomes the text 64 followed by a comma and
				// space, passed through pad with width 4.
				if (cdma.datatype.maxLength > 0) {
					length = pad(new Integer(cdma.datatype.maxLength).toString()+", ",4);
				}
			}
			String namespace = "ibm-cdm:";
			String description = removeMarkupSQL(cdma.comment);
			if (useTemporaryTables) {
		        sqlloadscript.write("insert into session.attrtype values ("+attributeGUID+", "+fixedApprovalStatus(cdma.approvalStatus)+", "+dataType+" "+length+" "+units+" '"+namespace+"', '"+cdma.name+"', '"+description+"');\n");
		    } else {
			    sqlloadscript.write("insert into ATTRIBUTE_TYPES (AT_GUID, AT_CREATE_TS, AT_STATE, AT_DATATYPE, AT_LENGTH, AT_UNIT, AT_NAMESPACE, AT_NAME, AT_DESC) values ("+attributeGUID+", "+CURRTIME+", "+fixedApprovalStatus(cdma.approvalStatus)+", "+dataType+" "+length+" "+units+" '"+namespace+"', '"+cdma.name+"', '"+description+"');\n");
		    }
		}
	}
	private void generateClassAttributeLinkage(CDMModel model) throws IOException {
		java.util.Enumeration<CDMClass> classes;
		CDMClass cdmc;
		java.util.Enumeration<CDMAttribute> classattributes;
		CDMAttribute cdmattr;
		// Generate code to collect Class linkages
		sqlloadscript.write("--==========================================================================================================\n");
		sqlloadscript.write("-- Definitions showing which Attributes are included in which Classes\n");
		sqlloadscript.write("--==========================================================================================================\n");
		if (useTemporaryTables) {
		    sqlloadscript.write("declare global temporary table classattr\n");
		    sqlloadscript.write("(\n");
		    sqlloadscript.write("    MODEL_GUID  "+GUIDTYPE+" NOT NULL,\n");
		    sqlloadscript.write("    CLASS_GUID  "+GUIDTYPE+" NOT NULL,\n");
		    sqlloadscript.write("    ATTR_GUID   "+GUIDTYPE+" NOT NULL,\n");
		    sqlloadscript.write("    NAMESPACE   VARCHAR(250) NOT NULL WITH DEFAULT 'ibm-cdm:'\n");
		    sqlloadscript.write(")\n");
		    sqlloadscript.write("with replace on commit preserve rows not logged;\n");
		    sqlloadscript.write("\n");
		    sqlloadscript.write("--                                                 MODELGUID                            CLASSGUID                             ATTRGUID\n");
		}
		// The model GUID is staged in each temporary row but is not copied into METADATA_ASSN by
		// the insert-select below.
		String modelGUID  = formatGUID(model.guid.toString());
		String classGUID;
		String attributeGUID;
		String namespace = "ibm-cdm:";
		// Generate records for classes
		classes = model.classes.elements();
		while (classes.hasMoreElements()) {
			cdmc = (CDMClass)classes.nextElement();
			// A class below the level contributes no rows, and each attribute in the class's own
			// collection must also reach the level before its pair is written.
			if (cdmc.link == null && cdmc.approvalStatus >= chosenApprovalLevel) {
			    classGUID = formatGUID(cdmc.guid.toString());
			    classattributes = cdmc.attributes.elements();
			    while (classattributes.hasMoreElements()) {
				    cdmattr = (CDMAttribute)classattributes.nextElement();
				    attributeGUID = formatGUID(cdmattr.guid.toString());
					if (cdmattr.approvalStatus >= chosenApprovalLevel) {
					    if (useTemporaryTables) {
		                    sqlloadscript.write("insert into session.classattr values ("+modelGUID+", "+classGUID+", "+attributeGUID+", '"+namespace+"');\n");
		                } else {
		                    // Direct mode writes the type codes 3 and 6, the same constants that
		                    // the staged copy below selects.
		                    sqlloadscript.write("insert into METADATA_ASSN (MA_FROM_TYPE, MA_FROM_GUID, MA_TO_TYPE, MA_TO_GUID, MA_CREATE_TS, MA_NAMESPACE) values ("+CLASSID+", "+classGUID+", "+ATTRIBUTEID+", "+attributeGUID+", "+CURRTIME+", '"+namespace+"');\n");
		                }
					}
			    }
			}
		}
		sqlloadscript.write("\n");
		if (useTemporaryTables) {
			sqlloadscript.write("insert into METADATA_ASSN\n");
			sqlloadscript.write("    (MA_FROM_TYPE, MA_FROM_GUID, MA_TO_TYPE, MA_TO_GUID, MA_CREATE_TS, MA_NAMESPACE)\n");
			sqlloadscript.write("    (select "+CLASSID+", CLASS_GUID, "+ATTRIBUTEID+", ATTR_GUID, "+CURRTIME+", NAMESPACE"+"\n");
			// This copy has no not-exists filter, so every staged pair is inserted.
			sqlloadscript.write("    from session.classattr );\n");
			sqlloadscript.write("\n");
		}
		// Generate code to collect Interface attribute linkages
		sqlloadscript.write("--==========================================================================================================\n");
		sqlloadscript.write("-- Definitions showing which Attributes are included in which Interfaces\n");
		sqlloadscript.write("--==========================================================================================================\n");
		if (useTemporaryTables) {
			sqlloadscript.write("declare global temporary table interfaceattr\n");
			sqlloadscript.write("(\n");
			sqlloadscript.write("    MODEL_GUID     "+GUIDTYPE+" NOT NULL,\n");
			sqlloadscript.write("    INTERFACE_GUID "+GUIDTYPE+" NOT NULL,\n");
			sqlloadscript.write("    ATTR_GUID      "+GUIDTYPE+" NOT NULL,\n");
			sqlloadscript.write("    NAMESPACE      VARCHAR(250) NOT NULL WITH DEFAULT 'ibm-cdm:'\n");
			sqlloadscript.write(")\n");
			sqlloadscript.write("with replace on commit preserve rows not logged;\n");
			sqlloadscript.write("\n");
			sqlloadscript.write("--                                                     MODELGUID                          INTERFACEGUID                           ATTRGUID\n");
		}
		// Generate records for Interfaces
		java.util.Enumeration<CDMInterface> interfaces;
		CDMInterface cdmi;
		String interfaceGUID;
		java.util.Enumeration<CDMAttribute> interfaceattributes;
		interfaces = model.interfaces.elements();
		while (interfaces.hasMoreElements()) {
			cdmi = (CDMInterface)interfaces.nextElement();
			// Same filter as for classes: the interface and each of its attributes must be
			// non-linked and at or above the level.
			if (cdmi.link == null && cdmi.approvalStatus >= chosenApprovalLevel) {
			    interfaceGUID = formatGUID(cdmi.guid.toString());
			    interfaceattributes = cdmi.attributes.elements();
			    while (interfaceattributes.hasMoreElements()) {
				    cdmattr = (CDMAttribute)interfaceattributes.nextElement();
				    attributeGUID = formatGUID(cdmattr.guid.toString());
					if (cdmattr.approvalStatus >= chosenApprovalLevel) {
					    if (useTemporaryTables) {
		                    sqlloadscript.write("insert into session.interfaceattr values ("+modelGUID+", "+interfaceGUID+", "+attributeGUID+", '"+namespace+"');\n");
		                } else {
		                    // Interface linkages also set MA_MODIFY_TS to the current time; the
		                    // class linkages above leave that column out.
		                    sqlloadscript.write("insert into METADATA_ASSN (MA_FROM_TYPE, MA_FROM_GUID, MA_TO_TYPE, MA_TO_GUID, MA_CREATE_TS, MA_MODIFY_TS, MA_NAMESPACE) values ("+INTERFACEID+", "+interfaceGUID+", "+ATTRIBUTEID+", "+attributeGUID+", "+CURRTIME+", "+CURRTIME+", '"+namespace+"');\n");
		                }
					}
			    }
			}
		}
		sqlloadscript.write("\n");
		if (useTemporaryTables) {
			sqlloadscript.write("insert into METADATA_ASSN\n");
			sqlloadscript.write("    (MA_FROM_TYPE, MA_FROM_GUID, MA_TO_TYPE, MA_TO_GUID, MA_CREATE_TS, MA_MODIFY_TS, MA_NAMESPACE)\n");
			sqlloadscript.write("    (select "+INTERFACEID+", INTERFACE_GUID, "+ATTRIBUTEID+", ATTR_GUID, "+CURRTIME+", "+CURRTIME+", NAMESPACE"+"\n");
			sqlloadscript.write("    from session.interfaceattr );\n");
			sqlloadscript.write("\n");
		}
	}
	private void generateClassInterfaceLinkage(CDMModel model) throws IOException {
		java.util.Enumeration<CDMClass> classes;
		CDMClass cdmc;
		java.util.Enumeration<CDMInterface> classinterfaces;
		CDMInterface cdmi;
		sqlloadscript.write("--==========================================================================================================\n");
		sqlloadscript.write("-- Definitions showing which Interfaces are implemented by which Classes\n");
		sqlloadscript.write("--==========================================================================================================\n");
		if (useTemporaryTables) {
		    sqlloadscript.write("declare global temporary table classinterface\n");
		    sqlloadscript.write("(\n");
		    sqlloadscript.write("    MODEL_GUID     "+GUIDTYPE+" NOT NULL,\n");
		    sqlloadscript.write("    CLASS_GUID     "+GUIDTYPE+" NOT NULL,\n");
		    sqlloadscript.write("    INTERFACE_GUID "+GUIDTYPE+" NOT NULL,\n");
		    sqlloadscript.write("    NAMESPACE      VARCHAR(250) NOT NULL WITH DEFAULT 'ibm-cdm:'\n");
		    sqlloadscript.write(")\n");
		    sqlloadscript.write("with replace on commit preserve rows not logged;\n");
		    sqlloadscript.write("\n");
		    sqlloadscript.write("--                                                      MODELGUID                            CLASSGUID                          INTERFACEGUID\n");
		}
		String modelGUID  = formatGUID(model.guid.toString());
		String classGUID;
		String interfaceGUID;
		String namespace = "ibm-cdm:";
		// Generate records for classes
		classes = model.classes.elements();
		while (classes.hasMoreElements()) {
			cdmc = (CDMClass)classes.nextElement();
			// Only non-linked classes at or above the level get interface rows, first for their
			// own interfaces and then for those inherited from skipped ancestors.
			if (cdmc.link == null && cdmc.approvalStatus >= chosenApprovalLevel) {
			    classGUID = formatGUID(cdmc.guid.toString());
			    classinterfaces = cdmc.interfaces.elements();
			    while (classinterfaces.hasMoreElements()) {
				    cdmi = (CDMInterface)classinterfaces.nextElement();
				    interfaceGUID = formatGUID(cdmi.guid.toString());
					if (cdmi.approvalStatus >= chosenApprovalLevel) {
					    if (useTemporaryTables) {
		                    sqlloadscript.write("insert into session.classinterface values ("+modelGUID+", "+classGUID+", "+interfaceGUID+", '"+namespace+"');\n");
		                } else {
		                    sqlloadscript.write("insert into METADATA_ASSN (MA_FROM_TYPE, MA_FROM_GUID, MA_TO_TYPE, MA_TO_GUID, MA_CREATE_TS, MA_NAMESPACE) values ("+CLASSID+", "+classGUID+", "+INTERFACEID+", "+interfaceGUID+", "+CURRTIME+", '"+namespace+"');\n");
				        }
					}
			    }
			    // Also add any implemented interfaces of superclasses that haven't been generated themselves
			    CDMClass searchclass = cdmc;
			    // The walk begins at the class itself, which is approved and so contributes
			    // nothing here, then moves upward. It stops when the current class has no parent,
			    // so the root's interfaces are never copied. Example: C approved, its parent B
			    // below the level and implementing approved I, grandparent A the root: a C-to-I
			    // row is written in addition to C's own interfaces.
			    while ((searchclass.parent != null)) {
				// Only ancestors below the level have their interfaces copied onto the class;
				// these are the ancestors that generateClass writes no rows for.
				if (searchclass.approvalStatus < chosenApprovalLevel) {
				    classinterfaces = searchclass.interfaces.elements();
				    while (classinterfaces.hasMoreElements()) {
					    cdmi = (CDMInterface)classinterfaces.nextElement();
					    interfaceGUID = formatGUID(cdmi.guid.toString());
					    if (cdmi.approvalStatus >= chosenApprovalLevel) {
					        if (useTemporaryTables) {
		                        sqlloadscript.write("insert into session.classinterface values ("+modelGUID+", "+classGUID+", "+interfaceGUID+", '"+namespace+"');\n");
		                    } else {
		                        sqlloadscript.write("insert into METADATA_ASSN (MA_FROM_TYPE, MA_FROM_GUID, MA_TO_TYPE, MA_TO_GUID, MA_CREATE_TS, MA_NAMESPACE) values ("+CLASSID+", "+classGUID+", "+INTERFACEID+", "+interfaceGUID+", "+CURRTIME+", '"+namespace+"');\n");
				            }
					    }
				    }
				}
			    	// The cast expects every parent of a class to be a class.
			    	searchclass = (CDMClass)(searchclass.parent);
			    }
			}
		}
		sqlloadscript.write("\n");
		if (useTemporaryTables) {
			sqlloadscript.write("insert into METADATA_ASSN\n");
			sqlloadscript.write("    (MA_FROM_TYPE, MA_FROM_GUID, MA_TO_TYPE, MA_TO_GUID, MA_CREATE_TS, MA_MODIFY_TS, MA_NAMESPACE)\n");
			sqlloadscript.write("    (select "+CLASSID+", CLASS_GUID, "+INTERFACEID+", INTERFACE_GUID, "+CURRTIME+", "+CURRTIME+", NAMESPACE"+"\n");
			sqlloadscript.write("    from session.classinterface );\n");
			sqlloadscript.write("\n");
		}
	}
	private void generateRelationships(CDMModel model) throws IOException, NoSuchAlgorithmException {
		// idescs maps the formatted GUID of each non-linked relationship in this model to the
		// relationship, whether or not its approval was high enough for it to be written. The
		// foreign key check in the association pass looks GUIDs up here.
		java.util.Hashtable<String,Object> idescs = new java.util.Hashtable<String,Object>();
		// Commit counting and duplicate link names both start afresh for each model.
		stmtCount = 0;
		associations.clear();
		// Generate records for relationships (and their associations)
		String assocGUID;
		java.util.Enumeration<CDMRelationship> relationships;
		CDMRelationship relationship;
		CDMAssociation association;
		log.fine("Starting generation of SQL statements for relationships ...\n");
		sqlloadscript.write("--==========================================================================================================\n");
		sqlloadscript.write("-- Definitions for Relationships\n");
		sqlloadscript.write("--==========================================================================================================\n");
		if (useTemporaryTables) {
			sqlloadscript.write("declare global temporary table relntype\n");
			sqlloadscript.write("(\n");
			sqlloadscript.write("    GUID           "+GUIDTYPE+ " NOT NULL,\n");
			sqlloadscript.write("    PARENT         "+GUIDTYPE+ ",\n");
			sqlloadscript.write("    STATE          SMALLINT NOT NULL WITH DEFAULT 1,\n");
			sqlloadscript.write("    NAMESPACE      VARCHAR(250) NOT NULL WITH DEFAULT 'ibm-cdm:',\n");
			sqlloadscript.write("    NAME           VARCHAR(250) NOT NULL,\n");
			sqlloadscript.write("    DESCRIPTION    VARCHAR(2000)\n");
			sqlloadscript.write(")\n");
			sqlloadscript.write("with replace on commit preserve rows not logged;\n");
			sqlloadscript.write("\n");
			sqlloadscript.write("--                                                  RELNGUID                          SUPERTYPEGUID            STATE             NAMESPACE              RELN NAME/DESC\n");
		}
		relationships = model.relationships.elements();
		while (relationships.hasMoreElements()) {
			relationship = (CDMRelationship)relationships.nextElement();
			if (relationship.link == null) {
				// The inherits and implements relationships get no relationship type; the
				// association pass below skips them too.
				if (!(relationship.name.equals("inherits") || relationship.name.equals("implements"))) {
					generateRelationship(model, relationship);
					idescs.put(formatGUID(relationship.guid.toString()),relationship);
				}
			}
		}
		sqlloadscript.write("\n");
		if (useTemporaryTables) {
			sqlloadscript.write("insert into RELATIONSHIP_TYPES\n");
			sqlloadscript.write("    (RT_GUID, RT_PARENT_GUID, RT_CREATE_TS, RT_STATE, RT_NAMESPACE, RT_NAME, RT_DESC)\n");
			sqlloadscript.write("    (select GUID, PARENT, "+CURRTIME+", STATE, NAMESPACE, NAME, DESCRIPTION\n");
			sqlloadscript.write("    from session.relntype );\n");
			sqlloadscript.write("\n");
		}
		// Now generate associations
		sqlloadscript.write("--==========================================================================================================\n");
		sqlloadscript.write("-- Definitions showing which Classes and Interfaces are involved in which Relationships\n");
		sqlloadscript.write("--==========================================================================================================\n");
		if (useTemporaryTables) {
			sqlloadscript.write("declare global temporary table relntargets\n");
			sqlloadscript.write("(\n");
			sqlloadscript.write("    VRT_GUID           "+GUIDTYPE+" NOT NULL,\n");
			sqlloadscript.write("    RELN_GUID          "+GUIDTYPE+" NOT NULL,\n");
			sqlloadscript.write("    SOURCE_GUID        "+GUIDTYPE+" NOT NULL,\n");
			sqlloadscript.write("    TARGET_GUID        "+GUIDTYPE+" NOT NULL,\n");
			sqlloadscript.write("    STATE              SMALLINT NOT NULL WITH DEFAULT 1,\n");
			sqlloadscript.write("    SOURCE_CARDINALITY SMALLINT NOT NULL,\n");
			sqlloadscript.write("    SOURCE_TYPE        SMALLINT NOT NULL,\n");
			sqlloadscript.write("    TARGET_CARDINALITY SMALLINT NOT NULL,\n");
			sqlloadscript.write("    TARGET_TYPE        SMALLINT NOT NULL,\n");
			sqlloadscript.write("    SOURCE_ROLE        VARCHAR(250),\n");
			sqlloadscript.write("    TARGET_ROLE        VARCHAR(250)\n");
			sqlloadscript.write(")\n");
			sqlloadscript.write("with replace on commit preserve rows not logged;\n");
			sqlloadscript.write("\n");
			sqlloadscript.write("--                                                                                                                                                                      SRC SRC TGT TGT SRC TGT\n");
			sqlloadscript.write("--                                                    RELNGUID                            SOURCEGUID                           TARGETGUID             STATE             CRD TYP CRD TYP ROL ROL             NAMESPACE\n");
		}
		// This second pass also visits linked relationships; their associations are written
		// against the GUID of the relationship they link to.
		relationships = model.relationships.elements();
		while (relationships.hasMoreElements()) {
			relationship = (CDMRelationship)relationships.nextElement();
			int i;
			java.util.Set<String> processed = new HashSet<String>();

			// Skip abstraction inheritance
			if (relationship.name.equals("inherits") || relationship.name.equals("implements")) { continue; }

			// Iterate through the associations
			for (i = 0; i < relationship.associations.size(); i++) {
				// Resolve the ends
				association = (CDMAssociation)relationship.associations.elementAt(i);
				// A linkage needs the association to be at or above the level and both end types
				// to be non-null and at or above the level.
				if (association.approvalStatus >= chosenApprovalLevel) {
					CDMAssociation.End tempPointSource = association.participant[0];
					CDMAssociation.End tempPointTarget = association.participant[1];

					// A linked relationship uses the GUID of the relationship it links to
					if (relationship.link == null) {
						assocGUID = formatGUID(relationship.guid.toString());
					} else {
						assocGUID = formatGUID(relationship.link.guid.toString());
					}
					CDMType linkedType1 = (CDMType) tempPointSource.type;
					CDMType linkedType2 = (CDMType) tempPointTarget.type;

					// Only produce SQL if subtended objects are supported
					if ((linkedType1 != null) && (linkedType2 != null) && (linkedType1.approvalStatus >= chosenApprovalLevel) && (linkedType2.approvalStatus >= chosenApprovalLevel)) {
						log.fine("  Generating relationship linkage - "+tempPointSource.type.name+" "+relationship.name+" "+tempPointTarget.type.name+"\n");
						writeAssociation(relationship, assocGUID, association, tempPointSource, tempPointTarget, tempPointSource.type, tempPointTarget.type);

						// Check database foreign key constraints and complain
						if (idescs.get(assocGUID) == null) {
							log.severe("Error: Unresolved database foreign key reference to " + assocGUID + " in relationship " + ((CDMRelationship)relationship).fullName());
						}
					}
				}
			}
		}
		sqlloadscript.write("\n");
		if (useTemporaryTables) {
			sqlloadscript.write("insert into VALID_REL_TYPES\n");
			sqlloadscript.write("    (VRT_GUID, RT_GUID, VRT_FROM_GUID, VRT_TO_GUID, VRT_CREATE_TS, VRT_MODIFY_TS, VRT_STATE, VRT_FROM_CARDINALITY, VRT_FROM_TYPE, VRT_TO_CARDINALITY, VRT_TO_TYPE, VRT_FROM_ROLE, VRT_TO_ROLE)\n");
			sqlloadscript.write("    (select VRT_GUID, RELN_GUID, SOURCE_GUID, TARGET_GUID, "+CURRTIME+", "+CURRTIME+", "+"STATE, SOURCE_CARDINALITY, SOURCE_TYPE, TARGET_CARDINALITY, TARGET_TYPE, "+"SOURCE_ROLE, TARGET_ROLE"+"\n");
			sqlloadscript.write("    from session.relntargets );\n");
		}
		associations.clear();
	}
	private void writeAssociation(CDMRelationship relationship, String assocGUID, CDMAssociation association, CDMAssociation.End startEnd, CDMAssociation.End endEnd, CDMInheritable startType, CDMInheritable endType) throws IOException, NoSuchAlgorithmException {
	    // If either end matches an excluded class prefix, or the relationship name is excluded,
	    // nothing is written and the commit counter is not advanced.
	    if (shouldIgnore(startType.fullName()) || shouldIgnore(endType.fullName())) {
	        return;
	    } else if (EXCLUDED_RELATIONSHIPS.contains(relationship.name)) {
	        return;
	    }

	    String startTypeName;
	    // Types whose short name is listed in CDMEntity.FULLNAME_GUID contribute their full name
	    // to the link name; all other types contribute their short name.
	    if (CDMEntity.FULLNAME_GUID.contains(startType.shortname())) {
	        startTypeName = startType.name;
	    } else {
	        startTypeName = startType.shortname();
	    }
	    String endTypeName;
	    if (CDMEntity.FULLNAME_GUID.contains(endType.shortname())) {
	        endTypeName = endType.name;
	    } else {
	        endTypeName = endType.shortname();
	    }
	    // Example: a start type with short name A, relationship uses and end type B give
	    // //CDM/A.uses.B. A second association producing the same name is logged and skipped,
	    // because add returns false.
	    String linkName = "//CDM/"+startTypeName + '.' + relationship.name + '.' + endTypeName;
	    if (!associations.add(linkName)) {
	        log.info("skipping duplicated relationship " + linkName);
	        return;
	    }
	    
	    String linkNameToUse = linkName;

		// Write a source-to-destination linkage
		String classGUID1 = formatGUID(startType.guid.toString());
		// The end GUIDs come from the start and end types passed in, and each type supplies one
		// row end.
		String classGUID2 = formatGUID(endType.guid.toString());
		// Derive the linkage GUID from its name in the relationship namespace
		Guid guid = new GuidFactory(CDMDefs.RELNNS_GUID).createGuid(linkNameToUse);
		String vrtGUID = formatGUID(guid.toString());
		// Each end's minimum and maximum are encoded by cardinality(); an unsupported pair is
		// written as -1.
		int cardinality1 = cardinality(startEnd.minCardinality,startEnd.maxCardinality);
		int cardinality2 = cardinality(endEnd.minCardinality,endEnd.maxCardinality);
		String type1 = INTERFACEID;
		// An end whose type is a class is coded 3; any other end is coded 4.
		if (startEnd.type instanceof CDMClass) {
		    type1 = CLASSID;
		}
		String type2 = INTERFACEID;
		if (endEnd.type instanceof CDMClass) {
		    type2 = CLASSID;
		}
		sqlloadscript.write("-- generating relationship linkage "+linkNameToUse+" "+"("+startType.name+" "+relationship.name+" "+endType.name+")\n");
		if (useTemporaryTables) {
		    sqlloadscript.write("insert into session.relntargets values ("+vrtGUID+", "+assocGUID+", "+classGUID1+", "+classGUID2+", "+fixedApprovalStatus(association.approvalStatus)+", "+cardinality1+", "+type1+", "+cardinality2+", "+type2+", '"+startEnd.name+"', '"+endEnd.name+"');\n");
		} else {
		    sqlloadscript.write("insert into VALID_REL_TYPES (VRT_GUID, RT_GUID, VRT_FROM_GUID, VRT_TO_GUID, VRT_CREATE_TS, VRT_MODIFY_TS, VRT_STATE, VRT_FROM_CARDINALITY, VRT_FROM_TYPE, VRT_TO_CARDINALITY, VRT_TO_TYPE, VRT_FROM_ROLE, VRT_TO_ROLE) values ("+vrtGUID+", "+assocGUID+", "+classGUID1+", "+classGUID2+", "+CURRTIME+", "+CURRTIME+", "+fixedApprovalStatus(association.approvalStatus)+", "+cardinality1+", "+type1+", "+cardinality2+", "+type2+", '"+startEnd.name+"', '"+endEnd.name+"');\n");
		}
		// Commit after every 1000 linkages
		if (stmtCount >= 1000) {
		    stmtCount = 0;
		    sqlloadscript.write("commit work;\n");
		} else {
		    stmtCount++;
		}
	}
	private void transverseChildrenStart(CDMRelationship relationship, String assocGUID, CDMAssociation association2, CDMAssociation.End tempPointSource, CDMAssociation.End tempPointTarget, CDMInheritable superType, CDMInheritable linkedType) throws IOException, NoSuchAlgorithmException {
	    for (java.util.Iterator<String> it = superType.children.keySet().iterator(); it.hasNext(); ) {
		CDMInheritable child = (CDMInheritable)superType.children.get(it.next());
		writeAssociation(relationship, assocGUID, association2, tempPointSource, tempPointTarget, child, linkedType);
		transverseChildrenStart(relationship, assocGUID, association2, tempPointSource, tempPointTarget, child, linkedType);
		transverseChildrenEnd(relationship, assocGUID, association2, tempPointSource, tempPointTarget, child, linkedType);
	    }
	    if (superType instanceof CDMInterface) {
		CDMInterface cdmi = (CDMInterface)superType;
		for (int i = 0; i < cdmi.usingTypes.size(); i++) {
		    CDMType descendant = (CDMType)cdmi.usingTypes.get(i);
		    writeAssociation(relationship, assocGUID, association2, tempPointSource, tempPointTarget, descendant, linkedType);
		    transverseChildrenStart(relationship, assocGUID, association2, tempPointSource, tempPointTarget, descendant, linkedType);
		    transverseChildrenEnd(relationship, assocGUID, association2, tempPointSource, tempPointTarget, descendant, linkedType);
		}
	    }
	}
	private void transverseChildrenEnd(CDMRelationship relationship, String assocGUID, CDMAssociation association2, CDMAssociation.End tempPointSource, CDMAssociation.End tempPointTarget, CDMInheritable superType, CDMInheritable linkedType) throws IOException, NoSuchAlgorithmException {
		for (java.util.Iterator<String> it = linkedType.children.keySet().iterator(); it.hasNext(); ) {
		    CDMInheritable child = (CDMInheritable)linkedType.children.get(it.next());
		    writeAssociation(relationship, assocGUID, association2, tempPointSource, tempPointTarget, superType, child);
		    transverseChildrenEnd(relationship, assocGUID, association2, tempPointSource, tempPointTarget, superType, child);
		}
		if (linkedType instanceof CDMInterface) {
			CDMInterface cdmi = (CDMInterface)linkedType;
			for (int i = 0; i < cdmi.usingTypes.size(); i++) {
			    CDMType descendant = (CDMType)cdmi.usingTypes.get(i);
			    writeAssociation(relationship, assocGUID, association2, tempPointSource, tempPointTarget, superType, descendant);
			    transverseChildrenEnd(relationship, assocGUID, association2, tempPointSource, tempPointTarget, superType, descendant);
			}
		}
	}

	private void generateRelationship(CDMModel model, CDMRelationship relationship) throws IOException {
		String relationshipGUID;
		// A relationship below the level writes nothing, and its parent is not visited from it.
		if (relationship.approvalStatus >= chosenApprovalLevel) {
			if (relationship.parent != null) {
			    // Generate the parent relationship first
			    generateRelationship(model, (CDMRelationship)(relationship.parent));
			}
			// The generated flag stops a parent shared by several subtypes from being written more
			// than once.
			if (!relationship.generated) {
			    relationshipGUID = formatGUID(relationship.guid.toString());
			    // A relationship without a parent names itself as its supertype.
			    String superGUID = relationshipGUID;
			    if (relationship.parent != null) {
				CDMRelationship parent = (CDMRelationship)(relationship.parent);
				superGUID  = formatGUID(parent.guid.toString());
					log.fine("  Generating relationship type - "+relationship.name+"("+parent.name+") ["+relationshipGUID+"]\n");
			    } else {
				    log.fine("  Generating relationship type - "+relationship.name+" ["+relationshipGUID+"]\n");
			    }
			    String namespace = "ibm-cdm:";
				if (useTemporaryTables) {
				sqlloadscript.write("insert into session.relntype  values ("+relationshipGUID+", "+superGUID+", "+fixedApprovalStatus(relationship.approvalStatus)+", '"+namespace+"', '"+relationship.name+"', '"+removeMarkupSQL(relationship.comment)+"');\n");
					} else {
				    sqlloadscript.write("insert into RELATIONSHIP_TYPES (RT_GUID, RT_PARENT_GUID, RT_CREATE_TS, RT_STATE, RT_NAMESPACE, RT_NAME, RT_DESC) values ("+relationshipGUID+", "+superGUID+", "+CURRTIME+", "+fixedApprovalStatus(relationship.approvalStatus)+", '"+namespace+"', '"+relationship.name+"', '"+removeMarkupSQL(relationship.comment)+"');\n");
				}
					relationship.generated = true;
			}
		}
	}
	//
	// Methods to generate naming policies, rules etc.
	//
	private void generateNamingPolicies(CDMModel model) throws IOException {
		String policyName;
		String policyGUID;
		String namespace;
		Guid guid;
		Hashtable<Guid,String> nps;
		java.util.Iterator<CDMNamingRule> rules;
		CDMNamingRule rule;
		log.fine("Generating naming policies ...\n");
		log.fine("  Determining unique naming policies ...\n");
		nps = new java.util.Hashtable<Guid,String>();
		// Collect the distinct naming policies of all known naming rules
		rules = metadata.namingRulesById.values().iterator();
		while (rules.hasNext()) {
			rule = rules.next();
			if (rule.namingPolicy != null) {
				nps.put(rule.namingPolicyGuid,rule.namingPolicy);
                log.finer("    Adding naming policy: " + rule.namingPolicy + " [" + rule.namingPolicyGuid + "]\n");
			}
		}
		log.fine("  Number of unique naming policies = "+nps.size()+"\n");
		sqlloadscript.write("\n");
		sqlloadscript.write("--==========================================================================================================\n");
		sqlloadscript.write("-- Naming Policies\n");
		sqlloadscript.write("--==========================================================================================================\n");
		if (useTemporaryTables) {
			sqlloadscript.write("declare global temporary table namingpolicies\n");
			sqlloadscript.write("(\n");
			sqlloadscript.write("    GUID             "+GUIDTYPE+"     NOT NULL,\n");
			sqlloadscript.write("    NAMESPACE        VARCHAR(250) NOT NULL WITH DEFAULT 'ibm-cdm:',\n");
			sqlloadscript.write("    NAME             VARCHAR(250) NOT NULL\n");
			sqlloadscript.write(")\n");
			sqlloadscript.write("with replace on commit preserve rows not logged;\n");
			sqlloadscript.write("\n");
			sqlloadscript.write("--                                                      POLICYGUID                   POLICYNAME\n");
		}
		policyGUID = "";
		policyName = "";
		namespace = "ibm-cdm:";
		// Hashtable key order decides the order of the policy rows.
		java.util.Iterator<Guid> it = nps.keySet().iterator();
		while (it.hasNext()) {
			guid = (Guid)it.next();
			policyName = (String)nps.get(guid);
			policyGUID = guid.toString();
			if (useTemporaryTables) {
			    sqlloadscript.write("insert into session.namingpolicies values ("+formatGUID(policyGUID)+", '"+namespace+"', '"+policyName+"');\n");
		    } else {
		        sqlloadscript.write("insert into NAMING_POLICIES (NP_GUID, NP_CREATE_TS, NP_NAMESPACE, NP_NAME) values ("+formatGUID(policyGUID)+", "+CURRTIME+", '"+namespace+"', '"+policyName+"');\n");
		    }
		}
		sqlloadscript.write("\n");
		if (useTemporaryTables) {
			sqlloadscript.write("insert into NAMING_POLICIES\n");
			sqlloadscript.write("    (NP_GUID, NP_CREATE_TS, NP_NAMESPACE, NP_NAME)\n");
			sqlloadscript.write("    (select GUID, "+CURRTIME+", NAMESPACE, NAME\n");
			sqlloadscript.write("    from session.namingpolicies );\n");
			sqlloadscript.write("\n");
		}
	}
	private void generateNamingRules(CDMModel model) throws IOException {
		String ruleGUID;
		String ruleName;
		String policyGUID;
		String priority;
		CDMNamingRule rule;
		log.fine("Generating naming rules ...\n");
		sqlloadscript.write("\n");
		sqlloadscript.write("--==========================================================================================================\n");
		sqlloadscript.write("-- Naming Rules\n");
		sqlloadscript.write("--==========================================================================================================\n");
		if (useTemporaryTables) {
			sqlloadscript.write("declare global temporary table namingrules\n");
			sqlloadscript.write("(\n");
			sqlloadscript.write("    GUID             "+GUIDTYPE+"     NOT NULL,\n");
			sqlloadscript.write("    POLICY           "+GUIDTYPE+"     NOT NULL,\n");
			sqlloadscript.write("    SUPERIOR_REQ     SMALLINT,\n");
			sqlloadscript.write("    PRIORITY         SMALLINT,\n");
			sqlloadscript.write("    NAME             VARCHAR(250) NOT NULL,\n");
			sqlloadscript.write("    STATUS           SMALLINT\n");
			sqlloadscript.write(")\n");
			sqlloadscript.write("with replace on commit preserve rows not logged;\n");
			sqlloadscript.write("\n");
		}
		// Rules also come from the whole metadata. A rule is written only when it is not linked
		// and has a subordinate type at or above the level.
		java.util.Enumeration<CDMNamingRule> e = metadata.namingRulesById.elements();
		while (e.hasMoreElements()) {
			rule = e.nextElement();
			if (rule.link == null && rule.subordinate != null && rule.subordinate.approvalStatus >= chosenApprovalLevel) {
				ruleName = rule.getName();
				ruleGUID = formatGUID(rule.guid.toString());
				policyGUID = formatGUID(rule.namingPolicyGuid.toString());
				String dormant = "0";
				priority = (new Integer(rule.priority)).toString();
				// The rule's state comes from its subordinate's approval status: 0 for deprecated,
				// 1 otherwise.
				int state = fixedApprovalStatus(rule.subordinate.approvalStatus);
				// The value written to the superior-required column is 1 only when the rule has a
				// superior that is not a dummy.
				boolean isSuperior = rule.superior != null && !rule.superior.isDummy;
				if (isSuperior) {
					dormant = "1";
				}
				if (useTemporaryTables) {
					sqlloadscript.write("insert into session.namingrules values ("+ruleGUID+", "+policyGUID+", "+dormant+",   "+priority+",  '"+ruleName+"', "+state+");\n");
				} else {
					sqlloadscript.write("insert into NAMING_RULES (NR_GUID,      NP_GUID,       NR_CREATE_TS,     NR_SUPR_REQUIRED, NR_PRIORITY,       NR_NAME,        NR_STATE) values ("+ruleGUID+", "+policyGUID+", "+CURRTIME+", "+dormant+",     "+priority+",  '"+ruleName+"', "+state+");\n");
				}
			}
		}
		sqlloadscript.write("\n");
		if (useTemporaryTables) {
			sqlloadscript.write("insert into NAMING_RULES\n");
			sqlloadscript.write("           (NR_GUID, NP_GUID, NR_CREATE_TS,     NR_SUPR_REQUIRED, NR_PRIORITY, NR_NAME, NR_STATE)\n");
			sqlloadscript.write("    (select GUID,    POLICY,  "+CURRTIME+", SUPERIOR_REQ,     PRIORITY,    NAME,    STATUS\n");
			sqlloadscript.write("    from session.namingrules );\n");
			sqlloadscript.write("\n");
		}
		if (useTemporaryTables) {
			sqlloadscript.write("declare global temporary table namingattrs\n");
			sqlloadscript.write("(\n");
			sqlloadscript.write("    GUID             "+GUIDTYPE+"     NOT NULL,\n");
			sqlloadscript.write("    RULE             "+GUIDTYPE+"     NOT NULL,\n");
			sqlloadscript.write("    ORDER            SMALLINT,\n");
			sqlloadscript.write("    REQUIRED         SMALLINT,\n");
			sqlloadscript.write("    OMITTED          SMALLINT,\n");
			sqlloadscript.write("    NAME             VARCHAR(250) NOT NULL,\n");
			sqlloadscript.write("    VALUE            VARCHAR(250) NOT NULL,\n");
			sqlloadscript.write("    SUPR_CLS_NAME    VARCHAR(250),\n");
			sqlloadscript.write("    REL_TYPE         VARCHAR(250)\n");
			sqlloadscript.write(")\n");
			sqlloadscript.write("with replace on commit preserve rows not logged;\n");
			sqlloadscript.write("\n");
		}
		// The second pass uses the same filter as the first, so each rule written above gets its
		// identifier rows and no others do.
		e = metadata.namingRulesById.elements();
		while (e.hasMoreElements()) {
			rule = (CDMNamingRule)e.nextElement();
			if (rule.link == null && rule.subordinate != null && rule.subordinate.approvalStatus >= chosenApprovalLevel) {
				// attributeForSuperior may supply one extra identifier for the rule's superior;
				// null means the rule's own attributes are written alone.
				CDMNamingRule.Attribute additionalAttribute = metadata.attributeForSuperior(rule);
				java.util.Vector<Object> attrs = new java.util.Vector<Object>(rule.attributes);
				if (additionalAttribute != null) {
					// A copy of rule.attributes is changed. The added attribute takes NI_ORDER 0
					// and every other attribute moves up by one.
					attrs.add(0,additionalAttribute);
				}
				// The loop index is written as the order, so the rows of one rule are numbered
				// from 0 upward with no gaps.
				for (int i = 0; i < attrs.size(); i++) {
					CDMNamingRule.Attribute ra = (CDMNamingRule.Attribute)attrs.elementAt(i);
					String omitted = "0";
					// A non-optional attribute writes 1 to the required column and an optional one
					// writes 0; separately, a negative attribute writes 1 to the omitted column.
					if (ra.optional) {
						omitted = "0";
					} else {
						omitted = "1";
					}
					String dormant = "0";
					if (ra.negative) {
						dormant = "1";
					}
					String guid = formatGUID(ra.guid.toString());
					ruleGUID = formatGUID(rule.guid.toString());
					// The value column holds the attribute name passed through uncapitalize, while
					// the name column holds the keyword when one is set.
					String value = uncapitalize(ra.name);
					String name = ra.name;
					if (ra.keyword != null) {
						name = ra.keyword;
					}
					String rType = "";
					String superior = "";
					// Only implicit references fill in the relationship name and the superior
					// class name; all other references leave both as empty strings.
					if (ra.reference.implicit) {
						rType = ra.reference.implicitAssoc.relationshipName();
						superior = determineParticipant(rule.subordinate, ra.name, rule);
					}
					if (useTemporaryTables) {
					sqlloadscript.write("insert into session.namingattrs values ("+guid+", "+ruleGUID+",  "+i+",   "+omitted+",   "+dormant+",  '"+name+"', '"+value+"', '"+superior+"', '"+rType+"');\n");
					} else {
				    sqlloadscript.write("insert into NAMING_IDENTIFIERS (NI_ATTR_NAME,       NI_ATTR_VALUE,       AT_GUID,          NR_GUID,        NI_ORDER,  NI_REQUIRED,  NI_OMITTED,      NI_CREATE_TS,     NI_SUPR_CLS_NAME,    NI_RT_NAME) values ('"+name+"', '"+value+"', "+guid+", "+ruleGUID+", "+i+", "+omitted+", "+dormant+", "+CURRTIME+", '"+superior+"', '"+rType+"');\n");
				    }
				}
			}
		}
		sqlloadscript.write("\n");
		if (useTemporaryTables) {
			sqlloadscript.write("insert into NAMING_IDENTIFIERS\n");
			sqlloadscript.write("           (NI_ATTR_NAME, NI_ATTR_VALUE, AT_GUID, NR_GUID, NI_ORDER, NI_REQUIRED, NI_OMITTED, NI_CREATE_TS,    NI_SUPR_CLS_NAME,    NI_RT_NAME)\n");
			sqlloadscript.write("    (select NAME,         VALUE,         GUID,    RULE,    ORDER,    REQUIRED,    OMITTED,    "+CURRTIME+",    SUPR_CLS_NAME,    REL_TYPE\n");
			sqlloadscript.write("    from session.namingattrs );\n");
			sqlloadscript.write("\n");
		}
	}
	private void generateEnumerations(CDMModel model) throws IOException {
		java.util.Enumeration<CDMEnumeration> enumerations;
		CDMEnumeration eval;
		// Generate records for enumerations
		sqlloadscript.write("--==========================================================================================================\n");
		sqlloadscript.write("-- Definitions for Enumerations\n");
		sqlloadscript.write("--==========================================================================================================\n");
		if (useTemporaryTables) {
			sqlloadscript.write("declare global temporary table enumtype\n");
			sqlloadscript.write("(\n");
			sqlloadscript.write("    GUID           "+GUIDTYPE+" NOT NULL,\n");
			sqlloadscript.write("    LITERAL_VALUE  INTEGER NOT NULL,\n");
			sqlloadscript.write("    NAME           VARCHAR(250),\n");
			sqlloadscript.write("    LITERAL_NAME   VARCHAR(250)\n");
			sqlloadscript.write(")\n");
			sqlloadscript.write("with replace on commit preserve rows not logged;\n");
			sqlloadscript.write("\n");
			sqlloadscript.write("--                                                 ENUMGUID                 LITERAL_VALUE             NAME            LITERAL_NAME\n");
		}
		// guids skips a second enumeration with the same GUID within this model. Across models, in
		// temporary-table mode, the not-exists filter on GUID and literal value stops repeated
		// rows.
		java.util.Set<String> guids = new java.util.HashSet<String>();
		enumerations = model.enumerations.elements();
		while (enumerations.hasMoreElements()) {
		    eval = enumerations.nextElement();
		    // Skip enumerations whose GUID has already been generated
		    if (guids.contains(eval.guid.toString())) {
		        continue;
		    }
		    guids.add(eval.guid.toString());
		    generateEnumeration(model, eval);
		}
		sqlloadscript.write("\n");
		if (useTemporaryTables) {
			sqlloadscript.write("insert into ENUMERATIONS\n");
			sqlloadscript.write("    (ENUM_GUID, ENUM_LITERAL_VALUE, ENUM_CREATE_TS, ENUM_MODIFY_TS, ENUM_NAME, ENUM_LITERAL_NAME)\n");
			sqlloadscript.write("    (select GUID, LITERAL_VALUE, "+CURRTIME+", "+CURRTIME+", NAME, LITERAL_NAME\n");
			sqlloadscript.write("    from session.enumtype s\n");
			sqlloadscript.write("    where not exists (select 1 from ENUMERATIONS t where (t.ENUM_GUID = s.GUID and t.ENUM_LITERAL_VALUE = s.LITERAL_VALUE)));\n");
			sqlloadscript.write("\n");
		}
	}
	private void generateEnumeration(CDMModel model, CDMEnumeration cdme) throws IOException {
		String enumGUID;
		CDMEnumeration.Value value;
		// One row is written per approved value, identified by the enumeration GUID and the
		// value's integer. An enumeration below the level writes no values, even approved ones.
		if (cdme.approvalStatus >= chosenApprovalLevel) {
			enumGUID = formatGUID(cdme.guid.toString());
			// Generate Enumeration Values
			for (int i=0;i<cdme.values.size();i++) {
				value = (CDMEnumeration.Value)cdme.values.elementAt(i);
				if (value.approvalStatus >= chosenApprovalLevel) {
					if (useTemporaryTables) {
						sqlloadscript.write("insert into session.enumtype values ("+enumGUID+", "+value.integerValue+", '"+cdme.name+"', '"+value.stringValue+"');\n");
					} else {
					sqlloadscript.write("insert into ENUMERATIONS (ENUM_GUID, ENUM_LITERAL_VALUE, ENUM_CREATE_TS, ENUM_MODIFY_TS, ENUM_NAME, ENUM_LITERAL_NAME) values ("+enumGUID+", "+value.integerValue+", "+CURRTIME+", "+CURRTIME+", '"+cdme.name+"', '"+value.stringValue+"');\n");
				    }
				}
			}
		}
	}
	/**
	* formatGUID - private helper routine used to convert a guid to a syntax
	* suitable for the target database which supports a BLOB syntax for a GUID
	* @param guid the Guid as a string
	* @return the Guid from the string as a BLOB suiteable for the target
	* database
	*/
	private String formatGUID(String guid) {
		// Oracle gets HEXTORAW around the compressed string, and every other target gets a hex
		// literal of the form x'...'; compressGUID is inherited, since this class does not declare
		// it.
		String result = "";
		if (target == 2) {
		    result = "HEXTORAW('"+compressGUID(guid)+"')";
		} else {
		    result = "x'"+compressGUID(guid)+"'";
		}
		return result;
	}
	/**
	* cardinality() - routine to convert an cardinality pair into a numeric
	* code where:
	* <UL>
	* <LI>0 = 1 cardinality
	* <LI>1 = 0..1 cardinality
	* <LI>2 = 1..* cardinality
	* <LI>3 = 0..* cardinality
	* <LI>4 = 1..n cardinality for any other maximum
	* <LI>5 = 0..n cardinality for any other maximum
	* <LI>-1 = unsupported cardinality
	* </UL>
	* @param minCardinality - the minimum cardinality of the pair
	* @param maxCardinality - the maximum cardinality of the pair
	* @return a code for the cardinality pair.
	*/
	private int cardinality(int minCardinality,int maxCardinality) {
		int result = -1;
		// A -3 on either side gives -1 at once. Traces: min 0 and max 1 give 1; min 1 and max -1
		// give 2; min 0 and max 5 give 5; min 1 and max 0 give -1.
		if (minCardinality != -3 && maxCardinality != -3) {
		    switch (minCardinality) {
			case 0: switch (maxCardinality) {
				    case -3: result = -1;
							 break;
					case  0: result = -1;
							 break;
					case  1: result = 1;
							 break;
					case -1: result = 3;
							 break;
					default: result = 5;
							 break;
				}
				break;
				case 1: switch (maxCardinality) {
					  case -3: result = -1;
							   break;
					  case  0: result = -1;
							   break;
					  case  1: result = 0;
							   break;
					  case -1: result = 2;
							   break;
					  default: result = 4;
							   break;
				}
				break;
				// A minimum other than 0 or 1 logs a warning and leaves -1. Example: min 2 and max
				// 5 return -1.
				default: log.warning("Calculating illegal cardinality: min="+minCardinality+", max="+maxCardinality);
		    }
		}
		return result;
	}
	/**
	* fixedApprovalStatus() - helper routine to map the internal approval
	* status to the state written to the load script: 1000 becomes 0, any
	* other status becomes 1
	* @param approvalStatus the approval status to convert in the internal form
	* @return a fixed approval status destined for the load script
	*/
	private static int fixedApprovalStatus(int approvalStatus) {
		return (approvalStatus == CDMDefs.APPROVAL_DEPRECATED ? 0 : 1);
	}
	/**
	* Determine the superior participant of an implicit naming attribute by
	* searching the subordinate type, its interfaces and its supertypes.
	* @return the datatype name of the matching implicit attribute with '/'
	* replaced by '.', or "<not determined>" in quotes if none is found
	*/
	private String determineParticipant(CDMType subordinate, String attrName, CDMNamingRule nRule) {
		String superior = null;
		// Scans all of the type's own attributes without stopping, so if several implicit
		// attributes share the name, the last one wins. Its datatype name has each '/' turned into
		// '.', so a/b becomes a.b.
		java.util.Enumeration<CDMAttribute> e = subordinate.attributes.elements();
		while (e.hasMoreElements()) {
			CDMAttribute cdma = e.nextElement();
			if (cdma.implicit && cdma.name.equals(attrName)) {
				superior = cdma.datatype.name.replace('/','.');
			}
		}
		// A class's interfaces are tried in order until one yields a name; an interface that
		// returns the quoted not-determined marker is reset to null so the search goes on.
		if (superior == null && subordinate instanceof CDMClass) {
			java.util.Enumeration<CDMInterface> e2 = ((CDMClass)subordinate).interfaces.elements();
			while (superior == null && e2.hasMoreElements()) {
				superior = determineParticipant(e2.nextElement(),attrName,nRule);
				if ("\"<not determined>\"".equals(superior)) superior = null;
			}
		}
		// Supertypes are searched last, and a marker returned from the parent chain becomes the
		// final result.
		if (superior == null && subordinate.parent != null) {
			superior = determineParticipant((CDMType)(subordinate.parent),attrName,nRule);
		}
		// The marker contains double quotes and ends up inside the single-quoted SUPR_CLS_NAME
		// value in the SQL.
		if (superior == null) superior = "\"<not determined>\"";
		return superior;
	}
	/**
	 * Append a commented mapping of entity GUIDs to the load script and
	 * write the Rational XDE identifiers of the entities to XDEIdentifiers.txt.
	 * @throws IOException If any underlying I/O exception occurs
	 */
	private void generateIndex() throws IOException {
	    String refGUID;
	    // Both key sets are read from the metadata, and the order of the listed lines follows the
	    // iteration order of those maps.
	    Set<String> indices = metadata.guid_index.keySet();
	    Set<String> idIndices = metadata.id_index.keySet();
	    Iterator<String> it = indices.iterator();
	    Iterator<String> it2 = idIndices.iterator();
	    CDMEntity entity;
	    sqlloadscript.write("\n");
	    sqlloadscript.write("--==========================================================================================================\n");
	    sqlloadscript.write("-- Mapping of GUID to Entity Type and Name (just for reference purposes ... not loaded into database)\n");
	    sqlloadscript.write("--==========================================================================================================\n");
	    sqlloadscript.write("--\n");
	    sqlloadscript.write("--                                      Entity\n");
	    sqlloadscript.write("--                 GUID                  Type                          Full Name\n");
	    sqlloadscript.write("-- ------------------------------------ ------ -------------------------------------------------------------\n");
	    while (it.hasNext()) {
		refGUID = (String)it.next();
		entity = (CDMEntity)metadata.guid_index.get(refGUID);
		// Only entities at or above the level are listed. Every line is an SQL comment, so nothing
		// in this section is loaded.
		if (entity.approvalStatus >= chosenApprovalLevel) {
		    sqlloadscript.write("-- "+refGUID + "    " + entity.shortTypeName() + "   " + entity.fullName() + "\n");
		}
	    }
	    // XDEIdentifiers.txt is opened relative to the working directory and overwritten on every
	    // run, whatever name the script file has.
	    FileWriter fw = new FileWriter("XDEIdentifiers.txt");
	    fw.write("\n");
	    fw.write("--==========================================================================================================\n");
	    fw.write("-- Listing of Rational XDE identifiers for Entities\n");
	    fw.write("--==========================================================================================================\n");
	    fw.write("--\n");
	    while (it2.hasNext()) {
		refGUID = (String)it2.next();
		entity = (CDMEntity)metadata.id_index.get(refGUID);
		// The same approval filter applies to the identifier listing, which maps each id_index key
		// to its entity's full name.
		if (entity.approvalStatus >= chosenApprovalLevel) {
		    fw.write("-- "+refGUID + "    " + entity.fullName() + "\n");
		}
	    }
	    fw.close();
	}
}
