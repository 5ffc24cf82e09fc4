package com.ibm.dl.schema.cdm.app.sharepoint;

import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipRunsOn;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipSupports;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipUses;

import java.util.List;

/**
 * One implementation of this Service Object is created on each server that participates in a Shared Services Provider
 */
public class IDML_SharedServiceProvider extends AIDML_SharePointResource
{

	private static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-N55" +
		"\n(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Lets a subclass pass its own entity type; the public constructors below always fix it to the
	 * SharedServiceProvider type.
	 */
	protected IDML_SharedServiceProvider(String entityType, String name) {
		super(entityType, name);
	}

	public IDML_SharedServiceProvider(String name) {
		this("cdm:app.sharepoint.SharedServiceProvider", name);
	}

	protected IDML_SharedServiceProvider(String entityType, String name,
			List children) {
		super(entityType, name, children);
	}

	public IDML_SharedServiceProvider(String name, List children) {
		this("cdm:app.sharepoint.SharedServiceProvider", name, children);
	}
	
	
	/** 
	 * The cdm:app.sharepoint.SSPAdminURL attribute defines the full URL of the Shared Services Provider Administration site for the operations of the selected Shared Service Provider.
	 */
	public static final String ATTR_SSPAdminURL = "cdm:SSPAdminURL"; 
	
	/**
	 * The cdm:app.sharepoint.SSPAdminURL attribute defines the full URL of the Shared Services Provider Administration site for the operations of the selected Shared Service Provider.
	 * 
	 * @return String - Returns the attribute CDM SSPAdminURL.
	 */
	
	public String getAttributeSSPAdminURL() {
		// The stored key is cdm:SSPAdminURL, without the app.sharepoint part named in the comment
		// above. The cast throws ClassCastException if a value other than a String was stored
		// under that key.
		return (String) super.getAttribute(ATTR_SSPAdminURL).getValue();
	}
	
	/**
	 *  The cdm:app.sharepoint.SSPAdminURL attribute defines the full URL of the Shared Services Provider Administration site for the operations of the selected Shared Service Provider.
	 *  
	 * @param SSPAdminURL - Sets the attribute CDM SSPAdminURL.
	 */
	public void setAttributeSSPAdminURL(
			String SSPAdminURL) {
		super.addAttribute(ATTR_SSPAdminURL, SSPAdminURL); 
	}		

	/**
	 * Each factory only constructs a relationship, with this provider passed first and the
	 * argument second; the parameter type limits which element can be paired with it.
	 */
	public IDMLRelationshipUses createUses(IDML_IndexServer indexServer) {
		return new IDMLRelationshipUses(this, indexServer);
	}
	
	/**
	 * Supports and RunsOn both take a web application, so the caller chooses by method name, not
	 * by argument type.
	 */
	public IDMLRelationshipSupports createSupports(IDML_SharePointWebApplication application) {
		return new IDMLRelationshipSupports(this, application);
	}
	
	public IDMLRelationshipRunsOn createRunsOn(IDML_SharePointWebApplication application) {
		return new IDMLRelationshipRunsOn(this, application);
	}
	
}
