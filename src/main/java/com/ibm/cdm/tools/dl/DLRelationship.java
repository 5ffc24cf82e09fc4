/*
 * Produces source for a relationship class that subclasses IDMLRelationship. The package comes
 * from the lower-cased defining model name, and the class name from the entity's short name. A
 * private string constant, named after the upper-cased entity name, holds the value of getType().
 * The generated constructor passes that constant, with source and target, to the superclass.
 */
package com.ibm.cdm.tools.dl;

import com.ibm.cdm.tools.CDMRelationship;

import java.text.MessageFormat;

public class DLRelationship extends DLEntity
{
	private static final MessageFormat RELATIONSHIP_PACKAGE_NAME_FORMATTER = new MessageFormat(
			"com.ibm.dl.schema.{0}.relationships");

	private static final MessageFormat CLASS_NAME_FORMATTER = new MessageFormat(
			"IDMLRelationship{0}");

	private static final MessageFormat RELATIONSHIP_TYPE_CONSTANT_FORMATTER = new MessageFormat(
			"RELATIONSHIP_{0}");

	/**
	 * {2} appears twice, as the constant's name and as the first super argument, so the two stay
	 * in step; {3} is placed inside a string literal.
	 */
	private static final MessageFormat CLASS_FORMATTER = new MessageFormat(
			// Package Name
			"package {0};"
					+ LS
					+ LS
					+ "import com.ibm.dl.production.IDMLRelationship;"
					+ LS
					+ "import com.ibm.dl.production.IDMLManagedElement;"
					+ LS
					+ LS
					+ "public class {1} extends IDMLRelationship"
					+ LS
					+ "'{'"
					+ LS
					+ "   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;"
					+ LS
					+ ""
					+ LS
					+ "   private static final String {2} = \"{3}\";"
					+ LS
					+ ""
					+ LS
					+ "   /**"
					+ LS
					+ "    * @param source"
					+ LS
					+ "    * @param target"
					+ LS
					+ "    */"
					+ LS
					+ "   public {1}(" + LS
					+ "      final IDMLManagedElement source," + LS
					+ "      final IDMLManagedElement target)" + LS + "   '{'"
					+ LS + "       super({2}, source, target);" + LS + "   '}'"
					+ LS + "'}'");

	public DLRelationship(CDMRelationship r)
	{
		super(r);
	}

	@Override
	String getJavaShortClassName()
	{
		return CLASS_NAME_FORMATTER.format(new Object[] { toUpperFirstCharacter(this.entity
				.shortname()) });
	}

	@Override
	String getJavaPackageName()
	{
		return RELATIONSHIP_PACKAGE_NAME_FORMATTER.format(new Object[] {
				this.entity.definingModel.name.toLowerCase()});
	}

	@Override
	String getJavaClassDefinition()
	{
		Object[] args = new Object[] {
				getJavaPackageName(),
				getJavaShortClassName(),
				getRelationshipTypeConstant(),
				getType() };
		return CLASS_FORMATTER.format(args);
	}

	private String getRelationshipTypeConstant()
	{
		// Example: a relationship named uses gives RELATIONSHIP_USES; this constant uses name,
		// while the class name uses shortname.
		return RELATIONSHIP_TYPE_CONSTANT_FORMATTER.format(new Object[] { this.entity.name
				.toUpperCase() });
	}

}
