package com.seldelor.platform.ip;

import com.seldelor.platform.model.topology.net.IpAddress;
import com.seldelor.platform.util.ModelFactory;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test IpSet of single IP address
 */
public class IpAddressSetTest extends TestCase {

 static Class ipAddressSetTestClass;
 static Class ipAddressClass;


 /**
  * @param testName
  */
 public IpAddressSetTest(String testName) {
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
  // The class is looked up by name on first use and cached in the static field after that.
  TestSuite suite = new TestSuite((ipAddressSetTestClass == null) ? (ipAddressSetTestClass = classForName("com.seldelor.platform.ip.IpAddressSetTest")) : ipAddressSetTestClass);
  return suite;
 }

 // -- TESTS FOLLOW --

 /**
  * Test contains
  */
 public void testContains() {

  System.out.println("testContains");

  // setup
  IpAddress ia = (IpAddress)ModelFactory.newInstance((ipAddressClass == null) ? (ipAddressClass = classForName("com.seldelor.platform.model.topology.net.IpAddress")) : ipAddressClass);
  ia.setDotNotation("10.10.10.204");
  IpAddressSet ias = new IpAddressSet(ia);

  // The result is printed, not asserted, so this test passes whatever contains returns.
  System.out.println("testContains : " + ia + ":" + ias.contains(ia));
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
   // Turns the checked exception into an unchecked error that keeps the cause, so callers need no
   // try block.
   throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
  }
 }
}
