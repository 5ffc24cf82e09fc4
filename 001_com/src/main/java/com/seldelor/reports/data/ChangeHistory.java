package com.seldelor.reports.data;

/**
 * One recorded change of a topology object, as the API server sends it.
 */
public class ChangeHistory implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
