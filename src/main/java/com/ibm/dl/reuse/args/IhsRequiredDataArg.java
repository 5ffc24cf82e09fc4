package com.ibm.dl.reuse.args;

import java.io.PrintStream;
import java.util.Enumeration;

/**
 * An argument that must be followed by one data token.
 */
public class IhsRequiredDataArg extends IhsAArg{
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5724-N55\n" + "(C)Copyright Example Vendor 2006, 2007.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    private static final String CLASS_NAME = (IhsRequiredDataArg.class$com$ibm$dl$reuse$args$IhsRequiredDataArg == null ? (IhsRequiredDataArg.class$com$ibm$dl$reuse$args$IhsRequiredDataArg = loadClass("com.ibm.dl.reuse.args.IhsRequiredDataArg")) : IhsRequiredDataArg.class$com$ibm$dl$reuse$args$IhsRequiredDataArg).getName();
    
	private String value_ = null;

	/*
	 * Constructors
	 */
	public IhsRequiredDataArg(
		String pFullName, 
		IhsArgUsage pUsage) {
		// With no default, the value is empty and the argument is not yet assigned.
		this(pFullName, pUsage, "", false);
	}
	public IhsRequiredDataArg(
		String pFullName, 
		IhsArgUsage pUsage, 
		String pDefaultValue) {
		this(pFullName, pUsage, pDefaultValue, false);
	}
	public IhsRequiredDataArg(
		String 		pFullName, 
		IhsArgUsage pUsage, 
		String 		pValue, 
		boolean		pValueWasAssigned) {
		this(pFullName, pUsage, pValue, pValueWasAssigned, false);
	}
	public IhsRequiredDataArg(
		String 		pFullName, 
		IhsArgUsage pUsage, 
		String 		pValue, 
		boolean		pValueWasAssigned,
		boolean		pIsHidden) {
		super(pFullName, pUsage, pValueWasAssigned);
		// Null is normalised to the empty string, so getValue never returns null.
		value_ = ((pValue == null) ? "" : pValue);
		this.setHidden(pIsHidden);
	} 
	public String getValue() { return (value_); }

	/**
	 * Searches through the object's usage and writes it to the stream.
	 * 
	 * @param pPs 							Stream producing the usage output
	 * @param pLargestNameLength 			Largest name length of all arguments
	 * @param pLargestDataDisplayLength 	Largest data display length of all arguments
	 */
	public void printUsage(
		PrintStream pPs, 
		int pLargestNameLength,
		int pLargestDataDisplayLength) {
		Enumeration argUsage = this.getUsage().elements();
		boolean firstUsageLine = true;
		String currentUsage = null;
		StringBuffer nameSb = new StringBuffer(pLargestNameLength + 16);
		StringBuffer dataSb = new StringBuffer(pLargestDataDisplayLength + 16);

		// Pad all strings to largest name length and largest doc length and append \n
		nameSb.append(this.getFullName());
		while (argUsage.hasMoreElements()) {
			currentUsage = (String) argUsage.nextElement();
			if (firstUsageLine) {
				dataSb.append(currentUsage);
				// With a single usage line, the first row's description is empty.
				if (argUsage.hasMoreElements()) {
					currentUsage = (String) argUsage.nextElement();
				} else {
					currentUsage = "";
				}
				firstUsageLine = false;
			} // end if
			
			// Print out in format name data_to_display_length
			padToWidth(nameSb, pLargestNameLength +1);
			padToWidth(dataSb, pLargestDataDisplayLength +1);
			pPs.print(nameSb);
			pPs.print(dataSb);
			pPs.println(currentUsage);
			
			// Clear out buffers
			nameSb.setLength(0);
			dataSb.setLength(0);
		} // end while
	} // end of printUsage()

	/**
	 * Overridden object method toString()
	 */
	public String toString() {
		StringBuffer	sb = new StringBuffer(100);

		sb.append(CLASS_NAME)
			.append("[")
			.append(super.toString())
			.append(",val=\"")
			.append(this.getValue())
			.append("\"]");
			
		return new String(sb);
	}// end of toString()
	
	/**
	 * Collects the value associated with this instance.
	 */
	public void wasSpecified(Enumeration pNestedArgs) throws IhsAArgException {
		// Takes exactly one token from the shared enumeration, so later arguments see the
		// remaining tokens. The token is not checked, so one that looks like a flag is taken as
		// data.
		if (!pNestedArgs.hasMoreElements()) {
			throw new IhsMissingArgDataException(this.getFullName());
		}
		value_ = (String) pNestedArgs.nextElement();
		this.setAssigned();
	}
	
	static Class loadClass (String pClassName){
		try {
			return Class.forName (pClassName);
		} catch( ClassNotFoundException e){
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	static Class class$com$ibm$dl$reuse$args$IhsRequiredDataArg;
}
