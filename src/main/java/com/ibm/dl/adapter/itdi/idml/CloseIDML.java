package com.ibm.dl.adapter.itdi.idml;

import com.ibm.di.entry.Entry;
import com.ibm.di.fc.Function;
import com.ibm.dl.adapter.itdi.BookMapper;
import com.ibm.dl.adapter.itdi.ITDIBook;
import com.ibm.dl.core.certification.IdMLCertification;

/**
 * <p>Title: CloseIDML</p>
 *
 * <p>Description: This class is an assembly line function that closes the current IDML book</p>
 *
 */
public class CloseIDML extends Function
{
    /**
     * Null until set by initialize or an input entry. The value persists across perform calls, so
     * a name taken from one entry also applies to later entries that lack the attribute.
     */
    String bookName = null;

    public static final String PARAM_BOOK_NAME = "book.name";
    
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
     * This method is called before performing the associated function. The method receives any parameter defined for the user component.
     * The parameter bookName, which contains the name of the IDML book to be closed, is stored by the method. 
     * 
     * @param object           A parameter supplied to the assembly line as a whole.
     */
    @Override
    public void initialize(Object object)
    {
    	// An empty parameter leaves bookName unset, so the name must then come from the input
    	// entry.
    	String s = (String)getParam("bookName");
    	if(s.length() != 0){
    		bookName = s;
            logmsg("Initalizing the Close IDML Function Component option bookName = " + bookName);
    	}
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
			// Only the first value of the attribute is used. A non-String value is ignored and the
			// earlier name is kept.
			if ( bookNameObject instanceof String) {
				String bookNameInputEntryValue = (String) bookNameObject;

				if ( bookName != null ) {
					debug( "An attribute called '" + PARAM_BOOK_NAME + "' has been provided in the Input Entry. The value entered for 'bookName' provided on the configuration screen, '" + bookName + "', will be disregarded." );
				}
		
				bookName = bookNameInputEntryValue;
			} else {
				debug( "The value provided for the input Entry attribute, " + PARAM_BOOK_NAME + ", is not of the correct type. Therefore, this entry attribute will be disregarded. The value provided should be of type java.lang.String." );
			}
		}
	}

    /**
    * This method is called for each entry that is received via the input link.
    * Function
    * component. The name of the book running on this operation set is provided 
    * on the output link.
    *
    * @param        object A single entry.
    * @exception   Exception
    *                   If error occurs.
    * @return       An entry containing the name of the current book.
    */
   public Object perform(Object object) throws Exception
   {
       Entry returnEntry = new Entry();
       if (object instanceof Entry)
       {
           // Use bookName from the input entry if one is present.
           Entry inputEntry = (Entry) object;
           // An entry with no attributes skips the override and uses the stored name.
           if (inputEntry.size() != 0)
           {
               processInputEntryAttr((Entry)object);
           }

           // Looks up the wrapper that OpenIDML registered under this name; the mapping is not
           // removed after closing.
           ITDIBook book = BookMapper.getBook(bookName);           
           if (book == null)
           {
               throw new Exception("No IDML book is registered under the name '" + bookName + "'.");
           }
           book.close();
           // Shadows the field. This is the IDML book's own name, which can differ from the
           // mapping key.
           String bookName = book.getBookName();
           logmsg("Closed IDML book " + bookName);

           returnEntry.addAttributeValue("idml.bookName", bookName);
           
           // Certification runs only after close, so the file is complete when it is checked.
           if(book.isValidate())
           {
           		String fileName = book.getFileName();
           		IdMLCertification.main(new String[]{fileName});
           }
           
       } else
       {
           throw new Exception("An Entry object is expected.");
       }
       return returnEntry;
   }
}
