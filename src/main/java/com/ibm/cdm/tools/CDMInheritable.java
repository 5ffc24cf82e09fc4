package com.ibm.cdm.tools;

import com.ibm.cdb.guid.Guid;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An CDMInheritable represents an element which can be inherited in a CDM model,
 * such as a CDMClass or CDMRelationship.
 *
 */
public class CDMInheritable extends CDMEntity
{
    /** is abstract */
    public boolean isAbstract;

    /** parent (superclass) */
    public CDMInheritable parent = null;

    /** direct children */
    public Hashtable children;

    /** parent ID */
    public String parentId;

    public CDMInheritable(CDMModel model, String name, String id)
    {
        super(model, name, id);

        isAbstract = false;
        children = new Hashtable();
    }

    /** trace CDMEntity contents to the log */
    public void trace()
    {
        log.fine("    " + typeName() + "-" + this + "\n");
        if (parent != null)
            log.fine("     - derived from " + parent.name + "\n");
    }

    /** Generate emulation guids */
    public void determineEmulatedTypes(Vector emulatedEntities)
    {
        // The base version only warns; subclasses supply the real collection of entities.
        log.warning("Warning: determineEmulatedTypes() called in CDMInheritable " +
                    "should never happen ... it should resolve to a subclass\n");
    }

    /** Is this inheritable object a superclass of the one whose guid is specified? */
    public boolean superclassOf(Guid to)
    {
        // True when `to` is this guid or the guid of any descendant reached through children,
        // searched depth first. A null `to` gives false. A cycle in children would recurse without
        // end.
        boolean result = false;

        if (to != null)
        {
            if (to.equals(guid))
                result = true;
            else
            {
                Enumeration e;

                e = children.elements();
                while (e.hasMoreElements())
                {
                    CDMInheritable ci = (CDMInheritable) e.nextElement();

                    if (to.equals(ci.guid))
                    {
                        result = true;
                        break;
                    }
                    else if (ci.superclassOf(to))
                    {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /** Is this inheritable derived from one whose guid is specified? */
    public boolean isDerivedFrom(Guid from)
    {
        boolean result = false;

        // `from` must be non-null. The parent is cast to CDMType, so a parent of any other kind
        // throws ClassCastException.
        if (from.equals(guid))
            result = true;
        else
        {
            if (parent != null)
                result = ((CDMType) parent).isDerivedFrom(from);
        }

        return result;
    }

    /** Is this inheritable derived from one whose name is specified? */
    public boolean isDerivedFrom(String name)
    {
        boolean result = false;

        // Walks up the parent chain comparing exact names. A null own name throws
        // NullPointerException.
        if (this.name.equals(name))
            result = true;
        else if (parent != null)
            result = parent.isDerivedFrom(name);

        return result;
    }
}
