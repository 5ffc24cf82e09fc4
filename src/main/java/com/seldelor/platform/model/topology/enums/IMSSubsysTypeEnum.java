package com.seldelor.platform.model.topology.enums;

/**
 * The kinds of IMS subsystem.
 */
public interface IMSSubsysTypeEnum extends Enumeration
{
}
