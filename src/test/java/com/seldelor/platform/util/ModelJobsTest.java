/*
 * Tests model objects made and copied by ModelFactory, and the URIs that URIUtils.main prints.
 * newInstance with a class builds an object whose attributes are each set or unset, while
 * newInstance with an object clones it, either fully or down to a given depth. The clone tests use
 * an agent configuration with one nested class path entry, so copying below the top level shows.
 * The last test captures System.out to compare URIUtils' output.
 */
package com.seldelor.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.discovery.agent.AgentConfiguration;
import com.seldelor.platform.model.discovery.agent.ClassPathEntry;
import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.platform.model.topology.net.BindAddress;
import com.seldelor.platform.model.topology.net.CustomBindAddress;
import com.seldelor.platform.model.topology.sys.ComputerSystem;

/** Model objects made and cloned by ModelFactory, and URIUtils' main. */
public class ModelJobsTest {

    /**
     * An agent with a name, a GUID and one nested ClassPathEntry that has its own GUID, so the
     * clone tests can see what happens below the top level.
     */
    private static AgentConfiguration agent() throws Exception {
        AgentConfiguration agent = (AgentConfiguration) ModelFactory.newInstance(AgentConfiguration.class);
        agent.setName("stack");
        agent.setGuid(new Guid("0123456789abcdef0123456789abcdef"));
        ClassPathEntry entry = (ClassPathEntry) ModelFactory.newInstance(ClassPathEntry.class);
        entry.setEntry("scan.jar");
        entry.setGuid(new Guid("00000000000000000000000000000001"));
        agent.setClassPath(new ClassPathEntry[] { entry });
        return agent;
    }

    @Test
    public void gettersReturnWhatWasSetAndThrowForTheRest() throws Exception {
        ComputerSystem cs = (ComputerSystem) ModelFactory.newInstance(ComputerSystem.class);
        cs.setNumCPUs(4);
        // Setting null still counts as set: hasFqdn becomes true and the getter returns null,
        // while a never-set MemorySize makes the getter throw and has answer false.
        cs.setFqdn(null);
        assertEquals(4, cs.getNumCPUs());
        assertTrue(cs.hasFqdn());
        assertEquals(null, cs.getFqdn());
        assertFalse(cs.hasMemorySize());
        try {
            cs.getMemorySize();
            fail();
        } catch (AttributeNotSetException expected) {
        }
        // The introspector maps the made object back to the interface it was made from.
        assertEquals(ComputerSystem.class, InterfaceIntrospector.getModelObjectInterface(cs));
        // Each kind starts with its own default: port 0, path "(none)" and, for Relationship, its
        // interface's full name as the type.
        assertEquals(0, ((BindAddress) ModelFactory.newInstance(CustomBindAddress.class)).getPortNumber());
        assertEquals("(none)", ((BindAddress) ModelFactory.newInstance(BindAddress.class)).getPath());
        assertEquals(Relationship.class.getName(), ((Relationship) ModelFactory.newInstance(Relationship.class)).getType());
    }

    @Test
    public void deepAndDepthLimitedClones() throws Exception {
        AgentConfiguration agent = agent();
        // With no depth given, nested objects are copied as new objects carrying the same values.
        AgentConfiguration deep = (AgentConfiguration) ModelFactory.newInstance(agent);
        assertNotSame(agent.getClassPath()[0], deep.getClassPath()[0]);
        assertEquals("scan.jar", deep.getClassPath()[0].getEntry());
        // Depth 1 copies the agent's own attributes.
        AgentConfiguration shallow = (AgentConfiguration) ModelFactory.newInstance(agent, 1);
        assertEquals("stack", shallow.getName());
        // below the depth only the guid is copied
        assertEquals(agent.getClassPath()[0].getGuid(), shallow.getClassPath()[0].getGuid());
        assertFalse(shallow.getClassPath()[0].hasEntry());
        // an object reached twice is cloned once
        agent.setClassPath(new ClassPathEntry[] { agent.getClassPath()[0], agent.getClassPath()[0] });
        AgentConfiguration twice = (AgentConfiguration) ModelFactory.newInstance(agent);
        // Both slots hold the one clone, so the copy keeps the original's shared references
        // instead of duplicating them.
        assertSame(twice.getClassPath()[0], twice.getClassPath()[1]);
    }

    @Test
    public void uriUtilsPrintsItsUris() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The buffer with autoflush replaces System.out while main runs, and the finally block
        // puts the real stream back even if main throws.
        System.setOut(new PrintStream(out, true));
        try {
            URIUtils.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // Carriage returns are removed so the comparison also holds where println ends lines with
        // \r\n.
        assertEquals("file://localhost/foobar/test.txt\nfile://localhost//c:/foobar/test.txt\n"
            + "file://localhost///host/c$/foobar/test.txt\ncollation://topology.sys.OperatingSystem/10.10.10.12/SunOS/packagesInstalledRawData\n",
            out.toString().replace("\r", ""));
    }
}
