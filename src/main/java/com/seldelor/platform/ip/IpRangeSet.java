/*
 * Tests an address against an inclusive range by comparing the numbers IpUtils.dotToBin gives for
 * start, address and end. Equality and hashing use the start-end text.
 */
package com.seldelor.platform.ip;

import com.seldelor.platform.model.topology.net.IpAddress;

/**
 * The IP addresses from start to end, both included. Its text form is start-end, as a scope spec
 * writes it.
 */
public class IpRangeSet implements IpSet {

    private final IpAddress start_;
    private final IpAddress end_;

    public IpRangeSet(IpAddress start, IpAddress end) {
        start_ = start;
        end_ = end;
    }

    public IpAddress getStart() {
        return start_;
    }

    public IpAddress getEnd() {
        return end_;
    }

    public boolean contains(IpAddress i) {
        long ip = IpUtils.dotToBin(IpUtils.getDotNotation(i));
        return ip >= 0 && IpUtils.dotToBin(IpUtils.getDotNotation(start_)) <= ip && ip <= IpUtils.dotToBin(IpUtils.getDotNotation(end_));
    }

    public boolean equals(Object other) {
        return other instanceof IpRangeSet && toString().equals(other.toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return IpUtils.getDotNotation(start_) + "-" + IpUtils.getDotNotation(end_);
    }
}
