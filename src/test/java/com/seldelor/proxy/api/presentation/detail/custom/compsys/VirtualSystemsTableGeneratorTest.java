/*
 * Checks that the virtual systems table keeps the row of a guest whose operating systems can not
 * be looked up. The generator is subclassed so that its query for Linux guests returns one
 * prepared guest and its query for operating systems returns null. The test then requires exactly
 * one row carrying the guest's fqdn. The server is started and stopped once around the class
 * through DetailPanelJobsTest.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.topology.sys.linux.LinuxUnitaryComputerSystem;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.proxy.api.presentation.DetailPanelJobsTest;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;

/** The virtual systems table, with its queries answered here; the server only gives it a topology manager. */
public class VirtualSystemsTableGeneratorTest {

    @BeforeClass
    public static void startServer() throws Exception {
        DetailPanelJobsTest.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        DetailPanelJobsTest.stopServer();
    }

    @Test
    public void aGuestWhoseOperatingSystemCanNotBeReadKeepsItsRow() throws Exception {
        Map attributes = new HashMap();
        attributes.put("VMID", "7");
        attributes.put("fqdn", "guest.example.com");
        // The guest is built from an attribute map, so it holds only the VMID and fqdn given; its
        // guid is set afterwards because the map carries none.
        final Object guest = ModelFactory.newInstance(LinuxUnitaryComputerSystem.class, attributes);
        ((LinuxUnitaryComputerSystem) guest).setGuid(new Guid("d6000000000000000000000000000001"));
        VirtualSystemsTableGenerator generator = new VirtualSystemsTableGenerator(new Guid("d6000000000000000000000000000002"), 0,
            null, null) {
            List getVirtualSystems(Class csClass) {
                // Only the Linux class yields the guest and every other class gets an empty list,
                // so one guest reaches the table whichever classes the generator asks for.
                return csClass == LinuxUnitaryComputerSystem.class ? Arrays.asList(guest) : new java.util.ArrayList();
            }

            Collection findOperatingSystems(String guid) {
                // Null, rather than an empty collection, is the case under test.
                return null;
            }
        };
        List rows = generator.getModel().getRows();
        assertEquals(1, rows.size());
        String values = ((DetailTableData) rows.get(0)).getValues().toString();
        // The row's values text is also the failure message, so a failure shows what the row held.
        assertTrue(values, values.contains("guest.example.com"));
    }
}
