package com.seldelor.proxy.api.presentation.detail.generator;

/**
 * The text of a network interface's values (speed, duplex, MTU and the like).
 */
public class NetworkSpeedGenerator extends IGenerator {

    private static final long serialVersionUID = 1L;

    public static String getComponent(String value) {
        return value;
    }
}
