/*
 * Builds a detail table of everything related to the object that detailData holds under id, with
 * one DetailTableData row per related resource and the same five columns in each: source type,
 * source, relationship, target type and target. Rows come first from attributes read through
 * DataExtractor (zos, addressspace, each entry of addressspaces, sysplexgroup, bindaddress), and
 * an attribute that resolves to null adds no row. After those, a TopologyManager query adds one
 * row for each "uses" relationship whose source is the subsystem's guid. The source cells are
 * computed once and repeated in every row, while each target cell comes from addPopup.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.core.Relationship;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TypeGenerator;
import com.seldelor.proxy.common.ModelObjectLite;
import com.ibm.cdb.topomgr.TopologyManager;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Declares no fields of its own: getModel reads the inherited detailData, id and tableContent and
 * the manager returned by getTopologyManager.
 */
public class IMSSubsystemRelatedGenerator extends CustomTableGenerator
{

    private static final long serialVersionUID = 1L;
    private static final Logger logger = LogFactory.getLogger("IMSSubsystemRelatedGenerator");
    private static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Northwind Software\n5724-M19\n(C)Copyright Northwind Software Ltd 2006.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Northwind Software Ltd.\n\n";

    /**
     * Takes no arguments, so the inherited state that getModel reads has to be filled in by the
     * caller before getModel is called.
     */
    public IMSSubsystemRelatedGenerator()
    {
        super();
    }

    /**
     * Returns the finished model, or null when any step throws, because the outer catch swallows
     * every exception and discards the rows built so far. Rows appear in a fixed order: zos,
     * addressspace, the addressspaces array in index order, sysplexgroup, bindaddress, then the
     * query results in the collection's iteration order.
     */
    public DetailTableModel getModel()
    {

        try
        {
            List data = new ArrayList(4);
            DetailTableData tData = new DetailTableDataImpl();

            Iterator idIterator = detailData.keySet().iterator();
            // The subsystem is found by id in detailData. If that lookup gives null, the
            // getClassName call below throws and getModel returns null.
            ModelObjectLite imsSubsystem = (ModelObjectLite) detailData.get(id);
            // Only this first row and the rows built from the query carry the subsystem as their
            // model object; the rows built from attributes in between do not call setModelObject.
            tData.setModelObject(imsSubsystem);
            logger.debug("imsSubsystem = " + imsSubsystem + " id = " + id);
            
            // The label and the type string are worked out once here and reused as the source and
            // source type cells of every row below.
            Object imsLabel = DataExtractor.getValue(imsSubsystem, "label", detailData);
            logger.debug("imsLabel = " + imsLabel);
            // The guid is used only to build the relationship query further down. If it is not
            // set, its toString call there throws and the whole table becomes null.
            Guid imsSubsystemGuid = (Guid) DataExtractor.getValue(imsSubsystem, "guid", detailData);
            // TypeGenerator turns the class name plus the subtype into the single type text shown
            // in the source type column.
            String imsClass = TypeGenerator.getTypeString(imsSubsystem.getClassName(), TypeGenerator.getSubType(imsSubsystem)); 
            logger.debug("imsClass = " + imsClass);

   //       ---   ---   The imsSubsystem's zos   ---   ---        
            
            // get zos from detailData
            ModelObjectLite zos = (ModelObjectLite) DataExtractor.getValue(imsSubsystem, "zos", detailData);
            // If zos is null, this first tData is never added to data and is replaced by the next
            // new DetailTableDataImpl, so no row appears for it.
            if (zos != null)
            {
                logger.debug("zos = " + zos);

                Object zosLabel = DataExtractor.getValue(zos, "label", detailData);
                // String.valueOf turns a null label into the text "null", so an object without a
                // label still gets a cell, and that cell reads "null".
                String zosLabelString = TextGenerator.getComponent(String.valueOf(zosLabel));
                logger.debug("zosLabelString = " + zosLabelString);
                Guid zosGuid = (Guid) DataExtractor.getValue(zos, "guid", detailData);

                // add to first table
                
                // source type column
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
                tData.addValue(TextGenerator.getComponent(String.valueOf(imsClass)));
                // source
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));
                tData.addValue(TextGenerator.getComponent(String.valueOf(imsLabel)));                
                // relationship
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
                // The relationship cell for the zos row is always the hosted-dependency label; it
                // does not come from the model.
                tData.addValue(ProxyApiLocalizedMessages.getUIString("label.hosteddependency"));
                
                // target type column
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
                String zosClass = TypeGenerator.getTypeString(zos.getClassName(), TypeGenerator.getSubType(zos));
                 
                tData.addValue(TextGenerator.getComponent(zosClass));
                // addPopup wraps the target in its own DetailTableData, built from the label
                // heading and the label text. Only its value at index 0 is copied into this row's
                // target cell.
                DetailTableData zosData =
                    addPopup(zos, ProxyApiLocalizedMessages.getUIString("label.label"),
                            zosLabelString);
                // Columns and values are added in pairs, each addColumn followed by its addValue.
                // The target heading therefore goes here, after the popup is built, so that it
                // pairs with the value added next.
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
                // target
                tData.addValue(zosData.getValue(0));
               
                
                // Each related object gets its own DetailTableData, so each one shows up as a
                // separate row in the model's data list.
                data.add(tData);
            }

//          --- --- The imsSubsystem's addressSpace  --- ---
            //create another data table to put subsequent data in            
            tData = new DetailTableDataImpl();
            // The attribute keys are lower case ("addressspace", "addressspaces", "sysplexgroup",
            // "bindaddress"), and they are passed to DataExtractor exactly as written.
            ModelObjectLite addressSpace = (ModelObjectLite)  DataExtractor.getValue(imsSubsystem,"addressspace", detailData);
            if(addressSpace != null)
            {
                Object addressSpaceLabel = DataExtractor.getValue(addressSpace, "label", detailData);
                String addressSpaceLabelString = TextGenerator.getComponent(String.valueOf(addressSpaceLabel));
                
                // source type column
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
                tData.addValue(TextGenerator.getComponent(String.valueOf(imsClass)));
                // source
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));
                tData.addValue(TextGenerator.getComponent(String.valueOf(imsLabel)));      
                // relationship
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
                // A single addressspace is reported with the federates relationship, whereas each
                // entry of addressspaces below is reported as uses.
                tData.addValue(ProxyApiLocalizedMessages.getUIString("label.federates"));

                // target type column
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
                String addressSpaceClass = TypeGenerator.getTypeString(addressSpace.getClassName(), TypeGenerator.getSubType(addressSpace));
                
                tData.addValue(TextGenerator.getComponent(addressSpaceClass));
                DetailTableData addressSpaceData = addPopup(addressSpace, ProxyApiLocalizedMessages.getUIString("label.label"),addressSpaceLabelString);
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
                
                tData.addValue(addressSpaceData.getValue(0));
                data.add(tData);
            }
            

          //   --- --- --- The imsSubsystem's addressSpaces  --- --- ---
            Object addressSpaces = DataExtractor.getValue(imsSubsystem, "addressspaces", detailData);
            // The addressspaces value is handled as an array of any element type, so it is left as
            // a plain Object here rather than cast.
            logger.debug("addressSpaces = " + addressSpaces);

            // Array.getLength and Array.get work on any Java array. An empty array adds no rows. A
            // value that is not an array makes getLength throw IllegalArgumentException, which the
            // outer catch turns into a null result.
            if (addressSpaces != null)
            {
                // add a row for each "uses" address space
                int length = Array.getLength(addressSpaces);
                ModelObjectLite aSpace;
                // create new data table for each one of the uses address spaces
                for (int i = 0; i < length; i++)
                {                
                    // A fresh DetailTableDataImpl is created for each element; reusing one would
                    // pile every address space into a single row.
                    tData = new DetailTableDataImpl();
                    // A null element would fail at its getClassName call, and through the outer
                    // catch the whole table would become null.
                    aSpace = (ModelObjectLite) Array.get(addressSpaces, i);

                    Object aSpaceLabel = DataExtractor.getValue(aSpace, "label", detailData);
                    String aSpaceLabelString = TextGenerator.getComponent(String.valueOf(aSpaceLabel));
                    logger.debug("aSpace label = " + aSpaceLabelString);

                    // source type column
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
                    tData.addValue(TextGenerator.getComponent(String.valueOf(imsClass)));
                    // source
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));
                    tData.addValue(TextGenerator.getComponent(String.valueOf(imsLabel)));      
                    // relationship
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
                    // These rows use the same uses label as the sysplexgroup row and the query
                    // rows, so the relationship cell does not show where a row came from.
                    tData.addValue(ProxyApiLocalizedMessages.getUIString("label.uses"));
                    // address space type column
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
                    String addressSpaceClass = TypeGenerator.getTypeString(aSpace.getClassName(), TypeGenerator.getSubType(aSpace));
                    
                    tData.addValue(TextGenerator.getComponent(addressSpaceClass));
                    // address space
                    DetailTableData aSpaceData = addPopup(aSpace, ProxyApiLocalizedMessages.getUIString("label.label"), aSpaceLabelString);
                    tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));

                    tData.addValue(aSpaceData.getValue(0));
                    
                    data.add(tData);

                }
            }
            
  //  ---   ---   --The imsSubsystem's sysplexGroup  ---   ---
            // create another data table to put subsequent data in
            tData = new DetailTableDataImpl();
            // The sysplex group follows the same pattern as the single address space: one row when
            // present, none when the attribute is null.
            ModelObjectLite sysplexGroup = (ModelObjectLite)  DataExtractor.getValue(imsSubsystem,"sysplexgroup", detailData);
            if(sysplexGroup != null)
            {
                Object sysplexGroupLabel = DataExtractor.getValue(sysplexGroup, "label", detailData);
                String sysplexGroupLabelString = TextGenerator.getComponent(String.valueOf(sysplexGroupLabel));
                
                // source type column
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
                tData.addValue(TextGenerator.getComponent(String.valueOf(imsClass)));
                // source
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));
                tData.addValue(TextGenerator.getComponent(String.valueOf(imsLabel)));
                // relationship
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
                tData.addValue(ProxyApiLocalizedMessages.getUIString("label.uses"));

                // target type column
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
                String sysplexGroupClass = TypeGenerator.getTypeString(sysplexGroup.getClassName(), TypeGenerator.getSubType(sysplexGroup));
                
                tData.addValue(TextGenerator.getComponent(sysplexGroupClass));
                DetailTableData sysplexGroupData = addPopup(sysplexGroup, ProxyApiLocalizedMessages.getUIString("label.label"),sysplexGroupLabelString);
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
                        
                tData.addValue(sysplexGroupData.getValue(0));
                data.add(tData);
            }
            // --- --- The imsSubsystem's bindAddress  --- ---
            // create another data table to put subsequent data in
            tData = new DetailTableDataImpl();
            // The bind address row is the only attribute row labelled with the accessedVia
            // relationship.
            ModelObjectLite bindAddress = (ModelObjectLite)  DataExtractor.getValue(imsSubsystem,"bindaddress", detailData);
            if(bindAddress != null)
            {
                Object bindAddressLabel = DataExtractor.getValue(bindAddress, "label", detailData);
                String bindAddressLabelString = TextGenerator.getComponent(String.valueOf(bindAddressLabel));
                
            // source type column
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
                tData.addValue(TextGenerator.getComponent(String.valueOf(imsClass)));            
            // source
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));
                tData.addValue(TextGenerator.getComponent(String.valueOf(imsLabel)));
            // relationship
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
                tData.addValue(ProxyApiLocalizedMessages.getUIString("label.accessedVia"));

                // target type column
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
                String bindAddressClass = TypeGenerator.getTypeString(bindAddress.getClassName(), TypeGenerator.getSubType(bindAddress)); 
            
                tData.addValue(TextGenerator.getComponent(bindAddressClass));
                DetailTableData bindAddressData = addPopup(bindAddress, ProxyApiLocalizedMessages.getUIString("label.label"),bindAddressLabelString);
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
                
                tData.addValue(bindAddressData.getValue(0));
                data.add(tData);
            }
            
            // If this manager is null, the find call below throws NullPointerException inside the
            // inner try. It is then handled like any failed query.
            TopologyManager manager = getTopologyManager();
            // Relationship objects are fetched as full ModelObjects, not as the ModelObjectLite
            // values read from detailData above.
            Class relTargetClass = Relationship.class;
            
            List interfaceData = new ArrayList(4);
            logger.debug("targetClass = " + relTargetClass);
            
            // "uses" relationships whose source is this subsystem
            String queryString = "type_==\"uses\" && source_==\"" + imsSubsystemGuid.toString() + "\"";

            // For a subsystem guid G, the filter reads type_=="uses" && source_=="G", with the
            // embedded quotes escaped in the Java literal.
            logger.debug("queryString = " + queryString);

            Collection relationships = null;
            try
            {
                relationships = manager.find(relTargetClass, queryString, null, false);

            }
            catch (Exception e)
            {
                // query exception
                logger.error(e);
                // A failed query falls back to an empty list, so the rows already built from
                // attributes are still returned instead of null.
                relationships = new ArrayList();
            }
            // If find returned null without throwing, the size call here would throw and make
            // getModel return null.
            logger.debug("found " + relationships.size() + " uses relationships");
            if (relationships.size() > 0)
            {
                Iterator i = relationships.iterator();
                while (i.hasNext())
                {
                    Relationship relationship = (Relationship) i.next();
                    // A relationship that lacks either end is skipped silently, without a log
                    // message.
                    if (relationship.hasSource() && relationship.hasTarget())
                    {
                        
                        ModelObject target = relationship.getTarget();
                        String targetLabel = target.getLabel();
                        // The target's type is taken from the model interface of its runtime
                        // class, because the target is a full ModelObject rather than a
                        // ModelObjectLite with getClassName.
                        Class targetClass = InterfaceIntrospector.getModelObjectInterface(target.getClass());
                
                        logger.debug("targetClass = " + targetClass.getName());

                        // new data table for each relationship
                            tData = new DetailTableDataImpl();
                            // Query rows carry the subsystem as their model object, like the first
                            // row.
                            tData.setModelObject(imsSubsystem);
                        
                            // source type column
                            tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
                            tData.addValue(TextGenerator.getComponent(String.valueOf(imsClass)));            
                            // source
                            tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));
                            tData.addValue(TextGenerator.getComponent(String.valueOf(imsLabel)));      
                            // relationship
                            tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
                            tData.addValue(ProxyApiLocalizedMessages.getUIString("label.uses"));
                            // target_type columns    
                            tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
                            // The interface name, together with the target's subtype, gives the
                            // target type text in the same form as the attribute rows use.
                            String targetClassString = TypeGenerator.getTypeString(targetClass.getName(), TypeGenerator.getSubType(target));
                            
                            tData.addValue(TextGenerator.getComponent(targetClassString));
                            // The popup label comes straight from getLabel on the target, rather
                            // than through DataExtractor and TextGenerator as for the attribute
                            // rows.
                            DetailTableData targetData = addPopup(target, ProxyApiLocalizedMessages.getUIString("label.label"), targetLabel);
                            tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
                            // target data
                            tData.addValue(targetData.getValue(0));

                            // Relationship rows come after every attribute row, so their relative
                            // order depends only on how find orders the collection.
                            data.add(tData);  
                        
                        
                    }
                }
            }
            // A model is returned even when data is empty, for example when every attribute is
            // null and the query finds nothing; such a model has no rows.
            return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages
                .getUIString("tbl.ip_interfaces"));
         
        }

        catch (Exception e)
        {
            // Only the stack trace records the cause, because the debug message holds fixed text
            // and no exception details.
            logger.debug("caught exception e");
            e.printStackTrace();
        }

       // The code reaches this return only through the catch above, so null always means that some
       // step threw.
       return null;
    }
}
