/*
 * Builds the WAS address space table for the object stored in detailData under id. getModel asks
 * the topology manager for AddressSpace objects whose parentAddressSpace_ starts with id's string
 * form. It keeps only those that have a parent and are the source of at least one "realizes"
 * Relationship, and gives each kept address space one row of job, program and timestamp columns.
 * Any exception outside the per-space relationship lookup makes getModel return null instead of a
 * model. The static Class fields are filled lazily through loadClass.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.topology.sys.zOS.AddressSpace;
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
 * Generates detail page table content for the 'WAS address space' table.
 */
public class ZOSWASAddressSpaceGenerator extends CustomTableGenerator {

	private static final long serialVersionUID = 1L;
	/**
	 * Logs under the name ZOSAddressSpaceGenerator rather than this class's name.
	 */
	private static final Logger logger = LogFactory.getLogger( "ZOSAddressSpaceGenerator" ); // Class logger
	/**
	 * Null until getModel first loads it, then reused by later calls. relationshipClass below
	 * works the same way.
	 */
	static Class addressSpaceClass;
	static Class relationshipClass;
	
	/**
	 * Returns detail page table data as a list of {@link com.seldelor.proxy.api.presentation.detail.DetailTableData} objects to be included in a {@link com.seldelor.proxy.api.presentation.common.DetailTableModel}
	 * @returns a {@link com.seldelor.proxy.api.presentation.common.DetailTableModel} containing repository data for this custom table
	 */
	public DetailTableModel getModel(){
		
		// Retrieve all repository data to generate the 'WAS address space' table
		ModelObjectLite zos = (ModelObjectLite)detailData.get( id );
		logger.debug("zos = " + zos + " id = " + id);
		List data = new ArrayList();
		try{
			TopologyManager manager = getTopologyManager();
			
			// Query for address spaces
			String queryString = "parentAddressSpace_.startsWith(\""+id.toString()+"\")";
			logger.debug("queryString = " + queryString);
			java.util.Collection coll = manager.find( addressSpaceClass == null ? addressSpaceClass = ZOSWASAddressSpaceGenerator.loadClass("com.seldelor.platform.model.topology.sys.zOS.AddressSpace") : addressSpaceClass, queryString, null, false);
			logger.debug("AddressSpace collection size returned = " +coll.size());
			if (coll != null && coll.size()> 0){
				Iterator it = coll.iterator();
				while (it.hasNext()){
					// Every result is cast to AddressSpace, matching the class passed to find.
					AddressSpace addressSpace = (AddressSpace)it.next();
					Guid addressSpaceGuid = addressSpace.getGuid();
					String label = addressSpace.getDisplayName();
					logger.debug("addressSpace = " + addressSpace);
					// Address spaces without a parent are skipped and get no row.
					if(addressSpace.hasParent()){
						// Only address spaces that are the source of a 'realizes' relationship get a row
						Class targetClass = relationshipClass == null ? relationshipClass = ZOSWASAddressSpaceGenerator.loadClass( "com.seldelor.platform.model.topology.core.Relationship" ) : relationshipClass;
						List realizes = new ArrayList(4);
						logger.debug("targetClass = " + targetClass);
						// For a guid whose string is G the finished query reads type_=="realizes"
						// && source_=="G".
						String relQueryString = "type_==\"realizes\" && source_==\"";
						relQueryString += addressSpaceGuid.toString();
						relQueryString+="\"";
						logger.debug("queryString = " + queryString);
						Collection relReferences = null;
						// If this lookup throws, the error is logged and this address space
						// gets no row.
						try{
							// The continue in the catch skips straight to the next address space,
							// so one failed lookup does not abort the table.
							relReferences = manager.find(targetClass,relQueryString,null,false);
						}catch (Exception ex){
							logger.error(ex);
							continue;
						}
						logger.debug("found " + relReferences.size() + " realizes relationships");
						// One or more matching relationships still give exactly one row.
						if(relReferences.size()>0){
								// Each row holds 10 column/value pairs in fixed order, ending with
								// the last modified time.
								DetailTableData tData = new DetailTableDataImpl();
								tData.setModelObject(addressSpace);
								Object label1 = DataExtractor.getValue( addressSpace, "label", detailData );
								logger.debug("label = " + label1);
								tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.label" ));
								tData.addValue(TextGenerator.getComponent( String.valueOf(label1) ));
								Object jobName = DataExtractor.getValue( addressSpace, "jobName", detailData );
								logger.debug("jobName = " + jobName);
								tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.job_name" ));
								tData.addValue(TextGenerator.getComponent( String.valueOf(jobName) ));
								Object jobUserid = DataExtractor.getValue( addressSpace, "jobUserid", detailData );
								logger.debug("jobUserid = " + jobUserid);
								tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.job_userid" ));
								tData.addValue(TextGenerator.getComponent( String.valueOf(jobUserid) ));
								
								Object jobType = DataExtractor.getValue( addressSpace, "jobType", detailData );
								logger.debug("jobType = " + jobType);
								tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.job_type" ));
								tData.addValue(TextGenerator.getComponent( String.valueOf(jobType) ));
								Object jobFunction = DataExtractor.getValue( addressSpace, "jobFunction", detailData );
								logger.debug("jobFunction = " + jobFunction);
								tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.job_function" ));
								tData.addValue(TextGenerator.getComponent( String.valueOf(jobFunction) ));
								Object procStep = DataExtractor.getValue( addressSpace, "procStep", detailData );
								logger.debug("procStep = " + procStep);
								tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.proc_step" ));
								tData.addValue(TextGenerator.getComponent( String.valueOf(procStep) ));
								Object stepName = DataExtractor.getValue( addressSpace, "stepName", detailData );
								logger.debug("stepName = " + stepName);
								tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.step_name" ));
								tData.addValue(TextGenerator.getComponent( String.valueOf(stepName) ));
								
								Object pgm = DataExtractor.getValue( addressSpace, "pgm", detailData );
								logger.debug("pgm = " + pgm);
								tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.pgm" ));
								tData.addValue(TextGenerator.getComponent( String.valueOf(pgm) ));
								Object pgmParm = DataExtractor.getValue( addressSpace, "pgmParm", detailData );
								logger.debug("pgmParm = " + pgmParm);
								tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.pgm_parm" ));
								tData.addValue(TextGenerator.getComponent( String.valueOf(pgmParm) ));
								
								tData.addColumn(ProxyApiLocalizedMessages.getUIString( "label.last_modified_time" ));
								// A missing timestamp reaches DateGenerator as the text "null",
								// and the result passes through getNonNullString before it is
								// added.
								String lastModifiedTime = String.valueOf(DataExtractor.getValue( addressSpace, "lastModifiedTime", detailData ));
								logger.debug("lastModifiedTime = " + lastModifiedTime);
								tData.addValue(getNonNullString(DateGenerator.getDate(lastModifiedTime)));
								data.add(tData);
								
						}
					}										
					
				}				
			}
			// Returned from inside the try, so only a completed traversal produces a model, titled
			// with the label.was_address_space UI string.
			return new DetailTableModelImpl( data, id, tableContent, ProxyApiLocalizedMessages.getUIString( "label.was_address_space" ) );
		}
		catch( Exception e ){
			logger.debug("caught exception e");
			e.printStackTrace();
		}
		// Callers must handle null here. A NoClassDefFoundError from loadClass is not caught and
		// propagates instead.
		return null;		
	}

	// Loads a model class by name; a missing class surfaces as NoClassDefFoundError
	static Class loadClass( String className ){
		try {
			return Class.forName( className );
		} catch (ClassNotFoundException e) {
			// Wrapping as an Error lets the failure pass through getModel's catch (Exception) with
			// the ClassNotFoundException kept as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
		}
	}
}
