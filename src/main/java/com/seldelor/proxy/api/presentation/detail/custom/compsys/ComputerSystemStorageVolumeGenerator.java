package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.dev.BasedOnExtent;
import com.seldelor.platform.model.topology.dev.DiskPartition;
import com.seldelor.platform.model.topology.dev.FCVolume;
import com.seldelor.platform.model.topology.dev.MediaAccessDevice;
import com.seldelor.platform.model.topology.dev.RealizesExtent;
import com.seldelor.platform.model.topology.dev.SCSIVolume;
import com.seldelor.platform.model.topology.dev.StorageExtent;
import com.seldelor.platform.model.topology.dev.StorageVolume;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.ListPopupGenerator;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Lists the storage extents whose parent storage extent has guid id. Subclasses can change the
 * queried class through getClassName and the row layout through addRow.
 */
public class ComputerSystemStorageVolumeGenerator extends CustomTableGenerator {

    private static final long serialVersionUID = 1L;

    // Logger
    private static final Logger logger = LogFactory.getLogger(ComputerSystemStorageVolumeGenerator.class);  
    
    public DetailTableModel getModel() {
    	
    	// Create a list for the table
	    ArrayList data = new ArrayList();

	    
	    // Query TopologyManager
	    try {
	    	
	      	 TopologyManager manager = getTopologyManager();

	      	 // This is a hook: the default queries every StorageExtent, and subclasses narrow it.
	      	 Class queryClass = getClassName();
	      	 String queryString = "parentStorageExtent_.guid_==\"" + id + "\"";
	      	 Collection storageVolumes = manager.find(queryClass, queryString, null, false);

	      	if (storageVolumes!=null) {
	      	   
	         Iterator it = storageVolumes.iterator();
	         while (it.hasNext()) {
	            
	        	StorageExtent volume = (StorageExtent) it.next();

	            
	        	// Add the data based on the class type and properties and method
	        	addRow(volume, data);

	         }
	        	
	      	}
	        	
	    } catch (Exception e) {
	        // Errors are only logged. Rows added before the failure are still returned.
	        logger.error(e.toString(), e);	
	    }
	    
	    //The DetailTableModel has info about the columns
	    return new DetailTableModelImpl(data, id, tableContent, 
	    		ProxyApiLocalizedMessages.getUIString("tbl.strage_volumes"));
    	
    }

    /**
     * Adds a row to use in the table.
     * @param volume
     * @param data
     * @throws AttributeNotSetException
     */
    protected void addRow(StorageExtent volume, ArrayList data) throws AttributeNotSetException {
    	
        // DiskPartition rows are built separately by ComputerSystemDiskPartitionGenerator, which
        // overrides getModel.
        if (volume instanceof SCSIVolume || volume instanceof FCVolume || volume instanceof DiskPartition) {

        	// These types are not listed in this table
        	
        } else {
        	
        	// Make a row for the table
	        DetailTableData tData = new DetailTableDataImpl();

	        // The column order is name, type, number of blocks, block size, based on. Each helper
	        // adds its column even when the value is unset, which keeps the rows aligned.
	        addName(volume, tData);
	        
	        addType(volume, tData);

	        addNumOfBlocks(volume, tData);

	        addBlockSize(volume, tData);
	        
	        addMembers(volume, tData);
	        
	        // Store it
	        data.add(tData);
        }
	    	
    }

	/**
	 * The based on cell combines the targets of all basedOn extents with the source of realizedBy.
	 * With no members it is empty, with one it is a popup link, and with more than one it is a
	 * ListPopupGenerator. The column is added once before the value is chosen, so the row always
	 * gets exactly one value for it.
	 */
	protected void addMembers(StorageExtent volume, DetailTableData tData) throws AttributeNotSetException {
		tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.based_on"));
	    
		
		// Add the members
		ArrayList members = new ArrayList();
		
		// Get all of the based one extent objects from this StorageExtent
		if (volume.hasBasedOn())
		{
  			BasedOnExtent [] basedOn = volume.getBasedOn();
  			if (basedOn!=null) {
  				for (int i = 0; i < basedOn.length; i++) {
  					if (basedOn[i].hasTarget()) {
  							// Each basedOn target is cast to StorageExtent, and the realizedBy
  							// source below is cast to MediaAccessDevice. A mismatch throws, and
  							// the exception reaches the catch in getModel.
  							StorageExtent extent = (StorageExtent)basedOn[i].getTarget();
  							members.add(extent);
	  				}
	  			}
  			}
  		}
		
		if (volume.hasRealizedBy()) {
			RealizesExtent extent = volume.getRealizedBy();
			if (extent.hasSource()) {
				MediaAccessDevice device = (MediaAccessDevice) extent.getSource();
  				members.add(device);
			}
		}
	
		if (members.size()>1) {
  			ListPopupGenerator lg = new ListPopupGenerator(members, version);
            tData.addValue(lg);
		} else if (members.size()==0) {
			tData.addValue("");
		} else if (members.size()==1) {
			ModelObject uiModelObject = (ModelObject) members.get(0);
			DetailTableData popupData = addPopup(uiModelObject, ProxyApiLocalizedMessages.getUIString("tbl.based_on"));
			tData.addValue(popupData.getValue(0));
		}
	}

    /**
     * Adds the number of blocks.
     * @param volume
     * @param tData
     * @throws AttributeNotSetException
     */
	protected void addNumOfBlocks(StorageExtent volume, DetailTableData tData) throws AttributeNotSetException {
		
		if (volume.hasNumOfBlocks()) 
        	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.num_of_blocks"), new Long(volume.getNumOfBlocks()));
        else 
        	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.num_of_blocks"), "");
		
	}

	/**
	 * Adds the block size.
	 * @param volume
	 * @param tData
	 * @throws AttributeNotSetException
	 */
	protected void addBlockSize(StorageExtent volume, DetailTableData tData) throws AttributeNotSetException {
		if (volume.hasBlockSize()) 
        	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.block_size"), new Long(volume.getBlockSize()));
        else 
        	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.block_size"), "");
		
	}

	/**
	 * Adds the type if the extent is a StorageVolume, otherwise an empty value.
	 * @param extent
	 * @param tData
	 * @throws AttributeNotSetException
	 */
	protected void addType(StorageExtent extent, DetailTableData tData) throws AttributeNotSetException {
		StorageVolume volume = null;
		// Extents that are not StorageVolumes still get an empty type column, so the columns stay
		// aligned.
		if (extent instanceof StorageVolume) {
			volume = (StorageVolume) extent;
			if (volume.hasType()) {
	            add(tData, ProxyApiLocalizedMessages.getUIString("tbl.type"), volume.getType());        
	        } else
	            add(tData, ProxyApiLocalizedMessages.getUIString("tbl.type"), "");
		} else add(tData, ProxyApiLocalizedMessages.getUIString("tbl.type"), "");
	        
	}

	/**
	 * Adds the name.
	 * @param volume
	 * @param tData
	 * @throws AttributeNotSetException
	 */
	protected void addName(StorageExtent volume, DetailTableData tData) throws AttributeNotSetException {
		if (volume.hasDisplayName()) 
        	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.name"), volume.getDisplayName());
        else 
        	add(tData, ProxyApiLocalizedMessages.getUIString("tbl.name"), "");
		
	}

	/**
	 * The class name to query information from, when searching for storage volumes.
	 * @return
	 */
	protected Class getClassName() {
		Class queryClass = StorageExtent.class;
		return queryClass;
	}

	/**
	 * Adds one column name and one value together, so the column and value lists grow in step.
	 */
	protected void add(DetailTableData tData, String column, Object value) {
		tData.addColumn(column);
		tData.addValue(value);
	}

}
