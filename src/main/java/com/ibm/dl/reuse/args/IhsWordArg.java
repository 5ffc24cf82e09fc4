/*
 * Boolean argument that takes no data. Giving it flips its default once: a default of false reads
 * true after one or more occurrences, and a default of true reads false. The assigned state
 * inherited from IhsAArg limits the flip to the first occurrence.
 */
package com.ibm.dl.reuse.args;

import java.util.Enumeration;

public class IhsWordArg extends IhsAArg{
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5724-N55\n" + "(C)Copyright Example Vendor 2006, 2007.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    private static final String CLASS_NAME = (IhsWordArg.class$com$ibm$dl$reuse$args$IhsWordArg == null ? (IhsWordArg.class$com$ibm$dl$reuse$args$IhsWordArg = loadClass("com.ibm.dl.reuse.args.IhsWordArg")) : IhsWordArg.class$com$ibm$dl$reuse$args$IhsWordArg).getName();
    
	private boolean value_ = false;

	/*
	 * Constructor(s)
	 */
	public IhsWordArg(
		String 		pFullName, 
		IhsArgUsage pUsage, 
		boolean 	pDefaultValue) {
		this(pFullName, pUsage, pDefaultValue, false);
	}
	public IhsWordArg(
		String 		pFullName, 
		IhsArgUsage pUsage, 
		boolean 	pDefaultValue,
		boolean		pIsHidden) {
		// Starts unassigned. hidden_ is an inherited field and is set here directly.
		super(pFullName, pUsage, false);
		hidden_ = pIsHidden;
		value_ = pDefaultValue;
	} // end of main constructor
	public boolean getValue() { return (value_); }
	
	/**
	 * Overridden object method toString()
	 */
	public String toString() {
		StringBuffer	sb = new StringBuffer(100);

		sb.append(CLASS_NAME)
			.append("[")
			.append(super.toString())
			.append(",val=")
			.append(this.getValue())
			.append("]");
			
		return new String(sb);
	}// end of toString()
	
	/** 
	 * With word args, the presense of an argument implies the value is
	 * to be toggled. No additional data is required.
	 */
	public void wasSpecified(Enumeration pNestedArgs) {
		// Guards against repeats; without it, giving the word twice would flip the value back.
		// pNestedArgs is never read, so no following token is consumed.
		if (!this.isAssigned()) {
			value_ = !value_;
			setAssigned();
		}
	}
	
	static Class loadClass (String pClassName){
		try {
			return Class.forName (pClassName);
		} catch( ClassNotFoundException e){
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	static Class class$com$ibm$dl$reuse$args$IhsWordArg;
}
