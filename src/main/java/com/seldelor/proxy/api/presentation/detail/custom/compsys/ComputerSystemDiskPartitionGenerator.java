/*
 * Builds the storage-volume detail table for the disk partitions whose parent storage extent has
 * the inherited id, one row per DiskPartition the topology manager returns. It replaces the
 * inherited getModel and reuses the inherited add helper, which appends a column and its value in
 * one step, plus addPopup for link cells. Each row lists name, partition type, subtype, primary
 * flag, block size, number of blocks, starting address and based-on volume. Unset attributes get
 * empty strings. Any exception is logged and the rows built so far are still returned in the
 * model.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.topology.dev.BasedOnExtent;
import com.seldelor.platform.model.topology.dev.DiskPartition;
import com.seldelor.platform.model.topology.dev.StorageVolume;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Generates a table with all of the basic
 * information for a computersystem's
 * DiskPartition storage volumes.
 */
public class ComputerSystemDiskPartitionGenerator extends ComputerSystemStorageVolumeGenerator {

	  private static final long serialVersionUID = 1L;

	    // Logger
	    private static final Logger logger = LogFactory.getLogger(ComputerSystemDiskPartitionGenerator.class);
	    

	    public DetailTableModel getModel() {
	    	
	    	 // Create a list for the table
		    ArrayList data = new ArrayList();
		    
		    // Query TopologyManager
		    try {
		    	
		      	 TopologyManager manager = getTopologyManager();

		      	 Class queryClass = DiskPartition.class;
		      	 // Example: with id X the query is parentStorageExtent_.guid_=="X", selecting
		      	 // partitions whose parent extent has that guid.
		      	 String queryString = "parentStorageExtent_.guid_==\"" + id + "\"";
		      	 Collection storageVolumes = manager.find(queryClass, queryString, null, false);

		      	// A null result leaves data empty, so the model has no rows.
		      	if (storageVolumes!=null) {
		      	   
		         Iterator it = storageVolumes.iterator();
		         while (it.hasNext()) {
		            
		        	DiskPartition volume = (DiskPartition) it.next();
		            // Make a row for the table
		            DetailTableData tData = new DetailTableDataImpl();
		            
		            // Each attribute is added under its column even when unset, with an empty
		            // string as the value, so rows keep the same column order.
		            if (volume.hasDisplayName()) 
		            	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.name"), volume.getDisplayName());
		            else 
		            	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.name"), "");
		            
		            if (volume.hasPartitionType()) {
		            	
		            	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.partition_type"), volume.getPartitionType());
				        
		            } else
		            	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.partition_type"), "");
		            
		            if (volume.hasPartitionSubType())
		            	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.partition_subtype"), volume.getPartitionSubType());
		            else
		            	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.partition_subtype"), "");
		            
		            if (volume.hasPrimaryPartition()) 
		            	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.primary_partition"), new Boolean(volume.getPrimaryPartition()));
		            else
		            	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.primary_partition"), "");
		            
		            if (volume.hasBlockSize()) 
		            	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.block_size"), new Long(volume.getBlockSize()));
		            else 
		            	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.block_size"), "");
		            
		            if (volume.hasNumOfBlocks()) 
		            	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.num_of_blocks"), new Long(volume.getNumOfBlocks()));
		            else 
		            	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.num_of_blocks"), "");
		            
		            
		            {
		        	// Get based on extent data. For DiskPartitions there should only be one per partition
		        	String query = "source_.guid_==\"" + volume.getGuid() + "\"";
		        	Class classname = BasedOnExtent.class;
		        	manager.find(classname, query, null, false);
		        	
		        	String startingAddress = ProxyApiLocalizedMessages.getUIString("tbl.starting_address");
		        	String basedOn = ProxyApiLocalizedMessages.getUIString("tbl.based_on");
		        	
		        	
		        		// If hasBasedOn is true but the array is empty, neither the starting
		        		// address nor the based-on column is added to this row.
		        		if (volume.hasBasedOn()) { // Only the first based on extent is shown
		        			BasedOnExtent [] basedOnExtents = volume.getBasedOn();
		        			if (basedOnExtents.length>0) {
		        				BasedOnExtent basedOnExtent = basedOnExtents[0];
		        			
		        				if (basedOnExtent.hasStartingAddress()) 
		        					add(tData, startingAddress, new Long(basedOnExtent.getStartingAddress()));
		        				else 
		        					add(tData, startingAddress, "");
		        				if (basedOnExtent.hasTarget()) {
		        					// The target is cast to StorageVolume; any other target type
		        					// throws, which ends the loop through the outer catch.
		        					StorageVolume device = (StorageVolume) basedOnExtent.getTarget();
		        					tData.addColumn(basedOn);
		        					// The based-on column is added first, and the first value of
		        					// the popup data from addPopup fills it as a link to the
		        					// volume.
		        					DetailTableData popupData = addPopup(device, basedOn);
			        				tData.addValue(popupData.getValue(0));
		        				} else {
		        					add(tData, basedOn, "");
		        				}
		        			}
		        		} else {
			                add(tData, startingAddress, ""); // Keep the starting address position in columns
			        		add(tData, basedOn, "");
		        		}
		        	}
		            
		            
		            // Store it
		            data.add(tData);
		         }
		        	
		      	}
		        	
		    } catch (Exception e) {
		        // Catching here stops work on the remaining partitions, but rows already added
		        // stay in data and the model below is still built from them.
		        logger.error(e.toString(), e);	
		    }
		    
	    	//The DetailTableModel has info about the columns
		    return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("tbl.strage_volumes"));
	    	
	    }

}
