package com.seldelor.proxy.api.client;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.core.Collection;
import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.platform.model.topology.meta.Association;
import com.seldelor.platform.model.topology.meta.ObjectClass;
import com.seldelor.platform.model.topology.meta.RelationshipType;
import com.seldelor.platform.model.topology.process.MSSObjectLink;
import com.seldelor.platform.model.topology.process.ManagementSoftwareSystem;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.util.ModelObjectFactory;
import com.ibm.cdb.api.server.ApiLookup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of the CompatibilityApi interface.
 */

public class CompatibilityApiImpl extends DataApiImpl implements
		CompatibilityApi {

	private static final String COPYRIGHT = 
		"\n\n"
		+ "Licensed Materials - Property of Example Corp\n"
		+ "5724-M19\n"
		+ "(C)Copyright Example Corporation 2006.\n"
		+ "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication \n"
		+ "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	// Lazily resolved model interfaces
	static Class relationshipClass;
	/**
	 * Each of these stays null until first needed, is then set by classForName and is reused after
	 * that. There is no locking; a concurrent first use only resolves the same name twice.
	 */
	static Class relationshipTypeClass;
	static Class associationClass;

	/**
	 * Constructs a CompatibilityApiImpl for the given session.
	 * 
	 * @param apiSession
	 *            the ApiSession for the session used by this API object
	 */
	protected CompatibilityApiImpl(ApiSession apiSession) {
		super(apiSession);
	}

	/**
	 * Register a management software system.This step is required before a
	 * management software system can associate data with discovered objects.For
	 * ease of programming, an update method is provided that performs this
	 * registration automatically in addition to changing the attributes of the
	 * existing management software system.
	 * 
	 * @param mss
	 *            the ManagementSoftwareSystem to register.
	 * @return the Guid of the registered management software system.
	 * @exception ApiException
	 *                if <var>mss</var> is null.
	 */
	public Guid registerManagementSoftwareSystem(ManagementSoftwareSystem mss)
			throws ApiException {
		if (mss == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.1")); //$NON-NLS-1$

		// The single mss is wrapped in an array for the batch add, and the first returned Guid
		// belongs to it.
		ManagementSoftwareSystem[] mssArray = { mss };
		Guid[] guids = add(mssArray, null);
		return guids[0];
	}

	/**
	 * Update a management software system, registering it if needed. Missing
	 * hostname, manufacturer name and product name are filled in from the mss
	 * name when it can be parsed.
	 * 
	 * @param mss
	 *            the ManagementSoftwareSystem to update.
	 * @return the Guid of the management software system.
	 * @exception ApiException
	 *                if <var>mss</var> is null.
	 */
	public Guid updateManagementSoftwareSystem(ManagementSoftwareSystem mss)
			throws ApiException {
		if (mss == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.1")); //$NON-NLS-1$

		// Get the mss name for parsing
		try {
			// A parsed value fills an attribute only when that attribute is not already set and
			// the parse gives non-null. Any exception, including those from the parsers' substring
			// calls, is swallowed so the update below always runs with whatever was filled in.
			String mssNameString = mss.getMSSName();

			// Set hostname, manufacturer name, and product name based on
			// the mss name
			if (mssNameString != null) {
				if (!mss.hasHostname()) {
					String hostNameFromMssName = getHostName(mssNameString);
					if (hostNameFromMssName != null)
						mss.setHostname(hostNameFromMssName);
				}

				if (!mss.hasManufacturerName()) {
					String manufacturerNameFromMssName = getManufacturerName(mssNameString);
					if (manufacturerNameFromMssName != null)
						mss.setManufacturerName(manufacturerNameFromMssName);
				}

				if (!mss.hasProductName()) {
					String productNameFromMssName = getProductName(mssNameString);
					if (productNameFromMssName != null)
						mss.setProductName(productNameFromMssName);
				}
			}
		} catch (AttributeNotSetException anse) {
			// Parsing failures do not prevent the update.
		} catch (Exception e) {
			// Parsing failures do not prevent the update.
		}
		// Runs after parsing so the filled-in attributes are stored with this update.
		return update(mss, null);
	}

	// Get the hostname from an "ibm-cdm:" formatted mss name string.
	private String getHostName(String mssNameString) {
		String hostName = null;
		Pattern manufacturer = Pattern.compile(",Manufacturer"); //$NON-NLS-1$
		Pattern ibmCdmPattern = Pattern.compile("ibm-cdm:"); //$NON-NLS-1$
		Matcher matcherIbmCdmPattern = ibmCdmPattern.matcher(mssNameString);
		// "ibm-cdm:" only has to occur somewhere in the string, not at its start, as in the two
		// sibling parsers. Without it nothing is extracted and null is returned.
		boolean foundStart = matcherIbmCdmPattern.find();
		if (foundStart) {
			// need the index of "Hostname"
			Pattern hostNamePattern = Pattern.compile("Hostname="); //$NON-NLS-1$
			Matcher matcherHostNamePattern = hostNamePattern
					.matcher(mssNameString);
			boolean foundHostName = matcherHostNamePattern.find();
			if (foundHostName) {
				int startIdxOfHostname = matcherHostNamePattern.end();
				Matcher matcherManufacturer = manufacturer
						.matcher(mssNameString);
				boolean foundManufacturer = matcherManufacturer.find();
				if (foundManufacturer) {
					int endIdxOfHostname = matcherManufacturer.start();
					// The host name runs from after "Hostname=" to the first ",Manufacturer", so
					// the Hostname field must come before it; with the example string above this
					// returns "h1". If ",Manufacturer" appears earlier, substring throws and the
					// caller's catch leaves the hostname unset.
					hostName = mssNameString.substring(startIdxOfHostname,
							endIdxOfHostname);
				}
			}
		}

		return hostName;
	}

	// Get the ManufacturerName from an "ibm-cdm:" formatted mss name string.
	private String getManufacturerName(String mssNameString) {
		String manufacturerName = null;
		Pattern productName = Pattern.compile("ProductName"); //$NON-NLS-1$
		Pattern manufacturerNamePattern = Pattern.compile(",ManufacturerName"); //$NON-NLS-1$
		Pattern manufacturerPattern = Pattern.compile(",Manufacturer"); //$NON-NLS-1$
		Pattern ibmCdmPattern = Pattern.compile("ibm-cdm:"); //$NON-NLS-1$
		Matcher matcherIbmCdmPattern = ibmCdmPattern.matcher(mssNameString);
		boolean foundStart = matcherIbmCdmPattern.find();
		if (foundStart) {
			// need the index of "ManufacturerName" first, if not found then look
			// for "Manufacturer"
			Matcher matcherManufacturerName = manufacturerNamePattern
					.matcher(mssNameString);
			boolean foundManufacturerName = matcherManufacturerName.find();
			if (foundManufacturerName) {
				int startIdxOfManufacturerName = matcherManufacturerName.end();
				Matcher matcherProductName = productName
						.matcher(mssNameString);
				boolean foundProductName = matcherProductName.find();
				if (foundProductName) {
					int endIdxOfManufacturerName = matcherProductName.start();
					manufacturerName = mssNameString.substring(
							startIdxOfManufacturerName,
							endIdxOfManufacturerName);
				}
			} else {
				// ",Manufacturer" is a prefix of ",ManufacturerName", so it is only tried once the
				// longer key is known to be absent. If it were tried first, a ManufacturerName
				// field would give an extract starting with "Name=".
				matcherManufacturerName = manufacturerPattern
						.matcher(mssNameString);
				foundManufacturerName = matcherManufacturerName.find();
				if (foundManufacturerName) {
					int startIdxOfManufacturerName = matcherManufacturerName
							.end();
					Matcher matcherProductName = productName
							.matcher(mssNameString);
					boolean foundProductName = matcherProductName.find();
					if (foundProductName) {
						int endIdxOfManufacturerName = matcherProductName
								.start();
						manufacturerName = mssNameString.substring(
								startIdxOfManufacturerName,
								endIdxOfManufacturerName);
					}
				}
			}
		}

		// Trim a leading "=" and a trailing "+" from the manufacturer name
		if (manufacturerName != null) {
			// The key patterns leave out "=", so the extract keeps the "=" after the key and the
			// "+" before "ProductName". Example:
			// "ibm-cdm:Hostname=h1,ManufacturerName=M1+ProductName=P1" extracts "=M1+" here and
			// returns "M1". An extract that is empty, or becomes empty once the "=" is removed,
			// throws StringIndexOutOfBoundsException. updateManagementSoftwareSystem absorbs that
			// and leaves the attribute unset.
			if (manufacturerName.charAt(0) == '=') {
				int length = manufacturerName.length();
				manufacturerName = manufacturerName.substring(1, length);
			}

			int lastCharPos = manufacturerName.length();

			if (manufacturerName.charAt(lastCharPos - 1) == '+') {
				manufacturerName = manufacturerName.substring(0,
						lastCharPos - 1);
			}
		}

		return manufacturerName;
	}

	// Get the ProductName from an "ibm-cdm:" formatted mss name string.
	private String getProductName(String mssNameString) {
		String productName = null;
		Pattern ibmCdmPattern = Pattern.compile("ibm-cdm:"); //$NON-NLS-1$
		Matcher matcherIbmCdmPattern = ibmCdmPattern.matcher(mssNameString);
		boolean foundStart = matcherIbmCdmPattern.find();
		if (foundStart) {
			// need the index of "ProductName"
			Pattern productNamePattern = Pattern.compile("ProductName="); //$NON-NLS-1$
			Matcher matcherProductNamePattern = productNamePattern
					.matcher(mssNameString);
			boolean foundproductName = matcherProductNamePattern.find();
			if (foundproductName) {
				int startIdxOfProductName = matcherProductNamePattern.end();
				// Everything after "ProductName=" up to the end of the string is taken, so
				// ProductName must be the last field; the example string gives "P1".
				productName = mssNameString.substring(startIdxOfProductName);
			}
		}

		return productName;
	}

	/**
	 * Unregister a management software system that is no longer being used.
	 * Deletes the specified management software system together with the
	 * objects referenced by its MSSObjectLink objects.
	 * 
	 * @param mssGuid
	 *            Guid of the management software system to be deleted
	 * @exception ApiException
	 *                if <var>mssGuid</var> is null.
	 */
	public void deleteManagementSoftwareSystem(Guid mssGuid)
			throws ApiException {
		if (mssGuid == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.1")); //$NON-NLS-1$

		String query = new StringBuffer().append(
				"SELECT * FROM MSSObjectLink where mss == '").append(mssGuid) //$NON-NLS-1$
				.append("'").toString(); //$NON-NLS-1$

		ModelObject[] links = find(query, 2, null, null);
		List objList = new ArrayList(links.length);
		for (int i = 0; i < links.length; i++) {
			MSSObjectLink link = (MSSObjectLink) links[i];

			try {
				// A link with no obj is skipped. A link whose obj cannot be read aborts with E.0
				// before the transaction starts, so nothing is deleted.
				if (link.hasObj())
					objList.add(link.getObj());
			} catch (AttributeNotSetException e) {
				throw new ApiException(ProxyApiLocalizedMessages
						.getString("CompatibilityApiImpl.E.0")); //$NON-NLS-1$
			}
		}

		try {
			beginTransaction();

			ModelObject[] objs = (ModelObject[]) objList
					.toArray(new ModelObject[0]);

			// The linked objects are deleted first and the mss itself last, both inside one
			// transaction. An ApiException from either step, or from the commit, rolls back both
			// and is rethrown unchanged. delete is skipped when no objects were linked.
			if (objs.length > 0)
				delete(objs, mssGuid);

			delete_(mssGuid);

			commitTransaction();
		} catch (ApiException e) {
			rollback();
			throw e;
		}
	}

	/**
	 * Get any MSSObjectLink objects associated with an object. Specifying the
	 * mss parameter restricts the result to links of a specific management
	 * software system.
	 * 
	 * @param guid
	 *            Guid of the object whose MSSObjectLink objects are to be
	 *            retrieved.
	 * @param mss
	 *            Guid of an management software system to search for.
	 * @param permissions
	 *            permissions to search for.May be null.
	 * @return an array of MSSObjectLinks for <var>guid</var>. The array is empty
	 *         if no matches are found.
	 * @throws ApiException
	 *             if <var>guid</var> is null.
	 */
	public MSSObjectLink[] getManagementSoftwareSystemLinks(Guid guid,
			Guid mss, String[] permissions) throws ApiException {
		String query = null;

		if (guid == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.4")); //$NON-NLS-1$

		// Without mss the query matches every link to guid, whichever system owns it. Each result
		// is cast, so the query must yield only MSSObjectLink instances.
		if (mss == null) {
			query = new StringBuffer().append(
					"SELECT * FROM MSSObjectLink WHERE obj == '").append(guid) //$NON-NLS-1$
					.append("'").toString(); //$NON-NLS-1$
		} else {
			query = new StringBuffer().append(
					"SELECT * FROM MSSObjectLink WHERE mss == '").append(mss) //$NON-NLS-1$
					.append("'").append(" AND obj == ").append("'").append(guid) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					.append("'").toString(); //$NON-NLS-1$
		}

		ModelObject[] findObjects = find(query, -1, null,
				permissions);
		MSSObjectLink[] links = new MSSObjectLink[findObjects.length];
		for (int i = 0; i < findObjects.length; i++) {
			links[i] = (MSSObjectLink) findObjects[i];
		}
		return links;
	}

	/**
	 * Get all management software systems that have associations with the
	 * specified object.This method will find all MSSObjectLinks that refer to
	 * the specified object and return the management software system
	 * (ManagementSoftwareSystem objects) for each of them. Specifically, it
	 * returns the one to which each of the MSSObjectLinks points through the
	 * "mss" attribute.
	 * 
	 * If objectGuid is null, this method returns all existing
	 * management software systems.
	 * 
	 * @param objectGuid
	 *            Guid of the ModelObject to find management software system for
	 *            (may be null).
	 * @param permissions
	 *            permissions for the query (may be null)
	 * @return An array of ManagementSoftwareSystem objects.The array may be
	 *         empty if there are no management software systems for
	 *         <var>objectGuid<var> or no management software systems found if objectGuid is null.
	 */
	public ManagementSoftwareSystem[] getManagementSoftwareSystems(
			Guid objectGuid, String[] permissions) throws ApiException {
		ModelObject[] findObjects = null;
		String query = null;
		// With objectGuid, the join returns each ManagementSoftwareSystem whose guid is the mss of
		// a link pointing at objectGuid.
		if (objectGuid != null) {
			query = new StringBuffer()
					.append(
							"SELECT ManagementSoftwareSystem.* FROM   ")//$NON-NLS-1$
					.append(
							"ManagementSoftwareSystem, MSSObjectLink WHERE ") //$NON-NLS-1$
					.append(" MSSObjectLink.obj == '").append(objectGuid)//$NON-NLS-1$ //$NON-NLS-2$
					.append("' ").append( //$NON-NLS-1$
							"AND ManagementSoftwareSystem.guid == ") //$NON-NLS-1$
					.append("MSSObjectLink.mss").toString(); //$NON-NLS-1$
		} else {
			query = "SELECT * FROM ManagementSoftwareSystem"; //$NON-NLS-1$ 
		}
		findObjects = find(query, -1, null, permissions);
		ManagementSoftwareSystem[] mssObjs = new ManagementSoftwareSystem[findObjects.length];
		for (int i = 0; i < findObjects.length; i++) {
			mssObjs[i] = (ManagementSoftwareSystem) findObjects[i];
		}

		return mssObjs;
	}

	/**
	 * Returns the requested ModelObject. If <code>mss</code> is specified and
	 * the first MSSObjectLink between the object and that management software
	 * system has a source token, the token is set on the returned object.
	 * 
	 * @param guid
	 *            Guid of the object to be found
	 * @param depth
	 *            Find depth
	 * @param mss
	 *            Guid of the management software system used when
	 *            retrieving MSSObjectLink data (may be null)
	 * @param permissions
	 *            permissions for the query (may be null)
	 * @return The requested ModelObject
	 * @throws ApiException
	 *             if <var>guid</var> is null.
	 */
	public ModelObject find(Guid guid, int depth, Guid mss, String[] permissions)
			throws ApiException {
		ModelObject obj = null;

		if (guid == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.4")); //$NON-NLS-1$

		obj = find(guid, depth, permissions);

		// Only the first link returned is consulted. If its token cannot be read, obj is returned
		// without one. With no mss, no links are looked up.
		if (mss != null) {
			MSSObjectLink[] links = getManagementSoftwareSystemLinks(guid, mss,
					permissions);
			if (links != null && links.length > 0) {
				MSSObjectLink link = links[0];

				if (link.hasMssSourceToken()) {
					try {
						obj.setSourceToken(link.getMssSourceToken());
					} catch (AttributeNotSetException anse) {
						// ignore
					}
				}
			}
		}

		return obj;
	}

	/**
	 * Add discovered relationships to db.The type of each relationship must be
	 * set before calling this method
	 * All typed relationships in the input array will be stored and over-write any existing
	 * relationships with the matching attributes.
	 * 
	 * @param relationships
	 *            the array of discovered relationships to be stored.
	 * @param mss
	 *            Guid of the management software system registered for the
	 *            relationships.
	 * @return A Guid for each stored Relationship.
	 * @exception ApiException
	 *                if <var>relationships</var> is null or empty, is a plain
	 *                Relationship or does not provide type attribute for relationship
	 * @exception ApiException
	 *                if <var>mss</var> is null.
	 */
	public Guid[] addRelationships(Relationship[] relationships, Guid mss)
			throws ApiException {
		if (relationships == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.6")); //$NON-NLS-1$

		if (relationships.length == 0)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.7")); //$NON-NLS-1$

		if (mss == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.1")); //$NON-NLS-1$

		// Check for 'type' on relationships
		for (int i = 0, n = relationships.length; i < n; i++) {
			// Every element is checked before update runs, so one invalid relationship means none
			// of them are stored.
			Relationship r = relationships[i];

			//check that the object is a subclass, not the base Relationship
			Class relClass = ModelObjectFactory.getModelObjectInterface(r);
			// The check compares by identity with the base interface, so only objects whose
			// interface is exactly Relationship are rejected and any subtype passes. The class is
			// looked up once and cached in relationshipClass.
			if ((relationshipClass == null ? relationshipClass = classForName("com.seldelor.platform.model.topology.core.Relationship") : relationshipClass) == relClass) {
				throw new ApiException(ProxyApiLocalizedMessages
						.getString("CompatibilityApiImpl.E.1000")); //$NON-NLS-1$
			}
			
			try {
				if ((r.getType() == null) || (r.getType()).trim().length() == 0)
					throw new ApiException(ProxyApiLocalizedMessages
							.getString("CompatibilityApiImpl.E.1001")); //$NON-NLS-1$
			} catch (AttributeNotSetException e) {
				throw new ApiException(ProxyApiLocalizedMessages
						.getString("CompatibilityApiImpl.E.1001")); //$NON-NLS-1$
			}
		}
		
		Guid[] guids = update(relationships, mss);
		return guids;
	}

	/**
	 * Delete relationships known to be associated with a management software
	 * system.
	 * 
	 * @param guids
	 *            guids of the relationships to be deleted
	 * @param mss
	 *            Guid of the management software system associated with the
	 *            relationships
	 * @exception ApiException
	 *                if <var>guids</var> are null or empty.
	 */
	public void deleteRelationships(Guid[] guids, Guid mss)
			throws ApiException {
		// mss is not checked here and is passed to delete as given.
		if (guids == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.8")); //$NON-NLS-1$

		if (guids.length == 0)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.9")); //$NON-NLS-1$

		delete(guids, mss);
	}

	/**
	 * Delete relationships specified by a source and/or target and type.At
	 * least one of type, source or target must be specified.
	 * 
	 * @param type
	 *            relationship type (may be null)
	 * @param source
	 *            Guid of the source (may be null)
	 * @param target
	 *            Guid of the target (may be null)
	 * @param mssGuid
	 *            Guid of the management software system used for the search
	 *            and the delete.
	 * @exception ApiException
	 *                if <var>type</var>, <var>source</var> and
	 *                <var>target</var> are all null.
	 */
	public void deleteRelationships(String type, Guid source, Guid target,
			Guid mssGuid) throws ApiException {
		if ((type == null) && (source == null) && (target == null))
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.10")); //$NON-NLS-1$

		StringBuffer sbWhereClause = new StringBuffer(128);
		sbWhereClause.append("WHERE "); //$NON-NLS-1$
		boolean paramSet = false;

		// Set the source guid if provided
		if (source != null) {
			if (paramSet)
				sbWhereClause.append(" AND "); //$NON-NLS-1$

			sbWhereClause.append(new StringBuffer().append("source == '") //$NON-NLS-1$
					.append(source).append("'").toString()); //$NON-NLS-1$ 
			paramSet = true;
		}

		// Set the target guid if provided
		if (target != null) {
			if (paramSet)
				sbWhereClause.append(" AND "); //$NON-NLS-1$

			sbWhereClause.append(new StringBuffer().append("target == '") //$NON-NLS-1$
					.append(target).append("'").toString()); //$NON-NLS-1$
			paramSet = true;
		}

		// Only source and target go in the WHERE clause; type picks what follows FROM. Source S,
		// target T and type "x.Y" give "SELECT * FROM x.Y WHERE source == 'S' AND target == 'T'".
		// Type alone gives "SELECT * FROM x.Y " with no condition, which matches every
		// relationship of that type.
		String whereClause = (paramSet) ? sbWhereClause.toString() : ""; //$NON-NLS-1$

		// Set the relationship type if provided
		String tableName = (type == null) ? "Relationship" : checkTypeName(type); //$NON-NLS-1$ 

		String queryString = new StringBuffer().append("SELECT * FROM ") //$NON-NLS-1$
				.append(tableName).append(" ").append(whereClause).toString(); //$NON-NLS-1$ 

		ModelObject[] relationships = find(queryString, 0,
				mssGuid, null);

		// delete is skipped when nothing matched.
		if (relationships != null && relationships.length > 0)
			delete(relationships, mssGuid);
	}

	public Relationship[] findRelationships(Guid managedElementGuid,
			int direction, String type, int scope, String[] permissions)
			throws ApiException {
		ModelObject[] rs = null;
		ArrayList returnList = new ArrayList();
		ArrayList visitedNode = new ArrayList();
		ArrayList newNode = new ArrayList();
		boolean done = false;

		// declare temp vars
		Guid aSourceGuid = null;
		Guid aTargetGuid = null;
		ArrayList childList = new ArrayList();
		String aRelType = null;
		int level = 1;
		StringBuffer selectStmt = new StringBuffer();
		StringBuffer whereClause = new StringBuffer();
		StringBuffer query = new StringBuffer();

		try {
			if (managedElementGuid == null)
				throw new ApiException("missing required parameter"); //$NON-NLS-1$

			selectStmt.append("select * from  "); //$NON-NLS-1$
			if (type == null)
				selectStmt.append("Relationship"); //$NON-NLS-1$
			else
				selectStmt.append(checkTypeName(type));

			selectStmt.append(" where "); //$NON-NLS-1$

			newNode.add(managedElementGuid.toString());

			// Breadth-first walk. Each round queries all frontier guids at once, joined with OR,
			// and marks them visited. The far ends of the returned relationships become the next
			// frontier. A direction of 1 follows source to target; any other value follows target
			// to source.
			while (!done) {
				for (int k = 0; k < newNode.size(); k++) {
					if (k > 0)
						whereClause.append(" OR "); //$NON-NLS-1$

					if (direction == 1) // CDB_ASSOCIATION_SPECIFIED_SOURCE_LEAD_TARGET
						whereClause.append("source ==  "); //$NON-NLS-1$ 
					else
						// CDB_ASSOCIATION_SPECIFIED_TARGET_LEAD_SOURCE
						whereClause.append("target ==  "); //$NON-NLS-1$

					whereClause.append("'"); //$NON-NLS-1$
					whereClause.append(newNode.get(k));
					whereClause.append("'"); //$NON-NLS-1$
				}

				query.append(selectStmt);
				query.append(whereClause);
				rs = find(query.toString(), 2, null,
						permissions);
				visitedNode.addAll(newNode);
				newNode.clear();

				// walking the relationshipObject array
				for (int i = 0; i < rs.length; i++) {
					Relationship aRelationship = (Relationship) rs[i];
					if (aRelationship != null) {
						ModelObject mo1 = aRelationship.getSource();
						ModelObject mo2 = aRelationship.getTarget();

						if (mo1 != null) {
							aSourceGuid = mo1.getGuid();
							if (mo2 != null) {
								aTargetGuid = mo2.getGuid();
								if (aSourceGuid != null && aTargetGuid != null) {
									aRelType = aRelationship.getType();

									// assemble the next node
									if (direction == 1) {
										if (!newNode
												.contains(aTargetGuid
														.toString())
												&& !visitedNode
														.contains(aTargetGuid
																.toString()))
											newNode
													.add(aTargetGuid.toString());
									} else {
										if (!newNode
												.contains(aSourceGuid
														.toString())
												&& !visitedNode
														.contains(aSourceGuid
																.toString()))
											newNode
													.add(aSourceGuid.toString());
									}

									// check duplicate in returnList:
									int j = 0;
									// A relationship is kept once per source guid, target guid and
									// type, even when several frontier guids or rounds reach it.
									// Adding at index j equal to size appends.
									for (j = 0; j < returnList.size(); j++) {
										Relationship relationship = (Relationship) returnList
												.get(j);
										if ((aSourceGuid.equals(relationship
												.getSource().getGuid()))
												&& (aTargetGuid
														.equals(relationship
																.getTarget()
																.getGuid()))
												&& (aRelType
														.compareTo(relationship
																.getType()) == 0))
											break;
									}

									if (j == returnList.size())
										returnList.add(j, aRelationship);
								}
							}
						}
					}
				}// for loop of all returned objects

				level++;
				whereClause = new StringBuffer();
				query = new StringBuffer();

				// level is the number of finished rounds plus one, so scope counts query rounds.
				// Scope 1 returns only relationships touching managedElementGuid, and scope 2 adds
				// one more hop. A scope of 0 or less runs until no new guids turn up; the visited
				// list keeps cycles from looping.
				if (newNode.size() == 0 || (scope > 0 && level > scope))
					done = true;
			}
		} catch (AttributeNotSetException err1) {
			// An unset attribute ends the walk, and the relationships gathered so far are returned
			// instead of an error.
			System.out.println("Attribute not set"); //$NON-NLS-1$
		} catch (ApiException err) {
			throw err;
		}

		return (Relationship[]) returnList.toArray(new Relationship[0]);

	}

	/**
	 * Delete the objects linked to a management software system whose
	 * lastModifiedTime is not after the specified time.
	 * 
	 * @param mss
	 *            Guid of the management software system whose links are
	 *            searched.
	 * @param timestamp
	 *            objects modified at or before this time are deleted.
	 * @exception ApiException
	 *                if <var>mss</var> is null or <var>timestamp</var> is 0.
	 */
	public void deleteStale(Guid mss, long timestamp) throws ApiException {
		if (mss == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.11")); //$NON-NLS-1$

		if (timestamp == 0)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.14")); //$NON-NLS-1$

		// JDO filter that joins each link to its object's persistent record by guid. It matches
		// only links of this mss whose object was modified at or before timestamp; with timestamp
		// 1000, objects with lastModifiedTime_ of 1000 or less match. The variable po is declared
		// by the third argument.
		ModelObject[] linkObjs = findJDO(
				"MSSObjectLink", //$NON-NLS-1$
				new StringBuffer()
						.append("mss_ == '") //$NON-NLS-1$
						.append(mss)
						.append(
								"' && obj_ == po.guid_ && po.lastModifiedTime_ <= ").append(timestamp).toString(), //$NON-NLS-1$
				"com.seldelor.topomgr.jdo.PersistentObjectJdo po", //$NON-NLS-1$
				2, null, null);

		if (linkObjs.length > 0) {
			// Build an array of the associated objects so they can be deleted
			// in one call.

			ModelObject[] staleModelObjs = new ModelObject[linkObjs.length];
			// The whole array is built before anything is deleted, so a link with an unset obj
			// throws E.1004 and nothing is removed. The rest go to delete in one call under mss.
			for (int i = 0; i < linkObjs.length; i++) {

				MSSObjectLink link = (MSSObjectLink) linkObjs[i];
				try {
					staleModelObjs[i] = link.getObj();
				} catch (AttributeNotSetException anse) {
					throw new ApiException(ProxyApiLocalizedMessages
							.getString("CompatibilityApiImpl.E.1004")); //$NON-NLS-1$
				}
			}
			delete(staleModelObjs, mss);
		}

	}

	/**
	 * Add members to a collection.Associates an array of Guids with the
	 * specified Collection.
	 * 
	 * @param collectionGuid
	 *            Guid of the Collection object being updated.
	 * @param guids
	 *            Array of Guids to be added to the collection.
	 * @exception ApiException
	 *                if <var>collectionGuid</var> or <var>guids</var> is null,
	 *                or <var>guids</var> is empty.
	 */
	public void addCollectionMembers(Guid collectionGuid, Guid[] guids)
			throws ApiException {
		if (collectionGuid == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.15")); //$NON-NLS-1$

		if (guids == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.8")); //$NON-NLS-1$

		if (guids.length == 0)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.9")); //$NON-NLS-1$

		addArrayElements(collectionGuid, "members", guids, null); //$NON-NLS-1$
	}

	/**
	 * Remove members from a collection.
	 * 
	 * @param collectionGuid
	 *            Guid of the Collection object being updated.
	 * @param guids
	 *            Array of Guids to be removed from the collection.
	 * @exception ApiException
	 *                if <var>collectionGuid</var> or <var>guids</var> is null,
	 *                or <var>guids</var> is empty.
	 */
	public void removeCollectionMembers(Guid collectionGuid, Guid[] guids)
			throws ApiException {
		if (collectionGuid == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.15")); //$NON-NLS-1$

		if (guids == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.8")); //$NON-NLS-1$

		if (guids.length == 0)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.9")); //$NON-NLS-1$

		removeArrayElements(collectionGuid, "members", guids, null); //$NON-NLS-1$
	}

	/**
	 * Find collections to which an object or relationship belongs.Find all
	 * collections of which an object or relationship is a member.
	 * 
	 * @param guid
	 *            Guid of the object or relationship
	 * @param permissions
	 *            permissions to search for
	 * @return An array of collection objects to which <var>guid<var> belongs
	 *         (may be empty)
	 * @throws ApiException
	 *             if <var>guid</var> is null.
	 */
	public Collection[] findCollections(Guid guid, String[] permissions)
			throws ApiException {
		if (guid == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("CompatibilityApiImpl.E.4")); //$NON-NLS-1$

		// EXISTS matches collections whose members array holds an element with this guid.
		String queryString = new StringBuffer().append(
				"SELECT * FROM Collection WHERE EXISTS(members.guid == '") //$NON-NLS-1$
				.append(guid).append("')").toString(); //$NON-NLS-1$ 

		ModelObject[] objs = find(queryString, 2, null,
				permissions);

		Collection[] collections = new Collection[objs.length];
		for (int i = 0; i < objs.length; i++) {
			collections[i] = (Collection) objs[i];
		}

		return collections;
	}

	// ---- debug routines ------------------------------

	public static void printRelationship(String title, ModelObject[] relArray) {
		// Debug output only. Every element must be a Relationship with source and target set; an
		// unset attribute prints E.1005 and stops the listing.
		try {
			System.out.println(" ");// $NON-NLS-1$
			System.out.println("*****" + title + "*****"); //$NON-NLS-1$ //$NON-NLS-2$
			System.out
					.println(ProxyApiLocalizedMessages
							.getFormattedString(
									"CompatibilityApiImpl.I.1012", new Object[] { Integer.toString( relArray.length ) } ) );//$NON-NLS-1$

			for (int i = 0; i < relArray.length; i++) {
				Relationship aRelationship = (Relationship) relArray[i];
				System.out
						.println("Relationship " + i + ":");//$NON-NLS-2$ //$NON-NLS-1$
				if (aRelationship.getSource().hasGuid())
					System.out
							.println(ProxyApiLocalizedMessages
									.getFormattedString(
											"CompatibilityApiImpl.I.1006", new Object[] { aRelationship.getSource().getGuid() } ) );//$NON-NLS-1$
				if (aRelationship.getSource().hasLabel())
					System.out
							.println(ProxyApiLocalizedMessages
									.getFormattedString(
											"CompatibilityApiImpl.I.1007", new Object[] { aRelationship.getSource().getLabel() } ) );//$NON-NLS-1$
				if (aRelationship.hasType())
					System.out
							.println(ProxyApiLocalizedMessages
									.getFormattedString(
											"CompatibilityApiImpl.I.1008", new Object[] { aRelationship.getType() } ) );//$NON-NLS-1$
				if (aRelationship.getTarget().hasGuid())
					System.out
							.println(ProxyApiLocalizedMessages
									.getFormattedString(
											"CompatibilityApiImpl.I.1009", new Object[] { aRelationship.getTarget().getGuid() } ) );//$NON-NLS-1$
				if (aRelationship.getTarget().hasLabel())
					System.out
							.println(ProxyApiLocalizedMessages
									.getFormattedString(
											"CompatibilityApiImpl.I.1010", new Object[] { aRelationship.getTarget().getLabel() } ) );//$NON-NLS-1$
				System.out.println(" ");// $NON-NLS-1$
			}
			System.out.println(" ");// $NON-NLS-1$
		} catch (AttributeNotSetException err) {
			System.out
					.println(ProxyApiLocalizedMessages
							.getString("CompatibilityApiImpl.E.1005"));//$NON-NLS-1$

		}
	}

	protected void printGuids(String title, Guid[] guids) throws ApiException {
		System.out.println(" ");// $NON-NLS-1$
		System.out.println("*****" + title + "*****"); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < guids.length; i++)
			System.out
					.println(ProxyApiLocalizedMessages
							.getFormattedString("CompatibilityApiImpl.I.1013",new Object[]{Integer.toString(i), guids[i]} ) );//$NON-NLS-1$
	}

	/**
	 * pathList holds lists of Guid, one inner list per path, with a blank line printed after each
	 * path.
	 */
	protected void printPathList(String title, ArrayList pathList) {
		System.out.println(" ");// $NON-NLS-1$
		System.out.println("*****" + title + "*****"); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < pathList.size(); i++) {
			ArrayList aPath = (ArrayList) pathList.get(i);
			for (int j = 0; j < aPath.size(); j++) {
				System.out.println((Guid) aPath.get(j));
			}
			System.out.println("");// $NON-NLS-1$
		}
	}

    /** 
     * This resource method returns an array of relationship types that connect objects of sourceClass and
     * targetClass. If sourceClass is null, returns all relationship types that connect to targetClass.
     *
     * @param sourceClass name of the source model object class
     * @param targetClass name of the target model object class
     *
     */    
    public RelationshipType[] getValidRelationshipTypes(String sourceClass, String targetClass)
        throws ClassNotFoundException, ApiException {
    	
    	// At least one class name is required. The other may be null, and then that side is not
    	// tested in the first pass.
    	if ((( sourceClass == null ) && (targetClass == null)) )
    		throw new ApiException(ProxyApiLocalizedMessages.getString("CompatibilityApiImpl.E.1011"));  //$NON-NLS-1$ 
    	
    	// A HashSet, so a type matched by several associations is listed once.
    	Set results = new HashSet();
    	
    	Class srcClass = null;
    	if ( sourceClass != null)
    		srcClass = ApiLookup.lookup( sourceClass );
    	
    	Class targClass = null;
    	if ( targetClass != null )
    		targClass = ApiLookup.lookup( targetClass );
    	
    	ObjectClass[] all = getAllMetaData();
    	
    	for( int i=0; i<all.length; i++ ){
    		
    		// A relationship type is kept if any one of its associations fits. A fit means each
    		// named side is the association's class or a subclass of it. The try wraps the whole
    		// association loop, so a class that fails to load quietly ends the check for that
    		// type.
    		if( all[i] instanceof RelationshipType ){
        		try {
        			RelationshipType rel = (RelationshipType)all[i];
        			Association[] as = rel.getValidAssociations();
        			
        			for( int j=0; j<as.length; j++ ) {
        				Class src = Class.forName( as[j].getSourceClass() );
        				Class targ = Class.forName( as[j].getTargetClass() );

        				// need special case where one is null


        				if( srcClass == null) {
        					if( targ.isAssignableFrom( targClass ) ){
        						results.add( rel );
        					}        					
        				} else if (targClass == null ) {
        					if( src.isAssignableFrom( srcClass ) ){
        						results.add( rel );
        					}
        				} else if((srcClass != null) && (targClass != null)){
        					if( targ.isAssignableFrom( targClass  ) &&
        						src.isAssignableFrom( srcClass ) 	){
        					results.add( rel );
        				}        				
        				}
        			}
        		} catch(Exception ex){}
    		}
    	}
    	
    	
    	/**
    	 * Associations whose class has no metadata are treated as abstract and
    	 * expanded into associations with each matching concrete class
    	 */
    	Set expresults = new HashSet();
    	Iterator relType = results.iterator();
    	while(relType.hasNext()){
    		try{
    			RelationshipType rt = (RelationshipType)relType.next();
    			Association[] as = rt.getValidAssociations();
    			
   				// Each matched type is rebuilt as a new RelationshipType that carries only the
   				// name and the expanded associations. No other attribute of rt is copied.
   				RelationshipType rtnew = (RelationshipType)ModelObjectFactory.newInstance(relationshipTypeClass == null ? relationshipTypeClass = classForName("com.seldelor.platform.model.topology.meta.RelationshipType") : relationshipTypeClass); //$NON-NLS-1$
    			rtnew.setName(rt.getName());
    			Set newas = new HashSet();

        		boolean abstractClass = false;

    			for(int ii=0; ii<as.length; ii++ ){

        			abstractClass = false;

        			if(srcClass == null){
        				/**
        				 *  need to resolve to the non abstract sub types of the source class
        				 */
    					try{
    						Class targ = Class.forName(as[ii].getTargetClass());
    						if( targ.isAssignableFrom( targClass ) || targetClass.equals(as[ii].getTargetClass())) {
    							/**
    							 * Resolve the sub types
    							 */
    							String srcName = as[ii].getSourceClass();
    							try{
    								ObjectClass objCls = null;
    								try{
    									objCls = getMetaData(srcName);
    								}catch(Exception ex){
    									// A class whose metadata lookup throws is treated as
    									// abstract. Its association is then replaced by one
    									// association for each metadata class without a base class
    									// that is assignable to it.
    									abstractClass = true;
    								}
    								
    								if(abstractClass){
    									/**
    									 *  add an association for each concrete class of the source class
    									 */
    									
    									Class srceClass = Class.forName(srcName);
    									
    									for(int ss=0; ss<all.length; ss++){
    										if((all[ss].hasBaseClass()==false || all[ss].getBaseClass()==null)){
    											if(srceClass.isAssignableFrom(Class.forName(all[ss].getName())) )
    											{
    												// add class
    												Association astemp = (Association)ModelObjectFactory.newInstance(associationClass == null ? associationClass = classForName("com.seldelor.platform.model.topology.meta.Association") : associationClass);      												
    												astemp.setParent(rt);
    												astemp.setSourceClass(all[ss].getName());
      											
    												astemp.setTargetClass(as[ii].getTargetClass());
    												
    												newas.add(astemp);
    											}
    										}
    									}
    									
    								}else{
    									newas.add(as[ii]);
    								}
    							}catch(Exception ex){}

    						}else{
    							// Associations whose target does not match are kept unchanged.
    							newas.add(as[ii]);
    						}
    					}catch(Exception ex){}

        				
        			}else if(targClass == null){
        				
        				/**
        				 *  need to resolve to the non abstract sub types of the target class
        				 */

        				try{
        					Class src = Class.forName(as[ii].getSourceClass());
        					if( src.isAssignableFrom( srcClass ) || sourceClass.equals(as[ii].getSourceClass())) {
        						/**
        						 * Resolve the sub types
        						 */
        						String tgtName = as[ii].getTargetClass();
        						try{
        							ObjectClass objCls = null;
        							try{
        								objCls = getMetaData(tgtName);
        							}catch(Exception ex){
        								abstractClass = true;
        							}

        							if(abstractClass){
        								/**
        								 *  add an association for each concrete class of the target class
        								 */

        								Class tgtClass = Class.forName(tgtName);

        								for(int ss=0; ss<all.length; ss++){
        									if((all[ss].hasBaseClass()==false || all[ss].getBaseClass()==null)){
        										if(tgtClass.isAssignableFrom(Class.forName(all[ss].getName())) )
        										{
        											// add class
        											Association astemp = (Association)ModelObjectFactory.newInstance(associationClass == null ? associationClass = classForName("com.seldelor.platform.model.topology.meta.Association") : associationClass);      												
        											astemp.setParent(rt);
        											astemp.setSourceClass(as[ii].getSourceClass());
        											
        											astemp.setTargetClass(all[ss].getName());

        											newas.add(astemp);
        										}
        									}
        								}

        							}else{
        								newas.add(as[ii]);
        							}
        						}catch(Exception ex){}

        					}else{
        						// Associations whose source does not match are kept unchanged.
        						newas.add(as[ii]);
        					}
        				}catch(Exception ex){}

        			}else{
        				// Both classes were given: the associations are kept unchanged.
        				newas.add(as[ii]);
        			}
        			
    			}
    			
    			rtnew.setValidAssociations((Association[])newas.toArray(new Association[0]));
    			expresults.add(rtnew);
    		}catch( Exception ex ){
    			ex.printStackTrace();
    			throw new ApiException(ProxyApiLocalizedMessages.getFormattedString( "CompatibilityApiImpl.E.1014",new Object[]{ ex.getMessage() } ) );
    		}
    	}
    	
    	RelationshipType[] expresultsArray =
    		(RelationshipType[])expresults.toArray( new RelationshipType[0] );
        
        return expresultsArray;
    }

    private static String checkTypeName(String type) throws ApiException {
        // The type is appended unquoted after FROM, so it must look like a Java identifier or a
        // dotted name. "com.x.Foo" passes; "", "a b" and "x'y" throw. Both callers turn a null
        // type into "Relationship" first, because null would throw here on length().
        if (type.length() == 0 || !Character.isJavaIdentifierStart(type.charAt(0)))
            throw new ApiException("invalid relationship type"); //$NON-NLS-1$
        for (int i = 1; i < type.length(); i++) {
            char c = type.charAt(i);
            if (c != '.' && !Character.isJavaIdentifierPart(c))
                throw new ApiException("invalid relationship type"); //$NON-NLS-1$
        }
        return type;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Wraps ClassNotFoundException in NoClassDefFoundError with the cause kept, so the
            // lazy lookups can be written as expressions without a checked exception. Because it
            // is an Error, the catch (Exception) blocks in getValidRelationshipTypes do not catch
            // it, and it reaches the caller.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
	
	
}
