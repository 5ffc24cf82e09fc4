/*
 * Renders one enumeration entity as Java source text for a class of constants. genJavaConstant
 * turns each raw value into an upper-case identifier. Each distinct value becomes one public
 * static final instance built from that value string. The joined constants are placed into a class
 * template together with the package and the EIDML_-prefixed class name. Values that repeat in the
 * model are emitted once, and each repeat is reported on standard error.
 */
package com.ibm.cdm.tools.dl;

import com.ibm.cdm.tools.CDMEnumeration;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DLEnumeration extends DLEntity
{
	/**
	 * In MessageFormat patterns a quoted '{' or '}' is a literal brace, so only {0} (package), {1}
	 * (class name, used for the class, the constructor and the closing comment) and {2} (the
	 * constant block) are substituted.
	 */
	private static final MessageFormat ENUMERATION_CLASS_FORMATTER = new MessageFormat(
			// Package Name
			"package {0};" + LS + LS
			+ "public class {1}" + LS
			+ "'{'" + LS
			+ LS
			+ "    private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;" + LS
			+ LS
			+ "    private final String enumValue;" + LS
			+ LS
			+ "    // Enumeration Constants" + LS
			// Enumeration Constants
			+ "{2}"
			+ LS
			+ "    // Constructor" + LS
			+ "    private {1}(final String _enum)" + LS
			+ "    '{'" + LS
			+ "         enumValue = _enum;" + LS
			+ "    '}'" + LS
			+ LS
			+ "    public String toString()" + LS
			+ "    '{'" + LS
			+ "         return enumValue;" + LS
			+ "    '}'" + LS
			+ "'}' // end class {1}");

	/**
	 * {0} is both the field type and the constructed class, {1} is the identifier, and {2} is the
	 * raw value inside a string literal; for example, class EIDML_Color with value fooBar yields
	 * FOO_BAR = new EIDML_Color("fooBar").
	 */
	private static final MessageFormat ENUMERATION_CONSTANT = new MessageFormat(
			"    public static final {0} {1} = new {0}(\"{2}\");" + LS);

	// Generation only
	@Override
	String getJavaShortClassName()
	{
		return "EIDML_" + this.entity.shortname();
	}

	// Generation only
	public static String genJavaConstant(String stringValue)
	{
		StringBuffer sb = new StringBuffer();

		String value = stringValue;
		// Replace spaces with underscores.
		if (value.indexOf(' ') != -1)
			value = value.replace(' ', '_');
		// Replace slashes with underscores.
		if (value.indexOf('/') != -1)
			value = value.replace('/', '_');
		// Strings which contain "_" are only upper cased.
		if (value.indexOf('_') != -1)
		{
			// Once any underscore exists, including one produced by the replacements above,
			// camel-case splitting is skipped, so "light blue" becomes LIGHT_BLUE.
			sb.append(value.toUpperCase());
		} else
		{
			// Trace for IPAddress: P is followed by upper-case A, so no underscore; A is followed
			// by lower-case d, so an underscore goes before A, giving IP_ADDRESS; fooBar likewise
			// gives FOO_BAR.
			for (int i = 0; i < value.length(); i++)
			{
				// Insert underscore before a capital letter that is neither
				// the first nor the last character and is followed by a
				// character that is neither upper case nor a digit.
				if (Character.isUpperCase(value.charAt(i)) && i > 0
						&& i + 1 < value.length()
						&& !Character.isUpperCase(value.charAt(i + 1))
						&& !Character.isDigit(value.charAt(i + 1)))
					sb.append("_");
				sb.append(Character.toUpperCase(value.charAt(i)));
			}
		}
		return sb.toString();
	}

	// Generation Only
	String getJavaEnumerationConstantDefinition(CDMEnumeration.Value val)
	{
		return ENUMERATION_CONSTANT.format(new Object[] {
			getJavaShortClassName(),
			genJavaConstant(val.stringValue),
			val.stringValue});
	}

	// Generation Only
	String genJavaEnumerationConstants()
	{
		StringBuffer sb = new StringBuffer();
		Iterator it = ((CDMEnumeration) this.entity).values.iterator();
		// Duplicates are detected by the raw string value, and the first occurrence in the values
		// iteration order is the one kept.
		Set valuesInserted = new HashSet();
		while (it.hasNext())
		{
			CDMEnumeration.Value val = (CDMEnumeration.Value) it.next();
			String stringValue = val.stringValue;
			if (!valuesInserted.contains(stringValue))
			{
				sb.append(getJavaEnumerationConstantDefinition(val));
				valuesInserted.add(stringValue);
			} else
			{
				System.err.println(this.getJavaFullyQualifiedClassName()
						+ " already contains: " + stringValue);
			}
		}
		return sb.toString();
	}

	// Generation Only
	@Override
	String getJavaClassDefinition()
	{
		return ENUMERATION_CLASS_FORMATTER.format(new Object[] {
			getJavaPackageName(),
			getJavaShortClassName(),
			genJavaEnumerationConstants()});
	}

	public DLEnumeration(CDMEnumeration entity)
	{
		super(entity);
	}
}
