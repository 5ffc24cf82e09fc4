/*
 * Is itself an ObjectClass, so it carries attributes and rules too; it redeclares getName
 * unchanged and adds the associations allowed between classes.
 */
package com.seldelor.platform.model.topology.meta;

import com.seldelor.platform.model.AttributeNotSetException;

/**
 * A relationship type and the associations it allows.
 */
public interface RelationshipType extends ObjectClass
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    /**
     * Each Association here points back to this type through its parent attribute, which is set
     * separately.
     */
    public Association[] getValidAssociations() throws AttributeNotSetException;
    public void setValidAssociations(Association[] x);
    public boolean hasValidAssociations();
}
