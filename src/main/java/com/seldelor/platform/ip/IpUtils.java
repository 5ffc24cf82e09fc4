package com.seldelor.platform.ip;

import java.util.ArrayList;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.topology.net.IpAddress;
import com.seldelor.platform.model.topology.net.IpNetwork;

/**
 * Helpers for IPv4 addresses, networks and netmasks in dotted notation.
 */
public class IpUtils {

    /** True for a dotted IPv4 address, a.b.c.d with each part from 0 to 255. */
    public static boolean validateIp(String ip) {
        return validateIp(ip, true);
    }

    /**
     * True for a dotted IPv4 address. Without allowUnassigned, 0.0.0.0 and 255.255.255.255, which
     * name no host, are refused.
     */
    public static boolean validateIp(String ip, boolean allowUnassigned) {
        long bin = dotToBin(ip);
        return bin >= 0 && (allowUnassigned || (bin != 0 && bin != 0xffffffffL));
    }

    /** True for a host address on the network: neither the network's own address nor its broadcast. */
    public static boolean validateIp(String ip, String net, String mask) {
        if (!validateIp(ip, false) || !validateNetmask(mask) || !validateIp(net)) {
            return false;
        }
        long bin = dotToBin(ip), m = dotToBin(mask), network = dotToBin(net) & m;
        return (bin & m) == network && bin != network && bin != (network | (~m & 0xffffffffL));
    }

    /** True for a dotted netmask whose one bits all come before its zero bits. */
    public static boolean validateNetmask(String mask) {
        long m = dotToBin(mask);
        if (m < 0) {
            return false;
        }
        long hosts = ~m & 0xffffffffL;
        return (hosts & (hosts + 1)) == 0;
    }

    /** True for a host name of dot-separated labels, each a letter, then letters, digits or inner hyphens. */
    public static boolean validateFqdn(String fqdn) {
        return fqdn != null && fqdn.matches("[a-zA-Z]([a-zA-Z0-9-]*[a-zA-Z0-9])?(\\.[a-zA-Z]([a-zA-Z0-9-]*[a-zA-Z0-9])?)*");
    }

    public static String calcNetworkAddress(String ip, String mask) {
        return binToDot(dotToBin(ip) & dotToBin(mask));
    }

    /** The network as address/prefix length, such as 10.0.0.0/24. */
    public static String classlessNotation(String net, String mask) {
        return net + "/" + Long.bitCount(dotToBin(mask));
    }

    /** The number of addresses of a network with this netmask, its own and its broadcast included. */
    public static long calcNetworkSize(String mask) {
        return (~dotToBin(mask) & 0xffffffffL) + 1;
    }

    /**
     * A range as one dotted string: equal parts are kept, others become low-high, as in
     * 10.10.1-3.0-255. Null when either end is not an address.
     */
    public static String rangeToString(String from, String to) {
        if (!validateIp(from) || !validateIp(to)) {
            return null;
        }
        String[] a = from.split("\\."), b = to.split("\\.");
        StringBuffer range = new StringBuffer();
        for (int i = 0; i < 4; i++) {
            range.append(i > 0 ? "." : "").append(a[i].equals(b[i]) ? a[i] : a[i] + "-" + b[i]);
        }
        return range.toString();
    }

    /** The host addresses of the network in dotted notation, without its own address and its broadcast. */
    public static ArrayList networkToList(IpNetwork network) {
        ArrayList list = new ArrayList();
        try {
            long mask = dotToBin(network.getNetmask());
            long first = dotToBin(network.getSubnetAddress()) & mask;
            long last = first | (~mask & 0xffffffffL);
            for (long ip = first + 1; ip < last; ip++) {
                list.add(binToDot(ip));
            }
        } catch (AttributeNotSetException e) {
            // a network without address or netmask has no hosts
        }
        return list;
    }

    /** The classful netmask of an address: class A, B or C, else 255.255.255.255. */
    public static String getClassNetmask(String ip) {
        if (!validateIp(ip)) {
            throw new IllegalArgumentException("Not an IP address: " + ip);
        }
        long first = dotToBin(ip) >> 24;
        return first < 128 ? "255.0.0.0" : first < 192 ? "255.255.0.0" : first < 224 ? "255.255.255.0" : "255.255.255.255";
    }

    /** The address as a number from 0 to 2^32-1, or -1 when it is not a dotted IPv4 address. */
    public static long dotToBin(String ip) {
        if (ip == null || !ip.trim().matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return -1;
        }
        long bin = 0;
        String[] parts = ip.trim().split("\\.");
        for (int i = 0; i < 4; i++) {
            int part = Integer.parseInt(parts[i]);
            if (part > 255) {
                return -1;
            }
            bin = bin << 8 | part;
        }
        return bin;
    }

    public static String binToDot(long bin) {
        return (bin >> 24 & 0xff) + "." + (bin >> 16 & 0xff) + "." + (bin >> 8 & 0xff) + "." + (bin & 0xff);
    }

    /** The dotted notation of the address, or null when it has none. */
    public static String getDotNotation(IpAddress ip) {
        try {
            return ip.getDotNotation();
        } catch (AttributeNotSetException e) {
            return null;
        }
    }
}
