/*
 * Turns a resolved model into generated source and resource files: lookup classes with byte-array
 * GUID constants, properties or XML message bundles, a unit-test driver, a constants class, class
 * cross-reference classes, recursive relationship listings and one relationship interface per
 * relationship. main parses the arguments, has XMIParser read the input, resolves the metadata,
 * then calls initialize followed by the bundle, recursive-relationship and interface writers, in
 * that order. The writers share the directory prefixes and format set by initialize, plus the
 * inherited metadata and chosenApprovalLevel fields, so initialize must run before any of them.
 * The lookup classes, the bundles and the test driver only work together if each builds the same
 * keys: a prefix, the compressed 32-digit GUID and, for enumeration values, an underscore and the
 * value's index.
 */
package com.ibm.cdm.tools;

import com.ibm.cdb.guid.Guid;
import com.ibm.cdb.guid.GuidFactory;
import com.ibm.cdm.CDMDefs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

/** This class is responsible for generating the output for the parser in the form of programming language
 ** statements for use by the actual usage of the Common Data Model information.   In particular, the
 ** routines in this class will generate source for CDMDefs.java, CDMUnitTest.java, CDMClasses.java,
 ** CDMInterfaces.java, CDMAttributes.java, CDMRelationships.java, CDMEnumerations.java, CDMUnits.java,
 ** and CDMDatatypes.java.*/

public class JavaGenerator extends Generator
{
    /**
     * Ends with a separator so it can be used directly as a path prefix.
     */
    public  static final String DEFAULT_JAVAGEN_DIR = "."+File.separator;
    /**
     * Default for -relndir. The path is relative, so java.io.File resolves it against the working
     * directory when initialize creates it.
     */
    public  static final String DEFAULT_RELNGEN_DIR = "."+File.separator+"relationships";
    /**
     * format is compared only with FORMAT_TMS, so any other value, not just FORMAT_PROP, produces
     * properties files.
     */
    public  static final int    FORMAT_TMS          = 1;
    /**
     * main starts with this value, so properties files are produced when neither -tms nor -prop is
     * given.
     */
    public  static final int    FORMAT_PROP         = 2;

    /**
     * Written by generateRecursiveRelationshipFile. The first holds one line per recursive
     * association; the expanded one holds one line per concrete source/target pair.
     */
    public  static final String DEFAULT_RECURSIVE_RELN_FILE          = "RecursiveRelationships.txt";
    public  static final String DEFAULT_RECURSIVE_RELN_EXPANDED_FILE = "RecursiveRelationshipsExpanded.txt";

    /**
     * Prefix for every file under the Java output tree. It is joined to file names by plain string
     * concatenation, never through File, so it has to end with a separator. The two-argument
     * initialize leaves it null.
     */
    public  String   javaGenDir;
    /**
     * Prefix for the relationship interface files. generateRelnInterfaces appends the interface
     * name and ".java" to it directly, so it also needs a trailing separator.
     */
    public  String   relnGenDir;
    /**
     * Read by generateResourceBundle to choose the file layout and by cleanDesc to decide whether
     * ampersands are escaped. Only the value FORMAT_TMS is ever tested for.
     */
    public  int      format;
    /**
     * Fine-level messages trace package processing and entities with empty labels or descriptions.
     * Severe messages report associations whose participant types were not resolved. Under the
     * default logging configuration only the severe ones are shown.
     */
    public  Logger   log = Logger.getLogger ("com.ibm.cdm.tools.javagenerator");

    /**
     * Parses the arguments, reads and resolves the model, then writes the resource bundles, the
     * two recursive relationship files and the relationship interfaces. generate(),
     * generateTest(), generateDefsFile() and generateXrefs() are not called from here.
     */
    public static void main (String[] args)
    {
        // Stays empty until the first non-option argument. The inputEncountered flag, not this
        // string, records whether an input was seen.
        String  inputFile               = "";
        boolean inputEncountered        = false;
        // Both -tms and -prop simply assign this variable, so when both appear the later one wins.
        int     format                  = FORMAT_PROP;
        // Starts as the current-directory prefix. Any positional argument after the input file
        // replaces it.
        String  outputDirectory         = DEFAULT_JAVAGEN_DIR;
        String  relnDirectory           = DEFAULT_RELNGEN_DIR;
        // Both paths are assigned only after the output directory has its trailing separator, so
        // they always land inside that directory.
        String  recursiveRelationshipFile;
        String  recursiveRelationshipFileExpanded;

        // No arguments at all prints usage and exits with status 0. A lone input file is accepted
        // and checked by the code below.
        if ((args == null) || (args.length < 1))
        {
            // The usage text goes to standard output, while every progress and error message later
            // in main goes to standard error.
            System.out.println ("Usage: java com.ibm.cdm.tools.JavaGenerator { -tms | -prop } { -limit <approvallevel> } { -relndir <directory> } <input file> [ <output dir> ]");
            System.out.println ("    where");
            System.out.println ("        -tms         = generate Tivoli Message Standard XML files for translation");
            System.out.println ("        -prop        = generate Java property files for translation (the default)");
            System.out.println ("        -limit       = generate only for those entities at approval level <approvallevel> or higher");
            System.out.println ("        -relndir x   = directory where relationship interfaces should be generated (defaults to ./relationships)");
            System.out.println ("");
            System.out.println ("        <approvallevel> = the approval level to select when generating (Direction, Design1, Design2, Complete, Final)");
            System.out.println ("        <input file>    = the XMI file containing the model to be parsed");
            System.out.println ("        <output dir>    = the directory where all output is to be generated");
            System.exit (0);
        }

        // Reset to 0 before the arguments are read. Every filter uses >=, so without -limit
        // nothing is filtered out.
        chosenApprovalLevel = 0;

        // Options and positional arguments may come in any order. An option that takes a value
        // advances i inside the body, so the loop never sees that value as an argument of its own.
        for (int i=0; i<args.length; i++)
        {
            // Any argument starting with '-' is handled as an option, so an input file or output
            // directory whose name starts with '-' cannot be passed.
            if (args[i].startsWith ("-"))
            {
                if (args[i].equals ("-tms"))           format           = FORMAT_TMS;
                else
                if (args[i].equals ("-prop"))          format           = FORMAT_PROP;
                else
                if (args[i].equals ("-limit"))
                {
                    // i += 1 consumes the level word so it is not taken as the input file. When
                    // -limit is the last argument, the increment just ends the loop.
                    if (i < (args.length-1)) setApprovalLevel (args[i+1]);
                    else System.err.println ("-limit specified, but no approval level given");
                    i += 1;
                }
                else
                if (args[i].equals ("-relndir") && i < (args.length-1)) relnDirectory    = args[++i];
                else
                System.err.println ("Skipping unknown input argument: " + args[i]);
            }
            else
            {
                // The first non-option argument is the input file. Each later one replaces
                // outputDirectory, so the last one wins.
                if (inputEncountered == false)
                {
                    inputFile = args[i];
                    inputEncountered = true;
                }
                else outputDirectory = args[i];
            }
        }
        // Reached when the arguments held only options. For example, "-tms -limit Final" sets the
        // format and the limit, but -limit consumes Final, so no input file remains.
        if (inputEncountered == false)
        {
            // The message goes to standard error, and the exit below skips parsing entirely.
            System.err.println ("No input file specified ... generator exiting");
            // Exits with a non-zero status so callers can tell a missing input from the usage
            // exit.
            System.exit (-1);
        }

        // Later code appends file names directly to this string, so it must end with a separator.
        // The string must be non-empty, or charAt(-1) throws.
        if (outputDirectory.charAt(outputDirectory.length()-1) != File.separatorChar)
        {
            outputDirectory += File.separator;
        }

        // DEFAULT_RELNGEN_DIR has no trailing separator, so one is appended here before it is
        // used as a prefix.
        if (relnDirectory.charAt (relnDirectory.length()-1) != File.separatorChar)
        {
            relnDirectory += File.separator;
        }

        // Both recursive relationship files go into the output directory, not the relationship
        // directory.
        recursiveRelationshipFile         = outputDirectory + DEFAULT_RECURSIVE_RELN_FILE;
        recursiveRelationshipFileExpanded = outputDirectory + DEFAULT_RECURSIVE_RELN_EXPANDED_FILE;

        // These three lines echo the resolved settings to standard error before any parsing
        // starts, so a mistyped argument shows up before the long parse.
        System.err.println ("Input  file: " + inputFile);
        System.err.println ("Output directory: " + outputDirectory);
        // Shows the limit chosen by -limit in text form. When no -limit was given, it shows the
        // text for level 0, the reset value.
        System.err.println ("Approval Filtering Limit: " + CDMDefs.ApprovalToString (chosenApprovalLevel));

        // The parser is used for this single input. Its model reaches the generator only when
        // processDocument succeeds.
        XMIParser parser = new XMIParser();

        // processDocument returning 0 means the parse succeeded; any other value aborts before
        // resolution.
        if (parser.processDocument (inputFile) == 0)
        {
            // The generator methods read the model only through the metadata field that initialize
            // later sets from this object.
            CDMMetadata metadata              = parser.getMetadata();
                                // The limit is copied into the metadata before resolve() and every
                                // later step run, so they all work with the same value.
                                metadata.chosenApprovalLevel = chosenApprovalLevel;

            System.err.println ("Performing metadata resolution");
                                // resolve() is not wrapped in a try, so a runtime exception thrown
                                // here ends main with a stack trace and nothing is generated.
                                metadata.resolve();
            System.err.println ("Metadata resolution complete");

            // Any non-negative result lets generation continue; only a negative one aborts.
            if (metadata.listProblems() >= 0)
            {
                // summary() runs only after listProblems has allowed generation to continue.
                metadata.summary();

                // main is static, so a new instance is needed to hold the directories, format and
                // metadata that the writers read.
                JavaGenerator generator = new JavaGenerator();
                              // Creates both directories before any output file is opened, so the
                              // FileWriter constructors below do not fail because a directory is
                              // absent.
                              generator.initialize (outputDirectory, relnDirectory, metadata, format);

                System.err.println ("  -- resource bundle name property files");
                              // Each call writes one bundle file, <name>Properties, in the chosen
                              // format. The names must keep the CDM prefix that the generated
                              // lookup classes put in front of their type word.
                              generator.generateResourceBundle (generator.metadata.classesByGuid,         "CDMClass");
                              generator.generateResourceBundle (generator.metadata.interfacesByGuid,      "CDMInterface");
                              generator.generateResourceBundle (generator.metadata.attributesByGuid,      "CDMAttribute");
                              generator.generateResourceBundle (generator.metadata.relationshipsByGuid,   "CDMRelationship");
                              generator.generateResourceBundle (generator.metadata.enumerationsByGuid,    "CDMEnumeration");
                              // Primitive types are bundled under the name CDMDatatype, so the
                              // lookup class generated for them must be given the type word
                              // Datatype.
                              generator.generateResourceBundle (generator.metadata.primitiveTypesByGuid,  "CDMDatatype");
                              // Besides the four standard keys per entity, the unit bundle also
                              // gets BASEUNIT_ and CATEGORY_ entries. Only the generated Unit
                              // lookup class reads those.
                              generator.generateResourceBundle (generator.metadata.unitsByGuid,           "CDMUnit");
                System.err.println ("  -- recursive relationship file");
                              // Both paths were built earlier from the output directory, not from
                              // relnDirectory.
                              generator.generateRecursiveRelationshipFile (recursiveRelationshipFile, recursiveRelationshipFileExpanded);
                System.err.println ("  -- relationship interfaces");
                              // Unlike the bundle writers, this step writes an interface for every
                              // relationship, whatever its approval status.
                              generator.generateRelnInterfaces();
                System.err.println ("Java files generation complete");
            }
            else System.err.println ("Errors encountered during metadata resolution ... generation aborted");
        }
        else System.err.println ("Errors encountered during parsing ... generation aborted");
    }

    /**
     * Sets up a full generation run and creates both directories if missing; the mkdirs result is
     * not checked. Both paths are used as plain prefixes, so they must end with a separator, as
     * main ensures.
     */
    public void initialize (String g, String r, CDMMetadata m, int f)
    {
        // Stored as given. No separator is added here, which is why main normalizes both paths
        // before calling.
        javaGenDir     = g;
        relnGenDir     = r;
        // Replaces the inherited metadata field. Every writer in this class reads the model
        // through it.
        metadata       = m;
        // Only FORMAT_TMS has a meaning of its own. Any other value selects properties files and
        // leaves ampersands unescaped.
        format         = f;

        File file      = new File (javaGenDir);
        if (file.exists() == false) file.mkdirs();
        // The relationship directory is created independently of the Java one, so the two may
        // point to unrelated places.
        File relndir   = new File (relnGenDir);
        if (relndir.exists() == false) relndir.mkdirs();
    }

    /**
     * Sets up only relationship-interface output. javaGenDir stays null, so the methods that write
     * into javaGenDir expect the four-argument overload instead.
     */
    public void initialize (String g, CDMMetadata m)
    {
        javaGenDir     = null;
        relnGenDir     = g;
        metadata       = m;
        // Because the format is fixed to FORMAT_PROP here, cleanDesc never escapes ampersands
        // after this overload.
        format         = FORMAT_PROP;
        File relndir   = new File (relnGenDir);
        if (relndir.exists() == false) relndir.mkdirs();
    }

    /**
     * Writes <entity>.java holding byte[] GUID constants for base-model entities, optional
     * enumeration int constants, one nested class per package, and the localized lookup routines.
     * type selects the bundle name and whether the enumeration or unit routines are added.
     * packages may be null, which skips the nested classes.
     */
    public void generate (Hashtable entities, String entity, boolean generateEnumValues, String type, Hashtable packages)
    {
        // Only IOException is caught. A ClassCastException from a table of the wrong type, or a
        // StringIndexOutOfBoundsException from a short GUID text, propagates to the caller.
        try
        {
            // The file name comes from entity and the public class written below has the same
            // name, so the two always agree.
            FileWriter writer = new FileWriter (javaGenDir+entity+".java");

            generateCopyright (0, writer);
            // The generated classes go into the same package whose directory path
            // generateResourceBundle uses for the properties files, and which the generated
            // getBundle calls name.
            writer.write ("package com.ibm.cdm;\n");
            writer.write ("\n");
            writer.write ("import java.util.Locale;\n");
            writer.write ("import java.util.ResourceBundle;\n");
            writer.write ("import java.util.MissingResourceException;\n");
            writer.write ("\n");
            // The Guid import is needed by the getName(Guid), getLabel(Guid) and similar overloads
            // written further down.
            writer.write ("import com.ibm.cdb.guid.Guid;\n");
            writer.write ("\n");
            writer.write ("public class "+entity+"\n");
            writer.write ("{\n");
            generateCopyright (2, writer);
            writer.write ("    //------------------------------------------------------------------------------------------------------------------------------------------------------\n");
            writer.write ("    // Base Model\n");
            writer.write ("    //------------------------------------------------------------------------------------------------------------------------------------------------------\n");

            // Keys must be Guid objects. Constants come out in Hashtable order, not sorted and not
            // in model order.
            for (Enumeration e=entities.keys(); e.hasMoreElements(); )
            {
                Guid          g = (Guid) e.nextElement();
                // Every value is cast to CDMEntity, so the table may hold only model entities. The
                // entity's own fields drive the filter below.
                CDMEntity thing = (CDMEntity) entities.get (g);

                // Only entities without a package, or in the "<base>" package, go at the top
                // level. Packaged entities are written later inside their nested class.
                if ((thing.approvalStatus >= chosenApprovalLevel) && (thing.isDummy == false) && ((thing.pkg  == null) || thing.pkg.name.equals ("<base>")))
                {
                    // compressGUID is applied to the key's text. The loop below then reads its
                    // result as 32 hex digits, two per byte literal.
                    String byteVal   = compressGUID (g.toString());
                    // For entities without a package, the name is expected to be a plain
                    // identifier, since any '/' would turn into a '.' inside the declared field
                    // name.
                    String item_name = thing.name.replace ('/','.');
                    String whitespc;

                    // This padding only lines up the '=' signs. The prefix written before the name
                    // is 31 characters, and each 8-character band of name length drops one tab.
                    // For example, ManagedElement (14 characters) gets three tabs and a space,
                    // while a name over 32 characters gets one space.
                    if (item_name.length() > 32)       whitespc = " ";
                    else
                    if (item_name.length() > 24)       whitespc = "\t ";
                    else
                    if (item_name.length() > 16)       whitespc = "\t\t ";
                    else
                    if (item_name.length() > 8)        whitespc = "\t\t\t ";
                    else                               whitespc = "\t\t\t\t ";

                    writer.write ("    public static final byte[] "+item_name+whitespc+" = {");
                    // Reads 32 hex digits in pairs to emit 16 byte literals; j only decides where
                    // commas go. The compressed GUID text must have at least 32 characters, or
                    // charAt throws StringIndexOutOfBoundsException. For example, "0123..." yields
                    // (byte)0x01, (byte)0x23 and so on.
                    for (int i=0,j=0; i<32; i+=2,j++)
                    {
                        if (j != 0) writer.write (",");
                        writer.write (" (byte)0x"+byteVal.charAt(i)+byteVal.charAt(i+1));
                    }
                    writer.write (" };\n");
                }
            }

            // Every element of entities is cast to CDMEnumeration, so this flag may only be set
            // when the enumeration table is passed in; any other entity type throws
            // ClassCastException.
            if (generateEnumValues)
            {
                // Walks the values rather than the keys, because only the enumeration objects are
                // needed here. Their order is again the Hashtable's.
                for (Enumeration e = entities.elements(); e.hasMoreElements(); )
                {
                    CDMEnumeration enumeration = (CDMEnumeration) e.nextElement();

                    // This filter has no package test, so enumerations inside packages also get
                    // their int constants at the top level of the generated class.
                    if ((enumeration.approvalStatus >= chosenApprovalLevel) && (enumeration.isDummy == false))
                    {
                        writer.write ("\n");
                        writer.write ("    //-------------------------------------------------------------------------------------\n");
                        // fullName() supplies only the banner text. The constant names below are
                        // built from name instead.
                        writer.write ("    // Allowed Values For "+enumeration.fullName()+"\n");
                        writer.write ("    //-------------------------------------------------------------------------------------\n");

                        // values is read by position. It is the same list that
                        // generateResourceBundle walks with elementAt, so positions agree between
                        // the constants and the bundle keys.
                        for (int i=0; i<enumeration.values.size(); i++)
                        {
                            CDMEnumeration.Value v = (CDMEnumeration.Value) enumeration.values.get(i);
                            // Each value has its own approval status, checked separately from the
                            // enumeration's. An approved enumeration can still have some of its
                            // values left out.
                            if (v.approvalStatus >= chosenApprovalLevel)
                            {
                                // Only these four characters are mapped; the value string must
                                // otherwise already be usable in a Java identifier. replaceAll
                                // takes a regular expression, hence the escaped plus. Examples:
                                // "TCP/IP" becomes TCP_IP, "1.0-beta" becomes 1_0_beta, and "C++"
                                // becomes C_plus_plus.
                                String enumValue = v.stringValue.replace ('-','_').replace ('.','_').replace ('/','_').replaceAll ("\\+","_plus");
                                // Example: enumeration Status whose value list is Up, Down,
                                // Unknown, all approved, gives Status_Up = 0, Status_Down = 1 and
                                // Status_Unknown = 2.
                                String enumName  = enumeration.name.replace ('/','.');
                                // The constant's value is the position i in the enumeration's
                                // value list, not a count of emitted values. This keeps it equal
                                // to the suffix of the NAME_/LABEL_ keys written by
                                // generateResourceBundle. Skipped values leave gaps: if index 1 is
                                // below the limit, the constants read 0 and 2.
                                writer.write ("    public static final int "+enumName+"_"+enumValue+" = "+i+";\n");
                            }
                        }
                    }
                }
            }
            //
            // Now write out the package-specific items
            //

            if (packages != null)
            {
                // Logged at FINE, so it appears only when this logger's level is lowered.
                log.fine ("Processing package-specific constants ...\n");

                // Packages come from a Hashtable, so the nested classes appear in Hashtable order,
                // not sorted by name.
                for (Enumeration e=packages.elements(); e.hasMoreElements(); )
                {
                    // Null elements, and packages without a name, are skipped by the test below
                    // instead of failing.
                    CDMPackage pkg = (CDMPackage) e.nextElement();

                    // The <base> package was already written at top level, so skipping it here
                    // keeps its constants from being declared twice.
                    if ((pkg != null) && (pkg.name != null) && (pkg.name.equals ("<base>") == false))
                    {
                        log.fine ("    Package: "+pkg.name+"\n");

                        writer.write ("\n");
                        writer.write ("    //------------------------------------------------------------------------------------------------------------------------------------------------------\n");
                        writer.write ("    // Submodel: "+pkg.name+"\n");
                        writer.write ("    //------------------------------------------------------------------------------------------------------------------------------------------------------\n");
                        // Each package becomes a public static nested class named after it, so its
                        // constants are reached as CDMClasses.<package>.<name>. The package name
                        // must therefore be a legal Java identifier.
                        writer.write ("    public static class "+pkg.name+"\n");
                        writer.write ("    {\n");

                        // contents holds whatever the package contains. Each element is cast to
                        // CDMEntity and then narrowed by the type test below.
                        for (Enumeration x=pkg.contents.elements(); x.hasMoreElements(); )
                        {
                            CDMEntity thing = (CDMEntity) x.nextElement();

                            // Only classes or interfaces matching type, with no link set, go into
                            // package classes. For any other type the nested class is still
                            // written, but empty.
                            if ((thing.approvalStatus >= chosenApprovalLevel) && (thing.isDummy == false) && (((type.equals ("Class") && thing  instanceof CDMClass) || (type.equals ("Interface") && thing instanceof CDMInterface))) && (thing.link == null))
                            {
                                // The GUID comes from the entity's own guid field, because the
                                // package contents are walked by element with no GUID key at hand.
                                String val  = compressGUID (thing.guid.toString());
                                // The nested class already carries the package, so only the part
                                // after the last '/' is kept. A name with no '/' gives lastIndexOf
                                // -1 and substring(0), which is the whole name.
                                String name = thing.name.substring (thing.name.lastIndexOf ('/')+1);
                                String whitespc;

                                log.fine ("        Entity: "+name+" ("+name.length()+")\n");

                                // These thresholds are four lower than the top-level ones because
                                // nested entries are indented by eight spaces instead of four, so
                                // the same tab stops line up.
                                if (name.length() > 28)        whitespc = " ";
                                else
                                if (name.length() > 20)        whitespc = "\t ";
                                else
                                if (name.length() > 12)        whitespc = "\t\t ";
                                else
                                if (name.length() > 4)         whitespc = "\t\t\t ";
                                else                           whitespc = "\t\t\t\t ";

                                writer.write ("        public static final byte[] "+name+whitespc+" = {");

                                // The same 16-literal loop as for top-level constants, with the
                                // same need for at least 32 characters in val.
                                for (int i=0,j=0; i<32; i+=2,j++)
                                {
                                    if (j != 0) writer.write (",");
                                    writer.write (" (byte)0x"+val.charAt(i)+val.charAt(i+1));
                                }
                                writer.write (" };\n");
                            }
                        }

                        // The nested class is closed even when nothing matched, so an empty nested
                        // class is still valid Java.
                        writer.write ("    }\n");
                    }
                }
            }

            writer.write ("\n");
            writer.write ("    //------------------------------------------------------------------------------------------------------------------------------------------------------\n");
            writer.write ("    // Utility Routines For Accessing Localized Strings\n");
            writer.write ("    //------------------------------------------------------------------------------------------------------------------------------------------------------\n");
            writer.write ("\n");
            // type appears here only inside a comment of the generated file. Its real effect is
            // the bundle name in the getBundle calls below.
            writer.write ("    // Routines for accessing names for the "+type+"...\n");
            writer.write ("    // Note: The names are not translated ... they are constant in the model and all bundles will have the same values\n");
            writer.write ("\n");
            // The no-locale overloads pass Locale.getDefault(). The byte[] and Guid overloads
            // first turn their argument into the hyphenated string, so only the String-and-Locale
            // method reads the bundle.
            writer.write ("    public static String getName (String guid)                throws MissingResourceException { return (getName (guid, Locale.getDefault())); }\n");
            writer.write ("    public static String getName (byte[] guid)                throws MissingResourceException { return (getName (guid, Locale.getDefault())); }\n");
            writer.write ("    public static String getName (Guid   guid)                throws MissingResourceException { return (getName (guid, Locale.getDefault())); }\t\n");
            // guidBytesToString rebuilds the 36-character hyphenated text, which compress() in the
            // String overload then strips back to 32 digits before building the key.
            writer.write ("    public static String getName (byte[] guid, Locale locale) throws MissingResourceException { return (getName (CDMDefs.guidBytesToString (guid), locale)); }\n");
            writer.write ("    public static String getName (Guid   guid, Locale locale) throws MissingResourceException { return (getName (guid.toString(), locale)); }\t\n");
            // This is the one method in the name group that reads the bundle; the other five
            // overloads funnel into it.
            writer.write ("    public static String getName (String guid, Locale locale) throws MissingResourceException\n");
            writer.write ("    {\n");
            // The base name must match the file generateResourceBundle writes. main passes names
            // like "CDMClass", giving CDMClassProperties. So type must be the same word without
            // the CDM prefix: Class, Interface, Attribute, Relationship, Enumeration, Datatype or
            // Unit.
            writer.write ("        ResourceBundle bundle = ResourceBundle.getBundle (\"com.ibm.cdm.CDM"+type+"Properties\", locale);\n");
            // getString throws MissingResourceException when a key is absent, and none of these
            // generated routines catch it.
            writer.write ("        return (bundle.getString (\"NAME_\" + compress(guid)));\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    // Routines for accessing internationalized labels for the "+type+"...\n");
            writer.write ("\n");
            // Labels use the same overload chain as names, ending in one method that reads LABEL_
            // and falls back to getName.
            writer.write ("    public static String getLabel (String guid)                throws MissingResourceException { return (getLabel (guid, Locale.getDefault())); }\n");
            writer.write ("    public static String getLabel (byte[] guid)                throws MissingResourceException { return (getLabel (guid, Locale.getDefault())); }\n");
            writer.write ("    public static String getLabel (Guid   guid)                throws MissingResourceException { return (getLabel (guid, Locale.getDefault())); }\t\n");
            writer.write ("    public static String getLabel (byte[] guid, Locale locale) throws MissingResourceException { return (getLabel (CDMDefs.guidBytesToString (guid), locale)); }\n");
            writer.write ("    public static String getLabel (Guid   guid, Locale locale) throws MissingResourceException { return (getLabel (guid.toString(), locale)); }\t\n");
            writer.write ("    public static String getLabel (String guid, Locale locale) throws MissingResourceException\n");
            writer.write ("    {\n");
            writer.write ("        ResourceBundle bundle = ResourceBundle.getBundle (\"com.ibm.cdm.CDM"+type+"Properties\", locale);\n");
            // The key is LABEL_ plus the compressed GUID, the same key generateResourceBundle
            // writes for every entity that passes its filter.
            writer.write ("        String answer = bundle.getString (\"LABEL_\" + compress(guid));\n");
            // Relies on generateResourceBundle writing an empty LABEL_ value for entities without
            // a label. An absent key would throw MissingResourceException out of getString before
            // this check runs.
            writer.write ("        if ((answer == null) || (answer.length() == 0)) answer = getName (guid, locale); // return name if label not found\n");
            writer.write ("        return (answer);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    // Routines for accessing internationalized short labels for the "+type+"...\n");
            writer.write ("\n");
            writer.write ("    public static String getShortLabel (String guid)                throws MissingResourceException { return (getShortLabel (guid, Locale.getDefault())); }\n");
            writer.write ("    public static String getShortLabel (byte[] guid)                throws MissingResourceException { return (getShortLabel (guid, Locale.getDefault())); }\n");
            writer.write ("    public static String getShortLabel (Guid   guid)                throws MissingResourceException { return (getShortLabel (guid, Locale.getDefault())); }\t\n");
            writer.write ("    public static String getShortLabel (byte[] guid, Locale locale) throws MissingResourceException { return (getShortLabel (CDMDefs.guidBytesToString (guid), locale)); }\n");
            writer.write ("    public static String getShortLabel (Guid   guid, Locale locale) throws MissingResourceException { return (getShortLabel (guid.toString(), locale)); }\t\n");
            writer.write ("    public static String getShortLabel (String guid, Locale locale) throws MissingResourceException\n");
            writer.write ("    {\n");
            writer.write ("        ResourceBundle bundle = ResourceBundle.getBundle (\"com.ibm.cdm.CDM"+type+"Properties\", locale);\n");
            // generateResourceBundle always writes a SHORTLABEL_ key, empty when the model has
            // none, so this lookup reaches the fallback instead of throwing.
            writer.write ("        String answer = bundle.getString (\"SHORTLABEL_\" + compress(guid));\n");
            // This is a two-step chain: short label, then label, then name. For example, an entity
            // with no short label but a label returns the label. One with neither returns its
            // name.
            writer.write ("        if ((answer == null) || (answer.length() == 0)) answer = getLabel (guid, locale); // return name if label not found\n");
            writer.write ("        return (answer);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    // Routines for accessing internationalized descriptions for the "+type+"...\n");
            writer.write ("\n");
            // Descriptions have no fallback. An entity written with an empty DESCRIPTION_ value
            // yields an empty string, not its name.
            writer.write ("    public static String getDescription (String guid)                throws MissingResourceException { return (getDescription (guid, Locale.getDefault())); }\n");
            writer.write ("    public static String getDescription (byte[] guid)                throws MissingResourceException { return (getDescription (guid, Locale.getDefault())); }\n");
            writer.write ("    public static String getDescription (Guid   guid)                throws MissingResourceException { return (getDescription (guid, Locale.getDefault())); }\t\n");
            writer.write ("    public static String getDescription (byte[] guid, Locale locale) throws MissingResourceException { return (getDescription (CDMDefs.guidBytesToString (guid), locale)); }\n");
            writer.write ("    public static String getDescription (Guid   guid, Locale locale) throws MissingResourceException { return (getDescription (guid.toString(), locale)); }\t\n");
            // No throws clause here, but MissingResourceException is unchecked and still reaches
            // the caller.
            writer.write ("    public static String getDescription (String guid, Locale locale)\n");
            writer.write ("    {\n");
            // Same bundle as the other lookups; only the key prefix differs.
            writer.write ("        ResourceBundle bundle = ResourceBundle.getBundle (\"com.ibm.cdm.CDM"+type+"Properties\", locale);\n");
            writer.write ("        return (bundle.getString (\"DESCRIPTION_\" + compress(guid)));\n");
            writer.write ("    }\n");

            // Enumeration value keys add "_" and the value's position to the entity key, matching
            // the int constants written earlier in this file.
            if (type.equals ("Enumeration"))
            {
                writer.write ("\n");
                writer.write ("    // Routines for accessing values for enumerations\n");
                writer.write ("    // Note: The names are not translated ... they are constant in the model and all bundles will have the same values\n");
                writer.write ("\n");
                // Example: getName(CDMEnumerations.Status, 2) reads the key made of NAME_, the
                // compressed GUID, then "_2", which holds the value at index 2 of Status.
                writer.write ("    public static String getName (String guid, int val)                throws MissingResourceException { return (getName (guid, val, Locale.getDefault())); }\n");
                writer.write ("    public static String getName (byte[] guid, int val)                throws MissingResourceException { return (getName (guid, val, Locale.getDefault())); }\n");
                writer.write ("    public static String getName (Guid   guid, int val)                throws MissingResourceException { return (getName (guid, val, Locale.getDefault())); }\t\n");
                writer.write ("    public static String getName (byte[] guid, int val, Locale locale) throws MissingResourceException { return (getName (CDMDefs.guidBytesToString (guid), val, locale)); }\n");
                writer.write ("    public static String getName (Guid   guid, int val, Locale locale) throws MissingResourceException { return (getName (guid.toString(), val, locale)); }\t\n");
                // The String, int and Locale version is the only one in this group that reads the
                // bundle.
                writer.write ("    public static String getName (String guid, int val, Locale locale) throws MissingResourceException\n");
                writer.write ("    {\n");
                writer.write ("        ResourceBundle bundle = ResourceBundle.getBundle (\"com.ibm.cdm.CDM"+type+"Properties\", locale);\n");
                writer.write ("        return (bundle.getString (\"NAME_\" + compress(guid) + \"_\" + val));\n");
                writer.write ("    }\n");
                writer.write ("\n");
                writer.write ("    // Routines for accessing internationalized labels of values for enumerations\n");
                writer.write ("\n");
                writer.write ("    public static String getLabel (String guid, int val)                throws MissingResourceException { return (getLabel (guid, val, Locale.getDefault())); }\n");
                writer.write ("    public static String getLabel (byte[] guid, int val)                throws MissingResourceException { return (getLabel (guid, val, Locale.getDefault())); }\n");
                writer.write ("    public static String getLabel (Guid   guid, int val)                throws MissingResourceException { return (getLabel (guid, val, Locale.getDefault())); }\t\n");
                writer.write ("    public static String getLabel (byte[] guid, int val, Locale locale) throws MissingResourceException { return (getLabel (CDMDefs.guidBytesToString (guid), val, locale)); }\n");
                writer.write ("    public static String getLabel (Guid   guid, int val, Locale locale) throws MissingResourceException { return (getLabel (guid.toString(), val, locale)); }\t\n");
                writer.write ("    public static String getLabel (String guid, int val, Locale locale) throws MissingResourceException\n");
                writer.write ("    {\n");
                writer.write ("        ResourceBundle bundle = ResourceBundle.getBundle (\"com.ibm.cdm.CDM"+type+"Properties\", locale);\n");
                writer.write ("        String answer = bundle.getString (\"LABEL_\" + compress(guid) + \"_\" + val);\n");
                // A value's label falls back to that value's name at the same index, not to the
                // enumeration's own name.
                writer.write ("        if ((answer == null) || (answer.length() == 0)) answer = getName (guid, val, locale); // return name if label not found\n");
                writer.write ("        return (answer);\n");
                writer.write ("    }\n");
                writer.write ("\n");
                writer.write ("    // Routines for accessing internationalized labels of values for enumerations\n");
                writer.write ("\n");
                writer.write ("    public static String getShortLabel (String guid, int val)                throws MissingResourceException { return (getShortLabel (guid, val, Locale.getDefault())); }\n");
                writer.write ("    public static String getShortLabel (byte[] guid, int val)                throws MissingResourceException { return (getShortLabel (guid, val, Locale.getDefault())); }\n");
                writer.write ("    public static String getShortLabel (Guid   guid, int val)                throws MissingResourceException { return (getShortLabel (guid, val, Locale.getDefault())); }\t\n");
                writer.write ("    public static String getShortLabel (byte[] guid, int val, Locale locale) throws MissingResourceException { return (getShortLabel (CDMDefs.guidBytesToString (guid), val, locale)); }\n");
                writer.write ("    public static String getShortLabel (Guid   guid, int val, Locale locale) throws MissingResourceException { return (getShortLabel (guid.toString(), val, locale)); }\t\n");
                writer.write ("    public static String getShortLabel (String guid, int val, Locale locale) throws MissingResourceException\n");
                writer.write ("    {\n");
                writer.write ("        ResourceBundle bundle = ResourceBundle.getBundle (\"com.ibm.cdm.CDM"+type+"Properties\", locale);\n");
                writer.write ("        String answer = bundle.getString (\"SHORTLABEL_\" + compress(guid) + \"_\" + val);\n");
                // A value's short label falls back to the value's label, which may in turn fall
                // back to the value's name.
                writer.write ("        if ((answer == null) || (answer.length() == 0)) answer = getLabel (guid, val, locale); // return name if label not found\n");
                writer.write ("        return (answer);\n");
                writer.write ("    }\n");
                writer.write ("\n");
                writer.write ("    // Routines for accessing internationalized descriptions of values for enumerations\n");
                writer.write ("\n");
                writer.write ("    public static String getDescription (String guid, int val)                throws MissingResourceException { return (getDescription (guid, val, Locale.getDefault())); }\n");
                writer.write ("    public static String getDescription (byte[] guid, int val)                throws MissingResourceException { return (getDescription (guid, val, Locale.getDefault())); }\n");
                writer.write ("    public static String getDescription (Guid   guid, int val)                throws MissingResourceException { return (getDescription (guid, val, Locale.getDefault())); }\t\n");
                writer.write ("    public static String getDescription (byte[] guid, int val, Locale locale) throws MissingResourceException { return (getDescription (CDMDefs.guidBytesToString (guid), val, locale)); }\n");
                writer.write ("    public static String getDescription (Guid   guid, int val, Locale locale) throws MissingResourceException { return (getDescription (guid.toString(), val, locale)); }\t\n");
                writer.write ("    public static String getDescription (String guid, int val, Locale locale)\n");
                writer.write ("    {\n");
                writer.write ("        ResourceBundle bundle = ResourceBundle.getBundle (\"com.ibm.cdm.CDM"+type+"Properties\", locale);\n");
                // As for entities, value descriptions have no fallback; an empty entry comes back
                // as an empty string.
                writer.write ("        return (bundle.getString (\"DESCRIPTION_\" + compress(guid) + \"_\" + val));\n");
                writer.write ("    }\n");
            }

            // Base unit and category use the default locale only. generateResourceBundle writes
            // them as plain text, not through cleanDesc.
            if (type.equals ("Unit"))
            {
                writer.write ("    // Routines for accessing additional information about units\n");
                writer.write ("\n");
                // The base unit and category overloads take no Locale; all three forms end in the
                // String version.
                writer.write ("    public static String getBaseUnit (Guid   guid) throws MissingResourceException { return (getBaseUnit (guid.toString())); }\n");
                writer.write ("    public static String getBaseUnit (byte[] guid) throws MissingResourceException { return (getBaseUnit (CDMDefs.guidBytesToString (guid))); }\n");
                writer.write ("    public static String getBaseUnit (String guid) throws MissingResourceException\n");
                writer.write ("    {\n");
                writer.write ("        ResourceBundle bundle = ResourceBundle.getBundle (\"com.ibm.cdm.CDM"+type+"Properties\", Locale.getDefault());\n");
                // BASEUNIT_ and CATEGORY_ keys use the plain compressed GUID with no index suffix.
                writer.write ("        return (bundle.getString (\"BASEUNIT_\" + compress(guid)));\n");
                writer.write ("    }\n");
                writer.write ("\n");
                writer.write ("    public static String getCategory (Guid   guid) throws MissingResourceException { return (getCategory (guid.toString())); }\n");
                writer.write ("    public static String getCategory (byte[] guid) throws MissingResourceException { return (getCategory (CDMDefs.guidBytesToString (guid))); }\n");
                writer.write ("    public static String getCategory (String guid) throws MissingResourceException\n");
                writer.write ("    {\n");
                writer.write ("        ResourceBundle bundle = ResourceBundle.getBundle (\"com.ibm.cdm.CDM"+type+"Properties\", Locale.getDefault());\n");
                writer.write ("        return (bundle.getString (\"CATEGORY_\" + compress(guid)));\n");
                writer.write ("    }\n");
                writer.write ("\n");
            }

            writer.write ("\n");
            writer.write ("    // Routine for producing string version of GUID that does not contain hyphens\n");
            writer.write ("\n");
            // Drops the hyphens at positions 8, 13, 18 and 23 of the 36-character 8-4-4-4-12 form,
            // leaving 32 hex digits. For example, "01234567-89ab-cdef-0123-456789abcdef" becomes
            // "0123456789abcdef0123456789abcdef". This must produce the same text that
            // generateResourceBundle builds with compressGUID, or no key will match. A shorter
            // input throws StringIndexOutOfBoundsException.
            writer.write ("    private static String compress (String guid) { return (guid.substring(0,8) + guid.substring(9,13) + guid.substring(14,18) + guid.substring(19,23) + guid.substring(24,36)); }\n");
            // Closes the generated class; every section above is written inside it.
            writer.write ("}\n");

            // close() flushes the buffered characters to the file. Before it runs, the file on
            // disk may be incomplete.
            writer.close();
        }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Writes the CDMUnitTest driver. The constructor name is fixed, so entity must be
     * "CDMUnitTest" for the generated class to compile. The output refers to CDMClasses,
     * CDMInterfaces, CDMAttributes, CDMRelationships, CDMDatatypes, CDMEnumerations, CDMUnits and
     * CDMClassAttributeXref, so those must be generated alongside it.
     */
    public void generateTest (CDMMetadata metadata, String entity)
    {
        // Catches Exception rather than only IOException, so any failure while writing is printed
        // and the method returns normally.
        try
        {
            // Written into javaGenDir, so the four-argument initialize must have run first.
            FileWriter writer = new FileWriter (javaGenDir+entity+".java");

            generateCopyright (0, writer);
            // The driver sits in the same package as the classes it tests, so the generated code
            // can name them either with or without the package prefix.
            writer.write ("package com.ibm.cdm;\n");
            writer.write ("\n");
            writer.write ("import com.ibm.cdb.guid.Guid;\n");
            writer.write ("import com.ibm.cdb.guid.GuidFactory;\n");
            writer.write ("import com.ibm.cdm.CDMDefs;\n");
            writer.write ("\n");
            writer.write ("public class "+entity+"\n");
            writer.write ("{\n");

            generateCopyright (2, writer);
            // Uppercase hex digits used by the generated hexval when printing bytes that differ.
            writer.write ("    public String[] vals = { \"0\", \"1\", \"2\", \"3\", \"4\", \"5\", \"6\", \"7\", \"8\", \"9\", \"A\", \"B\", \"C\", \"D\", \"E\", \"F\" };\n");
            writer.write ("    public GuidFactory xFactory;\n");
            writer.write ("    public GuidFactory cFactory;\n");
            writer.write ("    public GuidFactory aFactory;\n");
            writer.write ("    public GuidFactory rFactory;\n");
            writer.write ("    public GuidFactory dFactory;\n");
            writer.write ("\n");
            // main only calls the test methods in order. Each one prints its own error total, and
            // nothing sums the totals across methods.
            writer.write ("    public static void main (String[] args)\n");
            writer.write ("    {\n");
            writer.write ("        "+entity+" tester = new "+entity+"();\n");
            writer.write ("\n");
            writer.write ("        System.out.println (\"Unit testing started\");\n");
            writer.write ("        tester.testGuids();\n");
            writer.write ("        tester.testClasses();\n");
            writer.write ("        tester.testInterfaces();\n");
            writer.write ("        tester.testAttributes();\n");
            writer.write ("        tester.testRelationships();\n");
            writer.write ("        tester.testDatatypes();\n");
            writer.write ("        tester.testEnumerations();\n");
            writer.write ("        tester.testUnits();\n");
            writer.write ("        tester.testCrossReferences();\n");
            writer.write ("        System.out.println (\"Unit testing complete\");\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public CDMUnitTest()\n");
            writer.write ("    {\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            // xFactory, seeded with KeyMaster, checks the namespace GUIDs. The other four, each
            // seeded with a namespace GUID, check entity GUIDs within that namespace.
            writer.write ("            xFactory = new GuidFactory (CDMDefs.KeyMaster);\n");
            writer.write ("            cFactory = new GuidFactory (CDMDefs.CLASSNS_GUID);\n");
            writer.write ("            aFactory = new GuidFactory (CDMDefs.ATTRNS_GUID);\n");
            writer.write ("            rFactory = new GuidFactory (CDMDefs.RELNNS_GUID);\n");
            writer.write ("            dFactory = new GuidFactory (CDMDefs.DTYPENS_GUID);\n");
            writer.write ("        }\n");
            // An exception while building a factory is printed, and construction still finishes.
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public void testGuids()\n");
            writer.write ("    {\n");
            writer.write ("        int totalErrors = 0;\n");
            writer.write ("        System.out.println (\"- Testing GUID constants ...\");\n");
            writer.write ("\n");
            // Each call derives a GUID from the namespace string and another from the stored
            // bytes, and requires both to equal the constant byte for byte. This ties the bytes
            // written by generateDefsFile back to their derivation.
            writer.write ("        totalErrors += testGuid (xFactory, CDMDefs.CLASSNS,    CDMDefs.CLASSNS_GUID);\n");
            writer.write ("        totalErrors += testGuid (xFactory, CDMDefs.ATTRNS,     CDMDefs.ATTRNS_GUID);\n");
            writer.write ("        totalErrors += testGuid (xFactory, CDMDefs.RELNNS,     CDMDefs.RELNNS_GUID);\n");
            writer.write ("        totalErrors += testGuid (xFactory, CDMDefs.DTYPENS,    CDMDefs.DTYPENS_GUID);\n");
            writer.write ("        totalErrors += testGuid (xFactory, CDMDefs.MODELNS,    CDMDefs.MODELNS_GUID);\n");
            writer.write ("        totalErrors += testGuid (xFactory, CDMDefs.NAMERULENS, CDMDefs.NAMERULENS_GUID);\n");
            writer.write ("\n");

            // The entity checks are spliced into the body of testGuids(), so this call must come
            // after its opening lines and before its closing lines.
            generateTestRecords (writer);

            writer.write ("\n");
            writer.write ("        System.out.println (\"- Testing GUID constants complete ... \" + totalErrors + \" errors found\");\n");
            writer.write ("    }\n");

            // The NLS and cross-reference methods are separate methods of the generated class, so
            // they are written only after testGuids has been closed.
            generateNLSTestRecords (writer);
            generateXrefTestRecords (writer);

            writer.write ("\n");
            // Returns 0 or 1, so each call can be added straight into a totalErrors counter.
            writer.write ("    public int testGuid (GuidFactory factory, String name, byte[] constant)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = false;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            // y is derived from the name string and x is rebuilt from the stored bytes. Both come
            // from the same factory, so both are in that factory's namespace.
            writer.write ("            Guid y = factory.createGuid (name);\n");
            writer.write ("            Guid x = factory.createGuid (constant);\n");
            writer.write ("\n");
            writer.write ("            byte[] array_y = y.toByteArray();\n");
            writer.write ("            byte[] array_x = x.toByteArray();\n");
            // Comparing with the constant itself, as well as with x, also catches a case where
            // rebuilding from the array does not give back the same bytes.
            writer.write ("            byte[] array_z = constant;\n");
            writer.write ("\n");
            // Loops over the length of the GUID built from the string. The other two arrays are
            // indexed with the same i, so they must be at least as long.
            writer.write ("            for (int i=0; i<array_y.length; i++)\n");
            writer.write ("            {\n");
            // A byte is reported when y differs from x or when x differs from z. For example, y
            // equal to z but x different is still reported.
            writer.write ("                if ((array_y[i] != array_x[i]) || (array_x[i] != array_z[i]))\n");
            writer.write ("                {\n");
            // The heading is printed once per GUID and every differing byte gets its own line.
            // Even so, the method returns 1 however many bytes differ.
            writer.write ("                    if (errorFound == false)\n");
            writer.write ("                    {\n");
            writer.write ("                        System.out.println (\"Error: Differences detected in GUIDs for \" + name + \" ...\");\n");
            writer.write ("                        System.out.println (\"\");\n");
            writer.write ("                        System.out.println (\"    GUID created from string: \" + y.toString());\n");
            writer.write ("                        System.out.println (\"    GUID created from bytes:  \" + x.toString());\n");
            writer.write ("                        System.out.println (\"\");    \n");
            writer.write ("                    }\n");
            writer.write ("\n");
            // Each line shows the byte index and the three values in hex, for example "Byte[3]"
            // followed by y=1F, x=1F and z=2A separated by tabs.
            writer.write ("                    System.out.println (\"    Byte[\" + i + \"]\ty=\" + hexval(array_y[i]) + \"\tx=\" + hexval(array_x[i]) + \"\tz=\" + hexval(array_z[i]));\n");
            writer.write ("                    errorFound = true;\n");
            writer.write ("                }\n");
            writer.write ("            }\n");
            writer.write ("        }\n");
            // An exception is printed, and the method then returns whatever errorFound held at
            // that point.
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSClassName (byte[] guid, String name)\n");
            writer.write ("    {\n");
            // errorFound starts true so that an exception, such as MissingResourceException for a
            // missing key, is counted as an error. Only a successful comparison clears it.
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            // getName(byte[]) goes through guidBytesToString and compress before the bundle
            // lookup, so this check also exercises the byte-to-key path.
            writer.write ("            String returned = CDMClasses.getName (guid);\n");
            // The comparison is exact, so any change made to the name between the model and the
            // bundle shows up as an error.
            writer.write ("            if (returned.equals (name) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    class name:        \" + name);\n");
            writer.write ("                System.out.println (\"    translated value:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSClassLabel (byte[] guid, String name, String label)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMClasses.getLabel (guid);\n");
            // An empty expected label means the model has none, so the lookup is expected to fall
            // back to the name. Otherwise the result must equal the label exactly.
            writer.write ("            if (((label.length() == 0) && (returned.equals (name) == false)) || ((label.length() != 0) && (returned.equals (label) == false)))\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    class name:        \" + name);\n");
            writer.write ("                System.out.println (\"    class label:       \" + label);\n");
            writer.write ("                System.out.println (\"    translated value:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            // Uses the same two-way rule as the label check, applied to the result of
            // getShortLabel.
            writer.write ("    public int testNLSClassShortLabel (byte[] guid, String name, String label)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMClasses.getShortLabel (guid);\n");
            writer.write ("            if (((label.length() == 0) && (returned.equals (name) == false)) || ((label.length() != 0) && (returned.equals (label) == false)))\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    class name:        \" + name);\n");
            writer.write ("                System.out.println (\"    class short label: \" + label);\n");
            writer.write ("                System.out.println (\"    translated value:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            // There is no fallback for descriptions, so an empty expected description must meet an
            // empty bundle value.
            writer.write ("    public int testNLSClassDesc (byte[] guid, String name, String desc)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMClasses.getDescription (guid);\n");
            writer.write ("            if (returned.equals (desc) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    class name:        \" + name);\n");
            writer.write ("                System.out.println (\"    class description: \" + desc);\n");
            writer.write ("                System.out.println (\"    translated value:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            // The interface, attribute, relationship, datatype, unit and enumeration checks below
            // repeat the class pattern, each against its own lookup class and bundle.
            writer.write ("    public int testNLSInterfaceName (byte[] guid, String name)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMInterfaces.getName (guid);\n");
            writer.write ("            if (returned.equals (name) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    interface name:    \" + name);\n");
            writer.write ("                System.out.println (\"    translated value:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSInterfaceLabel (byte[] guid, String name, String label)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMInterfaces.getLabel (guid);\n");
            writer.write ("            if (((label.length() == 0) && (returned.equals (name) == false)) || ((label.length() != 0) && (returned.equals (label) == false)))\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    interface name:    \" + name);\n");
            writer.write ("                System.out.println (\"    interface label:   \" + label);\n");
            writer.write ("                System.out.println (\"    translated value:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSInterfaceShortLabel (byte[] guid, String name, String label)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMInterfaces.getShortLabel (guid);\n");
            writer.write ("            if (((label.length() == 0) && (returned.equals (name) == false)) || ((label.length() != 0) && (returned.equals (label) == false)))\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    interface name:          \" + name);\n");
            writer.write ("                System.out.println (\"    interface short label:   \" + label);\n");
            writer.write ("                System.out.println (\"    translated value:        \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSInterfaceDesc (byte[] guid, String name, String desc)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMInterfaces.getDescription (guid);\n");
            writer.write ("            if (returned.equals (desc) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    interface name:        \" + name);\n");
            writer.write ("                System.out.println (\"    interface description: \" + desc);\n");
            writer.write ("                System.out.println (\"    translated value:      \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSAttributeName (byte[] guid, String name)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMAttributes.getName (guid);\n");
            writer.write ("            if (returned.equals (name) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    attribute name:    \" + name);\n");
            writer.write ("                System.out.println (\"    translated value:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSAttributeLabel (byte[] guid, String name, String label)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMAttributes.getLabel (guid);\n");
            writer.write ("            if (((label.length() == 0) && (returned.equals (name) == false)) || ((label.length() != 0) && (returned.equals (label) == false)))\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    attribute name:    \" + name);\n");
            writer.write ("                System.out.println (\"    attribute label:   \" + label);\n");
            writer.write ("                System.out.println (\"    translated value:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSAttributeShortLabel (byte[] guid, String name, String label)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMAttributes.getShortLabel (guid);\n");
            writer.write ("            if (((label.length() == 0) && (returned.equals (name) == false)) || ((label.length() != 0) && (returned.equals (label) == false)))\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    attribute name:          \" + name);\n");
            writer.write ("                System.out.println (\"    attribute short label:   \" + label);\n");
            writer.write ("                System.out.println (\"    translated value:        \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSAttributeDesc (byte[] guid, String name, String desc)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMAttributes.getDescription (guid);\n");
            writer.write ("            if (returned.equals (desc) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    attribute name:        \" + name);\n");
            writer.write ("                System.out.println (\"    attribute description: \" + desc);\n");
            writer.write ("                System.out.println (\"    translated value:      \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSRelationshipName (byte[] guid, String name)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMRelationships.getName (guid);\n");
            writer.write ("            if (returned.equals (name) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    relationship name: \" + name);\n");
            writer.write ("                System.out.println (\"    translated value:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSRelationshipLabel (byte[] guid, String name, String label)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMRelationships.getLabel (guid);\n");
            writer.write ("            if (((label.length() == 0) && (returned.equals (name) == false)) || ((label.length() != 0) && (returned.equals (label) == false)))\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    relationship name:  \" + name);\n");
            writer.write ("                System.out.println (\"    relationship label: \" + label);\n");
            writer.write ("                System.out.println (\"    translated value:   \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSRelationshipShortLabel (byte[] guid, String name, String label)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMRelationships.getShortLabel (guid);\n");
            writer.write ("            if (((label.length() == 0) && (returned.equals (name) == false)) || ((label.length() != 0) && (returned.equals (label) == false)))\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    relationship name:        \" + name);\n");
            writer.write ("                System.out.println (\"    relationship short label: \" + label);\n");
            writer.write ("                System.out.println (\"    translated value:         \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSRelationshipDesc (byte[] guid, String name, String desc)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMRelationships.getDescription (guid);\n");
            writer.write ("            if (returned.equals (desc) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    relationship name:        \" + name);\n");
            writer.write ("                System.out.println (\"    relationship description: \" + desc);\n");
            writer.write ("                System.out.println (\"    translated value:         \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            // Datatypes get only name and description checks; no label or short-label methods are
            // written for them.
            writer.write ("    public int testNLSDatatypeName (byte[] guid, String name)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMDatatypes.getName (guid);\n");
            writer.write ("            if (returned.equals (name) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    datatype name:        \" + name);\n");
            writer.write ("                System.out.println (\"    translated value:     \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSDatatypeDesc (byte[] guid, String name, String desc)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMDatatypes.getDescription (guid);\n");
            writer.write ("            if (returned.equals (desc) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    datatype name:        \" + name);\n");
            writer.write ("                System.out.println (\"    datatype description: \" + desc);\n");
            writer.write ("                System.out.println (\"    translated value:     \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSUnitName (byte[] guid, String name)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMUnits.getName (guid);\n");
            writer.write ("            if (returned.equals (name) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    unit name:        \" + name);\n");
            writer.write ("                System.out.println (\"    translated value: \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSUnitLabel (byte[] guid, String name, String label)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMUnits.getLabel (guid);\n");
            writer.write ("            if (((label.length() == 0) && (returned.equals (name) == false)) || ((label.length() != 0) && (returned.equals (label) == false)))\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    unit name:        \" + name);\n");
            writer.write ("                System.out.println (\"    unit label:       \" + label);\n");
            writer.write ("                System.out.println (\"    translated value: \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSUnitShortLabel (byte[] guid, String name, String label)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMUnits.getShortLabel (guid);\n");
            writer.write ("            if (((label.length() == 0) && (returned.equals (name) == false)) || ((label.length() != 0) && (returned.equals (label) == false)))\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    unit name:        \" + name);\n");
            writer.write ("                System.out.println (\"    unit short label: \" + label);\n");
            writer.write ("                System.out.println (\"    translated value: \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            // Base unit and category are written raw to the bundle and passed raw to these checks,
            // so no cleanDesc step is needed on either side.
            writer.write ("    public int testNLSUnitBase (byte[] guid, String name, String base)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMUnits.getBaseUnit (guid);\n");
            writer.write ("            if (returned.equals (base) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    unit name:      \" + name);\n");
            writer.write ("                System.out.println (\"    expected value: \" + base);\n");
            writer.write ("                System.out.println (\"    returned value: \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSUnitCategory (byte[] guid, String name, String category)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMUnits.getCategory (guid);\n");
            writer.write ("            if (returned.equals (category) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    unit name:      \" + name);\n");
            writer.write ("                System.out.println (\"    expected value: \" + category);\n");
            writer.write ("                System.out.println (\"    returned value: \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSEnumerationName (byte[] guid, String name)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMEnumerations.getName (guid);\n");
            writer.write ("            if (returned.equals (name) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    enumeration name:  \" + name);\n");
            writer.write ("                System.out.println (\"    translated value:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSEnumerationLabel (byte[] guid, String name, String label)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMEnumerations.getLabel (guid);\n");
            writer.write ("            if (((label.length() == 0) && (returned.equals (name) == false)) || ((label.length() != 0) && (returned.equals (label) == false)))\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    enumeration name:  \" + name);\n");
            writer.write ("                System.out.println (\"    enumeration label: \" + label);\n");
            writer.write ("                System.out.println (\"    translated value:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSEnumerationShortLabel (byte[] guid, String name, String label)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMEnumerations.getShortLabel (guid);\n");
            writer.write ("            if (((label.length() == 0) && (returned.equals (name) == false)) || ((label.length() != 0) && (returned.equals (label) == false)))\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    enumeration name:        \" + name);\n");
            writer.write ("                System.out.println (\"    enumeration short label: \" + label);\n");
            writer.write ("                System.out.println (\"    translated value:        \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSEnumerationDesc (byte[] guid, String name, String desc)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMEnumerations.getDescription (guid);\n");
            writer.write ("            if (returned.equals (desc) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    enumeration name:  \" + name);\n");
            writer.write ("                System.out.println (\"    enumeration description: \" + desc);\n");
            writer.write ("                System.out.println (\"    translated value:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            // val is the value's index in the enumeration's value list, the same number used as
            // the key suffix in the bundle.
            writer.write ("    public int testNLSEnumerationValName (byte[] guid, int val, String enumname, String name)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMEnumerations.getName (guid, val);\n");
            writer.write ("            if (returned.equals (name) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    enumeration value:  \" + enumname + \".\" + val);\n");
            writer.write ("                System.out.println (\"    expected name:  \" + name);\n");
            writer.write ("                System.out.println (\"    translated name:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSEnumerationValLabel (byte[] guid, int val, String enumname, String label)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMEnumerations.getLabel (guid, val);\n");
            // For enumeration values the expected fallback is read from the bundle rather than
            // passed in. An empty expected label then passes when the label lookup returns the
            // value's stored name.
            writer.write ("            String name     = CDMEnumerations.getName (guid, val);\n");
            writer.write ("            if (((label.length() == 0) && (returned.equals (name) == false)) || ((label.length() != 0) && (returned.equals (label) == false)))\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    enumeration value:  \" + enumname + \".\" + val);\n");
            writer.write ("                System.out.println (\"    expected label: \" + label);\n");
            writer.write ("                System.out.println (\"    translated label:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testNLSEnumerationValShortLabel (byte[] guid, int val, String enumname, String label)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMEnumerations.getShortLabel (guid, val);\n");
            writer.write ("            String name     = CDMEnumerations.getName (guid, val);\n");
            writer.write ("            if (((label.length() == 0) && (returned.equals (name) == false)) || ((label.length() != 0) && (returned.equals (label) == false)))\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    enumeration value:    \" + enumname + \".\" + val);\n");
            writer.write ("                System.out.println (\"    expected short label: \" + label);\n");
            writer.write ("                System.out.println (\"    translated label:     \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            // As with entity descriptions, a value description is compared exactly, with no
            // fallback.
            writer.write ("    public int testNLSEnumerationValDesc (byte[] guid, int val, String enumname, String desc)\n");
            writer.write ("    {\n");
            writer.write ("        boolean errorFound = true;\n");
            writer.write ("\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            String returned = CDMEnumerations.getDescription (guid, val);\n");
            writer.write ("            if (returned.equals (desc) == false)\n");
            writer.write ("            {\n");
            writer.write ("                System.out.println (\"Error: Differences detected in NLS translation ...\");\n");
            writer.write ("                System.out.println (\"    enumeration value:  \" + enumname + \".\" + val);\n");
            writer.write ("                System.out.println (\"    expected description: \" + desc);\n");
            writer.write ("                System.out.println (\"    translated description:  \" + returned);\n");
            writer.write ("            }\n");
            writer.write ("            else errorFound = false;\n");
            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("\n");
            writer.write ("        return (errorFound ? 1 : 0);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            // The mask undoes sign extension. For byte -1 (0xFF), b>>4 is still -1, and &0x0f
            // turns it into 15, so the result is "FF". Without the mask the array index would be
            // negative.
            writer.write ("    public String hexval (byte b) { return (vals[(b>>4)&0x0f] + vals[b&0x0f]); }\n");
            writer.write ("}\n");
            writer.close();
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Classes and interfaces are both checked with cFactory; enumerations and primitive types both
     * with dFactory. The dummy filter is applied only to classes and interfaces.
     */
    public void generateTestRecords (FileWriter writer)
    {
        // The lines written here go into the body of the generated testGuids. Only IOException is
        // caught.
        try
        {
            // Classes come straight from the GUID table in Hashtable order. Each check line stands
            // alone, so the order does not matter.
            for (Enumeration x=metadata.classesByGuid.elements(); x.hasMoreElements(); )
            {
                CDMEntity thing = (CDMEntity) x.nextElement();

                if ((thing.approvalStatus >= chosenApprovalLevel) && (thing.isDummy == false))
                {
                    // Replacing '/' with '.' turns a packaged name such as pkg/Name into
                    // CDMClasses.pkg.Name. That is the field inside the nested class generate()
                    // writes for that package. This holds for one package level, since the nested
                    // field keeps only the part after the last '/'.
                    String item_name = thing.name.replace ('/','.');
                    // fullName() is the string the generated test feeds to createGuid. The
                    // constant must have been derived from exactly that string in the CLASSNS
                    // namespace, or testGuids() reports a difference.
                    writer.write ("        totalErrors += testGuid (cFactory, \""+thing.fullName()+"\", com.ibm.cdm.CDMClasses."+item_name+");\n");
                }
            }
            for (Enumeration x=metadata.interfacesByGuid.elements(); x.hasMoreElements(); )
            {
                CDMEntity thing = (CDMEntity) x.nextElement();

                if ((thing.approvalStatus >= chosenApprovalLevel) && (thing.isDummy == false))
                {
                    String item_name = thing.name.replace ('/','.');
                    writer.write ("        totalErrors += testGuid (cFactory, \""+thing.fullName()+"\", com.ibm.cdm.CDMInterfaces."+item_name+");\n");
                }
            }
            for (Enumeration x=metadata.attributesByGuid.elements(); x.hasMoreElements(); )
            {
                CDMEntity thing = (CDMEntity) x.nextElement();

                if (thing.approvalStatus >= chosenApprovalLevel)
                {
                    String item_name = thing.name.replace ('/','.');
                    // Attributes are checked through aFactory, the factory seeded with
                    // ATTRNS_GUID, so their constants must have been derived in the attribute
                    // namespace.
                    writer.write ("        totalErrors += testGuid (aFactory, \""+thing.fullName()+"\", com.ibm.cdm.CDMAttributes."+item_name+");\n");
                }
            }
            for (Enumeration x=metadata.relationshipsByGuid.elements(); x.hasMoreElements(); )
            {
                CDMEntity thing = (CDMEntity) x.nextElement();

                if (thing.approvalStatus >= chosenApprovalLevel)
                {
                    String item_name = thing.name.replace ('/','.');
                    // Relationships use rFactory, seeded with RELNNS_GUID.
                    writer.write ("        totalErrors += testGuid (rFactory, \""+thing.fullName()+"\", com.ibm.cdm.CDMRelationships."+item_name+");\n");
                }
            }
            for (Enumeration x=metadata.enumerationsByGuid.elements(); x.hasMoreElements(); )
            {
                CDMEntity thing = (CDMEntity) x.nextElement();

                if (thing.approvalStatus >= chosenApprovalLevel)
                {
                    String item_name = thing.name.replace ('/','.');
                    // Enumerations are checked in the data type namespace, so their GUID constants
                    // must have been derived there for the check to pass.
                    writer.write ("        totalErrors += testGuid (dFactory, \""+thing.fullName()+"\", com.ibm.cdm.CDMEnumerations."+item_name+");\n");
                }
            }
            for (Enumeration x=metadata.primitiveTypesByGuid.elements(); x.hasMoreElements(); )
            {
                CDMEntity thing = (CDMEntity) x.nextElement();

                if (thing.approvalStatus >= chosenApprovalLevel)
                {
                    String item_name = thing.name.replace ('/','.');
                    writer.write ("        totalErrors += testGuid (dFactory, \""+thing.fullName()+"\", com.ibm.cdm.CDMDatatypes."+item_name+");\n");
                }
            }
        }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * These are fixed spot checks. They require ManagedElement and the Name, ActualClass and Label
     * attribute constants to exist in the generated classes, or the test driver does not compile.
     */
    public void generateXrefTestRecords (FileWriter writer)
    {
        try
        {
            writer.write ("\n");
            writer.write ("    public void testCrossReferences()\n");
            writer.write ("    {\n");
            // One cross-reference instance is built and reused by all three checks.
            writer.write ("        CDMClassAttributeXref attr_xref = new CDMClassAttributeXref();\n");
            writer.write ("\n");
            writer.write ("        int totalErrors = 0;\n");
            writer.write ("        System.out.println (\"- Testing Cross-Reference Between Classes And Attributes ...\");\n");

            // Each check passes only when the attribute is in the resolved list stored for
            // ManagedElement. A missing class entry also counts as an error, since isValid then
            // returns false.
            writer.write ("        totalErrors += testClassAttrXref (attr_xref, com.ibm.cdm.CDMClasses.ManagedElement, com.ibm.cdm.CDMAttributes.Name);\n");
            writer.write ("        totalErrors += testClassAttrXref (attr_xref, com.ibm.cdm.CDMClasses.ManagedElement, com.ibm.cdm.CDMAttributes.ActualClass);\n");
            writer.write ("        totalErrors += testClassAttrXref (attr_xref, com.ibm.cdm.CDMClasses.ManagedElement, com.ibm.cdm.CDMAttributes.Label);\n");

            writer.write ("        System.out.println (\"- Class/attribute cross-reference testing complete ... \" + totalErrors + \" errors found\");\n");

            // Exercises the byte[] overload of getAsArrayList; its result is not compared with
            // anything.
            writer.write ("        java.util.ArrayList list = attr_xref.getAsArrayList (com.ibm.cdm.CDMClasses.ManagedElement);\n");
            writer.write ("    }\n");
            writer.write ("\n");
            writer.write ("    public int testClassAttrXref (CDMClassAttributeXref attr_xref, byte[] c, byte[] a)\n");
            writer.write ("    {\n");
            writer.write ("        if (attr_xref.isValid (c, a)) return (0);\n");
            // The message rebuilds Guid objects from the two byte arrays only so they can be
            // printed in their text form.
            writer.write ("        System.out.println (\"Error: Attribute \" + aFactory.createGuid(a).toString() + \" not defined in class \" + cFactory.createGuid(c).toString());\n");
            writer.write ("        return (1);\n");
            writer.write ("    }\n");
            writer.write ("\n");
        }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Derives each namespace GUID by passing its URI string to a factory seeded with KeyMaster,
     * then writes those GUIDs, the fixed constants and the conversion helpers into CDMDefs.java.
     * Changing any URI string changes that namespace GUID and every entity GUID derived from it.
     */
    public void generateDefsFile()
    {
        // Catches Exception, so failures from the GUID factory and from writing are both printed
        // and the method returns normally.
        try
        {
            // This factory is seeded from KeyMaster in the CDMDefs class this generator was
            // compiled against, but the file written below declares KeyMaster from its own
            // literal. The two must hold the same value. Otherwise the namespace GUIDs written
            // into the new CDMDefs were derived from a different key than the one it declares, and
            // the generated testGuids() reports every namespace as differing. Change both together
            // or neither.
            GuidFactory factory          = new GuidFactory (CDMDefs.KeyMaster);
            // Each tag is derived from the same URI string that is written below as the matching
            // String constant, which lets the generated testGuids recompute and compare it.
            Guid        classTag         = factory.createGuid ("http://www.ibm.com/xmlns/swg/cdm/ClassTypes");
            Guid        attrTag          = factory.createGuid ("http://www.ibm.com/xmlns/swg/cdm/AttributeTypes");
            Guid        relnTag          = factory.createGuid ("http://www.ibm.com/xmlns/swg/cdm/RelationshipTypes");
            Guid        dataTag          = factory.createGuid ("http://www.ibm.com/xmlns/swg/cdm/DataTypes");
            Guid        modelsTag        = factory.createGuid ("http://www.ibm.com/xmlns/swg/cdm/Models");
            Guid        namerulesTag     = factory.createGuid ("http://www.ibm.com/xmlns/swg/cdm/NamingRules");
            Guid        unitsTag         = factory.createGuid ("http://www.ibm.com/xmlns/swg/cdm/Units");
            // Seeded with the NamingRules namespace GUID, so NAMESPACE_GUID depends on both
            // KeyMaster and the NamingRules URI string.
            GuidFactory namespaceFactory = new GuidFactory (namerulesTag.toByteArray());
            Guid        namespaceTag     = namespaceFactory.createGuid ("ibm-cdm:");
            // The file is opened only after every GUID has been computed, so a failure in the
            // factory leaves an existing CDMDefs.java untouched.
            FileWriter  writer           = new FileWriter (javaGenDir+"CDMDefs.java");

            generateCopyright (0, writer);
            // The file is named CDMDefs.java and declares class CDMDefs in the same package as the
            // generated lookup classes, which call its guidBytesToString.
            writer.write ("package com.ibm.cdm;\n");
            writer.write ("\n");
            writer.write ("public class CDMDefs\n");
            writer.write ("{\n");
            generateCopyright (2, writer);
            writer.write ("    // This class is meant to serve as a singleton used to carry constant\n");
            writer.write ("    // definitions used in the rest of the CDM parsers and generators.\n");
            writer.write ("\n");
            writer.write ("    // Constants for XML namespace definitions (note: interfaces are included in classes ...)\n");
            writer.write ("\n");
            writer.write ("    public static final String CLASSNS         = \"http://www.ibm.com/xmlns/swg/cdm/ClassTypes\";\n");
            // Each _GUID line stores the 16 bytes of the tag computed above, turned from text into
            // literals by compressGUID and byteArray.
            writer.write ("    public static final byte[] CLASSNS_GUID    = {"+byteArray (compressGUID (classTag.toString()))+"};\n");
            writer.write ("    public static final String ATTRNS          = \"http://www.ibm.com/xmlns/swg/cdm/AttributeTypes\";\n");
            writer.write ("    public static final byte[] ATTRNS_GUID     = {"+byteArray (compressGUID (attrTag.toString()))+"};\n");
            writer.write ("    public static final String RELNNS          = \"http://www.ibm.com/xmlns/swg/cdm/RelationshipTypes\";\n");
            writer.write ("    public static final byte[] RELNNS_GUID     = {"+byteArray (compressGUID (relnTag.toString()))+"};\n");
            writer.write ("    public static final String DTYPENS         = \"http://www.ibm.com/xmlns/swg/cdm/DataTypes\";\n");
            writer.write ("    public static final byte[] DTYPENS_GUID    = {"+byteArray (compressGUID (dataTag.toString()))+"};\n");
            writer.write ("    public static final String MODELNS         = \"http://www.ibm.com/xmlns/swg/cdm/Models\";\n");
            writer.write ("    public static final byte[] MODELNS_GUID    = {"+byteArray (compressGUID (modelsTag.toString()))+"};\n");
            writer.write ("    public static final String NAMERULENS      = \"http://www.ibm.com/xmlns/swg/cdm/NamingRules\"; \n");
            writer.write ("    public static final byte[] NAMERULENS_GUID = {"+byteArray (compressGUID (namerulesTag.toString()))+"};\n");
            writer.write ("    public static final String UNITSNS         = \"http://www.ibm.com/xmlns/swg/cdm/Units\"; \n");
            writer.write ("    public static final byte[] UNITSNS_GUID    = {"+byteArray (compressGUID (unitsTag.toString()))+"};\n");
            writer.write ("\n");
            writer.write ("    // Constants for directionality of relationships\n");
            writer.write ("\n");
            writer.write ("    public static final int    UNIDIRECTIONAL   = 0;\n");
            writer.write ("    public static final int    BIDIRECTIONAL    = 1;\n");
            writer.write ("    public static final int    UNKNOWNDIRECTION = 2;\n");
            writer.write ("\n");
            writer.write ("    // Constants for cardinality or multiplicity of relationships\n");
            writer.write ("\n");
            writer.write ("    public static final int    CARDINALITY_UNKNOWN       = -1;\n");
            writer.write ("    public static final int    CARDINALITY_ONLY_ONE      =  0;\n");
            writer.write ("    public static final int    CARDINALITY_ZERO_OR_ONE   =  1;\n");
            writer.write ("    public static final int    CARDINALITY_ONE_TO_ANY    =  2;\n");
            writer.write ("    public static final int    CARDINALITY_ZERO_TO_ANY   =  3;\n");
            writer.write ("    public static final int    CARDINALITY_ONE_TO_FIXED  =  4;\n");
            writer.write ("    public static final int    CARDINALITY_ZERO_TO_FIXED =  5;\n");
            writer.write ("\n");
            writer.write ("    // Constants for approval status of model entities\n");
            // Every filter in this generator keeps an entity when approvalStatus >= the chosen
            // level, so a higher number must mean a later stage. APPROVAL_NONE as the limit lets
            // everything through. APPROVAL_DEPRECATED sits above APPROVAL_FINAL, so deprecated
            // entities pass any limit.
            writer.write ("    // Note: These need to remain in this numeric order\n");
            writer.write ("\n");
            writer.write ("    public static final int    APPROVAL_NONE       = 0;\n");
            writer.write ("    public static final int    APPROVAL_DIRECTION  = 10;\n");
            writer.write ("    public static final int    APPROVAL_DESIGN1    = 20;\n");
            // The gaps between the values leave room for a new stage. A new number must keep the
            // order that the >= filters depend on.
            writer.write ("    public static final int    APPROVAL_DESIGN2    = 25;\n");
            writer.write ("    public static final int    APPROVAL_COMPLETE   = 100;\n");
            writer.write ("    public static final int    APPROVAL_FINAL      = 999;\n");
            writer.write ("    public static final int    APPROVAL_DEPRECATED = 1000;\n");
            writer.write ("\n");
            writer.write ("    // Constant for the master GUID used to create all others ...\n");
            writer.write ("\n");
            // Every namespace GUID in this file, and through them every entity GUID, is derived
            // from this value. It must equal the KeyMaster used by the factory at the top of this
            // method. It goes through compressGUID and byteArray, so it has to stay in the
            // hyphenated 36-character form.
            writer.write ("    public static final byte[] KeyMaster = {"+byteArray (compressGUID ("765ba611-a9a1-122a-9ae9-0000e28c7874"))+"};\n");
            writer.write ("\n");
            writer.write ("    // Constants for namespace GUID for IBM Common Data Model\n");
            writer.write ("\n");
            // Must stay equal to the string passed to namespaceFactory at the top of this method,
            // since NAMESPACE_GUID is derived from it.
            writer.write ("    public static final String NAMESPACE      = \""+"ibm-cdm:"+"\"; \n");
            writer.write ("    public static final byte[] NAMESPACE_GUID = {"+byteArray (compressGUID (namespaceTag.toString()))+"};\n");
            writer.write ("\n");
            writer.write ("    // Utility routines for converting byte arrays (of GUIDS) to the printable format\n");
            writer.write ("\n");
            writer.write ("    public static char[] vals = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };\n");
            // Same masking as in hexval. For the byte 0xA7 (-89), -89>>4 is -6, and -6&0x0f is 10,
            // so hi gives 'a' and lo gives '7'. This version uses lowercase digits.
            writer.write ("    public static char   hi (byte b) { return (vals[(b>>4)&0x0f]); }\n");
            // Masking with 0x0f keeps only the low four bits, so a negative byte still gives an
            // index from 0 to 15.
            writer.write ("    public static char   lo (byte b) { return (vals[b&0x0f]); }\n");
            writer.write ("    public static String guidBytesToString (byte[] guid)\n");
            writer.write ("    {\n");
            // Rebuilds the 36-character 8-4-4-4-12 text with hyphens at 8, 13, 18 and 23, which is
            // the layout compress() in the lookup classes expects. The array needs at least 16
            // bytes, otherwise indexing throws ArrayIndexOutOfBoundsException.
            writer.write ("        char data[] = new char[36];\n");
            // Bytes 0 to 3 give the first eight digits, bytes 4 and 5 the next four, and so on,
            // following the 8-4-4-4-12 layout.
            writer.write ("        data[0]  = hi (guid[0]);\n");
            writer.write ("        data[1]  = lo (guid[0]);\n");
            writer.write ("        data[2]  = hi (guid[1]);\n");
            writer.write ("        data[3]  = lo (guid[1]);\n");
            writer.write ("        data[4]  = hi (guid[2]);\n");
            writer.write ("        data[5]  = lo (guid[2]);\n");
            writer.write ("        data[6]  = hi (guid[3]);\n");
            writer.write ("        data[7]  = lo (guid[3]);\n");
            writer.write ("        data[8]  = '-';\n");
            writer.write ("        data[9]  = hi (guid[4]);\n");
            writer.write ("        data[10] = lo (guid[4]);\n");
            writer.write ("        data[11] = hi (guid[5]);\n");
            writer.write ("        data[12] = lo (guid[5]);\n");
            writer.write ("        data[13] = '-';\n");
            writer.write ("        data[14] = hi (guid[6]);\n");
            writer.write ("        data[15] = lo (guid[6]);\n");
            writer.write ("        data[16] = hi (guid[7]);\n");
            writer.write ("        data[17] = lo (guid[7]);\n");
            writer.write ("        data[18] = '-';\n");
            writer.write ("        data[19] = hi (guid[8]);\n");
            writer.write ("        data[20] = lo (guid[8]);\n");
            writer.write ("        data[21] = hi (guid[9]);\n");
            writer.write ("        data[22] = lo (guid[9]);\n");
            writer.write ("        data[23] = '-';\n");
            writer.write ("        data[24] = hi (guid[10]);\n");
            writer.write ("        data[25] = lo (guid[10]);\n");
            writer.write ("        data[26] = hi (guid[11]);\n");
            writer.write ("        data[27] = lo (guid[11]);\n");
            writer.write ("        data[28] = hi (guid[12]);\n");
            writer.write ("        data[29] = lo (guid[12]);\n");
            writer.write ("        data[30] = hi (guid[13]);\n");
            writer.write ("        data[31] = lo (guid[13]);\n");
            writer.write ("        data[32] = hi (guid[14]);\n");
            writer.write ("        data[33] = lo (guid[14]);\n");
            writer.write ("        data[34] = hi (guid[15]);\n");
            writer.write ("        data[35] = lo (guid[15]);\n");
            writer.write ("\n");
            writer.write ("        return (new String (data));\n");
            writer.write ("    }\n");
            writer.write ("}\n");

            // The file is complete on disk only after this close.
            writer.close();
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Writes one bundle for a whole entity table, as a properties file or as an XML message file
     * depending on format. Each key is a prefix (NAME_, LABEL_, SHORTLABEL_, DESCRIPTION_,
     * BASEUNIT_, CATEGORY_) plus the compressed GUID, with _<index> added for enumeration values.
     * Only entities at or above the limit that are not dummies get entries.
     */
    public void generateResourceBundle (Hashtable entities, String name)
    {
        // Only IOException is caught. A table holding a value that is not an entity fails with
        // ClassCastException in the caller.
        try
        {
            // The writer is opened below, once the format has chosen both the directory and the
            // file type.
            FileWriter writer = null;
            String   dirname = null;

            // TMS output lands directly in javaGenDir. Properties output goes into the directory
            // path of the package named in the generated ResourceBundle base name, which is where
            // getBundle looks for it. Any format value other than FORMAT_TMS takes the properties
            // path.
            if (format == FORMAT_TMS) dirname = javaGenDir;
            else                      dirname = javaGenDir+"com"+File.separator+"ibm"+File.separator+"cdm"+File.separator;

            // Matters for the properties path, whose package subdirectories may not exist yet. For
            // TMS this is javaGenDir again.
            File file = new File (dirname);
            if (file.exists() == false) file.mkdirs();

            if (format == FORMAT_TMS)
            {
                // Uses the same <name>Properties base as the properties file, with an .xml
                // extension.
                writer = new FileWriter (dirname + name + "Properties.xml");
                writer.write ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
                writer.write ("<!DOCTYPE TMSSource SYSTEM \"tms.dtd\">\n");
                // The name attribute repeats the bundle base used in the file name, for example
                // CDMClassProperties.
                writer.write ("<TMSSource name=\"" + name + "Properties\" tmsVersion=\"1.0\" xml:lang=\"en\">\n");
                generateCopyright (3, writer);
                writer.write ("    <!--=====================================================================-->\n");
                writer.write ("    <!--                                                                     -->\n");
                writer.write ("    <!--    The above copyright notice applies to this XML file as well      -->\n");
                writer.write ("    <!--      as any other source/text files generated from this file.       -->\n");
                writer.write ("    <!--                                                                     -->\n");
                writer.write ("    <!--    In the remainder of this file, the <LabelText> items for each    -->\n");
                writer.write ("    <!--    entity should be translated if they correspond to a LABEL or a   -->\n");
                writer.write ("    <!--    DESCRIPTION.  <LabelText> items for NAME entries should not be   -->\n");
                writer.write ("    <!--    translated (these correspond to the architected constant names   -->\n");
                writer.write ("    <!--    of the entities).                                                -->\n");
                writer.write ("    <!--                                                                     -->\n");
                writer.write ("    <!--=====================================================================-->\n");
            }
            else writer = new FileWriter (dirname + name + "Properties.properties");

            // Entities are written in Hashtable order. Bundle lookups go by key, so the order has
            // no effect on the generated classes.
            for (Enumeration e=entities.elements(); e.hasMoreElements(); )
            {
                CDMEntity entity = (CDMEntity) e.nextElement();
                // Uses the same approval and dummy tests as the constants in generate, so every
                // constant the lookup classes declare has its NAME_ key here.
                if ((entity.approvalStatus >= chosenApprovalLevel) && (entity.isDummy == false))
                {
                    if (format == FORMAT_TMS)
                    {
                        writer.write ("\n");
                        writer.write ("    <!--=====================================================================-->\n");
                        writer.write ("    <!-- " + name + ": " + entity.name + " -->\n");
                        writer.write ("    <!--=====================================================================-->\n");
                        // The XML form wraps each key and value in a Label element with an ID
                        // attribute, one element per key.
                        writer.write ("    <Label ID=\"NAME_" + compressGUID (entity.guid.toString()) + "\">\n");
                        writer.write ("        <LabelText>" + entity.name + "</LabelText>\n");
                        writer.write ("    </Label>\n");
                    }
                    else writer.write ("NAME_"+compressGUID (entity.guid.toString())+"="+entity.name+"\n");

                    // Labels, short labels and descriptions go through cleanDesc; names are
                    // written as they are.
                    if ((entity.label != null) && (entity.label.length() > 0))
                    {
                    	if (format == FORMAT_TMS)
                    	{
	                        writer.write ("    <Label ID=\"LABEL_" + compressGUID (entity.guid.toString()) + "\">\n");
    	                    writer.write ("        <LabelText>" + cleanDesc (entity.label, entity) + "</LabelText>\n");
        	                writer.write ("    </Label>\n");
                    	}
                    	else writer.write ("LABEL_"+compressGUID (entity.guid.toString())+"="+cleanDesc (entity.label, entity)+"\n");
                	}
	                else
    	            {
                    	if (format == FORMAT_TMS)
                    	{
	                        writer.write ("    <Label ID=\"LABEL_" + compressGUID (entity.guid.toString()) + "\">\n");
    	                    writer.write ("        <LabelText></LabelText>\n");
        	                writer.write ("    </Label>\n");
                    	}
                    	else writer.write ("LABEL_"+compressGUID (entity.guid.toString())+"=\n");
                        // Logged at FINE, so entities without labels pass silently under the
                        // default logging level.
                        log.fine ("Warning: " + entity.typeName() + " " + entity.name + " has a null label ...\n");
                    }

                    // Short labels follow the same pattern: cleaned text when present, an empty
                    // entry otherwise.
                    if ((entity.shortLabel != null) && (entity.shortLabel.length() > 0))
                    {
                    	if (format == FORMAT_TMS)
                    	{
	                        writer.write ("    <Label ID=\"SHORTLABEL_" + compressGUID (entity.guid.toString()) + "\">\n");
    	                    writer.write ("        <LabelText>" + cleanDesc (entity.shortLabel, entity) + "</LabelText>\n");
        	                writer.write ("    </Label>\n");
                    	}
                    	else writer.write ("SHORTLABEL_"+compressGUID (entity.guid.toString())+"="+cleanDesc (entity.shortLabel, entity)+"\n");
                	}
	                else
    	            {
                    	if (format == FORMAT_TMS)
                    	{
	                        writer.write ("    <Label ID=\"SHORTLABEL_" + compressGUID (entity.guid.toString()) + "\">\n");
    	                    writer.write ("        <LabelText></LabelText>\n");
        	                writer.write ("    </Label>\n");
                    	}
                    	else writer.write ("SHORTLABEL_"+compressGUID (entity.guid.toString())+"=\n");
                        log.fine ("Warning: " + entity.typeName() + " " + entity.name + " has a null label ...\n");
                    }

                    // The model's comment field supplies the DESCRIPTION_ entry.
                    if ((entity.comment != null) && (entity.comment.length() > 0))
                    {
                    	if (format == FORMAT_TMS)
                    	{
	                        writer.write ("    <Label ID=\"DESCRIPTION_" + compressGUID (entity.guid.toString()) + "\">\n");
    	                    writer.write ("        <LabelText>" + cleanDesc (entity.comment, entity) + "</LabelText>\n");
        	                writer.write ("    </Label>\n");
                    	}
                    	else writer.write ("DESCRIPTION_"+compressGUID (entity.guid.toString())+"="+cleanDesc (entity.comment, entity)+"\n");
                	}
	                else
    	            {
                    	if (format == FORMAT_TMS)
                    	{
	                        writer.write ("    <Label ID=\"DESCRIPTION_" + compressGUID (entity.guid.toString()) + "\">\n");
    	                    writer.write ("        <LabelText></LabelText>\n");
        	                writer.write ("    </Label>\n");
                    	}
                    	else writer.write ("DESCRIPTION_"+compressGUID (entity.guid.toString())+"=\n");
                        log.fine ("Warning: " + entity.typeName() + " " + entity.name + " has a null description ...\n");
                    }

                    // Checked on every entity, so only the enumeration table produces value
                    // entries; other tables pass through unchanged.
                    if (entity instanceof CDMEnumeration)
                    {
                        CDMEnumeration enumeration = (CDMEnumeration) entity;

                        // An enumeration with no values gets no value entries and, in TMS format,
                        // no values heading.
                        if (enumeration.values.size() > 0)
                        {
                        	if (format == FORMAT_TMS)
                        	{
		                        writer.write ("\n");
    		                    writer.write ("        <!-- " + entity.name + " Values -->\n");
                        	}

                            // Values are keyed by their position i in the values list, with no
                            // approval filter here. generate() emits the enumeration int constants
                            // from the same index. It skips unapproved values but does not
                            // renumber the rest, so constant K and the key NAME_<guid>_K always
                            // refer to the same value. Reordering the list changes every later
                            // number.
                            for (int i=0; i<enumeration.values.size(); i++)
                            {
                                // elementAt means values is read as a Vector here.
                                CDMEnumeration.Value valueObject = (CDMEnumeration.Value) enumeration.values.elementAt(i);
                                // cleanDesc returns an empty string for null or blank input, so a
                                // value with no label or description gets an empty entry rather
                                // than none.
                                String               valueName   = cleanDesc (valueObject.stringValue,  enumeration);
                                String               valueLabel  = cleanDesc (valueObject.label,        enumeration);
                                String               valueSlabel = cleanDesc (valueObject.shortLabel,   enumeration);
                                String               valueDesc   = cleanDesc (valueObject.comment,      enumeration);

                            	if (format == FORMAT_TMS)
                            	{
			                        writer.write ("\n");
            			            // The TMS value keys have the same form as the properties
            			            // keys, so both formats serve the same generated lookups.
            			            writer.write ("        <Label ID=\"NAME_" + compressGUID(entity.guid.toString()) + "_" + i + "\">\n");
               	        		    writer.write ("            <LabelText>" + valueName + "</LabelText>\n");
                   	    		    writer.write ("        </Label>\n");
                   	    		    writer.write ("        <Label ID=\"LABEL_" + compressGUID(entity.guid.toString()) + "_" + i + "\">\n");
                           		    writer.write ("            <LabelText>" + valueLabel + "</LabelText>\n");
                           		    writer.write ("        </Label>\n");
                           		    writer.write ("        <Label ID=\"SHORTLABEL_" + compressGUID(entity.guid.toString()) + "_" + i + "\">\n");
                           		    writer.write ("            <LabelText>" + valueSlabel + "</LabelText>\n");
                           		    writer.write ("        </Label>\n");
                           		    writer.write ("        <Label ID=\"DESCRIPTION_" + compressGUID(entity.guid.toString()) + "_" + i + "\">\n");
                           		    writer.write ("            <LabelText>" + valueDesc + "</LabelText>\n");
                           		    writer.write ("        </Label>\n");
                           		}
                           		else
                           		{
			                        // Example: an enumeration with values Up and Down gives
			                        // NAME_<guid>_0=Up and NAME_<guid>_1=Down, each followed by
			                        // its LABEL_, SHORTLABEL_ and DESCRIPTION_ lines.
			                        writer.write ("NAME_"+compressGUID(entity.guid.toString())+"_"+i+"="+valueName+"\n");
			                        writer.write ("LABEL_"+compressGUID(entity.guid.toString())+"_"+i+"="+valueLabel+"\n");
			                        writer.write ("SHORTLABEL_"+compressGUID(entity.guid.toString())+"_"+i+"="+valueSlabel+"\n");
			                        writer.write ("DESCRIPTION_"+compressGUID(entity.guid.toString())+"_"+i+"="+valueDesc+"\n");
                           		}
                            }
                        }
                    }

                    if (entity instanceof CDMUnit)
                    {
                        // The cast is guarded by the instanceof test above. Base and category come
                        // from the unit's own fields.
                        CDMUnit unit = (CDMUnit) entity;
                        if (format == FORMAT_TMS)
                        {
	                        writer.write ("\n");
    	                    writer.write ("        <Label ID=\"BASEUNIT_" + compressGUID(entity.guid.toString()) + "\">\n");
        	                writer.write ("            <LabelText>" + unit.base + "</LabelText>\n");
                	        writer.write ("        </Label>\n");
                	        writer.write ("        <Label ID=\"CATEGORY_" + compressGUID(entity.guid.toString()) + "\">\n");
                	        writer.write ("            <LabelText>" + unit.category + "</LabelText>\n");
                	        writer.write ("        </Label>\n");
            	        }
            	        else
            	        {
                        	// Written without cleanDesc, so the value appears exactly as stored in
                        	// the model.
                        	writer.write ("BASEUNIT_"+compressGUID(entity.guid.toString())+"="+unit.base+"\n");
                        	writer.write ("CATEGORY_"+compressGUID(entity.guid.toString())+"="+unit.category+"\n");
                        }
                    }
                }
            }

            // Only the XML format needs a closing element; both formats close the writer here.
            if (format == FORMAT_TMS)
            {
                writer.write ("</TMSSource>\n");
            }
            writer.close();
        }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Writes the private test methods that generateTest's main() calls. Each entry of the class,
     * interface, attribute, relationship and enumeration lists is a Vector; only its first element
     * is tested, and null or empty groups are skipped. Datatypes and units are read straight from
     * their GUID tables.
     */
    public void generateNLSTestRecords (FileWriter writer)
    {
        // Progress goes to standard output, unlike main, which reports to standard error.
        System.out.println ("Generating NLS Test Records");

        try
        {
            // One variable serves every loop below; each group is read only for its first element.
            Vector group;

            //--------------------------------------------------------------------------------
            // GENERATE THE TEST METHODS FOR CLASSES
            //--------------------------------------------------------------------------------
            System.out.println ("  -- class NLS test records");

            // Each section opens a private method, adds one line per entity, then prints that
            // method's total and closes the method.
            writer.write ("\n");
            writer.write ("    private void testClasses()\n");
            writer.write ("    {\n");
            writer.write ("        int totalErrors = 0;\n");
            writer.write ("        System.out.println (\"- Testing Class NLS Translations ...\");\n");

            for (Enumeration e = metadata.classList.elements(); e.hasMoreElements(); )
            {
                 group = (Vector) e.nextElement();
                 if ((group != null) && (group.size() > 0))
                 {
                     CDMEntity thing = (CDMEntity) group.get(0);
                     if ((thing.approvalStatus >= chosenApprovalLevel) && (thing.isDummy == false))
                     {
                        String item_name = thing.name.replace ('/','.');
                        writer.write ("        totalErrors += testNLSClassName       (com.ibm.cdm.CDMClasses." + item_name + ", \"" + thing.name + "\");\n");
                        // A null label is passed as an empty string, so the generated check
                        // expects the name fallback.
                        writer.write ("        totalErrors += testNLSClassLabel      (com.ibm.cdm.CDMClasses." + item_name + ", \"" + thing.name + "\", \"" + (thing.label == null ? "" : thing.label) + "\");\n");
                        writer.write ("        totalErrors += testNLSClassShortLabel (com.ibm.cdm.CDMClasses." + item_name + ", \"" + thing.name + "\", \"" + thing.shortLabel + "\");\n");
                        // Descriptions pass through cleanDesc here and when the bundle is written.
                        // The same transformation on both sides is what lets the string comparison
                        // in the generated test succeed. cleanDesc also turns '"' into '\'', so
                        // the text cannot end the generated string literal early.
                        writer.write ("        totalErrors += testNLSClassDesc       (com.ibm.cdm.CDMClasses." + item_name + ", \"" + thing.name + "\", \"" + cleanDesc (thing.comment, thing) + "\");\n");
                     }
                 }
            }
            writer.write ("        System.out.println (\"- Class NLS translations complete ... \" + totalErrors + \" errors found\");\n");
            writer.write ("    }\n");

            //--------------------------------------------------------------------------------
            // GENERATE THE INTERFACE TESTS
            //--------------------------------------------------------------------------------
            System.out.println ("  -- interface NLS test records");

            writer.write ("\n");
            writer.write ("    private void testInterfaces()\n");
            writer.write ("    {\n");
            writer.write ("        int totalErrors = 0;\n");
            writer.write ("        System.out.println (\"- Testing Interface NLS Translations ...\");\n");

            // Interfaces are filtered exactly as classes are, including the dummy test.
            for (Enumeration e = metadata.interfaceList.elements(); e.hasMoreElements(); )
            {
                 group = (Vector) e.nextElement();
                 if ((group != null) && (group.size() > 0))
                 {
                     CDMEntity thing = (CDMEntity) group.get(0);
                     if ((thing.approvalStatus >= chosenApprovalLevel) && (thing.isDummy == false))
                     {
                        String item_name = thing.name.replace ('/','.');
                        writer.write ("        totalErrors += testNLSInterfaceName       (com.ibm.cdm.CDMInterfaces." + item_name + ", \"" + thing.name + "\");\n");
                        writer.write ("        totalErrors += testNLSInterfaceLabel      (com.ibm.cdm.CDMInterfaces." + item_name + ", \"" + thing.name + "\", \"" + thing.label      + "\");\n");
                        writer.write ("        totalErrors += testNLSInterfaceShortLabel (com.ibm.cdm.CDMInterfaces." + item_name + ", \"" + thing.name + "\", \"" + thing.shortLabel + "\");\n");
                        writer.write ("        totalErrors += testNLSInterfaceDesc       (com.ibm.cdm.CDMInterfaces." + item_name + ", \"" + thing.name + "\", \"" + cleanDesc (thing.comment, thing) + "\");\n");
                     }
                 }
            }
            writer.write ("        System.out.println (\"- Interface NLS translations complete ... \" + totalErrors + \" errors found\");\n");
            writer.write ("    }\n");

            //--------------------------------------------------------------------------------
            // GENERATE THE ATTRIBUTE TESTS
            //--------------------------------------------------------------------------------
            System.out.println ("  -- attribute NLS test records");

            writer.write ("\n");
            writer.write ("    private void testAttributes()\n");
            writer.write ("    {\n");
            writer.write ("        int totalErrors = 0;\n");
            writer.write ("        System.out.println (\"- Testing Attribute NLS Translations ...\");\n");

            // Attributes are filtered by approval alone, as in generateTestRecords.
            for (Enumeration e = metadata.attributeList.elements(); e.hasMoreElements(); )
            {
                 group = (Vector) e.nextElement();
                 if ((group != null) && (group.size() > 0))
                 {
                     CDMEntity thing = (CDMEntity) group.get(0);
                     if (thing.approvalStatus >= chosenApprovalLevel)
                     {
                        String item_name = thing.name.replace ('/','.');
                        writer.write ("        totalErrors += testNLSAttributeName       (com.ibm.cdm.CDMAttributes." + item_name + ", \"" + thing.name + "\");\n");
                        writer.write ("        totalErrors += testNLSAttributeLabel      (com.ibm.cdm.CDMAttributes." + item_name + ", \"" + thing.name + "\", \"" + thing.label      + "\");\n");
                        writer.write ("        totalErrors += testNLSAttributeShortLabel (com.ibm.cdm.CDMAttributes." + item_name + ", \"" + thing.name + "\", \"" + thing.shortLabel + "\");\n");
                        writer.write ("        totalErrors += testNLSAttributeDesc       (com.ibm.cdm.CDMAttributes." + item_name + ", \"" + thing.name + "\", \"" + cleanDesc (thing.comment, thing) + "\");\n");
                     }
                 }
            }
            writer.write ("        System.out.println (\"- Attribute NLS translations complete ... \" + totalErrors + \" errors found\");\n");
            writer.write ("    }\n");

            //--------------------------------------------------------------------------------
            // GENERATE THE RELATIONSHIP TESTS
            //--------------------------------------------------------------------------------
            System.out.println ("  -- relationship NLS test records");

            writer.write ("\n");
            writer.write ("    private void testRelationships()\n");
            writer.write ("    {\n");
            writer.write ("        int totalErrors = 0;\n");
            writer.write ("        System.out.println (\"- Testing Relationship NLS Translations ...\");\n");

            for (Enumeration e = metadata.relationshipList.elements(); e.hasMoreElements(); )
            {
                 group = (Vector) e.nextElement();
                 if ((group != null) && (group.size() > 0))
                 {
                     CDMEntity thing = (CDMEntity) group.get(0);
                     if (thing.approvalStatus >= chosenApprovalLevel)
                     {
                        String item_name = thing.name.replace ('/','.');
                        writer.write ("        totalErrors += testNLSRelationshipName       (com.ibm.cdm.CDMRelationships." + item_name + ", \"" + thing.name + "\");\n");
                        writer.write ("        totalErrors += testNLSRelationshipLabel      (com.ibm.cdm.CDMRelationships." + item_name + ", \"" + thing.name + "\", \"" + thing.label      + "\");\n");
                        writer.write ("        totalErrors += testNLSRelationshipShortLabel (com.ibm.cdm.CDMRelationships." + item_name + ", \"" + thing.name + "\", \"" + thing.shortLabel + "\");\n");
                        writer.write ("        totalErrors += testNLSRelationshipDesc       (com.ibm.cdm.CDMRelationships." + item_name + ", \"" + thing.name + "\", \"" + cleanDesc (thing.comment, thing) + "\");\n");
                     }
                 }
            }
            writer.write ("        System.out.println (\"- Relationship NLS translations complete ... \" + totalErrors + \" errors found\");\n");
            writer.write ("    }\n");

            //--------------------------------------------------------------------------------
            // GENERATE THE DATATYPE TESTS
            //--------------------------------------------------------------------------------
            System.out.println ("  -- primitive datatype NLS test records");

            writer.write ("\n");
            writer.write ("    private void testDatatypes()\n");
            writer.write ("    {\n");
            writer.write ("        int totalErrors = 0;\n");
            writer.write ("        System.out.println (\"- Testing Primitive Datatype NLS Translations ...\");\n");

            // Datatypes are read directly from primitiveTypesByGuid rather than from a grouped
            // list.
            for (Enumeration e = metadata.primitiveTypesByGuid.elements(); e.hasMoreElements(); )
            {
                 CDMEntity thing = (CDMEntity) e.nextElement();
                 if (thing.approvalStatus >= chosenApprovalLevel)
                 {
                    String item_name = thing.name.replace ('/','.');
                    writer.write ("        totalErrors += testNLSDatatypeName       (com.ibm.cdm.CDMDatatypes." + item_name + ", \"" + thing.name + "\");\n");
                    writer.write ("        totalErrors += testNLSDatatypeDesc       (com.ibm.cdm.CDMDatatypes." + item_name + ", \"" + thing.name + "\", \"" + cleanDesc (thing.comment, thing) + "\");\n");
                 }
            }
            writer.write ("        System.out.println (\"- Primitive Datatype NLS translations complete ... \" + totalErrors + \" errors found\");\n");
            writer.write ("    }\n");

            //--------------------------------------------------------------------------------
            // GENERATE THE UNIT TESTS
            //--------------------------------------------------------------------------------
            System.out.println ("  -- unit NLS test records");

            writer.write ("\n");
            writer.write ("    private void testUnits()\n");
            writer.write ("    {\n");
            writer.write ("        int totalErrors = 0;\n");
            writer.write ("        System.out.println (\"- Testing Units NLS Translations ...\");\n");

            for (Enumeration e = metadata.unitsByGuid.elements(); e.hasMoreElements(); )
            {
                 // Cast to CDMUnit because base and category are read below, so unitsByGuid must
                 // hold only units.
                 CDMUnit thing = (CDMUnit) e.nextElement();
                 if (thing.approvalStatus >= chosenApprovalLevel)
                 {
                    String item_name = thing.name.replace ('/','.');
                    writer.write ("        totalErrors += testNLSUnitName       (com.ibm.cdm.CDMUnits." + item_name + ", \"" + thing.name + "\");\n");
                    writer.write ("        totalErrors += testNLSUnitLabel      (com.ibm.cdm.CDMUnits." + item_name + ", \"" + thing.name + "\", \"" + thing.label      + "\");\n");
                    writer.write ("        totalErrors += testNLSUnitShortLabel (com.ibm.cdm.CDMUnits." + item_name + ", \"" + thing.name + "\", \"" + thing.shortLabel + "\");\n");
                    writer.write ("        totalErrors += testNLSUnitBase       (com.ibm.cdm.CDMUnits." + item_name + ", \"" + thing.name + "\", \"" + thing.base + "\");\n");
                    writer.write ("        totalErrors += testNLSUnitCategory   (com.ibm.cdm.CDMUnits." + item_name + ", \"" + thing.name + "\", \"" + thing.category + "\");\n");
                 }
            }
            writer.write ("        System.out.println (\"- Units NLS translations complete ... \" + totalErrors + \" errors found\");\n");
            writer.write ("    }\n");

            //--------------------------------------------------------------------------------
            // GENERATE THE ENUMERATION TESTS
            //--------------------------------------------------------------------------------
            System.out.println ("  -- enumeration NLS test records");

            writer.write ("\n");
            writer.write ("    private void testEnumerations()\n");
            writer.write ("    {\n");
            writer.write ("        int totalErrors = 0;\n");
            writer.write ("        System.out.println (\"- Testing Enumeration NLS Translations ...\");\n");

            for (Enumeration e = metadata.enumerationList.elements(); e.hasMoreElements(); )
            {
                 group = (Vector) e.nextElement();
                 if ((group != null) && (group.size() > 0))
                 {
                     CDMEntity thing = (CDMEntity) group.get(0);
                     if (thing.approvalStatus >= chosenApprovalLevel)
                     {
                        String item_name = thing.name.replace ('/','.');
                        writer.write ("        totalErrors += testNLSEnumerationName          (com.ibm.cdm.CDMEnumerations." + item_name + ", \"" + thing.name + "\");\n");
                        writer.write ("        totalErrors += testNLSEnumerationLabel         (com.ibm.cdm.CDMEnumerations." + item_name + ", \"" + thing.name + "\", \"" + thing.label      + "\");\n");
                        writer.write ("        totalErrors += testNLSEnumerationShortLabel    (com.ibm.cdm.CDMEnumerations." + item_name + ", \"" + thing.name + "\", \"" + thing.shortLabel + "\");\n");
                        writer.write ("        totalErrors += testNLSEnumerationDesc          (com.ibm.cdm.CDMEnumerations." + item_name + ", \"" + thing.name + "\", \"" + cleanDesc (thing.comment, thing) + "\");\n");

                        // The cast needs the first element of every enumerationList group to be a
                        // CDMEnumeration.
                        CDMEnumeration enumeration = (CDMEnumeration) thing;
                        // Tests every value, approved or not, matching generateResourceBundle,
                        // which also writes keys for all values.
                        for (int i=0; i<enumeration.values.size(); i++)
                        {
                            CDMEnumeration.Value valueObject = (CDMEnumeration.Value) enumeration.values.elementAt(i);
                            String               valueName   = cleanDesc (valueObject.stringValue,                            enumeration);
                            String               valueLabel  = cleanDesc (valueObject.label,                                  enumeration);
                            String               valueSlabel = cleanDesc (valueObject.shortLabel,                             enumeration);
                            String               valueDesc   = cleanDesc (valueObject.comment,                                enumeration);

                            // The index i becomes the val argument of the generated call, matching
                            // the suffix that generateResourceBundle put on the keys.
                            writer.write ("        totalErrors += testNLSEnumerationValName       (com.ibm.cdm.CDMEnumerations." + item_name + ", " + i + ", \"" + thing.name + "\", \"" + valueName   + "\");\n");
                            writer.write ("        totalErrors += testNLSEnumerationValLabel      (com.ibm.cdm.CDMEnumerations." + item_name + ", " + i + ", \"" + thing.name + "\", \"" + valueLabel  + "\");\n");
                            writer.write ("        totalErrors += testNLSEnumerationValShortLabel (com.ibm.cdm.CDMEnumerations." + item_name + ", " + i + ", \"" + thing.name + "\", \"" + valueSlabel + "\");\n");
                            writer.write ("        totalErrors += testNLSEnumerationValDesc       (com.ibm.cdm.CDMEnumerations." + item_name + ", " + i + ", \"" + thing.name + "\", \"" + valueDesc   + "\");\n");
                        }
                     }
                 }
            }
            writer.write ("        System.out.println (\"- Enumeration NLS translations complete ... \" + totalErrors + \" errors found\");\n");
            writer.write ("    }\n");
        }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * All four cross-reference classes are written into javaGenDir and refer to CDMClasses
     * constants, so CDMClasses must be generated as well.
     */
    public void generateXrefs ()
    {
        // Each call writes its own file and keeps its own working lists, so the four can run in
        // any order.
        generateClassAttributeXref();
        generateClassInterfaceXref();
        generateClassRelationshipAsSourceXref();
        generateClassRelationshipAsTargetXref();
    }

    /**
     * Makes two passes over classList with the same filter. The first writes a static byte[][] per
     * class; the second writes the constructor lines that put those arrays into contents. The
     * filters must stay identical, or the constructor refers to an array that was never declared.
     */
    public void generateClassAttributeXref()
    {
        // Only IOException is caught.
        try
        {
            // Creates javaGenDir if it is absent, independently of initialize.
            File dir = new File (javaGenDir);
            if (dir.exists() == false) dir.mkdirs();
            FileWriter writer    = new FileWriter (javaGenDir+"CDMClassAttributeXref.java");
            // Reused for every class; it is cleared before the metadata is asked for each class's
            // attributes.
            Vector     attrs     = new Vector();

            generateCopyright (0, writer);
            writer.write ("package com.ibm.cdm;\n");
            writer.write ("\n");
            writer.write ("import java.util.ArrayList;\n");
            writer.write ("import java.util.Hashtable;\n");
            writer.write ("import com.ibm.cdb.guid.Guid;\n");
            writer.write ("import com.ibm.cdb.guid.GuidFactory;\n");
            writer.write ("import com.ibm.cdm.CDMDefs;\n");
            writer.write ("\n");
            writer.write ("/** This class contains the cross-reference information concerning which attributes\n");
            writer.write (" ** are contained in which classes in the Common Data Model.   This class is a subclass\n");
            writer.write (" ** of java.util.Hashtable, and the keys of the derived Hashtable are the GUIDs of\n");
            writer.write (" ** each class in the CDM.  The elements of the Hashtable are arrays of the byte[]\n");
            writer.write (" ** representations of the GUIDs that correspond to the attributes defined for that\n");
            writer.write (" ** class, after all superclass inheritance and interface inclusion has been resolved.\n");
            writer.write (" **\n");
            writer.write (" ** This class can be used in one of two ways.  If the intent is to determine all of\n");
            writer.write (" ** the attributes that are valid for a particular class, then lookup the GUID for the\n");
            writer.write (" ** class using the get(Object o) method in the Hashtable class, retrieve the array\n");
            writer.write (" ** of attribute GUIDs, and cycle through the array.   If the intent is to determine\n");
            writer.write (" ** if a particular attribute is valid for a particular class, use the utility function\n");
            writer.write (" ** isValid() defined in this class.  It will return a boolean expressing the validity\n");
            writer.write (" ** of the class/attribute combination.\n");
            writer.write (" */\n");
            writer.write ("public class CDMClassAttributeXref\n");
            writer.write ("{\n");

            generateCopyright (2, writer);
            // In the generated class, factory is static but reassigned by every constructor call;
            // contents belongs to each instance.
            writer.write ("    private static GuidFactory factory  = null;\n");
            writer.write ("    private        Hashtable   contents = null;\n");
            writer.write ("    \n");

            // First pass: one private static array per class that passes the filter.
            for (Enumeration enum1=metadata.classList.elements(); enum1.hasMoreElements();)
            {
                Vector group = (Vector) enum1.nextElement();
                if ((group != null) && (group.size() > 0))
                {
                    // Cast to CDMClass, so each group in classList must start with a class.
                    CDMClass thing = (CDMClass) group.get(0);
                    if ((thing.approvalStatus >= chosenApprovalLevel) && (thing.isDummy == false))
                    {
                        attrs.clear();
                        // attrs is reused for every class and cleared first, so only this class's
                        // attributes are in it.
                        metadata.getAttributesForClass (thing, attrs, true);
                        // The array name uses '_' because '.' cannot appear in a field name:
                        // pkg/Name gives pkg_Name_Attrs. The constant reference uses '.' to reach
                        // the nested package class, as in CDMClasses.pkg.Name. The count in the
                        // leading comment is the total before approval filtering, so it can exceed
                        // the entries written.
                        writer.write ("    /* "+attrs.size()+" */\tprivate static final byte[][] "+(thing.name.replace ('/', '_'))+"_Attrs = {");
                        for (int i=0,j=0; i<attrs.size(); i++)
                        {
                            // Each element is a Characteristic wrapper whose entity field holds
                            // the attribute itself.
                            CDMAttribute attr = (CDMAttribute) ((CDMMetadata.Characteristic)(attrs.elementAt(i))).entity;
                            // An attribute is filtered on its own approval status, apart from the
                            // class's.
                            if (attr.approvalStatus >= chosenApprovalLevel)
                            {
                                // j counts only the entries actually written, so commas stay
                                // correct when some are skipped. A class whose attributes are all
                                // filtered out gets "{ }", an empty array that still compiles.
                                if (j++ != 0) writer.write (",");
                                writer.write (" CDMAttributes."+attr.name);
                            }
                        }
                        writer.write (" };\n");
                    }
                }
            }

            writer.write ("\n");
            writer.write ("   /** The only constructor defined for this class, it loads the metadata information\n");
            writer.write ("    ** into the Hashtable.   Note that while it is possible to update the information in\n");
            writer.write ("    ** the Hashtable after the constructor is called, this is highly discouraged, since\n");
            writer.write ("    ** the cross-reference information will no longer reflect the contents of the\n");
            writer.write ("    ** Common Data Model.\n");
            writer.write ("    */\n");
            writer.write ("    public CDMClassAttributeXref()\n");
            writer.write ("    {\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            factory  = new GuidFactory (CDMDefs.CLASSNS_GUID); \n");
            // Each instance gets its own table, filled entirely by the lines written below.
            writer.write ("            contents = new Hashtable();\n");

            // Second pass over classList, in the same order and with the same filter as the first.
            for (Enumeration enum1=metadata.classList.elements(); enum1.hasMoreElements();)
            {
                Vector group = (Vector) enum1.nextElement();
                if ((group != null) && (group.size() > 0))
                {
                    CDMClass thing = (CDMClass) group.get(0);
					if ((thing.approvalStatus >= chosenApprovalLevel) && (thing.isDummy == false))
                    {
                        // Keys are Guid objects built through the CLASSNS factory. isValid and
                        // get(byte[]) rebuild their lookup key with the same factory, so keys
                        // written any other way would never be found.
                        writer.write ("            contents.put (factory.createGuid (CDMClasses."+(thing.name.replace ('/', '.'))+"), "+(thing.name.replace ('/', '_'))+"_Attrs);\n");
                    }
                }
            }

            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("    }\n");

            genIsValidFunction (writer);

            writer.write ("}\n");
            writer.close();
        }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Follows the same two-pass pattern as the attribute cross-reference: arrays first, then
     * constructor lines. Both passes must use the same class filter.
     */
    public void generateClassInterfaceXref()
    {
        try
        {
            File dir = new File (javaGenDir);
            if (dir.exists() == false) dir.mkdirs();
            // The class written here keeps the same field and constructor layout as the attribute
            // cross-reference.
            FileWriter writer    = new FileWriter (javaGenDir+"CDMClassInterfaceXref.java");
            // Reused across classes and cleared before each one, like attrs.
            Vector     intfs     = new Vector();

            generateCopyright (0, writer);
            writer.write ("package com.ibm.cdm;\n");
            writer.write ("\n");
            writer.write ("import java.util.ArrayList;\n");
            writer.write ("import java.util.Hashtable;\n");
            writer.write ("import com.ibm.cdb.guid.Guid;\n");
            writer.write ("import com.ibm.cdb.guid.GuidFactory;\n");
            writer.write ("import com.ibm.cdm.CDMDefs;\n");
            writer.write ("\n");
            writer.write ("/** This class contains the cross-reference information concerning which interfaces\n");
            writer.write (" ** are implemented by which classes in the Common Data Model.   This class is a subclass\n");
            writer.write (" ** of java.util.Hashtable, and the keys of the derived Hashtable are the GUIDs of\n");
            writer.write (" ** each class in the CDM.  The elements of the Hashtable are arrays of the byte[]\n");
            writer.write (" ** representations of the GUIDs that correspond to the interfaces defined for that\n");
            writer.write (" ** class, after all superclass inheritance has been resolved.\n");
            writer.write (" **\n");
            writer.write (" ** This class can be used in one of two ways.  If the intent is to determine all of\n");
            writer.write (" ** the interfaces included in a particular class, then lookup the GUID for the\n");
            writer.write (" ** class using the get(Object o) method in the Hashtable class, retrieve the array\n");
            writer.write (" ** of interface GUIDs, and cycle through the array.   If the intent is to determine\n");
            writer.write (" ** if a particular interface is included in a particular class, use the utility function\n");
            writer.write (" ** isValid() defined in this class.  It will return a boolean expressing the validity\n");
            writer.write (" ** of the class/interface combination.\n");
            writer.write (" */\n");
            writer.write ("public class CDMClassInterfaceXref\n");
            writer.write ("{\n");

            generateCopyright (2, writer);
            writer.write ("    private static GuidFactory factory  = null;\n");
            writer.write ("    private        Hashtable   contents = null;\n");
            writer.write ("    \n");

            for (Enumeration enum1=metadata.classList.elements(); enum1.hasMoreElements();)
            {
                Vector group = (Vector) enum1.nextElement();
                if ((group != null) && (group.size() > 0))
                {
                    CDMClass thing = (CDMClass) group.get(0);
					if ((thing.approvalStatus >= chosenApprovalLevel) && (thing.isDummy == false))
                    {
                        intfs.clear();
                        metadata.getInterfacesForClass (thing, intfs, true);
                        // Unlike the attribute arrays, these declarations carry no count comment.
                        writer.write ("    private static final byte[][] "+(thing.name.replace ('/', '_'))+"_Intfs = {");

                        for (int i=0,j=0; i<intfs.size(); i++)
                        {
                            // Unwraps the Characteristic to reach the interface entity; its own
                            // approval status decides inclusion.
                            CDMInterface intface = (CDMInterface) ((CDMMetadata.Characteristic)(intfs.elementAt(i))).entity;
				            if (intface.approvalStatus >= chosenApprovalLevel)
			                {
                                if (j++ != 0) writer.write (",");
                                // '/' becomes '.' here, so interfaces inside packages are reached
                                // through their nested class in CDMInterfaces.
                                writer.write (" CDMInterfaces."+(intface.name.replace ('/', '.')));
                            }
                        }

                        writer.write (" };\n");
                    }
                }
            }

            writer.write ("\n");
            writer.write ("   /** The only constructor defined for this class, it loads the metadata information\n");
            writer.write ("    ** into the Hashtable.   Note that while it is possible to update the information in\n");
            writer.write ("    ** the Hashtable after the constructor is called, this is highly discouraged, since\n");
            writer.write ("    ** the cross-reference information will no longer reflect the contents of the\n");
            writer.write ("    ** Common Data Model.\n");
            writer.write ("    */\n");
            writer.write ("    public CDMClassInterfaceXref()\n");
            writer.write ("    {\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            factory  = new GuidFactory (CDMDefs.CLASSNS_GUID); \n");
            writer.write ("            contents = new Hashtable();\n");

            for (Enumeration enum1=metadata.classList.elements(); enum1.hasMoreElements();)
            {
                Vector group = (Vector) enum1.nextElement();
                if ((group != null) && (group.size() > 0))
                {
                    CDMClass thing = (CDMClass) group.get(0);
					if ((thing.approvalStatus >= chosenApprovalLevel) && (thing.isDummy == false))
                    {
                        writer.write ("        contents.put (factory.createGuid (CDMClasses."+(thing.name.replace ('/', '.'))+"), "+(thing.name.replace ('/', '_'))+"_Intfs);\n");
                    }
                }
            }

            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("    }\n");

            genIsValidFunction (writer);

            writer.write ("}\n");
            writer.close();
        }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Writes CDMClassRelationshipAsSourceXref.java with the same two-pass layout, listing for each
     * class the relationships of the associations in which it takes part as a source.
     */
    public void generateClassRelationshipAsSourceXref()
    {
        try
        {
            File dir = new File (javaGenDir);
            if (dir.exists() == false) dir.mkdirs();
            FileWriter writer = new FileWriter (javaGenDir+"CDMClassRelationshipAsSourceXref.java");
            // Cleared before each class, so each array lists only that class's associations.
            Vector relns      = new Vector();
            // Receives the associations from the other side, which this method never reads; it is
            // not cleared between classes.
            Vector dummy      = new Vector();

            generateCopyright (0, writer);
            writer.write ("package com.ibm.cdm;\n");
            writer.write ("\n");
            writer.write ("import java.util.ArrayList;\n");
            writer.write ("import java.util.Hashtable;\n");
            writer.write ("import com.ibm.cdb.guid.Guid;\n");
            writer.write ("import com.ibm.cdb.guid.GuidFactory;\n");
            writer.write ("import com.ibm.cdm.CDMDefs;\n");
            writer.write ("\n");
            writer.write ("/** This class contains the cross-reference information showing the relationships\n");
            writer.write (" ** for which each class in the Common Data Model participates as a source.   This class is a subclass\n");
            writer.write (" ** of java.util.Hashtable, and the keys of the derived Hashtable are the GUIDs of\n");
            writer.write (" ** each class in the CDM.  The elements of the Hashtable are arrays of the byte[]\n");
            writer.write (" ** representations of the GUIDs that correspond to the relationships in which that\n");
            writer.write (" ** class participates as a source, after all superclass inheritance and interface inclusion has been resolved.\n");
            writer.write (" **\n");
            writer.write (" ** This class can be used in one of two ways.  If the intent is to determine all of\n");
            writer.write (" ** the relationships that a particular class participates as a source, then lookup the GUID for the\n");
            writer.write (" ** class using the get(Object o) method in the Hashtable class, retrieve the array\n");
            writer.write (" ** of relationship GUIDs, and cycle through the array.   If the intent is to determine\n");
            writer.write (" ** if a particular class can participate as the source in a particular relationship, use the utility function\n");
            writer.write (" ** isValid() defined in this class.  It will return a boolean expressing the validity\n");
            writer.write (" ** of the class/relationship combination.\n");
            writer.write (" */\n");
            writer.write ("public class CDMClassRelationshipAsSourceXref\n");
            writer.write ("{\n");

            generateCopyright (2, writer);
            writer.write ("    private static GuidFactory factory  = null;\n");
            writer.write ("    private        Hashtable   contents = null;\n");
            writer.write ("    \n");

            for (Enumeration enum1=metadata.classList.elements(); enum1.hasMoreElements();)
            {
                Vector group = (Vector) enum1.nextElement();
                if ((group != null) && (group.size() > 0))
                {
                    CDMClass thing = (CDMClass) group.get(0);
					if ((thing.approvalStatus >= chosenApprovalLevel) && (thing.isDummy == false))
                    {
                        relns.clear();
                        // The second argument collects the associations where the class is the
                        // source. The target cross-reference passes its list in the third position
                        // instead.
                        metadata.getAssociationsForClass (thing, relns, dummy, true);
                        writer.write ("    private static final byte[][] "+(thing.name.replace ('/', '_'))+"_Relns = {");

                        for (int i=0,j=0; i<relns.size(); i++)
                        {
                            // Unwraps the Characteristic to reach the association.
                            CDMAssociation association = (CDMAssociation) ((CDMMetadata.Characteristic)(relns.elementAt(i))).entity;
                            // Entries name the relationship, not the association. A class in two
                            // associations of the same relationship lists the same constant twice,
                            // which isValid tolerates.
                            CDMRelationship reln      = association.relationship;
				            // The association's approval decides inclusion; the relationship's own
				            // approval is not consulted.
				            if (association.approvalStatus >= chosenApprovalLevel)
			                {
                                if (j++ != 0) writer.write (",");
                                writer.write (" CDMRelationships."+(reln.name));
                            }
                        }

                        writer.write (" };\n");
                    }
                }
            }

            writer.write ("\n");
            writer.write ("   /** The only constructor defined for this class, it loads the metadata information\n");
            writer.write ("    ** into the Hashtable.   Note that while it is possible to update the information in\n");
            writer.write ("    ** the Hashtable after the constructor is called, this is highly discouraged, since\n");
            writer.write ("    ** the cross-reference information will no longer reflect the contents of the\n");
            writer.write ("    ** Common Data Model.\n");
            writer.write ("    */\n");
            writer.write ("    public CDMClassRelationshipAsSourceXref()\n");
            writer.write ("    {\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            factory  = new GuidFactory (CDMDefs.CLASSNS_GUID); \n");
            writer.write ("            contents = new Hashtable();\n");

            for (Enumeration enum1=metadata.classList.elements(); enum1.hasMoreElements();)
            {
                Vector group = (Vector) enum1.nextElement();
                if ((group != null) && (group.size() > 0))
                {
                    CDMClass thing = (CDMClass) group.get(0);
					if ((thing.approvalStatus >= chosenApprovalLevel) && (thing.isDummy == false))
                    {
                        // The value stored for each class is the _Relns array declared for it in
                        // the first pass.
                        writer.write ("        contents.put (factory.createGuid (CDMClasses."+(thing.name.replace ('/', '.'))+"), "+(thing.name.replace ('/', '_'))+"_Relns);\n");
                    }
                }
            }

            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("    }\n");

            genIsValidFunction (writer);

            writer.write ("}\n");
            writer.close();
        }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Writes CDMClassRelationshipAsTargetXref.java, the mirror of the source cross-reference,
     * listing the relationships of the associations in which each class takes part as a target.
     */
    public void generateClassRelationshipAsTargetXref()
    {
        try
        {
            File dir = new File (javaGenDir);
            if (dir.exists() == false) dir.mkdirs();
            FileWriter writer = new FileWriter (javaGenDir+"CDMClassRelationshipAsTargetXref.java");
            Vector relns      = new Vector();
            // Receives the source-side associations here, which this method does not read.
            Vector dummy      = new Vector();

            generateCopyright (0, writer);
            writer.write ("package com.ibm.cdm;\n");
            writer.write ("\n");
            writer.write ("import java.util.ArrayList;\n");
            writer.write ("import java.util.Hashtable;\n");
            writer.write ("import com.ibm.cdb.guid.Guid;\n");
            writer.write ("import com.ibm.cdb.guid.GuidFactory;\n");
            writer.write ("import com.ibm.cdm.CDMDefs;\n");
            writer.write ("\n");
            writer.write ("/** This class contains the cross-reference information showing the relationships\n");
            writer.write (" ** for which each class in the Common Data Model participates as a target.   This class is a subclass\n");
            writer.write (" ** of java.util.Hashtable, and the keys of the derived Hashtable are the GUIDs of\n");
            writer.write (" ** each class in the CDM.  The elements of the Hashtable are arrays of the byte[]\n");
            writer.write (" ** representations of the GUIDs that correspond to the relationships in which that\n");
            writer.write (" ** class participates as a target, after all superclass inheritance and interface inclusion has been resolved.\n");
            writer.write (" **\n");
            writer.write (" ** This class can be used in one of two ways.  If the intent is to determine all of\n");
            writer.write (" ** the relationships that a particular class participates as a target, then lookup the GUID for the\n");
            writer.write (" ** class using the get(Object o) method in the Hashtable class, retrieve the array\n");
            writer.write (" ** of relationship GUIDs, and cycle through the array.   If the intent is to determine\n");
            writer.write (" ** if a particular class can participate as the target in a particular relationship, use the utility function\n");
            writer.write (" ** isValid() defined in this class.  It will return a boolean expressing the validity\n");
            writer.write (" ** of the class/relationship combination.\n");
            writer.write (" */\n");
            writer.write ("public class CDMClassRelationshipAsTargetXref\n");
            writer.write ("{\n");

            generateCopyright (2, writer);
            writer.write ("    private static GuidFactory factory  = null;\n");
            writer.write ("    private        Hashtable   contents = null;\n");
            writer.write ("    \n");

            for (Enumeration enum1=metadata.classList.elements(); enum1.hasMoreElements();)
            {
                Vector group = (Vector) enum1.nextElement();
                if ((group != null) && (group.size() > 0))
                {
                    CDMClass thing = (CDMClass) group.get(0);
					if ((thing.approvalStatus >= chosenApprovalLevel) && (thing.isDummy == false))
                    {
                        relns.clear();
                        // The lists are swapped relative to the source method, so relns now
                        // collects the target side.
                        metadata.getAssociationsForClass (thing, dummy, relns, true);
                        writer.write ("    private static final byte[][] "+(thing.name.replace ('/', '_'))+"_Relns = {");

                        for (int i=0,j=0; i<relns.size(); i++)
                        {
                            CDMAssociation association = (CDMAssociation) ((CDMMetadata.Characteristic)(relns.elementAt(i))).entity;
                            CDMRelationship reln      = association.relationship;
				            if (association.approvalStatus >= chosenApprovalLevel)
			                {
                                if (j++ != 0) writer.write (",");
                                writer.write (" CDMRelationships."+(reln.name));
                            }
                        }

                        writer.write (" };\n");
                    }
                }
            }

            writer.write ("\n");
            writer.write ("   /** The only constructor defined for this class, it loads the metadata information\n");
            writer.write ("    ** into the Hashtable.   Note that while it is possible to update the information in\n");
            writer.write ("    ** the Hashtable after the constructor is called, this is highly discouraged, since\n");
            writer.write ("    ** the cross-reference information will no longer reflect the contents of the\n");
            writer.write ("    ** Common Data Model.\n");
            writer.write ("    */\n");
            writer.write ("    public CDMClassRelationshipAsTargetXref()\n");
            writer.write ("    {\n");
            writer.write ("        try\n");
            writer.write ("        {\n");
            writer.write ("            factory  = new GuidFactory (CDMDefs.CLASSNS_GUID); \n");
            writer.write ("            contents = new Hashtable();\n");

            for (Enumeration enum1=metadata.classList.elements(); enum1.hasMoreElements();)
            {
                Vector group = (Vector) enum1.nextElement();
                if ((group != null) && (group.size() > 0))
                {
                    CDMClass thing = (CDMClass) group.get(0);
					if ((thing.approvalStatus >= chosenApprovalLevel) && (thing.isDummy == false))
                    {
                        writer.write ("        contents.put (factory.createGuid (CDMClasses."+(thing.name.replace ('/', '.'))+"), "+(thing.name.replace ('/', '_'))+"_Relns);\n");
                    }
                }
            }

            writer.write ("        }\n");
            writer.write ("        catch (Exception e) { e.printStackTrace(); }\n");
            writer.write ("    }\n");

            genIsValidFunction (writer);

            writer.write ("}\n");
            writer.close();
        }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Turns 32 hex digits into 16 comma-separated byte literals. For example, "0a1b..." gives "
     * (byte)0x0a, (byte)0x1b, ...". val must have at least 32 characters.
     */
    private String byteArray (String val)
    {
         // j counts the literals already emitted, so a comma goes before every one except the
         // first.
         int           j   = 0;
         StringBuffer  buf = new StringBuffer();

         // Reads 32 characters in pairs; anything after the 32nd character is ignored.
         for (int i=0; i<32; i+=2,j++)
         {
             if (j != 0) buf.append (",");
             buf.append (" (byte)0x"+val.charAt(i)+val.charAt(i+1));
         }
         return (buf.toString());
    }

    /**
     * Prepares free text for a bundle value or a generated string literal. Null or blank input
     * gives an empty string. Otherwise markup is removed, double quotes become single quotes,
     * "&trade;" becomes "(TM)", and runs of spaces are shortened.
     */
    public String cleanDesc (String example, CDMEntity entity)
    {
        // Stays empty for null or blank input, which the callers rely on to write empty bundle
        // values and empty expected strings.
        String answer = "";

        // Whitespace-only text counts as empty. The trimmed copy is used only for this test; it is
        // not what gets written.
        if ((example != null) && (example.trim().length() > 0))
        {
            answer = removeMarkup (example).replace ('"','\'');
            // "&trade;" holds no regular-expression metacharacters, so replaceAll matches it
            // literally.
            answer = answer.replaceAll ("&trade;", "(TM)");
            // This is a single left-to-right pass, so runs are only halved: "a    b" becomes "a
            // b" and three spaces become two. The period rules below catch what remains after a
            // sentence end.
            answer = answer.replaceAll ("  ", " ");
            // The longest runs are handled first. If ".  " ran first, a period followed by four
            // spaces would become a period followed by three spaces, which the later, shorter
            // rules could no longer match. With this order ".    x" becomes ". x".
            answer = answer.replace (".    ", ". ");
            answer = answer.replace (".   ", ". ");
            answer = answer.replace (".  ", ". ");
            // Runs after the "&trade;" replacement; otherwise that entity would already be
            // "&amp;trade;" and no longer match. Only the XML format needs ampersands escaped.
            if (format == FORMAT_TMS) answer = answer.replaceAll("&","&amp;");
        }
        return (answer);
    }

    /**
     * Writes the methods shared by the four cross-reference classes. They rely on the contents and
     * factory fields the caller has already written.
     */
    public void genIsValidFunction (FileWriter writer)
    {
        // Only IOException is caught.
        try
        {
            writer.write ("   /** A utility routine that helps determine whether a particular property (attribute, interface\n");
            writer.write ("    ** or relationship) is valid for a particular entity.\n");
            writer.write ("    **\n");
            writer.write ("    ** @param  entity  A GUID for the entity for which validity is being checked\n");
            writer.write ("    ** @param  prop    A GUID for the property that is being checked for inclusion in the entity\n");
            writer.write ("    ** @return         A true or false value, signifying whether the property is defined for the entity\n");
            writer.write ("    */\n");
            writer.write ("    public boolean isValid (byte[] entity, byte[] prop)\n");
            writer.write ("    {\n");
            writer.write ("        boolean answer = false;\n");
            // The byte[] argument is turned into a Guid with the class-namespace factory, the same
            // way the constructor built the keys.
            writer.write ("        byte[][] v = (byte[][]) contents.get (factory.createGuid (entity));\n");
            writer.write ("        \n");
            // No entry means the class is not in this table, and the answer stays false.
            writer.write ("        if (v != null)\n");
            writer.write ("        {\n");
            // Stops at the first match.
            writer.write ("            for (int i=0; ((i < v.length) && (answer == false)); i++) { answer = compareGuids (prop, v[i]); }\n");
            writer.write ("        }\n");
            writer.write ("        \n");
            writer.write ("        return (answer);\n");
            writer.write ("    }\n");
            writer.write ("    \n");
            writer.write ("    private boolean compareGuids (byte[] a, byte[] b)\n");
            writer.write ("    {\n");
            // The length check comes first, so arrays of different lengths compare as unequal
            // instead of running off the end of the shorter one.
            writer.write ("        if (a.length != b.length) return (false);\n");
            writer.write ("        for (int i=0; i<a.length; i++) if (a[i] != b[i]) return (false);\n");
            writer.write ("        return (true);\n");
            writer.write ("    }\n");
            writer.write ("    \n");
            writer.write ("   /** A utility routine that returns the GUIDs for the properties of a class as an\n");
            writer.write ("    ** ArrayList (used specifically in the test suites).\n");
            writer.write ("    **\n");
            writer.write ("    ** @param  input   A GUID for the entity for which properties are to be returned\n");
            writer.write ("    ** @return         An ArrayList containing the GUIDs of the corresponding properties (as byte arrays)\n");
            writer.write ("    */\n");
            writer.write ("    public ArrayList getAsArrayList (Guid input)\n");
            writer.write ("    {\n");
            writer.write ("        ArrayList answer = null;\n");
            // Returns null, not an empty list, when the Guid is not a key.
            writer.write ("        byte [][] result = (byte [][]) contents.get (input);\n");
            writer.write ("        if (result != null)\n");
            writer.write ("        {\n");
            writer.write ("            answer = new ArrayList (result.length);\n");
            writer.write ("            for (int i=0; i<result.length; i++)\n");
            writer.write ("            {\n");
            writer.write ("                answer.add (result[i]);\n");
            writer.write ("            }\n");
            writer.write ("        }\n");
            writer.write ("        return (answer);\n");
            writer.write ("    }\n");
            writer.write ("    \n");
            writer.write ("   /** A utility routine that returns the GUIDs for the properties of a class as an\n");
            writer.write ("    ** ArrayList (used specifically in the test suites).\n");
            writer.write ("    **\n");
            writer.write ("    ** @param  input   A byte array containing the GUID for the entity for which properties are to be returned\n");
            writer.write ("    ** @return         An ArrayList containing the GUIDs of the corresponding properties (as byte arrays)\n");
            writer.write ("    */\n");
            // The byte[] overload converts through the factory before the lookup.
            writer.write ("    public ArrayList getAsArrayList (byte[] input) { return (getAsArrayList (factory.createGuid (input))); }\n");
            writer.write ("    \n");
            // Converts the bytes through the same factory used to build the keys, then goes
            // through the Guid overload.
            writer.write ("    public byte[][] get (byte[] input) { return ((byte[][]) get (factory.createGuid (input))); }\n");
            writer.write ("    public byte[][] get (Guid   input) { return ((byte[][]) contents.get (input)); }\n");
            writer.write ("    \n");
            // Counts classes, not properties.
            writer.write ("    public int size() { return (contents.size()); }\n");
        }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Writes two files for associations that link a type to one of its own ancestors or
     * descendants. filename gets one line per association; efilename gets one line per concrete
     * source/target pair.
     */
    public void generateRecursiveRelationshipFile (String                   filename,
                                                   String                   efilename)
    {
        // Only IOException is caught.
        try
        {
            // Creates javaGenDir if it is absent; main places both file paths in that directory.
            File dir = new File (javaGenDir);
            if (dir.exists() == false) dir.mkdirs();

            // Both files are opened before the loop, which replaces any earlier contents, so each
            // run writes them afresh.
            FileWriter writer         = new FileWriter (filename);
            FileWriter writer2        = new FileWriter (efilename);

            // Associations are visited in Hashtable order, so the lines are not sorted.
            for (Enumeration e=metadata.associationsById.elements(); e.hasMoreElements(); )
            {
                CDMAssociation association = (CDMAssociation) e.nextElement();

                // Associations of type 1, 2 or 6 are left out of both files.
                if ((association.type != 1) &&
                    (association.type != 2) &&
                    (association.type != 6))
                {
                    // Participant 0 is written as the source and participant 1 as the target in
                    // every output line.
                    CDMInheritable thing1     = association.participant[0].type;
                    CDMInheritable thing2     = association.participant[1].type;

                    if ((thing1 != null) && (thing2 != null))
                    {
                        // Associations named "relates" are left out of both files.
                        if (association.relationship.name.equals ("relates") == false)
                        {
							boolean isrecursive = false;

		                	// Prints a notice to standard output whenever the relationship name is
		                	// "virtualizes".
		                	if (association.relationship.name.equals ("virtualizes")) System.out.println ("Found virtualizes ...");

                        // An association counts as recursive when either participant derives from
                        // the other, in either direction. For example, a relationship from a class
                        // to one of its own subclasses, or to itself.
                        if (thing1.isDerivedFrom (thing2.guid)) isrecursive = true;
                        if (thing2.isDerivedFrom (thing1.guid)) isrecursive = true;

							if (isrecursive)
							{
		                        // Direction comes from which participant names are set. Only
		                        // participant 0 named gives child. Only participant 1 named gives
		                        // parent. Both named gives none. Neither named gives both.
		                        String direction = "(unknown)";

        		                if ((association.participant[0].name != null) && (association.participant[0].name.length() > 0))
        		                {
	    	                        if ((association.participant[1].name == null) || (association.participant[1].name.length() <= 0)) direction = "child";
                			        else                         direction = "none";
		                        }
        		                else
        		                {
        		                	if ((association.participant[1].name != null) && (association.participant[1].name.length() > 0)) direction = "parent";
	                                else                         direction = "both";
    	                        }
    	                        // The expanded pairs are written before the summary line for the
    	                        // same association.
    	                        writeRecursiveRelnSource (writer2, association, thing1, thing2, direction);
                        // Each line reads relationship*source*target:direction, with '/' in type
                        // names turned into '.'. The expanded file uses the same layout but lists
                        // concrete descendants instead of the declared types.
                        writer.write (association.relationshipName() + "*" + thing1.name.replace ('/','.') + "*" + thing2.name.replace ('/','.') + ":" + direction + "\n");
                   	        }
						}
                    }
                    else log.severe ("Unable to process association " + association.fullName() + " to recursive relationship file because participating types were not resolved\n");
                }
            }
            // Both writers are closed only after the loop finishes.
            writer.close();
            writer2.close();
        }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Walks thing1 and all its descendants. Each non-abstract one in an accepted package is paired
     * with every concrete descendant of thing2. Example: abstract A with concrete children B and
     * C, related to concrete D with no children, writes rel*B*D and rel*C*D. Children in excluded
     * packages are pruned with their whole subtree. thing1 itself still descends even when its own
     * package is excluded.
     */
    private void writeRecursiveRelnSource (FileWriter writer, CDMAssociation association, CDMInheritable thing1, CDMInheritable thing2, String direction)
    {
        // The two ifs form a single condition: thing1 is paired only when its package is accepted
        // and it is not abstract.
        if (processPackageName (thing1))
        if (thing1.isAbstract == false)
        {
            writeRecursiveRelnTarget (writer, association, thing1, thing2, direction);
        }
        // Children are walked whether or not thing1 itself was written.
        for (Enumeration e=thing1.children.elements(); e.hasMoreElements(); )
        {
        	CDMInheritable next = (CDMInheritable) e.nextElement();
        	// A child in the relation or meta package is skipped together with everything below
        	// it.
        	if (processPackageName (next))
        	{
        		writeRecursiveRelnSource (writer, association, next, thing2, direction);
        	}
        }
    }

    /**
     * Unlike the source walk, the package check here only suppresses the write; recursion still
     * continues into children of excluded packages. Neither walk keeps a visited set, so the
     * children graph must not contain cycles.
     */
    private void writeRecursiveRelnTarget (FileWriter writer, CDMAssociation association, CDMInheritable thing1, CDMInheritable thing2, String direction)
    {
        try
        {
        	// Abstract targets and targets in excluded packages are not written, but their
        	// children are still visited.
        	if (processPackageName (thing2))
        	{
				if (thing2.isAbstract == false)
				{
					writer.write (association.relationshipName() + "*" + thing1.name.replace ('/','.') + "*" + thing2.name.replace ('/','.') + ":" + direction + "\n");
				}
			}
        }
        catch (IOException e) { e.printStackTrace(); }

        // Runs after the write, so a target appears before its descendants in the file.
        for (Enumeration e=thing2.children.elements(); e.hasMoreElements(); )
        {
        	CDMInheritable next = (CDMInheritable) e.nextElement();

        	writeRecursiveRelnTarget (writer, association, thing1, next, direction);
        }
    }

	/**
	 * thing.pkg must be non-null, since its name is read without a check. Entities in the relation
	 * and meta packages are excluded from the expanded file.
	 */
	private boolean processPackageName (CDMInheritable thing)
	{
		// Defaults to true, so any package other than the two named ones is accepted.
		boolean answer = true;

		if (thing.pkg.name.equals ("relation")) answer = false;
		else
		if (thing.pkg.name.equals ("meta"))     answer = false;
		
		return (answer);
	}
	
    /**
     * Writes one Java interface per relationship into relnGenDir. The file and interface name is
     * the short name with its first letter upper-cased, so "contains" becomes Contains.java. The
     * short name must be non-empty. Each relationship has its own try, so an IOException on one
     * file is printed and the others are still written.
     */
    public void generateRelnInterfaces()
    {
    	// Relationships are not filtered by approval level or dummy flag; each one gets a file.
    	for (Enumeration e = metadata.relationshipsByGuid.elements(); e.hasMoreElements(); )
    	{
    		CDMRelationship reln = (CDMRelationship) e.nextElement();
            // The try sits inside the loop, so a failure affects only the current relationship.
            try
            {
                String fname = "" + Character.toUpperCase (reln.shortname().charAt(0)) + reln.shortname().substring(1);
				// Opens relnGenDir plus the interface name, replacing any earlier file of that
				// name.
				FileWriter writer = new FileWriter (relnGenDir + fname + ".java");

                generateCopyright (0, writer);
                // The package line is fixed text; it does not follow relnGenDir.
                writer.write ("package com.seldelor.platform.model.topology.relation;\n");
                writer.write ("\n");
                writer.write ("import com.seldelor.platform.model.topology.core.Relationship;\n");
		writer.write ("\n");
                writer.write ("/**\n");
                writer.write (" * @collation.persist true\n");
                writer.write (" * @collation.base com.seldelor.platform.model.topology.core.Relationship\n");
                writer.write (" *\n");

		// Adds one valid source/target tag per association; a relationship with no associations
		// gets an interface without tags. Associations whose participant types were not resolved
		// are logged and skipped.
		for (int i=0; i<reln.associations.size(); i++)
		{
			// Each element of associations is cast to CDMAssociation.
			CDMAssociation association = (CDMAssociation) reln.associations.elementAt(i);
			if ((association.participant[0].type == null) || (association.participant[1].type == null))
			{
				log.severe ("Unable to process association " + association.fullName() + " to relationship interface because participating types were not resolved\n");
				continue;
			}
                        // Participant 0 supplies the source type and participant 1 the target
                        // type, the same order used in the recursive relationship file.
                        String         sourcePkg  = association.participant[0].type.name.replace ('/', '.');
                        String         targetPkg  = association.participant[1].type.name.replace ('/', '.');
                        // Both names get the same fixed package prefix and a '.', so pkg/Name
                        // becomes <prefix>.pkg.Name.
                        writer.write (" * @collation.valid source=\"" + "com.seldelor.platform.model.topology." + sourcePkg + "\" target=\"" + "com.seldelor.platform.model.topology" + "." + targetPkg + "\"\n");
		}

                // Closes the Javadoc block that holds the tags.
                writer.write (" */\n");
                // The interface body is empty; it only extends Relationship and carries the tags
                // above.
                writer.write ("public interface " + fname + " extends Relationship {}\n");

                writer.close();
	        }
   	        catch (IOException e1) { e1.printStackTrace(); }
		}
	}
}
