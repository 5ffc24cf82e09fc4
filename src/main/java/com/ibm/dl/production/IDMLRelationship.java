package com.ibm.dl.production;

/**
 * A relationship of an IdML book: its type, such as contains, and the ids of its source and
 * target. The type is kept without the cdm: prefix, with which it may be given.
 */
public class IDMLRelationship {

    private static final String PREFIX = "cdm:";

    private final String type;
    private final String source;
    private final String target;

    public IDMLRelationship(final String type, final String source, final String target) {
        this.type = type.startsWith(PREFIX) ? type.substring(PREFIX.length()) : type;
        this.source = source;
        this.target = target;
    }

    public IDMLRelationship(final String type, final IDMLManagedElement source, final IDMLManagedElement target) {
        this(type, source.getId(), target.getId());
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    /** @return the relationship as the element a book holds, after indent */
    public String toElement(final String indent) {
        return indent + "<" + PREFIX + type + (source == null ? "" : " source=\"" + escape(source) + "\"")
            + (target == null ? "" : " target=\"" + escape(target) + "\"") + "/>";
    }

    /** @return the text with the characters XML gives meaning to written as references */
    public static String escape(final String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public String toString() {
        return toElement("");
    }
}
