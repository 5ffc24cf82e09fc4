/*
 * Describes a slot as a model object with a name, an int state code and the Board it belongs to.
 * Each of these is read, written and tested through a get, set and has triple, and each getter
 * declares AttributeNotSetException.
 */
package com.seldelor.platform.model.topology.phys.physconn;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.phys.physpkg.Board;

/**
 * A slot of a frame.
 */
public interface Slot extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    public int getSlotState() throws AttributeNotSetException;
    public void setSlotState(int x);
    public boolean hasSlotState();

    public Board getPhysicalFrame() throws AttributeNotSetException;
    public void setPhysicalFrame(Board x);
    public boolean hasPhysicalFrame();
}
