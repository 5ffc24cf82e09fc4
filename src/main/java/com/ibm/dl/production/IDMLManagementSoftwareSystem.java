package com.ibm.dl.production;

/**
 * The management software system a book comes from: the source of the book.
 */
public class IDMLManagementSoftwareSystem extends IDMLManagedElement {

    public static final String TYPE = "cdm:process.ManagementSoftwareSystem";

    public IDMLManagementSoftwareSystem(final String id) {
        super(TYPE, id);
    }
}
