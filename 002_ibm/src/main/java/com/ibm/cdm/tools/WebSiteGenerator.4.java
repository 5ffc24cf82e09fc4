package com.ibm.cdm.tools;

import com.ibm.cdb.guid.Guid;

import java.io.File;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes the HTML pages of the CDM web site under targetDir: one page per approved attribute, one
 * per approved relationship, and the relationship hierarchy page. An item is shown when its
 * approvalStatus is at least chosenApprovalLevel. The same test is applied to enumeration values,
 * using types, child relationships and association ends.
 */
public class WebSiteGenerator extends Generator

{

// ----------------------------------------------------------- Data Definitions

  private final Logger log;

  /** Name of target directory (output) */

  public String targetDir = WebSiteGenerator.DEFAULT_TARGET_DIR;

  /** True if we are building the external version of the web site */

  public boolean external = false;

  // Show warnings about orphan diagrams and entities, or not?

  public boolean showorphans = true;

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

        // The page lives under the defining type even when the attribute is reached from a using
        // type. Calls for the same attribute therefore write the same file.
        FileWriter     writer   = createFile(targetDir + attribute.definingRootDir() + "/" + attribute.definingType.name + "/" + attribute.name + ".htm");
        String         title    = "CDM Attribute: " + attribute.name, kind = "Attribute";

        // The depth is the defining type's nesting level plus two, matching the two directory
        // levels added to the path above. Keep the two in step, since the depth is used for this
        // page's relative links.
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
        if (datatype != null) {
          // For object references, only the part after the last '/' is shown, so "a/b/Host" shows
          // "Host". A name with no '/' is shown whole, because lastIndexOf gives -1 and adding 1
          // starts at 0.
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
        writer.write("<P>" + accessMode + "\n");
        writer.write("</DIV>\n");
        writer.write("</DIV>\n");

        // If the datatype is an enumerated type, we have a list of possible
        // values.

        if (datatype instanceof CDMEnumeration) {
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
          // The numeric value shown is the position in the full values vector, not a stored
          // number. Hidden values still use up positions: with three values where the middle one
          // is unapproved, the rows show 0 and 2.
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
        // Only approved using types are listed. Each is linked by short name one directory up from
        // this page, so their pages must sit in the defining root directory.
        for (int i = 0; i < attribute.usingTypes.size(); i++) {
          CDMType type = (CDMType) attribute.usingTypes.elementAt(i);
          if (type.approvalStatus >= chosenApprovalLevel)
            writer.write("<P>" + type.typeName() + " " + "<A HREF=\"" + "../" + type.shortname() + ".htm\">" + type.shortname() + "</A>\n");
        }
        writer.write("</DIV>\n");
        writer.write("</DIV>\n");

        writeEpilog(writer, attribute);

        // Generate the boilerplate at the end of the file.

        generateFooter(writer);
        writer.close();

      }
      catch (Exception e) {
        // Any failure is logged rather than propagated, so one bad attribute does not stop the
        // remaining pages. Unapproved attributes never reach this point and get no page.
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
      // FileWriter does not create directories, so the relationships directory must already exist
      // under targetDir.
      FileWriter writer = new FileWriter(targetDir + "relationships" + File.separator + "$hierarchy.htm");
      // Depth 1 because this page lives one directory below targetDir.
      generateHeader(writer, "", "Relationship Hierarchy", "", "", 1, "CDM: Relationship Hierarchy", external);
      writer.write("<P>This is a hierarchical list of the relationships in the Common Data Model, organized to show those\n");
      writer.write("relationships that have a meaning that is a specialization or derivation.   In the following list, indented\n");
      writer.write("relationships can be assumed to have a meaning that is a specialization of the enclosing relationship type.\n");
      writer.write("For an alphabetical list of relationship types, go <A HREF=\"./$index.htm\">here</A>.\n");

      // Each element of relationshipList is a vector of relationships. Only approved relationships
      // with no link and no parent are listed at the top level. Anything with a parent appears
      // only under that parent, so an unapproved ancestor hides its whole subtree. Keys are names
      // in case-sensitive String order, and a repeated name keeps the later relationship.
      Enumeration enm = metadata.relationshipList.elements();
      while (enm.hasMoreElements()) {
        Vector vector = (Vector) enm.nextElement();
        for (int i = 0; i < vector.size(); i++) {
          CDMRelationship relationship = (CDMRelationship) vector.elementAt(i);
          if ((relationship.link == null) && (relationship.approvalStatus >= chosenApprovalLevel) && (relationship.parent == null))
            treeMap.put(relationship.name, relationship);
        }
      }
      writer.write("<PRE>\n");
      Iterator iterator = treeMap.keySet().iterator();
      while (iterator.hasNext()) {
        String           name         = (String) iterator.next();
        CDMRelationship relationship = (CDMRelationship) treeMap.get(name);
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
      // Each nesting level adds three spaces inside the PRE block.
      writer.write(indentation + "<A HREF=\"./" + relationship.name + ".htm\">" + relationship.name + "</A>\n");
      if (relationship.children != null) {
        // The children map has no useful order, so approved children are copied into a TreeMap to
        // print them alphabetically. An unapproved child hides its own descendants as well.
        Enumeration enm = relationship.children.keys();
        while (enm.hasMoreElements()) {
          String              childName  = (String) enm.nextElement();
          CDMRelationship child = (CDMRelationship) relationship.children.get(childName);
          if (child.approvalStatus >= chosenApprovalLevel)
            treeMap.put(childName, child);
        }
        Iterator iterator = treeMap.keySet().iterator();
        while (iterator.hasNext()) {
          String           childName = (String) iterator.next();
          CDMRelationship child     = (CDMRelationship) treeMap.get(childName);
          generateRelationshipHierarchyEntry(writer, indentation + "   ", child);
        }
      }
    }
    catch (Exception e) {
      // Failures are logged per entry, so siblings still print even if the failing subtree is cut
      // short.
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

        FileWriter writer = createFile(targetDir + "relationships" + File.separator + relationship.name + ".htm");
        // Relationship pages sit one level deeper than the relationship's nesting level. This
        // depth feeds the header and every dirPrefix link below.
        int        level  = relationship.nestingLevel + 1;

        generateHeader(writer, "Relationship", ": <I>", relationship.name, "</I>", level,
                       "CDM Relationship: " + relationship.name, external);

        // Generate section about the approval status, if appropriate.

        generateApprovalStatus(relationship, level, writer);

        // Write the description attached to the relationship's descriptor.  The
        // descriptor is located by capitalizing the name to construct the URI
        // relative to the model that defines the relationship.

        String name = Character.toUpperCase(relationship.name.charAt(0)) + relationship.name.substring(1);
        Guid guid = CDMType.makeGuid("//" + relationship.definingModel.name + "/" + name);

        // Find the descriptor that corresponds to the type, and use it to provide the
        // description that was recorded in that descriptor.

        Vector vector = (Vector) metadata.classList.get(guid);
        // Only the first descriptor stored under the GUID supplies the description. If none is
        // found, this is logged at info level and no description is written.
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
        if (relationship.parent == null)
          writer.write(relationship.name + "\n");
        else {
          // Builds the chain from this relationship up to its root. Unapproved ancestors are
          // skipped but the walk continues past them. This relationship is always entry 0 because
          // the enclosing approval check already passed it.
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
        // 1 means bidirectional and 0 unidirectional. -1 and any other value are reported as a
        // metadata error.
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

        // Participants are collected from every relationship in the passed vector, yet each row is
        // labelled with this relationship's name. An association is skipped unless both ends are
        // set and approved.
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
        // Outer keys are source types; inner maps key target types to an association. Rows
        // therefore come out sorted by source and then by target in CDMType ordering, which
        // requires CDMType keys to be mutually comparable.
        while (iterator.hasNext()) {
          CDMType source  = (CDMType) iterator.next();
          TreeMap treeMap1 = (TreeMap) treeMap.get(source);
          Iterator iterator1 = treeMap1.keySet().iterator();
          while (iterator1.hasNext()) {
            CDMType        target      = (CDMType) iterator1.next();
            CDMAssociation association = (CDMAssociation) treeMap1.get(target);
            // The relationship name is set in bold only when the association's own ends compare
            // equal to this row's source and target. Rows added through subclass expansion stay
            // plain.
            CDMType        sourceEntry = (CDMType) association.participant[0].type;
            CDMType        targetEntry = (CDMType) association.participant[1].type;
            writer.write("  <TR>\n");
            // Class links are fixed at "../classes/", which assumes relationship pages sit one
            // directory below the site root.
            writer.write("    <TD ALIGN=\"LEFT\"><A HREF=\"../classes/" + source.name + ".htm\">" + source.shortname() + "</A>&nbsp;" + association.cardinalityToString(0) + "</TD>\n");

            // The relationship name is boldfaced where the association is
            // explicitly defined between these two classes.

            if ((sourceEntry.compareTo(source) == 0) && (targetEntry.compareTo(target) == 0))
              writer.write("    <TD CLASS=participant ALIGN=\"CENTER\"><STRONG>" + relationship.name + "</STRONG></TD>\n");
            else
              writer.write("    <TD CLASS=participant ALIGN=\"CENTER\">" + relationship.name + "</TD>\n");
            writer.write("    <TD CLASS=participant ALIGN=\"LEFT\"><A HREF=\"../classes/" + target.name + ".htm\">" + target.shortname() + "</A>&nbsp;" + association.cardinalityToString(1) + "</TD>\n");
            writer.write("  </TR>\n");
          }
        }
        writer.write("</TABLE>\n");
        writer.write("<P>Boldface font shows an explicitly defined association between classes.  Others are a result of class derivation.");

        // List the diagrams that are attached to the relationship.

        if (!relationship.getDiagrams().isEmpty()) {
          writer.write("<!--============-->\n");
          writer.write("<!--  Diagrams  -->\n");
          writer.write("<!--============-->\n");
          writer.write("<DIV CLASS=diagramrefs>\n");
          writer.write("<H3 CLASS=diagramrefs><A name=\"Diagrams\">Diagrams Including This Interface</A></H3>\n");
          writer.write("<DIV CLASS=diagramrefcontent>\n");
          // This is integer division, and a column closes only when count exceeds perColumn, so
          // each full column holds perColumn + 1 entries. With 7 diagrams perColumn is 2 and the
          // columns hold 3, 3 and 1. With 1 or 2 diagrams perColumn is 0 and each diagram gets a
          // column of its own.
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
        // These close the participants DIVs opened before the table. As a result the diagram
        // section is nested inside the participants block, and moving these lines changes the page
        // structure.
        writer.write("</DIV>\n");
        writer.write("</DIV>\n");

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
    // Expands the association to every source and target pair reachable through approved
    // subclasses. For source A with child A1 and target B with child B1, it records A-B, A-B1,
    // A1-B and A1-B1. An unapproved subclass also cuts off its own descendants. source.children
    // must not be null.
    recordAssociationForTarget(association, source, target, treeMap);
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
    // Called once per source visited above, so every approved target subclass is paired with every
    // approved source subclass.
    recordAssociation(association, source, target, treeMap);
    Enumeration enm = target.children.elements();
    while (enm.hasMoreElements()) {
      CDMType child = (CDMType) enm.nextElement();
      if (child.approvalStatus >= chosenApprovalLevel)
        recordAssociationForTarget(association, source, child, treeMap); // recurse on target
    }
  }
}
