package com.seldelor.platform.ip;

import com.seldelor.platform.model.topology.net.IpAddress;

import java.util.Objects;

/**
 * The set of one IP address. Its text form is the address, as a scope spec writes it.
 */
public class IpAddressSet implements IpSet {

    private final IpAddress ip_;

    public IpAddressSet(IpAddress ip) {
        ip_ = ip;
    }

    public IpAddress getIp() {
        return ip_;
    }

    public boolean contains(IpAddress i) {
        String dot = IpUtils.getDotNotation(ip_);
        return dot != null && IpUtils.dotToBin(dot) == IpUtils.dotToBin(IpUtils.getDotNotation(i));
    }

    public boolean equals(Object other) {
        return other instanceof IpAddressSet && Objects.equals(toString(), other.toString());
    }

    public int hashCode() {
        return Objects.hashCode(toString());
    }

    public String toString() {
        return IpUtils.getDotNotation(ip_);
    }
}
