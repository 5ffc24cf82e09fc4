package com.ibm.dl.adapter.itdi.idml;

import com.ibm.di.entry.Entry;
import com.ibm.di.fc.Function;
import com.ibm.dl.adapter.itdi.BookMapper;
import com.ibm.dl.adapter.itdi.ITDIBook;
import com.ibm.dl.core.certification.IdMLCertification;
import com.ibm.dl.production.IDMLInvalidOperationException;

import java.io.IOException;

/**
 * Assembly line function that opens an IDML book the first time a name is seen and reuses it
 * afterwards. terminate closes it if it is still open.
 */
public class OpenIDML extends Function
{
	private String appCode = null;
    private boolean refresh = false;
	private boolean validate = false;
	private String dirName = null;
	private String bookName = null;
	private String manufacturerName = null;
	private String productName = null;
	private String hostName = null;

    public static final String PARAM_BOOK_NAME = "book.name";

    /**
     * This method is called before performing the associated
     * function.  The method receives any parameter defined for the user
     * component.
     * @param object           A parameter supplied to the assembly line execution.
     * @throws Exception        Any error that occurs when the parameter is
     *                          retrieved.
     */
    @Override
    public void initialize(Object object) throws Exception
    {
        super.initialize(object);
        
    	String s = (String)getParam("appCode");
    	if(s.length() != 0){
			appCode = s;
            logmsg("Initalizing the Open IDML Function Component option appCode = " + appCode);
    	}

        // refresh becomes true only for the exact text "true"; any other non-null value sets it
        // false.
        s = (String)getParam("refresh");
        if(s != null){
        	refresh = s.equals("true");
            logmsg("Initalizing the Open IDML Function Component option refresh = " + refresh);
        }

        s = (String)getParam("dirName");
        if(s.length() != 0){
			dirName = s;
            logmsg("Initalizing the Open IDML Function Component option dirName = " + dirName);
        }

        s = (String)getParam("bookName");
        if(s.length() != 0){
			bookName = s;
            logmsg("Initalizing the Open IDML Function Component option bookName = " + bookName);
        }
    	
    	s = (String)getParam("manufacturerName");
        if(s.length() != 0){
			manufacturerName = s;
            logmsg("Initalizing the Open IDML Function Component option manufacturerName = " + manufacturerName);
    	}
    	
    	s = (String)getParam("productName");
        if(s.length() != 0){
			productName = s;
            logmsg("Initalizing the Open IDML Function Component option productName = " + productName);
    	}
    	
    	s = (String)getParam("hostName");
        if(s.length() != 0){
			hostName = s;
            logmsg("Initalizing the Open IDML Function Component option hostName = " + hostName);
    	}

        s = (String)getParam("validate");
        // An empty value leaves validate false. As with refresh, only the exact text "true"
        // enables it.
        if((s != null) && (s.length() != 0)){
            validate = s.equals("true");
            logmsg("Initalizing the Open IDML Function Component option validate = " + validate);
            
            if(validate)
            {
	            /**
	             * set the class loader for the current thread to be the one that loaded the
	             * class used by the certification program, so the entire call tree uses
	             * the same classloader.
	             */
	            Thread.currentThread().setContextClassLoader(IdMLCertification.class.getClassLoader());
            }
        }
        
        logmsg("Initializing Open IDML Function Component parameters done.");
    }
    
    /**
	 * Retrieves the book name from the values in the input entry.
	 * @param entry Input entry.
	 */
	private void processInputEntryAttr( Entry entry ) {
		
		/*
		 * The input entry may be used to override settings on the configuration screen during runtime.
		 * Therefore, at the beginning of this function, the values from the config screen should be used.
		 * Then, if any values have been provided in the input entry, they should override.
		 */
			
		if ( entry.getAttribute( PARAM_BOOK_NAME ) !=null ) {
			//Book name value has been provided on the input Entry.
			//The value provided in this field will override the value in the field provided on the configuration screen
			Object bookNameObject = entry.getAttribute( PARAM_BOOK_NAME ).getValue( 0 );
			if ( bookNameObject instanceof String) {
				String bookNameInputEntryValue = (String) bookNameObject;

				if ( bookName != null ) {
					debug( "An attribute called '" + PARAM_BOOK_NAME + "' has been provided in the Input Entry. The value entered for 'bookName' provided on the configuration screen, '" + bookName + "', will be disregarded." );
				}
		
				debug( "Setting 'bookName' to " + bookNameInputEntryValue );
				bookName = bookNameInputEntryValue;
			} else {
				debug( "The value provided for the input Entry attribute, " + PARAM_BOOK_NAME + ", is not of the correct type. Therefore, this entry attribute will be disregarded. The value provided should be of type java.lang.String." );
			}
		}
	}

    /**
     * Returns the version number of this class.
     *
     * @return The version and release date of this class.
     */
    public String getVersion()
    {
        return "TADDMv5.1.1.3-TDIv6.1.1 2007/12/20";
    }

    /**
     * This method is called for each entry that is received via the input link.
     * Function
     * component. The name of the newly opened IDML book (which is opened if it does not already exist) is provided on the output link.
     *
     * @param        object A single entry.
     * @exception   Exception
     *                   If error occurs.
     * @return       An entry containing the name of the opened book.
     */
    public Object perform(Object object) throws Exception
    {
        Entry returnEntry = new Entry();
        if (object instanceof Entry)
        {   
            // Use bookName from the input entry if one is present.
            Entry inputEntry = (Entry)object;
            // An entry with no attributes keeps the name from configuration or from an earlier
            // entry.
            if (inputEntry.size() !=0)
            {
                processInputEntryAttr ( (Entry) object );
            }
            // One book per name: later entries with the same name reuse the open book, so the
            // remaining parameters only take effect when the book is first created.
            ITDIBook book = BookMapper.getBook(bookName);
            // A closed book of the same name is replaced by a new one.
            if(book == null || book.isClosed())
            {
                // The file is created in dirName under the IDML book name, not under bookName.
                book = new ITDIBook(getLog(), dirName, refresh, appCode, hostName, manufacturerName,productName);
            	// validate is recorded on the book so that whichever component closes it can run
            	// certification.
            	book.setValidate(validate);
            	BookMapper.setBook(bookName,book);
            }
            // The output carries the generated IDML book name, not the mapping key.
            returnEntry.addAttributeValue("idml.bookName", book.getBookName());
        } else
        {
            throw new Exception("An Entry object is expected.");
        }
        return returnEntry;
    }

    public void terminate() throws IDMLInvalidOperationException, IOException, ClassNotFoundException
    {
        // Uses bookName as it stands after the last processed entry; books opened earlier under
        // other names are not visited here.
        ITDIBook book = BookMapper.getBook(bookName);
        // CloseIDML may already have closed this book, and isClosed prevents a second close.
        if(book != null && !book.isClosed())
        {
            book.close();
            logmsg("Closed IdML book " + book.getBookName());
            
            if(book.isValidate())
            {
                    String fileName = book.getFileName();
                    debug("Validating IdML book " + fileName);
            		IdMLCertification.main(new String[]{fileName});
            }
            else
                debug("IdML book was not validated.");
        }
    }

}
