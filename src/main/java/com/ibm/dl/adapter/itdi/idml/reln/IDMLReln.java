/*
 * Adds one relationship to a named book for each entry it receives, and accepts entries in AddOnly
 * mode only. initialize reads the configured default relationship type and book name. putEntry may
 * let the entry's book.name attribute replace the book name. It then reads source, target and an
 * optional relnType from the entry and passes them to addReln on the book that BookMapper returns.
 * querySchema advertises those same four attributes.
 */
package com.ibm.dl.adapter.itdi.idml.reln;

import com.ibm.di.connector.Connector;
import com.ibm.di.entry.Entry;
import com.ibm.dl.adapter.itdi.BookMapper;
import com.ibm.dl.adapter.itdi.ITDIBook;
import com.ibm.dl.production.IDMLInvalidOperationException;

import java.io.IOException;
import java.util.Vector;

public class IDMLReln extends Connector {

    /**
     * Default relationship type, read from the "relnClassType" parameter and used only when an
     * entry carries no relnType.
     */
    private String relnType;
    /**
     * Starts as the "bookName" parameter. Once an entry supplies a String book.name, that value
     * replaces it and stays in use for later entries that carry none.
     */
    private String bookName;
    
    public  static final  String PARAM_BOOK_NAME = "book.name";
    

    public IDMLReln() {
        setName("IdML Relationship Connector");
        setModes(new String[] { "AddOnly" });
	}

    public String getVersion()
    {
        return "TADDMv5.1.1.3-TDIv6.1.1 2007/12/20";
    }

    public void initialize(Object config) {
    	relnType = getParam("relnClassType");
    	bookName = getParam("bookName");
    }
    
    
    private void processInputEntryAttr( Entry in_entry )
    {
    	// Only the first value of book.name is looked at. A non-String value is logged and
    	// ignored, which leaves the current bookName unchanged.
    	if( in_entry.getAttribute(PARAM_BOOK_NAME) != null )
    	{
    		Object bookNameObj = in_entry.getAttribute(PARAM_BOOK_NAME).getValue(0);
        	if (bookNameObj instanceof String)
        	{
        		String bookNameStr = (String)bookNameObj;
        		if( bookName != null )
            	{
            		debug( "An attribute called 'book.name' has been provided in the Input Entry. " +
            				"The value entered for 'bookName' provided on the configuration screen, " +
            				"'" + bookName + "', " +
            				"will be disregarded." );
            	}
        		bookName = bookNameStr;
        	}
        	else
        	{
        	debug("The value provided for the input Entry attribute, " +
        			PARAM_BOOK_NAME +
        			", is not of the correct type. " +
        			"Therefore, this entry attribute will be disregarded. " +
        			"The value provided should be of type java.lang.String.");
        	}    		
    	}        
    }

    public void putEntry(Entry in_entry) throws IDMLInvalidOperationException, IOException
    {
    	//
        // Extract information from source IdML.
        //
    	if( in_entry.size() != 0 )
    	{processInputEntryAttr(in_entry);}
    	
        String source = in_entry.getString("source");
        String target = in_entry.getString("target");
        String overwriteReln = in_entry.getString("relnType");
        
        ITDIBook book =  BookMapper.getBook(bookName);
        // An entry's own relnType takes precedence: with entry relnType "uses" and configured
        // "runsOn", the call is addReln("uses", source, target).
        if(overwriteReln != null){
        	book.addReln(overwriteReln, source, target);
        } else {
        	book.addReln(relnType, source, target);
        }
    }
    
    //
    // Return information for attribute names
    //
    @Override
    public Vector<Entry> querySchema(Object parameters)
        throws Exception{
        //
        // Set Default Schema Information
        //
        Vector<Entry> v = new Vector<Entry>();

        // These are the attribute names putEntry reads, each declared with String syntax.
        String[] attrs = { "relnType" , "source", "target", PARAM_BOOK_NAME };
        for (int i=0 ; i < attrs.length ; i++) {
            Entry e = new Entry();
            e.addAttributeValue("name", attrs[i]);
            e.addAttributeValue("syntax", String.class.getName());
            v.add(e);
        }
        return v;
    }

}
