package com.seldelor.platform.model.topology.relation;

import com.seldelor.platform.model.topology.core.Relationship;

/**
 * A relationship of the shipped model, as JavaGenerator -relndir writes it.
 *
 * @collation.persist true
 * @collation.base com.seldelor.platform.model.topology.core.Relationship
 *
 * @collation.valid source="com.seldelor.platform.model.topology.sys.OperatingSystem" target="com.seldelor.platform.model.topology.sys.ComputerSystem"
 */
public interface InstalledOn extends Relationship {}
