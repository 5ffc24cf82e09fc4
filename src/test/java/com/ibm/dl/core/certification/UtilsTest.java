/*
 * Checks that Utils.callSetAttributeMethod turns text into a Guid for a setter that takes one, so
 * the stored attribute prints as the same text, and that text which is not a GUID raises
 * CdmException with error code 1019.
 */
package com.ibm.dl.core.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.ibm.cdb.guid.Guid;
import com.ibm.dl.schema.cdm.AIDML_ModelObject;

public class UtilsTest {

    /** A model class with an attribute of type Guid, as a model may have. */
    public static class Tagged extends AIDML_ModelObject {
        public Tagged() {
            super("cdm:Tagged", "t1");
        }

        public void setAttributeRef(Guid ref) {
            addAttribute("cdm:Ref", ref);
        }
    }

    @Test
    public void guidAttributesAreParsedAndBadOnesReported() throws Exception {
        Tagged t = new Tagged();
        String hex = "cf2e98c2-c0f5-3abd-b1eb-24790595a12f";
        Utils.callSetAttributeMethod("Ref", t, Tagged.class.getMethod("setAttributeRef", Guid.class), hex);
        assertEquals(hex, t.getAttribute("cdm:Ref").getValue().toString());
        try {
            Utils.callSetAttributeMethod("Ref", t, Tagged.class.getMethod("setAttributeRef", Guid.class), "not a guid");
            fail();
        } catch (CdmException e) {
            // Bad text is reported as CdmException with this code rather than as a parsing
            // exception from Guid.
            assertEquals(1019, e.getErrorCode());
        }
    }
}
