package com.seldelor.platform.ip;

import com.seldelor.platform.model.topology.net.IpAddress;

/**
 * Collection of IP addresses
 * <br>
 *  
 */
public interface IpSet extends TargetSet {

 /**
  * Does the set contain this IP?
  * @param i IP
  */
 public boolean contains(IpAddress i);
}
