/*
 * Lists the computer systems hosted on the system identified by id, restricted to those flagged as
 * LPARs, as a three-column table of LPAR ID, name and type. The constructor obtains a
 * TopologyManager for the given version and session, and getLPARs queries it for ComputerSystem
 * objects whose host system guid equals id. getLPARs keeps only those whose VMID-is-an-LPAR flag
 * reads true and drops duplicates, and getModel turns each kept system into one row. If getting
 * the manager or running the query fails, the result is an empty table rather than an exception.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DetailListener;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.data.TableContent;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.PopupGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.api.presentation.detail.xml.Util;
import com.seldelor.securitymgr.client.SessionContext;
import com.seldelor.topomgr.TopologyManagerFactory;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class LPARTableGenerator extends CustomTableGenerator
{

    private static final long serialVersionUID = 1L;
    private static final Logger logger = LogFactory.getLogger(LPARTableGenerator.class);
    /**
     * This field stays null when the factory lookup fails. getLPARs then throws
     * NullPointerException inside its try, logs it and returns an empty list.
     */
    private TopologyManager topologyManager = null;
    private static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Northwind Software\n5724-M19\n(C)Copyright Northwind Software Ltd 2006.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Northwind Software Ltd.\n\n";

    /**
     * The factory lookup uses the version and session parameters directly, so it does not depend
     * on the inherited fields assigned below.
     */
    public LPARTableGenerator(Guid id, long version, TableContent tableContent, SessionContext session)
    {
        super();
        try
        {
            topologyManager = TopologyManagerFactory.getDefaultFactory().getTopologyManager(version, session);
        }
        catch (Exception e)
        {
            // topologyManager stays null
        }
        // id and version are used by getLPARs and getModel, so they must be set here before
        // getModel is called.
        this.session = session;
        this.id = id;
        this.version = version;
        this.tableContent = tableContent;

    }

    /**
     * Each row is added only as the last step of its try block. A row that throws while being
     * built is logged and left out, and the other rows are unaffected.
     */
    public DetailTableModel getModel()
    {

        List data = new ArrayList(4);

        List allLPARs = getLPARs();

        if (allLPARs != null)
        {
            String value = null;
            ComputerSystem cs;
            for (Iterator iLPARs = allLPARs.iterator(); iLPARs.hasNext();)
            {

                cs = (ComputerSystem) iLPARs.next();
                try
                {
                    //extract the candidate fields
                    DetailTableData tData = new DetailTableDataImpl();
                    // The converted object becomes the row's actual value at index 0, the row's
                    // model object and the listener's model object. The attribute values are still
                    // read from the original cs.
                    ModelObject converted = (ModelObject) ModelFactory.newInstance(cs, 1);
                    tData.addActualValue(0,converted);
                    tData.setModelObject(converted);
                    

                    // The LPAR ID
                    tData.addColumn(Util.convertAttributeNameToUserFriendly("LPARID", null));
                    try
                    {
                        // The VMID is shown as the LPAR ID. When it is unset, a localized
                        // placeholder message takes its place.
                        value = cs.getVMID();
                    }
                    catch (AttributeNotSetException e)
                    {
                        value = ProxyApiLocalizedMessages.getString("VirtualSystemsTableGenerator.I.42");
                    }
                    PopupGenerator popupGenerator = new PopupGenerator(version);
                    popupGenerator.setValue(null,value);
                    
                    DetailListener listener = new DetailListener();
                    listener.setDisplayType(3);
                    listener.setModelObject(converted);
                    listener.setVersion(version);
                    // The ID cell is a popup with a DetailListener that carries the converted
                    // object and the table's version; the name and type cells are plain text.
                    popupGenerator.addListener(listener);
                    tData.addValue(popupGenerator);

                    // The LPAR NAME
                    tData.addColumn(Util.convertAttributeNameToUserFriendly("name", null));
                    // The name falls back through two steps. If the name is set, it is used; if
                    // not, the label is used; if neither is set, the cell is empty.
                    try
                    {
                        value = cs.getName();
                    }
                    catch (AttributeNotSetException e)
                    {
                        try
                        {
                            value = cs.getLabel();
                        }
                        catch (AttributeNotSetException e2)
                        {
                            value = "";
                        }
                    }
                    tData.addValue(TextGenerator.getComponent(value));

                    // The LPAR TYPE
                    tData.addColumn(Util.convertAttributeNameToUserFriendly("type", null));
                    try
                    {
                        // An unset type gives an empty cell instead of dropping the row.
                        value = cs.getType();
                    }
                    catch (AttributeNotSetException e)
                    {
                        value = "";
                    }
                    tData.addValue(TextGenerator.getComponent(value));
                    

                    data.add(tData);
                }
                catch (Exception e)
                {
                    logger.error(e.toString(), e);
                }
            }
        }

        return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("tbl.LPARs"));

    }

    /**
     * Never returns null: a failed or null query gives an empty list. The list keeps the order in
     * which the query returned the systems.
     */
    List getLPARs()
    {

        List lpars = new ArrayList(4);

        // For a host guid G, the filter reads hostSystem_.guid_=="G", which matches the systems
        // whose host system is this one.
        String queryString =
                "hostSystem_.guid_==\"" + id.toString() + "\"";

        logger.debug("LPARTableGenerator.getLPARs() queryString = " + queryString);
        Collection hosts = null;
        try
        {
            
            hosts = topologyManager.find(ComputerSystem.class,
                                         queryString,
                                         null,
                                         false);
            int count = 0;
            if (hosts != null)
            {
                count = hosts.size();
                logger.debug("LPARTableGenerator found " + count + " computer systems.");
            }
            else
            {
                logger.debug("LPARTableGenerator queried for lpars but a null was returned.");
            }
        }
        catch (Exception e)
        {
            logger.error(e);
        }

        ComputerSystem cs;
        // The flag is reassigned on every pass through the loop, so a value from one system never
        // carries over to the next.
        boolean isvmidanlpar = false;
        if (hosts != null)
        {
            Iterator i = hosts.iterator();
            while (i.hasNext())
            {

                // The label is used only for the debug line. It stays "not found" for a system
                // that is not an LPAR or that has neither a display name nor a label.
                String label = "not found";
                cs = (ComputerSystem) (i.next());

                try
                {
                    // Any exception here, including an unset attribute, counts as "not an LPAR",
                    // so that system is excluded from the list.
                    isvmidanlpar = cs.getIsVMIDanLPAR();
                }
                catch (Exception e)
                {
                    isvmidanlpar = false;
                }
                if (isvmidanlpar)
                {
                
                    try
                    {
                        if (cs.hasDisplayName())
                        {
                            label = cs.getDisplayName();
                        }
                        else if (cs.hasLabel())
                        {
                        
                            label = cs.getLabel();
                        
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
                logger.debug("LPARTableGenerator found " + label + " as an lpar for "
                                + id.toString());
                // contains compares with equals, so a system that the query returns twice is added
                // only once. The linear scan for each system makes this check grow with the square
                // of the result size.
                if (isvmidanlpar && !lpars.contains(cs))
                {
                    lpars.add(cs);
                }
            }
        }
        return lpars;
    }
}
