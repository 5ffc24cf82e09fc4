package com.seldelor.platform.model.discovery.agent;

import com.seldelor.platform.model.AttributeNotSetException;

/**
 * Stack scan settings as property triples: a getter, a setter and a has-check for each property.
 * Every value is held as a String, even the thread counts, the millisecond timeouts and the
 * confidence threshold, so callers parse them to numbers themselves and must handle text that does
 * not parse. A getter throws AttributeNotSetException when its property is not set, so call the
 * matching has method first where the property is optional. Setters take no side from the
 * has-check. Any new property should keep the same triple so callers can test and read it the same
 * way.
 */
public interface StackScanAgentConfiguration extends AgentConfiguration{

	/**
	 * Get all the udp ports to be scanned
	 * 
	 * @return udp ports configured in the properties file
	 * @throws AttributeNotSetException if property is not set
	 */
	public String getUdpPorts() throws AttributeNotSetException ;
	/**
	 * Set all the udp ports
	 * 
	 * @param udpPortRange udp port numbers
	 */
	public void setUdpPorts(String udpPortRange) ;
	/**
	 * Check if property is set
	 * 
	 * @return true if the property exists
	 */
	public boolean hasUdpPorts() ;

	/**
	 * Get all the tcp ports to be scanned
	 * 
	 * @return tcp ports configured in the properties file
	 * @throws AttributeNotSetException if property is not set
	 */
	public String getTcpPorts() throws AttributeNotSetException ;
	/**
	 * Set all the tcp ports
	 * 
	 * @param tcpPortRange tcp port numbers
	 */
	public void setTcpPorts(String tcpPortRange) ;
	/**
	 * Check if property is set
	 * 
     * @return true if the property exists
	 */
	public boolean hasTcpPorts() ;
	
	/**
	 * Get the fingerprint file path
	 * 
     * @return fingerprint file path
	 * @throws AttributeNotSetException if property is not set
	 */
	public String getFingerprintFile() throws AttributeNotSetException ;
	/**
	 * Set the fingerprint file path
	 * 
     * @param fingerprintFileFullPath fingerprint file fully qualified 
     *        path.
	 */
	public void setFingerprintFile(String fingerprintFileFullPath) ;
	/**
	 * Check if property is set
	 * 
     * @return true if the property exists
	 */
	public boolean hasFingerprintFile() ;
	
	/**
	 * Get the Services File Parser utility file
	 * 
     * @return Services File Parser utility fully qualified path
	 * @throws AttributeNotSetException if property is not set
	 */
	public String getServicesFileParserFile() throws AttributeNotSetException ;
	/**
	 * Set the Services File Parser utility file
	 * 
     * @param serviceFile Services File Parser utility fully qualified path
	 */
	public void setServicesFileParserFile(String serviceFile) ;
	/**
	 * Check if property is set
	 * 
     * @return true if the property exists
	 */
	public boolean hasServicesFileParserFile() ;
	
	/**
	 * Get the IP scanning threads count
	 * 
     * @return IP scanning threads count
	 * @throws AttributeNotSetException if property is not set
	 */
	public String getIpscanThreads() throws AttributeNotSetException ;
	/**
	 * Set the IP scanning threads count
	 * 
     * @param ipThreads IP scanning threads count as string
	 */
	public void setIpscanThreads(String ipThreads) ;
	/**
	 * Check if property is set
	 * 
     * @return true if the property exists
	 */
	public boolean hasIpscanThreads() ;

	/**
	 * Get the port scanning threads count
	 * 
     * @return port scanning threads count
	 * @throws AttributeNotSetException if property is not set
	 */
	public String getPortscanThreads() throws AttributeNotSetException ;
	/**
	 * Set the port scanning threads count
	 * 
     * @param scanningThreads port scanning threads count
	 */
	public void setPortscanThreads(String scanningThreads) ;
	/**
	 * Check if property is set
	 * 
     * @return true if the property exists
	 */
	public boolean hasPortscanThreads() ;

	/**
	 * Get the tcp timeout in milliseconds
	 * 
     * @return tcp timeout in milliseconds
	 * @throws AttributeNotSetException if property is not set
	 */
	public String getTcpTimeoutMs() throws AttributeNotSetException ;
	/**
	 * Set the tcp timeout in milliseconds
	 * 
     * @param timeoutInMs tcp timeout in milliseconds
	 */
	public void setTcpTimeoutMs(String timeoutInMs) ;
	/**
	 * Check if property is set
	 * 
     * @return true if the property exists
	 */
	public boolean hasTcpTimeoutMs() ;

	/**
	 * Get the udp timeout in milliseconds
	 * 
     * @return udp timeout in milliseconds
	 * @throws AttributeNotSetException if property is not set
	 */
	public String getUdpTimeoutMs() throws AttributeNotSetException ;
	/**
	 * Set the udp timeout in milliseconds
	 * 
     * @param timeoutInMs udp timeout in milliseconds
	 */
	public void setUdpTimeoutMs(String timeoutInMs) ;
	/**
	 * Check if property is set
	 * 
     * @return true if the property exists
	 */
	public boolean hasUdpTimeoutMs() ;

	/**
	 * Get the os timeout in milliseconds
	 * 
     * @return os timeout in milliseconds
	 * @throws AttributeNotSetException if property is not set
	 */
	public String getOsTimeoutMs() throws AttributeNotSetException ;
	/**
	 * Set the os timeout in milliseconds
	 * 
     * @param timeoutInMs os timeout in milliseconds
	 */
	public void setOsTimeoutMs(String timeoutInMs) ;
	/**
	 * Check if property is set
	 * 
     * @return true if the property exists
	 */
	public boolean hasOsTimeoutMs() ;

	/**
	 * Get the fully qualified path to nmap 
	 * 
     * @return nmap fully qualified path
	 * @throws AttributeNotSetException if property is not set
	 */
	public String getNmapExec() throws AttributeNotSetException ;
	/**
	 * Set the fully qualified path to nmap
	 * 
     * @param fullNmapPath nmap fully qualified path
	 */
	public void setNmapExec(String fullNmapPath) ;
	/**
	 * Check if property is set
	 * 
     * @return true if the property exists
	 */
	public boolean hasNmapExec() ;

	/**
	 * Get the fully qualified path to combiner os rules file
	 * 
     * @return combiner os rules fully qualified path
	 * @throws AttributeNotSetException if property is not set
	 */
	public String getCombinerOSRules() throws AttributeNotSetException ;
	/**
	 * Set the fully qualified path to combiner os rules file
	 * 
     * @param osRulesFileFullPath combiner os rules fully qualified path
	 */
	public void setCombinerOSRules(String osRulesFileFullPath) ;
	/**
	 * Check if property is set
	 * 
     * @return true if the property exists
	 */
	public boolean hasCombinerOSRules() ;

	/**
	 * Get the windows session timeout in milliseconds
	 * 
     * @return windows session timeout in milliseconds
	 * @throws AttributeNotSetException if property is not set
	 */
	public String getWindowsSessionTimeout() throws AttributeNotSetException ;
	/**
	 * Set the windows session timeout in milliseconds
	 * 
     * @param timeoutInMs windows session timeout in milliseconds
	 */
	public void setWindowsSessionTimeout(String timeoutInMs) ;
	/**
	 * Check if property is set
	 * 
     * @return true if the property exists
	 */
	public boolean hasWindowsSessionTimeout() ;

	/**
	 * Get the os confidence threshold
	 * 
	 * @return os confidence threshold
	 * @throws AttributeNotSetException if property is not set
	 */
	public String getConfidenceThreshold() throws AttributeNotSetException ;
	/**
	 * Set the os confidence threshold
	 * 
	 * @param confidenceThreshold os confidence threshold 
	 */
	public void setConfidenceThreshold(String confidenceThreshold) ;
	/**
	 * Check if property is set
	 * 
     * @return true if the property exists
	 */
	public boolean hasConfidenceThreshold() ;
}
