package com.ibm.cdm.tools.dl;

import com.ibm.cdm.tools.CDMAssociation;
import com.ibm.cdm.tools.CDMAttribute;
import com.ibm.cdm.tools.CDMInheritable;
import com.ibm.cdm.tools.CDMInterface;

import java.text.MessageFormat;
import java.util.HashSet;

public class DLInterface extends ADLType
{
	/**
	 * {2} is either empty or an "extends" clause, so an interface without a parent gets a trailing
	 * space after its name. Braces are quoted so that MessageFormat emits them literally.
	 */
	private static final String INTERFACE_CLASS_FORMAT_STRING = 
	// Package Name
		"package {0};" + LS
		+ LS
		+ "public interface {1} {2}" + LS
		+ "'{'" + LS
		+ "    public static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;" + LS
		+ LS
		+ "    // Attribute Constants" + LS
		// Attribute Constants.
		+ "{3}" + LS
		// Getters and Setters for Attributes
		+ "    // Getters & Setters for attributes" + LS
		+ "{4}" + LS
		// Relationships
		+ "    // Relationships" + LS
		+ "{5}" + LS
		+ "'}' // end class {1}";

	private static final MessageFormat INTERFACE_CLASS_FORMATTER = new MessageFormat(
			INTERFACE_CLASS_FORMAT_STRING);

	private static final MessageFormat INTERFACE_GET_ATTRIBUTE_METHOD_FORMATTER = new MessageFormat(
			// {0} is the type of the attribute
			"    {0} {1}();" + LS);

	private static final MessageFormat INTERFACE_SET_ATTRIBUTE_METHOD_FORMATTER = new MessageFormat(
			// {1} is the name of the setter method
			// {0} is the type of the variable parameter
			// {2} is the name of the parameter variable
			"    void {1}(final {0} {2});" + LS);

	private static final MessageFormat INTERFACE_CREATE_RELATIONSHIP_METHOD_FORMATTER = new MessageFormat(
			// {3} is the name of the relationship target parameter
			// {2} is the FQ class name of the target
			// {1} is the method name
			// {0} is the FQ class name of the relationship
			"    {0} {1}(final {2} {3});" + LS);

	String getJavaExtensions()
	{
		String extensions;
		// Every interface entity must be a CDMInheritable, or this cast throws ClassCastException.
		CDMInheritable _entity = (CDMInheritable) this.entity;
		// Only the direct parent is named. Further ancestors are inherited through that parent's
		// own generated interface.
		if (_entity.parent != null)
			extensions = "extends " + getEntity(_entity.parent).getJavaFullyQualifiedClassName();
		else
			extensions = "";
		return extensions;
	}
	
	// Generation only.
	@Override
	String getJavaShortClassName()
	{
		return "IIDML_" + this.entity.shortname();
	}

	// Generation Only.
	@Override
	String getJavaClassDefinition()
	{
		// The argument order must match placeholders {0} to {5} in INTERFACE_CLASS_FORMAT_STRING.
		// A fresh empty set is passed on every call.
		return INTERFACE_CLASS_FORMATTER.format(new Object[] { 
				getJavaPackageName(), 
				getJavaShortClassName(), 
				getJavaExtensions(),
				genJavaAttributeConstantDefinitions(), 
				genJavaGetSetAttributeMethods(), 
				genJavaCreateRelationships(new HashSet()) });
	}

	// Only used for Generation
	@Override
	String genJavaGetAttributeMethod(CDMAttribute attribute)
	{
		// The generated declarations carry no modifiers because interface methods are implicitly
		// public and abstract.
		return INTERFACE_GET_ATTRIBUTE_METHOD_FORMATTER.format(new Object[] { getJavaAttributeFQClassName(attribute), getJavaAttributeGetMethodName(attribute) });
	}

	// Only used for Generation
	@Override
	String genJavaSetAttributeMethod(CDMAttribute attribute)
	{
		return INTERFACE_SET_ATTRIBUTE_METHOD_FORMATTER.format(new Object[] {
				getJavaAttributeFQClassName(attribute),
				getJavaAttributeSetMethodName(attribute),
				getJavaAttributeVariableName(attribute) });
	}

	// Used for Generation
	@Override
	String genJavaCreateRelationshipMethod(CDMAssociation association)
	{
		return INTERFACE_CREATE_RELATIONSHIP_METHOD_FORMATTER.format(new Object[] {
			getRelationship(association).getJavaFullyQualifiedClassName(),
			getJavaCreateRelationshipMethodName(association),
			getJavaRelationshipTargetFQClassName(association),
			getJavaRelationshipTargetVariableName(association) });
	}
	
	public DLInterface(CDMInterface entity)
	{
		super(entity);
	}

}
