/*
 * Builds a detail table of what a CICS region is related to, taking the region from the inherited
 * detailData map under the inherited id. An optional first row links the region to its hosting
 * z/OS system. One further row follows for each uses relationship whose source is the region,
 * found through the topology manager. Both kinds of row carry five columns in the same order:
 * source type, source, relationship, target type and target. Any exception outside the
 * relationship query makes getModel return null instead of a model.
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Generate custom table listing of sources/targets that are related to
 * a CICSRegion.  The table will include the hosting z/OS system,
 * as well as the targets of the uses relationships of the CICSRegion.
 */
public class CICSRegionRelatedGenerator extends CustomTableGenerator {

   private static final long serialVersionUID = 1L;

    /**
     * Class specific logger
     */
    private static final Logger logger = LogFactory.getLogger("CICSRegionRelatedGenerator");

    /**
     * Copyright
     */
    private static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Examplesoft\n" +
    "5724-M19\n" +
    "(C)Copyright Examplesoft Corporation 2006.\n" + 
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";

    /**
     * Creates and returns a table model for the custom table
     */
    public DetailTableModel getModel() {
       
        try {
            // Rows of the table
            List data = new ArrayList(4);

            // Row of column names and values
            DetailTableData tData = new DetailTableDataImpl();
            
            // Get the ModelObject
            Iterator it = detailData.keySet().iterator();
            // The cast assumes the detailData entry is a ModelObjectLite; any other type throws
            // ClassCastException, which the outer catch turns into a null result.
            ModelObjectLite cicsRegion = (ModelObjectLite) detailData.get(id);
            tData.setModelObject(cicsRegion);
            logger.debug("cicsRegion = " + cicsRegion + " id = " + id);

            // The label is kept as an Object and turned into text with String.valueOf on each row,
            // so a missing label shows as the text null.
            Object cicsLabel =
              DataExtractor.getValue(cicsRegion, "label", detailData);
            logger.debug("cicsLabel = " + cicsLabel);
            
            // The guid builds the relationship query and is used to spot targets that are the
            // region itself; if it is null, the toString call in the query throws and getModel
            // returns null.
            Guid cicsRegionGuid =
              (Guid) DataExtractor.getValue(cicsRegion, "guid", detailData);

            // The source type text combines the region's class name with its subtype, and every
            // row reuses it unchanged.
            String cicsClass =
               TypeGenerator.getTypeString(cicsRegion.getClassName(),
                                           TypeGenerator.getSubType(cicsRegion));
            logger.debug("cicsClass = " + cicsClass);

            // When the zos value is absent, no hosted-dependency row is added and the table holds
            // only uses rows.
            ModelObjectLite zos =
                (ModelObjectLite) DataExtractor.getValue(cicsRegion, "zos", detailData);

            if (zos != null) {

                logger.debug("zos = " + zos);
                Object zosLabel =
                    DataExtractor.getValue(zos, "label", detailData);
                String zosLabelString = TextGenerator.getComponent(String.valueOf(zosLabel));
                logger.debug("zosLabelString = " + zosLabelString);

                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
                tData.addValue(TextGenerator.getComponent(String.valueOf(cicsClass)));
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));
                tData.addValue(TextGenerator.getComponent(String.valueOf(cicsLabel)));
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
                tData.addValue(ProxyApiLocalizedMessages.getUIString("label.hosteddependency"));
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
                String zosClass =
                    TypeGenerator.getTypeString(zos.getClassName(),
                                                TypeGenerator.getSubType(zos));
                tData.addValue(TextGenerator.getComponent(zosClass));
                // The target cell is the first value of the popup data that addPopup builds from
                // the zos object and its label, so the hosting system shows as a link rather than
                // plain text.
                DetailTableData popupData = addPopup(zos, ProxyApiLocalizedMessages.getUIString("label.label"), zosLabelString);
                tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
                tData.addValue(popupData.getValue(0));
                data.add(tData);
                
            }
            
            TopologyManager manager = getTopologyManager();
            Class relationshipClass = Relationship.class;

            Collection relationships = new ArrayList();


            // Get a handle to the class we need to query
            logger.debug("targetClass = " + relationshipClass);

            // Construct the query for all uses relationships
            // from this CICS region.
            String queryString = "type_==\"uses\" &&" +
                                 " source_==\"" + cicsRegionGuid.toString() + "\"";
            logger.debug("queryString = " + queryString);

            // A failure in find is logged here and not rethrown; relationships is left empty.
            try {
               // Example: for a region guid G the query reads type_=="uses" && source_=="G",
               // asking for Relationship objects of type uses whose source is G.
               relationships =
                    manager.find(relationshipClass, queryString, null, false);
            } catch (Exception e) {
               logger.error(e);
            }

                
            logger.debug("found "+relationships.size()+" uses relationships");

            // With no relationships the loop is skipped and the model holds only the zos row, if
            // there is one, or no rows at all.
            if (relationships.size() > 0) {
                
               Iterator i = relationships.iterator();

               while (i.hasNext()) {
                  Relationship relationship = (Relationship) i.next();
                  // Relationships lacking either end are skipped without adding a row.
                  if (relationship.hasSource() && relationship.hasTarget()) {
                     ModelObject target =
                        (ModelObject) relationship.getTarget();
                     logger.debug("target model object = " + target.getClass().getName());
                                     
                     String targetLabel = target.getLabel();

                     tData = new DetailTableDataImpl();
                     tData.setModelObject(cicsRegion);

                     tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source_type"));
                     tData.addValue(TextGenerator.getComponent(String.valueOf(cicsClass)));
                     tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.source"));
                     tData.addValue(TextGenerator.getComponent(String.valueOf(cicsLabel)));
                     tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.relationship"));
                     tData.addValue(ProxyApiLocalizedMessages.getUIString("label.uses"));
                     tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target_type"));
                     // Unlike the zos row, the target type comes from the target's model object
                     // interface name, with no subtype passed.
                     Class cls = InterfaceIntrospector.getModelObjectInterface(target);
                     String targetClassName = cls.getName();
                     logger.debug("targetClassName = " + targetClassName);
                     String targetClass = TypeGenerator.getTypeString(targetClassName, null);
                     logger.debug("targetClass = " + targetClass);
                     tData.addValue(TextGenerator.getComponent(targetClass));

                     Guid targetGuid = target.getGuid();
                     // A uses relationship that points back at the region itself shows its label
                     // as plain text instead of a popup link, so the row does not link to the
                     // region being viewed.
                     if (targetGuid.equals(cicsRegionGuid)) {
                          tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
                          tData.addValue(TextGenerator.getComponent(String.valueOf(targetLabel)));
                     } else {
                          DetailTableData popupData = addPopup(target, ProxyApiLocalizedMessages.getUIString("label.label"), targetLabel);
                          tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));
                          tData.addValue(popupData.getValue(0));
                     }
                      
                     // Each complete relationship adds one row; for example a region with a
                     // hosting zos and two complete uses relationships yields three rows.
                     data.add(tData);
                  }
               }
           }

           // Create the DetailTableModel for this custom table
           return new DetailTableModelImpl(data, id, tableContent,
              ProxyApiLocalizedMessages.getUIString("tbl.ip_interfaces"));
        
        } catch(Exception e) {
           // Any exception escaping the build ends here; the stack trace goes to standard error
           // and the method falls through to return null.
           logger.debug("caught exception e");
           e.printStackTrace();
        }

        return null;

    }
}
