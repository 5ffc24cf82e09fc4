package com.seldelor.proxy.api.presentation.detail;

/**
 * Whether the detail panel of a class gets the dependencies tab: application servers do.
 */
public class ServerDependencyCheck {

    public static boolean shouldEnableAddDependency(String className) {
        try {
            return Class.forName("com.seldelor.platform.model.topology.app.AppServer").isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
