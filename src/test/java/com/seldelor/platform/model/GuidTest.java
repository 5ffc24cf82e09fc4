/*
 * Checks Guid's text form: 32 hex digits of either case in, lowercase out, with equality, hashCode
 * and ordering agreeing for the text and byte forms, and GuidFormatException for null, short,
 * non-hex or dashed input. A second test checks that a UI string key with no text comes back
 * wrapped in exclamation marks.
 */
package com.seldelor.platform.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Locale;

import org.junit.Test;

import com.seldelor.platform.model.messages.PlatformModelLocalizedMessages;

public class GuidTest {

    @Test
    public void textFormRoundTripsAndOrders() throws Exception {
        Guid g = new Guid("0123456789ABCDEF0123456789abcdef");
        assertEquals("0123456789abcdef0123456789abcdef", g.toString());
        assertEquals(g, new Guid(g.toString()));
        // Sixteen bytes give the 32 digits two per byte, in order: ff first, 01 last.
        assertEquals(new Guid("ff000000000000000000000000000001"), new Guid(new byte[] { (byte) 0xff, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 }));
        assertEquals(g.hashCode(), new Guid(g.toString()).hashCode());
        // The leading ff must rank above g's leading 01, not below it as a signed byte would.
        assertTrue(new Guid("ff000000000000000000000000000000").compareTo(g) > 0);
        // The last bad value is 32 characters long but holds a dash, so the length alone does not
        // decide.
        for (String bad : new String[] { null, "0123", "0123456789abcdef0123456789abcdeg", "0123456789-abcdef0123456789abcde" }) {
            try {
                new Guid(bad);
                fail(bad);
            } catch (GuidFormatException expected) {
            }
        }
    }

    @Test
    public void missingDisplayStringIsTheKeyInBangs() {
        assertEquals("!displayname_linux!", PlatformModelLocalizedMessages.getUIString("displayname_linux", Locale.ENGLISH));
    }
}
