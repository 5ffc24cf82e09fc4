package com.seldelor.proxy.api.client;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.domain.CMDBDomain;
import com.seldelor.platform.model.messages.PlatformModelLocalizedMessages;
import com.seldelor.platform.model.topology.meta.DisplayNameRule;
import com.seldelor.platform.model.topology.meta.EnumerationType;
import com.seldelor.platform.model.topology.meta.EnumerationValue;
import com.seldelor.platform.model.topology.meta.NamingRule;
import com.seldelor.platform.model.topology.meta.NamingRuleAttribute;
import com.seldelor.platform.model.topology.meta.ObjectAttribute;
import com.seldelor.platform.model.topology.meta.ObjectClass;
import com.seldelor.platform.model.topology.meta.SimilarRule;
import com.seldelor.platform.model.topology.meta.UserDataMeta;
import com.seldelor.platform.model.topology.process.ManagementSoftwareSystem;
import com.seldelor.proxy.api.common.AttrNameValue;
import com.seldelor.proxy.api.edm.EDMInterface;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.server.ApiServerInterface;
import com.seldelor.proxy.api.util.ModelObjectFactory;
import com.seldelor.reports.data.ChangeHistory;
import com.seldelor.topomgr.TopologyVersion;
import com.ibm.cdb.api.client.OalResultSetImpl;
import com.ibm.cdb.topomgr.ObjectNotExistsException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;
import java.nio.BufferOverflowException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A concrete implementation of the <code>DataApi</code> interface, which will be used
 * when a {@link ApiConnection} is open to a remote Proxy.
 */
public class DataApiImpl implements DataApi {
	
    private static Logger LOG = LogFactory.getLogger(DataApiImpl.class);

    // variables
    protected ApiServerInterface api_ = null;
    protected ApiConnectionImpl  conn_ = null;
    protected ApiSession         sess_ = null;
    protected String             session_id_ = null;
    protected String             host_ = null;
    protected int                port_ = -1;
    protected String             sourceName_ = null;
    public static final int      INDENT_DEFAULT = 4;
    protected int                indent_;
    public static final boolean  EXPORT_DEFAULT = false;
    protected boolean            exportMode_;
    public static final boolean  AUTOFILL_DEFAULT = false;
    protected boolean            autofill_;

    private static final Runtime runtime_ = Runtime.getRuntime(); 
    /**
     * Base number of root objects per XML chunk. findXML divides it by the depth.
     */
    protected static final int   FETCH_SIZE = 10;
    /**
     * Page size for findModel. A page shorter than this ends the read.
     */
    protected static final int   BUFFER_SIZE = 100;
    private static TopologyVersion version_ = null;

    private static String        ENCODING = "UTF8";
    /**
     * Largest number of characters encoded in one write by writeData.
     */
    private final static int     BUG_SIZE = 1048576; 

    protected DataApiImpl(ApiSession sess)
    {
        this.sess_ = sess;
        // The session's connection must be an ApiConnectionImpl, or the cast throws
        // ClassCastException. The session id is read once here and used for every later server
        // call.
        this.conn_ = (ApiConnectionImpl)sess.getConnection();
        this.api_ = this.conn_.getServerApi();
        this.session_id_ = sess_.getSessionId();
    }

    /** Return the Connection associated with this interface */
    public ApiConnection getConnection()
    {
        return this.conn_;
    }

    /** Return the Session associated with this interface */
    public ApiSession getSession()
    {
        return this.sess_;
    }

    /** Release/free any system resources used by this interface */
    public void release()
	throws ApiException
    {
        // The session is released before the connection it runs over; close follows the same
        // order.
        this.sess_.release();
        this.conn_.release();
    }

    /** Close any session and close the underlying connection, freeing any
     *  system resources used by this connection.
     */
    public void close()
	throws ApiException
    {
        this.sess_.close();
        this.conn_.close();
    }

    public String getSessionId() { return this.session_id_; }

    /**
     *  <p>Find objects and return a tree of model objects rooted at the last path item</p>
     * 
     *  @param query the path -- specifies a list of objects to find, seperated by a '.',
     *         for example: <code>Computer.Address,Software Server</code> would return
     *         all model objects of type <code>Computer</code> with the <code>Address</code>
     *         field filled, and any <code>SoftwareServer</code> objects.  One object
     * 	       <b>must</b> be specified.
     *  @param depth the depth for the tree of model objects, may be zero to return just the
     *         first object (such as <code>Computer</code>), may be 1 to include a depth of one
     *         (such as the <code>Address</code> object in the example above), or -1 to include
     *         all objects (this value is the most expensive: avoid for large numbers of objects).
     *  @param mss the management software system guid to use.
     *  @return the objects, never null.
     */
    public ModelObject[] find(String query, int depth, Guid mss, String[] permissions)
        throws ApiException
    {
        return this.findModel(query, depth, null, null, null, mss, permissions);
    }

    /**
     *  <p>Get an object and return a tree of model objects rooted at that object</p>
     * 
     *  @param guid the object Guid.
     *  @param depth the depth for the tree of model objects, may be zero to return just the
     *         first object (such as <code>Computer</code>), may be 1 to include a depth of one
     *         (such as the <code>Address</code> object in the example above), or -1 to include
     *         all objects (this value is the most expensive: avoid for large numbers of objects).
     *  @param permissions the array of permissions to allow for this query.
     *  @return the object, never null: note the object may have no fields set, look at the
     *          class meta data to find out which fields are available for that object.
     */
    public ModelObject find(Guid guid, int depth, String[] permissions)
        throws ApiException
    {
        ModelObject[] objs = this.findModel(null, depth, new Guid[] { guid }, null, null, null, permissions);  
        // findModel turns a missing object into an empty array, so a guid that does not exist ends
        // here as E.1000.
        if ((objs != null) && (objs.length > 0)) { return objs[0]; }
        throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.E.1000", new Object[] { guid }));
    }

    /**
     *  <p>Find objects and output in XML -- the XML is dumped into a String (this may not work
     *  if the results are large).</p>
     * 
     *  @param query the path -- specifies a list of objects to find, seperated by a '.',
     *         for example: <code>Computer.Address,Software Server</code> would return
     *         all model objects of type <code>Computer</code> with the <code>Address</code>
     *         field filled, and any <code>SoftwareServer</code> objects.  One object
     * 	       <b>must</b> be specified.
     *  @param depth the depth for the tree of model objects, may be zero to return just the
     *         first object (such as <code>Computer</code>), may be 1 to include a depth of one
     *         (such as the <code>Address</code> object in the example above), or -1 to include
     *         all objects (this value is the most expensive: avoid for large numbers of objects).
     *  @param indent the indentation used for the XML output.
     *  @param mss the management software system guid to use.
     *  @return the objects as XML, or null if no objects exist.
     */
    public String findXML(String query, int depth, int indent, Guid mss, 
	    		 String[] permissions)
	throws ApiException
    {
	// A null outFile with no size limit makes bufferResults return the XML as a string.
	return this.findXML(query, depth, indent, null, null, mss, permissions,
			    null, null, 0);
    }

    /**
     *  <p>Get an object and return a tree of model objects rooted at that object</p>
     * 
     *  @param guid the object Guid.
     *  @param indent the indentation used for the XML output.
     *
     *  @param depth the depth for the tree of model objects, may be zero to return just the
     *         first object (such as <code>Computer</code>), may be 1 to include a depth of one
     *         (such as the <code>Address</code> object in the example above), or -1 to include
     *         all objects (this value is the most expensive: avoid for large numbers of objects).
     *  @param permissions the array of permissions to allow for this query.
     *  @return the object as XML.
     */
    public String findXML(Guid guid, int indent, int depth, String[] permissions)
	throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            String res = this.api_.findXML(this.session_id_, guid, depth, indent, null, permissions);  
            return res;
        } catch (ObjectNotExistsException ex) {
            throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.E.1000", new Object[] { guid }));
        } catch (java.rmi.RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
	}
    }

    /**
     *  <p>Find objects and return a tree of model objects rooted at the
     *  last path item</p>
     * 
     *  @param root the class name of the root object, e.g.
     *  "com.seldelor.platform.model.Computer"
     *  @param jdoQuery the JDO Query, e.g. 
     *  <code>po.computerName_ = "host1.example"</code>
     *  @param jdoVarDecl the JDO variable declaration, e.g. 
     *  <code>com.seldelor.topomgr.jdo.PersistentObjectJdo po</code>
     *  @param depth the depth for the tree of model objects, may be zero to
     *  return just the first object (such as <code>Computer</code>), may be 1
     *  to include a depth of one (such as the <code>Address</code> object in
     *  the example above), or -1 to include all objects (this value is the
     *  most expensive: avoid for large numbers of objects).
     *  @param mss the management software system guid to use.
     *  @return the objects, never null.
     */
    public ModelObject[] findJDO(String root, String jdoQuery,
				 String jdoVarDecl, 
				 int depth, Guid mss,
				 String[] permissions)
	throws ApiException
    {
        return this.findModel(root, depth, null, jdoQuery, jdoVarDecl, mss, permissions);
    }
    
    /**
     *  <p>Join objects; not supported by this implementation.</p>
     * 
     *  @param query the path -- specifies a list of objects to find, seperated by a '.'
     *  @param depth the depth for the tree of model objects
     *  @param mss the management software system guid to use.
     *  @return always null.
     */
    public ModelObject[] join(String query, int depth, Guid mss, String[] permissions)
	throws ApiException
    {
	return null;
    }
    
    /**
     *  Execute a query and return a result set, the result set will produce a list
     *  of model objects upon traversal.  The result set does not have to be traversed
     *  completely, and may be released (using its <code>close</code> method) at
     *  any time.
     *  @param query the path -- specifies a list of objects to find, seperated by a '.',
     *         of relationships to traverse, or a simple list of objects which will
     *         be used if no links are specified by the delimiter '.'.
     */
    public DataResultSet executeQuery(String query, Guid mss, String[] permissions)
	throws ApiException
    {
	return new OalResultSetImpl(this.session_id_, this.api_, query, mss, permissions);
    }

    /**
     *  Get the attribute descriptors for the given class.
     */
    public ObjectClass getMetaData(String className)
        throws ApiException
    {
	return this.getMetaData(className, false, Locale.ENGLISH);
    }

    /** 
     *  Get the attribute descriptors for the given class.
     */
    public ObjectClass getMetaData(String className, Locale locale)
        throws ApiException
    {
	return this.getMetaData(className, false, locale);
    }

    /**
     *  Get the attribute descriptors for the given class.
     */
    public ObjectClass getMetaData(String className, boolean flatten)
        throws ApiException
    {
	return this.getMetaData(className, flatten, Locale.ENGLISH);
    }

    /**
     *  Get the attribute descriptors for the given class.
     */
    public ObjectClass getMetaData(String className, boolean flatten, Locale locale)
        throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            // The metadata is translated for the locale in place before it is returned. The
            // overloads without these arguments use flatten false and Locale.ENGLISH.
            ObjectClass objClass = this.api_.getMetaData(className, flatten);
            translateObjectClass(objClass, locale);
            return objClass;
        } catch (RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
        }
    }

    /**
     *  Get the attribute descriptors for all classes.
     */
    public ObjectClass[] getAllMetaData()
        throws ApiException
    {
	return this.getAllMetaData(false, Locale.ENGLISH);
    }

    /**
     *  Get the attribute descriptors for all classes.
     */
    public ObjectClass[] getAllMetaData(Locale locale)
        throws ApiException
    {
	return this.getAllMetaData(false, locale);
    }

    /**
     *  Get the attribute descriptors for all classes.
     */
    public ObjectClass[] getAllMetaData(boolean flatten)
        throws ApiException
    {
	return this.getAllMetaData(flatten, Locale.ENGLISH);
    }

    /**
     *  Get the attribute descriptors for all classes.
     */
    public ObjectClass[] getAllMetaData(boolean flatten, Locale locale)
        throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            // Every class is translated in place before the array is returned.
            ObjectClass[] objClasses = this.api_.getAllMeta(flatten);
            for (int i = 0; i < objClasses.length; i++) {
                translateObjectClass(objClasses[i], locale);
            }
            return objClasses;
        } catch (RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
        }
    }

    /** Return a list of class names that may be looked up using find */
    public String[] getClassNames()
	throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            return this.api_.getClassNames(this.session_id_);
        } catch (java.rmi.RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
        }
    }

    /**
     *  <p>Create the given model objects in the InfrastructureDB.</p>
     *  
     *  @param obj the object to modify
     *  @param mss the management software system guid to use.
     *  @return the object id that was modified or created if the object did not exist
     */
    public Guid update(ModelObject obj, Guid mss)
	throws ApiException
    {
	Guid[] ids = this.update(new ModelObject[] { obj }, mss);
	// Returns null when the server reports no guids.
	if ((ids != null) && (ids.length > 0)) { return ids[0]; }
	return null;
    }

    /**
     *  <p>Create the given model objects in the InfrastructureDB.</p>
     *  
     *  @param objs the objects to modify
     *  @param mss the management software system guid to use.
     *  @return the object id's created
     */
    public Guid[] update(ModelObject[] objs, Guid mss)
		throws ApiException {
		
		// An empty or null array is rejected before the server is contacted. In add the server
		// check comes first, so with no server and empty input add reports E.0 while update
		// reports E.4.
		if( objs == null || objs.length == 0 )
		{
		    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.4"));
		}

		if (this.api_ == null)
		{
		    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
		}

		try {
		    return this.api_.update(this.session_id_, objs, mss);
		} catch (java.rmi.RemoteException ex) {
		    throw new ApiException(ex.toString(), ex);
		}
    }

    /**
     *  <p>Create/merge the given model objects in the InfrastructureDB.</p>
     *  
     *  @param objs the objects to modify
     *  @param mss the management software system guid to use.
     *  @return the object id's created
     */
    public Map updateMerge(ModelObject[] objs, Guid mss)
		throws ApiException {
		
		if( objs == null || objs.length == 0 )
		{
		    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.4"));
		}

		if (this.api_ == null)
		{
		    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
		}

		try {
		    return this.api_.updateMerge(this.session_id_, objs, mss);
		} catch (java.rmi.RemoteException ex) {
		    throw new ApiException(ex.toString(), ex);
		}
    }

    /**
     *  <p>Create the given model objects in the InfrastructureDB, provided as XML
     *  directly.</p>
     *  
     *  @param xml the XML-encoded objects to modify to use
     *  @param mss the management software system guid to use.
     *  @return the object id that was modified or created (if the object did not exist)
     */
    public Guid[] updateXML(String xml, Guid mss)
	throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            return this.api_.insert(this.session_id_, xml, false, mss);
        } catch (java.rmi.RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
	}
    }

    /**
     * <p>Add the given models to Infrastructure</p>
     * 
     * @param objs to add.
     * @param mss the management software system guid to use.
     * @return the updated object id's
     */ 
    public Guid[] add(ModelObject[] objs, Guid mss) throws ApiException 
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}
	
	if (objs == null || objs.length == 0)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.4"));
	}

	try
	{
	    return this.api_.add(this.session_id_, objs, mss);
	}
	catch (java.rmi.RemoteException ex)
	{
	    throw new ApiException(ex.toString(), ex);
	}
    }

    /**
     *  <p>Delete the objects with the given guids.  Fails if none of the objects
     *  exist, or if any of them is a management software system.</p>
     *  
     *  @param guids the guid's of objects to delete
     *  @param mss the management software system guid to use.
     *  @return the number of objects that were deleted
     */
    public int delete(Guid[] guids, Guid mss)
	throws ApiException
    {
	if (this.api_ == null) {
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        int i = 0;

        try {
	
	    // The guids are looked up at depth 1 before anything is deleted. If none exists, or if any
	    // of them is a management software system, the whole call fails and nothing is deleted.
	    ModelObject[] mos = this.findModel(null, 1, guids, null, null, null, null);
	    if( mos.length == 0 ){
		throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.1003")); 
	    }
	
	    i = 0;
	    for( i=0; i<mos.length; i++ ){
	        if( mos[i] instanceof ManagementSoftwareSystem ){
		    throw new ApiException(ProxyApiLocalizedMessages.getString(
				"DataApiImpl.E.1002"));
		}
	    }

	    int count = 0;
	    // Every given guid is passed to deleteById, including guids the lookup did not find. The
	    // count reports only what the server says it deleted.
	    for (i = 0; i < guids.length; i++) {
                // Each guid is a separate server call. Deletions made before a remote failure are
                // not undone here.
                count += this.api_.deleteById(this.session_id_, guids[i], mss);
	    }
            return count;
        } catch (RemoteException e) {
	    LOG.error(
		ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.E.7", new Object[] { guids[i] }), e);
            throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.8"), e);
        }
    }

    /**
     *  <p>Delete the given model objects based on their guid only.  For a management
     *  software system other than <code>mss</code>, only its link to <code>mss</code>
     *  is removed; null entries are skipped.</p>
     *  
     *  @param objs the objects to delete.
     *  @param mss the management software system guid to use.
     *  @return the number of objects that were deleted
     */
    public int delete(ModelObject[] objs, Guid mss)
	throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}
        int i = 0;
        int count = 0;
	
        try {
            for (i = 0; i < objs.length; i++) {
		// The instanceof test is false for null, so null entries fall through to the null check
		// and are skipped. A management software system is never deleted or counted. Only its link
		// to mss is removed, and when it is mss itself nothing is done.
		if( objs[i] instanceof ManagementSoftwareSystem ){
		    if( !objs[i].getGuid().equals(mss) ){
		        this.api_.deleteMssObjLink(this.session_id_, objs[i].getGuid(), mss);
		    }
		}else if( objs[i] != null ) {
                    count += this.api_.deleteById(this.session_id_, objs[i].getGuid(), mss);
		}
	    }
            return count;
        } catch (Exception e) {
	    LOG.error(
		ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.E.10", new Object[] { Integer.toString(i), objs[i] }), e);
            throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.8"), e);
        }
    }

    /**
     *  <p>Get the topology version matching this session's version; the result is
     *  cached after the first lookup.</p>
     */
    public TopologyVersion getVersion()
	throws	ApiException
    {
	// version_ is static, so the first matching version is cached for every DataApiImpl in the
	// JVM, whatever session asks later. If no version matches this session's version, null is
	// returned and the server is asked again on the next call. Any failure, including a null api_,
	// is reported as E.13.
	try {
	    if (this.version_ == null) {
		TopologyVersion[] versions = this.api_.getAllVersions(this.session_id_);
		for (int i = 0; i < versions.length; i++) {
                    if (versions[i].getVersion() == sess_.getVersion()) {
			this.version_ = versions[i];
			break;
                    }
		}
		return this.version_;
	    }
	    else {
		return this.version_;
	    }
	} catch (Exception ex) {
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.13"), ex);
	}
    }

    /** Search for changed objects, which match the given path */
    public ModelObject[] findChanges(String query, int depth, long start, long end, int changeType) throws ApiException
    {
	try {
	    return this.api_.findChanges(this.session_id_, query, depth, start, end, changeType);
	}
	catch (java.rmi.RemoteException e) {
	    // Only the message text of the remote failure reaches the caller.
	    throw new ApiException(e.toString());
	}
    }

    /**
     *  <p>Get XML for any changed objects matching the given search.</p>
     * 
     *  @param query the OQL path to search for
     *  @param depth the depth for object retrieval
     *  @param start the starting time for changes
     *  @param end the ending time for changes
     *  @param changeType the type of change (add, delete, or change)
     */
    public String findChangesInXml(String query, int depth, long start, long end, int changeType) throws ApiException
    {
	try {
	    return ModelObjectFactory.toXML(this.api_.findChanges(this.session_id_, query, depth, start, end, changeType));
	}
	catch (java.rmi.RemoteException e) {
	    throw new ApiException(e.toString());
	}
    }
    
    /**
     *  <p>Get all changes made to an object and all of it's children between the two times specified, an empty
     *  array will be returned if the Guid is invalid, or no changes have been logged.  This
     *  API returns the changes as a collection of ChangeHistory objects.</p>
     * 
     *  @param Guids the array of object Guids
     *  @param start the starting time of changes
     *  @param end the ending time of changes
     *  @see ChangeHistory
     *  @see com.seldelor.reports.data.ChangedObject
     */
    public ChangeHistory[] getChangeHistory(Guid[] Guids, long start, long end)
	throws ApiException
    {
    	
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.14"));
	}
	try {
	    // The trailing flag is true in the non-flat variants and false in the Flat ones; the other
	    // arguments are passed unchanged.
	    return this.api_.getChangeHistoryInJava(this.session_id_, Guids, start, end, true);
	}
	catch (RemoteException ex) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	}
    }

    /**
     *  <p>Get all changes made to an object between the two times specified, an empty
     *  array will be returned if the Guid is invalid, or no changes have been logged.  This
     *  API will not recurse up the containment hierarchy, and does not return the object's
     *  children's changes.  This API returns the changes as a collection of ChangeHistory objects.</p>
     * 
     *  @param Guids the array of object Guids
     *  @param start the starting time of changes
     *  @param end the ending time of changes
     *  @see ChangeHistory
     *  @see com.seldelor.reports.data.ChangedObject
     */
    public ChangeHistory[] getChangeHistoryFlat(Guid[] Guids, long start, long end)
	throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.14"));
	}
	try {
	    return this.api_.getChangeHistoryInJava(this.session_id_, Guids, start, end, false);
	}
	catch (RemoteException ex) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	}
    }

    /**
     *  <p>Get all changes made to an object and all of it's children between the two times specified, an empty
     *  array will be returned if the Guid is invalid, or no changes have been logged.  This
     *  API returns the changes as a collection of ChangeHistory objects.</p>
     * 
     *  @param Guid the Guid of the object
     *  @param start the starting time of changes
     *  @param end the ending time of changes
     *  @see ChangeHistory
     *  @see com.seldelor.reports.data.ChangedObject
     */
    public ChangeHistory[] getChangeHistory(Guid Guid, long start, long end)
	throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.14"));
	}
	try {
	    return this.api_.getChangeHistoryInJava(this.session_id_, Guid, start, end, true);
	}
	catch (RemoteException ex) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	}
    }

    /**
     *  <p>Get all changes made to an object between the two times specified, an empty
     *  array will be returned if the Guid is invalid, or no changes have been logged.  This
     *  API will not recurse up the containment hierarchy, and does not return the object's
     *  children's changes.  This API returns the changes as a collection of ChangeHistory objects.</p>
     * 
     *  @param Guid the Guid of the object
     *  @param start the starting time of changes
     *  @param end the ending time of changes
     *  @see ChangeHistory
     *  @see com.seldelor.reports.data.ChangedObject
     */
    public ChangeHistory[] getChangeHistoryFlat(Guid Guid, long start, long end)
	throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.14"));
	}
	try {
	    return this.api_.getChangeHistoryInJava(this.session_id_, Guid, start, end, false);
	}
	catch (RemoteException ex) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	}
    }

    /**
     *  <p>Get all changes made within the same set of changes the given change is part of.</p>
     
     *  @param primaryKey the primary key of one of the changes in a set of changes
     *  @see ChangeHistory
     *  @see com.seldelor.reports.data.ChangedObject
     */
    public ChangeHistory[] getPropagatedChanges(long primaryKey)
	throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.14"));
	}
	try {
	    return this.api_.getPropagatedChangesInJava(this.session_id_, primaryKey);
	}
	catch (RemoteException ex) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.28"), ex);
	}
    }

    /**
     *  <p>Get all changes made to an object between the two times specified, an empty
     *  array will be returned if the Guid is invalid, or no changes have been logged.  This
     *  API will not recurse up the containment hierarchy, and does not return the object's
     *  children's changes.  This API returns the changes as a collection of ChangeHistory objects.</p>
     *  
     *  <p>The filterType argument allows you to specify which change events will be included
     *  in the returned change history.
     * 
     *  @param Guids the array of Guids of the object
     *  @param start the starting time of changes
     *  @param end the ending time of changes
     *  @param filterType add and/or delete events
     *  @see ChangeHistory
     *  @see com.seldelor.reports.data.ChangedObject
     */
    public ChangeHistory[] getChangeHistoryFlat(Guid[] Guids, long start, long end, int filterType)
		throws ApiException
    {
	if( this.api_ == null )
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.14"));
	}
	try {
	    return this.api_.getChangeHistoryInJava(this.session_id_, Guids, start, end, filterType, false);
	}
	catch (RemoteException e) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), e);
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), e);
	}
    }

    /**
     *  <p>Get all changes made to an object and all of it's children between the two times specified,
     *  an empty array will be returned if the Guid is invalid, or no changes have been logged.
     *  This API returns the changes as a collection of ChangeHistory objects.</p>
     *  
     *  <p>The filterType argument allows you to specify which change events will be included
     *  in the returned change history.
     * 
     *  @param Guids the array of Guids of the object
     *  @param start the starting time of changes
     *  @param end the ending time of changes
     *  @param filterType add and/or change/delete events
     *  @see ChangeHistory
     *  @see com.seldelor.reports.data.ChangedObject
     */
    public ChangeHistory[] getChangeHistory(Guid[] Guids, long start, long end, int filterType)
		throws ApiException
    {
	if( this.api_ == null )
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.14"));
	}
	try {
	    return this.api_.getChangeHistoryInJava(this.session_id_, Guids, start, end, filterType, true);
	}
	catch (RemoteException e) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), e);
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), e);
	}
    }

    /**
     *  <p>Get all changes made to an object and all of it's children between the two times specified, in XML format, an empty
     *  "results" tag is returned if the Guid is invalid, or no changes have been logged.</p>
     *  
     *  @param Guids the array of object Guids
     *  @param start the starting time of changes
     *  @param end the ending time of changes
     */
    public String getChangeHistoryInXML(Guid[] Guids, long start, long end)
	throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}
	try {
	    return this.api_.getChangeHistory(this.session_id_, Guids, start, end, true);
	}
	catch (RemoteException ex) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	}
    }

    /**
     *  <p>Get all changes made to an object between the two times specified, in XML format on separate lines, an empty
     *  "results" tag is returned if the Guid is invalid, or no changes have been logged.  This
     *  API will not recurse up the containment hierarchy and does not report the children's changes.</p>
     *  
     * 
     *  @param Guids the array of object Guids
     *  @param start the starting time of changes
     *  @param end the ending time of changes
     */
    public String getChangeHistoryFlatInXML(Guid[] Guids, long start, long end)
	throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}
	try {
	    return this.api_.getChangeHistory(this.session_id_, Guids, start, end, false);
	}
	catch (RemoteException ex) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	}
    }

    /**
     *  <p>Get all changes made to an object and all of it's children between the two times specified, in XML format, an empty
     *  "results" tag is returned if the Guid is invalid, or no changes have been logged.</p>
     *  
     * 
     *  @param Guid the Guid of the object
     *  @param start the starting time of changes
     *  @param end the ending time of changes
     */
    public String getChangeHistoryInXML(Guid Guid, long start, long end)
	throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}
	try {
	    return this.api_.getChangeHistory(this.session_id_, Guid, start, end, true);
	}
	catch (RemoteException ex) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	}
    }

    /**
     *  <p>Get all changes made to an object between the two times specified, in XML format on separate lines, an empty
     *  "results" tag is returned if the Guid is invalid, or no changes have been logged.  This
     *  API will not recurse up the containment hierarchy and does not report the children's changes.</p>
     *  
     * 
     *  @param Guid the Guid of the object
     *  @param start the starting time of changes
     *  @param end the ending time of changes
     */
    public String getChangeHistoryFlatInXML(Guid Guid, long start, long end)
	throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}
	try {
	    return this.api_.getChangeHistory(this.session_id_, Guid, start, end, false);
	}
	catch (RemoteException ex) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	}
    }

    /**
     *  <p>Get all changes made within the same set of changes the given change is part of.
     * 
     *  @param primaryKey the primary key of one of the changes in a set of changes
     */
    public String getPropagatedChangesInXML(long primaryKey)
	throws ApiException
    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}
	try {
	    return this.api_.getPropagatedChanges(this.session_id_, primaryKey);
	}
	catch (RemoteException ex) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), ex);
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.28"), ex);
	}
    }

    /**
     *  <p>Get all changes made to an object between the two times specified, in XML format on separate lines, an empty
     *  "results" tag is returned if the Guid is invalid, or no changes have been logged.  This
     *  API will not recurse up the containment hierarchy and does not report the children's changes.</p>
     *  
     *  <p>The filterType argument allows you to specify which change events will be included
     *  in the returned change history.
     *  
     * 
     *  @param Guids the array of object Guids
     *  @param start the starting time of changes
     *  @param end the ending time of changes
     *  @param filterType add and/or delete events
     */
    public String getChangeHistoryFlatInXML(Guid[] Guids, long start, long end, int filterType)
		throws ApiException
    {
	if( this.api_ == null )
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}
	try {
	    return this.api_.getChangeHistory(this.session_id_, Guids, start, end, filterType, false);
	}
	catch (RemoteException e) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), e);
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), e);
	}
    }

    /**
     *  <p>Get all changes made to an object and all of it's children between the two times specified, in XML format, an empty
     *  "results" tag is returned if the Guid is invalid, or no changes have been logged.</p>
     *  
     *  <p>The filterType argument allows you to specify which change events will be included
     *  in the returned change history.
     * 
     *  @param Guids the array of object Guids
     *  @param start the starting time of changes
     *  @param end the ending time of changes
     *  @param filterType add and/or change/delete events
     */
    public String getChangeHistoryInXML(Guid[] Guids, long start, long end, int filterType)
		throws ApiException
    {
	if( this.api_ == null )
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}
	try {
	    return this.api_.getChangeHistory(this.session_id_, Guids, start, end, filterType, true);
	}
	catch (RemoteException e) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), e);
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.15"), e);
	}
    }

    public String toString()
    {
        return new StringBuffer()
            .append("DataApi, session: ").append(this.sess_)
            .append(", connection: ").append(this.conn_)
            .toString();
    }

    // -----------------------------------------------------------------------------------------------
    // -- Group management operations
    // -----------------------------------------------------------------------------------------------

    /**
     *  <p>Add elements to an array attribute of the object instance identified by Guid.
     * 
     *  @param object id of the object to be modified
     *  @param attrName attribute to add elements to
     *  @param elements the elements of the array
     *  @param mss the management software system guid to use.
     */
    public void addArrayElements(Guid object, String attrName, 
				 Guid[] elements, Guid mss)
	throws ApiException

    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            this.api_.addArrayElements(this.session_id_, object, 
				       attrName, elements, mss);
        } catch (java.rmi.RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
	}
    }

    /**
     * <p>Remove elements from an array attribute of the object instance identified by Guid.
     * 
     * @param object id of the object to be modified
     * @param attrName attribute to remove elements from
     * @param elements the elements of the array
     * @param mss the management software system guid to use.
     */
    public void removeArrayElements(Guid object, String attrName, 
				    Guid[] elements, Guid mss)
	throws ApiException

    {
	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            this.api_.removeArrayElements(this.session_id_, object, 
					  attrName, elements, mss);
        } catch (java.rmi.RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
	}
    }

    /**
     * <p> Import data from from the specified path, the file is expected to contain
     * XML in the expected InfrastructureDB XML format whcih consists of main one element
     * along with the elements appened to the top one.
     * @param source uri of directory or file
     * @param rebuildTopo not used
     * @param mss the management software system guid to use.
     * @throws ApiException
     */
    public void importData(URI source, boolean rebuildTopo, Guid mss) throws ApiException {
	try {
		// Only the path part of the URI is used to build the File, so the source has to be a
		// location on this machine's file system. rebuildTopo is not read.
		File f = new File(source.getPath());

	    if (!f.exists()) {
		throw new ApiException("The file or directory does not exist.");
	    } 
	    if (f.isDirectory()) {
		LOG.info(
			ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.I.1005", new Object[] { f.toString() }));
		// Only regular files directly inside the directory are imported; subdirectories are not
		// entered. listFiles gives no guaranteed order. Each file is sent as its own updateXML
		// call, so a failure stops the import with the earlier files already stored.
		File[] fileList = f.listFiles();
		for (int i = 0; i < fileList.length; i++) {
		    if (fileList[i].isFile()) {
			String str = readData(fileList[i].toString());
			this.updateXML(str, mss);
		    }
		}
	    }
	    if (f.isFile()) {
		LOG.info(ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.I.1006", new Object[] { f.toString() }));
		String str = readData(f.toString());
		this.updateXML(str, mss);
	    }
	    LOG.info(ProxyApiLocalizedMessages.getString("DataApiImpl.I.1007"));
	}catch (Exception ex) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.1008"), ex);
	    // The caller receives only the message text; the full exception is in the log entry above.
	    throw new ApiException(ex.toString());
	}
    }

    /**
     * Reads the whole file as UTF-8. "\n" is appended after every line, so CRLF endings become LF
     * and the text always ends with a newline, even if the file did not.
     */
    private String readData(String filepath) throws ApiException, IOException {
	InputStreamReader fr = null;
	BufferedReader br = null;
	StringBuffer xml = new StringBuffer();

	LOG.info(ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.I.1009", new Object[] { filepath }));
	
	try {
	    fr = new InputStreamReader(new FileInputStream(filepath), "UTF-8");
	    br = new BufferedReader(fr);
	    String tmp;

	    while ((tmp = br.readLine()) != null) {
		xml.append(tmp);
		xml.append("\n");
	    }
	}catch (FileNotFoundException ex) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.1010"), ex);
	    throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.E.1011", new Object[] { ex.toString() }));
	}catch (IOException ex) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.1012"), ex);
	    throw new ApiException(ex.toString());
	}finally {
	    if (fr != null) {
		try {
		    fr.close();
		}catch (IOException ex) {
		    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.1013"), ex);
		    throw new ApiException(ex.toString());
		}
	    }
	    if (br != null) {
		try {
		    br.close();
		}catch (IOException ex) {
		    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.1013"), ex);
			throw new ApiException(ex.toString());
		}
	    }
	}
	return xml.toString();
    }


    // -------------------------------------------------------------------------
    // EXPORT OF THE DATA
    // -------------------------------------------------------------------------
    /**
     * Allow caller of this utility to define the directory (i.e. the location) where the
     * data exported is to be saved on this machine. 
     * @param directoryToWriteTo the directory to write the files to
     * @param maxFileSize the size after which output continues in a new file, or 0 for no limit
     * @param mss the management software system guid to use.
     * @throws ApiException
     */
    public void exportData(final File directoryToWriteTo, final long maxFileSize, Guid mss) throws ApiException {

	// Writes one file per top-level class, named <directory>/<class name>.xml, fetched at full
	// depth (-1) with INDENT_DEFAULT indentation. maxFileSize is passed through, so large classes
	// spill into numbered files. The result of mkdirs is not checked. If the directory cannot be
	// made, each class fails when its file is opened, and that failure is logged like any other.
	try {

	    LOG.info(ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.I.1014", new Object[] { Long.toString(maxFileSize) }));

	    // Create the directory if it's not already existing
	    directoryToWriteTo.mkdirs();

	    // The data that we export here
	    // is going to be written to different files depending on the class
	    // so we get the list of all the top level classes
	    Iterator topLevelObjList = this.api_.getTopLevelClasses(this.session_id_).iterator();
	    while (topLevelObjList.hasNext()) {
		String name = null;
		try {
		    name = (String) topLevelObjList.next();
		    // The ObjectClass meta class and all classes under the provision package are left out
		    // of the export.
		    if (!name.equals("com.seldelor.platform.model.topology.meta.ObjectClass") &&
			    !name.startsWith("com.seldelor.platform.model.provision")) {
			LOG.debug(
				new StringBuffer("Getting results for class ").append(name).toString());

			long now = new Date().getTime();

			String out = new StringBuffer().append(directoryToWriteTo).append(File.separator).append(name)
				.append(".xml").toString();
		    	findXML(name, -1, INDENT_DEFAULT, null, null, mss, null, null, out, maxFileSize);

			long later = new Date().getTime();
			LOG.debug(
				new StringBuffer("Find: time taken ").append((later - now)).append(" ms").toString());
		    }
		}catch (IndexOutOfBoundsException e) {
		    // An IndexOutOfBoundsException for one class is logged only at info level. Any other
		    // failure is logged as an error. In both cases the export goes on with the next class.
		    LOG.info(
			    ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.I.1015", new Object[] { name }));
		}catch (Exception e) {
		    LOG.error(ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.E.1016", new Object[] { name }), e);
		    LOG.debug(e.toString(), e);
		}
	    }
	}catch (Exception e) {
	    LOG.error(ProxyApiLocalizedMessages.getString("DataApiImpl.E.1019"), e);
	    throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.E.1018", new Object[] { e.toString() }));
	}
    }
    
    // ------------------ TRANSACTION RELATED API -------------------------------------------
    
	/**
     * Begin a transaction.  This method can be used to control the transaction from the
     * client side.  This isn't necessary in almost every case, however many client-side
     * object layers using the Collation CMDB API need to group several add or updates
     * together.
     * @param timeout the timeout for this transaction.  The timeout is in seconds.
     */
    public void beginTransaction(int timeout)
    	throws ApiException
    {
    	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            this.api_.beginTransaction(this.session_id_, timeout);
        } catch (java.rmi.RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
	}
    }
    
    /**
     * Begin a transaction.  This method can be used to control the transaction from the
     * client side.  This isn't necessary in almost every case, however many client-side
     * object layers using the Collation CMDB API need to group several add or updates
     * together.
     * 
     * By default, a time-out of 10 minutes is used.
     * 
     * @see #beginTransaction(int)
     */
    public void beginTransaction()
    	throws ApiException
    {
    	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            // 600 seconds is the ten-minute default.
            this.api_.beginTransaction(this.session_id_, 600);
        } catch (java.rmi.RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
	}
    }
    
    /**
     * Commit, or execute a transaction, after calling begin.
     * 
     * @see #beginTransaction(int)
     */
    public void commitTransaction()
    	throws ApiException
    {
    	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            this.api_.commitTransaction(this.session_id_);
        } catch (java.rmi.RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
	}
    }
    
    /**
     * Rollback, or rollback a transaction, after calling one of the begin menthods.
     * 
     * @see #beginTransaction(int)
     */
    public void rollback()
    	throws ApiException
    {
    	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            this.api_.rollback(this.session_id_);
        } catch (java.rmi.RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
	}
    }
    
    /**
     * Returns every result of a find as one array. The query is first registered on the server
     * under this session id. Pages of BUFFER_SIZE objects are then read, starting at offset ix,
     * until a page comes back shorter than requested. Either query or guids must be non-null. An
     * ObjectNotExistsException becomes an empty array, so callers see "nothing found" as length
     * zero, never as an exception.
     */
    private ModelObject[] findModel(final String query, final int depth, final Guid[] guids, 
            String jdoQuery, String jdoVardecl, Guid mss, String[] permissions)
        throws ApiException
    {
        if ((query == null) && (guids == null)) {
            throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.E.62", new Object[] { query }));
        }

        try {

            // Request a set of results (can have a depth of zero), by passing the path
            // and guids to the server
            this.api_.findInitData(this.session_id_, query, guids, jdoQuery, jdoVardecl, mss, permissions);

            // initialize
            int sz  = 0;
            int cnt = 0;
            sz = BUFFER_SIZE;

            // Read all the data for the query in chunks of sz objects --
            // a chunk shorter than sz ends the result set.
            ModelObject[] m;
            ArrayList list = new ArrayList();
            int ix = 0;
            int tot = 0, i = 0;
            ix = 0;
            while (true) {
		
                m = this.api_.nextDataResult(this.session_id_, ix, sz, depth);
		cnt++;

		tot += m.length;
		list.add(m);
		// A short page is the only end marker. With 250 results the pages are 100, 100 and 50, so
		// cnt ends at 3. With exactly 200, a third call returns 0 objects, so a result that is a
		// multiple of the page size always costs one extra empty call.
		if (m.length < sz) {
                    // done
                    break;
                } // if
		
		ix += sz;

            } // while
            // The pages are copied back in the order they were read, so the server's ordering of
            // the results is kept.
            ModelObject[] retval = new ModelObject[tot];
            i = 0;
            tot = 0;
            while (i < cnt) {
                ModelObject[] m1 = (ModelObject[])list.get(i);
                System.arraycopy(m1, 0, retval, tot, m1.length);
                tot += m1.length;
                i++;
            } // while
            return retval;
        }
	catch (ObjectNotExistsException ex) {
	    return new ModelObject[0];
	}
	catch (java.rmi.RemoteException ex) {
	    throw new ApiException(ex.toString(), ex);
	}
    }
    
    /**
     *  <p>Find objects and output in XML</p>
     * 
     *  @param root the path -- specifies a list of objects to find, seperated by a '.',
     *         for example: <code>Computer.Address,Software Server</code> would return
     *         all model objects of type <code>Computer</code> with the <code>Address</code>
     *         field filled, and any <code>SoftwareServer</code> objects.  One object
     * 	       <b>must</b> be specified.
     *  @param depth the depth for the tree of model objects, may be zero to return just the
     *         first object (such as <code>Computer</code>), may be 1 to include a depth of one
     *         (such as the <code>Address</code> object in the example above), or -1 to include
     *         all objects (this value is the most expensive: avoid for large numbers of objects).
     *  @param indent the indentation used for the XML output.
     *  @param jdoQuery the JDO query, may be null
     *  @param jdoVarDecl the JDO variable declaration, may be null
     *  @param mss the management software system guid to use.
     *  @param suppressList the comma-separated list of attributes to suppress
     *  @param outFile the file to write the results to, or null to return them as a string
     *  @param maxFileSize the size after which output continues in a new file, or 0 for no limit
     *  @return the objects as XML, null if written to a file or if no objects exist.
     */
    public String findXML(String root, int depth, int indent,
			  String jdoQuery, String jdoVarDecl,
			  Guid mss, String[] permissions, String suppressList,
			  String outFile, long maxFileSize)
	throws ApiException
    {

	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
	    int fsize = 0;
	    // Chunk size for the XML find. FETCH_SIZE is divided by the depth, so deeper trees fetch
	    // fewer root objects per chunk. Depth 0 gives 10 and depth 3 gives 3. Depth 20 gives 0,
	    // which is raised to 1 below. A negative depth (the full tree) leaves fsize at 0, so it
	    // also ends up as 1.
	    if (depth > 0) {
		fsize = FETCH_SIZE / depth;
	    }
	    else if (depth == 0) {
		fsize = FETCH_SIZE;
	    }
	    if (fsize == 0) {
		fsize = 1;
	    }
	    this.api_.findInitXML(this.session_id_, root, null, depth, fsize, indent,
				  jdoQuery, jdoVarDecl, mss, permissions,
				  suppressList);
        } catch (ObjectNotExistsException pnoex) {
	    // A missing root gives null here. A root that exists but has no results gives "<results/>"
	    // from bufferResults instead.
	    return null;
	} catch (java.rmi.RemoteException pkex) {
	    throw new ApiException(pkex.toString(), pkex);
	}
	// Read all the data for the query --
	// note that every chunk is an XML fragment in it's
	// own right, in order to have it's own schema, let's buffer up the results
	return this.bufferResults(depth, outFile, maxFileSize);
    }

    /**
     * read in the XML fragments into a buffer an return it all as one string, the
     * schema will be read first to orientate things
     */
    protected String bufferResults(int depth, String outfile, long maxFileSize)
	throws ApiException
    {
	// Joins the XML fragments from nextXML into one document with one declaration and one results
	// root. Every fragment arrives as a complete document. The first fragment of an output keeps
	// its opening tag, rebuilt behind the shared header. Later fragments lose everything up to the
	// end of their opening tag, and every fragment loses its last closing tag. A single closing
	// tag is appended when an output ends. With no outfile the document is built in memory and
	// returned. With an outfile each fragment is written as it arrives and null is returned.
	String res = null;
	String startPattern = "results.xsd\">";
	String endPattern = "</results>";
	String emptyPattern = "<results/>";
	String header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<results";
	String startPattern2 = "<results";
	boolean exportMode = this.getExportMode();
	if (depth < 0) { exportMode = true; }
	FileOutputStream os = null;
	int filecount = 0;
	try {
	    // sz tracks the characters in the current output. When the stream ends, sz plus 500 sizes
	    // the in-memory buffer, so the joined string does not have to grow while it is built.
	    int sz = endPattern.length();
	    ArrayList list = new ArrayList();
	    // k counts fragments in the current output and is set back to 0 whenever a file is opened.
	    // That way each file gets its own header and root, and the results tag is not repeated
	    // inside one file.
	    int k = 0;
	    while (true) {
		String str = this.api_.nextXML(this.session_id_);
		if (str == null) {
		    if (os == null) {
			// small amount of data -- can be returned as a string
			if (list.size() == 0) {
			    // nothing here
			    return emptyPattern;
			}
		    }
		    StringBuffer buf = null;
		    String str1;
		    buf = new StringBuffer(sz + 500);
		    for (int i = 0; i < list.size(); i++) {
			// set(i, null) drops the list's hold on each fragment as it is copied, so the pieces
			// can be collected while the joined string is still being built.
			str1 = (String)list.set(i, null);
			if (str1 != null) {
			   buf.append(str1);
			}
		    }
		    buf.append(endPattern);
		    res = buf.toString();
		    buf = null;
		    if (os != null) {
			writeData(os, res);
			os.close();
			res = null;
		    }
		    runGC();
		    return res;
		}
		else if ((outfile != null) && (os == null)) {
		    // we've got a lot of data to write to the file,
		    // split it up across multiple files once maxFileSize is reached
		    String suffix = "";
		    // Files are named outfile, outfile.1, outfile.2 and so on, in the order they are
		    // filled. A new file is opened only when the next fragment arrives, so a rollover that
		    // coincides with the end of data leaves no empty extra file.
		    if (filecount > 0)
			suffix += "." + filecount;
		    os = new FileOutputStream(
			new File(outfile + suffix));
		    LOG.debug(
			new StringBuffer("Writing to: ").append(outfile).append(suffix).toString());
		    // reset the counter for the file to write only one set of value
		    // into the file to avoid duplicates 'results' in the file
		    k = 0;
		}
		int i;
		if (k == 0) {
		    // grab header if need be
		    i = str.indexOf(startPattern2);
		    // The fragment's own declaration and everything before "<results" are replaced by the
		    // shared header, and the rest of the opening tag follows after a space. This keeps its
		    // attributes, so the output still has a single declaration at the top.
		    if (i >= 0) {
			// reuse the string
			str = new StringBuffer(header).append(" ").append(str.substring(i + startPattern2.length())).
			    toString();
		    }
		    else if (str.indexOf("results") == -1 && str.length() > 1) {
			// A first fragment with no results tag at all and more than one character is wrapped
			// in a newly opened root. A one-character fragment is kept as it is.
			str = new StringBuffer(header).append(">\n").append(str).toString();
		    }
		}
		else if (k > 0) {
		    // Later fragments are cut just past their opening tag, which is found by its schema
		    // reference, so only the first fragment of an output contributes a root element. A
		    // later fragment without that reference is kept whole.
		    i = str.indexOf(startPattern);
		    if (i >= 0) {
			// take substring
			str = str.substring(i + startPattern.length());
		    }
		}
		// lastIndexOf removes only the final closing tag, together with anything after it. Closing
		// tags nested earlier in the fragment stay.
		i = str.lastIndexOf(endPattern);
		if (i >= 0) {
		    // take substring
		    str = str.substring(0, i);
		}
		// write straight to the file if there is one, otherwise buffer in memory
		if (os != null) {
		    writeData(os, str);
		    sz += str.length();
		} else {
		    list.add(str);
		    sz += str.length();
		}
		// The rollover test counts characters, not encoded bytes, so a file can be larger than
		// maxFileSize in bytes when multi-byte characters occur. It can also run past the limit by
		// up to one fragment, because the test runs after the write. Example: maxFileSize 1000000
		// with fragments of 300000 characters closes each file after its fourth fragment, at about
		// 1200000 characters.
		if (os != null && maxFileSize > 0 && sz >= maxFileSize) {
		    writeData(os, endPattern);
		    os.close();
		    os = null;
		    sz = 0;
		    filecount++;
		}
		k++;
	    } // while
	} catch (java.io.FileNotFoundException ex) {
	    throw new ApiException(ex.toString(), ex);
	} catch (java.io.IOException ex) {
	    throw new ApiException(ex.toString(), ex);
	} finally {
	    if (os != null) {
		try {
		    os.close();
		} catch (java.io.IOException ex) {
		}
	    }
	} // try
    } // bufferResults()

    /**
     * Encodes with ENCODING, the platform's "UTF8" name for UTF-8. The string is written in pieces
     * of at most BUG_SIZE (1048576) characters, so no single getBytes call encodes the whole
     * string. Example: a 2500000-character string goes out as 1048576, 1048576 and 402848
     * characters. The stream is flushed but not closed; the caller owns it.
     */
    private void writeData(OutputStream os, String str) throws ApiException {
	try {
	    // convert and write the string in chunks of at most BUG_SIZE characters
	    while (str.length() > BUG_SIZE) {
		int cut = Character.isHighSurrogate(str.charAt(BUG_SIZE - 1)) ? BUG_SIZE - 1 : BUG_SIZE;
		os.write(str.substring(0, cut).getBytes(ENCODING));
		str = str.substring(cut);
	    } // while
	    os.write(str.getBytes(ENCODING));
	    os.flush();
	} catch (BufferOverflowException ex) {
	     LOG.debug(
		 new StringBuffer("Unable to write output2: ").append(ex).toString(), ex);
	     LOG.debug(
		 new StringBuffer("str.length:").append(str.length()).toString());
	     LOG.debug(
		 new StringBuffer("charset:").append(System.getProperty("file.encoding")).toString());
	     // At most the first 1000 characters are logged, to keep the entry bounded.
	     int len = str.length();
	     if (len > 1000) { len = 1000; }
	     LOG.debug( 
		 new StringBuffer("str:").append(str.substring(0, len)).append("<--").toString());
	     throw new ApiException(
		 ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.E.1022", new Object[] { ex }));
	} catch (java.lang.Exception ex) {
	    LOG.debug(
		 new StringBuffer("Unable to write output: ").append(ex).toString(), ex);
	    throw new ApiException(
		ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.E.1022", new Object[] { ex }));
	}
    } // writeData

    /**
     * Best-effort memory release after a large result has been assembled. Any exception here is
     * ignored. showMem has an empty body, so the calls before and after the collection record
     * nothing.
     */
    static void runGC() {
	try {
	    showMem();
	    runtime_.runFinalization();
	    runtime_.gc();
	    Thread.currentThread().yield();
	    showMem();
	}
	catch (java.lang.Exception ex) {
	}
    } // runGC

    static void showMem() {
    } // showMem

    static void fixthis() {
	ModelObjectFactory.newInstance(ModelObject.class);
    } // fixthis


    /** Package/protected implementation. */
    void setExportMode(final boolean flag) 
    {
    } // setExportMode

    /** Package/protected implementation. */
    boolean getExportMode() { return false; } 

    /**
     * Purge this database.
     * @param mss management software system guid to remove and uniquely identify the DB
     * @return the number of objects that were deleted
     */
    protected int delete_(Guid mss) 
	throws ApiException
    { 
	if (this.api_ == null) {
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        int i = 0;

        try {
	
	    // Purging requires the lookup to return exactly one object for mss, and that object must
	    // be a management software system.
	    ModelObject[] mos = this.findModel(null, 1, new Guid[] { mss }, null, null, null, null);
	    if( mos.length != 1 ) {
		throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.1024")); 
	    }
	
	    i = 0;
	    if( !(mos[i] instanceof ManagementSoftwareSystem) ){
		throw new ApiException(ProxyApiLocalizedMessages.getString(
					   "DataApiImpl.E.1023"));
	    }

	    // The deletion passes a null management software system guid, unlike delete.
	    i = this.api_.deleteById(this.session_id_, mss, null);
            return i;
         } catch (RemoteException e) {
	     LOG.error(
		 ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.E.1025", new Object[] { mss }), e);
             throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.8"), e);
        }
    } // delete_ Purge

    
    // ----------------------- EXTENDED ATTRIBUTES RELATED API ---------------------------

    public void defineExtendedAttributeMeta( UserDataMeta udm )
     	throws ApiException
    {
    	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

    	try 
    	{       		
    		// The session's version is read on every call, so these calls follow the session's
    		// current version.
    		long version = this.sess_.getVersion();
    		this.api_.defineExtendedAttributeMeta(version, udm);
        } catch (Exception ex) {
            throw new ApiException(ex.toString(), ex);
	}
    }
    
    /**
     * Get array of UsderDataMeta objects for a given class name.
     * Classname parameter could be fully-qualified or unqualified(i.e.simple classname)
     * @param classname
     * @return array of UserDataMeta objects
     * @throws ApiException
     */
    public UserDataMeta[] getExtendedAttributeMeta(String classname)
    	throws ApiException
    { 
    	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

    	try
    	{
    		long version = this.sess_.getVersion();
    		return this.api_.getExtendedAttributeMeta(version, classname);    		
    	} catch (Exception ex) {
    		throw new ApiException(ex.toString(), ex);
    	}
    }
    
    /**
     * Persistently associate a set of name/value pairs representing extended attributes
     * with the object identified by objGuid
     * @param objGuid
     * @param attrNameVal array of name/value pairs
     */
    public void setExtendedAttributes(Guid objGuid, AttrNameValue[] attrNameVal)
    	throws ApiException
    { 	
    	if( this.api_ == null )
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

    	try {
    		
    		long version = this.sess_.getVersion(); 
    		this.api_.setExtendedAttributes(this.session_id_, version, objGuid, attrNameVal);
    	} catch (Exception ex) {
    		throw new ApiException(ex.toString(), ex);
    	}
    }
    
    /**
     * Return attribute name/value pairs for an object ID;
     * Possible return values could be either an array of AttrNameValue objects or null.
     * Null is returned if there are no set attributes for the object ID in the repository.
     * @param objGuid
     * @return an array of AttrNameValue objects or null
     */
    public AttrNameValue[] getExtendedAttributes(Guid objGuid)
    throws ApiException
    {
    	if (this.api_ == null)
    	{
    		throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
    	}
    	try
    	{
    		long version = this.sess_.getVersion();
    		return this.api_.getExtendedAttributes(this.session_id_, version, objGuid);    		
    	} catch (Exception ex) {
    		throw new ApiException(ex.toString(), ex);
    	}
    }
    
   /** 
    * Remove extended attribute meta associated with the classname parameter
    * @param classname - name of the class to which the extended attribute is associated
    * @param acct - guid of the extended attribute meta to be removed
    * @exception ApiException if any error
    * 
    */
    public void removeExtendedAttributeMeta(String classname, Guid acct)
    		throws ApiException
    {
    	if (this.api_ == null)
    	{
    		throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
    	}

    	try {
    		long version = this.sess_.getVersion(); 
    		this.api_.removeExtendedAttributeMeta(this.session_id_, version, classname, acct);
    	} catch (Exception ex) {
    		throw new ApiException(ex.toString(), ex);
    	}
    }

    // --------------------------------------------------------------------------------------------

    protected ModelObject[] find(Guid[] guids, final String query, final int depth, String jdoQuery, String jdoVardecl,
				    Guid mss, String[] permissions)
	throws ApiException
    {
			try {
			    return this.api_.find(this.session_id_, guids, query, depth, jdoQuery, jdoVardecl, mss, permissions);
			} catch (ObjectNotExistsException ex) {
			    return new ModelObject[0];
			} catch (java.rmi.RemoteException ex) {
			    throw new ApiException(ex.toString(), ex);
			}
		}

    /**
     * Looks up the domain with a JDO query at depth 2 that carries the guid in the query text.
     * Returns null when no domain is found or when any exception occurs, so this method never
     * throws. The port fields are filled in by the server before the domain is returned.
     */
    public CMDBDomain getDomain(Guid guid) {
	try {
	    ModelObject[] doms = this.findJDO("CMDBDomain", 
    	    		     "guid_ == po.cmdbSource_ && po.guid_ == '"+guid+"'",
    	    		     "com.seldelor.topomgr.jdo.PersistentObjectJdo po",
    	    		     2, null, null);
	    CMDBDomain domain = null;
	    if (doms.length > 0) { 
	        domain = (CMDBDomain)doms[0]; 
	        if (this.api_ == null) {
		    LOG.error("ApiServerInterface not available in getDomain().");
	        } else {
	            // fill in the domain's port properties
	            domain = this.api_.updateDomainPorts(domain);
	            try {
	                if (domain.hasWebPort()) {
		            LOG.debug("getDomain() -- Domain web port:  ("+domain.getWebPort()+").");
	                }
	                if (domain.hasWebsslPort()) {
		            LOG.debug("getDomain() -- Domain web ssl port:  ("+domain.getWebsslPort()+").");
	                }
	                if (domain.hasRmiPort()) {
		            LOG.debug("getDomain() -- Domain rmi port:  ("+domain.getRmiPort()+").");
	                }
	            } catch (Exception ex) {
		            // A failure while reading the ports only affects the debug logging; the domain
		            // is still returned.
		            LOG.debug("Exception in checking attibs ", ex);
	                }
	        }
	    }
	    return domain;
	} catch (Exception ex) {
	    LOG.error(
		new StringBuffer("Exception caught in getDomain: ").append(ex.toString()).toString());
	    return null;
	}
    }

    public boolean isECMDB()
	throws ApiException
    { 
    	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            return this.api_.isECMDB(this.session_id_);
        } catch (java.rmi.RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
	}
    } // isECMDB()

    public String[] getAttributesWithReplacementValues(String fqModelObjectClass) 
	throws ApiException
    {
    	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            return this.api_.getAttributesWithReplacementValues(this.session_id_, fqModelObjectClass);
        } catch (java.rmi.RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
	}
    }

    public String[] getReplacementValues(String fqModelObjectClass, String attribute) 
	throws ApiException
    {
    	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            return this.api_.getReplacementValues(this.session_id_, fqModelObjectClass, attribute);
        } catch (java.rmi.RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
	}
    }

    public ResultMetaData getResultMetaData(String className, String[] attribs)
		throws ApiException {
    	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

        try {
            LinkedHashMap map = null;
            // LinkedHashMap keeps the attributes in the order they were requested, each name
            // mapping to itself. A duplicate name is kept once, at its first position. Null
            // attribs sends a null map.
            if (attribs != null) {
                map = new LinkedHashMap(attribs.length);
                for (int i = 0; i < attribs.length; i++) {
                    map.put(attribs[i], attribs[i]);
                }
            }
            return this.api_.getResultMetaData(this.session_id_, className, map);
        } catch (java.rmi.RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
	}
    }

    /** returns an interface to edm */
    public EDMInterface getEDM()
	throws ApiException
    {
    	// The EDM reference is pinged after each lookup, so a dead remote is found here and not at
    	// first use. After one RemoteException the lookup is retried once after a one-second
    	// pause. A second failure is reported as E.1027.
    	if (this.api_ == null)
	{
	    throw new ApiException(ProxyApiLocalizedMessages.getString("DataApiImpl.E.0"));
	}

    	EDMInterface edm = null;
        try {
            edm = this.api_.getEDM(this.session_id_);
	    edm.ping();    // add a ping to the EDM to ensure it's alive
            return edm;
        } catch (java.rmi.RemoteException ex) {
	    LOG.debug(
		new StringBuffer("Unable to get EDM on first try, retrying... (").append(ex).append(")").toString());
	}
	// retry
        try {
	    // An interrupted or failed sleep only shortens the pause; the retry still happens.
	    Thread.sleep(1000);
	} catch (java.lang.Exception ex) {
	}
        try {
            edm = this.api_.getEDM(this.session_id_);
	    edm.ping();    // add a ping to the EDM to ensure it's alive
            return edm;
        } catch (java.rmi.RemoteException ex) {
	    throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("DataApiImpl.E.1027", new Object[] { ex }), ex);
	}
    }

    public String getInventorySummary(boolean cached, String fileName)
	throws ApiException
    {
        try {
            return this.api_.getInventorySummary(cached, fileName);
        } catch (java.rmi.RemoteException ex) {
            throw new ApiException(ex.toString(), ex);
        }
    }
        
    /**
     * Replaces display strings in place and returns the same object. The order is: class display
     * string, naming rules, similar rules, display name rule, then attributes. The first
     * AttributeNotSetException ends translation for the whole class, so parts already done stay
     * translated and the later ones keep their keys.
     */
    private static ObjectClass translateObjectClass(ObjectClass objClass, Locale locale)
    {
        try {
            // translate attributes
            if (objClass.hasDisplayString()) {
            	objClass.setDisplayString(translateString(objClass.getDisplayString(), locale));                
            }
            // translate NameAttributes in their NamingRules
            if (objClass.hasNamingRules()) {
            	NamingRule[] namingRules = objClass.getNamingRules();
            	for (int i = 0; i < namingRules.length; i++) {
            		NamingRule namingRule = namingRules[i];
            		if (namingRule.hasNameAttributes()) {
            			ObjectAttribute[] nameAttrs = namingRule.getNameAttributes();
            			for (int j = 0; j < nameAttrs.length; j++) {
            				translateObjectAttribute(nameAttrs[j], locale);
            			}
            		}
            		if (namingRule.hasNamingRuleAttributes()) {
            			NamingRuleAttribute[] namingRuleAttrs = namingRule.getNamingRuleAttributes();
            			for (int j = 0; j < namingRuleAttrs.length; j++) {
            				NamingRuleAttribute namingRuleAttr = namingRuleAttrs[j];
            				if (namingRuleAttr.hasAttributeMeta()) {
            					translateObjectAttribute(namingRuleAttr.getAttributeMeta(), locale);
            				}
            			}
            		}
            	}
            }
            // translate NameAttributes in similar rules
            if (objClass.hasSimilarRules()) {
            	SimilarRule[] similarRules = objClass.getSimilarRules();
            	for (int i = 0; i < similarRules.length; i++) {
            		SimilarRule similarRule = similarRules[i];
            		if (similarRule.hasNameAttributes()) {
            			ObjectAttribute[] nameAttrs = similarRule.getNameAttributes();
            			for (int j = 0; j < nameAttrs.length; j++) {
            				translateObjectAttribute(nameAttrs[j], locale);
            			}
            		}
            	}
            }
            // translate name attributes in display name rule
            if (objClass.hasDisplayNameRule()) {
            	DisplayNameRule displayNameRule = objClass.getDisplayNameRule();
            	if (displayNameRule.hasNameAttributes()) {
        			ObjectAttribute[] nameAttrs = displayNameRule.getNameAttributes();
        			for (int j = 0; j < nameAttrs.length; j++) {
        				translateObjectAttribute(nameAttrs[j], locale);
        			}
        		}
            }
	    // translate object attributes
            if (objClass.hasObjectAttributes()) {
            	ObjectAttribute[] objAttrs = objClass.getObjectAttributes();
            	for (int i = 0; i < objAttrs.length; i++) {
            		translateObjectAttribute(objAttrs[i], locale);
                }
            }
        }
        catch (AttributeNotSetException e)
        {
        	LOG.debug("Attribute is not set:", e);
        }
        // just return the objectClass
        return objClass;
    }
	
    /**
     * Translates the attribute's display string and the display strings of its enumeration values,
     * in place. An unset attribute stops the rest of this attribute's translation only.
     */
    private static ObjectAttribute translateObjectAttribute(ObjectAttribute objAttr, Locale locale)
    {
    	try {
            if (objAttr.hasDisplayString()) {
            	objAttr.setDisplayString(translateString(objAttr.getDisplayString(), locale));                
            }
            if (objAttr.hasEnumType()) {
            	EnumerationType enumType = objAttr.getEnumType();
            	if (enumType != null)
            	{
                    if (enumType.hasValues())
                    {
                    	EnumerationValue[] enumValues = enumType.getValues();
                    	for (int i = 0; i < enumValues.length; i++)
                    	{
                    		EnumerationValue enumValue = enumValues[i];
                    		if (enumValue.hasDisplayString())
                    		{
    		                    enumValue.setDisplayString(translateString(enumValue.getDisplayString(), locale));                            			
                    		}
                    	}
                    }
            	}
            	else
            	{
            		LOG.debug("enumType was null: "+objAttr.getDisplayString());
            	}
            }
	    } catch (AttributeNotSetException e) {
        	LOG.debug("Attribute is not set:", e);
	    }
        return objAttr;
    }
        
    /**
     * getUIString returns the key wrapped in "!" when it has no entry, as the comparison below
     * relies on. The key itself is then returned unchanged. Example: no entry for "Computer" gives
     * "!Computer!", and "Computer" is returned.
     */
    private static String translateString(String key, Locale locale)
    {
    	String str = PlatformModelLocalizedMessages.getUIString(key, locale);
    	if (new StringBuffer().append("!").append(key).append("!").toString().equals(str))
    	{
    		return key;
    	}
    	return str;
    }
    
    public String[] getChangedClasses(final long start, final long end,
					final int changeType)
		throws ApiException {
	try {
	    return this.api_.getChangedClasses(start, end, changeType);
	} catch (java.lang.Exception e) {
	    LOG.error(e.toString(), e);
	    throw new ApiException(e);
	}
    }
    
    public void generateExplicitRelationships()
	    throws ApiException {
	try {
	    this.api_.generateExplicitRelationships();
	} catch (java.rmi.RemoteException e) {
	    LOG.error(e.toString(), e);
	    throw new ApiException(e);
	}
    }
}
