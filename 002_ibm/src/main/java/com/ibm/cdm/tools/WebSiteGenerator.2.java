package com.ibm.cdm.tools;

import java.io.File;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Site generator.
 *
 */
public class WebSiteGenerator extends Generator {

  //////////////////
  // Data
  //////////////////
  
  private final Logger log;
  
  /** Option: whether to generate a site for external audiences */
  public boolean external = false;
  
  /** Option: whether to warn about classes not referenced in any diagram */
  public boolean showorphans = true;
  
  /** Option: distribution directory name */
  public String targetDir = DEFAULT_TARGET_DIR;
  
  
  /////////////
  // Methods
  /////////////

  /**
   * Generate an index page.
   *
   */
  public void generateIndex(Hashtable entities, String kind, String title, boolean multiColumn)
  {
    final String CLASSES = "classes";
    final String RELATIONSHIPS = "relationships";

    // Any kind other than the two constants gets neither the relationship preamble nor class
    // handling in buildIndex.
    boolean doRelns = kind.equals(RELATIONSHIPS);
    boolean doClasses = kind.equals(CLASSES);
    
    try {
      // targetDir is joined without a separator, so it has to end with one.
      FileWriter output = createFile(targetDir + kind + File.separator + "$index.htm");
      generateHeader(output, "", "", title, "", 1, "CDM: " + title, this.external);
      if (doRelns) {
        output.write("<P>This is an alphabetical list of the relationships defined in the Common Data Model.  <I>Relationships</I> represent\n");
        output.write("the semantic meaning of the association between two classes, and all associations that share the same\n");
        output.write("meaning are grouped together into the same relationship.   Also, because meaning can be refined, relationships\n");
        output.write("form a derivation hierarchy, that can be viewed <A HREF=\"./$hierarchy.htm\">here</A>.\n");
      }
      // TreeMap iterates in key order, so the index comes out sorted. Each value is a Vector of
      // CDMClass, a CDMAttribute, or another CDMEntity.
      TreeMap ents = buildIndex(entities, doClasses);

      Set elements = ents.keySet();
      int numElements = elements.size();
      int listSize = numElements;
      int count = 0;
      if (multiColumn) {
        // Each column holds listSize + 1 entries because the break comes only when count exceeds
        // listSize. For example, 10 entries give listSize 3 and columns of 4, 4 and 2. Fewer than
        // 3 entries give listSize 0 and one entry per column.
        listSize = elements.size() / 3;
        output.write("<TABLE BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n");
        output.write("<TR>\n");
        output.write("<TD VALIGN=\"TOP\">\n");
      }
      output.write("<UL>\n");
      for (Iterator i = elements.iterator(); i.hasNext(); ) {
        String itemName = (String)i.next();
        Object item = ents.get(itemName);
        if (item instanceof Vector) {
          Vector list = (Vector)item;
          for (int j = 0; j < list.size(); j++) {
            CDMClass c = (CDMClass)list.elementAt(j);
            String collapsedStyle = "";
            String namingRule = "";
            // Marks classes that are abstract or have no naming policy.
            if (c.getNamingPolicy() == null || c.isAbstract) {
              namingRule = "(&#x25cb;)  ";
            }
            // Several classes can share one index key. Only then is the package name added, so the
            // entries can be told apart.
            if (list.size() > 1)
              output.write("<LI><A HREF=\"./" + c.name + ".htm\">" + namingRule + c.shortname() + "</A> from (" + c.pkg.name + ")\n");
            else
              output.write("<LI><A HREF=\"./" + c.name + ".htm\">" + namingRule + c.shortname() + "</A>\n");
          }
        }
        else if (item instanceof CDMAttribute) {
          CDMAttribute attr = (CDMAttribute)item;
          output.write("<LI><A HREF=\"../" + attr.definingRootDir() + "/" + attr.definingType.name + "/" + attr.name + ".htm\">" + attr.name + "</A>   (from " + attr.definingType.name + ")\n");
        }
        else {
          // Any other value must be a CDMEntity. Otherwise the cast throws and the page stops
          // here.
          CDMEntity e = (CDMEntity)item;
          output.write("<LI><A HREF=\"./" + e.name + ".htm\">" + e.shortname() + "</A>\n");
        }

        count++;
        if (multiColumn && count > listSize) {
          output.write("</UL>\n");
          output.write("</TD>\n");
          output.write("<TD VALIGN=\"TOP\">\n");
          output.write("<UL>\n");
          count = 0;
        }
      }
      if (!doRelns)
        output.write("</UL>\n");
        
      if (multiColumn) {
        output.write("</TD>\n");
        output.write("</TR>\n");
        output.write("</TABLE>\n");
      }
      generateFooter(output);
      output.close();
    }
    catch(Exception e)
    {
      // Errors are logged, not rethrown. The page may be left incomplete, and the caller carries
      // on with other pages.
      log.log(Level.SEVERE, "Error generating indexes.", e);
    }
  }

  /**
   * Generate a class definition.
   *
   */
  public void generateClass(CDMClass cls)
  {
    // Classes below the chosen approval level, and dummy classes, get no page.
    if (cls.approvalStatus < this.chosenApprovalLevel)
      return;
    if (cls.isDummy)
      return;

    try {
      FileWriter output = createFile(targetDir + "classes" + File.separator + cls.name + ".htm");

      // One level deeper than the class's nesting level. dirPrefix is given this level for every
      // link on the page.
      int contentLevel = cls.nestingLevel + 1;
      if (cls.isAbstract)
        generateHeader(output, "Abstract Class", ": <I>", cls.name, "</I>", contentLevel, "CDM Class: " + cls.name, this.external);
      else if (cls.isAssociationClass)
        generateHeader(output, "Association Class", ": <I>", cls.name, "</I>", contentLevel, "CDM Class: " + cls.name, this.external);
      else
        generateHeader(output, "Class", ": <I>", cls.name, "</I>", contentLevel, "CDM Class: " + cls.name, this.external);
      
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
      
      if (cls.parent == null) {
        output.write(cls.name + "\n");
      }
      else {
        // Need to go up the tree to draw the pretty lines.
        // Start by getting all the classes.
        
        Vector allClasses = new Vector();
        // Walks the whole parent chain, from cls at index 0 up to the root at the last index.
        // Ancestors below the chosen approval level are left out of the drawing, but the walk
        // carries on past them. cls itself always qualifies because of the check at the top of the
        // method.
        CDMClass tmp = cls;
        while (tmp != null) {
          if (tmp.approvalStatus >= this.chosenApprovalLevel)
            allClasses.add(tmp);
          tmp = (CDMClass)tmp.parent;
        }
        // Now really generate...
        int spaces = 0;
        int last = allClasses.size()-1;
        // Ancestors are drawn root first, each "+--" branch 4 columns further right. With root R,
        // parent A and the class C, R starts at column 0, A's "+--" at column 1 and C's at column
        // 5. Each " |" line puts its bar where the next branch begins.
        for (int i = last; i >= 0; i--) {
          CDMClass rc = (CDMClass)allClasses.elementAt(i);
          String collapsedStyle = "";
          String namingRule = "";
          if (rc.getNamingPolicy() == null || rc.isAbstract) {
            namingRule = "(&#x25cb;)";
          }
          // Index 0 is the class being documented, so it is printed without a link. If no ancestor
          // qualifies, it is the only entry and prints as "+--" and its name at column 0.
          if (i == 0) {
            for (int j = 0; j < spaces-3; j++)
              output.write(" ");
            output.write("+--" + namingRule + rc.name + "\n");
          }
          else {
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
          spaces += 4;
        }
      }
      output.write("</PRE>\n");
      
      if (!cls.children.isEmpty()) {
        boolean empty = true;
        
        TreeMap children = new TreeMap();
      
        Enumeration e = cls.children.elements();
        while (e.hasMoreElements()) {
          CDMClass child = (CDMClass)e.nextElement();
          
          if (child.approvalStatus < this.chosenApprovalLevel)
            continue;
            
          // The heading is written once, before the first approved child. With no approved child,
          // nothing is written.
          if (empty) {
            output.write("<P><A name=\"Subclasses\">Direct Subclasses</A>\n");
            output.write("<P>\n");
          }
          
          // Keys are upper-cased short names, so the list is sorted ignoring case. When two
          // children have the same key, only the later one is kept.
          children.put(child.shortname().toUpperCase(), child);
          empty = false;
        }
        boolean first = true;
        for (Iterator i = children.keySet().iterator(); i.hasNext(); ) {
          String s = (String)i.next();
          CDMClass child = (CDMClass)children.get(s);
          String name = child.name;
          if (!first)
            output.write(", ");
          output.write("<A HREF=\"" + dirPrefix(contentLevel) + "classes/" + name + ".htm\">" + child.shortname() + "</A>");
          first = false;
        }

        if (!first)
          output.write("\n");
      }
      output.write("</DIV>\n");
      output.write("</DIV>\n");

      //----------------------
      // Attributes block
      
      Vector attrs = new Vector();
      this.metadata.getOrderedAttributesForClass(cls, attrs, true);
      // The table and its header open lazily on the first approved attribute. A class whose
      // attributes are all filtered out gets only the marker comment.
      if (attrs.size() > 0) {
        boolean first = true;

        output.write("<!--==============-->\n");
        output.write("<!--  Attributes  -->\n");
        output.write("<!--==============-->\n");

        for (int i = 0; i < attrs.size(); i++) {
          CDMMetadata.Characteristic c = (CDMMetadata.Characteristic)attrs.elementAt(i);
          CDMAttribute attrib = (CDMAttribute)c.entity;
          CDMDatatype datatype = attrib.datatype;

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
          // The "Included By" link goes to the classes or interfaces directory, depending on which
          // kind of type contributed the attribute.
          String typepfx = (t instanceof CDMClass) ? "classes/" : "interfaces/";

          output.write("  <TR>\n");

          output.write("    <TD CLASS=attrentry><A HREF=\"" + dirPrefix(contentLevel) + attrib.definingRootDir() + "/" + attrib.definingType.name + "/" + attrib.name + ".htm\">" + attrib.name + "</A>");
          if (attrib.implicit)
             output.write("&nbsp;(<A HREF=\"" + dirPrefix(contentLevel) + "relationships/" + attrib.implicitAssoc.relationshipName() + ".htm\">" + attrib.implicitAssoc.relationshipName() + "</A>)");
          if (attrib.readOnly)
            output.write("&nbsp;(read-only)");
          output.write("</TD>\n");
          if (datatype != null) {
            if (datatype.baseType.equals("Class")) {
              // Strip off the package name and ref to the class
              String cname = datatype.name.substring(datatype.name.lastIndexOf('/')+1);
              output.write("    <TD CLASS=attrentry><A HREF=\"" + datatypeRef(datatype, contentLevel) + "\">" + cname + "</A></TD>\n");
            }
            else {
              output.write("    <TD CLASS=attrentry><A HREF=\"" + datatypeRef(datatype, contentLevel) + "\">" + datatype.name + "</A></TD>\n");
            }
          }
          else {
            output.write("    <TD CLASS=attrentry>(unknown)</TD>\n");
          }
          output.write("    <TD CLASS=attrentry><A HREF=\"" + dirPrefix(contentLevel) + typepfx + t.name + ".htm\">" + t.shortname() + "</A></TD>\n");
          output.write("  </TR>\n");

          first = false;
          // Counts only attributes that passed the approval filter. It is added to and never reset
          // here.
          cls.numattrs += 1;
        }
        if (!first) {
          output.write("</TABLE>\n");
          output.write("</DIV>\n");
          output.write("</DIV>\n");
        }
      }
      
      //---------------------------
      // Interfaces Implemented block
      
      Vector interfaces = new Vector();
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
          // Same choice of directory as for attributes, based on the type that brought in the
          // interface.
          String typepfx = (t instanceof CDMClass) ? "classes/" : "interfaces/";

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
        
        if (source.size() > 0) {
          boolean first = true;
          for (int i = 0; i < source.size(); i++) {
            CDMMetadata.Characteristic chs = (CDMMetadata.Characteristic)source.elementAt(i);
            CDMAssociation assoc = (CDMAssociation)chs.entity;
            CDMRelationship r = assoc.relationship;
            // When cls is the source, participant 1 is the other end. Cardinality 0 is written
            // beside cls and cardinality 1 beside the other type.
            CDMType t = (CDMType)assoc.participant[1].type;
            String typepfx = (t instanceof CDMClass) ? "classes/" : "interfaces/";
            CDMType t1 = chs.container;
            String typepfx1 = (t1 instanceof CDMClass) ? "classes/" : "interfaces/";

            // A row is shown only if both the relationship and the other end reach the chosen
            // approval level.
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
            output.write("    <TD CLASS=relnentry>" + cls.shortname() + assoc.cardinalityToString(0) + " <A HREF=\"" + dirPrefix(contentLevel) + "relationships/" + r.name + ".htm\">" + r.name + "</A> <A HREF=\"" + dirPrefix(contentLevel) + typepfx + t.name + ".htm\">" + t.shortname() + "</A>" + assoc.cardinalityToString(1) + "</TD>\n");
            output.write("    <TD CLASS=relnentry><A HREF=\"" + dirPrefix(contentLevel) + typepfx1 + t1.name + ".htm\">" + t1.shortname() + "</A></TD>\n");
            output.write("  </TR>\n");

            first = false;
            // Keyed by relationship name, so a relationship reached through several associations
            // is counted once.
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
            // Mirror of the source case: participant 0 is the other end, and cardinality 0 is
            // written beside it.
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
        // Assigned, not added to, and only when the class has any associations. It counts the
        // distinct relationships whose rows were actually written.
        cls.numrelns = rnships.size();

        output.write("</DIV>\n");
        output.write("</DIV>\n");
      }
      
      //---------------------------
      // Naming Rules block

      if (cls.getNamingPolicy() != null) {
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
        // Only a warning; the page is still completed.
        log.warning("Class " + cls.name + " not referenced in any diagrams on website");
      }
      
      // The epilog follows all sections and must come before the footer.
      writeEpilog(output, cls);

      generateFooter(output);
      output.close();
    }
    catch(Exception e)
    {
      // As with the index, a failure is only logged, and generation of other classes continues.
      log.log(Level.SEVERE, "Error generating class.", e);
    }
  }
  
}
