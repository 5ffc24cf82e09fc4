/*
 * Builds a related-resources detail table for the MQ subsystem stored in the inherited detailData
 * map under the inherited id, one row per relationship. Every row has the same five columns:
 * source type, source, relationship, target type and target. Rows come in a fixed order: a
 * hosted-dependency row for the subsystem's zos object, a federates row for its address space, one
 * uses row per relationship found by querying the TopologyManager with the subsystem's guid, and
 * an accessed-via row for its bind address. Attribute values are read through DataExtractor and
 * type labels through TypeGenerator, and each target cell is the first value of the data built by
 * addPopup.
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

public class MQSubsystemRelatedGenerator extends CustomTableGenerator {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = LogFactory
			.getLogger("MQSubsystemRelatedGenerator");

	private static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n"
			+ "5724-M19\n"
			+ "(C)Copyright Example Corporation 2006.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Returns the assembled model, or null when any exception escapes row building; for example, a
	 * null guid fails while the query string is built. A missing zos, address space or bind
	 * address only leaves out its own row.
	 */
	public DetailTableModel getModel() {
		try {
			List data = new ArrayList(4);
			DetailTableData tData = new DetailTableDataImpl();
			ModelObjectLite mqSubsystem = null;
			Iterator it = detailData.keySet().iterator();
				// The subsystem is the entry of detailData keyed by the inherited id, and every
				// later attribute lookup goes through DataExtractor with the same map.
				mqSubsystem = (ModelObjectLite) detailData.get(id);
				tData.setModelObject(mqSubsystem);
				logger.debug("mqSubsystem = " + mqSubsystem + " id = " + id);
				Object mqLabel = null;

				mqLabel = DataExtractor.getValue(mqSubsystem, "label",
						detailData);
				logger.debug("mqLabel = " + mqLabel);
				Guid mqSubsystemGuid = (Guid) DataExtractor.getValue(mqSubsystem, "guid", detailData);
				// Computed once and reused as the source-type cell of every row.
				String mqClass = TypeGenerator.getTypeString(mqSubsystem
						.getClassName(), TypeGenerator.getSubType(mqSubsystem));
				logger.debug("mqClass = " + mqClass);
				ModelObjectLite zos = (ModelObjectLite) DataExtractor.getValue(
						mqSubsystem, "zos", detailData);
				// Without a zos object no hosted-dependency row is added; columns and values are
				// appended in pairs so each header lines up with its value.
				if (zos != null) {
					logger.debug("zos = " + zos);
					Object zosLabel = DataExtractor.getValue(zos, "label",
							detailData);
					String zosLabelString = TextGenerator.getComponent(String
							.valueOf(zosLabel));
					logger.debug("zosLabelString = " + zosLabelString);
					tData
							.addColumn(ProxyApiLocalizedMessages
									.getUIString("label.source_type"));

					tData.addValue(TextGenerator.getComponent(String
							.valueOf(mqClass)));

					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("label.source"));

					tData.addValue(TextGenerator.getComponent(String
							.valueOf(mqLabel)));

					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("label.relationship"));

					tData
							.addValue(ProxyApiLocalizedMessages
									.getUIString("label.hosteddependency"));

					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("label.target_type"));

					String zosClass = TypeGenerator.getTypeString(zos
							.getClassName(), TypeGenerator.getSubType(zos));

					tData.addValue(TextGenerator.getComponent(zosClass));
					// addPopup receives the target object, the label header and the target's label
					// text, and only the first value of the returned data is used, as the target
					// cell.
					DetailTableData zosPopupData = addPopup(
							zos,
							ProxyApiLocalizedMessages
									.getUIString("label.label"), zosLabelString);
					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("label.target"));

					tData.addValue(zosPopupData.getValue(0));

					data.add(tData);
				}

				// A fresh data object is needed because the previous one may already be in the
				// list, and further appends would lengthen that row instead of starting a new one.
				tData = new DetailTableDataImpl();

				ModelObjectLite addressSpace = (ModelObjectLite) DataExtractor
						.getValue(mqSubsystem, "addressspace", detailData);
				if (addressSpace != null) {
					Object addressSpaceLabel = DataExtractor.getValue(
							addressSpace, "label", detailData);
					String addressSpaceLabelString = TextGenerator
							.getComponent(String.valueOf(addressSpaceLabel));

					tData
							.addColumn(ProxyApiLocalizedMessages
									.getUIString("label.source_type"));
					tData.addValue(TextGenerator.getComponent(String
							.valueOf(mqClass)));

					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("label.source"));
					tData.addValue(TextGenerator.getComponent(String
							.valueOf(mqLabel)));

					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("label.relationship"));
					tData.addValue(ProxyApiLocalizedMessages
							.getUIString("label.federates"));

					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("label.target_type"));
					String addressSpaceClass = TypeGenerator.getTypeString(
							addressSpace.getClassName(), TypeGenerator
									.getSubType(addressSpace));
					tData.addValue(TextGenerator.getComponent(addressSpaceClass));
					DetailTableData addressSpacePopupData = addPopup(
							addressSpace,
							ProxyApiLocalizedMessages
									.getUIString("label.label"), addressSpaceLabelString);
					tData.addColumn(ProxyApiLocalizedMessages.getUIString("label.target"));

					tData.addValue(addressSpacePopupData.getValue(0));
					data.add(tData);
				}

				TopologyManager manager = this.getTopologyManager();

				// Loads the Relationship class by name on first use and caches it in the static
				// field. A missing class surfaces as NoClassDefFoundError, and because that is an
				// Error, neither catch block in this method handles it.
				Class relTargetClass = relationshipClass == null ? (relationshipClass = loadClass("com.seldelor.platform.model.topology.core.Relationship"))
						: relationshipClass;

				List rels = new ArrayList(4);

				logger.debug("targetClass = " + relTargetClass);
				// For a guid that prints as G, the query reads type_=="uses" && source_=="G",
				// selecting uses relationships whose source is this subsystem.
				String queryString = "type_==\"uses\" && source_==\"" + mqSubsystemGuid.toString() + "\"";
				logger.debug("queryString = " + queryString);
				Collection relationships = new ArrayList(0);
				// A failing find is logged and leaves the empty list in place, so the uses rows
				// are skipped while the other rows are still returned.
				try {
					relationships = manager.find(relTargetClass, queryString,
							null, false);
				} catch (Exception e) {
					logger.error(e);
					e.printStackTrace();
				}

				logger.debug("found " + relationships.size()
						+ " uses relationships");

				if (relationships.size() > 0) {

					Iterator iterator = relationships.iterator();
					while (iterator.hasNext()) {
						Relationship relationship = (Relationship) iterator
								.next();
						// Relationships missing either end are skipped, since each row needs the
						// target's label and type.
						if (relationship.hasSource() && relationship.hasTarget()) {

							ModelObject target = relationship.getTarget();
							String targetLabel = target.getLabel(); 
							// Each uses relationship gets its own data object bound to the
							// subsystem.
							tData = new DetailTableDataImpl();
							tData.setModelObject(mqSubsystem);
							
							tData
									.addColumn(ProxyApiLocalizedMessages
											.getUIString("label.source_type"));
							tData.addValue(TextGenerator.getComponent(String
									.valueOf(mqClass)));

							tData.addColumn(ProxyApiLocalizedMessages
									.getUIString("label.source"));
							tData.addValue(TextGenerator.getComponent(String
									.valueOf(mqLabel)));

							tData.addColumn(ProxyApiLocalizedMessages
									.getUIString("label.relationship"));

							tData
									.addValue(ProxyApiLocalizedMessages
											.getUIString("label.uses"));

							tData.addColumn(ProxyApiLocalizedMessages
									.getUIString("label.target_type"));
							// The target type comes from the model interface that the introspector
							// finds for the target, with a null subtype, whereas the other rows
							// pass TypeGenerator.getSubType.
							Class cls = InterfaceIntrospector
									.getModelObjectInterface(target);
							String targetClassName = cls.getName();
							logger.debug("targetClassName = " + targetClassName);
							String targetClass = TypeGenerator.getTypeString(
									targetClassName, null);
							logger.debug("targetClass = " + targetClass);
							tData.addValue(TextGenerator
									.getComponent(targetClass));

							DetailTableData targetPopupData = addPopup(
									target,
									ProxyApiLocalizedMessages
											.getUIString("label.label"),
									targetLabel);

							tData.addColumn(ProxyApiLocalizedMessages
									.getUIString("label.target"));

							tData.addValue(targetPopupData.getValue(0));

							data.add(tData);

						}

					}

				}

				// Fresh data object for the bind-address row, for the same reason as after the zos
				// row.
				tData = new DetailTableDataImpl();

				
				ModelObjectLite bindAddress = (ModelObjectLite) DataExtractor.getValue(
						mqSubsystem, "bindaddress", detailData);
				if (bindAddress != null) {
					Object bindAddressLabel = DataExtractor.getValue(
							bindAddress, "label", detailData);
					String bindAddressLabelString = TextGenerator
							.getComponent(String.valueOf(bindAddressLabel));

					tData
							.addColumn(ProxyApiLocalizedMessages
									.getUIString("label.source_type"));
					tData.addValue(TextGenerator.getComponent(String
							.valueOf(mqClass)));

					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("label.source"));
					tData.addValue(TextGenerator.getComponent(String
							.valueOf(mqLabel)));

					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("label.relationship"));

					tData.addValue(ProxyApiLocalizedMessages
							.getUIString("label.accessedVia"));

					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("label.target_type"));
					String bindAddressClass = TypeGenerator.getTypeString(
							bindAddress.getClassName(), TypeGenerator
									.getSubType(bindAddress));
					tData
							.addValue(TextGenerator.getComponent(bindAddressClass));

					DetailTableData bindAddressPopupData = addPopup(
							bindAddress,
							ProxyApiLocalizedMessages
									.getUIString("label.label"), bindAddressLabelString);

					tData.addColumn(ProxyApiLocalizedMessages
							.getUIString("label.target"));

					tData.addValue(bindAddressPopupData.getValue(0));

					data.add(tData);
				}

			
			// The rows are passed in the order they were added, together with the id and the
			// inherited tableContent.
			return new DetailTableModelImpl(data, id, tableContent,
						ProxyApiLocalizedMessages.getUIString("tbl.ip_interfaces"));

			
		} catch (Exception e) {
			logger.debug("caught exception e");
			e.printStackTrace();
		}

		// Reached only after an exception has been caught above.
		return null;
	}
	
	/**
	 * Cache for the Relationship class, shared by all instances and filled by getModel on first
	 * use.
	 */
	static Class relationshipClass;

	
	/**
	 * Loads a class by name and rethrows ClassNotFoundException as NoClassDefFoundError, keeping
	 * the original exception as its cause.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException x) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
		}
	}


}
