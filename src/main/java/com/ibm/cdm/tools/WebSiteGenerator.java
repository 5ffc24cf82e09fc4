/*
 * Turns parsed model metadata into a static HTML site. main reads the arguments and the input
 * file, then initialize and generate write each section, in a fixed order, into subdirectories of
 * targetDir. Each page opens with generateHeader and ends with generateFooter, whose table markup
 * pairs up. Links use dirPrefix of the page's depth so they resolve from nested directories.
 * Nearly every pass skips entities below chosenApprovalLevel, so those get neither a page nor a
 * link. Shared state is targetDir, metadata, the external flag and the status counters filled for
 * the approval summary; errors are logged page by page.
 */
package com.ibm.cdm.tools;

import com.ibm.cdb.guid.Guid;
import com.ibm.cdm.CDMDefs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * metadata, chosenApprovalLevel, dirPrefix, generateCopyright, translateApproval and
 * setApprovalLevel come from Generator. initialize must run before generate, because generate
 * reads metadata and every output path starts with targetDir.
 */
public class WebSiteGenerator extends Generator
{
  /**
   * The relative current directory with the separator already appended, so section names such as
   * "classes" can be concatenated directly; on a Unix-like system it is "./".
   */
  public static final String DEFAULT_TARGET_DIR = "." + File.separator;
  /**
   * Every output path is built by plain string concatenation, so this must end with the file
   * separator. initialize guarantees that, but assigning the public field directly skips the
   * check.
   */
  public String targetDir = DEFAULT_TARGET_DIR;
  /**
   * When true, headers carry a Public security tag and only the Downloads link, and
   * generateApprovalStatus and generateApprovalSummary write nothing. main sets it from the
   * -external option.
   */
  public boolean external = false;
  /**
   * Controls the warnings for entities that appear in no diagram and the error for primitive
   * datatypes missing from the model. It starts true and main offers no option to change it.
   */
  public boolean showorphans = true;
  
  /**
   * Seven counters, one per approval bucket, that showStatus increments row by row and
   * generateApprovalSummary prints after its tables. Nothing resets them, so totals accumulate
   * over every showStatus call on this instance.
   */
  private int deprecatedCount = 0;
  private int finalCount = 0;
  private int completeCount = 0;
  private int design2Count = 0;
  private int design1Count = 0;
  private int directionCount = 0;
  private int noneCount = 0;
  
  /**
   * Supplied by the constructor. Progress goes to INFO, missing diagram references to WARNING, and
   * caught exceptions to SEVERE with their stack trace.
   */
  private final Logger log;

  /**
   * Main entry point for this class
   */
  public static void main(String[] args)
  {
    // These locals gather the parsed options; they reach the generator only after a parse without
    // errors, through the external field and initialize.
    String targetDir = DEFAULT_TARGET_DIR;
    boolean external = false;
    String filename = "";
    boolean filenameFound = false;
    // With no arguments at all, the usage line is printed and nothing is generated.
    if (args.length > 0)
    {
      // Options and positional values may be interleaved. The first argument not starting with "-"
      // is the input file, and each later one replaces targetDir, so for "model.xmi out1 out2" the
      // output goes to out2.
      for (int i = 0; i < args.length; i++)
      {
        // An argument starting with "-" that matches none of the options below is ignored without
        // any message.
        if (args[i].startsWith("-"))
        {
          if (args[i].equals("-help"))
          {
            // -help prints the usage and ends the JVM with status 0 at once, even when an input
            // file was already named earlier in the list.
            System.out.println("Usage: java com.ibm.cdm.tools.WebSiteGenerator { -limit <approval limit> } <input file> [ <output directory> ]");
            System.exit(0);
          }
          else if (args[i].equals("-limit"))
          {
            // The limit is taken from the next argument; whatever follows -limit is consumed as
            // the value, even when it starts with "-".
            if (i < args.length - 1)
            {
              String limitString = args[i + 1];
              // setApprovalLevel receives the raw text; the resulting level is read back from
              // Generator.chosenApprovalLevel once parsing has succeeded.
              Generator.setApprovalLevel(limitString);
            }
            else
            {
              System.out.println("Error: -limit parameter specified, but no approval limit given");
            }
            // Skips the value just consumed. When -limit is the last argument this steps past the
            // end, and the loop simply finishes.
            i++;
          }
          else if (args[i].equals("-external"))
          {
            // Only sets the local flag; it is copied onto the generator after the input parses
            // cleanly.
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
          targetDir = args[i];
        }
      }
      // Without an input file, nothing is parsed and only an error is printed.
      if (filenameFound)
      {
        XMIParser parser = new XMIParser();
        // processDocument returns the number of parse errors; any count other than zero aborts
        // before the metadata is used.
        int numErrors = parser.processDocument(filename);
        if (numErrors == 0)
        {
          CDMMetadata metadata = parser.getMetadata();
          // The approval level is copied into the metadata before resolve() and dump() run, so the
          // metadata holds the same limit the page filters compare against.
          metadata.chosenApprovalLevel = Generator.chosenApprovalLevel;
          metadata.resolve();
          metadata.dump();
          // The generator logs through the "webSiteGenerator" logger, so its output follows
          // whatever java.util.logging configuration applies to that name.
          WebSiteGenerator generator = new WebSiteGenerator(Logger.getLogger("webSiteGenerator"));
          // Assigned before generate, which is where every header and approval section reads it.
          generator.external = external;
          // Normalizes targetDir to end with a separator and stores the metadata; this must come
          // before generate.
          generator.initialize(targetDir, metadata);
          generator.generate();
        }
        else
        {
          // Parse errors stop generation entirely, so no partial site is written.
          System.err.println("Errors encountered during parsing ... generation aborted");
        }
      }
      else
        System.err.println("No input file specified; generation aborted");
    }
    else
    {
      // Same usage text as -help, but without System.exit; main just returns.
      System.out.println("Usage: java com.ibm.cdm.tools.WebSiteGenerator { -limit <approval limit> } <input file> [ <output directory> ]");
    }
  }

  public void initialize(String targetDir, CDMMetadata metadata)
  {
    // A null directory falls back to the current directory.
    if (targetDir == null)
    {
      this.targetDir = DEFAULT_TARGET_DIR;
    }
    else
    {
      this.targetDir = targetDir;
    }
    // Appends the platform separator when it is missing: "site" becomes "site/" on a Unix-like
    // system, while "site/" is left alone. An empty string has no last character and makes charAt
    // throw, so callers must pass null or a non-empty path.
    if (this.targetDir.charAt(this.targetDir.length() - 1) != File.separatorChar)
    {
      this.targetDir = this.targetDir + File.separator;
    }
    // metadata is the inherited field that every generate pass reads; within this class it is set
    // only here.
    this.metadata = metadata;
  }

  public WebSiteGenerator(Logger log)
  {
    // The logger must be non-null, since generate logs unconditionally.
    this.log = log;

    // Resets targetDir to the default; initialize replaces it later.
    targetDir = DEFAULT_TARGET_DIR;
  }

  public void generate()
  {
    // The level check avoids building the message string when INFO is disabled.
    if(log.isLoggable(Level.INFO)) {
      log.info("Generating web site into: " + targetDir);
    }
    // Order matters here. generateClass sets numattrs and numrelns on each class.
    // generateRelationships and generateNamingRules create their directories before their
    // hierarchy or index page opens a plain FileWriter there. generateMisc may write misc/CDM.htm
    // for a CDM section, and generateFiles later rewrites that same file with the overview page.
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
    // Skipped only when an exception escapes a pass that has no handler of its own, such as
    // generateAttributes; failures inside single pages are logged and generation goes on.
    log.info("Generation complete");
  }

  public void generateClasses()
  {
    try
    {
      log.info("Generating classes ...");
      // mkdirs also creates targetDir when it is absent. createFile would create missing parents
      // too; this just ensures the directory exists before the first page.
      File dir = new File(targetDir + "classes");
      if (!dir.exists())
        dir.mkdirs();
      TreeMap indexByClassName = new TreeMap();
      // classesByGuid is a Hashtable, so classes are visited in no defined order. That is
      // harmless, since each class gets its own file.
      Enumeration e = metadata.classesByGuid.elements();
      while (e.hasMoreElements())
      {
        CDMClass cdmClass = (CDMClass)e.nextElement();
        // Relationship classes get no page here, and the index call below drops them as well, so
        // no index entry points at a page that was not written.
        if ((cdmClass.approvalStatus >= chosenApprovalLevel) && (!cdmClass.isRalationShipClass()) )
        {
          // generateClass repeats the approval test and also skips dummy classes.
          generateClass(cdmClass);
          String classname = cdmClass.name;
          // Strips everything up to the first '/', so "core/Disk" is keyed as "disk". A name
          // starting with '/' is kept whole, because the position must be above zero.
          int colonPos = classname.indexOf('/');
          if (colonPos > 0)
          {
            classname = classname.substring(colonPos + 1);
          }
          indexByClassName.put(classname.toLowerCase(), cdmClass);
        }
      }
      indexByClassName.keySet();
      // The index is built from the whole classesByGuid table; buildIndex applies the approval,
      // dummy and relationship-class filters itself, and true requests three columns.
      generateIndex(metadata.classesByGuid, "classes", "Class Index", true);
    }
    catch (Exception e)
    {
      // generateClass catches its own exceptions, so this handler sees only failures in the loop
      // itself, such as a table value that is not a CDMClass; such a failure also skips the index.
      log.log(Level.SEVERE, "Error generating classes.", e);
    }
  }

  public void generateAttributes()
  {
    log.info("Generating attributes ...");
    // Attribute pages are written under the defining type's directory, not here; this directory
    // holds the attribute index.
    File dir = new File(targetDir + "attributes");
    if (!dir.exists())
      dir.mkdirs();
    // There is no try block in this pass. An exception outside generateAttribute and
    // generateIndex, which catch their own, propagates out of generate.
    Enumeration e = metadata.attributesByGuid.elements();
    while (e.hasMoreElements())
    {
      CDMAttribute attribute = (CDMAttribute)e.nextElement();
      // generateAttribute repeats this check, so the filter is applied twice.
      if (attribute.approvalStatus >= chosenApprovalLevel)
        generateAttribute(attribute);
    }
    // Single-column index. buildIndex keys each attribute by short name plus qualified name, so
    // attributes sharing a short name stay distinct and sort next to each other.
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
      // Unapproved interfaces get no page, and buildIndex drops them from the index by the same
      // test.
      if (i.approvalStatus >= chosenApprovalLevel)
        generateInterface(i);
    }
    // Single-column index of the approved, non-dummy interfaces.
    generateIndex(metadata.interfacesByGuid, "interfaces", "Interface Index", false);
  }

  public void generateRelationships()
  {
    log.info("Generating relationships ...");
    File dir = new File(targetDir + "relationships");
    if (!dir.exists())
      dir.mkdirs();
    // Each element of relationshipList is a Vector of CDMRelationship objects that share one page.
    // The first entry supplies the page name and the approval status for the whole group.
    Enumeration e = metadata.relationshipList.elements();
    while (e.hasMoreElements())
    {
      Vector<CDMRelationship> r = (Vector<CDMRelationship>)e.nextElement();
      // Null or empty groups are skipped, so firstElement cannot throw on them.
      if (r != null && r.size() > 0)
      {
        CDMRelationship relationship = (CDMRelationship)r.firstElement();
        // The whole group is passed along, so the participants table lists the associations of
        // every relationship in it, not just the first.
        if (relationship.approvalStatus >= chosenApprovalLevel)
          generateRelationship(relationship,r);
      }
    }
    // The index comes from relationshipsByGuid, a different table from the grouped list, so its
    // entries are filtered separately by buildIndex.
    generateIndex(metadata.relationshipsByGuid, "relationships", "Relationship Index", true);
    // Must follow the mkdirs above, because the hierarchy page is opened with a plain FileWriter,
    // which does not create directories.
    generateRelationshipHierarchy();
  }

  public void generateDatatypes()
  {
    log.info("Generating datatypes ...");
    File dir = new File(targetDir + "datatypes");
    if (!dir.exists())
      dir.mkdirs();
    // Exactly these eight primitive names get pages. Each must also exist in
    // metadata.datatypesByName; otherwise only an error is logged.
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
      // Primitives are looked up by plain name. The datatype object supplies only the list of
      // using attributes; the page text comes from a resource bundle.
      CDMDatatype datatype = (CDMDatatype)metadata.datatypesByName.get(name);
      if (datatype != null)
      {
        // The page is datatypes/<name>.htm at depth 1, which is what the hard-coded "../" links
        // further down assume.
        FileWriter writer = createFile(targetDir + "datatypes" + File.separator + name + ".htm");
        try
        {
        // The keys "<name>_Description" and "<name>_AllowedValues" must exist. A missing key
        // throws MissingResourceException, which the IOException handler below does not catch,
        // though the finally block still closes the file.
        ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.cdm.tools.primitiveTypes");
        String description = bundle.getString(name + "_Description");
        String allowedValues = bundle.getString(name + "_AllowedValues");
        // The "Datatype" label selects the Allowed Values, Attribute References and Diagrams jump
        // links in the header.
        generateHeader(writer, "Datatype", ": <I>", name, "</I>", 1, "CDM Datatype: " + name, external);
        writer.write("<!--==============-->\n");
        writer.write("<!--  Description  -->\n");
        writer.write("<!--==============-->\n");
        writer.write("<DIV CLASS=description>\n");
        // Bundle text is written as raw HTML, so markup in the resource values is rendered.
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
        // The section appears only when at least one attribute uses the datatype; unapproved
        // attributes are then skipped one by one inside the loop.
        if (datatype.usingAttributes != null && datatype.usingAttributes.size() > 0)
        {
          writer.write("<!--=================================-->\n");
          writer.write("<!--  Attributes Using This Datatype -->\n");
          writer.write("<!--=================================-->\n");

          writer.write("<DIV CLASS=usingattrs>\n");
          writer.write("<H3 CLASS=usingattrs><A name=\"References\">Attributes Using This Datatype</A></H3>\n");
          writer.write("<DIV CLASS=usingattrscontent>\n");

          // usingAttributes is keyed by string and walked in the map's own iteration order.
          for (String guid : (Set<String>)datatype.usingAttributes.keySet())
          {
            CDMAttribute attribute = (CDMAttribute)datatype.usingAttributes.get(guid);
            if (attribute.approvalStatus < chosenApprovalLevel)
              continue;
            CDMType type = attribute.definingType;
            // Anything other than a CDMClass is treated as an interface, for both the label and
            // the link directory.
            String typeTag = (type instanceof CDMClass)?"class":"interface";
            String directory = (type instanceof CDMClass)?"classes/":"interfaces/";
            // Example: attribute "size" defined in class "Disk" gives "../classes/Disk/size.htm"
            // for the attribute and "../classes/Disk.htm" for the type.
            String attrlink = "../" + directory + type.name + "/" + attribute.shortname() + ".htm";
            String typelink = "../" + directory + type.name + ".htm";
            writer.write("<BR>Attribute&nbsp;<A HREF=\"" + attrlink + "\">" + attribute.shortname() + "</A> in " + typeTag + " <A HREF=\"" + typelink + "\">" + type.shortname() + "</A>\n");
          }
          writer.write("</DIV>\n");
          writer.write("</DIV>\n");
        }
        generateFooter(writer);
        }
        finally
        {
          // The null check matches createFile returning null when the file cannot be opened.
          if (writer != null)
            writer.close();
        }
      }
      else
      {
        // No page is written; the error appears only when orphan reporting is on.
        if (showorphans)
          log.severe("Unable to find primitive datatype " + name + " in the model");
      }
    }
    catch (IOException e)
    {
      // Only I/O failures are handled here.
      log.log(Level.SEVERE, "Error generating primitives.", e);
    }
  }

  public void generateEnumerations()
  {
    log.info("Generating enumerations ...");
    // Enumerations share the datatypes directory with the primitive pages, so an enumeration named
    // like a primitive writes to the same file.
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
    // The "Datatype Index" is built from enumerationsByGuid alone, so the eight primitive pages do
    // not appear in it.
    generateIndex(metadata.enumerationsByGuid, "datatypes", "Datatype Index", true);
  }

  public void generateNamingRules()
  {
    log.info("Generating naming policies and rules ...");
    File dir = new File(targetDir + "namingrules");
    if (!dir.exists())
      dir.mkdirs();
    // namingPoliciesByGuid maps a policy key to a Vector of its naming rules. Each key yields at
    // most one policy page, which also writes the pages of its qualifying rules.
    Enumeration e = metadata.namingPoliciesByGuid.keys();
    while (e.hasMoreElements())
    {
      String policyGUID = (String)e.nextElement();
      generateNamingPolicy(policyGUID, (Vector) metadata.namingPoliciesByGuid.get(policyGUID));
    }
    // Runs after the loop and after the mkdirs above, since the index opens its file with a plain
    // FileWriter.
    generateNamingRuleIndex();
  }

  public void generateIndexes()
  {
    // misc and files are created here because the GUID, diagram and download indexes are written
    // before generateMisc and generateFiles run; createFile would also create them on demand.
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
    // Although this pass creates the files directory, generateOverview writes misc/CDM.htm,
    // replacing any CDM section page written by generateMisc earlier.
    File dir = new File(targetDir + "files");
    if (!dir.exists())
      dir.mkdirs();
    generateOverview();
  }

  public void generateApproval()
  {
    log.info("Generating approval summary ...");
    // On external sites this writes nothing; the check sits inside generateApprovalSummary.
    generateApprovalSummary();
  }

  /**
   * Writes the page prologue: metadata, the stylesheet link, the banner table that generateFooter
   * closes, the navigation bar, a jump bar picked by type1, and the H1. The H1 is type1 + extra +
   * name + effective, so "Class", ": <I>", "Disk", "</I>" gives "Class: <I>Disk</I>". depth is the
   * page's directory level and feeds every dirPrefix call. Errors are logged rather than thrown,
   * so the caller keeps writing.
   */
  public void generateHeader(FileWriter writer, String type1, String extra, String name, String effective, int depth, String description, boolean external)
  {
    // The current date in ISO 8601 form.
    String datetype = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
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
      // generateCopyright always receives depth 1, whatever the page's own depth.
      generateCopyright(1, writer);
      // Internal pages are tagged confidential and external ones public; no other meta tag depends
      // on the flag.
      if (!external)
        writer.write("<meta name=\"Security\" content=\"IBM Confidential\"/>\n");
      else
        writer.write("<meta name=\"Security\" content=\"Public\"/>\n");
      writer.write("<meta name=\"CHARSET\" content=\"iso88591\">\n");
      writer.write("<meta scheme=\"iso8601\" name=\"DC.DATE\" content=\"" + datetype + "\">\n");
      writer.write("<meta scheme=\"rfc1766\" name=\"DC.LANGUAGE\" content=\"en-us\">\n");
      // misc/cdm.css is the file generateStyleSheet writes. The DIV, TH and TD class names used
      // across these pages match its selectors.
      writer.write("<LINK REL=\"stylesheet\" TYPE=\"text/css\" HREF=\"" + dirPrefix(depth) + "misc/cdm.css\"/>\n");
      writer.write("<TITLE>" + description + "</TITLE>\n");
      writer.write("</HEAD>\n");
      writer.write("<BODY>\n");
      writer.write("<FONT FACE=\"Arial\">\n");
      writer.write("<TABLE CELLSPACING=\"5\" CELLPADDING=\"0\">\n");
      writer.write("<TR>\n");
      // The banner image lives one directory above the site root, reached by adding "../" to the
      // depth prefix.
      writer.write("<TD VALIGN=\"TOP\" WIDTH=30 BGCOLOR=\"#A8D3FB\"><IMG SRC=\"" + dirPrefix(depth) + "../artwork/cdmbanner.jpg\"></TD>\n");
      writer.write("<TD VALIGN=\"TOP\" WIDTH=10></TD>\n");
      writer.write("<TD VALIGN=\"TOP\">\n");
      writer.write("<!--==========-->\n");
      writer.write("<!--  Header  -->\n");
      writer.write("<!--==========-->\n");
      writer.write("<DIV CLASS=\"header\">\n");
      // Each index link targets a file written in this class: "$index.htm" in each section
      // directory, misc/CDMSections.htm from generateDiagramIndex, and misc/$GUIDIndex.htm from
      // generateGuidIndex.
      writer.write("<BR>Indexes:&nbsp;<A HREF=\"" + dirPrefix(depth) + "misc/CDMSections.htm\">Sections</A>&nbsp;<A HREF=\"" + dirPrefix(depth) + "classes/$index.htm\">Classes</A>&nbsp;<A HREF=\"" + dirPrefix(depth) + "interfaces/$index.htm\">Interfaces</A>&nbsp;<A HREF=\"" + dirPrefix(depth) + "attributes/$index.htm\">Attributes</A>&nbsp;<A HREF=\"" + dirPrefix(depth) + "relationships/$index.htm\">Relationships</A>&nbsp;<A HREF=\"" + dirPrefix(depth) + "datatypes/$index.htm\">Datatypes</A>&nbsp;<A HREF=\"" + dirPrefix(depth) + "namingrules/$index.htm\">Naming Rules</A>&nbsp;<A HREF=\"" + dirPrefix(depth) + "misc/$GUIDIndex.htm\">GUIDs</A>\n");
      // External pages link only to downloads. Internal pages also link the documents,
      // differences, scenarios and the approval summary.
      if (external)
        writer.write("<BR>Other: <A HREF=\"" + dirPrefix(depth) + "files/index.htm\">Downloads</A>\n");
      else
      {
        // Documents sit beside the site root, so their prefix is computed one level deeper than
        // the page itself.
        writer.write("<BR>Documents: <A HREF=\"" + dirPrefix(depth + 1) + "docs/Positioning.htm\">Positioning</A> <A HREF=\"" + dirPrefix(depth + 1) + "docs/Overview.htm\">Overview</A> <A HREF=\"" + dirPrefix(depth + 1) + "docs/Conventions.htm\">Conventions</A>\n");
        writer.write("<BR>Other: <A HREF=\"" + dirPrefix(depth) + "files/index.htm\">Downloads</A> <A HREF=\"" + dirPrefix(depth) + "differences/From Previous Version.htm\">Differences From Previous Version</A> <A HREF=\"" + dirPrefix(depth) + "scenarios/index.htm\">Scenarios</A> <A HREF=\"" + dirPrefix(depth) + "misc/ApprovalStatus.htm\">ApprovalStatus</A>\n");
      }
      // type1 is matched exactly. "Abstract Class", "Association Class", "Naming Rule", the empty
      // label used by index pages, and any other label get no jump bar.
      if (type1.equals("Class"))
      {
        // The jump targets are the anchors generateClass writes, such as "Derivation" and
        // "Naming".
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
      // extra and effective wrap the name in markup. Index pages pass "" for type1 and put their
      // title in name or extra.
      writer.write("<H1>" + type1 + extra + name + effective + "</H1>\n");
      writer.write("<HR SIZE=\"3\">\n");
    }
    catch (Exception e)
    {
      // A failure partway through leaves a partial header, and the caller continues writing after
      // it.
      log.log(Level.SEVERE, "Error generating header.", e);
    }
  }

  public void generateFooter(FileWriter writer)
  {
    try
    {
      // Closes the cell, row and table opened by generateHeader, then two DIV levels and the
      // document. It does not close the writer; each caller does that itself.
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

  
  
  /////////////
  // Methods
  /////////////

  /**
   * Generate an index page.
   *
   */
  public void generateIndex(Hashtable entities, String kind, String title, boolean multiColumn)
  {
    // These two kinds change behaviour: relationship indexes get an intro paragraph, and class
    // indexes drop relationship classes.
    final String CLASSES = "classes";
    final String RELATIONSHIPS = "relationships";

    // doClasses is passed to buildIndex as the flag that excludes relationship classes.
    boolean doRelns = kind.equals(RELATIONSHIPS);
    boolean doClasses = kind.equals(CLASSES);
    
    try {
      // Every index is "$index.htm" in its section directory at depth 1, the file name
      // generateHeader links to.
      FileWriter output = createFile(targetDir + kind + File.separator + "$index.htm");
      // title fills the H1 and, prefixed with "CDM: ", the page title.
      generateHeader(output, "", "", title, "", 1, "CDM: " + title, this.external);
      if (doRelns) {
        output.write("<P>This is an alphabetical list of the relationships defined in the Common Data Model.  <I>Relationships</I> represent\n");
        output.write("the semantic meaning of the association between two classes, and all associations that share the same\n");
        output.write("meaning are grouped together into the same relationship.   Also, because meaning can be refined, relationships\n");
        // Links to the page generateRelationshipHierarchy writes in the same directory.
        output.write("form a derivation hierarchy, that can be viewed <A HREF=\"./$hierarchy.htm\">here</A>.\n");
      }
      // The TreeMap sorts by key. Classes are grouped into a Vector under their short name, and
      // any other entity sits under its short name plus qualified name, so the listing is
      // alphabetical by short name.
      TreeMap ents = buildIndex(entities, doClasses);

      Set elements = ents.keySet();
      int numElements = elements.size();
      // listSize is how many keys a column may pass before a break. In single-column mode it is
      // the whole list, so no break ever triggers.
      int listSize = numElements;
      int count = 0;
      if (multiColumn) {
        // A new column starts once count exceeds listSize, so each column holds listSize + 1 keys:
        // 10 keys give listSize 3 and columns of 4, 4 and 2. With fewer than three keys, listSize
        // is 0 and each key closes its own column. count counts keys, so a Vector of several
        // same-named classes counts once.
        listSize = elements.size() / 3;
        output.write("<TABLE BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n");
        output.write("<TR>\n");
        output.write("<TD VALIGN=\"TOP\">\n");
      }
      output.write("<UL>\n");
      for (Iterator i = elements.iterator(); i.hasNext(); ) {
        String itemName = (String)i.next();
        Object item = ents.get(itemName);
        // Vectors come only from addClass, so this branch handles classes.
        if (item instanceof Vector) {
          Vector list = (Vector)item;
          for (int j = 0; j < list.size(); j++) {
            CDMClass c = (CDMClass)list.elementAt(j);
            String collapsedStyle = "";
            String namingRule = "";
            // Abstract classes and classes without a naming policy get the marker prefix, the same
            // marker the derivation tree uses on class pages.
            if (c.getNamingPolicy() == null || c.isAbstract) {
              namingRule = "(&#x25cb;)  ";
            }
            // When several classes share a short name, each entry adds its package name to tell
            // them apart.
            if (list.size() > 1)
              output.write("<LI><A HREF=\"./" + c.name + ".htm\">" + namingRule + c.shortname() + "</A> from (" + c.pkg.name + ")\n");
            else
              output.write("<LI><A HREF=\"./" + c.name + ".htm\">" + namingRule + c.shortname() + "</A>\n");
          }
        }
        else if (item instanceof CDMAttribute) {
          // Attribute pages live under the defining type's directory, so the link climbs out of
          // the attributes directory and descends through definingRootDir, the type name and the
          // attribute name.
          CDMAttribute attr = (CDMAttribute)item;
          output.write("<LI><A HREF=\"../" + attr.definingRootDir() + "/" + attr.definingType.name + "/" + attr.name + ".htm\">" + attr.name + "</A>   (from " + attr.definingType.name + ")\n");
        }
        else {
          // Remaining entities have their pages in the index's own directory, named by their full
          // name.
          CDMEntity e = (CDMEntity)item;
          output.write("<LI><A HREF=\"./" + e.name + ".htm\">" + e.shortname() + "</A>\n");
        }

        count++;
        // The count resets after each break, so every column restarts its tally.
        if (multiColumn && count > listSize) {
          output.write("</UL>\n");
          output.write("</TD>\n");
          output.write("<TD VALIGN=\"TOP\">\n");
          output.write("<UL>\n");
          count = 0;
        }
      }
      // Closes the last list, which is empty when a break happened on the final key.
      output.write("</UL>\n");
        
      if (multiColumn) {
        output.write("</TD>\n");
        output.write("</TR>\n");
        output.write("</TABLE>\n");
      }
      // The footer closes the header's table; the writer is closed right after.
      generateFooter(output);
      output.close();
    }
    catch(Exception e)
    {
      // A failure anywhere leaves this index incomplete and is only logged.
      log.log(Level.SEVERE, "Error generating indexes.", e);
    }
  }

  /**
   * Generate a class definition.
   *
   */
  public void generateClass(CDMClass cls)
  {
    // Checked again because the method is public and may be called without generateClasses'
    // filter. Dummy placeholder classes never get a page.
    if (cls.approvalStatus < this.chosenApprovalLevel)
      return;
    if (cls.isDummy)
      return;

    try {
      // The class name may contain '/', which places the page in a subdirectory of classes;
      // createFile creates it.
      FileWriter output = createFile(targetDir + "classes" + File.separator + cls.name + ".htm");

      // contentLevel is the page's depth below the site root and feeds every dirPrefix call on the
      // page, so links resolve from the nested directory.
      int contentLevel = cls.nestingLevel + 1;
      // The label is chosen by precedence: abstract first, then association class, then plain
      // class. Only plain "Class" matches the class jump bar in generateHeader.
      if (cls.isAbstract)
        generateHeader(output, "Abstract Class", ": <I>", cls.name, "</I>", contentLevel, "CDM Class: " + cls.name, this.external);
      else if (cls.isAssociationClass)
        generateHeader(output, "Association Class", ": <I>", cls.name, "</I>", contentLevel, "CDM Class: " + cls.name, this.external);
      else
        generateHeader(output, "Class", ": <I>", cls.name, "</I>", contentLevel, "CDM Class: " + cls.name, this.external);
      
      // The approval status appears on internal sites only; the description appears only when the
      // comment is non-blank.
      generateApprovalStatus(cls, contentLevel, output);
      generateDescription(cls, output);
      
      //--------------------
      // Derivation PRE block
      
      output.write("<!--==============-->\n");
      output.write("<!--  Derivation  -->\n");
      output.write("<!--==============-->\n");

      output.write("<DIV CLASS=derivation>\n");
      output.write("<H3 CLASS=derivation><A name=\"Derivation\">Derivation Hierarchy</A></H3>\n");
      output.write("<DIV CLASS=derivationcontent>\n");
      output.write("<PRE>\n");
      
      // A class without a parent is printed as plain text, with no tree.
      if (cls.parent == null) {
        output.write(cls.name + "\n");
      }
      else {
        // Need to go up the tree to draw the pretty lines.
        // Start by getting all the classes.
        
        Vector allClasses = new Vector();
        // Walks from the class up through its parents and keeps only approved ones, so unapproved
        // ancestors vanish from the drawn chain. Index 0 is the class itself, which passed the
        // gate above.
        CDMClass tmp = cls;
        while (tmp != null) {
          if (tmp.approvalStatus >= this.chosenApprovalLevel)
            allClasses.add(tmp);
          tmp = (CDMClass)tmp.parent;
        }
        // Now really generate...
        int spaces = 0;
        // Drawn from the topmost kept ancestor (last) down to the class (index 0), four columns
        // deeper per level. For the chain A, B, C on C's page: "A", then " |"; one space, "+--B",
        // four spaces, " |"; five spaces, "+--C". Each '+' lines up under the '|' above it.
        int last = allClasses.size()-1;
        for (int i = last; i >= 0; i--) {
          CDMClass rc = (CDMClass)allClasses.elementAt(i);
          String collapsedStyle = "";
          String namingRule = "";
          // Abstract classes and classes without a naming policy get the marker, as in the index.
          if (rc.getNamingPolicy() == null || rc.isAbstract) {
            namingRule = "(&#x25cb;)";
          }
          // Only the class itself is written without a link. If every ancestor was dropped, the
          // class is alone at index 0 and printed as "+--name" with no indentation.
          if (i == 0) {
            for (int j = 0; j < spaces-3; j++)
              output.write(" ");
            output.write("+--" + namingRule + rc.name + "\n");
          }
          else {
            // The topmost entry has no "+--" connector; its bar starts the tree.
            if (i==last) {
              output.write("<A HREF=\"" + dirPrefix(contentLevel) + "classes/" + rc.name + ".htm\">" + namingRule + rc.name + "</A>\n");
              output.write(" |\n");
            }
            else {
              for (int j = 0; j < spaces-3; j++)
                output.write(" ");
              output.write("+--<A HREF=\"" + dirPrefix(contentLevel) + "classes/" + rc.name + ".htm\">" + namingRule + rc.name + "</A>\n");
              
              for (int j = 0; j < spaces; j++)
                output.write(" ");
              output.write(" |\n");  
            }
          }
          // Applied after every level, including the root's.
          spaces += 4;
        }
      }
      output.write("</PRE>\n");
      
      // Children are examined only when the class has any. The heading appears with the first
      // approved child that is not a relationship class.
      if (!cls.children.isEmpty()) {
        boolean empty = true;
        
        TreeMap children = new TreeMap();
      
        Enumeration e = cls.children.elements();
        while (e.hasMoreElements()) {
          CDMClass child = (CDMClass)e.nextElement();
          
          // relationship classes get no page of their own
          if (child.approvalStatus < this.chosenApprovalLevel || child.isRalationShipClass())
            continue;
            
          if (empty) {
            output.write("<P><A name=\"Subclasses\">Direct Subclasses</A>\n");
            output.write("<P>\n");
          }
          
          // Keyed by upper-cased short name so the list sorts regardless of case. Two children
          // with the same short name share a key, and only the later one is listed.
          children.put(child.shortname().toUpperCase(), child);
          empty = false;
        }
        boolean first = true;
        for (Iterator i = children.keySet().iterator(); i.hasNext(); ) {
          String s = (String)i.next();
          CDMClass child = (CDMClass)children.get(s);
          String name = child.name;
          // Produces a comma-separated list with no trailing comma, tracked by the first flag.
          if (!first)
            output.write(", ");
          output.write("<A HREF=\"" + dirPrefix(contentLevel) + "classes/" + name + ".htm\">" + child.shortname() + "</A>");
          first = false;
        }

        // Ends the line only when at least one subclass was written.
        if (!first)
          output.write("\n");
      }
      // Closes the derivation DIVs whether or not a subclass list was written.
      output.write("</DIV>\n");
      output.write("</DIV>\n");

      //----------------------
      // Attributes block
      
      Vector attrs = new Vector();
      // Fills attrs with Characteristic entries, each pairing an attribute with the type that
      // contributes it, shown in the Included By column.
      this.metadata.getOrderedAttributesForClass(cls, attrs, true);
      if (attrs.size() > 0) {
        boolean first = true;

        output.write("<!--==============-->\n");
        output.write("<!--  Attributes  -->\n");
        output.write("<!--==============-->\n");

        for (int i = 0; i < attrs.size(); i++) {
          CDMMetadata.Characteristic c = (CDMMetadata.Characteristic)attrs.elementAt(i);
          CDMAttribute attrib = (CDMAttribute)c.entity;
          CDMDatatype datatype = attrib.datatype;

          // Unapproved attributes are skipped before the table is started lazily, so a class
          // without any approved attribute writes no attribute table.
          if (attrib.approvalStatus < this.chosenApprovalLevel)
            continue;

          if (first) {
            output.write("<DIV CLASS=attributes>\n");
            output.write("<H3 CLASS=attributes><A name=\"Attributes\">Attributes</A></H3>\n");
            output.write("<DIV CLASS=attrcontent>\n");
            output.write("<DIV CLASS=attrdesc>\n");
            output.write("<P>In the following list, attributes that are listed with the name of a\n");
            output.write("relationship in parentheses are <I>implicit</I> attributes, meaning that the\n");
            output.write("reference in that attribute to another object represents an instance of the listed relationship.\n");
            output.write("</DIV>\n");
            output.write("<TABLE CELLSPACING=0 CELLPADDING=0>\n");
            output.write("  <TR>\n");
            output.write("    <TH CLASS=attrentry>Name</TH>\n");
            output.write("    <TH CLASS=attrentry>Datatype</TH>\n");
            output.write("    <TH CLASS=attrentry>Included&nbsp;By</TH>\n");
            output.write("  </TR>\n");
          }
          
          CDMType t = c.container;
          // A container that is not a CDMClass is linked under interfaces.
          String typepfx = (t instanceof CDMClass) ? "classes/" : "interfaces/";

          output.write("  <TR>\n");

          // The attribute link goes through the defining type's directory, which may differ from
          // the container that includes it.
          output.write("    <TD CLASS=attrentry><A HREF=\"" + dirPrefix(contentLevel) + attrib.definingRootDir() + "/" + attrib.definingType.name + "/" + attrib.name + ".htm\">" + attrib.name + "</A>");
          // Implicit attributes also link the relationship their association belongs to;
          // implicitAssoc must then be set.
          if (attrib.implicit)
             output.write("&nbsp;(<A HREF=\"" + dirPrefix(contentLevel) + "relationships/" + attrib.implicitAssoc.relationshipName() + ".htm\">" + attrib.implicitAssoc.relationshipName() + "</A>)");
          if (attrib.readOnly)
            output.write("&nbsp;(read-only)");
          output.write("</TD>\n");
          if (datatype != null) {
            if (datatype.baseType.equals("Class")) {
              // Strip off the package name and ref to the class
              String cname = datatype.name.substring(datatype.name.lastIndexOf('/')+1);
              // lastIndexOf returns -1 for a name without '/', so the whole name is shown;
              // "core/Disk" shows "Disk".
              output.write("    <TD CLASS=attrentry><A HREF=\"" + datatypeRef(datatype, contentLevel) + "\">" + cname + "</A></TD>\n");
            }
            else {
              output.write("    <TD CLASS=attrentry><A HREF=\"" + datatypeRef(datatype, contentLevel) + "\">" + datatype.name + "</A></TD>\n");
            }
          }
          else {
            // A missing datatype is shown as unknown, without a link.
            output.write("    <TD CLASS=attrentry>(unknown)</TD>\n");
          }
          output.write("    <TD CLASS=attrentry><A HREF=\"" + dirPrefix(contentLevel) + typepfx + t.name + ".htm\">" + t.shortname() + "</A></TD>\n");
          output.write("  </TR>\n");

          first = false;
          // numattrs counts the rows written, which are the approved attributes. It is added to
          // rather than set, so generating the page twice doubles it.
          cls.numattrs += 1;
        }
        // The closing tags are written only if the table was opened.
        if (!first) {
          output.write("</TABLE>\n");
          output.write("</DIV>\n");
          output.write("</DIV>\n");
        }
      }
      
      //---------------------------
      // Interfaces Implemented block
      
      Vector interfaces = new Vector();
      // Same pattern as the attributes: each Characteristic pairs an interface with the type
      // through which the class gets it.
      this.metadata.getInterfacesForClass(cls, interfaces, true);
      if (interfaces.size() > 0) {
        boolean first = true;

        output.write("<!--==============-->\n");
        output.write("<!--  Interfaces  -->\n");
        output.write("<!--==============-->\n");

        for (int i = 0; i < interfaces.size(); i++) {
          CDMMetadata.Characteristic c = (CDMMetadata.Characteristic)interfaces.elementAt(i);
          CDMInterface intf = (CDMInterface)c.entity;
          CDMType t = c.container;
          String typepfx = (t instanceof CDMClass) ? "classes/" : "interfaces/";

          // Unapproved interfaces are dropped before the table opens, so no empty table is
          // written.
          if (intf.approvalStatus < this.chosenApprovalLevel)
            continue;

          if (first) {
            output.write("<DIV CLASS=interfaces>\n");
            output.write("<H3 CLASS=interfaces><A name=\"Interfaces\">Interfaces Implemented</A></H3>\n");
            output.write("<DIV CLASS=interfacecontent>\n");
            output.write("<TABLE CELLSPACING=0 CELLPADDING=0>\n");
            output.write("  <TR>\n");
            output.write("    <TH CLASS=intfentry>Name</TH>\n");
            output.write("    <TH CLASS=intfentry>Included&nbsp;By</TH>\n");
            output.write("  </TR>\n");
          }
          output.write("  <TR>\n");
          output.write("    <TD CLASS=intfentry><A HREF=\"" + dirPrefix(contentLevel) + "interfaces/" + intf.name + ".htm\">" + intf.shortname() + "</A></TD>\n");
          output.write("    <TD CLASS=intfentry><A HREF=\"" + dirPrefix(contentLevel) + typepfx + t.name + ".htm\">" + t.shortname() + "</A></TD>\n");
          output.write("  </TR>\n");

          first = false;
        }
        if (!first) {
          output.write("</TABLE>\n");
          output.write("</DIV>\n");
          output.write("</DIV>\n");
        }
      }
      
      //---------------------------
      // Relationships block

      Hashtable rnships = new Hashtable();

      // source and target receive the associations where the class sits at either end. rnships,
      // declared just above, collects their relationship names for numrelns.
      Vector source = new Vector();
      Vector target = new Vector();
      this.metadata.getAssociationsForClass(cls, source, target, true);
      if (source.size() > 0 || target.size() > 0) {
        output.write("<!--=================-->\n");
        output.write("<!--  Relationships  -->\n");
        output.write("<!--=================-->\n");

        output.write("<DIV CLASS=relationships>\n");
        output.write("<H3 CLASS=relationships><A name=\"Relationships\">Relationships</A></H3>\n");
        output.write("<DIV CLASS=relationshipcontent>\n");
        
        // The "As Source" heading and table open lazily, with the first approved row.
        if (source.size() > 0) {
          boolean first = true;
          for (int i = 0; i < source.size(); i++) {
            CDMMetadata.Characteristic chs = (CDMMetadata.Characteristic)source.elementAt(i);
            CDMAssociation assoc = (CDMAssociation)chs.entity;
            CDMRelationship r = assoc.relationship;
            // As source, the other end is participant[1]. A row is dropped when the relationship
            // or that other end is unapproved.
            CDMType t = (CDMType)assoc.participant[1].type;
            String typepfx = (t instanceof CDMClass) ? "classes/" : "interfaces/";
            // The container is the type from which the class gets the association, shown in the
            // Included By column.
            CDMType t1 = chs.container;
            String typepfx1 = (t1 instanceof CDMClass) ? "classes/" : "interfaces/";

            if (r.approvalStatus < this.chosenApprovalLevel)
              continue;
            if (t.approvalStatus < this.chosenApprovalLevel)
              continue;

            if (first) {
              output.write("<H4>As Source</H4>\n");
              output.write("<TABLE CELLSPACING=0 CELLPADDING=0>\n");
              output.write("  <TR>\n");
              output.write("    <TH CLASS=relnentry>Name</TH>\n");
              output.write("    <TH CLASS=relnentry>Included&nbsp;By</TH>\n");
              output.write("  </TR>\n");
            }
            output.write("  <TR>\n");
            // The row reads as the class name with its cardinality, the relationship link, then
            // the other end's link with its cardinality.
            output.write("    <TD CLASS=relnentry>" + cls.shortname() + assoc.cardinalityToString(0) + " <A HREF=\"" + dirPrefix(contentLevel) + "relationships/" + r.name + ".htm\">" + r.name + "</A> <A HREF=\"" + dirPrefix(contentLevel) + typepfx + t.name + ".htm\">" + t.shortname() + "</A>" + assoc.cardinalityToString(1) + "</TD>\n");
            output.write("    <TD CLASS=relnentry><A HREF=\"" + dirPrefix(contentLevel) + typepfx1 + t1.name + ".htm\">" + t1.shortname() + "</A></TD>\n");
            output.write("  </TR>\n");

            first = false;
            // Keyed by name, so a relationship reached through several associations or from both
            // directions counts once.
            rnships.put(r.name, r);
          }
          if (!first)
            output.write("</TABLE>\n");
        }
        
        if (target.size() > 0) {
          boolean first = true;
          for (int i = 0; i < target.size(); i++) {
            CDMMetadata.Characteristic chs = (CDMMetadata.Characteristic)target.elementAt(i);
            CDMAssociation assoc = (CDMAssociation)chs.entity;
            CDMRelationship r = assoc.relationship;
            // As target, the other end is participant[0], and the class name moves to the right
            // side of the row.
            CDMType t = (CDMType)assoc.participant[0].type;
            String typepfx = (t instanceof CDMClass) ? "classes/" : "interfaces/";
            CDMType t1 = chs.container;
            String typepfx1 = (t1 instanceof CDMClass) ? "classes/" : "interfaces/";

            if (r.approvalStatus < this.chosenApprovalLevel)
              continue;
            if (t.approvalStatus < this.chosenApprovalLevel)
              continue;

            if (first) {
              output.write("<H4>As Target</H4>\n");
              output.write("<TABLE CELLSPACING=0 CELLPADDING=0>\n");
              output.write("  <TR>\n");
              output.write("    <TH CLASS=relnentry>Name</TH>\n");
              output.write("    <TH CLASS=relnentry>Included&nbsp;By</TH>\n");
              output.write("  </TR>\n");
            }
            output.write("  <TR>\n");
            output.write("    <TD CLASS=relnentry><A HREF=\"" + dirPrefix(contentLevel) + typepfx + t.name + ".htm\">" + t.shortname() + "</A>" + assoc.cardinalityToString(0) + " <A HREF=\"" + dirPrefix(contentLevel) + "relationships/" + r.name + ".htm\">" + r.name + "</A> " + cls.shortname() + assoc.cardinalityToString(1) + "</TD>\n");
            output.write("    <TD CLASS=relnentry><A HREF=\"" + dirPrefix(contentLevel) + typepfx1 + t1.name + ".htm\">" + t1.shortname() + "</A></TD>\n");
            output.write("  </TR>\n");

            first = false;
            rnships.put(r.name, r);
          }
          if (!first)
            output.write("</TABLE>\n");
        }
        // numrelns is set only when the class has associations at all, and counts distinct
        // approved relationship names; otherwise it keeps its earlier value.
        cls.numrelns = rnships.size();

        output.write("</DIV>\n");
        output.write("</DIV>\n");
      }
      
      //---------------------------
      // Naming Rules block

      if (cls.getNamingPolicy() != null) {
        // The naming table is shared with interfaces through generateNamingRuleForType, which also
        // records numnames on the class.
        output.write("<!--================-->\n");
        output.write("<!--  Naming Rules  -->\n");
        output.write("<!--================-->\n");

        output.write("<DIV CLASS=naming>\n");
        output.write("<H3 CLASS=naming><A name=\"Naming\">Naming Rules</A></H3>\n");
        output.write("<DIV CLASS=namingcontent>\n");
        
        generateNamingRuleForType(cls, output);
        
        output.write("</DIV>\n");
        output.write("</DIV>\n");
      }
      
      //---------------------------
      // Diagrams block
      
      if (!cls.getDiagrams().isEmpty()) {
        // Written only when the class appears in at least one diagram.
        output.write("<!--============-->\n");
        output.write("<!--  Diagrams  -->\n");
        output.write("<!--============-->\n");

        output.write("<DIV CLASS=diagramrefs>\n");
        output.write("<H3 CLASS=diagramrefs><A name=\"Diagrams\">Diagrams Including This Class</A></H3>\n");
        output.write("<DIV CLASS=diagramrefcontent>\n");

        // Prepare to organize into columns
        int listsize = cls.getDiagrams().size() / 3;
        int count = 0;
        output.write("<TABLE BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n");
        output.write("<TR>\n");
        output.write("<TD CLASS=diagramentry>\n");
        output.write("<UL CLASS=diagramlist>\n");
        for (Iterator d = cls.getDiagrams().keySet().iterator(); d.hasNext(); ) {
          String s = (String)d.next();
          CDMDiagram dg = (CDMDiagram)cls.getDiagrams().get(s);
          output.write("<LI><A HREF=\"" + dirPrefix(contentLevel) + "misc/" + dg.getFileName() + ".htm\">" + dg.getShortName() + "</A></LI>\n");
          // A column closes once count passes listsize = size / 3: 7 diagrams give listsize 2 and
          // columns of 3, 3 and 1. With fewer than three diagrams, every entry closes its own
          // column.
          if (++count > listsize) {
            output.write("</UL>\n");  // Finish previous column
            output.write("</TD>\n");
            output.write("<TD CLASS=diagramentry>\n");  // Start next column
            output.write("<UL CLASS=diagramlist>\n");
            count = 0;
          }
        }
        output.write("</UL>\n");
        output.write("</TD>\n");
        output.write("</TR>\n");
        output.write("</TABLE>\n");
        
        output.write("</DIV>\n");
        output.write("</DIV>\n");
      }
      else if (showorphans) {
        // Only a warning; the rest of the page is still written.
        log.warning("Class " + cls.name + " not referenced in any diagrams on website");
      }
      
      // The epilog comes after all sections and before the footer, inside the header's table cell.
      writeEpilog(output, cls);

      generateFooter(output);
      output.close();
    }
    catch(Exception e)
    {
      log.log(Level.SEVERE, "Error generating class.", e);
    }
  }


    /** Generate the HTML page for an interface */
    public void generateInterface(CDMInterface cdmi) {
        // Unapproved interfaces are skipped silently, with no page and no warning.
        if (cdmi.approvalStatus >= chosenApprovalLevel) {
            try {
                // Create the file
                FileWriter out = createFile(targetDir + "interfaces" + File.separator + cdmi.name + ".htm");

                // Generate the header and other content.
                int pd = cdmi.nestingLevel + 1;

                // pd plays the same role on this page as contentLevel does for classes.
                generateHeader(out, "Interface", ": <I>", cdmi.name, "</I>", pd, "CDM Interface: "+cdmi.name, external);
                generateApprovalStatus(cdmi, pd, out);
                generateDescription(cdmi, out);

                out.write("<!--==============-->\n");
                out.write("<!--  Derivation  -->\n");
                out.write("<!--==============-->\n");
                out.write("<DIV CLASS=derivation>\n");
                out.write("<H3 CLASS=derivation><A name=\"Derivation\">Derivation Hierarchy</A></H3>\n");
                out.write("<DIV CLASS=derivationcontent>\n");
                out.write("<PRE>\n");
                if (cdmi.parent == null)
                    out.write(cdmi.name + "\n");
                else {
                    // Unlike the class tree, every ancestor is kept here, regardless of approval.
                    Vector path = new Vector();
                    CDMInterface parent = cdmi;
                    while (parent != null) {
                        path.add(parent);
                        parent = (CDMInterface) parent.parent;
                    }

                    int spaces = 0;
                    // Same drawing scheme as generateClass: topmost ancestor first, four more
                    // columns per level, and only the interface itself unlinked.
                    int index = path.size() - 1;
                    for (int i = index; i >= 0; i--) {
                        parent = (CDMInterface) path.elementAt(i);
                        if (i == 0) {
                            for (int j = 0; j < spaces - 3; j++)
                                out.write(" ");
                            out.write("+--" + parent.name + "\n");
                        } else if (i == index) {
                            out.write("<A HREF=\"" + dirPrefix(pd) + "interfaces/" + parent.name + ".htm\">" +
                                    parent.name + "</A>\n");
                            out.write(" |\n");
                        } else {
                            for (int j = 0; j < spaces - 3; j++)
                                out.write(" ");
                            out.write("+--<A HREF=\"" + dirPrefix(pd) + "interfaces/" + parent.name + ".htm\">" +
                                    parent.name + "</A>\n");
                            for (int j = 0; j < spaces; j++)
                                out.write(" ");
                            out.write(" |\n");
                        }
                        spaces += 4;
                    }
                }
                out.write("</PRE>\n");
                // Child interfaces are keyed by upper-cased full name so they sort regardless of
                // case; the value is the original name used in the link.
                if (!cdmi.children.isEmpty()) {
                    boolean first = true;
                    TreeMap snames = new TreeMap();
                    Enumeration e = cdmi.children.elements();
                    while (e.hasMoreElements()) {
                        CDMInterface type = (CDMInterface) e.nextElement();
                        String key = type.name.toUpperCase();
                        if (type.approvalStatus >= chosenApprovalLevel)
                            snames.put(key, type.name);
                    }

                    Iterator i = snames.keySet().iterator();
                    while (i.hasNext()) {
                        // The heading is written together with the first name. When no child is
                        // approved, only the trailing newline appears.
                        if (first) {
                            out.write("<H3><A name=\"Subtypes\">Directly Derived Interfaces</A></H3>\n");
                            out.write("<P>\n");
                        }
                        String name = (String) snames.get((String) i.next());
                        if (!first) out.write(", ");
                        out.write("<A HREF=\"" + dirPrefix(pd) + "interfaces/" + name + ".htm\">" + name + "</A>");
                        first = false;
                    }
                    out.write("\n");
                }
                out.write("</DIV>\n");
                out.write("</DIV>\n");

                Vector v = new Vector();
                // Fills v with Characteristic entries whose container is cast to CDMInterface
                // below, so every contributing type here is expected to be an interface; a class
                // would raise a ClassCastException, which the handler below logs.
                metadata.getOrderedAttributesForInterface(cdmi, v, true);
                if (v.size() > 0) {
                    boolean first = true;
                    out.write("<!--==============-->\n");
                    out.write("<!--  Attributes  -->\n");
                    out.write("<!--==============-->\n");
                    for (int i = 0; i < v.size(); i++) {
                        CDMMetadata.Characteristic ch = (CDMMetadata.Characteristic) v.elementAt(i);
                        CDMAttribute attr = (CDMAttribute) ch.entity;

                        CDMDatatype datatype = attr.datatype;
                        CDMInterface owner = (CDMInterface) ch.container;

                        // Unapproved attributes write nothing, and the table opens on the first
                        // approved one.
                        if (attr.approvalStatus >= chosenApprovalLevel) {
                            if (first) {
                                out.write("<DIV CLASS=attributes>\n");
                                out.write("<H3 CLASS=attributes><A name=\"Attributes\">Attributes</A></H3>\n");
                                out.write("<DIV CLASS=attrcontent>\n");
                                out.write("<TABLE CELLSPACING=0 CELLPADDING=0>\n");
                                out.write("  <TR>\n");
                                out.write("    <TH>Name</TH>\n");
                                out.write("    <TH CLASS=attrentry>Datatype</TH>\n");
                                out.write("    <TH CLASS=attrentry>Included&nbsp;By</TH>\n");
                                out.write("  </TR>\n");
                            }

                            out.write("  <TR>\n");
                            // Implicit attributes get the relationship link appended in the same
                            // cell.
                            if (attr.implicit)
                                out.write("    <TD><A HREF=\"" +dirPrefix(pd)+ attr.definingRootDir() + "/" + attr.definingType.name +
                                        "/" + attr.name + ".htm\">" + attr.name + "</A>&nbsp;(<A HREF=\""+dirPrefix(pd)+"relationships/" + attr.implicitAssoc.relationshipName() +
                                        ".htm\">" + attr.implicitAssoc.relationshipName() + "</A>)</TD>\n");
                            else
                                out.write("    <TD migh><A HREF=\"" +dirPrefix(pd)+ attr.definingRootDir() + "/" + attr.definingType.name +
                                        "/" + attr.name + ".htm\">" + attr.name + "</A></TD>\n");
                            if (datatype != null) {
                                // Class-typed datatypes show only the part after the last '/'.
                                if (datatype.baseType.equals("Class")) {
                                    String smc = datatype.name.substring(datatype.name.lastIndexOf('/') + 1);
                                    out.write("    <TD CLASS=attrentry><A HREF=\"" + datatypeRef(datatype, pd) + "\">" +
                                            smc + "</A></TD>\n");
                                } else
                                    out.write("    <TD CLASS=attrentry><A HREF=\"" + datatypeRef(datatype, pd) + "\">" +
                                            datatype.name + "</A></TD>\n");
                            } else
                                out.write("    <TD CLASS=attrentry>(unknown)</TD>\n");
                            out.write("    <TD CLASS=attrentry><A HREF=\""+dirPrefix(pd)+"interfaces/" + owner.name + ".htm\">" +
                                    owner.shortname() + "</A></TD>\n");
                            out.write("  </TR>\n");
                            first = false;
                        }
                    }

                    if (!first) {
                        out.write("</TABLE>\n");
                        out.write("</DIV>\n");
                        out.write("</DIV>\n");
                    }
                }

                // Reads the interface's own association lists directly, instead of asking metadata
                // as generateClass does.
                if (!cdmi.associationsAsSource.isEmpty() || !cdmi.associationsAsTarget.isEmpty()) {
                    // first is shared by the source and target loops, so the Relationships heading
                    // and its wrapper table open exactly once, whichever list yields the first
                    // approved row.
                    boolean first = true;
                    if (!cdmi.associationsAsSource.isEmpty()) {
                        boolean firstSource = true;
                        Enumeration e = cdmi.associationsAsSource.elements();
                        while (e.hasMoreElements()) {
                            CDMAssociation assoc = (CDMAssociation) e.nextElement();
                            CDMRelationship r = assoc.relationship;
                            CDMType target = (CDMType) assoc.participant[1].type;
                            // Both the relationship and the other end must be approved.
                            if (r.approvalStatus >= chosenApprovalLevel &&
                                    target.approvalStatus >= chosenApprovalLevel) {
                                if (first) {
                                    out.write("<H3><A name=\"Relationships\">Relationships</A></H3>\n");
                                    out.write("<TABLE CELLSPACING=0 CELLPADDING=0>\n");
                                    out.write("<TR>\n");
                                    out.write("<TD WIDTH=25></TD>\n");
                                    out.write("<TD>\n");
                                }
                                if (firstSource) {
                                    out.write("<H4>Participates as Source:</H4>\n");
                                    out.write("<UL>\n");
                                }
                                // The other end's kind picks the link directory; the interface's
                                // own name stays plain text.
                                if (target instanceof com.ibm.cdm.tools.CDMClass) {
                                    out.write("<LI>" + cdmi.name + assoc.cardinalityToString(0) +
                                            " <A HREF=\"" + dirPrefix(pd)+ "relationships/" + r.name +
                                            ".htm\">" + r.name + "</A> <A HREF=\"" + dirPrefix(pd)+ "classes/" +
                                            target.name + ".htm\">" + target.name + "</A>" +
                                            assoc.cardinalityToString(1) + "\n");
                                } else {
                                    out.write("<LI>" + cdmi.name + assoc.cardinalityToString(0) +
                                            " <A HREF=\"" + dirPrefix(pd)+ "relationships/" + r.name +
                                            ".htm\">" + r.name + "</A> <A HREF=\"" + dirPrefix(pd)+ "interfaces/" +
                                            target.name + ".htm\">" + target.name + "</A>" +
                                            assoc.cardinalityToString(1) + "\n");
                                }
                                firstSource = false;
                                first = false;
                            }
                        }
                        if (!firstSource)
                            out.write("</UL>\n");
                    }
                    if (!cdmi.associationsAsTarget.isEmpty()) {
                        boolean firstTarget = true;
                        Enumeration e = cdmi.associationsAsTarget.elements();
                        while (e.hasMoreElements()) {
                            CDMAssociation assoc = (CDMAssociation) e.nextElement();
                            CDMRelationship r = assoc.relationship;
                            // As target, the other end is participant[0] and is written first in
                            // the row.
                            CDMType source = (CDMType) assoc.participant[0].type;
                            if (r.approvalStatus >= chosenApprovalLevel &&
                                    source.approvalStatus >= chosenApprovalLevel) {
                                if (first) {
                                    out.write("<H3><A name=\"Relationships\">Relationships</A></H3>\n");
                                    out.write("<TABLE CELLSPACING=0 CELLPADDING=0>\n");
                                    out.write("<TR>\n");
                                    out.write("<TD WIDTH=25></TD>\n");
                                    out.write("<TD>\n");
                                }
                                if (firstTarget) {
                                    out.write("<H4>Participates as Target:</H4>\n");
                                    out.write("<UL>\n");
                                }
                                if (source instanceof com.ibm.cdm.tools.CDMClass) {
                                    out.write("<LI><A HREF=\"" + dirPrefix(pd)+ "classes/" +
                                            source.name + ".htm\">" + source.name + "</A>" +
                                            assoc.cardinalityToString(0) + " <A HREF=\"" + dirPrefix(pd)+ "relationships/" +
                                            r.name + ".htm\">" + r.name + "</A> " +
                                            cdmi.name + assoc.cardinalityToString(1) + "\n");
                                } else {
                                    out.write("<LI><A HREF=\"" + dirPrefix(pd)+ "interfaces/" +
                                            source.name + ".htm\">" + source.name + "</A>" +
                                            assoc.cardinalityToString(0) + " <A HREF=\"" + dirPrefix(pd)+ "relationships/" +
                                            r.name + ".htm\">" + r.name + "</A> " +
                                            cdmi.name + assoc.cardinalityToString(1) + "\n");
                                }
                                firstTarget = false;
                                first = false;
                            }
                        }
                        if (!firstTarget)
                            out.write("</UL>\n");
                    }
                    // Closes the wrapper only if one was opened.
                    if (!first) {
                        out.write("</TD>\n");
                        out.write("</TR>\n");
                        out.write("</TABLE>\n");
                    }
                }

                // usingTypes holds the classes that include this interface. Each is cast to
                // CDMClass, and only approved ones are listed.
                if (cdmi.usingTypes.size() > 0) {
                    out.write("<!--===================-->\n");
                    out.write("<!--  Including Types  -->\n");
                    out.write("<!--===================-->\n");
                    out.write("<DIV CLASS=includingtype>\n");
                    out.write("<H3 CLASS=includingtype><A name=\"Included\">Included In</A></H3>\n");
                    out.write("<DIV CLASS=includingtypecontent>\n");
                    for (int i = 0; i < cdmi.usingTypes.size(); i++) {
                        CDMClass type = (CDMClass) cdmi.usingTypes.elementAt(i);
                        if (type.approvalStatus >= chosenApprovalLevel)
                            out.write("<BR>Class <A HREF=\"" +dirPrefix(pd)+ "classes/" + type.name + ".htm\">" +
                                    type.shortname() + "</A>\n");
                    }
                    out.write("</DIV>\n");
                    out.write("</DIV>\n");
                }

                if (!cdmi.getDiagrams().isEmpty()) {
                    out.write("<!--============-->\n");
                    out.write("<!--  Diagrams  -->\n");
                    out.write("<!--============-->\n");
                    out.write("<DIV CLASS=diagramrefs>\n");
                    out.write("<H3 CLASS=diagramrefs><A name=\"Diagrams\">Diagrams Including This Interface</A></H3>\n");
                    out.write("<DIV CLASS=diagramrefcontent>\n");
                    // Spread the diagram links over columns of roughly a third of the list each
                    int count = cdmi.getDiagrams().size() / 3;
                    int diagramCount = 0;
                    out.write("<TABLE BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n");
                    out.write("<TR>\n");
                    out.write("<TD CLASS=diagramentry>\n");
                    out.write("<UL CLASS=diagramlist>\n");
                    Iterator it = cdmi.getDiagrams().keySet().iterator();
                    while (it.hasNext()) {
                        String id = (String) it.next();
                        CDMDiagram diagram = (CDMDiagram) cdmi.getDiagrams().get(id);
                        out.write("<LI><A HREF=\"" +dirPrefix(pd)+ "misc/" + diagram.getFileName() + ".htm\">" + diagram.getShortName() + "</A></LI>\n");
                        diagramCount++;
                        // The same split as on class pages. 4 diagrams give count 1 and columns of
                        // 2 and 2, followed by an empty last list.
                        if (diagramCount > count) {
                            out.write("</UL>\n");
                            out.write("</TD>\n");
                            out.write("<TD CLASS=diagramentry>\n");
                            out.write("<UL CLASS=diagramlist>\n");
                            diagramCount = 0;
                        }
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                    out.write("</TR>\n");
                    out.write("</TABLE>\n");
                    out.write("</DIV>\n");
                    out.write("</DIV>\n");
                } else if (showorphans) {
                    log.warning("Interface " + cdmi.name + " not referenced in any diagrams on website");
                }

                // Adds the defining model, label, namespace, GUID and constant name for the
                // interface.
                writeEpilog(out, cdmi);

                generateFooter(out);

                out.close();
            } catch (Exception e) {
                log.log(Level.SEVERE, "Error generating interfaces.", e);
            }
        }
	}


// ---------------------------------- Web Site Generator - Attribute Generation

  /**
   * Generates the HTML file that provides information about a specific
   * attribute. This includes the datatype, modification property, allowed
   * values or units (depending on the datatype), the corresponding
   * relationship for an implicit attribute, and the types that use the
   * attribute.
   *
   * @param attribute The attribute whose information is to be captured.
   */

  public void generateAttribute(CDMAttribute attribute) {

    // The attribute is clearly visible if the approval status of the attribute
    // itself is at least as high as the approval level chosen for this
    // generation.

    if (attribute.approvalStatus >= chosenApprovalLevel) {

      // Generate the pages themselves. The pages are stored under the
      // directory corresponding to the data model, but under the type
      // that defines the attribute (which may not be the type that uses
      // it).

      try {

        // The path is joined with '/'. The page sits under the defining type's directory as
        // <definingRootDir>/<type>/<attribute>.htm, the same form the index and class pages link
        // to.
        FileWriter     writer   = createFile(targetDir + attribute.definingRootDir() + "/" + attribute.definingType.name + "/" + attribute.name + ".htm");
        // Two String variables are declared on one line.
        String         title    = "CDM Attribute: " + attribute.name, kind = "Attribute";

        // The depth is the defining type's nesting level plus 2, one more than the type's own
        // page, because the attribute page sits in the type's subdirectory.
        generateHeader(writer, kind, ": <I>", attribute.name, "</I>",
                       attribute.definingType.nestingLevel + 2, title, external);

        // Generate section about the approval status, if appropriate.

        generateApprovalStatus(attribute, attribute.definingType.nestingLevel + 2, writer);

        // First, write the description of the attribute.

        generateDescription(attribute, writer);

        // Specify the datatype of the attribute. This is done by giving
        // a link to the datatype.

        CDMDatatype datatype = attribute.datatype;
        writer.write("<!--============-->\n");
        writer.write("<!--  Datatype  -->\n");
        writer.write("<!--============-->\n");
        writer.write("<DIV CLASS=datatype>\n");
        writer.write("<H3 CLASS=datatype><A name=\"Datatype\">Datatype</A></H3>\n");
        writer.write("<DIV CLASS=datatypecontent>\n");
        // Three cases: a class reference shows the class's short name, an enumeration shows its
        // own name, and anything else shows its trimmed base type, which also names the primitive
        // page datatypeRef links to.
        if (datatype != null) {
          if (datatype.baseType.trim().equals("Class"))    // an object reference, not a type
            writer.write("<P><A HREF=\"" + datatypeRef(datatype, attribute.definingType.nestingLevel + 2) + "\">" + datatype.name.substring(datatype.name.lastIndexOf((int) '/') + 1) + "</A>\n");
          else if (datatype instanceof CDMEnumeration)
            writer.write("<P><A HREF=\"" + datatypeRef(datatype, attribute.definingType.nestingLevel + 2) + "\">" + datatype.name + "</A>\n");
          else
            writer.write("<P><A HREF=\"" + datatypeRef(datatype, attribute.definingType.nestingLevel + 2) + "\">" + datatype.baseType.trim() + "</A>\n");
        }
        else
          writer.write("<P>(unknown)\n");
        writer.write("</DIV>\n");
        writer.write("</DIV>\n");

        // Next, specify the modification property. This is based on whether
        // the attribute's value is modifiable or not.

        String accessMode = attribute.readOnly ? "Read-Only" : "Read-Write";
        writer.write("<!--=========================-->\n");
        writer.write("<!--  Modification Property  -->\n");
        writer.write("<!--=========================-->\n");
        writer.write("<DIV CLASS=modproperty>\n");
        writer.write("<H3 CLASS=modproperty><A name=\"Properties\">Modification Property</A></H3>\n");
        writer.write("<DIV CLASS=modpropertycontent>\n");
        // Read-only attributes print "Read-Only"; all others print "Read-Write".
        writer.write("<P>" + accessMode + "\n");
        writer.write("</DIV>\n");
        writer.write("</DIV>\n");

        // If the datatype is an enumerated type, we have a list of possible
        // values.

        if (datatype instanceof CDMEnumeration) {
          // Only enumeration-typed attributes list allowed values here.
          CDMEnumeration enumeration = (CDMEnumeration) datatype;
          writer.write("<!--==================-->\n");
          writer.write("<!--  Allowed Values  -->\n");
          writer.write("<!--==================-->\n");
          writer.write("<DIV CLASS=allowedval>\n");
          writer.write("<H3 CLASS=allowedval><A name=\"Values\">Allowed Values</A></H3>\n");
          writer.write("<DIV CLASS=allowedvalcontent>\n");
          writer.write("<TABLE CELLSPACING=0 CELLPADDING=0>\n");
          writer.write("  <TR>\n");
          writer.write("    <TH>Numeric&nbsp;Value</TH>\n");
          writer.write("    <TH CLASS=valentry>Symbolic&nbsp;Value</TH>\n");
          writer.write("  </TR>\n");
          // Values appear in list order. The Numeric Value column shows the position i in the
          // values list rather than integerValue, and an unapproved value is skipped while still
          // using up its position.
          for (int i = 0; i < enumeration.values.size(); i++) {
            CDMEnumeration.Value value       = (CDMEnumeration.Value) enumeration.values.elementAt(i);
            String               stringValue = value.stringValue;
            if (value.approvalStatus >= chosenApprovalLevel) {
              writer.write("  <TR>\n");
              writer.write("    <TD ALIGN=\"CENTER\">" + (i) + "</A></TD>\n");
              writer.write("    <TD CLASS=valentry>" + stringValue + "</TD>\n");
              writer.write("  </TR>\n");
            }
          }
          writer.write("</TABLE>\n");
          writer.write("</DIV>\n");
          writer.write("</DIV>\n");
        }

        // Otherwise, handle the other possible cases.

        if (datatype != null) {

          // The units might be specified or not.

          if ((datatype.units != null) && (datatype.units.length() > 0)) {
            // The units section is written only when the units text is non-empty.
            writer.write("<!--=========-->\n");
            writer.write("<!--  Units  -->\n");
            writer.write("<!--=========-->\n");
            writer.write("<DIV CLASS=units>\n");
            writer.write("<H3 CLASS=units><A name=\"Units\">Units</A></H3>\n");
            writer.write("<DIV CLASS=unitscontent>\n");
            writer.write("<P>" + datatype.units + "\n");
            writer.write("</DIV>\n");
            writer.write("</DIV>\n");
          }

          // For character-based values, it's important to know length.

          if (datatype.maxLength > 0) {
            // A length of zero or less counts as unspecified and writes nothing.
            writer.write("<!--==================-->\n");
            writer.write("<!--  Maximum Length  -->\n");
            writer.write("<!--==================-->\n");
            writer.write("<DIV CLASS=maxlength>\n");
            writer.write("<H3 CLASS=maxlength><A name=\"Length\">Maximum Length</A></H3>\n");
            writer.write("<DIV CLASS=maxlengthcontent>\n");
            writer.write("<P>" + datatype.maxLength + "\n");
            writer.write("</DIV>\n");
            writer.write("</DIV>\n");
          }
        }
        else
          log.warning("Unable to determine datatype for attribute " + attribute.name);

        // If the attribute is an implicit association, provide a link to the
        // relationship that can be instantiated explicitly, in place of
        // instantiating this one.

        if (attribute.implicit) {
          // implicitAssoc must be set for implicit attributes, since its relationshipName is
          // written without a check.
          writer.write("<!--==============================-->\n");
          writer.write("<!--  Corresponding Relationship  -->\n");
          writer.write("<!--==============================-->\n");
          writer.write("<DIV CLASS=correspondingreln>\n");
          writer.write("<H3 CLASS=correspondingreln><A name=\"Relationship\">Corresponding Relationship</A></H3>\n");
          writer.write("<DIV CLASS=correspondingrelncontent>\n");
          writer.write("<P>This relationship corresponds to, and represents <I>implicitly</I> the following\n");
          writer.write("relationship.   When expressing this relationship, you can either create an explicit\n");
          writer.write("relationship of the proper type (as in IDML) or place a <I>reference</I> to an\n");
          writer.write("instance of the proper type (listed above) in this attribute in the instance that refers to it.\n");
          // Uses the same depth as the header, so the link resolves from the attribute page's
          // directory.
          writer.write("<P><A HREF=\"" + dirPrefix(attribute.definingType.nestingLevel + 2) + "relationships/" + attribute.implicitAssoc.relationshipName() + ".htm\">" + attribute.implicitAssoc.relationshipName() + "</A>\n");
          writer.write("</DIV>\n");
          writer.write("</DIV>\n");
        }

        // Finally, provide a list of the approved types that use this
        // attribute.

        writer.write("<!--=================-->\n");
        writer.write("<!--  Defining Type  -->\n");
        writer.write("<!--=================-->\n");
        writer.write("<DIV CLASS=definingtype>\n");
        writer.write("<H3 CLASS=definingtype><A name=\"Definition\">Defined In</A></H3>\n");
        writer.write("<DIV CLASS=definingtypecontent>\n");
        // Approved using types are listed, each linked as "../" plus the type's short name,
        // resolved from the attribute page's directory.
        for (int i = 0; i < attribute.usingTypes.size(); i++) {
          CDMType type = (CDMType) attribute.usingTypes.elementAt(i);
          if (type.approvalStatus >= chosenApprovalLevel)
            writer.write("<P>" + type.typeName() + " " + "<A HREF=\"" + "../" + type.shortname() + ".htm\">" + type.shortname() + "</A>\n");
        }
        writer.write("</DIV>\n");
        writer.write("</DIV>\n");

        // The epilog names the attribute's defining model, namespace, GUID and constant.
        writeEpilog(writer, attribute);

        // Generate the boilerplate at the end of the file.

        generateFooter(writer);
        writer.close();

      }
      catch (Exception e) {
        log.log(Level.SEVERE, "Error generating attributes.", e);
      }
    }
  }

// ---------------------------------- Web Site Generator - Relationship Generation

  /**
   * Generates the page showing the hierarchy of the top-level approved
   * relationships and their approved children.
   */

  public void generateRelationshipHierarchy() {

    // Generate a tree map so that relationship names can be down-selected
    // based on approval level before showing them at a particular level
    // in the hierarchy.

    TreeMap treeMap = new TreeMap();

    // Generate the pages using the saved metadata. The names of the
    // relationships will appear as links to the web site pages for them.

    try {
      // Opened with a plain FileWriter, so the relationships directory must already exist;
      // generateRelationships creates it first.
      FileWriter writer = new FileWriter(targetDir + "relationships" + File.separator + "$hierarchy.htm");
      // extra carries the heading text here, with empty type1 and name.
      generateHeader(writer, "", "Relationship Hierarchy", "", "", 1, "CDM: Relationship Hierarchy", external);
      writer.write("<P>This is a hierarchical list of the relationships in the Common Data Model, organized to show those\n");
      writer.write("relationships that have a meaning that is a specialization or derivation.   In the following list, indented\n");
      writer.write("relationships can be assumed to have a meaning that is a specialization of the enclosing relationship type.\n");
      writer.write("For an alphabetical list of relationship types, go <A HREF=\"./$index.htm\">here</A>.\n");

      // Scans every relationship in every group, not just the first one of each.
      Enumeration enm = metadata.relationshipList.elements();
      while (enm.hasMoreElements()) {
        Vector vector = (Vector) enm.nextElement();
        for (int i = 0; i < vector.size(); i++) {
          CDMRelationship relationship = (CDMRelationship) vector.elementAt(i);
          // Roots are approved relationships with no parent and a null link. Sorted by name, so
          // two roots sharing a name keep only the later one.
          if ((relationship.link == null) && (relationship.approvalStatus >= chosenApprovalLevel) && (relationship.parent == null))
            treeMap.put(relationship.name, relationship);
        }
      }
      writer.write("<PRE>\n");
      Iterator iterator = treeMap.keySet().iterator();
      while (iterator.hasNext()) {
        String           name         = (String) iterator.next();
        CDMRelationship relationship = (CDMRelationship) treeMap.get(name);
        // Each root starts at zero indentation, and its children follow recursively.
        generateRelationshipHierarchyEntry(writer, "", relationship);
      }
      writer.write("</PRE>\n");
      generateFooter(writer);
      writer.close();
    }
    catch (Exception e) {
      log.log(Level.SEVERE, "Error generating relationship hierarchy.", e);
    }
  }

// ------------------- Web Site Generator - Relationship Hierarchy Generation

  /**
   * Generates an entry in the hierarchy of relationships, and then generates
   * all of the entries in the subordinate hierarchy level (children, and their
   * children, etc.). Each line provides a link to the relationship corresponding
   * to the hierarchy entry.
   *
   * @param writer       The output file in which the hierarchy is to be generated.
   * @param indentation  A string that specifies the indentation at this level.
   * @param relationship The relationship whose line is to be generated.
   */

  private void generateRelationshipHierarchyEntry(FileWriter writer, String indentation, CDMRelationship relationship)

  {

    // Generate the sorted output, so that the children will show up in
    // alphabetical order. The stored map keeps track of the child names
    // and their corresponding objects, making the sorted list easier to
    // store and retrieve.

    TreeMap treeMap = new TreeMap();

    try {
      // Links are "./name.htm" because the hierarchy page sits in the relationships directory
      // alongside the relationship pages.
      writer.write(indentation + "<A HREF=\"./" + relationship.name + ".htm\">" + relationship.name + "</A>\n");
      // children maps names to relationships; a null map marks a leaf.
      if (relationship.children != null) {
        Enumeration enm = relationship.children.keys();
        while (enm.hasMoreElements()) {
          String              childName  = (String) enm.nextElement();
          CDMRelationship child = (CDMRelationship) relationship.children.get(childName);
          // An unapproved child is left out together with its whole subtree, since recursion
          // follows only approved children.
          if (child.approvalStatus >= chosenApprovalLevel)
            treeMap.put(childName, child);
        }
        Iterator iterator = treeMap.keySet().iterator();
        while (iterator.hasNext()) {
          String           childName = (String) iterator.next();
          CDMRelationship child     = (CDMRelationship) treeMap.get(childName);
          // Each level adds three spaces inside the PRE block, so a grandchild line starts with
          // six.
          generateRelationshipHierarchyEntry(writer, indentation + "   ", child);
        }
      }
    }
    catch (Exception e) {
      log.log(Level.SEVERE, "Error generating relationship hieararchy entry.", e);
    }
  }

// ---------------------------------- Web Site Generator - Relationship Generation

  /**
   * Generates the HTML file that provides information about a specific
   * relationship. This includes the relationships it is derived from; the
   * diagrams that reference the relationship; the entities that participate
   * in the relationship; and the directionality (unidirectional or
   * bidirectional) of the relationship.
   *
   * @param relationship The relationship about which information is to be captured.
   * @param relationships The relationships whose associations are listed as participants.
   */

  public void generateRelationship(CDMRelationship relationship, Vector relationships) {

    // The relationship is clearly visible if the approval status of the relationship
    // itself is at least as high as the approval level chosen for this generation.

    if (relationship.approvalStatus >= chosenApprovalLevel) {

      // Generate the pages themselves. The pages are stored under the
      // relationship directory.

      try {

        // Relationship names may contain '/', in which case createFile creates the subdirectory.
        FileWriter writer = createFile(targetDir + "relationships" + File.separator + relationship.name + ".htm");
        // level is the page depth, one below the relationship's nesting level, and is used for the
        // header and for every dirPrefix call.
        int        level  = relationship.nestingLevel + 1;

        generateHeader(writer, "Relationship", ": <I>", relationship.name, "</I>", level,
                       "CDM Relationship: " + relationship.name, external);

        // Generate section about the approval status, if appropriate.

        generateApprovalStatus(relationship, level, writer);

        // Write the description attached to the relationship's descriptor.  The
        // descriptor is located by capitalizing the name to construct the URI
        // relative to the model that defines the relationship.

        String name = Character.toUpperCase(relationship.name.charAt(0)) + relationship.name.substring(1);
        // The name's first letter is upper-cased, so "contains" becomes "Contains", and the GUID
        // of "//<model>/Contains" is looked up in classList. An empty relationship name makes
        // charAt throw, which the handler logs.
        Guid guid = CDMType.makeGuid("//" + relationship.definingModel.name + "/" + name);

        // Find the descriptor that corresponds to the type, and use it to provide the
        // description that was recorded in that descriptor.

        Vector vector = (Vector) metadata.classList.get(guid);
        // The first class found under that GUID supplies the description; without one, only an
        // INFO message is logged.
        if ((vector != null) && (vector.size() > 0))
          generateDescription((CDMClass) vector.elementAt(0), writer);
        else
          log.info("unable to get description for relation " + name);

        // Generate the information about the derivation of this relationship
        // (what it can be derived from, called the "hierarchy" or "tree")

        writer.write("<!--==============-->\n");
        writer.write("<!--  Derivation  -->\n");
        writer.write("<!--==============-->\n");
        writer.write("<DIV CLASS=derivation>\n");
        writer.write("<H3 CLASS=derivation><A name=\"Subtypes\">Derivation Hierarchy</A></H3>\n");
        writer.write("<DIV CLASS=derivationcontent>\n");
        writer.write("<PRE>\n");
        // A relationship without a parent is printed alone. Otherwise the chain is drawn as for
        // classes, dropping unapproved ancestors.
        if (relationship.parent == null)
          writer.write(relationship.name + "\n");
        else {
          Vector hierarchy   = new Vector();
          int    indentation = 0;
          CDMRelationship parent = relationship;
          while (parent != null) {
            if (parent.approvalStatus >= chosenApprovalLevel)
              hierarchy.add(parent);
            parent = (CDMRelationship) parent.parent;
          }

          // Construct the hierarchy

          for (int i = hierarchy.size() - 1; i >= 0; i--) {
            // Index 0 is the relationship itself, written unlinked; the last index is the topmost
            // kept ancestor.
            CDMRelationship thisRelationship = (CDMRelationship) hierarchy.elementAt(i);
            if (i == 0) {
              for (int j = 0; j < indentation - 3; j++)
                writer.write(" ");
              writer.write("+--" + thisRelationship.name + "\n");
            }
            else
                if (i == hierarchy.size() - 1) {
                writer.write("<A HREF=\"" + dirPrefix(level) + "relationships/" + thisRelationship.name + ".htm\">" + thisRelationship.name + "</A>\n");
                writer.write(" |\n");
              }
              else {
              for (int j = 0; j < indentation - 3; j++)
                writer.write(" ");
              writer.write("+--<A HREF=\"" + dirPrefix(level) + "relationships/" + thisRelationship.name + ".htm\">" + thisRelationship.name + "</A>\n");
              for (int j = 0; j < indentation; j++)
              writer.write(" ");
              writer.write(" |\n");
            }
            indentation += 4;
          }
        }
        writer.write("</PRE>\n");
        writer.write("</DIV>\n");
        writer.write("</DIV>\n");

        // Write the directionality of the relationship, which can be
        // unidirectional or bidirectional.

        writer.write("<!--=========================-->\n");
        writer.write("<!--  Relationship Direction -->\n");
        writer.write("<!--=========================-->\n");
        writer.write("<DIV CLASS=relndirection>\n");
        writer.write("<H3 CLASS=relndirection><A name=\"Directionality\">Directionality</A></H3>\n");
        writer.write("<DIV CLASS=relndirectioncontent>\n");
        // 1 prints Bidirectional and 0 prints Unidirectional; -1 and every other value print the
        // same unknown-direction message.
        switch (relationship.getDirectionality()) {
          case 1:
            writer.write("<P>Bidirectional (there is no difference between the ends of the relationship)\n");
            break;
          case 0:
            writer.write("<P>Unidirectional (there is a specific beginning and end to the relationship)\n");
            break;
          case -1:
            writer.write("<P>Unknown direction (error in the metadata)\n");
            break;
          default:
          writer.write("<P>Unknown direction (error in the metadata)\n");
          break;
        }
        writer.write("</DIV>\n");
        writer.write("</DIV>\n");

        // If the relationship has an association class (one that includes attributes
        // of its own), the nature of that class should be described.

        if (relationship.relatedClass != null) {
          // The association class's attributes are listed by name only, with no approval filter
          // and no links.
          writer.write("<H3>Association Class</H3>\n");
          writer.write("<P>" + relationship.relatedClass.name + "\n");

          // Now, write the attributes.

          writer.write("<P> with attributes:\n");
          writer.write("<UL>\n");
          Enumeration enm = relationship.relatedClass.attributes.elements();
          while (enm.hasMoreElements()) {
            CDMAttribute attribute = (CDMAttribute) enm.nextElement();
            writer.write("<LI>" + attribute.name + "\n");
          }
          writer.write("</UL>\n");
        }

        // Write the kinds of participants for this relationship, including
        // those that result from class derivation.

        writer.write("<!--=============================-->\n");
        writer.write("<!--  Relationship Participants  -->\n");
        writer.write("<!--=============================-->\n");
        writer.write("<DIV CLASS=relnparticipant>\n");
        writer.write("<H3 CLASS=relnparticipant><A name=\"Participants\">Participating Entities</A></H3>\n");
        writer.write("<DIV CLASS=relnparticipantcontent>\n");
        writer.write("<TABLE CELLSPACING=0 CELLPADDING=0>\n");
        writer.write("  <TR>\n");
        writer.write("    <TH ALIGN=\"CENTER\">Source</TH>\n");
        writer.write("    <TH CLASS=participant ALIGN=\"CENTER\"></TH>\n");
        writer.write("    <TH CLASS=participant ALIGN=\"CENTER\">Target</TH>\n");
        writer.write("  </TR>\n");

        // Group the associations by the source of the association.  To make
        // this simpler, we tree-map them as they are found.

        TreeMap treeMap = new TreeMap();

        // Associations of every relationship in the group are gathered. Both ends must be non-null
        // and approved before they are expanded to subclasses.
        for (int i = 0; i < relationships.size(); i++) {
          CDMRelationship relationship1 = (CDMRelationship) relationships.elementAt(i);
          for (int j = 0; j < relationship1.associations.size(); j++) {
            CDMAssociation association = (CDMAssociation) relationship1.associations.elementAt(j);
            CDMType        source      = (CDMType) association.participant[0].type;
            CDMType        target      = (CDMType) association.participant[1].type;
            if ((source != null) && (target != null) && (source.approvalStatus >= chosenApprovalLevel) && (target.approvalStatus >= chosenApprovalLevel))
              recordAssociationForSource(association, source, target, treeMap);
          }
        }

        // Now that the associations have been collected, run through the tree map
        // and generate the table contents.

        Iterator iterator = treeMap.keySet().iterator();
        // The outer TreeMap is keyed by source type and each inner one by target type, so both
        // levels rely on CDMType ordering through compareTo, which the bold test also uses.
        while (iterator.hasNext()) {
          CDMType source  = (CDMType) iterator.next();
          TreeMap treeMap1 = (TreeMap) treeMap.get(source);
          Iterator iterator1 = treeMap1.keySet().iterator();
          while (iterator1.hasNext()) {
            CDMType        target      = (CDMType) iterator1.next();
            // For each source and target pair, only the association recorded last is kept.
            CDMAssociation association = (CDMAssociation) treeMap1.get(target);
            // These are the association's declared ends. A row is bold when its pair equals them;
            // pairs that exist only through subclass expansion are plain.
            CDMType        sourceEntry = (CDMType) association.participant[0].type;
            CDMType        targetEntry = (CDMType) association.participant[1].type;
            writer.write("  <TR>\n");
            // Links assume relationship pages sit one directory below the site root.
            writer.write("    <TD ALIGN=\"LEFT\"><A HREF=\"../" + (source instanceof CDMClass ? "classes/" : "interfaces/") + source.name + ".htm\">" + source.shortname() + "</A>&nbsp;" + association.cardinalityToString(0) + "</TD>\n");

            // The relationship name is boldfaced where the association is
            // explicitly defined between these two classes.

            if ((sourceEntry.compareTo(source) == 0) && (targetEntry.compareTo(target) == 0))
              writer.write("    <TD CLASS=participant ALIGN=\"CENTER\"><STRONG>" + relationship.name + "</STRONG></TD>\n");
            else
              writer.write("    <TD CLASS=participant ALIGN=\"CENTER\">" + relationship.name + "</TD>\n");
            writer.write("    <TD CLASS=participant ALIGN=\"LEFT\"><A HREF=\"../" + (target instanceof CDMClass ? "classes/" : "interfaces/") + target.name + ".htm\">" + target.shortname() + "</A>&nbsp;" + association.cardinalityToString(1) + "</TD>\n");
            writer.write("  </TR>\n");
          }
        }
        writer.write("</TABLE>\n");
        // No newline is written after this note.
        writer.write("<P>Boldface font shows an explicitly defined association between classes.  Others are a result of class derivation.");

        // List the diagrams that are attached to the relationship.

        if (!relationship.getDiagrams().isEmpty()) {
          writer.write("<!--============-->\n");
          writer.write("<!--  Diagrams  -->\n");
          writer.write("<!--============-->\n");
          writer.write("<DIV CLASS=diagramrefs>\n");
          writer.write("<H3 CLASS=diagramrefs><A name=\"Diagrams\">Diagrams Including This Relationship</A></H3>\n");
          writer.write("<DIV CLASS=diagramrefcontent>\n");
          int perColumn = relationship.getDiagrams().size() / 3; // split into 3 columns
          int count     = 0;

          writer.write("<TABLE BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n");
          writer.write("<TR>\n");
          writer.write("<TD CLASS=diagramentry>\n");
          writer.write("<UL CLASS=diagramlist>\n");

          // Run through all of the diagrams in which the relationship appears, and
          // write them according to the 3-column split already determined.

          Iterator iterator1 = relationship.getDiagrams().keySet().iterator();
          while (iterator1.hasNext()) {
            String       diagramname = (String) iterator1.next();
            CDMDiagram diagram     = (CDMDiagram) relationship.getDiagrams().get(diagramname);
            writer.write("<LI><A HREF=\"" + dirPrefix(level) + "misc/" + diagram.getFileName() + ".htm\">" + diagram.getShortName() + "</A></LI>\n");
            // Breaks once count exceeds perColumn, as on class pages: 5 diagrams give perColumn 1
            // and columns of 2, 2 and 1.
            if (++count > perColumn) {
              writer.write("</UL>\n");
              writer.write("</TD>\n");
              writer.write("<TD CLASS=diagramentry>\n");
              writer.write("<UL CLASS=diagramlist>\n");
              count = 0;
            }
          }
          writer.write("</UL>\n");
          writer.write("</TD>\n");
          writer.write("</TR>\n");
          writer.write("</TABLE>\n");
          writer.write("</DIV>\n");
          writer.write("</DIV>\n");
        }

        // If there is no diagram referencing this relationship, issue a
        // warning to that effect.

        else
          if (showorphans)
          log.warning("Relationship " + relationship.name + " not referenced in any diagrams on website");
        // These close the participant DIVs opened before the table, and they come after the
        // diagram section.
        writer.write("</DIV>\n");
        writer.write("</DIV>\n");

        // The epilog follows the participant and diagram sections, just before the footer.
        writeEpilog(writer, relationship);

        // Generate the boilerplate at the end of the file.

        generateFooter(writer);
        writer.close();

      }
      catch (Exception e) {
        log.log(Level.SEVERE, "Error generating relationship.", e);
      }
    }
  }

// ---------------------------------- Web Site Generator - Relationship Generation

  /**
   * Records the association for the given source and target (and the
   * target's approved subclasses), and then does the same for each approved
   * subclass of the source, since an association between two classes also
   * applies to the classes derived from them.
   *
   * @param association The association to be recorded.
   * @param source The source of the association.
   * @param target The target of the association.
   * @param treeMap The map into which any new entries are to be recorded.
   */

  private void recordAssociationForSource(CDMAssociation association, CDMType source, CDMType target, TreeMap treeMap) {
    // Example: an association from A to B, where A has approved child A1 and B has approved child
    // B1, records (A,B), (A,B1), (A1,B) and (A1,B1). An unapproved child is pruned together with
    // its subtree.
    recordAssociationForTarget(association, source, target, treeMap);
    // Each approved child of the source repeats the whole target expansion recursively.
    Enumeration enm = source.children.elements();
    while (enm.hasMoreElements()) {
      CDMType child = (CDMType) enm.nextElement();
      if (child.approvalStatus >= chosenApprovalLevel)
        recordAssociationForSource(association, child, target, treeMap); // recurse on source
    }
  }

// --------------------- Web Site Generator - Relationship Association Generation

  /**
   * Records the association for the given source and target, and then does
   * the same for each approved subclass of the target.
   *
   * @param association The association to be recorded.
   * @param source The source of the association.
   * @param target The target of the association.
   * @param treeMap The map into which any new entries are to be recorded.
   */

  private void recordAssociationForTarget(CDMAssociation association, CDMType source, CDMType target, TreeMap treeMap) {
    // Records the pair first, then each approved subclass of the target with the same source,
    // recursively down the target's tree.
    recordAssociation(association, source, target, treeMap);
    Enumeration enm = target.children.elements();
    while (enm.hasMoreElements()) {
      CDMType child = (CDMType) enm.nextElement();
      if (child.approvalStatus >= chosenApprovalLevel)
        recordAssociationForTarget(association, source, child, treeMap); // recurse on target
    }
  }


    // Record this association for the indicated classifier
    private void recordAssociation(CDMAssociation assoc, CDMType classifier, CDMType otherclass, TreeMap results) {
        // results maps a source to a TreeMap from target to association; the inner map is created
        // on first use.
        TreeMap list = (TreeMap) results.get(classifier);
        if (list == null) {
            list = new TreeMap();
            results.put(classifier, list);
        }
        // A later call for the same pair replaces the earlier association, so the one shown
        // depends on the order of the group and its associations.
        list.put(otherclass, assoc);
    }

    
    public void generateEnumeration(CDMEnumeration enumeration)
    {
        // Unapproved enumerations are skipped without a warning.
        if (enumeration.approvalStatus < chosenApprovalLevel) {
            return;
        }
        String value;
        String num;
        // Drives the row striping: rows written while this is true use the "2" CSS classes, which
        // carry a background colour.
        boolean uncommented = true;
        
        // Open file
        try {
            FileWriter writer = createFile(targetDir + "datatypes" + File.separator + enumeration.name + ".htm");
            
            // This page depth equals enumeration.nestingLevel + 1, the value the using-attribute
            // links below compute again.
            int nestingLevel = enumeration.nestingLevel + 1;
            // generate the header for the entity type
            generateHeader(writer, "Datatype", ": <I>",enumeration.name, "</I>", nestingLevel, "CDM Datatype: " + enumeration.name, external);
            // generate the approval status statement if it was included in the model
            generateApprovalStatus(enumeration, nestingLevel, writer);

            // Write the comment
            this.generateDescription(enumeration, writer);

            // Write the allowed values
            writer.write("<!--==================-->\n");
            writer.write("<!--  Allowed Values  -->\n");
            writer.write("<!--==================-->\n");
            writer.write("<DIV CLASS=allowedvals>\n");
            writer.write("<H3 CLASS=allowedvals><A name=\"Values\">Allowed Values</A></H3>\n");
            writer.write("<DIV CLASS=allowedvalscontent>\n");
            writer.write("<TABLE CELLSPACING=0 CELLPADDING=0>\n");
            writer.write("  <TR>\n");
            writer.write("    <TH CLASS=allowedvalsnum>Numeric</TH>\n");
            writer.write("    <TH CLASS=allowedvalssym>Symbolic</TH>\n");
            writer.write("    <TH CLASS=allowedvalsdesc>Meaning</TH>\n");
            writer.write("  </TR>\n");

            // For each one...
            uncommented = true;
            // The flag flips for every value, including skipped ones, so striping follows list
            // position: indexes 0, 2 and 4 are shaded and 1, 3 and 5 plain, even when some are
            // hidden.
            for (int i=0; i < enumeration.values.size(); i++) {
                CDMEnumeration.Value enumval = (CDMEnumeration.Value) enumeration.values.elementAt(i);
                value = enumval.stringValue;
                String comment = enumval.comment;
                // Unlike the attribute page, this table shows the declared integerValue.
                int valnum = enumval.integerValue;

                if (enumval.approvalStatus >= chosenApprovalLevel) {
                    writer.write("  <TR>\n");
                    writer.write("    <TD CLASS=allowedvalsnum" + (uncommented ? "2" : "") + ">" + valnum + "</TD>\n");
                    writer.write("    <TD CLASS=allowedvalssym" + (uncommented ? "2" : "") + ">" + value + "</TD>\n");
                    // The comment goes into the cell as raw HTML; a null comment prints as "null"
                    // through string concatenation.
                    writer.write("    <TD CLASS=allowedvalsdesc" + (uncommented ? "2" : "") + ">"+ comment + "</TD>\n");
                    writer.write("  </TR>\n");
                }

                uncommented = !uncommented;
            }
            
            writer.write("</TABLE>\n");
            writer.write("</DIV>\n");
            writer.write("</DIV>\n");
            // end allowed values area
            
            // Write any attributes using this as their datatype
            if ((enumeration.usingAttributes != null) && (enumeration.usingAttributes.size() > 0))
            {
                // Start attributes using area
                writer.write("<!--=================================-->\n");
                writer.write("<!--  Attributes Using This Datatype -->\n");
                writer.write("<!--=================================-->\n");
                writer.write("<DIV CLASS=usingattrs>\n");
                writer.write("<H3 CLASS=usingattrs><A name=\"References\">Attributes Using This Datatype</A></H3>\n");
                writer.write("<DIV CLASS=usingattrscontent>\n");
                // Every using attribute is listed, with no approval filter, in the map's own
                // iteration order.
                for (String attrname : (Set<String>) enumeration.usingAttributes.keySet()) {
                    CDMAttribute attr = (CDMAttribute) enumeration.usingAttributes.get(attrname);
                    CDMType definingType = attr.definingType;
                    
                    // Anything other than a CDMClass is labelled and linked as an interface.
                    String classifier = (definingType instanceof CDMClass ? "class" : "interface");
                    String classifierPath = (definingType instanceof CDMClass ? "classes/" : "interfaces/");
                    // The page sits nestingLevel + 1 directories below the site root. Example:
                    // attribute "size" of class "Disk" gives "../classes/Disk/size.htm" and
                    // "../classes/Disk.htm" for a top-level enumeration.
                    num = dirPrefix(enumeration.nestingLevel + 1) + classifierPath + definingType.name + "/" + attr.shortname() + ".htm";
                    value = dirPrefix(enumeration.nestingLevel + 1) + classifierPath + definingType.name + ".htm";
                    // num and value are reused here to hold the attribute link and the type link.
                    writer.write("<BR>Attribute&nbsp;<A HREF=\"" + num + "\">" + attr.shortname() + "</A> in " + classifier + " <A HREF=\"" + value + "\">" + definingType.shortname() + "</A>\n");
                }
                writer.write("</DIV>\n");
                writer.write("</DIV>\n");
            }

            // List the diagrams this enumeration appears in, if any
            if (!enumeration.getDiagrams().isEmpty()) {
                // Identify which diagrams have this enumeration on them
                writer.write("<!--============-->\n");
                writer.write("<!--  Diagrams  -->\n");
                writer.write("<!--============-->\n");
                writer.write("<DIV CLASS=diagramrefs>\n");
                writer.write("<H3 CLASS=diagramrefs><A name=\"Diagrams\">Diagrams Including This Enumeration</A></H3>\n");
                writer.write("<DIV CLASS=diagramrefcontent>\n");
                // n = size / 3, and a column closes when m reaches n. 7 diagrams give n 2 and
                // columns of 2, 2, 2 and 1. With fewer than three diagrams, n is 0 and every entry
                // closes its own column.
                int n = enumeration.getDiagrams().size() / 3;
                int m = 0;

                writer.write("<TABLE BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n");
                writer.write("<TR>\n");
                writer.write("<TD CLASS=diagramentry>\n");
                writer.write("<UL CLASS=diagramlist>\n");
                for (String key : enumeration.getDiagrams().keySet()) {
                    CDMDiagram reference = (CDMDiagram) enumeration.getDiagrams().get(key);
                    writer.write("<LI><A HREF=\"" + dirPrefix(nestingLevel) + "misc/" + reference.getFileName() + ".htm\">" + reference.getShortName() + "</A></LI>\n");
                    m++;
                    if (m >= n) {
                        writer.write("</UL>\n");
                        writer.write("</TD>\n");
                        writer.write("<TD CLASS=diagramentry>\n");
                        writer.write("<UL CLASS=diagramlist>\n");
                        m = 0;
                    }
                }
                writer.write("</UL>\n");
                writer.write("</TD>\n");
                writer.write("</TR>\n");
                writer.write("</TABLE>\n");
                writer.write("</DIV>\n");
                writer.write("</DIV>\n");
            } else {
                // No diagrams...
                // Only write a warning if they asked for orphans
                if (showorphans) {
                    // No diagram section is written; the warning appears only with orphan
                    // reporting on.
                    log.warning("Enumeration " + enumeration.name + " not referenced in any diagrams on website");
                }
            }
            
            // Write the epilog
            writeEpilog(writer, enumeration);

            // generate the footer
            generateFooter(writer);

            writer.close();

        }
        catch (Exception e)
        {
            log.log(Level.SEVERE, "Error generating enumeration.", e);
        }
    }
    
    public void generateNamingPolicy(String namingPolicy, Vector rules) {
        // A policy counts as approved when at least one rule is approved and has an approved
        // subordinate.
        boolean policyApproved = false;
        TreeMap classes = new TreeMap();
        String modifiedNamingPolicy = namingPolicy;
        int nestingLevel = 0;
        
        // loop through the naming rules to see whether or not this is an approved naming policy.
        // Also get the nesting level of the policy and the modified policy name
        for (int i = 0; i < rules.size(); i++) {
            CDMNamingRule rule = (CDMNamingRule) rules.elementAt(i);
            if (rule.approvalStatus >= chosenApprovalLevel && rule.subordinate != null && rule.subordinate.approvalStatus >= chosenApprovalLevel) {
                policyApproved = true;
                // The page name and depth come from the last qualifying rule, so the rules of one
                // policy are expected to agree on policyName and nestingLevel.
                modifiedNamingPolicy = rule.policyName();
                nestingLevel = rule.nestingLevel;
            }
        }
        // if it isnt approved, exit without writing the naming policy page
        if (!policyApproved) {            
            // Unapproved policies get no page, and neither do their rules, because rule pages are
            // written only from the loop below.
            return;
        }
        // generate the page
        try {
            // open the file
            FileWriter writer = createFile(targetDir + "namingrules" + File.separator + modifiedNamingPolicy + ".htm");

            // generate the page header
            generateHeader(writer, "Naming Policy", ": <I>", modifiedNamingPolicy, "</I>", nestingLevel + 1, "CDM Naming Policy: " + modifiedNamingPolicy, external);

            // write the list of included naming rules
            writer.write("<H3>Included Rules</H3>\n");
            writer.write("<UL>\n");
            
            // loop through all naming rules
            for (int i = 0; i < rules.size(); i++) {
                CDMNamingRule rule = (CDMNamingRule) rules.elementAt(i);
                // generate the naming rule page if it is approved
                if (rule.approvalStatus >= chosenApprovalLevel && rule.subordinate != null && rule.subordinate.approvalStatus >= chosenApprovalLevel) {
                    // Each qualifying rule is listed in Vector order, its own page is written at
                    // once, and its subordinate is recorded.
                    writer.write("  <LI><A HREF=\"./" + rule.shortname() + ".htm\">" + rule.name + "</A>\n");
                    generateNamingRule(rule);
                    // Keyed by subordinate name, so a class named by several rules appears once,
                    // and the list comes out sorted by name.
                    classes.put(rule.subordinate.name, rule.subordinate);
                }
            }

            writer.write("</UL>\n");

            // generate the list of classes that make use of the naming policy
            writer.write("<H3>Used In Classes</H3>\n");
            writer.write("<UL>\n");            
            // loop through all classes
            for (String classname : (Set<String>) classes.keySet()) {
                CDMClass cdmclass = (CDMClass) classes.get(classname);
                // produce a reference to the class if it has been approved
                if (cdmclass.approvalStatus >= chosenApprovalLevel) {
                    // Repeats the subordinate approval test already applied in the rule loop. The
                    // link prefix comes from the class's own nesting level plus "../".
                    writer.write("<LI><A HREF=\"" + dirPrefix(cdmclass.nestingLevel) + "../classes/" + cdmclass.name + ".htm\">" + cdmclass.shortname() + "</A>\n");
                }
            }
            writer.write("</UL>\n");
            // The writer is closed right after the footer.
            generateFooter(writer);
            // close the file
            writer.close();
        }
        catch (Exception e)
        {
            log.log(Level.SEVERE, "Error generating naming policy.", e);
        }        
    }

    /**
     * Write the naming rule table for the given type if it is approved
     */
    public void generateNamingRuleForType(CDMType type, FileWriter writer) {
        // Links in the table use the type's depth plus one, matching the page the table is
        // embedded in.
        int nestingLevel = type.nestingLevel + 1;

        // Omit elements below the chosen approval level
        if (type.approvalStatus < chosenApprovalLevel) {
            // Types below the chosen level get no table at all.
            return;
        }
        // now generate the naming rules
        try {
            TreeMap attributes = new TreeMap();
            Vector namingrules = new Vector();
            Vector attrnames = new Vector();
            // Fills attributes with every naming attribute, keyed and so sorted by name, and fills
            // namingrules with Characteristic entries pairing each rule with the type it comes
            // from; the approval level is passed through.
            type.getNamingAttributes(metadata, attributes, namingrules, chosenApprovalLevel);
            Set attributeNames = attributes.keySet();            

            writer.write("<TABLE BORDER=1 CELLSPACING=0 CELLPADDING=5>\n");
            writer.write("  <TR>\n");
            writer.write("    <TH CLASS=namingentry VALIGN=\"BOTTOM\">Rule</TH>\n");
            writer.write("    <TH CLASS=namingentry VALIGN=\"BOTTOM\">Priority</TH>\n");
            writer.write("    <TH CLASS=namingentry VALIGN=\"BOTTOM\">Included&nbsp;By</TH>\n");
            writer.write("    <TH CLASS=namingentry VALIGN=\"BOTTOM\">Naming Context</TH>\n");
            // The header gets one column per naming attribute: none for zero, "Attribute" for one,
            // and a spanning "Attributes" header otherwise.
            switch (attributes.size()) {
                case 0:
                    break;
                case 1:
                    writer.write("    <TH CLASS=namingentry>Attribute</TH>\n");
                    break;
                default:
                    writer.write("    <TH CLASS=namingentry COLSPAN=\"" + attributes.size() + "\">Attributes</TH>\n");
            }
            writer.write("  </TR>\n");

            // collect the names of the attributes
            
            Iterator iterator = attributeNames.iterator();
            // attrnames holds the names in sorted key order, one per table column, so every row
            // writes its cells in the same order.
            while (iterator.hasNext()) {
                String name = (String) iterator.next();
                CDMAttribute attr = (CDMAttribute) attributes.get(name);
                attrnames.add(attr.name);
            }

            // Loop through each naming rule
            //  rule
            //  priority
            //  context
            //  superior
            //  attributes...
            for (int i=0; i < namingrules.size(); i++) {
                CDMMetadata.Characteristic rel = (CDMMetadata.Characteristic) namingrules.elementAt(i);
                CDMNamingRule rule = (CDMNamingRule) rel.entity;
                CDMType context = rel.container;

                // superior must be non-null. A superior named "root" is the global context and
                // shows an empty context cell.
                String superior = rule.superior.name;
                CDMAttribute superattr = null;
                writer.write("  <TR>\n");
                if (superior.equals("root")) {
                    superior = "";
                }

                // List the rule, priority, corresponding class, then the attributes
                writer.write("    <TD><A HREF=\"" + dirPrefix(nestingLevel) + "namingrules/" + rule.policyName() + "_" + rule.name + ".htm\">" + rule.name + "</A></TD>\n");
                writer.write("    <TD ALIGN=\"CENTER\">" + rule.priority + "</TD>\n");
                // The Included By cell links the type the rule was taken from.
                if (context instanceof CDMClass) {
                    writer.write("    <TD><A HREF=\"" + dirPrefix(nestingLevel) + "classes/" + context.name + ".htm\">" + context.shortname() + "</A></TD>\n");
                } else {
                    writer.write("    <TD><A HREF=\"" + dirPrefix(nestingLevel) + "interfaces/" + context.name + ".htm\">" + context.shortname() + "</A></TD>\n");
                }

                // if the rule has a naming context other than root,
                // then show the superior attribute (or class) in the context column
                if (superior.length() > 0) {
                    // attributeForSuperior finds the rule's attribute that refers to the superior.
                    // With a reference, that attribute and its implicit relationship are linked,
                    // which needs implicitAssoc to be set; without one, the superior class is
                    // linked; when it returns null, this row gets no context cell.
                    CDMNamingRule.Attribute nattr = metadata.attributeForSuperior(rule);
                    if (nattr != null) {
                        superattr = nattr.reference;
                        if (superattr != null) {
                            writer.write("    <TD><A HREF=\"" + dirPrefix(type.nestingLevel+1) + superattr.definingRootDir() + "/" + superattr.definingType.name + "/" + superattr.name + ".htm\">" + superattr.name + "</A>&nbsp;(<A HREF=\"" + dirPrefix(type.nestingLevel+1) + "relationships/" + superattr.implicitAssoc.relationshipName() + ".htm\">" + superattr.implicitAssoc.relationshipName() + "</A>)</TD>\n");
                        } else {
                            // No referenced attribute: link the superior class instead
                            writer.write("    <TD><A HREF=\"" + dirPrefix(nestingLevel) + "classes/" + superior + ".htm\">" + superior + "</A></TD>\n");
                        }
                    }
                } else {
                    writer.write("    <TD>&nbsp;</TD>\n");
                }
                // Now loop through all of the attributes and print them out
                for (int j=0; j < attrnames.size(); j++) {
                    String attrname = (String) attrnames.elementAt(j);
                    // Only the null test is used from this result. The superior attribute is
                    // matched by short name, so it is not repeated in the attribute columns.
                    String implicitMarker = attrInNamingRule(attrname, rule);
                    // If we could not find the attribute within the naming rule, or if it is the same as the superior attribute, then just print a space
                    if ((superattr != null) && (attrname.equals(superattr.shortname()))) {
                        writer.write("    <TD>&nbsp;</TD>\n");
                    } else if (implicitMarker == null) {
                        writer.write("    <TD>&nbsp;</TD>\n");
                    } else {
                        CDMAttribute attr = attrDefInNamingRule(attrname, rule);
                        writer.write("    <TD ALIGN=\"CENTER\">");
                        if (attrNegativeInNamingRule(attrname, rule)) {
                            writer.write("NOT&nbsp;");
                        }
                        if (attrImplicitInNamingRule(attrname, rule)) {
                            // If the attribute is implicit, also link the corresponding relationship
                            writer.write("<A HREF=\"" + dirPrefix(nestingLevel) + attr.definingRootDir() + "/" + attr.definingType.name + "/" + attrname + ".htm\">" + attrname + "</A>&nbsp;" + correspondingReln(attrname, rule, nestingLevel) + "</TD>\n");
                        } else if (attr == null) {
                            writer.write("<A>" + attrname + "</A></TD>\n");
                        } else {
                            writer.write("<A HREF=\"" + dirPrefix(nestingLevel) + attr.definingRootDir() + "/" + attr.definingType.name + "/" + attrname + ".htm\">" + attrname + "</A></TD>\n");
                        }
                    }
                }
                writer.write("  </TR>\n");
            }
            
            // If it is a class, record the number of naming rules
            if (type instanceof CDMClass) {
                ((CDMClass) type).numnames = namingrules.size();
            }
            
            // Closes the table; the caller closes the surrounding DIVs.
            writer.write("</TABLE>\n");
        }
        catch (IOException e)
        {
            log.log(Level.SEVERE, "Error generating naming rules.", e);
        }
    }

    /**
     * Returns null if the specified attribute is not included in the naming rule, or
     * the keyword value of the attribute in the naming rule if it is included.
     */
    private String attrInNamingRule(String name, CDMNamingRule rule) {
        // Returns for the first entry whose referenced attribute has this name. Every entry's
        // reference must be non-null, since its name is read without a check.
        for (int j=0; j < rule.attributes.size(); j++) {
            CDMNamingRule.Attribute attr = (CDMNamingRule.Attribute) rule.attributes.elementAt(j);
            CDMAttribute referenced = attr.reference;
            if (referenced.name.equals(name)) {
                String kw = attr.keyword;
                // The keyword defaults to the attribute name: "host" with no keyword gives
                // "host=", or "(host=)" when optional.
                if (kw == null) {
                    kw = referenced.name;
                }
                if (attr.optional) {
                    return "(" + kw + "=)";
                } else {
                    return kw + "=";
                }
            }
        }
        return null;
    }

    /**
     * Returns the definition of the named attribute in the naming rule, or null if it is not included
     */
    private CDMAttribute attrDefInNamingRule(String name, CDMNamingRule rule) {
        // The first matching entry wins.
        for (int j=0; j < rule.attributes.size(); j++) {
            CDMNamingRule.Attribute attr = (CDMNamingRule.Attribute) rule.attributes.elementAt(j);
            CDMAttribute referenced = attr.reference;
            if (referenced.name.equals(name)) {
                return referenced;
            }
        }
        return null;
    }

    /**
     * Unlike the lookups above, this keeps scanning past a non-implicit match, so it is true if
     * any entry with the name is implicit.
     */
    private boolean attrImplicitInNamingRule(String name, CDMNamingRule rule) {
        for (int j=0; j < rule.attributes.size(); j++) {
            CDMNamingRule.Attribute attr = (CDMNamingRule.Attribute) rule.attributes.elementAt(j);
            CDMAttribute referenced = attr.reference;
            if (referenced.name.equals(name) && referenced.implicit) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first entry with the name decides; no match counts as not negative.
     */
    private boolean attrNegativeInNamingRule(String name, CDMNamingRule rule) {
        for (int j=0; j < rule.attributes.size(); j++) {
            CDMNamingRule.Attribute attr = (CDMNamingRule.Attribute) rule.attributes.elementAt(j);
            CDMAttribute referenced = attr.reference;
            if (referenced.name.equals(name)) {
                return attr.negative;
            }
        }
        return false;
    }

    /**
     * Return a link to the corresponding relationship if the specified attribute is implicit
     */
    private String correspondingReln(String name, CDMNamingRule rule, int nestingLevel) {
        // Empty when the attribute is not implicit. If several implicit entries share the name,
        // the last one's relationship is linked.
        String reln = "";
        for (int j=0; j < rule.attributes.size(); j++) {
            CDMNamingRule.Attribute attr = (CDMNamingRule.Attribute) rule.attributes.elementAt(j);
            CDMAttribute referenced = attr.reference;
            if (referenced.name.equals(name) && referenced.implicit) {
                reln = "(<A HREF=\"" + dirPrefix(nestingLevel) + "relationships/" + referenced.implicitAssoc.relationshipName() + ".htm\">" + referenced.implicitAssoc.relationshipName() + "</A>)";
            }
        }
        return reln;
    }

    
    /**
     * Generate the page for the given naming rule if it is approved
     */
    public void generateNamingRule(CDMNamingRule rule) {

        // Uses the same qualifying test as generateNamingPolicy, so a rule gets a page exactly
        // when its policy lists it.
        if (rule.approvalStatus >= chosenApprovalLevel && rule.subordinate != null && rule.subordinate.approvalStatus >= chosenApprovalLevel) {
            try {
                // The file is named by getName(), which may contain '/' and so a subdirectory;
                // createFile creates it.
                FileWriter writer = createFile(targetDir + "namingrules" + File.separator + rule.getName() + ".htm");
                int nestingLevel = rule.nestingLevel + 1;

                // generate the header for the entity type
                generateHeader(writer, "Naming Rule", ": <I>", rule.name, "</I>", nestingLevel, "CDM Naming Rule: " + rule.name, external);
                // generate the approval status statement if it was included in the model
                generateApprovalStatus(rule, nestingLevel, writer);

                // Write the comment
                this.generateDescription(rule, writer);
                writer.write("<H3>Name Policy</H3>\n");
                writer.write("<TABLE>\n");
                writer.write("    <TR>\n");
                writer.write("        <TD WIDTH=25></TD>\n");
                // The policy link uses rule.namingPolicy as given, relative to the rule page's
                // directory.
                writer.write("        <TD><A HREF=\"./" + rule.namingPolicy + ".htm\">" + rule.namingPolicy + "</A></TD>\n");
                writer.write("    </TR>\n");
                writer.write("</TABLE>\n");

                writer.write("<H3>Priority</H3>\n");
                writer.write("<TABLE>\n");
                writer.write("    <TR>\n");
                writer.write("        <TD WIDTH=25></TD>\n");
                writer.write("        <TD>" + rule.priority + "</TD>\n");
                writer.write("    </TR>\n");
                writer.write("</TABLE>\n");

                // A missing or dummy superior, the global root, writes no Naming Context section.
                if (rule.superior != null && !rule.superior.isDummy) {
                    if (rule.superior instanceof CDMClass) {
                        writer.write("<H3>Naming Context</H3>\n");
                        writer.write("<TABLE>\n");
                        writer.write("    <TR>\n");
                        writer.write("        <TD WIDTH=25></TD>\n");
                        // Class superiors are linked through the rule's nesting level plus "../"
                        // into classes.
                        writer.write("        <TD><A HREF=\"" + dirPrefix(rule.nestingLevel) + "../classes/" + rule.superior.name + ".htm\">" + rule.superior.name + "</A></TD>\n");
                        writer.write("    </TR>\n");
                        writer.write("</TABLE>\n");
                    } else {
                        // Any superior that is not a class is cast to CDMInterface and replaced by
                        // the classes that include it, one per line after the first.
                        CDMInterface inter = (CDMInterface) rule.superior;
                        writer.write("<H3>Naming Context</H3>\n");
                        writer.write("<TABLE>\n");
                        writer.write("    <TR>\n");
                        writer.write("        <TD WIDTH=25></TD>\n");
                        writer.write("        <TD>\n");
                        for (int i=0; i < inter.usingTypes.size(); i++) {
                            CDMClass cls = (CDMClass) inter.usingTypes.elementAt(i);
                            writer.write("                ");
                            if (i > 0) {
                                writer.write("<BR>");
                            }
                            writer.write("<A HREF=\"" + dirPrefix(rule.nestingLevel) + "../classes/" + cls.name + ".htm\">" + cls.name + "</A>\n");
                        }
                        writer.write("        </TD>\n");
                        writer.write("    </TR>\n");
                        writer.write("</TABLE>\n");
                    }
                }

                writer.write("<H3>Name Tokens</H3>\n");
                writer.write("<TABLE>\n");
                writer.write("    <TR>\n");
                writer.write("        <TD WIDTH=25></TD>\n");
                writer.write("        <TD>\n");
                writer.write("        <TABLE BORDER=1 CELLSPACING=0 CELLPADDING=5>\n");
                writer.write("            <TR>\n");
                writer.write("                <TH ALIGN=\"CENTER\">Keyword</TH>\n");
                writer.write("                <TH ALIGN=\"CENTER\">Attribute</TH>\n");
                writer.write("                <TH ALIGN=\"CENTER\">Datatype</TH>\n");
                writer.write("                <TH ALIGN=\"CENTER\">Required</TH>\n");
                writer.write("            </TR>\n");

                // One row per naming attribute, in rule order. The keyword falls back to the
                // entry's own name.
                for (int i=0; i < rule.attributes.size(); i++) {
                    CDMNamingRule.Attribute next = (CDMNamingRule.Attribute) rule.attributes.elementAt(i);
                    String attrname = next.name;
                    String kw = next.keyword;
                    if (kw == null) {
                        kw = attrname;
                    }
                    writer.write("            <TR>\n");
                    writer.write("                <TD>" + kw + "</TD>\n");
                    // The link always goes into classes under the defining type's name. reference
                    // and its datatype must be non-null.
                    writer.write("                <TD><A HREF=\"" + dirPrefix(rule.nestingLevel) + "../classes/" + next.reference.definingType.name + "/" + next.reference.name + ".htm\">" + next.reference.name + "</A></TD>\n");
                    writer.write("                <TD>" + next.reference.datatype.baseType + "</TD>\n");
                    // Optional tokens print "N" in the Required column; all others print "Y".
                    if (next.optional) {
                        writer.write("                <TD ALIGN=\"CENTER\">N</TD>\n");
                    } else {
                        writer.write("                <TD ALIGN=\"CENTER\">Y</TD>\n");
                    }
                    writer.write("            </TR>\n");
                }

                writer.write("        </TABLE>\n");
                writer.write("        </TD>\n");
                writer.write("    </TR>\n");
                writer.write("</TABLE>\n");
                
                // Write the epilog
                writeEpilog(writer, rule);

                // generate the footer
                generateFooter(writer);

                writer.close();

            }
            catch (Exception e)
            {
                log.log(Level.SEVERE, "Error generating naming rule.", e);
            }
        }
    }


    public void generateNamingRuleIndex() {

        // Holds policy name -> rules first, then subordinate short name -> rule
        TreeMap namingPolicies = new TreeMap<>();

        try {
            String filename = targetDir + "namingrules" + File.separator + "$index.htm";
            // Opened with a plain FileWriter, so the namingrules directory must already exist;
            // generateNamingRules creates it before calling this.
            FileWriter fw = new FileWriter(filename);
            generateHeader(fw,"","Naming Rule Index","","",1,"CDM: Naming Rule Index",external);

            fw.write("<UL>\n");

            Enumeration polIter = metadata.namingPoliciesByGuid.keys();
            while (polIter.hasMoreElements()) {
                // The key orders the policies, while the displayed name comes from each rule's
                // policyName().
                String policyName = (String)polIter.nextElement();
                Vector<CDMNamingRule> rules = (Vector<CDMNamingRule>)metadata.namingPoliciesByGuid.get(policyName);

                boolean include = false;
                // A policy is listed when any rule qualifies by the same test used for policy
                // pages.
                for (int i = 0; i < rules.size(); i++) {
                    CDMNamingRule r = (CDMNamingRule)rules.elementAt(i);
                    if (r.approvalStatus >= chosenApprovalLevel && r.subordinate != null && r.subordinate.approvalStatus >= chosenApprovalLevel) {
                        include = true;
                    }
                }
                if (include == true) {
                    // Stored under its key, so the TreeMap lists policies alphabetically by key.
                    namingPolicies.put(policyName, rules);
                }
            }

            Iterator<String> regularPolicies = namingPolicies.keySet().iterator();

            fw.write("<TABLE CELLSPACING=2 CELLPADDING=0>\n");
            fw.write("    <TR>\n");
            fw.write("        <TD><STRONG>Policy</STRONG></TD>\n");
            fw.write("        <TD>&nbsp;&nbsp;</TD>\n");
            fw.write("        <TD><STRONG>Rule</STRONG></TD>\n");
            fw.write("    </TR>\n");


            while (regularPolicies.hasNext()) {
                boolean first = true;
                Vector<CDMNamingRule> rules = (Vector<CDMNamingRule>)namingPolicies.get(regularPolicies.next());
                for (int i = 0; i < rules.size(); i++) {
                    CDMNamingRule r = (CDMNamingRule)rules.elementAt(i);
                    // Rows check only the rule's own approval, not its subordinate's.
                    if (r.approvalStatus >= chosenApprovalLevel) {
                        // The first listed rule of each policy carries the policy link; later rows
                        // leave that cell empty.
                        if (first == true) {
                            fw.write("    <TR>\n");
                            fw.write("        <TD><A HREF=\"./" + r.policyName() + ".htm\">" + r.policyName() + "</A></TD>\n");
                            fw.write("        <TD>&nbsp;&nbsp;</TD>\n");
                            fw.write("        <TD><A HREF=\"./" + r.getName() + ".htm\">" + r.name + "</A></TD>\n");
                            fw.write("    </TR>\n");
                        } else {
                            fw.write("    <TR>\n");
                            fw.write("        <TD></TD>\n");
                            fw.write("        <TD>&nbsp;&nbsp;</TD>\n");
                            fw.write("        <TD><A HREF=\"./" + r.getName() + ".htm\">" + r.name + "</A></TD>\n");
                            fw.write("    </TR>\n");
                        }
                        first = false;
                    }
                }
            }

            fw.write("</TABLE>\n");

            // Now process the globally-named items
            namingPolicies.clear();

            // Global rules are those whose superior is the dummy class "root".
            {
                // Collected from every rule with no approval filter and keyed by the subordinate's
                // short name, so two subordinates with the same short name keep only the later
                // rule.
                Enumeration globalIter = metadata.namingRulesByGuid.elements();
                while (globalIter.hasMoreElements()) {
                    CDMNamingRule r = (CDMNamingRule)globalIter.nextElement();
                    if (r.subordinate != null && r.superior != null && r.superior.isDummy) {
                        namingPolicies.put(r.subordinate.shortname(), r);
                    }
                }
            }

            Iterator<String> globalPolicies = namingPolicies.keySet().iterator();


            // This list follows the policy table, sorted by subordinate short name.
            fw.write("<H3>Globally-Identified Entities</H3>\n");
            fw.write("<UL>\n");

            while (globalPolicies.hasNext()) {
                String policyName = globalPolicies.next();
                CDMNamingRule rule = (CDMNamingRule)namingPolicies.get(policyName);
                // The link points at the rule's page, while the text is the subordinate's short
                // name used as the key.
                fw.write("<LI><A HREF=\"../namingrules/" + rule.getName() + ".htm\">" + policyName + "</A>\n");
            }

            fw.write("</UL>\n");

            generateFooter(fw);
            fw.close();
        } catch (Exception e) {
            log.log(Level.SEVERE, "Error generating naming rule index.", e);
        }
    }

    public void generateMiscFiles() {
        try {
            // Section names come from the "$SECTIONS" key. Each needs "<name>_Approval", and
            // generateMiscFile also needs "_Label", "_Description" and, for naming pages,
            // "_NamingDescription".
            ResourceBundle rb = ResourceBundle.getBundle("com.ibm.cdm.tools.section");

            String s = rb.getString("$SECTIONS");
            // Splits on single whitespace characters, so "core net" gives "core" and "net".
            String sections[] = s.split("\\s");
            // A missing key for any section throws out of the whole loop, so the later sections
            // are skipped without a message.
            for (int i = 0; i < sections.length; i++) {
                // translateApproval turns the bundle text into a level comparable with
                // chosenApprovalLevel.
                if (translateApproval(rb.getString(sections[i] + "_Approval")) >= chosenApprovalLevel) {
                    // Every approved section gets a page, and every one except CDM also gets a
                    // "-Naming" page.
                    generateMiscFile(sections[i],false);
                    // There is no naming page for the CDM section
                    if (!sections[i].equals("CDM")) {
                        generateMiscFile(sections[i],true);
                    }
                }
            }
        } catch (MissingResourceException mre) {
            // Don't bother, if there are none
        }
    }

    public void generateStyleSheet() {

        try {
            log.info("Generating style sheet ...");
            // Written to misc/cdm.css, the path generateHeader links from every page.
            FileWriter css = createFile(targetDir + "misc" + File.separator + "cdm.css");

            // div rules style the section wrappers. Each section pairs a coloured outer DIV with
            // an indented "content" DIV, using the class names the page writers emit.
            css.write("div.attributes { background-color:cornsilk; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.attrcontent { margin-left:20px }\n");
            css.write("div.attrdesc { max-width:16cm }\n");
            css.write("div.derivation { background-color:MistyRose; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.derivationcontent { margin-left:20px }\n");
            css.write("div.relationships { background-color:#f0ffff; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.relationshipcontent { margin-left:20px }\n");
            css.write("div.naming { background-color:WhiteSmoke; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.namingcontent { margin-left:20px }\n");
            css.write("div.datatype { background-color:MistyRose; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.datatypecontent { margin-left:20px }\n");
            css.write("div.modproperty { background-color:Beige; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.modpropertycontent { margin-left:20px }\n");
            css.write("div.definingtype { background-color:Lavender; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.definingtypecontent { margin-left:20px }\n");
            css.write("div.includingtype { background-color:Lavender; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.includingtypecontent { margin-left:20px }\n");
            css.write("div.interfaces { background-color:#e0eee0; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.interfacecontent { margin-left:20px }\n");
            css.write("div.allowedval { background-color:#ffd0db; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.allowedvalcontent { margin-left:20px }\n");
            css.write("div.description { padding-bottom:0px; margin-bottom:0px; max-width:18cm }\n");
            css.write("div.relnparticipant { background-color:PapayaWhip; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.relnparticipantcontent { margin-left:20px }\n");
            css.write("div.correspondingreln { background-color:#f0ffff; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.correspondingrelncontent { margin-left:20px }\n");
            css.write("div.allowedvals { background-color:#f0ffff; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.allowedvalscontent { margin-left:20px }\n");
            css.write("div.usingattrs { background-color:Lavender; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.usingattrscontent { margin-left:20px }\n");
            css.write("div.units { background-color:LavenderBlush; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.unitscontent { margin-left:20px }\n");
            css.write("div.maxlength { background-color:AliceBlue; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.maxlengthcontent { margin-left:20px }\n");
            css.write("div.relndirection { background-color:AliceBlue; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.relndirectioncontent { margin-left:20px }\n");
            css.write("div.diagramrefs { background-color:#e0ffe0; padding-bottom:10px; margin-bottom:0px }\n");
            css.write("div.diagramrefcontent { margin-left:0px }\n");
            css.write("div.footer { font-size:80% }\n");
            css.write("div.header { font-size:80% }\n");
            css.write("ul.diagramlist { list-style-type:none; margin-left:0px }\n");

            // h3 rules style the coloured section headings, one per section class.
            css.write("h3.attributes  { background-color:Gold; color:white; margin-bottom:10px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.derivation  { background-color:Maroon; color:white; margin-bottom:10px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.relationships  { background-color:DarkBlue; color:white; margin-bottom:10px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.naming { background-color:DimGray; color:white; margin-bottom:10px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.datatype { background-color:Maroon; color:white; margin-bottom:10px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.modproperty { background-color:Sienna; color:white; margin-bottom:10px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.definingtype { background-color:Indigo; color:white; margin-bottom:10px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.includingtype { background-color:Indigo; color:white; margin-bottom:0px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.interfaces { background-color:SeaGreen; color:white; margin-bottom:10px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.allowedval { background-color:Maroon; color:white; margin-bottom:10px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.relnparticipant { background-color:Orange; color:white; margin-bottom:10px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.correspondingreln { background-color:Orange; color:white; margin-bottom:10px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.allowedvals  { background-color:DarkBlue; color:white; margin-bottom:10px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.usingattrs { background-color:Indigo; color:white; margin-bottom:0px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.units { background-color:Maroon; color:white; margin-bottom:0px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.maxlength { background-color:DarkBlue; color:white; margin-bottom:0px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.relndirection { background-color:DarkBlue; color:white; margin-bottom:0px; margin-top:0px; padding-left:2px }\n");
            css.write("h3.diagramrefs { background-color:DarkGreen; color:white; margin-bottom:0px; margin-top:0px; padding-left:2px }\n");

            css.write("h1 { margin-bottom:5px; margin-top:5px }\n");
            css.write("h4 { margin-bottom:5px; margin-top:5px }\n");
            css.write("th { text-align:left }\n");
            css.write("td.relentry { padding-left:20px }\n");
            css.write("th.relentry { padding-left:20px }\n");
            css.write("td.intfentry { padding-left:20px }\n");
            css.write("th.intfentry { padding-left:20px }\n");
            // Left padding for cells whose CLASS the table writers set, indenting every column
            // after the first.
            css.write("td.attrentry { padding-left:20px }\n");
            css.write("th.attrentry { padding-left:20px }\n");
            css.write("td.relnentry { padding-left:20px }\n");
            css.write("th.relnentry { padding-left:20px }\n");
            css.write("td.valentry { padding-left:20px }\n");
            css.write("th.valentry { padding-left:20px }\n");
            css.write("td.participant { padding-left:20px }\n");
            css.write("th.participant { padding-left:20px }\n");
            css.write("td.diagramentry { padding-left:0px; vertical-align:top }\n");
            css.write("th.diagramentry { padding-left:0px; vertical-align:top }\n");
            css.write("th.namingentry { text-align:center }\n");

            css.write("th.allowedvalsnum { text-align:center; vertical-align:top; padding-bottom:2px }\n");
            css.write("th.allowedvalssym { text-align:center; padding-left:20px; vertical-align:top; padding-bottom:2px }\n");
            css.write("th.allowedvalsdesc { padding-left:20px; vertical-align:top; padding-bottom:2px }\n");

            css.write("td.allowedvalsnum { text-align:center; vertical-align:top; padding-bottom:2px; padding-top:2px }\n");
            css.write("td.allowedvalssym { padding-left:20px; vertical-align:top; padding-bottom:2px; padding-top:2px }\n");
            css.write("td.allowedvalsdesc { padding-left:20px; vertical-align:top; padding-bottom:2px; padding-top:2px }\n");

            // The "2" variants add the stripe colour that generateEnumeration switches on for
            // alternate rows.
            css.write("td.allowedvalsnum2 { background-color:PowderBlue; text-align:center; vertical-align:top; padding-bottom:2px; padding-top:2px }\n");
            css.write("td.allowedvalssym2 { background-color:PowderBlue; padding-left:20px; vertical-align:top; padding-bottom:2px; padding-top:2px }\n");
            css.write("td.allowedvalsdesc2 { background-color:PowderBlue; padding-left:20px; vertical-align:top; padding-bottom:2px; padding-top:2px }\n");

            css.write("a.derivationindex { background-color:Maroon; color:white; text-decoration:none; font-weight:bold }\n");
            css.write("a.attributeindex { background-color:Gold; color:white; text-decoration:none; font-weight:bold }\n");
            css.write("a.relationshipindex { background-color:DarkBlue; color:white; text-decoration:none; font-weight:bold }\n");
            css.write("a.namingindex { background-color:DimGray; color:white; text-decoration:none; font-weight:bold }\n");
            css.write("a.javadocindex { background-color:SlateBlue; color:white; text-decoration:none; font-weight:bold }\n");
            css.close();
        } catch (IOException ioe) {
            log.log(Level.SEVERE, "Error generating style sheet.", ioe);
        }
    }

    public void generateMiscFile(String prefix, boolean naming) {
        try {
            // f is the base name for both the page and its image: "<prefix>-Naming" for naming
            // pages and "<prefix>" otherwise, e.g. "core-Naming".
            String f = "";
            if (naming == true) {
                f = prefix + "-Naming";
            } else {
                f = prefix;
            }
            FileWriter fw = createFile(targetDir + "misc" + File.separator + f + ".htm");

            // Same bundle as generateMiscFiles; a missing key throws into the handler below and
            // leaves this page partial.
            ResourceBundle rb = ResourceBundle.getBundle("com.ibm.cdm.tools.section");
            // The CDM section is titled "Overview" instead of by its label.
            if (prefix.equals("CDM")) {
                generateHeader(fw,"","Overview","","",1,"CDM: Overview",external);
            } else if (naming == true) {
                generateHeader(fw,"","Naming For " + rb.getString(prefix + "_Label") + " Submodel","","",1,"CDM: " + rb.getString(prefix + "_Label") + " Naming",external);
            } else {
                generateHeader(fw,"",rb.getString(prefix + "_Label") + " Submodel","","",1,"CDM: " + rb.getString(prefix + "_Label"),external);
            }

            fw.write("<TABLE WIDTH=\"700\">\n");
            fw.write("<TR>\n");
            fw.write("<TD>\n");

            // Naming pages use "_NamingDescription" and others "_Description", both written as raw
            // HTML.
            if (naming == true) {
                fw.write("<P>" + rb.getString(prefix + "_NamingDescription") + "\n");
            } else {
                fw.write("<P>" + rb.getString(prefix + "_Description") + "\n");
            }

            // The two pages of a section link to each other.
            if (naming == true) {
                fw.write("<P>For a description of the classes included in this section of the model, click <A HREF=\"../misc/" + prefix + ".htm\">here</A>.\n");
            } else {
                fw.write("<P>For a description of the way instances of these classes are named, click <A HREF=\"../misc/" + prefix + "-Naming.htm\">here</A>.\n");
            }
            fw.write("<P>\n");
            fw.write("</TD>\n");
            fw.write("</TR>\n");
            fw.write("</TABLE>\n");


            fw.write("<CENTER>\n");
            // The image shares the page's base name and sits beside it in misc. The map holds only
            // a default area with no link.
            fw.write("<IMG SRC=\"" + f + ".jpg\" ISMAP usemap=\"#" + prefix + "\" border=\"0\">\n");
            fw.write("<MAP NAME=\"" + prefix + "\">\n");
            fw.write("<!-- The following line shows how to code a rectangular region in the image map -->\n");
            fw.write("<!-- AREA SHAPE=\"rect\" COORDS=\"100,100 200,200\" HREF=\"../misc/aaa.htm\" -->\n");
            fw.write("<AREA SHAPE=\"default\" nohref>\n");
            fw.write("</MAP>\n");
            fw.write("</CENTER>\n");

            // The explanatory paragraph appears on naming pages only.
            if (naming == true) {
                fw.write("<P>This diagram represents what classes provide uniqueness of names for other classes in the \n");
                fw.write(rb.getString(prefix + "_Label") + " submodel.  It should be read from left to right, with\n");
                fw.write("the left side being more globally named, and items on the right named within the scope of items to\n");
                fw.write("their left.   The class \"root\" shown at the far left represents global uniqueness, and is not\n");
                fw.write("really a class in the Common Data Model\n");
            }

            fw.write("<P>To see this diagram without the image map, click <A HREF=\"" + f + ".jpg\">here</A> (useful for downloading the pictures).\n");

            generateFooter(fw);
            fw.close();

        } catch (Exception e) {
            log.log(Level.SEVERE, "Error generating misc file.", e);
        }
  }

  public void generateApprovalSummary() {
    // Internal sites only; external generation writes no summary page.
    if (external == false) {
      try {
        FileWriter fw = createFile(targetDir + "misc" + File.separator + "ApprovalStatus.htm");

        generateHeader(fw,"","Approval Status","","",1,"CDM: Approval Status",external);
        // Seven tables in a fixed order. Each call also bumps the status counters, so the summary
        // below covers all of them.
        generateApproval(fw,metadata.modelsByGuid, "Models", "Model");
        generateApproval(fw,metadata.classesByGuid, "Classes", "Class");
        generateApproval(fw,metadata.interfacesByGuid, "Interfaces", "Interface");
        generateApproval(fw,metadata.attributesByGuid, "Attributes", "Attribute");
        generateApproval(fw,metadata.relationshipsByGuid, "Relationships", "Relationship");
        generateApproval(fw,metadata.enumerationsByGuid, "Enumerations", "Enumeration");
        generateApproval(fw,metadata.namingRulesByGuid, "Naming Rules", "Naming Rule");

        fw.write("<H4>Summary</H4>");

        fw.write("<TABLE>\n");
        fw.write("    <TR>\n");
        fw.write("        <TD WIDTH=25>\n");
        fw.write("        <TD>\n");
        fw.write("            <UL>\n");
        // The totals include enumeration values, which generateApproval lists under each
        // enumeration.
        fw.write("                <LI>" + deprecatedCount + " item(s) that are deprecated\n");
        fw.write("                <LI>" + finalCount + " item(s) at FINAL approval status\n");
        fw.write("                <LI>" + completeCount + " item(s) at COMPLETE approval status\n");
        fw.write("                <LI>" + design2Count + " item(s) at DESIGN2 approval status\n");
        fw.write("                <LI>" + design1Count + " item(s) at DESIGN1 approval status\n");
        fw.write("                <LI>" + directionCount + " item(s) at DIRECTION approval status\n");
        fw.write("                <LI>" + noneCount + " item(s) with no approval status\n");
        fw.write("            </UL>\n");
        fw.write("        </TD>\n");
        fw.write("    </TR>\n");
        fw.write("</TABLE>\n");

        generateFooter(fw);
        fw.close();

      } catch (Exception e) {
            log.log(Level.SEVERE, "Error generating approval summary.", e);
      }
    }
  }


	private void generateApproval(FileWriter writer, Hashtable hash, String heading, String entityLabel) {
		try {
			writer.write("<H3>" + heading + "</H3>");

			writer.write("<TABLE>\n");
			writer.write("    <TR>\n");
			writer.write("        <TD WIDTH=25>\n");
			writer.write("        <TD>\n");
			writer.write("            <TABLE BORDER=1 CELLSPACING=0 CELLPADDING=2>\n");
			writer.write("                <TR>");
			writer.write("                    <TH WIDTH=300>" + entityLabel + "</TH>");
			writer.write("                    <TH>DEP</TH>");
			writer.write("                    <TH>FIN</TH>");
			writer.write("                    <TH>COM</TH>");
			writer.write("                    <TH>DS2</TH>");
			writer.write("                    <TH>DS1</TH>");
			writer.write("                    <TH>DIR</TH>");
			writer.write("                    <TH>NON</TH>");
			writer.write("                </TR>");

			Iterator i;
			String name;
			CDMEntity entity1;
			// Sorted by name, so each table is alphabetical. Entities sharing a name keep only the
			// last one found.
			java.util.TreeMap tmap = new java.util.TreeMap();

			Enumeration enu = hash.elements();
			while (enu.hasMoreElements()) {
				entity1 = (CDMEntity) enu.nextElement();

				if (entity1 != null) {
					// Entities without a name are logged and left out; null entries are logged as
					// well.
					if (entity1.name == null || entity1.name.length() <= 0) {
						log.severe("Entity of type " + entity1.typeName() + " and id " + entity1.id + " encountered without name and ignored");
					} else if (entity1.approvalStatus >= chosenApprovalLevel && !entity1.isDummy){
						tmap.put(entity1.name, entity1);
					}
				} else {
					log.severe("Null entity encountered in generateApproval");
				}
			}

			i = tmap.keySet().iterator();
			while (i.hasNext()) {
				name = (String) i.next();
				entity1 = (CDMEntity) tmap.get(name);
				// fullName is the row text, and the status picks the coloured column.
				showStatus(writer, entity1.approvalStatus, entity1.fullName());
				if (entity1 instanceof CDMEnumeration) {
					CDMEnumeration enum1 = (CDMEnumeration) entity1;
					CDMEnumeration.Value val;

					// Enumeration values follow as indented "value(number)" rows with no approval
					// filter, and each also counts toward the totals.
					String indent = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
					for (int j = 0; j < enum1.values.size(); j++) {
						val = (CDMEnumeration.Value) enum1.values.elementAt(j);
						showStatus(writer, val.approvalStatus, indent + val.stringValue + "(" + val.integerValue + ")");
					}
				}
			}

			writer.write("            </TABLE>\n");
			writer.write("        </TD>\n");
			writer.write("    </TR>\n");
			writer.write("</TABLE>\n");
		} catch (Exception e) {
			log.log(Level.SEVERE, "Error generating approval.", e);
		}
	}

	// Status codes: 1000 deprecated, 999 final, 100 complete, 25 design 2, 20 design 1, 10 direction.
	private void showStatus(FileWriter wr, int status, String name) {
		try {
			// Each known status fills its own column with a colour and adds one to its counter.
			// Any status not matched falls into the last column and noneCount.
			if (status == CDMDefs.APPROVAL_DEPRECATED) {
				wr.write("                <TR>");
				wr.write("                    <TD WIDTH=800>&nbsp;" + name + "</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\" BGCOLOR=\"red\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TH>");
				wr.write("                </TR>");
				deprecatedCount += 1;
			} else if (status == CDMDefs.APPROVAL_FINAL) {
				wr.write("                <TR>");
				wr.write("                    <TD WIDTH=800>&nbsp;" + name + "</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\" BGCOLOR=\"green\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TH>");
				wr.write("                </TR>");
				finalCount += 1;
			} else if (status == CDMDefs.APPROVAL_COMPLETE) {
				wr.write("                <TR>");
				wr.write("                    <TD WIDTH=800>&nbsp;" + name + "</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\" BGCOLOR=\"yellow\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TH>");
				wr.write("                </TR>");
				completeCount += 1;
			} else if (status == CDMDefs.APPROVAL_DESIGN2) {
				wr.write("                <TR>");
				wr.write("                    <TD WIDTH=800>&nbsp;" + name + "</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\" BGCOLOR=\"blue\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TH>");
				wr.write("                </TR>");
				design2Count += 1;
			} else if (status == CDMDefs.APPROVAL_DESIGN1) {
				wr.write("                <TR>");
				wr.write("                    <TD WIDTH=800>&nbsp;" + name + "</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\" BGCOLOR=\"orange\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TH>");
				wr.write("                </TR>");
				design1Count += 1;
			} else if (status == CDMDefs.APPROVAL_DIRECTION) {
				wr.write("                <TR>");
				wr.write("                    <TD WIDTH=800>&nbsp;" + name + "</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\" BGCOLOR=\"pink\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TH>");
				wr.write("                </TR>");
				directionCount += 1;
			} else {
				wr.write("                <TR>");
				wr.write("                    <TD WIDTH=800>&nbsp;" + name + "</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\">&nbsp;</TD>");
				wr.write("                    <TD ALIGN=\"CENTER\" BGCOLOR=\"black\">&nbsp;</TH>");
				wr.write("                </TR>");
				noneCount += 1;
			}

		} catch (Exception e) {
			log.log(Level.SEVERE, "Error generating status.", e);
		}
	}

	public void generateDiagramIndex() {
		try {
			String fullFileName = this.targetDir + "misc" + File.separator + "CDMSections.htm";
			List tmap = new java.util.LinkedList();

			Iterator i;
			CDMPackage pkg;
			CDMDiagram dgrm;

			Object obj;
			FileWriter wr = createFile(fullFileName);
			generateHeader(wr, "", "", "Sections", "", 1, "CDM: Section Index", this.external);

			// Diagrams come from every package in packagesByName; naming diagrams are left out.
			for (i = metadata.packagesByName.keySet().iterator(); i.hasNext();) {
				obj = i.next();
				pkg = (CDMPackage) metadata.packagesByName.get(obj);

				for (java.util.Iterator i2 = pkg.diagrams.keySet().iterator(); i2.hasNext();) {
					obj = i2.next();
					dgrm = (CDMDiagram) pkg.diagrams.get(obj);
					if (dgrm.isNaming() == false) {
						tmap.add(dgrm);
					}
				}
			}

			// Sorted by short name with the comparator CDMDiagram provides.
			java.util.Collections.sort(tmap, CDMDiagram.SHORT_NAME_COMPARATOR);
			
			wr.write("<P>The Common Data Model is divided into \"sections\" to organize related model entities and make it easier to navigate for those that have a particular aspect of management in mind. Some sections build on the concepts in other, more abstract sections, so you may need to familiarize yourself with multiple sections to understand all the relevant details for your purpose. Everyone should familiarize themselves with the general sections - Base and Miscellaneous.\n");
			wr.write("<P>\n");
			
			// The section list is split over four columns.
			int cycle = tmap.size() / 4;
			int current = 0;
			// cycle is the quarter rounded up: 10 diagrams give 2, then 3 since 8 differs from 10,
			// so the columns hold 3, 3, 3 and 1.
			if ((cycle * 4) != tmap.size()) {
				cycle++;
			}
			wr.write("<TABLE CELLSPACING=10>\n");
			wr.write( "<TR>\n");
			wr.write( "<TD VALIGN=\"TOP\">\n");
			wr.write( "<UL>\n");
			for (java.util.Iterator i2 = tmap.iterator(); i2.hasNext();) {
				// The break comes before writing an entry, so no empty column follows the last
				// one.
				if (current == cycle) {
					wr.write( "</UL>\n");
					wr.write( "</TD>\n");
					wr.write( "<TD VALIGN=\"TOP\">\n");
					wr.write( "<UL>\n");
					current = 0;
				}				
				obj = i2.next();
				dgrm = (CDMDiagram) obj;
				wr.write( "<LI><A HREF=\"./" + dgrm.getFileName() + ".htm\">" + dgrm.getShortName() + "</A>\n");
				current++;
			}
			wr.write("</UL>\n");
			wr.write( "</TD>\n");
			wr.write( "</TR>\n");
			wr.write( "</TABLE>\n");

			// A second table repeats every diagram with its description, written as raw HTML.
			wr.write("<H2>Detailed Descriptions</H2>\n");
			wr.write("<TABLE CELLSPACING=10>\n");
			for (java.util.Iterator i2 = tmap.iterator(); i2.hasNext();) {
				obj = i2.next();
				dgrm = (CDMDiagram) obj;
				wr.write( "<TR>\n");
				wr.write( "<TD VALIGN=\"TOP\" WIDTH=\"120\">\n");
				wr.write( "<A HREF=\"./" + dgrm.getFileName() + ".htm\">" + dgrm.getShortName() + "</A>\n");
				wr.write( "</TD>\n");
				wr.write( "<TD>\n");
				wr.write( dgrm.getDescription() + "\n");
				wr.write( "</TD>\n");
				wr.write( "</TR>\n");
			}
			wr.write("</TABLE>\n");
			generateFooter(wr);
			wr.close();
		}
		catch (Exception e) {
			log.log(Level.SEVERE, "Error generating diagram index.", e);
		}
	}

	public void generateGuidIndex() {
		Iterator i;
		CDMModel model;
		CDMEntity ent2;
		CDMRelationship rel;
		TreeMap tmap = new java.util.TreeMap();
		// Every model with a null link is listed, without an approval filter. The other entity
		// kinds also need approval and a non-dummy flag.
		Enumeration enu = metadata.modelsById.elements();

		while (enu.hasMoreElements()) {
			model = (CDMModel) enu.nextElement();
			if (model.link == null) {
				// Keys are upper-cased GUID strings, so the TreeMap sorts by GUID text, and an
				// entity with the same GUID as an earlier one replaces it.
				tmap.put(model.guid.toString().toUpperCase(), model);
			}

			for (Enumeration enu2 = model.classes.elements(); enu2.hasMoreElements();) {
				ent2 = (CDMEntity) enu2.nextElement();
				if (ent2.link == null && ent2.approvalStatus >= chosenApprovalLevel && !ent2.isDummy) {
					tmap.put(ent2.guid.toString().toUpperCase(), ent2);
				}
			}

			for (Enumeration enu2 = model.interfaces.elements(); enu2.hasMoreElements();) {
				ent2 = (CDMEntity) enu2.nextElement();
				if (ent2.link == null && ent2.approvalStatus >= chosenApprovalLevel && !ent2.isDummy) {
					tmap.put(ent2.guid.toString().toUpperCase(), ent2);
				}
			}

			for (Enumeration enu2 = model.attributes.elements(); enu2.hasMoreElements();) {
				ent2 = (CDMEntity) enu2.nextElement();
				if (ent2.link == null && ent2.approvalStatus >= chosenApprovalLevel && !ent2.isDummy) {
					tmap.put(ent2.guid.toString().toUpperCase(), ent2);
				}
			}

			for (Enumeration enu2 = model.relationships.elements(); enu2.hasMoreElements();) {
				rel = (CDMRelationship) enu2.nextElement();
				if (rel.link == null && rel.approvalStatus >= chosenApprovalLevel && !rel.isDummy) {
					tmap.put(rel.guid.toString().toUpperCase(), rel);
				}
			}

			for (Enumeration enu2 = model.enumerations.elements(); enu2.hasMoreElements();) {
				ent2 = (CDMEntity) enu2.nextElement();
				if (ent2.link == null && ent2.approvalStatus >= chosenApprovalLevel && !ent2.isDummy) {
					tmap.put(ent2.guid.toString().toUpperCase(), ent2);
				}
			}

			// Naming rules come from the metadata-wide table, scanned again for every model; the
			// repeats land on the same keys and add no rows.
			for (Enumeration enu2 = metadata.namingRulesById.elements(); enu2.hasMoreElements();) {
				ent2 = (CDMEntity) enu2.nextElement();
				if (ent2.link == null && ent2.approvalStatus >= chosenApprovalLevel && !ent2.isDummy) {
					tmap.put(ent2.guid.toString().toUpperCase(), ent2);
				}
			}
		}

		String guid;
		i = tmap.keySet().iterator();
		try {
			String fullFileName = this.targetDir + "misc" + File.separator + "$GUIDIndex.htm";
			FileWriter wr = createFile(fullFileName);
			generateHeader(wr, "", "Type-3 GUID Mapping", "", "", 1, "CDM: GUID Mappings", this.external);
			wr.write( "<P>This is a table (ordered alphabetically by the GUID value) that shows the mapping between <A HREF=\"http://www.opengroup.org/dce/info/draft-leach-uuids-guids-01.txt\">IETF Type-3 GUIDs</A> and the names of the\n");
			wr.write( "various entities in the <I>Common Data Model</I> to which they correspond.  The \"type\" of the entity (and therefore\n");
			wr.write( "the namespace used in the generation of the GUID) is given in the center column, with 'C' referring to classes, 'I'\n");
			wr.write( "referring to interfaces, and so on.\n");
			wr.write( "<P>Note that writing the actual hexadecimal values for the GUIDs in your code is dangerous.  Instead, you should use\n");
			wr.write( "Java constants generated by tools related to the <I>Common Data Model</I>.\n");

			wr.write( "<TABLE>\n");
			wr.write( "<TR>\n");
			wr.write( "<TD WIDTH=\"50\" ALIGN=\"CENTER\"><B>GUID</B></TD>\n");
			wr.write( "<TD WIDTH=\"10\" ALIGN=\"CENTER\"><B>Type</B></TD>\n");
			wr.write( "<TD WIDTH=\"40\" ALIGN=\"CENTER\"><B>Model Entity</B></TD>\n");
			wr.write( "</TR>\n");
			
			while (i.hasNext()) {
				guid = (String) i.next();
				CDMEntity ent = (CDMEntity) tmap.get(guid);
				wr.write( "<TR>\n");
				wr.write( "<TD WIDTH=\"50\" ALIGN=\"LEFT\">" + guid + "</TD>\n");
				// shortTypeName decides both the Type column and the directory of the link.
				wr.write( "<TD WIDTH=\"10\" ALIGN=\"CENTER\">" + ent.shortTypeName() + "</TD>\n");
				// Only classes that are not relationship classes get a class link.
				if (ent.shortTypeName().equals("C") && !((CDMClass)ent).isRalationShipClass()) {
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\"><A HREF=\"../classes/" + ent.name + ".htm\">" + ent.fullName() + "</A></TD>\n");
				} else if (ent.shortTypeName().equals("I")) {
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\"><A HREF=\"../interfaces/" + ent.name + ".htm\">" + ent.fullName() + "</A></TD>\n");
				} else if (ent.shortTypeName().equals("A")) {
					// Attribute links go through the defining type's directory, as on class pages.
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\"><A HREF=\"../" + ((CDMAttribute)ent).definingRootDir() + "/" + ((CDMAttribute)ent).definingType.name + "/" + ent.name + ".htm\">" + ent.fullName() + "</A></TD>\n");
				} else if (ent.shortTypeName().equals("R")) {
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\"><A HREF=\"../relationships/" + ent.name + ".htm\">" + ent.fullName() + "</A></TD>\n");
				} else if (ent.shortTypeName().equals("E")) {
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\"><A HREF=\"../datatypes/" + ent.name + ".htm\">" + ent.fullName() + "</A></TD>\n");
				} else if (ent.shortTypeName().equals("M")) {
					// "M" entries link a misc page named after the entity.
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\"><A HREF=\"../misc/" + ent.name + ".htm\">" + ent.fullName() + "</A></TD>\n");
				} else if (ent.shortTypeName().equals("N") == true) {
					// Naming rule pages are named package/policy_name, so two rules with the same
					// name under different policies link to different files.
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\"><A HREF=\"../namingrules/" + ((CDMNamingRule)ent).getName() + ".htm\">" + ent.fullName() + "</A></TD>\n");
				} else {
					// Types without a known page directory, and relationship classes, are listed without a link.
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\">" + ent.fullName() + "</TD>\n");
				}
				wr.write( "</TR>\n");
			}
			
			wr.write("</TABLE>\n");
			generateFooter(wr);
			wr.close();
		} catch (IOException e) {
			log.log(Level.SEVERE, "Error generating GUID index.", e);
		}
	}


  //--------------------------------------------------------------------------------------
  // Overview page
  //--------------------------------------------------------------------------------------
  public void generateOverview()
  {
    try
    {
      // Writes misc/CDM.htm, the same file generateMiscFile writes for a CDM section.
      // generateFiles runs after generateMisc, so this version remains.
      FileWriter writer = createFile(targetDir+"misc"+File.separator+"CDM.htm");
      generateHeader(writer,"","Overview","","",1,"CDM: Overview",external);
	  writer.write("<TABLE WIDTH=\"700\">\n");
      writer.write("<TR>\n");
      writer.write("<TD>\n");
	  writer.write("<P>This diagram presents an abstract overview of the main sections of the <I>Common Data Model</I>.\n");
      writer.write("The important thing to understand from this diagram is what subsections exist in the CDM.  Once you find a subsection\n");
      writer.write("that is interesting, click on it and a more detailed explanation of that section will be displayed, from which you can even dig deeper and\n");
      writer.write("investigate specific classes, interfaces, attributes, and relationships.\n");
      // The image and the map sit in misc beside the page. Each area is a fixed rectangle on that
      // image linking to a section page in misc.
      writer.write("<IMG ALIGN=\"CENTER\" SRC=\"./CDM.jpg\" ISMAP usemap=\"#CDM\" style=\"border-style:none\">\n");
      writer.write("<map id=\"CDM\" name=\"CDM\">\n");

      writer.write("<area shape=\"rect\" alt=\"\" coords=\"157,38,214,63\" href=\"../misc/core.Core.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"237,103,302,129\" href=\"../misc/dev.Devices.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"88,153,160,180\" href=\"../misc/net.acl.Security.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"368,150,444,178\" href=\"../misc/phys.Physical.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"61,248,160,271\" href=\"../misc/app.Applications.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"214,256,264,280\" href=\"../misc/app.web.Web_Infrastructure.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"319,227,406,249\" href=\"../misc/net.Networking.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"362,259,427,284\" href=\"../misc/net.vip.Virtual_IP.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"185,294,245,317\" href=\"../misc/app.web.apache.Apache.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"257,318,286,335\" href=\"../misc/app.web.iis.IIS.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"205,340,263,361\" href=\"../misc/app.web.iplanet.IPlanet.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"38,338,119,363\" href=\"../misc/app.db.Databases.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"87,368,142,389\" href=\"../misc/app.db.oracle.Oracle.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"73,400,116,421\" href=\"../misc/app.db.db2.DB2.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"134,411,189,429\" href=\"../misc/app.db.sybase.Sybase.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"103,446,178,469\" href=\"../misc/app.db.mssql.MS_SQL_Server.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"258,421,309,444\" href=\"../misc/app.j2ee.J2EE.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"234,470,315,495\" href=\"../misc/app.j2ee.websphere.WebSphere.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"320,462,386,481\" href=\"../misc/app.j2ee.weblogic.WebLogic.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"279,504,330,525\" href=\"../misc/app.j2ee.jboss.JBoss.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"40,497,93,518\" href=\"../misc/app.lotus.Lotus.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"114,557,171,580\" href=\"../misc/admin.Administration.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"440,494,507,516\" href=\"../misc/meta.Metadata.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"305,22,372,46\" href=\"../misc/process.Process.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"306,58,346,80\" href=\"../misc/process.itil.ITIL.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"359,50,405,72\" href=\"../misc/soa.Web_Services.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"388,563,451,585\" href=\"../misc/storage.Storage.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"418,370,459,389\" href=\"../misc/sys.zOS.zSeries_And_zOS.htm\" title=\"\" />");
      // Two areas lead to the same section page.
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"244,208,305,221\" href=\"../misc/sys.zOS.zSeries_And_zOS.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"216,177,334,195\" href=\"../misc/sys.Computer_System.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"349,334,477,356\" href=\"../misc/sys.Operating_System.htm\" title=\"\" />");
      
      // Clicks outside the listed rectangles lead nowhere.
      writer.write("<area shape=\"default\" nohref=\"nohref\" alt=\"\" />\n");
      writer.write("</map>\n");
      
      writer.write("</TD>\n");
      writer.write("</TR>\n");
      writer.write("</TABLE>\n");
      generateFooter(writer);
      writer.close();
    }
    catch (IOException e)
    {
      log.log(Level.SEVERE,"Error generating overview.",e);
    }
  }

  //--------------------------------------------------------------------------------------
  // Write the various sections of the entity to the file
  //--------------------------------------------------------------------------------------
  public void generateApprovalStatus(CDMEntity element, int depth, FileWriter writer)
  {
    try
    {
      // Internal pages only; external pages show no approval status.
      if (!external)
      {
        writer.write("<!--===================-->\n");
        writer.write("<!--  Approval Status  -->\n");
        writer.write("<!--===================-->\n");
        writer.write("<DIV CLASS=status>\n");
        // The link climbs one level above the page's depth prefix to reach docs. The text is
        // CDMDefs.ApprovalToString of the entity's status.
        writer.write("<P>Approval&nbsp;Status:&nbsp;<A HREF=\""+dirPrefix(depth)+"../docs/ApprovalLevels.htm\">"+CDMDefs.ApprovalToString(element.approvalStatus)+"</A>\n");
        writer.write("</DIV>\n");
      }
    }
    catch (IOException e)
    {
      log.log(Level.SEVERE,"Error generating approval status.",e);
    }
  }
  
  public void generateDescription(CDMEntity element, FileWriter writer)
  {
    try
    {
      String desc = element.comment;
      // A null or blank comment produces no section; otherwise the comment is written untrimmed as
      // raw HTML.
      if (desc != null && desc.trim().length() > 0)
      {
        writer.write("<!--==============-->\n");
        writer.write("<!--  Description  -->\n");
        writer.write("<!--==============-->\n");
        writer.write("<DIV CLASS=description>\n");
        writer.write("<P>"+element.comment+"\n");
        writer.write("</DIV>\n");
      }
    }
    catch (IOException e)
    {
      log.log(Level.SEVERE,"Error generating description.",e);
    }
  }

  
  //--------------------------------------------------------------------------------------
  // File creation that automatically creates directory structure when necessary
  //--------------------------------------------------------------------------------------
  
  // this routine creates the named file, first creating any parent directories
  // that do not already exist.  Returns null if the file cannot be opened.
  public FileWriter createFile(String fileName)
  {
    FileWriter writer = null;
    try
    {
      File file = new File(fileName);
      // Parents are checked only when the file is new. An existing file is truncated by the
      // FileWriter below.
      if (!file.exists())
      {
        // getParent is non-null for every path built from a targetDir ending in a separator, which
        // initialize ensures.
        File parent = new File(file.getParent());
        if (!parent.exists())
          parent.mkdirs();
      }
      writer = new FileWriter(file);
    }
    catch (IOException e)
    {
      log.log(Level.SEVERE,"Error generating file.",e);
    }
    return writer;
  }

  //--------------------------------------------------------------------------------------
  // Write the download index page
  //--------------------------------------------------------------------------------------
  public void generateDownloadIndex()
  {
    try
    {
      // Written to files/index.htm, the Downloads link target in every header. The text and both
      // archive links are fixed, and the archives themselves are not produced here.
      FileWriter writer = createFile(targetDir+"files"+File.separator+"index.htm");
      generateHeader(writer,"","Downloads","","",1,"CDM: Downloads",external);	
      writer.write("<p>Because the <i>Common Data Model</i>\n");
      writer.write("is based on UML, it can be used both as an integral part of your product\n");
      writer.write("development (providing class or relationship definitions directly) or can be\n");
      writer.write("processed by tools to provide files that make your final product easier to\n");
      writer.write("package.\n");
      writer.write("<p>At the current time we provide the input file to Rational\n");
      writer.write("XDE, as well as a copy of this website that you can download to your\n");
      writer.write("computer and an example XML schema that can be used to load information\n");
      writer.write("into the CMDB using the Discovery Library.");
      writer.write("\n");
      
      
      writer.write("<h2>Model File</h2>\n");
      writer.write("<p><a href=\"../files/CDM.zip\">CDM.zip</a>\n");
      writer.write("<p>This file contains the main input file for the Rational XDE product, along with a set ");
      writer.write("of package files that must be extracted into a subdirectory called \"XDE Model\".   This model can ");
      writer.write("also be used with Rational Software Modeler and Rational Software Architect by importing it and translating ");
      writer.write("it from the XDE format.");
      
      writer.write("<h2>Web Site</h2>\n");
      writer.write("<p><a href=\"../files/CDMWebsite.zip\">CDMWebsite.zip</a>\n");
      writer.write("<p>A ZIP file containing the contents of this website, for downloading to your computer.\n");
      
      generateFooter(writer);
      writer.close();
    }
    catch (IOException e)
    {
      log.log(Level.SEVERE,"Error generating download index.",e);
    }
  }

  //--------------------------------------------------------------------------------------
  // Detail pages for entities
  //--------------------------------------------------------------------------------------


  private void writeEpilog(FileWriter writer, CDMEntity entity)
  {
    try
    {
      // dir names the group used in the constant line; entity kinds not listed leave it empty.
      String dir = "";
      // The checks run in this order, so an entity matching several types takes the first group.
      if (entity instanceof CDMClass)
    	dir = "CDMClasses";
      else if (entity instanceof CDMInterface)
    	dir = "CDMInterfaces";
      else if (entity instanceof CDMAttribute)
    	dir = "CDMAttributes";
      else if (entity instanceof CDMRelationship)
    	dir = "CDMRelationships";
      else if (entity instanceof CDMEnumeration)
      	dir = "CDMEnumerations";
      else if (entity instanceof CDMNamingRule)
      	dir = "CDMNamingRule";
      
      writer.write("<!--==========-->\n");
      writer.write("<!--  Footer  -->\n");
      writer.write("<!--==========-->\n");
      writer.write("<DIV CLASS=footer>\n");
      // definingModel and guid must be set on every entity passed in.
      writer.write("<BR>Defining Model: "+entity.definingModel.name+"\n");
      if (entity.label != null)
        writer.write("<BR>Translatable Label: "+entity.label+"\n");
      writer.write("<BR>Applicable Namespace: "+entity.applicableNamespace()+"\n");
      // The GUID is upper-cased, the same form used as keys in the GUID index.
      writer.write("<BR>Corresponding Type 3 GUID: "+entity.guid.toString().toUpperCase()+"\n");
      // Naming rules use getName and other entities their name, with '/' turned into '.', so a
      // class "core/Disk" ends in ".CDMClasses.core.Disk".
      if (entity instanceof CDMNamingRule)
      {
        CDMNamingRule nr = (CDMNamingRule)entity;
        writer.write("<BR>Java constant: com.ibm.cdm."+dir+"."+nr.getName().replace('/','.')+"\n");
      }
      else
        writer.write("<BR>Java constant: com.ibm.cdm."+dir+"."+entity.name.replace('/','.')+"\n");
      writer.write("</DIV>\n");
    }
    catch (IOException e)
    {
      log.log(Level.SEVERE,"Error generating epilog.",e);
    }
  }

  //--------------------------------------------------------------------------------------
  // Misc functionality shared by several methods
  //--------------------------------------------------------------------------------------
  
  private boolean builtInType(String type)
  {
	  if (type.equals("Int"))
	  {
		  String normalized = "Integer";
	  }
	
  	// Case-sensitive match against a fixed set of base type names. "Int" is not in the set, which
  	// is why datatypeRef rewrites it first.
  	if (type.equals("String"))
      return true;
  	if (type.equals("Integer"))
      return true;
  	if (type.equals("Short"))
      return true;
  	if (type.equals("Long"))
      return true;
  	if (type.equals("Datetime"))
      return true;
  	if (type.equals("Float"))
      return true;
  	if (type.equals("Real"))
      return true;
  	if (type.equals("GUID"))
      return true;
  	if (type.equals("Boolean"))
      return true;
  	if (type.equals("Enum"))
      return true;
  	if (type.equals("Double"))
      return true;
  	return false;
  }
  
  private String datatypeRef(CDMDatatype datatype, int depth)
  {
  	// Returns "" on failure, so the caller writes an empty HREF.
  	String result = "";
    if (datatype != null)
    {
      // Enumerations link to their own page in datatypes and class references to the class page;
      // anything else links to a primitive page named by its trimmed base type.
      if (datatype instanceof CDMEnumeration)
      	result = dirPrefix(depth)+"datatypes/"+datatype.name.trim()+".htm";
      else if (datatype.baseType.equals("Class"))
        result = dirPrefix(depth)+"classes/"+datatype.name.trim()+".htm";
      else
      {
    	// treat "Int" as "Integer"
  	    if (datatype.baseType.equals("Int"))
  		  datatype.baseType = "Integer";
  		
    	// The "Int" rewrite just above changes the shared datatype object itself, so later readers
    	// of baseType see "Integer".
    	if (builtInType(datatype.baseType.trim()))
          result = dirPrefix(depth)+"datatypes/"+datatype.baseType.trim()+".htm";
        else
          log.severe("Unknown datatype "+datatype.baseType+" encountered");
      }
    }
    else
      log.severe("Error: Null datatype passed to datatypeRef() in web site generator");
    return result;
  }
  
  // place the model elements in a view sorted by their short name,
  // grouping classes with the same shortname together.  Relationship
  // classes are left out when the caller asks for it.  Don't clutter
  // the display with dummy place holder entries either
  private TreeMap buildIndex(Hashtable elements, boolean excludeRelationshipClasses)
  {
    TreeMap sortedMap = new TreeMap();
    Enumeration e = elements.elements();
    while (e.hasMoreElements())
    {
      CDMEntity entity = (CDMEntity)e.nextElement();
      // Keeps approved, non-dummy entities, and drops relationship classes when the caller asks.
      if ((entity.approvalStatus >= chosenApprovalLevel) && !entity.isDummy &&
    	  !(excludeRelationshipClasses && (entity instanceof CDMClass) && ((CDMClass)entity).isRalationShipClass()))
      {
    	// Classes go through addClass grouping. Others are keyed "<shortname> <qualifiedName>", so
    	// two entities with one short name both stay.
    	if (entity instanceof CDMClass)
    	  addClass(sortedMap,(CDMClass)entity);
    	else
    	  sortedMap.put(entity.shortname()+" "+entity.qualifiedName(),entity);
      }
    }
    return sortedMap;
  }
  
  private void addClass(TreeMap sortedMap, CDMClass thisC)
  {
    // The key is the exact short name, so the TreeMap sorts case-sensitively, with upper-case
    // initials before lower-case ones. Classes sharing a short name collect in one Vector in the
    // order the table yields them.
    String sn = thisC.shortname();
    Vector entries = (Vector)sortedMap.get(sn);
    if (entries == null)
    {
      entries = new Vector();
      sortedMap.put(sn,entries);
    }
    entries.add(thisC);
  }
}
