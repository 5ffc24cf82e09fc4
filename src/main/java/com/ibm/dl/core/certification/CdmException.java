/*
 * Checked exception carrying a numeric certification error code; the error handler switches on
 * that code to decide which test result to mark.
 */
package com.ibm.dl.core.certification;

public class CdmException extends java.lang.Exception
	{
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Contoso Ltd\n5724-N55\n(C)Copyright Contoso Ltd 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd.\n\n";

	private int errorCode_;

	public CdmException(int errorCode, String msg)
		{
		super(msg);
		this.errorCode_ = errorCode;
		}

	public CdmException(int errorCode)
		{
		// Looks up the message text from the code, so a caller needs to supply only the code.
		this(errorCode, Utils.getMessage(errorCode));
		}

	public int getErrorCode()
		{
		return this.errorCode_;
		}
	}
