/*
 * Exception for an argument that needs a following value but finds none.
 * IhsRequiredDataArg.wasSpecified throws it when its enumeration has no next element.
 */
package com.ibm.dl.reuse.args;

public class IhsMissingArgDataException extends IhsAArgException{
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5724-N55\n" + "(C)Copyright Example Vendor 2006, 2007.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    private static final String CLASS_NAME = (IhsMissingArgDataException.class$com$ibm$dl$reuse$args$IhsMissingArgDataException == null ? (IhsMissingArgDataException.class$com$ibm$dl$reuse$args$IhsMissingArgDataException = loadClass("com.ibm.dl.reuse.args.IhsMissingArgDataException")) : IhsMissingArgDataException.class$com$ibm$dl$reuse$args$IhsMissingArgDataException).getName();
    
	/*
	 * Constructors
	 */
	public IhsMissingArgDataException(String pArgName) {
		// No value was read, so an empty string is passed as the value.
		super(pArgName, "");
	}
	
	static Class loadClass (String pClassName){
		try {
			return Class.forName (pClassName);
		} catch( ClassNotFoundException e){
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	static Class class$com$ibm$dl$reuse$args$IhsMissingArgDataException;
}
