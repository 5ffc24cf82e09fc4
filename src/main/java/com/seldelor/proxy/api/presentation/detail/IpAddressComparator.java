package com.seldelor.proxy.api.presentation.detail;

import java.util.Comparator;

/**
 * Orders dotted IPv4 addresses by their numbers; text that is not an address after those that are.
 */
public class IpAddressComparator implements Comparator, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    public int compare(Object a, Object b) {
        return Long.compare(value(a), value(b));
    }

    private static long value(Object o) {
        String[] parts = String.valueOf(o).trim().split("\\.");
        if (parts.length != 4) {
            return Long.MAX_VALUE;
        }
        long v = 0;
        try {
            for (int i = 0; i < 4; i++) {
                v = v * 256 + Integer.parseInt(parts[i]);
            }
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
        return v;
    }
}
