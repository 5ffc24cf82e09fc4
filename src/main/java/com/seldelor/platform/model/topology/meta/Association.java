/*
 * Names the source and target classes a relationship type allows as strings, and points back to
 * the RelationshipType whose valid associations array lists it.
 */
package com.seldelor.platform.model.topology.meta;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * An association a relationship type allows: source and target class names.
 */
public interface Association extends ModelObject
{
    /**
     * Back link to the owning type; setting it does not add this association to that type's array,
     * which is set separately.
     */
    public RelationshipType getParent() throws AttributeNotSetException;
    public void setParent(RelationshipType x);
    public boolean hasParent();

    /**
     * Class names are plain strings, so they match ObjectClass names only by text.
     */
    public String getSourceClass() throws AttributeNotSetException;
    public void setSourceClass(String x);
    public boolean hasSourceClass();

    public String getTargetClass() throws AttributeNotSetException;
    public void setTargetClass(String x);
    public boolean hasTargetClass();
}
