package com.seldelor.proxy.api.client;

import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.domain.CMDBDomain;
import com.seldelor.platform.model.topology.meta.ObjectClass;
import com.seldelor.platform.model.topology.meta.UserDataMeta;
import com.seldelor.proxy.api.common.AttrNameValue;
import com.seldelor.proxy.api.edm.EDMInterface;
import com.seldelor.reports.data.ChangeHistory;
import com.seldelor.topomgr.TopologyVersion;

import java.io.File;
import java.net.URI;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * Data API Interface.
 * 
 * 
 * This interface provides access to the topology database.
 * 
 * 
 * This is the Interface that provides methods to retrieve the topology data and
 * events from the Discovery Core Server in the host/port provided by the user.
 * 
 */
public interface DataApi extends ApiBase {

	/**
	 * 
	 *  Data API depth
	 * 
	 * Constant which indicates that the depth of the object graph should be
	 * unlimited.
	 */
	public static final int DEPTH_INFINITE = -1;

	/**
	 * Constant which indicates that the depth of the object graph should stop
	 * at 'Proxy Classes'. A 'Proxy Class' is a model class whose objects are not
	 * loaded into the name service by the recon adapters, and therefore are not
	 * persisted by the Collation Proxy, since they are inserted by the proxy runtime,
	 * using primary keys copied from other objects. Objects which match the
	 * predicate, but are not in the name service are assumed to be 'proxy
	 * classes'. There is one such object in the CDM: the IP address. For these
	 * objects, we should have a reasonably unique field which we can use for
	 * querying.
	 * 
	 * The effect of this depth is to stop fetching information from the
	 * database when a proxy class object is encountered either as the top level
	 * (result) object or in the recursive fetch as an attribute value.
	 */
	public static final int DEPTH_PROXY = -2;

	/**
	 * Default transaction timeout. The unit is seconds.
	 */
	public static final int DEFAULT_TRANSACTION_TIMEOUT = 600;

	/**
	 * Values for the changeType argument of findChanges, findChangesInXml and getChangedClasses.
	 * Each is a distinct int from 0 to 4, so any stored or transmitted value depends on these
	 * exact numbers staying unchanged.
	 */
	public static final int CREATED = 0;
	public static final int UPDATED = 1;
	public static final int DELETED = 2;
	public static final int UPDATECREATE = 3;
	public static final int ANYCHANGE = 4;

	/**
	 * Method find fetches objects of a specified class globally, with
	 * recursive traversal. For example, to fetch all machine objects :
	 * find("Machine", ..., ...).
	 * 
	 * Allows controlling the levels to recurse (depth), can impose optional
	 * conditions on results, ordering the result set, and include/exclude
	 * application data.
	 * 
	 * @param className the name of the class to fetch
	 *                 e.g MachineHardware
	 * @param depth specifies the depth to which the related objects
	 *                has to be fetched.
	 *                DataApi.DEPTH_INFINITE can be used to indicate that the complete
	 *                related data should be fetched.
	 *                The object graph that is returned is rooted at the object
	 *                specified by the guid parameter.
	 *                For example, if an instance IS used as the starting point of the traversal, and given that instances are
	 *                defined in the CDM with parent-place and place-parent relationships,
	 *                 the following objects are traversed until the depth is satisfied:
	 * 
	 *                  depth 0: the instance itself
	 *                  depth 1: the machines related to the instance
	 *                  depth 2: the instances related to the machine
	 *                 depth 3: the machines related to those instances
	 * 
	 * @param guid Guid of object to traverse from
	 *                  can be null to traverse from unrelated root objects.
	 * @param includedApps is an array of application tokens to include in the results.
	 *               null to include all or an empty string array to exclude all.
	 * @return	         Array of objects matching the class and depth.
	 *                   each matching object can be used as the root of a graph of related objects.
	 * @throws	ApiException in case of any detailed errors
	 */

	public ModelObject[] find(String className, int depth, Guid guid,
			String[] includedApps) throws ApiException;

	/**
	 * Method find fetches objects by globally unique Guid regardless of
	 * class. Allows controlling the levels to recurse (depth), and
	 * include/exclude application data.
	 * 
	 * @param guid Guid of object to traverse
	 * @param depth specifies the depth to which the related objects
	 *                has to be fetched.
	 *                DataApi.DEPTH_INFINITE can be used to indicate that the complete
	 *                related data should be fetched.
	 *                The object graph that is returned is rooted at the object
	 *                specified by the guid parameter.
	 *                For example, if an instance is used as the starting point of the traversal, and given that instances are
	 *                defined in the CDM with parent-place and place-parent relationships,
	 *                 the following objects are traversed until the depth is satisfied:
	 * 
	 *                  depth 0: the instance itself
	 *                  depth 1: the machines related to the instance
	 *                  depth 2: the instances related to the machine
	 *                 depth 3: the machines related to those instances
	 * @param includedApps is an array of application tokens to include in the results.
	 *               null to include all or an empty string array to exclude all.
	 * @return	         The object with the given Guid, usable as the root of a graph of related objects.
	 * @throws	ApiException in case of any detailed errors
	 */
	public ModelObject find(Guid guid, int depth, String[] includedApps) throws ApiException;

	/**
	 * Method findJDO fetches objects of a specified class globally,
	 * with recursive traversal using JDO syntax.
	 * @param className the name of the class to fetch
	 *                e.g MachineHardware
	 * @param filter Conditional part of SQL query: " where <- filter->"
	 * @param orderBy Ordering part of SQL query: " order by <- orderBy ->"
     * @param depth specifies the depth to which the related objects
	 *                has to be fetched.
	 *                DataApi.DEPTH_INFINITE can be used to indicate that the complete
	 *                related data should be fetched.
	 *                The object graph that is returned is rooted at the object
	 *                specified by the guid parameter.
	 *                For example, if an instance IS used as the starting point of the traversal, and given that instances are
	 *                defined in the CDM with parent-place and place-parent relationships,
	 *                 the following objects are traversed until the depth is satisfied:
	 * 
	 *                  depth 0: the instance itself
	 *                  depth 1: the machines related to the instance
	 *                  depth 2: the instances related to the machine
	 *                 depth 3: the machines related to those instances
	 * @param guid Guid of object to traverse from
	 *                  can be null to traverse from unrelated root objects.
	 * @param includedApps is an array of application tokens to include in the results.
	 *               null to include all or an empty string array to exclude all.
	 * @return	         Array of objects matching the class and depth.
	 *                   each matching object can be used as the root of a graph of related objects.
	 * @throws	ApiException in case of any detailed errors
	 */

	public ModelObject[] findJDO(String className,
					             String filter,
					             String orderBy,
								 int depth,
							     Guid guid,
							     String[] includedApps) throws ApiException;

	/**
	 * @param className the name of the class to fetch
	 *                e.g MachineHardware
	 * @param depth specifies the depth to which the related objects
	 *                has to be fetched.
	 *                DataApi.DEPTH_INFINITE can be used to indicate that the complete
	 *                related data should be fetched.
	 *                The object graph that is returned is rooted at the object
	 *                specified by the guid parameter.
	 *                For example, if an instance IS used as the starting point of the traversal, and given that instances are
	 *                defined in the CDM with parent-place and place-parent relationships,
	 *                 the following objects are traversed until the depth is satisfied:
	 * 
	 *                  depth 0: the instance itself
	 *                  depth 1: the machines related to the instance
	 *                  depth 2: the instances related to the machine
	 *                 depth 3: the machines related to those instances
	 * @param limit how many objects to fetch
	 * @param guid Guid of object to traverse from
	 *                  can be null to traverse from unrelated root objects.
	 * @param includedApps is an array of application tokens to include in the results.
	 *               null to include all or an empty string array to exclude all.
	 * 
	 */
	
	public String findXML(String className, int depth, int limit, Guid guid,
			String[] includedApps) throws ApiException;
	
	
	
	/**
	 * @param guid Guid of the object to fetch
	 * @param depth specifies the depth to which the related objects
	 *                has to be fetched.
	 * @param limit how many objects to fetch
	 * @param includedApps is an array of application tokens to include in the results.
	 *
	 */
	
	public String findXML(Guid guid, int depth, int limit, String[] includedApps) throws ApiException;
	

	/**
	 * @param className the name of the class to fetch
	 *                e.g MachineHardware
	 * @param depth specifies the depth to which the related objects
	 *                has to be fetched.
	 *                DataApi.DEPTH_INFINITE can be used to indicate that the complete
	 *                related data should be fetched.
	 *                The object graph that is returned is rooted at the object
	 *                specified by the guid parameter.
	 *                For example, if an instance IS used as the starting point of the traversal, and given that instances are
	 *                defined in the CDM with parent-place and place-parent relationships,
	 *                 the following objects are traversed until the depth is satisfied:
	 * 
	 *                  depth 0: the instance itself
	 *                  depth 1: the machines related to the instance
	 *                  depth 2: the instances related to the machine
	 *                 depth 3: the machines related to those instances
	 * @param limit how many objects to fetch (-1 for all)
	 * @param filter Conditional part of SQL query: " where <- filter->"
	 * @param orderBy Ordering part of SQL query: " order by <- orderBy ->"
	 * @param guid Guid of object to traverse from
	 *                  can be null to traverse from unrelated root objects.
	 * @param includedApps is an array of application tokens to include in the results.
	 *               null to include all or an empty string array to exclude all.
     * @param groupBy		A SQL grouping predicate to logically group objects in the given class
     * @param having Conditional part of a SQL having
	 * @param longtimeout timeout of the query
	 * 
	 */
	
	public String findXML(String className, int depth, int limit, String filter, 
			String orderBy, Guid guid,String[] includedApps, String groupBy,
			String having, long longtimeout) throws ApiException;
	
	/**
	 * Executes an eJQL join query.
	 */
	public ModelObject[] join(String jql,
						  int depth,
						  Guid transaction,
						  String[] attributesToFetch) throws ApiException;

	/**
	 * Executes a JQL query. The class name used in the query is that produced
	 * by Class.getName(). That is, if the model class is 'Interface' in the
	 * package 'com.seldelor.discovery.model', then it should be referenced as
	 * 'com.seldelor.discovery.model.Interface'.
	 * 
	 * @param jql A JQL select query. It can select objects of any class, using any
	 *            syntax allowed by the JDO implementation. It is also possible
	 * 			to query arrays or the children of a relationship. Fully qualified class names must be used in the query.
	 * @param transaction
	 *            ID of ongoing transaction, or null if not within a
	 *            transaction.
	 * @param attributesToFetch attributes to fetch
	 * @return A DataResultSet that can be converted into XML
	 * 			
	 * @throws ApiException
	 */
	public DataResultSet executeQuery(String jql,
							   	 	Guid transaction,
							   	 	String[] attributesToFetch) throws ApiException;
	

	/**
	 * 
	 * @param className :Classname of which the metadata is required
	 * @return ObjectClass : ObjectClass for the class name passed as an argument
	 * @throws ApiException: API Exception
	 */
	public ObjectClass getMetaData(String className) throws ApiException;

	/**
	 * Retrive the metadata of className with specified Locale
	 * 
	 * @param className :Classname of which the metadata is required
	 * @param locale 
	 * @return ObjectClass : ObjectClass for the class name passed as an argument
	 * @throws ApiException: API Exception
	 */
	public ObjectClass getMetaData(String className, Locale locale) throws ApiException;
	
	/**
	 * 
	 * @param className :Classname of which the metadata is required
	 * @param parentClasses :是否返回父类属性
	 * @return ObjectClass : ObjectClass for the class name passed as an argument
	 * @throws ApiException: API Exception
	 */
	public ObjectClass getMetaData(String className, boolean parentClasses) throws ApiException;
	

	/**
	 *
	 * @param className :Classname of which the metadata is required
	 * @param parentClasses :
	 * @param locale 							：本地化	
	 * @return ObjectClass : ObjectClass for the class name passed as an argument
	 * @throws ApiException: API Exception
	 */
	public ObjectClass getMetaData(String className, boolean parentClasses, Locale locale) throws ApiException;

	/**
	 * 
	 * @return ObjectClass[] : metadata of all classes
	 * @throws ApiException: API Exception
	 */
	public ObjectClass[] getAllMetaData() throws ApiException;
	/**
	 * @throws ApiException
	 * @param locale
	 * @return
	 */
	public ObjectClass[] getAllMetaData(Locale locale) throws ApiException;

	/**
	 * 
	 * @param parentClasses
	 * @return ObjectClass[] : metadata of all classes
	 * @throws ApiException: API Exception
	 */
	public ObjectClass[] getAllMetaData(boolean parentClasses) throws ApiException;
	
	/**
	 * Combines the two parameters of the neighbouring overloads. Per the class docs,
	 * getAllMetaData() and getAllMetaData(Locale) are the same query with the parent-class flag
	 * and the locale left to the implementation.
	 */
	public ObjectClass[] getAllMetaData(boolean parentClasses,Locale locale) throws ApiException;

	/**
	 * Get all the classnames for the database so that we could use dynamically Added Classes as well.
	 */
	public String[] getClassNames() throws ApiException;

	/**
	 * Delete the specified objects in one transaction
	 * 
	 * @param guidList
	 *            Guids of objects to delete
	 * @param transactionGuid
	 *            ID of ongoing transaction, or null if not within a
	 *            transaction.
	 * 
	 * 
	 */
	public int delete(Guid[] guidList, Guid transactionGuid) throws ApiException;

	/**
	 * Delete the persistent 'extent' of all the specified objects. Note
	 * that any related objects will become orphaned, unless they have
	 * been explicitly deleted. For example, if an App instance is deleted
	 * and the related 'place' Instance is not deleted, the instance becomes
	 * orphaned, and will not be visible through an App list. However, if the
	 * related place is also deleted the Instance will also be deleted.
	 * 
	 * @param objectList
	 *            Objects to delete
	 * @param transactionGuid
	 *            ID of ongoing transaction, or null if not within a
	 *            transaction.
	 * 
	 * 
	 */
	public int delete(ModelObject[] objectList, Guid transactionGuid)
			throws ApiException;

	/**
	 * 
	 * @param className
	 *            the name of the class to fetch
	 * @param depth
	 *            specifies the depth to which the related objects
	 *            has to be fetched.
	 *            DataApi.DEPTH_INFINITE can be used to indicate that the complete
	 *            related data should be fetched.
	 * @param fromTime
	 * @param toTime
	 * @param changeType
	 * 
	 * 
	 */
	public ModelObject[] findChanges(String className, int depth,
			long fromTime, long toTime, int changeType) throws ApiException;

	/**
	 * 
	 * @param className
	 * @param depth
	 * @param fromTime
	 * @param toTime
	 * @param changeType
	 * @return
	 * @throws ApiException
	 */
	public String findChangesInXml(String className, int depth, long fromTime,
			long toTime, int changeType) throws ApiException;

	/**
	 * Change-history lookups come in pairs: a Guid array or a single Guid, each with a plain and a
	 * Flat form. All of them bound the search with a fromTime/toTime pair of longs.
	 */
	public ChangeHistory[] getChangeHistory(Guid[] array, long fromTime,
			long toTime) throws ApiException;

	/**
	 * Flat counterpart of the array form above, with the same Guid array and time bounds.
	 */
	public ChangeHistory[] getChangeHistoryFlat(Guid[] array, long fromTime,
			long toTime) throws ApiException;

	/**
	 * Single-Guid form of getChangeHistory, with the same time bounds as the array form.
	 */
	public ChangeHistory[] getChangeHistory(Guid globalObjectId, long fromTime,
			long toTime) throws ApiException;

	/**
	 * Single-Guid form of getChangeHistoryFlat.
	 */
	public ChangeHistory[] getChangeHistoryFlat(Guid globalObjectId,
			long fromTime, long toTime) throws ApiException;

	/**
	 * Keyed by a change id rather than by objects and a time range.
	 */
	public ChangeHistory[] getPropagatedChanges(long changeId)
			throws ApiException;

	/**
	 * Adds an int level to the array form. The overloads without it leave level to the
	 * implementation.
	 */
	public ChangeHistory[] getChangeHistoryFlat(Guid[] array, long fromTime,
			long toTime, int level) throws ApiException;

	public ChangeHistory[] getChangeHistory(Guid[] array, long fromTime,
			long toTime, int level) throws ApiException;

	/**
	 * XML counterparts of the ChangeHistory[] methods above: same arguments, but the result is a
	 * String.
	 */
	public String getChangeHistoryInXML(Guid[] array, long fromTime, long toTime)
			throws ApiException;

	public String getChangeHistoryFlatInXML(Guid[] array, long fromTime,
			long toTime) throws ApiException;

	public String getChangeHistoryInXML(Guid globalObjectId, long fromTime,
			long toTime) throws ApiException;
	
	public String getChangeHistoryFlatInXML(Guid globalObjectId, long fromTime,
			long toTime)
			throws ApiException;
	
	/**
	 * XML counterpart of getPropagatedChanges.
	 */
	public String getPropagatedChangesInXML(long changeId)
			throws ApiException;
	
	/**
	 * XML counterparts of the level-taking overloads.
	 */
	public String getChangeHistoryFlatInXML(Guid[] array, long fromTime, long toTime, int level)
	throws ApiException;

	public String getChangeHistoryInXML(Guid[] array, long fromTime, long toTime, int level)
	throws ApiException;

	/**
	 * Takes no version id or session argument, unlike ControlApi's version methods.
	 */
	public TopologyVersion getVersion() throws ApiException;

	/**
	 * Redeclaring toString adds no obligation, since every implementation already inherits one
	 * from Object.
	 */
	public String toString();

	/**
	 * This will update the object provides as input parameter in db. If object
	 * is does not exist it will be created.
	 * 
	 * @param object
	 * @param transaction
	 * @return
	 * @throws ApiException
	 */
	public Guid update(ModelObject object, Guid transaction) throws ApiException;

	/**
	 * 
	 * @param objectList
	 * @param transaction
	 * @return
	 * @throws ApiException
	 */
	public Guid[] update(ModelObject[] objectList, Guid transaction) throws ApiException;

	/**
	 * Returns a raw Map, unlike update, which returns Guids. Keys and values are untyped, so
	 * callers must cast.
	 */
	public Map updateMerge(ModelObject[] objectList, Guid transaction)
			throws ApiException;
	/**
	 * 
	 * @param xmlString
	 * @param transaction
	 * @return
	 * @throws ApiException
	 */
	public Guid[] updateXML(String xmlString, Guid transaction) throws ApiException;

	/**
	 * This should fail if the Guid if different then the one in database for
	 * that object.If object dont exist it will be created.
	 * 
	 * @param objectList
	 * @param transaction
	 * @return
	 * @throws ApiException
	 */
	public Guid[] add(ModelObject[] objectList, Guid transaction)
			throws ApiException;

	/**
	 * Overloads differ only in whether the caller supplies a timeout. DEFAULT_TRANSACTION_TIMEOUT,
	 * declared above, is 600 seconds, i.e. ten minutes.
	 */
	public void beginTransaction(int timeout) throws ApiException;

	public void beginTransaction() throws ApiException;

	/**
	 * Several write methods here take a separate transaction Guid, independent of these
	 * session-level begin/commit/rollback calls.
	 */
	public void commitTransaction() throws ApiException;

	public void rollback() throws ApiException;

	/**
	 * Accessors declare no ApiException, so implementations cannot report remote failures through
	 * them as checked exceptions.
	 */
	public ApiConnection getConnection();

	public ApiSession getSession();

	/**
	 * Both release and close may throw ApiException, so callers cleaning up in a finally block
	 * must handle it.
	 */
	public void release() throws ApiException;


	public void close() throws ApiException;

	/**
	 * 
	 * @param id
	 * @param arrayName
	 * @param attributeValues
	 * @param transaction
	 * @throws ApiException
	 */
	public void addArrayElements(Guid id, String arrayName, Guid[] attributeValues, Guid transaction) throws ApiException;

	/**
	 * 
	 * @param id
	 * @param arrayName
	 * @param attributeValues
	 * @param transaction
	 * @throws ApiException
	 */
	public void removeArrayElements(Guid id, String arrayName, Guid[] attributeValues, Guid transaction)
			throws ApiException;

	/**
	 * 
	 * @param archiveFileURI
	 * @param rebuild
	 * @param transaction
	 * 
	 */
	public void importData(URI archiveFileURI, boolean rebuild, Guid transaction) throws ApiException;

	/**
	 * 
	 * @param archiveDirectory
	 * @param fromTime
	 * @param transaction
	 * @throws ApiException
	 */
	public void exportData(File archiveDirectory, long fromTime, Guid transaction) throws ApiException;

	/**
	 * 
	 * @param userDataAttributeMeta
	 * @throws ApiException
	 */
	public void defineExtendedAttributeMeta(
			UserDataMeta userDataAttributeMeta) throws ApiException;

	/**
	 * 
	 * @param className
	 * @return
	 * @throws ApiException
	 */
	public UserDataMeta[] getExtendedAttributeMeta(String className)
			throws ApiException;

	/**
	 * 
	 * @param guid
	 * @param attributes
	 * @throws ApiException
	 */
	public void setExtendedAttributes(Guid guid, AttrNameValue[] attributes)
			throws ApiException;

	/**
	 * 
	 * @param guid
	 * @return
	 * @throws ApiException
	 */
	public AttrNameValue[] getExtendedAttributes(Guid guid)
			throws ApiException;

	/**
	 * This will be called when an deletion needs to happen on className.
	 * 
	 * @param className
	 * @param transaction
	 * @throws ApiException
	 */
	public void removeExtendedAttributeMeta(String className,
			Guid transaction) throws ApiException;

	/**
	 * Returns the inventory summary.
	 * Returns the count of number of instances of various classes.
	 * @param condition
	 * @param serviceFamily
	 * @return
	 * @throws ApiException
	 */
	public String getInventorySummary(boolean condition, String serviceFamily)
			throws ApiException;

	 /**
	  * Unlike most methods in this interface, it declares no ApiException. An implementation must
	  * handle remote failures itself or throw an unchecked exception.
	  */
	 public CMDBDomain getDomain(Guid id);
	 
	 public boolean isECMDB() throws ApiException;

	 /**
	  * Parameter names arg0, arg1 and arg2 carry no meaning beyond their position.
	  */
	 public String[] getAttributesWithReplacementValues(String arg0) throws ApiException;

     public String[] getReplacementValues(String arg1, String arg2) throws ApiException;
     
     /**
      * Takes the same jql string and attribute list that executeQuery takes.
      */
     public ResultMetaData getResultMetaData(String jql, String[] attributes) throws ApiException;
     
     public EDMInterface getEDM() throws ApiException;
     
     /**
      * changeType takes the CREATED..ANYCHANGE constants declared above, as findChanges does.
      */
     public String[] getChangedClasses(long fromTime, long toTime, int changeType) throws ApiException;
     
     public void generateExplicitRelationships() throws ApiException;	 

}
