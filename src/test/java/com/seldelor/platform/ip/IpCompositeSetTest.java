/*
 * Exercises IpCompositeSet with a fixture of one included /24 network and one excluded address
 * inside it. Each test builds the fixture by calling setup() itself, because JUnit only invokes
 * setUp() automatically, and then prints the results rather than asserting them.
 */
package com.seldelor.platform.ip;

import com.seldelor.platform.model.topology.net.IpAddress;
import com.seldelor.platform.model.topology.net.IpNetwork;
import com.seldelor.platform.util.ModelFactory;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test IpSet
 */
public class IpCompositeSetTest extends TestCase {

 /**
  * Composite under test, replaced by each call to setup().
  */
 private IpCompositeSet ic_;
 
 static Class ipCompositeSetTestClass;
 static Class ipAddressClass;
 static Class ipNetworkClass;


 /**
  * @param testName
  */
 public IpCompositeSetTest(String testName) {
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
  // The suite collects every public testXxx method of this class by reflection.
  TestSuite suite = new TestSuite((ipCompositeSetTestClass == null) ? (ipCompositeSetTestClass = classForName("com.seldelor.platform.ip.IpCompositeSetTest")) : ipCompositeSetTestClass);
  return suite;
 }

 
 /**
  * Builds the composite set used by the tests
  */
 protected void setup() {
 
  // dummy data
  ic_ = new IpCompositeSet();
  
  // exclude this
  IpAddress ia = (IpAddress)ModelFactory.newInstance((ipAddressClass == null) ? (ipAddressClass = classForName("com.seldelor.platform.model.topology.net.IpAddress")) : ipAddressClass);
  // The excluded address lies inside the network included below.
  ia.setDotNotation("10.10.10.204");
  IpAddressSet ias = new IpAddressSet(ia);

  // to this
  IpNetwork in = (IpNetwork)ModelFactory.newInstance((ipNetworkClass == null) ? (ipNetworkClass = classForName("com.seldelor.platform.model.topology.net.IpNetwork")) : ipNetworkClass);
  in.setSubnetAddress("10.10.10.0");
  in.setNetmask("255.255.255.0");
  IpNetworkSet ins = new IpNetworkSet(in);
  
  ic_.excludeSet(ias);
  ic_.includeSet(ins);
 }
 
 // -- TESTS FOLLOW --
 
 /**
  * @see com.seldelor.platform.ip.CompositeTargetSet#getIncludes()
  */
 public void testGetIncludes() {
  
  // setup() must run first, otherwise ic_ may still be null and the print below throws
  // NullPointerException.
  setup();
  System.out.println("testGetIncludes :" + ic_.getIncludes());
 }

 /**
  * @see com.seldelor.platform.ip.CompositeTargetSet#getExcludes()
  */
 public void testGetExcludes() {
  
  setup();
  System.out.println("testGetExcludes :" + ic_.getExcludes());
 }
 
 /**
  * @see com.seldelor.platform.ip.IpSet#contains(IpAddress)
  */
 public void testContains() {
  
  setup();
  System.out.println("testContains");

  IpAddress ia1 = (IpAddress)ModelFactory.newInstance((ipAddressClass == null) ? (ipAddressClass = classForName("com.seldelor.platform.model.topology.net.IpAddress")) : ipAddressClass);
  // This address is inside the included network and is also the excluded address.
  ia1.setDotNotation("10.10.10.204");
  
  System.out.println("testContains : " + ia1 + ":" + ic_.contains(ia1));

  IpAddress ia2 = (IpAddress)ModelFactory.newInstance((ipAddressClass == null) ? (ipAddressClass = classForName("com.seldelor.platform.model.topology.net.IpAddress")) : ipAddressClass);
  // This address is inside the included network but not excluded, giving the contrasting case.
  ia2.setDotNotation("10.10.10.200");
  
  System.out.println("testContains : " + ia2 + ":" + ic_.contains(ia2));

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
   // A missing class becomes NoClassDefFoundError with the ClassNotFoundException kept as its
   // cause.
   throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
  }
 }
}
