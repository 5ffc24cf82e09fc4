package com.ibm.cdm.tools;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Generates a web site containing detailed information about a Common Data Model.
 */

public class WebSiteGenerator extends Generator {

	/**
	 * The name of the directory where we will generate our web site.
	 */

	public String targetDir = DEFAULT_TARGET_DIR;

	/**
	 * Passed unchanged to generateHeader for every page this class writes.
	 */
	public boolean external = false;

	/**
	 * Counts of each kind of approval level.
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
	 * Writes one approval table for the entities in hash, one row per entity, sorted by name. Each
	 * enumeration is followed by one indented row per value. Any exception is logged and
	 * swallowed, so the table may be left unclosed in the file.
	 */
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
			// Keyed by name, so entities that share a name collapse to the last one enumerated,
			// and rows come out in String order (case-sensitive).
			java.util.TreeMap tmap = new java.util.TreeMap();

			Enumeration enu = hash.elements();
			while (enu.hasMoreElements()) {
				entity1 = (CDMEntity) enu.nextElement();

				if (entity1 != null) {
					if (entity1.name == null || entity1.name.length() <= 0) {
						log.severe("Entity of type " + entity1.typeName() + " and id " + entity1.id + " encountered without name and ignored");
					} else if (entity1.approvalStatus >= chosenApprovalLevel && !entity1.isDummy){
						// Only entities at or above chosenApprovalLevel that are not dummies get a
						// row. Null and nameless entries are logged and skipped instead of
						// stopping the table.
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
				showStatus(writer, entity1.approvalStatus, entity1.fullName());
				if (entity1 instanceof CDMEnumeration) {
					CDMEnumeration enum1 = (CDMEnumeration) entity1;
					CDMEnumeration.Value val;

					String indent = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
					// Enumeration values are not checked against chosenApprovalLevel; every value
					// of a listed enumeration gets a row.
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
			// Only these exact codes get their own column. Any other status, e.g. 50 or 0, lands
			// in the NON column.
			if (status == 1000) {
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
				// The counters add up across every call and are not reset here, so they total all
				// rows written by this generator.
				deprecatedCount += 1;
			} else if (status == 999) {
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
			} else if (status == 100) {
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
			} else if (status == 25) {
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
			} else if (status == 20) {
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
			} else if (status == 10) {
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
				// This row is also how an unrecognised status code shows up.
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
			// targetDir is joined to "misc" with no separator, so it must already end with
			// File.separator.
			String fullFileName = this.targetDir + "misc" + File.separator + "CDMSections.htm";
			List tmap = new java.util.LinkedList();

			Iterator i;
			CDMPackage pkg;
			CDMDiagram dgrm;

			Object obj;
			FileWriter wr = createFile(fullFileName);
			generateHeader(wr, "", "", "Sections", "", 1, "CDM: Section Index", this.external);

			for (i = metadata.packagesByName.keySet().iterator(); i.hasNext();) {
				obj = i.next();
				pkg = (CDMPackage) metadata.packagesByName.get(obj);

				for (java.util.Iterator i2 = pkg.diagrams.keySet().iterator(); i2.hasNext();) {
					obj = i2.next();
					dgrm = (CDMDiagram) pkg.diagrams.get(obj);
					// Naming diagrams are left out of the section index.
					if (dgrm.isNaming() == false) {
						tmap.add(dgrm);
					}
				}
			}

			// Both the column list and the description table below follow this short-name order.
			java.util.Collections.sort(tmap, CDMDiagram.SHORT_NAME_COMPARATOR);
			
			wr.write("<P>The Common Data Model is divided into \"sections\" to organize related model entities and make it easier to navigate for those that have a particular aspect of management in mind. Some sections build on the concepts in other, more abstract sections, so you may need to familiarize yourself with multiple sections to understand all the relevant details for your purpose. Everyone should familiarize themselves with the general sections - Base and Miscellaneous.\n");
			wr.write("<P>\n");
			
			// The section list is split over four columns.
			int cycle = tmap.size() / 4;
			int current = 0;
			// cycle is the number of entries per column, size/4 rounded up. With 10 sections,
			// cycle is 3 and the columns hold 3, 3, 3 and 1. With 5 sections, cycle is 2, so only
			// three columns (2, 2, 1) appear.
			if ((cycle * 4) != tmap.size()) {
				cycle++;
			}
			wr.write("<TABLE CELLSPACING=10>\n");
			wr.write( "<TR>\n");
			wr.write( "<TD VALIGN=\"TOP\">\n");
			wr.write( "<UL>\n");
			for (java.util.Iterator i2 = tmap.iterator(); i2.hasNext();) {
				// A new column is opened only before an entry that would overflow the current one,
				// so no empty column is emitted at the end. With no sections, the single opened
				// column stays empty.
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

	/**
	 * Builds misc/$GUIDIndex.htm, a table of every qualifying entity sorted by the upper-cased
	 * text of its GUID.
	 */
	public void generateGuidIndex() {
		Iterator i;
		CDMModel model;
		CDMEntity ent2;
		CDMRelationship rel;
		TreeMap tmap = new java.util.TreeMap();
		Enumeration enu = metadata.modelsById.elements();

		while (enu.hasMoreElements()) {
			model = (CDMModel) enu.nextElement();
			if (model.link == null) {
				// Models are filtered only on link, not on approval level or the dummy flag.
				tmap.put(model.guid.toString().toUpperCase(), model);
			}

			for (Enumeration enu2 = model.classes.elements(); enu2.hasMoreElements();) {
				ent2 = (CDMEntity) enu2.nextElement();
				// Upper-casing makes the key order and the printed GUID independent of the case
				// that toString() produced. An entity that shares a GUID with an earlier one
				// replaces it.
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

			// Naming rules come from metadata, not from the model, so they are added again for
			// every model. The GUID key keeps one entry each. With no models at all, no naming
			// rules are listed.
			for (Enumeration enu2 = metadata.namingRulesById.elements(); enu2.hasMoreElements();) {
				ent2 = (CDMEntity) enu2.nextElement();
				if (ent2.link == null && ent2.approvalStatus >= chosenApprovalLevel && !ent2.isDummy) {
					tmap.put(ent2.guid.toString().toUpperCase(), ent2);
				}
			}
		}

		String guid;
		i = tmap.keySet().iterator();
		// Only IOException is caught here. Other runtime exceptions, such as a failing cast, reach
		// the caller, unlike in the other generators in this class.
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
				// Relationships were stored in the same map, so every value is read as a
				// CDMEntity.
				CDMEntity ent = (CDMEntity) tmap.get(guid);
				wr.write( "<TR>\n");
				wr.write( "<TD WIDTH=\"50\" ALIGN=\"LEFT\">" + guid + "</TD>\n");
				wr.write( "<TD WIDTH=\"10\" ALIGN=\"CENTER\">" + ent.shortTypeName() + "</TD>\n");
				// The one-letter type picks the directory of the linked page. Renaming a directory
				// means changing the matching branch here.
				if (ent.shortTypeName().equals("C")) {
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\"><A HREF=\"../classes/" + ent.name + ".htm\">" + ent.fullName() + "</A></TD>\n");
				} else if (ent.shortTypeName().equals("I")) {
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\"><A HREF=\"../interfaces/" + ent.name + ".htm\">" + ent.fullName() + "</A></TD>\n");
				} else if (ent.shortTypeName().equals("A")) {
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\"><A HREF=\"../attributes/" + ent.name + ".htm\">" + ent.fullName() + "</A></TD>\n");
				} else if (ent.shortTypeName().equals("R")) {
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\"><A HREF=\"../relationships/" + ent.name + ".htm\">" + ent.fullName() + "</A></TD>\n");
				} else if (ent.shortTypeName().equals("E")) {
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\"><A HREF=\"../datatypes/" + ent.name + ".htm\">" + ent.fullName() + "</A></TD>\n");
				} else if (ent.shortTypeName().equals("M")) {
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\"><A HREF=\"../misc/" + ent.name + ".htm\">" + ent.fullName() + "</A></TD>\n");
				} else if (ent.shortTypeName().equals("N") == true) {
					// Naming rule pages are named namingPolicy_name, so two rules with the same
					// name under different policies link to different files.
					wr.write( "<TD WIDTH=\"40\" ALIGN=\"LEFT\"><A HREF=\"../namingrules/" + ((CDMNamingRule)ent).namingPolicy + "_" + ((CDMNamingRule)ent).name + ".htm\">" + ent.fullName() + "</A></TD>\n");
				} else {
					// Types without a known page directory are listed without a link.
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
}
