/*
 * Builds the rows of a detail table listing the disks of the disk group named "-" under the
 * service found in detailData by id. getModel reads the service's diskGroups through DataExtractor
 * and keeps only the "-" group. Each non-null disk in that group becomes a row with group name,
 * disk name, state and device name columns. An exception stops the walk and is logged, and the
 * rows built until then still go into the returned model.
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

public class VeritasUninitializedDisksGenerator extends CustomTableGenerator
{

	private static final long	serialVersionUID	= -7139341050603464832L;			
	private static final Logger	logger				= LogFactory.getLogger(VeritasUninitializedDisksGenerator.class.getName());




	/**
	 * Rows follow array order, and null groups and null disks are skipped without leaving a gap.
	 * For example, with groups "dg1" and "-", where "-" holds three disks and one of them is null,
	 * the model gets two rows.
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
						// A group whose name is null makes the equals call below throw, and the
						// catch then ends the walk, so later groups add no rows.
						String grpname = (String) group.get("name");
						// uninitialized disks are reported under the group named "-"
						if (grpname.equals("-"))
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
										// String.valueOf turns a missing name into the text "null"
										// rather than failing.
										tData.addValue(TextGenerator.getComponent(String.valueOf(group.get("name"))));
	
										tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.disk_name"));
										tData.addValue(TextGenerator.getComponent(String.valueOf(disk.get("name"))));
										
										tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.state"));
										// The state is read through DataExtractor with detailData,
										// while the names are read straight from the model
										// objects.
										Object value = DataExtractor.getValue(disk, "state", detailData);
										tData.addValue(TextGenerator.getComponent(String.valueOf(value)));
	
										ModelObjectLite mediaDev = (ModelObjectLite) DataExtractor.getValue(disk, "mediaDevice", detailData);
										tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.device_name"));
										if (mediaDev != null)
										{
											tData.addValue(TextGenerator.getComponent(String.valueOf(mediaDev.get("name"))));
										}
										else
										{
											// The empty value keeps four values for four columns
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

		// The model is built even after an exception inside the walk, holding whatever rows were
		// added before it; an empty list gives a table with no rows.
		return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("tbl.virtual_disk"));
	}

}
