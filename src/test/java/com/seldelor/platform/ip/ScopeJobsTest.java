/*
 * Tests discovery scopes from text to address sets and back. ScopeFactory parses comma-separated
 * specs of single addresses, ranges written a-b, networks written address/mask and parenthesized
 * exclusions, and a spec may also name a stored scope. ScopeToIpSet and IpSetToScope convert
 * between scopes and IpCompositeSet, whose contains answers membership. ScopeMap stores named
 * scopes under the home directory set once for the whole class, and ScopedProps finds them by
 * name. IpFactory builds addresses, networks, interfaces and routes from dotted strings.
 */
package com.seldelor.platform.ip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.seldelor.platform.model.discovery.scope.IpAddressScope;
import com.seldelor.platform.model.discovery.scope.IpNetworkScope;
import com.seldelor.platform.model.discovery.scope.IpRangeScope;
import com.seldelor.platform.model.discovery.scope.Scope;
import com.seldelor.platform.model.discovery.scope.ScopeElement;
import com.seldelor.platform.model.topology.net.IpAddress;
import com.seldelor.platform.model.topology.net.IpInterface;
import com.seldelor.platform.model.topology.net.IpRoute;

/** Discovery scopes: parsing, IP sets, the named-scope store and the IP factory. */
public class ScopeJobsTest {

    /**
     * Shared by every test in the class, so the scopes one test stores stay visible to the others.
     */
    @ClassRule
    public static TemporaryFolder home = new TemporaryFolder();

    @BeforeClass
    public static void temporaryHome() {
        new File(home.getRoot(), "etc").mkdirs();
        // The home property is set before any test runs, pointing scope storage at the temporary
        // folder with its etc directory.
        System.setProperty("com.seldelor.home", home.getRoot().getPath());
    }

    private static IpAddress ip(String dot) {
        return IpFactory.newAddress(dot);
    }

    @Test
    public void specsBecomeScopeElements() throws Exception {
        // Five comma pieces become three elements: both parenthesized addresses attach as excludes
        // to the network before them, so e[2].getExcludes()[1] is 10.0.2.8.
        ScopeElement[] e = ScopeFactory.create("lab", "10.0.0.1, 10.0.1.1-10.0.1.9, 10.0.2.0/255.255.255.0, (10.0.2.7), (10.0.2.8)").getElements();
        assertEquals(3, e.length);
        assertEquals("10.0.0.1", ((IpAddressScope) e[0]).getIp());
        assertEquals("10.0.1.9", ((IpRangeScope) e[1]).getEnd());
        assertEquals("255.255.255.0", ((IpNetworkScope) e[2]).getSubnetMask());
        assertEquals("10.0.2.8", ((IpAddressScope) e[2].getExcludes()[1]).getIp());
        // Each is refused: an address with three octets, a mask whose one-bits are not contiguous,
        // an empty mask, a range without an end and an unclosed parenthesis.
        for (String bad : new String[] { "10.0.0", "10.0.0.0/255.0.255.0", "10.0.0.0/", "10.0.0.1-", "10.0.0.1 (10.0.0.2" }) {
            try {
                ScopeFactory.create("bad", bad);
                fail(bad);
            } catch (ScopeSyntaxException expected) {
            }
        }
    }

    @Test
    public void ipSetsAnswerMembershipAndConvertBack() throws Exception {
        Scope scope = ScopeFactory.create("lab", "10.0.2.0/255.255.255.0,(10.0.2.7),10.0.1.1-10.0.1.9");
        IpCompositeSet set = ScopeToIpSet.convert(scope);
        assertTrue(set.contains(ip("10.0.2.6")));
        assertTrue(set.contains(ip("10.0.1.9")));
        assertFalse(set.contains(ip("10.0.2.7")));
        assertFalse(set.contains(ip("10.0.3.1")));
        // Round trips through a scope and through the set's text form must both give an equal set
        // back.
        assertEquals(set, ScopeToIpSet.convert(IpSetToScope.convert("lab", set)));
        assertEquals(set, ScopeToIpSet.convert(ScopeFactory.create("copy", set.toString())));
    }

    @Test
    public void storedScopesAreReadBackAndFoundByName() throws Exception {
        Scope lab = ScopeFactory.create("lab", "10.0.2.0/255.255.255.0,(10.0.2.7)");
        Scope office = ScopeFactory.create("office", "192.168.5.1-192.168.5.20");
        ScopeMap.writeScopes(new Scope[] { lab, office });
        Scope[] read = ScopeMap.readScopes();
        assertEquals(2, read.length);
        Scope readLab = ScopedProps.getScopeByName("lab");
        assertEquals(ScopeToIpSet.convert(lab), ScopeToIpSet.convert(readLab));
        // A spec that is only a stored scope's name expands to that stored scope's addresses.
        assertEquals(ScopeToIpSet.convert(office), ScopeToIpSet.convert(ScopeFactory.create("x", "office")));
        // a spec naming a stored scope and adding an exclusion leaves the stored scope as it was
        IpCompositeSet officeSet = ScopeToIpSet.convert(ScopedProps.getScopeByName("office"));
        assertFalse(ScopeToIpSet.convert(ScopeFactory.create("mix", "office,(192.168.5.2)")).contains(ip("192.168.5.2")));
        assertEquals(officeSet, ScopeToIpSet.convert(ScopedProps.getScopeByName("office")));
    }

    @Test
    public void overlapLooksAtEveryAddressAgainstTheExcludes() throws Exception {
        Scope net = ScopeFactory.create("a", "10.0.2.0/255.255.255.0");
        assertTrue(ScopeFactory.checkScopeOverlap(net, ScopeFactory.create("b", "10.0.2.5-10.0.2.9")));
        assertFalse(ScopeFactory.checkScopeOverlap(net, ScopeFactory.create("c", "10.0.3.5-10.0.3.9")));
        // every address of the range is excluded
        assertFalse(ScopeFactory.checkScopeOverlap(net, ScopeFactory.create("d", "10.0.2.5-10.0.2.6,(10.0.2.5-10.0.2.6)")));
    }

    @Test
    public void ipFactoryBuildsFromLiterals() throws Exception {
        assertEquals("10.0.2.0", IpFactory.newNetwork("10.0.2.77", "255.255.255.0").getSubnetAddress());
        assertEquals("10.0.2.0/24", IpFactory.newNetwork("10.0.2.77", "255.255.255.0").getName());
        IpInterface intf = IpFactory.newInterface("10.0.2.77", "255.255.255.0");
        assertEquals("10.0.2.77", intf.getIpAddress().getDotNotation());
        assertEquals("255.255.255.0", intf.getIpNetwork().getNetmask());
        IpRoute route = IpFactory.newRoute("0.0.0.0", "0.0.0.0", "10.0.2.1", 1);
        assertEquals("10.0.2.1", route.getNextHop().getDotNotation());
        assertEquals(1, route.getProtocol());
    }
}
