/*
 * Builds a detail table of the computer systems whose host system is the system identified by id.
 * getModel calls getVirtualSystems once for each of seven platform classes and merges the results
 * in a fixed order. It then turns each system into one row: a VMID popup, name, FQDN, OS name and
 * version from the first operating system that findOperatingSystems returns, memory size and CPU
 * count. The constructor must obtain the topology manager that both query methods use. Each
 * platform class is resolved by name through class$ the first time it is needed and is then cached
 * in a static field that all instances share.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.detail.DetailListener;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.MemoryGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.PopupGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.api.presentation.detail.xml.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Returns a table of the virtual systems hosted by a computer system.
 * 
 * Virtual systems are the computer systems of the supported platform classes
 * whose host system is the computer system with this table's id.
 */
public class VirtualSystemsTableGenerator extends CustomTableGenerator {
    /**
     * Fixed serialization version for this generator.
     */
    private static final long serialVersionUID = 1L;

    /** 
     * Get this class's logger
     */
    private static final Logger logger = 
        LogFactory.getLogger( VirtualSystemsTableGenerator.class );

    /**
     * The datastore topology manager object.
     */
    private com.ibm.cdb.topomgr.TopologyManager topologyManager = null;
    
    private String VMwareClassnameAsString = "com.seldelor.platform.model.topology.sys.vmware.VmwareUnitaryComputerSystem";
    /**
     * Class name passed to convertAttributeNameToUserFriendly when labelling the memorySize and
     * numCPUs columns.
     */
    private String UnitaryComputerSystemClassnameAsString = "com.seldelor.platform.model.topology.sys.UnitaryComputerSystem";
    /**
     * Class name passed to convertAttributeNameToUserFriendly when labelling the OSName and
     * OSVersion columns.
     */
    private String OSClassnameAsString = "com.seldelor.platform.model.topology.sys.OperatingSystem";

    private static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Example Corp\n"
    + "5724-M19\n(C)Copyright Example Corp 2006.\n"
    + "All Rights Reserved.\n"
    + "US Government Users Restricted Rights - Use, duplication \n"
    + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    
    // cached class lookups
    static Class linuxUnitaryComputerSystemClass;
    /**
     * Each cached class stays null until getModel first needs it, and is then filled in by class$.
     */
    static Class sunSPARCUnitaryComputerSystemClass;
    static Class netwareUnitaryComputerSystemClass;
    static Class darwinUnitaryComputerSystemClass;
    static Class dosUnitaryComputerSystemClass;
    static Class freeBSDUnitaryComputerSystemClass;   
    static Class windowsComputerSystemClass;
    static Class  operatingSystemClass;


    /**
     * Creates the generator.
     * @param id the computer system datastore instance id. The id of this system
     *          may have virtual children.
     * @param version specifies the version of the model to be searched.
     * @param tc the table context
     * @param s specifies the security context.
     */
    public VirtualSystemsTableGenerator(com.seldelor.platform.model.Guid id,
                     long version,
                     com.seldelor.proxy.api.presentation.detail.data.TableContent tc,
                     com.seldelor.securitymgr.client.SessionContext s) {
        // Get the instance of the topology manager owned by the factory
        try {
            // The manager is bound to this model version and security session, and every find in
            // this class goes through it.
            topologyManager =
                    com.ibm.cdb.topomgr.TopologyManagerFactory
                    .getDefaultFactory().getTopologyManager(version,s);
        }
        catch (Exception e) {
            // On failure the manager stays null. Each later find then throws inside its caller's
            // try block and is logged there, so the table comes out empty and the constructor does
            // not throw.
            logger.error(e.toString(), e);
        }
        // These fields are not declared in this class, so they come from CustomTableGenerator;
        // getModel and the queries read id and version from them.
        this.session = s;
        this.id = id;
        this.version = version;
        this.tableContent = tc;
    }

    /**
     * Get the model object.
     * @return returns a DetailTableModel
     */
    public com.seldelor.proxy.api.presentation.common.DetailTableModel getModel() {

        // Holds one DetailTableData per virtual system that was turned into a row without an
        // exception.
        java.util.List data
            = new java.util.ArrayList(4);

        // Platform results are appended in the order below, so rows appear grouped by class:
        // Linux, SPARC, NetWare, Darwin, DOS, FreeBSD, then Windows.
        List allVirtualSystems = new ArrayList(4);
        Class csClass;

        // If a class cannot be loaded, class$ throws NoClassDefFoundError. This is an Error, not
        // an Exception, so no catch in this class stops it and it leaves getModel.
        csClass = (linuxUnitaryComputerSystemClass == null) ? (linuxUnitaryComputerSystemClass = class$("com.seldelor.platform.model.topology.sys.linux.LinuxUnitaryComputerSystem")) : linuxUnitaryComputerSystemClass;
        List linuxGuests = getVirtualSystems(csClass);
        allVirtualSystems.addAll(linuxGuests);
        csClass = (sunSPARCUnitaryComputerSystemClass == null) ? (sunSPARCUnitaryComputerSystemClass = class$("com.seldelor.platform.model.topology.sys.sun.SunSPARCUnitaryComputerSystem")) : sunSPARCUnitaryComputerSystemClass;
        List solarisGuests = getVirtualSystems(csClass);
        allVirtualSystems.addAll(solarisGuests);
        csClass = (netwareUnitaryComputerSystemClass == null) ? (netwareUnitaryComputerSystemClass = class$("com.seldelor.platform.model.topology.sys.netware.NetwareUnitaryComputerSystem")) : netwareUnitaryComputerSystemClass;
        List netwareGuests = getVirtualSystems(csClass);
        allVirtualSystems.addAll(netwareGuests);
        csClass = (darwinUnitaryComputerSystemClass == null) ? (darwinUnitaryComputerSystemClass = class$("com.seldelor.platform.model.topology.sys.darwin.DarwinUnitaryComputerSystem")) : darwinUnitaryComputerSystemClass;
        List darwinGuests = getVirtualSystems(csClass);
        allVirtualSystems.addAll(darwinGuests);
        csClass = (dosUnitaryComputerSystemClass == null) ? (dosUnitaryComputerSystemClass = class$("com.seldelor.platform.model.topology.sys.dos.DosUnitaryComputerSystem")) : dosUnitaryComputerSystemClass;
        List dosGuests = getVirtualSystems(csClass);
        allVirtualSystems.addAll(dosGuests);
        csClass = (freeBSDUnitaryComputerSystemClass == null) ? (freeBSDUnitaryComputerSystemClass = class$("com.seldelor.platform.model.topology.sys.freebsd.FreeBSDUnitaryComputerSystem")) : freeBSDUnitaryComputerSystemClass;
        List freeBSDGuests = getVirtualSystems(csClass);
        allVirtualSystems.addAll(freeBSDGuests);
        csClass = (windowsComputerSystemClass == null) ? (windowsComputerSystemClass = class$("com.seldelor.platform.model.topology.sys.windows.WindowsComputerSystem")) : windowsComputerSystemClass;
        List windowsGuests = getVirtualSystems(csClass);
        allVirtualSystems.addAll(windowsGuests);

         if (allVirtualSystems != null) {
             
             String value = null;
             Iterator iVirtualSystems = allVirtualSystems.iterator(); 

             while ( iVirtualSystems.hasNext()) {
                // Every element is cast to ComputerSystem, since each queried class is looked up
                // as a kind of computer system.
                ComputerSystem cs = (ComputerSystem)iVirtualSystems.next();
                // A failure while building one row is logged and drops only that row, because
                // tData is added to data only at the end of this block.
                try {
                     
                     DetailTableData tData = new DetailTableDataImpl();
                     // The system is wrapped once as a ModelObject. That object is stored as the
                     // actual value at index 0 and as the row's model object, so the row can lead
                     // back to the system.
                     ModelObject  mo = (ModelObject)
                             com.seldelor.platform.util.ModelFactory.newInstance(cs,1);
                     tData.addActualValue( 0, mo );
                     tData.setModelObject(mo); 

                     // The VMID column is a popup rather than plain text.
                     tData.addColumn(Util.convertAttributeNameToUserFriendly("VMID",null));
                    try {
                        value = cs.getVMID();
                    }
                    catch (com.seldelor.platform.model.AttributeNotSetException e1) {
                        // A system without a VMID shows a localized fallback text instead of an
                        // empty cell.
                        value = ProxyApiLocalizedMessages.getString("VirtualSystemsTableGenerator.I.42");
                    }
                    PopupGenerator popupGenerator =  new PopupGenerator(version);
                    popupGenerator.setValue(null,value);
                    DetailListener listener = new DetailListener();
                    // The listener carries this row's model object and the model version, tying
                    // the popup to this one system.
                    listener.setDisplayType(3);
                    listener.setModelObject(mo);
                    listener.setVersion(version);
                    popupGenerator.addListener(listener);
                    tData.addValue(popupGenerator);

                     // column name
                     tData.addColumn(Util.convertAttributeNameToUserFriendly("name",null));
                     // value
                     try {
                         value = cs.getName();
                     }
                     catch (com.seldelor.platform.model.AttributeNotSetException e2) {
                         // A missing name shows as an empty cell, and the row is still built.
                         value = "";
                     }
                     tData.addValue(TextGenerator.getComponent(value));

                     // column name
                     tData.addColumn(
                         com.seldelor.proxy.api.presentation.detail.xml.Util.
                                 convertAttributeNameToUserFriendly("FQDN",null));
                     // value
                     try {
                         value = cs.getFqdn();
                     }
                     catch (com.seldelor.platform.model.AttributeNotSetException e3) {
                         // A missing FQDN likewise shows as an empty cell.
                         value = "";
                     }
                     tData.addValue(TextGenerator.getComponent(value));
                    

                    // Operating systems are looked up by this system's guid against their
                    // parentOperatingSystem_ reference. A failed lookup is logged and treated as
                    // if none were found.
                    Collection operatingSystems = null;
                    try {
                        operatingSystems = findOperatingSystems(cs.getGuid().toString());
                    }
                    catch (Exception osException) {
                        logger.error(osException.toString(), osException);
                    }

                    // A null result becomes an empty iterator, so the OS columns are skipped and
                    // the rest of the row is still built.
                    Iterator iOperatingSystems = operatingSystems == null ? new ArrayList().iterator() : operatingSystems.iterator();                    

                    // Only the first operating system returned is used. With none, the OS columns
                    // are left out, so a row has 5 columns instead of 7: VMID, name, FQDN,
                    // memorySize, numCPUs.
                    if (iOperatingSystems.hasNext()) {
                       com.seldelor.platform.model.topology.sys.OperatingSystem os = (com.seldelor.platform.model.topology.sys.OperatingSystem)
                                                                                             iOperatingSystems.next();

                       tData.addColumn(
                        com.seldelor.proxy.api.presentation.detail.xml.Util.
                                convertAttributeNameToUserFriendly("OSName",OSClassnameAsString));
                        // value
                        try {
                            value = os.getOSName();
                        }
                        catch (com.seldelor.platform.model.AttributeNotSetException e8) {
                            // A missing OS name shows as an empty cell.
                            value = "";
                        }
                        tData.addValue(TextGenerator.getComponent(value));


                        tData.addColumn(
                        com.seldelor.proxy.api.presentation.detail.xml.Util.
                                convertAttributeNameToUserFriendly("OSVersion",OSClassnameAsString));
                        // value
                        try {
                            value = os.getOSVersion();
                        }
                        catch (com.seldelor.platform.model.AttributeNotSetException e9) {
                            // A missing OS version shows as an empty cell.
                            value = "";
                        }
                        tData.addValue(TextGenerator.getComponent(value));
                    }

                    tData.addColumn(
                     com.seldelor.proxy.api.presentation.detail.xml.Util.
                             convertAttributeNameToUserFriendly("memorySize",UnitaryComputerSystemClassnameAsString));
                    // value
                    try {
                        // The size is turned into a decimal string and handed to MemoryGenerator,
                        // and its toString result is what is displayed. For example, 2048 is
                        // passed in as "2048".
                        long memory = cs.getMemorySize();
                        value = new Long(memory).toString();
                        MemoryGenerator memoryGenerator = new MemoryGenerator();
                        memoryGenerator.setValue(null,value);
                        value = memoryGenerator.toString();
                    }
                    catch (com.seldelor.platform.model.AttributeNotSetException e4) {
                        value = "";
                    }
                    tData.addValue(TextGenerator.getComponent(value));


                     // column name
                     tData.addColumn(
                        com.seldelor.proxy.api.presentation.detail.xml.Util.convertAttributeNameToUserFriendly("numCPUs",UnitaryComputerSystemClassnameAsString));
                     // value 
                     try {
                         int numCPUs = cs.getNumCPUs();
                         // The CPU count is shown as a plain decimal string; for example, 4
                         // becomes "4".
                         value = new Integer(numCPUs).toString();
                     }
                     catch (com.seldelor.platform.model.AttributeNotSetException e5) {
                         value = "";
                     }
                     tData.addValue(TextGenerator.getComponent(value));

                     // The row is added only after every column above succeeded.
                     data.add(tData);

                } catch (Exception e6) {
                    logger.error(e6.toString(), e6);
                }
            }
        }
        // The model is titled with the localized tbl.virtualSystems text and keeps this
        // generator's id and table content.
        return new com.seldelor.proxy.api.presentation.common.DetailTableModelImpl(data, id, tableContent,
                    com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages.getUIString("tbl.virtualSystems"));
    }
    

    /**
     * Finds instances of csClass whose host system guid equals this generator's id. Returns a list
     * without repeats, never null, which is empty when nothing matches or the query fails.
     */
    List getVirtualSystems(Class csClass) {

        List virtualSystems = new ArrayList(4);

        // For an id whose toString is G, the query is hostSystem_.guid_=="G".
        String queryString = "hostSystem_.guid_==\"" + id.toString() + "\"";
        logger.debug(
             "VirtualSystemsTableGenerator.getVirtualSystems() queryString = " + queryString);
        Collection hosts = null;

        // Any failure, including a null topology manager, is logged and leaves hosts null, which
        // yields an empty list.
        try {

            // Issue find to get set of instances that match conditions

            hosts =
                topologyManager.find(csClass, queryString, null, false);

            // The count is used only for the debug message.
            int count = 0;

            if (hosts != null) {
                count = hosts.size();
                logger.debug("VirtualSystemsTableGenerator found " 
                    +count + " virtual systems.");
            } else {
                logger.debug("VirtualSystemsTableGenerator queried for virtual systems but a null " +
                                    "was returned.");
            }
        } catch (Exception e) {
            logger.error(e);
        }

        // add the found systems to virtualSystems, skipping duplicates

        if (hosts != null) {
        Iterator i = hosts.iterator();
        ComputerSystem cs;

        while (i.hasNext()) {
            // The label is used only in the debug message below. It stays "not found" when there
            // is neither a display name nor a label, or when reading them throws.
            String label = "not found";
            cs = (ComputerSystem) i.next();
            try {
                if (cs.hasDisplayName()) {
                    label = cs.getDisplayName();
                } else if (cs.hasLabel()) {
                    label = cs.getLabel();
                }
            } catch (Exception e) {

            }

            logger.debug("VirtualSystemsTableGenerator found " 
                +label
                + " as a virtual system for " 
                + id.toString());

            // contains relies on equals, so repeats are dropped only within this one query's
            // result. Systems returned by different class queries are merged by getModel without
            // this check.
            if (!virtualSystems.contains(cs)) {
                virtualSystems.add(cs);
            }

        }
        }
        return virtualSystems;
    }

// find the operating systems whose parentOperatingSystem_ has the given guid

    Collection findOperatingSystems(String guid) {

        // Finds the OperatingSystem instances whose parentOperatingSystem_ guid equals the given
        // guid. A failed query is logged, and the result can then be null, as it can when find
        // itself returns null.
        String queryString = "parentOperatingSystem_.guid_==\"" + guid + "\"";
        logger.debug(
         "VirtualSystemsTableGenerator.findOperatingSystem() queryString = "
            + queryString);

        Collection operatingSystems = null;

        try {
            // The OperatingSystem class is resolved on first use and cached in the shared static
            // field.
            operatingSystems = topologyManager.find(operatingSystemClass == null ? (operatingSystemClass = class$("com.seldelor.platform.model.topology.sys.OperatingSystem")) : operatingSystemClass, queryString,
             null, false);

            int count = 0;

            // The size is computed only for the debug message.
            if (operatingSystems != null) {
                count = operatingSystems.size();
                logger.debug("VirtualSystemsTableGenerator.findOperatingSystem found "
                     + count
                     + " operating systems.");
            } else {
                logger.debug(
                    "VirtualSystemsTableGenerator.findOperatingSystem queried for operating systems but a null " +
                                     "was returned.");
            }
        } catch (Exception e) {
            logger.error(e);
        }

        // May be null; getModel treats null as no operating systems.
        return operatingSystems;

    }

    /**
     * Loads a class by name.
     * @param x0 the fully qualified class name
     * @return the loaded class
     * @throws NoClassDefFoundError if the class cannot be found
     */
    static Class class$(String x0) {
        try
        {
            // Resolves the name with Class.forName, using this class's class loader.
            return Class.forName(x0);
        }
        catch(ClassNotFoundException x1)
        {
            // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError with
            // the original as its cause, so callers need no throws clause and the missing name
            // stays visible in the trace.
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(x1);
        }
    }
}
