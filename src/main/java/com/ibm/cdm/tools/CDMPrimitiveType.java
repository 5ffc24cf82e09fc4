package com.ibm.cdm.tools;

import com.ibm.cdb.guid.GuidFactory;
import com.ibm.cdm.CDMDefs;

/**
 * A CDMPrimitiveType represents a UML datatype (in a CDMModel).  NOTE: the name does
 * conflict to some extent with the CDMAttributeType.
 *
 */
public class CDMPrimitiveType extends CDMEntity
{
    /**
     * A GUID factory for CDMPrimitiveTypes. This should be configured for this Class Type.
     */
    public static GuidFactory factory = null;
    
    public CDMPrimitiveType(CDMModel model, String name, String id)
    {
        super(model, name, id);

        // Primitive types belong to no package.
        pkg = null;

        try
        {
            factory = new GuidFactory(CDMDefs.DTYPENS_GUID);
            guid = factory.createGuid(fullName());
        }
        catch (Exception p)
        {
            p.printStackTrace();
        }

        // Unlike classes or enumerations, primitive types are keyed by guid. If guid creation
        // failed, guid is null and Hashtable.put throws NullPointerException.
        model.primitiveTypes.put(guid, this);
    }

    public void trace()
    {
        log.fine("Primitive Datatype-" + this + "\n");
    }

    public String typeName() { return "PrimitiveDatatype"; }
    public String shortTypeName() { return "D"; }

    public String applicableNamespace()
    {
        return "http://www.ibm.com/xmlns/swg/cdm/DataTypes";
    }
}
