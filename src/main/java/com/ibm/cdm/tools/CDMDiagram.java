package com.ibm.cdm.tools;

import com.ibm.cdb.guid.Guid;
import com.ibm.cdb.guid.GuidFactory;
import com.ibm.cdm.CDMDefs;

import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/** Data model representing diagram metadata.
 * The guid is based on the name under the namespace for diagrams.
 */

public class CDMDiagram extends CDMEntity {
    
    /** Constants specifying the type of diagram */
    public static final int CLASS_DIAGRAM = 0;
    public static final int NAMING_DIAGRAM = 1;
    public static final int OTHER_DIAGRAM = 2;
    /**
     * Orders by short name, then by name. Both diagrams need a short name set, or compareTo fails
     * on null.
     */
    public static final Comparator<CDMDiagram> SHORT_NAME_COMPARATOR = new ShortNameComparator();
    /**
     * Matches "naming" anywhere in the name, ignoring case, e.g. "Core Naming Rules".
     */
    private static Pattern NAMING_PATTERN = Pattern.compile(".*naming.*", Pattern.CASE_INSENSITIVE);
    private final Logger log;

    private int type;
    private Object diagram;
    private String shortName;
    private String description;
    private String fileName;
    /**
     * Boolean rather than boolean so that null can mean "not yet computed" for isNaming.
     */
    private Boolean naming;
    
    /** Create a Diagram
     * @param log logger used for errors
     * @param model defining model
     * @param name name of the diagram
     * @param id id of the diagram
     */
    public CDMDiagram(Logger log, CDMModel model, String name, String id) {
        super(model, name, id);
        // The guid hashes the full name under the diagram namespace. It stays null if the hash
        // algorithm is unavailable.
        guid = makeGuid(super.fullName());
        this.log = log;
    }
            
    /** Get the type of this diagram (see constants) */
    public int getType() {
        return this.type;
    }
    
    /**
     * Held as Object, so no type is enforced on set or get.
     */
    public Object getDiagram() {
        return this.diagram;
    }
    
    public void setDiagram(Object diagram) {
        this.diagram = diagram;
    }
    
    /** The description html substituted for the graphics. */
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    /** The store element metadata short name field */
    public String getShortName() {
        return this.shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
    
    public String getFileName() {
        if (this.fileName == null) {
            // Computed once and cached, so later name changes are not reflected. "core/Computer
            // System" becomes "core.Computer_System".
            this.fileName = this.name.replace('/', '.').replace(' ', '_');
        }
        return fileName;
    }
    
    public boolean isNaming() {
        if (this.naming == null) {
            // Cached on first call, just like fileName.
            this.naming = NAMING_PATTERN.matcher(this.name).matches();
        }
        return this.naming;
    }
    
    private Guid makeGuid(String fullname) {
        Guid guid = null;
        try {
            GuidFactory factory = new GuidFactory(CDMDefs.DIAGRAMNS_GUID);
            guid = factory.createGuid(fullname);
        } catch (NoSuchAlgorithmException e) {
            log.log(Level.SEVERE, "Cannot create GUID.", e);
        }
        return guid;
    }
    
    private static class ShortNameComparator implements Comparator<CDMDiagram> {
        public int compare(CDMDiagram d1, CDMDiagram d2) {
            int compare = d1.getShortName().compareTo(d2.getShortName());
            if (compare == 0) {
                compare = d1.name.compareTo(d2.name);
            }
            return compare;
        }    
    }
}
