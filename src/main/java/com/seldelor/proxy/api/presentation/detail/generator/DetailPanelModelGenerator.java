/*
 * Builds the tab-and-table model that a detail panel shows for one topology object, starting from
 * a parsed Layout and a detail data map keyed by Guid. getDetailPanelModel turns the layout's
 * declared tabs into DetailPanelTab objects through the recursive getTabModel and getTableModel.
 * It then inserts the specialized tabs that the layout flags request, adds the dependency and info
 * tabs, and finally lets handleSpecialCases add tabs for related objects. Those related-object
 * handlers fetch each object by Guid through the topology manager, parse that object's own layout
 * and place its tabs from position 1. The version and session given to the constructor are shared
 * by every lookup and every tab builder.
 */
package com.seldelor.proxy.api.presentation.detail.generator;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailPanelModel;
import com.seldelor.proxy.api.presentation.common.DetailPanelModelImpl;
import com.seldelor.proxy.api.presentation.common.DetailPanelTab;
import com.seldelor.proxy.api.presentation.common.DetailPanelTabImpl;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.common.Tab;
import com.seldelor.proxy.api.presentation.detail.ArtifactInfoTab;
import com.seldelor.proxy.api.presentation.detail.BoardTab;
import com.seldelor.proxy.api.presentation.detail.DSDTab;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableHelper;
import com.seldelor.proxy.api.presentation.detail.ExtAttrTab;
import com.seldelor.proxy.api.presentation.detail.HMCTab;
import com.seldelor.proxy.api.presentation.detail.LPARTab;
import com.seldelor.proxy.api.presentation.detail.MSSTab;
import com.seldelor.proxy.api.presentation.detail.SCTab;
import com.seldelor.proxy.api.presentation.detail.ServerDependencyCheck;
import com.seldelor.proxy.api.presentation.detail.VirtualSystemsTab;
import com.seldelor.proxy.api.presentation.detail.custom.AdminInfoTableGenerator;
import com.seldelor.proxy.api.presentation.detail.custom.dependency.CompTablePanel;
import com.seldelor.proxy.api.presentation.detail.custom.dependency.DependencyApplicationPanel;
import com.seldelor.proxy.api.presentation.detail.custom.dependency.DependencyBusinessServicePanel;
import com.seldelor.proxy.api.presentation.detail.data.Layout;
import com.seldelor.proxy.api.presentation.detail.data.TabData;
import com.seldelor.proxy.api.presentation.detail.data.TableContent;
import com.seldelor.proxy.api.presentation.detail.xml.ScreenContentParser;
import com.seldelor.proxy.api.presentation.detail.xml.ScreenLayoutParser;
import com.seldelor.proxy.common.ModelObjectLite;
import com.seldelor.securitymgr.client.AuthorizationException;
import com.seldelor.securitymgr.client.SessionContext;
import com.ibm.cdb.topomgr.InvalidParameterException;
import com.ibm.cdb.topomgr.ObjectNotExistsException;
import com.ibm.cdb.topomgr.TopologyManagerFactory;

import java.lang.reflect.Array;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class generated the datamodels for Detail Panel
 *
 */
public class DetailPanelModelGenerator {

    // Constants --------------------------------------------------------------
    private static final long serialVersionUID = 1L;
    private static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of IBM\n5724-M19\n"
            + "(C)Copyright IBM Corporation 2006.\nAll Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract "
            + "with IBM Corp.\n\n";
    // version information
    private long version;

    /** Class logger instance. */
    private static final Logger logger = LogFactory
            .getLogger(DetailPanelModelGenerator.detailPanelModelGeneratorClass == null
            ? (DetailPanelModelGenerator.detailPanelModelGeneratorClass = classForName("com.seldelor.proxy.api.presentation.detail.generator.DetailPanelModelGenerator")) : DetailPanelModelGenerator.detailPanelModelGeneratorClass);

    // Attributes -------------------------------------------------------------
    // Session context used for topology access.
    private transient SessionContext session = null;

    // Operations -------------------------------------------------------------
    public DetailPanelModelGenerator(long version, SessionContext session) {
        // The version and session are kept for the life of the generator and passed unchanged to
        // the topology manager, DetailTableHelper, every custom table generator and every
        // specialized tab. One instance therefore serves only that version and session.
        this.version = version;
        this.session = session;
    }

    /**
     * The map must hold a ModelObject under id. The same map is handed to the layout's table
     * models, so they read their values from it.
     */
    public DetailPanelModel getDetailPanelModel(Layout layout, Map map, Guid id) {

        ModelObject modelObject = (ModelObject) map.get(id);
        DetailPanelModel model = new DetailPanelModelImpl();
        // Tabs first come from the layout's own tab list, in declared order. Index 0 is the
        // layout's first tab when that list is non-empty, and the inserts below are placed
        // relative to it.
        List tabModels = getTabModels(layout, map, id);

        // The virtual systems tab is inserted as the third tab
        if (layout.isHasVirtualSystems()) {
            DetailPanelTab guestHostTab = getVirtualSystems(layout, id);
            // Each later insert at index 1 pushes this tab one place further right. With layout
            // tabs [A, B, C] and both LPARs and boards requested, the list becomes [A, B, V, C],
            // then [A, L, B, V, C], then [A, Bd, L, B, V, C].
            tabModels.add(2, guestHostTab);
        }

        if (layout.isHasLPARs()) {
            DetailPanelTab lparTab = getLPARs(layout, id);
            // Each flagged tab from here on is inserted at index 1 in turn, so the last one
            // inserted ends up first. With LPARs, DSDs and HMCs all set, the order after tab 0 is
            // HMC, DSD, LPAR.
            tabModels.add(1, lparTab);
        }

        if (layout.isHasDSDs()) {
            DetailPanelTab dsdTab = getDSDs(layout, id);
            tabModels.add(1, dsdTab);
        }

        if (layout.isHasHMCs()) {
            DetailPanelTab hmcTab = getHMCs(layout, id);
            tabModels.add(1, hmcTab);
        }

        if (layout.isHasSCs()) {
            DetailPanelTab scTab = getSCs(layout, id);
            tabModels.add(1, scTab);
        }

        if (layout.isHasBoards()) {
            DetailPanelTab boardTab = getBoards(layout, id, false);
            tabModels.add(1, boardTab);
        }

        if (layout.isHasBoardsGeneral()) {
            // The general boards tab is inserted after the plain boards tab, so when both flags
            // are set it sits ahead of it at index 1.
            DetailPanelTab boardTabGeneral = getBoards(layout, id, true);
            tabModels.add(1, boardTabGeneral);
        }

        // From here on tabs are added with addTab and no index, in this order: dependency, admin
        // info, MSS, artifact, then extended attributes.
        model.setTabs(tabModels);
        String name = layout.getName();

        // The dependency tab appears for classes accepted by ServerDependencyCheck and for any
        // class that loads and is a ComputerSystem subtype. isHost is evaluated again inside to
        // choose between the host and non-host forms of that tab.
        if (ServerDependencyCheck.shouldEnableAddDependency(name) || isHost(name)) {
            try {
                boolean isHost = this.isHost(name);
                DetailPanelTab dependencyTab = getDependencyTab(isHost, layout, id, map);
                model.addTab(dependencyTab);
            } catch (Exception e) {
                // A failure while building the dependency tab is only logged, so the panel is
                // still returned with its other tabs.
                logger.error(e.toString(), e);
            }
        }

        // The admin info tab, like the MSS, artifact, extended-attribute and dependency tabs,
        // carries a name that the pruning in handleComputerSystems keeps.
        if (layout.isHasAdminInfo()) {
            DetailPanelTab adminInfoTab = getAdminInfo(layout, id);
            model.addTab(adminInfoTab);
        }

        if (layout.isHasMssInfo()) {
            MSSTab tab = getMssInfo(layout, id);
            model.addTab(tab);
        }

        if (layout.isHasArtifactInfo()) {
            ArtifactInfoTab tab = getArtifactInfo(layout, id);
            model.addTab(tab);
        }

        if (layout.isHasExtAttrs()) {
            ExtAttrTab tab = getExtAttrs(layout, id);
            model.addTab(tab);
        }

        // Runs last because the related-object handlers place their tabs by position, and the
        // computer-system path also prunes the tab list built so far.
        handleSpecialCases(model, layout, map, id);

        return model;
    }//end of method     

    /**
     *Returns the List of TabModels for the Tabs defined in Layout
     *@param layout
     *@param map
     *@return List
     */
    private List getTabModels(Layout layout, Map map, Guid id) {

        // A null tab list yields an empty list rather than null, so callers can add to it or
        // iterate without checking.
        List tabs = layout.getTabList();
        List tabModels = new ArrayList(4);

        if (tabs != null) {

            Iterator it = tabs.iterator();

            while (it.hasNext()) {

                Tab tabDef = (Tab) it.next();
                // Every layout tab is built with the same map and id. Nested tabs are handled
                // inside getTabModel.
                DetailPanelTab tab = getTabModel(tabDef, map, id);
                tabModels.add(tab);
            }//end of while loop
        }//end of if tabs                

        return tabModels;
    }//end of method getTabModels    

    /**
     *This method is responsible to check whether the passed ModelObject
     *need any special handling.
     *If it does then it adds the extra tabs to the model
     */
    private void handleSpecialCases(DetailPanelModel model, Layout layout, Map detailMap, Guid id) {

        try {

            String className = layout.getName();
            // The layout name is treated as a fully qualified class name. If it does not load, the
            // exception is caught below and no extra tabs are added.
            Class clazz = Class.forName(className);

            //Check if the class is of type JBossServer
            if ((jbossServerClass == null ? (jbossServerClass = classForName("com.seldelor.platform.model.topology.app.j2ee.jboss.JBossServer")) : jbossServerClass).isAssignableFrom(clazz)) {
                // The server-type check comes first, so a class assignable to both checked types
                // gets only the container handling and never the computer-system handling.
                handleJBoss(model, detailMap, id);
            } else if ((computerSystemClass == null ? (computerSystemClass = classForName("com.seldelor.platform.model.topology.sys.ComputerSystem")) : computerSystemClass).isAssignableFrom(clazz)) {
                // Computer systems get their function tabs first, then physical-package tabs, then
                // SNMP tabs, each placed from position 1.
                handleComputerSystems(model, id, detailMap);
            }


        } catch (Exception e) {

            // Any failure here, including one inside a handler, loses only the extra tabs. The
            // model built so far is kept.
            logger.error(e.toString(), e);
        }

    }//end of method handleSpecialCases    

    /**
     * This method add the Physical Packages Of the ComputerSystem
     */
    private void handlePhysicalPackages(DetailPanelModel model, Guid id, Map detailData) {

        // Holds the detail data fetched for the physical package. It stays null when any lookup
        // step fails, which skips the tab building below.
        Map functionMap;

        logger.debug(new StringBuffer().append("EntityMIB:Calling the generate Layout Method for EntityMIB ").append(id).toString());
        // detailData must hold the computer system under id. The package is read from that object
        // through DataExtractor with the attribute name physicalPackage.
        ModelObject cSystem = (ModelObject) detailData.get(id);
        logger.debug(new StringBuffer().append("EntityMIB:Model Object is >>").append(cSystem.toString()).toString());

        try {

            Object obPhysPkg = DataExtractor.getValue(cSystem, "physicalPackage", detailData);

            if (obPhysPkg != null) {

                logger.debug(new StringBuffer().append("EntityMIB:Function Value of physicalPackage is >>").append(obPhysPkg.toString()).toString());

                // The value is cast to a single ModelObjectLite, not an array, so at most one
                // package is handled per computer system.
                ModelObjectLite physPkg = (ModelObjectLite) obPhysPkg;

                logger.debug(new StringBuffer().append("EntityMIB:Got UI Model Object").append(physPkg).toString());

                Guid actualId = null;
                String clazzName = null;
                String subTypeFromOs = null;

                functionMap = null;

                try {

                    actualId = physPkg.getGuid();
                    logger.debug(new StringBuffer().append("EntityMIB:Got Actual ID ").append(actualId).toString());

                    clazzName = "com.seldelor.platform.model.topology.phys.physpkg.PhysicalPackage";
                    logger.debug(new StringBuffer().append("EntityMIB:Class name got is : ").append(clazzName).toString());
                    subTypeFromOs = TypeGenerator.getSubTypeFromOs(physPkg);

                    // The lite object only supplies the Guid. The full object is fetched from the
                    // topology manager so that DetailTableHelper can read its attributes for this
                    // layout.
                    ModelObject modelObject = getModelObject(actualId);
                    ScreenLayoutParser parser = ScreenLayoutParser.getInstance();
                    Layout layout = parser.getLayout(clazzName, subTypeFromOs);
                    functionMap = (new DetailTableHelper()).getDetailData(version, modelObject, layout);

                } catch (Exception ex) {

                    // Logged without rethrowing. functionMap stays null, so no package tabs are
                    // added.
                    logger.error(ProxyApiLocalizedMessages.getFormattedString("DetailPanelModelGenerator.E.0", new Object[]{ex.toString()}));
                }

                if (functionMap != null) {

                    try {

                        ScreenLayoutParser parser = ScreenLayoutParser.getInstance();
                        // The layout is fetched again with the same class name and subtype as
                        // above, so the tabs describe the same screen the data was gathered for.
                        Layout l = parser.getLayout(clazzName, subTypeFromOs);

                        // The package's own Guid is passed, not the computer system's, so the
                        // tables read from the package's data map.
                        List innerTabs = getTabModels(l, functionMap, actualId);

                        if (innerTabs != null) {

                            Iterator it = innerTabs.iterator();
                            int position = 1;
                            while (it.hasNext()) {

                                DetailPanelTab detailPanelTab = (DetailPanelTab) it.next();
                                // Positions count up from 1, so the package tabs keep their layout
                                // order starting right after the first tab. This handler runs
                                // after the function tabs have been placed.
                                model.addTab(detailPanelTab, position++);
                            }//end of while loop

                        }//end of if innerTabs

                    } catch (Exception e) {

                        logger.error(e.toString(), e);
                    }
                }//end of if function map


            } else {
                logger.debug("EntityMIB:no physical packages present");
            }

        } catch (Exception ex) {

            // This outer catch covers failures in reading the physicalPackage value or casting it.
            // handleSNMPDetails still runs afterwards, because handleComputerSystems calls it
            // separately.
            logger.error(ProxyApiLocalizedMessages.getString("DetailPanelModelGenerator.E.1"));
            logger.error(ex.toString(), ex);
        }
    }//end of method    

    /**
     * Builds a topology manager for this generator's version and session on each call and fetches
     * the full object by Guid. Every exception is caught and logged, so callers get null instead
     * of any of the declared exceptions.
     */
    private ModelObject getModelObject(Guid actualId)
            throws ObjectNotExistsException, AuthorizationException, InvalidParameterException, RemoteException {

        try {

            ModelObject modelObject = TopologyManagerFactory.getDefaultFactory().getTopologyManager(this.version, this.session).getObjectByGuid(actualId);
            return modelObject;
        } catch (Exception e) {

            logger.error(e.toString(), e);
        }

        return null;
    }//end of method   

    /**
     * This method add the SNMP Details Of the ComputerSystem
     */
    private void handleSNMPDetails(DetailPanelModel model, Guid id, Map detailData) {

        Map functionMap;

        logger.debug(new StringBuffer().append("SNMP:Calling the generate Layout Method for SNMP : ").append(id).toString());
        ModelObject cSystem = (ModelObject) detailData.get(id);
        logger.debug(new StringBuffer().append("SNMP:Model Object is >>").append(cSystem.toString()).toString());

        try {

            // Follows the same steps as handlePhysicalPackages but reads the snmpSystemGroup
            // attribute and uses the SnmpSystemGroup layout. It runs after the package handler, so
            // its tabs are placed from position 1 after the package tabs were.
            Object objSnmpDtl = DataExtractor.getValue(cSystem, "snmpSystemGroup", detailData);

            if (null != objSnmpDtl) {

                logger.debug(new StringBuffer().append("SNMP:Function Value of physicalPackages is >>").append(objSnmpDtl.toString()).toString());

                ModelObjectLite snmpDtl = (ModelObjectLite) objSnmpDtl;

                logger.debug(new StringBuffer().append("SNMP:Got UI Model Object").append(snmpDtl).toString());

                Guid actualId = null;
                // className starts as an empty string here rather than null. It is reassigned
                // before use when the lookup succeeds.
                String className = "";
                String subTypeFromOs = null;

                functionMap = null;

                try {

                    actualId = snmpDtl.getGuid();
                    logger.debug(new StringBuffer().append("SNMP:Got Actual ID ").append(actualId).toString());

                    className = "com.seldelor.platform.model.topology.sys.SnmpSystemGroup";
                    logger.debug(new StringBuffer().append("SNMP:Class name got is : ").append(className).toString());
                    subTypeFromOs = TypeGenerator.getSubTypeFromOs(snmpDtl);

                    ScreenLayoutParser parser = ScreenLayoutParser.getInstance();
                    Layout layout = parser.getLayout(className, subTypeFromOs);
                    // The object fetch is done inline here, so a null from getModelObject goes
                    // straight to getDetailData.
                    functionMap = (new DetailTableHelper()).getDetailData(version, getModelObject(actualId), layout);

                } catch (Exception ex) {

                    logger.error(ProxyApiLocalizedMessages.getFormattedString("DetailPanelModelGenerator.E.2", new Object[]{ex.toString()}));
                }

                if (null != functionMap) {

                    try {

                        ScreenLayoutParser parser = ScreenLayoutParser.getInstance();
                        Layout l = parser.getLayout(className, subTypeFromOs);

                        List innerTabs = getTabModels(l, functionMap, actualId);

                        if (null != innerTabs) {

                            Iterator itr = innerTabs.iterator();
                            int position = 1;
                            while (itr.hasNext()) {

                                DetailPanelTab detailPanelTab = (DetailPanelTab) itr.next();
                                model.addTab(detailPanelTab, position++);
                            }//end of while loop
                        }//end of if inner tabs
                    } catch (Exception ex) {
                        logger.error(ex.toString(), ex);
                    }
                }//end of if function map
            } else {
                logger.debug("SNMP:no snmp details present");
            }
        } catch (Exception ex) {
            // The exception object itself is the format argument here, whereas the other handlers
            // pass its string form.
            logger.error(ProxyApiLocalizedMessages.getFormattedString("DetailPanelModelGenerator.E.3", new Object[]{ex}));
            logger.error(ex.toString(), ex);
        }
    }//end of method

    /**
     * This method add the Installed J2EE Container to the DetailPanelModel
     */
    private void handleJBoss(DetailPanelModel model, Map detailMap, Guid id) {

        Map functionMap;

        logger.debug("Calling the genearte Layout Method");
        ModelObject cSystem = (ModelObject) detailMap.get(id);
        logger.debug(new StringBuffer().append("Model Object is >>").append(cSystem.toString()).toString());

        try {

            // The containers attribute is read as an array of any component type, hence
            // java.lang.reflect.Array for its length and elements. A null value skips all
            // container handling.
            Object containers = DataExtractor.getValue(cSystem, "containers", detailMap);
            logger.debug(new StringBuffer().append("Function Value of Containers is >>").append(containers).toString());

            if (containers != null) {

                int length = Array.getLength(containers);

                for (int i = 0; i < length; i++) {

                    logger.debug("Inside the For Loop ");
                    ModelObjectLite container = (ModelObjectLite) Array.get(containers, i);
                    logger.debug(new StringBuffer().append("Got UI Model Object").append(container).toString());

                    Guid actualId = null;
                    String cls = null;
                    String subTypeFromOs = null;

                    functionMap = null;

                    try {

                        // The container's name attribute picks the layout class through
                        // getJBossClassName. Names other than the two it recognizes give a null
                        // class name.
                        String functionName = (String) container.get("name");
                        logger.debug(new StringBuffer().append("Handling container with Name ").append(functionName).toString());

                        actualId = container.getGuid();
                        logger.debug(new StringBuffer().append("Got Actual ID ").append(actualId).toString());

                        cls = getJBossClassName(functionName);
                        logger.debug(new StringBuffer().append("Class name got is : ").append(cls).toString());

                        subTypeFromOs = TypeGenerator.getSubTypeFromOs(container);
                        ScreenLayoutParser parser = ScreenLayoutParser.getInstance();
                        Layout layout = parser.getLayout(cls, subTypeFromOs);
                        functionMap = (new DetailTableHelper()).getDetailData(version, getModelObject(actualId), layout);

                    } catch (Exception ex) {

                        // Each container is processed independently. A failure is logged with a
                        // localized message, only that container's tabs are skipped, and the loop
                        // goes on.
                        logger.error(ProxyApiLocalizedMessages.getFormattedString("DetailPanelModelGenerator.E.4", new Object[]{ex.toString()}));
                    }


                    if (functionMap != null) {

                        try {

                            ScreenLayoutParser parser = ScreenLayoutParser.getInstance();
                            Layout l = parser.getLayout(cls, subTypeFromOs);

                            List innerTabs = getTabModels(l, functionMap, actualId);

                            if (innerTabs != null) {

                                Iterator it = innerTabs.iterator();
                                int position = 1;
                                while (it.hasNext()) {

                                    DetailPanelTab detailPanelTab = (DetailPanelTab) it.next();
                                    // The position restarts at 1 for each container, so each
                                    // container's tabs are placed from the slot after the first
                                    // tab, not after the previous container's tabs.
                                    model.addTab(detailPanelTab, position++);
                                }//end of while loop

                            }//end of if innerTabs

                        } catch (Exception e) {

                            logger.error(e.toString(), e);
                        }

                    }//end of if function map

                }//end of for loop

            }//end of if containers null

        } catch (Exception ex) {

            // Catches failures in reading the containers value itself. Per-container failures are
            // handled inside the loop.
            logger.error(ex.toString(), ex);
        }

    }//end of method        

    /**
     * This method adds the tabs of the functions of the Computer System
     * to the DetailPanelModel
     */
    private void handleComputerSystems(DetailPanelModel model, Guid id, Map detailData) {

        ModelObject cSystem = (ModelObject) detailData.get(id);

        Map functionMap;

        try {

            // Collects every tab this loop adds, across all functions, so the pruning step can
            // tell them apart from the tabs that came from the computer system's own layout.
            List insertedTabs = new ArrayList();
            // functions is read as an array through reflection. Each element is a ModelObjectLite
            // whose name attribute selects the layout class through getClassName.
            Object functions = DataExtractor.getValue(cSystem, "functions", detailData);

            if (functions != null) {

                int length = Array.getLength(functions);

                for (int i = 0; i < length; i++) {

                    ModelObjectLite function = (ModelObjectLite) Array.get(functions, i);

                    Guid actualId = null;
                    functionMap = null;

                    String cls = null;
                    String subTypeFromOs = null;


                    try {

                        String functionName = (String) function.get("name");

                        actualId = function.getGuid();

                        // An unknown name yields a null class name, and the layout lookup further
                        // down then runs with that null.
                        cls = getClassName(functionName);

                        subTypeFromOs = TypeGenerator.getSubTypeFromOs(function);

                        logger.debug(new StringBuffer().append("DetailPanelModelGenerator.handleComputerSystems() functionName = ")
                                .append(functionName).append(" clazzName = ")
                                .append(cls).toString());

                        // Only these four function names trigger pruning. For any other name the
                        // model is left as it is and the function's tabs are just placed.
                        if (functionName.equals("HMC") || functionName.equals("VIOS") || functionName.equals("IVM") || functionName.equals("SC")) {

                            // The kept names come from the same localized UI keys used when this
                            // class creates the dependency, admin, MSS, artifact and
                            // extended-attribute tabs, so the comparison matches those tabs.
                            String depTabName = ProxyApiLocalizedMessages.getUIString("detailPanel.dependencies");
                            String adminTabName = ProxyApiLocalizedMessages.getUIString("detailPanel.admin_info");
                            String mssTabName = ProxyApiLocalizedMessages.getUIString("detailPanel.mss_info");
                            String artifactTabName = ProxyApiLocalizedMessages.getUIString("detailPanel.artifact_info");
                            String extAttrsTabName = ProxyApiLocalizedMessages.getUIString("detailPanel.ext_attrs");
                            // Runs once per matching function and before that function's own tabs
                            // are added. Tabs inserted for earlier functions in this loop are
                            // kept, as are tabs whose names match one of the five kept
                            // names.
                            List tabs = model.getTabs();

                            List updatedTabs = new Vector();
                            int tabCount = tabs.size();

                            // With one tab or none there is nothing to drop, so the list is not
                            // replaced.
                            if (tabCount > 1) {

                                for (int j = 0; j < tabCount; j++) {
                                    if (j == 0) {

                                        // The first tab is kept whatever its name.
                                        updatedTabs.add(tabs.get(0));
                                    } else {

                                        DetailPanelTab tab = (DetailPanelTab) tabs.get(j);
                                        String name = tab.getTabType().getName();

                                        if (j > 0) {

                                            if (name.equals(depTabName)) {
                                                updatedTabs.add(tabs.get(j));
                                            } else if(name.equals(adminTabName)) {
                                                updatedTabs.add(tabs.get(j));
                                            } else if(name.equals(mssTabName)) {
                                                updatedTabs.add(tabs.get(j));
                                            } else if(name.equals(artifactTabName)) {
                                                updatedTabs.add(tabs.get(j));
                                            } else if(name.equals(extAttrsTabName)) {
                                                updatedTabs.add(tabs.get(j));
                                            } else if (insertedTabs.contains(tab)) {
                                                updatedTabs.add(tab);
                                            }
                                        }
                                    }//end of else
                                }//end of for

                                // Worked case: tabs [General, Network, Dependencies, Admin Info]
                                // and function HMC give [General, Dependencies, Admin Info], and
                                // the HMC tabs H1 and H2 are then placed from position 1. A later
                                // VIOS function keeps H1 and H2 because they are in insertedTabs,
                                // while Network stays gone.
                                model.setTabs(updatedTabs);

                            }//end of if tab count
                        }//end of if 
                    } catch (Exception e) {
                        // A failure in this step, such as a missing name attribute, is logged. The
                        // next block still tries to build the function's tabs with whatever class
                        // name and subtype were set.
                        logger.error(e.toString(), e);
                    }

                    try {

                        ScreenLayoutParser parser = ScreenLayoutParser.getInstance();
                        Layout layout = parser.getLayout(cls, subTypeFromOs);

                        // The data map is built for this function's own object, and that map, not
                        // detailData, feeds its tables.
                        functionMap = (new DetailTableHelper()).getDetailData(version, getModelObject(actualId), layout);
                        List tabs = getTabModels(layout, functionMap, actualId);

                        if (tabs != null) {

                            Iterator it = tabs.iterator();
                            int position = 1;
                            while (it.hasNext()) {

                                DetailPanelTab detailPanelTab = (DetailPanelTab) it.next();
                                model.addTab(detailPanelTab, position++);
                                // Recorded so that later functions matching the four names do not
                                // prune these tabs.
                                insertedTabs.add(detailPanelTab);
                            }//end of while loop
                        }//end of if tabs

                    } catch (Exception e) {

                        logger.error(e.toString(), e);
                    }//end of catch exception                

                }//end of for loop   

            }//end of if functions null

        } catch (Exception e) {

            // Failures in reading the functions value are logged only at info level. The
            // physical-package and SNMP steps below still run because they sit outside this try.
            logger.info(e.toString());
        }

        logger.debug("trying physical packages...");
        // These two handlers run after all function tabs exist, and both place their tabs from
        // position 1.
        this.handlePhysicalPackages(model, id, detailData);

        logger.debug("trying snmp details...");
        this.handleSNMPDetails(model, id, detailData);

    }//end of method        

    /**
     * Builds one DetailPanelTab from a Tab definition. It first adds one table model per TabData,
     * in order, then one child tab per nested Tab by calling itself with the same map and id, so
     * the result mirrors the definition's nesting.
     */
    private DetailPanelTab getTabModel(Tab tabDef, Map map, Guid id) {

        DetailPanelTab tab = new DetailPanelTabImpl(tabDef);
        List tables = tabDef.getTabDataList();

        if (tables != null) {

            Iterator tableIterator = tables.iterator();

            while (tableIterator.hasNext()) {

                TabData tabData = (TabData) tableIterator.next();
                DetailTableModel model = getTableModel(tabData, map, id, tabDef, tabData.getDisplayName());
                tab.addTable(model);


            }//end of while loop
        }//end of tables not null

        List tabs = tabDef.getTabList();

        if (tabs != null) {


            Iterator it = tabs.iterator();

            while (it.hasNext()) {

                Tab innerTab = (Tab) it.next();
                DetailPanelTab innerDetailTab = getTabModel(innerTab, map, id);
                tab.addTab(innerDetailTab);
            }//end of while loop

        }
        return tab;
    }    

    /**
     * This method creates an returns the model of a Table in the detail Panel.
     *
     */
    private DetailTableModel getTableModel(TabData tabData, Map map, Guid objectId, Tab tabDef, String displayName) {

        String name = tabData.getName();
        // The table's content definition is looked up by the TabData name in the screen content
        // parser. Its generator entry decides between a custom model and the default one.
        TableContent tableContent = ScreenContentParser.getInstance().getTableContent(name);
        String generator = tableContent.getGenerator();

        DetailTableModel model = null;

        // A generator value that is null, empty or only whitespace counts as absent, and the
        // default DetailTableModelImpl is used.
        if (null != generator && !"".equals(generator.trim())) {

            try {

                String className = generator;
                // The generator is a class name, instantiated by reflection through its
                // no-argument constructor, and it must implement CustomTableGenerator. setValues
                // gives it the map, ids, definitions, version and session before getModel is asked
                // for the table.
                Class aClass = Class.forName(className);
                CustomTableGenerator customTableGenerator =
                        (CustomTableGenerator) aClass.newInstance();
                customTableGenerator.setValues(map, objectId,
                        tableContent, version, tabDef, tabData, session);
                model = customTableGenerator.getModel();

            } catch (Exception e) {

                // Failures in loading, instantiating, casting or generating are logged, and the
                // method returns null for this table.
                logger.error(e.toString(), e);
            }
        } else {

            model = new DetailTableModelImpl(map, objectId, tableContent, version, displayName);
        }

        return model;
    }//end of method        

    /**
     *Check if the class is a host class
     *@param clazzName
     *@return boolean
     */
    private boolean isHost(String clazzName) {

        // Returns true only when the name loads as a class assignable to ComputerSystem. A name
        // that fails to load is logged and counts as not a host.
        boolean isHost = false;

        try {

            Class clazz = Class.forName(clazzName);

            if ((computerSystemClass == null ? (computerSystemClass = classForName("com.seldelor.platform.model.topology.sys.ComputerSystem")) : computerSystemClass).isAssignableFrom(clazz)) {
                isHost = true;
            }

        } catch (Exception e) {

            logger.error(e.toString(), e);
        }

        return isHost;
    }//end of method        

    /**
     * This method creates an returns the model of the dependencies tab in the detail Panel.
     *
     */
    private DetailPanelTab getDependencyTab(boolean isHost, Layout layout, Guid id, Map map) {
        Tab depTab = new Tab();

        if (isHost) {
            // A host gets four tables under the twoOverTwoPanels layout; any other class gets
            // three under twoOverOnePanels.
            depTab.setLayout("twoOverTwoPanels");
        } else {
            depTab.setLayout("twoOverOnePanels");
        }

        depTab.setName(ProxyApiLocalizedMessages.getUIString("detailPanel.dependencies"));
        DetailPanelTab tab = new DetailPanelTabImpl(depTab);
        TableContent dependencyTableContent = new TableContent();
        dependencyTableContent.setClassName(layout.getName());
        dependencyTableContent.setLayout("table");
        dependencyTableContent.setName("Application Dependencies");
        // The application panel is built first because, for non-hosts, the business-service panel
        // below takes its application list from it.
        DependencyApplicationPanel applicationPanel = new DependencyApplicationPanel(id, version, dependencyTableContent, isHost);
        // The application and business-service panels get no data map here, only the id, version,
        // definitions and session.
        applicationPanel.setValues(null, id, dependencyTableContent, version, depTab, null, session);
        tab.addTable(applicationPanel.getModel());

        TableContent bizServiceTableContent = new TableContent();
        bizServiceTableContent.setClassName(layout.getName());
        bizServiceTableContent.setLayout("table");
        bizServiceTableContent.setName("Business Service Dependencies");
        DependencyBusinessServicePanel bizServicePanel = new DependencyBusinessServicePanel(id, version, bizServiceTableContent, isHost);
        bizServicePanel.setValues(null, id, bizServiceTableContent, version, depTab, null, session);
        if (!isHost) {
            bizServicePanel.setApplications(applicationPanel.getApplications());
        }
        tab.addTable(bizServicePanel.getModel());

        TableContent componentTableContent = new TableContent();
        componentTableContent.setClassName(layout.getName());
        componentTableContent.setLayout("table");
        componentTableContent.setName("Component Dependencies");
        CompTablePanel compTablePanel =
                new CompTablePanel(id, version, componentTableContent,
                false, session, map);
        // Unlike the two panels above, the component panel receives the detail map, both in its
        // constructor and in setValues.
        compTablePanel.setValues(map, id, componentTableContent, version, depTab, null, session);

        tab.addTable(compTablePanel.getModel());

        if (isHost) {
            TableContent hostTableContent = new TableContent();
            hostTableContent.setClassName(layout.getName());
            hostTableContent.setLayout("table");
            hostTableContent.setName("Hosted Software Servers");
            CompTablePanel hostCompTablePanel =
                    new CompTablePanel(id, version, hostTableContent,
                    true, session, map);
            tab.addTable(hostCompTablePanel.getModel());
        }

        return tab;
    }

    /**
     * This method creates an returns the model of the admin info tab in the detail Panel.
     *
     */
    private DetailPanelTab getAdminInfo(Layout layout, Guid id) {
        Tab adminTab = new Tab();
        adminTab.setLayout("horizontalPanels");
        adminTab.setName(ProxyApiLocalizedMessages.getUIString("detailPanel.admin_info"));

        DetailPanelTab tab = new DetailPanelTabImpl(adminTab);
        TableContent componentTableContent = new TableContent();
        componentTableContent.setClassName(layout.getName());
        componentTableContent.setLayout("singleColumn");
        componentTableContent.setName("Admin Info");
        // The admin table generator gets only the id, the version and a singleColumn content
        // definition; it gets no session or map.
        AdminInfoTableGenerator adminInfoTableGenerator = new AdminInfoTableGenerator(id, version, componentTableContent);

        tab.addTable(adminInfoTableGenerator.getModel());

        return tab;
    }

    private MSSTab getMssInfo(Layout layout, Guid id) {
        // Like the other specialized tab builders below, it creates a Tab definition with the
        // horizontalPanels layout and a localized name. It wraps that definition with the layout,
        // id, version and session in the tab class and calls fillIn to populate it before
        // returning.
        Tab mssTab = new Tab();
        mssTab.setLayout("horizontalPanels");
        mssTab.setName(ProxyApiLocalizedMessages.getUIString("detailPanel.mss_info"));

        MSSTab tab = new MSSTab(mssTab, layout, id, version, session);
        tab.fillIn();

        return tab;
    }
    
    private ArtifactInfoTab getArtifactInfo(Layout layout, Guid id) {
        Tab artifactTab = new Tab();
        artifactTab.setLayout("horizontalPanels");
        // The artifact_info name key is one of the five whose tabs survive the computer-system
        // pruning.
        artifactTab.setName(ProxyApiLocalizedMessages.getUIString("detailPanel.artifact_info"));

        ArtifactInfoTab tab = new ArtifactInfoTab(artifactTab, layout, id, version, session);
        tab.fillIn();

        return tab;
    }    

    private VirtualSystemsTab getVirtualSystems(Layout layout, Guid id) {
        Tab virtualSystemsTab = new Tab();
        virtualSystemsTab.setLayout("horizontalPanels");
        // The virtual_systems key is not one of the five keys whose tabs survive the pruning in
        // handleComputerSystems.
        virtualSystemsTab.setName(ProxyApiLocalizedMessages.getUIString("detailPanel.virtual_systems"));

        VirtualSystemsTab tab = new VirtualSystemsTab(virtualSystemsTab, layout, id, version, session);
        tab.fillIn();

        return tab;
    }

    private LPARTab getLPARs(Layout layout, Guid id) {
        Tab lparTab = new Tab();
        lparTab.setLayout("horizontalPanels");
        // The LPAR, DSD, HMC and SC builders differ only in their name key and tab class.
        lparTab.setName(ProxyApiLocalizedMessages.getUIString("detailPanel.lpars"));

        LPARTab tab = new LPARTab(lparTab, layout, id, version, session);
        tab.fillIn();

        return tab;
    }

    private DSDTab getDSDs(Layout layout, Guid id) {
        Tab dsdTab = new Tab();
        dsdTab.setLayout("horizontalPanels");
        dsdTab.setName(ProxyApiLocalizedMessages.getUIString("detailPanel.dsds"));

        DSDTab tab = new DSDTab(dsdTab, layout, id, version, session);
        tab.fillIn();

        return tab;
    }

    private HMCTab getHMCs(Layout layout, Guid id) {
        Tab hmcTab = new Tab();
        hmcTab.setLayout("horizontalPanels");
        hmcTab.setName(ProxyApiLocalizedMessages.getUIString("detailPanel.hmcs"));

        HMCTab tab = new HMCTab(hmcTab, layout, id, version, session);
        tab.fillIn();

        return tab;
    }

    private SCTab getSCs(Layout layout, Guid id) {
        Tab scTab = new Tab();
        scTab.setLayout("horizontalPanels");
        scTab.setName(ProxyApiLocalizedMessages.getUIString("detailPanel.scs"));

        SCTab tab = new SCTab(scTab, layout, id, version, session);
        tab.fillIn();

        return tab;
    }

    private BoardTab getBoards(Layout layout, Guid id, boolean isGeneral) {
        Tab boardTab = new Tab();
        // The flag picks both the name key and the fill method. True gives boardsGen filled by
        // fillInGeneral; false gives boards filled by fillIn.
        boardTab.setLayout("horizontalPanels");

        BoardTab tab;

        if (isGeneral) {
            boardTab.setName(ProxyApiLocalizedMessages.getUIString("detailPanel.boardsGen"));

            tab = new BoardTab(boardTab, layout, id, version, session);
            tab.fillInGeneral();
        } else {
            boardTab.setName(ProxyApiLocalizedMessages.getUIString("detailPanel.boards"));

            tab = new BoardTab(boardTab, layout, id, version, session);
            tab.fillIn();
        }

        return tab;
    }

    private ExtAttrTab getExtAttrs(Layout layout, Guid id) {
        Tab extAttrTab = new Tab();
        extAttrTab.setLayout("horizontalPanels");
        // The ext_attrs name key is one of those kept by the computer-system pruning.
        extAttrTab.setName(ProxyApiLocalizedMessages.getUIString("detailPanel.ext_attrs"));

        ExtAttrTab tab = new ExtAttrTab(extAttrTab, layout, id, version, session);
        tab.fillIn();

        return tab;
    }    

    /**
     * This method returns the Class Name of the JBoss Container from the
     * Table value in the database
     */
    protected String getJBossClassName(String type) {

        // Matches the container name against two values, ignoring case, and returns null for any
        // other. A null type throws NullPointerException from equalsIgnoreCase, which the
        // per-container catch in handleJBoss logs.
        String className = null;

        if (type.equalsIgnoreCase("Tomcat")) {
            className = "com.seldelor.platform.model.topology.app.j2ee.jboss.EmbeddedTomcatWebContainer";
        } else if (type.equalsIgnoreCase("Jetty")) {
            className = "com.seldelor.platform.model.topology.app.j2ee.jboss.JettyWebContainer";
        }

        return className;

    }//end of method   

    /**
     * This method returns the Class Name from the Table value in the database.
     */
    protected String getClassName(String type) {

        // Maps a function's name attribute to a layout class name, ignoring case, and returns null
        // for unmatched names. Entries written through the cached Class fields load that class,
        // and a missing class raises NoClassDefFoundError. That Error is not caught by the catch
        // (Exception) blocks in handleComputerSystems. The other entries are plain strings and
        // load nothing.
        String className = null;

        if ("Router".equalsIgnoreCase(type)) {
            className = "com.seldelor.platform.model.topology.net.Router";
        } else if ("Bridge".equalsIgnoreCase(type)) {
            className = "com.seldelor.platform.model.topology.net.Bridge";
        } else if ("HMC".equalsIgnoreCase(type)) {
            className = (hmcClass == null ? (hmcClass = classForName("com.seldelor.platform.model.topology.sys.HMC")) : hmcClass).getName();
        } else if ("SC".equalsIgnoreCase(type)) {
            className = (systemControllerClass == null ? (systemControllerClass = classForName("com.seldelor.platform.model.topology.sys.sun.SystemController")) : systemControllerClass).getName();
        } else if ("IVM".equalsIgnoreCase(type)) {
            className = (ivmClass == null ? (ivmClass = classForName("com.seldelor.platform.model.topology.sys.IVM")) : ivmClass).getName();
        } else if ("VIOS".equalsIgnoreCase(type)) {
            className = (viosClass == null ? (viosClass = classForName("com.seldelor.platform.model.topology.sys.VIOS")) : viosClass).getName();
        } else if ("Vlan".equalsIgnoreCase(type)) {
            className = "com.seldelor.platform.model.topology.net.Vlan";
        } else if ("LoadBalancer".equalsIgnoreCase(type)) {
            className = "com.seldelor.platform.model.topology.net.vip.LoadBalancer";
        } else if ("VipFunction".equalsIgnoreCase(type)) {
            className = "com.seldelor.platform.model.topology.net.vip.VipFunction";
        } else if ("firewall".equalsIgnoreCase(type)) {
            className = "com.seldelor.platform.model.topology.net.vip.VipFunction";
        } else if ("vpn".equalsIgnoreCase(type)) {
            className = "com.seldelor.platform.model.topology.net.VPN";
        } else if ("FirewallDevice".equalsIgnoreCase(type)) {
            className = "com.seldelor.platform.model.topology.net.Firewall";
        } else if ("Acl".equalsIgnoreCase(type)) {
            className = (aclFunctionClass == null ? (aclFunctionClass = classForName("com.seldelor.platform.model.topology.net.acl.AclFunction")) : aclFunctionClass).getName();
        } else if ("BigIPVipFunction".equalsIgnoreCase(type)) {
            className = (bigIpVipFunctionClass == null ? (bigIpVipFunctionClass = classForName("com.seldelor.platform.model.topology.net.vip.bigip.BigIPVipFunction")) : bigIpVipFunctionClass).getName();
        }

        return className;

    }

    /**
     * Cache of Class objects. Each starts null, is filled on first use through classForName and is
     * reused afterwards; no code resets them.
     */
    static Class detailPanelModelGeneratorClass;
    static Class jbossServerClass;
    static Class computerSystemClass;
    static Class hmcClass;
    static Class systemControllerClass;
    static Class ivmClass;
    static Class viosClass;
    static Class aclFunctionClass;
    static Class bigIpVipFunctionClass;

    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError with the
     * original exception as its cause, so callers need no checked-exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }    
}//end of class
