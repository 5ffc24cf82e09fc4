/*
 * Builds a detail table of MQ subsystems whose host_ value starts with the string form of id, one
 * row per subsystem. getModel gets the topology manager from CustomTableGenerator, queries it for
 * matching MQSubsystem objects, and for each one reads a fixed series of attributes through
 * DataExtractor against detailData, pairing each localized header with a text component. The
 * last-modified time is formatted through DateGenerator. The rows go into a DetailTableModelImpl
 * titled with the localized MQ subsystem label, and any exception makes the method return null.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.topology.sys.zOS.MQSubsystem;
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
 * Gets the data for the MQSubsystems for an z/OS system
 * 
 */
public class ZOSMQSubsystemGenerator extends CustomTableGenerator
{
private static final Logger logger = LogFactory.getLogger("ZOSMQSubsystemGenerator");
    
    private static final long serialVersionUID = 1L;


    /**
     * Each row gets six columns in a fixed order: label, subsystem name, version, command prefix,
     * controlling address space and last modified time. Every addColumn is matched by one
     * addValue, so header n lines up with value n; keep each pair together when adding a field.
     */
    public DetailTableModel getModel()
    {
        // The object is only logged; the rows come from the query below.
        ModelObjectLite zos = (ModelObjectLite) detailData.get(id);
        logger.debug("zos = " + zos + " id = " + id);
        List data = new ArrayList();
        try
        {
            // Find the MQSubsystems hosted on the zos
            TopologyManager manager = getTopologyManager();
            // A prefix match: if id.toString() were "SYS1", subsystems with host_ "SYS1" or
            // "SYS1X" would both be listed.
            String queryString = "host_.startsWith(\"" + id.toString() + "\")"; //$NON-NLS-1$ //$NON-NLS-2$
            logger.debug("queryString = " + queryString);
            Collection coll = manager.find(MQSubsystem.class,
                    queryString, null, false);
            logger.debug("coll.size = " + coll.size());

            // With no matches the loop is skipped and an empty table model is returned, not null.
            if ((coll != null) && (coll.size() > 0))
            {
                Iterator it = coll.iterator();

                // for each subsystem, retrieve all the relevant information
                while (it.hasNext())
                {
                    // The cast relies on find returning MQSubsystem instances for the class passed
                    // in; any other type throws ClassCastException and ends in a null result.
                    MQSubsystem mq = (MQSubsystem) it.next();

                    DetailTableData tData = new DetailTableDataImpl();
                    tData.setModelObject(mq);

                    // label                    
                    Object label = DataExtractor.getValue(mq, "label", detailData); //$NON-NLS-1$
                    logger.debug("label = " + label); //$NON-NLS-1$
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.label")); //$NON-NLS-1$
                    // String.valueOf shows a missing (null) attribute as the text "null"; the next
                    // four text columns behave the same way.
                    tData.addValue(TextGenerator.getComponent(String.valueOf(label)));
                    
                    // subsystem name
                    Object subsystemName = DataExtractor.getValue(mq, "subsystemName", detailData); //$NON-NLS-1$
                    logger.debug("subsystemName = " + subsystemName); //$NON-NLS-1$
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.subsystem_name")); //$NON-NLS-1$
                    tData.addValue(TextGenerator.getComponent(String.valueOf(subsystemName)));
                    
                    // version
                    Object versionString = DataExtractor.getValue(mq, "versionString", detailData); //$NON-NLS-1$
                    logger.debug("versionString = " + versionString); //$NON-NLS-1$
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.version")); //$NON-NLS-1$
                    tData.addValue(TextGenerator.getComponent(String.valueOf(versionString)));
                    
                    // command prefix
                    Object commandPrefixName = DataExtractor.getValue(mq, "commandPrefixName", detailData); //$NON-NLS-1$
                    logger.debug("commandPrefixName = " + commandPrefixName); //$NON-NLS-1$
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.command_prefix")); //$NON-NLS-1$
                    tData.addValue(TextGenerator.getComponent(String.valueOf(commandPrefixName)));
                    
                    // controlling address space
                    Object controllingAddressSpace = DataExtractor.getValue(mq, "controllingAddressSpace", detailData); //$NON-NLS-1$
                    logger.debug("controllingAddressSpace = " + controllingAddressSpace); //$NON-NLS-1$
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.controlling_address_space")); //$NON-NLS-1$
                    tData.addValue(TextGenerator.getComponent(String.valueOf(controllingAddressSpace)));
                    
                    // last modified time
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.last_modified_time")); //$NON-NLS-1$
                    // A missing time reaches DateGenerator as the string "null", and the formatted
                    // result passes through getNonNullString before it becomes the cell value.
                    String lastModifiedTime = String.valueOf(DataExtractor.getValue(mq, "lastModifiedTime", detailData)); //$NON-NLS-1$
                    logger.debug("lastModifiedTime = " + lastModifiedTime); //$NON-NLS-1$
                    tData.addValue(getNonNullString(DateGenerator.getDate(lastModifiedTime)));
                   
                    data.add(tData);
                }
            }
            // The same id and the inherited tableContent are passed to the model with the rows.
            return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("label.mq_subsystem")); //$NON-NLS-1$
        }
        catch (Exception e)
        {
            logger.debug("caught exception e"); //$NON-NLS-1$
            e.printStackTrace();
            // Any failure in the query or in any row discards the rows built so far, so callers
            // must handle a null model.
            return null;
        }
    }    
}
