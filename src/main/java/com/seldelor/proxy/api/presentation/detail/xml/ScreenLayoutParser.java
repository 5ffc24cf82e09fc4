package com.seldelor.proxy.api.presentation.detail.xml;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.util.LocaleCoordinator;
import com.seldelor.platform.util.LocaleUtils;
import com.seldelor.platform.util.Props;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.Tab;
import com.seldelor.proxy.api.presentation.detail.data.Dependency;
import com.seldelor.proxy.api.presentation.detail.data.Layout;
import com.seldelor.proxy.api.presentation.detail.data.TabData;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.impl.NoOpLog;

/**
 * This class keeps one instance per locale that accesses the XML file for the details pages
 * 
 */
public class ScreenLayoutParser
{

	private static final Logger logger = LogFactory.getSimpleLogger(ScreenLayoutParser.class);

	/* whether the layouts have already been parsed */
	private boolean hasBeenInit;

	/* Holds actual layouts */
	private Map layoutMap;

    /* maximum number of per-locale instances to cache in memory */
    private static int maxCacheSize_ = Props.getDetailsCacheSize();

	/* per locale storage of details in memory */
	private static Map instanceCache_ = Collections.synchronizedMap(new LinkedHashMap(maxCacheSize_, 0.75f, true)); 

	/**
	 * The last source given to init or initWithResource. getInstance loads a missing locale from
	 * it, and only one of srcFile_ and srcResource_ is set at a time.
	 */
	private static File srcFile_;

	private static String srcResource_;

	private static Class srcClass_;

	/**
	 * Instances are created only by init(InputStream, Locale), one per locale.
	 */
	private ScreenLayoutParser()
	{
		hasBeenInit = false;
		layoutMap = new HashMap(5);
	}

	/**
	 * Instantiates an instance of ScreenLayoutParser for the current locale.
	 * If it has already been created there is a no-op.
	 * 
	 * @param file
	 * @throws Exception
	 */
	public static synchronized void init( File file ) throws Exception
	{
		init(file, LocaleCoordinator.getCurrentLocale());
	}

	public static synchronized void init( File file, Locale locale ) throws Exception
	{
		// The source is recorded before the cache check, so a call for a locale already cached
		// still changes the source used for later locales.
		srcFile_ = file;
		srcResource_ = null;
		srcClass_ = null;
		logger.debug("ScreenLayoutParser:Initializing with File:"+file + "," + locale);
		// A cached locale is never reloaded, even when a different file is given.
		Object instance = instanceCache_.get(locale);
		if(instance!=null)
		{
			return;
		}
		File localeFile = LocaleUtils.getLocalizedFile(file.getPath(), locale);
		logger.debug("ScreenLayoutParser:Loading File"+localeFile.getName());
		
		FileInputStream fis = null;
		try
		{
			fis = new FileInputStream(localeFile);
			ScreenLayoutParser.init(fis, locale);
		}
		finally
		{
			try
			{
				fis.close();
				fis = null;
			}
			catch (Throwable t)
			{
				//ignore
			}
		}
	}

	public static synchronized void initWithResource( String path, Class clazz ) throws Exception
	{
		initWithResource(path, LocaleCoordinator.getCurrentLocale(), clazz);
	}

	public static synchronized void initWithResource( String path, Locale locale, Class clazz ) throws Exception
	{
		srcResource_ = path;
		srcClass_ = clazz;
		srcFile_ = null;
		logger.debug("ScreenLayoutParser:Initializing with Resource:"+path + "," + locale);
		Object instance = instanceCache_.get(locale);
		if(instance!=null)
		{
			return;
		}
		URL localeResource = LocaleUtils.getLocalizedResource(path, locale, srcClass_);
		logger.debug("ScreenLayoutParser:Loading Resource:"+localeResource);
		InputStream is = localeResource.openStream();
		try
		{
			ScreenLayoutParser.init(is, locale);
		}
		finally
		{
			is.close();
		}
	}

	public static synchronized void init( InputStream is ) throws Exception
	{
		init(is, LocaleCoordinator.getCurrentLocale());
	}

	/**
	 * The init and getInstance methods are all synchronized on the class, which also guards the
	 * static source fields.
	 */
	public static synchronized void init( InputStream is, Locale locale ) throws Exception
	{
		ScreenLayoutParser screenLayoutParser = (ScreenLayoutParser)instanceCache_.get(locale);
		if (screenLayoutParser != null)
		{
			// return if exists for locale
			return;
		}
		else
		{
			//remove oldest instance in case instance cache is full
			for(Iterator it = instanceCache_.values().iterator();it.hasNext();) {
				if(instanceCache_.size()<maxCacheSize_) {
					break;
				}
				instanceCache_.values().remove(it.next());
			}
			screenLayoutParser = new ScreenLayoutParser();
			// construct runs before put, so a parse failure adds no entry for the locale and the
			// exception reaches the caller.
			screenLayoutParser.construct(is);
			instanceCache_.put(locale, screenLayoutParser);
		}
	}

	/**
	 * Function to retrieve the instance for the current locale
	 * 
	 * @return
	 */
	public static synchronized ScreenLayoutParser getInstance()
	{
		return getInstance(LocaleCoordinator.getCurrentLocale());
	}

	public static synchronized ScreenLayoutParser getInstance( Locale locale )
	{
		logger.debug("ScreenLayoutParser:getInstance (Locale="+locale + ")");
		// A get on the access-ordered cache also marks this locale as most recently used.
		ScreenLayoutParser screenLayoutParser = (ScreenLayoutParser) instanceCache_.get(locale);
		if(screenLayoutParser!=null)
		{
			return screenLayoutParser;
		}
		else
		{
			try
			{
				// A missing locale is loaded from the last recorded source. With no source
				// recorded, the least recently used cached instance is returned as a fallback.
				if(srcFile_!=null)
				{
					ScreenLayoutParser.init(srcFile_, locale);
				}
				else if(srcResource_!=null)
				{
					ScreenLayoutParser.initWithResource(srcResource_, locale, srcClass_);
				}
				else
				{
					Set instances = instanceCache_.keySet();
					Iterator it = instances.iterator();
					if(it.hasNext())
					{
						Locale firstLocale = (Locale)it.next();
						return (ScreenLayoutParser)instanceCache_.get(firstLocale);
					}
				}
			}
			catch (Exception e)
			{
				// Load failures are printed, not thrown, and the lookup below then returns null if
				// the locale is still absent.
				e.printStackTrace();
			}
			return (ScreenLayoutParser)instanceCache_.get(locale);
		}
	}

	private void construct( InputStream is ) throws Exception
	{
		// No-op if we have already been initialized
		if (hasBeenInit)
		{
			return;
		}

		SAXParserFactory spf = SAXParserFactory.newInstance();
		// do not resolve external entities
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser sp = spf.newSAXParser();

		Digester digester = new Digester(sp);
		digester.setLogger(new NoOpLog());
		// This parser sits at the bottom of the object stack, so a layout whose parent element
		// created no object is passed to addLayout here. Tab, tabdata and dependency objects go to
		// the add method of the object their enclosing element created.
		digester.push(this);
		addRules(digester);
		digester.parse(is);
		// Set only after a successful parse.
		hasBeenInit = true;
	}

	public void addLayout( Layout layout )
	{
		// Layouts are grouped by name, then by sub-name, and a later layout with the same pair
		// replaces the earlier one. A null sub-name holds the default layout returned by
		// getLayout(name).
		Map subLayoutMap = (Map) layoutMap.get(layout.getName());
		if (null == subLayoutMap)
		{
			subLayoutMap = new HashMap(1);
			layoutMap.put(layout.getName(), subLayoutMap);
		}
		subLayoutMap.put(layout.getSubName(), layout);
	}

	public Object getMapEntry( Map map, String bobName )
	{
		// An exact key match wins. Otherwise bobName is loaded as a class, and its model interface
		// and then its base interfaces are tried in order; the first key found is returned. A name
		// that cannot be loaded as a class is logged and gives null.
		Object entry = map.get(bobName);

		if (null == entry)
		{
			logger.info(ProxyApiLocalizedMessages.getFormattedString(
					"ScreenLayoutParser.I.0",
					new Object[] { bobName }));
			//get class of object.
			try
			{
				Class bo = Class.forName(bobName);

				//get the interfaces of the model object
				List a = ScreenLayoutParser.getOrderedModelObjectInterfaces(bo);
				// return null if not in model
				if (a != null)
				{
					//sort through the interfaces
					Iterator i = a.iterator();
					while (i.hasNext())
					{
						// retrieve object for each interface
						Class c = (Class) i.next();
						String intename = c.getName();
						logger.info(ProxyApiLocalizedMessages.getFormattedString(
								"ScreenLayoutParser.I.1",
								new Object[] { intename }));
						entry = map.get(intename);
						// exit if you find one
						if (null != entry)
						{
							logger.info(ProxyApiLocalizedMessages.getString("ScreenLayoutParser.I.2"));
							break;
						}
					}
				}
			} catch (Exception e)
			{
				logger.error(e.toString(), e);
			}

		}
		return entry;
	}

	/**
	 * Returns the layout for the given layout and sub-layout names, falling back to the model object interfaces of
	 * the named class
	 */
	public Layout getLayout( String layoutName , String subLayoutName)
	{

		Layout layout = null;
		// The fallback applies at both levels, so the sub-layout name can also match an entry
		// stored under one of its interfaces.
		Map subLayoutLayoutMap = (Map)getMapEntry(layoutMap, layoutName);
		if(null != subLayoutLayoutMap)
		{
			layout = (Layout)getMapEntry(subLayoutLayoutMap, subLayoutName);
		}
		return layout;
	}

	/**
	 * Returns the full view for a given layout name
	 * 
	 * @param layoutName
	 * @return
	 */
	public Layout getLayout( String layoutName )
	{
		return getLayout(layoutName, null);
	}

	/**
	 * Returns set of all layouts that this parser knows about
	 * 
	 * @return
	 */
	public Set getAllLayouts()
	{
		// The key set is backed by the map, so removing from it removes layouts from this parser.
		return layoutMap.keySet();
	}

	/**
	 * Returns set of all sub-layouts defined for the given layout
	 * 
	 * @param layoutName
	 * @return
	 */
	public Set getAllSubLayouts( String layoutName  )
	{
		Map subLayoutLayoutMap = (Map)layoutMap.get(layoutName);
		if(null != subLayoutLayoutMap)
		{
			return subLayoutLayoutMap.keySet();
		}
		else
		{
			// An unknown layout name gives a new empty set rather than null.
			return new HashSet();	
		}
	}

    private static final String TAB = "*/tab";

    private static final String TAB_DATA = "*/tabdata";
    
    private static final String LAYOUT = "*/layout";
    
    private static final String DEPENDENCY = "*/dependency";
  
	private static final String TAB_CLASS = Tab.class.getName();
    
	private static final String DEPENDENCY_CLASS = Dependency.class.getName();
    
	private static final String TAB_DATA_CLASS = TabData.class.getName();

	private static final String LAYOUT_CLASS = Layout.class.getName();

	private static final String ADD_TAB = "addTab";
    
    private static final String ADD_TAB_DATA = "addTabData";
    
    private static final String ADD_LAYOUT = "addLayout";
    
    private static final String ADD_DEPENDENCY = "addDependency";
    
	private void addRules( Digester digester )
	{
		addRule(digester, LAYOUT, ADD_LAYOUT, LAYOUT_CLASS);
        addRule(digester, TAB, ADD_TAB, TAB_CLASS);
        addRule(digester, TAB_DATA, ADD_TAB_DATA, TAB_DATA_CLASS);
        addRule(digester, DEPENDENCY, ADD_DEPENDENCY, DEPENDENCY_CLASS);
	}

	private static void addRule( Digester digester, String xmlPath, String methodName, String className )
	{
		// Each matching element becomes an instance of className with its XML attributes set as
		// bean properties. It is then passed to the parent object through methodName.
		digester.addObjectCreate(xmlPath, className);
		digester.addSetProperties(xmlPath);
		digester.addSetNext(xmlPath, methodName, className);
	}
    
    public static ArrayList getOrderedModelObjectInterfaces(Class cls) {
        ArrayList all = new ArrayList();
        // Returns null when cls has no model interface. Otherwise the list holds that interface
        // first, then its base interfaces.
        Class implCls =InterfaceIntrospector.getModelObjectInterface(cls);
        // check if object is correct type
        if (implCls == null)
        {
            return null;
        }
        all.add(implCls);
        all.addAll(getOrderedBaseInterfaces(implCls));
        return all;
    }
    
    
    /**
     * Recursively gets the list of interfaces of the class, each interface followed by its own super-interfaces.
     * @param cls
     * @return
     */
    public static ArrayList getOrderedBaseInterfaces(Class cls) {
        // Depth-first, and an interface reached by two paths is listed once per path. Example: if
        // A extends B and C, and B extends C, then A gives [B, C, C]. Lookups stop at the first
        // match, so only the order matters.
        ArrayList all = new ArrayList();
        Class[] ifs = cls.getInterfaces();
        for (int i=0;i<ifs.length;i++) {
            all.add(ifs[i]);
            all.addAll(getOrderedBaseInterfaces(ifs[i]));
        }
        return all;
    }

}
