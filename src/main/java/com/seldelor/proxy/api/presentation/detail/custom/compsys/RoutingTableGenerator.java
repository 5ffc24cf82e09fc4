/*
 * Builds the routing table detail view for the router stored in the inherited detailData map under
 * the inherited id, with one row per entry in the router's routingTable array. Each row has four
 * columns: destination, gateway, mask and interface. The destination column also gets an IP
 * address comparator and an actual value for sorting. Entries that fail are logged and skipped,
 * and a Profiler records statistics before the model is returned.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.util.Profiler;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.IpAddressComparator;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.common.ModelObjectLite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class RoutingTableGenerator extends CustomTableGenerator {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = LogFactory
	.getLogger("RoutingTableGenerator");

	/**
	 * Returns a model whose rows follow the array order; when routingTable is null the model has
	 * no rows.
	 */
	public DetailTableModel getModel() {

		Profiler profiler = new Profiler(1);
		List<DetailTableData> data = new ArrayList<DetailTableData>(4);
		
		//the id is the one of the router, so find the ModelObjectLite of router to use
		ModelObjectLite router = (ModelObjectLite) detailData.get(id);
		
		// The value is read with java.lang.reflect.Array, so any array type is accepted. A
		// non-array value makes Array.getLength throw outside the per-row try, so that exception
		// leaves getModel.
		Object routingTable = DataExtractor.getValue(router, "routingTable",
				detailData);

		if (routingTable != null) {
			for (int i = 0; i < Array.getLength(routingTable); i++) {
				// The per-entry try means a failing cast or lookup drops only that route's row.
				try {
					ModelObjectLite route = (ModelObjectLite) Array.get(
							routingTable, i);

					DetailTableData tData = new DetailTableDataImpl();
					tData.setModelObject(route);

					ModelObjectLite destination = (ModelObjectLite) DataExtractor
							.getValue(route, "destination", detailData);

					Object dotNotation = DataExtractor.getValue(destination,
							"dotNotation", detailData);

					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("tbl.destination"));

					// String.valueOf turns a null dotNotation into the text null instead of
					// failing.
					String component = TextGenerator.getComponent(String
							.valueOf(dotNotation));

					tData.addValue(component);
					// Column 0 sorts with IpAddressComparator, and the same text is stored as its
					// actual value.
					tData.addComparator(0, new IpAddressComparator());
					tData.addActualValue(0, component);

					ModelObjectLite nextHop = (ModelObjectLite) DataExtractor
							.getValue(route, "nextHop", detailData);

					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("tbl.gateway"));

					// des starts empty and is reset after each column, so a missing next hop, mask
					// or interface shows an empty cell rather than the previous column's text.
					String des = "";
					if( nextHop != null ) {
						des = String.valueOf(nextHop.get("dotNotation"));
					}

					tData.addValue(TextGenerator.getComponent(des));
					des = "";

					ModelObjectLite mask = (ModelObjectLite) DataExtractor
							.getValue(route, "mask", detailData);
					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("tbl.mask"));
					if( mask != null ) {
						des = String.valueOf(mask.get("dotNotation"));
					}

					tData.addValue(TextGenerator.getComponent(des));
					des = "";

					ModelObjectLite interfac = (ModelObjectLite) DataExtractor
							.getValue(route, "interface", detailData);
					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("tbl.interface"));
					if( interfac != null ) {
						des = String.valueOf(interfac.get("name"));
					}

					tData.addValue(TextGenerator.getComponent(des));

					data.add(tData);

				} catch (Exception e) {
					logger.error(e.toString(), e);
				}

			}

		}

		// Statistics are collected once all rows are built, so the label covers the whole loop.
		profiler.collectStats("RoutingTableGenerator:init");
		DetailTableModel model = new DetailTableModelImpl(data, id, tableContent,
				ProxyApiLocalizedMessages.getUIString("tbl.routing_table"));

		return model;
	}

}
