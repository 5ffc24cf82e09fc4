/*
 * Generates the fixed class com.ibm.dl.schema.cdm.Version, whose VERSION constant is printed by
 * its main method and returned by getVersion, holding the model version string the caller
 * supplies.
 */
package com.ibm.cdm.tools.dl;

import java.text.MessageFormat;

public class DLVersion
{

    public static final String LS = System.getProperty("line.separator");
    
	public static final String PACKAGE = "com.ibm.dl.schema.cdm";

	public static final String CLASSNAME = "Version";
	
	/**
	 * The template is built once, and its braces are quoted, so {0} (the version, placed inside a
	 * string literal) is the only substitution.
	 */
	private static final MessageFormat CLASS_FORMATTER = new MessageFormat(
		new StringBuilder()
		.append("package ").append(PACKAGE).append(";").append(LS)
		.append("").append(LS)
		.append("public class ").append(CLASSNAME).append(LS)
		.append("'{'").append(LS)
		.append("").append(LS)
		.append("   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;")
        .append(LS)
		.append("").append(LS)
		.append("   private static final String VERSION = \"{0}\";")
        .append(LS)
		.append("").append(LS)
		.append("   public static void main (String[] args)")
        .append(LS)
		.append("   '{'").append(LS)
		.append("       System.out.println(VERSION);").append(LS)
		.append("   '}'").append(LS)
        .append("").append(LS)
        .append("   public static String getVersion()").append(LS)
        .append("   '{'").append(LS)
        .append("       return VERSION;").append(LS)
        .append("   '}'").append(LS)           
        .append("").append(LS)        
		.append("'}' ")
		.toString()
		);	

	public String getJavaFullyQualifiedClassName()
	{
		// Built from the same PACKAGE and CLASSNAME constants as the template, so the zip entry
		// path com/ibm/dl/schema/cdm/Version.java always matches the declared package and class.
		return PACKAGE + "." + CLASSNAME;
	}

	// Generation Only
	public String getJavaClassDefinition(String modelVersion)
	{
		return CLASS_FORMATTER.format(new Object[] { modelVersion });
	}	
}
