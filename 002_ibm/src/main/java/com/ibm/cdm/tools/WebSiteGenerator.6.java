package com.ibm.cdm.tools;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes the HTML pages and the style sheet of the model web site under targetDir, filtered by
 * chosenApprovalLevel.
 */
public class WebSiteGenerator extends Generator {

    /**
     * Used as a plain string prefix for every output path.
     */
    public String targetDir = DEFAULT_TARGET_DIR;
    /**
     * Passed to every page header, and also turns off the approval summary page.
     */
    public boolean external = false;

    /**
     * Totals shown in the approval summary, one per approval status plus deprecated and none.
     */
    private int deprecatedCount = 0;
    private int finalCount = 0;
    private int completeCount = 0;
    private int design2Count = 0;
    private int design1Count = 0;
    private int directionCount = 0;
    private int noneCount = 0;
    private final Logger log;

    /**
     * Builds namingrules/$index.htm: a table of policies with their rules, then a list of globally
     * named entities.
     */
    public void generateNamingRuleIndex() {

        // Holds policy name -> rules first, then subordinate short name -> rule
        TreeMap namingPolicies = new TreeMap<>();

        try {
            // targetDir is joined without a separator, so it must end with one. FileWriter does
            // not create directories, so namingrules must already exist or the whole index is
            // abandoned.
            String filename = targetDir + "namingrules" + File.separator + "$index.htm";
            FileWriter fw = new FileWriter(filename);
            generateHeader(fw,"","Naming Rule Index","","",1,"CDM: Naming Rule Index",external);

            fw.write("<UL>\n");

            Enumeration polIter = metadata.namingPoliciesByGuid.keys();
            while (polIter.hasMoreElements()) {
                String policyName = (String)polIter.nextElement();
                Vector<CDMNamingRule> rules = (Vector<CDMNamingRule>)metadata.namingPoliciesByGuid.get(policyName);

                boolean include = false;
                for (int i = 0; i < rules.size(); i++) {
                    CDMNamingRule r = (CDMNamingRule)rules.elementAt(i);
                    // A policy qualifies when at least one rule, and that rule's subordinate, both
                    // meet the chosen level. The whole vector is then kept, so the rows below
                    // filter again on the rule's own level only and ignore the subordinate.
                    if (r.approvalStatus >= chosenApprovalLevel && r.subordinate != null && r.subordinate.approvalStatus >= chosenApprovalLevel) {
                        include = true;
                    }
                }
                if (include == true) {
                    namingPolicies.put(policyName, rules);
                }
            }

            // The TreeMap gives the table alphabetical policy order; the source enumeration has
            // none.
            Iterator<String> regularPolicies = namingPolicies.keySet().iterator();

            fw.write("<TABLE CELLSPACING=2 CELLPADDING=0>\n");
            fw.write("    <TR>\n");
            fw.write("        <TD><STRONG>Policy</STRONG></TD>\n");
            fw.write("        <TD>&nbsp;&nbsp;</TD>\n");
            fw.write("        <TD><STRONG>Rule</STRONG></TD>\n");
            fw.write("    </TR>\n");


            while (regularPolicies.hasNext()) {
                // The policy name is printed only on the first row written for each policy. Rules
                // skipped for low approval do not use up the label, and later rows leave that cell
                // blank so the rule column reads as a group under one name.
                boolean first = true;
                Vector<CDMNamingRule> rules = (Vector<CDMNamingRule>)namingPolicies.get(regularPolicies.next());
                for (int i = 0; i < rules.size(); i++) {
                    CDMNamingRule r = (CDMNamingRule)rules.elementAt(i);
                    if (r.approvalStatus >= chosenApprovalLevel) {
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

            // With no root the heading below is still written, followed by an empty list.
            if (metadata.root != null) {
                Enumeration globalIter = metadata.root.namingRulesAsSuperior.elements();
                while (globalIter.hasMoreElements()) {
                    CDMNamingRule r = (CDMNamingRule)globalIter.nextElement();
                    if (r.subordinate != null) {
                        // Keyed by the subordinate's short name, so two rules for the same
                        // subordinate keep only the last one seen. Unlike the table above, this
                        // list applies no approval filter, and rules without a subordinate are
                        // left out.
                        namingPolicies.put(r.subordinate.shortname(), r);
                    }
                }
            }

            Iterator<String> globalPolicies = namingPolicies.keySet().iterator();


            fw.write("<H3>Globally-Identified Entities</H3>\n");
            fw.write("<UL>\n");

            while (globalPolicies.hasNext()) {
                String policyName = globalPolicies.next();
                CDMNamingRule rule = (CDMNamingRule)namingPolicies.get(policyName);
                // The link points at the policy-and-short-name page, while the text is the
                // subordinate's short name used as the key.
                fw.write("<LI><A HREF=\"../namingrules/" + rule.policyName() + "_" + rule.shortname() + ".htm\">" + policyName + "</A>\n");
            }

            fw.write("</UL>\n");

            generateFooter(fw);
            fw.close();
        } catch (Exception e) {
            log.log(Level.SEVERE, "Error generating naming rule index.", e);
        }
    }

    /**
     * Writes a class page and a naming page for every section in the section bundle that meets the
     * chosen approval level.
     */
    public void generateMiscFiles() {
        try {
            ResourceBundle rb = ResourceBundle.getBundle("com.ibm.cdm.tools.section");

            String s = rb.getString("$SECTIONS");
            // Splits on each single whitespace character, so two separators in a row give an empty
            // name. Its keys then start with the bare suffix, such as "_Approval".
            String sections[] = s.split("\\s");
            for (int i = 0; i < sections.length; i++) {
                // Each section name needs <name>_Approval, translated with translateApproval
                // before the comparison.
                if (translateApproval(rb.getString(sections[i] + "_Approval")) >= chosenApprovalLevel) {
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

    /**
     * Writes misc/cdm.css. Most boxes come as a div.X with an h3.X heading and an indented X
     * content div. The interfaces and diagramrefs content classes drop the plural.
     */
    public void generateStyleSheet() {

        try {
            log.info("Generating style sheet ...");
            FileWriter css = createFile(targetDir + "misc" + File.separator + "cdm.css");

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

            // These match the unnumbered td.allowedvals rules except for the PowderBlue
            // background.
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

    /**
     * Writes one section page into misc, reading the <prefix>_Label and either
     * <prefix>_Description or <prefix>_NamingDescription keys.
     */
    public void generateMiscFile(String prefix, boolean naming) {
        try {
            String f = "";
            if (naming == true) {
                // For example, prefix "Storage" with naming set gives misc/Storage-Naming.htm and
                // image Storage-Naming.jpg. The map keeps the name Storage either way.
                f = prefix + "-Naming";
            } else {
                f = prefix;
            }
            FileWriter fw = createFile(targetDir + "misc" + File.separator + f + ".htm");

            ResourceBundle rb = ResourceBundle.getBundle("com.ibm.cdm.tools.section");
            // Checked before the naming flag, so a CDM page never reads CDM_Label and always gets
            // the Overview heading.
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

            if (naming == true) {
                fw.write("<P>" + rb.getString(prefix + "_NamingDescription") + "\n");
            } else {
                fw.write("<P>" + rb.getString(prefix + "_Description") + "\n");
            }

            // Each page links to its sibling: the naming page links to the class page, and the
            // class page links to the naming page.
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
            fw.write("<IMG SRC=\"" + f + ".jpg\" ISMAP usemap=\"#" + prefix + "\" border=\"0\">\n");
            fw.write("<MAP NAME=\"" + prefix + "\">\n");
            // The AREA sample goes out inside an HTML comment, so the map has only the default
            // non-linking region until real AREA lines are written here.
            fw.write("<!-- The following line shows how to code a rectangular region in the image map -->\n");
            fw.write("<!-- AREA SHAPE=\"rect\" COORDS=\"100,100 200,200\" HREF=\"../misc/aaa.htm\" -->\n");
            fw.write("<AREA SHAPE=\"default\" nohref>\n");
            fw.write("</MAP>\n");
            fw.write("</CENTER>\n");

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

  /**
   * Writes misc/ApprovalStatus.htm with one section per metadata kind, then the status counts.
   */
  public void generateApprovalSummary() {
    // The summary page is produced only for non-external output; with external set this method
    // writes nothing.
    if (external == false) {
      try {
        FileWriter fw = createFile(targetDir + "misc" + File.separator + "ApprovalStatus.htm");

        generateHeader(fw,"","Approval Status","","",1,"CDM: Approval Status",external);
        generateApproval(fw,metadata.modelsByGuid, "Models", "Model");
        generateApproval(fw,metadata.classesByGuid, "Classes", "Class");
        generateApproval(fw,metadata.interfacesByGuid, "Interfaces", "Interface");
        generateApproval(fw,metadata.attributesByGuid, "Attributes", "Attribute");
        generateApproval(fw,metadata.relationshipsByGuid, "Relationships", "Relationship");
        generateApproval(fw,metadata.enumerationsByGuid, "Enumerations", "Enumeration");
        generateApproval(fw,metadata.namingRulesByGuid, "Naming Rules", "Naming Rule");

        // The counts are printed after all the per-kind sections, so they show the field values as
        // those calls left them.
        fw.write("<H4>Summary</H4>");

        fw.write("<TABLE>\n");
        fw.write("    <TR>\n");
        // An empty fixed-width cell that indents the list.
        fw.write("        <TD WIDTH=25>\n");
        fw.write("        <TD>\n");
        fw.write("            <UL>\n");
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

}
