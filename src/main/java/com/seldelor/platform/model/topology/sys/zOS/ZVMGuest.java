/*
 * Extends LPAR with one optional reference to a ZVM, using the package's get, set and has triple,
 * so callers test hasZvm or catch AttributeNotSetException from getZvm.
 */
package com.seldelor.platform.model.topology.sys.zOS;

import com.seldelor.platform.model.AttributeNotSetException;

public interface ZVMGuest extends LPAR {
    final public static String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-N54\n(C) Copyright Example Vendor Corp.  2003, 2004, 2005\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    public ZVM getZvm() throws AttributeNotSetException;

    public void setZvm(ZVM zvm);

    public boolean hasZvm();

}
