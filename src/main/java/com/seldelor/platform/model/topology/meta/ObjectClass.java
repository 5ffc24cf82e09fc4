/*
 * Describes a model class: its name, base class name and display string, its attributes, and the
 * naming, similarity and display-name rules that work on those attributes.
 */
package com.seldelor.platform.model.topology.meta;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A model class: its name, base class, attributes and rules.
 */
public interface ObjectClass extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    /**
     * The base class is held by name, not by reference, so walking up the hierarchy means finding
     * the ObjectClass whose name matches.
     */
    public String getBaseClass() throws AttributeNotSetException;
    public void setBaseClass(String x);
    public boolean hasBaseClass();

    public String getDisplayString() throws AttributeNotSetException;
    public void setDisplayString(String x);
    public boolean hasDisplayString();

    public ObjectAttribute[] getObjectAttributes() throws AttributeNotSetException;
    public void setObjectAttributes(ObjectAttribute[] x);
    public boolean hasObjectAttributes();

    /**
     * A class may have several naming rules, each listing attributes that identify its objects;
     * the similarity rules likewise list attributes in their own array.
     */
    public NamingRule[] getNamingRules() throws AttributeNotSetException;
    public void setNamingRules(NamingRule[] x);
    public boolean hasNamingRules();

    public SimilarRule[] getSimilarRules() throws AttributeNotSetException;
    public void setSimilarRules(SimilarRule[] x);
    public boolean hasSimilarRules();

    /**
     * Only one display-name rule is held, unlike the arrays of naming and similarity rules.
     */
    public DisplayNameRule getDisplayNameRule() throws AttributeNotSetException;
    public void setDisplayNameRule(DisplayNameRule x);
    public boolean hasDisplayNameRule();
}
