/*
 * Static helpers that turn text into an int. The one-string parse trims and lower-cases its input,
 * reads it as hex after a 0x prefix and as decimal otherwise. The other overloads add a fallback
 * default and then a min/max check on top of it. isNumeric is a separate, decimal-only test, and
 * main runs the overloads from the command line.
 */
package com.ibm.dl.reuse.args;

public class IhsNumeric {
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5724-N55\n" + "(C)Copyright Example Vendor 2006, 2007.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    private static final String CLASS_NAME = (IhsNumeric.class$com$ibm$dl$reuse$args$IhsNumeric == null ? (IhsNumeric.class$com$ibm$dl$reuse$args$IhsNumeric = loadClass("com.ibm.dl.reuse.args.IhsNumeric")) : IhsNumeric.class$com$ibm$dl$reuse$args$IhsNumeric).getName();
    
	public static final String	HEX_PREFIX = "0x";

	public static final boolean isNumeric(String pString) {
		boolean	result = false;
		
		try {
			// Uses Integer.parseInt, so hex text such as 0x1f, or values beyond int range, give
			// false even though parse accepts them. A null input also gives false because parseInt
			// throws NumberFormatException.
			Integer.parseInt(pString);
			result = true;
		} catch (Exception e){
			result = false;
		} //end trap
		
		return (result);
	}// end of isNumeric
	
	public static final void main(String[] pArgs) {
		try {
			boolean	badUsage = false;
			int hex = -13;
			
			// One argument uses plain parse, two add a default, and four add min and max. Zero,
			// three, or more than four arguments print the usage text instead.
			switch (pArgs.length) {
				case 1:
					hex = parse(pArgs[0]);
				break;
				case 2:
					hex = parse(pArgs[0], Integer.parseInt(pArgs[1]));
				break;
				case 4:
					hex = parse(
						pArgs[0], 
						Integer.parseInt(pArgs[1]),
						Integer.parseInt(pArgs[2]),
						Integer.parseInt(pArgs[3]));
				break;
				default:
					badUsage = true;
				break;
			} // end switch
			if (badUsage == false) {
				System.out.println(
					new StringBuffer()
						.append("args[0]=")
						.append(pArgs[0])
						.append(", dec=")
						.append(hex)
						.append(", hex=")
						.append(HEX_PREFIX)
						.append(Integer.toHexString(hex))
						.toString());
			} else {
				System.out.println(
					"\nUsage: java com.ibm.ihs.reuse.util.IhsNumeric <numeric>\n"
					 + "       java com.ibm.ihs.reuse.util.IhsNumeric <numeric> <default>\n"
					 + "       java com.ibm.ihs.reuse.util.IhsNumeric <numeric> <default> <min> <max>\n");
			}
		} catch (Exception e) {
			System.out.println(
				new StringBuffer()
					.append("Exception: ")
					.append(e.toString())
					.toString());
		} // end trap
	} // end of main()

    public static final int parse(String pString) throws NumberFormatException {
		long		wrapped = 0;
		int			result = 0;
		String		lower = pString.trim().toLowerCase();
		
		if (lower.startsWith(HEX_PREFIX)) {
			wrapped =
				Long.parseLong(lower.substring(HEX_PREFIX.length()), 16);
		} else {
			wrapped = Long.parseLong(lower);
		} // end if
		// The text is parsed as a long and then cast, which keeps only the low 32 bits. For
		// example, 0xffffffff becomes -1 and 4294967296 becomes 0 rather than failing.
		result = (int) wrapped;
		
		return (result);
	}

    public static final int parse(
		String	pString,
		int		pDefaultValue) {
		int		result = pDefaultValue;
		
		try {
			result = parse(pString);
		} catch (NumberFormatException e) {
			// Only NumberFormatException is caught here. A null string fails in trim with a
			// NullPointerException, which still propagates.
			result = pDefaultValue;
		} // end trap
		
		return (result);
	} // end of parse()

    public static final int parse(
		String	pString,
		int		pDefaultValue,
		int		pMin,
		int		pMax) {
		int		result = parse(pString, pDefaultValue);
		
		// Validate against min/max values
		if ((result < pMin) || (result > pMax)) {
			// The default is not range-checked itself. parse("50", 7, 0, 10) returns 7, and with a
			// default of 20 it would return 20.
			result = pDefaultValue;
		}
		
		return (result);
	} // end of parse()
	
	static Class loadClass (String pClassName){
		try {
			return Class.forName (pClassName);
		} catch( ClassNotFoundException e){
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	static Class class$com$ibm$dl$reuse$args$IhsNumeric;
}
