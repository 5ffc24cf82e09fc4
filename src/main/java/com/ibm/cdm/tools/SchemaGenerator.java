package com.ibm.cdm.tools;

import com.ibm.cdm.CDMDefs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Class that generates the CDM XMLSchema from the parsed metadata. It is invoked by: java
 * com.ibm.cdm.tools.SchemaGenerator [ -limit <approvallevel> ] <input file> [ <output directory> ]
 * <p>
 * The directory specification is optional. If not specified, the current directory is used.
 * <p>
 * Only model elements whose approval value is at or above the chosen approval level are included in the schema. The
 * filter level can be set by using the "-limit" option and specifying the approval level to use as the filter value.
 */
public class SchemaGenerator extends Generator {
  /**
   * Name of the schema file to be written
   */
  public static final String SCHEMA_FILENAME = "CDM.xsd";

  /**
   * Default name of the generation directory to use if none is provided on the command line
   */
  public static final String DEFAULT_GEN_DIR = "." + File.separator;

  /**
   * Attribute names to ignore
   */
  public static final String SOURCE_TOKEN_ATTRNAME = "ModelObject.SourceToken";
  public static final String ALL_ATTRS_ATTRNAME    = "ModelObject.AllAttributes";
  
  /**
   * The name of the schema output file
   */
  public String schemaFile;

  /**
   * The buffered writer used to stream output to the output file
   */
  public BufferedWriter output;
  private final Logger log;

  /**
   * Set when any part of the last generation run failed to write
   */
  private boolean generationFailed;


  /**
   * Main entry point for running the generator independently.
   * 
   * @param args
   *            the input parameters (options, input file, output directory)
   */
  public static void main(final String[] args) {

    String inputFile = "";
    int foundinputFile = 0;
    String outputDir = SchemaGenerator.DEFAULT_GEN_DIR;

    for (int i = 0; i < args.length; i++) {
      // Any argument starting with '-' is an option. Unknown options are reported and skipped.
      if (args[i].startsWith("-")) {
        if (args[i].equals("-limit")) {
          if (i < args.length - 1) {
            Generator.setApprovalLevel(args[i + 1]);
          } else {
            System.err.println("-limit specified, but no approval level found");
          }
          // The approval value is consumed even when missing. At the end of the list this just
          // ends the loop.
          i++;
        } else {
          System.err.println("Skipping unknown parameter " + args[i]);
        }
      } else {
        // The first positional argument is the input file. Any later one replaces the output
        // directory, so the last one wins.
        if (foundinputFile == 0) {
          inputFile = args[i];
          foundinputFile = 1;
        } else {
          outputDir = args[i];
        }
      }
    }

    // Handle command line errors
    if ((args == null) || (args.length < 1)) {
      System.out
          .println("Usage: java com.ibm.cdm.tools.SchemaGenerator [ -limit <approvallevel> } <input file> [ <output directory> ]");
      System.exit(0);
    }
    if (foundinputFile == 0) {
      System.err.println("No input file specified ... generator exiting");
      System.exit(-1);
    }

    // Make sure the output directory is ending with a separator character
    if (outputDir.charAt(outputDir.length() - 1) != File.separatorChar) {
      outputDir = outputDir + File.separator;
    }

    System.err.println("Input  file: " + inputFile);
    System.err.println("Output directory: " + outputDir);
    System.err.println("Approval Filtering Limit: " + CDMDefs.ApprovalToString(Generator.chosenApprovalLevel));

    // Parse the input
    XMIParser parser = new XMIParser();
    // Status 0 from processDocument means the parse succeeded.
    int status = parser.processDocument(inputFile);
    if (status == 0) {

      // Initialize XSD file generator with the global metadata repository
      CDMMetadata metadata = parser.getMetadata();
      // The metadata is given the same approval filter that the generator uses.
      metadata.chosenApprovalLevel = Generator.chosenApprovalLevel;

      System.err.println("Performing metadata resolution");
      metadata.resolve();
      System.err.println("Metadata resolution complete");

      // Invoke the generator only if the metadata repository is complete
      if (metadata.listProblems() == 0) {
        System.err.println("Generating XML Schema");
        SchemaGenerator generator = new SchemaGenerator(Logger.getLogger(SchemaGenerator.class.getName()));
        generator.initialize(outputDir, metadata);
        generator.generate();
        if (generator.generationFailed) {
          System.err.println("Errors encountered while writing the XML schema ... generation failed");
        } else {
          System.err.println("XML schema generation complete");
        }
      } else {
        System.err.println("Errors encountered during metadata resolution ... generation aborted");
      }
    }

    // Report parsing errors.
    else {
      System.err.println("Errors encountered during parsing ... generation aborted");
    }

  } // end main()

  /**
   * Instance constructor.
   * 
   * @param logP
   *            the log to be used by this generator
   */
  public SchemaGenerator(final Logger logP) {
    log = logP;
  }

  /**
   * Initialize the generator with the directory and global metadata repository
   * 
   * @param dirName
   *            the output directory for the generated schema file
   * @param metadataRepository
   *            the global metadata repository
   */
  public void initialize(final String dirName, final CDMMetadata metadataRepository) {

    // Make sure the last character of the directory name is a separator
    String schemaDir = dirName;
    // initializeWithFile takes the path as given, so a separator is needed between the directory
    // and CDM.xsd.
    if (schemaDir.charAt(schemaDir.length() - 1) != File.separatorChar) {
      schemaDir = schemaDir + File.separator;
    }
    String schemaFilename = schemaDir + SchemaGenerator.SCHEMA_FILENAME;
    initializeWithFile(schemaFilename, metadataRepository);

  } // initialize()

  /**
   * Initialize the generator with the fully qualified filename and global metadata repository.
   * 
   * @param file
   *            name of the generated schema file. This is a fully qualified filename that includes its possible path
   * @param metadataRepository
   *            the global metadata repository
   */
  public void initializeWithFile(final String file, final CDMMetadata metadataRepository) {

    schemaFile   = file;
    this.metadata = metadataRepository;

  } // initializeWithFile()

  /**
   * Main generation routine. Here we:
   * <p>
   * (1) Generate the prolog<br>
   * (2) Generate attribute type definitions<br>
   * (3) Generate class definitions<br>
   * (4) Generate relationship definitions<br>
   * (5) Generate the epilog<br>
   */
  public void generate() {

    log.fine("Generating schema\n");
    generationFailed = false;

    try {
      // Open the output file a buffered Writer.
      this.output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(schemaFile), "UTF8"));

      // Generate the XSD schema component definitions.
      generateProlog();
      // Each section method catches and logs its own IOException, so a failed section does not
      // stop the later ones. This catch only sees failures from opening the file or from the final
      // close.
      generateAttributes();
      generateClasses();
      generateRelationships();
      // generateEpilog closes the writer itself, so the close below runs on a closed stream.
      // Closeable.close on a closed stream has no effect.
      generateEpilog();

      // Close the output file
      output.close();
    } catch (final IOException e) {
      log.log(Level.SEVERE, "Error generating XSD file.", e);
      generationFailed = true;
    }
  } // end generate()

  /**
   * Generate the prolog portion of the schema. This includes an XML prolog (XML declaration), a copyright notice, some
   * schema header information, the CDM-ER-Specification container element, the extension element and the
   * AbstractResource element.
   */
  public void generateProlog() {

    String targetNamespace  = "http://www.ibm.com/xmlns/swg/cdm";
    String schemaXsdPrefix  = "xs";
    String xsdEnding        = "http://www.w3.org/2001/XMLSchema";
    String schemaNamespace  = schemaXsdPrefix + ":schema";
    String attributeForm    = "unqualified";
    String elementForm      = "qualified";
    String namespaceLabel   = "xmlns:";
    String CDMPrefix        = "cdm";
    String fullXsdEnding    = namespaceLabel + schemaXsdPrefix + "=\"" + xsdEnding + "\"";
    String fullCDMPrefix    = namespaceLabel + CDMPrefix + "=\"" + targetNamespace + "\"";
    String elementFormFull  = "elementFormDefault=\"" + elementForm + "\"";
    String attrFormFull     = "attributeFormDefault=\"" + attributeForm + "\"";

    final DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
    final String timeStamp = formatter.format(new Date());

    // Only the first model of the first group in modelList is used, for the version numbers. An
    // empty modelList makes nextElement throw NoSuchElementException.
    CDMModel model = (CDMModel) ((Vector) metadata.modelList.elements().nextElement()).elementAt(0);

    try {
      this.output.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
      this.output.write("<!-- ==================================== -->\n");
      this.output.write("<!-- CMDB-RR Common Data Model XML Schema -->\n");
      this.output.write("<!-- Common Data Model Version " + model.majorVersion + "." + model.minorVersion + "." + model.releaseLevel + " -->\n");
      // The filter comment is written only for a positive approval level.
      if (Generator.chosenApprovalLevel > 0) {
        this.output.write("<!-- Filter level: " + CDMDefs.ApprovalToString(Generator.chosenApprovalLevel) + " -->\n");
      }
      this.output.write("<!-- Copyright 2003, 2007 - Example Corp -->\n");
      this.output.write("<!-- " + timeStamp + " -->\n");
      this.output.write("<!-- ================================== -->\n");

      // *******************************************************
      // Generate the XML Schema element
      // *******************************************************
      this.output.write("<" + schemaNamespace + " targetNamespace=\"" + targetNamespace + "\" " + elementFormFull
          + " " + attrFormFull + " " + fullCDMPrefix + " " + fullXsdEnding + " version=\"" + model.majorVersion + "."
          + model.minorVersion + "." + model.releaseLevel + "\">\n");
      this.output.write("\n");

      // *******************************************************
      // Generate the top level element
      // Here we define the "top level" element that can be used to contain a CDM-ER model. This definition can be used
      // when an XML element is needed to surround a collection of related top-level entities.
      //
      // Note: There is no such type as "relationship". Remember that "relationship" is an abstract element that is
      // being used to represent the a definition for the concept relationship As a result, when CDM-ER xml includes a
      // relationship, it will embed one of the global relationships definitions below (which are in the
      // "substitutionGroup" for "relationship")
      // *******************************************************

      this.output.write("    <!-- Definition of the main container for the XML document -->\n");
      this.output.write("    <xs:element name=\"CDM-ER-Specification\">\n");
      this.output.write("        <xs:annotation>\n");
      this.output.write("            <xs:documentation xml:lang=\"en\">\n");
      this.output.write("An element that can be used to construct a list of ManagedElements followed by relationships.\n");
      this.output.write("Note that each of the attribute, class, and relationship types are defined globally and can\n");
      this.output.write("be used independently of this element.\n");
      this.output.write("            </xs:documentation>\n");
      this.output.write("        </xs:annotation>\n");
      this.output.write("        <xs:complexType>\n");
      this.output.write("            <xs:choice maxOccurs=\"unbounded\">\n");
      // cdm:ManagedElement and cdm:relationship are defined later, by generateClasses and
      // generateRelationships. XSD resolves global references regardless of their order in the
      // file.
      this.output.write("                <xs:element ref=\"cdm:ManagedElement\"/>\n");
      this.output.write("                <xs:element ref=\"cdm:relationship\"/>\n");
      this.output.write("            </xs:choice>\n");
      this.output.write("        </xs:complexType>\n");
      this.output.write("    </xs:element>\n");
      this.output.write("\n");

      // ***************************************************************
      // Generate the definition of the extension mechanism
      // ***************************************************************

      this.output
          .write("    <!-- Definition of the extension mechanism for adding user-defined attributes -->\n");
      this.output.write("    <xs:element name=\"extension\">\n");
      this.output.write("        <xs:annotation>\n");
      this.output.write("            <xs:documentation xml:lang=\"en\">\n");
      this.output.write("            </xs:documentation>\n");
      this.output.write("        </xs:annotation>\n");
      this.output.write("        <xs:complexType>\n");
      this.output.write("            <xs:sequence>\n");
      this.output.write("                <xs:element name=\"extattr\" maxOccurs=\"unbounded\">\n");
      this.output.write("                    <xs:complexType>\n");
      this.output.write("                        <xs:simpleContent>\n");
      this.output.write("                            <xs:extension base=\"xs:string\">\n");
      this.output.write("                                <xs:attribute name=\"name\"/>\n");
      this.output.write("                            </xs:extension>\n");
      this.output.write("                        </xs:simpleContent>\n");
      this.output.write("                    </xs:complexType>\n");
      this.output.write("                </xs:element>\n");
      this.output.write("            </xs:sequence>\n");
      this.output.write("        </xs:complexType>\n");
      this.output.write("    </xs:element>\n");
      this.output.write("\n");

      // ***************************************************************
      // Define a concrete type for AbstractResource
      // ***************************************************************

      final String resourceClassName = "AbstractResource";

      this.output.write("    <!-- Definition of AbstractResource (note ... not a model class) -->\n");
      // AbstractResource joins the ManagedElement substitution group, so it may appear wherever
      // cdm:ManagedElement is referenced.
      this.output.write("    <xs:element name=\"" + resourceClassName
          + "\" substitutionGroup=\"cdm:ManagedElement\">\n");
      this.output.write("        <xs:annotation>\n");
      this.output.write("            <xs:documentation xml:lang=\"en\">\n");
      this.output.write("            </xs:documentation>\n");
      this.output.write("        </xs:annotation>\n");
      this.output.write("        <xs:complexType>\n");
      this.output.write("            <xs:all>\n");

      // Inherited and/or derived attributes
      this.output.write("                <xs:element name=\"mss\" type=\"xs:string\" minOccurs=\"0\"/>\n");
      this.output.write("                <xs:element name=\"mssSourceToken\" type=\"xs:string\" minOccurs=\"0\"/>\n");
      this.output.write("                <xs:element ref=\"cdm:extension\" minOccurs=\"0\"/>\n");
      this.output.write("            </xs:all>\n");
      this.output.write("            <xs:attribute name=\"id\"                type=\"xs:string\"  use=\"optional\"/>\n");
      this.output
          .write("            <xs:attribute name=\"sourceToken\"       type=\"xs:string\"  use=\"optional\"/>\n");
      this.output
          .write("            <xs:attribute name=\"sourceContactInfo\" type=\"xs:string\"  use=\"optional\"/>\n");
      this.output.write("        </xs:complexType>\n");
      this.output.write("    </xs:element>\n");

    } catch (final IOException e) {
      log.log(Level.SEVERE, "Error generating prolog.", e);
      generationFailed = true;
    }

  } // end generateProlog()

  /**
   * Generate the simple / complex type definitions for the CDM attributes.
   * <p>
   * Single-valued attributes become simple types restricted by enumeration values or a maximum length; multi-valued
   * attributes become complex types holding an unbounded sequence of values.
   */
  public void generateAttributes() {

    // Local declarations
    CDMAttribute attr;
    CDMDatatype datatype;
    CDMEnumeration enumType;
    String attributeName;

    // Output the attributes section
    try {
      output.write("\n");
      output.write("    <!-- Attribute Definitions -->\n");

      // Process each attribute that is present in the metadata
      final Enumeration attrCollection = metadata.attributeList.elements();
      while (attrCollection.hasMoreElements()) {

        // Get a vector of attributes with a given qualified name
        final Vector attrVector = (Vector) attrCollection.nextElement();

        // Only the first attribute of each group is used
        if (attrVector != null) {
          attr = (CDMAttribute) attrVector.elementAt(0);

          // Only the first entry of each qualified-name group is considered. Entries below the
          // chosen approval level and implicit attributes get no type definition.
          if ((attr != null) && (attr.approvalStatus >= Generator.chosenApprovalLevel) && !attr.implicit) {
            // Slashes become dots because '/' is not allowed in an XSD type name. generateClasses
            // builds its type="cdm:..." references with the same conversion, so both places must
            // change together.
            attributeName = attr.qualifiedName().replace('/', '.');

            // Do not generate attribute for ModelObject.SourceToken or AllAttributes
            if (attributeName.equals(SchemaGenerator.SOURCE_TOKEN_ATTRNAME)
                || attributeName.equals(SchemaGenerator.ALL_ATTRS_ATTRNAME)) {
              // generateClasses skips the same two names, so no element refers to a type that is
              // never written.
              continue;
            }

            // Get the generic data type information
            datatype = attr.datatype;

            // We cannot create a schema unless the datatype information is complete
            if (datatype != null) {
              String xsdDatatype = getXSDType(datatype);
              if (datatype.isMultiValued) {
                // Multi-valued attributes become a complex type with a repeated Value element. No
                // documentation and no length or enumeration facets are written for them.
                output.write("    <xs:complexType name=\"" + attributeName + "\">\n");
                output.write("        <xs:sequence>\n");
                output.write("            <xs:element name=\"Value\" type=\"" + xsdDatatype
                    + "\" maxOccurs=\"unbounded\"/>\n");
                output.write("        </xs:sequence>\n");
                output.write("    </xs:complexType>\n");
              }

              // The value is single-valued
              else {
                output.write("    <xs:simpleType name=\"" + attributeName + "\">\n");

                // Add a documentation section that contains the long description
                if ((attr.comment != null) && (attr.comment.length() > 0)) {
                  output.write("        <xs:annotation>\n");
                  // 1000 marks a deprecated attribute
                  if (attr.approvalStatus == CDMDefs.APPROVAL_DEPRECATED) {
                    output.write("            <xs:appinfo>deprecated</xs:appinfo>\n");
                  }
                  output.write("            <xs:documentation xml:lang=\"en\">\n");
                  output.write(removeMarkup(attr.comment) + "\n");
                  output.write("            </xs:documentation>\n");
                  output.write("        </xs:annotation>\n");
                }

                // The base comes from getXSDType. An unrecognised baseType falls back to
                // xs:anySimpleType.
                output.write("        <xs:restriction base=\"" + xsdDatatype + "\">\n");

                // Handle enumerations specially
                if (datatype instanceof CDMEnumeration) {
                  enumType = (CDMEnumeration) datatype;
                  final Vector enum_values = enumType.values;

                  for (int i = 0; i < enum_values.size(); i++) {
                    final CDMEnumeration.Value enum_value = (CDMEnumeration.Value) enumType.values.elementAt(i);
                    // Enumeration values below the approval level are dropped. If every value is
                    // dropped, the restriction has no enumeration facet and accepts any string.
                    if (enum_value.approvalStatus >= Generator.chosenApprovalLevel) {
                      output.write("            <xs:enumeration value=\"" + enum_value.stringValue + "\"/>\n");
                    }
                  }
                } else {
                  // A maxLength of zero or less means no length facets. For example, maxLength 64
                  // yields minLength 0 and maxLength 64. The minLength of 0 adds no constraint.
                  if (datatype.maxLength > 0) {
                    output.write("            <xs:minLength value=\"0\"/>\n");
                    output.write("            <xs:maxLength value=\"" + datatype.maxLength + "\"/>\n");
                  }
                }
                output.write("        </xs:restriction>\n");
                output.write("    </xs:simpleType>\n");

              } // end single-valued type

            } // endif datatype isn't null
          } // endif attribute is approved
        } // endif attribute group exists
      } // end while descending the attributes

    } // end try generateAttributes()
    catch (final IOException e) {
      log.log(Level.SEVERE, "Error generating attributes.", e);
      generationFailed = true;
    }

  } // end generateAttributes()

  /**
   * Generate the definitions for all known classes in the metadata repository.
   * <p>
   * A Class<br>
   * <ul>
   * <li>contains a complexType definition that corresponds to that class</li>
   * <li>has a substitutionGroup attribute that points to ManagedElement</li>
   * <li>can have documentation from the comment field</li>
   * </ul>
   * <p>
   * Each complexType contains an xs:all with the list of element definitions for the attributes of the class.
   */
  public void generateClasses() {

    // Output the classes section
    try {

      output.write("\n");
      output.write("    <!-- Class Definitions -->\n");

      // Process all managed object classes
      final Enumeration classList = metadata.classList.elements();
      while (classList.hasMoreElements()) {

        // Get the vector of classes having the same qualified name
        final Vector classVector = (Vector) classList.nextElement();

        // only need to process vectors that have classes in them
        if ((classVector != null) && (classVector.size() > 0)) {
          // As with attributes, only the first class of each qualified-name group is used. Empty
          // groups are skipped by the size check above.
          final CDMClass cdmClass = (CDMClass) classVector.elementAt(0);

          // only need to process classes that have been approved
          if ((cdmClass != null) && (cdmClass.approvalStatus >= Generator.chosenApprovalLevel)
              && !cdmClass.isDummy) {
            
            // Classes in the "relation" package are relationship classes, which are generated as relationships.
            if (cdmClass.pkg!=null && cdmClass.pkg.name!=null && cdmClass.pkg.name.equals("relation")) {
              continue;
            }

            // Slashes become dots, as for attribute type names. For example, "core/ManagedElement"
            // becomes "core.ManagedElement".
            final String className = cdmClass.name.replace('/', '.');
            
            // Handle core.ManagedElement as a special case. Otherwise, use the substitution model for the
            // concrete class definition.
            if (className.equals("core.ManagedElement")) {
              // ManagedElement is the abstract head of the substitution group. Instances must
              // therefore use one of the class elements. The anyType type lets members of any type
              // substitute for it.
              output.write("    <xs:element name=\"ManagedElement\" type=\"xs:anyType\"" + " "
                  + "abstract=\"true\">\n");
              if ((cdmClass.comment != null) && (cdmClass.comment.length() > 0)) {
                output.write("        <xs:annotation>\n");
                output.write("            <xs:documentation xml:lang=\"en\">\n");
                output.write(removeMarkup(cdmClass.comment) + "\n");
                output.write("            </xs:documentation>\n");
                output.write("        </xs:annotation>\n");
              }
              output.write("    </xs:element>\n");

            }

            // Process all other (non-core/ManagedElement) managed objects
            else {
              // Abstract classes are marked abstract in the substitution group.
              if (cdmClass.isAbstract) {
                // Abstract classes stay in the substitution group, but their element cannot appear
                // directly in an instance document.
                output.write("    <xs:element name=\"" + className + "\" "
                      + "substitutionGroup=\"cdm:ManagedElement\" abstract=\"true\">\n");
              } else {
                output.write("    <xs:element name=\"" + className + "\" "
                      + "substitutionGroup=\"cdm:ManagedElement\">\n");
              }

              if ((cdmClass.comment != null) && (cdmClass.comment.length() > 0)) {
                output.write("        <xs:annotation>\n");
                output.write("            <xs:documentation xml:lang=\"en\">\n");
                output.write(removeMarkup(cdmClass.comment) + "\n");
                output.write("            </xs:documentation>\n");
                output.write("        </xs:annotation>\n");
              }
              output.write("        <xs:complexType>\n");
              // In xs:all each child element may occur at most once, in any order.
              output.write("            <xs:all>\n");

              // **************************************************************
              // This is a non-core class. To handle this, we honor the
              // attribute collection that is registered to the class.
              // **************************************************************

              final Vector charVector = new Vector();
              // The class's attributes are collected as Characteristic entries whose entity is
              // cast to CDMAttribute.
              metadata.getAttributesForClass(cdmClass, charVector, true);
              for (int j = 0; j < charVector.size(); j++) {
                final CDMAttribute attr = (CDMAttribute) ((CDMMetadata.Characteristic) charVector.elementAt(j)).entity;

                // Ensure the attribute has been approved
                if ((attr != null) && (attr.approvalStatus >= Generator.chosenApprovalLevel)
                    && !attr.implicit) {

                  final String attrName        = attr.name.replace('/', '.');
                  // attrName becomes the element name, and qualifiedAttrName becomes the type
                  // reference. The type name must match the one generateAttributes wrote.
                  final String qualifiedAttrName = attr.qualifiedName().replace('/', '.');

                  // Do not generate attribute for ModelObject.SourceToken or 
                  // ModelObject.AllAttributes
                  if (qualifiedAttrName.equals(SchemaGenerator.SOURCE_TOKEN_ATTRNAME)
                      || qualifiedAttrName.equals(SchemaGenerator.ALL_ATTRS_ATTRNAME)) {
                    continue;
                  }
                  
                  // Elements are optional unless the class is named Name or ActualClass
                  if (className.equals("Name")||className.equals("ActualClass")) {
                    output.write("              <xs:element name=\"" + attrName + "\" " + "type=\"cdm:"
                      + qualifiedAttrName + "\"/>\n");
                  } else {
                    output.write("              <xs:element name=\"" + attrName + "\" " + "type=\"cdm:"
                      + qualifiedAttrName + "\" minOccurs=\"0\"/>\n");
                  }
                }
              } // end for each attribute

              // Handle the "extension" element (this is defined at the top of the file, in the prolog).
              output.write("              <xs:element ref=\"cdm:extension\" minOccurs=\"0\"/>\n");
              output.write("            </xs:all>\n");

              // Generate the attributes for all classes
              output.write("            <xs:attribute name=\"id\"                type=\"xs:string\"  use=\"optional\"/>\n");
              output.write("            <xs:attribute name=\"exists\"            type=\"xs:boolean\" use=\"optional\"/>\n");
              output.write("            <xs:attribute name=\"superior\"          type=\"xs:string\"  use=\"optional\"/>\n");
              output.write("            <xs:attribute name=\"sourceToken\"       type=\"xs:string\"  use=\"optional\"/>\n");
              output.write("            <xs:attribute name=\"sourceContactInfo\" type=\"xs:string\"  use=\"optional\"/>\n");
              output.write("            <xs:attribute name=\"correlationTags\"   type=\"xs:string\"  use=\"optional\"/>\n");

              // Handle the one exception
              if ((cdmClass.name != null) && cdmClass.name.equals("process/ManagementSoftwareSystem")) {
                output.write("            <xs:attribute name=\"CDMSchemaVersion\"  type=\"xs:string\""
                    + "  use=\"optional\"/>\n");
              }
              output.write("        </xs:complexType>\n");
              output.write("    </xs:element>\n");
            } // end process non-core-class
          } // endif this class is approved
        } // endif this class exists
      } // end while descending the metadata

    } // end try generateClasses()
    catch (final IOException e) {
      log.log(Level.SEVERE, "Error generating classes.", e);
      generationFailed = true;
    }

  } // end generateClasses()

  /**
   * Generate the definitions for all known relationships in the metadata repository. A relationship has the following
   * XML element definition.
   * <p>
   * It:<br>
   * <ul>
   * <li>contains a complexType definition</li>
   * <li>is part of the substitutionGroup "relationship"</li>
   * <li>can have documentation from the comment field</li>
   * </ul>
   * <p>
   * The associated complexType contains a source and a target attribute.
   */
  public void generateRelationships() {

    // Output the relationships section
    try {

      // Output the abstract relationship anchor element
      output.write("\n");
      output.write("    <!-- Relationship Definitions -->\n");
      // This is the abstract head for every relationship element. The CDM-ER-Specification
      // container refers to it.
      output.write("    <xs:element name=\"relationship\" type=\"xs:anyType\""
          + " abstract=\"true\">\n");
      output.write("        <xs:annotation>\n");
      output.write("            <xs:documentation xml:lang=\"en\">\n");
      output.write("The element representing all relationships.   It serves as the anchor for the substitution group \"relationship\".\n");
      output.write("            </xs:documentation>\n");
      output.write("        </xs:annotation>\n");
      output.write("    </xs:element>\n");

      // Descend the metadata
      final Enumeration classList = metadata.relationshipList.elements();
      while (classList.hasMoreElements()) {
        final Vector classVector = (Vector) classList.nextElement();
        if (classVector != null) {
          // Only the first relationship of each group is used.
          final CDMRelationship cdmRel = (CDMRelationship) classVector.elementAt(0);

          // handle non-null entries that have been approved
          if ((cdmRel != null) && (cdmRel.approvalStatus >= Generator.chosenApprovalLevel)) {
            // The relationship name has its slashes converted to dots, matching how class element
            // names are built.
            final String className = cdmRel.name.replace('/', '.');
            output.write("    <xs:element name=\"" + className + "\" " + "substitutionGroup=\"cdm:relationship\">\n");
            if ((cdmRel.comment != null) && (cdmRel.comment.length() > 0)) {
              output.write("        <xs:annotation>\n");
              output.write("            <xs:documentation xml:lang=\"en\">\n");
              output.write(removeMarkup(cdmRel.comment) + "\n");
              output.write("            </xs:documentation>\n");
              output.write("        </xs:annotation>\n");
            }
            output.write("        <xs:complexType>\n");
            // The source and target attributes carry no use attribute, so both are optional plain
            // strings.
            output.write("            <xs:attribute name=\"source\" type=\"xs:string\"/>\n");
            output.write("            <xs:attribute name=\"target\" type=\"xs:string\"/>\n");
            output.write("        </xs:complexType>\n");
            output.write("    </xs:element>\n");
          } // endif relationship is approved
        } // endif relationship group exists
      } // end while descending metadata
    } // end try generateRelationships()
    catch (final IOException e) {
      log.log(Level.SEVERE, "Error generating relationships.", e);
      generationFailed = true;
    }

  } // end generateRelationships()

  /**
   * Generate the epilog portion of the schema. This includes the closing schema element.
   */
  public void generateEpilog() {

    try {
      // This closing tag must come last. Anything written after it would fall outside the schema
      // element.
      output.write("</xs:schema>\n");

      // Close the output file
      output.close();
    } catch (final IOException e) {
      log.log(Level.SEVERE, "Error generating epilog.", e);
      generationFailed = true;
    }

  } // end generateEpilog()

  /**
   * Returns the base XSD datatype that is paired with a given datatype object.
   * 
   * @param datatype
   *            the specified datatype
   * @return the schema datatype to use when building schemas
   */
  public String getXSDType(final CDMDatatype datatype) {

    // This is returned for a null datatype, a null baseType, or a baseType not listed below.
    // Matching is exact and case-sensitive.
    String xsdType = "xs:anySimpleType";

    // Don't try to convert a null datatype
    if ((datatype != null) && (datatype.baseType != null)) {

      // Treat each Enumeration as an Enum
      if (datatype instanceof CDMEnumeration) {
        xsdType = "xs:string";
      } else if (datatype.baseType.equals("Enum")) {
        xsdType = "xs:string";
      } else if (datatype.baseType.equals("Boolean")) {
        xsdType = "xs:boolean";
      } else if (datatype.baseType.equals("Short")) {
        xsdType = "xs:short";
      } else if (datatype.baseType.equals("Int")) {
        xsdType = "xs:int";
      } else if (datatype.baseType.equals("Long")) {
        xsdType = "xs:long";
      } else if (datatype.baseType.equals("UShort")) {
        xsdType = "xs:unsignedShort";
      } else if (datatype.baseType.equals("UInt")) {
        xsdType = "xs:unsignedInt";
      } else if (datatype.baseType.equals("ULong")) {
        xsdType = "xs:unsignedLong";
      } else if (datatype.baseType.equals("Float")) {
        xsdType = "xs:float";
      } else if (datatype.baseType.equals("Double")) {
        xsdType = "xs:double";
      } else if (datatype.baseType.equals("SimpleString")) {
        xsdType = "xs:string";
      } else if (datatype.baseType.equals("String")) {
        xsdType = "xs:string";
      } else if (datatype.baseType.equals("URI")) {
        xsdType = "xs:anyURI";
      } else if (datatype.baseType.equals("Datetime")) {
        xsdType = "xs:dateTime";
      } else if (datatype.baseType.equals("Integer")) {
        xsdType = "xs:int";
      } else if (datatype.baseType.equals("GUID")) {
        xsdType = "xs:string";
      }
    }

    return xsdType;

  } // getXSDType()

} // end class SchemaGenerator
