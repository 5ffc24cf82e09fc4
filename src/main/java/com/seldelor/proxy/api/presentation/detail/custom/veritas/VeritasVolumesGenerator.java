/*
 * Builds a detail table with one row per plex of each Veritas volume listed under the service
 * found in detailData by id. getModel reads the service's volumes through DataExtractor and
 * resolves each entry by Guid through the topology manager to its full model object. Only
 * VeritasVolume objects that have plexes produce rows. Each row repeats the volume's name, state,
 * kernel state and capacity, then adds the plex name and the disk group name of the plex's first
 * subdisk. Exceptions are logged and the rows built so far are returned.
 */
package com.seldelor.proxy.api.presentation.detail.custom.veritas;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.dev.veritas.VeritasDiskGroup;
import com.seldelor.platform.model.topology.dev.veritas.VeritasPlex;
import com.seldelor.platform.model.topology.dev.veritas.VeritasSubdisk;
import com.seldelor.platform.model.topology.dev.veritas.VeritasVMDisk;
import com.seldelor.platform.model.topology.dev.veritas.VeritasVolume;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.common.ModelObjectLite;
import com.ibm.cdb.topomgr.TopologyManager;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class VeritasVolumesGenerator extends CustomTableGenerator
{
	private static final long	serialVersionUID	= 6397071023877505053L;
	private static final Logger	logger				= LogFactory.getLogger(VeritasVolumesGenerator.class.getName());

	/**
	 * A volume with three non-null plexes yields three rows that share their first four values and
	 * differ in plex and group. A volume with no plexes, or whose Guid resolves to nothing or to
	 * another type, yields no rows.
	 */
	public DetailTableModel getModel()
	{
		List data = new ArrayList();
		
		try
		{
			ModelObjectLite service = (ModelObjectLite) detailData.get(id);
			Object volumes = DataExtractor.getValue(service, "volumes", detailData);
			if (volumes != null)
			{
				int numVolumes = Array.getLength(volumes);
				for (int i = 0; i < numVolumes; i++)
				{
					ModelObjectLite vol = (ModelObjectLite) Array.get(volumes, i);
					if (vol != null)
					{
						TopologyManager mgr = getTopologyManager();
						Guid volGuid = vol.getGuid();
                        // Only the Guid is taken from the entry; plexes, subdisks and disk groups
                        // are read from the object the topology manager returns.
                        ModelObject volMO = mgr.getObjectByGuid(volGuid);
                        if ((volMO != null) && (volMO instanceof VeritasVolume))
                        {
                        	VeritasVolume vv = (VeritasVolume)volMO;
                        	if (vv.hasPlexes())
                        	{
                        		VeritasPlex[] plexes = vv.getPlexes();
                    			for (int j = 0; j < plexes.length; j++)
                    			{
                    				VeritasPlex plex = plexes[j];
                    				if (plex != null)
                    				{
                    					DetailTableData tData = new DetailTableDataImpl();
                    					// The row's model object is the volume, not the plex, so
                    					// every row of one volume points at the same object.
                    					tData.setModelObject(vv);
                    					tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.name"));
                    					// Each optional attribute is checked with its has method
                    					// and replaced by an empty value when absent, which keeps
                    					// exactly one value per column.
                    					if (vv.hasName())
                    						tData.addValue(vv.getName());
                						else
                							tData.addValue("");
                						
                    					tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.state"));
                    					if (vv.hasState())
                    						tData.addValue(String.valueOf(vv.getState()));
										else
                							tData.addValue("");
										
                    					tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.kernel_state"));
										if (vv.hasKernelState())
		                					tData.addValue(String.valueOf(vv.getKernelState()));
		                				else
		                					tData.addValue("");

		                				tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.capacity"));
		                				if (vv.hasCapacity())
		        							tData.addValue(String.valueOf(vv.getCapacity()));
		                				else
		                					tData.addValue("");
		                				
	        							tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.plex_name"));							
	        							// Only the first value of the row that addPopup returns
	        							// for the plex is placed in this column.
	        							DetailTableData popup = addPopup(plex, ProxyApiLocalizedMessages.getUIString("tbl.plex_name"));
	        							tData.addValue(popup.getValue(0));

	        							tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.group_name"));
										boolean hasGroupName = false;

										// the group name is taken from the first subdisk's VM disk
										if (plex.hasSubdisks())
										{
											VeritasSubdisk[] subdisks = plex.getSubdisks();
											// Only subdisks[0] is looked at, so a plex whose first
											// subdisk is null or has no VM disk gets an empty
											// group name even if later subdisks have one.
											if (subdisks.length >= 1)
											{
												VeritasSubdisk subDisk = subdisks[0];
												if (subDisk != null)
												{
													if (subDisk.hasVmDisk())
													{												
														VeritasVMDisk vmDisk = subDisk.getVmDisk();
														
														if (vmDisk != null)
														{
													    	if (vmDisk.hasDiskGroup())
													    	{
																VeritasDiskGroup group = vmDisk.getDiskGroup();
																if (group.hasName())
																{
																	tData.addValue(group.getName());
																	hasGroupName = true;
																}
													    	}
														}
													}
												}
											}
										}

										// The flag makes sure the group column gets exactly one
										// value, either from the lookup above or from this empty
										// fallback.
										if (!hasGroupName)
											tData.addValue(""); 

										data.add(tData);
                    				}
                    			}
                        	}
                        }
					}
				}
			}
		}
		catch (Exception e)
		{
			logger.error(e.toString(), e);
		}

		// The model is returned even after an exception, holding the rows added before it.
		return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("tbl.volumes"));
	}

}
