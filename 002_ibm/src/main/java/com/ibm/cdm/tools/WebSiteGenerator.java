package com.ibm.cdm.tools;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WebSiteGenerator extends Generator
{
  public static final String DEFAULT_TARGET_DIR = "." + File.separator;
  public String targetDir = DEFAULT_TARGET_DIR;
  public boolean external = false;
  public boolean showorphans = true;
  
  private int deprecatedCount = 0;
  private int finalCount = 0;
  private int completeCount = 0;
  private int design2Count = 0;
  private int design1Count = 0;
  private int directionCount = 0;
  private int noneCount = 0;
  
  private final Logger log;

  /**
   * Main entry point for this class
   */
  public static void main(String[] args)
  {
    String targetDir = DEFAULT_TARGET_DIR;
    boolean external = false;
    String filename = "";
    boolean filenameFound = false;
    if (args.length > 0)
    {
      for (int i = 0; i < args.length; i++)
      {
        if (args[i].startsWith("-"))
        {
          if (args[i].equals("-help"))
          {
            System.out.println("Usage: java com.ibm.cdm.tools.WebSiteGenerator { -limit <approval limit> } <input file> [ <output directory> ]");
            System.exit(0);
          }
          else if (args[i].equals("-limit"))
          {
            if (i < args.length - 1)
            {
              String limitString = args[i + 1];
              Generator.setApprovalLevel(limitString);
            }
            else
            {
              System.out.println("Error: -limit parameter specified, but no approval limit given");
            }
            // Skips the value after -limit so it is not taken as the input file. When -limit is
            // the last argument, this pushes i past the end and the loop stops.
            i++;
          }
          else if (args[i].equals("-external"))
          {
            external = true;
          }
        }
        else if (!filenameFound)
        {
          filename = args[i];
          filenameFound = true;
        }
        else
        {
          // Every bare argument after the input file replaces the output directory, so the last
          // one wins. Unrecognised dash options are ignored.
          targetDir = args[i];
        }
      }
      if (filenameFound)
      {
        XMIParser parser = new XMIParser();
        int numErrors = parser.processDocument(filename);
        // Generation runs only on a parse with zero errors. The metadata is resolved before the
        // generator reads it.
        if (numErrors == 0)
        {
          CDMMetadata metadata = parser.getMetadata();
          metadata.resolve();
          metadata.dump();
          WebSiteGenerator generator = new WebSiteGenerator(Logger.getLogger("webSiteGenerator"));
          generator.external = external;
          generator.initialize(targetDir, metadata);
          generator.generate();
        }
        else
        {
          System.err.println("Errors encountered during parsing ... generation aborted");
        }
      }
      else
        System.err.println("No input file specified; generation aborted");
    }
    else
    {
      System.out.println("Usage: java com.ibm.cdm.tools.WebSiteGenerator { -limit <approval limit> } <input file> [ <output directory> ]");
    }
  }

  public void initialize(String targetDir, CDMMetadata metadata)
  {
    if (targetDir == null)
    {
      this.targetDir = DEFAULT_TARGET_DIR;
    }
    else
    {
      this.targetDir = targetDir;
    }
    // A null target falls back to the current directory. A separator is appended if missing
    // because every section builds paths by plain concatenation, so "out" becomes "out/" and the
    // classes go to "out/classes".
    if (this.targetDir.charAt(this.targetDir.length() - 1) != File.separatorChar)
    {
      this.targetDir = this.targetDir + File.separator;
    }
    this.metadata = metadata;
  }

  /**
   * The logger must be non-null, since generate() and every section call it without a level check.
   */
  public WebSiteGenerator(Logger log)
  {
    this.log = log;

    targetDir = DEFAULT_TARGET_DIR;
  }

  /**
   * Sections run in this fixed order, each creating its own directory before writing into it.
   */
  public void generate()
  {
    if(log.isLoggable(Level.INFO)) {
      log.info("Generating web site into: " + targetDir);
    }
    generateClasses();
    generateAttributes();
    generateInterfaces();
    generateRelationships();
    generateDatatypes();
    generateEnumerations();
    generateNamingRules();
    generateIndexes();
    generateMisc();
    generateStyleSheet();
    generateFiles();
    generateApproval();
    log.info("Generation complete");
  }

  public void generateClasses()
  {
    try
    {
      log.info("Generating classes ...");
      File dir = new File(targetDir + "classes");
      if (!dir.exists())
        dir.mkdirs();
      TreeMap indexByClassName = new TreeMap();
      Enumeration e = metadata.classesByGuid.elements();
      while (e.hasMoreElements())
      {
        CDMClass cdmClass = (CDMClass)e.nextElement();
        if ((cdmClass.approvalStatus >= chosenApprovalLevel) && (!cdmClass.isRalationShipClass()) )
        {
          generateClass(cdmClass);
          String classname = cdmClass.name;
          // Strips everything up to the first '/' and lowercases the rest for the name index, so
          // "core/ComputerSystem" is keyed as "computersystem". A '/' at position 0 is not
          // stripped because the test is > 0.
          int colonPos = classname.indexOf('/');
          if (colonPos > 0)
          {
            classname = classname.substring(colonPos + 1);
          }
          indexByClassName.put(classname.toLowerCase(), cdmClass);
        }
      }
      indexByClassName.keySet();
      // The index is built from every class in classesByGuid, not only those generated above.
      generateIndex(metadata.classesByGuid, "classes", "Class Index", true);
    }
    catch (Exception e)
    {
      log.log(Level.SEVERE, "Error generating classes.", e);
    }
  }

  public void generateAttributes()
  {
    log.info("Generating attributes ...");
    File dir = new File(targetDir + "attributes");
    if (!dir.exists())
      dir.mkdirs();
    Enumeration e = metadata.attributesByGuid.elements();
    while (e.hasMoreElements())
    {
      CDMAttribute attribute = (CDMAttribute)e.nextElement();
      if (attribute.approvalStatus >= chosenApprovalLevel)
        generateAttribute(attribute);
    }
    generateIndex(metadata.attributesByGuid, "attributes", "AttributeIndex", false);
  }

  public void generateInterfaces()
  {
    log.info("Generating interfaces ...");
    File dir = new File(targetDir + "interfaces");
    if (!dir.exists())
      dir.mkdirs();
    Enumeration e = metadata.interfacesByGuid.elements();
    while (e.hasMoreElements())
    {
      CDMInterface i = (CDMInterface)e.nextElement();
      if (i.approvalStatus >= chosenApprovalLevel)
        generateInterface(i);
    }
    generateIndex(metadata.interfacesByGuid, "interfaces", "Interface Index", false);
  }

  public void generateRelationships()
  {
    log.info("Generating relationships ...");
    File dir = new File(targetDir + "relationships");
    if (!dir.exists())
      dir.mkdirs();
    Enumeration e = metadata.relationshipList.elements();
    while (e.hasMoreElements())
    {
      // Each element of relationshipList is a Vector of relationships that share one page. Its
      // first element decides the approval check, and null or empty vectors produce nothing.
      Vector<CDMRelationship> r = (Vector<CDMRelationship>)e.nextElement();
      if (r != null && r.size() > 0)
      {
        CDMRelationship relationship = (CDMRelationship)r.firstElement();
        if (relationship.approvalStatus >= chosenApprovalLevel)
          generateRelationship(relationship,r);
      }
    }
    generateIndex(metadata.relationshipsByGuid, "relationships", "Relationship Index", true);
    generateRelationshipHierarchy();
  }

  public void generateDatatypes()
  {
    log.info("Generating datatypes ...");
    File dir = new File(targetDir + "datatypes");
    if (!dir.exists())
      dir.mkdirs();
    generatePrimitive("String");
    generatePrimitive("Long");
    generatePrimitive("Float");
    generatePrimitive("Double");
    generatePrimitive("GUID");
    generatePrimitive("Integer");
    generatePrimitive("Boolean");
    generatePrimitive("Datetime");
  }

  public void generatePrimitive(String name)
  {
    try
    {
      CDMDatatype datatype = (CDMDatatype)metadata.datatypesByName.get(name);
      if (datatype != null)
      {
        FileWriter writer = createFile(targetDir + "datatypes" + File.separator + name + ".htm");
        // ResourceBundle.getString throws MissingResourceException when the "<name>_Description"
        // or "<name>_AllowedValues" key is absent. Only IOException is caught below.
        ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.cdm.tools.primitiveTypes");
        String description = bundle.getString(name + "_Description");
        String allowedValues = bundle.getString(name + "_AllowedValues");
        // Depth 1 because the page lives one directory below the target, in datatypes/.
        generateHeader(writer, "Datatype", ": <I>", name, "</I>", 1, "CDM Datatype: " + name, external);
        writer.write("<!--==============-->\n");
        writer.write("<!--  Description  -->\n");
        writer.write("<!--==============-->\n");
        writer.write("<DIV CLASS=description>\n");
        writer.write("<P>" + description + "\n");
        writer.write("</DIV>\n");
        writer.write("<!--==================-->\n");
        writer.write("<!--  Allowed Values  -->\n");
        writer.write("<!--==================-->\n");
        writer.write("<DIV CLASS=allowedvals>\n");
        writer.write("<H3 CLASS=allowedvals><A name=\"Values\">Allowed Values</A></H3>\n");
        writer.write("<DIV CLASS=allowedvalscontent>\n");
        writer.write("<P>" + allowedValues + "\n");
        writer.write("</DIV>\n");
        // The "Attributes Using This Datatype" block is written only when at least one attribute
        // refers to the type.
        if (datatype.usingAttributes != null && datatype.usingAttributes.size() > 0)
        {
          writer.write("<!--=================================-->\n");
          writer.write("<!--  Attributes Using This Datatype -->\n");
          writer.write("<!--=================================-->\n");

          writer.write("<DIV CLASS=usingattrs>\n");
          writer.write("<H3 CLASS=usingattrs><A name=\"References\">Attributes Using This Datatype</A></H3>\n");
          writer.write("<DIV CLASS=usingattrscontent>\n");

          for (String guid : (Set<String>)datatype.usingAttributes.keySet())
          {
            CDMAttribute attribute = (CDMAttribute)datatype.usingAttributes.get(guid);
            CDMType type = attribute.definingType;
            // Anything that is not a CDMClass is linked as an interface. An attribute page sits in
            // a folder named after its defining type, for example ../classes/Foo/bar.htm beside
            // ../classes/Foo.htm.
            String typeTag = (type instanceof CDMClass)?"class":"interface";
            String directory = (type instanceof CDMClass)?"classes/":"interfaces/";
            String attrlink = "../" + directory + type.name + "/" + attribute.shortname() + ".htm";
            String typelink = "../" + directory + type.name + ".htm";
            writer.write("<BR>Attribute&nbsp;<A HREF=\"" + attrlink + "\">" + attribute.shortname() + "</A> in " + typeTag + " <A HREF=\"" + typelink + "\">" + type.shortname() + "</A>\n");
          }
          writer.write("</DIV>\n");
          writer.write("</DIV>\n");
        }
        generateFooter(writer);
        writer.close();
      }
      else
      {
        // A primitive missing from the model writes no file. It is reported only when showorphans
        // is set.
        if (showorphans)
          log.severe("Unable to find primitive datatype " + name + " in the model");
      }
    }
    catch (IOException e)
    {
      log.log(Level.SEVERE, "Error generating primitives.", e);
    }
  }

  public void generateEnumerations()
  {
    log.info("Generating enumerations ...");
    // Enumerations share the datatypes directory with the primitive pages.
    File dir = new File(targetDir + "datatypes");
    if (!dir.exists())
      dir.mkdirs();
    Enumeration e = metadata.enumerationsByGuid.elements();
    while (e.hasMoreElements())
    {
      CDMEnumeration enumeration = (CDMEnumeration)e.nextElement();
      if (enumeration.approvalStatus >= chosenApprovalLevel)
        generateEnumeration(enumeration);
    }
    generateIndex(metadata.enumerationsByGuid, "datatypes", "Datatype Index", true);
  }

  public void generateNamingRules()
  {
    log.info("Generating naming policies and rules ...");
    File dir = new File(targetDir + "namingrules");
    if (!dir.exists())
      dir.mkdirs();
    // Every naming policy is generated. No approval filter applies here, and each value is a
    // Vector handed over whole.
    Enumeration e = metadata.namingPoliciesByGuid.keys();
    while (e.hasMoreElements())
    {
      String policyGUID = (String)e.nextElement();
      generateNamingPolicy(policyGUID, (Vector) metadata.namingPoliciesByGuid.get(policyGUID));
    }
    generateNamingRuleIndex();
  }

  public void generateIndexes()
  {
    // Creates both misc and files before the GUID, diagram and download indexes are written into
    // them.
    File dir = new File(targetDir + "misc");
    if (!dir.exists())
      dir.mkdirs();
    dir = new File(targetDir + "files");
    if (!dir.exists())
      dir.mkdirs();
    log.info("Generating GUID index ...");
    generateGuidIndex();
    log.info("Generating diagram index ...");
    generateDiagramIndex();
    log.info("Generating download index ...");
    generateDownloadIndex();
  }

  public void generateMisc()
  {
    log.info("Generating miscellaneous files ...");
    File dir = new File(targetDir + "misc");
    if (!dir.exists())
      dir.mkdirs();
    generateMiscFiles();
  }

  public void generateFiles()
  {
    log.info("Generating overview ...");
    File dir = new File(targetDir + "files");
    if (!dir.exists())
      dir.mkdirs();
    generateOverview();
  }

  public void generateApproval()
  {
    log.info("Generating approval summary ...");
    generateApprovalSummary();
  }

  /**
   * Writes the document start, the navigation bar and the H1 title. It leaves BODY, FONT, TABLE,
   * TR and TD open for the page body, and generateFooter closes TD, TR and TABLE. Every link is
   * made relative through dirPrefix(depth), so depth must match how far the page sits below the
   * target directory.
   */
  public void generateHeader(FileWriter writer, String type1, String extra, String name, String effective, int depth, String description, boolean external)
  {
    // The short date format of the default locale.
    String datetype = DateFormat.getDateInstance(DateFormat.SHORT).format(new Date());
    try
    {
      writer.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\">\n");
      writer.write("<HTML>\n");
      writer.write("<HEAD>\n");
      writer.write("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=iso-8859-1\"/>\n");
      writer.write("<meta name=\"Title\" content=\"" + description + "\"/>\n");
      writer.write("<meta name=\"Robots\" content=\"index,follow\"/>\n");
      writer.write("<meta name=\"Description\" content=\"IBM Common Data Model\"/>\n");
      writer.write("<meta name=\"Keywords\" content=\"ibm, uml, data model, tivoli, cmdb, management, itil\"/>\n");
      writer.write("<meta name=\"Author\" content=\"IBM Corporation\"/>\n");
      generateCopyright(1, writer);
      // The external flag chooses the Security meta value here and the navigation links below.
      if (!external)
        writer.write("<meta name=\"Security\" content=\"IBM Confidential\"/>\n");
      else
        writer.write("<meta name=\"Security\" content=\"Public\"/>\n");
      writer.write("<meta name=\"CHARSET\" content=\"iso88591\">\n");
      writer.write("<meta scheme=\"iso8601\" name=\"DC.DATE\" content=\"" + datetype + "\">\n");
      writer.write("<meta scheme=\"rfc1766\" name=\"DC.LANGUAGE\" content=\"en-us\">\n");
      writer.write("<LINK REL=\"stylesheet\" TYPE=\"text/css\" HREF=\"" + dirPrefix(depth) + "misc/cdm.css\"/>\n");
      writer.write("<TITLE>" + description + "</TITLE>\n");
      writer.write("</HEAD>\n");
      writer.write("<BODY>\n");
      writer.write("<FONT FACE=\"Arial\">\n");
      writer.write("<TABLE CELLSPACING=\"5\" CELLPADDING=\"0\">\n");
      writer.write("<TR>\n");
      writer.write("<TD VALIGN=\"TOP\" WIDTH=30 BGCOLOR=\"#A8D3FB\"><IMG SRC=\"" + dirPrefix(depth) + "../artwork/cdmbanner.jpg\"></TD>\n");
      writer.write("<TD VALIGN=\"TOP\" WIDTH=10></TD>\n");
      writer.write("<TD VALIGN=\"TOP\">\n");
      writer.write("<!--==========-->\n");
      writer.write("<!--  Header  -->\n");
      writer.write("<!--==========-->\n");
      writer.write("<DIV CLASS=\"header\">\n");
      writer.write("<BR>Indexes:&nbsp;<A HREF=\"" + dirPrefix(depth) + "misc/CDMSections.htm\">Sections</A>&nbsp;<A HREF=\"" + dirPrefix(depth) + "classes/$index.htm\">Classes</A>&nbsp;<A HREF=\"" + dirPrefix(depth) + "interfaces/$index.htm\">Interfaces</A>&nbsp;<A HREF=\"" + dirPrefix(depth) + "attributes/$index.htm\">Attributes</A>&nbsp;<A HREF=\"" + dirPrefix(depth) + "relationships/$index.htm\">Relationships</A>&nbsp;<A HREF=\"" + dirPrefix(depth) + "datatypes/$index.htm\">Datatypes</A>&nbsp;<A HREF=\"" + dirPrefix(depth) + "namingrules/$index.htm\">Naming Rules</A>&nbsp;<A HREF=\"" + dirPrefix(depth) + "misc/$GUIDIndex.htm\">GUIDs</A>\n");
      if (external)
        writer.write("<BR>Other: <A HREF=\"" + dirPrefix(depth) + "files/index.htm\">Downloads</A>\n");
      else
      {
        // The docs links climb one level more than the other links, depth + 1, so they point
        // outside the generated tree.
        writer.write("<BR>Documents: <A HREF=\"" + dirPrefix(depth + 1) + "docs/Positioning.htm\">Positioning</A> <A HREF=\"" + dirPrefix(depth + 1) + "docs/Overview.htm\">Overview</A> <A HREF=\"" + dirPrefix(depth + 1) + "docs/Conventions.htm\">Conventions</A>\n");
        writer.write("<BR>Other: <A HREF=\"" + dirPrefix(depth) + "files/index.htm\">Downloads</A> <A HREF=\"" + dirPrefix(depth) + "differences/From Previous Version.htm\">Differences From Previous Version</A> <A HREF=\"" + dirPrefix(depth) + "scenarios/index.htm\">Scenarios</A> <A HREF=\"" + dirPrefix(depth) + "misc/ApprovalStatus.htm\">ApprovalStatus</A>\n");
      }
      // Only these page types get a "Jump To" line. The anchors named in it must match the ones
      // each page writer emits, such as "Values" and "References" in generatePrimitive.
      if (type1.equals("Class"))
      {
        writer.write("<BR>Jump&nbsp;To:&nbsp;<A HREF=\"#Derivation\">Derivation</A> <A HREF=\"#Attributes\">Attributes</A> <A HREF=\"#Relationships\">Relationships</A> <A HREF=\"#Naming\">Naming</A> <A HREF=\"" + dirPrefix(depth) + "javadoc/com/seldelor/platform/model/topology/" + name + ".html\">Javadoc</A> <A HREF=\"#Diagrams\">Diagrams</A>\n");
      }
      else if (type1.equals("Interface"))
      {
        writer.write("<BR>Jump&nbsp;To:&nbsp;<A HREF=\"#Derivation\">Derivation</A> <A HREF=\"#Attributes\">Attributes</A> <A HREF=\"#Relationships\">Relationships</A> <A HREF=\"" + dirPrefix(depth) + "javadoc/com/seldelor/platform/model/topology/" + name + ".html\">Javadoc</A>\n");
      }
      else if (type1.equals("Attribute"))
      {
        writer.write("<BR>Jump&nbsp;To:&nbsp;<A HREF=\"#Datatype\">Datatype</A> <A HREF=\"#Properties\">Modification Property</A> <A HREF=\"#Values\">Allowed Values</A> <A HREF=\"#Units\">Units</A> <A HREF=\"#Length\">Length</A> <A HREF=\"#Relationship\">Implicit Relationship</A> <A HREF=\"#Definition\">Defining Type</A>\n");
      }
      else if (type1.equals("Relationship"))
      {
        writer.write("<BR>Jump&nbsp;To:&nbsp;<A HREF=\"#Subtypes\">Derivation</A> <A HREF=\"#Directionality\">Directionality</A> <A HREF=\"#Participants\">Participants</A> <A HREF=\"#Diagrams\">Diagrams</A>\n");
      }
      else if (type1.equals("Datatype"))
      {
        writer.write("<BR>Jump&nbsp;To:&nbsp;<A HREF=\"#Values\">Allowed Values</A> <A HREF=\"#References\">Attribute References</A> <A HREF=\"#Diagrams\">Diagrams</A>\n");
      }
      else if (type1.equals("Naming Rule"))
      {
      }
      writer.write("</DIV>\n");
      writer.write("<!--=========-->\n");
      writer.write("<!--  Title  -->\n");
      writer.write("<!--=========-->\n");
      writer.write("<HR SIZE=\"3\">\n");
      writer.write("<H1>" + type1 + extra + name + effective + "</H1>\n");
      writer.write("<HR SIZE=\"3\">\n");
    }
    catch (Exception e)
    {
      log.log(Level.SEVERE, "Error generating header.", e);
    }
  }

  public void generateFooter(FileWriter writer)
  {
    try
    {
      writer.write("</TD>\n");
      writer.write("</TR>\n");
      writer.write("</TABLE>\n");
      writer.write("</DIV>\n");
      writer.write("</DIV>\n");
      writer.write("</BODY>\n");
      writer.write("</HTML>\n");
    }
    catch (Exception e)
    {
      log.log(Level.SEVERE, "Error generating footer.", e);
    }
  }

}
