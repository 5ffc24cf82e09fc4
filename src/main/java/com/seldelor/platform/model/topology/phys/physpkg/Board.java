/*
 * Describes a board through four attributes, each kept as a get, set and has triple. Slot points
 * back to a board through its physical-frame attribute, and DynamicSystemDomain holds an array of
 * them.
 */
package com.seldelor.platform.model.topology.phys.physpkg;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;

/**
 * A board of a system.
 */
public interface Board extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    /**
     * The value is an int, so it has no null to mark it absent; hasCardConfigurationState is what
     * tells an unset value from a stored 0.
     */
    public int getCardConfigurationState() throws AttributeNotSetException;
    public void setCardConfigurationState(int x);
    public boolean hasCardConfigurationState();

    public String getAttachementPointType() throws AttributeNotSetException;
    public void setAttachementPointType(String x);
    public boolean hasAttachementPointType();

    public int getBoardType() throws AttributeNotSetException;
    public void setBoardType(int x);
    public boolean hasBoardType();
}
