package com.seldelor.topomgr;

/**
 * A version of the topology: its id and its name.
 */
public class TopologyVersion implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long version_;
    private String name_;

    public TopologyVersion(long version, String name) {
        version_ = version;
        name_ = name;
    }

    public long getVersion() {
        return version_;
    }

    public String getName() {
        return name_;
    }
}
