/*
 * Reports the library version: getVersion returns the fixed VERSION constant, and main prints that
 * same value to standard output.
 */
package com.ibm.dl.schema.cdm;

public class Version {

   private static final String COPYRIGHT = "\n" + 
                                           '\n' + 
                                           "Licensed Materials - Property of Acme Software" + '\n' + 
                                           "5724-N55" + '\n' + 
                                           "(C)Copyright Acme Software 2006, 2007." + '\n' + 
                                           "All Rights Reserved." + '\n' + 
                                           "US Government Users Restricted Rights - Use, duplication " + '\n' + 
                                           "or disclosure restricted by GSA ADP Schedule Contract with Acme Software." + '\n' + '\n';

   /**
    * Single source of the version text; main and getVersion both read it, so changing it here
    * changes both outputs.
    */
   static private final String VERSION = "2.10.10";

   public static void main(String[] argv) {
      System.out.println(getVersion());
   }

   public static String getVersion() {
      return VERSION;
   }
}
