/*
 * Unchecked Error thrown by CertificationErrorHandler when the error count passes the configured
 * maximum; as an Error it passes through catch clauses for Exception and ends processing.
 */
package com.ibm.dl.core.certification;

public class CdmTooManyErrorsException extends java.lang.Error
	{
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Contoso Ltd\n5724-N55\n(C)Copyright Contoso Ltd 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd.\n\n";

	public CdmTooManyErrorsException(String msg)
		{
		super(msg);
		}
	}
