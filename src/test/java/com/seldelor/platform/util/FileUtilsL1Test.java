/*
 * Tests FileUtils.findRelativePath on three Unix-style path pairs. It also checks that 100 objects
 * written with writeObjectFile come back from readObjectFile in the same order and equal by value.
 */
package com.seldelor.platform.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;

import java.io.File;
import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test cases for the com.seldelor.platform.util.FileUtils class.
 *
 */
public class FileUtilsL1Test extends TestCase {

    static Class testClass;
    private static final Logger LOG = LogFactory.getLogger(testClass == null ? (testClass = classForName("com.seldelor.platform.util.FileUtilsL1Test")) : testClass);


    public FileUtilsL1Test(String testName) {
        super(testName);
    }


    public static void main(String[] args) {
        TestRunner.run(suite());
    }


    /**
     * @return Test
     */
    public static Test suite() {
        TestSuite suite = new TestSuite(testClass == null ? (testClass = classForName("com.seldelor.platform.util.FileUtilsL1Test")) : testClass);

        return suite;
    }


    /**
     * Test of findRelativePath method, of class com.seldelor.platform.util.FileUtils.
     */
    public void testFindRelativePath() {

        // Test case 1
        String test1 = FileUtils.findRelativePath(new File("/home/devuser/buildcen/deploy/testFile"), new File("/home/devuser/buildcen/deploy2/monitor"));
        LOG.info("Test1: " + test1);
        // Trace: the split paths share the empty root plus home, devuser and buildcen, so i is 4;
        // deploy2 and monitor remain in the directory path and give ../../, and the tail
        // deploy/testFile/ loses its final separator.
        assertEquals("../../deploy/testFile", test1);

        // Test case 2
        String test2 = FileUtils.findRelativePath(new File("/home/devuser/buildcen/deploy/testFile"), new File("/tmp"));
        LOG.info("Test2: " + test2);
        // Only the empty root segment is shared, so the single tmp segment yields one ../ before
        // the whole file path.
        assertEquals("../home/devuser/buildcen/deploy/testFile", test2);

        // Test case 3
        String test3 = FileUtils.findRelativePath(new File("/home/devuser/buildcen/deploy/testFile"), new File("/home/devuser"));
        LOG.info("Test3: " + test3);
        // The directory is a full prefix of the file path, so no ../ is added.
        assertEquals("buildcen/deploy/testFile", test3);
    }

    /**
     * Test of serialization member functions, of class com.seldelor.platform.util.FileUtils.
     */
    public void testObjectSerialization() {
        Object[] objects = new Object[100];

        for (int i = 0; i < objects.length; i++) {
            objects[i] = new TestObject(i);
        }

        // A fixed path under /tmp, so the test needs that directory to be writable.
        File file = new File("/tmp/FileUtilsTest.ser");

        try {
            FileUtils.writeObjectFile(file, objects);
            Object[] read = FileUtils.readObjectFile(file);
            assertEquals(objects.length, read.length);

            for (int i = 0; i < objects.length; i++) {
                // assertEquals goes through TestObject.equals, so this checks each num_ and their
                // order.
                assertEquals(objects[i], read[i]);
            }

        } catch(Exception ex) {
            LOG.error("Fail", ex);
            fail();
        }
    }

    /**
     * Class for testing purposes.
     */
    private static class TestObject implements Serializable {

        public boolean equals(Object other) {
            // Equality compares only num_, and the cast assumes the other object is a TestObject.
            return ((TestObject) other).num_ == num_;
        }

        protected int num_;

        public TestObject(int num) {
            num_ = num;
        }
    }

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     * @param   name  String
     * @return Class
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
