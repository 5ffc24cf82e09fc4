package com.ibm.dl.adapter.itdi;

import com.ibm.di.entry.Entry;
import com.ibm.di.server.Log;
import com.ibm.dl.production.IDMLAttribute;
import com.ibm.dl.production.IDMLBook;
import com.ibm.dl.production.IDMLInvalidOperationException;
import com.ibm.dl.production.IDMLManagedElement;
import com.ibm.dl.production.IDMLManagementSoftwareSystem;
import com.ibm.dl.production.IDMLRelationship;
import com.ibm.dl.production.utils.FileChannelBookWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class encapsulates an IDML book or operation set or both.
 */
public class ITDIBook
{
    private IDMLBook book;
    private String fileName;

    private static final String EXTATTRPREFIX = "extattr";    
    private boolean refresh;
    private boolean validate;
    private boolean closed = false;
    private Log logger = null;
    
    /**
     * Create an object that manages an IDML book and its operation set; the operation set will be refresh or create depending
     * on the value of <code>refreshPar</code>.
     * 
     * @param logger logging object
     * @param dirName Name of the directory for IDML books and transient files.
     * @param refreshPar Indicates if a refresh or create operation should be created.
     * @param appCode Application code for the TDI server. Used to uniquely identify the management software system with which
     * IDML data will be associated.
     * @param hostName Name of the host on which the management software to be identified is running. Used to create a MSSName.
     * @param manufacturerName of the management software. Used to create a MSSName.
     * @param productName Name of the management software. Used to create a MSSName.
     * @throws IDMLInvalidOperationException
     * @throws IOException
     */
    public ITDIBook(Log logger, String dirName, boolean refreshPar, String appCode, String hostName, String manufacturerName, String productName) throws IDMLInvalidOperationException, IOException
    {
     	this.refresh = refreshPar;

        this.logger = logger;

        Vector<IDMLAttribute> attributes = new Vector<IDMLAttribute>();
        String id = appCode;
        
        String mssName = "ibm-cdm:///CDMMSS/Hostname=" + hostName + "+ManufacturerName=" + manufacturerName + 
                         "+ProductName=" +  productName;        
        attributes.add(new IDMLAttribute("cdm:MSSName", mssName));
        
        if(hostName != null)
        {
        	attributes.add(new IDMLAttribute("cdm:Hostname", hostName));
            // The system id is appCode plus "." and the host when a host is given. For example,
            // appCode "app" with host "h1" gives "app.h1"; without a host the id is appCode alone.
            id += "." + hostName;
        }
        
        if(manufacturerName != null)
        {
        	attributes.add(new IDMLAttribute("cdm:ManufacturerName", manufacturerName));
        }

        if(productName != null)
        {
        	attributes.add(new IDMLAttribute("cdm:ProductName", productName));
        	attributes.add(new IDMLAttribute("cdm:Label", productName));
        }
        
        // Attributes are gathered before the system is built because its id is only final after
        // the host check.
        IDMLManagementSoftwareSystem source = new IDMLManagementSoftwareSystem(id);
        
        for(Iterator<IDMLAttribute> iter = attributes.iterator(); iter.hasNext(); )
        {
            source.addAttribute((IDMLAttribute)iter.next());
        }
       
    	// One timestamp is shared by the book and by the refresh and create operations, so they
    	// all carry the same time.
    	Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        this.book = IDMLBook.create(source, 
                                    timestamp,
                                    "http://www.ibm.com/xmlns/swg/cdm", "2.4.19",
                                     refresh, "0.8");
        
        /**
         * ==============================================================================
         * Create an op set called one
         * ==============================================================================
         */
        fileName = dirName + File.separator + this.book.getBookName();
        // An existing file of the same name in dirName is truncated and overwritten.
        FileOutputStream fileStream = new FileOutputStream(fileName);
        boolean opened = false;
        try
        {
            FileChannelBookWriter writer = FileChannelBookWriter.create(fileStream.getChannel());
            // Order matters: the book is opened before the operation set, and the set before its
            // operations. close() undoes this in reverse.
            this.book.openBook(writer);
            this.book.openOperationSet("1");
            // In refresh mode two operations are open at once, with create nested inside refresh.
            // close() relies on this to know it must close two.
            if(refresh)
            {
            	this.book.setUsesRefreshOperation(true);
            	this.book.openRefreshOperation(timestamp);
            }
            this.book.openCreateOperation(timestamp);
            opened = true;
        }
        finally
        {
            if(!opened)
            {
                try
                {
                    fileStream.close();
                }
                catch(IOException e)
                {
                    // The original exception is the one that propagates.
                }
            }
        }
    }
    
    /**
     * Close the operation set and book created in the constructor of this class.
     * 
     * @throws IDMLInvalidOperationException
     * @throws IOException
     */
    public void close() throws IDMLInvalidOperationException, IOException
    {
        // Mirrors the constructor: the first closeOperation ends create and the second ends
        // refresh. closed is set only after every step succeeds, so if one throws, isClosed stays
        // false.
        if(refresh)
        	this.book.closeOperation();
        this.book.closeOperation();        
        this.book.closeOperationSet();
        this.book.closeBook();
        closed = true;
    }

    /**
     * The specified managed element is added to the opened IDML book and op set.
     * 
     * @param classType Class of the IDML Managed Element to be added if not overwritten by the <code>classType</code> attribute
     * of the entry.
     * @param entry An entry that describes the IDML Managed Element to be added to the IDML op set and book.
     * @throws IDMLInvalidOperationException Thrown if the an IDML operation can not be performed.
     * @throws IOException Thrown if an IDML operation produces an I/O error.
     */
    public void addME(String classType, Entry entry) throws IDMLInvalidOperationException, IOException
    {
        String id = entry.getString("id");
        
        // A "classType" attribute on the entry takes precedence over the classType passed in.
        String overwriteClassType = entry.getString("classType");
        if(overwriteClassType != null)
        {
            classType = overwriteClassType;
        }
        
        IDMLManagedElement me = new IDMLManagedElement(classType, id); 
    
        /**
         * A source token if specified as an entry attribute, sets the source token of the
         * IDML Managed Element.
         */
        String sourceToken = entry.getString("sourceToken");
        if(sourceToken != null)
        {
        	me.setSourceToken(sourceToken);
        }
        String[] attributes = entry.getAttributeNames();

        for (int i = 0; i < attributes.length; i++)
        {
            String connAttr = attributes[i];
            // Only attribute names containing a colon are written. Plain names such as id,
            // sourceToken and classType are read above and skipped here.
            if(connAttr.indexOf(':') == -1)
            	continue;
            
            String connAttrVal = entry.getString(connAttr);
            if (connAttrVal != null)
            {
                // Values are trimmed, and null or blank values are dropped.
                connAttrVal = connAttrVal.trim();
                if (!connAttrVal.equals(""))
                {
                    // Names starting with "extattr" become extended attributes, with the prefix
                    // and the one character after it removed. For example, "extattr:color" gives
                    // "color", while "extattr:" alone leaves an empty name and is skipped.
                    if(connAttr.startsWith(EXTATTRPREFIX))
                    {
                    	connAttr = connAttr.substring(EXTATTRPREFIX.length() + 1);
                    	if(!"".equals(connAttr))
                    		me.addExtendedAttribute(connAttr, connAttrVal);
                    }
                    else
                    	me.addAttribute(connAttr, connAttrVal);
                }
            }
        }
        // The element is written to the open operation even if none of its attributes passed the
        // filter.
        this.book.addManagedElement(me);
    }
    
    /**
     * The specified IDML relationship is added to the opened IDML book and op set.
     *  
     * @param relnType The type of the relationship
     * @param sourceId Id of the source managed element of the relationship. 
     * @param targetId Id of the target managed element of the relationship.
     * @throws IDMLInvalidOperationException Thrown if an IDML operation can not be performed.
     * @throws IOException Thrown if an IDML operation produces an I/O error.
     */
    public void addReln(String relnType, String sourceId, String targetId) throws IDMLInvalidOperationException, IOException
    {
        // The relationship goes to the currently open operation; the ids are passed as given.
        IDMLRelationship reln = new IDMLRelationship(relnType, sourceId, targetId);
        this.book.addRelationship(reln);
    }
    
    /**
     * Return the name of IDML book managed by this object.
     * @return String representing the name of the book.
     */
    public String getBookName()
    {
       return book.getBookName(); 
    }

    /**
     * @return Name of the file the IDML book is written to.
     */
    public String getFileName() {
        return fileName;
    }

	/**
	 * Is this book suppose to be validated?
	 * @return Returns the validate.
	 */
	public boolean isValidate() {
		// The flag is only stored here. CloseIDML and OpenIDML.terminate read it to run
		// certification after the book is closed.
		return validate;
	}
	/**
	 * @param validate The validate to set.
	 */
	public void setValidate(boolean validate) {
		this.validate = validate;
	}
	/**
	 * Is this book closed?
	 * @return Returns the closed.
	 */
	public boolean isClosed() {
		// Set only by close(); OpenIDML.terminate uses it to avoid closing the book a second time.
		return closed;
	}
}
