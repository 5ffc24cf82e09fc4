/*
 * Builds a small property/value table for the control software that belongs to the parent of the
 * selected function object. getModel takes the function from detailData by id, follows its parent
 * attribute to a Guid, and passes that Guid to getControlSoftwareList, which asks the topology
 * manager for ControlSoftware records whose parentControlSoftware guid matches. Only the first
 * record returned is shown: a version row is always added for it, and a build level row only when
 * the function's collation type is topology.sys.HMC.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.topology.sys.ControlSoftware;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.ComponentGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.api.presentation.detail.xml.Util;
import com.seldelor.proxy.common.ModelObjectLite;
import com.seldelor.topomgr.TopologyManagerFactory;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ControlSoftwareTableGenerator extends CustomTableGenerator {
	private static final long serialVersionUID = 1L;
    // Logging support
    private static final Logger logger = LogFactory.getLogger(ControlSoftwareTableGenerator.class);  
    /**
     * Filled by getModel and read by getControlSoftwareList, so the lookup in getModel has to run
     * before the query; version and session are taken from the inherited generator state.
     */
    private TopologyManager topologyManager = null;
    
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n"
            + "5724-M19\n(C)Copyright Sample Vendor 2006.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	/**
	 * Returns a model with zero, one or two rows and never returns null; a missing link or a
	 * failure gives an empty or partial table.
	 */
	public DetailTableModel getModel() {
		
		// get topologyManager object
		try {
			// The topology manager is looked up once and then reused. A failed lookup is logged
			// and leaves the field null, so the next call tries again. Until then the query in
			// getControlSoftwareList throws, is logged, and returns an empty list.
			if (topologyManager == null) {
				TopologyManagerFactory tFactory = (TopologyManagerFactory) TopologyManagerFactory.getDefaultFactory();
				topologyManager = tFactory.getTopologyManager(version, session);
			}
		}catch (Exception e) {
			logger.error(e.toString(), e);
		}
			
		List data = new ArrayList(4);
		List controlSoftwareList = null;
		String value = null;
		ModelObjectLite function = null;
		ModelObjectLite parent = null;
		Guid guid = null;
		DetailTableData tData = null;

		// Each step runs only if the previous one produced a value, so a function with no parent
		// or no guid leaves controlSoftwareList null and the table empty.
		function = (ModelObjectLite) detailData.get(id);
		if (function != null) {
			logger.debug("ControlSoftwareTableGenerator Function className = "
					+ function.getClassName() + " collationType = "
					+ function.getCollationType() + " type = "
					+ function.getType());
			parent = (ModelObjectLite) DataExtractor.getValue(function,
					"parent", detailData);
		}

		if (parent != null) {
			guid = (Guid) DataExtractor.getValue(parent, "guid", detailData);
		}
		if (guid != null) {
			controlSoftwareList = getControlSoftwareList(guid);
		}

		if (controlSoftwareList != null) {
		// ============================
		// BuildLevel and Version table
		// ============================
		Iterator iControlSWs = controlSoftwareList.iterator();
		// Uses an if, not a loop, so only the first record is shown even when the query finds
		// several.
		if(iControlSWs.hasNext()) {
			ControlSoftware cs = (ControlSoftware) iControlSWs.next();
			// An exception here is logged and the rows already added are kept; if the version row
			// is built and the build level row then fails, the table has one row.
			try {
				ComponentGenerator gen = new ComponentGenerator(null, id);

				// An unset version gives an empty value cell rather than dropping the row.
				try {
					value = cs.getVersionString();
				}catch(AttributeNotSetException e) {
					value="";
				}
				tData = new DetailTableDataImpl();
				tData.addColumn(ProxyApiLocalizedMessages
						.getUIString("label.property"));
				tData.addValue(gen.generateLabel(Util
								.convertAttributeNameToUserFriendly(
										"version", null)));
				tData.addColumn(ProxyApiLocalizedMessages
						.getUIString("label.value"));
				tData.addValue(TextGenerator.getComponent(value));

				data.add(tData);
				// function is non-null here, because guid and the list are only set after it was
				// found.
				if(function.getCollationType().equals("topology.sys.HMC")) {				
					try {
						value = cs.getBuildLevel();
					}catch(AttributeNotSetException e) {
						value="";
					}
					tData = new DetailTableDataImpl();
					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("label.property"));
					tData.addValue(gen.generateLabel(Util
								.convertAttributeNameToUserFriendly(
										"buildLevel", null)));
					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("label.value"));
					tData.addValue(TextGenerator.getComponent(value));					
					
					data.add(tData);
				}
			}catch(Exception e) {
				logger.error(e.toString(), e);								
			}
		}
		}
		return new DetailTableModelImpl( data, id, tableContent, ProxyApiLocalizedMessages
				.getUIString("tbl.ControlSoftware") );

	}

	/**
	 * Always returns a new list, which is empty when the query throws (for example while
	 * topologyManager is still null) or returns null. Records are added in the order the
	 * collection yields them, and List.contains drops any that are equal to one already added.
	 */
	List getControlSoftwareList(Guid guid){
		List controlSoftwareList = new ArrayList(4);
		// The guid is inserted through its toString inside double quotes; a guid printing as G1
		// gives parentControlSoftware_.guid_=="G1".
		String queryString = "parentControlSoftware_.guid_==\"" + guid + "\"";
		logger.debug("ControlSoftwareTableGenerator.getControlSoftwareList() queryString = " + queryString);
		Collection controlSWs = null;
		try {
			controlSWs = topologyManager.find( ControlSoftware.class, queryString, null, false);
			int count = 0;
			if (controlSWs != null) {
				count = controlSWs.size();
				logger.debug("ControlSoftwareTableGenerator found " + count +
						" ControlSoftware records.");

			} else {
				logger.debug("ControlSoftwareTableGenerator queried for " +
					"ControlSoftware records but a null was returned.");
			}
		} catch (Exception e) {
			logger.error(e);
		}
		if (controlSWs != null) {
			Iterator i = controlSWs.iterator();
			while (i.hasNext()) {
				// The name only feeds the debug message; an unset name or an error while reading
				// it leaves "no name" and the record is still added.
				String name = "no name";
				ControlSoftware cs = (ControlSoftware) i.next();
				try {
					if(cs.hasName()) {
						name = cs.getName();
					}
				}catch(Exception e) {}
				logger.debug("ControlSoftwareTableGenerator found " + name +
					" as a ControlSoftware record for " + id.toString());
				if (!controlSoftwareList.contains(cs)) {
					controlSoftwareList.add(cs);
				}
			}
		} 
		return controlSoftwareList; 
	}			
}
