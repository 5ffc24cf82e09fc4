/*
 * Exception that carries an argument's name and the text supplied for it. IhsNumericDataArg throws
 * it when the token after the argument does not parse as a number.
 */
package com.ibm.dl.reuse.args;

public class IhsBadArgDataException extends IhsAArgException{
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5724-N55\n" + "(C)Copyright Example Vendor 2006, 2007.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    /**
     * Calls loadClass on first use, caches the Class object in the static field below, and keeps
     * only its name.
     */
    private static final String CLASS_NAME = (IhsBadArgDataException.class$com$ibm$dl$reuse$args$IhsBadArgDataException == null ? (IhsBadArgDataException.class$com$ibm$dl$reuse$args$IhsBadArgDataException = loadClass("com.ibm.dl.reuse.args.IhsBadArgDataException")) : IhsBadArgDataException.class$com$ibm$dl$reuse$args$IhsBadArgDataException).getName();
    
	/*
	 * Constructors
	 */
	public IhsBadArgDataException(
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

	static Class class$com$ibm$dl$reuse$args$IhsBadArgDataException;
}
