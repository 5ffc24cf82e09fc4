/*
 * Tests IP addresses against a network by masking. The contains method turns the address, the
 * netmask and the subnet address into numbers with IpUtils.dotToBin and compares the masked
 * values. Equality and hashing go through the address/netmask text, so two sets with equal values
 * are equal even when they come from different network objects.
 */
package com.seldelor.platform.ip;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.topology.net.IpNetwork;
import com.seldelor.platform.model.topology.net.IpAddress;

/**
 * The IP addresses of a network: those whose bits under the netmask are the network's. Its text
 * form is address/netmask, as a scope spec writes it.
 */
public class IpNetworkSet implements IpSet {

    private final IpNetwork network_;

    public IpNetworkSet(IpNetwork network) {
        network_ = network;
    }

    public IpNetwork getNetwork() {
        return network_;
    }

    public boolean contains(IpAddress i) {
        long ip = IpUtils.dotToBin(IpUtils.getDotNotation(i));
        long mask = IpUtils.dotToBin(netmask());
        // A negative value from dotToBin for the address means it is never in the set.
        return ip >= 0 && (ip & mask) == (IpUtils.dotToBin(subnetAddress()) & mask);
    }

    public boolean equals(Object other) {
        return other instanceof IpNetworkSet && toString().equals(other.toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return subnetAddress() + "/" + netmask();
    }

    /**
     * An unset attribute becomes null instead of an exception, so toString then shows "null" for
     * it.
     */
    private String subnetAddress() {
        try {
            return network_.getSubnetAddress();
        } catch (AttributeNotSetException e) {
            return null;
        }
    }

    private String netmask() {
        try {
            return network_.getNetmask();
        } catch (AttributeNotSetException e) {
            return null;
        }
    }
}
