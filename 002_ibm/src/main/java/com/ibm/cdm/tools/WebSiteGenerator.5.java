package com.ibm.cdm.tools;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes HTML pages for enumerations, naming policies and naming rules under targetDir. Entities
 * below chosenApprovalLevel produce no page.
 */
public class WebSiteGenerator extends Generator {
    /** Where the HTML files are placed. */
    public String targetDir = DEFAULT_TARGET_DIR;
    /** Identifies whether the HTML file is for local reference or external (maintained on the web site). */
    public boolean external = false;
    /** Identifies whether any orphan entities should be included in the website. */
    public boolean showorphans = true;

    private final Logger log;

    // Record this association for the indicated classifier
    private void recordAssociation(CDMAssociation assoc, CDMType classifier, CDMType otherclass, TreeMap results) {
        // Maps each classifier to a map from the other class to the association. A second
        // association with the same other class replaces the first. Both maps use natural
        // ordering, so CDMType keys must be Comparable.
        TreeMap list = (TreeMap) results.get(classifier);
        if (list == null) {
            list = new TreeMap();
            results.put(classifier, list);
        }
        list.put(otherclass, assoc);
    }

    
    /**
     * Writes datatypes/<name>.htm. Any failure is logged rather than thrown, so generation of
     * other pages can go on.
     */
    public void generateEnumeration(CDMEnumeration enumeration)
    {
        // Returns before any file is created.
        if (enumeration.approvalStatus < chosenApprovalLevel) {
            return;
        }
        String value;
        String num;
        boolean uncommented = true;
        
        // Open file
        try {
            FileWriter writer = createFile(targetDir + "datatypes" + File.separator + enumeration.name + ".htm");
            
            // Depth passed to the header and to dirPrefix so that relative links resolve from this
            // page's directory.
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
            for (int i=0; i < enumeration.values.size(); i++) {
                CDMEnumeration.Value enumval = (CDMEnumeration.Value) enumeration.values.elementAt(i);
                value = enumval.stringValue;
                String comment = enumval.comment;
                int valnum = enumval.integerValue;

                if (enumval.approvalStatus >= chosenApprovalLevel) {
                    writer.write("  <TR>\n");
                    writer.write("    <TD CLASS=allowedvalsnum" + (uncommented ? "2" : "") + ">" + valnum + "</TD>\n");
                    writer.write("    <TD CLASS=allowedvalssym" + (uncommented ? "2" : "") + ">" + value + "</TD>\n");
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
                for (String attrname : (Set<String>) enumeration.usingAttributes.keySet()) {
                    CDMAttribute attr = (CDMAttribute) enumeration.usingAttributes.get(attrname);
                    CDMType definingType = attr.definingType;
                    
                    // Any defining type that is not a CDMClass is treated as an interface and
                    // linked under interfaces/.
                    String classifier = (definingType instanceof CDMClass ? "class" : "interface");
                    String classifierPath = (definingType instanceof CDMClass ? "classes/" : "interfaces/");
                    // These links use a fixed "../" instead of dirPrefix. Example: attribute
                    // "size" of class "Disk" gives "../classes/Disk/size.htm" and
                    // "../classes/Disk.htm".
                    num = "../" + classifierPath + definingType.name + "/" + attr.shortname() + ".htm";
                    value = "../" + classifierPath + definingType.name + ".htm";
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
                // The diagram list is cut into columns of n entries, where n is a third of the
                // diagram count, rounded down. For example, 7 diagrams give n = 2 and columns of
                // 2, 2, 2 and 1. Fewer than 3 diagrams give n = 0, so every diagram gets its own
                // column. When the count is an exact multiple of n, an empty last column is opened
                // and closed.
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
                    // The page is still written whether or not showorphans is set. The flag only
                    // controls the warning.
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
            // Catches every exception, including runtime ones, so one bad enumeration does not
            // stop the run.
            log.log(Level.SEVERE, "Error generating enumeration.", e);
        }
    }
    
    /**
     * Writes one page per naming policy, named after the policy of the last approved rule. The
     * namingPolicy argument is used only when no rule is approved, and in that case nothing is
     * written.
     */
    public void generateNamingPolicy(String namingPolicy, Vector rules) {
        boolean policyApproved = false;
        TreeMap classes = new TreeMap();
        String modifiedNamingPolicy = namingPolicy;
        int nestingLevel = 0;
        
        // loop through the naming rules to see whether or not this is an approved naming policy.
        // Also get the nesting level of the policy and the modified policy name
        for (int i = 0; i < rules.size(); i++) {
            CDMNamingRule rule = (CDMNamingRule) rules.elementAt(i);
            // A policy counts as approved if any one rule and its subordinate both reach the
            // approval level. The last such rule decides the page name and nesting level.
            if (rule.approvalStatus >= chosenApprovalLevel && rule.subordinate != null && rule.subordinate.approvalStatus >= chosenApprovalLevel) {
                policyApproved = true;
                modifiedNamingPolicy = rule.policyName();
                nestingLevel = rule.nestingLevel;
            }
        }
        // if it isnt approved, exit without writing the naming policy page
        if (!policyApproved) {            
            // Returning here also means no page is written for any rule of this policy, because
            // rule pages are only generated from the loop below.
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
                    writer.write("  <LI><A HREF=\"./" + rule.shortname() + ".htm\">" + rule.name + "</A>\n");
                    // Each approved rule's own page is written while this policy page is still
                    // open.
                    generateNamingRule(rule);
                    // Keyed by subordinate name, so a class that is subordinate to several
                    // approved rules is listed only once. Later rules replace earlier entries with
                    // the same name.
                    classes.put(rule.subordinate.name, rule.subordinate);
                }
            }

            writer.write("</UL>\n");

            // generate the list of classes that make use of the naming policy
            writer.write("<H3>Used In Classes</H3>\n");
            writer.write("<UL>\n");            
            // loop through all classes
            for (String classname : (Set<String>) classes.keySet()) {
                // Every subordinate must be a CDMClass. Any other type throws ClassCastException,
                // which is caught below and leaves this page unfinished.
                CDMClass cdmclass = (CDMClass) classes.get(classname);
                // produce a reference to the class if it has been approved
                if (cdmclass.approvalStatus >= chosenApprovalLevel) {
                    writer.write("<LI><A HREF=\"" + dirPrefix(cdmclass.nestingLevel) + "../classes/" + cdmclass.name + ".htm\">" + cdmclass.shortname() + "</A>\n");
                }
            }
            writer.write("</UL>\n");
            // close the file
            writer.close();
        }
        catch (Exception e)
        {
            // Failures are logged, and the policy page may be left partly written.
            log.log(Level.SEVERE, "Error generating naming policy.", e);
        }        
    }

    /**
     * Write the naming rule table for the given type if it is approved
     */
    public void generateNamingRuleForType(CDMType type, FileWriter writer) {
        // Writes only a table into the caller's writer. It neither opens nor closes the file, and
        // it writes nothing when the type is below the approval level.
        int nestingLevel = type.nestingLevel + 1;

        // Omit elements below the chosen approval level
        if (type.approvalStatus < chosenApprovalLevel) {
            return;
        }
        // now generate the naming rules
        try {
            TreeMap attributes = new TreeMap();
            Vector namingrules = new Vector();
            Vector attrnames = new Vector();
            // Fills attributes, namingrules and the rule list, limited to entries at or above
            // chosenApprovalLevel.
            type.getNamingAttributes(metadata, attributes, namingrules, chosenApprovalLevel);
            Set attributeNames = attributes.keySet();            

            writer.write("<TABLE BORDER=1 CELLSPACING=0 CELLPADDING=5>\n");
            writer.write("  <TR>\n");
            writer.write("    <TH CLASS=namingentry VALIGN=\"BOTTOM\">Rule</TH>\n");
            writer.write("    <TH CLASS=namingentry VALIGN=\"BOTTOM\">Priority</TH>\n");
            writer.write("    <TH CLASS=namingentry VALIGN=\"BOTTOM\">Included&nbsp;By</TH>\n");
            writer.write("    <TH CLASS=namingentry VALIGN=\"BOTTOM\">Naming Context</TH>\n");
            // One header column per naming attribute. Each row below writes one cell per entry in
            // attrnames, so the COLSPAN has to match attributes.size().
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
            while (iterator.hasNext()) {
                String name = (String) iterator.next();
                CDMAttribute attr = (CDMAttribute) attributes.get(name);
                // Column order follows the sorted keys of attributes, but the stored value is
                // attr.name. That stored name is what each row compares against the rule's
                // attributes.
                attrnames.add(attr.name);
            }

            // Loop through each naming rule
            //  rule
            //  priority
            //  context
            //  superior
            //  attributes...
            for (int i=0; i < namingrules.size(); i++) {
                // Each entry pairs a naming rule (entity) with the type that uses it as a naming
                // context (container).
                CDMMetadata.Characteristic rel = (CDMMetadata.Characteristic) namingrules.elementAt(i);
                CDMNamingRule rule = (CDMNamingRule) rel.entity;
                CDMType context = rel.container;

                // rule.superior must be non-null here, otherwise a NullPointerException is thrown,
                // which is not caught below.
                String superior = rule.superior.name;
                CDMAttribute superattr = null;
                writer.write("  <TR>\n");
                // A superior named "root" means no naming context, which produces an empty context
                // cell.
                if (superior.equals("root")) {
                    superior = "";
                }

                // List the rule, priority, corresponding class, then the attributes
                writer.write("    <TD><A HREF=\"" + dirPrefix(nestingLevel) + "namingrules/" + rule.policyName() + "_" + rule.name + ".htm\">" + rule.name + "</A></TD>\n");
                writer.write("    <TD ALIGN=\"CENTER\">" + rule.priority + "</TD>\n");
                if (context instanceof CDMClass) {
                    writer.write("    <TD><A HREF=\"" + dirPrefix(nestingLevel) + "classes/" + context.name + ".htm\">" + context.shortname() + "</A></TD>\n");
                } else {
                    writer.write("    <TD><A HREF=\"" + dirPrefix(nestingLevel) + "interfaces/" + context.name + ".htm\">" + context.shortname() + "</A></TD>\n");
                }

                // if the rule has a naming context other than root,
                // then show the superior attribute (or class) in the context column
                if (superior.length() > 0) {
                    CDMNamingRule.Attribute nattr = metadata.attributeForSuperior(rule);
                    if (nattr != null) {
                        // A non-null superattr makes the loop below leave this attribute's own
                        // column blank in this row, because it is already shown in the context
                        // column.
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
                    String implicitMarker = attrInNamingRule(attrname, rule);
                    // If we could not find the attribute within the naming rule, or if it is the same as the superior attribute, then just print a space
                    if ((superattr != null) && (attrname.equals(superattr.shortname()))) {
                        writer.write("    <TD>&nbsp;</TD>\n");
                    } else if (implicitMarker == null) {
                        writer.write("    <TD>&nbsp;</TD>\n");
                    } else {
                        CDMAttribute attr = attrDefInNamingRule(attrname, rule);
                        writer.write("    <TD ALIGN=\"CENTER\">");
                        // Negative tokens are prefixed with NOT.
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
            
            writer.write("</TABLE>\n");
        }
        catch (IOException e)
        {
            // Only IOException is caught here. Runtime exceptions such as a failed cast or a null
            // reference reach the caller.
            log.log(Level.SEVERE, "Error generating naming rules.", e);
        }
    }

    /**
     * Returns null if the specified attribute is not included in the naming rule, or
     * the keyword value of the attribute in the naming rule if it is included.
     */
    private String attrInNamingRule(String name, CDMNamingRule rule) {
        for (int j=0; j < rule.attributes.size(); j++) {
            CDMNamingRule.Attribute attr = (CDMNamingRule.Attribute) rule.attributes.elementAt(j);
            CDMAttribute referenced = attr.reference;
            if (referenced.name.equals(name)) {
                String kw = attr.keyword;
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
     * True if any matching entry references an implicit attribute. When this is true,
     * attrDefInNamingRule returns a non-null attribute for the same name.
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
     * Uses the negative flag of the first entry with the matching name.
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

        if (rule.approvalStatus >= chosenApprovalLevel && rule.subordinate != null && rule.subordinate.approvalStatus >= chosenApprovalLevel) {
            try {
                // The file name comes from getName(). Links to this page are built elsewhere from
                // shortname() or from policyName() + "_" + name, so all of these must give the
                // same name.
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
                // Links to a sibling page in the naming rules directory, which
                // generateNamingPolicy writes under the name rule.policyName().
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

                // A dummy superior gets no naming context section.
                if (rule.superior != null && !rule.superior.isDummy) {
                    if (rule.superior instanceof CDMClass) {
                        writer.write("<H3>Naming Context</H3>\n");
                        writer.write("<TABLE>\n");
                        writer.write("    <TR>\n");
                        writer.write("        <TD WIDTH=25></TD>\n");
                        writer.write("        <TD><A HREF=\"" + dirPrefix(rule.nestingLevel) + "../classes/" + rule.superior.name + ".htm\">" + rule.superior.name + "</A></TD>\n");
                        writer.write("    </TR>\n");
                        writer.write("</TABLE>\n");
                    } else {
                        // Any superior that is not a CDMClass is cast to CDMInterface. The context
                        // is then listed as every class using that interface, and each of those
                        // must be a CDMClass.
                        CDMInterface inter = (CDMInterface) rule.superior;
                        writer.write("<H3>Naming Context</H3>\n");
                        writer.write("<TABLE>\n");
                        writer.write("    <TR>\n");
                        writer.write("        <TD WIDTH=25></TD>\n");
                        writer.write("        <TD>\n");
                        for (int i=0; i < inter.usingTypes.size(); i++) {
                            CDMClass cls = (CDMClass) inter.usingTypes.elementAt(i);
                            writer.write("                ");
                            // Separates entries with a line break, without a leading break before
                            // the first.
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

                for (int i=0; i < rule.attributes.size(); i++) {
                    CDMNamingRule.Attribute next = (CDMNamingRule.Attribute) rule.attributes.elementAt(i);
                    String attrname = next.name;
                    String kw = next.keyword;
                    if (kw == null) {
                        // The keyword here defaults to next.name, whereas attrInNamingRule falls
                        // back to the referenced attribute's name.
                        kw = attrname;
                    }
                    writer.write("            <TR>\n");
                    writer.write("                <TD>" + kw + "</TD>\n");
                    writer.write("                <TD><A HREF=\"" + dirPrefix(rule.nestingLevel) + "../classes/" + next.reference.definingType.name + "/" + next.reference.name + ".htm\">" + next.reference.name + "</A></TD>\n");
                    writer.write("                <TD>" + next.reference.datatype.baseType + "</TD>\n");
                    // Optional tokens are shown as not required ("N").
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
                // Errors are logged, and the rule page may be left partly written.
                log.log(Level.SEVERE, "Error generating naming rule.", e);
            }
        }
    }

}
