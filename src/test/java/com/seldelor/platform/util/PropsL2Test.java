/*
 * JUnit 3 checks of Props: one test requires a home and a build number, the other reads two
 * encrypted password properties, writes values with setEncryptedProp and expects getEncryptedProp
 * to return them. main runs the suite from suite() in the text runner.
 */
package com.seldelor.platform.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;

import java.io.IOException;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class PropsL2Test extends TestCase {

	/** our logger */
	private static final Logger LOG = LogFactory.getLogger(PropsL2Test.class);

	/**
	 * constructor
	 * @param testName a <code>String</code> naming the test
	 */
	public PropsL2Test(String testName) {
		super(testName);
	}

	/**
	 * application entry point
	 * @param args command line arguments
	 */
	public static void main(String[] args) {
		junit.textui.TestRunner.run(suite());
	}

	/**
	 * build the test suite
	 * @return the test suite
	 */
	public static Test suite() {
		// Building from the class collects every public void method whose name starts with test.
		TestSuite suite = new TestSuite(PropsL2Test.class);

		return suite;
	}

	/**
	 * test stuff
	 */
	public void testProps() {
		assertNotNull("home", Props.getHome());
		assertTrue("build number", Props.getBuildNumber() != null);
	}

	/**
	 * test stuff
	 */
	public void testEncryption() {
		LOG.info("db.password set:" + (Props.getDbPassword() != null));
		String par = Props.getEncryptedProp("com.seldelor.db.password");
		// A property that is unset passes, as does the one listed value; anything else fails.
		assertTrue(par == null || par.equals("build"));
		par = Props.getEncryptedProp("com.seldelor.db.archive.password");
		assertTrue(par == null || par.equals("carchive"));
		try {
			// An IOException from the write fails the test instead of propagating.
			Props.setEncryptedProp("com.seldelor.db.password", "foobar");
		}
		catch (IOException ex) {
			ex.printStackTrace();
			fail("set failed: " + ex);
		}

		LOG.info("db.password set:" + (Props.getEncryptedProp("com.seldelor.db.password") != null));

		// Reading right after the write must give back the plain value, so the setter and getter
		// must agree.
		assertEquals("foobar", Props.getEncryptedProp("com.seldelor.db.password"));
		try {
			// The value written is the same one the earlier read accepted.
			Props.setEncryptedProp("com.seldelor.db.archive.password", "carchive");
		}
		catch (IOException ex) {
			ex.printStackTrace();
			fail("set failed: " + ex);
		}

		LOG.info("db.password set:" + (Props.getEncryptedProp("com.seldelor.db.archive.password") != null));

		assertEquals("carchive", Props.getEncryptedProp("com.seldelor.db.archive.password"));
	}


}
