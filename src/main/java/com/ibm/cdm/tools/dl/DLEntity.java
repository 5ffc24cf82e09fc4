/*
 * Wraps a CDM model entity and derives the Java naming the generators use: package, fully
 * qualified class name, variable name and the model:name type string. getEntity is the factory
 * every generator calls. It picks the wrapper class by the entity's runtime kind and caches one
 * wrapper per guid in static maps, so repeated lookups anywhere in the run return the same
 * instance. Subclasses supply the short class name and the class source.
 */
package com.ibm.cdm.tools.dl;

import com.ibm.cdm.tools.CDMClass;
import com.ibm.cdm.tools.CDMDatatype;
import com.ibm.cdm.tools.CDMEntity;
import com.ibm.cdm.tools.CDMEnumeration;
import com.ibm.cdm.tools.CDMInterface;
import com.ibm.cdm.tools.CDMRelationship;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

abstract class DLEntity {

	/**
	 * The platform line separator, appended to every generated line by all the templates.
	 */
	public static final String LS = System.getProperty("line.separator"); 
	
	/**
	 * The maps are static and never cleared, so wrappers persist for the whole run and are shared
	 * by all generators. Each map is keyed by guid, not by the entity object.
	 */
	private static final Map RELATIONSHIP_TO_ENTITY_MAP = new HashMap(); //CDMRelationship --> DLRelationship
	private static final Map CLASS_TO_ENTITY_MAP = new HashMap(); //CDMClass --> DLClass
	private static final Map INTERFACE_TO_ENTITY_MAP = new HashMap(); //CDMInterface --> DLInterface
	private static final Map ENUMERATION_TO_ENTITY_MAP = new HashMap(); //CDMEnumeration --> DLEnumeration
	private static final Map DATATYPE_TO_ENTITY_MAP = new HashMap(); //CDMDatatype --> DLDatatype
	
	static final MessageFormat TYPE_FORMATTER = new MessageFormat(
			      // 0=defining model name,1=name
		          "{0}:{1}");
	             
	private static final MessageFormat PACKAGE_NAME_FORMATTER = new MessageFormat(
         // 0=model short name,1=package name
		 "com.ibm.dl.schema.{0}.{1}");
	           
	private static final MessageFormat BASE_PACKAGE_NAME_FORMATTER = new MessageFormat(
         // 0=model shortname
		 "com.ibm.dl.schema.{0}");

	final CDMEntity entity;

	DLEntity(CDMEntity e) {
		entity = e;
	}
	
	abstract String getJavaShortClassName();
	
	abstract String getJavaClassDefinition();
	
	/**
	 * The pseudo-package <base>, compared ignoring case, maps to the model's root package.
	 * Otherwise slashes become dots, so model Core with package net/ip gives
	 * com.ibm.dl.schema.core.net.ip.
	 */
	String getJavaPackageName() {
		String res;
		if( entity.pkg.name.equalsIgnoreCase("<base>") )
			res = BASE_PACKAGE_NAME_FORMATTER.format( 
					new Object[]{ 
						entity.definingModel.name.toLowerCase() } ); 
		else
			res = PACKAGE_NAME_FORMATTER.format( 
					new Object[]{ 
		               entity.definingModel.name.toLowerCase(),
		               entity.pkg.name.replace('/','.') } ); 
		return res;
	}
	
	/**
	 * A null package yields the short name alone; among the shown subclasses, only data types
	 * mapped to java.lang return null.
	 */
	String getJavaFullyQualifiedClassName() {
		String name;
		if( getJavaPackageName() == null )
			name = getJavaShortClassName();
		else
			name = getJavaPackageName() + "." + getJavaShortClassName();
		return name;
	}
	
	String getJavaVariableName() {
		return "_" + DLEntity.toLowerFirstCharacter(entity.shortname()); 
	}
	
	/**
	 * For example, model Core and entity name a/B give core:a.B. The generated class constructors
	 * pass this value as their type.
	 */
	String getType() {
		return TYPE_FORMATTER.format( 
				new Object[]{ 
		          entity.definingModel.name.toLowerCase(),
				  entity.name.replace('/','.')} ); 
	}

	/**
	 * The first matching instanceof branch decides the wrapper class. A guid that is already
	 * cached returns the existing wrapper even when called with a different entity object, and any
	 * other entity kind throws.
	 */
	static DLEntity getEntity(CDMEntity cdmEntity) {
		DLEntity entity;
		if( cdmEntity instanceof CDMRelationship ){
			if( RELATIONSHIP_TO_ENTITY_MAP.containsKey(cdmEntity.guid) )
				entity = (DLEntity)RELATIONSHIP_TO_ENTITY_MAP.get(cdmEntity.guid);
			else{
				entity = new DLRelationship( (CDMRelationship)cdmEntity );
				RELATIONSHIP_TO_ENTITY_MAP.put(cdmEntity.guid,entity);
			}
		}else if( cdmEntity instanceof CDMClass ){
			if( CLASS_TO_ENTITY_MAP.containsKey(cdmEntity.guid) )
				entity = (DLEntity)CLASS_TO_ENTITY_MAP.get(cdmEntity.guid);
			else{
				entity = new DLClass( (CDMClass)cdmEntity );
				CLASS_TO_ENTITY_MAP.put(cdmEntity.guid,entity);
			}
		}else if( cdmEntity instanceof CDMInterface ){
			if( INTERFACE_TO_ENTITY_MAP.containsKey(cdmEntity.guid) )
				entity = (DLInterface)INTERFACE_TO_ENTITY_MAP.get(cdmEntity.guid);
			else{
				entity = new DLInterface( (CDMInterface)cdmEntity );
				INTERFACE_TO_ENTITY_MAP.put(cdmEntity.guid,entity);
			}
		}else if( cdmEntity instanceof CDMEnumeration ){
			if( ENUMERATION_TO_ENTITY_MAP.containsKey(cdmEntity.guid) )
				entity = (DLEnumeration)ENUMERATION_TO_ENTITY_MAP.get(cdmEntity.guid);
			else{
				entity = new DLEnumeration( (CDMEnumeration)cdmEntity );
				ENUMERATION_TO_ENTITY_MAP.put(cdmEntity.guid,entity);
			}
		}else if( cdmEntity instanceof CDMDatatype ){
			if( DATATYPE_TO_ENTITY_MAP.containsKey(cdmEntity.guid) )
				entity = (DLDataType)DATATYPE_TO_ENTITY_MAP.get(cdmEntity.guid);
			else{
				entity = new DLDataType( (CDMDatatype)cdmEntity );
				DATATYPE_TO_ENTITY_MAP.put(cdmEntity.guid,entity);
			}
		}else
			throw new RuntimeException("unknown CDMEntity: " + cdmEntity.getClass().getName() );
		
		return entity;
	}

	/**
	 * Only the first character changes. An empty name throws StringIndexOutOfBoundsException from
	 * charAt(0).
	 */
	static String toUpperFirstCharacter(String name) {
		StringBuffer buf = new StringBuffer();
		buf.append( Character.toUpperCase( name.charAt(0) ) );
		buf.append(name.substring(1));
		return buf.toString();
	}
	
	static String toLowerFirstCharacter(String name) {
		StringBuffer buf = new StringBuffer();
		buf.append( Character.toLowerCase( name.charAt(0) ) );
		buf.append(name.substring(1));
		return buf.toString();
	}
}
