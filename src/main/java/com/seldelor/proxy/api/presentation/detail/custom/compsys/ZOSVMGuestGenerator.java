/*
 * Builds a table of operating-system rows for the zSeries object stored in detailData under id.
 * getModel reads that object's OSRunning and childSystem values: LPAR children contribute one row
 * per nested child system plus one for the LPAR's own OSRunning, and ZVMGuest children contribute
 * one row each. Every row comes from addRow, which takes the OS object plus the LPAR id, guest
 * label and z/VM label text shown beside it. The static Class fields are filled lazily through
 * loadClass and are used only for their names. An exception during the traversal stops it, but the
 * rows gathered so far are still returned.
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
import com.seldelor.proxy.api.presentation.detail.generator.DateGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.common.ModelObjectLite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Generates detail page table content for the 'vm guests' table.
 */
public class ZOSVMGuestGenerator extends CustomTableGenerator{

	private static final long serialVersionUID = 1L;
	
	private static final Logger logger = LogFactory.getLogger("ZOSVMGuestGenerator");	// Class logger

	/*
	 * MODEL CLASS INSTANCES
	 */
    static Class zosClass;
    /**
     * Like zosClass, this stays null until the branch that needs it first runs, and later calls
     * reuse the loaded Class.
     */
    static Class lparClass;
    static Class zvmGuestClass;
/* concrete implementation*/	
	/**
	 * Returns detail page table data as a list of {@link com.seldelor.proxy.api.presentation.detail.DetailTableData} objects to be included in a {@link com.seldelor.proxy.api.presentation.common.DetailTableModel}
	 * @returns a {@link com.seldelor.proxy.api.presentation.common.DetailTableModel} containing repository data for this custom table
	 */
	public DetailTableModel getModel(){
		
		// Rows are appended in traversal order, so the table shows the zSeries OS row first, then
		// each child's rows in childSystem order.
		List data = new ArrayList();
		List columnLabels = new ArrayList();
		ModelObjectLite zseries = (ModelObjectLite)detailData.get( id );
		
		// Retrieve all repository data to generate the 'VM guests' table
		logger.debug("zseries = " + zseries + " id = " + id);
		// One try covers the whole traversal, so a failed lookup or cast ends row collection
		// without discarding rows already added.
		try{
			// Retrieve the zOS reference from the zSeries OSRunning field
			
			ModelObjectLite zoszvm = (ModelObjectLite)DataExtractor.getValue( zseries, "OSRunning", detailData );
			logger.debug("modelObjectLite zoszvms = " + zoszvm);
			// When the zSeries has no OSRunning value, no top row is produced and traversal
			// continues with the children.
			if (zoszvm != null) {
				String objectClassName = ((ModelObjectLite)zoszvm).getClassName();
				logger.debug("zoszvm classname = " + objectClassName);
				// Classes are matched by name string only. An OSRunning of any other class yields
				// no row, and a ZOS yields a row whose LPAR id, guest and z/VM cells are the
				// single-space placeholder.
				if (objectClassName.equals( (zosClass == null ? zosClass = ZOSVMGuestGenerator.loadClass( "com.seldelor.platform.model.topology.sys.zOS.ZOS" ) : zosClass).getName() )) {
					Object zosLabel;
					// The label is fetched here only for the debug log; addRow reads it again
					// itself.
					zosLabel = DataExtractor.getValue( zoszvm, "label", detailData );
					logger.debug("zos label1 = " + zosLabel);
					DetailTableData tData = addRow(zoszvm, " ", " ", " ");
					data.add(tData);
				}
			}
			
			// find the Child System's
			Object children = DataExtractor.getValue( zseries, "childSystem", detailData );
			// A missing childSystem value gives length 0. Array.getLength throws
			// IllegalArgumentException for a non-array, which ends traversal in the catch below.
			int length = children != null ? Array.getLength(children) : 0;
			
			if (children != null) {
				logger.debug("children length = " + length);
				for (int i = 0; i < length; i++) {
					// A null element would throw at getClassName and end traversal for all
					// remaining children.
					ModelObjectLite obj = (ModelObjectLite) Array.get(children, i);
					String objectClassName = obj.getClassName();
					logger.debug("obj classname = " + objectClassName);
					// LPAR branch: its nested child systems become guest rows tagged with this
					// LPAR's id.
					if (objectClassName.equals((lparClass == null ? lparClass = ZOSVMGuestGenerator.loadClass("com.seldelor.platform.model.topology.sys.zOS.LPAR") : lparClass).getName())) {
						logger.debug("lpar = " + obj.getClassName() + ", guid = " + obj.getGuid().toString());
						// The cast requires LPARID to be a String or null; any other type throws
						// ClassCastException into the outer catch.
						String LPARID = (String) DataExtractor.getValue( obj, "LPARID", detailData );
						
						// Nested children are not class-checked; each is read as a guest with
						// label, zvm and OSRunning values.
						Object zObjects = DataExtractor.getValue(obj, "childSystem", detailData);
						int zLength = zObjects != null ? Array.getLength(zObjects) : 0;
						logger.debug("zObjects length = " + zLength);
						if (zObjects != null) {
							for (int j = 0; j < zLength; j++) {
								ModelObjectLite zObject = (ModelObjectLite) Array.get(zObjects, j);
								Object zvmGuestL;
									zvmGuestL = DataExtractor.getValue(zObject, "label", detailData);
									// String.valueOf turns a null label into the text "null"
									// rather than an empty cell.
									String zvmGuestLabel = TextGenerator.getComponent( String.valueOf(zvmGuestL) );
								logger.debug("zvmGuestLabel = " + zvmGuestLabel);
								// Stays as the single-space placeholder when the guest has no zvm
								// reference.
								String zvmLabel = " ";
								ModelObjectLite zvm = (ModelObjectLite)DataExtractor.getValue( zObject, "zvm", detailData );
								if(zvm != null){
									Object zvmL;
										zvmL = DataExtractor.getValue(zvm, "label", detailData);
									zvmLabel = TextGenerator.getComponent( String.valueOf(zvmL) );
									logger.debug("zvm label = " + zvmLabel);
								}
								//get the OSRunning for the guest vm
								ModelObjectLite zos = (ModelObjectLite)DataExtractor.getValue( zObject, "OSRunning", detailData );
								logger.debug("modelObjectLite zos = " + zos);
								Object zosLabel;
									zosLabel = DataExtractor.getValue(zos, "label", detailData);
								logger.debug("zos label = " + zosLabel);
								// For example, an LPAR with id "A1" holding two guests yields two
								// rows here, each with LPAR id A1.
								DetailTableData tData = addRow(zos, LPARID, zvmGuestLabel, zvmLabel);
								data.add(tData);
							}
						}
						// The LPAR's own OS row is added after its guest rows, so that example
						// LPAR contributes three rows, the last having blank guest and z/VM cells.
						ModelObjectLite zos = (ModelObjectLite)DataExtractor.getValue( obj, "OSRunning", detailData );
						logger.debug("modelObjectLite zos1 = " + zos);
						if(zos != null){
							Object zosLabel;
								zosLabel = DataExtractor.getValue( zos, "label", detailData );
							logger.debug("zos label1 = " + zosLabel);
							DetailTableData tData = addRow(zos, LPARID, " ", " ");
							data.add(tData);
						}
					}
					else if (objectClassName.equals((zvmGuestClass == null ? zvmGuestClass = ZOSVMGuestGenerator.loadClass("com.seldelor.platform.model.topology.sys.zOS.ZVMGuest") : zvmGuestClass).getName())) {
						
						// A ZVMGuest directly under the zSeries is handled like a nested guest,
						// except its row gets a blank LPAR id. Children of any other class produce
						// no row.
						Object zvmGuestL;
							zvmGuestL = DataExtractor.getValue(obj, "label", detailData);
						String zvmGuestLabel = TextGenerator.getComponent( String.valueOf(zvmGuestL) );
						logger.debug("zvmGuestLabel = " + zvmGuestLabel);
						String zvmLabel = " ";
						ModelObjectLite zvm = (ModelObjectLite)DataExtractor.getValue( obj, "zvm", detailData );
						if(zvm != null){
							Object zvmL;
								zvmL = DataExtractor.getValue(zvm, "label", detailData);
							zvmLabel = TextGenerator.getComponent( String.valueOf(zvmL) );
							logger.debug("zvm label = " + zvmLabel);
						}
						//get the OSRunning for the guest vm
						ModelObjectLite zos = (ModelObjectLite)DataExtractor.getValue( obj, "OSRunning", detailData );
						logger.debug("modelObjectLite zos = " + zos);
						Object zosLabel;
							zosLabel = DataExtractor.getValue(zos, "label", detailData);
						logger.debug("zos label = " + zosLabel);
						DetailTableData tData = addRow(zos, " ", zvmGuestLabel, zvmLabel);
						data.add(tData);
					}
					
				}
			}
		}
		catch( Exception e ){
			// The exception is only logged and printed, not rethrown, so the caller always
			// receives a model built from the rows collected so far.
			logger.debug("caught exception e");
			e.printStackTrace();
			
			logger.debug( e.toString(), e );
		}
        logger.debug("returning data = " + data );
		// The table title comes from the label.vm_guests UI string.
		return new DetailTableModelImpl( data, id, tableContent, ProxyApiLocalizedMessages.getUIString( "label.vm_guests" ) );
	}


	/**
	 * Adds a table row representing a single VM guest to the vm guests table.
	 * @param zos the operating system shown in this row
	 * @param LPARID the LPAR id shown in this row
	 * @param ZVMGuest the z/VM guest label shown in this row
	 * @param ZVM the z/VM label shown in this row
	 * @return a {@link com.seldelor.proxy.api.presentation.detail.DetailTableData} element representing the table row created
	 */
	public DetailTableData addRow( ModelObjectLite zos, String LPARID, String ZVMGuest, String ZVM ){		
		
		// Builds one row of 14 column/value pairs, added in fixed order: LPAR id, label, name, OS
		// name, SMF id, netid SSCP, version, primary JES, JES node, sysres volume, IPL time,
		// processing capacity, z/VM and z/VM guest.
		DetailTableData tData = new DetailTableDataImpl();
		// The model object is set before the try, so even a row that fails partway still refers to
		// zos.
		tData.setModelObject(zos);
		logger.debug("entering addRow");
		// Each addColumn is followed by its addValue. An exception partway leaves a shorter row
		// that is still returned and added to the table by getModel.
		try {

				tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.lpar_id" ));
				// A null LPARID renders as "null"; callers pass " " when there is no LPAR.
				tData.addValue(TextGenerator.getComponent( String.valueOf(LPARID) ));
				Object label;
					label = DataExtractor.getValue( zos, "label", detailData );
					logger.debug("label = " + label);
					String lbl = TextGenerator.getComponent( String.valueOf(label) );
					logger.debug("lbl = " + lbl);
					// addPopup builds a separate DetailTableData, and only its value at index 0 is
					// copied into this row under the label column.
					DetailTableData data2 =  addPopup( zos, ProxyApiLocalizedMessages.getUIString( "label.label" ), lbl);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.label" ));
					tData.addValue(data2.getValue(0));
				Object name = DataExtractor.getValue( zos, "name", detailData );
				logger.debug("name = " + name);
				tData.addColumn(ProxyApiLocalizedMessages.getUIString( "tbl.name" ));
				tData.addValue(TextGenerator.getComponent( String.valueOf(name) ));
				
				Object OSName = DataExtractor.getValue( zos, "OSName", detailData );
				logger.debug("OSName = " + OSName);
				tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.osname" ));
				tData.addValue(TextGenerator.getComponent( String.valueOf(OSName) ));
				Object SMFID = DataExtractor.getValue( zos, "SMFID", detailData );
				logger.debug("SMFID = " + SMFID);
				tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.smfid" ));
				tData.addValue(TextGenerator.getComponent( String.valueOf(SMFID) ));
				Object netidSSCP = DataExtractor.getValue( zos, "netidSSCP", detailData );
				logger.debug("netidSSCP = " + netidSSCP);
				tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.net_id_sscp" ));
				tData.addValue(TextGenerator.getComponent( String.valueOf(netidSSCP) ));
				Object versionString = DataExtractor.getValue( zos, "versionString", detailData );
				logger.debug("versionString = " + versionString);
				tData.addColumn(ProxyApiLocalizedMessages.getUIString( "tbl.version" ));
				tData.addValue(TextGenerator.getComponent( String.valueOf(versionString) ));
				Object primaryJES = DataExtractor.getValue( zos, "primaryJES", detailData );
				logger.debug("primaryJES = " + primaryJES);
				tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.primary_jes" ));
				tData.addValue(TextGenerator.getComponent( String.valueOf(primaryJES) ));
				Object JESNode = DataExtractor.getValue( zos, "JESNode", detailData );
				logger.debug("JESNode = " + JESNode);
				tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.jes_node" ));
				tData.addValue(TextGenerator.getComponent( String.valueOf(JESNode) ));
				Object sysResVolume = DataExtractor.getValue( zos, "sysResVolume", detailData );
				logger.debug("sysResVolume = " + sysResVolume);
				tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.sysres_volume" ));
				tData.addValue(TextGenerator.getComponent( String.valueOf(sysResVolume) ));
				// The value must be a Long or null. A missing IPL time becomes 0 and is formatted
				// from the string "0".
				Long IPLTime = (Long)DataExtractor.getValue( zos, "IPLTime", detailData );
				long iplTime = 0;
				iplTime = (IPLTime != null) ? IPLTime.longValue()  : 0;
				tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.ipl_time" ));
				logger.debug("IPLTime = " + IPLTime);
				tData.addValue(DateGenerator.getDate(String.valueOf(iplTime)));
				Float processingCapacity = (Float)DataExtractor.getValue( zos, "processingCapacity", detailData );
				float pCapacity = 0;
				// A missing capacity becomes 0, shown as the string "0.0".
				pCapacity = (processingCapacity != null) ? processingCapacity.floatValue()  : 0;
				logger.debug("processingCapacity = " + processingCapacity);
				tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.processing_capacity" ));
				tData.addValue(TextGenerator.getComponent( String.valueOf(pCapacity) ));
				// The z/VM and guest cells come from the caller's arguments, not from zos.
				tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.zvm" ));
				tData.addValue(TextGenerator.getComponent( String.valueOf(ZVM) ));
				tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.zvm_guest" ));
				tData.addValue(TextGenerator.getComponent( String.valueOf(ZVMGuest) ));
		} catch (Exception e) {
			logger.debug("caught exception e");
			e.printStackTrace();
			
			// Failures here are logged at error level, whereas getModel logs its own failures at
			// debug level.
			logger.error( e.toString(), e );
		}
		return tData;

	}

	// Loads a model class by name; a missing class surfaces as NoClassDefFoundError
	static Class loadClass( String className ){
		try {
			// Class.forName resolves the name through this class's defining loader.
			return Class.forName( className );
		} catch (ClassNotFoundException e) {
			// NoClassDefFoundError is an Error, so it escapes the catch (Exception) blocks in
			// getModel and propagates to its caller, with the ClassNotFoundException as cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
		}
	}
	
}
