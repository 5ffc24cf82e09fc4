/*
 * Round-trips model objects through ApiModel's XML form and checks escaping, depth, splitting into
 * several documents and path queries. model() builds a computer system running an operating
 * system, with one child system, and each test starts from a fresh copy. Its fqdn holds '<' and
 * '&', so both writing and reading must handle escaping. The depth given to ApiModel decides how
 * far nested objects are written in full. Beyond that depth an object appears only as a guid
 * reference, which reading resolves to an object of the same document when one has that guid.
 */
package com.seldelor.proxy.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.platform.model.topology.sys.OperatingSystem;
import com.seldelor.proxy.api.util.ModelObjectFactory;

/** Model objects as XML and back through ApiModel and ModelObjectFactory. */
public class ApiModelTest {

    /**
     * The fully qualified class name, used as the element name of a written object.
     */
    private static final String CS = ComputerSystem.class.getName();

    /** A computer system running an operating system, with a child system. */
    private static ComputerSystem model() throws Exception {
        ComputerSystem cs = (ComputerSystem) ModelObjectFactory.newInstance(ComputerSystem.class);
        // Every object gets a guid, so references written past the depth have something to point
        // at.
        cs.setGuid(new Guid("11111111111111111111111111111111"));
        // '<' and '&' force the writer to escape and the reader to unescape, as the assertions on
        // the XML and on getFqdn check.
        cs.setFqdn("a<b&c.example.com");
        cs.setMemorySize(4096);
        OperatingSystem os = (OperatingSystem) ModelObjectFactory.newInstance(OperatingSystem.class);
        os.setGuid(new Guid("33333333333333333333333333333333"));
        os.setOSName("Linux");
        cs.setOSRunning(os);
        ComputerSystem child = (ComputerSystem) ModelObjectFactory.newInstance(ComputerSystem.class);
        child.setGuid(new Guid("22222222222222222222222222222222"));
        child.setFqdn("vm1.example.com");
        cs.setChildSystem(new ComputerSystem[] { child });
        return cs;
    }

    @Test
    public void objectsBecomeXmlAndBackAgain() throws Exception {
        // Depth 3 reaches the operating system and the child, so both are written in full and read
        // back with their values.
        String xml = new ApiModel(new ModelObject[] { model() }, "results", 3).toXml(null);
        assertTrue(xml, xml.contains("<Fqdn>a&lt;b&amp;c.example.com</Fqdn>"));
        ModelObject[] back = new ApiModel(xml).toModel();
        assertEquals(1, back.length);
        ComputerSystem cs = (ComputerSystem) back[0];
        assertEquals(new Guid("11111111111111111111111111111111"), cs.getGuid());
        assertEquals("a<b&c.example.com", cs.getFqdn());
        assertEquals(4096, cs.getMemorySize());
        assertEquals("Linux", cs.getOSRunning().getOSName());
        assertEquals(1, cs.getChildSystem().length);
        assertEquals("vm1.example.com", cs.getChildSystem()[0].getFqdn());
        // a document that names a DTD which is not here is read without it
        String withDtd = xml.replace("?>\n", "?>\n<!DOCTYPE results SYSTEM \"results.dtd\">\n");
        // Inserted right after the XML declaration, where a DOCTYPE may stand. Reading must
        // succeed although results.dtd is not present.
        assertEquals(1, new ApiModel(withDtd).toModel().length);
    }

    @Test
    public void pastTheDepthAnObjectIsReferredToByGuid() throws Exception {
        // At depth 1 only the top object is written in full, and the operating system becomes an
        // empty element carrying only its guid.
        String xml = new ApiModel(new ModelObject[] { model() }, "results", 1).toXml(null);
        assertTrue(xml, xml.contains("<OSRunning guid=\"33333333333333333333333333333333\"/>"));
        ComputerSystem cs = (ComputerSystem) new ApiModel(xml).toModel()[0];
        assertEquals(new Guid("33333333333333333333333333333333"), cs.getOSRunning().getGuid());
        // Read back, the reference is an object holding only its guid. hasOSName is false, not an
        // empty name.
        assertFalse(cs.getOSRunning().hasOSName());
        // an object the document holds is joined to its references
        ComputerSystem child = (ComputerSystem) ModelObjectFactory.newInstance(ComputerSystem.class);
        child.setGuid(new Guid("22222222222222222222222222222222"));
        child.setFqdn("vm1.example.com");
        // The child is now also a top-level object of the same document, so the parent's guid
        // reference resolves to it.
        String both = new ApiModel(new ModelObject[] { model(), child }, "results", 1).toXml(null);
        ModelObject[] read = new ApiModel(both).toModel();
        // == checks identity: the parent's child must be the very object read as the second
        // top-level entry.
        assertTrue(((ComputerSystem) read[0]).getChildSystem()[0] == read[1]);
    }

    @Test
    public void objectsAreSplitOverDocumentsAtTheMaximum() throws Exception {
        ComputerSystem other = (ComputerSystem) ModelObjectFactory.newInstance(ComputerSystem.class);
        other.setFqdn("other.example.com");
        // With both numeric arguments 1, each document holds one object, so the two objects come
        // out as two documents.
        ApiModel model = new ApiModel(new ModelObject[] { model(), other }, "results", 1, 1, null, null);
        // next moves to the following document before it can be queried, and returns false once
        // none is left.
        assertTrue(model.next());
        // '*' matches the object's element whatever its class name is.
        assertEquals("a<b&c.example.com", model.toValue("/results/*/Fqdn"));
        assertTrue(model.next());
        assertEquals("other.example.com", model.toValue("/results/*/Fqdn"));
        assertFalse(model.next());
    }

    @Test
    public void queriesGiveTheValuesOfTheDocument() throws Exception {
        ApiModel model = new ApiModel(new ModelObject[] { model() }, "results", 3);
        assertEquals("a<b&c.example.com", model.toValue("/results/*/Fqdn"));
        // '//' finds the nested operating system's name at any depth of the document.
        assertEquals("Linux", model.toValue("//OSName"));
    }

    @Test
    public void findPrintsTheObjectsUnderApiResults() throws Exception {
        // Under the api-results root the top object is written in full, while its child system
        // comes out as a guid reference only.
        String xml = ModelObjectFactory.toXML(new ModelObject[] { model() }, "api-results", 2, 1);
        assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<api-results>\n  <" + CS
            + " guid=\"11111111111111111111111111111111\">\n    <ChildSystem guid=\"22222222222222222222222222222222\"/>\n"));
        // The document closes the object and the root, each on its own line, and ends in a
        // newline.
        assertTrue(xml, xml.endsWith("  </" + CS + ">\n</api-results>\n"));
    }

    @Test
    public void aDocumentThatIsNotXmlIsAnApiException() throws Exception {
        try {
            // Malformed XML must come out as ApiException, not as a raw parser exception.
            new ApiModel("<results><unclosed></results>").toModel();
            fail();
        } catch (ApiException expected) {
        }
    }
}
