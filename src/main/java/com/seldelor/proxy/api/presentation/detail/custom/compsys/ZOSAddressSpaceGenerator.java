/*
 * Builds a detail table of the address spaces whose ZOS_ attribute starts with this generator's
 * id. getModel gets the topology manager from the superclass and runs a single prefix query. For
 * each result it builds a row: a label popup made by addPopup, eight job and program fields read
 * through DataExtractor with the shared detailData, and a formatted last-modified time. Any
 * exception is logged at debug level and printed, and getModel then returns null instead of a
 * model. The AddressSpace class is resolved by name on first use and cached in a static field.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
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
 * This class generates a virtual table for zOS address spaces.
 */
public class ZOSAddressSpaceGenerator extends CustomTableGenerator {
    

	/**
	 * Fixed serialization version for this generator.
	 */
	private static final long serialVersionUID = 1L;

	/** 
     * Get this class's logger
     */
    private static final Logger logger = 
        LogFactory.getLogger( "ZOSAddressSpaceGenerator" );


    private static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Example Corp\n"
    + "5724-M19\n(C)Copyright Example Corp 2006.\n"
    + "All Rights Reserved.\n"
    + "US Government Users Restricted Rights - Use, duplication \n"
    + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    
    // cached class lookup
    static Class addressSpaceClass;

    /**
     * Get the model object.
     * @return returns a DetailTableModel
     */
    public DetailTableModel getModel() {
        
        // The object looked up from detailData under this id is used only in the debug trace that
        // follows.
        ModelObjectLite zos = (ModelObjectLite)detailData.get(id);
        logger.debug("zos = " + zos + " id = " + id);
        List data = new ArrayList();

        try {
            
            TopologyManager manager = getTopologyManager();
            // Prefix match: for an id whose toString is G, the query is ZOS_.startsWith("G"), so
            // any ZOS_ value beginning with G matches.
            String  queryString = "ZOS_.startsWith(\"" + id.toString()+"\")";
            
            logger.debug("queryString = " + queryString);

            // The AddressSpace class is resolved on first use and cached. If it cannot be loaded,
            // class$ throws an Error that the catch below does not handle.
            Collection coll = manager.find( addressSpaceClass == null ? (addressSpaceClass = class$("com.seldelor.platform.model.topology.sys.zOS.AddressSpace")) : addressSpaceClass, queryString , null, false );
            
            logger.debug("AddressSpace collection size returned = " + coll.size());

            if (coll != null && coll.size()>0) {
                Iterator it = coll.iterator();
                while ( it.hasNext()) {
                    
                    AddressSpace addressSpace = (AddressSpace)it.next();
                    DetailTableData tData = new DetailTableDataImpl();
                    // The row's model object is the address space itself.
                    tData.setModelObject( addressSpace );                    
                    
                    // This extracted label is only logged. The cell shows the label taken directly
                    // from the address space through addPopup.
                    Object label = DataExtractor.getValue(addressSpace, "label", detailData);
                    logger.debug("address space label = " + label);
                    // addPopup returns a small table whose first value is a popup, and only that
                    // value is copied into this row.
                    DetailTableData data2 = addPopup(addressSpace, ProxyApiLocalizedMessages.getUIString("label.label"), addressSpace.getLabel());
                    tData.addColumn( ProxyApiLocalizedMessages.getUIString("label.label") );
                    tData.addValue(data2.getValue(0));

                    Object jobName = DataExtractor.getValue(addressSpace, "jobName", detailData);
                    logger.debug("jobName = " + jobName);
                    tData.addColumn( ProxyApiLocalizedMessages.getUIString("label.job_name") );
                    // String.valueOf turns a null extracted value into the text "null" rather than
                    // an empty cell.
                    tData.addValue(TextGenerator.getComponent(String
                            .valueOf(jobName)));
                    
                    Object jobUserid = DataExtractor.getValue(addressSpace, "jobUserid", detailData);
                    logger.debug("jobUserid = " + jobUserid);
                    tData.addColumn( ProxyApiLocalizedMessages.getUIString("label.job_userid") );
                    tData.addValue(TextGenerator.getComponent(String
                            .valueOf(jobUserid)));

                    Object jobType = DataExtractor.getValue(addressSpace, "jobType", detailData);
                    logger.debug("jobType = " + jobType);
                    tData.addColumn( ProxyApiLocalizedMessages.getUIString("label.job_type") );
                    tData.addValue(TextGenerator.getComponent(String
                            .valueOf(jobType)));

                    Object jobFunction = DataExtractor.getValue(addressSpace, "jobFunction", detailData);
                    logger.debug("jobFunction = " + jobFunction);
                    tData.addColumn( ProxyApiLocalizedMessages.getUIString("label.job_function") );
                    tData.addValue(TextGenerator.getComponent(String
                            .valueOf(jobFunction)));

                    Object procStep = DataExtractor.getValue(addressSpace, "procStep", detailData);
                    logger.debug("procStep = " + procStep);
                    tData.addColumn( ProxyApiLocalizedMessages.getUIString("label.proc_step") );
                    tData.addValue(TextGenerator.getComponent(String
                            .valueOf(procStep)));
                    
                    Object stepName = DataExtractor.getValue(addressSpace, "stepName", detailData);
                    logger.debug("stepName = " + stepName);
                    tData.addColumn( ProxyApiLocalizedMessages.getUIString("label.step_name") );
                    tData.addValue(TextGenerator.getComponent(String
                            .valueOf(stepName)));
                    
                    Object pgm = DataExtractor.getValue(addressSpace, "pgm", detailData);
                    logger.debug("pgm = " + pgm);
                    tData.addColumn( ProxyApiLocalizedMessages.getUIString("label.pgm") );
                    tData.addValue(TextGenerator.getComponent(String
                            .valueOf(pgm)));

                    Object pgmParm = DataExtractor.getValue(addressSpace, "pgmParm", detailData);
                    logger.debug("pgmParm = " + pgmParm);
                    tData.addColumn( ProxyApiLocalizedMessages.getUIString("label.pgm_parm") );
                    tData.addValue(TextGenerator.getComponent(String
                            .valueOf(pgmParm)));

                    tData.addColumn( ProxyApiLocalizedMessages.getUIString("label.last_modified_time") );
                    // The time is stringified before DateGenerator.getDate reads it, so a null
                    // value reaches getDate as "null".
                    String lastModifiedTime = String.valueOf(DataExtractor.getValue(addressSpace, "lastModifiedTime", detailData));
                    logger.debug("lastModifiedTime = " + lastModifiedTime);
                    // The date result passes through the inherited getNonNullString before it
                    // becomes the cell value.
                    tData.addValue(getNonNullString(DateGenerator.getDate(lastModifiedTime)));

                    // The row is added only after all nine columns have been filled.
                    data.add(tData);
                }
            }
            
            // The model is titled with the localized label.address_space text and keeps this
            // generator's id and table content.
            return new DetailTableModelImpl(data, id, tableContent, 
                ProxyApiLocalizedMessages.getUIString("label.address_space"));
        } catch ( Exception e ) {
            // Any exception while querying or building a row is logged at debug level and printed,
            // and no partial table is returned.
            logger.debug("caught exception while building address space table for id " + id + ": " + e);
            e.printStackTrace();
        }

        // Reached only after an exception, so callers must be prepared for a null model.
        return null;
    
    }

    /**
     * Loads a class by name.
     * @param x0 the fully qualified class name
     * @return the loaded class
     * @throws NoClassDefFoundError if the class cannot be found
     */
    static Class class$(String x0) {
        try
        {
            // Resolves the name with Class.forName, using this class's class loader.
            return Class.forName(x0);
        }
        catch(ClassNotFoundException x1)
        {
            // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError with
            // the original as its cause, so getModel needs no throws clause.
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(x1);
        }
    }
}
