/*
 * Extends ComputerSystem with an array of Board objects, so a domain carries every ComputerSystem
 * attribute plus the boards assigned to it.
 */
package com.seldelor.platform.model.topology.sys.sun;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.topology.phys.physpkg.Board;
import com.seldelor.platform.model.topology.sys.ComputerSystem;

/**
 * A Sun dynamic system domain, and its boards.
 */
public interface DynamicSystemDomain extends ComputerSystem
{
    public Board[] getBoard() throws AttributeNotSetException;
    public void setBoard(Board[] x);
    public boolean hasBoard();
}
