package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.ModelObject;

/**
 * A member of a sysplex.
 */
public interface SysplexNode extends ModelObject
{
}
