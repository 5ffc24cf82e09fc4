package com.ibm.dl.adapter.itdi.idml.ci;

import com.ibm.di.connector.Connector;
import com.ibm.di.entry.Entry;
import com.ibm.dl.adapter.itdi.BookMapper;
import com.ibm.dl.core.certification.Utils;
import com.ibm.dl.production.IDMLInvalidOperationException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

/**
 * This class can be used to generate IDML for specific IDML Managed Element types.
 * The type is indicated by a TDI configuration property.
 */
public class IDMLConfigurationItem extends Connector
{
	private String classType;
	private String bookName;

	/**
	 * Constructor that sets the operation mode to AddOnly.
	 */
	public IDMLConfigurationItem()
	{
		setName("IdML Configuration Item Connector");
		// Only AddOnly mode is offered, so putEntry is the only write path.
		setModes( new String[] {"AddOnly"});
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
	
	public static final String PARAM_BOOK_NAME = "book.name";
	
		
/**
 * Initialize this connector.
 */
public void initialize(Object param)
	{
		// classType is the default class for every element; ITDIBook.addME lets an entry's own
		// "classType" attribute override it.
		classType = getParam("classType");
		bookName = getParam("bookName");		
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
	 * Add an IDML Managed Element.
	 * @param entry Entry representing an IDML Managed element.
	 */
	public void putEntry(Entry entry) throws IDMLInvalidOperationException, IOException
	{		
		// Use bookName from the input entry if one is present.
		if (entry.size() !=0)
		{
			processInputEntryAttr( entry );
		}
		
		// Adds to the book OpenIDML registered under this name, which must already be open.
		BookMapper.getBook(bookName).addME(classType, entry);
	}
	
    /**
     * This method is called by the Input Assembly Line engine to discover available metas.
     * This method returns a Vector of Entries, one for each attribute in the CDM class model. 
     */
    @Override
    public Vector<Entry> querySchema(Object obj) throws Exception
    {
        String attrPrefix = "ATTR_";
        String sourceTokenSuffix = "SourceToken";
        int i;
        
        Vector<Entry> v = new Vector<Entry>();
        // Get the attribute names for the specified class.
        if(classType != null)
        {
        	// The first four characters are dropped as a prefix, e.g. "cdm:ComputerSystem" gives
        	// "ComputerSystem". A value shorter than four characters throws
        	// StringIndexOutOfBoundsException.
        	String cdmName = classType.substring(4);
	        String schemaName = Utils.convertCdmNameToDLSchemaName(cdmName);
	        // Resolved by reflection; throws ClassNotFoundException if the converted name does not
	        // name a loadable class.
	        Class modelObjClass = Class.forName(schemaName);
	        // getFields returns public fields only, including inherited ones.
	        Field[] fields = modelObjClass.getFields();
	        Field field;
	        String name;
	        Entry entry;
	        for(i =0; i < fields.length; i++)
	        {
	            field = fields[i];
	            name = field.getName();
	            // Fields containing "ATTR_" and not ending in "SourceToken" become schema entries,
	            // e.g. a field ATTR_Name gives "cdm:Name".
	            if((name.indexOf(attrPrefix) > -1) && !name.endsWith(sourceTokenSuffix))
	            {
	                entry = new Entry();
	                entry.addAttributeValue("name",  "cdm:" +  name.substring(attrPrefix.length()));
	                entry.addAttributeValue("syntax", field.getType().getName());
	                v.add(entry);
	            }
	        }
        }
        // id, sourceToken and classType are always offered, even without a classType.
        // ITDIBook.addME reads these names directly.
        Entry idEntry = new Entry();
        idEntry.addAttributeValue("name", "id");
        idEntry.addAttributeValue("syntax", String.class.getName());
        v.add(idEntry);
    
        Entry sourceToken = new Entry();
        sourceToken.addAttributeValue("name", "sourceToken");
        sourceToken.addAttributeValue("syntax", String.class.getName());
        v.add(sourceToken);
    
        Entry classTypeEntry = new Entry();
        classTypeEntry.addAttributeValue("name", "classType");
        classTypeEntry.addAttributeValue("syntax", String.class.getName());
        v.add(classTypeEntry);

        
        return v;
    }
}
