/*
 * Callback through which a listener receives a DaemonEvent and its command code.
 */
package com.seldelor.platform.util;

import java.util.EventListener;

public interface DaemonListener extends EventListener {
    public void commandReceived(DaemonEvent de);
}
