/*
 * Checks that a GuidFactory built from a given 16-byte key creates the namespace GUIDs defined in
 * CDMDefs. Also checks that a GUID's text form parses back to an equal GUID.
 */
package com.ibm.cdb.guid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ibm.cdm.CDMDefs;

public class GuidFactoryTest {

   @Test
   public void namespaceGuidsComeFromTheKeyMaster() throws Exception {
      String key = "765ba611a9a1122a9ae90000e28c7874";
      byte[] bytes = new byte[16];
      // Each pair of hex digits becomes one byte, so the 32 characters give the 16 bytes of the
      // key.
      for (int i = 0; i < 16; i++) bytes[i] = (byte) Integer.parseInt(key.substring(2 * i, 2 * i + 2), 16);
      GuidFactory factory = new GuidFactory(bytes);
      assertEquals(new Guid(CDMDefs.CLASSNS_GUID, false), factory.createGuid(CDMDefs.CLASSNS));
      assertEquals(new Guid(CDMDefs.RELNNS_GUID, false), factory.createGuid(CDMDefs.RELNNS));
   }

   @Test
   public void hexFormRoundTrips() throws Exception {
      Guid g = new GuidFactory(CDMDefs.CLASSNS_GUID).createGuid("//CDM/ComputerSystem");
      assertEquals(36, g.toString().length());
      // The text is upper-cased before parsing, so the round trip passes only if hex parsing
      // ignores case.
      assertEquals(g, GuidFactory.getDefaultGuidFactory().createGuidFromHex(g.toString().toUpperCase()));
   }
}
