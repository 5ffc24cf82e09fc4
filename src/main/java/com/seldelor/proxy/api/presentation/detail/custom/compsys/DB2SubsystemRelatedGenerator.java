/*
 * Builds the relationship table for a DB2 subsystem taken from detailData by id, with the
 * subsystem as the source of every row. Each row has source type, source, relationship, target
 * type and target columns, and the target cell is the first value of the popup that addPopup
 * builds for the target. Rows come in a fixed order: the z/OS host (hosteddependency), the address
 * space (federates), one row for each "uses" Relationship whose source is the subsystem's guid,
 * and the bind address (accessedVia). An attribute target that is not set adds no row.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.core.Relationship;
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
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class DB2SubsystemRelatedGenerator extends CustomTableGenerator {
	private static final long serialVersionUID = 1L;
    // Logging support
    private static final Logger logger = LogFactory.getLogger("DB2SubsystemRelatedGenerator");
    
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n"
            + "5724-M19\n(C)Copyright Sample Vendor 2006.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	/**
	 * Returns a model with zero or more rows. An exception outside the relationship query is
	 * printed and makes the method return null instead of a model.
	 */
	public DetailTableModel getModel() {

		try {
			List data = new ArrayList(4);
			DetailTableData tData = new DetailTableDataImpl();
		
			detailData.keySet().iterator();		
			ModelObjectLite db2Subsystem = (ModelObjectLite) detailData.get(id);
			// This first row object, with the subsystem as its model object, is the one filled for
			// the zos row; the address space and bind address rows use fresh objects with no model
			// object set.
			tData.setModelObject(db2Subsystem);	
			logger.debug("db2Subsystem = " + db2Subsystem + " id = " + id);
			Object db2Label = DataExtractor.getValue(db2Subsystem, "label", detailData);

			logger.debug("db2Label = " + db2Label);
			
			// Read here for the uses query further down; if it is null, the toString call there
			// throws and the whole method returns null.
			Guid db2SubsystemGuid = (Guid)DataExtractor.getValue(db2Subsystem,"guid",detailData);

			String db2Class = TypeGenerator.getTypeString(db2Subsystem.getClassName(),
									TypeGenerator.getSubType( db2Subsystem ));
			logger.debug("db2Class = " + db2Class);
			ModelObjectLite zos = (ModelObjectLite) DataExtractor.getValue(db2Subsystem, "zos", detailData);

			if(zos != null) {
				logger.debug("zos = " + zos);
				Object zosLabel = DataExtractor.getValue(zos, "label", detailData);
				// String.valueOf turns a null label into the text "null" before it reaches the
				// popup.
				String zosLabelString = TextGenerator.getComponent(String.valueOf(zosLabel));
				logger.debug("zosLabelString = " + zosLabelString);

				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
				tData.addValue(TextGenerator.getComponent(String.valueOf(db2Class)));		
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));	
				tData.addValue(TextGenerator.getComponent(String.valueOf(db2Label)));	
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
				tData.addValue(ProxyApiLocalizedMessages.getUIString("label.hosteddependency"));
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
				String zosClass = TypeGenerator.getTypeString(zos.getClassName(),
				TypeGenerator.getSubType( zos ));
				tData.addValue(TextGenerator.getComponent(zosClass));
				DetailTableData zosData = addPopup(zos, ProxyApiLocalizedMessages.getUIString("label.label"), zosLabelString);						
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
				tData.addValue(zosData.getValue(0));
				data.add(tData);				
			}

			// Replaced before the address space row so that its columns do not append to the zos
			// row.
			tData = new DetailTableDataImpl();	
			ModelObjectLite addressSpace = (ModelObjectLite) DataExtractor.getValue(db2Subsystem, "addressspace", detailData);
			if(addressSpace != null) {
				Object addressSpaceLabel = DataExtractor.getValue(addressSpace, "label", detailData);
				String addressSpaceLabelString = TextGenerator.getComponent(String.valueOf(addressSpaceLabel));
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
				tData.addValue(TextGenerator.getComponent(String.valueOf(db2Class)));		
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));	
				tData.addValue(TextGenerator.getComponent(String.valueOf(db2Label)));			
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
				tData.addValue(ProxyApiLocalizedMessages.getUIString("label.federates"));

				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
				String addressSpaceClass = TypeGenerator.getTypeString(addressSpace.getClassName(),
										TypeGenerator.getSubType( addressSpace ));
				tData.addValue(TextGenerator.getComponent(addressSpaceClass));	
				DetailTableData addressSpaceData = addPopup(addressSpace, 
							ProxyApiLocalizedMessages.getUIString("label.label"), addressSpaceLabelString);						
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
				tData.addValue(addressSpaceData.getValue(0));
				data.add(tData);				
			}
			
			// get relationships of type "uses" whose source is the db2subsystem
			TopologyManager manager =  getTopologyManager();
			// search on Relationship.class with queryString
			Class relTargetClass = Relationship.class;
			
			new ArrayList(4);
			logger.debug("targetClass = " + relTargetClass);
			// A guid printing as G1 gives type_=="uses" && source_=="G1", which selects uses
			// relationships that have this subsystem as their source.
			String queryString = "type_==\"uses\" && source_==\"" + db2SubsystemGuid.toString() + "\"";
			logger.debug("queryString = " + queryString);
			Collection relationships = null;

			try {
				// If find throws, relationships is set to an empty collection so the other rows
				// are still returned.
				relationships = manager.find(relTargetClass, queryString, null, false);
			} catch ( Exception e ) {
			// problem performing query
				logger.error( e );
				// With an empty collection the zos, address space and bind address rows are still
				// returned when the query fails.
				relationships = new ArrayList(0);
			}
			logger.debug("found " +  relationships.size() + " uses relationships" );
			if (relationships.size() > 0 ) {
				Iterator i = relationships.iterator();
				while ( i.hasNext()) {
					Relationship relationship = (Relationship) i.next();
					// A relationship without a source or a target adds no row; the others each add
					// one row, in the order the collection yields them.
					if ( relationship.hasSource() && relationship.hasTarget() ) {
						ModelObject target = relationship.getTarget();
						// The target here is a full ModelObject, so its label comes straight from
						// getLabel and goes to the popup without passing through TextGenerator.
						String targetLabel = target.getLabel();
						tData = new DetailTableDataImpl();
						tData.setModelObject(db2Subsystem);
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
						tData.addValue(TextGenerator.getComponent(String.valueOf(db2Class)));		
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));	
						tData.addValue(TextGenerator.getComponent(String.valueOf(db2Label)));			
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
						tData.addValue(ProxyApiLocalizedMessages.getUIString("label.uses"));
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));

						// The type string is derived from the model-object interface that the
						// target implements, with a null subtype, whereas the attribute rows use
						// TypeGenerator.getSubType on the lite object.
						Class cls = InterfaceIntrospector.getModelObjectInterface(target);
						String targetClassName = cls.getName();
						logger.debug("targetClassName = " + targetClassName);
						String targetClass = TypeGenerator.getTypeString(targetClassName,null);
						logger.debug("targetClass = " + targetClass);
						tData.addValue(TextGenerator.getComponent(targetClass));		
						DetailTableData targetData = addPopup(target, 
									ProxyApiLocalizedMessages.getUIString("label.label"), targetLabel);						
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
						tData.addValue(targetData.getValue(0));
						data.add(tData);
					}
				}
			}
			// A fresh row again, so the bind address columns start empty; this row always comes
			// after all uses rows.
			tData = new DetailTableDataImpl();	
			ModelObjectLite bindAddress = (ModelObjectLite) DataExtractor.getValue(db2Subsystem, "bindaddress", detailData);
			if(bindAddress != null) {
				Object bindAddressLabel = DataExtractor.getValue(bindAddress, "label", detailData);
				String bindAddressLabelString = TextGenerator.getComponent(String.valueOf(bindAddressLabel));

				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
				tData.addValue(TextGenerator.getComponent(String.valueOf(db2Class)));		
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));	
				tData.addValue(TextGenerator.getComponent(String.valueOf(db2Label)));			
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
				tData.addValue(ProxyApiLocalizedMessages.getUIString("label.accessedVia"));
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));


				String bindAddressClass = TypeGenerator.getTypeString(bindAddress.getClassName(),
										TypeGenerator.getSubType( bindAddress ));
				tData.addValue(TextGenerator.getComponent(bindAddressClass));
				DetailTableData bindAddressData = addPopup(bindAddress, 
							ProxyApiLocalizedMessages.getUIString("label.label"), bindAddressLabelString);						
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
				tData.addValue(bindAddressData.getValue(0));
				data.add(tData);				
			}				


		
			// The same title key is used whether or not any rows were added.
			return new DetailTableModelImpl( data, id, tableContent, ProxyApiLocalizedMessages
					.getUIString("tbl.ip_interfaces") );
		} catch (Exception e) {
			logger.debug("caught exception e");
			e.printStackTrace();
			return null;
		}

	}
}
