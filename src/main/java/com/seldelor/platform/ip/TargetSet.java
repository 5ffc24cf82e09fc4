package com.seldelor.platform.ip;

import java.io.Serializable;

/**
 * A set of discovery targets, such as the IP addresses of an IpSet.
 */
public interface TargetSet extends Serializable {
}
