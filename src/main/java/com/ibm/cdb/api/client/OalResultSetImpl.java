/*
 * Wraps a server-side query cursor as a scrollable result set that holds one fetched row at a
 * time. The constructor opens the cursor, reads its size and caches the result metadata. Every
 * scrolling method then goes through next(relative), which computes a zero-based server index from
 * pos_, fetches a page of BUFFER_SIZE rows and leaves pos_ as the one-based number of the current
 * row. Attribute getters resolve names to one-based indexes through the metadata and read values
 * from the current row by introspection, while deeper object graphs are fetched again by guid.
 * Once close() clears api_, every method that calls checkInitialized fails.
 */
package com.ibm.cdb.api.client;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.meta.ObjectClass;
import com.seldelor.platform.xml.XMLUtils;
import com.seldelor.proxy.api.client.ApiException;
import com.seldelor.proxy.api.client.DataResultSet;
import com.seldelor.proxy.api.client.ResultMetaData;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.util.ModelObjectFactory;
import com.ibm.cdb.api.server.DataServerInterface;
import com.ibm.cdb.api.server.ResultMetaImpl;
import com.ibm.cdb.topomgr.ObjectNotExistsException;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class OalResultSetImpl implements DataResultSet {

	/**
	 * Rows fetched per server call in next(); getFetchSize reports this value and setFetchSize
	 * ignores its argument.
	 */
	public static int BUFFER_SIZE = 1;

	/**
	 * Depth at which rows are fetched into objs_; getModelObject returns the buffered row directly
	 * only when asked for this depth.
	 */
	public static int DEFAULT_DEPTH = 1;


	protected int sz_;// # of entries in objs_
	protected int ix_;// current index in objs_ array

	protected int pos_;// current server cursor position starts with 1

	protected int serverSize_;// server cursor size

	protected String query_;

	protected ModelObject[] objs_; // current buffer - page
	protected ModelObject currentObj_; // object pointed by cursor

	protected String cursorId_; // the cursor id on server
	protected String sessionId_;
	protected DataServerInterface api_;
	protected ResultMetaData meta_;

	protected Guid mss_;
	protected String[] permissions_;

	private static final Logger log_=LogFactory.getLogger(OalResultSetImpl.class);
	
	/**
	 * Opens the server cursor immediately, so the result set is positioned before the first row
	 * (pos_ 0) and ready for next().
	 */
	public OalResultSetImpl(String sessionId, DataServerInterface api,
			String query, Guid mss, String[] permissions)
			throws ApiException {

		if (query == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getFormattedString("DataApiImpl.E.62",
							new Object[] { query }));

		sessionId_ = sessionId;

		api_ = api;
		query_ = query;
		mss_ = mss;
		permissions_ = permissions;

		sz_ = 0;
		ix_ = 0;
		pos_ = 0;
		objs_ = null;
		currentObj_ = null;
		cursorId_ = null;

		try {
			cursorId_ = api_.findInitCursor(sessionId_, query, mss, permissions);
			serverSize_ = api_.cursorSize(sessionId_, cursorId_);
			//pre-cache meta data
			meta_=( ResultMetaImpl)getResultMetaData();
		} catch (Exception ex) {
			// If a later step fails after the cursor opened, it is closed here so the failed
			// constructor leaves no open server cursor; errors from that close are dropped so the
			// original cause is the one reported.
			if (cursorId_ != null) {
				try {
					api_.closeCursor(sessionId_, cursorId_);
				} catch (Exception ignore) {
				}
			}
			throw new ApiException(ex
					.toString(), ex);
		}

	}	
	
	private String getXML(ModelObject obj, int depth) throws ApiException,
			AttributeNotSetException {
		try {
			return ModelObjectFactory.toXML(new ModelObject[] { obj }, obj
					.getClass().getName(), 4, depth);
		} catch (Exception ex) {
			log_.debug("getXML failed:"+ex,ex);
			throw new ApiException(ProxyApiLocalizedMessages
					.getFormattedString("JDOResultSet2.E.0",
							new Object[] { ex }));
		}
	}
	
	
	public String getXML(int depth) throws ApiException,
			AttributeNotSetException {
		checkInitialized(true);
		ModelObject obj = getModelObject(depth);
		return getXML(obj, depth);
	}

	public String getXML(int attributeIndex, int depth)
			throws ApiException, AttributeNotSetException {
		checkInitialized(true);
		ModelObject obj = getModelObject(attributeIndex, depth);
		return getXML(obj, depth);
	}

	public String getXML(String attributeName, int depth)
			throws ApiException, AttributeNotSetException {
		checkInitialized(true);
		int ix = name2Index(attributeName);
		ModelObject obj = getModelObject(ix, depth);
		return getXML(obj, depth);
	}

	public String getString(int attributeIndex)
			throws ApiException, AttributeNotSetException {
		checkInitialized(true);
		return getValue(attributeIndex);
	}

	public String getString(String attributeName)
			throws ApiException, AttributeNotSetException {
		checkInitialized(true);
		int ix = name2Index(attributeName);
		return getString(ix);
	}

	public long getLong(int attributeIndex)
			throws ApiException, AttributeNotSetException {
		checkInitialized(true);
		String str = getValue(attributeIndex);
		return Long.parseLong(str);
	}

	public long getLong(String attributeName)
			throws ApiException, AttributeNotSetException {
		checkInitialized(true);
		int ix = name2Index(attributeName);
		return getLong(ix);
	}

	public boolean getBoolean(int attributeIndex)
			throws ApiException, AttributeNotSetException {
		checkInitialized(true);
		String str = getValue(attributeIndex);

		if (str != null && (str.equalsIgnoreCase("true") || str.equalsIgnoreCase("1")))
			return true;
		else if (str != null && (str.equalsIgnoreCase("false") || str.equalsIgnoreCase("0")))
			return false;

		throw new ApiException(ProxyApiLocalizedMessages.getFormattedString(
				"JDOResultSet2.E.5", new Object[] { str }));
	}

	public boolean getBoolean(String attributeName)
			throws ApiException, AttributeNotSetException {
		checkInitialized(true);
		int ix = name2Index(attributeName);
		return getBoolean(ix);
	}

	public ModelObject getModelObject(int depth) throws ApiException {
		checkInitialized(true);
		// The buffered row was fetched at DEFAULT_DEPTH, so it can be returned without a server
		// call; any other depth is fetched again by guid.
		if (depth==DEFAULT_DEPTH){
			return currentObj_;
		}
		return drillObject(currentObj_, depth);
	}

	/**
	 * Fetches obj again at the requested depth by its guid and returns the first match, or throws
	 * if the lookup fails or finds nothing.
	 */
	private ModelObject drillObject(ModelObject obj, int depth)
			throws ApiException  {		
		Guid guid = null;
		try {
			// A failed guid read is swallowed, so the lookup proceeds with a null guid, which then
			// appears in the error messages.
			guid = obj.getGuid();
		} catch (Exception ignore) {			
		}
		try {
			ModelObject[] objs = findModel(null, depth,
					new Guid[] { guid }, null, null, mss_, permissions_);
			if (objs != null && objs.length > 0) {
				return objs[0];				
			}
		} catch (Exception ex) {
			log_.debug("getModelObject failed:"+ex,ex);
			throw new ApiException(ProxyApiLocalizedMessages
					.getFormattedString("ApiOIDExpander.E.2", new Object[] {
							guid, ex }));
		}
		// no object found for the guid
		throw new ApiException(ProxyApiLocalizedMessages
				.getFormattedString("ApiOIDExpander.E.1",
						new Object[] { guid }));

	}

	public ModelObject getModelObject(int attributeIndex, int depth)
			throws ApiException, AttributeNotSetException {
		checkInitialized(true);
		ModelObject obj = (ModelObject) getObjectValue(attributeIndex);
		// With DEFAULT_DEPTH 1, depth 2 returns the attribute value as held in the current row.
		// Depths 1 and 3 both go through drillObject.
		if (DEFAULT_DEPTH==depth-1){
			return obj; 
		}
		return drillObject(obj, depth);
	}

	public ModelObject getModelObject(String attributeName, int depth)
			throws ApiException, AttributeNotSetException {
		checkInitialized(true);
		int ix = name2Index(attributeName);
		return getModelObject(ix, depth);
	}

	public ObjectClass getMetaData() throws ApiException {
		throw new ApiException(ProxyApiLocalizedMessages.getFormattedString(
				"JDOResultSet2.E.1", new Object[] { null }));
	}

	public boolean hasAttribute(int attributeIndex) throws ApiException {
		checkInitialized(true);
		try {
			getValue(attributeIndex);
			return true;
		} catch (AttributeNotSetException axe) {
			return false;
		}
	}

	public boolean hasAttribute(String attributeName) throws ApiException {
		checkInitialized(true);
		int ix = name2Index(attributeName);		
		try {
			getValue(ix);
			return true;
		} catch (AttributeNotSetException axe) {
			return false;
		}
	}

	/**
	 * The constructor fills meta_, so later calls return the cached copy without a server round
	 * trip.
	 */
	public ResultMetaData getResultMetaData() throws ApiException {

		if (meta_ != null)
			return meta_;
		checkInitialized(false);
		try {
			meta_ = (ResultMetaImpl) api_.getResultMetaData(sessionId_, query_);
		} catch (Exception ex) {
			log_.debug("getResultMetaData failed:"+ex,ex);
			throw new ApiException(ProxyApiLocalizedMessages
					.getFormattedString("JDOResultSet2.E.1001", new Object[] { ex }));

		}
		return meta_;

	}

	public boolean next() throws ApiException {
		return next(1);
	}
	
	/**
	 * Moves relative rows from the current position; next() passes 1, previous() passes -1 and
	 * absolute(n) passes n minus the current position.
	 */
	private boolean next(int relative) throws ApiException {

		checkInitialized(false);
		
		// A zero move stays put and reports whether a current row exists.
		if (relative==0){
			return currentObj_ != null;
		}
		
		// The buffer is exhausted; with BUFFER_SIZE 1 this holds on every move after the first
		// fetch, so each move is a server call.
		if (ix_ >= sz_) {
			
			// pos_ is the one-based number of the current row, so this yields the zero-based
			// server index of the target. From row 2, next gives 2+1-1=2 (row 3) and previous
			// gives 2-1-1=0 (row 1).
			int newPos=pos_+relative-1;

			// Stepping before row 1 resets to the before-first state. From pos_ 1, previous gives
			// -1, so pos_ becomes 0 and isBeforeFirst() is true.
			if (newPos<0){
				sz_ = 0;
				ix_ = 0;
				pos_ = 0;
				objs_ = null;
				currentObj_ = null;
				return false;
			}
			
			// An index at or past serverSize_ is after the last row. Clamping to serverSize_+1 keeps
			// isAfterLast() true after any overshoot.
			if (newPos>=serverSize_){
				newPos=serverSize_+1; //move past the end
			}
			
			pos_=newPos;
			
			// Past the end there is nothing to fetch. With serverSize_ 5, next from row 5 clamps
			// newPos to 6, and a later previous computes 6-2=4, which fetches row 5 again.
			if (pos_>serverSize_){
				currentObj_=null;
				return false;
			}
			
			try {
				objs_ = api_.nextDataCursor(sessionId_, cursorId_, pos_,
						BUFFER_SIZE, DEFAULT_DEPTH);
				sz_ = objs_.length;
			} catch (Exception ex) {
				log_.debug("next failed:"+ex);
				objs_ = null;
				// A failed fetch leaves the cursor after the last row, so isAfterLast() reports
				// true.
				pos_=serverSize_+1;
				throw new ApiException(ex.getMessage(), ex);
			}

            int len=(objs_==null ? 0 :objs_.length);
			// Converts the zero-based start index into the one-based number of the last fetched
			// row. Fetching index 2 with one row gives pos_ 3.
			pos_+=len;			
			ix_ = 0;			
			if (len==0){
				return false;
			}
		}

		// Takes the next row from the page and advances ix_ so the next call can tell when the
		// page is used up.
		currentObj_ = objs_ == null ? null : objs_[ix_++];
		return true;
	}

	public void close() throws ApiException {
		if (api_ != null) {
			try {
				// Server errors are wrapped, but the finally block still clears api_, so later
				// calls fail checkInitialized and a second close does nothing.
				api_.closeCursor(sessionId_, cursorId_);
			} catch (Exception ex) {
				log_.debug("close failed:"+ex);
				throw new ApiException(ProxyApiLocalizedMessages
						.getFormattedString("OalResultSetImpl.E.1001",
								new Object[] { ex }));
			} finally {
				objs_ = null;
				api_ = null;
				currentObj_ = null;
			}
		}
	}

	private void checkInitialized(boolean checkCurrentObject)
			throws ApiException {
		if (api_ == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("JDOResultSet2.E.8"));

		// Getters need a current row. Before the first next, after moving off either end or after
		// a failed fetch, they throw.
		if (checkCurrentObject && (currentObj_ == null || meta_ == null)) {
			//meta_ should be set when currentObj is set - so same check
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("JDOResultSet2.E.1002"));
		}
	}

	private String getValue(int i) throws ApiException,
			AttributeNotSetException {
		Object obj = getObjectValue(i);
		return obj == null ? null : obj.toString();
	}

	private Object getObjectValue(int i) throws ApiException,
			AttributeNotSetException {
		// Attribute indexes run from 1 to getAttrCount(), matching the numbering used by
		// name2Index.
		if (i > meta_.getAttrCount()) {
			throw new ApiException(ProxyApiLocalizedMessages
					.getFormattedString("JDOResultSet2.E.1000", new Object[] {
							Integer.toString(i),
							"" + meta_.getAttrCount() }));
		}

		try {

			// Reads the attribute by name through the row's model interface, using the row's own
			// attribute list.
			Class cls = InterfaceIntrospector
					.getModelObjectInterface(currentObj_);
			XMLUtils xml = new XMLUtils();

			Object obj = xml.getObjectValue(currentObj_, cls, meta_
					.getAttrName(i), currentObj_.getAllAttributes());
			if (obj != null)
				return obj;
			return null;
		} catch (AttributeNotSetException axe) {
			// Rethrown unwrapped so hasAttribute can turn an unset attribute into false instead of
			// an error.
			throw axe;
		} catch (Exception ex) {
			log_.debug("getvalue failure:"+ex);
			throw new ApiException(ex.toString(), ex);
		}
	}

	/**
	 * Linear, case-sensitive scan. The first matching name wins, and an unknown name throws
	 * instead of returning a sentinel index.
	 */
	private int name2Index(String name) throws ApiException {
	  int max=meta_.getAttrCount();
		for (int i=1;i<=max;i++){
				if (meta_.getAttrName(i).equals(name)){
				  return i;
				}
		}		
		throw new ApiException(ProxyApiLocalizedMessages.getFormattedString(
				"JDOResultSet2.E.1003", new Object[] { name }));

	}


	/**
	 * Starts a server lookup by query or guids, then reads its results one object at a time and
	 * returns them as one array.
	 */
	private ModelObject[] findModel(String query, int depth,
			Guid[] oid, String jdoQuery, String jdoVardecl, Guid mss,
			String[] permissions) throws ApiException {

		if (query == null && oid == null)
			throw new ApiException(ProxyApiLocalizedMessages
					.getFormattedString("DataApiImpl.E.62",
							new Object[] { query }));

		try {
			api_.findInitData(sessionId_, query, oid, jdoQuery, jdoVardecl,
					mss, permissions);
			int ix = 0;
			int sz = 0;

			int cnt = 0;
			ArrayList list = new ArrayList();
			ModelObject[] m = null;
			int tot = 0;
			sz = 1;
			ix = 0;
			tot = 0;
			// Pages of size 1 are requested from index 0 upward. For two matches the pages are
			// [a], [b], [], so cnt is 3, tot is 2, and the result is [a, b].
			while (true) {

				m = api_.nextDataResult(sessionId_, ix, sz, depth);
				cnt++;
				tot += m.length;
				list.add(m);

				// A short page marks the end, so the arrays collected so far are copied in order
				// into one array sized to the total.
				if (m.length < sz) {// this is last
					ModelObject[] retval = new ModelObject[tot];
					tot = 0;
					for (int i = 0; i < cnt; i++) {
						ModelObject[] m1 = (ModelObject[]) list.get(i);
						System
								.arraycopy(m1, 0, retval, tot,
										m1.length);
						tot += m1.length;
					}
					return retval;
				}
				ix += sz;
			}
		} catch (ObjectNotExistsException ex) {
			// return 0-length array - no error
			return new ModelObject[0];
		} catch (RemoteException ex) {
			throw new ApiException(ex.toString(), ex);
		}
	}

	public void setFetchSize(int rows) {
		// fetch size is fixed to BUFFER_SIZE
	}

	public int getFetchSize() {
		return BUFFER_SIZE;
	}


  /**
   * Converts the target into a relative move from the current row. absolute(3) from before-first
   * calls next(3), which fetches server index 2.
   */
  public boolean absolute(int index) throws ApiException {
    return next(index-getPosition());
  }

  public boolean first() throws ApiException {
    return absolute(1);
  }

  /**
   * With an empty cursor, serverSize_ is 0, so from before-first this is next(0) and returns
   * false.
   */
  public boolean last() throws ApiException {
    return absolute(serverSize_);
  }

  public int getPosition()  throws ApiException{
   return pos_;
  }

  public boolean relative(int index) throws ApiException {
    return next(index);
  }

  public boolean previous() throws ApiException {
    return next(-1);
  }

  public boolean isFirst() throws ApiException {
    return getPosition()==1;
  }

  public boolean isLast() throws ApiException {
    // Compares the one-based position with the cursor size reported at construction.
    return getPosition()==serverSize_;
  }

  public boolean isBeforeFirst() throws ApiException {
    return getPosition()<1;
  }

  public boolean isAfterLast() throws ApiException {
  
    // True once pos_ is clamped to serverSize_+1 by moving past the end or by a failed fetch.
    return getPosition()>serverSize_;
  }

}
