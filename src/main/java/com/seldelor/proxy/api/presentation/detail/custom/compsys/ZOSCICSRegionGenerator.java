/*
 * Builds a detail table listing the CICS regions that belong to the system whose id this generator
 * was given. getModel queries the topology manager for regions whose parent address space string
 * starts with that id. It turns each region into one row of twelve paired column headers and
 * values. It wraps the rows in a titled table model. The id, detailData and tableContent it reads,
 * and getTopologyManager, come from the CustomTableGenerator superclass and must be set before
 * getModel is called.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.topology.sys.zOS.CICSRegion;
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

public class ZOSCICSRegionGenerator extends CustomTableGenerator {

	private static final long serialVersionUID = 1L;
	/**
	 * Logger named after the class; every extracted attribute value is written here at debug
	 * level, one line per attribute per region.
	 */
	private static final Logger logger = LogFactory.getLogger( "ZOSCICSRegionGenerator" );
	private static final String COPYRIGHT = "\n\n" 
		+ "Licensed Materials - Property of Acme Holdings\n" 
		+ "5724-M19\n" 
		+ "(C)Copyright Acme Holdings 2006.\n" 
		+ "All Rights Reserved.\n" 
		+ "US Government Users Restricted Rights - Use, duplication \n" 
		+ "or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";


	/**
	 * Returns a table with one row per matching region, an empty table when none match, or null if
	 * any exception is thrown while querying or building rows.
	 */
	public DetailTableModel getModel() {
		ModelObjectLite zos = (ModelObjectLite) detailData.get(id);
		logger.debug( "zos = "+zos+" id = "+id );
		// Rows collected in query order; each element is a DetailTableData for one region.
		List data = new ArrayList();
		try{
			TopologyManager manager    = getTopologyManager();
			// CICS regions whose parent address space belongs to this system
			String queryString = "parentAddressSpace_.startsWith(\""+id.toString()+"\")";
			logger.debug("queryString = "+queryString);
			Collection coll = manager.find( 
							CICSRegion.class, 
							queryString, 
							null, 
							false );
			logger.debug( "CICSRegion collection size returned = "+coll.size() );						

			// When nothing matches, the loop is skipped and an empty list still produces a valid,
			// titled model rather than null.
			if( coll != null && coll.size() > 0 ){
				for( Iterator it=coll.iterator(); it.hasNext(); ){
					CICSRegion cicsRegion = (CICSRegion)it.next();
					// Each region gets its own row object; the region is attached as the row's
					// model object alongside the displayed columns.
					DetailTableData tData = new DetailTableDataImpl();
					tData.setModelObject(cicsRegion);
					// Attributes are fetched by property name through DataExtractor with
					// detailData as context, so the name strings must match the region's attribute
					// names.
					Object label = DataExtractor.getValue(cicsRegion,"label",detailData);
					logger.debug("label = "+label);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.label"));
					// String.valueOf on a null result yields the text "null", which is what the
					// cell then shows for a missing attribute.
					tData.addValue(TextGenerator.getComponent(String.valueOf(label)));
					Object versionString = DataExtractor.getValue(cicsRegion, "versionString", detailData);
					logger.debug("VersionString = "+versionString);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.version"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(versionString)));
					Object jobName = DataExtractor.getValue(cicsRegion, "jobName", detailData);
					logger.debug("jobName = "+jobName);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.job_name"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(jobName)));
					Object jobUserid = DataExtractor.getValue(cicsRegion, "jobUserid", detailData);
					logger.debug("jobUserid = "+jobUserid);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.job_userid"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(jobUserid)));
					Object jobType = DataExtractor.getValue(cicsRegion, "jobType", detailData);
					logger.debug("jobType = "+jobType);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.job_type"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(jobType)));
					Object jobFunction = DataExtractor.getValue(cicsRegion, "jobFunction", detailData);
					logger.debug("jobFunction = "+jobFunction);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.job_function"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(jobFunction)));
					Object procStep = DataExtractor.getValue(cicsRegion, "procStep", detailData);
					logger.debug("procStep = "+procStep);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.proc_step"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(procStep)));
					Object stepName = DataExtractor.getValue(cicsRegion, "stepName", detailData);
					logger.debug("stepName = "+stepName);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.step_name"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(stepName)));
					Object pgm = DataExtractor.getValue(cicsRegion, "pgm", detailData);
					logger.debug("pgm = "+pgm);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.pgm"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(pgm)));
					Object pgmParm = DataExtractor.getValue(cicsRegion, "pgmParm", detailData);
					logger.debug("pgmParm = "+pgmParm);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.pgm_parm"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(pgmParm)));
					Object ACBName = DataExtractor.getValue(cicsRegion, "ACBName", detailData);
					logger.debug("ACBName = "+ACBName);
					// Headers and values are added in strict pairs; adding a column without its
					// value, or reordering one side, misaligns every later cell in the row.
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.acb_name"));
					tData.addValue(TextGenerator.getComponent(String.valueOf(ACBName)));
					// This header is added before its value is fetched, unlike the others, but
					// pairing still holds because exactly one value follows.
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.last_modified_time"));
					String lastModifiedTime = String.valueOf(DataExtractor.getValue(cicsRegion, "lastModifiedTime", detailData));
					logger.debug("lastModifiedTime = "+lastModifiedTime);
					// The date is rendered from the string form of the raw value, so a null
					// timestamp reaches DateGenerator as the text "null".
					tData.addValue(getNonNullString(DateGenerator.getDate(lastModifiedTime)));
					data.add(tData);
				}
			}
			// The title comes from the localized "label.cics_region" string; tableContent is
			// passed through unchanged from the superclass.
			return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("label.cics_region"));
		}
		catch(Exception e){
			logger.debug("caught exception e");
			e.printStackTrace();

			return null;
		}
	}
}
