/*
 * Hashes an object by Java-serializing it into memory, digesting those bytes with the named
 * algorithm and returning the digest as MIME Base64; any failure, such as an unserializable object
 * or unknown algorithm, yields null.
 */
package com.seldelor.platform.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.util.Base64;

public class SecurityUtils
{
    private static final Logger LOG = LogFactory.getLogger(SecurityUtils.class);

    public static String getMessageDigest(Object obj, String digestAlgo)
    {
        try
        {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(new BufferedOutputStream(bo));
            oo.writeObject(obj);
            // Flushing pushes the buffered serialized bytes into bo; without it toByteArray could
            // return them incomplete.
            oo.flush();
            byte resultBytes[] = bo.toByteArray();

            LOG.debug("getMessageDigest() : Got Bytes " + resultBytes.length);

            MessageDigest md = MessageDigest.getInstance(digestAlgo);
            byte digest[] = md.digest(resultBytes);
            // Lines wrap at 76 characters with a bare newline; a 32-byte digest gives 44
            // characters, one line.
            return Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(digest);
        }
        catch (Exception ex)
        {
        	return null;
        }
    }
}
