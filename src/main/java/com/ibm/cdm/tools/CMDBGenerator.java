package com.ibm.cdm.tools;

import com.ibm.cdm.CDMDefs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class performs generation of CMDB interfaces from
 * a CDM model representation. It outputs Java interface
 * source code.
 */
public class CMDBGenerator extends Generator {

    /**
     * GENDIR
     * This string contains the default location for generating
     * class files.
     */
    public final static String DEFAULT_GEN_DIR = "."+File.separator;

    /**
     * RELATIONSHIP_PKG
     * This string contains the name of the package containing
     * representations of CDM relationships in package qualified
     * name form (no trailing dot is expected).
     */
    public final static String RELATIONSHIP_PKG = "relation";

    /**
     * ENUMERATION_PKG
     * This string contains the name of the package containing
     * dynamic representations of CDM enumerations in package qualified
     * name form (no trailing dot is expected).
     */
    public final static String ENUMERATION_PKG = "enums";

    /**
     * Implicit imports
     * These fields all contain the fully qualified class names
     * of referenced classes required to compile CMDB interfaces.
     */
    public final static String GUID_IMPORT = "com.seldelor.platform.model.Guid";
    
    /**
     * DOCLET_TAG_PREFIX
     * This string contains the prefix for all CMDB doclet tags.
     */
    public final static String DOCLET_TAG_PREFIX = "@collation.";
    
    /**
     * MODEL_ROOT
     * This string represents the fully qualified package name
     * of the root Java package containing all generated classes.
     * It is not used except for generating the root-most CDM
     * classes (such as ModelObject).
     */
    public final static String MODEL_ROOT = "com.seldelor.platform.model";
    
    /**
     * PACKAGE_ROOT
     * This string represents the fully qualified package
     * identifier for CMDB classes.
     */
    public final static String PACKAGE_ROOT = MODEL_ROOT+".topology";

    /**
     * COPYRIGHT_TEXT
     * This string contains a corporate copyright notice for
     * inclusion at the top of generated files.
     */
    public final static String COPYRIGHT_TEXT =
    "    public final static String IBM_COPYRIGHT = \"Licensed Materials - Property of Acme Tools\\n"+
    "5724-N55\\n"+
    "(C) Copyright Acme Tools  2004, 2007, 2008\\nAll Rights Reserved\\n"+
    "US Government Users Restricted Rights -Use, duplication or \\n"+
    "disclosure restricted by GSA ADP Schedule Contract with Acme Tools.\"";
    
    /**
     * main
     * This method serves as the class entry point.
     */
    public static void main(String[] args)
    {
        // Temporary storage to hold command line arguments until
        // they can be sanity checked
        String inputFile = "";
        int foundInput = 0;
        boolean processPersistence = true;
        boolean assumePersistence = false;
        
        // Default output to the current directory
        String genDir = DEFAULT_GEN_DIR;
        
        // Parse the command line arguments
        for(int i = 0; i < args.length; i++)
        {
            // Arguments starting with '-' are options. The first other argument is the input file,
            // and any later one replaces the output directory, so the last one wins.
            if(args[i].startsWith("-"))
            {
                if(args[i].equals("-limit"))
                {
                    // -limit consumes the following argument as its level. When it is the last
                    // argument, no level is set.
                    if(i < (args.length -1))
                        setApprovalLevel(args[++i]);
                    else
                        System.err.println("-limit specified, but no approval level found");
                }
                else if (args[i].equals("-ignorePersistence"))
                {
                    processPersistence = false;
                }
                else if (args[i].equals("-assumePersistence"))
                {
                    assumePersistence = true;
                }
                else
                    System.err.println("Skipping unknown parameter "+args[i]);
            }
            else
            {
                if(foundInput == 0)
                {
                    inputFile = args[i];
                    foundInput = 1;
                }
                else
                {
                    genDir = args[i];
                }
            }
        }
        
        // With no arguments at all, the usage text is printed and the process exits with status 0.
        if((args == null)||(args.length < 1))
        {
            System.out.println("Usage: java com.ibm.cdm.tools.CMDBGenerator [ "+
            "-limit <approvallevel> } <input file> [ <output directory> ]");
            System.exit(0);
        }
        
        // Sanity check command line arguments
        if(foundInput == 0)
        {
            System.err.println("No input file specified ... generator exiting");
            System.exit(-1);
        }
        // A trailing separator is ensured, for example "out" becomes "out" followed by
        // File.separator.
        if(genDir.charAt(genDir.length() - 1) != File.separatorChar)
            genDir = genDir + File.separator;
        System.err.println("Input  file: "+inputFile);
        System.err.println("Output directory: "+genDir);
        System.err.println("Approval Filtering Limit: "+CDMDefs.ApprovalToString(chosenApprovalLevel));
        
        // Parse the requested input file
        XMIParser parser = new XMIParser();
        int errors = 0;
        errors = parser.processDocument(inputFile);
        
        if(errors == 0)
        {
            // We have parsed the input file so grab the resulting
            // metadata and ask it to patch up any remaining inconsistencies
            // in the representation. This removes the requirement for the
            // parser to have any knowledge about the importance of any
            // tagged values in resolving reference errors.
            CDMMetadata metadata = parser.getMetadata();
            // The level set by -limit is copied onto the metadata before resolve() runs.
            metadata.chosenApprovalLevel = chosenApprovalLevel;
            System.err.println("Performing metadata resolution");
            metadata.resolve();
            System.err.println("Metadata resolution complete");
            
            // Generate the required files assuming that metadata resolution
            // has not revealed any problems
            if(metadata.listProblems() == 0)
            {
                System.err.println("Generating CMDB interfaces");
                CMDBGenerator generator = new CMDBGenerator(
                    Logger.getLogger(CMDBGenerator.class.getName()));
                // initialize must run before generate, since it sets the output directory and
                // opens the display string file.
                generator.initialize(genDir,metadata, processPersistence,
                    assumePersistence);
                generator.generate();
                System.err.println("CMDB interface generation complete");
            }
            else
                System.err.println("Errors encountered during metadata resolution ... generation aborted");
        }
        else
            System.err.println("Errors encountered during parsing ... generation aborted");
    }
    
    /**
     * Creates a new instance of this Generator.
     */
    public CMDBGenerator( Logger logger )
    {
        log = logger;
    }

    /**
     * initialize
     * This method initializes the class
     * This method opens a file for generation.
     * @param location  This string contains the path location at
     * which this generator creates its files.
     * @param metadata  This was previously initilised CDMMetadata
     * object.
     * @param processPersistence  This boolean flag indicates
     * whether persistence annotations should be generated. It
     * defaults to true if not explicitly specified..
     * @param assumeConcretePersistent  This boolean flag indicates
     * whether we assume that a class is persistent or not, if no
     * explicit persistence annotation has been set. By setting
     * this flag we are stating that all concrete classes (that is,
     * those classes that can be instantiated) should be generated as
     * persistent, so any missing annotations on these classes are ignored.
     */
    public void initialize( String location,
        CDMMetadata metadata, boolean processPersistence,
        boolean assumeConcretePersistent)
    {
        genDir = location;
        this.metadata = metadata;
        this.processPersistence = processPersistence;
        this.assumeConcretePersistent = assumeConcretePersistent;
        try
        {
            // The display string file is opened once here and receives keys from every generated
            // type until generate closes it.
            displayStringOutput = createDisplayStringFile();
        }
        catch(IOException e)
        {
            log.log(Level.SEVERE,"********* Error opening displaystring file.",e);
        }
    }
    
    /**
     * generate
     * Top level generation method. Calls all other generation functions to generate the
     * required files.
     */
    public void generate()
    {
        log.fine("Generating CMDB interfaces");
        
        // Generate each class in turn to its own Java source file
        generateClasses();
        // Classes and interfaces are generated from separate lists. Explicit classes come last
        // because they are built in code rather than parsed.
        generateInterfaces();
        
        // Generate static enum types
        generateEnumerations();
        
        // Generate supporting classes
        generateExplicitClasses();

        try
        {
            // This close must come after every generation step, because each one appends display
            // string keys to the file.
            displayStringOutput.close();
        }
        catch(IOException e)
        {
            log.log(Level.SEVERE,"********* Error closing displaystring file.",e);
        }

        // We have finished generating all classes.
        log.fine("CMDB interface generation complete");
    }

    /**
     * generateClasses
     * This method searches a previously resolved CDM
     * object-model representation looking for instances of
     * CDMClass objects. Any CDMType that contains at least one
     * CDMClass is reloved to just the CDMClass representation.
     * Any class that has a non-zero number of instances are
     * passed to the appropriate generation methods to have
     * representation files created in a matching directory.
     */
    public void generateClasses()
    {
        Enumeration e = metadata.classList.elements();
        while(e.hasMoreElements())
        {
            Vector classes = (Vector)e.nextElement();

            // Any non-empty vector of classes represents something we
            // need to generate a class file from
            if((classes != null) && (classes.size() > 0))
            {
                // Only the first element of each non-empty vector is generated.
                CDMClass entry = (CDMClass)classes.elementAt(0);
                // At least one class of this type, so attempt to install
                generateType(entry);
            }
        }
    }
    
    /**
     * generateInterfaces
     * This method searches a previously resolved CDM
     * object-model representation looking for instances of
     * CDMIinterface objects. Any CDMType that contains at least one
     * CDMInterface is reloved to just the CDMInterface representation.
     * Any interface that has a non-zero number of instances are
     * passed to the appropriate generation methods to have
     * representation files created in a matching directory.
     */
    public void generateInterfaces()
    {
        Enumeration e = metadata.interfaceList.elements();
        while(e.hasMoreElements())
        {
            Vector interfaces = (Vector)e.nextElement();
            
            // Any non-empty vector of interfaces represents something we
            // need to generate a class file from
            if((interfaces != null) && (interfaces.size() > 0))
            {
                CDMInterface entry = (CDMInterface)interfaces.elementAt(0);
                // At least one interface element of this type, so attempt to install
                generateType(entry);
            }
        }
    }

    /**
     * generateType
     * This method handles generation for a single CMDB interface
     * type.
     * @param     type    This param supplies the type for which interface
     * generation is to be performed.
     */
    public void generateType(CDMType type)
    {
        // This member count only decides whether the imports and the attribute block are emitted.
        // Associations are counted but produce no methods.
        int i = 0;

        // Types below the chosen approval level, and dummy types, produce no file at all.
        try
        {
            // Only "install" generate for classes that have been approved
            if((type != null) && (type.approvalStatus >= chosenApprovalLevel) && (!type.isDummy))
            {
            	String pkgName = "";
            	// This choice must agree with CMDBQualifiedName, so that the file location matches
            	// the package declaration written below.
            	if (type.shortname().equals("ModelObject"))
            		pkgName = MODEL_ROOT;
            	else
            		pkgName = PACKAGE_ROOT;
            	
                // Create an output stream to receive the generated source
                output = createFile(type.name, pkgName);
                
                // Count up any members we have to generate
                i = type.attributes.size() +
                    type.associationsAsSource.size() +
                    type.associationsAsTarget.size();
                
                // We may wish to ignore the persistence annotations at this
                // stage, or even override the CDM settings.
                if(processPersistence)
                {
                    // When the flag is set, assumption only fills in a missing annotation on a
                    // concrete type. An explicit true or false always wins.
                    Boolean persistent = (Boolean)type.mappingProperties.get("persist");
                    
                    // If we are permitted to override, then only apply the
                    // override if there is no persistence annotation initially
                    // associated.
                    if(assumeConcretePersistent && (persistent == null))
                    {
                        // We have been given permission to assume persistence
                        // for any concrete class on which there was no explicitly
                        // specified annotation. Right now persistent at this
                        // point will be null if NO annotation is originally set
                        // so take this as the point to decide whether the current
                        // interface should be persisted or not.
                        if(!type.isAbstract)
                            persistent = new Boolean(true);
                    }
                    // With no annotation, and none assumed, the persistence check is skipped
                    // entirely.
                    if(persistent != null)
                    {
                        // We have a persistence annotation to check
                        if(persistent.booleanValue())
                        {
                            // The current object model claims that this element is
                            // persistent, check for a base or table annotation that
                            // would allow implementation of this interface
                            boolean foundPersistentBaseOrTable = false;
                            CDMType traverse = type;
                            // The walk stops on reaching a type whose parent is null, so that root
                            // type's own table or base is never examined. Only the type and its
                            // ancestors below the root can satisfy the check.
                            while((!foundPersistentBaseOrTable) && (traverse.parent != null))
                            {
                                String table = (String)traverse.mappingProperties.get("table");
                                String base = (String)traverse.mappingProperties.get("base");
                                if(table != null)
                                    foundPersistentBaseOrTable = true;
                                if(base != null)
                                    foundPersistentBaseOrTable = true;
                                // Walk to the superclass and check next
                                traverse = (CDMType)traverse.parent;
                            }
                            
                            // A missing table or base only produces a warning, and the file is
                            // still generated. Interfaces are exempt because they need neither
                            // annotation.
                            if((!foundPersistentBaseOrTable) && (type instanceof CDMClass))
                            {
                                // Only warn about classes. Interfaces do not
                                // need a base or table annotation
                                log.warning("Class "+type.name+" is marked to be persistent, but no table "+
                                    "or base type is specified for it or any of its superclasses");
                                // This is not quite a serious enough error for us to worry about
                            }
                        }
                    }
                }
                
                // Pretty print the interface prolog
                // These declarations are always required
                generateProlog(type);

                // Write the package declaration
                String qualified = CMDBQualifiedName(type);
                // Dropping everything from the last dot turns the qualified type name into its
                // package, for example ...topology.core.ObjectID gives ...topology.core.
                qualified = qualified.substring(0, qualified.lastIndexOf('.'));
                output.write("package "+qualified+";\n");
                output.write("\n");
                
                // Generate the import for the parent type
                HashSet alreadyImported = new HashSet();
                // The parent's name is recorded first so that later import passes skip it.
                if(type.parent != null)
                {
                    qualified = CMDBQualifiedName(type.parent);
                    alreadyImported.add(qualified);
                    output.write("import "+qualified+";\n");
                }
                // Generate any additional imports for interface superclasses
                if(type instanceof CDMClass)
                {
                    CDMClass timp = (CDMClass)type;
                    if(timp.interfaces.size() > 0)
                    {
                        Enumeration e = timp.interfaces.elements();
                        while(e.hasMoreElements())
                        {
                            CDMInterface theInterface =(CDMInterface) e.nextElement();
                            qualified = CMDBQualifiedName(theInterface);
                            if(!alreadyImported.contains(qualified))
                            {
                                output.write("import "+qualified+";\n");
                                alreadyImported.add(qualified);
                            }
                        }
                    }
                }

                // Generate any primitive type imports
                if(i > 0)
                {
                    // Imports and attribute methods are written only when the type has members.
                    // Each import passes through alreadyImported, so a name reached by several
                    // routes is written once. The AttributeNotSetException import is also written
                    // only in this branch.
                    Hashtable primitives = new Hashtable();
                    collectReferencedPrimitives(type,primitives);
                    Enumeration pi = primitives.elements();
                    while(pi.hasMoreElements())
                    {
                        String primitiveImport = (String)pi.nextElement();
                        if(!alreadyImported.contains(primitiveImport))
                        {
                            output.write("import "+primitiveImport+";\n");
                            alreadyImported.add(primitiveImport);
                        }
                    }

                    // Generate any explicit type imports
                    Hashtable refs = new Hashtable();
                    // refs is keyed by type name, so a type reached through several associations
                    // yields one import.
                    collectReferencedTypes(type,refs);
                    Enumeration e = refs.elements();
                    while(e.hasMoreElements())
                    {
                        CDMType referenced = (CDMType)e.nextElement();
                        String qName = CMDBQualifiedName(referenced);
                        if(!alreadyImported.contains(qName))
                        {
                            output.write("import "+qName+";\n");
                            alreadyImported.add(qName);
                        }
                    }
                    // Generate any imported exception
                    output.write("import com.seldelor.platform.model.AttributeNotSetException;\n");
                }

                // Accurately dump the interface documentation
                output.write("\n");
                generateTypeDocletTags(type,output,displayStringOutput);
                
                // Dump the header for the interface declaration
                output.write("public interface "+type.shortname());
                // Generate inheritance for interface classes
                if(type.parent != null)
                     output.write(" extends "+type.parent.shortname());
                // For non-interface classes, we may need to generate the implements clause
                if(type instanceof CDMClass)
                {
                    // The generated type is itself an interface, so a class's interfaces are
                    // appended to the extends list as extra comma-separated supertypes.
                    CDMClass timp = (CDMClass)type;
                    if(timp.interfaces.size() > 0)
                    {
                        Enumeration e = timp.interfaces.elements();
                        while(e.hasMoreElements())
                        {
                            CDMInterface theInterface =(CDMInterface) e.nextElement();
                            String iStr = ", "+theInterface.shortname();
                            output.write(iStr);
                        }
                    }
                }

                // Write out the body of the interface
                output.write("\n{\n");
                
                // Insert a copyright notice
                output.write(COPYRIGHT_TEXT+";\n");

                // For each entry ....
                if(i > 0)
                {
                    // Generate attribute methods
                    Enumeration e = type.attributes.elements();
                    while(e.hasMoreElements())
                    {
                        CDMAttribute attr = (CDMAttribute)e.nextElement();
                        
                        // Only "install" attributes that have been approved
                        if((attr != null) && (attr.approvalStatus >= chosenApprovalLevel))                            
                            generateAttribute(attr);
                    }
                    
                    // Generate relationship methods. There is no facility for binding
                    // to relationships directly, so skip this step
                }

                // Generate the required trailing brace and close the file
                output.write("}");
                // Each type's file is closed here because the shared output field is reassigned
                // for the next type.
                output.close();
            }
        }
        catch(IOException e)
        {
            // A write failure is logged and this type's output stops there, while generation of
            // other types goes on.
            log.log(Level.SEVERE,"Error generating type.",e);
            closeWriter(output);
        }
    }

    /**
     * generateAttribute
     * This method is responsible for generating a single
     * attribute method.
     * @param attr  This parameter references the attribute
     * for which a method is being generated.
     */
    public void generateAttribute(CDMAttribute attr)
    {
        try
        {
            String typeStr;
            String arraySuffix = "";

            // Only create methods from supportable attributes
            if(attr.datatype != null)
            {
                typeStr = "unknown";

                // Pretty print the method prolog
                output.write("\n");
                
                if(attr.implicit)
                {
                    // For implicit attributes, we used a simplified name
                    int offset = attr.datatype.name.lastIndexOf('/');
                    // Only the part after the last '/' is used, so "core/ComputerSystem" gives
                    // "ComputerSystem". A slash at index 0 leaves the whole name unchanged.
                    if(offset > 0)
                        typeStr = attr.datatype.name.substring(offset + 1);
                    else
                        typeStr = attr.datatype.name;
                    // The implicit names are a little bit wierd ... that
                    // is, the attribute name used by the parser is the
                    // lower-case version of the "other side" of the
                    // association. So correct this now.
                    CDMAssociation ia = attr.implicitAssoc;
                    if(ia != null)
                    {
                        CDMAssociation.End e1 = ia.participant[0];
                        CDMAssociation.End e2 = ia.participant[1];
                        
                        // Try to use matching of names to determine which
                        // association end we are looking at here. This explicitly
                        // requires that the attribute and participant names
                        // reflect one another.
                        CDMAssociation.End other = null;
                        // End names and the attribute name are compared in lowercase. If both ends
                        // match, e2 is the one used.
                        String shortName = attr.shortname();
                        shortName = shortName.toLowerCase();
                        if((e1 != null) && (e1.name != null))
                            if(e1.name.toLowerCase().equals(shortName))
                                other = e1;
                        if((e2 != null) && (e2.name != null))
                            if(e2.name.toLowerCase().equals(shortName))
                                other = e2;
                        
                        // A maximum cardinality of -1 is treated as many and yields an array type.
                        // Without a matching end, the attribute is generated as a single value.
                        if(other != null)
                        {
                            // We must use care with association names as the
                            // typename is just the TARGET interface name, and
                            // the actual name we are interested in is just the name
                            // associated with the link.
                            
                            // Array handling is easier, lookup multiple cardinality
                            if(other.maxCardinality == -1)
                                arraySuffix = "[]";
                        }
                        else
                        {
                            // This is less than ideal ... we need to get a match
                            log.severe("Could not match association end with attribute "+
                                attr.name+" in "+attr.definingType.name);
                        }
                    }
                }
                else
                    typeStr = getCMDBType(attr.datatype);

                String shortname = capitalize(attr.shortname());
                
                generateAttributeDocletTags(attr,output,displayStringOutput);

                output.write("    public "+typeStr+arraySuffix+" get"+shortname+
                    "() throws AttributeNotSetException;\n");
                // A read-only attribute gets only its getter. A writable one also gets set and has
                // methods, for example getName, setName and hasName.
                if(!attr.readOnly)
                {
                    output.write("    public void set"+shortname+
                        "("+typeStr+arraySuffix+" x);\n");
                    output.write("    public boolean has"+shortname+"();\n");
                }
            }
            else
            {
                // An attribute without a datatype produces no methods, only a log entry.
                log.severe("Unable to determine datatype of attribute "+attr.name);
            }
        }
        catch(IOException e)
        {
            log.log(Level.SEVERE,"Error generating attribute.",e);
        }
    }
    
    /**
     * generateAttributeDocletTags
     * This method generates the attribute doclet tags in the specified code file.
     * @param     attr    This parameter specifies the annotated entity.
     * @param output This parameter specifies the writer to accept the annotations.
     * @param dsOutput This parameter specifies the writer to accept the displaystring names.
     */
    private void generateAttributeDocletTags(CDMAttribute attr, BufferedWriter output, BufferedWriter dsOutput)
    {
        try
        {
            // Write out the Javadoc general comment text
            output.write("    /**\n");
            
            // Insert any descriptive text into a block of JavaDoc comments
            if((attr.comment != null) && (attr.comment.length()) > 0)
            {
                // Split the comment into distinct lines with word breaks
                String lines[] = breakText(removeMarkup(attr.comment),65);
                
                // Dump these out with Javadoc prefixes
                for(int i=0;i<lines.length;i++)
                    output.write("     * "+lines[i]+"\n");
                    
                // At least one blank line
                output.write("     *\n");
            }
            
            // Write out any tagged values associated with the current
            // entry. The actual names and values will depend on the
            // kind of entry being generated.

            // Blob?
            Boolean isBlob = (Boolean)attr.mappingProperties.get("blob");
            // Each tag is written only when the property is present, using its toString value.
            if(isBlob != null)
                output.write("     * "+DOCLET_TAG_PREFIX+"blob "+isBlob.toString()+"\n");

            // Contained?
            Boolean contained = (Boolean)attr.mappingProperties.get("contained");
            if(contained != null)
                output.write("     * "+DOCLET_TAG_PREFIX+"contained "+contained.toString()+"\n");

            // Deep compare?
            Boolean deepCompare = (Boolean)attr.mappingProperties.get("deep-compare");
            if(deepCompare != null)
                output.write("     * "+DOCLET_TAG_PREFIX+"deep-compare "+deepCompare.toString()+"\n");

            // Index?
            Boolean isIndexed = (Boolean)attr.mappingProperties.get("index");
            if(isIndexed != null)
                output.write("     * "+DOCLET_TAG_PREFIX+"index "+isIndexed.toString()+"\n");

            // Length
            Integer length = (Integer)attr.mappingProperties.get("length");
            if(length != null)
                output.write("     * "+DOCLET_TAG_PREFIX+"length "+length.toString()+"\n");

            // No compare?
            Boolean noCompare = (Boolean)attr.mappingProperties.get("no-compare");
            if(noCompare != null)
                output.write("     * "+DOCLET_TAG_PREFIX+"no-compare "+noCompare.toString()+"\n");
                
            // Emit code for any enumerated value
            if((attr.datatype != null) && (attr.datatype instanceof CDMEnumeration))
            {
                // Enumeration attributes are tagged strict and point at the generated enum
                // interface under PACKAGE_ROOT.enums.
                output.write("     * "+DOCLET_TAG_PREFIX+"strict-enum true\n");
                output.write("     * "+DOCLET_TAG_PREFIX+"enum-type "+PACKAGE_ROOT+"."+ENUMERATION_PKG+
                    "."+attr.datatype.shortname()+"\n");
                    
                CDMEnumeration type = (CDMEnumeration)attr.datatype;
                
                // The enum tag line is written only before the first value. An enumeration with no
                // values still gets strict-enum and enum-type but no value list.
                for(int i=0;i<type.values.size();i++)
                {
                    if(i==0)
                        output.write("     * "+DOCLET_TAG_PREFIX+"enum\n");
        
                    CDMEnumeration.Value item = (CDMEnumeration.Value)type.values.elementAt(i);
        
                    String label = item.stringValue;
                    int value = item.integerValue;
                    
                    // Each value becomes number="enum_<short enum name>_<label>", lowercased, with
                    // spaces turned into underscores. For example, value 2 "Not Running" of
                    // StatusEnum gives 2="enum_status_not_running".
                    output.write("     *    "+value+"=\"enum_"+shortenedEnumName(type).toLowerCase()+
                        "_"+label.toLowerCase().replace(' ','_')+"\"\n");
                }
            }
            
            // Output timestamp
            if((attr.datatype != null) && (attr.datatype.baseType != null) && (attr.datatype.baseType.equals("Datetime")))
                output.write("     * "+DOCLET_TAG_PREFIX+"timestamp true\n");

            // Use the label for the display string if there is one,
            // otherwise fall back on the attribute name.
            String implicitName = attr.label;
            // An empty or missing label falls back to the attribute's short name.
            if((attr.label == null) || (attr.label.length() <= 0))
                implicitName = attr.shortname();
            implicitName = uncapitalize(implicitName);
            String assocName = uncapitalize(attr.definingType.shortname());
            if(implicitName != null)
            {
                // The key is the defining type's short name and the label (or short name), joined
                // and lowercased. For example, attribute Name on ComputerSystem gives
                // displaystring_computersystem_name. The same key is appended to the display
                // string file so that the file lists every tag emitted.
                output.write("     * "+DOCLET_TAG_PREFIX+"display-string displaystring_"+
                    assocName.toLowerCase()+"_"+implicitName.toLowerCase()+"\n");
                    
                dsOutput.write("displaystring_"+assocName.toLowerCase()+"_"+implicitName.toLowerCase()+"\n");
            }
            
            // If this attribute is implicit, then sadly it is one referred
            // to from an implicit association, and then we need to generate
            // the relationship-type information as well.
            if(attr.implicit)
            {
                CDMAssociation assoc = attr.implicitAssoc;
                
                // Qualify relationship name appropriately
                String relName = "com.seldelor.platform.model.topology."+RELATIONSHIP_PKG+
                    "."+capitalize(assoc.relationship.shortname());
                    
                // Only association type 4 adds the contained marker.
                if(assoc.type == 4)
                    output.write("     * "+DOCLET_TAG_PREFIX+"contained true // from association\n");
                    
                // Direction 1 is written as reverse="false". Every other value is written as
                // reverse="true".
                if(attr.implicitAssocDir == 1)
                    output.write("     * "+DOCLET_TAG_PREFIX+"relationship-type name=\""+relName+"\" reverse=\"false\"\n");
                else
                    output.write("     * "+DOCLET_TAG_PREFIX+"relationship-type name=\""+relName+"\" reverse=\"true\"\n");
            }
                        
            // Deprecation...
            if(attr.approvalStatus == CDMDefs.APPROVAL_DEPRECATED)
                output.write("     * @deprecated\n");

            // Emit AttributeNotSetException doclet information
            output.write("     * @throws AttributeNotSetException\n");
            
            // Close the doc comment
            output.write("     */\n");        
        }
        catch(IOException e)
        {
            log.log(Level.SEVERE,"Error generating attribute doclet tags.",e);
        }
    }

    /**
     * generateEnumerations
     * This method generates a set of static classes
     * each of which represents an enumeration type.
     */
    public void generateEnumerations()
    {
        try
        {
            Enumeration e = metadata.datatypeList.elements();
            while(e.hasMoreElements())
            {
                Vector instances = (Vector)e.nextElement();
                
                // Any non-empty vector of instance represents something we
                // need to generate a class file from
                if((instances != null) && (instances.size() > 0))
                {
                    // Only the first entry of each datatype vector is considered, and
                    // non-enumeration datatypes are skipped.
                    Object entry = instances.elementAt(0);
                    
                    if((entry != null) && (entry instanceof CDMEnumeration))
                    {
                        // The file goes to genDir, then the PACKAGE_ROOT path, then the enums
                        // directory, as <shortname>.java. This matches the package declaration
                        // written below.
                        CDMEnumeration enumeration = (CDMEnumeration)entry;
                        
                        // Attempt to install this instance in an appropriate
                        // directory location. We have no package but must
                        // hope that the default location is OK
                        output = createFile(ENUMERATION_PKG+File.separator+
                            enumeration.shortname(), PACKAGE_ROOT);

                        // Generate the doclet
                        generateProlog(enumeration);
                                             
                        // Write the package declaration
                        output.write("package "+PACKAGE_ROOT+"."+ENUMERATION_PKG+";\n");
                        output.write("\n");
                        
                        // Import the common Enumeration base interface
                        output.write("import "+PACKAGE_ROOT+"."+ENUMERATION_PKG+".Enumeration;\n");
                        
                        // Accurately dump the enumeration documentation
                        output.write("\n");
                        if((enumeration.comment != null) && (enumeration.comment.length() > 0))
                        {
                            output.write("/**\n");

                            // Split the comment into distinct lines with word breaks
                            String lines[] = breakText(removeMarkup(enumeration.comment), 65);
                            
                            // Dump these out with Javadoc prefixes
                            for(int i = 0; i < lines.length; i++)
                                output.write(" * "+lines[i]+"\n");
                        
                            output.write(" */\n");
                        }

                        // Dump the header for the class declaration
                        output.write("public interface "+enumeration.shortname()+" extends Enumeration\n");
                        output.write("{\n");
                        
                        // For each entry ....
                        for(int i = 0; i < enumeration.values.size(); i++)
                        {
                            CDMEnumeration.Value value = (CDMEnumeration.Value)enumeration.values.elementAt(i);
                            
                            String label = value.stringValue;
                            int num = value.integerValue;
                            
                            // Each constant gets a display-string key built from the same
                            // shortened enum name and label as the enum tags on attributes. For
                            // example, StatusEnum value "Not Running" 2 gives
                            // displaystring_status_not_running and NOT_RUNNING = 2.
                            output.write("    /**\n");

                            // Handcraft display string
                            String displayStringValue = "displaystring_"+shortenedEnumName(enumeration).toLowerCase()+
                                "_"+label.toLowerCase().replace(' ','_');
                            output.write("     * "+DOCLET_TAG_PREFIX+"display-string \""+displayStringValue+"\"\n");
                            output.write("     */\n");
                            output.write("    public static final int "+label.toUpperCase().replace(' ','_')+" = "+num+";\n");
                        }
                        
                        // Generate the required trailing brace and close the file
                        output.write("}\n");
                        // Each enumeration's file is closed before the shared output field is
                        // reused for the next one.
                        output.close();
                    }
                }
            }
        }
        catch(IOException e)
        {
            // One try block encloses the whole loop, so a write failure stops generation of every
            // remaining enumeration.
            log.log(Level.SEVERE,"Error generating enumerations.",e);
            closeWriter(output);
        }
    }
    
    /**
     * shortenedEnumName
     * This method generates a short form of the name
     * for use in tagged values.
     * @param     enumType    This param supplies the enumeration type
     * for which a short name is required.
     * @return    This method returns a shortened version of the
     * enumeration name suitable for use in the generated code.
     */
    private String shortenedEnumName(CDMEnumeration enumType)
    {
        String name = enumType.shortname();
        int nameLength = name.length();
        // A trailing "Enum" is removed only when something remains before it, so "StatusEnum"
        // gives "Status" while a name of exactly "Enum" is kept.
        if((name != null) && (nameLength > 4))
            if(name.substring(nameLength - 4).equals("Enum"))
                name = name.substring(0,nameLength - 4);
        
        return name;
    }
    
    /**
     * collectReferencedPrimitives
     * This method places all primitive types referenced by
     * the supplied type (that is, the types of any attributes
     * it may own) into a Hashtable for generation processing.
     * @param type    This parameter is the type about which
     * references information is required.
     * @param refs This parameter references a Hashtable
     * that will be populated with all referenced types.
     */
    private void collectReferencedPrimitives(CDMType type,Hashtable refs)
    {
        Enumeration e = type.attributes.elements();
        while(e.hasMoreElements())
        {
            CDMAttribute attr = (CDMAttribute)e.nextElement();
            
            String base = (attr.datatype != null) ? attr.datatype.baseType : null;
            // Only a GUID base type needs an import. Keying it by "GUID" means any number of GUID
            // attributes add a single entry.
            if("GUID".equals(base))
                refs.put("GUID",GUID_IMPORT);
        }        
    }

    /**
     * collectReferencedTypes
     * This method places all explicit types referenced by
     * the supplied type into a Hashtable for generation
     * processing.
     * @param type    This parameter is the type about which
     * references information is required.
     * @param refs This parameter references a Hashtable
     * that will be populated with all referenced types.
     */
    private void collectReferencedTypes(CDMType type,Hashtable refs)
    {
        // First step is to gallop over all associations
        Enumeration e = type.associationsAsSource.elements();
        while(e.hasMoreElements())
        {
            CDMAssociation assoc = ((CDMAssociation)e.nextElement());
            // As source, the other end is participant[1]. The target loop below uses
            // participant[0].
            int index = 1; // one-know we are source

            CDMAssociation.End other = assoc.participant[index];
            // Only "install" relationships that have a name
            if((other.name != null) && (other.name.length() > 0))
            {
                CDMType referenced = (CDMType)other.type;
                refs.put(referenced.name,referenced);
            }
        }        
        e = type.associationsAsTarget.elements();
        while(e.hasMoreElements())
        {
            CDMAssociation assoc = ((CDMAssociation)e.nextElement());

            int index = 0; // one-know we are target

            CDMAssociation.End other = assoc.participant[index];
            
            // Only "install" relationships that have a name
            if((other.name != null) && (other.name.length() > 0))
            {
                CDMType referenced = (CDMType)other.type;
                refs.put(referenced.name,referenced);
            }
        }        
        
        if(type instanceof CDMClass)
        {
            Enumeration ee = ((CDMClass)type).interfaces.elements();
            while(ee.hasMoreElements())
            {
                CDMInterface referenced =(CDMInterface)ee.nextElement();
                // Implemented interfaces are collected too. alreadyImported stops them being
                // written a second time after the interface imports above.
                refs.put(referenced.name,referenced);
            }
        }
    }
    
    /**
     * getCMDBType
     * This method returns the attribute type name that should
     * be used for CMDB binding for a specified CDMDatatype.
     * @param   datatype    This parameter inidicates the CDMDatatype
     * about which type information is required.
     * @return  This method returns the CMDB attribute type that
     * corresponds to the specified datatype.
     */
    public String getCMDBType(CDMDatatype datatype)
    {
        // Stay stupid for now and use a right-golly-bash series
        // of hard-coded if tests...
        if((datatype != null) && (datatype.baseType != null))
        {
            // Enumerations are checked first, so an enumeration maps to int whatever its baseType
            // says.
            if(datatype instanceof CDMEnumeration)
                return "int";
            if(datatype.baseType.equals("Enum"))
                return "int";
            if(datatype.baseType.equals("Boolean"))
                return "boolean";
            if(datatype.baseType.equals("Short"))
                return "short";
            if(datatype.baseType.equals("Int"))
                return "int";
            if(datatype.baseType.equals("Long"))
                return "long";
            if(datatype.baseType.equals("Float"))
                return "float";
            if(datatype.baseType.equals("Double"))
                return "double";
            if(datatype.baseType.equals("SimpleString"))
                return "String";
            if(datatype.baseType.equals("String"))
                return "String";
            if(datatype.baseType.equals("URI"))
                return "String";
            // Datetime values are carried as long. The attribute doc comment separately marks them
            // with the timestamp tag.
            if(datatype.baseType.equals("Datetime"))
                return "long";
            if(datatype.baseType.equals("Integer"))
                return "int";
            if(datatype.baseType.equals("GUID"))
                return "Guid";
        }
        
        // Opps!
        return "unknown";
    }
    
    /**
     * generateProlog
     * This method generates any tags required before
     * and including the package declaration.
     * @param     type    This param supplies the type for which file
     * generation is starting.
     */
    public void generateProlog(CDMEntity type)
    {
        // Generate a date stamp for future reference
        String timestamp =
            DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.SHORT).format(new java.util.Date());

        // Extract information about the current model
        CDMModel model = type.definingModel;
        
        // The timestamp in the $Id line changes on every run, so regenerated files differ even
        // when the model does not.
        try
        {
            // Insert a copyright notice
            generateCopyright(4, output);
            output.write("\n");
        
            // Write out the standard ID header
            output.write("// $Id: "+type.shortname()+".java,v"+
                model.majorVersion+"."+model.minorVersion+"."+
                model.releaseLevel+" "+
                timestamp+" CMDBGenerator Exp $\n");
            
            output.write("\n");
            output.write("// ----------------------------------------------------------------\n");
            output.write("//                     Warning: Generated File\n");
            output.write("//  Do not modify this file directly.  Your changes will be lost!\n");
            output.write("// ----------------------------------------------------------------\n");
            output.write("\n");
        }
        catch(IOException e)
        {
            log.log(Level.SEVERE,"Error collecting referenced types.",e);
        }
    }

    /**
     * CMDBQualifiedName
     * This method returns the fully qualified name of the specified entity
     * taking into consideration any package names that have been explicitly
     * associated with the specified entity.
     * @param     entity    This param supplies the entity for which the full
     * name is required.
     * @return  This method returns the qualified name for the specified
     * entity.
     */
    private String CMDBQualifiedName(CDMEntity entity)
    {
        String qualified = "";
        if((entity != null) && (entity.name != null))
        {	
        	// ModelObject alone lives under MODEL_ROOT. Every other name goes under PACKAGE_ROOT
        	// with '/' turned into '.', so "core/ObjectID" becomes
        	// com.seldelor.platform.model.topology.core.ObjectID. A null entity or name gives "".
        	if (entity.name.equals("ModelObject"))
        		qualified = MODEL_ROOT+"."+entity.name;
        	else
        		qualified = PACKAGE_ROOT+"."+entity.name.replace('/','.');
        }
        
        return qualified;
    }
    
    /**
     * generateTypeDocletTags
     * This method generates the type doclet tags in the specified code file.
     * @param     type    This parameter specifies the annotated entity.
     * @param output This parameter specifies the writer to accept the annotations.
     * @param dsOutput This parameter specifies the writer to accept the displaystring names.
     */
    private void generateTypeDocletTags(CDMType type, BufferedWriter output, BufferedWriter dsOutput)
    {
        try
        {
            // Write out the Javadoc general comment text
            output.write("/**\n");
            
            // Insert any descriptive text into a block of JavaDoc comments
            if((type.comment != null) && (type.comment.length()) > 0)
            {
                // Split the comment into distinct lines with word breaks
                String lines[] = breakText(removeMarkup(type.comment),65);
                
                // Dump these out with Javadoc prefixes
                for(int i=0;i<lines.length;i++)
                    output.write(" * "+lines[i]+"\n");
                    
                // At least one blank line
                output.write(" *\n");
            }
            
            // Write out any tagged values associated with the current
            // entry. The actual names and values will depend on the
            // nature of the current entity.
            
            // Persist?
            Boolean isPersist = (Boolean)type.mappingProperties.get("persist");
            // Types in the relationship package default to persist true when they carry no
            // explicit annotation. An explicit false is kept as it is.
            if((isPersist == null) && (type.pkg.name.equals(RELATIONSHIP_PKG)))
                isPersist = new Boolean(true);
            if(isPersist != null)
                output.write(" * "+DOCLET_TAG_PREFIX+"persist "+isPersist.toString()+"\n");
            
            // Last modified
            output.write(" * "+DOCLET_TAG_PREFIX+"last-modified 08/10/02 08:53:35\n");
                
            // Table name, or simply a base type?
            String tableName = (String)type.mappingProperties.get("table");
            if(tableName != null)
                output.write(" * "+DOCLET_TAG_PREFIX+"table "+tableName+"\n");
                
            String baseName = (String)type.mappingProperties.get("base");
            // A persistent type with neither a table nor a base takes its parent's qualified name
            // as its base. This gives it a mapping target through inheritance.
            if((isPersist != null) && (isPersist.booleanValue()))
                if((tableName == null) || (tableName.length() == 0))
                    if((baseName == null) || (baseName.length() == 0))
                        if(type.parent != null)
                            baseName = CMDBQualifiedName(type.parent);
            // A base made only of spaces is treated as absent.
            if((baseName != null) && (baseName.trim().length() > 0))
                output.write(" * "+DOCLET_TAG_PREFIX+"base "+baseName+"\n");
            
            // Delete?
            Boolean dontDelete = (Boolean)type.mappingProperties.get("dont-delete");
            if(dontDelete != null)
                output.write(" * "+DOCLET_TAG_PREFIX+"dont-delete "+dontDelete.toString()+"\n");

            // GC enabled?
            Boolean isGCEnabled = (Boolean)type.mappingProperties.get("gc-enabled");
            if(isGCEnabled != null)
                output.write(" * "+DOCLET_TAG_PREFIX+"gc-enabled "+isGCEnabled.toString()+"\n");
                    
            // Group?
            String groupName = (String)type.mappingProperties.get("group");
            if(groupName != null)
                output.write(" * "+DOCLET_TAG_PREFIX+"group "+groupName+"\n");
                
            // Generate access methods for all of the associated naming rules
            if(type.namingRulesAsSubordinate.size() > 0)
            {
                output.write(" * "+DOCLET_TAG_PREFIX+"key\n");

                // Sort the rules in priority order
                ArrayList values = new ArrayList(type.namingRulesAsSubordinate.values());
                // Rules are written in ascending priority, so priority 1 comes before priority 2
                // whatever order the map returns them in. Null entries sort first.
                Collections.sort(values,new java.util.Comparator(){
                    public int compare(Object o1, Object o2) {
                        if(o1==o2)return 0;
                        if(o1==null)return -1;
                        if(o2==null)return 1;
                        return ((CDMNamingRule)o1).priority -
                            ((CDMNamingRule)o2).priority;
                    }
                });

                // Iterate over the result
                Iterator ni = values.iterator();
                while(ni.hasNext())
                {
                    // Get next value to consider
                    CDMNamingRule rule = (CDMNamingRule)ni.next();
                    
                    // Tell metadata that we are looking for the CDMAttribute which
                    // acts like the object ID for the specified subordinate.
                    output.write("       "+rule.priority+"=\"");
                    // The superior attribute, when there is one, opens the quoted key list and the
                    // rule's own attributes follow, comma separated. For example, priority 1 with
                    // a superior and two attributes, the second one negative, is written as
                    // 1="superior,first,-second".
                    CDMNamingRule.Attribute superiorAttr = metadata.attributeForSuperior(rule);
                    // This is possible, but NOT RECOMMENDED
                    if(superiorAttr != null)
                        output.write(uncapitalize(superiorAttr.name));
                    // Write out the list of attributes associated with the rule
                    for(int j=0;j<rule.attributes.size();j++)
                    {
                        // Insert a string separator if we have emitted the
                        // superior or the last attribute
                        if((j > 0) || (superiorAttr != null))
                                output.write(",");
                                
                        // Name can be simple or negated
                        CDMNamingRule.Attribute attr = (CDMNamingRule.Attribute)rule.attributes.elementAt(j);
                        String negPrefix = attr.negative ? "-" : "";
                        String attrName = attr.name;
                        attrName = uncapitalize(attrName);
                        output.write(negPrefix+attrName);
                    }                                    
                    
                    // End of doclet line for the current NamingRule
                    output.write("\"\n");
                }
            }
                        
            // Similar key?
            String similarKey = (String)type.mappingProperties.get("similar-key");
            if(similarKey != null)
                output.write(" * "+DOCLET_TAG_PREFIX+"similar-key "+similarKey+"\n");
                        
            // Top level?
            Boolean isTopLevel = (Boolean)type.mappingProperties.get("top-level");
            if(isTopLevel != null)
                output.write(" * "+DOCLET_TAG_PREFIX+"top-level "+isTopLevel.toString()+"\n");
                        
            // If there was a display name specified, use it immediately.
            String displayName = (String)type.mappingProperties.get("display-name");
            if(displayName != null)
                output.write(" * "+DOCLET_TAG_PREFIX+"display-name "+displayName+"\n");

            // Translate name
            String transString = type.label;
            // A blank label falls back to the short name. The key is always lowercased.
            if((transString == null) || (transString.trim().length() == 0))
                transString = type.shortname();
            if(transString != null)
            {
                output.write(" * "+DOCLET_TAG_PREFIX+"display-string displaystring_"+
                    transString.toLowerCase()+"\n");
                    
                // The same key is appended to the shared display string file, keeping that file in
                // step with the tags written into sources.
                dsOutput.write("displaystring_"+transString.toLowerCase()+"\n");
            }
                        
            // If this entity is part of the relationship package it will have
            // attached associations. Write these out as well in a block
            // suitable for use by the betwixt process.
            if(type.pkg.name.equals(RELATIONSHIP_PKG))
            {
                // Check for a CDMRelationship that "matches" the current
                // type
                String key = Character.toLowerCase(type.shortname().charAt(0))+
                    type.shortname().substring(1);
                CDMRelationship rel = (CDMRelationship)metadata.relationshipsByName.get(key);
                if((rel != null) && (rel.associations != null))
                {
                    for(int i = 0; i < rel.associations.size(); i++)
                    {
                        if(i == 0)
                            output.write(" *\n");
                        CDMAssociation relaAssoc = (CDMAssociation)rel.associations.elementAt(i);
                        CDMType source = (CDMType)relaAssoc.participant[0].type;
                        CDMType destination = (CDMType)relaAssoc.participant[1].type;
                        output.write(" * "+DOCLET_TAG_PREFIX+"valid\n");
                        output.write(" *     source=\""+CMDBQualifiedName(source)+"\"\n");
                        output.write(" *     target=\""+CMDBQualifiedName(destination)+"\"\n");
                    }
                }
            }
            
            output.write(" */\n");
        }
        catch(IOException e)
        {
            log.log(Level.SEVERE,"Error generating type doclet tags.",e);
        }
    }
    
    /**
     * File creation and access
     */
    public BufferedWriter output;
    /**
     * output is the file currently being generated. generateAttribute and the doclet writers write
     * to it, so they may only run while generateType has a file open. displayStringOutput is
     * opened once in initialize and shared by every type until generate closes it.
     */
    public BufferedWriter displayStringOutput;
    
    /**
     * log
     * This logger receives the errors, warnings and
     * informational messages produced by this tool.
     */
    private final Logger log;
    
    /**
     * genDir
     * This string contains the directory into which all new
     * code should be dumped.
     */
    public  String genDir;

    /**
     * processPersistence  This boolean flag indicates
     * whether persistence annotations should be generated. It
     * defaults to true if not explicitly specified..
     */
    public boolean processPersistence;
    
    /**
     * assumeConcretePersistent  This boolean flag indicates
     * whether we assume that a class is persistent or not, if no
     * explicit persistence annotation has been set. By setting
     * this flag we are stating that all concrete classes (that is,
     * those classes that can be instantiated) should be generated as
     * persistent, so any missing annotations on these classes are ignored.
     */
    public boolean assumeConcretePersistent;
    
    /**
     * generateExplicitClasses
     * This method generates a set of explicit classes
     * that are required to support the CMDB but which have 
     * no attached semantics in the CDM.
     */
    private void generateExplicitClasses()
    {
        // Create a convenient local reference for the model
        CDMModel model = metadata.root.definingModel;

        CDMPackage pkg;
        CDMClass dummyClass = null;
        CDMAttribute dummyAttribute = null;
        CDMNamingRule dummyRule = null;
        CDMNamingRule.Attribute dummyNamingAttribute = null;
        
        // This class holds the internal object ID information used by the CMDB
        pkg = new CDMPackage(model,"core","PKG0001");
        // This class is built in code rather than parsed. It is given persist and table
        // annotations directly so that generateType emits a persistent interface for it, with the
        // model root as parent.
        dummyClass = new CDMClass(model,"core/ObjectID","BR549");
        dummyClass.mappingProperties.put("persist",new Boolean(true));
        dummyClass.mappingProperties.put("table","OBJECTID");
        dummyClass.mappingProperties.put("display-name","objectId");
        
        dummyClass.comment = "Internal utility class used by CMDB";
    
        dummyClass.parent = model.root;
        dummyClass.pkg = pkg;
        
        // Create the persistent pool rule
        dummyRule = new CDMNamingRule(
            model,"CDMObjectIDNames","ObjectID","Bogus0001",null);
        dummyNamingAttribute = dummyRule.createAttribute();
        // The rule's single naming attribute is bound to the ObjectId attribute by createAttribute
        // below, so the key tag lists objectId.
        dummyClass.namingRulesAsSubordinate.put("CDMObjectID",dummyRule);
        dummyRule.subordinate = dummyClass;
        
        // Now attach the ObjectId attribute
        dummyAttribute = createAttribute(
            model,dummyClass,"ObjectId","ATTR00001","Long",dummyNamingAttribute);

        // Generate the Java interface                    
        generateType(dummyClass);

        //
        // Create a dummy CDMClass for containing the required attributes
        // for the AbstractResource class.
        //
        pkg = new CDMPackage(model,"process","PKG00002");
        dummyClass = new CDMClass(model,"process/AbstractResource","CH8126");
        dummyClass.mappingProperties.put("persist",new Boolean(true));
        dummyClass.mappingProperties.put("table","ABSTRACTRES");
        
        dummyClass.comment = "This class is used internally by the CMDB " +
            "to allow references to entities that have not yet been discovered.";
            
        dummyClass.parent = model.root;
        dummyClass.pkg = pkg;
        
        // Create the persistent pool rule
        dummyRule = new CDMNamingRule(
            model,"CDMAbstractResources","ExternalNameAndId","Bogus0002",null);
        // Both naming attributes of this rule are later bound to ExternalSystemName and
        // ExternalIdentity. They appear in the key in that order.
        CDMNamingRule.Attribute dummyNamingSystemAttribute = dummyRule.createAttribute();
        CDMNamingRule.Attribute dummyNamingIdAttribute = dummyRule.createAttribute();
        dummyClass.namingRulesAsSubordinate.put("ExternalNameAndId",dummyRule);
        dummyRule.subordinate = dummyClass;
        
        // Now attach the ExternalSystemName, ExternalIdentity and IdentityString attributes
        dummyAttribute = createAttribute(
            model,dummyClass,"ExternalSystemName","ATTR00002","String",dummyNamingSystemAttribute);
        dummyAttribute = createAttribute(
            model,dummyClass,"ExternalIdentity","ATTR00003","String",dummyNamingIdAttribute);
        dummyAttribute = createAttribute(
            model,dummyClass,"IdentityString","ATTR00004","String",null);
        
        // We also know that we assume the existence of an InstanceTypeSuggestion attribute
        dummyAttribute = createAttribute(
            model,dummyClass,"InstanceTypeSuggestion","ATTR00005","String",null);

        // Finally, simulate an AttributeXMLSet attribute
        dummyAttribute = createAttribute(
            model,dummyClass,"AttributeXMLSet","ATTR00006","String",null);
        // Only this synthetic attribute is marked as a blob. Its doc comment therefore carries the
        // blob tag.
        dummyAttribute.mappingProperties.put("blob",new Boolean(true));
            
        // Generate the Java interface                    
        generateType(dummyClass);
    }
    
    /**
     * createAttribute
     * This method creates a single attribute and attaches it
     * to the specified class. It also associates an attribute
     * with the related naming rule.
     */
    private CDMAttribute createAttribute(
        CDMModel model, CDMType type, String name, String id,
        String dataType, CDMNamingRule.Attribute naming)
    {
        CDMAttribute attr = new CDMAttribute(model,name,id,type);
        attr.datatype = new CDMDatatype(model,dataType,dataType);
        if(naming != null)
        {
            // The naming attribute takes the new attribute's short name, so the key tag written
            // for the rule names this attribute.
            naming.name = attr.shortname();
            naming.reference = attr;
        }
        // Attributes are keyed by name, so a second attribute with the same name replaces the
        // first.
        type.attributes.put(attr.name,attr);
        return attr;
    }
    
    /**
     * createFile
     * This method opens a new file into which subsequent
     * generation will be performed.
     * @param fileName  This string contains the simple
     * file name for which generation is to be performed.
     * @param packageName  This param supplies the package
     * name for which a representation file is to be generated.
     */
    private BufferedWriter createFile(String fileName,String packageName) throws IOException
    {
        BufferedWriter output = null;
        
        // Convert the package name into a path name
        String pathName = packageName.replace('.',File.separatorChar);
        
        // Create a new file for us to write to
        File f = new File(genDir+File.separator+pathName+File.separator+fileName+".java");

        // If we do not have a parent directory, it must be made
        if(!f.exists())
        {
            // Missing parent directories are created before the stream opens. An existing file is
            // truncated and overwritten.
            File parent = new File(f.getParent());
            if(!parent.exists())
                parent.mkdirs();
        }
        
        // Write to a UTF8 stream
        output = new BufferedWriter(
            new OutputStreamWriter(
                new FileOutputStream(f),"UTF8"));
        
        return output;
    }

    /**
     * closeWriter
     * This method closes a generated file writer, logging any failure.
     */
    private void closeWriter(BufferedWriter writer)
    {
        if(writer == null)
            return;
        try
        {
            writer.close();
        }
        catch(IOException e)
        {
            log.log(Level.SEVERE,"Error closing generated file.",e);
        }
    }

    /**
     * The display string file is created once per run directly in genDir, and any previous copy is
     * overwritten.
     */
    private BufferedWriter createDisplayStringFile() throws IOException
    {
        BufferedWriter output = null;

        // Create a new file for us to write to
        File f = new File(genDir+File.separator+ "displaystrings.txt");

        // If we do not have a parent directory, it must be made
        if(!f.exists())
        {
            File parent = new File(f.getParent());
            if(!parent.exists())
                parent.mkdirs();
        }

        output = new BufferedWriter(
            new OutputStreamWriter(
                new FileOutputStream(f),"UTF8"));

        return output;
    }

}
