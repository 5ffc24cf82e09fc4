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

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the table of objects related to an address space.
 */
public class AddressSpaceRelatedGenerator extends CustomTableGenerator {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = LogFactory.getLogger("AddressSpaceRelatedGenerator");
	
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems\n5724-M19\n(C)Copyright Acme Systems 2006.\n" +
	"All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
		
	public AddressSpaceRelatedGenerator() {
	}

	/**
	 * Builds one row per related object, every row with the same five columns in this order:
	 * source type, source, relationship, target type, target. Rows come in step order: the parent
	 * "runs on" row, then storage volume "uses" rows, then queried uses, federates and realizes
	 * rows. Any exception that reaches the outer catch makes this return null instead of a partial
	 * table.
	 */
	public DetailTableModel getModel() {
		try {		
			// list of table rows
			List data = new ArrayList(4);
			
			DetailTableData tData;

			tData = new DetailTableDataImpl();
			
			// extract the address space of interest from the detail data
			detailData.keySet().iterator();
			ModelObjectLite addressSpace = (ModelObjectLite) detailData.get(id);
			
			tData.setModelObject(addressSpace);
			
			logger.debug("addressSpace = " + addressSpace + " id = " + id);
			
			// get the label from the addressSpace model object
			Object addressSpaceLabel = DataExtractor.getValue(addressSpace, "label", detailData);
			logger.debug("addressSpaceLabel = " + addressSpaceLabel);
			// The guid is used in all three relationship query strings.
			Guid addressSpaceGuid = (Guid) DataExtractor.getValue(addressSpace, "guid", detailData);
			// Computed once and reused in the source or target type column of every row below.
			String addressSpaceClass = TypeGenerator.getTypeString(addressSpace.getClassName(), TypeGenerator.getSubType(addressSpace));
			logger.debug("addressSpaceClass = " + addressSpaceClass);
			
			// get the zos for this model object
			ModelObjectLite zos = (ModelObjectLite) DataExtractor.getValue(addressSpace, "parent", detailData);
			
			// if found
			if (zos != null) {
				logger.debug("zos = " + zos);
				// get the lable and convert to String
				Object zosLabel = DataExtractor.getValue(zos, "label", detailData);
				// String.valueOf turns a null label into the text "null" instead of throwing.
				String zosLabelString = TextGenerator.getComponent(String.valueOf(zosLabel));
				logger.debug("zosLabelString = " + zosLabelString);
				 // add the column for the label
				 tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
				  // add the value for the column
				 tData.addValue(TextGenerator.getComponent(String.valueOf(addressSpaceClass)));
				 
				// add the column for the label
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));
				// add the value for the column
				tData.addValue(TextGenerator.getComponent(String.valueOf(addressSpaceLabel)));
				
				// add the column for relationship
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
				// The parent row exists only when a parent is found, and it always uses the "runs
				// on" relationship label.
				tData.addValue(ProxyApiLocalizedMessages.getUIString("label.runson"));
				
				// add the column for label
				tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
				String zosClass = TypeGenerator.getTypeString(zos.getClassName(), TypeGenerator.getSubType(zos));
				tData.addValue(TextGenerator.getComponent(zosClass));
						
				 //popup for the label
				DetailTableData zosPopupData = addPopup(zos, ProxyApiLocalizedMessages.getUIString("label.label"), zosLabelString);
						
			    // get the value from the popup
			    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
			    // The target cell takes the first value of the popup data, so the parent's label
			    // is shown through the popup built from zos.
			    tData.addValue(zosPopupData.getValue(0));
						
				 // add the tData to the list
				data.add(tData);
			}
						
			// get the storagevolumes that are children of this address space
			Object storagevolumes = DataExtractor.getValue(addressSpace, "storagevolume", detailData);
			
			// Array.getLength reads the length of an array of any component type. A non-array
			// value throws IllegalArgumentException, which the outer catch turns into a null
			// model.
			int length = storagevolumes != null ? Array.getLength(storagevolumes) : 0;
			logger.debug("storagevolumes length = " + length);
			
			// if found
			if (storagevolumes != null) {
				// Null entries in the array are skipped, so there can be fewer rows than the array
				// length.
				for (int i=0; i<length; i++) {
					// get the storagevolume nested below the address space
					ModelObjectLite storagevolume = (ModelObjectLite) Array.get(storagevolumes, i);
					
					// if found
					if (storagevolume != null) {
						tData = new DetailTableDataImpl();
					
						tData.setModelObject(storagevolume);
					
						// get the lable and convert to String
						Object storagevolumeLabel = DataExtractor.getValue(storagevolume, "label", detailData);
						String storagevolumeLabelString = TextGenerator.getComponent(String.valueOf(storagevolumeLabel));
						logger.debug("storagevolumeLabelString = " + storagevolumeLabelString);
						
						 // add the column for the label
						 tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
						  // add the value for the column
						 tData.addValue(TextGenerator.getComponent(String.valueOf(addressSpaceClass)));
				 
						// add the column for the label
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));
						// add the value for the column
						tData.addValue(TextGenerator.getComponent(String.valueOf(addressSpaceLabel)));
				
						// add the column for relationship
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
						tData.addValue(ProxyApiLocalizedMessages.getUIString("label.uses"));
				
						// add the column for label
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
						String storagevolumeClass = TypeGenerator.getTypeString(storagevolume.getClassName(), TypeGenerator.getSubType(storagevolume));
						tData.addValue(TextGenerator.getComponent(storagevolumeClass));
						
						// add the column for label
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
						tData.addValue(TextGenerator.getComponent(String.valueOf(storagevolumeLabelString)));
								 				
						// add the tData to the list
						data.add(tData);
					}
				}
			}
			logger.debug("finished with storagevolumes");
			
		    TopologyManager manager = getTopologyManager();
		    
			// Relationship.class is passed as the query class, and each result is cast to
			// Relationship in the loops below.
			Class targetClass = Relationship.class;
			List targetClassList = new ArrayList(4);
			
			logger.debug("targetClass = " + targetClass);

			// With a guid G this yields type_=="uses" && target_=="G", so only relationships
			// pointing at the address space are found and the other end goes in the source
			// columns.
			String queryString = "type_==\"" + "uses" + "\" && target_==\"" + addressSpaceGuid.toString() + "\"";
			logger.debug("queryString = " + queryString);
				
			Collection relationships = new ArrayList();

			try {
				// A failed query is logged here and not passed to the outer catch.
				relationships = manager.find(targetClass, queryString, null, false);

			} catch (Exception e) {
				logger.error("catch exception" + e);
				logger.error(e.toString(), e);
			}
				
			logger.debug("found " + relationships.size() + " uses relationships");
				
			if (relationships.size() > 0) {
				Iterator relationshipIterator = relationships.iterator();

				while(relationshipIterator.hasNext())  {
					Relationship relationship = (Relationship)relationshipIterator.next();
					 
					// Only relationships with both ends set produce a row; any others are skipped
					// silently.
					if (relationship.hasSource() && relationship.hasTarget()) {
								 
						ModelObject source = relationship.getSource();
						 
						String sourceLabel = source.getLabel();

						tData = new DetailTableDataImpl();
						
						// The row is tied to the address space, not to the relationship source
						// shown in its cells.
						tData.setModelObject(addressSpace);
						
						// add the column for the label
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
						// add the value for the column
						String sourceClassName = InterfaceIntrospector.getModelObjectInterface(source).getName();
						// The type comes from the model interface name with no subtype, unlike the
						// ModelObjectLite rows, which pass getSubType.
						String sourceClass = TypeGenerator.getTypeString(sourceClassName, null);
						tData.addValue(TextGenerator.getComponent(sourceClass));
				 
						 //popup for the label
						DetailTableData sourcePopupData = addPopup(source, ProxyApiLocalizedMessages.getUIString("label.label"), sourceLabel);
						
					    // get the value from the popup
					    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));
					    tData.addValue(sourcePopupData.getValue(0));
						
				 
						// add the column for relationship
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
						tData.addValue(ProxyApiLocalizedMessages.getUIString("label.uses"));
				
						// add the column for the label
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
						// add the value for the column
						tData.addValue(TextGenerator.getComponent(String.valueOf(addressSpaceClass)));
				
						// add the column for the label
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
						tData.addValue(TextGenerator.getComponent(String.valueOf(addressSpaceLabel)));
				 
				 
						// add the tData to the list
						data.add(tData);
					}
				}
			}
				
			queryString = "type_==\"" + "federates" + "\" && target_==\"" + addressSpaceGuid.toString() + "\"";
			logger.debug("queryString = " + queryString);

			// Cleared so that this step never reuses the result of the previous query.
			relationships = new ArrayList();

			try {
				relationships = manager.find(targetClass, queryString, null, false);
			} catch (Exception e) {
				logger.error("catch exception" + e);
				logger.error(e.toString(), e);
			}
				
			logger.debug("found " + relationships.size() + " federates relationships");

			if (relationships.size() > 0) {
				Iterator relationshipIterator = relationships.iterator();
			
				while(relationshipIterator.hasNext())  {
					Relationship relationship = (Relationship)relationshipIterator.next();
				
					if (relationship.hasSource() && relationship.hasTarget()) {
						
						ModelObject source = relationship.getSource();
				
						String sourceLabel = source.getLabel();
					
						tData = new DetailTableDataImpl();
					
						// As with the uses rows, the row is tied to the address space.
						tData.setModelObject(addressSpace);
						
						// add the column for the label
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
						// add the value for the column
						String sourceClassName = InterfaceIntrospector.getModelObjectInterface(source).getName();
						String sourceClass = TypeGenerator.getTypeString(sourceClassName, null);
						tData.addValue(TextGenerator.getComponent(sourceClass));
				 
						 //popup for the label
						DetailTableData sourcePopupData = addPopup(source, ProxyApiLocalizedMessages.getUIString("label.label"), sourceLabel);
						
					    // get the value from the popup
					    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));
					    tData.addValue(sourcePopupData.getValue(0));
					
						// add the column for relationship
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
						tData.addValue(ProxyApiLocalizedMessages.getUIString("label.federates"));
					
						// add the column for the label
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
						// add the value for the column
						tData.addValue(TextGenerator.getComponent(String.valueOf(addressSpaceClass)));
					
						// add the column for the label
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
						tData.addValue(TextGenerator.getComponent(String.valueOf(addressSpaceLabel)));
					 
						// add the tData to the list
						data.add(tData);
					}
				}
			}
			
			// Unlike the two queries above, realizes is matched with the address space as source_,
			// so here the address space fills the source columns and the related object fills the
			// target columns with the popup.
			queryString = "type_==\"" + "realizes" + "\" && source_==\"" + addressSpaceGuid.toString() + "\"";
			logger.debug("queryString = " + queryString);

			relationships = new ArrayList();

			try {
				relationships = manager.find(targetClass, queryString, null, false);
			} catch (Exception e) {
				logger.error("catch exception" + e);
				logger.error(e.toString(), e);
			}
				
			logger.debug("found " + relationships.size() + " realizes relationships");

			if (relationships.size() > 0) {
				Iterator relationshipIterator = relationships.iterator();
			
				while(relationshipIterator.hasNext())  {
					Relationship relationship = (Relationship)relationshipIterator.next();
				 
					if (relationship.hasSource() && relationship.hasTarget()) {
						 
						ModelObject target = relationship.getTarget();
						 
						// Realizes targets are shown by display name, while uses and federates
						// sources use getLabel.
						String targetLabel = target.getDisplayName();

						tData = new DetailTableDataImpl();
						// Here the address space is also the row's own source.
						tData.setModelObject(addressSpace);
						
						// add the column for the label
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
						// add the value for the column
						tData.addValue(TextGenerator.getComponent(String.valueOf(addressSpaceClass)));
				
						// add the column for the label
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));
						tData.addValue(TextGenerator.getComponent(String.valueOf(addressSpaceLabel)));
				
						// add the column for relationship
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
						tData.addValue(ProxyApiLocalizedMessages.getUIString("label.realizes"));
				
						// add the column for the label
						tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
						// add the value for the column
						String targetClassName = InterfaceIntrospector.getModelObjectInterface(target).getName();
						String targetClassString = TypeGenerator.getTypeString(targetClassName, null);
						tData.addValue(TextGenerator.getComponent(targetClassString));
				 
						 //popup for the label
						DetailTableData targetPopupData = addPopup(target, ProxyApiLocalizedMessages.getUIString("label.label"), targetLabel);
						
					    // get the value from the popup
					    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
					    tData.addValue(targetPopupData.getValue(0));
						
					 	// add the tData to the list
					 	data.add(tData);
					 }
				 }
			}
			
			// Rows are passed in the order they were added above.
			return new DetailTableModelImpl(data, id, 
					   tableContent, ProxyApiLocalizedMessages.getUIString("tbl.ip_interfaces"));
		} catch (Exception e) {
			logger.error("catch exception" + e);
			logger.error(e.toString(), e);
		}

		// Reached only when an exception escaped the main body.
		return null;
		
	}
}
