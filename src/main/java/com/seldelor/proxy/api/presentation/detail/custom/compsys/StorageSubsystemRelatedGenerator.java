/*
 * Builds a relationship table for a storage subsystem: each element of its members value becomes
 * one row saying that the subsystem contains that member. The subsystem and its members come from
 * detailData through DataExtractor, and the type strings come from TypeGenerator.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TypeGenerator;
import com.seldelor.proxy.common.ModelObjectLite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Table generator for the Storage Subsystem Detail related objects table.
 */
public class StorageSubsystemRelatedGenerator extends CustomTableGenerator {
    private static final long serialVersionUID = 1L;
    private static final Logger logger = LogFactory.getLogger("StorageSubsystemRelatedGenerator");

    public DetailTableModel getModel() {
        List data = new ArrayList();
        
        // detailData must hold an object for id: nothing here catches the NullPointerException
        // that a missing entry causes in getClassName below.
        ModelObjectLite storageSubsystem = (ModelObjectLite)detailData.get(id);
        logger.debug("storageSubsystem = "+storageSubsystem+" id = "+id);
        // Type and label of the subsystem are computed once and repeated in every row as the
        // source columns.
        String storageSubsystemClass = TypeGenerator.getTypeString(storageSubsystem.getClassName(), TypeGenerator.getSubType(storageSubsystem));
        logger.debug("storageSubsystemClass = "+storageSubsystemClass);
        Object ssLabel = DataExtractor.getValue(storageSubsystem, "label", detailData);
        
        Object volumes = DataExtractor.getValue(storageSubsystem, "members", detailData);
        logger.debug("volumes = "+volumes);
        // Without members the table has no rows. The value is read through
        // java.lang.reflect.Array, so it may be an array of any element type, but each element
        // must be a ModelObjectLite.
        if (volumes != null) {
            int length = Array.getLength(volumes);
            for (int i = 0; i < length; i++) {
                DetailTableData tData = new DetailTableDataImpl();
                ModelObjectLite volume = (ModelObjectLite)Array.get(volumes, i);
                logger.debug("volume = "+volume.toString());
                tData.setModelObject(volume);
                
                // Every row has five columns in this order: source type, source, relationship,
                // target type, target.
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
                tData.addValue(TextGenerator.getComponent(String.valueOf(storageSubsystemClass)));
                
                DataExtractor.getValue(volume, "label", detailData);
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));
                tData.addValue(TextGenerator.getComponent(String.valueOf(ssLabel)));
                
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
                // The relationship cell is a plain localized string, not a generated component,
                // and holds the same contains text in every row.
                tData.addValue(ProxyApiLocalizedMessages.getUIString("label.contains"));
                
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
                String volumeClass = TypeGenerator.getTypeString(volume.getClassName(), TypeGenerator.getSubType(volume));
                tData.addValue(TextGenerator.getComponent(volumeClass));
                
                // The target label is read per member from detailData.
                Object svLabel = DataExtractor.getValue(volume, "label", detailData);
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
                tData.addValue(TextGenerator.getComponent(String.valueOf(svLabel)));
                
                data.add(tData);
            }
        }
        
        return new DetailTableModelImpl(data, id, tableContent, 
                                        ProxyApiLocalizedMessages.getUIString("tbl.ip_interfaces"));
    }

}
