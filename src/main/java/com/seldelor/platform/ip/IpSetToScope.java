/*
 * Turns an IpCompositeSet into a named discovery Scope by converting each included and excluded
 * IpSet into one ScopeElement, chosen by the set's concrete type, and hanging the excluded
 * elements off the first included element. Scope element classes are loaded by name once, cached
 * in the static Class fields and instantiated through ModelFactory. An IpSet of an unsupported
 * type, or one whose attributes are not set, surfaces as MalformedIpSetException.
 */
package com.seldelor.platform.ip;

import com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages;
import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.discovery.scope.IpAddressScope;
import com.seldelor.platform.model.discovery.scope.IpNetworkScope;
import com.seldelor.platform.model.discovery.scope.IpRangeScope;
import com.seldelor.platform.model.discovery.scope.Scope;
import com.seldelor.platform.model.discovery.scope.ScopeElement;
import com.seldelor.platform.model.topology.net.IpAddress;
import com.seldelor.platform.model.topology.net.IpNetwork;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.platform.util.StringUtils;

import java.util.Set;

/**
 * Converts IpSet to Scope.
 * <br>
 *  
 */
public class IpSetToScope {

 /**
  * The logger is initialised before the Class fields below are assigned, so ipSetToScopeClass is
  * still null here and this expression loads the class and stores it.
  */
 private static final Logger logger =
  LogFactory.getLogger((IpSetToScope.ipSetToScopeClass == null) ? (IpSetToScope.ipSetToScopeClass = classForName("com.seldelor.platform.ip.IpSetToScope")) : IpSetToScope.ipSetToScopeClass);

 /**
  * Each cache is filled on first use by the ternary pattern and reused afterwards.
  */
 static Class ipSetToScopeClass;
 static Class ipAddressScopeClass;
 static Class ipRangeScopeClass;
 static Class ipNetworkScopeClass;


 
 /**
  * Converts each IpSet of the given set to a ScopeElement
  * @param ipSetSet
  * @return ScopeElement[]
  * @throws ScopeException
  */
 private static ScopeElement[] getScopeElements(Set ipSetSet) throws ScopeException {
  
     int size = ipSetSet.size();
     ScopeElement[] elements = new ScopeElement[size];

     // An empty input set yields a zero-length array, never null.
     if (size > 0) {
      // Every member must be an IpSet, otherwise toArray throws ArrayStoreException; elements
      // follow the set's iteration order.
      IpSet[] ipSets = (IpSet[])ipSetSet.toArray(new IpSet[0]);
      for (int i = 0; i < size; i++) {
       elements[i] = convert(ipSets[i]);
      }
     }
     
     return elements;
 }
 
 /**
  * @param scopeName String
  * @param ipSet IpCompositeSet
  * @return Scope
  */
 public static Scope convert(String scopeName, IpCompositeSet ipSet) throws ScopeException {

  String msg = "convert(" + scopeName + ", ipSet=" + ipSet + "): ";
  logger.debug(msg + "begin");
  // A null composite yields null; only the begin message is logged.
  if (null == ipSet) {
   return null;
  }
  
  ScopeElement[] includes = getScopeElements(ipSet.getIncludes());
  ScopeElement[] excludes = getScopeElements(ipSet.getExcludes());

  Scope scope = ScopeFactory.create(scopeName);
  if (includes.length > 0) {
   if (excludes.length > 0) {
    includes[0].setExcludes(excludes);
   }
   scope.setElements(includes);
  }
  
  logger.debug(msg + "returning " + scope);
  return scope;
 }
 
 /**
  * @param ipSet
  * @return ScopeElement
  */
 private static ScopeElement convert(IpSet ipSet) throws ScopeException {
  
  try {
   // Dispatch is by instanceof in the order address, range, network; a set matching none falls
   // through to the PLATFORM.IP.E.19 error naming its class.
   if (ipSet instanceof IpAddressSet) {
    IpAddressSet ipAddressSet = (IpAddressSet) ipSet;
    
    // Single IP address
    IpAddress ipAddress = ipAddressSet.getIp();
    IpAddressScope scope = (IpAddressScope) ModelFactory.newInstance(
    		(ipAddressScopeClass == null) ? (ipAddressScopeClass = classForName("com.seldelor.platform.model.discovery.scope.IpAddressScope")) : ipAddressScopeClass
    		, true);

    scope.setIp(ipAddress.getDotNotation());
    
    return scope;
   } else if (ipSet instanceof IpRangeSet) {
    IpRangeSet ipRangeSet = (IpRangeSet)ipSet;
    
    // IP Range
    IpAddress start = ipRangeSet.getStart();
    IpAddress end = ipRangeSet.getEnd();
    IpRangeScope scope = (IpRangeScope)ModelFactory.newInstance(
    		(ipRangeScopeClass == null) ? (ipRangeScopeClass = classForName("com.seldelor.platform.model.discovery.scope.IpRangeScope")) : ipRangeScopeClass
    		, true);

    scope.setStart(start.getDotNotation());
    scope.setEnd(end.getDotNotation());

    return scope;
    
   } else if (ipSet instanceof IpNetworkSet) {
    IpNetworkSet ipNetworkSet = (IpNetworkSet)ipSet;
    
    // Network
    IpNetwork network = ipNetworkSet.getNetwork();
    IpNetworkScope scope = (IpNetworkScope)ModelFactory.newInstance(
    		(ipNetworkScopeClass == null) ? (ipNetworkScopeClass = classForName("com.seldelor.platform.model.discovery.scope.IpNetworkScope")) : ipNetworkScopeClass
    		, true);

    // A network scope is described by its subnet address and netmask, not by the network's name.
    scope.setIpAddress(network.getSubnetAddress());
    scope.setSubnetMask(network.getNetmask());
    
    return scope;
    
   }
   
   // Unsupported IpSet type
   Object[] params = {ipSet.getClass().getName()};
   throw new MalformedIpSetException(
        PlatformIpLocalizedMessages.getFormattedString(
                                     "PLATFORM.IP.E.19",
                                     params
                                    )
                                   );
   
  } catch (AttributeNotSetException e) {
   // Any AttributeNotSetException raised inside the try is rethrown as MalformedIpSetException
   // carrying only its string form.
   throw new MalformedIpSetException(StringUtils.toString(e));
  }
  
 }
 
 /**
  * Loads the class with the given name
  * @param className The name of the class to be loaded
  * @return The loaded <code>Class</code>
  */
 static Class classForName(final String className) {
  try {
   // A missing class is rethrown as NoClassDefFoundError with the ClassNotFoundException as cause,
   // so callers get an unchecked Error.
   return Class.forName(className);
  } catch (ClassNotFoundException e) {
   throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
  }
 }}
