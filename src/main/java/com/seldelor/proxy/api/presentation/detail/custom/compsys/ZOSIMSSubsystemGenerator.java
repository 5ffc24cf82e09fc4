/*
 * Builds a detail table of IMS subsystems whose host_ value starts with the string form of id, one
 * row per subsystem. getModel gets the topology manager from CustomTableGenerator and asks it for
 * matching IMSSubsystem objects. For each one it reads a fixed sequence of attributes through
 * DataExtractor against detailData, pairing each localized column header with a text component.
 * The numeric subsystem type is mapped to a localized name, and the last-modified time is
 * formatted through DateGenerator. The rows are wrapped in a DetailTableModelImpl titled with the
 * localized IMS subsystem label, and any exception makes the method return null instead.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.topology.enums.IMSSubsysTypeEnum;
import com.seldelor.platform.model.topology.sys.zOS.IMSSubsystem;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.DateGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.common.ModelObjectLite;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Gets the data for the IMS Subsystems on an zOS system
 */
public class ZOSIMSSubsystemGenerator extends CustomTableGenerator
        implements IMSSubsysTypeEnum
{
/**
 * Used only for debug traces of the query and of each extracted attribute.
 */
private static final Logger logger = LogFactory.getLogger("ZOSIMSSubsystemGenerator");
    
    private static final long serialVersionUID = 1L;


    /**
     * Each row gets ten columns in a fixed order: label, subsystem name, version, command prefix,
     * controlling address space, IRLM group, CQS group, IMSPlex group, type and last modified
     * time. Every addColumn is followed by its addValue, so header n lines up with value n; keep
     * each pair together when adding or removing a field.
     */
    public DetailTableModel getModel()
    {
        // The object is only logged; rows come from the query below, not from this object.
        ModelObjectLite zos = (ModelObjectLite) detailData.get(id);
        logger.debug("zos = " + zos + " id = " + id);
        List data = new ArrayList();
        try
        {
            // Find the IMSSubsystems hosted on the zos
            TopologyManager manager = getTopologyManager();
            // A prefix match, not an exact one: if id.toString() were "SYS1", subsystems with
            // host_ "SYS1" and "SYS1X" would both be included.
            String queryString = "host_.startsWith(\"" + id.toString() + "\")"; //$NON-NLS-1$ //$NON-NLS-2$
            logger.debug("queryString = " + queryString);
            Collection coll = manager.find(IMSSubsystem.class,
                    queryString, null, false);
            logger.debug("coll.size = " + coll.size());

            // When nothing matches, no rows are built but a table model with an empty data list is
            // still returned.
            if ((coll != null) && (coll.size() > 0))
            {
                Iterator it = coll.iterator();

                // for each subsystem, retrieve all the relevant information
                while (it.hasNext())
                {
                    // The cast relies on find returning IMSSubsystem instances for the class
                    // passed in; any other type throws ClassCastException, which the catch below
                    // turns into a null result.
                    IMSSubsystem ims = (IMSSubsystem) it.next();

                    DetailTableData tData = new DetailTableDataImpl();
                    tData.setModelObject(ims);

                    // label                    
                    Object label = DataExtractor.getValue(ims, "label", detailData); //$NON-NLS-1$
                    logger.debug("label = " + label); //$NON-NLS-1$
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.label")); //$NON-NLS-1$
                    // String.valueOf turns a missing (null) attribute into the text "null" rather
                    // than an empty cell; the same holds for the next seven text columns.
                    tData.addValue(TextGenerator.getComponent(String.valueOf(label)));
                    
                    // subsystem name
                    Object subsystemName = DataExtractor.getValue(ims, "subsystemName", detailData); //$NON-NLS-1$
                    logger.debug("subsystemName = " + subsystemName); //$NON-NLS-1$
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.subsystem_name")); //$NON-NLS-1$
                    tData.addValue(TextGenerator.getComponent(String.valueOf(subsystemName)));
                    
                    // version
                    Object versionString = DataExtractor.getValue(ims, "versionString", detailData); //$NON-NLS-1$
                    logger.debug("versionString = " + versionString); //$NON-NLS-1$
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.version")); //$NON-NLS-1$
                    tData.addValue(TextGenerator.getComponent(String.valueOf(versionString)));
                    
                    // command prefix
                    Object commandPrefixName = DataExtractor.getValue(ims, "commandPrefixName", detailData); //$NON-NLS-1$
                    logger.debug("commandPrefixName = " + commandPrefixName); //$NON-NLS-1$
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.command_prefix")); //$NON-NLS-1$
                    tData.addValue(TextGenerator.getComponent(String.valueOf(commandPrefixName)));
                    
                    // controlling address space
                    Object controllingAddressSpace = DataExtractor.getValue(ims, "controllingAddressSpace", detailData); //$NON-NLS-1$
                    logger.debug("controllingAddressSpace = " + controllingAddressSpace); //$NON-NLS-1$
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.controlling_address_space")); //$NON-NLS-1$
                    tData.addValue(TextGenerator.getComponent(String.valueOf(controllingAddressSpace)));

                    // IRLM group name
                    Object IRLMGroupName = DataExtractor.getValue(ims, "IRLMGroupName", detailData); //$NON-NLS-1$
                    logger.debug("IRLMGroupName = " + IRLMGroupName); //$NON-NLS-1$
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.irlm_group_name")); //$NON-NLS-1$
                    tData.addValue(TextGenerator.getComponent(String.valueOf(IRLMGroupName)));
                    
                    // CQS group name
                    Object CQSGroupName = DataExtractor.getValue(ims, "CQSGroupName", detailData); //$NON-NLS-1$
                    logger.debug("CQSGroupName = " + CQSGroupName); //$NON-NLS-1$
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.cqs_groupname")); //$NON-NLS-1$
                    tData.addValue(TextGenerator.getComponent(String.valueOf(CQSGroupName)));

                    // IMSPlex group name
                    Object IMSPlexGroupName = DataExtractor.getValue(ims, "IMSPlexGroupName", detailData); //$NON-NLS-1$
                    logger.debug("IMSPlexGroupName = " + IMSPlexGroupName); //$NON-NLS-1$
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.imsplex_group_name")); //$NON-NLS-1$
                    tData.addValue(TextGenerator.getComponent(String.valueOf(IMSPlexGroupName)));
                    
                    // IMS Subsystem Type
                    Integer IMSSubsysType = (Integer) DataExtractor.getValue(ims, "IMSSubsysType", detailData); //$NON-NLS-1$
                    logger.debug("IMSSubsysType = " + IMSSubsysType); //$NON-NLS-1$
                    
                    // Stays empty when the type is null or falls outside 0 to 4, so the cell is
                    // blank: a value of 3 becomes the "ims.dcctl" text, while a value of 7 leaves
                    // "".
                    String value = "";
                    if (IMSSubsysType != null)
                    {
                        switch(IMSSubsysType.intValue())
                        {
                            case 0: // unknown
                                value = ProxyApiLocalizedMessages.getUIString("ims.unknown"); //$NON-NLS-1$
                                break;
                            case 1: // other
                                value = ProxyApiLocalizedMessages.getUIString("ims.other"); //$NON-NLS-1$
                                break;
                            case 2: // DBCTL
                                value = ProxyApiLocalizedMessages.getUIString("ims.dbctl"); //$NON-NLS-1$
                                break;
                            case 3: // DCCTL
                                value = ProxyApiLocalizedMessages.getUIString("ims.dcctl"); //$NON-NLS-1$
                                break;
                            case 4: // DBDC
                                value = ProxyApiLocalizedMessages.getUIString("ims.dbdc"); //$NON-NLS-1$
                                break;
                        }
                    }
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.ims_subsys_type")); //$NON-NLS-1$
                    tData.addValue(TextGenerator.getComponent(String.valueOf(value)));
                    
                    // last modified time
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.last_modified_time")); //$NON-NLS-1$
                    // A missing time reaches DateGenerator as the string "null", and the formatted
                    // result passes through getNonNullString before it becomes the cell value.
                    String lastModifiedTime = String.valueOf(DataExtractor.getValue(ims, "lastModifiedTime", detailData)); //$NON-NLS-1$
                    logger.debug("lastModifiedTime = " + lastModifiedTime); //$NON-NLS-1$
                    tData.addValue(getNonNullString(DateGenerator.getDate(lastModifiedTime)));
                   
                    data.add(tData);                   	
                    
                }
            }
            
            // The same id and the inherited tableContent are handed to the model along with the
            // rows.
            return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("label.ims_subsystem")); //$NON-NLS-1$ 
        }
        catch (Exception e)
        {
            logger.debug("caught exception e"); //$NON-NLS-1$
            e.printStackTrace();
            // Any failure in the query or in any row discards the rows built so far, so callers
            // must cope with a null model.
            return null;
        }
    }    
}
