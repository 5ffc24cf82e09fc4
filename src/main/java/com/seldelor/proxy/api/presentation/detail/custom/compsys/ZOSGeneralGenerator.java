/*
 * Builds the "general" property table for one z/OS object and also works out which zSeries
 * computer system hosts it. getModel reads each attribute of the object stored under id in the
 * inherited detailData map. It turns each attribute into a two-column property/value row and wraps
 * the rows in a DetailTableModelImpl. For the host row it passes the object's guid to getZSeries.
 * getZSeries walks every ZSeriesComputerSystem known to the topology manager, down through LPARs
 * to z/VM guests and to the OS running on each LPAR, and returns the first system whose z/OS guid
 * matches. Both methods log any exception and return null instead of throwing.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.platform.model.topology.sys.OperatingSystem;
import com.seldelor.platform.model.topology.sys.zOS.LPAR;
import com.seldelor.platform.model.topology.sys.zOS.ZOS;
import com.seldelor.platform.model.topology.sys.zOS.ZSeriesComputerSystem;
import com.seldelor.platform.model.topology.sys.zOS.ZVMGuest;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.ComponentGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.DateGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TypeGenerator;
import com.seldelor.proxy.common.ModelObjectLite;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ZOSGeneralGenerator extends CustomTableGenerator {
	
	private static final long serialVersionUID = 1L;
	/**
	 * One logger shared by both methods, used for error reports in the catch blocks and for debug
	 * tracing of the topology walk.
	 */
	private static final Logger logger = LogFactory.getSimpleLogger(ZOSGeneralGenerator.class);
	
	/**
	 * Every row is a fresh DetailTableDataImpl with a "property" column and a "value" column, and
	 * rows appear in the order they are added to tableList. The result is null if any step throws.
	 */
	public DetailTableModel getModel() {
		// The initial capacity of 4 is only a starting size; the list grows to hold all 25 rows
		// added below.
		ArrayList tableList = new ArrayList(4);
		try {
			DetailTableData dtd=null;
			// The cast means an entry of another type throws ClassCastException, which sends
			// control to the catch and makes the whole model null.
			ModelObjectLite zosObj = (ModelObjectLite) detailData.get(id);
			
			// The guid is kept as a plain Object here and only cast to Guid when the host lookup
			// runs further down.
			Object zosGuid = DataExtractor.getValue(zosObj, "guid", detailData);
			
			// get the label column
        		
			ComponentGenerator cg = new ComponentGenerator(null, id);
			dtd = new DetailTableDataImpl();
			Object label = DataExtractor.getValue(zosObj, "label", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			// Only this row builds its property cell with ComponentGenerator.generateLabel; every
			// other row passes a localized string straight to addValue.
			dtd.addValue(cg.generateLabel(ProxyApiLocalizedMessages.getUIString("label.label")));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			// String.valueOf turns a missing (null) attribute into the literal text "null", so an
			// absent value shows as that word and not as a blank cell.
			dtd.addValue(TextGenerator.getComponent(String.valueOf(label)));
			tableList.add(dtd);

        		// add the name column to collection
			dtd = new DetailTableDataImpl();
			// Same four-call pattern as every simple row: the property column with a localized
			// key, then the value column with a text component.
			Object name = DataExtractor.getValue(zosObj, "name", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.name"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(name)));
			tableList.add(dtd);
        		
        		//add the OSName to collection
        		
			dtd = new DetailTableDataImpl();
			// The attribute name passed to DataExtractor and the message key for the label are
			// separate strings; here they differ in case ("OSName" vs "label.osname").
			Object OSNamevalue = DataExtractor.getValue(zosObj, "OSName", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.osname") );
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(OSNamevalue)));
			tableList.add(dtd);
        		
			//add the SMFID to collection
			dtd = new DetailTableDataImpl();
			Object SMFIDvalue = DataExtractor.getValue(zosObj, "SMFID", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.SMFID"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(SMFIDvalue)));
			tableList.add(dtd);
        		
			//add the netidSSCP to collection
			dtd = new DetailTableDataImpl();
			Object netidSSCPvalue = DataExtractor.getValue(zosObj, "netidSSCP", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.netidSSCP"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(netidSSCPvalue)));
			tableList.add(dtd);
        		
			//add the sysResVolume to collection
			dtd = new DetailTableDataImpl();
			Object sysResVolumevalue = DataExtractor.getValue(zosObj, "sysResVolume", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.sysResVolume"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value") );
			dtd.addValue(TextGenerator.getComponent(String.valueOf(sysResVolumevalue)));
			tableList.add(dtd);
        		
			//add the versionString to collection
			dtd = new DetailTableDataImpl();
			// The versionString attribute is shown under the "label.version" caption.
			Object versionStringvalue = DataExtractor.getValue(zosObj, "versionString", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property") );
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.version"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value" ));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(versionStringvalue)));
			tableList.add(dtd);
        		
			//add the primaryJES to collection
			dtd = new DetailTableDataImpl();
			Object primaryJESvalue = DataExtractor.getValue(zosObj, "primaryJES", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property") );
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.primaryJES"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(primaryJESvalue)));
			tableList.add(dtd);
        		
			//add the Node Name to collection
			dtd = new DetailTableDataImpl();
			// The JESNode attribute gets its caption from the "label.JESNode" key.
			Object JESNodevalue = DataExtractor.getValue(zosObj, "JESNode", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property" ));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.JESNode") );
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(JESNodevalue)));
			tableList.add(dtd);
        		
			//add the IPLParmDataset to collection
			dtd = new DetailTableDataImpl();
			Object IPLParmDatasetvalue = DataExtractor.getValue(zosObj, "IPLParmDataset", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property" ) );
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.IPLParmDataset"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value" ));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(IPLParmDatasetvalue)));
			tableList.add(dtd);
        		
			//add the IPLParmDevice to collection
			dtd = new DetailTableDataImpl();
			Object IPLParmDevicevalue = DataExtractor.getValue(zosObj, "IPLParmDevice", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property" ));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.IPLParmDevice" ));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(IPLParmDevicevalue)));
			tableList.add(dtd);
        		
			//add the IPLParmMember to collection
			dtd = new DetailTableDataImpl();
			Object IPLParmMembervalue = DataExtractor.getValue(zosObj, "IPLParmMember", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.IPLParmMember"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value" ));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(IPLParmMembervalue)));
			tableList.add(dtd);
        		
			//add the IPLParmVolume to collection
			dtd = new DetailTableDataImpl();
			Object IPLParmVolumevalue = DataExtractor.getValue(zosObj, "IPLParmVolume", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.IPLParmVolume"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(IPLParmVolumevalue)));
			tableList.add(dtd);
        		
			//add the IPLParmTime to collection
			dtd = new DetailTableDataImpl();
			// The attribute read is "IPLTime". Its value goes through DateGenerator.getDate rather
			// than TextGenerator, so a null value reaches getDate as the string "null".
			Object IPLParmTime = DataExtractor.getValue(zosObj, "IPLTime", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.IPLTime" ));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value" ));
			dtd.addValue(DateGenerator.getDate(String.valueOf(IPLParmTime)));
			tableList.add(dtd);
        		
			//add the processingCapacity to collection
			dtd = new DetailTableDataImpl();
			// Whatever type processingCapacity holds is shown through its toString form, for
			// example a number appears as its decimal text.
			Object processingCapacityvalue = DataExtractor.getValue(zosObj, "processingCapacity", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.processingCapacity"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(processingCapacityvalue)));
			tableList.add(dtd);
        		
			//add the IODFDataset to collection
			dtd = new DetailTableDataImpl();
			Object IODFDatasetvalue = DataExtractor.getValue(zosObj, "IODFDataset", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.IODFDataset" ));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(IODFDatasetvalue)));
			tableList.add(dtd);
        		
			//add the IODFVolume to collection
			dtd = new DetailTableDataImpl();
			Object IODFVolumevalue = DataExtractor.getValue(zosObj, "IODFVolume", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.IODFVolume"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(IODFVolumevalue)));
			tableList.add(dtd);
        		
			//add the IODFTime to collection
			dtd = new DetailTableDataImpl();
			// Like IPLTime and lastModifiedTime, this value is rendered as a date. The extra
			// parentheses do not change the call.
			Object IODFTimevalue = DataExtractor.getValue(zosObj, "IODFTime", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.IODFTime"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(DateGenerator.getDate(String.valueOf((IODFTimevalue))));
			tableList.add(dtd);
        		
			//add the IODFEDT to collection
			dtd = new DetailTableDataImpl();
			// IODFEDT is shown as plain text, not through the date renderer.
			Object IODFEDTvalue = DataExtractor.getValue(zosObj, "IODFEDT", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.IODFEDT"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(IODFEDTvalue)));
			tableList.add(dtd);
        		
			//add the masterCatalogDataset to collection
			dtd = new DetailTableDataImpl();
			Object masterCatalogDatasetvalue = DataExtractor.getValue(zosObj, "masterCatalogDataset", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.masterCatalogDataset"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(masterCatalogDatasetvalue)));
			tableList.add(dtd);
        		
			//add the masterCatalogVolume to collection
			dtd = new DetailTableDataImpl();
			Object masterCatalogVolumevalue = DataExtractor.getValue(zosObj, "masterCatalogVolume", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.masterCatalogVolume" ));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(masterCatalogVolumevalue)));
			tableList.add(dtd);
        		
			//add the securityPackage to collection
			dtd = new DetailTableDataImpl();
			Object securityPackagevalue = DataExtractor.getValue(zosObj, "securityPackage", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.securityPackage"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(String.valueOf(securityPackagevalue)));
			tableList.add(dtd);
        		
			//add the hosting zseries computer system to collection
			dtd = new DetailTableDataImpl();
			// The host lookup walks the whole topology on each call, so its cost grows with the
			// number of zSeries systems, LPARs and guests. A guid that is not a Guid throws
			// ClassCastException here and voids the model.
			ZSeriesComputerSystem zseries = getZSeries((Guid)zosGuid);
			// A single space is the placeholder when no host is found, so the value cell is never
			// empty.
			String nodeName = " ";
			if (zseries != null) {
				nodeName = zseries.getLabel();
			}	
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.zseries_computer_system"));

			// With a host, the value cell is the first value of the table that addPopup returns.
			// The column name addPopup was given is not reused; the row adds its own "value"
			// column.
			if (zseries != null) { 
				DetailTableData linkData = addPopup(zseries, ProxyApiLocalizedMessages.getUIString("label.value"), nodeName);
				dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
				dtd.addValue(linkData.getValue(0));
			} else {
				// Without a host, the placeholder string itself is added, not wrapped in a
				// TextGenerator component.
				dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
				dtd.addValue(nodeName);
			}
			tableList.add(dtd);
			
			//add the Type to the collection
			dtd = new DetailTableDataImpl();
			// The type text comes from TypeGenerator's toString for the same detailData and id.
			TypeGenerator tp = new TypeGenerator(detailData, id);	
			String type = tp.toString();
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.type"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(TextGenerator.getComponent(type));
			tableList.add(dtd);
			
			
			//add the lastModifiedTime to collection
			dtd = new DetailTableDataImpl();
			// The lastModifiedTime attribute is shown under the "label.date" caption and rendered
			// as a date.
			Object lastModifiedTimevalue = DataExtractor.getValue(zosObj, "lastModifiedTime", detailData);
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.property"));
			dtd.addValue(ProxyApiLocalizedMessages.getUIString("label.date"));
			dtd.addColumn(ProxyApiLocalizedMessages.getUIString("label.value"));
			dtd.addValue(DateGenerator.getDate(String.valueOf(lastModifiedTimevalue)));
			tableList.add(dtd);
			
			// The model carries this generator's id, the inherited tableContent and the localized
			// "label.general" title.
			return new DetailTableModelImpl(tableList, this.id, this.tableContent, ProxyApiLocalizedMessages.getUIString("label.general"));
		} catch (Exception e) {
			logger.error(e.toString(), e);
		}  
		return null;
	}
	
	
	/**
	 * Returns the ZSeriesComputerSystem for the ZOS with the given guid
	 * @param selectedZOSGuid The ZOS guid
	 * @return ZSeriesComputerSystem The hosting ZSeriesComputerSystem. null if not found. 
	 */
	private ZSeriesComputerSystem getZSeries(Guid selectedZOSGuid) {
		try {
		
			TopologyManager tm = getTopologyManager();
			// Get the ZSeriesComputerSystem collection
			Collection coll = tm.getAllObjects(ZSeriesComputerSystem.class, false, false);	
			logger.debug("coll.size = " + coll.size());
		
			// An empty collection skips the walk and falls through to the null return.
			if ( (coll != null) && (coll.size() >0))  {
				Iterator iter = coll.iterator();
				ZSeriesComputerSystem zserverOneLevel = null;
				ZSeriesComputerSystem zserver = null;
			
				while (iter.hasNext()) {
					// Null entries in the collection are skipped.
					zserverOneLevel = (ZSeriesComputerSystem)iter.next();
					if (zserverOneLevel != null) {
					// get ComputerSystem childSystem[]					
						ComputerSystem zSeriesChildren[] = zserverOneLevel.getChildSystem();
						// A system with no child array contributes nothing.
						if (zSeriesChildren != null) {
							logger.debug("zSeriesChildren length = " + zSeriesChildren.length);
						
							for (int i = 0; i<zSeriesChildren.length; i++) {						
								// lpar is reset for every child, so the direct-OS check further
								// down only applies to children that are LPARs. For any other
								// child type os is null and nothing matches.
								LPAR lpar= null;
					
								if (zSeriesChildren[i] instanceof LPAR) {
									lpar = (LPAR)zSeriesChildren[i];
									// Each LPAR is searched two ways: first its z/VM guests, then
									// the OS running directly on it.
									ComputerSystem lparChildren[] = lpar.getChildSystem();
						
									logger.debug("lparChildren length = " + (lparChildren == null ? "null" : String.valueOf(lparChildren.length)));
									if (lparChildren != null) {
										for (int j = 0; j<lparChildren.length; j++) {
											// Only ZVMGuest children of an LPAR are examined;
											// other child system types are ignored.
											if (lparChildren[j] instanceof ZVMGuest) {
												ZVMGuest zvm = (ZVMGuest)lparChildren[j];
												// A guest may run any OS; only its guid is compared.
												ModelObject zos = zvm.getOSRunning();
												logger.debug("ZOS zosObj= " + zos);
								
												// A guest with no running OS is skipped.
												if (zos != null) {
													Guid objGuid = zos.getGuid();
													logger.debug("zosGuid= " + objGuid.toString());
													// If selectedZOSGuid is null, this toString call
													// throws and the catch below returns null.
													logger.debug("selectedZOSGuid= " + selectedZOSGuid.toString());
								
													// For example, if the selected guid is G and a guest
													// on LPAR L1 of system S runs an OS with guid G, S
													// is returned at once. L1's own OS and any later
													// LPARs are never checked.
													if (objGuid.equals(selectedZOSGuid)) {
														zserver = zserverOneLevel;
														logger.debug("returning " + zserver.getLabel());
														return zserver;
													}
												} 							
											}
										}
									}
								}
							
								// z/OS running directly on the LPAR
								OperatingSystem os = (lpar != null) ? lpar.getOSRunning() : null;
								// The instanceof test also rules out null, so only ZOS instances
								// reach the guid comparison. Any other operating system on the
								// LPAR is passed over.
								if ((os != null) && (os instanceof ZOS)) {
									ZOS zosObj = (ZOS)os;
									Guid objGuid = zosObj.getGuid();				
									// A match here also returns the enclosing zSeries system taken
									// from the outer loop.
									if (objGuid.equals(selectedZOSGuid)) {
										zserver = zserverOneLevel;
										logger.debug("returning " + zserver.getLabel());
										return zserver;
									}
								}
							}
						} // zSeriesChildren != null										
					} // if (zserverOneLevel != null)
				} // while	
			}
			// No match on any system, LPAR or guest gives null, and getModel then shows the
			// single-space placeholder.
			return null;
		} catch (Exception e) {
			// Any exception during the walk is logged with its stack trace and reported to the
			// caller as "not found".
			logger.error(e.toString(), e);
		}
		return null;
	}
}
