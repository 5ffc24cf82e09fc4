package com.ibm.cdb.guid;

/**
 * Constants shared by the generated IdML model classes.
 */
public interface IConstants {

    /** The notice every generated class carries. */
    String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n5724-N55\n(C)Copyright Acme Widgets 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.\n\n";
}
