package com.ibm.dl.schema.cdm;

/**
 * This enumeration class represents the various lifecycle states of a managed element.
 * The string value of each state is returned by toString().
 */
public class EIDML_LifecycleStateEnum {

   private static final String COPYRIGHT = "\n" + 
	  '\n' + 
	  "Licensed Materials - Property of Acme Software" + '\n' + 
	  "5724-N55" + '\n' + 
	  "(C)Copyright Acme Software 2006, 2007." + '\n' + 
	  "All Rights Reserved." + '\n' + 
	  "US Government Users Restricted Rights - Use, duplication " + '\n' + 
	  "or disclosure restricted by GSA ADP Schedule Contract with Acme Software." + '\n' + '\n';

   private final String enumValue;

   private EIDML_LifecycleStateEnum(final String value)
   {
      this.enumValue = value;
   }
   public String toString() { return enumValue; }

   /**
    * This represents any unknown state
    */
   public static final EIDML_LifecycleStateEnum UNKNOWN = new EIDML_LifecycleStateEnum("Unknown");
   /**
    * This represents the 'other' state
    */
   public static final EIDML_LifecycleStateEnum OTHER = new EIDML_LifecycleStateEnum("Other");
   /**
    * This represents the Ordered state, ie item has been ordered
    */
   public static final EIDML_LifecycleStateEnum ORDERED = new EIDML_LifecycleStateEnum("Ordered");
   /**
    * This represents the Received state, ie item has been received
    */
   public static final EIDML_LifecycleStateEnum RECEIVED = new EIDML_LifecycleStateEnum("Received");
   /**
    * This represents the In Test state, ie item is in the process of being tested
    */
   public static final EIDML_LifecycleStateEnum IN_TEST = new EIDML_LifecycleStateEnum("In Test");
   /**
    * This represents the Tested state, ie item has completed testing
    */
   public static final EIDML_LifecycleStateEnum TESTED = new EIDML_LifecycleStateEnum("Tested");
   /**
    * This represents the Installed state, ie item has been installed
    */
   public static final EIDML_LifecycleStateEnum INSTALLED = new EIDML_LifecycleStateEnum("Installed");
   /**
    * This represents the Enabled state, ie item has been enabled for use
    */
   public static final EIDML_LifecycleStateEnum ENABLED = new EIDML_LifecycleStateEnum("Enabled");
   /**
    * This represents the Disabled state, ie item has been disabled
    */
   public static final EIDML_LifecycleStateEnum DISABLED = new EIDML_LifecycleStateEnum("Disabled");
   /**
    * This represents the In Maintenance state, ie item is being serviced
    */
   public static final EIDML_LifecycleStateEnum IN_MAINTENANCE = new EIDML_LifecycleStateEnum("In Maintenance");
   /**
    * This represents the Retired state, ie item has been retired from service
    */
   public static final EIDML_LifecycleStateEnum RETIRED = new EIDML_LifecycleStateEnum("Retired");
   /**
    * This represents the Archived state, ie a historical record of the item
    */
   public static final EIDML_LifecycleStateEnum ARCHIVED = new EIDML_LifecycleStateEnum("Archived");
   /**
    * This represents the Accepted state
    */
   public static final EIDML_LifecycleStateEnum ACCEPTED = new EIDML_LifecycleStateEnum("Accepted");
   /**
    * This represents the Draft state
    */
   public static final EIDML_LifecycleStateEnum DRAFT = new EIDML_LifecycleStateEnum("Draft");
   /**
    * This represents the Build state, ie this thing is being built
    */
   public static final EIDML_LifecycleStateEnum BUILD = new EIDML_LifecycleStateEnum("Build");
   /**
    * This represents the Validate state, ie this thing is being validated
    */
   public static final EIDML_LifecycleStateEnum VALIDATE = new EIDML_LifecycleStateEnum("Validate");
   /**
    * This represents the Production Ready state, ie the item is ready for use in production
    */
   public static final EIDML_LifecycleStateEnum PRODUCTION_READY = new EIDML_LifecycleStateEnum("ProductionReady");
   /**
    * This represents the Production state, ie the item is used in Production.
    */
   public static final EIDML_LifecycleStateEnum PRODUCTION = new EIDML_LifecycleStateEnum("Production");
   /**
    * This represents the Sunset state, eg waiting to be retired
    */
   public static final EIDML_LifecycleStateEnum SUNSET = new EIDML_LifecycleStateEnum("Sunset");
   /**
    * This represents the PostProduction state
    */
   public static final EIDML_LifecycleStateEnum POST_PRODUCTION = new EIDML_LifecycleStateEnum("PostProduction");
   /**
    * This represents the Inventory state
    */
   public static final EIDML_LifecycleStateEnum INVENTORY = new EIDML_LifecycleStateEnum("Inventory");
   /**
    * This represents the Development state
    */
   public static final EIDML_LifecycleStateEnum DEVELOPMENT = new EIDML_LifecycleStateEnum("Development");
   /**
    * This represents the Offline state
    */
   public static final EIDML_LifecycleStateEnum OFFLINE = new EIDML_LifecycleStateEnum("Offline");
}
