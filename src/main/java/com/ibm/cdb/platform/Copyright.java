/*
 * Holds a fixed legal notice as a constant; the private constructor prevents instances, so the
 * text is reached only through the static field.
 */
package com.ibm.cdb.platform;

public class Copyright {

    /**
     * Opens with two blank lines and ends with one, setting the notice apart when joined to other
     * text.
     */
    public static final String COPYRIGHT =
        "\n\n" +
        "Licensed Materials - Property of Examplesoft\n" +
        "5724-M19\n" +
        "(C)Copyright Examplesoft Ltd 2006.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n" +
        "\n";

    //========================================================
    //  Constructor
    //========================================================
    private Copyright() {
    }


}
