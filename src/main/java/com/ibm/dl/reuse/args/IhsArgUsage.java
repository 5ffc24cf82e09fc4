/*
 * Holds an argument's help text as an ordered Vector of lines and writes them out one per line.
 * The constructors chain so that each adds its last string after the lines its shorter sibling
 * added, which keeps element order equal to parameter order; print walks that same order.
 */
package com.ibm.dl.reuse.args;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class IhsArgUsage extends Vector{
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5724-N55\n" + "(C)Copyright Example Vendor 2006, 2007.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    /**
     * Resolves this class's name once, at class load: the cached Class field starts null, so
     * loadClass runs Class.forName, the result is stored, and getName is taken from it.
     */
    private static final String CLASS_NAME = (IhsArgUsage.class$com$ibm$dl$reuse$args$IhsArgUsage == null ? (IhsArgUsage.class$com$ibm$dl$reuse$args$IhsArgUsage = loadClass("com.ibm.dl.reuse.args.IhsArgUsage")) : IhsArgUsage.class$com$ibm$dl$reuse$args$IhsArgUsage).getName();
    
	/**
	 * Constructor for an empty IhsArgUsage object
	 */
	public IhsArgUsage() {}

	/**
	 * Constructor for the IhsArgUsage object
	 */
	public IhsArgUsage(String s) {
		super();

		this.addElement(s);
	}

	/**
	 * Constructor for the IhsArgUsage object
	 */
	public IhsArgUsage(String s, String s1) {
		this(s);
		this.addElement(s1);
	}

	/**
	 * Constructor for the IhsArgUsage object
	 */
	public IhsArgUsage(String s, String s1, String s2) {
		this(s, s1);
		this.addElement(s2);
	}

	/**
	 * Constructor for the IhsArgUsage object
	 */
	public IhsArgUsage(String s, String s1, String s2, String s3) {
		this(s, s1, s2);
		this.addElement(s3);
	}

	/**
	 * Prints each usage line to the stream.
	 */
	public void print(PrintStream printstream) {
		// Each element is cast to String, so anything else added through the inherited Vector
		// methods makes this throw ClassCastException. An empty usage prints nothing.
		for (Enumeration enumeration = elements(); enumeration.hasMoreElements(); printstream.println((String) enumeration.nextElement()));
	}

	static Class loadClass (String pClassName){
		try {
			return Class.forName (pClassName);
		} catch( ClassNotFoundException e){
			// Turns the checked ClassNotFoundException into an unchecked error that carries it as
			// the cause. This lets loadClass be called from a static field initializer.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	static Class class$com$ibm$dl$reuse$args$IhsArgUsage;
}
