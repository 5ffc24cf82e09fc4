/*
 * Works out the display type text for one model object in the detail view. A constructor stores a
 * snapshot: an ILocal object is converted through ModelFactory and a ModelObjectLite is copied
 * into a new lite object. toString calls getTypeName, which asks getSubType for a subtype and then
 * has getTypeString map the class name and subtype to a layout display name from the current
 * locale's ScreenLayoutParser. The result is kept in typeName, unless setTypeName already supplied
 * a non-blank name.
 */
package com.seldelor.proxy.api.presentation.detail.generator;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.platform.model.topology.sys.OperatingSystem;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.proxy.api.presentation.detail.DetailListener;
import com.seldelor.proxy.api.presentation.detail.data.Layout;
import com.seldelor.proxy.api.presentation.detail.xml.ScreenLayoutParser;
import com.seldelor.proxy.common.ModelObjectLite;
import com.seldelor.proxy.viewmgr.ViewMetaEnum;
import com.ibm.cdb.topomgr.proxy.ILocal;

import java.util.Map;

/**
 * This class is used for determining detail properties for objects in the detail view.
 * 
 */
public class TypeGenerator extends IGenerator
{

  private static final long serialVersionUID = 3L;
  
  private static final Logger logger = LogFactory.getLogger("TypeGenerator");

	/**
	 * Stays null when the constructor argument is neither ILocal nor ModelObjectLite, or when
	 * copying the lite object throws AttributeNotSetException.
	 */
	private ModelObject uiModelObject;
	
    private String typeName = null;

	/**
	 * @param typeName The typeName to set.
	 */
	public void setTypeName( String typeName )
	{
		this.typeName = typeName;
	}
    
    public void addListener( DetailListener actionListener )
    {
        // Keeps no listener, so the inherited listener field stays null for this generator.
        return;
    }
		
	/**
	 * @param modelObject
	 */
	public static String getSubType(ModelObject modelObject)
	{
		// if we have the general computer system,
		// use the OS type to determine the layout
		String subType = "";
		if (null == modelObject)
		{
			return subType;
		}

		try
		{
            // A lite object uses its subtype attribute, except that the ComputerSystem class name
            // switches to its type attribute instead.
            if (modelObject instanceof ModelObjectLite)
            {
                ModelObjectLite moLite = (ModelObjectLite) modelObject;
                String classname = moLite.getClassName();
                subType = moLite.getSubType();
                if (ComputerSystem.class.getName().equals(classname))
                {
                    subType = moLite.getType();
                }                
            }
            else
            {
    			// The OS check runs first, so a computer system whose running OS matches a
    			// CSTYPE_OSES class reports that class name before its own type is considered.
    			String osName = getSubTypeFromOs(modelObject);
    			if (null != osName)
    			{
    				subType = osName;
    			}
    			else if (ComputerSystem.class.equals(InterfaceIntrospector.getModelObjectInterface(modelObject)))
    			{
    				ComputerSystem cs = (ComputerSystem) modelObject;
    				try
    				{
    					subType = cs.getType();
    				}
    				catch (AttributeNotSetException e)
    				{
    					// do nothing
    				}
    			}
    			else
    			{
    				// Neither an OS match nor exactly ComputerSystem, so the collation subtype is
    				// used.
    				subType = InterfaceIntrospector.getCollationSubtype(modelObject);
    			}
            } 
		}
		catch (Exception e)
		{
			// A failure is logged and the value gathered so far, initially "", is returned instead
			// of an exception.
			logger.error(e.toString(),e);
		}
		return subType;

	}

    /**
     * Returns the name of the OS class running on the computer system, or null if none matches.
     * 
     * @param modelObject
     * @return
     */
    public static String getSubTypeFromOs(ModelObject modelObject)
    {
        String osType = null;
        // isAssignableFrom also admits sub-interfaces of ComputerSystem, while getSubType's own
        // type branch requires the interface to be exactly ComputerSystem.
        if (ComputerSystem.class.isAssignableFrom(InterfaceIntrospector.getModelObjectInterface(modelObject)))
        {
            try
            {
                OperatingSystem os = ((ComputerSystem) modelObject).getOSRunning();
                if (null != os)
                {
                	// The loop does not stop at a match, so when the OS is an instance of several
                	// listed classes the last one in CSTYPE_OSES wins.
                	for (int i=0; i<ViewMetaEnum.CSTYPE_OSES.length; i++)
                	{
                		Class clazz = ViewMetaEnum.CSTYPE_OSES[i];
                		if (clazz.isInstance(os))
                		{
                			osType = clazz.getName();
                			logger.debug("getSubTypeFromOs name="+osType);
                		}
                	}
                    
                }
            }
            catch (AttributeNotSetException e)
            {
                // do nothing
            }
        }
        // Null when the object is not a computer system, has no running OS, has its OS attribute
        // unset, or matches no listed class.
        return osType;
    }

	public String toString()
	{
        return getTypeName();
	}
    
    private String getTypeName() {
        String type = null;
        try {
            String subType = getSubType(uiModelObject);
            // Derivation runs only while typeName is null or blank, and later calls return the
            // stored name.
            if((typeName==null) || ("".equals(typeName.trim()))) {
                String clazzName = null;
                if (uiModelObject instanceof ModelObjectLite)
                {
                    clazzName = ((ModelObjectLite)uiModelObject).getClassName();              
                }
                else
                {
                    clazzName = InterfaceIntrospector.getModelObjectInterface(uiModelObject).getName();
                }
                typeName = getTypeString(clazzName, subType);
            } 
            return typeName;           
        } catch(Exception e) {
            logger.error(e.toString(),e);            
        }
			
        // Reached only after an exception, in which case toString yields null.
        return type;        

    }

    /**
     * @param detailData
     * @param actualId
     */
    public TypeGenerator(Map detailData, Guid actualId)
    {
        // The cast throws ClassCastException for any entry that is not a ModelObjectLite, while a
        // missing entry gives null and leaves uiModelObject null.
        ModelObject agentMO =  (ModelObjectLite)detailData.get(actualId);
        if (agentMO instanceof ILocal) {
            uiModelObject = (ModelObject)ModelFactory.newInstance(agentMO, 1);
        }
        else if (agentMO instanceof ModelObjectLite)
        {
            ModelObjectLite topoManagerModelObLite = (ModelObjectLite) agentMO;
            ModelObjectLite newModelOb;
            try
            {
                // The generator holds a new instance with the same display fields rather than the
                // one held in the map.
                newModelOb = new ModelObjectLite( topoManagerModelObLite.getDisplayName(), topoManagerModelObLite
                    .getClassName(), null, topoManagerModelObLite.getGuid(), topoManagerModelObLite.getType(),
                    topoManagerModelObLite.getCollationType(), topoManagerModelObLite.getSubType(), -1L );
                uiModelObject = newModelOb;
            }
            catch (AttributeNotSetException e)
            {
            }
        }
    }

    /**
     * Constructor
     */
    public TypeGenerator( ModelObject modelObject )
    {
        // Same snapshot rules as the map-based constructor, applied to the given object directly.
        if (modelObject instanceof ILocal) {
            uiModelObject = (ModelObject)ModelFactory.newInstance(modelObject, 1);
        }
        else if (modelObject instanceof ModelObjectLite)
        {
            ModelObjectLite topoManagerModelObLite = (ModelObjectLite) modelObject;
            ModelObjectLite newModelOb;
            try
            {
                newModelOb = new ModelObjectLite( topoManagerModelObLite.getDisplayName(), topoManagerModelObLite
                    .getClassName(), null, topoManagerModelObLite.getGuid(), topoManagerModelObLite.getType(),
                    topoManagerModelObLite.getCollationType(), topoManagerModelObLite.getSubType(), -1L );
                uiModelObject = newModelOb;
            }
            catch (AttributeNotSetException e)
            {
            }
        }
    }

	/**
	 * Returns a string representing the type of the object specified
	 * 
	 * @param clazzName
	 * @param subType
	 * @return
	 */
	public static String getTypeString(String clazzName, String subType)
	{
		String returnString = "";
		// For example, a ComputerSystem class with a subtype equal to a CSTYPE_OSES class name
		// gets that layout's display name, any other non-empty subtype is returned as it is, and a
		// null or empty subtype falls back to the class's own layout.
		if ((subType != null) && (!"".equals(subType)))
		{
			// check to see if this is one of the OS types over ridden by CS type views
			boolean hideCtism = false;
			if (ComputerSystem.class.getName().equals(clazzName))
			{
				for (int i=0; i< ViewMetaEnum.CSTYPE_OSES.length; i++)
				{
					String osName = ViewMetaEnum.CSTYPE_OSES[i].getName();
					if (osName.equals(subType))
					{
						hideCtism = true;
						break;
					}
				}
			}
			
			// For a ComputerSystem whose subtype is a listed OS class name, the subtype is used to
			// look up the OS-specific layout rather than being shown raw.
			if (hideCtism)
			{
				returnString = getTypeFromClass(clazzName, subType);
			}
			else
			{
				returnString = subType;
			}
		}
		else
		{

			returnString = getTypeFromClass(clazzName);
		}
		return returnString;
	}

	/**
	 * @param clazzName
	 * @return the display name of the layout for the class, or an empty string
	 */
	private static String getTypeFromClass(String clazzName)
	{
		// Asks for the sub-layout stored under a null sub-name.
		return getTypeFromClass(clazzName, null);
	}

	/**
	 * @param clazzName
	 * @param subClazzName
	 * @return the display name of the layout for the class and sub-layout, or an empty string
	 */
	private static String getTypeFromClass(String clazzName, String subClazzName)
	{
		String returnString = "";
		// getLayout falls back through the class's model object interfaces when the exact names
		// have no entry, and a null layout leaves the result as "".
		Layout layout = ScreenLayoutParser.getInstance().getLayout(clazzName, subClazzName);
		if (layout != null)
		{
			returnString = layout.getDisplayName();
		}
		return returnString;
	}
}
