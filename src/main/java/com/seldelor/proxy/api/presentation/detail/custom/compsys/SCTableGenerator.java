/*
 * Builds detail tables that list the computer systems acting as system controllers for the
 * computer system identified by id. The constructor fetches a topology manager for the given
 * version and session. Both query methods ask it for SystemController records whose
 * sunfirecomputersystem_ guid equals id. They take each controller's parent computer system and
 * keep each system once. getModel uses getSCwithRoles and adds a Role column to each row, while
 * getModelForSC uses getSCs and shows only the Name column. In both tables, systems with neither a
 * name nor a label get no row.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.platform.model.topology.sys.sun.SystemController;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DetailListener;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.data.TableContent;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.PopupGenerator;
import com.seldelor.proxy.api.presentation.detail.xml.Util;
import com.seldelor.securitymgr.client.SessionContext;
import com.seldelor.topomgr.TopologyManagerFactory;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Generates a table of the computer systems of the system controllers that belong to a
 * computer system.
 */
public class SCTableGenerator extends CustomTableGenerator {
    private static final long serialVersionUID = 1L;
    private static final Logger logger = LogFactory.getLogger(SCTableGenerator.class);
    /**
     * Tied to the version and session given to the constructor; getSCs and getSCwithRoles read it
     * but never replace it.
     */
    private TopologyManager topologyManager = null;

    /**
     * If the topology manager cannot be obtained the error is logged and the field stays null.
     * The find call in getSCs and getSCwithRoles then throws inside its own try, so both return
     * empty lists and the table has no rows.
     */
    public SCTableGenerator(Guid id, long version, TableContent tableContent, SessionContext session) {
        try {
            topologyManager = TopologyManagerFactory.getDefaultFactory().getTopologyManager(version, session);           
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
        this.session = session;
        this.id = id;
        this.version = version;
        this.tableContent = tableContent;
    }

    /**
     * Builds one row per distinct controller computer system from getSCwithRoles, with a Name cell
     * that opens a popup for the converted object and a Role cell holding the role text. Each row
     * is built inside its own try, so a failure while building one row is logged and only that row
     * is lost; the model is returned even when no rows remain.
     */
    public DetailTableModel getModel() {
        List data = new ArrayList();
        List allSCs = new ArrayList();
        List scs = getSCwithRoles();
        allSCs.addAll(scs);

        if (allSCs != null) {
            String value = null;
            String role = null;
            Iterator iSCs = allSCs.iterator();
            while (iSCs.hasNext()) {
                // Each entry is the two-element list made by getSCwithRoles: index 0 is the
                // computer system, index 1 the role text.
                ArrayList item = (ArrayList)iSCs.next();
                ComputerSystem cs = (ComputerSystem)item.get(0);
                role = (String)item.get(1);
                try {
                    DetailTableData tData = new DetailTableDataImpl();
                    // The converted object, not the topology object, is what the row and the popup
                    // listener carry.
                    ModelObject converted = (ModelObject)ModelFactory.newInstance(cs, 1);
                    tData.addActualValue(0, converted);
                    tData.setModelObject(converted);
                    try {
                        // Name is preferred, then label; with neither set the value is an empty
                        // string. For example a system with no name but label X shows X.
                        value = cs.getName();
                    } catch (AttributeNotSetException e) {
                        try {
                            value = cs.getLabel();
                        } catch (AttributeNotSetException e1) {
                            value = "";
                        }
                    }                    
                    // A system with neither name nor label gets no row at all, so the table can
                    // have fewer rows than getSCwithRoles returned.
                    if (value.length() > 0) {
                        tData.addColumn(Util.convertAttributeNameToUserFriendly("Name", null));
                        PopupGenerator popupGenerator = new PopupGenerator(version);
                        popupGenerator.setValue(null, value);
                        // The listener ties the popup to the same converted object and version as
                        // the row.
                        DetailListener listener = new DetailListener();
                        listener.setDisplayType(3);
                        listener.setModelObject(converted);
                        listener.setVersion(version);
                        popupGenerator.addListener(listener);
                        tData.addValue(popupGenerator);

                        tData.addColumn(Util.convertAttributeNameToUserFriendly("Role", null));
                        // After the switch in getSCwithRoles the role is always a non-null string,
                        // such as main, unknown or a plain number.
                        tData.addValue(role);

                        data.add(tData);
                    }
                } catch (Exception e) {
                    logger.error(e.toString(), e);
                }
            }
        }
        // The title comes from the localized key tbl.SC; getModelForSC uses the same key.
        return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("tbl.SC"));
    }

    /**
     * Same row building as getModel, but fed by getSCs, so each row has only the Name column and
     * no Role column.
     */
    public DetailTableModel getModelForSC() {
        List data = new ArrayList();
        List allSCs = new ArrayList();
        List scs = getSCs();
        allSCs.addAll(scs);

        if (allSCs != null) {
            String value = null;
            Iterator iSCs = allSCs.iterator();
            while (iSCs.hasNext()) {
                ComputerSystem cs = (ComputerSystem)iSCs.next();
                try {
                    DetailTableData tData = new DetailTableDataImpl();
                    ModelObject converted = (ModelObject)ModelFactory.newInstance(cs, 1);
                    tData.addActualValue(0, converted);
                    tData.setModelObject(converted);
                    try {
                        value = cs.getName();
                    } catch (AttributeNotSetException e) {
                        try {
                            value = cs.getLabel();
                        } catch (AttributeNotSetException e1) {
                            value = "";
                        }
                    }                    
                    if (value.length() > 0) {
                        tData.addColumn(Util.convertAttributeNameToUserFriendly("Name", null));
                        PopupGenerator popupGenerator = new PopupGenerator(version);
                        popupGenerator.setValue(null, value);
                        DetailListener listener = new DetailListener();
                        listener.setDisplayType(3);
                        listener.setModelObject(converted);
                        listener.setVersion(version);
                        popupGenerator.addListener(listener);
                        tData.addValue(popupGenerator);

                        data.add(tData);
                    }
                } catch (Exception e) {
                    logger.error(e.toString(), e);
                }
            }
        }
        return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("tbl.SC"));
    }

    /**
    * Returns a list of the ComputerSystems of the System Controllers
    * that belong to the ComputerSystem identified by id.
    * 
    * @return List of ComputerSystems
    */
    List getSCs() {

        // Holds each distinct parent computer system in the order its first controller was
        // returned.
        List scComputerSystems = new ArrayList();
        // Find the SystemControllers of this computer system.
        Collection scs = null;
        // Selects the SystemController records whose sunfirecomputersystem_ reference has the guid
        // of id, using the query syntax passed as text to the topology manager's find.
        String queryString = "sunfirecomputersystem_.guid_==\"" + id.toString() + "\"";
        try {
            // Any failure here, including a null topology manager, is only logged; scs then stays
            // null and an empty list is returned.
            scs = topologyManager.find(SystemController.class, queryString, null, false);

            int count = 0;
            if (scs != null) {
                count = scs.size();
                logger.debug("SCTableGenerator found " + count + " SCs.");
            } else {
                logger.debug("SCTableGenerator queried for SCs but a null was returned.");
            }
        } catch (Exception e) {
            logger.error(e);
        }

        if (scs != null) {
            ComputerSystem scComputerSystem = null;
            Iterator i = scs.iterator();
            while (i.hasNext()) {
                SystemController sc = (SystemController)i.next();
                // The ComputerSystem of the sc is its "parent".
                try {
                    // If reading the parent throws, that controller is skipped rather than failing
                    // the whole lookup.
                    scComputerSystem = sc.getParent();
                } catch (Exception e) {
                    scComputerSystem = null;
                }                
                if (scComputerSystem != null) {
                    // The label is used only for the debug message; it falls back from display
                    // name to label to the text not found, and errors while reading it are
                    // ignored.
                    String label = "not found";
                    try {
                        if (scComputerSystem.hasDisplayName()) {
                            label = scComputerSystem.getDisplayName();
                        } else if (scComputerSystem.hasLabel())  {
                            label = scComputerSystem.getLabel();
                        }   
                    } catch (Exception e) {
                        // do nothing here.  Just a logging message.                        
                    }
                    logger.debug("SCTableGenerator found " + label + " as an SC for " + id.toString());

                    // Two controllers of the same computer system would otherwise list it twice;
                    // contains relies on the ComputerSystem's equals.
                    if (!scComputerSystems.contains(scComputerSystem)) {
                        scComputerSystems.add(scComputerSystem);
                    }
                }
            }
        }
        return scComputerSystems;
    }

    /**
     * Runs the same query and parent lookup as getSCs but returns a two-element list per distinct
     * computer system, holding the system and the role text of the first controller seen for it;
     * roles of later controllers with the same parent are dropped.
     */
    List getSCwithRoles() {

        List scComputerSystems = new ArrayList();
        List seen = new ArrayList();

        ArrayList item = null;
        Collection scs = null;
        // Declared outside the loop but set anew for every accepted controller before it is used.
        String controllerRole = null;

        String queryString = "sunfirecomputersystem_.guid_==\"" + id.toString() + "\"";
        try {
            scs = topologyManager.find(SystemController.class, queryString, null, false);

            int count = 0;
            if (scs != null) {
                count = scs.size();
                logger.debug("SCTableGenerator found " + count + " SCs.");
            } else {
                logger.debug("SCTableGenerator queried for SCs but a null was returned.");
            }
        } catch (Exception e) {
            logger.error(e);
        }

        if (scs != null) {
            ComputerSystem scComputerSystem = null;
            Iterator i = scs.iterator();
            while (i.hasNext()) {
                SystemController sc = (SystemController)i.next();
                // The ComputerSystem of the sc is its "parent".
                try {
                    scComputerSystem = sc.getParent();
                } catch (Exception e) {
                    scComputerSystem = null;
                }                
                if (scComputerSystem != null) {
                    String label = "not found";
                    try {
                        if (scComputerSystem.hasDisplayName()) {
                            label = scComputerSystem.getDisplayName();
                        } else if (scComputerSystem.hasLabel())  {
                            label = scComputerSystem.getLabel();
                        }   
                    } catch (Exception e) {
                        // do nothing here.  Just a logging message.                        
                    }
                    logger.debug("SCTableGenerator found " + label + " as an SC for " + id.toString());

                    // The entries are [computer system, role] lists, so the systems already taken
                    // are kept apart to drop duplicate controllers.
                    if (!seen.contains(scComputerSystem)) {
                        seen.add(scComputerSystem);
                        // Each entry holds the computer system and the controller role.
                        item = new ArrayList(2);
                        // Stays 0 when getControllerRole throws, so the switch below maps a failed
                        // read to unknown rather than leaving the role null.
                        int roleInt = 0;
                        try {
                            roleInt = sc.getControllerRole();
                            controllerRole = new Integer(roleInt).toString();
                        } catch (Exception e4) {
                            controllerRole = null;
                        }
                        // Known codes become words: 2 gives main, 1 other, 3 spare, 0 unknown. Any
                        // other code keeps the decimal text set above, so a role of 7 is shown as
                        // 7.
                        switch(roleInt) {
                            case 2:
                                controllerRole = "main";
                                break;
                            case 1:
                                controllerRole = "other";
                                break;
                            case 3:
                                controllerRole = "spare";
                                break;
                            case 0:
                                controllerRole = "unknown";
                                break;
                        }
                        // getModel reads these positions with get(0) and get(1), so the order must
                        // stay system first, role second.
                        item.add(0,scComputerSystem);
                        item.add(1,controllerRole);
                        scComputerSystems.add(item);
                    }
                }
            }
        }
        return scComputerSystems;
    }
}
