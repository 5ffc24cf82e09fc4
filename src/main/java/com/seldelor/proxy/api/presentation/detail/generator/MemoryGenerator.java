package com.seldelor.proxy.api.presentation.detail.generator;

/**
 * A cell that shows a memory size given in megabytes, as the model declares it, in the largest unit
 * that keeps it whole.
 */
public class MemoryGenerator extends IGenerator {

    private static final long serialVersionUID = 1L;

    private static final String[] UNITS = { "MB", "GB", "TB", "PB" };

    public MemoryGenerator() {
        super();
    }

    public String toString() {
        long size;
        try {
            size = Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return value == null ? "" : value.toString();
        }
        int unit = 0;
        while (unit < UNITS.length - 1 && size != 0 && size % 1024 == 0) {
            size /= 1024;
            unit++;
        }
        return size + " " + UNITS[unit];
    }
}
