/*
 * Static helpers for the detail presentation layer: pruning dependencies whose two ends are both
 * among the selected components, testing whether a model object is a cluster or a host by its
 * model type, fetching a topology manager, switching ILocal objects to local mode, and rewrapping
 * dynamic proxies in lists. The platform classes used for type checks are held in static Class
 * fields that are loaded through loadClass on first use and then reused.
 */
package com.seldelor.proxy.api.presentation.detail;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.proxy.api.util.ModelObjectFactory;
import com.seldelor.proxy.common.ApplicationComponent;
import com.seldelor.proxy.common.DependencyBean;
import com.seldelor.proxy.common.ModelObjectLite;
import com.seldelor.securitymgr.client.SessionContext;
import com.ibm.cdb.topomgr.TopologyManager;
import com.ibm.cdb.topomgr.TopologyManagerFactory;
import com.ibm.cdb.topomgr.proxy.ILocal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class BaseHelper{

    /**
     * Used only to name this class's logger; the logger initializer below fills it in.
     */
    static Class BaseHelperClass;
    private static final Logger logger = LogFactory.getLogger(BaseHelperClass == null?(BaseHelperClass = loadClass("com.seldelor.proxy.api.presentation.detail.BaseHelper")):BaseHelperClass);
    /**
     * This and the next field stay null until isCluster or isHost first reaches its type test,
     * then hold the loaded class for later calls.
     */
    static Class AppServerClusterClass;
    static Class ComputerSystemClass;

    /**
     * Filter out dependencies in which two selected elements
     * have a dependency with each other.
     *
     * @param comp The selected application components.
     * @param dependencies The dependencies; self dependencies are removed from it.
     */
    public static void filterSelfDependencies(List comp, List dependencies) {

        // Collects the selected components' object ids so each dependency end can be tested by set
        // lookup; duplicate components collapse to one entry.
        HashSet ids = new HashSet(10);
        Iterator it = comp.iterator();
        while (it.hasNext()) {
            ApplicationComponent component = (ApplicationComponent) it.next();
            ids.add(component.getObjectId());
        }

        it = dependencies.iterator();
        while (it.hasNext()) {
            DependencyBean dBean = (DependencyBean) it.next();
            try {
                Guid dependent = dBean.getDependent().getGuid();
                Guid provider = dBean.getProvider().getGuid();

                // Only a dependency with both ends selected is removed: with A and B selected, A
                // to B is dropped while A to C stays.
                if (ids.contains(dependent) && ids.contains(provider)) {
                    logger.debug("Ignoring dependent id " + dependent +
                            " and provider id " + provider);
                    // Removing through the iterator keeps the traversal valid while the caller's
                    // list is changed in place.
                    it.remove();
                }
            } catch (AttributeNotSetException e) {
                // A dependency missing either end's id is logged and left in the list.
                logger.error(e.toString(), e);
            }
        }
    }
    
    /**
     * Return whether or not this ModelObject is a cluster or not.
     *
     * @param mo The ModelObject.
     * @return Whether or not this ModelObject is a cluster or not.
     */
    public static boolean isCluster(ModelObject mo) {
        try {
            Class clazz = null;
            // Lite objects carry only a class name, so the class is loaded by that name; other
            // objects are asked for their model interface.
            if (mo instanceof ModelObjectLite) {
                String className = ((ModelObjectLite) mo).getClassName();
                clazz = Class.forName(className);
            } else {
                clazz = InterfaceIntrospector.getModelObjectInterface(mo);
            }
            if ((AppServerClusterClass == null?(AppServerClusterClass = loadClass("com.seldelor.platform.model.topology.app.AppServerCluster")):AppServerClusterClass).isAssignableFrom(clazz)) {
                return true;
            }
        }
        catch (Exception e) {
            //Nothing to report.
        }
        // Any Exception, such as an unknown class name, yields false without logging; an error
        // thrown by loadClass is not an Exception and still propagates.
        return false;
    }

 
    /**
     * A method to determine if the ModelObject is a Host or not
     */
    public static boolean isHost(ModelObject mo) throws Exception {
         // Computed before the try, so a failure to find the interface here reaches the caller
         // instead of being logged.
         String clazzName = InterfaceIntrospector.getModelObjectInterface(mo).getName();
         boolean isHost = false;

        try {
            if (mo instanceof ModelObjectLite) {
                ModelObjectLite modelObjectLite = (ModelObjectLite)mo;
                String clazz = modelObjectLite.getClassName();
                // For a lite object the stored class name decides; the interface name from above
                // is used only for other objects.
                if ((ComputerSystemClass == null?(ComputerSystemClass = loadClass("com.seldelor.platform.model.topology.sys.ComputerSystem")):ComputerSystemClass).isAssignableFrom(Class.forName(clazz))) {
                    isHost = true;
                }
            } else if ((ComputerSystemClass == null?(ComputerSystemClass = loadClass("com.seldelor.platform.model.topology.sys.ComputerSystem")):ComputerSystemClass).isAssignableFrom(Class.forName(clazzName))) {
                isHost = true; 
            }

        } catch (Exception ex) {
            logger.error(ex.toString(), ex);
        }

        return isHost;
    }
    
    /**
     * Returns the Topology Manager back-end for the supplied catalog version.
     * 
     * @param version The version of the Topology DB that's desired.
     * @param session Current session.
     * @return The topology manager, or null if it could not be obtained.
     */
    public static TopologyManager getTopologyManager(long version, SessionContext session) {
        try {
            logger.debug("Getting topomgr for version " + version);
            TopologyManagerFactory factory =
                    TopologyManagerFactory.getDefaultFactory();
            TopologyManager topologyManager =
                    factory.getTopologyManager(version, session);
            return topologyManager;
        } catch (Exception e) {
            logger.error(e.toString(), e);
            // Any failure is logged and turned into null, so callers must check the result.
            return null;
        }
    }
    
    protected static void setLocalMode(ModelObject preference) {
        if (preference instanceof ILocal) {
            logger.debug("setLocalMode called");
            ((ILocal) preference).setLocalMode();
        }
    }
    
    /**
     * Convert list of ModelObject proxies to array of ModelObjects.
     */
    public static ModelObject[] convertProxiesToModel(ArrayList list) {
        ArrayList res = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ModelObject obj = (ModelObject)list.get(i);
            Class cls = obj.getClass();
            // Only runtime classes named with the "$Proxy" prefix of JDK dynamic proxies are
            // rewrapped through the factory; others are kept. Order and count are preserved, an
            // empty list gives an empty array, and a null element throws NullPointerException.
            if (cls.getName().startsWith("$Proxy")) {
                obj = (ModelObject)ModelObjectFactory.newInstance(obj, 2);
            }
            res.add(obj);
        }
        return (ModelObject[])(ModelObject[]) res.toArray(new ModelObject[res.size()]);
    }

    /**
     * Same rewrapping as convertProxiesToModel, returned as a new list; the input list is not
     * changed.
     */
    public static ArrayList convertProxiesToModelAsList(ArrayList list) {
        ArrayList res = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ModelObject obj = (ModelObject)list.get(i);
            Class cls = obj.getClass();
            if (cls.getName().startsWith("$Proxy")) {
                obj = (ModelObject)ModelObjectFactory.newInstance(obj, 2);
            }
            res.add(obj);
        }
        return res;
    }

	static Class loadClass(String className) {
		try {
				return Class.forName(className);
		}catch (ClassNotFoundException localClassNotFoundException) {
				// A missing class surfaces as NoClassDefFoundError with the original exception as
				// cause, so callers catching only Exception do not swallow it.
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(localClassNotFoundException);
		}
	}
}
