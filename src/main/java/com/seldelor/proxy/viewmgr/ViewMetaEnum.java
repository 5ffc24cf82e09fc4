/*
 * Holds the shared ids, names and model class lists used by view code: int codes for view and
 * graph element kinds, fixed navigation node id strings, localized display names, and arrays of
 * model Class objects. The class arrays are built in static initializer blocks that run in textual
 * order, each loading classes through loadClass and caching every loaded Class in a
 * package-private field so later arrays reuse the same object. The provider block copies the
 * dependent list built by the block before it, so the two blocks must keep that order. Display
 * names and the MacOS switch are read once, when this class initializes.
 */
package com.seldelor.proxy.viewmgr;

import com.seldelor.platform.util.Props;
import com.seldelor.proxy.viewmgr.messages.ProxyViewmgrLocalizedMessages;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class defines the enum ids that are shared for www/proxy interaction.
 */
public class ViewMetaEnum { //NOPMD
    /*
     * Top Levels.
     */
    
    public final static int TOP_LEVEL_VIEW = 0;
    /**
     * View type ids are 0 for the top-level view, 1 for a tree view and 2 for a graph view, so a
     * caller can switch on one int.
     */
    public final static int TREE_VIEW_TYPE = 1;
    public final static int GRAPH_VIEW_TYPE = 2;
    
    /**
     * Element kind codes reuse the values 0 to 2 of the view type ids above, so an int is only
     * meaningful once the caller knows which of the two groups it comes from.
     */
    public final static int GRAPH_NODE = 0;
    public final static int GRAPH_LINK = 1;
    public final static int TREE_NODE = 2;
    
    /**
     * Built with new String, this is a separate instance from any equal literal, so callers must
     * compare with equals and not with ==.
     */
    public final static String TOP_LEVEL_VIEW_REFERRER_COMPONENT = new String("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
    
    /**
     * Marks whether an object is a model object (0) or a navigational object (1), another small
     * code space that starts at 0.
     */
    public final static int MODEL_OBJECT = 0;
    public final static int NAVIGATIONAL_OBJECT = 1;
    
    /**
     * Default String to be used in case of null values for any attributes of application object.
     */
    public final static String DEFAULT_NULL_ATTRIBUTE_VALUE = "Unknown";
    
    /**
     * Default Jini timeout value.
     */
    public final static int DEFAULT_JINI_TIMEOUT = 10;
    
    /**
     * Fallback names for a domain, System p or SunFire entry whose own name is not available.
     */
    public final static String UNKNOWN_DOMAIN_NAME = "Unknown Domain";
    public final static String UNKNOWN_SYSTEMP = "Unknown System p";
    public final static String UNKNOWN_SUNFIRE = "Unknown SunFire";
    
    
    // nodes in the appServersNav
    private static List APPSERVER_TYPES_LIST = new Vector();
    /**
     * Filled from APPSERVER_TYPES_LIST at class load: ApacheServer, WebServer and
     * JavaServerProcess, in that order.
     */
    public static final Class[] APPSERVER_TYPES;
    /**
     * Same as the app server list except that J2EEServer takes the place of JavaServerProcess; its
     * array has the same three-entry, add-order layout.
     */
    private static List APPSERVER_TYPES_EXCLUDING_UNTYPED_JAVA_PROCESSES_LIST;
    public static final Class[] APPSERVER_TYPES_EXCLUDING_UNTYPED_JAVA_PROCESSES;
    /**
     * Each of the vendor arrays below is a fixed literal built in the static block, and the order
     * of its entries is the order written there.
     */
    public static final Class[] WEBSERVER_TYPES;
    public static final Class[] J2EESERVER_TYPES;
    public static final Class[] WEBLOGICSERVER_TYPES;
    public static final Class[] WEBSPHERESERVER_TYPES;
    public static final Class[] JBOSSSERVER_TYPES;
    public static final Class[] ORACLEAPPSERVER_TYPES;
    public static final Class[] DOMINOSERVER_TYPES;
    // appServerClusters nodes in the clusterNav
    public static final Class[] ALL_CLUSTER_TYPES;// all clusters supported by the current code
    /**
     * Holds AppServerCluster plus VCSCluster, so it is one entry longer than ALL_CLUSTER_TYPES and
     * CLUSTER_TYPES.
     */
    public static final Class[] CLUSTER_TYPES_TREE;// clusters found under the clustersNav tree node
    public static final Class[] GENERIC_CLUSTER_TYPES;// genericappserverclusters and their subclasses
    /**
     * Holds the same single AppServerCluster Class object as ALL_CLUSTER_TYPES, because both take
     * it from the appServerClusterClass cache.
     */
    public static final Class[] CLUSTER_TYPES;// appserverclusters and their subclasses
    
    /**
     * Cache fields for loaded model classes; each starts as null and is set the first time a
     * ternary below loads it, so every later reference hands back the same Class without another
     * Class.forName call.
     */
    static Class apacheServerClass;
    static Class webServerClass;
    static Class javaServerProcessClass;
    static Class j2eeServerClass;
    static Class genericWebServerClass;
    static Class genericJ2eeServerClass;
    static Class webLogicServerClass;
    static Class webLogicAdminServerClass;
    static Class webSphereServerClass;
    static Class webSphereNodeClass;
    static Class webSphereCellClass;
    static Class jBossServerClass;
    static Class oracleAppJ2eeServerClass;
    static Class dominoServerClass;
    
    /**
     * Cluster class caches, shared by the cluster arrays and by the provider list built further
     * down.
     */
    static Class appServerClusterClass;
    static Class vcsClusterClass;
    static Class genericAppServerClusterClass;
    
    static {
      // Each ternary loads the class only when its cache field is still null and stores the result
      // in the same expression, so this first block performs the actual loads and the repeats
      // after it only read the cache.
      APPSERVER_TYPES_LIST.add( apacheServerClass == null ? (apacheServerClass = loadClass( "com.seldelor.platform.model.topology.app.web.apache.ApacheServer" )) : apacheServerClass);
      APPSERVER_TYPES_LIST.add( webServerClass == null ? (webServerClass = loadClass( "com.seldelor.platform.model.topology.app.web.WebServer" )) : webServerClass);
      APPSERVER_TYPES_LIST.add( javaServerProcessClass == null ? (javaServerProcessClass = loadClass( "com.seldelor.platform.model.topology.app.JavaServerProcess" )) : javaServerProcessClass);
      // The zero-length array only supplies the element type; toArray allocates a Class array of
      // the right size, here three, and the cast is needed because the list is raw.
      APPSERVER_TYPES = (Class[]) APPSERVER_TYPES_LIST.toArray(new Class[] {}); 
      
      // Created here in the block, whereas the other lists are created at their declarations; it
      // must exist before the adds below.
      APPSERVER_TYPES_EXCLUDING_UNTYPED_JAVA_PROCESSES_LIST = new Vector(); 
      // ApacheServer and WebServer are already cached by the lines above, so only J2EEServer is
      // loaded fresh in this list.
      APPSERVER_TYPES_EXCLUDING_UNTYPED_JAVA_PROCESSES_LIST.add( apacheServerClass == null ? (apacheServerClass = loadClass( "com.seldelor.platform.model.topology.app.web.apache.ApacheServer" )) : apacheServerClass);
      APPSERVER_TYPES_EXCLUDING_UNTYPED_JAVA_PROCESSES_LIST.add( webServerClass == null ? (webServerClass = loadClass( "com.seldelor.platform.model.topology.app.web.WebServer" )) : webServerClass);
      APPSERVER_TYPES_EXCLUDING_UNTYPED_JAVA_PROCESSES_LIST.add( j2eeServerClass == null ? (j2eeServerClass = loadClass( "com.seldelor.platform.model.topology.app.j2ee.J2EEServer" )) : j2eeServerClass);
      APPSERVER_TYPES_EXCLUDING_UNTYPED_JAVA_PROCESSES = (Class[]) APPSERVER_TYPES_EXCLUDING_UNTYPED_JAVA_PROCESSES_LIST.toArray(new Class[] {}); 

      // Only GenericWebServer is loaded here; the first two entries come from the cache, giving
      // ApacheServer, WebServer, GenericWebServer.
      WEBSERVER_TYPES = new Class[] {
          apacheServerClass == null ? (apacheServerClass = loadClass( "com.seldelor.platform.model.topology.app.web.apache.ApacheServer" )) : apacheServerClass, 
          webServerClass == null ? (webServerClass = loadClass( "com.seldelor.platform.model.topology.app.web.WebServer" )) : webServerClass,
          genericWebServerClass == null ? (genericWebServerClass = loadClass( "com.seldelor.platform.model.topology.app.web.GenericWebServer" )) : genericWebServerClass   
      };
      
      // J2EEServer was cached while building the excluding list, so only GenericJ2EEServer is
      // loaded here.
      J2EESERVER_TYPES = new Class[] {
          j2eeServerClass == null ? (j2eeServerClass = loadClass( "com.seldelor.platform.model.topology.app.j2ee.J2EEServer" )) : j2eeServerClass,
          genericJ2eeServerClass == null ? (genericJ2eeServerClass = loadClass( "com.seldelor.platform.model.topology.app.j2ee.GenericJ2EEServer" )) : genericJ2eeServerClass
      };
      
      // The ordinary WebLogic server class comes first, then the admin server class; each is
      // loaded only here.
      WEBLOGICSERVER_TYPES = new Class[] {
          webLogicServerClass == null ? (webLogicServerClass = loadClass( "com.seldelor.platform.model.topology.app.j2ee.weblogic.WebLogicServer" )) : webLogicServerClass,
          webLogicAdminServerClass == null ? (webLogicAdminServerClass = loadClass( "com.seldelor.platform.model.topology.app.j2ee.weblogic.WebLogicAdminServer" )) : webLogicAdminServerClass
      };
      
      // Groups the WebSphere server, node and cell classes in that order.
      WEBSPHERESERVER_TYPES = new Class[] {
          webSphereServerClass == null ? (webSphereServerClass = loadClass( "com.seldelor.platform.model.topology.app.j2ee.websphere.WebSphereServer" )) : webSphereServerClass,
          webSphereNodeClass == null ? (webSphereNodeClass = loadClass( "com.seldelor.platform.model.topology.app.j2ee.websphere.WebSphereNode" )) : webSphereNodeClass,
          webSphereCellClass == null ? (webSphereCellClass = loadClass( "com.seldelor.platform.model.topology.app.j2ee.websphere.WebSphereCell" )) : webSphereCellClass
      };
      
      // Single-entry arrays like this one still use the cache pattern, so the field is set for any
      // later block that needs the same class.
      JBOSSSERVER_TYPES = new Class[] {
          jBossServerClass == null ? (jBossServerClass = loadClass( "com.seldelor.platform.model.topology.app.j2ee.jboss.JBossServer" )) : jBossServerClass 
      };
      
      // Single entry, loaded on first use like the others.
      ORACLEAPPSERVER_TYPES = new Class[] {
          oracleAppJ2eeServerClass == null ? (oracleAppJ2eeServerClass = loadClass( "com.seldelor.platform.model.topology.app.j2ee.oracleapp.OracleAppJ2EEServer" )) : oracleAppJ2eeServerClass 
      };
      
      // Single entry, the only place the Domino server class is loaded.
      DOMINOSERVER_TYPES = new Class[] {
          dominoServerClass == null ? (dominoServerClass = loadClass( "com.seldelor.platform.model.topology.app.lotus.DominoServer" )) : dominoServerClass  
      };
      
      // First load of AppServerCluster; CLUSTER_TYPES_TREE, CLUSTER_TYPES and the provider list
      // all reuse this cached object.
      ALL_CLUSTER_TYPES = new Class[] {
          appServerClusterClass == null ? (appServerClusterClass =  loadClass( "com.seldelor.platform.model.topology.app.AppServerCluster" )) : appServerClusterClass
      };

      // VCSCluster appears only in this array, after the cached AppServerCluster entry.
      CLUSTER_TYPES_TREE = new Class[] {
          appServerClusterClass == null ? (appServerClusterClass =  loadClass( "com.seldelor.platform.model.topology.app.AppServerCluster" )) : appServerClusterClass,
          vcsClusterClass == null ? (vcsClusterClass =  loadClass("com.seldelor.platform.model.topology.app.veritas.cluster.VCSCluster")) : vcsClusterClass
      };
  
      // The GenericAppServerCluster class loaded here is reused when the provider list is built.
      GENERIC_CLUSTER_TYPES = new Class[] {
          genericAppServerClusterClass == null ? (genericAppServerClusterClass =  loadClass( "com.seldelor.platform.model.topology.app.GenericAppServerCluster" )) : genericAppServerClusterClass
      };
      
      // Single-entry array that reuses the cached AppServerCluster class.
      CLUSTER_TYPES = new Class[] {
          appServerClusterClass == null ? (appServerClusterClass =  loadClass( "com.seldelor.platform.model.topology.app.AppServerCluster" )) : appServerClusterClass
      };
    
    }
    
    /**
     * These are all the dependency object types.
     */
    private static List DEPENDENT_TYPES_LIST = new Vector();
    /**
     * Filled from DEPENDENT_TYPES_LIST in the block below: AppServer, GenericAppServer,
     * ComputerSystem, GenericComputerSystem.
     */
    public static final Class[] DEPENDENT_TYPES;
    /**
     * These caches are declared after the first static block but are first read in the block
     * below, which runs after them in textual order.
     */
    static Class appServerClass;
    static Class genericAppServerClass;
    static Class computerSystemClass;
    
    static Class genericComputerSystemClass;
    
    static {
      // Each class is loaded here on first use, so the array order is the order of these four
      // adds.
      DEPENDENT_TYPES_LIST.add( appServerClass == null ? (appServerClass = loadClass( "com.seldelor.platform.model.topology.app.AppServer" )) : appServerClass);
      DEPENDENT_TYPES_LIST.add( genericAppServerClass == null ? (genericAppServerClass = loadClass( "com.seldelor.platform.model.topology.app.GenericAppServer" )) : genericAppServerClass);
      DEPENDENT_TYPES_LIST.add( computerSystemClass == null ? (computerSystemClass = loadClass("com.seldelor.platform.model.topology.sys.ComputerSystem")) : computerSystemClass);
      DEPENDENT_TYPES_LIST.add( genericComputerSystemClass == null ? (genericComputerSystemClass = loadClass("com.seldelor.platform.model.topology.sys.GenericComputerSystem")) : genericComputerSystemClass);
  
      // Copies the four-entry list into a Class array; the list is kept afterwards because the
      // provider block reads it.
      DEPENDENT_TYPES = (Class[]) DEPENDENT_TYPES_LIST.toArray( new Class[]{} );

    }
    
    /**
     * These are all the provider object types: the dependency types plus services and clusters.
     */
    private static List PROVIDER_TYPES_LIST = new Vector();
    /**
     * Built from the dependent list plus service and cluster classes, so it depends on the block
     * above having run first.
     */
    public static final Class[] PROVIDER_TYPES;
    static Class serviceClass;
    static Class genericServiceClass;
    
    static {
      // Copies the dependent types first, keeping their order, so provider types always start with
      // the four dependent classes.
      Iterator iter = DEPENDENT_TYPES_LIST.iterator();
      while( iter.hasNext() ) {
        PROVIDER_TYPES_LIST.add( iter.next() );
      }
      // Service and GenericService are loaded here on first use, then the two cluster classes come
      // from the cluster caches.
      PROVIDER_TYPES_LIST.add( serviceClass == null ? (serviceClass = loadClass( "com.seldelor.platform.model.topology.sys.Service" )) : serviceClass);
      PROVIDER_TYPES_LIST.add( genericServiceClass == null ? (genericServiceClass = loadClass( "com.seldelor.platform.model.topology.sys.GenericService" )) : genericServiceClass);
      PROVIDER_TYPES_LIST.add( appServerClusterClass == null ? (appServerClusterClass =  loadClass( "com.seldelor.platform.model.topology.app.AppServerCluster" )) : appServerClusterClass);
      PROVIDER_TYPES_LIST.add( genericAppServerClusterClass == null ? (genericAppServerClusterClass =  loadClass( "com.seldelor.platform.model.topology.app.GenericAppServerCluster" )) : genericAppServerClusterClass);
      // The dependent types copied above already include ComputerSystem, so the contains check
      // keeps it from being added a second time.
      if( !PROVIDER_TYPES_LIST.contains( computerSystemClass ) ) {
        PROVIDER_TYPES_LIST.add( computerSystemClass == null ? (computerSystemClass = loadClass("com.seldelor.platform.model.topology.sys.ComputerSystem")) : computerSystemClass);
      }
      // The same guard applies to GenericComputerSystem, which also came in with the dependent
      // copy.
      if( !PROVIDER_TYPES_LIST.contains( genericComputerSystemClass ) ) {
        PROVIDER_TYPES_LIST.add( genericComputerSystemClass == null ? (genericComputerSystemClass = loadClass("com.seldelor.platform.model.topology.sys.GenericComputerSystem")) : genericComputerSystemClass);
      }
  
      // The result has eight entries: AppServer, GenericAppServer, ComputerSystem,
      // GenericComputerSystem, Service, GenericService, AppServerCluster, GenericAppServerCluster.
      PROVIDER_TYPES = (Class[]) PROVIDER_TYPES_LIST.toArray( new Class[]{} );

    }
    
    /**
     * Caches for the OS classes, used only by the block below; macOsClass stays null when the
     * MacOS check fails.
     */
    static Class macOsClass;
    static Class tru64Class;
    
    /**
     * Has one or two entries depending on the MacOS check made at class load.
     */
    private static List CSTYPE_OSES_LIST = new Vector();
    public static final Class[] CSTYPE_OSES;
    static {
      // MacOS is only included when the MacOS computer system sensor is enabled,
      // either through the system property or through Props.
      if (("true".equals(System.getProperty("com.seldelor.discover.agent.MacOSComputerSystemSensor.enabled")) )
			|| Props.getEnableMacOSComputerSystemSensor()) {
        // The property must equal the lowercase string "true" exactly, and an unset property gives
        // false without an exception; Props is consulted only when the property does not match,
        // because of short-circuit evaluation.
        CSTYPE_OSES_LIST.add( macOsClass == null ? (macOsClass =  loadClass( "com.seldelor.platform.model.topology.sys.mac.MacOS" )) : macOsClass );
      }
      // Tru64 is added in every case, so with MacOS enabled the array is MacOS then Tru64, and
      // otherwise Tru64 alone.
      CSTYPE_OSES_LIST.add( tru64Class == null ? (tru64Class =  loadClass( "com.seldelor.platform.model.topology.sys.tru64.Tru64" )) : tru64Class );

      // Decided once at class initialization; changing the property or the Props value later does
      // not change this array.
      CSTYPE_OSES = (Class[]) CSTYPE_OSES_LIST.toArray( new Class[]{} );
    }
    
    
    /**
     * Returns true for any user name except exactly "system"; the match is case-sensitive, so
     * "System" counts as manual, and a null name throws NullPointerException because equals is
     * called on it.
     */
    public static boolean isManualObject(String userName){
        return (!userName.equals("system")); 
    }
		
	//-------Cluster type names-------
	public static final String J2EESERVER_CLUSTER_TYPE="J2EEServer";
    /**
     * Cluster type names are fixed strings that are not localized, so they can be compared
     * directly with equals.
     */
    public static final String WEBSERVER_CLUSTER_TYPE="WebServer";
    public static final String OTHER_CLUSTER_TYPE="OtherServer";
    public static final String MISCONFIGURED_CLUSTER_TYPE="MisconfiguredServer";
    public static final String EMPTY_CLUSTER_TYPE="EmptyCluster";
	public static final String WEBLOGIC_CLUSTER_TYPE="WebLogicServer";
	public static final String WEBSPHERE_CLUSTER_TYPE="WebSphereServer";
	public static final String ORACLEAPP_CLUSTER_TYPE="OracleAppServer";
	public static final String DOMINO_CLUSTER_TYPE="Domino";
	public static final String JBOSS_CLUSTER_TYPE="JBossServer";
	public static final String MANUALLY_ADDED_CLUSTER_TYPE = "ManuallyAddedCluster";
	
	//-------Cluster navigation ids-------
	public static final String CLUSTERS_NAVIGATION_NODE_ID="ClustersNav";
	/**
	 * Navigation node ids are fixed strings, separate from the localized display names further
	 * down, which can differ by locale.
	 */
	public static final String LOAD_BALANCED_CLUSTERS_NAVIGATION_NODE_ID="LoadBalancedClustersNav";
	public static final String VENDOR_SPECIFIC_CLUSTERS_NAVIGATION_NODE_ID="VendorSpecificClustersNav";
	public static final String MANUALLY_ADDED_CLUSTERS_NAVIGATION_NODE_ID="ManuallyAddedClustersNav";
	public static final String VERITAS_CLUSTER_SERVERS_NAVIGATION_NODE_ID="VeritasClusterServersNav";
	public static final String WEB_SERVER_CLUSTERS_NAVIGATION_NODE_ID="WebServerClustersNav";
	public static final String WEBLOGIC_CLUSTERS_NAVIGATION_NODE_ID="WebLogicClustersNav";
	public static final String JBOSS_CLUSTERS_NAVIGATION_NODE_ID="JBossClustersNav";
	public static final String WEBSPHERE_CLUSTERS_NAVIGATION_NODE_ID="WebSphereClustersNav";
	public static final String ORACLEAPP_CLUSTERS_NAVIGATION_NODE_ID="OracleAppClustersNav";
	public static final String MYSAP_CLUSTERS_NAVIGATION_NODE_ID = "MySAPClustersNav";
	public static final String J2EE_APP_SERVER_CLUSTERS_NAVIGATION_NODE_ID="J2EEAppServerClustersNav";
	public static final String MISCONFIGURED_CLUSTERS_NAVIGATION_NODE_ID="MisconfiguredClustersNav";
	public static final String OTHER_CLUSTERS_NAVIGATION_NODE_ID="OtherClustersNav";
	public static final String APPLICATIONS_NAVIGATION_NODE_ID="ApplicationsNav";
	public static final String OTHER_SERVERS_NAVIGATION_NODE_ID="OtherServersNav";
	public static final String CUSTOM_SERVERS_NAVIGATION_NODE_ID="CustomServersNav";
	public static final String MESSAGING_SERVERS_NAVIGATION_NODE_ID = "MessagingServersNav";
	public static final String UNKNOWN_SERVERS_NAVIGATION_NODE_ID = "UnknownServersNav";
	public static final String MANUALLY_ADDED_SERVERS_NAVIGATION_NODE_ID = "ManuallyAddedServersNav";

	public static final String BUSINESS_SERVICES_NAVIGATION_NODE_ID = "BusinessServicesNav";
	public static final String NETWORK_TIER_NAVIGATION_NODE_ID="NetworkTierNav";
	public static final String SWITCHES_NAVIGATION_NODE_ID = "SwitchesNav";
	/**
	 * Callers match on the value "AppTierNav", not on the constant name, so the value must stay as
	 * it is even though the name reads differently.
	 */
	public static final String INFRASTRUCTURE_SOFTWARE_NAVIGATION_NODE_ID="AppTierNav";
	/**
	 * The value here is "ComputeTierNav" while the constant is named for the system tier; code
	 * that compares ids sees only the value.
	 */
	public static final String SYSTEM_TIER_NAVIGATION_NODE_ID = "ComputeTierNav";
	public static final String COMPUTER_SYSTEMS_NAVIGATION_NODE_ID = "ComputerSystemsNav";
    
	//--------Cluster display names----------
	public static final String CLUSTERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_clusters");
	/**
	 * Each display name is fetched once by getUIString while this class initializes, and that
	 * result is kept for as long as the class is loaded.
	 */
	public static final String LOAD_BALANCED_CLUSTERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_load_balanced_clusters");
	public static final String VENDOR_SPECIFIC_CLUSTERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_vendorspecific_clusters");
	public static final String MANUALLY_ADDED_CLUSTERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_manually_added_clusters");
	public static final String WEB_SERVER_CLUSTERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_web_server_clusters");
	public static final String WEBLOGIC_CLUSTERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_weblogic_clusters");
	public static final String WEBSPHERE_CLUSTERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_websphere_clusters");
	public static final String ORACLEAPPSERVER_CLUSTERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_oracle_application_server_clusters");
	public static final String J2EE_APP_SERVER_CLUSTERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_j2ee_server_clusters");
	public static final String MISCONFIGURED_CLUSTERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_misconfigured_clusters");
	public static final String OTHER_CLUSTERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_other_clusters");
	
	 //------System and server display names----------
	 
    public static final String SUN_SPARC = ProxyViewmgrLocalizedMessages.getUIString("displayname_solaris");
    /**
     * OS display names come from the same localized messages as the cluster names, keyed by a
     * displayname_ prefix.
     */
    public static final String HP_UX = ProxyViewmgrLocalizedMessages.getUIString("displayname_hpux");
    public static final String TRU64 =  ProxyViewmgrLocalizedMessages.getUIString("displayname_tru64");
    public static final String AIX = ProxyViewmgrLocalizedMessages.getUIString("displayname_aix");
    public static final String VMWAREESX = ProxyViewmgrLocalizedMessages.getUIString("displayname_vmwareesx");
    public static final String FREEBSD = ProxyViewmgrLocalizedMessages.getUIString("displayname_freebsd");
    public static final String DOS =  ProxyViewmgrLocalizedMessages.getUIString("displayname_dos");
    public static final String DARWIN =  ProxyViewmgrLocalizedMessages.getUIString("displayname_darwin");
    public static final String NETWARE =  ProxyViewmgrLocalizedMessages.getUIString("displayname_netware");
	/**
	 * Display names for platform-level entries use the same lookup; the unknown-name fallbacks
	 * near the top of the class are plain literals and are not localized.
	 */
	public static final String SYSTEMP=ProxyViewmgrLocalizedMessages.getUIString("displayname_systemp");
	public static final String HMC=ProxyViewmgrLocalizedMessages.getUIString("displayname_hmc");
	public static final String SUNFIRE=ProxyViewmgrLocalizedMessages.getUIString("displayname_sunfire");
	public static final String SC=ProxyViewmgrLocalizedMessages.getUIString("displayname_sc");
	public static final String DSD=ProxyViewmgrLocalizedMessages.getUIString("displayname_dsd");
	public static final String VIOS=ProxyViewmgrLocalizedMessages.getUIString("displayname_vios");
	public static final String IVM=ProxyViewmgrLocalizedMessages.getUIString("displayname_ivm");
	public static final String LINUX = ProxyViewmgrLocalizedMessages.getUIString("displayname_linux");
	public static final String MACOS = ProxyViewmgrLocalizedMessages.getUIString("displayname_macos");
	public static final String WINDOWS = ProxyViewmgrLocalizedMessages.getUIString("displayname_windows");
	public static final String OPENVMS = ProxyViewmgrLocalizedMessages.getUIString("displayname_openvms");
	public static final String LPAR = ProxyViewmgrLocalizedMessages.getUIString("displayname_lpar");
	public static final String ZSERIES = ProxyViewmgrLocalizedMessages.getUIString("displayname_z_series");
	public static final String OTHER_COMPUTER_SYSTEMS=ProxyViewmgrLocalizedMessages.getUIString("displayname_other_computer_systems");
    public static final String MANUALLY_ADDED_COMPUTER_SYSTEMS=ProxyViewmgrLocalizedMessages.getUIString("displayname_manually_added_systems");
	public static final String WEB_SERVERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_web_servers");
	public static final String APACHE=ProxyViewmgrLocalizedMessages.getUIString("displayname_apache");
	public static final String SUNONE=ProxyViewmgrLocalizedMessages.getUIString("displayname_sun_one");
	public static final String OTHER_WEB_SERVERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_other_web_servers");
	public static final String MANUALLY_ADDED_WEB_SERVERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_manually_added_web_servers");
	public static final String J2EE_SERVERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_j2ee_servers");
	public static final String WEBLOGIC=ProxyViewmgrLocalizedMessages.getUIString("displayname_weblogic");
	public static final String WEBLOGIC_DOMAINS=ProxyViewmgrLocalizedMessages.getUIString("displayname_weblogic_domains");
	public static final String WEBSPHERE=ProxyViewmgrLocalizedMessages.getUIString("displayname_websphere");
	public static final String WEBSPHERE_NODES=ProxyViewmgrLocalizedMessages.getUIString("displayname_websphere_nodes");
	public static final String WEBSPHERE_CELLS=ProxyViewmgrLocalizedMessages.getUIString("displayname_websphere_cells");
	public static final String JBOSS=ProxyViewmgrLocalizedMessages.getUIString("displayname_jboss");
	public static final String ORACLEAPP=ProxyViewmgrLocalizedMessages.getUIString("displayname_oracle_application_server");
	public static final String MYSAP_JAVA = ProxyViewmgrLocalizedMessages.getUIString("displayname_mysap_java_servers");
	public static final String OTHER_J2EE_SERVERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_other_j2ee_servers");
	public static final String MANUALLY_ADDED_J2EE_SERVERS=ProxyViewmgrLocalizedMessages.getUIString("displayname_manually_added_j2ee_servers");
	public static final String LOTUS_DOMINO=ProxyViewmgrLocalizedMessages.getUIString("displayname_lotus_domino");
    /**
     * Database display names are looked up at class initialization like the others above.
     */
    public static final String DATABASES=ProxyViewmgrLocalizedMessages.getUIString("displayname_databases");
    public static final String ORACLE=ProxyViewmgrLocalizedMessages.getUIString("displayname_oracle");
    public static final String SYBASE=ProxyViewmgrLocalizedMessages.getUIString("displayname_sybase");
    public static final String DB2=ProxyViewmgrLocalizedMessages.getUIString("displayname_db2");
    public static final String OTHER_DATABASES=ProxyViewmgrLocalizedMessages.getUIString("displayname_other_databases");
    public static final String MANUALLY_ADDED_DATABASES=ProxyViewmgrLocalizedMessages.getUIString("displayname_manually_added_databases");
    public static final String CITRIX_SERVER = ProxyViewmgrLocalizedMessages.getUIString("displayname_Citrix_Server");
    public static final String MQMANAGER = ProxyViewmgrLocalizedMessages.getUIString("displayname_MQManager");
	public static final String MESSAGING_SERVERS = ProxyViewmgrLocalizedMessages.getUIString("displayname_messaging_servers");
	public static final String CUSTOM_SERVERS =  ProxyViewmgrLocalizedMessages.getUIString("displayname_custom_servers");
	public static final String MANUALLY_ADDED_SERVERS = ProxyViewmgrLocalizedMessages.getUIString("displayname_manually_added_servers");
	public static final String UNKNOWN_SERVERS =  ProxyViewmgrLocalizedMessages.getUIString("displayname_unknown_servers");

	/**
	 * Display name for the computer systems group, paired with
	 * COMPUTER_SYSTEMS_NAVIGATION_NODE_ID.
	 */
	public static final String COMPUTER_SYSTEMS = ProxyViewmgrLocalizedMessages.getUIString("displayname_computer_systems");

	/**
	 * Web server navigation ids, one for each web server group that has a display name above.
	 */
	public static final String WEB_SERVERS_NAVIGATION_NODE_ID="WebServersNav";
	public static final String APACHE_NAVIGATION_NODE_ID="ApacheWebServersNav";
	public static final String SUNONE_NAVIGATION_NODE_ID="SunONEWebServersNav";
	public static final String OTHER_WEBSERVERS_NAVIGATION_NODE_ID="OtherWebServersNav";
	public static final String MANUALLY_ADDED_WEBSERVERS_NAVIGATION_NODE_ID="ManuallyAddedWebServersNav";

	public static final String J2EE_SERVERS_NAVIGATION_NODE_ID="J2EEAppServersNav";
	/**
	 * The value uses "Weblogic" with a lowercase l, unlike the WebLogic cluster ids, so a
	 * comparison must use this exact casing.
	 */
	public static final String WEBLOGIC_NAVIGATION_ID="WeblogicNav";
	public static final String WEBLOGIC_DOMAIN_NAVIGATION_ID="WeblogicDomainsNav";
	public static final String WEBSPHERE_NAVIGATION_ID="WebSphereNav";
	public static final String WEBSPHERE_CELLS_NAVIGATION_ID="WebSphereCellsNav";
	public static final String WEBSPHERE_NODES_NAVIGATION_ID="WebSphereNodesNav";
	public static final String JBOSS_NAVIGATION_NODE_ID="JBossNav";
	public static final String MYSAP_JAVA_NAVIGATION_NODE_ID="mySAPNav";
	public static final String ORACLEAPP_NAVIGATION_NODE_ID="OracleAppNav";
	public static final String OTHER_J2EE_SERVERS_NAVIGATION_ID="OtherJ2EEServersNav";
	public static final String MANUALLY_ADDED_J2EE_SERVERS_NAVIGATION_ID="ManualJ2EEServersNav";
	public static final String MQSUBSYSTEMS_NAVIGATION_ID="MQSubsystemsNav";




	// ---- Other server and database navigation ids ---
	public static final String LOTUS_DOMINO_NAVIGATION_NODE_ID="LotusDominoNav";
    /**
     * Server and database navigation ids; like the other ids they are compared as exact strings.
     */
    public static final String MYSAP_ABAP_NAVIGATION_NODE_ID ="mySAPABAPNav";
    public static final String DATABASES_NAVIGATION_NODE_ID="DatabasesNav";
    public static final String ORACLE_NAVIGATION_NODE_ID="OracleDatabasesNav";
    public static final String SYBASE_NAVIGATION_NODE_ID="SybaseDatabasesNav";
    public static final String DB2_NAVIGATION_NODE_ID="Db2DatabasesNav";
    public static final String DB2_SUBSYSTEM_NAVIGATION_NODE_ID="Db2SubsystemsNav";
    public static final String OTHER_DATABASES_NAVIGATION_NODE_ID="OtherDatabasesNav";
    public static final String MANUALLY_ADDED_DATABASES_NAVIGATION_NODE_ID="ManuallyAddedDatabasesNav";
    public static final String CICS_REGION_NAVIGATION_NODE_ID="CICSRegionsNav";
	public static final String IMS_SUBSYSTEMS_NAVIGATION_NODE_ID="IMSSubsystemsNav";
	
    // --- Operating System Navigation ids ----
    public static final String SUN_SPARC_NAVIGATION_ID="SunSparcNav";
    /**
     * Operating system navigation ids, most of them paired with an OS display name constant above.
     */
    public static final String HP_UX_NAVIGATION_ID="HpUxNav";
    public static final String TRU64_NAVIGATION_ID = "Tru64Nav";
    public static final String AIX_NAVIGATION_ID="AixNav";
    public static final String VIRTUAL_SYSTEMS_NAVIGATION_ID="VirtualSystemsNav";
    public static final String VMWAREESX_NAVIGATION_ID = "VMwareESXNav";
    public static final String FREEBSD_NAVIGATION_ID = "FreeBSDNav";
    public static final String DOS_NAVIGATION_ID = "DosNav";
    public static final String DARWIN_NAVIGATION_ID = "DarwinNav";
    public static final String NETWARE_NAVIGATION_ID = "NetwareNav";
    public static final String SYSTEMP_NAVIGATION_ID="SystempNav";
    public static final String HMC_NAVIGATION_ID="HMCNav";
    public static final String SUNFIRE_NAVIGATION_ID="SunFireNav";
    public static final String SC_NAVIGATION_ID="SCNav";
    public static final String DSD_NAVIGATION_ID="DSDNav";
    public static final String VIOS_NAVIGATION_ID="VIOSNav";
    public static final String IVM_NAVIGATION_ID="IVMNav";
    public static final String LINUX_NAVIGATION_ID = "LinuxNav";
    public static final String MACOS_NAVIGATION_ID = "MacOSNav";
    public static final String WINDOWS_NAVIGATION_ID = "WindowsNav";
    public static final String OPENVMS_NAVIGATION_ID = "OpenVmsNav";
    public static final String LPAR_NAVIGATION_ID = "LPARNav";
    public static final String ZSERIES_NAVIGATION_ID = "ZSeriesNav";
    /**
     * The catch-all id value is just "OthersNav", which is shorter than the constant name.
     */
    public static final String OTHER_COMPUTER_SYSTEMS_NAVIGATION_ID="OthersNav";
    public static final String MANUALLY_ADDED_COMPUTER_SYSTEMS_NAVIGATION_ID="ManualComputerSystemsNav";

    
    

    
    
	/**
	 * Because of erasure the cast to T is unchecked, so the original throwable is thrown unchanged
	 * at run time while T is inferred as an unchecked type at the call site; the RuntimeException
	 * return type exists only so callers can write "throw rethrow(t)", and it is never actually
	 * returned.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }
	/**
	 * Used by every static block; any error thrown here stops this class from initializing, and
	 * since an Error passes through the initializer unwrapped, later uses of the class fail with
	 * NoClassDefFoundError.
	 */
	static Class loadClass( String name )
	{
		try
		{
			try 
			{
				// Class.forName with one argument uses the loader of this class and initializes
				// the loaded class before returning it.
				return Class.forName( name );
			}
			catch ( ClassNotFoundException e )
			{
				// initCause returns Throwable, hence the cast; the ClassNotFoundException is kept
				// as the cause of the NoClassDefFoundError.
				throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause( e ));
			}
		}
		catch ( Throwable t )
		{
			// Catches every throwable, including the NoClassDefFoundError thrown just above and
			// any error from class initialization, and passes it on unchanged through rethrow.
			throw rethrow(t);
		}
	}

}
