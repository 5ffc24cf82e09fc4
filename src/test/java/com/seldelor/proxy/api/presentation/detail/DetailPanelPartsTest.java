/*
 * Tests parts of the detail panels without a server, against the shipped screen layouts loaded
 * once for the class. They cover how a class finds its layout, how type names are chosen, how list
 * cells are rendered, how self-dependencies are filtered and how port names sort.
 */
package com.seldelor.proxy.api.presentation.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.topology.app.AppServer;
import com.seldelor.platform.model.topology.app.AppServerCluster;
import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.platform.model.topology.sys.linux.LinuxUnitaryComputerSystem;
import com.seldelor.platform.model.topology.sys.zOS.ZOS;
import com.seldelor.proxy.api.presentation.common.Tab;
import com.seldelor.proxy.api.presentation.detail.custom.compsys.PortComparator;
import com.seldelor.proxy.api.presentation.detail.data.Layout;
import com.seldelor.proxy.api.presentation.detail.generator.ListPopupGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TypeGenerator;
import com.seldelor.proxy.api.presentation.detail.xml.ScreenLayoutParser;
import com.seldelor.proxy.common.ApplicationComponent;
import com.seldelor.proxy.common.DependencyBean;
import com.seldelor.proxy.common.ModelObjectLite;

/** The parts the detail panels are built from, with the shipped screen layouts. */
public class DetailPanelPartsTest {

    /**
     * Parses the layouts from the resource found beside ScreenLayoutParser; getInstance in the
     * tests below needs it done first.
     */
    @BeforeClass
    public static void loadLayouts() throws Exception {
        ScreenLayoutParser.initWithResource("ScreenLayout.xml", ScreenLayoutParser.class);
    }

    /**
     * A lightweight object carrying only a class name, guid and display name, with an empty
     * attribute map.
     */
    private static ModelObjectLite lite(Class c, String guid, String name) throws Exception {
        return new ModelObjectLite(name, c.getName(), new java.util.HashMap(), new Guid(guid), null, null, null, -1);
    }

    @Test
    public void aClassWithoutALayoutOfItsOwnGetsThatOfItsModelInterface() {
        // LinuxUnitaryComputerSystem has no layout of its own, and the layout returned carries the
        // ComputerSystem name.
        Layout layout = ScreenLayoutParser.getInstance().getLayout(LinuxUnitaryComputerSystem.class.getName());
        assertEquals(ComputerSystem.class.getName(), layout.getName());
        List<String> tabs = new ArrayList<>();
        for (Iterator it = layout.getTabList().iterator(); it.hasNext();) {
            tabs.add(((Tab) it.next()).getName());
        }
        assertEquals(Arrays.asList("General", "Network", "Storage"), tabs);
        // The virtual systems flag comes with the inherited layout, though it is not one of its
        // tabs.
        assertTrue(layout.isHasVirtualSystems());
    }

    @Test
    public void typesAreNamedByTheirLayoutUnlessTheSubtypeNamesThem() throws Exception {
        // A null or empty subtype falls back to the layout's name, while a non-empty one such as
        // Router is used as it is.
        assertEquals("z/OS", TypeGenerator.getTypeString(ZOS.class.getName(), null));
        assertEquals("Computer System", TypeGenerator.getTypeString(LinuxUnitaryComputerSystem.class.getName(), ""));
        assertEquals("Router", TypeGenerator.getTypeString(ComputerSystem.class.getName(), "Router"));
        assertEquals("z/OS", new TypeGenerator(lite(ZOS.class, "d7000000000000000000000000000001", null)).toString());
    }

    @Test
    public void cellsShowTheirObjectsNames() throws Exception {
        ListPopupGenerator list = new ListPopupGenerator(Arrays.asList(lite(AppServer.class, "d7000000000000000000000000000002", "a"),
            lite(AppServer.class, "d7000000000000000000000000000003", "b")), 0);
        // Each name is followed by a comma, so two objects give "a,b," and the data array holds
        // three entries.
        assertEquals("a,b,", list.toString());
        assertEquals(3, list.getData().length);
        assertEquals(0, new ListPopupGenerator(new ArrayList(), 0).getData().length);
    }

    @Test
    public void dependenciesBetweenSelectedComponentsAreDroppedAndHostsAndClustersKnown() throws Exception {
        ModelObjectLite a = lite(AppServer.class, "d7000000000000000000000000000004", "a");
        ModelObjectLite b = lite(AppServer.class, "d7000000000000000000000000000005", "b");
        ModelObjectLite c = lite(AppServer.class, "d7000000000000000000000000000006", "c");
        DependencyBean outside = new DependencyBean(a, c);
        List dependencies = new ArrayList(Arrays.asList(new DependencyBean(a, b), outside));
        // Removes in place each dependency whose two ends are both selected components; a to b
        // goes, while a to c stays because c was not selected.
        BaseHelper.filterSelfDependencies(Arrays.asList(new ApplicationComponent(a.getGuid()), new ApplicationComponent(b.getGuid())),
            dependencies);
        assertEquals(Collections.singletonList(outside), dependencies);
        assertTrue(BaseHelper.isHost(lite(LinuxUnitaryComputerSystem.class, "d7000000000000000000000000000007", "h")));
        assertFalse(BaseHelper.isHost(a));
        assertTrue(BaseHelper.isCluster(lite(AppServerCluster.class, "d7000000000000000000000000000008", "cl")));
        assertFalse(BaseHelper.isCluster(a));
    }

    @Test
    public void portNamesSortByTheirNumbers() {
        List<String> ports = new ArrayList<>(Arrays.asList("1/10", "2/1", "1/9"));
        // Compares the number parts of each name, so "1/9" comes before "1/10", which plain string
        // order would put the other way round.
        Collections.sort(ports, new PortComparator());
        assertEquals(Arrays.asList("1/9", "1/10", "2/1"), ports);
    }
}
