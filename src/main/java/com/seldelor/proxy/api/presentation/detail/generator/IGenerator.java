package com.seldelor.proxy.api.presentation.detail.generator;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.proxy.api.presentation.detail.DetailListener;
import com.seldelor.proxy.api.presentation.detail.data.Plain;
import com.ibm.cdb.topomgr.proxy.ILocal;

import java.io.Serializable;

/**
 * Base class used for determining what kind of output to generate for a detail view.
 */
public class IGenerator implements Serializable
{

  private static final long serialVersionUID = 4L;
  
  private static final Logger logger = LogFactory.getLogger(IGenerator.class);
  
	protected Plain plain = null;
    
    protected Object value = null;
    
    protected DetailListener listener = null;

	/**
	 * Constructor
	 */
	public IGenerator()
	{
	}

	/**
	 * Sets the "PLAIN data" for the object...
	 * 
	 * @param plain
	 * @param value
	 */
	public void setValue( Plain plain, Object value )
	{
		this.plain = plain;
		// Objects implementing ILocal are stored as the result of ModelFactory.newInstance with 1,
		// not as given, so getValue returns the converted object.
		if (value instanceof ILocal)
		{
			logger.info("Value is a model object, converting");
			this.value = ModelFactory.newInstance( value, 1 ); 	
		}
		else
		{
			this.value = value;
		}		
	}
    
    public Object getValue()
    {
        return value;
    }
    
    public void addListener( DetailListener actionListener )
    {
        listener = actionListener;
    }
    
    /**
     * Needs a prior setValue with a non-null Plain, otherwise plain is null and this throws.
     */
    public String getAttributeName()
    {
        return plain.getFieldName();
    }
}
