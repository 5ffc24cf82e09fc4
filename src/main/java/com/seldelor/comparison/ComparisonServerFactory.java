package com.seldelor.comparison;

import com.seldelor.comparison.messages.ComparisonLocalizedMessages;
import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.ibm.cdb.topomgr.InvalidParameterException;
import com.ibm.cdb.topomgr.ObjectNotExistsException;
import com.seldelor.topomgr.jini.TopologyManagerServiceFactory;
import com.seldelor.topomgr.jini.TopologyManagerServiceInterface;
import com.ibm.cdb.topomgr.context.TransactionContext;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * Factory for creating proxy objects for the <code>ComparisonServer</code>
 * service.
 */
public class ComparisonServerFactory implements InvocationHandler, Serializable {

    /**
     * Failed proxy method mappings are not cached, so they are resolved again and logged as errors
     * on every call.
     */
    private static Logger log_ = LogFactory.getLogger(ComparisonServerFactory.class);

    private TopologyManagerServiceInterface service_ = null;
    private static Map methodMap_ = new HashMap(13);

    private ComparisonServerFactory(TopologyManagerServiceInterface service) {
	service_ = service;
    }    

    public static ComparisonServer getComparisonServer() {
	return ComparisonServerFactory.newInstance();
    }

    private static ComparisonServer newInstance() {
	// The handler receives the topology-manager service found now. If that lookup failed it is null, and it
	// is only replaced after a later failed call.
	return (ComparisonServer) Proxy.newProxyInstance(ComparisonServer.class.getClassLoader(), new Class[] { ComparisonServer.class, Serializable.class }, new ComparisonServerFactory(getService()));
    }

    private static TopologyManagerServiceInterface getService() {
	try {
	    return TopologyManagerServiceFactory.getService();
	}	
	catch (Exception e) {
	    log_.error(e.toString(), e);
	    return null;
	}
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
	try {
	    // Get corresponding topology-manager service method
	    Method mappedMethod = translateMethod(method);

	    // Proxied Object methods such as toString, equals and hashCode find no service
	    // match and run on this factory.
	    if(mappedMethod == null) {
		// If none found, then it was a direct ComparisonServer method. 
		return method.invoke(this, args);
	    } else {
		// Found method. Add TransactionContext parameter
		int argLen = (args == null) ? 0 : args.length;
		// The original arguments come first and a fresh TransactionContext goes last. For example,
		// two arguments give an array of three, with the context at index 2.
		Object[] mapArgs = new Object[argLen + 1];
		for (int i = 0; i < argLen; i++)
		    mapArgs[i] = args[i];
		mapArgs[mapArgs.length - 1] = new TransactionContext(0L, null);

		// Call corresponding service method to forward call
		if (service_ == null)
		    handleServerException(null);
		return mappedMethod.invoke(service_, mapArgs);
	    }
	}
	catch (InvocationTargetException ex) {
	    Throwable th = ex.getCause();
	    // These three causes reach the caller unchanged. Every other cause is treated as a lost
	    // connection.
	    if (th instanceof ObjectNotExistsException || th instanceof ObjectClassMismatchException || th instanceof InvalidParameterException)
		throw th;
	    handleServerException(th);
	    // Not reached, because handleServerException always throws.
	    return null;
	}
    }

    /**
     * We have lost connection with the server.  Try get the Service again
     * and notify the client that they need to try again.
     */
    void handleServerException(Throwable th) throws RemoteException {
	// Replaces the service even when the new lookup returns null.
	service_ = getService();
	log_.debug("Reconnecting to ComparisonServer - "+service_);
	throw new RemoteException(ComparisonLocalizedMessages.getString("ComparisonServerFactory.E.0"), th);
    }

    private static synchronized Method translateMethod(Method m) {
	Method tm = (Method) methodMap_.get(m);
	if (tm == null) {
	    tm = mapMethod(m);
	    // Method found. Add to methodMap
	    if (tm != null)
		methodMap_.put(m, tm);
	}
	return tm;
    }
    
    private static Method mapMethod(Method m) {
	Class[] paramTypes = m.getParameterTypes();
	Class[] mapParamTypes = new Class[paramTypes.length + 1];
	for (int i = 0; i < paramTypes.length; i++)
	    mapParamTypes[i] = paramTypes[i];
	mapParamTypes[mapParamTypes.length - 1] = TransactionContext.class;
	
	try {
	    // Needs a public service method with the same name and exactly the original
	    // parameter types plus a trailing TransactionContext.
	    return TopologyManagerServiceInterface.class.getMethod(m.getName(), mapParamTypes);
	} 
	catch (Exception ex) {
	    log_.error( ComparisonLocalizedMessages.getFormattedString("ComparisonServerFactory.E.1",new Object[] {m}) );
	    return null;
	}
    }

}
