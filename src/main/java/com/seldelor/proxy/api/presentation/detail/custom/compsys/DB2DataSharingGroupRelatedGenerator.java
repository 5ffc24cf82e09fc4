/*
 * Builds the relationship table for a DB2 data sharing group, with at most one row linking the
 * group to its DB2 subsystem. getModel takes the group from detailData by id, reads its label and
 * type string, and then follows its db2subsystem attribute. When that attribute is set, the row
 * has source type, source, relationship (federates), target type and target columns. The group is
 * always the source, and the target cell is a popup entry for the subsystem built by addPopup.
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

import java.util.ArrayList;
import java.util.List;

public class DB2DataSharingGroupRelatedGenerator extends CustomTableGenerator {
	private static final long serialVersionUID = 1L;
    // Logging support
    private static final Logger logger = LogFactory.getLogger("DB2DataSharingGroupRelatedGenerator");
    
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n"
            + "5724-M19\n(C)Copyright Sample Vendor 2006.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	/**
	 * Returns a model with zero or one row. Any exception, such as no object stored under id, is
	 * printed and null is returned instead of a model, so callers have to handle null.
	 */
	public DetailTableModel getModel() {
		try {
			List data = new ArrayList(4);
			DetailTableData tData = new DetailTableDataImpl();
		
			detailData.keySet().iterator();		
			ModelObjectLite db2DataSharingGroup = (ModelObjectLite) detailData.get(id);
			tData.setModelObject(db2DataSharingGroup);	
			logger.debug("db2DataSharingGroup = " + db2DataSharingGroup + " id = " + id);
			Object db2Label = DataExtractor.getValue(db2DataSharingGroup, "label", detailData);
			logger.debug("db2Label = " + db2Label);
			String db2Class = TypeGenerator.getTypeString(db2DataSharingGroup.getClassName(),
									TypeGenerator.getSubType( db2DataSharingGroup ));
			logger.debug("db2Class = " + db2Class);

			
			// The row that is added is this fresh object; the one created above, which holds the
			// group as its model object, is never added to data.
			tData = new DetailTableDataImpl();	
			ModelObjectLite db2Subsystem = (ModelObjectLite) DataExtractor.getValue(db2DataSharingGroup, "db2subsystem", detailData);
			if(db2Subsystem != null) {
				Object db2SubsystemLabel = DataExtractor.getValue(db2Subsystem, "label", detailData);
				// String.valueOf turns a missing label into the text "null", so the popup then
				// shows that text rather than failing.
				String db2SubsystemLabelString = TextGenerator.getComponent(String.valueOf(db2SubsystemLabel));
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
				tData.addValue(TextGenerator.getComponent(String.valueOf(db2Class)));		
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));	
				tData.addValue(TextGenerator.getComponent(String.valueOf(db2Label)));			
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
				tData.addValue(ProxyApiLocalizedMessages.getUIString("label.federates"));

				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
				String db2SubsystemClass = TypeGenerator.getTypeString(db2Subsystem.getClassName(),
										TypeGenerator.getSubType( db2Subsystem ));
				tData.addValue(TextGenerator.getComponent(db2SubsystemClass));	
				// addPopup wraps the subsystem in a popup entry whose text is its label;
				// getValue(0) takes that entry's first value as the target cell.
				DetailTableData subsystemData = addPopup(db2Subsystem, 
							ProxyApiLocalizedMessages.getUIString("label.label"), db2SubsystemLabelString);						
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
				tData.addValue(subsystemData.getValue(0));
				data.add(tData);				
			}

	
			return new DetailTableModelImpl( data, id, tableContent, ProxyApiLocalizedMessages
					.getUIString("tbl.ip_interfaces") );
		} catch (Exception e) {
			logger.debug("caught exception e");
			e.printStackTrace();
			return null;
		}	

	}
}
