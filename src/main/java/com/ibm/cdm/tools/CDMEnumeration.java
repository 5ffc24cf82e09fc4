package com.ibm.cdm.tools;

import java.util.Vector;

/**
 * An CDMEnumeration represents a UML enumeration type (CDMDatatype).
 * This class records the various values of the enumeration.
 *
 */
public class CDMEnumeration extends CDMDatatype
{
    /** vector of possible values */
    public Vector values;

    /** CDMEnumeration.Value */
    public class Value
    {
        /** string value (optional) */
        public String stringValue;

        /** numeric integer value */
        public int integerValue;

        /** choice comment */
        public String comment;

        /** choice label */
        public String label;
        public String shortLabel;

        /** choice approval status */
        public int approvalStatus;
    }

    /** CDMEnumeration constructor */
    public CDMEnumeration(CDMModel model, String name, String id)
    {
        // The model must be non-null, because the registration below dereferences it.
        super(model, name, id);
        values = new Vector();

        // enumerations use an integer base type
        baseType = "Int";
        // Keyed by id, so a later enumeration with the same id replaces this one in the model.
        model.enumerations.put(id, this);
    }

    /** trace CDMEnumeration contents to the log */
    public void trace()
    {
        log.fine("    Enumeration-" + this + ":" + values.toString() + "\n");
    }

    public String typeName() { return "Enumeration"; }
    public String shortTypeName() { return "E"; }

    public Value newValue()
    {
        // The value is not added to values; the caller must add it. As an inner class, each Value
        // holds a reference to this enumeration.
        return new Value();
    }
}
