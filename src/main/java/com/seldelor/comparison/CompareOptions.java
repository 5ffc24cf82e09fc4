package com.seldelor.comparison;

/**
 * What a comparison of objects looks at.
 */
public class CompareOptions implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
