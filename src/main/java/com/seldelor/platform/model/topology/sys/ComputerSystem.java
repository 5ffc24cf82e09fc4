/*
 * Describes a computer system through several groups of attributes: identity strings, sizing
 * numbers, the operating system running on it, links to a host system and child systems, and
 * arrays of network, storage and function objects. Each attribute is a get, set and has triple
 * whose getter declares AttributeNotSetException. Many platform-specific interfaces extend this
 * type, among them LPAR, DynamicSystemDomain and the unitary systems. The Contains and Virtualizes
 * relationships are declared between two computer systems.
 */
package com.seldelor.platform.model.topology.sys;

import com.seldelor.platform.model.topology.net.IpInterface;
import com.seldelor.platform.model.topology.net.IpRoute;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.dev.veritas.VeritasDiskGroup;
import com.seldelor.platform.model.topology.dev.veritas.VeritasVolume;
import com.seldelor.platform.model.topology.phys.physpkg.PhysicalPackage;

/**
 * A computer system.
 */
public interface ComputerSystem extends ModelObject
{
    public String getName() throws AttributeNotSetException;
    public void setName(String x);
    public boolean hasName();

    public String getType() throws AttributeNotSetException;
    public void setType(String x);
    public boolean hasType();

    public String getFqdn() throws AttributeNotSetException;
    public void setFqdn(String x);
    public boolean hasFqdn();

    public String getVMID() throws AttributeNotSetException;
    public void setVMID(String x);
    public boolean hasVMID();

    /**
     * The flag is a primitive boolean, so hasIsVMIDanLPAR is what tells an unset flag from a
     * stored false.
     */
    public boolean getIsVMIDanLPAR() throws AttributeNotSetException;
    public void setIsVMIDanLPAR(boolean x);
    public boolean hasIsVMIDanLPAR();

    /**
     * Memory size is a long and the CPU count an int. As primitives they have no null, so the
     * matching has method is what tells an unset value from a stored 0.
     */
    public long getMemorySize() throws AttributeNotSetException;
    public void setMemorySize(long x);
    public boolean hasMemorySize();

    public int getNumCPUs() throws AttributeNotSetException;
    public void setNumCPUs(int x);
    public boolean hasNumCPUs();

    public OperatingSystem getOSRunning() throws AttributeNotSetException;
    public void setOSRunning(OperatingSystem x);
    public boolean hasOSRunning();

    /**
     * Child systems and the host system are stored separately. Nothing declared here keeps one
     * system's host and another system's child list in step.
     */
    public ComputerSystem[] getChildSystem() throws AttributeNotSetException;
    public void setChildSystem(ComputerSystem[] x);
    public boolean hasChildSystem();

    public ComputerSystem getHostSystem() throws AttributeNotSetException;
    public void setHostSystem(ComputerSystem x);
    public boolean hasHostSystem();

    public IpInterface[] getIpInterfaces() throws AttributeNotSetException;
    public void setIpInterfaces(IpInterface[] x);
    public boolean hasIpInterfaces();

    public IpRoute[] getRoutingTable() throws AttributeNotSetException;
    public void setRoutingTable(IpRoute[] x);
    public boolean hasRoutingTable();

    public VeritasVolume[] getVolumes() throws AttributeNotSetException;
    public void setVolumes(VeritasVolume[] x);
    public boolean hasVolumes();

    public VeritasDiskGroup[] getDiskGroups() throws AttributeNotSetException;
    public void setDiskGroups(VeritasDiskGroup[] x);
    public boolean hasDiskGroups();

    public PhysicalPackage getPhysicalPackage() throws AttributeNotSetException;
    public void setPhysicalPackage(PhysicalPackage x);
    public boolean hasPhysicalPackage();

    public SnmpSystemGroup getSnmpSystemGroup() throws AttributeNotSetException;
    public void setSnmpSystemGroup(SnmpSystemGroup x);
    public boolean hasSnmpSystemGroup();

    /**
     * The array is typed as ModelObject[], so any model object can be stored as a function.
     */
    public ModelObject[] getFunctions() throws AttributeNotSetException;
    public void setFunctions(ModelObject[] x);
    public boolean hasFunctions();
}
