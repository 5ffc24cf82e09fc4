/*
 * Exercises ModelFactory through model objects it creates: timing of reads of an unset attribute,
 * copying an object, building one from an attribute map, and self-equality. Each test builds its
 * objects with ModelFactory.newInstance, then reads values back through typed getters or the
 * attribute map. Failures surface as assertion errors or as fail() after an
 * AttributeNotSetException or other exception is logged.
 */
package com.seldelor.platform.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.discovery.agent.AgentConfiguration;
import com.seldelor.platform.model.discovery.agent.ClassPathEntry;
import com.seldelor.platform.model.topology.net.L2Interface;
import com.seldelor.platform.model.topology.sys.ComputerSystem;

import java.util.HashMap;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Creates unit tests for ModelFactory.
 */
public class ModelFactoryL1Test extends TestCase {

    public ModelFactoryL1Test(String testName) {
        super(testName);
    }

    public static void main(String args[]) {
        TestRunner.run( suite());
    }

    public static Test suite(){
        TestSuite suite = new TestSuite(ModelFactoryL1Test.class);
        return suite;
    }

    /**
     * Tests getting a non-existent attribute repeatedly.
     */
    public void testReadPerf() {
        L2Interface intf = (L2Interface)ModelFactory.newInstance(L2Interface.class);
        // Encapsulation is never set on this interface, so every call in the first loop throws
        // AttributeNotSetException and the loop measures the cost of that exception.
        long t0 = System.currentTimeMillis();
        for (int i = 0; i < 100000; i++) {
            try {
                intf.getEncapsulation();
            }
            catch (AttributeNotSetException ex) {
            }
        }
        long t1 = System.currentTimeMillis();
        for (int i = 0; i < 100000; i++) {
            try {
                // The has-check is false while the attribute is unset, so the getter is never
                // reached and this loop measures the check alone.
                if (intf.hasEncapsulation()) {
                    intf.getEncapsulation();
                }
            }
            catch (AttributeNotSetException ex) {
            }
        }
        long t2 = System.currentTimeMillis();
        // The two times are only logged; no assertion compares them, so the test passes however
        // slow either loop is.
        LOG.info("Time with exceptions = " + (t1 - t0));
        LOG.info("Time without exceptions = " + (t2 - t1));
    }

    /**
     * Tests cloning.
     */
    public void testClone() {
        AgentConfiguration obj = (AgentConfiguration)ModelFactory.newInstance(AgentConfiguration.class);
        obj.setName("testname");
        obj.setFamilyName("testfamily");
        obj.setEnabled(true);
        ClassPathEntry entry = (ClassPathEntry)ModelFactory.newInstance(ClassPathEntry.class);
        entry.setEntry("bobo.jar");
        obj.setClassPath(new ClassPathEntry[] {
                         entry
        });
        // now clone it
        AgentConfiguration clone = (AgentConfiguration)ModelFactory.newInstance(obj);

        try {
            assertEquals("testname", clone.getName());
            assertEquals("testfamily", clone.getFamilyName());
            assertTrue("hasEnabled", clone.hasEnabled());
            // Seed class name was never set on the original, so the copy must report it absent as
            // well.
            assertTrue("hasSeedClassName", ! clone.hasSeedClassName());
            // Make sure we have a deep clone
            assertTrue(obj.getClassPath() != clone.getClassPath());
            // With the array references already shown to differ, this checks the copied entry
            // still carries the value from the original.
            assertEquals("bobo.jar", clone.getClassPath()[0].getEntry());
        } catch (AttributeNotSetException e) {
            LOG.error(e);
            fail();
        }
    }

    /**
     * Tests creating from a preset Map.
     */
    public void testPresetMap() {
        ComputerSystem cs;
        try {
            Map attrMap = new HashMap(13);
            // The value is a Long, and assertEquals compares with equals, so an Integer 10 stored
            // here would not match the Long expected below.
            attrMap.put("numCPUs", new Long(10));
            attrMap.put("guid", "1234");

            cs = (ComputerSystem)ModelFactory.newInstance(ComputerSystem.class, attrMap);

            // Values are read through getAllAttributes, so this checks that the preset map's
            // entries are stored under the same keys.
            assertEquals("numCPUs", new Long(10), cs.getAllAttributes().get("numCPUs"));
            assertEquals("guid", "1234", cs.getAllAttributes().get("guid"));
        } catch (Exception e) {
            LOG.error(e);
            fail();
        }
    }

    /**
     * Tests that an object equals itself.
     */
    public void testEquals() {
        ComputerSystem sys = (ComputerSystem)ModelFactory.newInstance(ComputerSystem.class);

        // Only reflexive equality is checked; no second instance is compared.
        assertTrue(sys.equals(sys));
    }

    /** Logger */
    private static final Logger LOG = LogFactory.getLogger(ModelFactoryL1Test.class);

}
