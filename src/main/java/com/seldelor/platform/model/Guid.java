package com.seldelor.platform.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The 128 bit identifier of a model object. Its text form is 32 hexadecimal digits, which
 * Guid(String) reads back; two Guids are equal when their bytes are.
 */
public class Guid implements Serializable, Comparable
{
    private static final long serialVersionUID = 1L;

    private final byte[] bytes_;

    /** @param hex 32 hexadecimal digits, in either case */
    public Guid(String hex) throws GuidFormatException
    {
        if (hex == null || hex.length() != 32)
            throw new GuidFormatException("Not a GUID of 32 hexadecimal digits: " + hex);
        bytes_ = new byte[16];
        for (int i = 0; i < 16; i++)
        {
            int hi = Character.digit(hex.charAt(2 * i), 16), lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0)
                throw new GuidFormatException("Not a GUID of 32 hexadecimal digits: " + hex);
            bytes_[i] = (byte) (hi << 4 | lo);
        }
    }

    /** @param bytes the 16 bytes of the GUID */
    public Guid(byte[] bytes)
    {
        bytes_ = (byte[]) bytes.clone();
    }

    /** Orders Guids by their bytes, read as unsigned numbers. */
    public int compareTo(Object other)
    {
        byte[] b = ((Guid) other).bytes_;
        for (int i = 0; i < bytes_.length; i++)
        {
            int d = (bytes_[i] & 0xff) - (b[i] & 0xff);
            if (d != 0)
                return d;
        }
        return 0;
    }

    public boolean equals(Object other)
    {
        return other instanceof Guid && Arrays.equals(bytes_, ((Guid) other).bytes_);
    }

    public int hashCode()
    {
        return Arrays.hashCode(bytes_);
    }

    /** @return the 32 lower-case hexadecimal digits */
    public String toString()
    {
        StringBuffer buf = new StringBuffer(32);
        for (int i = 0; i < bytes_.length; i++)
            buf.append(Character.forDigit(bytes_[i] >> 4 & 0xf, 16)).append(Character.forDigit(bytes_[i] & 0xf, 16));
        return buf.toString();
    }
}
