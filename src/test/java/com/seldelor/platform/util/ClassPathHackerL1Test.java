/*
 * Checks that a class from jargs.jar in the lib directory under the Props home cannot be loaded at
 * first, and can be loaded after ClassPathHacker.addFile adds that jar. The test assumes the jar
 * is absent from the starting class path.
 */
package com.seldelor.platform.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;

import java.io.IOException;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ClassPathHackerL1Test extends TestCase {

    static Class testClass;
    private static final Logger LOG = LogFactory.getLogger(testClass == null ? (testClass = classForName("com.seldelor.platform.util.ClassPathHackerL1Test")) : testClass);

    public ClassPathHackerL1Test(String testName) {
        super(testName);
    }

    public static void main(String[] args) {
        TestRunner.run(suite());
    }

    /**
     * @return Test
     */
    public static Test suite() {
        TestSuite suite = new TestSuite(testClass == null ? (testClass = classForName("com.seldelor.platform.util.ClassPathHackerL1Test")) : testClass);

        return suite;
    }

    /**
     * Test of addFile method, of class com.seldelor.platform.util.ClassPathHacker.
     */
    public void testAddJar() {
        String testClass = "jargs.gnu.CmdLineParser"; //Random class in jargs.jar
        String testJar = Props.getHome() + "/lib/jargs.jar";

        try {
            Class.forName(testClass);
            // fail throws an AssertionFailedError, an Error rather than an Exception, so it
            // escapes the catch below and the test fails.
            fail(testClass + " is already loaded");
        } catch (Exception ex) {
            // first load should fail
            try {
            ClassPathHacker.addFile(testJar);
            // Reaching the end of this block without an exception is the pass condition; an
            // IOException from addFile and any other loading failure are reported separately.
            Class.forName(testClass);
            } catch (IOException e) {
                fail("Class path hack threw an IOException");
        } catch (Exception e) {
            e.printStackTrace();
            fail("Classpath hack failed");
        }
    }
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
