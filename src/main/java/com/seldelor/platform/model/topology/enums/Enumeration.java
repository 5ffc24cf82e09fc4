package com.seldelor.platform.model.topology.enums;

/**
 * The common base of the enumeration interfaces; each holds its values as int constants.
 */
public interface Enumeration
{
}
