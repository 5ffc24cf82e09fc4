/*
 * Exception that carries only an argument name. The value passed to IhsAArgException is always an
 * empty string.
 */
package com.ibm.dl.reuse.args;

public class IhsMissingRequiredArgException extends IhsAArgException{
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5724-N55\n" + "(C)Copyright Example Vendor 2006, 2007.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    /**
     * The class name is resolved once through loadClass, and the Class object is cached in the
     * static field declared at the end of the class.
     */
    private static final String CLASS_NAME = (IhsMissingRequiredArgException.class$com$ibm$dl$reuse$args$IhsMissingRequiredArgException == null ? (IhsMissingRequiredArgException.class$com$ibm$dl$reuse$args$IhsMissingRequiredArgException = loadClass("com.ibm.dl.reuse.args.IhsMissingRequiredArgException")) : IhsMissingRequiredArgException.class$com$ibm$dl$reuse$args$IhsMissingRequiredArgException).getName();
    
	/*
	 * Constructors
	 */
	public IhsMissingRequiredArgException(String pArgName) {
		// Only the name is known here, so the value argument is an empty string.
		super(pArgName, "");
	}
	
	static Class loadClass (String pClassName){
		try {
			return Class.forName (pClassName);
		} catch( ClassNotFoundException e){
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	static Class class$com$ibm$dl$reuse$args$IhsMissingRequiredArgException;
}
