package com.ibm.cdb.topomgr.util;

/**
 * The application an object is defined for.
 */
public class ApplicationIdContext implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
