/*
 * Boolean switch named by a single character, built on IhsWordArg. Giving the flag toggles its
 * default once, and repeated occurrences are ignored. The char becomes a one-letter name through
 * String.valueOf; all other behaviour is inherited, and only toString adds a wrapper.
 */
package com.ibm.dl.reuse.args;

public class IhsFlagArg extends IhsWordArg{
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5724-N55\n" + "(C)Copyright Example Vendor 2006, 2007.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    private static final String CLASS_NAME = (IhsFlagArg.class$com$ibm$dl$reuse$args$IhsFlagArg == null ? (IhsFlagArg.class$com$ibm$dl$reuse$args$IhsFlagArg = loadClass("com.ibm.dl.reuse.args.IhsFlagArg")) : IhsFlagArg.class$com$ibm$dl$reuse$args$IhsFlagArg).getName();
	/**
	 * Standard flag word arg constructor.
	 */
	public IhsFlagArg(char pFlagChar, IhsArgUsage pUsage, boolean pDefaultValue) {
		// Passes false for the hidden setting, so the flag is visible by default.
		this(pFlagChar, pUsage, pDefaultValue, false);
	}
	/**
	 * Extended flag word arg constructor.
	 */
	public IhsFlagArg(char pFlagChar, IhsArgUsage pUsage, boolean pDefaultValue, boolean pHidden) {
		super(
			String.valueOf(pFlagChar),
			pUsage,
			pDefaultValue,
			pHidden);
	} // end of main constructor	
	
	/**
	 * Overridden object method toString()
	 */
	public String toString() {
		StringBuffer	sb = new StringBuffer(100);

		// The word-arg text already carries its own class-name prefix, so the output nests, as in
		// com.ibm.dl.reuse.args.IhsFlagArg[com.ibm.dl.reuse.args.IhsWordArg[...,val=true]].
		sb.append(CLASS_NAME)
			.append("[")
			.append(super.toString())
			.append("]");
			
		return new String(sb);
	}// end of toString()
	
	static Class loadClass (String pClassName){
		try {
			return Class.forName (pClassName);
		} catch( ClassNotFoundException e){
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	static Class class$com$ibm$dl$reuse$args$IhsFlagArg;
}
