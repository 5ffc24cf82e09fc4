package com.seldelor.platform.ip;

import com.seldelor.platform.model.topology.net.IpAddress;

import java.io.Serializable;

/**
 * Collection of IP addresses
 * <br>
 *  
 */
public interface IpSet extends Serializable {

 /**
  * Does the set contain this IP?
  * @param i IP
  */
 public boolean contains(IpAddress i);
}
