/*
 * Builds the rows of a detail table listing the disks of every disk group except the one named
 * "-", for the service found in detailData by id. getModel reads diskGroups through DataExtractor
 * and walks the disks of each remaining group. Each non-null disk gets one row with group name,
 * disk name, state, block size, free space and device name columns. An exception anywhere in the
 * walk is logged, and the rows already built are still returned in the model.
 */
package com.seldelor.proxy.api.presentation.detail.custom.veritas;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.common.ModelObjectLite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class VeritasVirtualDisksGenerator extends CustomTableGenerator
{

	private static final long	serialVersionUID	= 190936357496460414L;			
	private static final Logger	logger				= LogFactory.getLogger(VeritasVirtualDisksGenerator.class.getName());

	/**
	 * Rows follow array order across groups, so all disks of one group come before those of the
	 * next. For example, with groups "dg1" holding two disks and "-" holding three, the table gets
	 * two rows.
	 */
	public DetailTableModel getModel()
	{
		List data = new ArrayList(); 
		
		try
		{
			ModelObjectLite service = (ModelObjectLite) detailData.get(id);

			Object groups = DataExtractor.getValue(service, "diskGroups", detailData);
			if (groups != null)
			{
				int numGroups = Array.getLength(groups);
				for (int i = 0; i < numGroups; i++)
				{
					ModelObjectLite group = (ModelObjectLite) Array.get(groups, i);
					if (group != null)
					{			
						// A null name makes the equals below throw, which ends the walk for all
						// remaining groups as well.
						String grpname = (String) group.get("name");
						// the group named "-" holds uninitialized disks and is skipped here
						if (!grpname.equals("-"))
						{	
						
							Object disks = DataExtractor.getValue(group, "disks", detailData);
							if (disks != null)
							{
								int numDisks = Array.getLength(disks);
								for (int j = 0; j < numDisks; j++)
								{
									ModelObjectLite disk = (ModelObjectLite) Array.get(disks, j);
									if (disk != null)
									{
										DetailTableData tData = new DetailTableDataImpl();
										tData.setModelObject(disk);
										tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.group_name"));
										tData.addValue(TextGenerator.getComponent(String.valueOf(group.get("name"))));
	
										tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.disk_name"));
										tData.addValue(TextGenerator.getComponent(String.valueOf(disk.get("name"))));
									
										tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.state"));
										// State, block size and free space are read straight from
										// the disk object, not through DataExtractor, and a
										// missing value shows as the text "null".
										tData.addValue(TextGenerator.getComponent(String.valueOf(disk.get("state"))));
										
										tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.block_size"));
										tData.addValue(TextGenerator.getComponent(String.valueOf(disk.get("blockSize"))));
										
										tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.free_space"));
										tData.addValue(TextGenerator.getComponent(String.valueOf(disk.get("freeSpace"))));

										ModelObjectLite mediaDev = (ModelObjectLite) DataExtractor.getValue(disk, "mediaDevice", detailData);
										tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.device_name"));
										if (mediaDev != null)
										{
											tData.addValue(TextGenerator.getComponent(String.valueOf(mediaDev.get("name"))));
										}
										else
										{
											// The empty value keeps six values for six columns
											// when the disk has no media device.
											tData.addValue("");
										}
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

		// The model is returned even when the walk failed part way, holding whatever rows were
		// added before the exception.
		return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("tbl.virtual_disk"));
	}

}
