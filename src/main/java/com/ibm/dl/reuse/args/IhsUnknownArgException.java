/*
 * Exception that carries an argument name and, through the second constructor, an accompanying
 * value. The one-argument form passes an empty string as the value.
 */
package com.ibm.dl.reuse.args;

public class IhsUnknownArgException extends IhsAArgException{
    /**
     * Resolves the class name once via loadClass and caches the Class object in the static field
     * at the end of the class.
     */
    private static final String CLASS_NAME = (IhsUnknownArgException.class$com$ibm$dl$reuse$args$IhsUnknownArgException == null ? (IhsUnknownArgException.class$com$ibm$dl$reuse$args$IhsUnknownArgException = loadClass("com.ibm.dl.reuse.args.IhsUnknownArgException")) : IhsUnknownArgException.class$com$ibm$dl$reuse$args$IhsUnknownArgException).getName();
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5724-N55\n" + "(C)Copyright Example Vendor 2006, 2007.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    /*
	 * Constructors
	 */
	public IhsUnknownArgException(String pArgName) {
		// An empty string is passed as the value when only the name is known.
		super(pArgName, "");
	}
	public IhsUnknownArgException(
		String pArgName,
		String pArgValue) {
		super(pArgName, pArgValue);
	} 
	
	static Class loadClass (String pClassName){
		try {
			return Class.forName (pClassName);
		} catch( ClassNotFoundException e){
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	static Class class$com$ibm$dl$reuse$args$IhsUnknownArgException;
}
