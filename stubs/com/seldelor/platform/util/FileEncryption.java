/* Stand-in for the licence cipher, which is not part of this repository. It always refuses, so no
 * licence key can be made with it. */
package com.seldelor.platform.util;

public class FileEncryption
{
    public static String encryptString(String text) throws Exception
    {
        throw new UnsupportedOperationException("The licence cipher is not available.");
    }
}
