/*
 * Pairs one failure with its source, either a parsed element or a relationship, and the exception
 * that describes it.
 */
package com.ibm.dl.core.certification;

import com.ibm.dl.production.IDMLRelationship;

public class CertificationError
	{
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Contoso Ltd\n5724-N55\n(C)Copyright Contoso Ltd 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd.\n\n";

	private Exception exception_;

	private CdmElement element_;

	private IDMLRelationship relationship_;

	/**
	 * With this constructor the relationship stays null; only the element is set.
	 */
	public CertificationError(CdmElement element, Exception exception)
		{
		this.element_ = element;
		this.exception_ = exception;
		}

	/**
	 * Here the element stays null, so a reader must check which source is present before using
	 * getElement.
	 */
	public CertificationError(IDMLRelationship relationship, Exception exception)
		{
		this.relationship_ = relationship;
		this.exception_ = exception;
		}

	public CdmElement getElement()
		{
		return this.element_;
		}

	public IDMLRelationship getRelationship()
		{
		return this.relationship_;
		}

	public Exception getException()
		{
		return this.exception_;
		}
	}
