/*
 * Builds the ports table for a bridge object. The bridge is looked up by id in detailData, its
 * "interfaces" array is read, and each port becomes one row. A row holds the name plus eight
 * attributes: hardware address, encapsulation, speed, duplex, auto negotiation, MTU, broadcast and
 * promiscuous. The name, hardware address and encapsulation are rendered by TextGenerator and the
 * rest by NetworkSpeedGenerator. A port that throws AttributeNotSetException is logged and left
 * out.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.NetworkSpeedGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.common.ModelObjectLite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class BridgePortsGenerator extends CustomTableGenerator{
	private static final long serialVersionUID = 1L;
	private static final Logger logger = LogFactory.getLogger(BridgePortsGenerator.class);

	/**
	 * Returns the bridge ports (interfaces) data in the DetailTableModel model.
	 * @return DetailTableModel, containing bridge ports data
	 */
	public DetailTableModel getModel() {
		// detailData maps ids to lightweight model objects; the entry for this generator's id is
		// the bridge whose ports are listed.
		ModelObjectLite application = (ModelObjectLite) detailData.get(id);
        // The interfaces value is read through the java.lang.reflect.Array helpers, so any array
        // type works; a null value gives a table with no rows.
        Object list = DataExtractor.getValue(application, "interfaces", detailData);
        
        List data = new ArrayList();
        if (list != null)
        {
            int length = Array.getLength(list);
            
            for (int i=0; i<length; i++)
            {
                try {
                    ModelObjectLite port = (ModelObjectLite)Array.get(list, i);
                    // The guid value is discarded; the call only checks that the port has a guid,
                    // and a port without one throws AttributeNotSetException, which skips the row.
                    port.getGuid();
                    DetailTableData tData = new DetailTableDataImpl();

                    tData.setModelObject(port);
                    // Column 0 sorts with PortComparator over its actual value, which is set below
                    // to the rendered name component.
                    tData.addComparator(0, new PortComparator());
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.name"));
                    
                    // Only the name goes through DataExtractor with detailData; the other
                    // attributes are read directly from the port with get.
                    Object portName = DataExtractor.getValue(port, "name", detailData);
                    String component = TextGenerator.getComponent(String.valueOf(portName));
                    tData.addValue(component);
                    tData.addActualValue(0, component);
                    
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.hardware_address"));
                    Object obj = port.get("hwAddress");
                    // String.valueOf turns a missing (null) attribute into the text "null" before
                    // it is rendered.
                    component = TextGenerator.getComponent(String.valueOf(obj));
                    tData.addValue(component);
                                        
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.encapsulation"));
                    obj = port.get("encapsulation");
                    component = TextGenerator.getComponent(String.valueOf(obj));
                    tData.addValue(component);
                    
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.speed"));
                    obj = port.get("speed");
                    // Speed and the columns after it are rendered through NetworkSpeedGenerator
                    // instead of TextGenerator.
                    component = NetworkSpeedGenerator.getComponent (String.valueOf(obj));
                    tData.addValue(component);
					
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.duplex"));
                    obj = port.get("duplex");
                    component = NetworkSpeedGenerator.getComponent (String.valueOf(obj));
                    tData.addValue(component);
                    
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.auto_negotiation"));
                    obj = port.get("autoNegotiation");
                    component = NetworkSpeedGenerator.getComponent (String.valueOf(obj));
                    tData.addValue(component);
                    
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.mtu"));
                    obj = port.get("mtu");
                    component = NetworkSpeedGenerator.getComponent (String.valueOf(obj));
                    tData.addValue(component);
                    
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.broadcast"));
                    obj = port.get("broadcast");
                    component = NetworkSpeedGenerator.getComponent (String.valueOf(obj));
                    tData.addValue(component);
                    
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.promiscuous"));
                    obj = port.get("promiscuous");
                    component = NetworkSpeedGenerator.getComponent (String.valueOf(obj));
                    tData.addValue(component);
                    
                    // The row is added only when every column was filled without an
                    // AttributeNotSetException.
                    data.add(tData);
                }
                catch (AttributeNotSetException e)
                {
                    logger.error(e.toString(), e);
                }
            }
        }
        // The rows are returned under the localized "tbl.ports" title, together with the
        // generator's id and table content.
        return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("tbl.ports"));
	}
}
