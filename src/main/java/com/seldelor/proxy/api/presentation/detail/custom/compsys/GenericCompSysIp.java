/*
 * Builds the detail table of IP interfaces for one computer system from preloaded detail data,
 * without querying the topology manager. getModel looks up the object for the inherited id in
 * detailData and reads its ipInterfaces array. It produces one row per interface with IP address,
 * subnet, netmask, FQDN and open-port columns, and fetches every value through
 * DataExtractor.getValue from that same detailData. The resulting model is titled with the
 * localized ports label.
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

public class GenericCompSysIp extends CustomTableGenerator {

    private static final long serialVersionUID = 1L;

    private final static Logger logger = LogFactory.getLogger(GenericCompSysIp.class);    

 
    public GenericCompSysIp() {
        super();
    }
    
    /**
     * Relies on the inherited id and detailData being set before the call. If detailData has no
     * entry for id, the result is an empty table.
     */
    public DetailTableModel getModel() {
        Profiler profiler = new Profiler(1);
        List tableData = new ArrayList(4);
        DetailTableData tData = null;
        // A single try wraps the whole loop, so an exception on any interface stops processing of
        // the rest. Rows already added are kept and still returned.
        try {
            ModelObjectLite moe = (ModelObjectLite) detailData.get(id);
            if (moe != null) {
                Object ipInterfaceObject = DataExtractor.getValue(moe, "ipInterfaces", detailData);
                if (ipInterfaceObject != null) {
                    // ipInterfaces is read through reflection with Array, so any array type works;
                    // an empty array gives no rows.
                    int length = Array.getLength(ipInterfaceObject);
                    Object exchangeObject = null;
                    for (int i = 0; i < length; i++) {
                        exchangeObject = Array.get(ipInterfaceObject, i);
                        ModelObjectLite xEntry = (ModelObjectLite) exchangeObject;
                        tData = new DetailTableDataImpl();
                        tData.setModelObject(xEntry);

                        ModelObjectLite ipAddressObject = (ModelObjectLite) DataExtractor.getValue(xEntry, "ipAddress", detailData);
                        // The address text comes from the dotNotation attribute of the interface's
                        // ipAddress object, and String.valueOf turns a null value into the text
                        // null.
                        Object valueObject = DataExtractor.getValue(ipAddressObject, "dotNotation", detailData);
                        tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.ip_address"));
                        String valueComponent = TextGenerator.getComponent(String.valueOf(valueObject));
                        tData.addValue(valueComponent);
                        // Column 0 gets IpAddressComparator for sorting, and the rendered address
                        // component is stored as its actual value.
                        tData.addComparator(0, new IpAddressComparator());
                        tData.addActualValue(0, valueComponent);

                        // The same variable now holds the interface's ipNetwork object, from which
                        // the subnet address and netmask are read.
                        ipAddressObject = (ModelObjectLite) DataExtractor.getValue(xEntry, "ipNetwork", detailData);
                        valueObject = DataExtractor.getValue(ipAddressObject, "subnetAddress", detailData);
                        tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.subnet"));
                        tData.addValue(TextGenerator.getComponent(String.valueOf(valueObject)));
                        valueObject = DataExtractor.getValue(ipAddressObject, "netmask", detailData);
                        tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.netmask"));
                        tData.addValue(TextGenerator.getComponent(String.valueOf(valueObject)));

                        valueObject = DataExtractor.getValue(xEntry, "fqdn", detailData);
                        tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.fqdn"));
                        tData.addValue(TextGenerator.getComponent(String.valueOf(valueObject)));
                        valueObject = DataExtractor.getValue(xEntry, "portList", detailData);
                        tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.open_ports"));
                        // Only the open-ports cell puts an empty string in place of a missing
                        // value; the other cells pass the value through String.valueOf.
                        if (valueObject != null)
                            tData.addValue(TextGenerator.getComponent(String.valueOf(valueObject)));
                        else
                            tData.addValue("");

                        tableData.add(tData);
                    }
                }

            }
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
        
        // Timing statistics from the profiler are logged at info level once per call.
        logger.info(profiler.collectStats("VLanPortGenerator:init"));
        return new DetailTableModelImpl(tableData, id, tableContent, ProxyApiLocalizedMessages
                .getUIString("tbl.ports"));
    }

}
