package com.seldelor.platform.ip;

import com.seldelor.platform.model.topology.net.IpAddress;
import com.seldelor.platform.model.topology.net.IpInterface;
import com.seldelor.platform.model.topology.net.IpNetwork;
import com.seldelor.platform.model.topology.net.IpRoute;
import com.seldelor.platform.model.topology.net.L2Interface;
import com.seldelor.platform.util.ModelFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Create IP objects from simple types
 *  
 */
public class IpFactory {

	 static Class ipAddressClass;
	 static Class ipInterfaceClass;
	 static Class ipNetworkClass;
	 static Class ipRouteClass;


 

 /**
  * Create an IP address obj from a dot notation
  * @param target dot notation or dns name
  * @return an <code>IpAddress</code>
  */
 public static IpAddress newAddress(String target) {
  
  IpAddress addr = (IpAddress)ModelFactory.newInstance((ipAddressClass == null) ? (ipAddressClass = classForName("com.seldelor.platform.model.topology.net.IpAddress")) : ipAddressClass);
  
  // Anything that is not a literal IP goes through a DNS lookup, which can block.
  if (IpUtils.validateIp(target))
   addr.setDotNotation(target);
  else {
   // check for dns
   try {
    InetAddress inet = InetAddress.getByName(target);
    // getHostAddress gives the textual form of the resolved address.
    addr.setDotNotation(inet.getHostAddress());
   } catch (UnknownHostException ex) {
    // no action
   }
  }
  
  // If the lookup failed, the address comes back with no dot notation set instead of an exception.
  return addr;
 }
 
 /**
  * Create an IP interface obj from dot & mask combination
  * @param dotnotation IP address of the interface
  * @param netmask netmask of the interface
  * @return an <code>IpInterface</code>
  */
 public static IpInterface newInterface(String dotnotation, String netmask) {
  
  IpInterface intf = (IpInterface)ModelFactory.newInstance((ipInterfaceClass == null) ? (ipInterfaceClass = classForName("com.seldelor.platform.model.topology.net.IpInterface")) : ipInterfaceClass);
  
  intf.setIpAddress(newAddress(dotnotation));
  
  // The network is attached only when this check passes; otherwise the interface carries just its
  // address.
  if (IpUtils.validateIp(dotnotation, false))
   intf.setIpNetwork(newNetwork(dotnotation, netmask));
  
  return intf;
 }

 /**
  * Create an IP network obj from dot & mask combination
  * @param dotnotation IP address of the network
  * @param netmask netmask of the network
  * @return an <code>IpNetwork</code>
  */
 public static IpNetwork newNetwork(String dotnotation, String netmask) {
  
  IpNetwork net = (IpNetwork)ModelFactory.newInstance((ipNetworkClass == null) ? (ipNetworkClass = classForName("com.seldelor.platform.model.topology.net.IpNetwork")) : ipNetworkClass);

  // force the calculated network address
  String subnet = IpUtils.calcNetworkAddress(dotnotation, netmask);
  
  // Name and subnet both use the computed network address, so a host address with the same mask
  // yields the same network as the base address.
  net.setName(IpUtils.classlessNotation(subnet, netmask));
  net.setSubnetAddress(subnet);
  net.setNetmask(netmask);
  
  return net;
  
 }

 /**
  * Create an IP route obj from simple types
  * @param dest dotnotation
  * @param mask dotnotation
  * @param nextHop dotnotation
  * @param proto an int representing a supported protocol
  * @param inter <code>L2Interface</code>
  */
 public static IpRoute newRoute(String dest, String mask, String nextHop, int proto, L2Interface inter) {
  
  // Builds the route as in the four-argument form, then attaches the interface.
  IpRoute route = newRoute(dest, mask, nextHop, proto);
  route.setInterface(inter); 

  return route;
 }

 /**
  * Create an IP route obj from simple types
  * @param dest dotnotation
  * @param mask dotnotation
  * @param nextHop dotnotation
  * @param proto an int representing a supported protocol
  */
 public static IpRoute newRoute(String dest, String mask, String nextHop, int proto) {
  
  IpRoute route = (IpRoute)ModelFactory.newInstance((ipRouteClass == null) ? (ipRouteClass = classForName("com.seldelor.platform.model.topology.net.IpRoute")) : ipRouteClass);

  route.setDestination(newAddress(dest));
  // The mask goes through newAddress as well, so a mask that is neither an IP nor a resolvable
  // name is left unset.
  route.setMask(newAddress(mask));
  route.setProtocol(proto);
  route.setNextHop(newAddress(nextHop));
  
 
  return route;
  
 }
 
 /**
  * Loads the class with the given name
  * @param className The name of the class to be loaded
  * @return The loaded <code>Class</code>
  */
 static Class classForName(final String className) {
  try {
   return Class.forName(className);
  } catch (ClassNotFoundException e) {
   throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
  }
 }
}
