package com.seldelor.platform.util;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Creates level 1 unit tests for OsCommand.
 */
public class OsCommandL1Test extends TestCase {
    public OsCommandL1Test(String testName) {
	super(testName);
    }
   
    public static void main(String args[]) {
	TestRunner.run( suite());
    }
    
    public static Test suite(){
       TestSuite suite = new TestSuite(OsCommandL1Test.class);
       return suite;
    }
    
    /**
     * Tests running a command and getting the exit value repeatedly.
     * Ensures that threads from execute don't interfere with
     * further executions.
     */
    public void testConsistentExitValue() {
	// 1000 runs check that reader threads from one execution do not disturb the exit value of the
	// next.
	for (int i = 0; i < 1000; ++i) {
	    // Needs /bin/false, which always exits non-zero; the command line runs through /bin/sh -c
	    // on non-Windows systems.
	    OsCommand ls = new OsCommand("/bin/false");
	    try {
		int val = ls.execute();
		assertTrue(val != 0);		
	    } catch (InterruptedException e) {
		fail("Interrupted");
	    }
	}
    }

}
