package com.ibm.dl.adapter.itdi;

import java.util.HashMap;

/**
 * This class maps an IDML book to its enclosing TDI {@link com.ibm.dl.adapter.itdi.ITDIBook}.
 */
public class BookMapper
{
    /**
     * One static map shared by all callers. Calling setBook again with an existing name replaces
     * the earlier wrapper, and HashMap also accepts a null name as a key.
     */
    static HashMap<String,ITDIBook> map = new HashMap<String,ITDIBook>();
    
    /**
     * Retrieve the ITDIBook enclosing the IDML book with the specified name. 
     * @param bookName Name of an IDML book.
     * @return Returns the ITDIBook enclosing the IDML book with the specified name or
     * null if there is no mapping for the bookname. 
     */
    public static ITDIBook getBook(String bookName)
    {
        return map.get(bookName);
    }
    
    /**
     * Associate an IDML book name with an ITDIBook enclosing this book. 
     * @param bookName Name of an IDML book.
     * @param wrapper ITDIBook that encloses the IDML book specified <code>bookName</code>.
     */
    public static void setBook(String bookName, ITDIBook wrapper)
    {
        map.put(bookName, wrapper);
    }
}
