package com.ibm.cdm.tools;
import com.ibm.cdm.CDMDefs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WebSiteGenerator extends Generator
{
  
  //--------------------------------------------------------------------------------------
  // External switches controlling processing
  //--------------------------------------------------------------------------------------

  public String targetDir = DEFAULT_TARGET_DIR;
  /**
   * False builds the work-in-progress site, which also shows approval status. True builds the
   * published site.
   */
  public boolean external = false;  // are we building work in progress or an published site?
  
  private final Logger log;

  //--------------------------------------------------------------------------------------
  // Overview page
  //--------------------------------------------------------------------------------------
  public void generateOverview()
  {
    try
    {
      // targetDir is concatenated directly, so it must end with a path separator.
      FileWriter writer = createFile(targetDir+"misc"+File.separator+"CDM.htm");
      generateHeader(writer,"","Overview","","",1,"CDM: Overview",external);
	  writer.write("<TABLE WIDTH=\"700\">\n");
      writer.write("<TR>\n");
      writer.write("<TD>\n");
	  writer.write("<P>This diagram presents an abstract overview of the main sections of the <I>Common Data Model</I>.\n");
      writer.write("The important thing to understand from this diagram is what subsections exist in the CDM.  Once you find a subsection\n");
      writer.write("that is interesting, click on it and a more detailed explanation of that section will be displayed, from which you can even dig deeper and\n");
      writer.write("investigate specific classes, interfaces, attributes, and relationships.\n");
      // The area coordinates are pixel rectangles on CDM.jpg and must be changed whenever that
      // image is redrawn. Two areas lead to the same zSeries page.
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
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"244,208,305,221\" href=\"../misc/sys.zOS.zSeries_And_zOS.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"216,177,334,195\" href=\"../misc/sys.Computer_System.htm\" title=\"\" />");
      writer.write("<area shape=\"rect\" alt=\"\" coords=\"349,334,477,356\" href=\"../misc/sys.Operating_System.htm\" title=\"\" />");
      
      // The default area with nohref makes clicks outside every rectangle do nothing.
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
      // Errors are logged and not rethrown, so generation continues and a partly written page may
      // remain.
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
      // Approval status is shown only on work-in-progress builds and never on an external site.
      if (!external)
      {
        writer.write("<!--===================-->\n");
        writer.write("<!--  Approval Status  -->\n");
        writer.write("<!--===================-->\n");
        writer.write("<DIV CLASS=status>\n");
        writer.write("<P>Approval&nbsp;Status:&nbsp;<A HREF=\""+dirPrefix(depth)+"../docs/ApprovalLevels.htm\">"+CDMDefs.ApprovalToString(element.approvalStatus)+"</A>\n");
        writer.write("</DIV\n");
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
      // The section is left out when the comment is null or only whitespace. The comment is
      // written as-is, so any HTML inside it is rendered as markup.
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
      // Missing parent directories are created only when the target file does not exist yet.
      if (!file.exists())
      {
        File parent = new File(file.getParent());
        if (!parent.exists())
          parent.mkdirs();
      }
      // FileWriter truncates an existing file and writes in the platform default encoding.
      writer = new FileWriter(file);
    }
    catch (IOException e)
    {
      log.log(Level.SEVERE,"Error generating file.",e);
    }
    // Null when the file could not be opened; the error has already been logged.
    return writer;
  }

  //--------------------------------------------------------------------------------------
  // Write the download index page
  //--------------------------------------------------------------------------------------
  public void generateDownloadIndex()
  {
    try
    {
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
      // Names the constants class for each entity kind, for the Java constant line below; any
      // other kind leaves it empty.
      String dir = "";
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
      // definingModel and guid must be set on every entity; only label is optional.
      writer.write("<BR>Defining Model: "+entity.definingModel.name+"\n");
      if (entity.label != null)
        writer.write("<BR>Translatable Label: "+entity.label+"\n");
      writer.write("<BR>Applicable Namespace: "+entity.applicableNamespace()+"\n");
      writer.write("<BR>Corresponding Type 3 GUID: "+entity.guid.toString().toUpperCase()+"\n");
      // Naming rules take their name from getName() rather than the name field. Slashes become
      // dots, e.g. a class named "a/b" gives com.ibm.cdm.CDMClasses.a.b.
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
	
  	// Matching is exact and case-sensitive, so "Int" or "string" returns false here; datatypeRef
  	// maps "Int" to "Integer" before calling.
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
  	String result = "";
    if (datatype != null)
    {
      // Enumerations are tested first and link by their own name, not their base type. Base type
      // "Class" links to the classes directory.
      if (datatype instanceof CDMEnumeration)
      	result = dirPrefix(depth)+"datatypes/"+datatype.name.trim()+".htm";
      else if (datatype.baseType.equals("Class"))
        result = dirPrefix(depth)+"classes/"+datatype.name.trim()+".htm";
      else
      {
    	// treat "Int" as "Integer"
  	    if (datatype.baseType.equals("Int"))
  		  datatype.baseType = "Integer";
  		
    	// The lookup and the file name both use the trimmed base type, e.g. " Long " links to
    	// datatypes/Long.htm. An unknown base type is logged and leaves the result as the empty
    	// string, as does a null datatype.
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
    // Keys sort in String natural order, which is case-sensitive, so uppercase names come before
    // lowercase ones.
    TreeMap sortedMap = new TreeMap();
    Enumeration e = elements.elements();
    while (e.hasMoreElements())
    {
      CDMEntity entity = (CDMEntity)e.nextElement();
      // An entity is listed only if its approval status is at least chosenApprovalLevel and it is
      // not a dummy. Relationship classes are dropped only when excludeRelationshipClasses is set.
      if ((entity.approvalStatus >= chosenApprovalLevel) && !entity.isDummy &&
    	  !(excludeRelationshipClasses && (entity instanceof CDMClass) && ((CDMClass)entity).isRalationShipClass()))
      {
    	// Classes are grouped in a Vector under their bare short name, while every other entity is
    	// keyed by short name, a space, then its qualified name. Other entities that share a short
    	// name therefore still get separate entries and sort next to each other. The map's values
    	// are mixed, a Vector for classes and a CDMEntity otherwise, so readers of the index must
    	// check the type.
    	if (entity instanceof CDMClass)
    	  addClass(sortedMap,(CDMClass)entity);
    	else
    	  sortedMap.put(entity.shortname()+" "+entity.qualifiedName(),entity);
      }
    }
    return sortedMap;
  }
  
  /**
   * Appends the class to the Vector stored under its short name, creating the Vector on first use,
   * so classes keep their enumeration order within one short name.
   */
  private void addClass(TreeMap sortedMap, CDMClass thisC)
  {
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
