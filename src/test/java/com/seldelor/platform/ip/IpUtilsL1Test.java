/*
 * Asserts the behaviour of the static IpUtils helpers, plus IpFactory.newNetwork, on valid and
 * malformed input: address and netmask validation, FQDN syntax, network size, range formatting,
 * host enumeration and classful netmasks. Each test calls the helpers directly and needs no
 * fixture, so setUp() does nothing.
 */
package com.seldelor.platform.ip;

import com.seldelor.platform.model.topology.net.IpNetwork;

import java.util.ArrayList;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Level 1 Test IpUtils
 * <br>
 * Goal is to break the system
 *  
 */
public class IpUtilsL1Test extends TestCase {

 static Class ipUtilsL1TestClass;

 /**
  * @param testName
  */
 public IpUtilsL1Test(String testName) {
  super(testName);
 }

 /**
  *  Run the tests
  * @param args <code>String[]</code>
  */
 public static void main(String[] args) {
  TestRunner.run(suite());
 }

 /**
  * Construct the test suite
  */
 public static Test suite() {
  TestSuite suite = new TestSuite((ipUtilsL1TestClass == null) ? (ipUtilsL1TestClass = classForName("com.seldelor.platform.ip.IpUtilsL1Test")) : ipUtilsL1TestClass);
  return suite;
 }

 
 /**
  * 
  * @see junit.framework.TestCase#setUp()
  */
 protected void setUp() {
 
 }
 
 /**
  * @see com.seldelor.platform.ip.IpUtils#validateIp(String)
  * @see com.seldelor.platform.ip.IpUtils#validateIp(String, String, String)
  */
 public void testValidateIp() {
  
  assertTrue("Address on network", IpUtils.validateIp("10.10.10.33", "10.10.10.0", "255.255.255.0"));
  assertTrue("Address not on network", ! IpUtils.validateIp("10.10.11.20", "10.10.10.0", "255.255.255.0"));
  assertTrue("Broadcast address invalid 1", ! IpUtils.validateIp("10.10.10.0", "10.10.10.0", "255.255.255.0"));
  assertTrue("Broadcast address invalid 2", ! IpUtils.validateIp("10.10.10.255", "10.10.10.0", "255.255.255.0"));
  assertTrue("Broadcast address invalid 3", ! IpUtils.validateIp("0.0.0.0", "10.10.10.0", "255.255.255.0"));
  assertTrue("Broadcast address invalid 4", ! IpUtils.validateIp("255.255.255.255", "10.10.10.0", "255.255.255.0"));
  assertTrue("Valid IP", IpUtils.validateIp("10.10.10.14"));
 }
 
 /**
  * @see com.seldelor.platform.ip.IpUtils#validateNetmask(String)
  */
 public void testValidateNetmask() {

  assertTrue("Valid netmask", IpUtils.validateNetmask("255.255.255.248"));
  assertTrue("Invalid netmask", ! IpUtils.validateNetmask("255.255.255.8"));
  assertTrue("Invalid netmask", ! IpUtils.validateNetmask("255.0.255.0"));
 }
 
 /**
  * 
  * @see com.seldelor.platform.ip.IpUtils#validateFqdn(String)
  */
 public void testValidateFqdn() {
  // A dotted quad is not an FQDN; a label must not start with a digit, contain characters other
  // than letters, digits and hyphens, end in a hyphen or be empty, while mixed case is accepted.
  assertTrue("IP address is not FQDN", ! IpUtils.validateFqdn("10.10.10.14"));
  assertTrue("Valid FQDN", IpUtils.validateFqdn("alpha-host.bOBo.a345.domain-99.com"));
  assertTrue("Subdomain starting with digit", ! IpUtils.validateFqdn("alpha.456h.bobo.edu"));
  assertTrue("Subdomain with invalid char", ! IpUtils.validateFqdn("alpha.gam_ma.bobo"));
  assertTrue("Subdomain with garbage", ! IpUtils.validateFqdn("panacea (10.10.10.14)"));
  assertTrue("Subdomain ending in -", ! IpUtils.validateFqdn("myhost-.bobo.zozo.bla"));
  assertTrue("Empty subdomain", ! IpUtils.validateFqdn("bobo..my.host"));
 }


 /**
  * @see com.seldelor.platform.ip.IpUtils#calcNetworkSize(String)
  */
 public void testCalc() {
  // Size is two to the number of zero bits: 8 zero bits give 256, 7 give 128.
  assertEquals("/24 netmask", IpUtils.calcNetworkSize("255.255.255.0"), 256);
  assertEquals("/25 netmask", IpUtils.calcNetworkSize("255.255.255.128"), 128);
 }

 /**
  * @see com.seldelor.platform.ip.IpUtils#rangeToString(String, String)
  */
 public void testRangeToString() {

  String range = IpUtils.rangeToString("10.10.1.10", "10.10.3.10");
  assertEquals("10.10.1-3.10", range);
  
  range = IpUtils.rangeToString("10.10.1.0", "10.10.5.10");
  assertEquals("10.10.1-5.0-10", range);
  
  range = IpUtils.rangeToString("10.10.1.1", "10.20.3.10");
  assertEquals("10.10-20.1-3.1-10", range);
  
  range = IpUtils.rangeToString("10.10.1.0", "10.10.3.255");
  assertEquals("10.10.1-3.0-255", range);
  
  // invalid
  range = IpUtils.rangeToString("10.10.1.r", "10.10.3.255");
  // A non-numeric octet makes rangeToString return null instead of throwing.
  assertEquals(null, range);
 }
 
 /**
  * @see com.seldelor.platform.ip.IpUtils#networkToList(IpNetwork)
  */
 public void testNetworkToList() {
  
  // networkToList leaves out the network and broadcast addresses: a /25 holds 128 addresses,
  // giving 126; a /26 gives 64 minus 2, and a /24 gives 254.
  IpNetwork net = IpFactory.newNetwork("10.10.10.0", "255.255.255.128");
  ArrayList list = IpUtils.networkToList(net);
  assertEquals(126, list.size());

  net = IpFactory.newNetwork("10.10.10.0", "255.255.255.192");
  list = IpUtils.networkToList(net);
  assertEquals(62, list.size());
  
  net = IpFactory.newNetwork("10.10.10.0", "255.255.255.0");
  list = IpUtils.networkToList(net);
  assertEquals(254, list.size());

 }
 
 /**
  * @see com.seldelor.platform.ip.IpUtils#getClassNetmask(String)
  */
 public void testClassNetMask() {
  
  // The mask follows the first octet's address class: 10 is class A, 149 class B, 200 class C, and
  // 224 gets the host mask 255.255.255.255.
  String maskA = IpUtils.getClassNetmask("10.10.10.10");
  assertEquals("255.0.0.0", maskA);
  
  String maskB = IpUtils.getClassNetmask("149.23.33.33");
  assertEquals("255.255.0.0", maskB);
  
  String maskC = IpUtils.getClassNetmask("200.22.22.22");
  assertEquals("255.255.255.0", maskC);
  
  String maskE = IpUtils.getClassNetmask("224.0.0.1");
  assertEquals("255.255.255.255", maskE);
  
  // A string that is not an address must throw IllegalArgumentException; returning normally
  // reaches fail().
  try {
   IpUtils.getClassNetmask("dsjhfskdjfhkjsdh");
   fail();
  } catch (IllegalArgumentException e) {
   // ok
  }
 }


 /**
  * Loads the class with the given name
  * @param className The name of the class to be loaded
  * @return The loaded <code>Class</code>
  */
 static Class classForName(final String className) {
  try {
   // Failure to load becomes NoClassDefFoundError with the original exception attached as cause.
   return Class.forName(className);
  } catch (ClassNotFoundException e) {
   throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
  }
 }}
