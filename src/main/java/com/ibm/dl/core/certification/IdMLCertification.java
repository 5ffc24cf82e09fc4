package com.ibm.dl.core.certification;

import com.ibm.dl.core.certification.naming.NamingPolicy;
import com.ibm.dl.core.certification.naming.NamingRule;
import com.ibm.dl.core.certification.naming.NamingRuleIdentifier;
import com.ibm.dl.core.certification.parser.CdmSAXParser;
import com.ibm.dl.core.certification.parser.SaxParserContentHandler;
import com.ibm.dl.production.IDMLRelationship;
import com.ibm.dl.reuse.args.IhsAArgException;
import com.ibm.dl.schema.cdm.AIDML_ModelObject;
import com.ibm.dl.schema.cdm.Version;
import com.ibm.dl.schema.cdm.process.IDML_ManagementSoftwareSystem;
import com.ibm.logging.icl.Level;
import com.ibm.logging.icl.Logger;
import com.ibm.logging.icl.LoggerFactory;
import com.ibm.logging.icl.TraceType;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class provides methods for certifying that an XML book conforms to the CDM 
 * and some rules defined by the Discovery Library team.
 * <p>
 * At a high level, certifying a book consists of the following
 * tasks:
 * <ul>
 * <li>Create an IdMLCertification object</li>
 * <li>Invoke the {@link #validate(String)} method passing it the path
 *     to the XML book of interest</li>
 * </ul>
 * The {@link #main} method provides an example of how to use this
 * class.  The following is an example of how to certify an XML book 
 * represented by fully qualified file '/tmp/foo.xml':
 * <pre>
 *    IdMLCertification validator = new IdMLCertification();
 *    boolean result = validator.validate("/tmp/foo.xml");
 * </pre>
 */
public class IdMLCertification implements IValidator 
{
   private static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of IBM\n5724-N55\n" +
      "(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; 
  
   /**
    * CLASS is passed to every trace call. The logger is named after this class's package.
    */
   private static final Class CLASS = IdMLCertification.class; 
   private static final Logger logger = LoggerFactory.getLogger(CLASS.getPackage().getName());

   // Prefix of the temporary IDs given to managed elements without a valid ID
   private static final String TEMP_ID_PREFIX = "*** TEMP_ID *** ";

   /**
    * This is static, so it is shared by all instances and never reset. Temporary IDs keep counting
    * up across every book processed in one run.
    */
   private static int tempIdCounter_ = 0;

   private static List cdmDisallowedAttrs =
      Arrays.asList(IConstants.DISALLOWED_CDM_ATTRS);
   private static List cdmRestrictedAttrs =
      Arrays.asList(IConstants.RESTRICTED_CDM_ATTRS);

   /**
    * This is static and set by main before any instance is constructed. It controls the
    * constructor's version output and the summary's type usage listing.
    */
   private static boolean verboseOutput = false;

   private CdmSAXParser parser_;

   private ArrayList cdmManagedElements_ = new ArrayList();
   /**
    * TreeMap keeps the type usage report in sorted key order.
    */
   private TreeMap cdmTypeUsage_ = new TreeMap();
   private TreeMap cdmRelTypeUsage_ = new TreeMap();
   private List cdmRelationships_ = new ArrayList();

   private int progressIndicatorCount_;
   
   private boolean validateAttrsUsingRegex_;

   /**
    * Creates a new IdMLCertification object.  Upon creation the object
    * loads resources needed for its operation (e.g. properties for controlling its
    * functioning).
    */
   public IdMLCertification() throws Exception 
   {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "IdMLCertification", null);
      }

      try {
         // Properties must load first. The regex handler and the naming rule check both depend on
         // them.
         CertificationProperties.loadProperties();
         validateAttrsUsingRegex_ = CertificationProperties.validateAttrsUsingRegex();
         if (validateAttrsUsingRegex_) {
             // The RegexHandler singleton exists only when regex validation is on. getRegexHandler
             // is only called under the same flag.
             RegexHandler.createInstance(CertificationProperties.getRegexProperties());
         }
      }
      
      catch (IOException e) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "IdMLCertification", "Error loading properties", e);
         System.err.println("Error loading properties");
         throw e;
      }

      try {
         parser_ = new CdmSAXParser();

         // Rules are loaded only when naming rule validation is enabled. validate checks the same
         // property before calling checkNamingRules.
         if (CertificationProperties.validateNamingRules()) {
            parser_.loadNamingRules();
         }
         
         if (verboseOutput) {
            System.out.println();
            System.out.println("CDM.xsd version=" + parser_.getCdmSchemaVersion());
            System.out.println("idml.xsd version=" + parser_.getIdmlSchemaVersion());
            System.out.println("NamingRules.xml version=" + parser_.getNamingRulesVersion());
            System.out.println("DL model version=" + Version.getVersion());
         }
      }

      catch (Exception e) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "IdMLCertification", "Error initializing the SAX parser", e);
         System.err.println("Error initializing the SAX parser");
         throw e;
      }

      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "IdMLCertification", null);
      }
   }


   /**
    * Performs certification on the book with the filename <code>bookName</code>.
    * Any failures that are discovered are written to standard output along
    * with a complete report on the certification results.
    * 
    * @param bookName the path to the XML file to be certified.
    * @return true if the book passed certification, false otherwise.
    */
   public boolean validate(String bookName) {
      // The book name is used as the InputSource system ID, from which the parser reads the book.
      return validate(bookName, new InputSource(bookName));
   }  // END - validate(String)
   

   /**
    * Performs certification on an XML book represented by the <code>bookSource</code>
    * parameter.  Any failures discovered during certification are written to standard
    * output along with a complete report on the certification results.
    * 
    * @param bookSource represents the book to be certified.
    * @param bookName the path to the XML book to be certified.   This value is used
    *                 by the certification tool for output purposes only:  the file
    *                 <code>bookName</code> does not need to exist on the file system.
    * @return true if the book passed certification, false otherwise.
    */
   public boolean validate(String bookName, InputSource bookSource) 
   {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "validate", "args", "bookName=" +
            bookName + " bookSource=" + bookSource);
      }

      // The counter is reset per book because one instance validates every book in a run.
      progressIndicatorCount_ = 0;
      boolean bookOK = false;
      long startTime = System.currentTimeMillis();
      reportHeader(bookName);
      try {
         // The parser calls back into this object through the content handler:
         // startManagedElement, processAttribute, processRelationship, and the error methods. All
         // cached state is filled during this call.
         parser_.parseBook(bookSource, new SaxParserContentHandler(this));
         completeProgressIndicator();
         if (CertificationProperties.isSuperiorTestEnabled()) {
            // Superiors are checked only after the whole book is parsed, so a superior may appear
            // anywhere in the book, before or after the element that names it.
            checkSuperiors();
         }
         if (CertificationProperties.validateNamingRules()) {
            // Naming rules run after parsing because relationship-based identifiers search
            // cdmRelationships_, which is complete only once the whole book has been read. This
            // uses the same property that decided whether the constructor loaded the rules, so the
            // two must stay in step.
            checkNamingRules();
         }
         // bookOK is set only on this path. Any caught exception leaves it false, so the book is
         // reported as failed.
         bookOK = getErrorHandler().isBookOK();
         reportSummary();
         reportSAXErrors();
         reportManagedElementErrors();
         reportRelationshipErrors();
      }

      catch (CdmTooManyErrorsException e) {
         // When processing stops early, the summary and error reports still print whatever was
         // collected up to that point.
         reportSummary();
         reportSAXErrors();
         reportManagedElementErrors();
         reportRelationshipErrors();
         System.out.println();
         System.out.println();
         System.out.println(e.getMessage());
         System.out.println("Processing stopped");
      }
      
      catch (SAXException e) {
         reportSAXErrors();
         System.out.println();
         System.out.println("A fatal exception occurred while parsing '" + bookName  +
            "'");
         System.out.println("Processing terminated");
      }
      
      catch (FileNotFoundException e) {
         System.out.println();
         String msg = Utils.getMessage(4007, bookName);
         System.out.println(msg);
      }
      
      catch (IOException e) {
         System.out.println("A fatal IOException occurred while reading '" + bookName + "'");
         e.printStackTrace(System.out);
      }

      System.out.println();
      if (bookOK) {
         System.out.println("Book passed all certification tests");
      }
      else {
         System.out.println("Book failed one or more certification tests");
      }

      // This runs whether or not the book passed, when the book has a Management Software System
      // element. It uses the first one found.
      IDML_ManagementSoftwareSystem mss = getManagementSoftwareSystem();
      if (CmdLineArgHelper.ARG_COLLECT_CDM_USAGE_INFO.getValue() && mss != null) {
         String mssName = mss.getAttributeMSSName();
         Set types = cdmTypeUsage_.keySet();
         Set relTypes = cdmRelTypeUsage_.keySet();
         new DLADataAccessObject().updateDLADatabase(mssName, types, relTypes);
      }


      long elapsedTime = System.currentTimeMillis() - startTime;
      System.out.println("Elapsed time: " + Utils.convertElapsedTimeToString(elapsedTime));

      // The error handler singleton is dropped and the element, relationship and type usage lists
      // are cleared so the next book starts empty.
      CertificationErrorHandler.deleteErrorHandler();
      cdmManagedElements_.clear();
      cdmRelationships_.clear();
      cdmTypeUsage_.clear();
      cdmRelTypeUsage_.clear();

      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "validate", "bookOK", bookOK);
      }

      return bookOK;
   }  // END - validate(String, InputSource)


   /**
    * Returns the model object with <code>id</code> if one can be found in the 
    * XML book that is being certified.
    * 
    * @param id the object ID of the AIDML_ModelObject to be retrieved.
    * @return the AIDML_ModelObject with internal ID <code>id</code> if one
    *    can be found in the DL model object model.
    */
   public AIDML_ModelObject getModelObject(String id) {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "validate", "args",
                      "id=" + id);
      }
      AIDML_ModelObject result = null;
      // A null id returns null. The scan is linear and the first match wins, so with duplicate IDs
      // the earlier element is returned. Callers that use this inside loops make those checks
      // quadratic in the number of elements.
      if (id != null) {
         AIDML_ModelObject modelObject;
         for (int i = 0; i < cdmManagedElements_.size(); i++) {
            modelObject = ((CdmManagedElement)cdmManagedElements_.get(i)).getModelObject();
            if (id.equals(modelObject.getId())) {
               result = modelObject;
               break;
            }
         }
      }
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "validate", "result", result);
      }
      return result;
   }  // END - getModelObject(String)


   /**
    * Returns the Management Software System model object for the model object.
    * 
    * @return the Management Software System model object for the model object.
    */
   public IDML_ManagementSoftwareSystem getManagementSoftwareSystem() {
      IDML_ManagementSoftwareSystem mss = null;
      // The first Management Software System in document order is returned, or null if the book
      // has none.
      Iterator it = cdmManagedElements_.iterator();
      while (it.hasNext()) {
         AIDML_ModelObject modelObject =
            ((CdmManagedElement)it.next()).getModelObject();
         if (modelObject instanceof IDML_ManagementSoftwareSystem)
         {  // found managementSoftwareSystem element
            mss = (IDML_ManagementSoftwareSystem)modelObject;
            break;
         }
      }
      return mss;
   }  // END - getManagementSoftwareSystem()


   /**
    * @see IValidator#startManagedElement(CdmManagedElement)
    */
   public void startManagedElement(CdmManagedElement cdmElement) {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "startManagedElement", null);
      }

      // Elements are cached when they start, so the list is in document start order. The
      // uniqueness check only sees elements that started earlier, and a duplicate ID is still
      // added to the list after its error is recorded.
      cacheManagedElement(cdmElement);

      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "startManagedElement", null);
      }
   }  // END - startManagedElement(CdmManagedElement)


   /**
    * @see IValidator#endManagedElement(CdmManagedElement)
    */
   public void endManagedElement(CdmManagedElement cdmElement) {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "endManagedElement", null);
      }
      
      // Progress is counted when an element ends, not when it starts, so each element counts once.
      updateProgressIndicator();
      
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "endManagedElement", null);
      }
   }  // END - endManagedElement(CdmManagedElement)


   /**
    * @see IValidator#processRelationship(IDMLRelationship)
    */
   public void processRelationship(IDMLRelationship cdmRelationship) {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "processRelationship", "args",
                      "relationship=" + cdmRelationship);
      }

      cacheRelationship(cdmRelationship);
      updateProgressIndicator();

      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "processRelationship", null);
      }
   }  // END - processRelationship(IDMLRelationship)


   /**
    * @see IValidator#processAttribute(CdmAttributeElement)
    */
   public void processAttribute(CdmAttributeElement cdmElement) {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "processAttribute", "args",
                      "element=" + cdmElement);
      }

      String qName;

      try {
         /*
          * If the XML element is one that is disallowed, throw an exception.
          * "Disallowed" means that it is invalid in XML books.
          */
         qName = cdmElement.getQName();
         // The disallowed list is checked first. A name in both lists is always rejected as
         // disallowed. Names are compared as exact qualified names, prefix included.
         if (cdmDisallowedAttrs.contains(qName)) {
            String msg = Utils.getMessage(1022, qName);
            throw new CdmException(1022, msg);
         }
        
         
         /*
          * Certain elements are 'restricted', which means they can be in XML books,
          * but whether they are allowed during book certification is controlled by
          * a property the user sets.
          */
         if (cdmRestrictedAttrs.contains(qName)) {
            boolean allow = false;

            // Only this attribute can be allowed by a property. Any other restricted attribute is
            // always rejected.
            if (qName.equals("cdm:ManagedSystemName")) {
               allow = CertificationProperties.allowManagedSystemNameAttr();
            }

            if (!allow) {
               String msg = Utils.getMessage(1023, qName);
               throw new CdmException(1023, msg);
            }
         }
      
         String attrValue = cdmElement.getElementContent();
         // A null value or one that is only whitespace is rejected before the regex check and the
         // setter. A value that passes is handed on untrimmed.
         if (attrValue == null ||
             attrValue.trim().length() == 0) {
            throw new CdmException(1027, 
                                   Utils.getMessage(1027,
                                                    cdmElement.getQName()));
         }
      
         AIDML_ModelObject modelObject = cdmElement.getModelObject();

         //if validation using regex is turned on, check the value using regex
         if (validateAttrsUsingRegex_) {
             // The regex lookup is keyed by the model object's class and the element's local name,
             // without prefix.
             getRegexHandler().checkAttrValue(modelObject.getClass(), cdmElement.getLocalName(), attrValue);
         }
         Utils.callSetAttributeMethod(cdmElement.getQName(),
                                      modelObject,
                                      cdmElement.getSetAttributeMethod(),
                                      attrValue);
      }
      
      catch (CdmException e) {
         // Any failed check records the error and moves on to the next attribute. The attribute is
         // then never set on the model object.
         error(cdmElement, e);
      }

      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "processAttribute", null);
      }
   }  // END - processAttribute(CdmAttributeElement)


   /**
    * @see IValidator#warning(CdmElement, SAXParseException)
    */
   public void warning(CdmElement cdmElement, SAXParseException exception)
   throws SAXException
   {
      getErrorHandler().saveWarning(cdmElement, exception);
   }  // END - warning(CdmElement, SAXParseException)


   /**
    * @see IValidator#error(CdmElement, SAXParseException)
    */
   public void error(CdmElement cdmElement, SAXParseException exception)
   throws SAXException
   {
      getErrorHandler().saveError(cdmElement, exception);
   }  // END - error(CdmElement, SAXParseException)


   /**
    * @see IValidator#fatalError(CdmElement, SAXParseException)
    */
   public void fatalError(CdmElement cdmElement, SAXParseException exception)
   throws SAXException
   {
      // Fatal SAX errors are stored the same way as ordinary errors.
      getErrorHandler().saveError(cdmElement, exception);
   }  // END - fatalError(CdmElement, SAXParseException)


   /**
    * @see IValidator#error(CdmElement, CdmException)
    */
   public void error(CdmElement cdmElement, CdmException exception)
   {
      getErrorHandler().saveError(cdmElement, exception);
   }  // END - error(CdmElement, CdmException)
   
   
   /**
    * @see IValidator#error(IDMLRelationship, CdmException)
    */
   public void error(IDMLRelationship element, CdmException exception)
   {
      getErrorHandler().saveError(element, exception);
   }  // END - error(IDMLRelationship, CdmException)
   
   
   // ===============================================
   // Private methods
   // ===============================================


   /*
    * Simple routine which prints a '.' to System.out for every 10 elements 
    * processed.  Every 1000 elements a newline is written.
    */
   private void updateProgressIndicator() {
      progressIndicatorCount_ ++;

      // Each managed element end and each relationship counts once. This gives a dot every 10
      // items and a newline every 1000, so 100 dots per line.
      if ((progressIndicatorCount_ % 10) == 0) {
         System.out.print(".");
      }
      
      if ((progressIndicatorCount_ % 1000) == 0) {
         System.out.println();
      }
   }


   /*
    * At the end of book processing a newline is printed if a newline has not
    * already been printed.
    */
   private void completeProgressIndicator() {
      // Below 10 no dot was printed, so no newline is needed. At an exact multiple of 1000 the
      // newline was already printed. For example, 1234 items needs one more newline and 2000 does
      // not.
      if (progressIndicatorCount_ >= 10) {
         if ((progressIndicatorCount_ % 1000) != 0) {
            System.out.println();
         }
      }
   }


   /*
    * Add <code>cdmElement</code> to an internal list of DL model objects that the book is composed of for future
    * processing, and add the object's class to an internal list of DL model objects that the book uses.
    */
   private void cacheManagedElement(CdmManagedElement cdmElement) {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "cacheManagedElement", "args",
                      "cdmElement=" + cdmElement);
      }


      // verify the model object ID for uniqueness and validity
      String id;
      AIDML_ModelObject modelObject = cdmElement.getModelObject();
      id = modelObject.getId();
      // A null ID is accepted only on the Management Software System element, and that element
      // keeps its null ID. getModelObject(null) always returns null, so the element cannot be
      // found by ID.
      if (id == null) {
         // Only the Management Software System element may omit its ID.
         // Other elements get a temporary ID so processing can continue.
         if (!(modelObject instanceof IDML_ManagementSoftwareSystem)) {
            String tempId = getTemporaryId();
            modelObject.setId(tempId);
            // The temporary ID is set before the error is recorded. The report looks errors up by
            // model object ID, so this element gets its own non-null ID to list them under, and
            // later lookups never meet a null ID.
            error(cdmElement, new CdmException(1001));
         }
      }
      else if (id.trim().length() == 0) {
         // An ID that is empty or only whitespace is replaced just as a null one is, and here the
         // Management Software System gets no exemption.
         String tempId = getTemporaryId();
         modelObject.setId(tempId);
         error(cdmElement, new CdmException(1002));
      }
      else if (getModelObject(id) != null) {
         // This `else if' block needs id to be a valid non-null, non-empty String, hence the test
         // structure.
         error(cdmElement, new CdmException(1003));
      }

      // check the model object type to see if it is not user defined type
      String typeName = modelObject.getType();
      // The package part of the type name is dropped before the prefix test. For example
      // "a.b.GenericFoo" becomes "GenericFoo" and is rejected, while a name with no dot is tested
      // whole. A rejected element is still cached and counted.
      int lastDot = typeName.lastIndexOf('.');
      if (lastDot != -1) {
         typeName = typeName.substring(lastDot + 1);
      }
      if (typeName.startsWith("Generic")) {
         String msg = Utils.getMessage(1700, modelObject.getType());
         error(cdmElement, new CdmException(1700, msg));
      }

      // update the lists
      cdmManagedElements_.add(cdmElement);
      // Counts how many times each type occurs. Three elements of one type leave a count of 3
      // under that type's key.
      String cdmModelObject = Utils.getModelObjectType(modelObject);
      Integer value = (Integer)cdmTypeUsage_.get(cdmModelObject);
      if (value == null) {
         value = new Integer(0);
      }
      int count = value.intValue() + 1;
      Integer newCount = new Integer(count);
      cdmTypeUsage_.put(cdmModelObject, newCount);

      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "cacheManagedElement", null);
      }
   }  // END - cacheManagedElement(CdmManagedElement)


   /*
    * Method to handle processing of each DL relationship: add <code>relationship</code> 
    * to an internal list of relationships that the book contains, 
    * and add <code>relationship</code>'s type to an internal list of relationships
    * that the book uses.
    * 
    * The relationship is checked for validity:
    * - the relationship's source and target ID must be valid managed element IDs in the book
    * - the source and target model objects must support the relationship type. 
    * If the validity checks succeed then it is added to an internal list
    * of relationships that the book contains.
    */
   private void cacheRelationship(IDMLRelationship relationship) {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "cacheRelationship", "args",
                      "relationship" + relationship);
      }

      CdmException exception;
      String relType = relationship.getType();
      String source = relationship.getSource();
      String target = relationship.getTarget();
      // Zero means that end is valid. Source and target are checked separately, so one
      // relationship can record both errors.
      int eid = 0;
      int sid = 0;

      // check that relationship's source id is valid
      if (source == null) {
         sid = 1007;
      }
      else if (source.trim().length() == 0) {
         sid = 1008;
      }
      else if (getModelObject(source) == null) {
         // The existence check only looks at managed elements cached so far.
         sid = 1009;
      }

      if (sid != 0) {
         // relationship's source is invalid, add relationship to error handler via error method
         exception = new CdmException(sid);
         error(relationship, exception);
      }

      // check that relationship's target id is valid
      if (target == null) {
         eid = 1010;
      }
      else if (target.trim().length() == 0) {
         eid = 1011;
      }
      else if (getModelObject(target) == null) {
         eid = 1012;
      }
   
      if (eid != 0) {
         // relationship's target is invalid, add relationship to error handler via error method
         exception = new CdmException(eid);
         error(relationship, exception);
      }

      if (sid == 0 &&
          eid == 0) {
         // continue to do further checks since source and target are both valid Discovery Library model objects

         if (source.equals(target)) {
            // A relationship that points to itself is recorded as an error but is still
            // type-checked, and it can still be added to the list.
            CdmException ce = new CdmException(1013);
            error(relationship, ce);
         }

         AIDML_ModelObject srcModel = getModelObject(source);
         AIDML_ModelObject tarModel = getModelObject(target);
         try
         {
            // check that the relationship type is supported by the source and target
            Utils.checkRelationshipMethod(srcModel, tarModel, relType);
            // attempt at a successful relationship, data added to list for reporting later
            cdmRelationships_.add(relationship);
            // Only relationships whose ends both resolve and whose type passes the check reach
            // this list. findRelationship and getRelationshipAsString call getModelObject on the
            // source and target and use the result directly, so they depend on this.
            updateRelationshipTypesUsed(relationship);
         } catch (CdmException ce) {
            error(relationship, ce);
         }
      }  // END - if ((sid == 0) && (eid == 0))


      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "cacheRelationship", null);
      }
   }  // END - cacheRelationship(IDMLRelationship)


   /*
    * Checks managed element data for reported errors.
    * All managed elements are checked to see if they are in a valid superior relationship by checking
    * all the elements within the data set to see if the superior exists. This function will also notice
    * if a self reference exists.
    */
   private void checkSuperiors() {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "checkSuperiors", null);
      }

      Iterator it = cdmManagedElements_.iterator();
      while (it.hasNext()) {
         CdmManagedElement cdmElement = (CdmManagedElement)it.next();
         AIDML_ModelObject curObject = cdmElement.getModelObject();
         String superiorId = curObject.getSuperiorId();

         // Each superior is checked in order: a null ID needs no check, then an empty ID, then a
         // reference to itself, then an ID not found in the book. Only the first check that fails
         // is recorded.
         if (superiorId == null) {
            // no superior given, nothing to check
         }
         else if (superiorId.trim().length() == 0) {
            error(cdmElement, new CdmException(1004));
         }
         else if (superiorId.equals(curObject.getId())) {
            error(cdmElement, new CdmException(1006));
         }
         else if (getModelObject(superiorId) == null) {
            error(cdmElement, new CdmException(1005));
         }
      }

      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "checkSuperiors", null);
      }
   }  // END - checkSuperiors()


   /*
    * Method checks that managed elements satisfied the naming rules defined for
    * them.  A <code>CdmException</code> is recorded for any Managed Element which
    * does not satisfy a naming rule.
    */
   private void checkNamingRules() {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "checkNamingRules", null);
      }
      
      // get a Managed Element from the list that has been built
      AIDML_ModelObject modelObject = null;
      Iterator it = cdmManagedElements_.iterator();
      while (it.hasNext()) {
         CdmManagedElement cdmElement = (CdmManagedElement)it.next();
         modelObject = cdmElement.getModelObject();
         // iterate through the naming rules and use the first one that is satisfied
         // use the Class of the Model Object to get the set of rules to use
         boolean wasChecked = false;
         boolean ruleSatisfied = false;
         Class currentClass = modelObject.getClass();

         // if rules for the current class can't be found, traverse the Class tree looking for
         // rules for super classes 
         while (! ruleSatisfied &&
                currentClass != null) {
            NamingPolicy policy = parser_.getNamingPolicyForClass(currentClass);

            if (policy != null) {
               wasChecked = true;
               List rules = policy.getNamingRules();
               Iterator it2 = rules.iterator();
               while (it2.hasNext()) {
                  NamingRule rule = (NamingRule)it2.next();
                  ruleSatisfied = checkNamingRule(rule, modelObject);
                  if (ruleSatisfied) {
                     break;
                  }
               }
            }

            // The walk continues up the class tree while no rule is satisfied, even when a policy
            // was found. A superclass's policy is therefore tried after a subclass's rules all
            // fail, and the walk ends after Object.
            currentClass = currentClass.getSuperclass();
         }  // END - while (! ruleSatisfied && ...)

         if (! wasChecked) {
            // This logs at FINER, while the method's entry and exit traces use FINE.
            logger.trace(TraceType.NOTE, Level.FINER, CLASS, "checkNamingRules", "Did not find a policy for class: " + modelObject.getClass());
         }

         if (! ruleSatisfied) {
            // An element that meets no rule and has no attributes at all gets a second error,
            // 1029, in addition to 1600.
            error(cdmElement, new CdmException(1600));
            List<?> attrs = modelObject.getAttributes();
            if (attrs == null || attrs.size() == 0)
               error(cdmElement, new CdmException(1029));
         }
      }
      
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "checkNamingRules", null);
      }
   }  // END - checkNamingRules()


   /*
    * Checks <code>modelObject</code> model object to see if it satisfies 
    * <code>namingRule</code> rule.
    */
   private boolean checkNamingRule(NamingRule rule, AIDML_ModelObject modelObject) {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "checkNamingRule", "args",
                      "rule=" + rule.getName() + " modelObject=" + modelObject);
      }
      
      boolean ruleSatisfied = true;
      List<?> identifiers = rule.getIdentifiers();
      NamingRuleIdentifier identifier;
      Iterator it = identifiers.iterator();
      while (it.hasNext()) {
         identifier = (NamingRuleIdentifier)it.next();

         if (identifier.getRelationship() == null) {
            // compare the list of naming rules with the list of attrs to see if any match
            String kw = identifier.getKeyword();
            // An identifier with no relationship is met when the attribute is present, whatever
            // its value. Every identifier in a rule must be met, and only one rule in a policy
            // needs to be satisfied. A rule with no identifiers is always satisfied.
            if (modelObject.getAttribute("cdm:" + kw) != null) {
               continue;
            }

            ruleSatisfied = false; // attribute not found
            break;
         } else {
            // need to determine relationship rules

            // assume this managed element is either a source or target of the relationship in this rule
            Class srcModel = null;
            Class targetModel = null;
            String sourceId = null;
            String targetId = null;

            try {
               // attempt to figure out which Class this Model Object is. It is either a srcModel
               // or a Target Model. It is not possible to have both.

               if (identifier.getRelationshipSource() != null &&
                   identifier.getRelationshipSource().length() > 0) {
                  // find source model
                  srcModel = Class.forName(Utils.convertCdmNameToDLSchemaName(identifier.getRelationshipSource()));
                  // A named source means this object is the target. Its ID is fixed, and the
                  // source end is matched only by class, so any element of that class or a
                  // subclass will do.
                  targetModel = modelObject.getClass();
                  targetId = modelObject.getId();
               } else {
                  // find target model
                  targetModel = Class.forName(Utils.convertCdmNameToDLSchemaName(identifier.getRelationshipTarget()));
                  // Otherwise this object is the source with its ID fixed, and the target end is
                  // matched only by class.
                  srcModel = modelObject.getClass();
                  sourceId = modelObject.getId();
               }
            } catch (ClassNotFoundException e) {
               // the classes that could not be resolved stay null
            }

            // All the relationships are in the cdmRelationships_ list, so it is possible to check the list
            // for the current relationship type and the other end as well to determine if the rule is satisfied.
            if (findRelationship(srcModel, sourceId, targetModel, targetId,
                                 identifier.getRelationship()) != null) {
               // found a valid source and target Managed Elements for the current relationship
               continue;
            }

            // could not find a relationship in the cdmRelationships_ list
            ruleSatisfied = false;
            break;
         }
      }  // END - while (it.hasNext())
     
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "checkNamingRule", "result", ruleSatisfied);
      }
      
      return ruleSatisfied;
   }  // END - checkNamingRule(NamingRule, AIDML_ModelObject)


   /*
    * Attempt to find the specified relationship in the list of relationships that
    * were found in the book being checked. Matches are based on the following
    * criteria:
    *   - the relationship's name must match <code>relationshipName</code>;
    *   - the source Managed Element's cdm:ID must equal <code>sourceID</code> if
    *     <code>sourceID</code> is not null, and its Class must be assignable to
    *     <code>sourceClass</code>;
    *   - the target Managed Element's cdm:ID must equal <code>targetID</code> if
    *     <code>targetID</code> is not null, and its Class must be assignable to
    *     <code>targetClass</code>.
    */
   private IDMLRelationship findRelationship(Class sourceClass,
                                             String sourceID, 
                                             Class targetClass, 
                                             String targetID, 
                                             String relationshipName)
   {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "findRelationship", "args",
                      "sourceClass=" + sourceClass + " sourceID=" + sourceID + " targetClass=" + targetClass +
                      " targetID=" + targetID + " relationshipName=" + relationshipName);
      }
      
      IDMLRelationship result = null;
      Iterator it = cdmRelationships_.iterator();
      while (it.hasNext()) {
         IDMLRelationship relationship = (IDMLRelationship)it.next();
         // relationshipName must be non-null, because equals is called on it.
         if (! relationshipName.equals(relationship.getType())) {
            continue;
         }

         String srcId = relationship.getSource();
         // A null ID matches any element. isAssignableFrom accepts the given class or any subclass
         // of it.
         if ((sourceID == null || sourceID.equals(srcId)) &&
             sourceClass.isAssignableFrom(getModelObject(srcId).getClass()))
         {
            String tarId = relationship.getTarget();
            if ((targetID == null || targetID.equals(tarId)) &&
                targetClass.isAssignableFrom(getModelObject(tarId).getClass()))
            {
               result = relationship;
               break;
            }
         }
      }

      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "findRelationship", "result", result);
      }
      
      return result;
   }  // END - findRelationship(Class, String, Class, String, String)


   private static void reportSeparator() {
      System.out.println("===============================================================================");
   }

   private void reportHeader(String bookName) {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "reportHeader", "args",
                      "bookName=" + bookName);
      }
      
      System.out.println();
      reportSeparator();
      System.out.println("File: " + bookName);
      reportSeparator();

      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "reportHeader", null);
      }
   }  // END - reportHeader(String)


   private void reportSummary() {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "reportSummary", null);
      }
      
      System.out.println();
      System.out.println("Certification tool found:");
      System.out.println("  " + cdmManagedElements_.size() + " Managed elements");
      System.out.println("  " + cdmRelationships_.size() + " Relationships");
     
      // output a report on the results of the various tests  
      System.out.println();
      String schemaTest = getErrorHandler().getSchemaTestResult();
      System.out.println(schemaTest + "TEST 00 (XML Parse)");
      String meIdTest = getErrorHandler().getIdTestResult();  // managed element IDs
      System.out.println(meIdTest + "TEST 01 (All MEs have a valid ID)");
      // Test 02 appears in the summary only when the superior test is enabled, matching the check
      // in validate.
      if (CertificationProperties.isSuperiorTestEnabled()) {
         String superiorIdTest = getErrorHandler().getSuperiorIdTestResult();  // superior IDs
         System.out.println(superiorIdTest + "TEST 02 (superior reference IDs in book)");
      }
      String attrTest = getErrorHandler().getAttributeTestResult();  // attributes
      System.out.println(attrTest + "TEST 03 (Attributes are valid)");
      String namingRuleTest = getErrorHandler().getNamingRuleTestResult();
      System.out.println(namingRuleTest + "TEST 04 (All managed elements have a valid naming rule)");
      String meTest = getErrorHandler().getManagedElementTestResult();
      System.out.println(meTest + "TEST 05 (All managed elements are valid)");
      String relationshipTest = getErrorHandler().getRelationshipTestResult();
      System.out.println(relationshipTest + "TEST 06 (All relationships are valid)");

      if (verboseOutput) {
         System.out.println();
         reportTypesUsed();
         reportRelationshipTypesUsed();
      }

      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "reportSummary", null);
      }
   }  // END - reportSummary()


   /*
    * Print a summary of all the model objects that the book being certified uses.
    */
   private void reportTypesUsed() {
      System.out.println("Classes used: (occurrences)");
      Iterator it = cdmTypeUsage_.keySet().iterator();
      while (it.hasNext()) {
         String name = (String)it.next();
         Integer value = (Integer)cdmTypeUsage_.get(name);
         System.out.println("   " + name + " (" + value + ")");
      }
   }  // END - reportTypesUsed()


   /*
    * Print a summary of all the relationships that the book being certified uses.
    * <p>
    * Example output:
    *    <i>relationship_type(source_model_object, target_model_object)</i>.
    */
   private void reportRelationshipTypesUsed() {
      System.out.println("Relationships used: (occurrences)");
      Iterator it = cdmRelTypeUsage_.keySet().iterator();
      while (it.hasNext()) {
         String name = (String)it.next();
         Integer value = (Integer)cdmRelTypeUsage_.get(name);
         System.out.println("   " + name + " (" + value + ")");
      }
   }  // END - reportRelationshipTypesUsed()


   /*
    * Output a report on any SAX exceptions encountered during the
    * parsing of the XML book.
    */
   private void reportSAXErrors() {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "reportSAXErrors", null);
      }
      
      List errors = getErrorHandler().getSAXErrors();
      // When no SAX errors were recorded, this section prints nothing.
      if (errors.isEmpty()) {
         return;
      }

      System.out.println();
      System.out.println("------------------------------------------------------------");
      System.out.println("SAX parser exceptions");
      System.out.println("------------------------------------------------------------");

      CertificationError certError;
      SAXParseException e;
      Iterator it = errors.iterator();
      while (it.hasNext()) {
         certError = (CertificationError)it.next();
         // The cast assumes the handler's SAX error list holds only SAXParseException entries.
         e = (SAXParseException)certError.getException();
         System.out.println("   " + e.getClass().getName() + ": " + e.getMessage());
         printLocation(e);
      }

      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "reportSAXErrors", null);
      }
   }  // END - reportSAXErrors()


   /*
    * Method to iterate through the list of Managed Elements and for each one with errors,
    * print the XML data and also the errors
    */
   private void reportManagedElementErrors() {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "reportManagedElementErrors", null);
      }
      
      // When the count is zero, no header is printed and the element list is not scanned.
      if (getErrorHandler().getManagedElementErrorCount() == 0) {
         return;  // no errors found
      }

      System.out.println();
      System.out.println("------------------------------------------------------------");
      System.out.println("The following managed elements are invalid in the book:");
      System.out.println("------------------------------------------------------------");

      CdmManagedElement element;
      AIDML_ModelObject modelObject;
      List mElementErrs;
      CertificationError error;
      String attributeData;
      Iterator it = cdmManagedElements_.iterator();
      while (it.hasNext()) {
         element = (CdmManagedElement)it.next();
         modelObject = element.getModelObject();
         // Errors are looked up by the element's model object ID, which is why elements without an
         // ID were given a temporary one.
         mElementErrs = getErrorHandler().getManagedElementErrors(modelObject.getId());
   
         if (mElementErrs == null || 
             mElementErrs.isEmpty()) {
            continue;
         }

         System.out.println("Type: " + element.getLocalName());
         System.out.println("Element attributes: " + Utils.getElementAttributesAsString(element.getAttributes()));
         System.out.println("Attributes:");
         Iterator it2 = element.getCdmAttributes().iterator();
         while (it2.hasNext()) {
            attributeData = (String)it2.next();
            System.out.println("   " + attributeData);
         }

         System.out.println("Failure reason(s):");
         for (it2 = mElementErrs.iterator(); it2.hasNext();) {
            error = (CertificationError)it2.next();
            Exception e = error.getException(); // singular error
            System.out.println("   " + e.getMessage());
         }

         if (it.hasNext()) {
            System.out.println("-----");
         }
      }
      
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "reportManagedElementErrors", null);
      }
   }  // END - reportManagedElementErrors()


   /*
    * Method to iterate through the list of relationships and for each one, print the XML data
    * and also the errors
    */
   private void reportRelationshipErrors() {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "reportRelationshipErrors", null);
      }
      
      List relationshipTypes = getErrorHandler().getRelationshipErrors();
      // When there are no relationship errors, nothing is printed, not even the section header.
      if (relationshipTypes.isEmpty()) {
         return;
      }
      
      System.out.println();
      System.out.println("------------------------------------------------------------");
      System.out.println("The following relationships are invalid in the book:");
      System.out.println("------------------------------------------------------------");

      Iterator it1 = relationshipTypes.iterator();
      while (it1.hasNext()) {
         String type = (String)it1.next();
         List relationshipErrs = getErrorHandler().getRelationshipErrors(type);
         if (relationshipErrs == null ||
             relationshipErrs.isEmpty()) {
            continue;
         }

         // The header shows the relationship from the first recorded error in the group. Every
         // error in the group is listed under it.
         IDMLRelationship relationship = 
            ((CertificationError)relationshipErrs.get(0)).getRelationship();
         System.out.print("Type: " + relationship.getType());

         if (relationship.getSource() != null) {
            System.out.print(" source=" + relationship.getSource());
         }
         if (relationship.getTarget() != null) {
            System.out.print(" target=" + relationship.getTarget());
         }
         System.out.println();

         System.out.println("Failure reason(s):");
         for (Iterator it2 = relationshipErrs.iterator(); it2.hasNext();) {
            CertificationError error = (CertificationError)it2.next();
            Exception e = error.getException();
            System.out.println("   " + e.getMessage());
         }

         if (it1.hasNext()) {
            System.out.println("-----");
         }
      }

      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "reportRelationshipErrors", null);
      }
   }  // END - reportRelationshipErrors()


   /*
    * Print error message.
    */
   public static void reportError(String msg) {
      System.out.println(msg);
   }  // END - reportError(String)


   /*
    * Increment the usage count of <code>modelObject</code>'s type in the internal
    * list of DL model objects that the book uses.
    * 
    * @param modelObject the model object whose type is counted.
    */
   private void updateTypesUsed(AIDML_ModelObject modelObject) {
      String cdmModelObject = Utils.getModelObjectType(modelObject);
      // add class of modelObject to the model object summary list
      Integer value = (Integer)cdmTypeUsage_.get(cdmModelObject);
      if (value == null) {
         value = new Integer(0);
      }
      int count = value.intValue() + 1;
      Integer newCount = new Integer(count);
      cdmTypeUsage_.put(cdmModelObject, newCount);
   }  // END - updateTypesUsed(AIDML_ModelObject)


   /*
    * Increment the usage count of <code>relationship</code>'s type in the internal
    * list of DL relationships that the book uses.
    * 
    * @param relationship relationship to process.
    */
   private void updateRelationshipTypesUsed(IDMLRelationship relationship) {
      // The source and target must resolve in the cached elements. This holds because the method
      // is called only after cacheRelationship's checks have passed. The result has the form
      // "type(T1, T2)", using the two ends' model object types.
      String relType = getRelationshipAsString(relationship);
      Integer value = (Integer)cdmRelTypeUsage_.get(relType);
      if (value == null) {
         value = new Integer(0);
      }
      int count = value.intValue() + 1;
      Integer newCount = new Integer(count);
      cdmRelTypeUsage_.put(relType, newCount);
   }  // END - updateRelationshipTypesUsed(IDMLRelationship)


   /*
    * Returns a String representing <code>relationship</code> in the following form:
    * <i>relationship_type(source_model_object, target_model_object)</i>.
    * 
    * <code>relationship</code> is assumed not to be null.
    * 
    * @param relationship the relationship to process.
    * @return a String representation of <code>relationship</code>.
    */
   private String getRelationshipAsString(IDMLRelationship relationship) {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "getRelationshipAsString", "args",
                      "relationship=" + relationship);
      }
      String relType = relationship.getType();
      AIDML_ModelObject modelObject = getModelObject(relationship.getSource());
      String cdm1 = Utils.getModelObjectType(modelObject);
      modelObject = getModelObject(relationship.getTarget());
      String cdm2 = Utils.getModelObjectType(modelObject);
      String result = relType + "(" + cdm1 + ", " + cdm2 + ")";
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "getRelationshipAsString", "result", result);
      }

      return result;
   }  // END - getRelationshipAsString(IDMLRelationship)


   /*
    * Method used to print the line and column number of where the parsing error occurred.
    * 
    * @param e the SAXParseException to print.
    */
   private static void printLocation(SAXParseException e) {
      System.out.print("     Location: ");
      // -1 is the SAX value for an unknown line or column, so that part is left out.
      if (e.getLineNumber() != -1) {
         System.out.print("line " + e.getLineNumber() + " ");
      }
      if (e.getColumnNumber() != -1) {
         System.out.print("column " + e.getColumnNumber() + " ");
      }
      System.out.println();
   }  // END - printLocation(SAXParseException)


   /*
    * Method that returns a temporary Id based on a counter if the object id is not set.
    * 
    * @return a temporary Id based on a counter.
    */
   private static synchronized String getTemporaryId() {
      // The method is synchronized because the counter is static. The first call returns "***
      // TEMP_ID *** 1", the second "*** TEMP_ID *** 2".
      tempIdCounter_ ++;
      return TEMP_ID_PREFIX + tempIdCounter_;
   }


   /*
    * Get singular instance of CertificationErrorHandler.
    * 
    * @return the CertificationErrorHandler instance.
    */
   private CertificationErrorHandler getErrorHandler() {
      return CertificationErrorHandler.getInstance();
   }

   /*
    * Get singular instance of RegexHandler.
    * 
    * @return the RegexHandler instance.
    */
   private RegexHandler getRegexHandler() {
      return RegexHandler.getInstance();
   }
   

   private static List getBookNames() throws CdmException {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "getBookNames", null);
      }
      
      String fileList = null;
      List bookNames = null;

      // process the list of file names that may have been specified on the command line
      bookNames = new ArrayList();
      // Positional arguments come first, then books named in the file list argument. The
      // properties' book list is read only when both give nothing, and it replaces the empty list.
      bookNames.addAll(CmdLineArgHelper.getPositionalArgs());
      fileList = CmdLineArgHelper.ARG_FILE_LIST.getValue();
      try {
         if (fileList.length() > 0) {
            bookNames.addAll(Utils.getBookNames(fileList));
         }

         if (bookNames.isEmpty()) {
            // check for the book list in the property file
            fileList = CertificationProperties.getBookListFilename();
            if (fileList.length() > 0) {
               // This inner catch reports a missing properties book list with code 4005 before the
               // outer handler can report it with code 4003.
               try {
                  bookNames = Utils.getBookNames(fileList);
               } catch (FileNotFoundException e) {
                  String msg = Utils.getMessage(4005,
                                                "com.ibm.dl.core.certification.bookListFilename=" + fileList);
                  throw new CdmException(4005, msg);
               }
            }
         }
      }

      catch (FileNotFoundException e) {
         String msg = Utils.getMessage(4003,
                                       fileList);
         throw new CdmException(4003, msg);
      }

      catch (IOException e) {
         String msg = Utils.getMessage(4004, fileList);
         throw new CdmException(4004, msg);
      }

      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.EXIT, Level.FINE, CLASS, "getBookNames",
                      DebugHelper.convertStringListToString(bookNames));
      }

      return bookNames;
   }  // END - getBookNames()


   /*
    * Process the command line arguments entered by the user.
    */
   private static boolean processCmdLineArgs(String[] cmdLineArgs)
      throws IhsAArgException
   {

      boolean result;
      
      CmdLineArgHelper.processArgs(cmdLineArgs);
      // The result is false when usage help was requested, which tells main to skip certification.
      result = ! CmdLineArgHelper.checkForUsage();

      return result;
   }  // END - processCmdLineArgs(String[])


   /**
    * Invoke this program by passing it a list of files separated by spaces.
    * A file that contains a list of files to process can also be given
    * on the command line.  If no books are given on the command line, the
    * book list file named in the certification properties is used.
    * 
    * @param args command line arguments. 
    */
   public static void main(String[] args) {
      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "main",
                      DebugHelper.convertStingArrayToString(args));
      }

      long startTime = System.currentTimeMillis();

      System.out.println("IBM Discovery Library Certification Tool");
      System.out.println("Version 2.4.4");

      IdMLCertification certify = null;
      long elapsedTime;
      List bookNames = null;
      
      try {
         // check the JVM version
         if (!Utils.isJVMVersionValid()) {
            System.out.println("");
            throw new CdmException(4008);
         }

         boolean goodToGo = processCmdLineArgs(args);
         boolean versionFlagPresent = CmdLineArgHelper.ARG_VERSION.getValue();
         if (goodToGo && ! versionFlagPresent) {
            // This must be set before construction, because the constructor reads verboseOutput to
            // decide whether to print schema versions.
            verboseOutput = CmdLineArgHelper.ARG_VERBOSE.getValue();
            // One instance validates every book, and validate resets its per-book state at the
            // end.
            certify = new IdMLCertification();
            bookNames = getBookNames();
   
            // Now examine remaining strings, which should be the list of books to process
            if (bookNames.size() == 0) {
               System.out.println();
               System.out.println(Utils.getMessage(4006));
               CmdLineArgHelper.provideUsage();
            } else {
               Iterator it = bookNames.iterator();
               while (it.hasNext()) {
                  // The outcome is printed by validate, and the returned value is not used here.
                  certify.validate((String)it.next());
                  System.out.println();
               }
   
               if (verboseOutput && 
                   bookNames.size() > 1) {
                  // if more than one book was examined, total the elapsed time and output
                  System.out.println();
                  reportSeparator();
                  elapsedTime = System.currentTimeMillis() - startTime;
                  System.out.println("Processed " + bookNames.size() + " books in: " +
                     Utils.convertElapsedTimeToString(elapsedTime));
               }
            }
         }
      }
    
      catch (IhsAArgException argException) {
         System.out.println("Invalid command line argument:");
         System.out.println(argException.getMessage());
      }

      catch(CdmException e) {
         System.out.println(e.getMessage());
      }

      catch (Exception e) {
         e.printStackTrace();
      }

      if (logger.isEnabled(Level.FINE)) {
         logger.trace(TraceType.ENTER, Level.FINE, CLASS, "main", null);
      }
   }  // END - main(String[])

}
