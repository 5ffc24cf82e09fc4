/*
 * Builds naming-rule metadata in memory and checks the GUIDs a GeneralMigrationNamingUtility
 * computes from it. Each ObjectClass is named after a model interface and lists NamingRules, and
 * each rule lists the attribute names it needs. An object gets one GUID for each rule whose
 * attributes are all set, the same values give the same GUID, and a rule that names a reference
 * attribute depends on the referenced object being named by its own class's rules.
 */
package com.seldelor.platform.model.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.meta.NamingRule;
import com.seldelor.platform.model.topology.meta.NamingRuleAttribute;
import com.seldelor.platform.model.topology.meta.ObjectAttribute;
import com.seldelor.platform.model.topology.meta.ObjectClass;
import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.platform.model.topology.sys.OperatingSystem;
import com.seldelor.platform.util.ModelFactory;

/** The naming rules a GeneralMigrationNamingUtility names by, without a data source. */
public class NamingRulesTest {

    /**
     * Each rule attribute points to an ObjectAttribute that carries only the attribute's name.
     */
    private static NamingRule rule(String name, String... attributes) {
        NamingRule rule = (NamingRule) ModelFactory.newInstance(NamingRule.class);
        rule.setName(name);
        NamingRuleAttribute[] list = new NamingRuleAttribute[attributes.length];
        for (int i = 0; i < attributes.length; i++) {
            ObjectAttribute a = (ObjectAttribute) ModelFactory.newInstance(ObjectAttribute.class);
            a.setName(attributes[i]);
            list[i] = (NamingRuleAttribute) ModelFactory.newInstance(NamingRuleAttribute.class);
            list[i].setAttributeMeta(a);
        }
        rule.setNamingRuleAttributes(list);
        return rule;
    }

    /**
     * The class is named by the Java interface's full name, which is how the utility matches a
     * model object to its rules.
     */
    private static ObjectClass cls(Class<?> c, NamingRule... rules) {
        ObjectClass oc = (ObjectClass) ModelFactory.newInstance(ObjectClass.class);
        oc.setName(c.getName());
        oc.setNamingRules(rules);
        return oc;
    }

    /**
     * A fresh utility is made on each call; its results may cover more objects than mo, so the one
     * whose object is mo itself, by identity, is picked. That result must not be the master, and
     * if none matches, the assertion error names the object.
     */
    private static List<?> guids(List<?> classes, ModelObject mo) {
        List<?> results = NamingUtilityFactory.newGeneralMigrationNamingUtility(classes, "test").computeGuidResults(mo, new HashMap<Object, Object>());
        for (Object r : results) {
            if (((GuidResult) r).getObject() == mo) {
                assertFalse(((GuidResult) r).getMaster());
                return ((GuidResult) r).getGuidList();
            }
        }
        throw new AssertionError("no result for " + mo);
    }

    @Test
    public void eachRuleTheObjectFillsGivesAGuid() {
        List<?> classes = Arrays.asList(cls(ComputerSystem.class, rule("ByFqdn", "Fqdn"), rule("ByNameAndType", "Name", "Type")));
        ComputerSystem cs = (ComputerSystem) ModelFactory.newInstance(ComputerSystem.class);
        cs.setFqdn("a.example.com");
        // Only Fqdn is set, so only ByFqdn is filled and one GUID comes back.
        assertEquals(1, guids(classes, cs).size());
        cs.setName("a");
        cs.setType("server");
        List<?> both = guids(classes, cs);
        // With Name and Type also set, ByNameAndType is filled too, and the two rules give
        // different GUIDs.
        assertEquals(2, both.size());
        assertNotEquals(both.get(0), both.get(1));
        // the same values give the same GUIDs
        ComputerSystem again = (ComputerSystem) ModelFactory.newInstance(ComputerSystem.class);
        again.setFqdn("a.example.com");
        // Index 0 is compared because the new object fills only ByFqdn, and that rule's GUID came
        // first in the list above.
        assertEquals(both.get(0), guids(classes, again).get(0));
    }

    @Test
    public void aRuleThroughAReferencedObjectTakesThatObjectsGuid() {
        List<?> classes = Arrays.asList(cls(ComputerSystem.class, rule("ByOSAndName", "OSRunning", "Name")),
            cls(OperatingSystem.class, rule("ByOSName", "OSName")));
        OperatingSystem os = (OperatingSystem) ModelFactory.newInstance(OperatingSystem.class);
        os.setOSName("Linux");
        ComputerSystem cs = (ComputerSystem) ModelFactory.newInstance(ComputerSystem.class);
        cs.setName("a");
        cs.setOSRunning(os);
        List<?> first = guids(classes, cs);
        assertEquals(1, first.size());
        os.setOSName("AIX");
        // The referenced system's name feeds the computer system's GUID, so changing it changes
        // the result.
        assertNotEquals(first, guids(classes, cs));
        // a referenced object that its rules can not name leaves the rule unfilled
        os.setOSName(null);
        // ByOSName needs OSName, so a null there leaves ByOSAndName with nothing to use and no
        // GUIDs come back.
        assertEquals(0, guids(classes, cs).size());
    }
}
