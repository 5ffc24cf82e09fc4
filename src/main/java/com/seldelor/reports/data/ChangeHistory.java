package com.seldelor.reports.data;

import com.seldelor.platform.model.Guid;

/**
 * One recorded change of a topology object, as the API server sends it: its number, the object,
 * its class, the kind of change (DataApi.CREATED, UPDATED or DELETED) and when it was made.
 */
public class ChangeHistory implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id_;
    private Guid guid_;
    private String className_;
    private int changeType_;
    private long time_;

    public ChangeHistory(long id, Guid guid, String className, int changeType, long time) {
        id_ = id;
        guid_ = guid;
        className_ = className;
        changeType_ = changeType;
        time_ = time;
    }

    public long getId() {
        return id_;
    }

    public Guid getGuid() {
        return guid_;
    }

    public String getClassName() {
        return className_;
    }

    public int getChangeType() {
        return changeType_;
    }

    public long getTime() {
        return time_;
    }
}
