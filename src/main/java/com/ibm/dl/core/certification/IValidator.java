/*
 * Declares the callbacks a certification validator implements. They cover the start and end of
 * each managed element, each relationship and attribute, lookup of a model object by id, and
 * reporting SAX warnings, errors and fatal errors, or CdmException errors, against the element
 * involved.
 */
package com.ibm.dl.core.certification;

import com.ibm.dl.production.IDMLRelationship;
import com.ibm.dl.schema.cdm.AIDML_ModelObject;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public interface IValidator {
  final static String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Software\n" +
    "5724-N55\n" +
    "(C)Copyright Northwind Software 2006, 2007.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.\n\n";

  void startManagedElement(CdmManagedElement elem);
  void endManagedElement(CdmManagedElement elem);
  AIDML_ModelObject getModelObject(String id);

  void processRelationship(IDMLRelationship relationship);
  void processAttribute(CdmAttributeElement elem);

  // Error reporting methods
  void warning(CdmElement elem, SAXParseException exception)
    throws SAXException;
  void error(CdmElement elem, SAXParseException exception)
    throws SAXException;
  void fatalError(CdmElement elem, SAXParseException exception)
    throws SAXException;
  /**
   * Overload for CdmException errors; unlike the SAX variants it cannot throw SAXException.
   */
  void error(CdmElement elem, CdmException exception);


}
