/*
 * Argument whose following token is read as an integer. The inherited required-data handling
 * consumes the token and stores it as text, and wasSpecified then converts it with
 * IhsNumeric.parse. So 0x10 yields 16, and oversized values wrap to 32 bits. The default is kept
 * both as its decimal string and in numeric_.
 */
package com.ibm.dl.reuse.args;

import java.util.Enumeration;

public class IhsNumericDataArg extends IhsRequiredDataArg{
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5724-N55\n" + "(C)Copyright Example Vendor 2006, 2007.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    private static final String CLASS_NAME = (IhsNumericDataArg.class$com$ibm$dl$reuse$args$IhsNumericDataArg == null ? (IhsNumericDataArg.class$com$ibm$dl$reuse$args$IhsNumericDataArg = loadClass("com.ibm.dl.reuse.args.IhsNumericDataArg")) : IhsNumericDataArg.class$com$ibm$dl$reuse$args$IhsNumericDataArg).getName();
    
	private int		numeric_ = 0;

	/*
	 * Constructors
	 */
	public IhsNumericDataArg(
		String 		pFullName, 
		IhsArgUsage pUsage, 
		int			pDefaultValue) {
		this(pFullName, pUsage, pDefaultValue, false);
	}
	public IhsNumericDataArg(
		String 		pFullName, 
		IhsArgUsage pUsage, 
		int			pDefaultValue,
		boolean		pIsHidden) {
		// Passes false for the value-assigned setting, so the default does not count as a given
		// value.
		super(
			pFullName, 
			pUsage,
			Integer.toString(pDefaultValue),
			false,
			pIsHidden);
		numeric_ = pDefaultValue;
	} 
	public int getNumeric() { return (numeric_); }

	/**
	 * Overridden object method toString()
	 */
	public String toString() {
		StringBuffer	sb = new StringBuffer(100);

		sb.append(CLASS_NAME)
			.append("[")
			.append(super.toString())
			.append(",num=")
			.append(this.getNumeric())
			.append("]");
			
		return new String(sb);
	}// end of toString()
	
	public void wasSpecified(Enumeration pNestedArgs) throws IhsAArgException {
		// This call must come first: it takes the next token, throws IhsMissingArgDataException if
		// there is none, and marks the argument assigned.
		super.wasSpecified(pNestedArgs);
		
		try {
			this.numeric_ = IhsNumeric.parse(super.getValue());
		} catch (NumberFormatException e) {
			// By this point the text value and the assigned state are already set from the bad
			// token, while numeric_ keeps its earlier value.
			throw new IhsBadArgDataException(
				this.getFullName(),
				super.getValue());
		}
	}
	
	static Class loadClass (String pClassName){
		try {
			return Class.forName (pClassName);
		} catch( ClassNotFoundException e){
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	static Class class$com$ibm$dl$reuse$args$IhsNumericDataArg;
}
