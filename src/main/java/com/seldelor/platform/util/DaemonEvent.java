/*
 * Carries an integer command code, such as STOP or STATUS, from an event source to listeners; the
 * constructor stores any value without checking it.
 */
package com.seldelor.platform.util;

import java.util.EventObject;

/**
 * Platform specific event.
 */
public class DaemonEvent extends EventObject {

    public static final int STOP = 1;
    public static final int STATUS = 2;

    private int command_;

    public DaemonEvent(Object source, int command) {
        super(source);
        command_ = command;
    }

    public int getCommand() {
        return command_;
    }
}
