package com.ibm.cdm.tools;

import java.io.File;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes the HTML pages of the web site into targetDir, one page per model element that meets the
 * chosen approval level.
 */
public class WebSiteGenerator extends Generator {
    /**
     * The target directory in which to build the web site. This should
     * end with "\" or "/".
     */
    public String targetDir = DEFAULT_TARGET_DIR;
    /**
     * Passed to generateHeader for every page.
     */
    public boolean external = false;
    /**
     * When set, interfaces that appear on no diagram are reported as warnings.
     */
    public boolean showorphans = true;
    /** The logger for this class */
    private final Logger log;

    /** Generate the HTML page for an interface */
    public void generateInterface(CDMInterface cdmi) {
        // Interfaces below the chosen approval level get no page at all.
        if (cdmi.approvalStatus >= chosenApprovalLevel) {
            try {
                // Create the file
                FileWriter out = createFile(targetDir + "interfaces" + File.separator + cdmi.name + ".htm");

                // Generate the header and other content.
                int pd = cdmi.nestingLevel + 1;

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
                // An interface without a parent is shown as its plain name with no link and no
                // tree.
                if (cdmi.parent == null)
                    out.write(cdmi.name + "\n");
                else {
                    // The path is built from this interface up to the root, so the loop below
                    // walks it backwards to print the root first.
                    Vector path = new Vector();
                    CDMInterface parent = cdmi;
                    while (parent != null) {
                        path.add(parent);
                        // Every ancestor is cast to CDMInterface; a ClassCastException ends this
                        // page through the catch below.
                        parent = (CDMInterface) parent.parent;
                    }

                    int spaces = 0;
                    int index = path.size() - 1;
                    for (int i = index; i >= 0; i--) {
                        parent = (CDMInterface) path.elementAt(i);
                        // Index 0 is this interface itself, so it is printed without a link as the
                        // last line of the tree.
                        if (i == 0) {
                            for (int j = 0; j < spaces - 3; j++)
                                out.write(" ");
                            out.write("+--" + parent.name + "\n");
                        } else if (i == index) {
                            out.write("<A HREF=\"" + dirPrefix(pd) + "interfaces/" + parent.name + ".htm\">" +
                                    parent.name + "</A>\n");
                            out.write(" |\n");
                        } else {
                            // The "+--" starts three columns left of the current indent so that
                            // its "+" sits under the " |" of the level above. With the root at 0
                            // and its bar at column 1, the next level uses spaces = 4 and writes
                            // one space before "+--".
                            for (int j = 0; j < spaces - 3; j++)
                                out.write(" ");
                            out.write("+--<A HREF=\"" + dirPrefix(pd) + "interfaces/" + parent.name + ".htm\">" +
                                    parent.name + "</A>\n");
                            for (int j = 0; j < spaces; j++)
                                out.write(" ");
                            out.write(" |\n");
                        }
                        // Each level of the hierarchy indents four columns further.
                        spaces += 4;
                    }
                }
                out.write("</PRE>\n");
                if (!cdmi.children.isEmpty()) {
                    boolean first = true;
                    // Children are sorted by their upper-cased name, which makes the order
                    // case-insensitive. Two children whose names differ only in case share a key,
                    // and only the later one is listed.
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
                        // The heading is written only when at least one child passed the approval
                        // filter, since filtered children never reach the map.
                        if (first) {
                            out.write("<H3><A name=\"Subtypes\">Directly Derived Interfaces</A></H3>\n");
                            out.write("<P>\n");
                        }
                        String name = (String) snames.get((String) i.next());
                        // A comma goes before every link but the first.
                        if (!first) out.write(", ");
                        out.write("<A HREF=\"" + dirPrefix(pd) + "interfaces/" + name + ".htm\">" + name + "</A>");
                        first = false;
                    }
                    out.write("\n");
                }
                out.write("</DIV>\n");
                out.write("</DIV>\n");

                Vector v = new Vector();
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
                        // The attribute may be contributed by another interface; its container
                        // fills the Included By column.
                        CDMInterface owner = (CDMInterface) ch.container;

                        if (attr.approvalStatus >= chosenApprovalLevel) {
                            // The attribute table is opened lazily, so an interface whose
                            // attributes all fall below the approval level gets no empty table.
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
                            // Implicit attributes also link to the relationship whose association
                            // introduces them.
                            if (attr.implicit)
                                out.write("    <TD><A HREF=\"" +dirPrefix(pd)+ attr.definingRootDir() + "/" + attr.definingType.name +
                                        "/" + attr.name + ".htm\">" + attr.name + "</A>&nbsp;(<A HREF=\""+dirPrefix(pd)+"relationships/" + attr.implicitAssoc.relationshipName() +
                                        ".htm\">" + attr.implicitAssoc.relationshipName() + "</A>)</TD>\n");
                            else
                                out.write("    <TD migh><A HREF=\"" +dirPrefix(pd)+ attr.definingRootDir() + "/" + attr.definingType.name +
                                        "/" + attr.name + ".htm\">" + attr.name + "</A></TD>\n");
                            // An attribute with no datatype shows "(unknown)" instead of a link.
                            if (datatype != null) {
                                if (datatype.baseType.equals("Class")) {
                                    // Only the text after the last '/' is shown, so "a/b/Foo"
                                    // becomes "Foo". A name with no '/' is kept whole because
                                    // lastIndexOf returns -1.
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

                    // The table is closed only if at least one row was written.
                    if (!first) {
                        out.write("</TABLE>\n");
                        out.write("</DIV>\n");
                        out.write("</DIV>\n");
                    }
                }

                if (!cdmi.associationsAsSource.isEmpty() || !cdmi.associationsAsTarget.isEmpty()) {
                    // This flag is shared by the source and target lists so the Relationships
                    // heading and the outer table are written once, and closed below only if
                    // something was listed.
                    boolean first = true;
                    if (!cdmi.associationsAsSource.isEmpty()) {
                        boolean firstSource = true;
                        Enumeration e = cdmi.associationsAsSource.elements();
                        while (e.hasMoreElements()) {
                            CDMAssociation assoc = (CDMAssociation) e.nextElement();
                            CDMRelationship r = assoc.relationship;
                            // For associations where this interface is the source, participant 1
                            // is the other end; for the target list below, participant 0 is.
                            CDMType target = (CDMType) assoc.participant[1].type;
                            if (r.approvalStatus > chosenApprovalLevel &&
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
                                // Classes and interfaces have their pages in different
                                // directories, so the link target depends on the type of the other
                                // end.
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
                        // The list is closed only if it was opened for at least one association.
                        if (!firstSource)
                            out.write("</UL>\n");
                    }
                    if (!cdmi.associationsAsTarget.isEmpty()) {
                        boolean firstTarget = true;
                        Enumeration e = cdmi.associationsAsTarget.elements();
                        while (e.hasMoreElements()) {
                            CDMAssociation assoc = (CDMAssociation) e.nextElement();
                            CDMRelationship r = assoc.relationship;
                            CDMType source = (CDMType) assoc.participant[0].type;
                            if (r.approvalStatus > chosenApprovalLevel &&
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
                    if (!first) {
                        out.write("</TD>\n");
                        out.write("</TR>\n");
                        out.write("</TABLE>\n");
                    }
                }

                if (cdmi.usingTypes.size() > 0) {
                    out.write("<!--===================-->\n");
                    out.write("<!--  Including Types  -->\n");
                    out.write("<!--===================-->\n");
                    out.write("<DIV CLASS=includingtype>\n");
                    out.write("<H3 CLASS=includingtype><A name=\"Included\">Included In</A></H3>\n");
                    out.write("<DIV CLASS=includingtypecontent>\n");
                    for (int i = 0; i < cdmi.usingTypes.size(); i++) {
                        // Every entry in usingTypes is cast to CDMClass, and only approved classes
                        // are listed.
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
                    // Links follow the key order of the diagrams map.
                    Iterator it = cdmi.getDiagrams().keySet().iterator();
                    while (it.hasNext()) {
                        String id = (String) it.next();
                        CDMDiagram diagram = (CDMDiagram) cdmi.getDiagrams().get(id);
                        out.write("<LI><A HREF=\"" +dirPrefix(pd)+ "misc/" + diagram.getFileName() + ".htm\">" + diagram.getShortName() + "</A></LI>\n");
                        diagramCount++;
                        // Each column closes once it holds count + 1 links, so 7 diagrams give
                        // count = 2 and columns of 3, 3 and 1.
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

                writeEpilog(out, cdmi);

                generateFooter(out);

                out.close();
            } catch (Exception e) {
                log.log(Level.SEVERE, "Error generating interfaces.", e);
            }
        }
	}
}
