/*
 * Models a computer system as a named object whose properties live in an attribute store inherited
 * from AIDML_CIMSystem, each under a "cdm:" key. Every getter fetches the attribute for its key,
 * takes its value and casts it to a fixed Java type. Every setter hands the key and value to the
 * superclass's addAttribute. Getters and setters share only that inherited store, so a getter
 * returns what was stored under the same key. The create methods link this system to other model
 * elements by building relationship objects with this system as the first argument and the given
 * element as the second.
 */
package com.ibm.dl.schema.cdm.sys;

import com.ibm.dl.production.IDMLManagedElement;
import com.ibm.dl.schema.cdm.EIDML_AuditStateEnum;
import com.ibm.dl.schema.cdm.EIDML_CIRoleEnum;
import com.ibm.dl.schema.cdm.EIDML_LifecycleStateEnum;
import com.ibm.dl.schema.cdm.EIDML_ProcCapacityEnum;
import com.ibm.dl.schema.cdm.EIDML_VMWareSharesLevelEnum;
import com.ibm.dl.schema.cdm.admin.IDML_SiteInfo;
import com.ibm.dl.schema.cdm.app.MsFailoverCluster.IDML_MsCluster;
import com.ibm.dl.schema.cdm.app.MsFailoverCluster.IDML_MsClusterNode;
import com.ibm.dl.schema.cdm.app.j2ee.IDML_J2EEDomain;
import com.ibm.dl.schema.cdm.app.j2ee.jboss.IDML_JBossDomain;
import com.ibm.dl.schema.cdm.app.j2ee.websphere.IDML_WebSphereCell;
import com.ibm.dl.schema.cdm.app.j2ee.websphere.IDML_WebSphereNode;
import com.ibm.dl.schema.cdm.core.IDML_LogicalContent;
import com.ibm.dl.schema.cdm.dev.IDML_Controller;
import com.ibm.dl.schema.cdm.dev.IDML_FCPort;
import com.ibm.dl.schema.cdm.dev.IDML_MediaAccessDevice;
import com.ibm.dl.schema.cdm.dev.IDML_ProtocolController;
import com.ibm.dl.schema.cdm.dev.IDML_StorageExtent;
import com.ibm.dl.schema.cdm.net.IDML_IpInterface;
import com.ibm.dl.schema.cdm.net.IDML_L2Interface;
import com.ibm.dl.schema.cdm.phys.physpkg.IDML_PhysicalPackage;
import com.ibm.dl.schema.cdm.process.itil.IIDML_ConfigurationItem;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipAccessedVia;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipConfiguredUsing;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipContains;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipGivesDetails;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipLocatedAt;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipManages;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipProvides;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipRealizes;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipRunsOn;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipUses;
import com.ibm.dl.schema.cdm.relationships.IDMLRelationshipVirtualizes;
import com.ibm.dl.schema.cdm.sys.vmware.IDML_VMWareDataStore;

import java.util.List;

/**
 * Inherits the attribute store and the two constructor forms from AIDML_CIMSystem. Declares
 * IIDML_ConfigurationItem, whose members are the accessors further down that use inline keys.
 */
public class IDML_ComputerSystem extends AIDML_CIMSystem implements
		IIDML_ConfigurationItem{
	
	private static final java.lang.String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5724-N55\n(C)Copyright IBM Corporation 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Keys for the typed attributes below. The getter and setter of one attribute use the same
	 * constant, so changing a key here moves both together. Any code that reads the store with the
	 * literal string must change with it.
	 */
	public static final java.lang.String ATTR_AutoStart = "cdm:AutoStart";
	public static final java.lang.String ATTR_IsVMIDanLPAR = "cdm:IsVMIDanLPAR";
	public static final java.lang.String ATTR_Architecture = "cdm:Architecture";
	public static final java.lang.String ATTR_PrimaryMACAddress  = "cdm:PrimaryMACAddress";
	public static final java.lang.String ATTR_AvailableMemForAllVMs = "cdm:AvailableMemForAllVMs";
	public static final java.lang.String ATTR_CPUSpeed = "cdm:CPUSpeed";
	
	/**
	 * MemorySize, like the other memory, reservation and limit keys in this block, holds a Long.
	 * AvailableMemForAllVMs and CurrentMemForAllVMs are separate keys, and nothing here derives
	 * one from another.
	 */
	public static final java.lang.String ATTR_MemorySize = "cdm:MemorySize";
	
	public static final java.lang.String ATTR_SystemBoardUUID = "cdm:SystemBoardUUID";
	public static final java.lang.String ATTR_MemoryReservation = "cdm:MemoryReservation";
	public static final java.lang.String ATTR_Manufacturer= "cdm:Manufacturer";
	/**
	 * ProcessCapacityUnits holds an EIDML_ProcCapacityEnum and ProcessingCapacity holds a Float.
	 * They are set independently, and no code here checks that both are present.
	 */
	public static final java.lang.String ATTR_ProcessCapacityUnits = "cdm:ProcessCapacityUnits";
	
	public static final java.lang.String ATTR_CPUType = "cdm:CPUType";
	
	/**
	 * CPUSharesLevel and MemorySharesLevel hold EIDML_VMWareSharesLevelEnum values. CPUSharesValue
	 * and MemorySharesValue hold Integers under their own keys, so setting a level leaves the
	 * value key as it was.
	 */
	public static final java.lang.String ATTR_CPUSharesLevel = "cdm:CPUSharesLevel";
	
	public static final java.lang.String ATTR_SerialNumber = "cdm:SerialNumber";
	
	public static final java.lang.String ATTR_ProcessingCapacity = "cdm:ProcessingCapacity";
	public static final java.lang.String ATTR_CPUDiesEnabled = "cdm:CPUDiesEnabled";
	
	public static final java.lang.String ATTR_MemorySharesLevel = "cdm:MemorySharesLevel" ;
	
	public static final java.lang.String ATTR_UUID = "cdm:UUID";
	public static final java.lang.String ATTR_Fqdn  = "cdm:Fqdn";
	public static final java.lang.String ATTR_SystemId = "cdm:SystemId";
	public static final java.lang.String ATTR_CPUSharesValue = "cdm:CPUSharesValue"; 
	public static final java.lang.String ATTR_CPUCoresInstalled = "cdm:CPUCoresInstalled" ;
	public static final java.lang.String ATTR_VMID = "cdm:VMID";
	public static final java.lang.String ATTR_CPULimit = "cdm:CPULimit";
	public static final java.lang.String ATTR_Name = "cdm:Name";
	public static final java.lang.String ATTR_NumCPUs = "cdm:NumCPUs";
	public static final java.lang.String ATTR_CurrentMemForAllVMs = "cdm:CurrentMemForAllVMs";
	public static final java.lang.String ATTR_Model = "cdm:Model";
	public static final java.lang.String ATTR_Virtual = "cdm:Virtual";
	public static final java.lang.String ATTR_MemorySharesValue = "cdm:MemorySharesValue";
	public static final java.lang.String ATTR_NamingRuleAlgorithms = "cdm:NamingRuleAlgorithms" ;
	public static final java.lang.String ATTR_SwapMemSize = "cdm:SwapMemSize";
	public static final java.lang.String ATTR_VmotionEnabled = "cdm:VmotionEnabled";
	public static final java.lang.String ATTR_Signature = "cdm:Signature" ;
	public static final java.lang.String ATTR_ROMVersion = "cdm:ROMVersion";
	public static final java.lang.String ATTR_CPUDiesInstalled = "cdm:CPUDiesInstalled";
	public static final java.lang.String ATTR_BootOrder = "cdm:BootOrder";
	public static final java.lang.String ATTR_Type = "cdm:Type" ;
	public static final java.lang.String ATTR_CPUReservation = "cdm:CPUReservation";
	public static final java.lang.String ATTR_ServiceConsoleMemSize = "cdm:ServiceConsoleMemSize";
	public static final java.lang.String ATTR_CPUCoresEnabled  = "cdm:CPUCoresEnabled" ;
	public static final java.lang.String ATTR_MemoryLimit  = "cdm:MemoryLimit";
	public static final java.lang.String ATTR_CdpDeviceId  = "cdm:CdpDeviceId";
	
	/**
	 * Lets a subclass supply its own class name, passed straight to the superclass with the name.
	 * The public constructors below fix the class name to "cdm:sys.ComputerSystem".
	 */
	protected IDML_ComputerSystem(String className, String name ) {
		super( className, name );
	}
	
	
	/**
	 * Delegates to the protected constructor with the fixed class name "cdm:sys.ComputerSystem",
	 * so every instance built this way carries that class name.
	 */
	public IDML_ComputerSystem(String name) {
	
		this( "cdm:sys.ComputerSystem", name );
		
	}
	
	
	/**
	 * Like the two-argument form, but also forwards an entries list unchanged to the superclass.
	 * The list is a raw List, so its element types are not checked here.
	 */
	protected IDML_ComputerSystem(String className, String name, List entries ) {
		super( className, name, entries );
	}
	
	
	/**
	 * Public form of the entries constructor, with the class name fixed to
	 * "cdm:sys.ComputerSystem" and name and entries forwarded as given.
	 */
	public IDML_ComputerSystem(String name, List entries) {
	
		this( "cdm:sys.ComputerSystem", name, entries );
		
	}

	
	/**
	 * Pattern shared by every getter: look up the attribute by key, take its value and cast it. A
	 * null value passes the cast and is returned as null. A value of another type under the key,
	 * for example the String "true" stored under cdm:AutoStart through addAttribute directly,
	 * makes the cast throw ClassCastException.
	 */
	public java.lang.Boolean getAttributeAutoStart( ){
	   return (java.lang.Boolean)super.getAttribute( ATTR_AutoStart ).getValue();
	 
	}
	 
	/**
	 * Pattern shared by every setter: the key and the argument go to addAttribute as they are,
	 * with no null check or validation in this class. The Boolean type is what lets the matching
	 * getter's cast succeed.
	 */
	public void setAttributeAutoStart( java.lang.Boolean autoStart ){
	
		super.addAttribute( ATTR_AutoStart, autoStart ) ;
	 
	 }
	 
	 public java.lang.Boolean getAttributeIsVMIDanLPAR( ){
	   return (java.lang.Boolean)super.getAttribute( ATTR_IsVMIDanLPAR ).getValue();
	 
	 }
	 
	 public void setAttributeIsVMIDanLPAR(java.lang.Boolean isVMIDanLPAR  ){
	
		super.addAttribute( ATTR_IsVMIDanLPAR, isVMIDanLPAR ) ;
	 
	 }
	 
	 public java.lang.String getAttributeArchitecture( ){
	   return (java.lang.String)super.getAttribute( ATTR_Architecture ).getValue();
	 
	 }
	 
	 public void setAttributeArchitecture(java.lang.String architecture ){
	
		super.addAttribute( ATTR_Architecture, architecture ) ;
	 
	 }
	 
	 public java.lang.String getAttributePrimaryMACAddress( ){
	   return (java.lang.String)super.getAttribute( ATTR_PrimaryMACAddress ).getValue();
	 
	 }
	 
	 public void setAttributePrimaryMACAddress(java.lang.String primaryMACAddress ){
	
		super.addAttribute( ATTR_PrimaryMACAddress, primaryMACAddress ) ;
	 
	 }
	 
	 /**
	  * The Long getters require a Long in the store. An Integer stored under the same key would
	  * fail the cast even though the number fits.
	  */
	 public java.lang.Long  getAttributeAvailableMemForAllVMs( ){
	   return (java.lang.Long )super.getAttribute(ATTR_AvailableMemForAllVMs).getValue();
	 
	 }
	 
	 public void setAttributeAvailableMemForAllVMs(java.lang.Long availableMemForAllVMs ){
	
		super.addAttribute( ATTR_AvailableMemForAllVMs, availableMemForAllVMs ) ;
	 
	 }
	 
	 public java.lang.Long  getAttributeCPUSpeed( ){
	   return (java.lang.Long )super.getAttribute( ATTR_CPUSpeed).getValue();
	 
	 }
	 
	 public void setAttributeCPUSpeed(java.lang.Long cpuSpeed ){
	
		super.addAttribute( ATTR_CPUSpeed, cpuSpeed ) ;
	 
	 }
	 
	 public java.lang.Long  getAttributeMemorySize( ){
	   return (java.lang.Long )super.getAttribute(ATTR_MemorySize).getValue();
	 
	 }
	 
	 public void setAttributeMemorySize(java.lang.Long memorySize ){
	
		super.addAttribute( ATTR_MemorySize, memorySize ) ;
	 
	 }
	 
	 public java.lang.String getAttributeSystemBoardUUID( ){
	   return (java.lang.String)super.getAttribute( ATTR_SystemBoardUUID ).getValue();
	 
	 }
	 
	 public void setAttributeSystemBoardUUID(java.lang.String systemBoardUUID ){
	
		super.addAttribute( ATTR_SystemBoardUUID, systemBoardUUID ) ;
	 
	 }
	 
	 public java.lang.Long  getAttributeMemoryReservation( ){
	   return (java.lang.Long )super.getAttribute( ATTR_MemoryReservation).getValue();
	 
	 }
	 
	 public void setAttributeMemoryReservation(java.lang.Long memoryReservation ){
	
		super.addAttribute( ATTR_MemoryReservation, memoryReservation ) ;
	 
	 }
	 
	 public java.lang.String getAttributeManufacturer( ){
	   return (java.lang.String)super.getAttribute( ATTR_Manufacturer ).getValue();
	 
	 }
	 
	 public void setAttributeManufacturer(java.lang.String manufacturer ){
	
		super.addAttribute( ATTR_Manufacturer, manufacturer ) ;
	 
	 }
	 
	 /**
	  * Enum-typed getters return the stored constant itself. Storing the constant's name as a
	  * String under this key would make the cast throw.
	  */
	 public EIDML_ProcCapacityEnum getAttributeProcessCapacityUnits( ){
	   return (EIDML_ProcCapacityEnum)super.getAttribute(ATTR_ProcessCapacityUnits).getValue();
	 
	 }
	 
	 public void setAttributeProcessCapacityUnits(EIDML_ProcCapacityEnum processCapacityUnits){
	
		super.addAttribute( ATTR_ProcessCapacityUnits, processCapacityUnits ) ;
	 
	 }
	 
	 public java.lang.String getAttributeCPUType( ){
	   return (java.lang.String)super.getAttribute(ATTR_CPUType).getValue();
	 
	 }
	 
	 /**
	  * The parameter is named specificCPUType, but the value is stored under ATTR_CPUType, the
	  * same key getAttributeCPUType reads.
	  */
	 public void setAttributeCPUType(java.lang.String specificCPUType ){
	
		super.addAttribute( ATTR_CPUType, specificCPUType ) ;
	 
	 }
	 
	 public EIDML_VMWareSharesLevelEnum getAttributeCPUSharesLevel( ){
	   return (EIDML_VMWareSharesLevelEnum)super.getAttribute( ATTR_CPUSharesLevel).getValue();
	 
	 }
	 
	 public void setAttributeCPUSharesLevel(EIDML_VMWareSharesLevelEnum cpuSharesLevel ){
	
		super.addAttribute( ATTR_CPUSharesLevel, cpuSharesLevel ) ;
	 
	 }
	 
	 public java.lang.String getAttributeSerialNumber( ){
	   return (java.lang.String)super.getAttribute(ATTR_SerialNumber).getValue();
	 
	 }
	 
	 public void setAttributeSerialNumber(java.lang.String serialNumber ){
	
		super.addAttribute( ATTR_SerialNumber, serialNumber ) ;
	 
	 }
	 
	 /**
	  * ProcessingCapacity is the only Float attribute here. A Double stored under this key fails
	  * the cast, so callers must box a float, for example 2.5f.
	  */
	 public java.lang.Float  getAttributeProcessingCapacity( ){
	   return (java.lang.Float )super.getAttribute( ATTR_ProcessingCapacity).getValue();
	 
	 }
	 
	 public void setAttributeProcessingCapacity(java.lang.Float processingCapacity ){
	
		super.addAttribute( ATTR_ProcessingCapacity, processingCapacity ) ;
	 
	 }
	 
	 /**
	  * The dies and cores counts, CPUDiesEnabled here and the Installed and Enabled keys below,
	  * are stored as independent Integers. No code here checks that an enabled count stays within
	  * the installed count.
	  */
	 public java.lang.Integer  getAttributeCPUDiesEnabled( ){
	   return (java.lang.Integer )super.getAttribute(ATTR_CPUDiesEnabled).getValue();
	 
	 }
	 
	 public void setAttributeCPUDiesEnabled(java.lang.Integer cpuDiesEnabled ){
	
		super.addAttribute( ATTR_CPUDiesEnabled, cpuDiesEnabled ) ;
	 
	 }
	 
	 public EIDML_VMWareSharesLevelEnum getAttributeMemorySharesLevel( ){
	   return (EIDML_VMWareSharesLevelEnum)super.getAttribute( ATTR_MemorySharesLevel).getValue();
	 
	 }
	 
	 public void setAttributeMemorySharesLevel(EIDML_VMWareSharesLevelEnum memorySharesLevel ){
	
		super.addAttribute( ATTR_MemorySharesLevel, memorySharesLevel ) ;
	 
	 }
	 
	 public java.lang.String getAttributeUUID( ){
	   return (java.lang.String)super.getAttribute(ATTR_UUID).getValue();
	 
	 }
	 
	 public void setAttributeUUID(java.lang.String uUID ){
	
		super.addAttribute( ATTR_UUID, uUID ) ;
	 
	 }
	 
	 public java.lang.String getAttributeFqdn( ){
	   return (java.lang.String)super.getAttribute(ATTR_Fqdn).getValue();
	 
	 }
	 
	 public void setAttributeFqdn(java.lang.String fqdn ){
	
		super.addAttribute( ATTR_Fqdn, fqdn ) ;
	 
	 }
	 
	 public java.lang.String getAttributeSystemId( ){
	   return (java.lang.String)super.getAttribute( ATTR_SystemId).getValue();
	 
	 }
	 
	 public void setAttributeSystemId(java.lang.String systemId ){
	
		super.addAttribute( ATTR_SystemId, systemId ) ;
	 
	 }
	 
	 public java.lang.Integer  getAttributeCPUSharesValue( ){
	   return (java.lang.Integer )super.getAttribute( ATTR_CPUSharesValue).getValue();
	 
	 }
	 
	 public void setAttributeCPUSharesValue(java.lang.Integer cpuSharesValue ){
	
		super.addAttribute( ATTR_CPUSharesValue, cpuSharesValue ) ;
	 
	 }
	 
	 public java.lang.Integer  getAttributeCPUCoresInstalled( ){
	   return (java.lang.Integer )super.getAttribute( ATTR_CPUCoresInstalled).getValue();
	 
	 }
	 
	 public void setAttributeCPUCoresInstalled(java.lang.Integer cpuCoresInstalled ){
	
		super.addAttribute( ATTR_CPUCoresInstalled, cpuCoresInstalled ) ;
	 
	 }
	 
	 public java.lang.String getAttributeVMID( ){
	   return (java.lang.String)super.getAttribute( ATTR_VMID ).getValue();
	 
	 }
	 
	 public void setAttributeVMID(java.lang.String vMID ){
	
		super.addAttribute( ATTR_VMID, vMID ) ;
	 
	 }
	 
	 public java.lang.Long  getAttributeCPULimit( ){
	   return (java.lang.Long )super.getAttribute( ATTR_CPULimit ).getValue();
	 
	 }
	 
	 public void setAttributeCPULimit(java.lang.Long cPULimit ){
	
		super.addAttribute( ATTR_CPULimit, cPULimit ) ;
	 
	 }
	 
	 public java.lang.String getAttributeName( ){
	   return (java.lang.String)super.getAttribute(ATTR_Name ).getValue();
	 
	 }
	 
	 /**
	  * Stores under cdm:Name. The name given to the constructor goes to the superclass
	  * constructor, and nothing in this class copies one into the other, so the two can differ.
	  */
	 public void setAttributeName(java.lang.String name ){
	
		super.addAttribute( ATTR_Name, name ) ;
	 
	 }
	 
	 public java.lang.Integer  getAttributeNumCPUs( ){
	   return (java.lang.Integer )super.getAttribute( ATTR_NumCPUs).getValue();
	 
	 }
	 
	 public void setAttributeNumCPUs(java.lang.Integer numCPUs ){
	
		super.addAttribute( ATTR_NumCPUs, numCPUs ) ;
	 
	 }
	 
	 public java.lang.Long  getAttributeCurrentMemForAllVMs( ){
	   return (java.lang.Long )super.getAttribute(ATTR_CurrentMemForAllVMs).getValue();
	 
	 }
	 
	 public void setAttributeCurrentMemForAllVMs(java.lang.Long currentMemForAllVMs ){
	
		super.addAttribute( ATTR_CurrentMemForAllVMs, currentMemForAllVMs ) ;
	 
	 }
	 
	 public java.lang.String getAttributeModel( ){
	   return (java.lang.String)super.getAttribute(ATTR_Model).getValue();
	 
	 }
	 
	 public void setAttributeModel(java.lang.String model ){
	
		super.addAttribute( ATTR_Model, model ) ;
	 
	 }
	 
	 /**
	  * The Boolean is stored under cdm:Virtual. The setter's parameter is called isVirtual, but
	  * the key and the getter use Virtual.
	  */
	 public java.lang.Boolean getAttributeVirtual( ){
	   return (java.lang.Boolean)super.getAttribute( ATTR_Virtual ).getValue();
	 
	 }
	 
	 public void setAttributeVirtual(java.lang.Boolean isVirtual ){
	
		super.addAttribute( ATTR_Virtual, isVirtual ) ;
	 
	 }
	 
	 public java.lang.Integer  getAttributeMemorySharesValue( ){
	   return (java.lang.Integer )super.getAttribute( ATTR_MemorySharesValue).getValue();
	 
	 }
	 
	 public void setAttributeMemorySharesValue(java.lang.Integer memorySharesValue ){
	
		super.addAttribute( ATTR_MemorySharesValue, memorySharesValue ) ;
	 
	 }
	 
	 public java.lang.String getAttributeNamingRuleAlgorithms( ){
	   return (java.lang.String)super.getAttribute(ATTR_NamingRuleAlgorithms).getValue();
	 
	 }
	 
	 public void setAttributeNamingRuleAlgorithms(java.lang.String namingRuleAlgorithms ){
	
		super.addAttribute( ATTR_NamingRuleAlgorithms, namingRuleAlgorithms ) ;
	 
	 }
	 
	 public java.lang.Long  getAttributeSwapMemSize( ){
	   return (java.lang.Long )super.getAttribute( ATTR_SwapMemSize ).getValue();
	 
	 }
	 
	 public void setAttributeSwapMemSize(java.lang.Long swapMemSize ){
	
		super.addAttribute( ATTR_SwapMemSize, swapMemSize ) ;
	 
	 }
	 
	 public java.lang.Boolean getAttributeVmotionEnabled( ){
	   return (java.lang.Boolean)super.getAttribute( ATTR_VmotionEnabled).getValue();
	 
	 }
	 
	 public void setAttributeVmotionEnabled(java.lang.Boolean vmotionEnabled ){
	
		super.addAttribute( ATTR_VmotionEnabled, vmotionEnabled ) ;
	 
	 }
	 
	 public java.lang.String getAttributeSignature( ){
	   return (java.lang.String)super.getAttribute(ATTR_Signature).getValue();
	 
	 }
	 
	 public void setAttributeSignature(java.lang.String signature ){
	
		super.addAttribute( ATTR_Signature, signature ) ;
	 
	 }
	 
	 public java.lang.String getAttributeROMVersion( ){
	   return (java.lang.String)super.getAttribute( ATTR_ROMVersion ).getValue();
	 
	 }
	 
	 public void setAttributeROMVersion(java.lang.String rOMVersion ){
	
		super.addAttribute( ATTR_ROMVersion, rOMVersion ) ;
	 
	 }
	 
	 public java.lang.Integer  getAttributeCPUDiesInstalled( ){
	   return (java.lang.Integer )super.getAttribute( ATTR_CPUDiesInstalled).getValue();
	 
	 }
	 
	 public void setAttributeCPUDiesInstalled(java.lang.Integer cPUDiesInstalled ){
	
		super.addAttribute( ATTR_CPUDiesInstalled, cPUDiesInstalled ) ;
	 
	 }
	 
	 /**
	  * BootOrder is kept as a single String, so any ordering inside it is the caller's format.
	  * Nothing here splits or checks it.
	  */
	 public java.lang.String getAttributeBootOrder( ){
	   return (java.lang.String)super.getAttribute( ATTR_BootOrder ).getValue();
	 
	 }
	 
	 public void setAttributeBootOrder(java.lang.String bootOrder ){
	
		super.addAttribute( ATTR_BootOrder, bootOrder ) ;
	 
	 }
	 
	 public java.lang.String getAttributeType( ){
	   return (java.lang.String)super.getAttribute(ATTR_Type ).getValue();
	 
	 }
	 
	 public void setAttributeType(java.lang.String type ){
	
		super.addAttribute( ATTR_Type, type ) ;
	 
	 }
	 
	 public java.lang.Long  getAttributeCPUReservation( ){
	   return (java.lang.Long )super.getAttribute( ATTR_CPUReservation ).getValue();
	 
	 }
	 
	 public void setAttributeCPUReservation(java.lang.Long cpuReservation ){
	
		super.addAttribute( ATTR_CPUReservation, cpuReservation ) ;
	 
	 }
	 
	 public java.lang.Long  getAttributeServiceConsoleMemSize( ){
	   return (java.lang.Long )super.getAttribute(ATTR_ServiceConsoleMemSize).getValue();
	 
	 }
	 
	 public void setAttributeServiceConsoleMemSize(java.lang.Long serviceConsoleMemSize ){
	
		super.addAttribute( ATTR_ServiceConsoleMemSize, serviceConsoleMemSize ) ;
	 
	 }
	 
	 public java.lang.Integer  getAttributeCPUCoresEnabled( ){
	   return (java.lang.Integer )super.getAttribute( ATTR_CPUCoresEnabled).getValue();
	 
	 }
	 
	 public void setAttributeCPUCoresEnabled(java.lang.Integer cpuCoresEnabled ){
	
		super.addAttribute( ATTR_CPUCoresEnabled, cpuCoresEnabled ) ;
	 
	 }
	 
	 public java.lang.Long  getAttributeMemoryLimit( ){
	   return (java.lang.Long )super.getAttribute( ATTR_MemoryLimit).getValue();
	 
	 }
	 
	 public void setAttributeMemoryLimit(java.lang.Long memoryLimit ){
	
		super.addAttribute( ATTR_MemoryLimit, memoryLimit ) ;
	 
	 }
	 
	 public java.lang.String getAttributeCdpDeviceId( ){
	   return (java.lang.String)super.getAttribute(ATTR_CdpDeviceId).getValue();
	 
	 }
	 
	 public void setAttributeCdpDeviceId(java.lang.String cdpDeviceId ){
	
		super.addAttribute( ATTR_CdpDeviceId, cdpDeviceId ) ;
	 
	 }


	 /**
	  * From here to the end of the accessors, the keys appear as string literals in both getter
	  * and setter, with no ATTR_ constant. The two literals of a pair must stay identical, or the
	  * getter reads a key the setter never writes.
	  */
	 public java.lang.String getAttributeConfigLastUpdate( ){
		   return (java.lang.String)super.getAttribute( "cdm:ConfigLastUpdate" ).getValue();
		 
		 }
		 
	 public void setAttributeConfigLastUpdate(java.lang.String configLastUpdate ){
		
			super.addAttribute( "cdm:ConfigLastUpdate", configLastUpdate ) ;
		 
		 }

	 /**
	  * CIRole holds an EIDML_CIRoleEnum. GeneralCIRole further down is a separate String key, and
	  * neither is derived from the other.
	  */
	 public EIDML_CIRoleEnum getAttributeCIRole( ){
		   return (EIDML_CIRoleEnum)super.getAttribute( "cdm:CIRole").getValue();
		 
		 }
		 
	 public void setAttributeCIRole(EIDML_CIRoleEnum ciRole ){
		
			super.addAttribute( "cdm:CIRole", ciRole ) ;
		 
		 }

	 public java.lang.String getAttributeCICategory( ){
		   return (java.lang.String)super.getAttribute( "cdm:CICategory" ).getValue();
		 
		 }
		 
	 public void setAttributeCICategory(java.lang.String category ){
		
			super.addAttribute( "cdm:CICategory", category ) ;
		 
		 }

	 /**
	  * The Date getters and setters store and return the Date reference that was passed in. No
	  * time zone handling or formatting happens in this class.
	  */
	 public java.util.Date getAttributeLastAuditTime( ){
		   return (java.util.Date)super.getAttribute( "cdm:LastAuditTime" ).getValue();
		 
		 }
		 
	 public void setAttributeLastAuditTime(java.util.Date lastAuditTime ){
		
			super.addAttribute( "cdm:LastAuditTime", lastAuditTime ) ;
		 
		 }

	 public java.lang.String getAttributeGeneralCIRole( ){
		   return (java.lang.String)super.getAttribute( "cdm:GeneralCIRole" ).getValue();
		 
		 }
		 
	 public void setAttributeGeneralCIRole(java.lang.String generalCIRole ){
		
			super.addAttribute( "cdm:GeneralCIRole", generalCIRole ) ;
		 
		 }

	 public java.util.Date getAttributeLastLifecycleStateTime( ){
		   return (java.util.Date)super.getAttribute( "cdm:LastLifecycleStateTime" ).getValue();
		 
		 }
		 
	 public void setAttributeLastLifecycleStateTime(java.util.Date lastLifecycleStateTime ){
		
			super.addAttribute( "cdm:LastLifecycleStateTime", lastLifecycleStateTime ) ;
		 
		 }

	 /**
	  * LastAuditState holds an EIDML_AuditStateEnum, and LastAuditTime holds its own Date. Setting
	  * one here does not update the other.
	  */
	 public EIDML_AuditStateEnum getAttributeLastAuditState( ){
		   return (EIDML_AuditStateEnum)super.getAttribute( "cdm:LastAuditState").getValue();
		 
		 }
		 
	 public void setAttributeLastAuditState(EIDML_AuditStateEnum lastAuditState ){
		
			super.addAttribute( "cdm:LastAuditState", lastAuditState ) ;
		 
		 }

	 public java.lang.String getAttributeAssetTag( ){
		   return (java.lang.String)super.getAttribute( "cdm:AssetTag" ).getValue();
		 
		 }
		 
	 public void setAttributeAssetTag(java.lang.String assetTag ){
		
			super.addAttribute( "cdm:AssetTag", assetTag ) ;
		 
		 }

	 /**
	  * LifecycleState and LastLifecycleStateTime are stored independently. Callers that want them
	  * consistent must set both.
	  */
	 public EIDML_LifecycleStateEnum getAttributeLifecycleState( ){
		   return (EIDML_LifecycleStateEnum)super.getAttribute( "cdm:LifecycleState").getValue();
		 
		 }
		 
	 public void setAttributeLifecycleState(EIDML_LifecycleStateEnum lifecycleState ){
		
			super.addAttribute( "cdm:LifecycleState", lifecycleState ) ;
		 
		 }

	 public java.lang.String getAttributeAssetID( ){
		   return (java.lang.String)super.getAttribute( "cdm:AssetID" ).getValue();
		 
		 }
		 
	 public void setAttributeAssetID(java.lang.String assetID ){
		
			super.addAttribute( "cdm:AssetID", assetID ) ;
		 
		 }

	 
	 
	
	/**
	 * Pattern shared by every create method: build a new relationship with this system as the
	 * first argument and the given element as the second, then return it. These methods do not
	 * record the relationship on this object, so the caller must keep or register it. The overload
	 * is chosen at compile time from the argument's static type, and a bare null literal is
	 * ambiguous among the createContains overloads and does not compile.
	 */
	public IDMLRelationshipContains createContains( IDML_CPU toolCapRef ){
		
		return new IDMLRelationshipContains( this , toolCapRef);
		
	} 
	
	
	
	/**
	 * One of four createManages overloads, for WebSphereNode, J2EEDomain, JBossDomain and
	 * WebSphereCell. Each passes this system and the target to the same IDMLRelationshipManages
	 * constructor.
	 */
	public IDMLRelationshipManages createManages( IDML_WebSphereNode capabilityRef ){
		
		return new IDMLRelationshipManages( this , capabilityRef);
		
	} 
	
	
	/**
	 * Links this system to a logical content element through IDMLRelationshipConfiguredUsing, with
	 * the system first and the content second.
	 */
	public IDMLRelationshipConfiguredUsing 
	createConfiguredUsing( IDML_LogicalContent myLogicalContentRef ){
		
		return new IDMLRelationshipConfiguredUsing( this , myLogicalContentRef);
		
	} 

	
	/**
	 * Both ends are computer systems, with this system first and the argument second. Nothing here
	 * rejects passing this system itself or null.
	 */
	public IDMLRelationshipVirtualizes createVirtualizes( IDML_ComputerSystem 
			toolRef ){
		
		return new IDMLRelationshipVirtualizes( this , toolRef);
		
	} 
	
	
	/**
	 * createProvides has two overloads, this one for IDML_Function and one for IDML_Service. Both
	 * build an IDMLRelationshipProvides with this system first.
	 */
	public IDMLRelationshipProvides createProvides( 
			IDML_Function functionRef ){
		
		return new IDMLRelationshipProvides( this , functionRef);
		
	} 
	
	public IDMLRelationshipContains createContains( 
			IDML_Controller toolCapRef ){
		
		return new IDMLRelationshipContains( this , toolCapRef);
		
	} 
	

	public IDMLRelationshipContains createContains(
			IDML_ProtocolController toolCapRef ){
		
		return new IDMLRelationshipContains( this , toolCapRef);
		
	} 

	
	/**
	 * createRealizes has two overloads, for IDML_MsCluster here and IDML_MsClusterNode below. Both
	 * build an IDMLRelationshipRealizes with this system first.
	 */
	public IDMLRelationshipRealizes createRealizes(
			IDML_MsCluster computerSystemRef ){
		
		return new IDMLRelationshipRealizes( this , computerSystemRef);
		
	} 
	
	/**
	 * Builds an IDMLRelationshipRunsOn with this system first and the physical package second.
	 */
	public IDMLRelationshipRunsOn createRunsOn(
			IDML_PhysicalPackage physicalElementRef ){
		
		return new IDMLRelationshipRunsOn( this , physicalElementRef);
		
	} 
	
	public IDMLRelationshipManages createManages( 
			IDML_J2EEDomain capabilityRef ){
		
		return new IDMLRelationshipManages( this , capabilityRef);
		
	} 
	
	public IDMLRelationshipContains createContains( 
			IDML_IpInterface toolCapRef ){
		
		return new IDMLRelationshipContains( this , toolCapRef);
		
	} 
	
	
	public IDMLRelationshipContains createContains( 
			IDML_Memory toolCapRef ){
		
		return new IDMLRelationshipContains( this , toolCapRef);
		
	} 
	
	
	/**
	 * Builds an IDMLRelationshipLocatedAt from this system to a site information element.
	 */
	public IDMLRelationshipLocatedAt createLocatedAt( 
			IDML_SiteInfo locationRef ){
		
		return new IDMLRelationshipLocatedAt( this , locationRef);
		
	}
	
	
	/**
	 * Builds an IDMLRelationshipAccessedVia with this system first and a layer-2 interface second.
	 */
	public IDMLRelationshipAccessedVia createAccessedVia(
			IDML_L2Interface l2InterfaceRef ) {
		
		return new IDMLRelationshipAccessedVia( this , l2InterfaceRef);
		
	}
	
	
	public IDMLRelationshipManages createManages( 
			IDML_JBossDomain capabilityRef ){
		
		return new IDMLRelationshipManages( this , capabilityRef);
		
	} 
	
	/**
	 * Builds an IDMLRelationshipGivesDetails with this system first and the IDML_SnmpSystemGroup
	 * second.
	 */
	public IDMLRelationshipGivesDetails createGivesDetails( 
			IDML_SnmpSystemGroup capabilityRef ){
		
		return new IDMLRelationshipGivesDetails( this , capabilityRef);
		
	} 

	/**
	 * Accepts any IIDML_ConfigurationItem but casts it to IDMLManagedElement before building the
	 * relationship. An implementation that is not an IDMLManagedElement makes the cast throw
	 * ClassCastException, while null passes the cast.
	 */
	public IDMLRelationshipUses createUses( 
			IIDML_ConfigurationItem capabilityRef ){
		
		return new IDMLRelationshipUses( this , (IDMLManagedElement)
				capabilityRef);
		
	} 

	public IDMLRelationshipRealizes createRealizes( 
			IDML_MsClusterNode capabilityRef ){
		
		return new IDMLRelationshipRealizes( this , capabilityRef);
		
	} 
	

	public IDMLRelationshipManages createManages(
			IDML_WebSphereCell capabilityRef ){
		
		return new IDMLRelationshipManages( this, capabilityRef);
		
	} 
	
	/**
	 * The createContains overloads from here on take logical elements: FC ports, storage extents,
	 * file systems and media access devices. Each builds the same IDMLRelationshipContains with
	 * this system first.
	 */
	public IDMLRelationshipContains createContains(
				IDML_FCPort logicalElementRef ){
		
		return new IDMLRelationshipContains( this, logicalElementRef);
	}
	
	 public IDMLRelationshipProvides createProvides(
			 IDML_Service serviceRef ){
		 
		 return new IDMLRelationshipProvides( this, serviceRef);
		 
	 } 
	 
	 /**
	  * Takes a data store and needs no cast. If an argument's static type also implements
	  * IIDML_ConfigurationItem, Java picks this more specific overload over the one above.
	  */
	 public IDMLRelationshipUses createUses(
			 IDML_VMWareDataStore dataStoreRef ){
		 
		 return new IDMLRelationshipUses( this, dataStoreRef);
		 
	 } 
	 
	 public IDMLRelationshipContains createContains( IDML_StorageExtent 
				logicalElementRef ){
			
			return new IDMLRelationshipContains( this, logicalElementRef);
		}
		
	 /**
	  * Builds a Contains relationship from this system to an IDML_FileSystem, like the other
	  * createContains overloads.
	  */
	 public IDMLRelationshipContains createContains( IDML_FileSystem 
				logicalElementRef ){
			
			return new IDMLRelationshipContains( this, logicalElementRef);
		}
	 
	 /**
	  * Builds a Contains relationship from this system to an IDML_MediaAccessDevice, like the
	  * other createContains overloads.
	  */
	 public IDMLRelationshipContains createContains( IDML_MediaAccessDevice 
				logicalElementRef ){
			
			return new IDMLRelationshipContains( this, logicalElementRef);
		}
	 
}
