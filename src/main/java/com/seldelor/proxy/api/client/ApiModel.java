package com.seldelor.proxy.api.client;

import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.xml.OIDExpander;
import com.seldelor.platform.xml.XMLException;
import com.seldelor.platform.xml.XMLUtils;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.util.ModelObjectFactory;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.jxpath.JXPathContext;

/**
 * An <code>ApiModel</code> represents a Meta Data Model used by the Data API
 * to return results following a Data Query.<p>
 * 
 * <code>ApiModel</code> performs serialisation between object and XML
 * representations.<p>
 *
 * <code>ApiModel</code> is a transient (non-persistent) class that only exists
 * as long as it is required to support a Data Query.<p>
 * 
 * <code>ApiModel</code> Model Objects follow a Document Object Model (DOM) style pattern.
 * The client application iterates through the <code>ModelObject</code> structure to view and/or
 * manipulate the model.
 * 
 */
public class ApiModel {
	
    // -- Private members ----------------------
    // this contains the actual model
    private XMLUtils doc_;
    private boolean exportMode_ = false;
    private boolean destroyAfterFill_ = true;
    private int indent_ = 4;
    private String sourceName_ = null;
    private OIDExpander autofill_;


    /**
     * Create a new ApiModel from an XML document; a null document leaves the model empty.
     */
    public ApiModel(String xml) throws ApiException {
        // A null document leaves doc_ null, so toXml, toValue and toModel return null instead of
        // reading a model.
        try {
            if (xml != null) {
                doc_ = new XMLUtils(xml);
            }
        } catch (XMLException ex) {
            throw new ApiException(ex.getMessage(), ex);
        }
    }


    /**
     * Create a new ApiModel containing the specified <code>ModelObject</code>'s,
     * replacing any Model Object(s) the the Model currently contains.
     * 
     *
     * @param model
     *                 array of the <code>ModelObject</code> instances contained by the model.
     * @param depth
     *                 depth the number of levels deep the conversion will proceed.
     */

    public ApiModel(ModelObject[] model, String title, int depth) throws ApiException {
    	
        // -1 is the caller's shorthand for unlimited depth; any other value is passed through
        // unchanged.
        if (depth == -1) {
            depth = ModelObjectFactory.DEPTH_INFINITE;
        }

        try {
            if (model != null) {
                // -1 places no limit on the object count; the nulls mean no attribute filter and
                // no auto-fill expander.
                doc_ = new XMLUtils(model, title, depth, -1, null, null);
            }
        } catch (XMLException ex) {
            throw new ApiException(ex.getMessage(), ex);
        }
    }
    /**
     * This variant also caps the object count and passes an expander and a suppress list. The
     * expander goes to the document only, so getAutoFill keeps returning the field value.
     */
    public ApiModel(ModelObject[] model, String title, int depth, int max_objs, OIDExpander autofill, HashMap suppressList) throws ApiException {

    	if (depth == -1) {
    		depth = ModelObjectFactory.DEPTH_INFINITE;
    	}

    	try {
    		if (model != null) {
    			doc_ = new XMLUtils(model, title, depth, max_objs, null, autofill, suppressList);
    		}
    	} catch (XMLException ex) {
    		throw new ApiException(ex.getMessage(), ex);
    	}
    	
    }

    /**
     * Create a new ApiModel containing the specified <code>ModelObject</code>'s,
     * replacing any Model Object(s) the the Model currently contains.
     * 
     *
     * <p>If multiple Model Objects are contained within the array then the 
     * first object must be the parent object, followed by any descendant Model Objects.
     *
     * @param model
     *                 array of the <code>ModelObject</code> instances contained by the model.
     * @param depth
     *                 depth the number of levels deep the conversion will proceed.
     * @param attribs
     *                 string array of attribute names to return. Any element of this list that
     *                 requires an lvalue should map to the column name. A null list means all attributes.
     */
    public ApiModel(ModelObject[] model, String title, int depth, String[] attribs, OIDExpander autofill)
    throws ApiException
    {
        if (depth == -1) {
            depth = ModelObjectFactory.DEPTH_INFINITE;
        }

        try {
            if (model != null) {
                // The attribute list is passed as given; a null list means all attributes are
                // returned.
                doc_ = new XMLUtils(model, title, depth, -1, attribs, autofill);
            }
        } catch (XMLException ex) {
            throw new ApiException(ex.getMessage(), ex);
        }
    }
    
    // ---- Iterator --
    /**
     * Iterates to the next object in the model and populates the object
     * @return success
     */
    public synchronized boolean next() throws ApiException {
        if (doc_ == null)
            return false;
        try {
            return doc_.next();
        } catch (XMLException ex) {
            throw new ApiException(ex.getMessage(), ex);
        }
    }


    // ---- Unmarshalling methods --
    /**
     * Get the entire ApiModel content as an XML document.
     *
     * Queries are not supported; a non-null query throws an ApiException.
     *
     */
    public String toXml(String query) throws ApiException {
        // This check comes before the query check, so a model with no document returns null even
        // when a query is given.
        if (doc_ == null)
            return null;

        // default to the whole doc
        String res = null;
        if (query != null) 
            throw new ApiException(ProxyApiLocalizedMessages.getString("ApiCLI.E.3" ));

        // Settings are pushed on every call because setDoDestroy only stores its flag and never
        // forwards it. The document always uses the current values: indent 4, export mode off and
        // destroy-after-fill on unless changed.
        try {
            doc_.setIndent(indent_);
            doc_.setExportMode(exportMode_);
            doc_.setSourceName(sourceName_);
            doc_.setDestroyModelAfterFill(destroyAfterFill_);
            return doc_.toXml();
        } catch (XMLException ex) {
            throw new ApiException(ex.getMessage(), ex);
        }
    }

    /**
     * Get the value of one or more ApiModel objects as a concatenated string.
     *
     * Executes a Xpath query statement to obtain the ApiModel objects as a
     * string.<p>
     *
     * A JXPath query must be used. JXPath allows for the traversal of ApiModel.
     *
     * @param query the xpath query
     */
    public String toValue(String query) throws ApiException {
        String res = "";
        Iterator iter;
        JXPathContext context;
        try {
            // A model with no document or no DOM gives null, while a query that matches nothing
            // gives an empty string.
            if (doc_ == null || doc_.toDom() == null) return null;
            context = JXPathContext.newContext(doc_.toDom());
            // Each match's toString is appended with no separator, so two matches "a" and "b" give
            // "ab".
            for (iter = context.iterate(query); iter.hasNext();) {
                res += iter.next().toString();
            }
            return res;
        } catch (XMLException ex) {
            throw new ApiException(ex.getMessage(), ex);
        }
    }

    /**
     * Get the content as an array of ModelObject.
     *
     * @return Array of Model Objects; null if the model has no document.
     */
    public ModelObject[] toModel() throws ApiException {
        // Null map and classes are passed straight to the document's conversion.
        return toModel(null, null);
    }    

    public ModelObject[] toModel(HashMap oidMap, Class[] oidClasses) throws ApiException {
        ModelObject[] results = null;
        try {
            if (doc_ == null) {
                return null;
            } else {
                // default to the whole doc
                results = doc_.toModel(oidMap, oidClasses);
            }
        }
        catch (XMLException ex) {
            throw new ApiException(ex.getMessage(), ex);
        }
        return results;
    }

    public boolean getExportMode() {
        return exportMode_;
    }

    /**
     * The flag is stored as well as forwarded, because toXml applies the stored value again before
     * serialising.
     */
    public void setExportMode(boolean flag) {
        exportMode_ = flag;
        if (doc_ != null)
            doc_.setExportMode(flag);
    }


    public int getIndent() {
        return indent_;
    }

    public void setIndent(int indent) {
        indent_ = indent;
        if (doc_ != null)
            doc_.setIndent(indent);
    }

    /**
     * This takes effect only at the next toXml call.
     */
    public void setDoDestroy(boolean destroy) {
        destroyAfterFill_ = destroy;
    }

    /**
     * Returns only what setAutoFill stored; an expander given to a constructor is not reported
     * here.
     */
    public OIDExpander getAutoFill() {
    	return autofill_;
    }

    public void setAutoFill(OIDExpander autofill) {
    	autofill_ = autofill;
        if (doc_ != null)
            doc_.setAutoFill(autofill);
    }

    public String getSourceName() {
        return sourceName_;
    }

    public void setSourceName(String sourceName) {
        sourceName_ = sourceName;
        if (doc_ != null)
            doc_.setSourceName(sourceName);
    }
}
