package com.seldelor.platform.model;

import java.util.Map;

/**
 * The attributes every model object has. Each getter throws AttributeNotSetException while its
 * attribute has no value; has tells whether it has one.
 */
public interface ModelObject
{
    public String getObjectName() throws AttributeNotSetException;

    public String getDisplayName() throws AttributeNotSetException;
    public boolean hasDisplayName();

    /** All attributes that have a value, by name. */
    public Map getAllAttributes();

    public String getContextIp() throws AttributeNotSetException;
    public void setContextIp(String x);
    public boolean hasContextIp();

    public String getObjectType() throws AttributeNotSetException;
    public void setObjectType(String x);
    public boolean hasObjectType();

    public String getCDMSource() throws AttributeNotSetException;
    public void setCDMSource(String x);
    public boolean hasCDMSource();

    public Guid getGuid() throws AttributeNotSetException;
    public void setGuid(Guid x);
    public boolean hasGuid();

    public String getDescription() throws AttributeNotSetException;
    public void setDescription(String x);
    public boolean hasDescription();

    public String getLabel() throws AttributeNotSetException;
    public void setLabel(String x);
    public boolean hasLabel();

    /** The token by which the management software system that reported the object knows it. */
    public void setSourceToken(String x);

    public String getCreatedBy() throws AttributeNotSetException;

    public String getLastModifiedBy() throws AttributeNotSetException;

    public long getLastModifiedTime() throws AttributeNotSetException;

    public String getBidiFormat() throws AttributeNotSetException;
    public void setBidiFormat(String x);
    public boolean hasBidiFormat();

    public int getBidiFlag() throws AttributeNotSetException;
    public void setBidiFlag(int x);
    public boolean hasBidiFlag();
}
