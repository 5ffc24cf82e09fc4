/*
 * Compares two versions of a metadata model, each read by XMIParser from a file, and writes the
 * differences as linked HTML pages. main parses both files, builds a WebComparator over the two
 * metadata objects and calls compare with a results directory. compare resolves both models and
 * stops if either reports problems. Otherwise it runs the inherited compareMetadata and writes a
 * summary page whose Details tables call generateChangeFile once for each listed modified entity.
 * generateChangeFile writes that entity's change page and files each Change into the severity
 * vectors held as fields, which the last section of the summary page reads. Every page is written
 * as generateHeader, then the body, then generateFooter, in that order.
 */
package com.ibm.cdm.tools;

import com.ibm.cdb.guid.Guid;

import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Extends Comparator and relies on its inherited state: oldmetadata, newmetadata,
 * chosenApprovalLevel, the added, modified and deleted maps for each entity kind, and the helpers
 * compareMetadata, diffstring, dirPrefix and generateCopyright.
 */
public class WebComparator extends Comparator {

    /**
     * Relative to the working directory and already ending in the platform separator, for example
     * "./" on Unix; main uses it when no third argument is given.
     */
    public static final String DEFAULT_RESULTS_DIR  = "." + File.separator;
    /**
     * Name of the summary page; compare places it inside the "differences" subfolder of the chosen
     * directory, and the link bar from generateHeader points to the same name.
     */
    public static final String DEFAULT_RESULTS_FILE = "From Previous Version.htm";

    /**
     * Severity buckets filled only by generateChangeFile while compare writes the modified-entity
     * columns; they keep every change filed on this instance and are read by the severity section
     * at the end of the summary page.
     */
    public Vector severeChanges  = new Vector();
    public Vector errorChanges   = new Vector();
    public Vector warningChanges = new Vector();
    public Vector infoChanges    = new Vector();
    /**
     * Receives severity 0 and any value outside 0 to 4; the summary page lists severe, error,
     * warning and informational changes but not this vector.
     */
    public Vector unknownChanges = new Vector();

    /**
     * Starts at the default, but compare replaces it with its argument plus "differences" and a
     * trailing separator, and every later output path is built from it.
     */
    String outputDir      = DEFAULT_RESULTS_DIR;
    /**
     * Full path of the summary page, set by compare before anything is written; null until compare
     * runs.
     */
    String outputFilename;

    /**
     * Hands both versions to the Comparator constructor; compare later works on the inherited
     * oldmetadata and newmetadata fields.
     */
    public WebComparator(CDMMetadata oldVersion, CDMMetadata newVersion) { super(oldVersion,newVersion); }

    /**
     * Command-line entry taking the old file, the new file and an optional results directory; all
     * output goes to standard output and the results directory.
     */
    public static void main ( String args[] ) {
        // With no arguments it prints the usage line and exits with status 0, so the caller cannot
        // tell this case from a normal run by exit status.
        if ( ( args == null ) || ( args.length < 1 ) ) {
            System.out.println("Usage: java com.ibm.cdm.tools.WebComparator <old version> <new version> [ <output dir> ]");
            System.exit(0);
        }

        // The comparison runs only with at least two arguments and only when both input files
        // exist. Without a third argument the default results directory is used. With one
        // argument, or a missing file, main returns without any output.
        if ( args.length > 1 ) {
            // For example "old.xmi new.xmi out" gives "out", which compare turns into
            // "out/differences/" on Unix.
            String resultsDir = ( args.length > 2 ) ? args[2] : DEFAULT_RESULTS_DIR;
            XMIParser oldParser = new XMIParser();
            XMIParser newParser = new XMIParser();

            // These File objects serve only the existence test; the parsers receive the raw
            // argument strings.
            File oldVersion = new File(args[0]);
            File newVersion = new File(args[1]);

            if ( ( oldVersion.exists() ) && ( newVersion.exists() ) ) {
                System.out.println("Old metadata version:  " + args[0]);
                System.out.println("New metadata version:  " + args[1]);
                System.out.println("Comparison results generated into: " + resultsDir);

                // Both documents are parsed before the comparator is built, because getMetadata is
                // read from each parser right after.
                oldParser.processDocument(args[0]);
                newParser.processDocument(args[1]);

                WebComparator compare = new WebComparator(oldParser.getMetadata(),newParser.getMetadata());
                // compare prints its own errors and returns normally, so main gets no failure
                // signal back.
                compare.compare(resultsDir);
            }
        }
    }

    /**
     * Builds the output path, resolves both models and, only if neither reports problems, writes
     * the summary page plus one change page per listed modified entity. It returns nothing; any
     * Throwable along the way is printed and ends the run, and the writer is closed in the finally
     * block.
     */
    public void compare ( String outputDir ) {
        // Declared outside the try so the finally block can close it on every path.
        FileWriter out = null;
        try {
            this.outputDir = outputDir;

            // A separator is appended only when missing, so "out" and "out/" both become "out/"
            // and then "out/differences/". An empty argument makes charAt(-1) throw
            // StringIndexOutOfBoundsException, which the Throwable catch below prints.
            if ( this.outputDir.charAt(this.outputDir.length()-1) != File.separatorChar )
                this.outputDir += File.separator;
            this.outputDir += "differences" + File.separator;

            outputFilename = this.outputDir + DEFAULT_RESULTS_FILE;

            System.out.println("");
            System.out.println("Performing metadata resolution on old version ...");
            // The approval level is copied into both models before either resolve call, so both
            // versions are resolved under the same level.
            oldmetadata.chosenApprovalLevel = chosenApprovalLevel;
            newmetadata.chosenApprovalLevel = chosenApprovalLevel;
            oldmetadata.resolve();
            System.out.println("Metadata resolution complete on old version");
            System.out.println("Performing metadata resolution on new version ...");
            newmetadata.resolve();
            System.out.println("Metadata resolution complete on new version");
            System.out.println("");


            // The && short-circuits: when the old model reports problems, listProblems is not
            // called on the new one. Only a zero count from both allows indexing, comparison and
            // output.
            if ( ( oldmetadata.listProblems() == 0 ) && ( newmetadata.listProblems() == 0 ) ) {
                // Indexes are loaded only after resolve has run on both models and before
                // compareMetadata; the added, modified and deleted maps used below are read only
                // after compareMetadata returns.
                oldmetadata.loadIndex();
                newmetadata.loadIndex();

                System.out.println("Comparing versions of the Common Data Model");
                compareMetadata();
                System.out.println("Metadata comparison complete");

                System.out.println("Writing differences to " + outputFilename);

                // must insure that 'differences' directory exists
                File diffDir = new File(this.outputDir);

                // mkdirs also creates any missing parent folders; its result is not checked, so a
                // failure shows up when FileWriter cannot open the file.
                if ( !diffDir.exists() ) diffDir.mkdirs();

                // FileWriter replaces any existing summary page rather than appending to it.
                out = new FileWriter(outputFilename);
                // Nesting 1 is passed for this page. publicVersion false adds the Documents links
                // and the longer Other line to the link bar.
                generateHeader(out,"","","Differences From Previous Version","",1,"CDM: Differences From Previous Version",false);
                // The summary table has one row per entity kind, and each cell is the size of the
                // matching inherited map. Entries skipped or merged in the Details lists below
                // still count here.
                out.write("<h3>Summary</h3>\n");
                out.write("<TABLE cellspacing=1 cellpadding=1>\n");
                out.write("<TR>\n");
                  out.write("<TH ALIGN=\"MIDDLE\" WIDTH=100></TH>\n");
                  out.write("<TH ALIGN=\"CENTER\" WIDTH=100>Added</TH>\n");
                  out.write("<TH ALIGN=\"CENTER\" WIDTH=100>Modified</TH>\n");
                  out.write("<TH ALIGN=\"CENTER\" WIDTH=100>Deleted</TH>\n");
                out.write("</TR>\n");
                out.write("<TR>\n");
                  out.write("<TD ALIGN=\"RIGHT\">Classes</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">" + classesToBeAdded.size() + "</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">"+ classesToBeModified.size() + "</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">"+ classesToBeDeleted.size() + "</TD>\n");
                out.write("</TR>\n");
                out.write("<TR>\n");
                  out.write("<TD ALIGN=\"RIGHT\">Interfaces</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">" + interfacesToBeAdded.size() + "</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">"+ interfacesToBeModified.size() + "</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">"+ interfacesToBeDeleted.size() + "</TD>\n");
                out.write("</TR>\n");
                out.write("<TR>\n");
                  out.write("<TD ALIGN=\"RIGHT\">Attributes</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">" + attributesToBeAdded.size() + "</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">"+ attributesToBeModified.size() + "</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">"+ attributesToBeDeleted.size() + "</TD>\n");
                out.write("</TR>\n");
                out.write("<TR>\n");
                  out.write("<TD ALIGN=\"RIGHT\">Relationships</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">" + relationshipsToBeAdded.size() + "</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">"+ relationshipsToBeModified.size() + "</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">"+ relationshipsToBeDeleted.size() + "</TD>\n");
                out.write("</TR>\n");
                out.write("<TR>\n");
                  out.write("<TD ALIGN=\"RIGHT\">Enumerations</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">" + enumerationsToBeAdded.size() + "</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">"+ enumerationsToBeModified.size() + "</TD>\n");
                  out.write("<TD ALIGN=\"RIGHT\">"+ enumerationsToBeDeleted.size() + "</TD>\n");
                out.write("</TR>\n");
                out.write("</TABLE>\n");
                out.write("<h3>Details</h3>\n");

                //*****************************************************************************************
                // CLASSES 
                //*****************************************************************************************

                System.out.println(" - classes");

                // The Details table gives each entity kind a header row and a content row with
                // Added, Modified and Deleted columns. An empty map writes a single
                // non-breaking-space cell, so each row keeps three cells.
                out.write("<TABLE cellspacing=1 cellpadding=8 border=1>\n");
                out.write("<TR>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Classes Added</B></TD>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Classes Modified</B></TD>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Classes Deleted</B></TD>\n");
                out.write("</TR>\n");
                out.write("<TR>\n");

                // Added classes exist only in the new model, so they are looked up there by GUID,
                // and only the first element of each vector is used.
                if ( classesToBeAdded.size() > 0 ) {
                    // Keying the TreeMap on shortname lists the classes in ascending string order.
                    // Two classes with the same shortname keep only the later one, so the list can
                    // be shorter than the count in the summary.
                    TreeMap treesort = new TreeMap();
                    Iterator iter = classesToBeAdded.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = (Guid)iter.next();
                        Vector classVector = (Vector)newmetadata.classList.get(searchGuid);
                        CDMClass thisClass = (CDMClass)classVector.elementAt(0);
                        treesort.put(thisClass.shortname(),thisClass);
                    }
                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");

                    iter = treesort.keySet().iterator();
                    while ( iter.hasNext() ) {
                        String key = (String)iter.next();
                        CDMClass thisClass = (CDMClass)treesort.get(key);
                        // The link is relative to the summary page, so ../classes/ reaches the
                        // classes folder beside differences; the full name forms the file name and
                        // the shortname is the link text.
                        out.write("<LI><A HREF=\"../classes/" + thisClass.name + ".htm\">" + key + "<A>\n");
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                // Modified classes are also taken from the new model. Each one gets its own change
                // page here, and these calls are what fill the severity vectors read at the end of
                // the page.
                if ( classesToBeModified.size() > 0 ) {
                    TreeMap treesort = new TreeMap();
                    Iterator iter = classesToBeModified.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = (Guid)iter.next();
                        Vector classVector = (Vector)newmetadata.classList.get(searchGuid);
                        CDMClass thisClass = (CDMClass)classVector.elementAt(0);
                        treesort.put(thisClass.shortname(),thisClass);
                    }

                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");
                    iter = treesort.keySet().iterator();
                    while ( iter.hasNext() ) {
                        String key = (String)iter.next();
                        CDMClass thisClass = (CDMClass)treesort.get(key);
                        // The change vector is looked up again by thisClass.guid rather than by
                        // the loop key, because the loop now runs over shortnames.
                        Vector changes = (Vector)classesToBeModified.get(thisClass.guid);
                        // Seen from the summary page, ./classes/ is differences/classes/, the
                        // folder that generateChangeFile writes to in the next line.
                        out.write("<LI><A HREF=\"../classes/" + thisClass.name + ".htm\">" + key + "<A>&nbsp;(<A HREF=\"./classes/" + thisClass.name + ".htm\">changes</A>)\n");
                        generateChangeFile(changes,thisClass,this.outputDir + File.separator + "classes");
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                // Deleted classes exist only in the old model, so they are looked up there and
                // listed as plain text, shortname with the full name in brackets, with no link.
                if ( classesToBeDeleted.size() > 0 ) {
                    TreeMap treesort = new TreeMap();
                    Iterator iter = classesToBeDeleted.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = (Guid)iter.next();
                        Vector classVector = (Vector)oldmetadata.classList.get(searchGuid);
                        CDMClass thisClass = (CDMClass)classVector.elementAt(0);
                        treesort.put(thisClass.shortname(),thisClass);
                    }
                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");
                    iter = treesort.keySet().iterator();
                    while ( iter.hasNext() ) {
                        String key = (String)iter.next();
                        CDMClass thisClass = (CDMClass)treesort.get(key);
                        out.write("<LI>" + thisClass.shortname() + "&nbsp;(" + thisClass.name + ")\n");
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                out.write("</TR>\n");

                //*****************************************************************************************
                // INTERFACES 
                //*****************************************************************************************

                System.out.println(" - interfaces");

                out.write("<TR>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Interfaces Added</B></TD>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Interfaces Modified</B></TD>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Interfaces Deleted</B></TD>\n");
                out.write("</TR>\n");
                out.write("<TR>\n");
                // Added interfaces are sorted by shortname in the same way as classes, with the
                // same loss of entries that share a shortname.
                if ( interfacesToBeAdded.size() > 0 ) {
                    TreeMap treesort = new TreeMap();
                    Iterator iter = interfacesToBeAdded.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = (Guid)iter.next();
                        Vector interfaceVector = (Vector)newmetadata.interfaceList.get(searchGuid);
                        CDMInterface thisInterface = (CDMInterface)interfaceVector.elementAt(0);
                        treesort.put(thisInterface.shortname(),thisInterface);
                    }

                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");
                    iter = treesort.keySet().iterator();
                    while ( iter.hasNext() ) {
                        String key = (String)iter.next();
                        CDMInterface thisInterface = (CDMInterface)treesort.get(key);
                        out.write("<LI><A HREF=\"../interfaces/" + thisInterface.name + ".htm\">" + key + "<A>\n");
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                // Unlike classes, modified interfaces are not sorted: they follow the key-set
                // iteration order of the map, and an entry whose vector is empty is skipped.
                if ( interfacesToBeModified.size() > 0 ) {
                    Iterator iter = null;

                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");

                    iter = interfacesToBeModified.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = null;
                        // A NullPointerException for one entry, for example when the lookup yields
                        // null, is printed together with that GUID, and the loop moves on to the
                        // next key. Anything already written for that entry stays in the page.
                        try {
                            searchGuid = (Guid)iter.next();
                            Vector interfaceVector = (Vector)newmetadata.interfaceList.get(searchGuid);
                            if ( !interfaceVector.isEmpty() ) {
                                CDMInterface thisInterface = (CDMInterface)interfaceVector.elementAt(0);
                                Vector changes = (Vector)interfacesToBeModified.get(searchGuid);
                                // Both links resolve from the summary page: ../interfaces/ leads
                                // to the interface's own page and ../differences/interfaces/ leads
                                // back to the subfolder where the change page is written. The full
                                // name is the link text here, not the shortname.
                                out.write("<LI><A HREF=\"../interfaces/" + thisInterface.name + ".htm\">" + thisInterface.name + "<A> (<A HREF=\"../differences/interfaces/" + thisInterface.name + ".htm\">changes</A>)\n");
                                generateChangeFile(changes,thisInterface,this.outputDir + File.separator + "interfaces");
                            }
                        } catch (NullPointerException e) {
                            System.out.println("===========================================================================");
                            System.out.println("Null pointer exception caught for GUID " + searchGuid);
                            System.out.println("===========================================================================");
                        }
                    }

                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                // Deleted interfaces come from the old model and are printed through string
                // concatenation, so the element's toString supplies the text, not a name field.
                if ( interfacesToBeDeleted.size() > 0 ) {
                    Iterator iter = null;

                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");
                    iter = interfacesToBeDeleted.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = (Guid)iter.next();
                        Vector interfaceVector = (Vector)oldmetadata.interfaceList.get(searchGuid);
                        if ( !interfaceVector.isEmpty() ) {
                            out.write("<LI>" + interfaceVector.elementAt(0) + "\n");
                        }
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                out.write("</TR>\n");

                //*****************************************************************************************
                // ATTRIBUTES 
                //*****************************************************************************************

                 System.out.println(" - attributes");

                out.write("<TR>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Attributes Added</B></TD>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Attributes Modified</B></TD>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Attributes Deleted</B></TD>\n");
                out.write("</TR>\n");
                out.write("<TR>\n");
                // Added attributes are listed unsorted in the map's key order, and only entries
                // whose vector holds at least one element are written.
                if ( attributesToBeAdded.size() > 0 ) {
                    Iterator iter = null;

                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");
                    iter = attributesToBeAdded.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = (Guid)iter.next();
                        Vector attributeVector = (Vector)newmetadata.attributeList.get(searchGuid);
                        if ( !attributeVector.isEmpty() ) {
                            CDMAttribute thisAttribute = (CDMAttribute)attributeVector.elementAt(0);
                            out.write("<LI><A HREF=\"../attributes/" + thisAttribute.name + ".htm\">" + thisAttribute.name + "<A>\n");

                        }
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                // Each listed attribute gets a change page in the attributes subfolder. Entries
                // with empty vectors get neither a list item nor a change page, so their changes
                // never reach the severity lists.
                if ( attributesToBeModified.size() > 0 ) {
                    Iterator iter = null;

                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");
                    iter = attributesToBeModified.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = (Guid)iter.next();
                        Vector attributeVector = (Vector)newmetadata.attributeList.get(searchGuid);
                        if ( !attributeVector.isEmpty() ) {
                            CDMAttribute thisAttribute = (CDMAttribute)attributeVector.elementAt(0);
                            Vector changes = (Vector)attributesToBeModified.get(searchGuid);
                            out.write("<LI><A HREF=\"../attributes/" + thisAttribute.name + ".htm\">" + thisAttribute.name + "<A> (<A HREF=\"../differences/attributes/"+thisAttribute.name + ".htm\">changes</A>)\n");
                            generateChangeFile(changes,thisAttribute,this.outputDir + File.separator + "attributes");
                        }
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                // As with interfaces, deleted attributes are printed through toString of the first
                // element from the old model.
                if ( attributesToBeDeleted.size() > 0 ) {
                    Iterator iter = null;

                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");
                    iter = attributesToBeDeleted.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = (Guid)iter.next();
                        Vector attributeVector = (Vector)oldmetadata.attributeList.get(searchGuid);
                        if ( !attributeVector.isEmpty() ) {
                            out.write("<LI>" + attributeVector.elementAt(0) + "\n");
                        }
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                out.write("</TR>\n");

                //*****************************************************************************************
                // ENUMERATIONS 
                //*****************************************************************************************

                  System.out.println(" - enumerations");

                out.write("<TR>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Enumerations Added</B></TD>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Enumerations Modified</B></TD>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Enumerations Deleted</B></TD>\n");
                out.write("</TR>\n");
                out.write("<TR>\n");
                // Enumeration pages live under datatypes, so both the definition link here and the
                // change-page folder below use that name.
                if ( enumerationsToBeAdded.size() > 0 ) {
                    Iterator iter = null;

                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");
                    iter = enumerationsToBeAdded.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = (Guid)iter.next();
                        Vector enumerationVector = (Vector)newmetadata.enumerationList.get(searchGuid);
                        if ( !enumerationVector.isEmpty() ) {
                            CDMEnumeration thisEnumeration = (CDMEnumeration)enumerationVector.elementAt(0);
                            out.write("<LI><A HREF=\"../datatypes/" + thisEnumeration.name + ".htm\">" + thisEnumeration.name + "<A>\n");
                        }
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                // Modified enumerations write their change pages into the datatypes subfolder,
                // matching the ../differences/datatypes/ link.
                if ( enumerationsToBeModified.size() > 0 ) {
                    Iterator iter = null;

                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");
                    iter = enumerationsToBeModified.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = (Guid)iter.next();
                        Vector enumerationVector = (Vector)newmetadata.enumerationList.get(searchGuid);
                        if ( !enumerationVector.isEmpty() ) {
                            CDMEnumeration thisEnumeration = (CDMEnumeration)enumerationVector.elementAt(0);
                            Vector changes = (Vector)enumerationsToBeModified.get(searchGuid);
                            out.write("<LI><A HREF=\"../datatypes/" + thisEnumeration.name + ".htm\">" + thisEnumeration.name + "<A> (<A HREF=\"../differences/datatypes/"+thisEnumeration.name + ".htm\">changes</A>)\n");
                            generateChangeFile(changes,thisEnumeration,this.outputDir + File.separator + "datatypes");
                        }
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                // Unlike deleted interfaces, attributes and relationships, deleted enumerations
                // are printed by their name field, as plain text without a link.
                if ( enumerationsToBeDeleted.size() > 0 ) {
                    Iterator iter = null;

                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");
                    iter = enumerationsToBeDeleted.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = (Guid)iter.next();
                        Vector enumerationVector = (Vector)oldmetadata.enumerationList.get(searchGuid);
                        if ( !enumerationVector.isEmpty() ) {
                            CDMEnumeration thisEnumeration = (CDMEnumeration)enumerationVector.elementAt(0);
                            out.write("<LI>" + thisEnumeration.name + "\n" );
                        }
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                out.write("</TR>\n");

                //*****************************************************************************************
                // RELATIONSHIPS 
                //*****************************************************************************************

                System.out.println(" - relationships");

                out.write("<TR>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Relationships Added</B></TD>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Relationships Modified</B></TD>\n");
                  out.write("<TD ALIGN=\"MIDDLE\"><B>Relationships Deleted</B></TD>\n");
                out.write("</TR>\n");
                out.write("<TR>\n");
                // Added relationships follow the unsorted pattern used for attributes: a lookup in
                // the new model, with empty vectors skipped.
                if ( relationshipsToBeAdded.size() > 0 ) {
                    Iterator iter = null;

                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");
                    iter = relationshipsToBeAdded.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = (Guid)iter.next();
                        Vector relationshipVector = (Vector)newmetadata.relationshipList.get(searchGuid);
                        if ( !relationshipVector.isEmpty() ) {
                            CDMRelationship thisRelationship = (CDMRelationship)relationshipVector.elementAt(0);
                            out.write("<LI><A HREF=\"../relationships/" + thisRelationship.name + ".htm\">" + thisRelationship.name + "<A>\n");
                        }
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                // Each listed modified relationship gets a change page in the relationships
                // subfolder, and that call files its changes into the severity vectors.
                if ( relationshipsToBeModified.size() > 0 ) {
                    Iterator iter = null;

                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");

                    iter = relationshipsToBeModified.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = (Guid)iter.next();
                        Vector relationshipVector = (Vector)newmetadata.relationshipList.get(searchGuid);
                        if ( !relationshipVector.isEmpty() ) {
                            CDMRelationship thisRelationship = (CDMRelationship)relationshipVector.elementAt(0);
                            Vector changes = (Vector)relationshipsToBeModified.get(searchGuid);
                            out.write("<LI><A HREF=\"../relationships/" + thisRelationship.name + ".htm\">" + thisRelationship.name + "<A> (<A HREF=\"../differences/relationships/"+thisRelationship.name + ".htm\">changes</A>)\n");
                            generateChangeFile(changes,thisRelationship,this.outputDir + File.separator + "relationships");
                        }
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                // Deleted relationships come from the old model and are printed through toString
                // of the first element.
                if ( relationshipsToBeDeleted.size() > 0 ) {
                    Iterator iter = null;

                    out.write("<TD VALIGN=\"TOP\">\n");
                    out.write("<UL>\n");
                    iter = relationshipsToBeDeleted.keySet().iterator();
                    while ( iter.hasNext() ) {
                        Guid searchGuid = (Guid)iter.next();
                        Vector relationshipVector = (Vector)oldmetadata.relationshipList.get(searchGuid);
                        if ( !relationshipVector.isEmpty() ) {
                            out.write("<LI>" + relationshipVector.elementAt(0) + "\n");
                        }
                    }
                    out.write("</UL>\n");
                    out.write("</TD>\n");
                } else {
                    out.write("<TD>&nbsp;</TD>\n");
                }
                out.write("</TR>\n");

                out.write("</TABLE>\n");

                // The severity vectors are complete only at this point, because generateChangeFile
                // has now run for every listed modified entity. Moved above the Details tables,
                // this section would print empty lists.
                int severeOpen = 0;
                int i;
                out.write("<H3>Changes By Severity</H3>\n");
                // The Severe heading counts severity 4 and 3 together. For example, 2 severe and 3
                // error changes give "Severe (5)", and both vectors share one list, severe first.
                out.write("<H4>Severe (" + (severeChanges.size()+errorChanges.size()) + ")</H4>\n");
                for ( i=0; i<severeChanges.size(); i++ ) {
                    // The flag opens the list before the first item only, and the closing tag is
                    // written only if a list was opened, so an empty category shows just its
                    // heading with a zero count.
                    if ( severeOpen == 0 ) out.write("<UL>\n");
                    severeOpen = 1;
                    Change changeInfo = (Change)severeChanges.elementAt(i);
                    // diffstring is given nesting 0 for this page, while change pages pass the
                    // entity's nesting level plus one.
                    out.write("<LI>" + changeInfo.entity.typeName() + " " + changeInfo.entity.name + " " + diffstring(changeInfo,0) + "\n");
                }
                for ( i=0; i<errorChanges.size(); i++ ) {
                    if ( severeOpen == 0 ) out.write("<UL>\n");
                    severeOpen = 1;
                    Change changeInfo = (Change)errorChanges.elementAt(i);
                    out.write("<LI>" + changeInfo.entity.typeName() + " " + changeInfo.entity.name + " " + diffstring(changeInfo,0) + "\n");
                }
                if ( severeOpen != 0 ) out.write("</UL>\n");

                int warningOpen = 0;
                // Warning holds severity 2 only.
                out.write("<H4>Warning (" + warningChanges.size() + ")</H4>\n");
                for ( i=0; i<warningChanges.size(); i++ ) {
                    if ( warningOpen == 0 ) out.write("<UL>\n");
                    warningOpen = 1;
                    Change changeInfo = (Change)warningChanges.elementAt(i);
                    out.write("<LI>" + changeInfo.entity.typeName() + " " + changeInfo.entity.name + " " + diffstring(changeInfo,0) + "\n");
                }
                if ( warningOpen != 0 ) out.write("</UL>\n");

                int informationOpen = 0;
                // Informational holds severity 1; changes filed as unknown do not appear in any
                // section of this page.
                out.write("<H4>Informational (" + infoChanges.size() + ")</H4>\n");
                for ( i=0; i<infoChanges.size(); i++ ) {
                    if ( informationOpen == 0 ) out.write("<UL>\n");
                    informationOpen = 1;
                    Change changeInfo = (Change)infoChanges.elementAt(i);
                    out.write("<LI>" + changeInfo.entity.typeName() + " " + changeInfo.entity.name + " " + diffstring(changeInfo,0) + "\n");
                }
                if ( informationOpen != 0 ) out.write("</UL>\n");

                // The footer closes the cell, row and table that generateHeader left open.
                generateFooter(out);

                // Closing inside the try flushes the page on the success path; the finally block
                // closes it again, which has no effect on a writer that is already closed.
                out.close();
            } else {
                // The page is not created in this case, and any earlier summary page stays as it
                // was.
                System.out.println("Errors encountered during metadata resolution ... generation aborted");
            }
        } catch ( Throwable t ) {
            // Catching Throwable means errors as well as exceptions are printed here, so compare
            // never throws to its caller.
            t.printStackTrace();
        } finally {
            if ( out != null ) {
                try { out.close(); } catch ( Exception e ) { e.printStackTrace(); }
            }
        }
    }

    /**
     * Writes the change page for one entity to where + separator + name + ".htm". It lists each
     * Change, files it into a severity vector and ends with a link to the entity's current
     * definition. It returns nothing; exceptions are printed and can leave a partial page.
     */
    public void generateChangeFile ( Vector changes, CDMEntity entity, String where ) {
        FileWriter out = null;
        try {
            // For example, where "out/differences/interfaces" and name "Foo" give
            // "out/differences/interfaces/Foo.htm".
            File fout = new File(where + File.separator + entity.name + ".htm");

            // Parent folders are created only for a new file, since an existing file implies an
            // existing folder. getParent cannot be null here because the path always contains a
            // separator.
            if ( !fout.exists() ) {
                File parentDir = new File(fout.getParent());
                if ( !parentDir.exists() ) parentDir.mkdirs();
            }

            // FileWriter truncates an existing page, so a rerun overwrites rather than appends.
            out = new FileWriter(fout);
            // Nesting is nestingLevel plus 2, and the heading joins type name, ": <I>", name and
            // "</I> - Differences"; for type T and entity Foo that gives "T: <I>Foo</I> -
            // Differences".
            generateHeader(out,entity.typeName(),": <I>",entity.name,"</I> - Differences",entity.nestingLevel+2,"CDM: Differences In "+entity.typeName()+": "+entity.name,false);
            out.write("<P>Changes:\n");
            out.write("<P>\n");
            out.write("<UL>\n");
            // A null changes vector still yields a page with an empty list and the definition
            // link.
            if ( changes != null ) {
                for ( int i=0; i<changes.size(); i++ ) {
                    // Filing happens in the same loop that writes the page, so each call appends
                    // its changes again: calling this twice for one entity files every change
                    // twice.
                    Change changeInfo = (Change)changes.elementAt(i);
                    // Each line is the name of the Change's own entity followed by diffstring at
                    // that entity's nesting level plus one.
                    out.write("<LI>" + changeInfo.entity.name + " " + diffstring(changeInfo,changeInfo.entity.nestingLevel+1) + "\n");
                    // severity: 0 unknown, 1 info, 2 warning, 3 error, 4 severe
                    switch ( changeInfo.severity ) {
                        case 0  : unknownChanges.add(changeInfo); break;
                        case 1  : infoChanges.add(changeInfo);    break;
                        case 2  : warningChanges.add(changeInfo); break;
                        case 3  : errorChanges.add(changeInfo);   break;
                        case 4  : severeChanges.add(changeInfo);  break;
                        // Any value outside 0 to 4 is filed as unknown as well.
                        default : unknownChanges.add(changeInfo); break;
                    }
                }
            }
            out.write("</UL>\n");
            // The runtime type of the entity selects the folder of its current definition page,
            // with enumerations mapped to datatypes; an entity of any other type gets no link.
            if ( entity instanceof CDMClass ) {
                    // The prefix uses nestingLevel+2, the same nesting passed to generateHeader
                    // for this page, so the link and the header links resolve from the same depth.
                    out.write("<P>Current definition can be found <A HREF=\"" + dirPrefix(entity.nestingLevel+2) + "classes/" + entity.name + ".htm\">here</A>\n");
            } else if ( entity instanceof CDMInterface ) {
                    out.write("<P>Current definition can be found <A HREF=\"" + dirPrefix(entity.nestingLevel+2) + "interfaces/" + entity.name + ".htm\">here</A>\n");
            } else if ( entity instanceof CDMAttribute ) {
                    out.write("<P>Current definition can be found <A HREF=\"" + dirPrefix(entity.nestingLevel+2) + "attributes/" + entity.name + ".htm\">here</A>\n");
            } else if ( entity instanceof CDMRelationship ) {
                    out.write("<P>Current definition can be found <A HREF=\"" + dirPrefix(entity.nestingLevel+2) + "relationships/" + entity.name + ".htm\">here</A>\n");
            } else if ( entity instanceof CDMEnumeration ) {
                    out.write("<P>Current definition can be found <A HREF=\"" + dirPrefix(entity.nestingLevel+2) + "datatypes/" + entity.name + ".htm\">here</A>\n");
            }
            generateFooter(out);

            out.close();
        } catch ( Exception e ) {
            e.printStackTrace();
        } finally {
            if ( out != null ) {
                // A second close after the one in the try has no effect; this one covers the path
                // where writing failed before it.
                try { out.close(); } catch ( Exception e ) { e.printStackTrace(); }
            }
        }
    }

    /**
     * Writes everything from the doctype through the page heading and leaves a table, a row and a
     * cell open for the body, which generateFooter later closes. The H1 is title, separator,
     * heading and headingEnding joined with nothing between them. description fills both the Title
     * meta tag and the TITLE element, and nesting goes to dirPrefix for every relative link.
     */
    public void generateHeader( FileWriter out, String title, String separator, String heading, String headingEnding, int nesting, String description, boolean publicVersion ) {
        // The date is written in ISO 8601 form, year-month-day.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Write failures are printed and swallowed, so the caller goes on writing the rest of the
        // page to the same writer.
        try {
            out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\">\n");
            out.write("<HTML>\n");
            out.write("<HEAD>\n");
            out.write("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=iso-8859-1\"/>\n");
            out.write("<meta name=\"Title\" content=\"" + description + "\"/>\n");
            out.write("<meta name=\"Robots\" content=\"index,follow\"/>\n");
            out.write("<meta name=\"Description\" content=\"ExampleCorp Common Data Model\"/>\n");
            out.write("<meta name=\"Keywords\" content=\"examplecorp, uml, data model, tivoli, cmdb, management, itil\"/>\n");
            out.write("<meta name=\"Author\" content=\"ExampleCorp\"/>\n");
            generateCopyright(1,out);
            // publicVersion chooses the Security meta value and, further down, whether the
            // Documents line and the longer Other line appear; both callers in this class pass
            // false.
            if (!publicVersion) {
                out.write("<meta name=\"Security\" content=\"ExampleCorp Confidential\"/>\n");
            } else {
                out.write("<meta name=\"Security\" content=\"Public\"/>\n");
            }
            out.write("<meta name=\"CHARSET\" content=\"iso88591\">\n");
            // The DC.DATE value is the date computed above when this method is called, so each
            // page carries its own generation date.
            out.write("<meta scheme=\"iso8601\" name=\"DC.DATE\" content=\"" + currentDate + "\">\n");
            out.write("<meta scheme=\"rfc1766\" name=\"DC.LANGUAGE\" content=\"en-us\">\n");
            out.write("<TITLE>" + description + "</TITLE>\n");
            out.write("</HEAD>\n");
            out.write("<BODY>\n");
            out.write("<FONT FACE=\"Arial\">\n");
            out.write("<TABLE CELLSPACING=\"5\" CELLPADDING=\"0\">\n");
            out.write("<TR>\n");
              // The banner path is dirPrefix(nesting) followed by ../artwork/, one folder above
              // the one the prefix reaches.
              out.write("<TD VALIGN=\"TOP\" WIDTH=30 BGCOLOR=\"#A8D3FB\"><IMG SRC=\"" + dirPrefix(nesting) + "../artwork/cdmbanner.jpg\"></TD>\n");
              out.write("<TD VALIGN=\"TOP\" WIDTH=10></TD>\n");
              out.write("<TD VALIGN=\"TOP\">\n");
                out.write("<FONT SIZE=-1>\n");
                // One index link per kind, all sharing the same prefix; the index file names start
                // with a dollar sign, for example classes/$index.htm.
                out.write("<BR>Indexes: <A HREF=\"" +  dirPrefix(nesting) + "classes/$index.htm\">Classes</A> <A HREF=\"" +  dirPrefix(nesting) + "interfaces/$index.htm\">Interfaces</A> <A HREF=\"" +  dirPrefix(nesting) + "attributes/$index.htm\">Attributes</A> <A HREF=\"" +  dirPrefix(nesting) + "relationships/$index.htm\">Relationships</A> <A HREF=\"" +  dirPrefix(nesting) + "datatypes/$index.htm\">Datatypes</A> <A HREF=\"" +  dirPrefix(nesting) + "namingrules/$index.htm\">Naming Rules</A> <A HREF=\"" +  dirPrefix(nesting) + "misc/$GUIDIndex.htm\">GUIDs</A>\n");
                out.write("<BR>Diagrams: <A HREF=\"" +  dirPrefix(nesting) + "misc/CDM.htm\">Overview</A> <A HREF=\"" +  dirPrefix(nesting) + "misc/CDMSections.htm\">Sections</A>\n");
                if (!publicVersion) {
                    // Document links use nesting+1, so they resolve one level further up than the
                    // other links in the bar.
                    out.write("<BR>Documents: <A HREF=\"" +  dirPrefix(nesting+1) + "docs/Positioning.htm\">Positioning</A> <A HREF=\"" +  dirPrefix(nesting+1) + "docs/Overview.htm\">Overview</A> <A HREF=\"" +  dirPrefix(nesting+1) + "docs/Conventions.htm\">Conventions</A>\n");
                    // This line links to differences/From Previous Version.htm, the same name
                    // compare writes from DEFAULT_RESULTS_FILE, so every non-public page links to
                    // the summary.
                    out.write("<BR>Other: <A HREF=\"" +  dirPrefix(nesting) + "files/index.htm\">Downloads</A> <A HREF=\"" + dirPrefix(nesting) + "differences/From Previous Version.htm\">Differences From Previous Version</A> <A HREF=\"" + dirPrefix(nesting) + "scenarios/index.htm\">Scenarios</A> <A HREF=\"" + dirPrefix(nesting) + "misc/ApprovalStatus.htm\">ApprovalStatus</A>\n");
                } else {
                    out.write("<BR>Other: <A HREF=\"" +  dirPrefix(nesting) + "files/index.htm\">Downloads</A>\n");
                }
                out.write("</FONT>\n");
            out.write("<HR SIZE=\"3\">\n");

            // For the summary page this evaluates to "Differences From Previous Version", because
            // compare passes empty strings for title, separator and headingEnding.
            out.write("<H1>" + title + separator + heading + headingEnding +"</H1>\n");

            out.write("<HR SIZE=\"3\">\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the cell, row and table opened by generateHeader, then the body and document, so it
     * must come after the page body. Write failures are printed and not rethrown.
     */
    public void generateFooter( FileWriter out ) {
        try {
            out.write("</TD>\n");
            out.write("</TR>\n");
            out.write("</TABLE>\n");
            out.write("</BODY>\n");
            out.write("</HTML>\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
