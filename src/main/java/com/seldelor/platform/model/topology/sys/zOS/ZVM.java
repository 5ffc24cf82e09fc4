package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.topology.sys.OperatingSystem;

/**
 * Adds nothing to OperatingSystem beyond the type itself; ZVMGuest refers to it.
 */
public interface ZVM extends OperatingSystem {
    final public static String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-N54\n(C) Copyright Example Vendor Corp.  2003, 2004, 2005\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

}
