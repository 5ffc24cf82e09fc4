/*
 * Collects the certification errors raised while checking a parsed document and turns them into
 * PASS, FAIL or WARN strings, one per test. A single shared instance, obtained with getInstance
 * and cleared with deleteErrorHandler, keeps three stores: a list of SAX problems, a map of
 * element errors keyed by model object id, and a map plus ordered key list of relationship errors.
 * Every save counts toward one running total, which throws CdmTooManyErrorsException once it
 * exceeds the configured maximum. CdmException codes also flip the matching test result. Most
 * result getters cache their first answer, so they give correct results only when read after all
 * errors are saved.
 */
package com.ibm.dl.core.certification;

import com.ibm.dl.production.IDMLRelationship;
import com.ibm.logging.icl.Logger;
import com.ibm.logging.icl.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXParseException;

public class CertificationErrorHandler
	{
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Contoso Ltd\n5724-N55\n(C)Copyright Contoso Ltd 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd.\n\n";

	/**
	 * Looked up by name through loadClass; a missing class surfaces as NoClassDefFoundError during
	 * class initialisation.
	 */
	private static final Class CLASS = CertificationErrorHandler.loadClass("com.ibm.dl.core.certification.CertificationErrorHandler");

	private static final Logger logger = LoggerFactory.getLogger(CertificationErrorHandler.CLASS.getPackage().getName());

	/**
	 * Created lazily by getInstance; deleteErrorHandler clears it so the next handler starts with
	 * empty stores and rereads the maximum.
	 */
	private static CertificationErrorHandler errorHandler_ = null;

	/**
	 * Each test result stays null until either checkException records a failure or its getter
	 * runs; the getter then defaults it to PASS and caches it.
	 */
	private String schemaTest_ = null;

	private String idTest_ = null;

	private String superiorIdTest_ = null;

	private String relationshipTest_ = null;

	private String attributeTest_ = null;

	private String namingRuleTest_ = null;

	/** SAX errors, warnings and fatals. */
	private List saxErrorList_ = new ArrayList();

	/**
	 * Read once at construction; zero or a negative value disables the limit.
	 */
	private int maxErrors_;

	/**
	 * Counts every saved error of all kinds, warnings included, whereas meErrorCount_ counts only
	 * element CdmExceptions.
	 */
	private int errorsFound_;

	private int meErrorCount_ = 0;

	/** Managed element errors, keyed by the model object id. */
	private Map meErrorCache_ = new HashMap();

	/** Element strings of the relationships that have errors. */
	private List relErrorList_ = new ArrayList();

	/** Relationship errors, keyed by the relationship's element string. */
	private Map relErrorCache_ = new HashMap();

	public static CertificationErrorHandler getInstance()
		{
		if (CertificationErrorHandler.errorHandler_ == null)
			{
			CertificationErrorHandler.errorHandler_ = new CertificationErrorHandler();
			}

		return CertificationErrorHandler.errorHandler_;
		}

	/**
	 * After this call getInstance builds a new handler, but references held elsewhere still point
	 * at the old one.
	 */
	public static void deleteErrorHandler()
		{
		CertificationErrorHandler.errorHandler_ = null;
		}

	private CertificationErrorHandler()
		{
		this.maxErrors_ = CertificationProperties.getMaxErrors();
		this.errorsFound_ = 0;
		}

	/**
	 * Warnings go into the same list and count toward the limit, so a warning alone makes isBookOK
	 * false and the schema test FAIL.
	 */
	public void saveWarning(CdmElement element, SAXParseException warning)
		{
		this.saveError(element, warning);
		}

	public void saveError(CdmElement element, SAXParseException error)
		{
		CertificationError ce = new CertificationError(element, error);
		this.saxErrorList_.add(ce);
		this.checkErrorCount();
		}

	/**
	 * The error is cached and its test flagged before the count check, so the error that exceeds
	 * the limit is still recorded when the exception is thrown.
	 */
	public void saveError(CdmElement element, CdmException cdmExc)
		{
		CertificationError ce = new CertificationError(element, cdmExc);
		this.meErrorCount_++;
		this.cacheError(ce);
		this.checkException(cdmExc);
		this.checkErrorCount();
		}

	/**
	 * Relationship errors count toward the overall limit but not toward meErrorCount_.
	 */
	public void saveError(IDMLRelationship relationship, CdmException cdmExc)
		{
		CertificationError ce = new CertificationError(relationship, cdmExc);
		this.checkException(cdmExc);
		this.cacheRelationshipError(relationship, ce);
		this.checkErrorCount();
		}

	/**
	 * Counts the error and throws once more than the configured maximum has been found.
	 */
	private void checkErrorCount()
		{
		this.errorsFound_++;
		// Example: with maxErrors_ 3, the first three saves pass, and the fourth makes
		// errorsFound_ 4 and throws.
		if (this.maxErrors_ > 0)
			{
			if (this.errorsFound_ > this.maxErrors_)
				{
				String msg = Utils.getMessage(4000,
					String.valueOf(this.errorsFound_));
				throw new CdmTooManyErrorsException(msg);
				}
			}
		}

	/**
	 * True only when no error of any kind has been saved; warnings count as errors here.
	 */
	public boolean isBookOK()
		{
		return (this.saxErrorList_.isEmpty()) && (this.meErrorCache_.isEmpty()) &&
		 (this.relErrorCache_.isEmpty());
		}

	public int getManagedElementErrorCount()
		{
		return this.meErrorCount_;
		}

	/**
	 * SAX errors, warnings and fatals.
	 */
	public List getSAXErrors()
		{
		return this.saxErrorList_;
		}

	/**
	 * Returns null, not an empty list, for an id with no errors.
	 */
	public List getManagedElementErrors(String nahId)
		{
		return (List) this.meErrorCache_.get(nahId);
		}

	/**
	 * Keys appear in first-seen order, each once; pass them to getRelationshipErrors(String) to
	 * get their errors.
	 */
	public List getRelationshipErrors()
		{
		return this.relErrorList_;
		}

	public List getRelationshipErrors(String relationshipElement)
		{
		return (List) this.relErrorCache_.get(relationshipElement);
		}

	public String getSchemaTestResult()
		{
		// Cached on the first call, so SAX errors saved afterwards do not change the returned
		// value.
		if (this.schemaTest_ == null)
			this.schemaTest_ = (this.saxErrorList_.isEmpty()) ? "[PASS] - " : "[FAIL] - ";
		return this.schemaTest_;
		}

	public String getIdTestResult()
		{
		// Stays PASS unless code 1001 or 1002 set FAIL, or code 1003 set WARN, before this first
		// call.
		if (this.idTest_ == null)
			this.idTest_ = "[PASS] - ";
		return this.idTest_;
		}

	public String getSuperiorIdTestResult()
		{
		if (this.superiorIdTest_ == null)
			this.superiorIdTest_ = "[PASS] - ";
		return this.superiorIdTest_;
		}

	public String getRelationshipTestResult()
		{
		if (this.relationshipTest_ == null)
			this.relationshipTest_ = "[PASS] - ";
		return this.relationshipTest_;
		}

	public String getAttributeTestResult()
		{
		if (this.attributeTest_ == null)
			this.attributeTest_ = "[PASS] - ";
		return this.attributeTest_;
		}

	public String getNamingRuleTestResult()
		{
		if (this.namingRuleTest_ == null)
			this.namingRuleTest_ = "[PASS] - ";
		return this.namingRuleTest_;
		}

	/**
	 * Unlike the other results, this one is not cached and reflects the element error map at the
	 * time of the call.
	 */
	public String getManagedElementTestResult()
		{
		return (this.meErrorCache_.size() == 0) ? "[PASS] - " : "[FAIL] - ";
		}

	/**
	 * Marks the test matching the exception's error code as failed (or warned).
	 */
	private void checkException(CdmException cdmExc)
		{
		// Codes not listed, such as 1006, 1013 and 1016, leave every test unchanged but still
		// count toward the limit.
		int errCode = cdmExc.getErrorCode();
		switch (errCode)
			{
			case 1001:
					{
					this.idTest_ = "[FAIL] - ";
					break;
					}
			case 1002:
					{
					this.idTest_ = "[FAIL] - ";
					break;
					}
			case 1003:
					{
					// A warning never replaces a FAIL or an already cached PASS, while a later
					// 1001 or 1002 does override the warning.
					if (this.idTest_ == null)
						this.idTest_ = "[WARN] - ";
					break;
					}
			case 1004:
					{
					this.superiorIdTest_ = "[FAIL] - ";
					break;
					}
			case 1005:
					{
					this.superiorIdTest_ = "[FAIL] - ";
					break;
					}
			case 1007:
					{
					this.relationshipTest_ = "[FAIL] - ";
					break;
					}
			case 1008:
					{
					this.relationshipTest_ = "[FAIL] - ";
					break;
					}
			case 1009:
					{
					this.relationshipTest_ = "[FAIL] - ";
					break;
					}
			case 1010:
					{
					this.relationshipTest_ = "[FAIL] - ";
					break;
					}
			case 1011:
					{
					this.relationshipTest_ = "[FAIL] - ";
					break;
					}
			case 1012:
					{
					this.relationshipTest_ = "[FAIL] - ";
					break;
					}
			case 1014:
					{
					this.relationshipTest_ = "[FAIL] - ";
					break;
					}
			case 1015:
					{
					this.relationshipTest_ = "[FAIL] - ";
					break;
					}
			case 1017:
					{
					this.attributeTest_ = "[FAIL] - ";
					break;
					}
			case 1018:
					{
					this.attributeTest_ = "[FAIL] - ";
					break;
					}
			case 1019:
					{
					this.attributeTest_ = "[FAIL] - ";
					break;
					}
			case 1020:
					{
					this.attributeTest_ = "[FAIL] - ";
					break;
					}
			case 1021:
					{
					this.attributeTest_ = "[FAIL] - ";
					break;
					}
			case 1022:
					{
					this.attributeTest_ = "[FAIL] - ";
					break;
					}
			case 1023:
					{
					this.attributeTest_ = "[FAIL] - ";
					break;
					}
			case 1024:
					{
					this.attributeTest_ = "[FAIL] - ";
					break;
					}
			case 1025:
					{
					this.attributeTest_ = "[FAIL] - ";
					break;
					}
			case 1026:
					{
					this.attributeTest_ = "[FAIL] - ";
					break;
					}
			case 1027:
					{
					this.attributeTest_ = "[FAIL] - ";
					break;
					}
			case 1028:
					{
					this.attributeTest_ = "[FAIL] - ";
					break;
					}
			case 1029:
					{
					this.attributeTest_ = "[FAIL] - ";
					break;
					}
			case 1030:
					{
					this.attributeTest_ = "[FAIL] - ";
					break;
					}
			case 1600:
					{
					this.namingRuleTest_ = "[FAIL] - ";
					break;
					}
			}
		}

	/**
	 * Cache the error under the id of the element's model object.
	 */
	private void cacheError(CertificationError ce)
		{
		// Requires the element and its model object; if either is null this throws
		// NullPointerException before the count is checked.
		String nahId = ce.getElement().getModelObject().getId();

		List elementList = (List) this.meErrorCache_.get(nahId);
		if (elementList == null)
			{
			elementList = new ArrayList();
			this.meErrorCache_.put(nahId, elementList);
			}
		elementList.add(ce);
		}

	private void cacheRelationshipError(IDMLRelationship relationship, CertificationError ce)
		{
		// The relationship's element string, built with an empty string argument, is the key, so
		// relationships that render the same string share one error list.
		String key = relationship.toElement(""); //$NON-NLS-1$

		List list = (List) this.relErrorCache_.get(key);
		if (list == null)
			{
			list = new ArrayList();
			this.relErrorCache_.put(key, list);
			}

		list.add(ce);

		// The linear contains check keeps relErrorList_ free of duplicates, in first-seen order.
		if (!this.relErrorList_.contains(key))
			{
			this.relErrorList_.add(key);
			}
		}

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError with the original as its cause, turning
     * a failed lookup into an unchecked error.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
	}
