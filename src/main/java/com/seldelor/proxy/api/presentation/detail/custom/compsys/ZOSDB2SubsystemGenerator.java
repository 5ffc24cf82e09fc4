/*
 * Queries the topology manager for DB2 subsystems whose host_ value starts with the text of id,
 * and turns each match into one detail row of eight label and value pairs. getModel reads id,
 * detailData and tableContent, which are not declared here and so come from CustomTableGenerator.
 * Each attribute is read through DataExtractor, logged, and shown as text through TextGenerator,
 * except the last modified time, which goes through DateGenerator. The rows are wrapped, with a
 * localized title, in a DetailTableModelImpl.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.topology.sys.zOS.DB2Subsystem;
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
 * Builds the detail table of DB2 subsystems found for the object identified by id, with one row
 * per subsystem.
 */
public class ZOSDB2SubsystemGenerator extends CustomTableGenerator {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every instance, and used only for debug tracing of the query and of each extracted
	 * attribute.
	 */
	private static final Logger logger = LogFactory.getLogger( "ZOSDB2SubsystemGenerator" );
	private static final String COPYRIGHT = "\n\n" 
		+ "Licensed Materials - Property of Acme Holdings\n" 
		+ "5724-M19\n" 
		+ "(C)Copyright Acme Holdings 2006.\n" 
		+ "All Rights Reserved.\n" 
		+ "US Government Users Restricted Rights - Use, duplication \n" 
		+ "or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";


	/**
	 * Returns a model with no rows when nothing matches, and null when any step throws. Callers
	 * must handle both cases.
	 */
	public DetailTableModel getModel() {
		// This cast runs before the try block, so a failure here reaches the caller as an
		// exception rather than as a null model. The result is only logged.
		ModelObjectLite zos = (ModelObjectLite) detailData.get(id);
		logger.debug( "zos = "+zos+" id = "+id );
		List data = new ArrayList();
		try{
			TopologyManager manager    = getTopologyManager();
			// DB2 subsystems hosted on this system
			String queryString = "host_.startsWith(\""+id.toString()+"\")";
			logger.debug("queryString = "+queryString);
			Collection coll = manager.find( 
							DB2Subsystem.class, 
							queryString, 
							null, 
							false );
			logger.debug( "coll.size = "+coll.size() );						

			// An empty result skips the loop, and the method still returns a model with an empty
			// row list.
			if( coll != null && coll.size() > 0 ){
				for( Iterator it=coll.iterator(); it.hasNext(); ){
					// Elements are cast one by one. One element of another type throws, the catch
					// block below returns null, and the rows already built are dropped.
					DB2Subsystem db2 = (DB2Subsystem)it.next();
					// Column headers and values are paired by position. Every addColumn must stay
					// matched by exactly one addValue, in the same order.
					DetailTableData tData = new DetailTableDataImpl();
					// Ties the row to its subsystem object as well as to the text values shown in
					// its columns.
					tData.setModelObject(db2);
					Object label = DataExtractor.getValue(db2,"label",detailData);
					logger.debug("label = "+label);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.label"));
					// A null attribute reaches TextGenerator as the text "null" because of
					// String.valueOf.
					tData.addValue(TextGenerator.getComponent(String.valueOf(label)));
					Object subsystemName = DataExtractor.getValue(db2, "subsystemName", detailData);
					logger.debug("subsystemName = "+subsystemName);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.subsystem_name"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(subsystemName)));
					Object versionString = DataExtractor.getValue(db2, "versionString", detailData);
					logger.debug("versionString = "+versionString);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.version"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(versionString)));
					Object commandPrefixName = DataExtractor.getValue(db2, "commandPrefixName", detailData);
					logger.debug("commandPrefixName = "+commandPrefixName);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.command_prefix"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(commandPrefixName)));
					Object controllingAddressSpace = DataExtractor.getValue(db2, "controllingAddressSpace", detailData);
					logger.debug("controllingAddressSpace = "+controllingAddressSpace);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.controlling_address_space"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(controllingAddressSpace)));
					Object DataSharingGroupName = DataExtractor.getValue(db2, "dataSharingGroupName", detailData);
					logger.debug("DataSharingGroupName = "+DataSharingGroupName);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.data_sharing_groupname"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(DataSharingGroupName)));
					Object GroupAttachName = DataExtractor.getValue(db2, "groupAttachName", detailData);
					logger.debug("GroupAttachName = "+GroupAttachName);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.group_attach_name"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(GroupAttachName)));
					// The header is added before the timestamp is read. The pairing still holds
					// because exactly one value follows.
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.last_modified_time"));
					// A missing timestamp becomes the text "null" before it reaches
					// DateGenerator.getDate. getNonNullString then wraps what getDate returns
					// before it is added as a value.
					String lastModifiedTime = String.valueOf(DataExtractor.getValue(db2, "lastModifiedTime", detailData));
					logger.debug("lastModifiedTime = "+lastModifiedTime);
					tData.addValue(getNonNullString(DateGenerator.getDate(lastModifiedTime)));
					// Rows keep the iteration order of the collection that find returned. No
					// sorting is applied.
					data.add(tData);
				}
			}
			// The title comes from the localized label.db2_subsystem string, and id is passed on
			// so the model refers to the same object that was queried.
			return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("label.db2_subsystem"));
		}
		catch(Exception e){
			logger.debug("caught exception e");
			// Only a debug message and a stack trace on standard error record the failure. The
			// caller sees nothing but the null return.
			e.printStackTrace();

			return null;
		}
	}
}
